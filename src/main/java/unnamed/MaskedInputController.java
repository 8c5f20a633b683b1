/*
 * Turns masking of an editable text view on and off by changing two things together: its
 * transformation method and its input filters. When enabled, the current transformation is wrapped
 * in a MaskedTransformationMethod, unless it is already masked or is a password transformation,
 * and this controller's TextInputFilter is appended to the filters. When disabled, the wrapper is
 * replaced by its delegate and every TextInputFilter is removed. setEnabled applies both steps so
 * that display and filtering stay in step, while refreshTransformation reapplies only the
 * transformation.
 */
package unnamed;

import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.SparseArray;
import android.widget.TextView;

public final class MaskedInputController extends InputHelperBase {
    public final EditableView textView;
    /**
     * Starts true and is read by both updateTransformationMethod and adjustFilters to decide
     * whether to add or remove masking.
     */
    public boolean enabled;
    public final TextInputFilter filter;

    public MaskedInputController(EditableView editableView) {
        super(0);
        this.textView = editableView;
        this.enabled = true;
        this.filter = new TextInputFilter(editableView);
    }

    public final void updateTransformationMethod() {
        TextView textView = this.textView;
        TransformationMethod transformationMethod = textView.getTransformationMethod();
        if (this.enabled) {
            // An existing wrapper is kept so that repeated calls don't nest wrappers, and a
            // password transformation is left as it is.
            if (!(transformationMethod instanceof MaskedTransformationMethod)
                    && !(transformationMethod instanceof PasswordTransformationMethod)) {
                transformationMethod = new MaskedTransformationMethod(transformationMethod);
            }
        } else if (transformationMethod instanceof MaskedTransformationMethod) {
            // Only a wrapper of this class is unwrapped; any other transformation method stays in
            // place.
            transformationMethod = ((MaskedTransformationMethod) transformationMethod).delegate;
        }
        textView.setTransformationMethod(transformationMethod);
    }

    @Override
    public final void setEnabled(boolean z) {
        this.enabled = z;
        updateTransformationMethod();
        EditableView editableView = this.textView;
        editableView.setFilters(adjustFilters(editableView.getFilters()));
    }

    @Override
    public final InputFilter[] adjustFilters(InputFilter[] inputFilterArr) {
        if (!this.enabled) {
            // Remember the positions of every TextInputFilter so they can be dropped.
            SparseArray<InputFilter> sparseArray = new SparseArray<>(1);
            for (int i = 0; i < inputFilterArr.length; i++) {
                InputFilter inputFilter = inputFilterArr[i];
                if (inputFilter instanceof TextInputFilter) {
                    sparseArray.put(i, inputFilter);
                }
            }
            // When no TextInputFilter is present, the same array is returned and no copy is made.
            if (sparseArray.size() == 0) {
                return inputFilterArr;
            }
            int length2 = inputFilterArr.length;
            // Positions recorded in the sparse array are skipped while order is kept, so [A, T, B]
            // with T a TextInputFilter becomes the two-slot array [A, B].
            InputFilter[] inputFilterArr3 = new InputFilter[inputFilterArr.length - sparseArray.size()];
            int i2 = 0;
            for (int i3 = 0; i3 < length2; i3++) {
                if (sparseArray.indexOfKey(i3) < 0) {
                    inputFilterArr3[i2] = inputFilterArr[i3];
                    i2++;
                }
            }
            return inputFilterArr3;
        }
        int length3 = inputFilterArr.length;
        boolean z2 = false;
        int i5 = 0;
        // This is an identity check against this controller's own filter, so a different
        // TextInputFilter instance does not count as present.
        while (true) {
            if (i5 >= length3) {
                break;
            } else if (inputFilterArr[i5] == this.filter) {
                z2 = true;
                break;
            } else {
                i5++;
            }
        }
        if (z2) {
            return inputFilterArr;
        }
        // Copies into an array one slot longer and puts the filter last, so [A, B] becomes [A, B,
        // filter].
        InputFilter[] inputFilterArr4 = new InputFilter[inputFilterArr.length + 1];
        System.arraycopy(inputFilterArr, 0, inputFilterArr4, 0, inputFilterArr.length);
        inputFilterArr4[inputFilterArr.length] = this.filter;
        return inputFilterArr4;
    }

    @Override
    public final void refreshTransformation(boolean z) {
        // Only a true flag reapplies the transformation; false leaves the view unchanged.
        if (z) {
            updateTransformationMethod();
        }
    }
}
