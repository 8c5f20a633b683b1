/*
 * Converts styled text into clipboard data by turning each span style into an encoded annotation,
 * and also holds a composable that binds a property to observed content, a helper that halves a
 * packed offset, and a shared spacing config. toClipData reads the text and its style ranges,
 * writes each style's set attributes into a Parcel, Base64-encodes the bytes and attaches them as
 * an Annotation over the range, then wraps the result in plain-text ClipData. PropertyBinding
 * follows the composer protocol: open a group, compare the arguments, run or skip the body, close
 * the group and register a restart block.
 */
package unnamed;

import android.content.ClipData;
import android.os.Parcel;
import android.text.Annotation;
import android.text.SpannableString;
import android.util.Base64;

import java.util.List;

import kotlin.ULong;
import kotlin.collections.CollectionsKt;
import kotlin.reflect.KProperty0;

public abstract class AnnotatedTextUtils {
    /**
     * Shared spacing config, built once in the static initializer with a false flag.
     */
    public static final SpacingConfig defaultSpacing;

    /**
     * Remembers state for the given property and passes it, with the holder, modifier and handler,
     * to a PropertyContent lambda run inside ComposeBlock; n carries the caller's change bits and
     * is merged with this call's own comparisons.
     */
    public static final void PropertyBinding(final KProperty0 kProperty0, final Modifier2 modifier2, final ObserverHolder observerHolder, final ValueHandler valueHandler, final UiComposer composer, final int n) {
        final UiComposerImpl composer2 = (UiComposerImpl)composer;
        composer2.startGroup(1055276397);
        // Each argument adds one of two bit values depending on whether it differs from the last
        // composition: the property adds 4 when a new instance was passed and 2 otherwise, the
        // modifier 32 or 16, the holder 256 or 128 and the handler 2048 or 1024. The property is
        // compared by instance and the others with changed.
        final int changed = (composer2.changedInstance(kProperty0) ? 4 : 2) | n | (composer2.changed(modifier2) ? 32 : 16) | (composer2.changed(observerHolder) ? 256 : 128) | (composer2.changed(valueHandler) ? 2048 : 1024);
        // The body runs only when shouldExecute allows it for these bits; otherwise the composer
        // skips to the group end and the earlier output stays in place.
        if (composer2.shouldExecute(changed & 0x1, (changed & 0x493) != 1170)) {
            final SettingsStateCell propertyState = MutableStateFactory.rememberState(kProperty0, composer2);
            ColorMath3.ComposeBlock(ComposableLambdas.lambda(-933153643, new PropertyContent(observerHolder, modifier2, valueHandler, propertyState, (byte)0), composer2), composer2, 6);
        } else {
            composer2.skipToGroupEnd();
        }
        // endGroup returns a scope only when this group can be recomposed, and the
        // LazyLayoutSlotContent stored there holds the same five arguments so the composer can
        // call this function again later.
        final RestartScope scope = composer2.endGroup();
        if (scope != null) {
            scope.restartBlock = new LazyLayoutSlotContent(kProperty0, modifier2, observerHolder, valueHandler, n);
        }
    }

    static {
        defaultSpacing = new SpacingConfig(false);
    }

    /**
     * Returns plain-text clip data. When the style list is null or empty, the text goes in
     * unchanged; otherwise a SpannableString carries one annotation for each style range.
     */
    public static final ClipPayload toClipData(final Modifier3 annotatedString) {
        List<Object> list = annotatedString.spanStyles;
        if (list == null) {
            list = CollectionsKt.emptyList();
        }
        final List<Object> list2 = list;
        final CharSequence value = (CharSequence)annotatedString.text;
        Object value2 = value;
        if (!list2.isEmpty()) {
            final SpannableString spannableString = new SpannableString(value);
            // One codec serves all ranges, and its parcel is replaced by a fresh one for each
            // range so that each annotation holds only that range's bytes.
            final ParcelCodec codec = new ParcelCodec();
            codec.parcel = Parcel.obtain();
            List<Object> list3 = list;
            if (list == null) {
                list3 = CollectionsKt.emptyList();
            }
            // each style attribute is written with a one-byte tag, then stored as a Base64 annotation
            for (int size = list3.size(), i = 0; i < size; ++i) {
                final SpanRange range = (SpanRange)list3.get(i);
                final StyleSpec style = (StyleSpec)range.item;
                // Range bounds are narrowed to int because setSpan takes int offsets.
                final int start = (int)range.start;
                final int end = (int)range.end;
                codec.parcel.recycle();
                codec.parcel = Parcel.obtain();
                ColorSource colorSource = style.colorSource;
                final long background = style.background;
                final long letterSpacing = style.letterSpacing;
                final long fontSize = style.fontSize;
                final long color = colorSource.color();
                ColorSpace2 colorSpace = ColorConstants.defaultSpace;
                // Tag 1 and the packed color are written only when the color differs from a color
                // packed from four zero components in the default space; the background at tag 10
                // uses the same test.
                if (!ULong.equals_impl0(color, ColorMath3.pack16(0.0f, 0.0f, 0.0f, 0.0f, colorSpace))) {
                    codec.writeByte((byte)1);
                    codec.parcel.writeLong(style.colorSource.color());
                }
                // Font size, and letter spacing at tag 7, are skipped when they equal the unit
                // value packed from NaN. Otherwise their tag is written first, followed by the
                // value through writeColor.
                if (!TextUnits.isSame(fontSize, GraphicsUtils.packFloatInto(0L, Float.NaN))) {
                    codec.writeByte((byte)2);
                    codec.writeColor(fontSize);
                }
                final FontWeightSpec weight = style.fontWeight;
                if (weight != null) {
                    codec.writeByte((byte)3);
                    codec.parcel.writeInt(weight.weight);
                }
                final FontStyleSpec fontStyle = style.fontStyle;
                if (fontStyle != null) {
                    // Style value 0 maps to byte 0 and 1 maps to byte 1; any other value also
                    // becomes 0.
                    final int styleValue = fontStyle.value;
                    codec.writeByte((byte)4);
                    byte styleByte;
                    if (styleValue == 0) {
                        styleByte = 0;
                    }
                    else {
                        styleByte = styleValue == 1 ? (byte)1 : (byte)0;
                    }
                    codec.writeByte(styleByte);
                }
                final FontSynthesisSpec synthesis = style.fontSynthesis;
                byte synthesisByte = 0;
                if (synthesis != null) {
                    // Synthesis value 0 maps to byte 0, 65535 to 1, 1 to 2 and 2 to 3; any other
                    // value keeps the initial 0 of synthesisByte.
                    final int synthesisValue = synthesis.value;
                    codec.writeByte((byte)5);
                    if (synthesisValue == 0) {
                        synthesisByte = 0;
                    }
                    else if (synthesisValue == 65535) {
                        synthesisByte = (byte)1;
                    }
                    else if (synthesisValue == 1) {
                        synthesisByte = (byte)2;
                    }
                    else if (synthesisValue == 2) {
                        synthesisByte = (byte)3;
                    }
                    codec.writeByte(synthesisByte);
                }
                final String featureSettings = style.fontFeatureSettings;
                if (featureSettings != null) {
                    codec.writeByte((byte)6);
                    codec.parcel.writeString(featureSettings);
                }
                if (!TextUnits.isSame(letterSpacing, GraphicsUtils.packFloatInto(0L, Float.NaN))) {
                    codec.writeByte((byte)7);
                    codec.writeColor(letterSpacing);
                }
                final BaselineShiftSpec baselineShift = style.baselineShift;
                if (baselineShift != null) {
                    final float shift = baselineShift.multiplier;
                    codec.writeByte((byte)8);
                    codec.writeFloat(shift);
                }
                final GlyphTransform transform = style.transform;
                if (transform != null) {
                    codec.writeByte((byte)9);
                    codec.writeFloat(transform.scaleX);
                    codec.writeFloat(transform.skewX);
                }
                if (!ULong.equals_impl0(background, ColorMath3.pack16(0.0f, 0.0f, 0.0f, 0.0f, colorSpace))) {
                    codec.writeByte((byte)10);
                    codec.parcel.writeLong(background);
                }
                final DecorationSpec decoration = style.textDecoration;
                if (decoration != null) {
                    codec.writeByte((byte)11);
                    codec.parcel.writeInt(decoration.mask);
                }
                final ShadowSpec shadow = style.shadow;
                if (shadow != null) {
                    codec.writeByte((byte)12);
                    codec.parcel.writeLong(shadow.color);
                    // The shadow offset packs x in the high 32 bits and y in the low 32 bits as
                    // float bits. Each half is unpacked and written as a float, followed by the
                    // blur radius.
                    codec.writeFloat(Float.intBitsToFloat((int)(shadow.offset >> 32)));
                    codec.writeFloat(Float.intBitsToFloat((int)(shadow.offset & 0xFFFFFFFFL)));
                    codec.writeFloat(shadow.blurRadius);
                }
                // The marshalled parcel bytes are Base64-encoded with default flags and stored as
                // the annotation value from start to end. Flag 33 is the exclusive-exclusive span
                // mode, so text inserted at either edge is not covered.
                spannableString.setSpan((Object)new Annotation("androidx.compose.text.SpanStyle", Base64.encodeToString(codec.parcel.marshall(), 0)), start, end, 33);
            }
            value2 = spannableString;
        }
        return new ClipPayload(ClipData.newPlainText((CharSequence)"plain text", (CharSequence)value2));
    }

    /**
     * Halves both floats packed into a long: the high and low 32 bits are each read as a float,
     * multiplied by 0.5 and repacked, so halves holding 10f and 4f become 5f and 2f. The low half
     * is masked so that its sign bits cannot spill into the high half.
     */
    public static final long halveOffset(final long n) {
        return (long)Float.floatToRawIntBits(Float.intBitsToFloat((int)(n >> 32)) * 0.5f) << 32 | ((long)Float.floatToRawIntBits(Float.intBitsToFloat((int)(n & 0xFFFFFFFFL)) * 0.5f) & 0xFFFFFFFFL);
    }
}
