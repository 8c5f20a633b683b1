/*
 * Pairs an EditableView with a new EditableController that the constructor builds from that same
 * view.
 */
package unnamed;

public final class ViewModelHolder {
    public final EditableView model;
    public final EditableController controller;

    public ViewModelHolder(EditableView model) {
        this.model = model;
        controller = new EditableController(model);
    }
}
