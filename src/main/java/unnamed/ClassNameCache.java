/*
 * Stores the Java class name of each Kotlin class in a shared concurrent map so later lookups skip
 * reflection.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

public abstract class ClassNameCache {
    public static final ConcurrentHashMap cache = new ConcurrentHashMap();

    public static final String getClassName(KClass cls) {
        ConcurrentHashMap concurrentHashMap = cache;
        String str = (String) concurrentHashMap.get(cls);
        // Two threads missing at once may both compute the name; each stores an equal string, so
        // the later put does no harm.
        if (str == null) {
            str = JvmClassMappingKt.getJavaClass(cls).getName();
            concurrentHashMap.put(cls, str);
        }
        return str;
    }
}
