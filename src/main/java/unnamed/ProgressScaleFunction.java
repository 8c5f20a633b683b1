/*
 * Produces scale values from a progress flow: variant 0 returns the flow provider's current float,
 * while the others set a scale on a drawing scope that depends on how far progress falls short of
 * its target's limit. Variant 1 scales up by that shortfall and the default variant applies the
 * exact inverse of that factor.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ProgressScaleFunction implements Function1 {
    public final byte variant;
    public final ProgressFlow progressFlow;

    public ProgressScaleFunction(ProgressFlow flow, byte b) {
        variant = b;
        progressFlow = flow;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (variant) {
            case 0: {
                ((Float) obj).getClass();
                return ((Number) progressFlow.provider.invoke()).floatValue();
            }
            case 1: {
                ApplyScope applyScope = (ApplyScope) obj;
                ThemeKey value = progressFlow.themeKey;
                float current = value.progress.getValue();
                float limit = ((FlingDecay) value.getTarget()).getLimit();
                float excess = 0.0f;
                if (current < limit) {
                    excess = limit - current;
                }
                // The low 32 bits of the packed size, read as a float, form the base; for example,
                // base 100 with shortfall 20 gives scale 1.2, and with no shortfall the scale
                // stays 1.
                applyScope.setScale(excess > 0.0f
                        ? (Float.intBitsToFloat((int) (applyScope.getPackedSize() & 4294967295L)) + excess)
                        / Float.intBitsToFloat((int) (applyScope.getPackedSize() & 4294967295L)) : 1.0f);
                // Pins the transform origin to the horizontal centre of the top edge, so the top
                // edge stays in place while scaling.
                applyScope.setTransformOrigin(OffsetFactory.create(0.5f, 0.0f));
                return Unit.INSTANCE;
            }
            default: {
                ApplyScope applyScope = (ApplyScope) obj;
                ThemeKey value = progressFlow.themeKey;
                float current = value.progress.getValue();
                float limit = ((FlingDecay) value.getTarget()).getLimit();
                float excess = 0.0f;
                if (current < limit) {
                    excess = limit - current;
                }
                // Uses the same base and shortfall as variant 1 but inverted: base 100 with
                // shortfall 20 gives 1 / 1.2, about 0.83.
                applyScope.setScale(excess > 0.0f
                        ? 1.0f / ((Float.intBitsToFloat((int) (applyScope.getPackedSize() & 4294967295L)) + excess)
                        / Float.intBitsToFloat((int) (applyScope.getPackedSize() & 4294967295L))) : 1.0f);
                applyScope.setTransformOrigin(OffsetFactory.create(0.5f, 0.0f));
                return Unit.INSTANCE;
            }
        }
    }
}
