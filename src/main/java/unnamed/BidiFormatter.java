/*
 * Works out the text direction at the start and end of a string and wraps it with marks and an
 * optional embedding so it displays correctly in a left-to-right or right-to-left context.
 * getEntryDirection scans forward to the first deciding character, getExitDirection scans backward
 * to the last, and unicodeWrap combines both with DirectionHeuristics results to pick a prefix, an
 * embedding and a suffix. Directions come back as -1 for left-to-right, 1 for right-to-left and 0
 * for unknown.
 */
package unnamed;

import android.text.SpannableStringBuilder;

public final class BidiFormatter {
    public static final String rtlMark;
    public static final String ltrMark;
    public static final BidiFormatter ltrInstance;
    public static final BidiFormatter rtlInstance;

    /**
     * Direction of the surrounding text; unicodeWrap compares it with the string's own direction
     * to decide whether an embedding is added.
     */
    public final boolean isRtlContext;

    static {
        DirectionHeuristic heuristic = DirectionHeuristics.DEFAULT;
        rtlMark = "";
        ltrMark = "";
        ltrInstance = new BidiFormatter(false);
        rtlInstance = new BidiFormatter(true);
    }

    public BidiFormatter(boolean isRtlContext) {
        DirectionHeuristic heuristic = DirectionHeuristics.LTR;
        this.isRtlContext = isRtlContext;
    }

    /**
     * Switch values are Character directionality codes: 0 is left-to-right, 1 and 2 are
     * right-to-left, 9 is boundary neutral, 14 and 15 open a left-to-right embedding or override,
     * 16 and 17 open a right-to-left one, and 18 pops. Example: "abc" returns -1 at 'a', while
     * "123" never meets a strong character at level 0 and returns 0.
     */
    public static int getEntryDirection(CharSequence charSequence) {
        DirectionScanner scanner = new DirectionScanner(charSequence);
        scanner.index = 0;
        int firstNonEmptyEmbeddingLevel = 0;
        int embeddingLevelDirection = 0;
        int embeddingLevel = 0;
        while (scanner.index < scanner.length && firstNonEmptyEmbeddingLevel == 0) {
            CharSequence text = scanner.text;
            scanner.lastChar = text.charAt(scanner.index);
            byte directionality;
            // A high surrogate starts a supplementary code point, so the whole code point is read
            // and index advances by its char count.
            if (Character.isHighSurrogate(scanner.lastChar)) {
                int codePointAt = Character.codePointAt(text, scanner.index);
                scanner.index += Character.charCount(codePointAt);
                directionality = Character.getDirectionality(codePointAt);
            } else {
                scanner.index++;
                char c = scanner.lastChar;
                // Characters below 1792 are looked up in DIRECTION_CACHE; higher ones go to
                // Character.getDirectionality.
                directionality = c < 1792 ? DirectionScanner.DIRECTION_CACHE[c] : Character.getDirectionality(c);
            }
            switch (directionality) {
                case 0:
                    if (embeddingLevel == 0) {
                        return -1;
                    }
                    break;
                case 1:
                case 2:
                    if (embeddingLevel == 0) {
                        return 1;
                    }
                    break;
                case 9:
                    continue;
                case 14:
                case 15:
                    // Opening an embedding raises the level and remembers its direction; a later
                    // character inside it ends the loop with firstNonEmptyEmbeddingLevel set.
                    embeddingLevel++;
                    embeddingLevelDirection = -1;
                    continue;
                case 16:
                case 17:
                    embeddingLevel++;
                    embeddingLevelDirection = 1;
                    continue;
                case 18:
                    embeddingLevel--;
                    embeddingLevelDirection = 0;
                    continue;
                default:
                    break;
            }
            // At level 0 this stores 0, so numbers and other weak characters outside any embedding
            // are passed over and the scan goes on.
            firstNonEmptyEmbeddingLevel = embeddingLevel;
        }
        if (firstNonEmptyEmbeddingLevel == 0) {
            return 0;
        }
        // The direction of the last embedding opened is the answer; after a pop it was reset to 0,
        // so the walk back has to find the enclosing opener.
        if (embeddingLevelDirection != 0) {
            return embeddingLevelDirection;
        }
        // Walk back to find the embedding that opened the first strong character
        while (scanner.index > 0) {
            switch (scanner.previousDirection()) {
                case 14:
                case 15:
                    // Only an opener at the stopping character's level decides the result; walking
                    // in reverse, deeper openers lower the level and pops raise it.
                    if (firstNonEmptyEmbeddingLevel == embeddingLevel) {
                        return -1;
                    }
                    embeddingLevel--;
                    break;
                case 16:
                case 17:
                    if (firstNonEmptyEmbeddingLevel == embeddingLevel) {
                        return 1;
                    }
                    embeddingLevel--;
                    break;
                case 18:
                    embeddingLevel++;
                    break;
                default:
                    break;
            }
        }
        return 0;
    }

    /**
     * Mirror of getEntryDirection working from the end: returns -1 or 1 for the last strong
     * character at level 0, or the direction of the embedding around the last non-neutral
     * character inside one, else 0. Example: "abc" ends on 'c', so -1 is returned at once.
     */
    public static int getExitDirection(CharSequence charSequence) {
        DirectionScanner scanner = new DirectionScanner(charSequence);
        scanner.index = scanner.length;
        int embeddingLevel = 0;
        int lastNonEmptyEmbeddingLevel = 0;
        while (scanner.index > 0) {
            byte a = scanner.previousDirection();
            switch (a) {
                case 0:
                    if (embeddingLevel == 0) {
                        return -1;
                    }
                    if (lastNonEmptyEmbeddingLevel == 0) {
                        lastNonEmptyEmbeddingLevel = embeddingLevel;
                    }
                    break;
                case 1:
                case 2:
                    if (embeddingLevel == 0) {
                        return 1;
                    }
                    if (lastNonEmptyEmbeddingLevel == 0) {
                        lastNonEmptyEmbeddingLevel = embeddingLevel;
                    }
                    break;
                case 9:
                    break;
                case 14:
                case 15:
                    // Walking backward, an opener closes a level; if that level holds the recorded
                    // last character, the opener's direction is the answer.
                    if (lastNonEmptyEmbeddingLevel == embeddingLevel) {
                        return -1;
                    }
                    embeddingLevel--;
                    break;
                case 16:
                case 17:
                    if (lastNonEmptyEmbeddingLevel == embeddingLevel) {
                        return 1;
                    }
                    embeddingLevel--;
                    break;
                case 18:
                    embeddingLevel++;
                    break;
                default:
                    // Weak characters inside an embedding record its level without returning, as
                    // strong ones do.
                    if (lastNonEmptyEmbeddingLevel == 0) {
                        lastNonEmptyEmbeddingLevel = embeddingLevel;
                    }
                    break;
            }
        }
        return 0;
    }

    /**
     * Returns null for null input. b is the default heuristic's verdict on the whole string; b2
     * and b3 check again with the heuristic that matches b. In a left-to-right context the prefix
     * is rtlMark when the text tests right-to-left or starts right-to-left. In a right-to-left
     * context it is ltrMark when the text does not test right-to-left or starts left-to-right. The
     * suffix uses the same rule with getExitDirection.
     */
    public final SpannableStringBuilder unicodeWrap(CharSequence charSequence) {
        DirectionHeuristic heuristic = DirectionHeuristics.DEFAULT;
        if (charSequence == null) {
            return null;
        }
        boolean b = heuristic.isRtl(charSequence, charSequence.length());
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        boolean b2 = (b ? DirectionHeuristics.RTL : DirectionHeuristics.LTR).isRtl(charSequence, charSequence.length());
        String str4 = "";
        String str = ltrMark;
        String str2 = rtlMark;
        boolean z = this.isRtlContext;
        String str3;
        if (!z) {
            if (b2 || getEntryDirection(charSequence) == 1) {
                str3 = str2;
            } else {
                str3 = "";
            }
        } else if (!b2 || getEntryDirection(charSequence) == -1) {
            str3 = str;
        } else {
            str3 = "";
        }
        spannableStringBuilder.append(str3);
        // Only text whose direction differs from the context is enclosed, between an embedding
        // character chosen by b and a closing character; same-direction text is appended as is.
        if (b != z) {
            spannableStringBuilder.append(b ? (char) 8235 : (char) 8234);
            spannableStringBuilder.append(charSequence);
            spannableStringBuilder.append((char) 8236);
        } else {
            spannableStringBuilder.append(charSequence);
        }
        boolean b3 = (b ? DirectionHeuristics.RTL : DirectionHeuristics.LTR).isRtl(charSequence, charSequence.length());
        if (!z) {
            if (b3 || getExitDirection(charSequence) == 1) {
                str4 = str2;
            }
        } else if (!b3 || getExitDirection(charSequence) == -1) {
            str4 = str;
        }
        spannableStringBuilder.append(str4);
        return spannableStringBuilder;
    }
}
