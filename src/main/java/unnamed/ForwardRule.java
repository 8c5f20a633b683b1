/*
 * Defines a message type with one shared default instance, which is created and registered through
 * qz4.o when the class loads. s answers the base class's numbered requests with schema info, a new
 * instance, a builder seeded with the default, the default itself, or the result of qz4.m. getType
 * and getMode turn stored ints into values that start at 1.
 */
package unnamed;

public final class ForwardRule extends qz4 {
    private static final ForwardRule defaultInstance;
    // Field names are read reflectively by the message schema.
    private int zzb;
    private int zze;
    private int zzd;
    private int zzf;

    @Override
    public final Object s(int methodToInvoke) {
        // The request number is shifted down by one first, so request 4 reaches case 3 and returns
        // a fresh instance; any number without a case returns null.
        switch (methodToInvoke - 1) {
            case 2:
                return new u05(defaultInstance, "", new Object[]{"", "", ly4.f, "", ly4.e, "", ly4.g});
            case 3:
                return new ForwardRule();
            case 4:
                return new ProtoBuilder(defaultInstance);
            case 5:
                return defaultInstance;
            case 6:
                return qz4.m(ForwardRule.class);
            default:
                return null;
        }
    }

    /**
     * A stored 0 maps to 1, 1 to 2 and 2 to 3, and any other stored value falls back to 1.
     */
    public final int getType() {
        int type = this.zze;
        if (type == 0) {
            return 1;
        }
        switch (type) {
            case 1:
                return 2;
            case 2:
                return 3;
            default:
                return 1;
        }
    }

    public final int getMode() {
        // A zero result from ix4.e is replaced by 1, so this method never returns 0.
        int mode = ix4.e(this.zzd);
        return mode == 0 ? 1 : mode;
    }

    static {
        ForwardRule instance = new ForwardRule();
        defaultInstance = instance;
        qz4.o(ForwardRule.class, instance);
    }
}
