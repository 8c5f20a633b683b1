/*
 * Declares two int-to-int index mappings, one named as the inverse of the other.
 */
package unnamed;

public interface IndexMapper {
    int inverseIndex(int i);

    int transformIndex(int i);
}
