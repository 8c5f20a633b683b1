/*
 * Resolves one property of a color contrast spec by choosing between two sets of functions: the
 * primary set when the spec's version is SPEC_2025, and the fallback set otherwise. A byte fixed
 * at construction selects the property: palette, tone, multiplier, two backgrounds, contrast
 * curve, tone pair or opacity. The chosen function is applied to the spec passed to invoke. When
 * that function is missing, palette and tone fall back to the primary function, multiplier yields
 * 1.0, and the other properties yield null.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class SpecValueResolver implements Function1 {
    public final byte variant;
    public final SpecFunctionSet specFunctions;
    public final SpecFunctionFallback fallbackFunctions;

    public SpecValueResolver(SpecFunctionSet specFunctionSet, SpecFunctionFallback specFunctionFallback, byte b2) {
        this.variant = b2;
        SpecRegistry registry = SpecVersion.registry;
        this.specFunctions = specFunctionSet;
        this.fallbackFunctions = specFunctionFallback;
    }

    // SPEC_2025 schemes use the primary function set, all others the fallback set.
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        double doubleValue;
        switch (this.variant) {
            case 0:
                ColorContrastSpec colorContrastSpec = (ColorContrastSpec) obj;
                SpecVersion specVersion = SpecVersion.SPEC_2025;
                SpecFunctionSet specFunctionSet = this.specFunctions;
                Function1 function1 = specFunctionSet.palette;
                Function1 function15;
                // A null palette from the chosen function is not returned; the primary function's
                // result is used instead, which for a spec that is not SPEC_2025 means a second
                // lookup in the primary set.
                if (colorContrastSpec.specVersion == specVersion) {
                    function15 = function1;
                } else {
                    function15 = this.fallbackFunctions.palette;
                }
                if (function15 != null) {
                    SpecPalette specPalette = (SpecPalette) function15.invoke(colorContrastSpec);
                    if (specPalette != null) {
                        return specPalette;
                    }
                }
                // The primary palette function is called with no null check, so the primary set
                // must supply one.
                return (SpecPalette) function1.invoke(colorContrastSpec);
            case 1:
                ColorContrastSpec colorContrastSpec2 = (ColorContrastSpec) obj;
                SpecVersion specVersion3 = SpecVersion.SPEC_2025;
                SpecFunctionSet specFunctionSet2 = this.specFunctions;
                Function1 function12 = specFunctionSet2.tone;
                Function1 function13 = colorContrastSpec2.specVersion == specVersion3 ? function12 : this.fallbackFunctions.tone;
                if (function13 != null) {
                    // The result is accepted as any Number and widened, so an Integer 50 becomes
                    // 50.0.
                    doubleValue = ((Number) function13.invoke(colorContrastSpec2)).doubleValue();
                    return Double.valueOf(doubleValue);
                }
                // Reached when no tone function was chosen, so the primary set must provide tone.
                doubleValue = ((Number) function12.invoke(colorContrastSpec2)).doubleValue();
                return Double.valueOf(doubleValue);
            case 2:
                ColorContrastSpec colorContrastSpec3 = (ColorContrastSpec) obj;
                SpecVersion specVersion5 = SpecVersion.SPEC_2025;
                Function1 function14 = colorContrastSpec3.specVersion == specVersion5 ? this.specFunctions.multiplier : this.fallbackFunctions.multiplier;
                // For example, a fallback set with no multiplier makes any spec that is not
                // SPEC_2025 resolve to 1.0; a non-null result is cast to Double rather than
                // converted from another Number as tone is.
                return function14 != null ? (Double) function14.invoke(colorContrastSpec3) : Double.valueOf(1.0d);
            case 3:
                ColorContrastSpec colorContrastSpec4 = (ColorContrastSpec) obj;
                SpecVersion specVersion6 = SpecVersion.SPEC_2025;
                Function1 function110 = colorContrastSpec4.specVersion == specVersion6 ? this.specFunctions.background : this.fallbackFunctions.background;
                // Unlike palette and tone, the background, curve and tone-pair properties never
                // retry the primary set: a missing function gives null, which callers must handle.
                if (function110 != null) {
                    return (SpecFunctionSet) function110.invoke(colorContrastSpec4);
                }
                return null;
            case 4:
                ColorContrastSpec colorContrastSpec5 = (ColorContrastSpec) obj;
                SpecVersion specVersion7 = SpecVersion.SPEC_2025;
                Function1 function111 = colorContrastSpec5.specVersion == specVersion7 ? this.specFunctions.secondBackground : this.fallbackFunctions.secondBackground;
                if (function111 != null) {
                    return (SpecFunctionSet) function111.invoke(colorContrastSpec5);
                }
                return null;
            case 5:
                ColorContrastSpec colorContrastSpec6 = (ColorContrastSpec) obj;
                SpecVersion specVersion8 = SpecVersion.SPEC_2025;
                Function1 function112 = colorContrastSpec6.specVersion == specVersion8 ? this.specFunctions.contrastCurve : this.fallbackFunctions.contrastCurve;
                if (function112 != null) {
                    return (SpecContrastCurve) function112.invoke(colorContrastSpec6);
                }
                return null;
            case 6:
                ColorContrastSpec colorContrastSpec7 = (ColorContrastSpec) obj;
                SpecVersion specVersion9 = SpecVersion.SPEC_2025;
                Function1 function113 = colorContrastSpec7.specVersion == specVersion9 ? this.specFunctions.tonePair : this.fallbackFunctions.tonePair;
                if (function113 != null) {
                    return (SpecTonePair) function113.invoke(colorContrastSpec7);
                }
                return null;
            default:
                ColorContrastSpec colorContrastSpec8 = (ColorContrastSpec) obj;
                SpecVersion specVersion10 = SpecVersion.SPEC_2025;
                // The opacity functions are themselves SpecValueResolver instances, so this lookup
                // runs another resolver's invoke, and its result is cast to Double.
                SpecValueResolver function114 = colorContrastSpec8.specVersion == specVersion10 ? this.specFunctions.opacity : this.fallbackFunctions.opacity;
                if (function114 != null) {
                    return (Double) function114.invoke(colorContrastSpec8);
                }
                return null;
        }
    }
}
