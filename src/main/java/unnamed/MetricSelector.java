/*
 * Function that maps a ColorContrastSpec to one color-scheme value, selected by the kind byte
 * fixed at construction. Depending on the kind it returns a field of the spec, one of the default
 * color roles, a fixed set of four contrast steps, or a tone chosen from the spec's strict flag,
 * monochrome model, fidelity trait or ratio. Each branch first calls getClass on the argument, so
 * a null spec throws NullPointerException.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class MetricSelector implements Function1 {
    public final byte kind;

    public MetricSelector(byte b) {
        this.kind = b;
    }

    @Override
    public final Object invoke(Object obj) {
        byte b = this.kind;
        int i = 0;
        // Shared defaults for the tone branches; a branch either overwrites one of them or returns
        // it as it stands, for example kind 9 returns darkTone 30 when strict.
        double result = 100.0;
        double lowTone = 25.0;
        double highTone = 80.0;
        double darkTone = 30.0;
        SchemeColors roles = ColorRoles.DEFAULT;
        double lightTone = 90.0;
        switch (b) {
            case 0: {
                ColorContrastSpec spec = (ColorContrastSpec) obj;
                spec.getClass();
                // Kinds 0 and 8 both return the white point unchanged.
                return spec.whitePoint;
            }
            case 1: {
                ColorContrastSpec spec = (ColorContrastSpec) obj;
                spec.getClass();
                if (spec.strict) {
                    result = 20.0;
                }
                // Kind 1 breaks out instead of returning, so it reaches the final return with 20
                // when strict and 100 otherwise.
                break;
            }
            case 2:
                ((ColorContrastSpec) obj).getClass();
                // The role branches (2, 13, 18, 24) return the role object from
                // ColorRoles.DEFAULT, not a tone.
                return roles.backgroundColor();
            case 3:
                ((ColorContrastSpec) obj).getClass();
                // Kinds 3 and 25 share these steps; kinds 7, 10, 14, 19 and the default case
                // return other fixed sets, and 10 matches the default.
                return new ContrastSteps(4.5d, 7.0d, 11.0d, 21.0d);
            case 4: {
                ColorContrastSpec spec = (ColorContrastSpec) obj;
                spec.getClass();
                // Kinds 4, 15, 16 and 27 return hue, alphaHigh, lightness and chroma directly.
                return spec.hue;
            }
            case 5: {
                ColorContrastSpec spec = (ColorContrastSpec) obj;
                spec.getClass();
                if (spec.model == PaletteVariant.MONOCHROME) {
                    i = 1;
                }
                boolean strict = spec.strict;
                // A monochrome model gives 90 when strict or 25 otherwise; any other model gives
                // 80 when strict or 40 otherwise.
                if (i != 0) {
                    result = strict ? 90.0 : lowTone;
                } else {
                    if (!strict) {
                        highTone = 40.0;
                    }
                    result = highTone;
                }
                return result;
            }
            case 6: {
                ColorContrastSpec spec = (ColorContrastSpec) obj;
                spec.getClass();
                // Non-strict gives 98, strict gives 6.
                if (!spec.strict) {
                    return 98.0;
                }
                return 6.0;
            }
            case 7:
                ((ColorContrastSpec) obj).getClass();
                return new ContrastSteps(3.0d, 4.5d, 7.0d, 7.0d);
            case 8: {
                ColorContrastSpec spec = (ColorContrastSpec) obj;
                spec.getClass();
                return spec.whitePoint;
            }
            case 9: {
                ColorContrastSpec spec = (ColorContrastSpec) obj;
                spec.getClass();
                // Kinds 9 and 26 match: 30 when strict, 90 otherwise.
                if (!spec.strict) {
                    darkTone = 90.0;
                }
                return darkTone;
            }
            case 10:
                ((ColorContrastSpec) obj).getClass();
                return new ContrastSteps(1.0d, 1.0d, 3.0d, 4.5d);
            case 11: {
                ColorContrastSpec spec = (ColorContrastSpec) obj;
                spec.getClass();
                // Kinds 11, 20 and 22 all return alphaLow.
                return spec.alphaLow;
            }
            case 12: {
                ColorContrastSpec spec = (ColorContrastSpec) obj;
                spec.getClass();
                // Strict keeps 90; non-strict drops to 10.
                if (!spec.strict) {
                    lightTone = 10.0;
                }
                return lightTone;
            }
            case 13:
                ((ColorContrastSpec) obj).getClass();
                return roles.surfaceColor();
            case 14:
                ((ColorContrastSpec) obj).getClass();
                return new ContrastSteps(3.0d, 3.0d, 4.5d, 7.0d);
            case 15: {
                ColorContrastSpec spec = (ColorContrastSpec) obj;
                spec.getClass();
                return spec.alphaHigh;
            }
            case 16: {
                ColorContrastSpec spec = (ColorContrastSpec) obj;
                spec.getClass();
                return spec.lightness;
            }
            case 17: {
                ColorContrastSpec spec = (ColorContrastSpec) obj;
                spec.getClass();
                // The fidelity check comes first: the primary role's tone for this spec becomes a
                // tone that contrasts with it at ratio 4.5, before the model or the strict flag is
                // looked at.
                if (SchemeTraits.isFidelity(spec)) {
                    result = ToneMath.contrastingTone(((Number) roles.primaryColor().tone.invoke(spec)).doubleValue(), 4.5d);
                    return result;
                }
                // A monochrome model gives 0 when strict and the 100 default otherwise; any other
                // model gives 90 when strict or 30 otherwise.
                if (spec.model == PaletteVariant.MONOCHROME) {
                    if (spec.strict) {
                        result = 0.0;
                    }
                    return result;
                }
                if (!spec.strict) {
                    lightTone = 30.0;
                }
                return lightTone;
            }
            case 18:
                ((ColorContrastSpec) obj).getClass();
                return roles.primaryColor();
            case 19:
                ((ColorContrastSpec) obj).getClass();
                return new ContrastSteps(3.0d, 4.5d, 7.0d, 11.0d);
            case 20: {
                ColorContrastSpec spec = (ColorContrastSpec) obj;
                spec.getClass();
                return spec.alphaLow;
            }
            case 21: {
                ColorContrastSpec spec = (ColorContrastSpec) obj;
                spec.getClass();
                boolean strict = spec.strict;
                double ratio = spec.ratio;
                // Piecewise-linear interpolation of the tone over the contrast ratio
                if (!strict) {
                    // Non-strict holds 92 up to ratio 0, then falls linearly to 88 at 0.5 and 85
                    // at 1; ratio 0.25 gives t = 0.5 and 0.5*88 + 0.5*92 = 90.
                    double startTone = 92.0;
                    if (ratio <= -1.0) {
                        return 92.0;
                    }
                    if (ratio < 0.0) {
                        // Between -1 and 0 both endpoints are the same tone, so this segment stays
                        // flat at the start tone.
                        double t = (ratio - -1.0) / 1.0;
                        return (t * startTone) + ((1.0 - t) * 92.0);
                    } else if (ratio < 0.5) {
                        double t = (ratio - 0.0) / 0.5;
                        return (t * 88.0) + ((1.0 - t) * 92.0);
                    } else if (ratio < 1.0) {
                        double t = (ratio - 0.5) / 0.5;
                        return (85.0 * t) + ((1.0 - t) * 88.0);
                    }
                } else {
                    // Strict holds 17 up to ratio 0, then rises to 21 at 0.5 and 25 at 1; ratio
                    // 0.75 gives t = 0.5 and 12.5 + 10.5 = 23.
                    double startTone = 17.0;
                    if (ratio <= -1.0) {
                        return 17.0;
                    }
                    if (ratio < 0.0) {
                        double t = (ratio - -1.0) / 1.0;
                        return (t * startTone) + ((1.0 - t) * 17.0);
                    } else if (ratio < 0.5) {
                        double t = (ratio - 0.0) / 0.5;
                        return (t * 21.0) + ((1.0 - t) * 17.0);
                    } else if (ratio < 1.0) {
                        double t = (ratio - 0.5) / 0.5;
                        return (25.0 * t) + ((1.0 - t) * 21.0);
                    }
                    // Strict ratios of 1 or more return lowTone, 25.
                    return lowTone;
                }
                // Non-strict ratios of 1 or more fall out of the branches to 85.
                return 85.0;
            }
            case 22: {
                ColorContrastSpec spec = (ColorContrastSpec) obj;
                spec.getClass();
                return spec.alphaLow;
            }
            case 23: {
                ColorContrastSpec spec = (ColorContrastSpec) obj;
                spec.getClass();
                // Non-strict gives 95, strict gives 20.
                return !spec.strict ? 95.0 : 20.0;
            }
            case 24:
                ((ColorContrastSpec) obj).getClass();
                return roles.containerColor();
            case 25:
                ((ColorContrastSpec) obj).getClass();
                return new ContrastSteps(4.5d, 7.0d, 11.0d, 21.0d);
            case 26: {
                ColorContrastSpec spec = (ColorContrastSpec) obj;
                spec.getClass();
                if (!spec.strict) {
                    darkTone = 90.0;
                }
                return darkTone;
            }
            case 27: {
                ColorContrastSpec spec = (ColorContrastSpec) obj;
                spec.getClass();
                return spec.chroma;
            }
            case 28: {
                ColorContrastSpec spec = (ColorContrastSpec) obj;
                spec.getClass();
                if (spec.model == PaletteVariant.MONOCHROME) {
                    i = 1;
                }
                if (i == 0) {
                    highTone = 90.0;
                }
                // Kind 28 ignores the strict flag: a monochrome model keeps 80 and every other
                // model gets 90.
                return highTone;
            }
            // Any negative kind, or any kind above 28, lands here.
            default:
                ((ColorContrastSpec) obj).getClass();
                return new ContrastSteps(1.0d, 1.0d, 3.0d, 4.5d);
        }
        return result;
    }
}
