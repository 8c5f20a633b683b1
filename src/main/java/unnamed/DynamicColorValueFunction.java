/*
 * Maps a ColorContrastSpec to one scheme value chosen by the kind byte: a palette reference, a
 * contrast curve, a tone, or a multiplier. Each case first null-checks the spec through getClass.
 * Cases that return directly end the call. Cases that only assign tone break out of the switch and
 * return it, so tone's starting value of 90 is the answer for any branch that leaves it untouched.
 * Numeric results come back boxed as Double.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class DynamicColorValueFunction implements Function1 {
    /**
     * Fixed at construction, it selects the single case that every invoke call evaluates.
     */
    public final byte kind;

    public DynamicColorValueFunction(byte b) {
        this.kind = b;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object it) {
        // Shared fallback for the tone cases 11, 15, 18, 21 and 23. For example, case 21 with
        // strict unset, a non-warm hue and a non-VIBRANT model returns 90 because no branch
        // reassigns it.
        double tone = 90.0d;
        switch (this.kind) {
            case 0:
                ((ColorContrastSpec) it).getClass();
                // Cases 0 and 26 ignore the spec apart from the null check and always yield
                // fixedCurve(7.0).
                return ClampExtensionsKt.fixedCurve(7.0d);
            case 1: {
                ColorContrastSpec contrast = (ColorContrastSpec) it;
                contrast.getClass();
                return contrast.chroma;
            }
            case 2:
                ((ColorContrastSpec) it).getClass();
                return DynamicColorDefaults.SPEC.primaryColor();
            case 3: {
                ColorContrastSpec contrast = (ColorContrastSpec) it;
                contrast.getClass();
                // Cases 3 and 9 use a curve of 6.0 on PHONE and 7.0 on any other platform.
                return contrast.mode == DevicePlatform.PHONE ? ClampExtensionsKt.fixedCurve(6.0d) : ClampExtensionsKt.fixedCurve(7.0d);
            }
            case 4: {
                ColorContrastSpec contrast = (ColorContrastSpec) it;
                contrast.getClass();
                return contrast.hue;
            }
            case 5: {
                ColorContrastSpec contrast = (ColorContrastSpec) it;
                contrast.getClass();
                // Cases 5, 6 and 13 yield a 1.5 curve only when the mode is PHONE and ratio is
                // strictly positive. A zero or negative ratio, or another platform, yields null.
                return contrast.mode == DevicePlatform.PHONE && contrast.ratio > 0.0d ? ClampExtensionsKt.fixedCurve(1.5d) : null;
            }
            case 6: {
                ColorContrastSpec contrast = (ColorContrastSpec) it;
                contrast.getClass();
                return contrast.mode == DevicePlatform.PHONE && contrast.ratio > 0.0d ? ClampExtensionsKt.fixedCurve(1.5d) : null;
            }
            case 7: {
                ColorContrastSpec contrast = (ColorContrastSpec) it;
                contrast.getClass();
                return contrast.hue;
            }
            case 8:
                ((ColorContrastSpec) it).getClass();
                return DynamicColorDefaults.SPEC.secondaryColor();
            case 9: {
                ColorContrastSpec contrast = (ColorContrastSpec) it;
                contrast.getClass();
                return contrast.mode == DevicePlatform.PHONE ? ClampExtensionsKt.fixedCurve(6.0d) : ClampExtensionsKt.fixedCurve(7.0d);
            }
            case 10: {
                ColorContrastSpec contrast = (ColorContrastSpec) it;
                contrast.getClass();
                return contrast.lightness;
            }
            case 11: {
                ColorContrastSpec contrast = (ColorContrastSpec) it;
                contrast.getClass();
                PaletteRef palette = contrast.lightness;
                DevicePlatform mode = contrast.mode;
                boolean dark = contrast.strict;
                // WATCH skips every style check and falls through to tone 30 below.
                if (mode != DevicePlatform.WATCH) {
                    SchemeStyle model = contrast.model;
                    // NEUTRAL keeps the fallback 90 when strict is unset and uses 30 when it is
                    // set.
                    if (model == SchemeStyle.NEUTRAL) {
                        if (dark) {
                            tone = 30.0d;
                        }
                        break;
                    }
                    // Other styles take the tone from the lightness palette over a range.
                    // TONAL_SPOT uses maxChromaTone over 35..93 when strict is set, else
                    // minChromaTone over 0..90. EXPRESSIVE uses minChromaTone over 30..93 when
                    // strict, else 78 up to 88 for a cool key hue or 90 otherwise. Any remaining
                    // style uses maxChromaTone over 66..93 when strict, else minChromaTone from 66
                    // up to 88 for a cool hue or 93 otherwise. The int bounds widen to double.
                    tone = model == SchemeStyle.TONAL_SPOT ? dark ? ClampExtensionsKt.maxChromaTone(palette, 35.0d, 93.0d) : ClampExtensionsKt.minChromaTone(palette, 0.0d, 90.0d)
                            : model == SchemeStyle.EXPRESSIVE ? dark ? ClampExtensionsKt.minChromaTone(palette, 30.0d, 93.0d) : ClampExtensionsKt.minChromaTone(palette, 78.0d, palette.keyHue.isCoolHue() ? 88 : 90)
                            : dark ? ClampExtensionsKt.maxChromaTone(palette, 66.0d, 93.0d) : ClampExtensionsKt.minChromaTone(palette, 66.0d, !palette.keyHue.isCoolHue() ? 93 : 88);
                    break;
                }
                tone = 30.0d;
                break;
            }
            case 12: {
                ColorContrastSpec contrast = (ColorContrastSpec) it;
                contrast.getClass();
                return contrast.chroma;
            }
            case 13: {
                ColorContrastSpec contrast = (ColorContrastSpec) it;
                contrast.getClass();
                return contrast.mode == DevicePlatform.PHONE && contrast.ratio > 0.0d ? ClampExtensionsKt.fixedCurve(1.5d) : null;
            }
            case 14: {
                ColorContrastSpec contrast = (ColorContrastSpec) it;
                contrast.getClass();
                return contrast.alphaLow;
            }
            case 15: {
                ColorContrastSpec contrast = (ColorContrastSpec) it;
                contrast.getClass();
                // Strict takes precedence over hue and style, so the result is 4 regardless of the
                // other fields.
                if (contrast.strict) {
                    tone = 4.0d;
                    break;
                }
                // A warm key hue leaves the fallback 90. Otherwise VIBRANT gets 85 and every other
                // style gets 87.
                if (!contrast.alphaLow.keyHue.isWarmHue()) {
                    tone = contrast.model == SchemeStyle.VIBRANT ? 85.0d : 87.0d;
                }
                break;
            }
            case 16: {
                ColorContrastSpec contrast = (ColorContrastSpec) it;
                contrast.getClass();
                // Multipliers apply only when strict is unset. A strict spec, or a style outside
                // the four listed, gets 1.0.
                if (!contrast.strict) {
                    SchemeStyle model = contrast.model;
                    if (model == SchemeStyle.NEUTRAL) {
                        return 2.5d;
                    }
                    if (model == SchemeStyle.TONAL_SPOT) {
                        return 1.7d;
                    }
                    if (model == SchemeStyle.EXPRESSIVE) {
                        // EXPRESSIVE is the only style here that also depends on the key hue: warm
                        // gives 2.7, otherwise 1.75.
                        return contrast.alphaLow.keyHue.isWarmHue() ? Double.valueOf(2.7d) : Double.valueOf(1.75d);
                    }
                    if (model == SchemeStyle.VIBRANT) {
                        return 1.36d;
                    }
                }
                return 1.0d;
            }
            case 17: {
                ColorContrastSpec contrast = (ColorContrastSpec) it;
                contrast.getClass();
                return contrast.alphaLow;
            }
            case 18: {
                ColorContrastSpec contrast = (ColorContrastSpec) it;
                contrast.getClass();
                // On PHONE, strict gives 9, a warm hue gives 96, and otherwise VIBRANT gets 92 and
                // other styles 94. Any non-PHONE platform gets 20 whatever the other fields are.
                if (contrast.mode == DevicePlatform.PHONE) {
                    if (contrast.strict) {
                        tone = 9.0d;
                    } else if (!contrast.alphaLow.keyHue.isWarmHue()) {
                        tone = contrast.model == SchemeStyle.VIBRANT ? 92.0d : 94.0d;
                    } else {
                        tone = 96.0d;
                    }
                    break;
                }
                tone = 20.0d;
                break;
            }
            case 19: {
                ColorContrastSpec contrast = (ColorContrastSpec) it;
                contrast.getClass();
                // Same shape as case 16 but gated on PHONE instead of strict, with smaller values.
                // For example, a TONAL_SPOT spec gives 1.4 on PHONE and 1.0 on WATCH.
                if (contrast.mode == DevicePlatform.PHONE) {
                    SchemeStyle model = contrast.model;
                    if (model == SchemeStyle.NEUTRAL) {
                        return 1.6d;
                    }
                    if (model == SchemeStyle.TONAL_SPOT) {
                        return 1.4d;
                    }
                    if (model == SchemeStyle.EXPRESSIVE) {
                        return contrast.alphaLow.keyHue.isWarmHue() ? Double.valueOf(1.6d) : Double.valueOf(1.3d);
                    }
                    if (model == SchemeStyle.VIBRANT) {
                        return 1.15d;
                    }
                }
                return 1.0d;
            }
            case 20: {
                ColorContrastSpec contrast = (ColorContrastSpec) it;
                contrast.getClass();
                return contrast.alphaLow;
            }
            case 21: {
                ColorContrastSpec contrast = (ColorContrastSpec) it;
                contrast.getClass();
                // Strict gives 15 and a warm hue gives 92. A non-warm hue gives 88 for VIBRANT and
                // keeps 90 otherwise.
                if (contrast.strict) {
                    tone = 15.0d;
                } else if (!contrast.alphaLow.keyHue.isWarmHue()) {
                    if (contrast.model == SchemeStyle.VIBRANT) {
                        tone = 88.0d;
                    }
                } else {
                    tone = 92.0d;
                }
                break;
            }
            case 22: {
                ColorContrastSpec contrast = (ColorContrastSpec) it;
                contrast.getClass();
                SchemeStyle model = contrast.model;
                // Unlike cases 16, 19 and the default, this mapping ignores both mode and strict.
                // An EXPRESSIVE spec with a warm hue yields 2.3, and an unlisted style yields 1.0.
                return model == SchemeStyle.NEUTRAL ? Double.valueOf(2.2d)
                        : model == SchemeStyle.TONAL_SPOT ? Double.valueOf(1.7d)
                        : model == SchemeStyle.EXPRESSIVE ? contrast.alphaLow.keyHue.isWarmHue() ? Double.valueOf(2.3d) : Double.valueOf(1.6d)
                        : model == SchemeStyle.VIBRANT ? Double.valueOf(1.29d) : Double.valueOf(1.0d);
            }
            case 23: {
                ColorContrastSpec contrast = (ColorContrastSpec) it;
                contrast.getClass();
                DevicePlatform mode = contrast.mode;
                PaletteRef palette = contrast.chroma;
                boolean dark = contrast.strict;
                SchemeStyle model = contrast.model;
                // On WATCH, NEUTRAL keeps the fallback 90 and every other style takes
                // minChromaTone over 0..90 on the chroma palette.
                if (mode == DevicePlatform.WATCH) {
                    if (model != SchemeStyle.NEUTRAL) {
                        tone = ClampExtensionsKt.minChromaTone(palette, 0.0d, 90.0d);
                    }
                    break;
                }
                // Elsewhere, NEUTRAL uses maxChromaTone over 0..98 when strict and baseTone
                // otherwise. VIBRANT uses minChromaTone from 0 up to 90 when strict, or up to 98
                // when not. Other styles use 80 when strict and baseTone otherwise.
                tone = model == SchemeStyle.NEUTRAL ? dark ? ClampExtensionsKt.maxChromaTone(palette, 0.0d, 98.0d) : ClampExtensionsKt.baseTone(palette)
                        : model == SchemeStyle.VIBRANT ? ClampExtensionsKt.minChromaTone(palette, 0.0d, !dark ? 98 : 90)
                        : dark ? 80.0d : ClampExtensionsKt.baseTone(palette);
                break;
            }
            case 24: {
                ColorContrastSpec contrast = (ColorContrastSpec) it;
                contrast.getClass();
                return contrast.lightness;
            }
            case 25:
                ((ColorContrastSpec) it).getClass();
                return DynamicColorDefaults.SPEC.tertiaryColor();
            case 26:
                ((ColorContrastSpec) it).getClass();
                return ClampExtensionsKt.fixedCurve(7.0d);
            case 27: {
                ColorContrastSpec contrast = (ColorContrastSpec) it;
                contrast.getClass();
                return contrast.alphaLow;
            }
            case 28: {
                ColorContrastSpec contrast = (ColorContrastSpec) it;
                contrast.getClass();
                // The nested ternary checks in order: PHONE with strict gives 6, then a warm hue
                // gives 98, then VIBRANT gives 95, else 96. Any other platform gives 15.
                return contrast.mode == DevicePlatform.PHONE ? contrast.strict ? 6.0d : contrast.alphaLow.keyHue.isWarmHue() ? 98.0d : contrast.model == SchemeStyle.VIBRANT ? 95.0d : 96.0d : 15.0d;
            }
            default: {
                ColorContrastSpec contrast = (ColorContrastSpec) it;
                contrast.getClass();
                // Any kind outside 0–28 follows case 19 with values closer to 1. For example,
                // VIBRANT on PHONE gives 1.08, and any non-PHONE platform gives 1.0.
                if (contrast.mode == DevicePlatform.PHONE) {
                    SchemeStyle model = contrast.model;
                    if (model == SchemeStyle.NEUTRAL) {
                        return 1.3d;
                    }
                    if (model == SchemeStyle.TONAL_SPOT) {
                        return 1.25d;
                    }
                    if (model == SchemeStyle.EXPRESSIVE) {
                        return contrast.alphaLow.keyHue.isWarmHue() ? Double.valueOf(1.3d) : Double.valueOf(1.15d);
                    }
                    if (model == SchemeStyle.VIBRANT) {
                        return 1.08d;
                    }
                }
                return 1.0d;
            }
        }
        // Reached only by the tone cases that break out of the switch, and returns the boxed tone.
        return tone;
    }
}
