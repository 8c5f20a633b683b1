/*
 * Binds a view to autofill: the constructor marks the view important for autofill, then reads its
 * autofill id and keeps it with the callbacks.
 */
package unnamed;

import android.view.autofill.AutofillId;

public final class AutofillBinding implements AutofillSupport {
    public final AutofillCallbacks callbacks;
    public final Owner view;
    public final AutofillId autofillId;

    public AutofillBinding(Owner view, AutofillCallbacks autofillCallbacks) {
        this.view = view;
        this.callbacks = autofillCallbacks;
        view.setImportantForAutofill(1);
        AutofillId autofillId = view.getAutofillId();
        // Construction fails with an exception rather than storing a null id.
        if (autofillId == null) {
            throw ColorResolver.newException("Required value was null.");
        }
        this.autofillId = autofillId;
    }
}
