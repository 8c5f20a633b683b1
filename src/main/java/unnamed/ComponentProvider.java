/*
 * Exposes three color values, each in a different color type.
 */
package unnamed;

public interface ComponentProvider {
    Rgb getPrimary();

    XyzColor getSecondary();

    SrgbColor getTertiary();
}
