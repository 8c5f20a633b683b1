/*
 * Declares four int-to-int index mappings, each defined by implementers.
 */
package unnamed;

public interface IntIndexMapper {
    int nextIndex(int i);

    int reverseIndex(int i);

    int wrapIndex(int i);

    int clampIndex(int i);
}
