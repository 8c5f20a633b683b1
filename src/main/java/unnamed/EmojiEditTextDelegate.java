/*
 * Wraps an sv0 built from the given edit text. Filter and flag calls are forwarded to it only when
 * gv0.d() is true. Otherwise f returns the filters unchanged and g does nothing.
 */
package unnamed;

import android.text.InputFilter;

public final class EmojiEditTextDelegate extends oo5 {
    public final sv0 delegate;

    public EmojiEditTextDelegate(ki editText) {
        super(0);
        this.delegate = new sv0(editText);
    }

    @Override // unnamed.oo5
    public final InputFilter[] f(InputFilter[] filters) {
        if (!gv0.d()) {
            return filters;
        }
        return this.delegate.f(filters);
    }

    @Override // unnamed.oo5
    public final void g(boolean z) {
        if (!gv0.d()) {
            return;
        }
        this.delegate.g(z);
    }

    @Override // unnamed.oo5
    public final void h(boolean z) {
        // When gv0.d() is false, h still keeps the flag by writing helper.e directly instead of
        // calling helper.h.
        boolean configured = gv0.d();
        sv0 helper = this.delegate;
        if (configured) {
            helper.h(z);
        } else {
            helper.e = z;
        }
    }
}
