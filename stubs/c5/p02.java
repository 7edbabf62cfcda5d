// Stand-in for the ads SDK's key template registry (not served): logger a, templates g by name.
package c5;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.logging.Logger;

public final class p02 {
    public static final Logger a = Logger.getLogger(p02.class.getName());
    public static final ConcurrentMap<String, wz1> g = new ConcurrentHashMap<>();
}
