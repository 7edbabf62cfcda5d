// Stand-in for the ads SDK's ad source (not served): a releases it, b starts it, i hears of it.
package c5;

public abstract class lk0 {
    public de0 i;

    public abstract void a();

    public abstract void b();
}
