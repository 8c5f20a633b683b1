/*
 * Lets an implementer expose a ViewModelStore through one getter.
 */
package unnamed;

public interface ViewModelStoreHolder {
    ViewModelStore getViewModelStore();
}
