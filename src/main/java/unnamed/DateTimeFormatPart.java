/*
 * Formats one date or time conversion such as %tY. print sends Date, Calendar and Long arguments
 * to String.format with the part's flags, case and conversion character, and sends any other
 * argument to FormatContext.appendUnformattable. Output goes into the StringBuilder held by the
 * FormatContext.
 */
package unnamed;

import java.util.Calendar;
import java.util.Date;

public final class DateTimeFormatPart extends FormatPart {
    public final DateTimeConversion conversion;

    public DateTimeFormatPart(FormatOptions type, int fmtLength, DateTimeConversion conv) {
        super(type, fmtLength);
        this.conversion = conv;
        StringBuilder stringBuilder = new StringBuilder("%");
        type.appendFlags(stringBuilder);
        stringBuilder.append(true != type.isUpperCase() ? 't' : 'T').append(conv.conversionChar);
    }

    @Override
    public final void print(FormatContext formatter, Object arg) {
        StringBuilder out = (StringBuilder) formatter.output;
        // These three types go to String.format in FormatLocales.DEFAULT; for example an uppercase
        // part with conversion 'Y' builds "%TY".
        if ((arg instanceof Date) || (arg instanceof Calendar) || (arg instanceof Long)) {
            StringBuilder stringBuilder = new StringBuilder("%");
            ((FormatOptions) this.options).appendFlags(stringBuilder);
            stringBuilder.append(true != ((FormatOptions) this.options).isUpperCase() ? 't' : 'T').append(this.conversion.conversionChar);
            out.append(String.format(FormatLocales.DEFAULT, stringBuilder.toString(), arg));
            return;
        }
        // The unformattable message always uses lowercase %t; the capacity is the one-character
        // conversion string plus 2 for "%t".
        StringBuilder sb = new StringBuilder(String.valueOf(String.valueOf(this.conversion.conversionChar)).length() + 2);
        sb.append("%t");
        sb.append(this.conversion.conversionChar);
        FormatContext.appendUnformattable(out, arg, sb.toString());
    }
}
