/*
 * A value object holding 27 colour roles, each stored as a long, with field-by-field equality, a
 * hash over all fields and a readable string form. The constructor, equals, hashCode and toString
 * all walk the roles in the same order, from primary to onSurfaceVariant, which differs from the
 * alphabetical field declarations. A role added or removed has to be handled in all four places,
 * or equal objects could hash differently or print incompletely.
 */
package unnamed;

public final class MonetRoles {
    /**
     * Declaration order here is alphabetical and has no effect on behaviour; only the constructor
     * parameter order matters to callers.
     */
    public final long background;
    public final long error;
    public final long errorContainer;
    public final long onBackground;
    public final long onError;
    public final long onErrorContainer;
    public final long onPrimary;
    public final long onPrimaryContainer;
    public final long onPrimaryFixed;
    public final long onSecondary;
    public final long onSecondaryContainer;
    public final long onSurface;
    public final long onSurfaceVariant;
    public final long onTertiaryContainer;
    public final long outline;
    public final long outlineVariant;
    /**
     * Every role is a plain long with no range check, so any value passes unchanged through
     * construction, equality and hashing.
     */
    public final long primary;
    public final long primaryContainer;
    public final long primaryFixed;
    public final long secondary;
    public final long secondaryContainer;
    public final long surface;
    public final long surfaceContainer;
    public final long surfaceContainerHigh;
    public final long surfaceContainerHighest;
    public final long surfaceVariant;
    public final long tertiaryContainer;

    /**
     * Arguments are taken in role order, not declaration order, and all share one type, so
     * swapping two of them still compiles and silently assigns the wrong roles.
     */
    public MonetRoles(long primary, long onPrimary, long primaryFixed, long onPrimaryFixed, long error, long onError, long errorContainer, long onErrorContainer, long primaryContainer, long onPrimaryContainer, long secondary, long onSecondary, long secondaryContainer, long onSecondaryContainer, long tertiaryContainer, long onTertiaryContainer, long background, long onBackground, long surface, long onSurface, long surfaceVariant, long surfaceContainer, long surfaceContainerHigh, long surfaceContainerHighest, long outline, long outlineVariant, long onSurfaceVariant) {
        this.primary = primary;
        this.onPrimary = onPrimary;
        this.primaryFixed = primaryFixed;
        this.onPrimaryFixed = onPrimaryFixed;
        this.error = error;
        this.onError = onError;
        this.errorContainer = errorContainer;
        this.onErrorContainer = onErrorContainer;
        this.primaryContainer = primaryContainer;
        this.onPrimaryContainer = onPrimaryContainer;
        this.secondary = secondary;
        this.onSecondary = onSecondary;
        this.secondaryContainer = secondaryContainer;
        this.onSecondaryContainer = onSecondaryContainer;
        this.tertiaryContainer = tertiaryContainer;
        this.onTertiaryContainer = onTertiaryContainer;
        this.background = background;
        this.onBackground = onBackground;
        this.surface = surface;
        this.onSurface = onSurface;
        this.surfaceVariant = surfaceVariant;
        this.surfaceContainer = surfaceContainer;
        this.surfaceContainerHigh = surfaceContainerHigh;
        this.surfaceContainerHighest = surfaceContainerHighest;
        this.outline = outline;
        this.outlineVariant = outlineVariant;
        this.onSurfaceVariant = onSurfaceVariant;
    }

    /**
     * Identity returns true at once and a non-MonetRoles argument gives false. Otherwise the 27
     * longs are compared one by one, returning false at the first difference.
     */
    public boolean equals(Object p1) {
        if (this == p1) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false without a separate check.
        if (!(p1 instanceof MonetRoles)) {
            return false;
        }
        MonetRoles monetRoles = (MonetRoles) p1;
        // Comparison is on the raw long, so two values that differ in any bit are unequal even if
        // they would format to the same text.
        if (this.primary != monetRoles.primary) {
            return false;
        }
        if (this.onPrimary != monetRoles.onPrimary) {
            return false;
        }
        if (this.primaryFixed != monetRoles.primaryFixed) {
            return false;
        }
        if (this.onPrimaryFixed != monetRoles.onPrimaryFixed) {
            return false;
        }
        if (this.error != monetRoles.error) {
            return false;
        }
        if (this.onError != monetRoles.onError) {
            return false;
        }
        if (this.errorContainer != monetRoles.errorContainer) {
            return false;
        }
        if (this.onErrorContainer != monetRoles.onErrorContainer) {
            return false;
        }
        if (this.primaryContainer != monetRoles.primaryContainer) {
            return false;
        }
        if (this.onPrimaryContainer != monetRoles.onPrimaryContainer) {
            return false;
        }
        if (this.secondary != monetRoles.secondary) {
            return false;
        }
        if (this.onSecondary != monetRoles.onSecondary) {
            return false;
        }
        if (this.secondaryContainer != monetRoles.secondaryContainer) {
            return false;
        }
        if (this.onSecondaryContainer != monetRoles.onSecondaryContainer) {
            return false;
        }
        if (this.tertiaryContainer != monetRoles.tertiaryContainer) {
            return false;
        }
        if (this.onTertiaryContainer != monetRoles.onTertiaryContainer) {
            return false;
        }
        if (this.background != monetRoles.background) {
            return false;
        }
        if (this.onBackground != monetRoles.onBackground) {
            return false;
        }
        if (this.surface != monetRoles.surface) {
            return false;
        }
        if (this.onSurface != monetRoles.onSurface) {
            return false;
        }
        if (this.surfaceVariant != monetRoles.surfaceVariant) {
            return false;
        }
        if (this.surfaceContainer != monetRoles.surfaceContainer) {
            return false;
        }
        if (this.surfaceContainerHigh != monetRoles.surfaceContainerHigh) {
            return false;
        }
        if (this.surfaceContainerHighest != monetRoles.surfaceContainerHighest) {
            return false;
        }
        if (this.outline != monetRoles.outline) {
            return false;
        }
        if (this.outlineVariant != monetRoles.outlineVariant) {
            return false;
        }
        // onSurfaceVariant is checked last, the same position it holds in the constructor and in
        // the hash.
        if (this.onSurfaceVariant != monetRoles.onSurfaceVariant) {
            return false;
        }
        // Reached only when all 27 roles match exactly; nearby colours get no tolerance.
        return true;
    }

    /**
     * The hash starts from primary multiplied by 31 and folds in the next 25 roles through
     * mixHash, each with multiplier 31. It ends by adding the hash of onSurfaceVariant, so all 27
     * roles contribute in the order equals checks them.
     */
    public int hashCode() {
        // Long.hashCode XORs the upper and lower 32 bits: a value with upper half 1 and lower half
        // 2 hashes to 3, which times 31 gives 93; int overflow in later steps wraps around.
        int hash = Long.hashCode(this.primary) * 31;
        // These calls follow the same role order as equals and the constructor; a new role must be
        // added to both lists.
        hash = CoreUtils.mixHash(hash, this.onPrimary, 31);
        hash = CoreUtils.mixHash(hash, this.primaryFixed, 31);
        hash = CoreUtils.mixHash(hash, this.onPrimaryFixed, 31);
        hash = CoreUtils.mixHash(hash, this.error, 31);
        hash = CoreUtils.mixHash(hash, this.onError, 31);
        hash = CoreUtils.mixHash(hash, this.errorContainer, 31);
        hash = CoreUtils.mixHash(hash, this.onErrorContainer, 31);
        hash = CoreUtils.mixHash(hash, this.primaryContainer, 31);
        hash = CoreUtils.mixHash(hash, this.onPrimaryContainer, 31);
        hash = CoreUtils.mixHash(hash, this.secondary, 31);
        hash = CoreUtils.mixHash(hash, this.onSecondary, 31);
        hash = CoreUtils.mixHash(hash, this.secondaryContainer, 31);
        hash = CoreUtils.mixHash(hash, this.onSecondaryContainer, 31);
        hash = CoreUtils.mixHash(hash, this.tertiaryContainer, 31);
        hash = CoreUtils.mixHash(hash, this.onTertiaryContainer, 31);
        hash = CoreUtils.mixHash(hash, this.background, 31);
        hash = CoreUtils.mixHash(hash, this.onBackground, 31);
        hash = CoreUtils.mixHash(hash, this.surface, 31);
        hash = CoreUtils.mixHash(hash, this.onSurface, 31);
        hash = CoreUtils.mixHash(hash, this.surfaceVariant, 31);
        hash = CoreUtils.mixHash(hash, this.surfaceContainer, 31);
        hash = CoreUtils.mixHash(hash, this.surfaceContainerHigh, 31);
        hash = CoreUtils.mixHash(hash, this.surfaceContainerHighest, 31);
        hash = CoreUtils.mixHash(hash, this.outline, 31);
        hash = CoreUtils.mixHash(hash, this.outlineVariant, 31);
        // onSurfaceVariant is added as the final term, with no multiplier after it.
        return Long.hashCode(this.onSurfaceVariant) + hash;
    }

    /**
     * Each role is first turned into text by ColorComponents.format, and the pieces are then
     * joined as comma-separated name=value pairs inside MonetRoles( and ).
     */
    public String toString() {
        String primary = ColorComponents.format(this.primary);
        String onPrimary = ColorComponents.format(this.onPrimary);
        String primaryFixed = ColorComponents.format(this.primaryFixed);
        String onPrimaryFixed = ColorComponents.format(this.onPrimaryFixed);
        String error = ColorComponents.format(this.error);
        String onError = ColorComponents.format(this.onError);
        String errorContainer = ColorComponents.format(this.errorContainer);
        String onErrorContainer = ColorComponents.format(this.onErrorContainer);
        String primaryContainer = ColorComponents.format(this.primaryContainer);
        String onPrimaryContainer = ColorComponents.format(this.onPrimaryContainer);
        String secondary = ColorComponents.format(this.secondary);
        String onSecondary = ColorComponents.format(this.onSecondary);
        String secondaryContainer = ColorComponents.format(this.secondaryContainer);
        String onSecondaryContainer = ColorComponents.format(this.onSecondaryContainer);
        String tertiaryContainer = ColorComponents.format(this.tertiaryContainer);
        String onTertiaryContainer = ColorComponents.format(this.onTertiaryContainer);
        String background = ColorComponents.format(this.background);
        String onBackground = ColorComponents.format(this.onBackground);
        String surface = ColorComponents.format(this.surface);
        String onSurface = ColorComponents.format(this.onSurface);
        String surfaceVariant = ColorComponents.format(this.surfaceVariant);
        String surfaceContainer = ColorComponents.format(this.surfaceContainer);
        String surfaceContainerHigh = ColorComponents.format(this.surfaceContainerHigh);
        String surfaceContainerHighest = ColorComponents.format(this.surfaceContainerHighest);
        String outline = ColorComponents.format(this.outline);
        String outlineVariant = ColorComponents.format(this.outlineVariant);
        String onSurfaceVariant = ColorComponents.format(this.onSurfaceVariant);
        // The arguments alternate between value and label, and each call ends with the label for
        // the value that opens the next call, so the output reads primary=, onPrimary= and so on
        // through onSurfaceVariant= in role order.
        StringBuilder sb = Strings.startBuilder("MonetRoles(primary=", primary, ", onPrimary=", onPrimary, ", primaryFixed=");
        Strings.appendAll(sb, primaryFixed, ", onPrimaryFixed=", onPrimaryFixed, ", error=");
        Strings.appendAll(sb, error, ", onError=", onError, ", errorContainer=");
        Strings.appendAll(sb, errorContainer, ", onErrorContainer=", onErrorContainer, ", primaryContainer=");
        Strings.appendAll(sb, primaryContainer, ", onPrimaryContainer=", onPrimaryContainer, ", secondary=");
        Strings.appendAll(sb, secondary, ", onSecondary=", onSecondary, ", secondaryContainer=");
        Strings.appendAll(sb, secondaryContainer, ", onSecondaryContainer=", onSecondaryContainer, ", tertiaryContainer=");
        Strings.appendAll(sb, tertiaryContainer, ", onTertiaryContainer=", onTertiaryContainer, ", background=");
        Strings.appendAll(sb, background, ", onBackground=", onBackground, ", surface=");
        Strings.appendAll(sb, surface, ", onSurface=", onSurface, ", surfaceVariant=");
        Strings.appendAll(sb, surfaceVariant, ", surfaceContainer=", surfaceContainer, ", surfaceContainerHigh=");
        Strings.appendAll(sb, surfaceContainerHigh, ", surfaceContainerHighest=", surfaceContainerHighest, ", outline=");
        Strings.appendAll(sb, outline, ", outlineVariant=", outlineVariant, ", onSurfaceVariant=");
        // Adds the last value and the closing parenthesis and returns the finished string.
        return Strings.finishBuilder(sb, onSurfaceVariant, ")");
    }
}
