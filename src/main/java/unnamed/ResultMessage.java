/*
 * A generated message with three private ints and a shared default instance that is registered
 * when the class loads. getType and getLevel turn two of the stored numbers into codes that start
 * at one.
 */
package unnamed;

public final class ResultMessage extends GeneratedMessageBase {
    private static final ResultMessage DEFAULT_INSTANCE;
    // Fields are read reflectively by the message schema
    private int zze;
    private int zzb;
    private int zzd;

    static {
        ResultMessage resultMessage = new ResultMessage();
        DEFAULT_INSTANCE = resultMessage;
        GeneratedMessageBase.registerDefaultInstance(ResultMessage.class, resultMessage);
    }

    @Override
    public final Object dynamicMethod(int i) {
        // Uses the same code mapping as ConfigMessage: 3 gives the schema, which here carries
        // converters for the type and level fields, 4 a new instance, 5 a builder, 6 and 7 the
        // default instance, and any other code null.
        switch (i - 1) {
            case 2:
                return new u05(DEFAULT_INSTANCE, "", new Object[]{"", "", ProtoFieldConverters.typeConverter, "", ProtoFieldConverters.levelConverter});
            case 3:
                return new ResultMessage();
            case 4:
                return new DefaultInstanceBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                return GeneratedMessageBase.getDefaultInstanceFor(ResultMessage.class);
            default:
                return null;
        }
    }

    public final int getType() {
        int number = this.zzd;
        // Stored values 0 to 4 map to 1 to 5. Any other value first becomes 0 and then falls back
        // to 1, so a stored 7 reads as 1, the same as a stored 0.
        switch (number) {
            case 0:
                number = 1;
                break;
            case 1:
                number = 2;
                break;
            case 2:
                number = 3;
                break;
            case 3:
                number = 4;
                break;
            case 4:
                number = 5;
                break;
            default:
                number = 0;
                break;
        }
        return number == 0 ? 1 : number;
    }

    public final int getLevel() {
        int number = this.zze;
        // Stored values 0 to 2 map to 1 to 3, and anything else, such as -1 or 5, reads as 1.
        switch (number) {
            case 0:
                number = 1;
                break;
            case 1:
                number = 2;
                break;
            case 2:
                number = 3;
                break;
            default:
                number = 0;
                break;
        }
        return number == 0 ? 1 : number;
    }
}
