/*
 * Maps a mapping scope to a single result object.
 */
package unnamed;

public interface ValueMapper {
    public Object map(MappingScope scope);
}
