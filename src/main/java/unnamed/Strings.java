/*
 * Static utilities: a lenient %s formatter, an offset clamp over a min/max range, a factory for an
 * alignment modifier element, and a 3x3 matrix-vector product. The members share no state and can
 * be called in any order.
 */
package unnamed;

import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class Strings {
    /**
     * Replaces each %s, in order, with the next argument and overwrites the args array in place
     * with the string forms. Arguments left over after the last placeholder are appended in square
     * brackets, and placeholders without an argument stay as a literal %s. For example, format("a
     * %s b", 1, 2) gives "a 1 b [2]".
     */
    public static String format(String template, Object... args) {
        int i = 0;
        for (int i2 = 0; i2 < args.length; i2++) {
            Object obj = args[i2];
            // A null argument becomes the text "null" without any call to toString.
            String obj2 = obj == null ? "null" : null;
            if (obj2 != null) {
                args[i2] = obj2;
            } else {
                try {
                    obj2 = obj.toString();
                } catch (Exception e) {
                    String str = String.valueOf(obj.getClass().getName());
                    String hexString = Integer.toHexString(System.identityHashCode(obj));
                    StringBuilder sb = new StringBuilder(str.length() + 1 + String.valueOf(hexString).length());
                    sb.append(str);
                    sb.append('@');
                    sb.append(hexString);
                    obj2 = sb.toString();
                    Logger.getLogger("com.google.common.base.Strings").log(Level.WARNING, obj2.length() != 0 ? "Exception during lenientFormat for ".concat(obj2) : new String("Exception during lenientFormat for "), e);
                    String valueOf = String.valueOf(e.getClass().getName());
                    StringBuilder sb2 = new StringBuilder(obj2.length() + valueOf.length() + 9);
                    sb2.append("<");
                    sb2.append(obj2);
                    sb2.append(" threw ");
                    sb2.append(valueOf);
                    sb2.append(">");
                    obj2 = sb2.toString();
                }
                args[i2] = obj2;
            }
        }
        // The initial capacity adds 16 characters per argument; the builder grows beyond that when
        // needed.
        StringBuilder sb3 = new StringBuilder(template.length() + (args.length << 4));
        int i3 = 0;
        while (i < args.length) {
            int indexOf = template.indexOf("%s", i3);
            if (indexOf == -1) {
                break;
            }
            sb3.append(template, i3, indexOf);
            sb3.append(args[i]);
            i3 = indexOf + 2;
            i++;
        }
        sb3.append(template, i3, template.length());
        if (i < args.length) {
            sb3.append(" [");
            sb3.append(args[i]);
            for (int i4 = i + 1; i4 < args.length; i4++) {
                sb3.append(", ");
                sb3.append(args[i4]);
            }
            sb3.append("]");
        }
        return sb3.toString();
    }

    /**
     * With min < max, descending returns value - min when value is at least min, otherwise value
     * itself if it is below the span max - min, otherwise 0. Ascending returns value when it is
     * below the span, otherwise value - min if value is at least min, otherwise the span. With min
     * >= max, ascending gives 0 and descending gives max - min. For example, with min 10 and max
     * 20, ascending 15 gives 5 because 15 is not below the span of 10.
     */
    public static final int clampOffset(int value, int minValue, int maxValue, boolean isAscending) {
        if (minValue < maxValue) {
            if (!isAscending) {
                if (minValue <= value) {
                    return value - minValue;
                }
            } else if (maxValue - minValue > value) {
                return value;
            }
            if (!isAscending) {
                if (maxValue - minValue > value) {
                    return value;
                }
                return 0;
            }
            if (minValue <= value) {
                return value - minValue;
            }
        } else if (isAscending) {
            return 0;
        }
        return maxValue - minValue;
    }

    /**
     * Returns a new ModifierElement on each call, typed as ea2, holding the two alignments and the
     * orientation.
     */
    public static final ea2 create(PrimaryAlign primary, SecondaryAlign second, jp2 orientation) {
        return new ModifierElement(primary, second, orientation);
    }

    /**
     * Multiplies the matrix by a column vector: result[r] is the dot product of matrix row r with
     * the vector, using only the first three entries of each. For example, the identity matrix
     * returns a copy of the vector. Shorter arrays throw ArrayIndexOutOfBoundsException.
     */
    public static double[] transformVector(double[] vector, double[][] matrix) {
        double[] result = new double[3];
        double vectorValue = vector[0];
        double[] matrixRow0 = matrix[0];
        double acc = matrixRow0[0] * vectorValue;

        vectorValue = vector[1];
        acc = matrixRow0[1] * vectorValue + acc;

        vectorValue = vector[2];
        acc = matrixRow0[2] * vectorValue + acc;
        result[0] = acc;

        double[] matrixRow1 = matrix[1];
        acc = matrixRow1[0] * vector[0];
        acc = matrixRow1[1] * vector[1] + acc;
        acc = matrixRow1[2] * vector[2] + acc;
        result[1] = acc;

        double[] matrixRow2 = matrix[2];
        acc = vector[0] * matrixRow2[0];
        acc = vector[1] * matrixRow2[1] + acc;
        acc = vector[2] * matrixRow2[2] + acc;
        result[2] = acc;
        return result;
    }
}
