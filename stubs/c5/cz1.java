// Stand-in for the ads SDK's executor (not served).
package c5;

import java.util.concurrent.Executor;

public interface cz1 extends Executor {
}
