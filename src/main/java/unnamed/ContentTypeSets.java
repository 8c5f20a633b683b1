/*
 * Holds two single-element sets, one of MimeType.IMAGE and one of MimeType.VIDEO.
 */
package unnamed;

import java.util.Set;

import kotlin.collections.SetsKt;

public abstract class ContentTypeSets {
    public static final Set imageMimeTypes = SetsKt.setOf(MimeType.IMAGE);
    public static final Set videoMimeTypes = SetsKt.setOf(MimeType.VIDEO);
}
