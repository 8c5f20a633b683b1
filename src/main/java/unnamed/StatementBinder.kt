/*
 * Companion helpers. bindArgs writes an argument array into a ValueWriter by type, several
 * wrappers chain modifier elements or graphics-layer settings onto a Modifier2, and resolveIndex
 * finds an item whose position may have moved.
 */
package unnamed

public abstract class StatementBinder {
    public companion object {
        /**
         * A null array binds nothing. Arguments are numbered from 1, so args[0] goes to index 1.
         * Float widens to double, Int, Short and Byte widen to long, and Boolean becomes 1 or 0.
         */
        @JvmStatic
        public fun bindArgs(writer: ValueWriter, args: Array<Any?>?) {
            if (args != null) {
                val numArgs: Int = args.size
                var i = 0
                while (i < numArgs) {
                    val obj = args[i]
                    val argIndex = ++i
                    if (obj == null) {
                        writer.writeTag(argIndex)
                    } else if (obj is ByteArray) {
                        writer.writeBytes(argIndex, obj as ByteArray)
                    } else if (obj is Float) {
                        writer.writeDouble(argIndex, (obj as Float).toDouble())
                    } else if (obj is Double) {
                        writer.writeDouble(argIndex, (obj as Double).toDouble())
                    } else if (obj is Long) {
                        writer.writeLong(argIndex, (obj as Long).toLong())
                    } else if (obj is Int) {
                        writer.writeLong(argIndex, (obj as Int).toLong())
                    } else if (obj is Short) {
                        writer.writeLong(argIndex, (obj as Short).toLong())
                    } else if (obj is Byte) {
                        writer.writeLong(argIndex, (obj as Byte).toLong())
                    } else if (obj is String) {
                        writer.writeString(argIndex, obj as String)
                    } else if (obj is Boolean) {
                        writer.writeLong(argIndex, (if (obj as Boolean) 1L else 0L).toLong())
                    } else {
                        // Any other type stops binding at this index; arguments already written
                        // stay written.
                        throw IllegalArgumentException("Cannot bind ${obj} at index $argIndex " + "Supported types: Null, ByteArray, Float, Double, Long, Int, Short, Byte, String")
                    }
                }
            }
        }

        /**
         * withBrush and withoutBrush make the same graphicsLayerModifier call and differ only in
         * passing the LayoutScope or null, and in the final int.
         */
        @JvmStatic
        fun withBrush(ea: Modifier2, fp: LayoutScope): Modifier2 {
            return ColorMath3.graphicsLayerModifier(ea, 0.0f, 0.0f, 0.0f, fp, true, 1042431)
        }

        @JvmStatic
        fun withoutBrush(ea: Modifier2): Modifier2 {
            return ColorMath3.graphicsLayerModifier(ea, 0.0f, 0.0f, 0.0f, null, true, 1044479)
        }

        @JvmStatic
        fun withDrawCallback(ea: Modifier2, function: Function1<Any?, Any?>): Modifier2 {
            return ea.then(DrawBehindElement(function))
        }

        @JvmStatic
        fun withLayoutCallback(ea: Modifier2, function: Function1<Any?, Any?>): Modifier2 {
            return ea.then(LayoutCallbackElement(function))
        }

        @JvmStatic
        fun withPointerCallback(ea: Modifier2, function: Function1<Any?, Any?>): Modifier2 {
            return ea.then(PointerCallbackElement(function))
        }

        /**
         * Keeps i when o is null, the list is empty or the item at i is still o. Otherwise it
         * returns the current index of o, or i if o is no longer present. Example: items [a, b,
         * c], i 0 and o c give 2.
         */
        @JvmStatic
        fun resolveIndex(i: Int, ws: ItemList, o: Any?): Int {
            if (o != null && ws.count() != 0 && (i >= ws.count() || o != ws.get(i))) {
                val e2 = ws.indexOf(o)
                if (e2 != -1) {
                    return e2
                }
            }
            return i
        }
    }
}
