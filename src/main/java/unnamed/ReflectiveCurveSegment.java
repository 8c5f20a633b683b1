/*
 * Value type for a reflective curve path segment holding two coordinate pairs, with value-based
 * equals, hashCode and toString.
 */
package unnamed;

public final class ReflectiveCurveSegment extends BitmaskOptions {
    public final float x1;
    public final float y1;
    public final float x2;
    public final float y2;

    public ReflectiveCurveSegment(float x1, float y1, float x2, float y2) {
        super(2);
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReflectiveCurveSegment)) {
            return false;
        }
        ReflectiveCurveSegment reflectiveCurveSegment = (ReflectiveCurveSegment) obj;
        // Float.compare is used instead of ==, so NaN equals NaN and 0.0 differs from -0.0, which
        // keeps equals consistent with Float.hashCode in hashCode.
        return Float.compare(this.x1, reflectiveCurveSegment.x1) == 0 && Float.compare(this.y1, reflectiveCurveSegment.y1) == 0 && Float.compare(this.x2, reflectiveCurveSegment.x2) == 0 && Float.compare(this.y2, reflectiveCurveSegment.y2) == 0;
    }

    @Override
    public final int hashCode() {
        // Combines x1, y1, x2 and y2 in that order through hashStep, passing 31 as the multiplier.
        return Float.hashCode(this.y2) + BuilderAppendHelper.hashStep(this.x2, BuilderAppendHelper.hashStep(this.y1, Float.hashCode(this.x1) * 31, 31), 31);
    }

    @Override
    public final String toString() {
        return BuilderAppendHelper.builderOf("ReflectiveCurveTo(x1=", this.x1, "", this.y1, "").append(this.x2).append("").append(this.y2).append(")")
                .toString();
    }
}
