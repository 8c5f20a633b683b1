/*
 * Immutable value holding two ints and a float blend, compared and hashed field by field.
 */
package unnamed;

public final class DownScaleBlend {
    public final int expLo;
    public final int expHi;
    public final float blend;

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof DownScaleBlend)) {
            return false;
        } else {
            DownScaleBlend that = (DownScaleBlend) other;
            if (this.expLo != that.expLo) {
                return false;
            } else if (this.expHi != that.expHi) {
                return false;
            } else {
                // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which
                // matches Float.hashCode, so equal objects hash alike.
                return Float.compare(this.blend, that.blend) == 0;
            }
        }
    }

    @Override
    public int hashCode() {
        int expLoHash = Integer.hashCode(this.expLo);
        return HashCombiner.combine(this.expHi, expLoHash * 31, 31) + Float.hashCode(this.blend);
    }

    @Override
    public String toString() {
        return TextBuilders.newBuilderIntPairs("DownScaleBlend(expLo=", this.expLo, this.expHi, ", expHi=", ", blend=")
                .append(this.blend).append(")").toString();
    }


    /**
     * Takes blend first, unlike the field order and the toString order, so callers must not pass
     * the ints first.
     */
    public DownScaleBlend(float blend, int expLo, int expHi) {
        this.expLo = expLo;
        this.expHi = expHi;
        this.blend = blend;
    }
}
