/*
 * Maps a Decoration to a DensityAwareNode, and redeclares hashCode as part of the contract.
 */
package unnamed;

public interface Resolver {
    DensityAwareNode resolve(Decoration decoration);

    @Override
    int hashCode();
}
