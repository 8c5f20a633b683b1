/*
 * Plain mutable pair of a StorageHandle and ComposeSizeModifiers settings, both null until a
 * caller assigns them.
 */
package unnamed;

public final class ConfigHolder {
    public StorageHandle storage;
    public ComposeSizeModifiers settings;
}
