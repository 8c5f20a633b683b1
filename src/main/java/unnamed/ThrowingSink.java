/*
 * Provides one shared EventSink whose accept throws the exception that BuilderAppendHelper builds
 * from the value, ignoring the context. Loading the class also registers a nested chain with
 * MapBuilder: HashCombiner.combine is applied with Subject.class six times, with MapBuilder.attach
 * and the numbers 2 through 6 in between, starting from an IntTag of 1.
 */
package unnamed;

/**
 * An {@link EventSink} implementation that always throws an exception.
 */
public final class ThrowingSink implements EventSink {

    public static final ThrowingSink INSTANCE = new ThrowingSink();

    static {
        Class<Subject> first = Subject.class;
        Class<Subject> second = Subject.class;
        Class<Subject> third = Subject.class;
        Class<Subject> fourth = Subject.class;
        Class<Subject> fifth = Subject.class;
        MapBuilder.register(HashCombiner.combine(Subject.class,
                MapBuilder.attach(HashCombiner.combine(fifth,
                MapBuilder.attach(HashCombiner.combine(fourth, MapBuilder.attach(HashCombiner.combine(third, MapBuilder.attach(HashCombiner.combine(second, MapBuilder.attach(HashCombiner.combine(first, new IntTag(1)), 2)), 3)), 4)), 5)), 6)));
    }

    @Override
    public final void accept(Object value, Object context) {
        throw BuilderAppendHelper.createException(value);
    }
}
