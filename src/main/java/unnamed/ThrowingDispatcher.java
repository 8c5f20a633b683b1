/*
 * A singleton EventSink that rejects every accept call by throwing the exception built from the
 * key. Class loading also registers an annotation chain with Encodings: FieldMarker nested four
 * levels deep, tagged 1 to 4.
 */
package unnamed;

public final class ThrowingDispatcher implements EventSink {
    public static final ThrowingDispatcher INSTANCE = new ThrowingDispatcher();

    static {
        Class<FieldMarker> first = FieldMarker.class;
        Class<FieldMarker> second = FieldMarker.class;
        Class<FieldMarker> third = FieldMarker.class;
        // The innermost pair carries TagValue(1), and each outer wrap adds the next tag, 2, 3 and
        // then 4.
        Encodings.register(AnnotationPairs.pair(FieldMarker.class, Encodings.withTag(AnnotationPairs.pair(third,
                Encodings.withTag(AnnotationPairs.pair(second, Encodings.withTag(AnnotationPairs.pair(first,
                        new TagValue(1)), 2)), 3)), 4)));
    }

    @Override
    public final void accept(Object key, Object value) {
        throw BuilderAppendHelper.unsupported(key);
    }
}
