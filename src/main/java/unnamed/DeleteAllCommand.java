/*
 * Stateless command: all instances are equal, they share one hash taken from the Kotlin class, and
 * describing one adds a single entry that carries the owner's kind.
 */
package unnamed;

import kotlin.jvm.internal.Reflection;

public final class DeleteAllCommand implements Command {
    @Override
    public final boolean equals(Object obj) {
        return obj instanceof DeleteAllCommand;
    }

    @Override
    public final int hashCode() {
        return Reflection.getOrCreateKotlinClass(DeleteAllCommand.class).hashCode();
    }

    @Override
    public final String toString() {
        return "DeleteAllCommand()";
    }

    @Override
    public final void describe(DescribeSink describeSink) {
        describeSink.addEntry(0, describeSink.owner.kind(), "");
    }
}
