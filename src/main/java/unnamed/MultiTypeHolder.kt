/*
 * Implements many unrelated callback interfaces in one class, where the byte type fixed at
 * construction decides what payload holds and so which methods can be used. Most methods cast
 * payload to the one type they expect, so calling a method that does not match the payload throws
 * ClassCastException. The constructors set type and payload, and the kind-only constructor
 * allocates a fresh payload for a few kinds. Method groups cover SQL binding, latch release,
 * activity-result delivery, image memory-cache keys and lookups, pointer change tracking and
 * resuming or cancelling pending continuations. The companion holds a lazily created shared
 * instance and static values.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Region
import android.os.Bundle
import android.os.Parcel
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.google.mlkit.vision.codescanner.internal.GmsBarcodeScanningDelegateActivity
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import kotlin.jvm.functions.Function0
import kotlinx.coroutines.CancellableContinuation

open class MultiTypeHolder : ValueObserver, EventLogger, ResultCallback, SqlQuery, SpecLookup, PositionProvider,
    SuccessListener, FailureListener, CancelListener, RemoteCall {

    /**
     * Set once per instance; toString and onActivityResult branch on it.
     */
    val type: Byte
    /**
     * Mutable and untyped: each method casts it to the type its kind requires.
     */
    var payload: Any? = null

    /**
     * Only value is stored; extra plays no part in the instance.
     */
    constructor(value: Any?, extra: Any?, kind: Byte) {
        type = kind
        payload = value
    }

    /**
     * Kinds not listed here leave payload null; getInstance relies on this for kind 0.
     */
    constructor(kind: Byte) {
        type = kind
        when (type.toInt()) {
            28 -> payload = ConcurrentHashMap<Any, Any>()
            22 -> payload = CountDownLatch(1)
            14 -> payload = Region()
            12 -> payload = LongMap()
            4 -> payload = GrowableArray(arrayOfNulls<PendingRequest>(16), 0)
            // The bridge receives this holder itself, so it can call back into the overridable
            // find and command methods.
            2 -> payload = NodeProviderBridge(this)
        }
    }

    constructor(value: Any?, kind: Byte) {
        type = kind
        payload = value
    }

    /**
     * A WeakReference lets the owner be collected while this holder is still alive.
     */
    constructor(owner: LifecycleSource) {
        type = 19
        payload = WeakReference(owner)
    }

    constructor(name: String?, handler: ChainedHandler) {
        type = 13
        payload = ChainedHandler(handler, 17)
    }

    constructor(config: LayoutConfig, style: LayoutStyle, metrics: LayoutMetrics, direction: LayoutDir) {
        type = 17
        payload = CompositeState(27)
    }

    /**
     * Builds one DampedSpec per vector component, all sharing the same damping ratio and
     * stiffness; a 3-component vector yields three specs, which get(index) returns.
     */
    constructor(dampingRatio: Float, stiffness: Float, vector: AnimVector) {
        type = 18
        val count = vector.size()
        payload = Array(count) { DampedSpec(dampingRatio, stiffness, vector.valueAt(it)) }
    }

    constructor(owner: PayloadOwner, bytes: ByteArray) {
        type = 25
        payload = bytes
    }

    /**
     * SQL binding indices are 1-based, so the loop starts at 1 and slot 0 of bindingTypes is never
     * bound. Type codes 1 to 5 select long, double, string, blob and null, and any other code
     * binds nothing. A null string or blob in a slot marked 3 or 4 throws at the !! operator.
     */
    override fun writeFields(program: SqlProgram) {
        val query = payload as BoundSqlQuery
        val count = query.bindingTypes.size
        for (index in 1 until count) {
            when (query.bindingTypes[index]) {
                1 -> program.bindLong(index, query.longBindings[index])
                2 -> program.bindDouble(index, query.doubleBindings[index])
                3 -> program.bindString(index, query.stringBindings[index]!!)
                4 -> program.bindBlob(index, query.blobBindings[index]!!)
                5 -> program.bindNull(index)
            }
        }
    }

    /**
     * TextUtils.isEmpty treats null as empty. A missing appId logs an error, but only if the
     * component exists, and returns without scheduling. Otherwise the event is handed to the
     * scheduler as a DeferredTask.
     */
    override fun logEvent(appId: String?, eventName: String?, params: Bundle?) {
        val empty = TextUtils.isEmpty(appId)
        val service = payload as MeasurementService
        if (empty) {
            val component = service.component
            if (component != null) {
                val logger = component.logger
                MeasurementComponent.checkInitialized(logger)
                logger.errorLog.logWithArg(eventName, "AppId not known when logging event")
            }
            return
        }
        service.scheduler().submit(DeferredTask(this, appId, false, eventName, params, 9))
    }

    /**
     * Writes the interface token followed by the request, then transacts with code 1.
     */
    override fun accept(client: Any?, completion: Any?) {
        val serviceClient = client as ServiceClient
        val taskCompletion = completion as TaskCompletion
        val service = serviceClient.getService() as ServiceProxy
        val request = payload as ServiceRequest

        val parcel = Parcel.obtain()
        parcel.writeInterfaceToken(service.descriptor)
        ParcelCodec.writeValue(parcel, request)
        try {
            service.remote.transact(1, parcel, null, 1)
        } finally {
            // Recycling in finally returns the parcel to the pool even if transact throws; in that
            // case the task result below is never set.
            parcel.recycle()
        }
        taskCompletion.task.setResult(null)
    }

    /**
     * Packed values carry x in the upper 32 bits and y in the lower 32. Example: offset (5 shl 32)
     * or 7 with bounds left 10 and top 20 gives axis inputs 15 and 27. Only the x axis depends on
     * layout direction.
     */
    override fun alignOffset(containerSize: Long, contentSize: Long, bounds: IntBounds, direction: LayoutDir): Long {
        val offset = ((payload as Function0<*>).invoke() as PackedOffset).packed
        val x = PopupAlignment.alignAxis(
            bounds.left + (offset shr 32).toInt(),
            (contentSize shr 32).toInt(),
            (containerSize shr 32).toInt(),
            direction == LayoutDir.Ltr
        )
        val y = PopupAlignment.alignAxis(
            bounds.top + (offset and 0xFFFFFFFFL).toInt(),
            (contentSize and 0xFFFFFFFFL).toInt(),
            (containerSize and 0xFFFFFFFFL).toInt(),
            true
        )
        // Masking y keeps a negative y from overwriting the x bits.
        return x.toLong().shl(32) or (y.toLong() and 0xFFFFFFFFL)
    }

    /**
     * signal, onComplete and onError all count down the kind-22 latch, which starts at 1, so the
     * first of them releases any waiter.
     */
    override fun signal() {
        (payload as CountDownLatch).countDown()
    }

    override fun onComplete(result: Any?) {
        (payload as CountDownLatch).countDown()
    }

    override fun onActivityResult(value: Any?) {
            // Kind 7 routes the result to a fragment registry; every other kind treats payload as
            // the barcode scanning activity.
            when (type.toInt()) {
                7 -> {
                    val result = value as ActivityResultData
                    val registry = payload as FragmentRegistry
                    // pollLast removes the most recently recorded launch, so results are matched
                    // in last-in, first-out order.
                    val pending = registry.pendingResults.pollLast() as PendingResult?
                    if (pending == null) {
                        Log.w("FragmentManager", "No Activities were started for result for $this")
                        return
                    }
                    val who = pending.who
                    val requestCode = pending.requestCode
                    val fragment = registry.fragments.findByWho(who)
                    if (fragment == null) {
                        Log.w("FragmentManager", "Activity result delivered for unknown Fragment $who")
                        return
                    }
                    // The fragment receives the request code saved at launch together with the
                    // delivered result code and data.
                    fragment.onResult(requestCode, result.resultCode, result.data)
                }

                else -> {
                    val activity = payload as GmsBarcodeScanningDelegateActivity
                    val result = value as ActivityResultData
                    val data: Intent? = result.data

                    // A barcode is parsed only when the result is OK, data is present and it
                    // carries the barcode extra.
                    if (result.resultCode == Activity.RESULT_OK && data != null && data.hasExtra("extra_barcode_result")) {
                        val barcodeAsBytes: ByteArray? = data.getByteArrayExtra("extra_barcode_result")
                        NullChecks.requireNonNull(barcodeAsBytes)
                        val creator = BarcodeParcel.CREATOR
                        NullChecks.requireNonNull(creator)
                        val parcel = Parcel.obtain()
                        parcel.unmarshall(barcodeAsBytes!!, 0, barcodeAsBytes.size)
                        // After unmarshall the read position sits at the end, so it is reset to 0
                        // before createFromParcel reads.
                        parcel.setDataPosition(0)
                        val barcode = creator.createFromParcel(parcel)
                        parcel.recycle()
                        ScanResults.deliver(ScanOutcome(CompositeAdapter(barcode, 20)), 0)
                    } else {
                        // A missing intent or missing error extra falls back to 13.
                        ScanResults.deliver(null, data?.getIntExtra("extra_error_code", 13) ?: 13)
                    }
                    // The activity finishes in both branches, after delivery.
                    activity.finish()
                }
            }
    }

    override fun verifyView(value: Any?) {
        val owner = value as LifecycleSource?
        val host = payload as DialogHost
        // Throws only when an owner is given, the host shows a dialog and it has no view yet.
        if (owner != null && host.showsDialog && host.view == null) {
            StateErrors.fail(
                host, "Fragment ",
                " did not return a View from onCreateView() or this was called before onCreateView()."
            )
        }
    }

    open fun onCreateFragment(id : Int, node : NodeInfo?, key : String?, extras : Bundle?) {}

    override fun get(index : Int) : FloatSpec {
        return (payload as Array<DampedSpec>)[index]
    }

    /**
     * Continuations are copied out first so that cancel callbacks can change the array without
     * disturbing the iteration.
     */
    fun cancelRequests(cause : CancellationException?) {
        val requests = payload as GrowableArray
        val count = requests.size
        val continuations = arrayOfNulls<CancellableContinuation<*>>(count)
        for (index in 0 until count) {
            continuations[index] = (requests.content[index] as PendingRequest).continuation
        }
        for (index in 0 until count) {
            continuations[index]!!.cancel(cause)
        }
        // After every continuation is cancelled the array must be empty; any remaining entry is
        // reported as a violated invariant.
        if (requests.size == 0) {
            return
        }
        Invariants.violated("uncancelled requests present")
    }

    override fun onError(e: Exception) {
       (payload as CountDownLatch).countDown()
    }

    /**
     * The entry is flagged removed before eviction, and its handle is released only if eviction
     * returned an entry; an unknown key does nothing.
     */
    fun markRemoved(key : String?) {
        val registry = ((payload as RegistryProvider).registry as Lazy<*>).value as StateRegistry
        val entry : RegistryEntry? = registry.entries.lookup(key) as RegistryEntry?
        if (entry != null) {
            entry.removed = true
            val removedEntry : RegistryEntry? = registry.entries.evict(key) as RegistryEntry?
            if (removedEntry != null) {
                removedEntry.handle.release()
            }
        }
    }

    open fun findFragment(id: Int) : NodeInfo? {
        return null
    }

    open fun findChildFragment(id: Int) : NodeInfo? {
        return null
    }

    /**
     * A null payload makes this a no-op; the keyboard is hidden for the view's window token.
     */
    open fun hideKeyboard() {
        val view = payload as View?
        if (view != null) {
            val manager = view.context
                .getSystemService("input_method") as InputMethodManager

            val token = view.windowToken
            manager.hideSoftInputFromWindow(token, 0)
        }
    }

    /**
     * Returns null when caching is disabled or when no keyer both accepts the data's type and
     * produces a key. The first keyer that yields a key wins.
     */
    fun computeCacheKey(request: LoadRequest, data: Any?, options: RequestOptions, listener: LoadListener): CacheKey? {
        val policy = request.cachePolicy
        val extras = request.keyExtras

        if (policy == CacheMode.DISABLED) {
            return null
        }

        val key = (payload as LoaderCore).registry.keyers.firstNotNullOfOrNull { (keyer, type) ->
            if (type.isInstance(data)) keyer.key(data, options) else null
        } ?: return null

        // When transformations are present, the target size is added to a copy of the extras, so
        // differently sized results get different keys and the request's own map stays unchanged.
        return if ((RequestExtras.read(request, ExtraKeys.transformations) as List<*>).isNotEmpty()) {
            val keyExtras = extras.toMutableMap()
            keyExtras["coil#size"] = options.size.toString()
            CacheKey(key, keyExtras)
        } else {
            CacheKey(key, extras)
        }

    }

    open fun onCommand(id: Int, action: Int, arguments: Bundle?) : Boolean {
        return false
    }

    /**
     * Returns a memory-cache hit only if reads are allowed, the bitmap config is acceptable and
     * the cached size suits the request under its precision.
     */
    fun getCachedResult(request: LoadRequest, key: CacheKey, size: TargetSize, scaleMode: ScaleMode): CachedValue? {
        val policy = request.cachePolicy
        val precision = request.precision

        if (!policy.readEnabled) {
            return null
        }

        val cache = (payload as LoaderCore).memoryCache()
        val cached: CachedValue?
        if (cache != null) {
            // Under the cache lock the strong LRU map is checked first, then the weak entry list
            // for this key, taking the first entry whose image is still reachable.
            cached = synchronized(cache.lock) {
                val strong = ((cache.strongCache.cache as LruStore).map as LinkedHashMap<Any?, Any?>)[key] as StrongEntry?
                var found: CachedValue? = if (strong != null) CachedValue(strong.image, strong.extras) else null
                if (found == null) {
                    val weak = cache.weakCache
                    val entries = (weak.entries as LinkedHashMap<Any?, Any?>)[key] as ArrayList<*>?
                    if (entries != null) {
                        val count = entries.size
                        var index = 0
                        while (true) {
                            if (index >= count) {
                                found = null
                                break
                            }
                            val entry = entries[index] as WeakEntry
                            val image = entry.imageRef.get() as CachedImage?
                            found = if (image != null) CachedValue(image, entry.extras) else null
                            if (found != null) {
                                break
                            }
                            index++
                        }
                        // Cleanup runs only after a weak list was found for the key.
                        weak.cleanUp()
                    } else {
                        found = null
                    }
                }
                // Entries whose image can no longer be reused are dropped from both caches.
                if (found != null && !found.image.isReusable()) {
                    // The lock is already held here; JVM monitors are reentrant, so this does not
                    // block.
                    synchronized(cache.lock) {
                        val lru = cache.strongCache.cache as LruStore
                        val removed = (lru.map as LinkedHashMap<Any?, Any?>).remove(key)
                        if (removed != null) {
                            // Tracked size drops by the removed entry's own size before the
                            // removal callback runs.
                            lru.currentSize = lru.size() - lru.sizeOf(key, removed)
                            lru.entryRemoved(key, removed, null)
                        }
                        (cache.weakCache.entries as LinkedHashMap<Any?, Any?>).remove(key)
                    }
                }
                found
            }
        } else {
            cached = null
        }

        if (cached == null) {
            return null
        }

        val image = cached.image
        val isBitmap = image is BitmapImage
        val bitmapImage: BitmapImage? = if (isBitmap) image as BitmapImage else null
        val configAllowed: Boolean
        // Images that are not bitmaps skip the config check; a bitmap with a null config is
        // checked as ARGB_8888.
        if (bitmapImage == null) {
            configAllowed = true
        } else {
            val config = bitmapImage.bitmap.config
            configAllowed = CompositeAdapter.isConfigAllowed(request, config ?: Bitmap.Config.ARGB_8888)
        }
        if (!configAllowed) {
            return null
        }

        // A key built with a size extra hits only when that size string equals the requested size.
        val cachedSize = key.extras["coil#size"] as String?
        if (cachedSize != null) {
            if (cachedSize != size.toString()) {
                return null
            }
            return cached
        }

        val sampled = cached.extras["coil#is_sampled"] as? Boolean

        // An unsampled image is returned as is for original-size or inexact requests.
        if (!(sampled ?: false) && (size == TargetSize.ORIGINAL || precision == SizePrecision.INEXACT)) {
            return cached
        }

        val imageWidth = image.width()
        val imageHeight = image.height()

        // The size limit read from the request applies only to bitmaps.
        val limit: TargetSize =
            if (isBitmap) RequestExtras.read(request, ExtraKeys.sizeLimit) as TargetSize else TargetSize.ORIGINAL

        val requestedWidth = size.width
        val limitWidth = limit.width
        // An undefined dimension becomes Int.MAX_VALUE, so min takes the other bound.
        val width = Math.min(
            if (requestedWidth is PixelDimension) requestedWidth.px else Int.MAX_VALUE,
            if (limitWidth is PixelDimension) limitWidth.px else Int.MAX_VALUE
        )

        val requestedHeight = size.height
        val limitHeight = limit.height
        val height = Math.min(
            if (requestedHeight is PixelDimension) requestedHeight.px else Int.MAX_VALUE,
            if (limitHeight is PixelDimension) limitHeight.px else Int.MAX_VALUE
        )

        // Example: target 100x200 with a 200x200 image gives widthScale 0.5 and scale 1.0. When
        // either target dimension is undefined, FIT is used.
        val widthScale = width.toDouble() / imageWidth
        var scale = height.toDouble() / imageHeight
        val ordinal = (if (width != Int.MAX_VALUE && height != Int.MAX_VALUE) {
            scaleMode
        } else {
            ScaleMode.FIT
        }).ordinal

        val difference: Int
        // Ordinal 0 keeps the larger ratio and ordinal 1 the smaller. Continuing the example,
        // ordinal 1 picks width, so difference is 100 and scale 0.5, while ordinal 0 picks height,
        // giving difference 0 and scale 1.0.
        if (ordinal != 0) {
            if (ordinal != 1) {
                Unreachable.raise()
                return null
            }
            if (!(widthScale < scale)) {
                difference = Math.abs(height - imageHeight)
            } else {
                difference = Math.abs(width - imageWidth)
                scale = widthScale
            }
        } else if (!(widthScale > scale)) {
            difference = Math.abs(height - imageHeight)
        } else {
            difference = Math.abs(width - imageWidth)
            scale = widthScale
        }

        // A difference of at most 1 pixel always passes. Otherwise precision ordinal 0 needs scale
        // exactly 1.0 and ordinal 1 needs scale at most 1.0, so the example's scale 0.5 passes
        // only under ordinal 1.
        if (difference > 1) {
            val precisionOrdinal = precision.ordinal
            if (precisionOrdinal != 0) {
                if (precisionOrdinal != 1) {
                    Unreachable.raise()
                    return null
                }
                if (!(scale <= 1.0)) {
                    return null
                }
            } else if (scale != 1.0) {
                return null
            }
        }
        return cached
    }

    /**
     * Copies the four edges into the Region payload.
     */
    fun setBounds(bounds: IntBounds) {
        (payload as Region).set(
            bounds.left,
            bounds.top,
            bounds.right,
            bounds.bottom
        )
    }

    override fun size2(): Int = (payload as BoundSqlQuery).bindingTypes.size

    companion object {
        @JvmField
        var instance : MultiTypeHolder? = null

        @JvmField
        val defaultOptions = ConnectionOptions(0, false, false, 0, 0)

        // Bradford chromatic adaptation matrix; toString() reports it as "Bradford".
        @JvmField
        val colorMatrix = MultiTypeHolder(floatArrayOf(
            0.8951f, -0.7502f, 0.0389f,
            0.2664f, 1.7135f, -0.0685f,
            -0.1614f, 0.0367f, 1.0296f), 1)

         /**
          * Synchronized, so concurrent first calls through this method create only one instance,
          * of kind 0 with a null payload.
          */
         @JvmStatic
         @Synchronized
         fun getInstance() : MultiTypeHolder {
             return instance ?: MultiTypeHolder(0).also { instance = it }
         }
    }

    /**
     * Level 1 maps to verbose, 2 to error, 4 to info and 5 to warning, and anything else to debug.
     * For errors and warnings the service log wins, then the local log when not remote. Example:
     * level 2, not service, not remote writes to localErrorLog.
     */
    fun recordEvent(level : Int, message : String?, args: List<*>, isService : Boolean, isRemote : Boolean) {

        val component = (payload as MeasurementHolder).component as MeasurementComponent
        val logger = component.logger
        MeasurementComponent.checkInitialized(logger)

        val writer: LogWriter = when (level - 1) {
            0 -> logger.verboseLog
            1 -> if (isService) logger.serviceErrorLog else if (!isRemote) logger.localErrorLog else logger.errorLog
            3 -> logger.infoLog
            4 -> if (isService) logger.serviceWarningLog else if (!isRemote) logger.localWarningLog else logger.warningLog
            else -> logger.debugLog
        }

        // One to three args go to the matching writer call; zero or more than three logs the
        // message alone and drops the args.
        when (args.size) {
            1 -> writer.logWithArg(args[0], message)
            2 -> writer.logWithTwoArgs(args[0], message, args[1])
            3 -> writer.logWithThreeArgs(message, args[0], args[1], args[2])
            else -> writer.logMessage(message)
        }
    }

    override fun label(): String = (payload as BoundSqlQuery).sql

    override fun toString(): String {
        // Kind 1 is the colour matrix and kind 11 wraps a registry provider; other kinds use the
        // default text.
        return when (type.toInt()) {
            1 -> "Bradford"
            11 -> "NavControllerViewModel(provider=" + (payload as RegistryProvider) + ')'
            else -> super.toString()
        }
    }

    /**
     * Outside edit mode, a view that is not a text editor reuses the window's current focus;
     * otherwise the root takes focus itself. The content view is the fallback target, and the task
     * is posted only if the target's window has focus.
     */
    open fun requestInitialFocus() {
        val root = payload as View?

        if (root != null) {
            var target: View?
            if (!root.isInEditMode && !root.onCheckIsTextEditor()) {
                target = root.rootView.findFocus()
            } else {
                root.requestFocus()
                target = root
            }

            if (target == null) {
                target = root.rootView.findViewById(android.R.id.content)
            }

            if (target != null && target.hasWindowFocus()) {
                target.post(ViewTask(target, 14))
            }
        }
    }

    /**
     * payload maps pointer ids to the last record of pointers that are still down.
     */
    fun buildSnapshot(batch: CompositeState, mapper: PositionMapper): PointerSnapshot {

        val previous = payload as LongMap

        val changes = LongMap((batch.items as ArrayList<*>).size)
        val inputs = batch.items as ArrayList<*>
        val count = inputs.size
        for (index in 0 until count) {
            val input = inputs[index] as PointerInput
            val id = input.id
            val record = previous.get(id) as PointerRecord?
            val previousUptime: Long
            val previousPosition: Long
            val previousDown: Boolean

            // A pointer with no record uses its own current uptime and position as the previous
            // values, with previousDown false.
            if (record == null) {
                previousUptime = input.uptime
                previousPosition = input.position
                previousDown = false
            } else {
                previousUptime = record.uptime
                previousDown = record.down
                // Stored screen positions are mapped through mapper, so previous and current
                // positions share one coordinate space.
                previousPosition = mapper.mapPosition(record.positionOnScreen)
            }

            changes.put(
                input.id,
                PointerChange(
                    input.id,
                    input.uptime,
                    input.position,
                    input.down,
                    input.pressure,
                    previousUptime,
                    previousPosition,
                    previousDown,
                    false,
                    input.type,
                    input.historical,
                    input.scrollDelta,
                    input.originalPosition,
                    input.activeHover,
                    input.classification
                )
            )

            val down = input.down

            // Down pointers are stored or refreshed and released ones are removed, so the next
            // press of that id starts with no history.
            if (down) {
                previous.put(id,
                    PointerRecord(
                        input.uptime,
                    input.positionOnScreen,
                    down
                )
                )
            } else {
                previous.remove(id)
            }
        }

        return PointerSnapshot(changes, batch, 23)

    }

    /**
     * Resumes every pending continuation with Unit, then clears the array.
     */
    fun resumeAll() {
        val requests = payload as GrowableArray
        for (index in 0 until requests.size) {
            (requests.content[index] as PendingRequest).continuation.resumeWith(Result.success(Unit))
        }
        requests.clear()
    }
}
