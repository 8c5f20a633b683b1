/*
 * Collects unrelated static helpers: a composable layout wrapper that tracks which arguments
 * changed and caches its content lambda, bit operations on two 32-bit values packed into one long,
 * colour conversions from a lightness value or an 8-bit channel, a string resource lookup, Bundle
 * put helpers and a parallel-array key lookup. The lightness conversion scales by the shared white
 * point and passes the result to ColorMath.xyzToRgb. RenderContent works through the composer cast
 * to u81 and hands the layout to ContainerLayout. No method keeps state between calls.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.List;

import kotlin.jvm.functions.Function2;

public abstract class ColorUtils {
   public static final float[][] OKLAB_RGB_TO_LMS = new float[][]{{0.401288F, 0.650173F, -0.051461F}, {-0.250268F, 1.204414F, 0.045854F}, {-0.002079F, 0.048952F, 0.953127F}};
   public static final float[][] OKLAB_LMS_TO_RGB = new float[][]{{1.8620678F, -1.0112547F, 0.14918678F}, {0.38752654F, 0.62144744F, -0.00897398F}, {-0.0158415F, -0.03412294F, 1.0499644F}};
   /**
    * Scale with Y at 100, so labToArgb multiplies its normalized components by these to get X, Y
    * and Z on a 0 to 100 range.
    */
   public static final float[] D65_WHITE_POINT = new float[]{95.047F, 100.0F, 108.883F};
   public static final float[][] SRGB_TO_XYZ = new float[][]{{0.41233894F, 0.35762063F, 0.18051042F}, {0.2126F, 0.7152F, 0.0722F}, {0.01932141F, 0.11916382F, 0.9503448F}};

   public static final void RenderContent(ComposeModifier modifier, Alignment2 alignment, boolean propagateMinConstraints, ComposableLambda3 content, pd0 $composer, int $changed, int $default) {
      u81 $composer$iv = (u81)$composer;
      $composer$iv.a0(380139498);
      // $dirty starts from the caller's flags and gives each parameter a bit group (modifier 6,
      // alignment 48, propagateMinConstraints 384, content 3072). A group left at zero is filled
      // in from the composer's answer, with the higher value (4, 32, 256, 2048) or the lower one
      // (2, 16, 128, 1024).
      int $dirty = $changed;
      if (($changed & 6) == 0) {
         $dirty = $changed | ($composer$iv.g(modifier) ? 4 : 2);
      }

      // A defaulted alignment sets both bits of its group (48 = 32 | 16) without asking the
      // composer, because its value is replaced further down.
      if ((($default & 2) != 0)) {
         $dirty |= 48;
      } else if (($changed & 48) == 0) {
         $dirty |= $composer$iv.g(alignment) ? 32 : 16;
      }

      if ((($default & 4) != 0)) {
         $dirty |= 384;
      } else if (($changed & 384) == 0) {
         $dirty |= $composer$iv.h(propagateMinConstraints) ? 256 : 128;
      }

      if (($changed & 3072) == 0) {
         $dirty |= $composer$iv.i(content) ? 2048 : 1024;
      }

      // The second argument is false only when bit 0 is clear and every group holds its lower
      // value: 2 + 16 + 128 + 1024 = 1170, and mask 1171 adds bit 0. The first branch builds the
      // layout; the else branch only calls T().
      if ($composer$iv.Q($dirty & 1, ($dirty & 1171) != 1170)) {
         // Defaults are applied before the measure policy is made, so a defaulted call uses
         // EmptyMarker.defaultAlignment and propagateMinConstraints false.
         if (($default & 2) != 0) {
            alignment = EmptyMarker.defaultAlignment;
         }

         if (($default & 4) != 0) {
            propagateMinConstraints = false;
         }

         MeasurePolicy3 measurePolicy = AlignmentFactory.createMeasurePolicy(alignment, propagateMinConstraints);
         boolean invalid$iv = false;
         // The cached lambda is rebuilt when the content group equals 2048 or g(measurePolicy)
         // returns true; otherwise the value read from N() is reused unless it is
         // ComposerEmpty.EMPTY.
         invalid$iv |= ($dirty & 7168) == 2048;
         invalid$iv |= $composer$iv.g(measurePolicy);
         Object value$iv = $composer$iv.N();
         if (invalid$iv || value$iv == ComposerEmpty.EMPTY) {
            value$iv = new ComposeContentLambda(measurePolicy, content, (byte)9);
            $composer$iv.i0(value$iv);
         }

         Function2 layoutContent = (Function2)value$iv;
         // Mask 14 passes only the modifier's bits (2, 4 and 8) on to the layout.
         ContainerLayout.layout(modifier, layoutContent, $composer$iv, $dirty & 14, 0);
      } else {
         $composer$iv.T();
      }

      // Runs after both branches; the ActionBlockInvoker receives the original $changed and
      // $default, plus the alignment and flag as they stand after defaulting.
      s63 scope = $composer$iv.t();
      if (scope != null) {
         scope.d = new ActionBlockInvoker(modifier, alignment, propagateMinConstraints, content, $changed, $default);
      }

   }

   // Halves both signed 32-bit halves of a packed pair.
   public static final long swapFloatPair(long value) {
      // Each half moves right by one with its sign kept, so odd negative values round toward
      // negative infinity: packed (6, -3) becomes (3, -2). The low half is shifted up and back
      // down so that its own sign is used, then masked to 32 bits.
      return value >> 33 << 32 | value << 32 >> 33 & 4294967295L;
   }

   // Turns a packed pair of floats into a packed pair of ints, truncating each.
   public static final long swapFloatBits(long value) {
      // Each half is read as float bits and narrowed by a Java cast. Fractions drop toward zero,
      // NaN becomes 0 and values beyond int range clamp, so 2.7F and -2.7F give 2 and -2.
      return (long)(int)Float.intBitsToFloat((int)(value >> 32)) << 32 | (int)Float.intBitsToFloat((int)(value & 4294967295L)) & 4294967295L;
   }

   // Turns a packed pair of ints into a packed pair of float bit patterns.
   public static final long packRawFloatBits(long value) {
      // Each int is widened to float before its bits are taken, so 1 becomes 0x3F800000, and ints
      // larger than 2^24 in size may lose low digits.
      return (long)Float.floatToRawIntBits((int)(value >> 32)) << 32 | Float.floatToRawIntBits((int)(value & 4294967295L)) & 4294967295L;
   }

   /**
    * The cube is about 0.18418, so the result is about 18.42, the same Y that labToArgb computes
    * for lightness 50.
    */
   public static float labEpsilonPercent() {
      return 100.0F * (float)Math.pow(0.5689655172413793, 3.0);
   }

   public static int labToArgb(float lightness) {
      // Lightness below 1 returns opaque black (0xFF000000) and above 99 returns opaque white (all
      // bits set), skipping the conversion.
      if (lightness < 1.0F) {
         return -16777216;
      }
      if (lightness > 99.0F) {
         return -1;
      }
      // Example at lightness 50: fy = 66 / 116 = 0.5690, and its cube 0.1842 is above the
      // threshold, so X, Y and Z are 17.51, 18.42 and 20.05.
      float fy = (lightness + 16.0F) / 116.0F;
      // Y takes the linear branch up to lightness 8, while X and Z switch on the cube threshold
      // below. Because fy * 116 - 16 gives back the lightness, both fallbacks divide it by
      // 903.2963.
      float yComponent = lightness > 8.0F ? fy * fy * fy : lightness / 903.2963F;
      float cube = fy * fy * fy;
      if (!(cube > 0.008856452F)) {
         cube = (fy * 116.0F - 16.0F) / 903.2963F;
      }
      float[] whitePoint = D65_WHITE_POINT;
      return ColorMath.xyzToRgb(cube * whitePoint[0], yComponent * whitePoint[1], cube * whitePoint[2]);
   }

   /**
    * Expects an 8-bit channel from 0 to 255 and returns linear light on a 0 to 100 scale: 10 gives
    * 0.0392 / 12.92 * 100 = 0.30, 128 gives about 21.6, and 255 gives 100.
    */
   public static float linearizeComponent(int channel) {
      float normalized = (float)channel / 255.0F;
      float linear;
      if (normalized <= 0.04045F) {
         linear = (normalized / 12.92F);
      } else {
         linear = (float)Math.pow((double)((normalized + 0.055F) / 1.055F), (double)2.4F);
      }
      return linear * 100.0F;
   }

   /**
    * Returns null when the fixed name is not found in the resolved package or the resource cannot
    * be read. An empty or null packageName falls back to
    * ResourcePackages.defaultPackageName(context).
    */
   public static String readGoogleAppId(Context context, String packageName) {
      NullChecks.checkNotNull(context);
      Resources resources = context.getResources();
      int resourceId = resources.getIdentifier("google_app_id", "string", TextUtils.isEmpty(packageName) ? ResourcePackages.defaultPackageName(context) : packageName);
      if (resourceId == 0) {
         return null;
      } else {
         try {
            return resources.getString(resourceId);
         } catch (Resources.NotFoundException e) {
            return null;
         }
      }
   }

   /**
    * These Bundle wrappers take the receiver as a parameter, last for the single values and first
    * for the lists; lists are converted through ColorConversions.toArrayList first.
    */
   public static final void putStringArg(String key, String value, Bundle $this$putStringArg) {
      $this$putStringArg.putString(key, value);
   }

   public static final void putIntArg(int value, String key, Bundle $this$putIntArg) {
      $this$putIntArg.putInt(key, value);
   }

   public static final void putParcelableList(Bundle bundle, String key, List value) {
      bundle.putParcelableArrayList(key, ColorConversions.toArrayList(value));
   }

   public static final void putStringList(Bundle bundle, String key, List value) {
      bundle.putStringArrayList(key, ColorConversions.toArrayList(value));
   }

   /**
    * Scans only up to the length of the shorter array, so extra keys or values are ignored. A null
    * key matches a null entry, and the first match wins on duplicates. Null comes back both when
    * nothing matches and when the matching value is null.
    */
   public static String lookupByKey(String key, String[] staticKeys, String[] staticValues) {
    int minLength = Math.min(staticKeys.length, staticValues.length);
    for (int i = 0; i < minLength; i++) {
        if (key == null ? staticKeys[i] == null : key.equals(staticKeys[i])) {
            return staticValues[i];
        }
    }
    return null;
}
}
