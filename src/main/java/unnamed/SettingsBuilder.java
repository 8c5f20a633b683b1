/*
 * Mutable builder whose public fields are copied into a new SettingsSnapshot on each call to
 * build.
 */
package unnamed;

public final class SettingsBuilder {
    public boolean locked;
    public boolean enabled;
    public boolean visible;
    public int minWidth;
    public int maxWidth;
    public int count;

    public final SettingsSnapshot build() {
        // The fourth snapshot argument is always false, because no field feeds it.
        return new SettingsSnapshot(this.locked, this.enabled, this.count, false, this.visible,
                this.minWidth, this.maxWidth);
    }
}
