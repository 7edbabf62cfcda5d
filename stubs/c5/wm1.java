// Stand-in for the ads SDK's rewarded video adapter (not served): b sets immersive mode, a.E() shows the ad.
package c5;

public class wm1 {
    public final Ad a;
    public boolean immersive;

    public wm1(Ad a) {
        this.a = a;
    }

    public void b(boolean immersive) {
        this.immersive = immersive;
    }

    public interface Ad {
        void E();
    }
}
