// Stand-in for the ads SDK's result state (not served).
package c5;

import java.util.concurrent.atomic.AtomicInteger;

public final class vu0 {
    public final AtomicInteger q = new AtomicInteger();
}
