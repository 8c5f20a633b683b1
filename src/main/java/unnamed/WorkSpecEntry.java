/*
 * Concrete WorkSpecBase that passes an id, a work spec and a set straight to the superclass.
 */
package unnamed;

import androidx.work.impl.model.WorkSpec;

import java.util.Set;
import java.util.UUID;

public final class WorkSpecEntry extends WorkSpecBase {
    public WorkSpecEntry(UUID uuid, WorkSpec workSpec, Set set) {
        super(uuid, workSpec, set);
    }
}
