/*
 * Adapts one stored target to several callback interfaces. Each method casts the target to the
 * type it needs, so an instance works only with the methods that match its target's type. The kind
 * field picks the branch in h and t. Kind 1 writes 1 or -1 into the target's q on success or
 * failure. Kind 3 runs a database step on the target and logs any exception. Any other kind swaps
 * a new source into the target under the target's lock.
 */
package app.config;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import c5.de0;
import c5.dk1;
import c5.eo1;
import c5.fr0;
import c5.fs1;
import c5.j71;
import c5.k70;
import c5.lk0;
import c5.mk0;
import c5.mu0;
import c5.nu0;
import c5.pp0;
import c5.q60;
import c5.ql2;
import c5.qm1;
import c5.s70;
import c5.sq0;
import c5.sy1;
import c5.tk1;
import c5.vu0;
import c5.wm1;
import c5.xc1;

import d4.i1_2;

public final class CallbackAdapter implements fs1, sy1, sq0, nu0, tk1, xc1 {
  public final Object target;
  public final int kind;

  public CallbackAdapter(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void a(int eventId, long startTime, String message) {
    i_2 owner = (i_2) this.target;
    // Reports the time elapsed since startTime; for example, start 1000 and now 1250 gives 250.
    owner.w.f(eventId, System.currentTimeMillis() - startTime, null, null, null, message);
  }

  @Override
  public final void b(int eventId, long startTimeMs) {
    i_2 owner = (i_2) this.target;
    long currentTimeMillis = System.currentTimeMillis();
    owner.w.d(eventId, currentTimeMillis - startTimeMs);
  }

  @Override
  public final void zza_2() {
    // Locks on the same object as the default branch of h, so clearing x cannot interleave with a
    // swap of the source.
    synchronized(target) {
      ((dk1) target).x = null;
    }
  }

  @Override
  public final void d(Object r) {
    q60 holder = (q60) target;
    ((k70) r).k3(new s70(holder.p, holder.q));
  }

  @Override
  public final fr0 zza_3() {
    byte[] input = (byte[])target;
    return new ql2(input);
  }

  @Override
  public final void c(boolean immersive, Context context, pp0 listener) throws mu0 {
    j71 ad = (j71)target;
    try {
      ((wm1) ad.b).b(immersive);
      wm1 ad2 = (wm1) ad.b;
      try {
        ad2.a.E();
      } catch (Throwable e) {
        // Wraps any failure from E so the outer catch also handles it and, like a qm1 thrown by b,
        // turns it into an mu0 that carries the underlying cause.
        throw new qm1(e);
      }
    } catch (qm1 ex) {
      i1_2.k("Cannot show rewarded video.", ex);
      throw new mu0(ex.getCause());
    }
  }

  @Override public final void h(Object obj) {
    switch(kind) {
      case 1: {
        ((vu0) this.target).q.set(1);
        return;
      }
      case 3: {
        SQLiteDatabase database = (SQLiteDatabase)obj;
        try {
          ((eo1) this.target).d_5(database);
        } catch (Exception e) {
          i1_2.g("Error executing function on offline signal database: " + e.getMessage());
          return;
        }
        return;
      }
      default: {
        lk0 source = (lk0) obj;
        // Under the target's lock, it releases the previous source with a() before replacing it.
        // It then registers the target with the source's listener if there is one, posts an mk0 to
        // u, and only then calls b() on the new source.
        synchronized (target) {
          lk0 previous = ((dk1) this.target).x;
          if(previous != null) {
            previous.a();
          }
          ((dk1) this.target).x = source;
          de0 sourceListener = source.i;
          if(sourceListener != null) {
            sourceListener.a0((dk1) this.target);
          }
          ((dk1) this.target).u.h(new mk0(source, (dk1) this.target, ((dk1) this.target).u));
          source.b();
        }
      }
    }
  }

  @Override
  public final void t(Throwable th) {
    switch(this.kind) {
      case 1: {
        ((vu0) this.target).q.set(-1);
        return;
      }
      default: {
        // Every kind other than 1 only logs the failure and sets no state.
        i1_2.g("Failed to get offline signal database: " + th.getMessage());
        return;
      }
    }
  }
}
