/*
 * Parses a media type string such as "text/plain; charset=utf-8" into a MimeType. The type/subtype
 * pattern must match at index 0, then parameter matches are taken back to back until the string
 * ends. Type and subtype are lowercased with Locale.ROOT, the original string is kept, and
 * parameters are gathered as alternating names and values. A string whose type can't be matched,
 * or whose leftover text no parameter match covers, ends in an illegal-argument error.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Locale;

import kotlin.text.MatchGroup;
import kotlin.text.MatchResult;
import kotlin.text.StringsKt;

public abstract class MediaTypeParser {
    public static MimeType parse(String s) {
        MatchResult typeMatch = MimeType.typeSubtypePattern.matchAt(s, 0);
        if (typeMatch != null) {
            String rawType = (String) typeMatch.getGroupValues().get(1);
            Locale locale = Locale.ROOT;
            // Locale.ROOT makes lowercasing independent of the device locale, for example avoiding
            // the Turkish dotless i.
            String type = rawType.toLowerCase(locale);
            String subtype = ((String) typeMatch.getGroupValues().get(2)).toLowerCase(locale);
            ArrayList parameters = new ArrayList<>();
            int last = typeMatch.getRange().getLast();
            int start;
            while (true) {
                // Each parameter must begin right after the previous match because matchAt is
                // anchored at start, so unmatched text is never skipped.
                start = last + 1;
                if (start >= s.length()) {
                    return new MimeType(s, type, subtype, (String[]) parameters.toArray(new String[0]));
                }

                MatchResult parameter = MimeType.parameterPattern.matchAt(s, start);
                if (parameter == null) {
                    break;
                }

                MatchGroup nameGroup = parameter.getGroups().get(1);
                String name;
                if (nameGroup != null) {
                    name = nameGroup.getValue();
                } else {
                    name = null;
                }

                // A match with no name group is consumed but adds no parameter.
                if (name == null) {
                    last = parameter.getRange().getLast();
                    continue;
                }

                MatchGroup valueGroup = parameter.getGroups().get(2);
                String value;
                if (valueGroup != null) {
                    value = valueGroup.getValue();
                } else {
                    value = null;
                }

                // When the second group is absent, the third group supplies the value; the length
                // > 2 test leaves a two-character value unchanged.
                if (value == null) {
                    MatchGroup quotedGroup = parameter.getGroups().get(3);
                    value = quotedGroup.getValue();
                } else if (StringsKt.Y(value) && StringsKt.v(value, '\'') && value.length() > 2) {
                    // Strip surrounding single quotes
                    value = value.substring(1, value.length() - 1);
                }

                // Names and values are appended in pairs, so the array passed to MimeType has even
                // length, with names at even indexes.
                parameters.add(name);
                parameters.add(value);
                last = parameter.getRange().getLast();
            }

            // start is where matching stopped, so the message shows the unparsed rest alongside
            // the full input.
            String message = "Parameter is not formatted correctly: \"" + s.substring(start) + "\" for: \"" + s + "\"";
            throw new IllegalArgumentException(message.toString());
        }

        CoreServiceHub.throwIllegalArgument(TextBuilders.concatWithChar("No subtype found for: \"", '"', s));
        return null;
    }
}
