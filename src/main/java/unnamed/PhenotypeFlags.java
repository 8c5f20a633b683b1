/*
 * Builds, once when the class loads, a FlagBuilder backed by a ValueProviderFlag over
 * PhenotypeConfig and ExecutorHolder. From it come a FlagFactory and a string flag with an empty
 * default, and getServerToken reads that flag.
 */
package unnamed;

public abstract class PhenotypeFlags {
    public static final FlagFactory flags;
    public static final StringFlag serverToken;
    public static volatile String cachedToken;

    static {
        PhenotypeConfig config = PhenotypeConfig.INSTANCE;
        int defaultValue = FlagDefaults.value;
        ExecutorHolder executors = ExecutorHolder.INSTANCE;
        ValueProviderFlag valueFlag = new ValueProviderFlag(config, true, executors);
        FlagBuilder builder = new FlagBuilder();
        builder.provider = valueFlag;
        flags = new FlagFactory(builder);
        serverToken = new StringFlag("__phenotype_server_token", builder, "");
        cachedToken = null;
    }

    public static String getServerToken() {
        // get returns Object, so the cast throws if the flag holds anything other than a String.
        return (String) serverToken.get();
    }
}
