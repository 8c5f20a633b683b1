/*
 * Collects static helpers: colour conversions, two composables, Bundle readers, a builder factory
 * and bounds checks. The colour functions convert between packed ARGB ints, linear sRGB, CIE XYZ
 * and CIE Lab. They use a D65 white point on a 0-100 scale and feed one another. argbToLab and
 * lightness both run channel to linear to XYZ to labF, and xyzToArgb reverses this through the
 * inverse matrix and linearToSrgbChannel. Each composable packs per-argument bit groups into
 * dirty, skips the body or rebuilds remembered objects from those bits, and then registers a
 * restart lambda. The bounds checks build a readable message before throwing.
 */
package unnamed;

import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.ranges.RangesKt;

public abstract class ColorConverter {
    /**
     * Maps linear sRGB (0-100) to XYZ. The middle row holds the Rec. 709 luminance weights, and
     * the rows sum to about 0.95047, 1.0 and 1.08883, so full white lands on whitePointD65.
     */
    public static final double[][] rgbToXyzMatrix = {
            {0.41233895d, 0.35762064d, 0.18051042d},
            {0.2126d,     0.7152d,     0.0722d}, 
            {0.01932141d, 0.11916382d, 0.95034478d}
    };

    /**
     * Used by xyzToArgb for the reverse direction of rgbToXyzMatrix, from XYZ back to linear RGB.
     */
    public static final double[][] xyzToRgbMatrix = {
            {3.2413774792388685d, -1.5376652402851851d, -0.49885366846268053d},
            {-0.9691452513005321d, 1.8758853451067872d, 0.04156585616912061d}, 
            {0.05562093689691305d, -0.20395524564742123d, 1.0571799111220335d}
    };

    /**
     * D65 reference white on the same 0-100 scale; argbToLab divides X, Y and Z by these entries
     * before applying labF.
     */
    public static final double[] whitePointD65 = {95.047d, 100.0d, 108.883d};

    /**
     * Alpha is always 255 and each channel keeps only its low 8 bits, so packRgb(255, 128, 0)
     * gives 0xFFFF8000 and a red of 256 packs as 0.
     */
    public static final int packRgb(int r, int g, int b) {
        return (255 << 24) | ((r & 255) << 16) | ((g & 255) << 8) | ((b & 255) << 0);
    }

    /**
     * Turns a Lab lightness back into Y on the 0-100 scale: L = 50 gives t = 66/116 ≈ 0.569, whose
     * cube is about 0.184, so Y ≈ 18.4.
     */
    public static final double labInverseY(double y) {
        return labFInverse((y + 16.0d) / 116.0d) * 100.0d;
    }

    /**
     * Inverse of labF: returns the cube when it is above the CIE threshold 216/24389, otherwise
     * undoes the linear segment whose slope is 24389/27.
     */
    public static final double labFInverse(double t) {
        double t3 = t * t * t;
        return t3 > 0.008856451679035631d ? t3 : ((t * 116.0d) - 16.0d) / 903.2962962962963d;
    }

    /**
     * Forward Lab companding: cube root above the threshold and a linear segment below it. labF(1)
     * is 1, which is why reference white gets L = 100.
     */
    public static final double labF(double t) {
        return t > 0.008856451679035631d ? Math.pow(t, 0.3333333333333333d) : ((t * 903.2962962962963d) + 16.0d) / 116.0d;
    }

    /**
     * Decodes one 8-bit channel to linear light on 0-100, so 255 gives 100. A channel of 10 falls
     * in the linear segment: 10/255 ≈ 0.0392, divided by 12.92 ≈ 0.00304, times 100 ≈ 0.30.
     */
    public static final double srgbChannelToLinear(int channel) {
        double c = channel / 255.0d;
        return (c <= 0.040449936d ? c / 12.92d : Math.pow((c + 0.055d) / 1.055d, 2.4d)) * 100.0d;
    }

    /**
     * Reverses srgbChannelToLinear; 0.41666 is 1/2.4 and Math.rint rounds halves to even. The
     * clamp to 0-255 keeps out-of-gamut values from xyzToArgb within a byte.
     */
    public static final int linearToSrgbChannel(double linear) {
        double c = linear / 100.0d;
        return (int) RangesKt.coerceIn(Math.rint((255.0d * (c <= 0.0031308d ? c * 12.92d : (Math.pow(c, 0.4166666666666667d) * 1.055d) - 0.055d)) / 1.0d), 0.0d, 255.0d);
    }

    /**
     * Returns {L, a, b} and ignores alpha. Opaque white decodes to linear 100 per channel, so XYZ
     * is about whitePointD65 and each labF input about 1, giving roughly {100, 0, 0}.
     */
    public static final double[] argbToLab(int argb) {
        double rlin = srgbChannelToLinear((argb >> 16) & 255);
        double glin = srgbChannelToLinear((argb >> 8) & 255);
        double blin = srgbChannelToLinear((argb >> 0) & 255);
        double[] doArray = rgbToXyzMatrix[0];
        double x = (doArray[0] * rlin) + (doArray[1] * glin) + (doArray[2] * blin);
        double[] doArray2 = rgbToXyzMatrix[1];
        double y = (doArray2[0] * rlin) + (doArray2[1] * glin) + (doArray2[2] * blin);
        double[] doArray3 = rgbToXyzMatrix[2];
        double z = (doArray3[0] * rlin) + (doArray3[1] * glin) + (doArray3[2] * blin);
        double[] doArray4 = whitePointD65;
        double fx = labF(x / doArray4[0]);
        double fy = labF(y / doArray4[1]);
        double fz = labF(z / doArray4[2]);
        return new double[] {(fy * 116.0d) - 16.0d, (fx - fy) * 500.0d, (fy - fz) * 200.0d};
    }

    /**
     * Decodes the channels the same way as argbToLab, then hands the linear values and
     * rgbToXyzMatrix to bk5.d.
     */
    public static final double[] argbToXyz(int argb) {
        double[] srgb = {
                srgbChannelToLinear((argb >> 16) & 255),
                srgbChannelToLinear((argb >> 8) & 255),
                srgbChannelToLinear((argb >> 0) & 255)
        };
        return bk5.d(srgb, rgbToXyzMatrix);
    }

    /**
     * Expects X, Y and Z on the 0-100 scale, since linearToSrgbChannel divides by 100; the result
     * is always opaque.
     */
    public static final int xyzToArgb(double x, double y, double z) {
        double[] doArray = xyzToRgbMatrix[0];
        double rl = (doArray[0] * x) + (doArray[1] * y) + (doArray[2] * z);
        double[] doArray2 = xyzToRgbMatrix[1];
        double gl = (doArray2[0] * x) + (doArray2[1] * y) + (doArray2[2] * z);
        double[] doArray3 = xyzToRgbMatrix[2];
        double bl = (doArray3[0] * x) + (doArray3[1] * y) + (doArray3[2] * z);
        return packRgb(linearToSrgbChannel(rl), linearToSrgbChannel(gl), linearToSrgbChannel(bl));
    }

    /**
     * Computes only L* from entry 1 of argbToXyz; a Y of 0 gives 116 * (16/116) - 16 = 0.
     */
    public static final double lightness(int argb) {
        return (116.0d * labF(argbToXyz(argb)[1] / 100.0d)) - 16.0d;
    }

    /**
     * Each argument owns a group of bits in changed and dirty, in steps of three: modifier uses
     * bits 1-2, topbar 4-5, leading 7-8, trailing 10-11 and bottom 13-14. orientation uses 16-17,
     * backgroundColor 19-20, foregroundColor 22-23, shape 25-26 and content 28-29. Each bit of
     * changed1 marks one argument as defaulted.
     */
    public static final void ColorPanel(ea2 modifier, Function2 topbar, Function2 leading, Function2 trailing,
            Function2 bottom, int orientation, long backgroundColor, long foregroundColor, kn4 shape,
            Function3 content, pd0 composer, int changed, int changed1) {
        u81 $composer = (u81) composer;
        $composer.a0(-1211482744);
        // Collect per-argument change flags; bits in changed1 mark arguments left at their defaults
        int modifierDefault = changed1 & 1;
        int dirty;
        // A defaulted modifier is recorded as 6 without being inspected. Otherwise, if the caller
        // left the group at 0, g(modifier) chooses 4 or 2.
        if (modifierDefault != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = ($composer.g(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int topbarDefault = changed1 & 2;
        if (topbarDefault != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x30) == 0) {
            dirty |= $composer.i(topbar) ? 32 : 16;
        }
        int leadingDefault = changed1 & 4;
        if (leadingDefault != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x180) == 0) {
            dirty |= $composer.i(leading) ? 256 : 128;
        }
        int trailingDefault = changed1 & 8;
        if (trailingDefault != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0xc00) == 0) {
            dirty |= $composer.i(trailing) ? 2048 : 1024;
        }
        int bottomDefault = changed1 & 0x10;
        if (bottomDefault != 0) {
            dirty |= 0x6000;
        } else if ((changed & 0x6000) == 0) {
            dirty |= $composer.i(bottom) ? 16384 : 8192;
        }
        // Neither orientation nor foregroundColor is inspected; when the caller sent 0, each gets
        // the fixed lower value of its group.
        if ((0x30000 & changed) == 0) {
            dirty |= 0x10000;
        }
        if ((0x180000 & changed) == 0) {
            // A backgroundColor marked defaulted by bit 0x40 of changed1 takes the lower value
            // 524288 without calling f.
            dirty |= (changed1 & 0x40) == 0 && $composer.f(backgroundColor) ? 1048576 : 524288;
        }
        if ((changed & 0xc00000) == 0) {
            dirty |= 0x400000;
        }
        if ((changed & 0x6000000) == 0) {
            dirty |= (changed1 & 0x100) == 0 && $composer.g(shape) ? 67108864 : 33554432;
        }
        if ((changed & 0x30000000) == 0) {
            dirty |= $composer.i(content) ? 536870912 : 268435456;
        }
        // 306783378 is 0x12492492. The second argument to Q is false only when each group's lower
        // bit is set and bit 0 is clear, and that case ends in the T() call of the else branch.
        if ($composer.Q(dirty & 1, (dirty & 0x12492493) != 306783378)) {
            $composer.V();
            int dirtyFinal;
            // With bit 0 of changed set and z() false, the given arguments are kept. Otherwise
            // defaults replace every argument flagged in changed1. On both paths, the groups of
            // defaulted or derived arguments are cleared before dirtyFinal is used.
            if ((changed & 1) != 0 && !$composer.z()) {
                $composer.T();
                int masked = dirty & ~0x70000;
                if ((changed1 & 0x40) != 0) {
                    masked = dirty & ~0x3f0000;
                }
                // 0xfe3fffff clears bits 22-24 (foregroundColor), and 0xf03fffff also clears 25-27
                // when shape is defaulted. ~0x70000 clears orientation, while ~0x3f0000 also
                // clears bits 19-21 for a defaulted background.
                dirtyFinal = masked & 0xfe3fffff;
                if ((changed1 & 0x100) != 0) {
                    dirtyFinal = masked & 0xf03fffff;
                }
            } else {
                if (modifierDefault != 0) {
                    modifier = ba2.c;
                }
                topbar = topbarDefault != 0 ? g55.a : topbar;
                leading = leadingDefault != 0 ? g55.b : leading;
                trailing = trailingDefault != 0 ? g55.c : trailing;
                bottom = bottomDefault != 0 ? g55.d : bottom;
                int masked = dirty & ~0x70000;
                if ((changed1 & 0x40) != 0) {
                    backgroundColor = ((m52) $composer.k(q52.b)).a.n;
                    masked = dirty & ~0x3f0000;
                }
                // On this path foregroundColor is always recomputed from backgroundColor, so the
                // value passed in is replaced.
                foregroundColor = e80.b(backgroundColor, $composer);
                dirtyFinal = masked & 0xfe3fffff;
                if ((changed1 & 0x100) != 0) {
                    fi4 defaultShape = lk5.c($composer);
                    dirtyFinal = masked & 0xf03fffff;
                    shape = defaultShape;
                }
                orientation = 2;
            }
            $composer.r();
            // shapeBits isolates bits 25-27 and flips 25-26. shapeChanged is true when that leaves
            // more than 0x4000000 and g(shape) is true, or when the group equals 0x4000000, the
            // value set earlier when g(shape) returned true.
            int shapeBits = dirtyFinal & 0xe000000 ^ 0x6000000;
            boolean shapeChanged = shapeBits > 67108864 && $composer.g(shape)
                    || (dirtyFinal & 0x6000000) == 67108864;
            Object rememberedInsets = $composer.N();
            r5 empty = od0.a;
            // The ge2 built from shape is stored and reused until shapeChanged holds; a slot equal
            // to od0.a is filled as well.
            if (shapeChanged || rememberedInsets == empty) {
                rememberedInsets = new ge2(shape);
                $composer.i0(rememberedInsets);
            }
            ge2 insets = (ge2) rememberedInsets;
            // Non-short-circuit | always evaluates g(insets), so a new insets object also rebuilds
            // the gc2 callback.
            boolean invalid = $composer.g(insets)
                    | (shapeBits > 67108864 && $composer.g(shape) || (dirtyFinal & 0x6000000) == 67108864);
            Object rememberedCallback = $composer.N();
            if (invalid || rememberedCallback == empty) {
                rememberedCallback = new gc2(insets, shape, (byte) 25);
                $composer.i0(rememberedCallback);
            }
            // dirtyFinal >> 12 & 0x380 moves the backgroundColor group from bits 19-21 to bits 7-9
            // of the flags for o04.a, and 0xc00000 is always added.
            o04.a(fo5.h(modifier, (Function1) rememberedCallback), null, backgroundColor, foregroundColor, 0.0F, 0.0F,
                    null, cj5.e(848889571, new pe(orientation, topbar, content, trailing, bottom, insets, leading),
                    $composer), $composer, dirtyFinal >> 12 & 0x380 | 0xc00000, 114);
        } else {
            $composer.T();
        }
        s63 scope = $composer.t();
        if (scope != null) {
            // Restarts this composable with the same arguments on recomposition
            scope.d = new dg3(modifier, topbar, leading, trailing, bottom, orientation, backgroundColor,
                    foregroundColor, shape, content, changed, changed1);
        }
    }

    /**
     * Unlike ColorPanel, all seven arguments are checked every time and OR'd onto changed: index
     * through e, the others through i or g, in groups from bits 1-3 up to 19-21.
     */
    public static final void ColorStateEffect(int index, Function2 label, Function3 showSample, Function2 sampleSelected, Function2 showHelpDialog, kn4 shape, Function2 colorList, pd0 composer, int changed) {
        u81 $composer = (u81) composer;
        $composer.a0(-280287501);
        int dirty = changed | ($composer.e(index) ? 4 : 2) | ($composer.i(label) ? 32 : 16)
                | ($composer.i(showSample) ? 256 : 128) | ($composer.i(sampleSelected) ? 2048 : 1024)
                | ($composer.i(showHelpDialog) ? 16384 : 8192) | ($composer.g(shape) ? 131072 : 65536)
                | ($composer.i(colorList) ? 1048576 : 524288);
        // 0x92493 masks bit 0 and the lower bit of each of the seven groups; only the pattern
        // 599186 (0x92492) leads to T().
        if ($composer.Q(dirty & 1, (0x92493 & dirty) != 599186)) {
            Object rememberedState = $composer.N();
            r5 empty = od0.a;
            // The hg3 state is created only when the slot equals od0.a; unlike the content lambda,
            // no argument change replaces it.
            if (rememberedState == empty) {
                rememberedState = new hg3();
                $composer.i0(rememberedState);
            }
            hg3 state = (hg3) rememberedState;
            // The content lambda is rebuilt when any of its captured arguments changed
            boolean invalid = (dirty & 0x70000) == 131072 | (dirty & 0x70) == 32 | (dirty & 0x1c00) == 2048
                    | (0xe000 & dirty) == 16384 | (dirty & 0xe) == 4 | (0x380000 & dirty) == 1048576
                    | (dirty & 0x380) == 256;
            Object rememberedContent = $composer.N();
            if (invalid || rememberedContent == empty) {
                rememberedContent = new eg3(shape, label, sampleSelected, showHelpDialog, index, colorList, state, showSample);
                $composer.i0(rememberedContent);
            }
            hz3.a(null, (Function2) rememberedContent, $composer, 0, 1);
        } else {
            $composer.T();
        }
        s63 scope = $composer.t();
        if (scope != null) {
            // The restart lambda receives the original changed value, not dirty.
            scope.d = new pe(index, label, showSample, sampleSelected, showHelpDialog, shape, colorList, changed);
        }
    }

    /**
     * From SDK 34 the typed a2.d read uses clazz; below that, getParcelableArrayList ignores
     * clazz, so element types go unchecked.
     */
    public static final ArrayList getParcelableArrayListCompat(Bundle bundle, String key, Class clazz) {
        return Build.VERSION.SDK_INT >= 34
                ? a2.d(bundle, key, clazz)
                : bundle.getParcelableArrayList(key);
    }

    /**
     * Below SDK 34 the value is read untyped and turned into null unless it is an instance of
     * clazz. A missing key also gives null, because isInstance(null) is false.
     */
    public static final Object getParcelableCompat(Bundle bundle, String key, Class clazz) {
        if (Build.VERSION.SDK_INT >= 34) {
            return a2.b(bundle, key, clazz);
        }
        Parcelable parcelable = bundle.getParcelable(key);
        return clazz.isInstance(parcelable) ? parcelable : null;
    }

    /**
     * Sets weak key strength on a new m42 and wraps it in iv4. If a strength is already present,
     * tx0.q receives the formatted message and null is returned.
     */
    public static final iv4 newWeakKeyed() {
        m42 builder = new m42((byte) 0, false);
        t42 strength = (t42) builder.e;
        if (strength == null) {
            builder.e = u42.WEAK;
            return new iv4(builder);
        }
        tx0.q(bk5.c("Key strength was already set to %s", strength));
        return null;
    }

    // Fails unless 0 <= index < size
    public static final void checkIndex(int index, int size) {
        if (index >= 0 && index < size) {
            return;
        }
        String message;
        if (index >= 0) {
            // A non-negative index with a negative size goes to tx0.p and returns instead of
            // reaching the throw below. The capacity is the digit count of size plus 15, the
            // length of "negative size: ", so -7 gives 17.
            if (size < 0) {
                int capacity = String.valueOf(size).length() + 15;
                tx0.p(zv3.u(new StringBuilder(capacity), "negative size: ", size));
                return;
            }
            // Index 5 with size 3 reads "index (5) must be less than size (3)"; a negative index
            // takes the other branch even when size is also negative.
            message = b45.f("%s (%s) must be less than size (%s)", "index", index, size);
        } else {
            message = b45.f("%s (%s) must not be negative", "index", index);
        }
        throw new IndexOutOfBoundsException(message);
    }

    // Fails unless 0 <= start <= end <= size
    public static final void checkRange(int start, int end, int size) {
        // Faults are reported in order: start outside 0..size, then end outside 0..size, then end
        // before start. Start 2, end 1, size 5 gives "end index (1) must not be less than start
        // index (2)".
        if (start < 0 || end < start || end > size) {
            throw new IndexOutOfBoundsException(start >= 0 && start <= size
                    ? end >= 0 && end <= size
                    ? b45.f("end index (%s) must not be less than start index (%s)", Integer.valueOf(end),
                    Integer.valueOf(start)) : rangeErrorMessage(end, size, "end index")
                    : rangeErrorMessage(start, size, "start index"));
        }
    }

    /**
     * Builds the message for an index outside 0..size; with a negative size it passes a "negative
     * size: " message to tx0.p and returns null.
     */
    public static final String rangeErrorMessage(int index, int size, String description) {
        if (index < 0) {
            return b45.f("%s (%s) must not be negative", description, index);
        }
        if (size >= 0) {
            return b45.f("%s (%s) must not be greater than size (%s)", description, index, size);
        }
        int length = String.valueOf(size).length();
        tx0.p(zv3.u(new StringBuilder(length + 15), "negative size: ", size));
        return null;
    }
}
