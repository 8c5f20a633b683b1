/*
 * Declares a component that requires MlKitContext and Context and is built by a fixed factory. The
 * class supplies an identifier per installation: getInstanceId returns the ID stored in the
 * com.google.mlkit.internal preferences, creating and saving a random UUID the first time.
 */
package unnamed;

import android.content.Context;

import java.util.UUID;

public final class MlSdkInstanceId {

    public static final ComponentDescriptor COMPONENT;
    public final Context context;

    static {
        ComponentBuilder builder = ComponentDescriptor.builder(MlSdkInstanceId.class);
        builder.addDependency(Dependency.required(MlKitContext.class));
        builder.addDependency(Dependency.required(Context.class));
        builder.factory = ComponentFactories.ML_SDK_INSTANCE_ID;
        COMPONENT = builder.build();
    }

    public MlSdkInstanceId(Context context) {
        this.context = context;
    }

    /**
     * Because the method is synchronized, two calls on one instance cannot both miss the stored
     * value and return different IDs. apply writes to disk asynchronously, but the in-memory
     * preferences already hold the new value.
     */
    public final synchronized String getInstanceId() {
        String stored = this.context.getSharedPreferences("com.google.mlkit.internal", 0).getString("ml_sdk_instance_id", null);
        if (stored != null) {
            return stored;
        }
        String instanceId = UUID.randomUUID().toString();
        this.context.getSharedPreferences("com.google.mlkit.internal", 0).edit().putString("ml_sdk_instance_id", instanceId).apply();
        return instanceId;
    }
}
