/*
 * Takes the first argument of the given path as a no-argument function and registers it with the
 * context's observer list.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class ActionStep extends ActionBase {
    /**
     * Shared instance built with the values 0, 1 and 1 for the superclass.
     */
    public static final ActionStep DEFAULT = new ActionStep(0, 1, 1);

    @Override
    public final void apply(Path2 path, BindingState bindingState, ActionRequest actionRequest, ActionContext actionContext, ActionResult record) {
        Function0 sink = (Function0) path.argumentAt(0);
        ((ObserverList) actionContext.observers).register(sink);
    }

    public ActionStep(int i, int i2, int i3) {
        super(i, i2, i3);
    }
}
