package unnamed

import android.content.Context
import android.os.Build
import java.io.File
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow

object WorkDatabaseUtils {
    @JvmField
    var cachedEntry: CachedEntry? = null

    @JvmField
    var cachedDelegate: CachedDelegate? = null

    @JvmField
    var cachedProvider: CachedProvider? = null

    /**
     * Moves the work database and its companion files from the default database
     * directory to the no-backup directory.
     *
     * @param context The context to use.
     */
    @JvmStatic
    fun migrateWorkDatabase(context: Context) {
        val originalDatabasePath = context.getDatabasePath("androidx.work.workdb")
        // If the database file itself is missing, nothing is moved, not even companion files that
        // exist.
        if (originalDatabasePath.exists()) {
            val logger = WorkLogger.getInstance()
            logger.debug(WorkDatabaseMigration.MIGRATION_TAG, "Migrating WorkDatabase to the no-backup directory")
            val migratedDatabasePath = File(
                context.getNoBackupFilesDir(),
                "androidx.work.workdb",
            )
            // Companion files first, the database file itself last
            val sourceFileRefs = WorkDatabaseMigration.MIGRATION_SUFFIXES.associate { suffix ->
                File(PathStrings.concat(originalDatabasePath.path, suffix)) to
                        File(PathStrings.concat(migratedDatabasePath.path, suffix))
            } + (originalDatabasePath to migratedDatabasePath)
            // Map iteration follows insertion order, so the database file is renamed only after
            // its companion files.
            for ((source, destination) in sourceFileRefs) {
                if (source.exists()) {
                    // An existing destination is only warned about. It is not deleted before the
                    // rename.
                    if (destination.exists()) {
                        WorkLogger.getInstance().warn(
                            WorkDatabaseMigration.MIGRATION_TAG,
                            "Over-writing contents of $destination",
                        )
                    }
                    // renameTo signals failure by returning false, so a failed file is only logged
                    // and the loop carries on.
                    val message = if (source.renameTo(destination)) "Migrated ${source}to $destination"
                    else "Renaming $source to $destination failed"
                    WorkLogger.getInstance()
                        .debug(WorkDatabaseMigration.MIGRATION_TAG, message)
                }
            }
        }
    }

    @JvmStatic
    suspend fun ViewCoroutineScope.runWithFlowScope(
        initialKeys: FlowConfig,
        suspendFlow: FlowTarget,
        initialTabState: StateMap,
        savedStateCollection: SavedStateHandler,
        serviceAction: ServiceActionFunction,
        editorHost: EditorHost,
        lifecycleIn: MutableSharedFlow<Any?>,
        rippleSpec: SelectionState,
        rippleHost: FlowSource,
    ): Nothing {
        // Inside coroutineScope, this is the new scope, so the receiver is captured first.
        val outerScope = this
        // With return type Nothing, this call only ends by throwing, for example on cancellation.
        coroutineScope {
            flowBlock(
                lifecycleIn,
                initialKeys,
                suspendFlow,
                editorHost,
                outerScope,
                initialTabState,
                savedStateCollection,
                serviceAction,
                rippleSpec,
                rippleHost,
            )
        }
    }

    @JvmStatic
    suspend fun ViewCoroutineScope.prepareAndRunFlow(
        initialKeys: FlowConfig,
        suspendFlow: FlowTarget,
        initialTabState: StateMap,
        savedStateCollection: SavedStateHandler,
        serviceAction: ServiceActionFunction,
        lifecycleIn: MutableSharedFlow<Any?>,
        rippleSpec: SelectionState,
        rippleHost: FlowSource,
    ): Nothing {
        // UPSIDE_DOWN_CAKE is API 34. Older versions get the base EditorHost.
        val editorHost =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
                EditorHostApi34(view)
            else EditorHost(view)
        return runWithFlowScope(
            initialKeys,
            suspendFlow,
            initialTabState,
            savedStateCollection,
            serviceAction,
            editorHost,
            lifecycleIn,
            rippleSpec,
            rippleHost,
        )
    }

    /**
     * Within each of the ten three-bit groups starting at bit 0, replaces the two upper
     * bits of the group by their OR (in the lower of the two) and their AND (in the
     * upper of the two). All other bits are kept.
     *
     * @param n the bits to combine
     * @return the combined bits
     */
    @JvmStatic
    fun mixBits(n: Int): Int {
        // 0x12492492 keeps the middle bit of each group and 0x24924924 the top bit. 0xc9249249
        // keeps bit 0 of each group plus bits 30 and 31.
        val lowBits = n and 0x12492492
        val highBits = n and 0x24924924
        // highBits never has bit 31 set, so shr copies in no sign bit. For example, 0b100 becomes
        // 0b010, while 0b110 and 0b010 stay the same.
        return (n and 0xc9249249.toInt()) or ((highBits shr 1) or lowBits) or ((lowBits shl 1) and highBits)
    }
}
