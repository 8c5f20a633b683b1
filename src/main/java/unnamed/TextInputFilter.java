/*
 * Input filter that, unless the view is in edit mode, asks a shared FilterManager for its state.
 * By that state it transforms the inserted text, passes it through, or passes it through while
 * registering a refresher for this view.
 */
package unnamed;

import android.text.InputFilter;
import android.text.Spanned;

public final class TextInputFilter implements InputFilter {
    /**
     * Created on first need in state 0 or 3, then reused for every later registration.
     */
    public TextFilterRefresher filterHelper;
    public final EditableView view;

    public TextInputFilter(EditableView editableView) {
        this.view = editableView;
    }

    @Override
    public final CharSequence filter(CharSequence charSequence, int start, int end,
                                     Spanned spanned, int dstart, int dend) {
        EditableView view = this.view;
        if (view.isInEditMode()) {
            return charSequence;
        }
        int mode = FilterManager.getInstance().getState();
        // Any state other than 0, 1 or 3 returns the source unchanged.
        if (mode != 0) {
            if (mode == 1) {
                // No transform when the view's own current text is set into an empty field, or
                // when there is no source.
                if ((dend == 0 && dstart == 0 && spanned.length() == 0 && charSequence == view.getText())
                    || charSequence == null) {
                    return charSequence;
                }
                // Only the inserted range is transformed: start 2 and end 5 pass three characters
                // starting at offset 0.
                if (start != 0 || end != charSequence.length()) {
                    charSequence = charSequence.subSequence(start, end);
                }
                return FilterManager.getInstance().transform(charSequence, 0, charSequence.length(), 0);
            }
            if (mode != 3) {
                return charSequence;
            }
        }
        // In states 0 and 3 the text passes unchanged and a refresher is registered instead.
        FilterManager filterManager = FilterManager.getInstance();
        TextFilterRefresher filterRefresher = this.filterHelper;
        if (filterRefresher == null) {
            filterRefresher = new TextFilterRefresher(view, this);
            this.filterHelper = filterRefresher;
        }
        filterManager.registerCallback(filterRefresher);
        return charSequence;
    }
}
