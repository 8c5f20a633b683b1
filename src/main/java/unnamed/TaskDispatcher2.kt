/*
 * Runs one of many unrelated actions chosen by kind on payload. Each case casts payload to the
 * type it expects and returns a value or Unit, so a kind paired with a payload of another type
 * throws ClassCastException. Any kind above 28 falls to the else branch and expects a
 * PolymorphicSerializer. The actions include opening a SQLite helper, sizing an in-memory cache,
 * pinging a frame connection, fetching input method services, toggling Compose state and reading a
 * navigation entry's SavedStateHandle.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import android.app.ActivityManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import io.github.dalbetor.relay.sender.MatrixE2eeVerification
import io.github.dalbetor.relay.ui.home.overview.resetDragOffset
import io.github.dalbetor.relay.ui.sender.forms.SenderNotifyScopeEntry
import io.github.dalbetor.relay.ui.sender.forms.notifyScopeEntryValue
import io.github.dalbetor.relay.ui.sender.forms.verificationValue
import io.github.dalbetor.relay.xp.runtime.LibXposedRuntimeBridge
import io.github.dalbetor.xposed.MethodHook
import java.io.File
import java.io.IOException
import java.util.LinkedHashMap
import java.util.Objects
import java.util.concurrent.atomic.AtomicReference
import kotlin.jvm.internal.KTypeParameterBase
import kotlinx.coroutines.CoroutineScope
import kotlinx.datetime.internal.format.parser.NumberSpanParserOperation
import kotlinx.datetime.internal.format.parser.PlainStringParserOperation
import kotlinx.serialization.PolymorphicSerializer

class TaskDispatcher2(
    val payload: Any?,
    val kind: Byte,
) : () -> Any? {

    override fun invoke(): Any? =
        when (kind.toInt()) {
            0 ->
                notifyScopeEntryValue(
                    payload as SenderNotifyScopeEntry,
                )

            // Builds a framework SQLite helper from config. The helper receives the context, the
            // path or name, the callback and the version.
            1 -> {
                val config = payload as DatabaseConfig
                val context = config.context
                val name = config.name
                // Only a named database with useNoBackupDirectory set is placed in
                // noBackupFilesDir under its absolute path. A null name or an unset flag passes
                // config.name unchanged. In both branches write-ahead logging is then set from
                // config.
                if (name != null && config.useNoBackupDirectory) {
                    val file = File(Objects.requireNonNull(context.noBackupFilesDir), name)
                    androidx.sqlite.db.framework.a(
                        context,
                        file.absolutePath,
                        PathBuilder(7),
                        config.callback,
                        config.version,
                    )
                } else {
                    androidx.sqlite.db.framework.a(
                        context,
                        config.name,
                        PathBuilder(7),
                        config.callback,
                        config.version,
                    )
                }.also { it.setWriteAheadLoggingEnabled(config.writeAheadLoggingEnabled) }
            }

            2 -> {
                val connection = payload as FrameConnection
                try {
                    // A failed ping does not propagate. It closes the connection with
                    // PROTOCOL_ERROR for both codes and passes the IOException along.
                    connection.writer.ping(2, 0, false)
                } catch (e: IOException) {
                    connection.close(ErrorCode.PROTOCOL_ERROR, ErrorCode.PROTOCOL_ERROR, e)
                }
                Unit
            }

            3 -> {
                val option = payload as ViewModelProviderHelper
                val application = option.source as Context
                // The cache starts at 20% of app memory and drops to 15% on low-RAM devices. If
                // the ActivityManager lookup throws, 20% is kept.
                var percent = 0.20
                try {
                    val service = ig0.getSystemService(application, ActivityManager::class.java)
                    val isLowRamDevice = service!!.isLowRamDevice
                    if (isLowRamDevice) {
                        percent = 0.15
                    }
                } catch (ignored: Exception) {
                }
                if (0.0 <= percent && percent <= 1.0) {
                    val cacheState = CacheState()
                    cacheState.entries = LinkedHashMap<Any, Any>()
                    // 256 applies when the service lookup throws. Apps with FLAG_LARGE_HEAP use
                    // largeMemoryClass, and all other apps use memoryClass.
                    var memoryClass = 256
                    try {
                        val service = ig0.getSystemService(application, ActivityManager::class.java)
                        memoryClass =
                            if ((application.applicationInfo.flags and ApplicationInfo.FLAG_LARGE_HEAP) != 0) {
                                service!!.largeMemoryClass
                            } else {
                                service!!.memoryClass
                            }
                    } catch (ignored: Exception) {
                    }
                    // memoryClass is in megabytes, so shl 20 turns it into bytes. For example, 256
                    // gives 268435456 bytes, and at 20% that is 53687091.2, truncated to 53687091.
                    val sizeConfig = CacheSizeConfig((percent * (memoryClass.toLong() shl 20)).toLong(), cacheState)
                    i63(sizeConfig, cacheState)
                } else {
                    CoreServiceHub.throwIllegalArgument("percent must be in the range [0.0, 1.0].")
                    null
                }
            }

            // Derives a value from the scope's coroutine context.
            4 ->
                CoroutineUtils.fromContext(
                    (
                            payload as CoroutineScope
                            ).coroutineContext,
                )

            5 -> {
                val owner = (payload as ThemeProviderLambda).target as c8
                // Throws if getSystemService returns null, because the non-null cast fails.
                owner.context.getSystemService("input_method") as InputMethodManager
            }

            6 -> {
                val holder = payload as ViewHolder
                holder.view.context.getSystemService("input_method") as InputMethodManager
            }

            7 -> {
                val database =
                    (payload as DatabaseHolder).database
                // Returns false only when compatibility mode is on and isOpenInternal is false.
                // Every other combination yields true.
                !(database.inCompatibilityMode() && !database.isOpenInternal)
            }

            8 ->
                KTypeParameterBase.a(
                    payload as KTypeParameterBase,
                )

            9 -> {
                val state = (payload as ComposeNodeFactory).nodeState
                // Marks the primary node state invalidated, and the secondary as well when it is
                // present.
                state.primary.invalidated = true
                val secondary = state.secondary
                if (secondary != null) {
                    secondary.invalidated = true
                }
                Unit
            }

            10 -> {
                val slotState = payload as ComposeSlotState
                // Cancels handle only while activeState holds false. A null handle is skipped.
                if (!(slotState.activeState.value as Boolean)) slotState.handle?.cancel()
                Unit
            }

            11 -> {
                val disposable = (payload as TaskDispatcher3).disposable
                if (disposable != null) {
                    Disposables.dispose(disposable)
                }
                Unit
            }

            // Creates a BaseInputConnection on the handler's view with fullEditor set to false.
            12 ->
                BaseInputConnection(
                    (payload as TextInputConnectionHandler).view,
                    false,
                )


            13 ->
                LibXposedRuntimeBridge.lazyValue(
                    payload as LibXposedRuntimeBridge,
                )

            14 -> {
                val store = (payload as SharedStateHolder).first.value as ManagedValuesStore
                // A disposed store is left untouched. If the store is already entered,
                // ComposeErrors.fail is called before enter. isEntered is set only after enter()
                // returns.
                if (!store.isDisposed) {
                    if (store.isEntered) {
                        ComposeErrors.fail("ManagedValuesStore tried to enter composition twice. Did you attempt to install the same store multiple times or into two compositions?")
                    }
                    store.enter()
                    store.isEntered = true
                }
                Unit
            }

            15 ->
                verificationValue(
                    payload as MatrixE2eeVerification,
                )

            16 ->
                MethodHook.unwrapHandle(
                    payload as AtomicReference<Any?>,
                )

            // Sets the color picker's config flag to false.
            17 -> {
                (payload as ColorPickerState).config.value = false
                Unit
            }

            // True for every progress state except Hidden.
            18 ->
                (payload as ProgressFlow).state.current.value !=
                        ProgressUpdate.Hidden

            19 -> {
                val entry = payload as BackStackEntry
                // The handle is read only for an entry that is added and not destroyed. Each
                // failed check raises an illegal-state error with its own message.
                if (entry.isAdded) {
                    if (entry.lifecycleRegistry.state != LifecycleState.DESTROYED) {
                        val factory = entry.savedStateStore.value as SavedStateStore
                        val extras = ComposeUtils2.getDefaultCreationExtras(entry)
                        val viewModelStore = entry.viewModelStore
                        val provider = ViewModelProviderHelper(viewModelStore, factory, extras)
                        val orCreateKotlinClass = SavedStateHandleViewModel::class
                        // qualifiedName is null for local and anonymous classes, which leads to
                        // the illegal-argument branch.
                        val qualifiedName = orCreateKotlinClass.qualifiedName
                        if (qualifiedName != null) {
                            (provider.get(orCreateKotlinClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName") as SavedStateHandleViewModel).handle
                        } else {
                            CoreServiceHub.throwIllegalArgument("Local and anonymous classes can not be ViewModels")
                            null
                        }
                    } else {
                        CoreServiceHub.throwIllegalState(
                            "You cannot access the NavBackStackEntry's SavedStateHandle after the NavBackStackEntry is destroyed.",
                        )
                        null
                    }
                } else {
                    CoreServiceHub.throwIllegalState("You cannot access the NavBackStackEntry's SavedStateHandle until it is added to the NavController's back stack (i.e., the Lifecycle of the NavBackStackEntry reaches the CREATED state).")
                    null
                }
            }

            20 -> {
                val expandable = payload as ExpandableState
                // Expanded becomes Collapsed, and any other state becomes Expanded.
                val next = if (expandable.expandedState.value as ExpandedState == ExpandedState.Expanded) ExpandedState.Collapsed else ExpandedState.Expanded
                expandable.expandedState.value = next
                Unit
            }

            // Creates a new ExpandableState that starts in the given ExpandedState.
            21 ->
                ExpandableState(
                    payload as ExpandedState,
                )

            22 -> {
                val option = payload as ViewModelProviderHelper
                // Returns the helper's scope cast to CoroutineScope.
                val application = option.scope as CoroutineScope
                application
            }

            23 ->
                (payload as SessionState).snapshot()

            24 -> NumberSpanParserOperation.c(payload as NumberSpanParserOperation)
            25 ->
                ProgressTrackerAdapter(
                    payload as ProgressTracker,
                )

            26 ->
                resetDragOffset(
                    payload as Function2<Any?, Any?, Unit>,
                )

            27 ->
                (payload as QueryBinding).let {
                    // Resolves the binding's key against its source.
                    it.source.resolve(it.key)
                }

            28 -> PlainStringParserOperation.a(payload as PlainStringParserOperation)
            else ->
                PolymorphicSerializer.a(
                    payload as PolymorphicSerializer<*>,
                )
        }
}
