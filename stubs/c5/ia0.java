// Stand-in for the ads SDK's executors (not served): f runs each task at once on the calling thread.
package c5;

public final class ia0 {
    public static final cz1 f = Runnable::run;
}
