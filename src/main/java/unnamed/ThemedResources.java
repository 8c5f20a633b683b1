/*
 * Pairs a Resources object with a Theme for use as a value key. Two pairs are equal only when they
 * have exactly this class, equal resources and equal themes. The hash is built from both parts
 * through Objects.hash.
 */
package unnamed;

import android.content.res.Resources;

import java.util.Objects;

public final class ThemedResources {
    public final Resources key;
    public final Resources.Theme value;

    public ThemedResources(Resources resources, Resources.Theme theme) {
        this.key = resources;
        this.value = theme;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && ThemedResources.class == obj.getClass()) {
            ThemedResources themedResources = (ThemedResources) obj;
            // key is compared with equals on this instance, so it must be non-null; the theme may
            // be null on either side.
            if (this.key.equals(themedResources.key) && Objects.equals(this.value, themedResources.value)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.key, this.value);
    }
}
