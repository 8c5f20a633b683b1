/*
 * Holds an insertion-ordered map that serves two uses. Keyed by class, it stores one Initializer
 * per class, and build copies them into an InitializerSet. Keyed by start version, it stores a
 * sorted map of migrations keyed by end version.
 */
package unnamed;

import android.util.Log;

import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.TreeMap;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.KClass;

public final class InitializerRegistry {
    public final LinkedHashMap entries;

    /**
     * Mode 1 makes an access-ordered map, so reads move entries to the end. Mode 2 and every other
     * byte give the same insertion-ordered map.
     */
    public InitializerRegistry(byte b) {
        switch (b) {
            case 1:
                this.entries = new LinkedHashMap(0, 0.75f, true);
                break;
            case 2:
                this.entries = new LinkedHashMap();
                break;
            default:
                this.entries = new LinkedHashMap();
                break;
        }
    }

    public final void addInitializer(KClass kClass, Function1 function1) {
        LinkedHashMap linkedHashMap = this.entries;
        // A second initializer for the same class does not replace the first; the call reports an
        // illegal argument naming the class instead.
        if (!linkedHashMap.containsKey(kClass)) {
            linkedHashMap.put(kClass, new Initializer(kClass, function1));
            return;
        }
        CoreServiceHub.throwIllegalArgumentValue(TextBuilders.appendThree("A `initializer` with the same `clazz` has already been added: ", kClass.getQualifiedName(), "."));
    }

    public final void addMigration(v72 migration) {
        int i = migration.startVersion;
        int i2 = migration.endVersion;
        Object obj = this.entries.get(Integer.valueOf(i));
        if (obj == null) {
            obj = new TreeMap();
            this.entries.put(Integer.valueOf(i), obj);
        }
        TreeMap treeMap = (TreeMap) obj;
        // A migration with the same start and end versions replaces the stored one, after a
        // warning is logged.
        if (treeMap.containsKey(Integer.valueOf(i2))) {
            Log.w("ROOM", "Overriding migration " + treeMap.get(Integer.valueOf(i2)) + " with " + migration);
        }
        treeMap.put(Integer.valueOf(i2), migration);
    }

    public final InitializerSet build() {
        Collection collectionValues = this.entries.values();
        Initializer[] initializerArr = (Initializer[]) collectionValues.toArray(new Initializer[0]);
        return new InitializerSet((Initializer[]) Arrays.copyOf(initializerArr, initializerArr.length));
    }
}
