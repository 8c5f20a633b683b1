/*
 * Turns a long time value and a screen Density into a float.
 */
package unnamed;

import androidx.compose.ui.unit.Density;

public interface FloatCurveEvaluator {
    float evaluate(long time, Density density);
}
