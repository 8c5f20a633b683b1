/*
 * Abstract Resources subclass; its constructor calls the one-argument super constructor with null.
 */
package unnamed;

import android.content.res.Resources;

public abstract class ResourcesBase extends Resources {
    protected ResourcesBase() {
        super(null);
    }
}
