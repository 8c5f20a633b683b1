/*
 * Static helpers: a composable wrapper that settles change flags and defaults before forwarding to
 * ComposeLayoutBox.renderLayout, percent-encoding and decoding of string ranges that share
 * hexDigits and isPercentEncodedAt, a reflective lookup of the platform emoji consistency set, and
 * an Android-namespace attribute check. The encode and decode helpers take a trailing int mask
 * whose set bits replace chosen arguments before any work, so a passed position is ignored when
 * its bit is set.
 */
package unnamed;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

import org.xmlpull.v1.XmlPullParser;

public abstract class CommonUtils {
    public static final char[] hexDigits = {
            '0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'
    };


    public static final void renderBlock(boolean checked, Modifier2 modifier, Alignment alignment, Direction direction, boolean enabled, Function0 onClick, float weight, boolean containerEnabled, ComposableLambda3 content, Composer composer, int changed, int defaultMask) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-1307017496);
        // Change flags: two bits per parameter, defaults tracked separately in defaultMask.
        int dirty = ((changed & 6) == 0 ? (composerImpl.changedBoolean(checked) ? 4 : 2) | changed : changed) | 0x30;
        Alignment alignmentValue = alignment;
        // Alignment is compared through the composer only when the caller left its slot unset; a
        // defaulted alignment (defaultMask bit 4) is recorded as 128, never 256.
        if ((changed & 0x180) == 0) {
            dirty |= ((defaultMask & 4) == 0 && composerImpl.changed(alignment)) ? 256 : 128;
        }
        dirty |= 0x6c00;
        if ((changed & 0x30000) == 0) {
            dirty |= composerImpl.changedInstance(onClick) ? 131072 : 65536;
        }
        dirty = ((changed & 0x6000000) == 0 ? 0x2d80000 | dirty : 0xd80000 | dirty) | 0x30000000;
        boolean containerEnabledValue = true;
        Modifier2 modifierValue;
        Direction directionValue;
        // When shouldExecute returns false the body is skipped and the caller's arguments are kept
        // as they are for the restart lambda.
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 0x12492493) != 306783378)) {
            composerImpl.startDefaults();
            int normalizedChanged;
            // With bit 1 of changed set and defaults still valid, the caller's values are reused;
            // otherwise direction, weight, modifier and enabled get defaults whatever was passed,
            // and alignment only under defaultMask bit 4.
            if ((changed & 1) != 0 && !composerImpl.getDefaultsInvalid()) {
                composerImpl.skipToGroupEnd();
                normalizedChanged = ((defaultMask & 4) != 0 ? dirty & ~0x380 : dirty) & 0xf1ffffff;
                modifierValue = modifier;
                directionValue = direction;
                containerEnabledValue = containerEnabled;
            } else {
                if ((defaultMask & 4) != 0) {
                    alignmentValue = Defaults4.defaultAlignment;
                    dirty &= ~0x380;
                }
                directionValue = Direction.Start;
                weight = Defaults4.defaultWeight;
                normalizedChanged = dirty & 0xf1ffffff;
                modifierValue = ModifierCompanion.INSTANCE;
                enabled = true;
            }

            composerImpl.endDefaults();
            // The row content is a composable lambda with a fixed key around a ClickHandler built
            // from containerEnabledValue.
            ComposableLambda3 rowContent = ComposableLambdas.composableLambda(292296901, new ClickHandler(containerEnabledValue), composerImpl);
            // Inserting rowContent second moves each later three-bit slot one place right: checked
            // keeps 0xe, rowContent gets 0x30, and the rest are shifted left three bits and
            // masked, so modifier's 0x70 becomes 0x380.
            int shifted = normalizedChanged << 3;
            ComposeLayoutBox.renderLayout(
                    checked,
                    rowContent,
                    modifierValue,
                    alignmentValue,
                    directionValue,
                    enabled,
                    onClick,
                    weight,
                    content,
                    composerImpl,
                    (normalizedChanged & 0xe)
                            | 0x30
                            | (shifted & 0x380)
                            | (shifted & 0x1c00)
                            | (shifted & 0xe000)
                            | (shifted & 0x70000)
                            | (shifted & 0x380000)
                            | (shifted & 0x1c00000)
                            | (shifted & 0xe000000)
            );
        } else {
            composerImpl.skipToGroupEnd();
            directionValue = direction;
            containerEnabledValue = containerEnabled;
            modifierValue = modifier;
        }

        // A returned scope gets a lambda holding the resolved values plus the original changed and
        // defaultMask, so recomposition can call this method again.
        ScopeUpdate scopeUpdate = composerImpl.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.updateBlock = new ScopeUpdateLambda(
                    checked,
                    modifierValue,
                    alignmentValue,
                    directionValue,
                    enabled,
                    onClick,
                    weight,
                    containerEnabledValue,
                    content,
                    changed,
                    defaultMask
            );
        }

    }

    /**
     * limit is a flag mask, not an end index: bit 1 resets defaultPos to 0, bit 2 sets pos to the
     * input length, bit 8 clears plusIsSpace, and bits 16, 32 and 64 turn the next three flags on
     * when clear.
     */
    public static String canonicalize(String input, int defaultPos, String encodeSet, int pos, int limit, boolean plusIsSpace) {
        if ((limit & 1) != 0) {
            defaultPos = 0;
        }

        if ((limit & 2) != 0) {
            pos = input.length();
        }

        if ((limit & 8) != 0) {
            plusIsSpace = false;
        }
        boolean alreadyEncoded = (limit & 16) == 0;
        boolean allowAmbiguousPlus = (limit & 32) == 0;
        boolean unsafeNonAscii = (limit & 64) == 0;
        // Mask 128 matches none of the bits canonicalizeRange tests, so all arguments pass
        // through.
        return canonicalizeRange(
                input,
                defaultPos,
                pos,
                encodeSet,
                plusIsSpace,
                alreadyEncoded,
                allowAmbiguousPlus,
                unsafeNonAscii,
                128
        );
    }

    /**
     * Returns a plain substring when no code point in [defaultPos, pos) needs escaping, so that
     * case allocates no Buffer; forDecoding bits 1, 2, 8, 16 and 64 reset the matching arguments
     * first.
     */
    public static String canonicalizeRange(String input, int defaultPos, int pos, String asInputEncoding, boolean displayCharset, boolean asciiOnly, boolean control, boolean replaceUnsafeWithEscaped, int forDecoding) {
        if ((forDecoding & 1) != 0) {
            defaultPos = 0;
        }
        if ((forDecoding & 2) != 0) {
            pos = input.length();
        }
        if ((forDecoding & 8) != 0) {
            displayCharset = false;
        }
        if ((forDecoding & 16) != 0) {
            asciiOnly = false;
        }
        if ((forDecoding & 64) != 0) {
            replaceUnsafeWithEscaped = false;
        }

        int index = defaultPos;
        while (index < pos) {
            int codePoint = input.codePointAt(index);
            // A code point stays as is only if it is 32 or above and not 127, is ASCII unless
            // replaceUnsafeWithEscaped is set, gets false from StringsKt.q, is a '%' only with
            // displayCharset and either asciiOnly off or a valid %XX at it, and is a '+' only
            // without control.
            if (codePoint >= 32 && codePoint != 127
                    && (codePoint < 128 || replaceUnsafeWithEscaped)
                    && !StringsKt.q(asInputEncoding, (char) codePoint)
                    && (codePoint != 37 || (displayCharset && (!asciiOnly || isPercentEncodedAt(index, pos, input))))
                    && (codePoint != 43 || !control)) {
                index += Character.charCount(codePoint);
                continue;
            }

            // Copy the unchanged prefix, then encode the remainder.
            Buffer out = new Buffer();
            out.writeUtf8Range(defaultPos, index, input);
            Buffer sink = null;

            for (; index < pos; index += Character.charCount(codePoint)) {
                codePoint = input.codePointAt(index);
                // With displayCharset set, tab, line feed, form feed and carriage return are
                // dropped, not escaped.
                if (!displayCharset || codePoint != 9 && codePoint != 10 && codePoint != 12 && codePoint != 13) {
                    if (codePoint == 32 && asInputEncoding == " !\"#$&'()+,/:;<=>?@[\\]^`{|}~") {
                        out.writeUtf8("+");
                    } else if (codePoint == 43 && control) {
                        // A '+' under control stays literal with displayCharset and becomes %2B
                        // otherwise.
                        out.writeUtf8(displayCharset ? "+" : "%2B");
                    } else if (codePoint >= 32 && codePoint != 127
                            && (codePoint < 128 || replaceUnsafeWithEscaped)
                            && !StringsKt.q(asInputEncoding, (char) codePoint)
                            && (codePoint != 37 || (displayCharset && (!asciiOnly || isPercentEncodedAt(index, pos, input))))) {
                        out.writeUtf8CodePoint(codePoint);
                    } else {
                        // The scratch buffer is made once and drained per code point; each UTF-8
                        // byte becomes % and two hex digits, so U+00E9 (bytes C3 A9) gives %C3%A9.
                        if (sink == null) {
                            sink = new Buffer();
                        }

                        sink.writeUtf8CodePoint(codePoint);

                        while (!sink.exhausted()) {
                            // Masking with 255 keeps both nibble indexes within 0 to 15.
                            int byte0 = sink.readByte() & 255;
                            out.writeByte(37);
                            out.writeByte(hexDigits[byte0 >> 4 & 15]);
                            out.writeByte(hexDigits[byte0 & 15]);
                        }
                    }
                }
            }

            return out.readUtf8();
        }

        return input.substring(defaultPos, pos);
    }

    /**
     * Reflection means any failure, such as the class or method not existing, gives an empty set
     * instead of an exception.
     */
    public static Set loadEmojiConsistencySet() {
        Set set;
        try {
            Object result = Class.forName("android.text.EmojiConsistency")
                    .getMethod("getEmojiConsistencySet")
                    .invoke(null);

            if (result == null) {
                return Collections.EMPTY_SET;
            }

            set = (Set) result;

            Iterator iterator = set.iterator();

            // The set is only used if every element is an int[].
            while (iterator.hasNext()) {
                if (!(iterator.next() instanceof int[])) {
                    return Collections.EMPTY_SET;
                }
            }

            return set;

        } catch (Throwable ignored) {
            return Collections.EMPTY_SET;
        }
    }


    /**
     * True when the attribute exists in the Android resource namespace, even with an empty value.
     */
    public static boolean hasAndroidAttribute(XmlPullParser parser, String attribute) {
        return parser.getAttributeValue(
                "http://schemas.android.com/apk/res/android",
                attribute
        ) != null;
    }

    public static final boolean isPercentEncodedAt(int pos, int limit, String encoded) {
        // pos + 2 must fall before the exclusive limit, so "%4" at the end is rejected while "%41"
        // with pos 0 and limit 3 passes.
        return pos + 2 < limit
                && encoded.charAt(pos) == '%'
                && HexCodec.hexDigitValue(encoded.charAt(pos + 1)) != -1
                && HexCodec.hexDigitValue(encoded.charAt(pos + 2)) != -1;
    }

    /**
     * base is a flag mask: bit 1 resets startPos to 0, bit 2 sets endPos to the string length, and
     * bit 4 clear makes '+' decode to a space.
     */
    public static String decodeComponent(String string, int startPos, int endPos, int base) {
        if ((base & 1) != 0) {
            startPos = 0;
        }
        if ((base & 2) != 0) {
            endPos = string.length();
        }

        boolean plusIsSpace = (base & 4) == 0;

        // Without any '%' or decodable '+' the range is returned as a substring; the first one
        // starts Buffer decoding from there.
        for (int colonPos = startPos; colonPos < endPos; colonPos++) {
            char c = string.charAt(colonPos);
            if (c == '%' || (c == '+' && plusIsSpace)) {
                Buffer result = new Buffer();
                result.writeUtf8Range(startPos, colonPos, string);

                int i = colonPos;
                while (i < endPos) {
                    int codePoint = string.codePointAt(i);
                    // A '%' with two hex digits before endPos becomes one raw byte, so %C3%A9
                    // reassembles to 'é' in readUtf8; any other '%' is copied unchanged.
                    if (codePoint == 37 && i + 2 < endPos) {
                        int d1 = HexCodec.hexDigitValue(string.charAt(i + 1));
                        int d2 = HexCodec.hexDigitValue(string.charAt(i + 2));
                        if (d1 != -1 && d2 != -1) {
                            result.writeByte((d1 << 4) + d2);
                            i += 2 + Character.charCount(codePoint);
                            continue;
                        }
                    } else if (codePoint == 43 && plusIsSpace) {
                        result.writeByte(32);
                        i++;
                        continue;
                    }

                    result.writeUtf8CodePoint(codePoint);
                    i += Character.charCount(codePoint);
                }

                return result.readUtf8();
            }
        }

        return string.substring(startPos, endPos);
    }
}
