// Stand-in for the ads SDK's key template callback (not served): registers the template under its name in p02.g.
package c5;

import java.util.logging.Level;

public final class ja0 implements sy1 {
    private final String name;

    public ja0(String name) {
        this.name = name;
    }

    @Override
    public void h(Object template) {
        p02.g.put(name, (wz1) template);
    }

    @Override
    public void t(Throwable error) {
        p02.a.log(Level.WARNING, "cannot register key template: " + name, error);
    }
}
