/*
 * Runs one deferred call built from the owner's fields and the force flag. A NullPointerException
 * is reported as event 2027 together with the elapsed milliseconds.
 */
package app.config;

import c5.y7_2;

public final class DeferredRequest implements Runnable {
  public final boolean force;
  public final i_2 owner;

  @Override
  public final void run() {
    long currentTimeMillis = System.currentTimeMillis();
    try {
      y7_2.f(owner.A.p, i_2.r(owner.y), force, owner.B).l();
    } catch (NullPointerException e) {
      owner.w.c(2027, System.currentTimeMillis() - currentTimeMillis, e);
    }
  }

  public DeferredRequest(i_2 owner, boolean force) {
    this.owner = owner;
    this.force = force;
  }
}
