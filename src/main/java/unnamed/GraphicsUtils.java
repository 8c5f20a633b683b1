/*
 * Drawable and bit-packing helpers. One converts a drawable into an ARGB_8888 bitmap of a
 * requested size; others pack a float's bits into a long whose high word is 1.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import kotlin.Unit;

public abstract class GraphicsUtils {
    public static final StyleSpec defaultSpec = new StyleSpec((byte) 2);

    /**
     * Each call returns a new holder that starts at Unit and uses the default policy.
     */
    public static SettingsStateCell createDefaultStyle() {
        Unit unit = Unit.INSTANCE;
        ValuePolicy policy = ValuePolicy.defaultPolicy;
        return new MutableValueHolder(unit, policy);
    }

    public static final Bitmap toBitmap(Drawable drawable2, int i, int i2) {
        Bitmap.Config config = Bitmap.Config.ARGB_8888;
        // A bitmap drawable already in ARGB_8888 reuses its bitmap. That bitmap is returned as is
        // when the size matches, or through a filtered scale when it does not, so in the first
        // case the caller shares the drawable's bitmap.
        if (drawable2 instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable2;
            if (bitmapDrawable.getBitmap() == null) {
                // A missing bitmap goes to throwIllegalArgument; the null return is reached only
                // if that call returns.
                CoreServiceHub.throwIllegalArgument("bitmap is null");
                return null;
            } else if (config == null || bitmapDrawable.getBitmap().getConfig() == config) {
                if (i != bitmapDrawable.getBitmap().getWidth() || i2 != bitmapDrawable.getBitmap().getHeight()) {
                    Bitmap createScaledBitmap = Bitmap.createScaledBitmap(bitmapDrawable.getBitmap(), i, i2, true);
                    return createScaledBitmap;
                }
                Bitmap bitmap = bitmapDrawable.getBitmap();
                return bitmap;
            }
        }
        // Any other drawable is drawn into a new bitmap. Its bounds are saved first and restored
        // afterwards because setBounds changes the drawable itself.
        Rect bounds = drawable2.getBounds();
        int left = bounds.left;
        int top = bounds.top;
        int right = bounds.right;
        int bottom = bounds.bottom;
        Bitmap createBitmap = Bitmap.createBitmap(i, i2, config);
        drawable2.setBounds(0, 0, i, i2);
        drawable2.draw(new Canvas(createBitmap));
        drawable2.setBounds(left, top, right, bottom);
        return createBitmap;
    }

    public static final long toPackedFloat(double d) {
        // 4294967296L is 1L << 32, so the high word is 1 and the low word holds the float bits;
        // for example, 2.0 gives 0x1_4000_0000.
        return packFloatInto(4294967296L, (float) d);
    }

    // Stores the float's raw bits in the low 32 bits of the given value.
    public static final long packFloatInto(long initialValue, float computeInput) {
        // The OR means initialValue's low 32 bits must be zero, or they mix with the float bits.
        return (Float.floatToRawIntBits(computeInput) & 4294967295L) | initialValue;
    }

    /**
     * The int becomes a float first, so values above 2^24 can lose precision; for example,
     * 16777217 packs as 16777216f.
     */
    public static final long toPackedInt(int i) {
        return packFloatInto(4294967296L, (float) i);
    }
}
