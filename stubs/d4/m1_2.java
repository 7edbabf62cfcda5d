// Stand-in for the ads SDK's settings store (not served): the settings l under lock a, an editor g when persisted, listeners c.
package d4;

import android.content.SharedPreferences;

import c5.l90;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class m1_2 {
    public final Object a = new Object();
    public l90 l = new l90("", 0);
    public SharedPreferences.Editor g;
    public final List<Runnable> c = new CopyOnWriteArrayList<>();

    // Waits for the stored settings: this store is ready when made.
    public void u() {
    }

    // Takes in new settings: nothing here derives from them.
    public void v() {
    }
}
