/*
 * Holds one shared class descriptor, built at class load from the Kotlin class of ReflectedModel.
 */
package unnamed;

import kotlin.jvm.internal.Reflection;

public abstract class ClassRefHolder {
    public static final ClassDescriptor reflectedClass = new ClassDescriptor(Reflection.getOrCreateKotlinClass(ReflectedModel.class));
}
