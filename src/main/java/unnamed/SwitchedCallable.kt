/*
 * Runs one of many unrelated actions on a single target object, chosen by kind, and returns that
 * action's result. Each branch casts target to the type it needs, so the pair given at
 * construction must match, or the call fails with a ClassCastException. Most branches are short:
 * they read a state value, cancel a scope, close or refresh a resource, or create a small wrapper.
 * Kind 8 runs a whole bitmap decode. It reads the bounds, reads the EXIF orientation, picks a
 * power-of-two sample size and a density ratio for scaling, decodes the image and then flips or
 * rotates the result. Kind 16 works out the window size in pixels and dp from the view's context.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.ColorSpace
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.inputmethodservice.InputMethodService
import android.os.Build
import androidx.datastore.core.FileStorage
import io.github.dalbetor.relay.di.senderDispatcher
import io.github.dalbetor.relay.receiver.CodeNotificationReceiver
import io.github.dalbetor.relay.ui.record.CodeRecordViewModel
import io.github.dalbetor.relay.ui.sender.forms.SenderForwardFilterEntry
import io.github.dalbetor.relay.ui.sender.forms.forwardFilterEntryValue
import java.io.File
import java.security.cert.X509Certificate
import kotlin.math.roundToInt
import kotlin.time.AbstractLongTimeSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Kinds 0 to 28 each have their own branch, and any other value takes the final branch, which
 * treats target as a SenderForwardFilterEntry.
 */
class SwitchedCallable(
    val target: Any?,
    val kind: Byte,
) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind.toInt()) {
            0 -> {
                AbstractLongTimeSource.a(target as AbstractLongTimeSource)
            }
            1 -> {
                val z = target as Base64Alphabets

                // Copies the current configuration and context from composition locals into the
                // two state holders on the target, then returns Unit.
                val configuration = CompositionLocalReads.currentValueOf(z, AndroidLocals.localConfiguration) as android.content.res.Configuration
                z.configurationState.value = configuration
                val context = CompositionLocalReads.currentValueOf(z, AndroidLocals.localContext) as Context
                z.contextState.value = context

                Unit
            }
            2 -> {
                (target as PositionHolder).positionState.value
            }
            3 -> {
                (target as ViewCoroutineScope).coroutineScope.cancel()
                Unit
            }
            4 -> {
                Disposables.dispose(target as Owner)
                Unit
            }
            5 -> {
                (target as ValueProvider).provide()
            }
            // Does nothing and returns Unit.
            6 -> {
                Unit
            }
            7 -> {
                // Returns the target itself once the cast has confirmed its type, and kind 9 does
                // the same.
                target as Modifier3
            }
            8 -> {
                val decoder = target as BitmapDecoder

                val options = BitmapFactory.Options()
                val decodeOptions = decoder.options
                val imageSource = decoder.source

                // Both variants hold the source's lock and throw once it is closed. Variant 0
                // opens the file at path on first use and caches the buffered source. Other
                // variants return whatever is already cached.
                val bufferedSource =
                    when (imageSource.variant.toInt()) {
                        0 ->
                            synchronized(imageSource.lock) {
                                if (imageSource.isClosed) {
                                    throw IllegalStateException("closed")
                                }
                                var cached = imageSource.cachedSource as BufferedSourceImpl?
                                if (cached == null) {
                                    cached = Buffering.buffer(imageSource.fileSystem.source(imageSource.path as FilePath))
                                    imageSource.cachedSource = cached
                                }
                                cached
                            }
                        else ->
                            synchronized(imageSource.lock) {
                                if (imageSource.isClosed) {
                                    throw IllegalStateException("closed")
                                }
                                imageSource.cachedSource
                            }
                    }

                // Reads go through the wrapper, whose recorded exception is checked and rethrown
                // after each decode pass.
                val safeSource = ExceptionCatchingSource(bufferedSource)
                val source = BufferedSourceImpl(safeSource)

                // Read only the bounds from a peeked copy so the main source stays at its start.
                options.inJustDecodeBounds = true
                // The bounds pass fills outWidth, outHeight, outMimeType and outConfig without
                // allocating pixels. These values drive every later choice.
                BitmapFactory.decodeStream(SourceInputStream(BufferedSourceImpl(PeekSource(source)), 1), null, options)
                safeSource.exception?.let { throw it }

                // The same options object is used again for the full decode, so bounds-only mode
                // must be switched off first.
                options.inJustDecodeBounds = false

                val mimeType = options.outMimeType
                // The orientation tag is read only for JPEG, WebP, HEIC and HEIF data. Any other
                // type, or an unknown type, gets ExifData.NONE, meaning no flip or rotation.
                val exif =
                    if (mimeType != null &&
                        (mimeType == "image/jpeg" || mimeType == "image/webp" || mimeType == "image/heic" || mimeType == "image/heif")
                    ) {
                        // The reader works on another peeked copy, so the main source is still at
                        // byte zero for the real decode.
                        val reader = ExifReader(ExifInputStream(SourceInputStream(BufferedSourceImpl(PeekSource(source)), 1)))

                        val flipAttribute = reader.getAttribute("Orientation")
                        val flipOrientation =
                            if (flipAttribute != null) {
                                try {
                                    flipAttribute.getIntValue(reader.byteOrder)
                                } catch (e: NumberFormatException) {
                                    // A tag that cannot be parsed counts as orientation 1, meaning
                                    // no transform.
                                    1
                                }
                            } else {
                                1
                            }
                        // Orientations 2, 4, 5 and 7 are the mirrored EXIF values. For example, 7
                        // is mirrored and also needs a 90 degree turn.
                        val isFlipped = flipOrientation == 2 || flipOrientation == 7 || flipOrientation == 4 || flipOrientation == 5

                        val rotationAttribute = reader.getAttribute("Orientation")
                        val rotationOrientation =
                            if (rotationAttribute != null) {
                                try {
                                    rotationAttribute.getIntValue(reader.byteOrder)
                                } catch (e: NumberFormatException) {
                                    1
                                }
                            } else {
                                1
                            }
                        // The tag is mapped to a clockwise turn: 3 and 4 give 180, 5 and 8 give
                        // 270, 6 and 7 give 90, and every other value gives 0.
                        val degrees =
                            when (rotationOrientation) {
                                3, 4 -> 180
                                5, 8 -> 270
                                6, 7 -> 90
                                else -> 0
                            }
                        ExifData(isFlipped, degrees)
                    } else {
                        ExifData.NONE
                    }

                val rotationDegrees = exif.rotationDegrees
                val flipHorizontally = exif.isFlipped

                safeSource.exception?.let { throw it }

                options.inMutable = false

                val colorSpaceKey = DecodeExtras.colorSpace
                val colorSpace = ExtraLookup.get(decodeOptions, colorSpaceKey) as ColorSpace?
                val context = decodeOptions.context
                // The preferred color space is changed only when the decode options supply one.
                // Otherwise BitmapFactory keeps its default.
                if (colorSpace != null) {
                    options.inPreferredColorSpace = ExtraLookup.get(decodeOptions, colorSpaceKey) as ColorSpace?
                }
                options.inPremultiplied = ExtraLookup.get(decodeOptions, DecodeExtras.premultipliedAlpha) as Boolean

                var config = ExtraLookup.get(decodeOptions, DecodeExtras.bitmapConfig) as Bitmap.Config?
                if ((flipHorizontally || rotationDegrees > 0) && (config == null || config == Bitmap.Config.HARDWARE)) {
                    config = Bitmap.Config.ARGB_8888
                }
                // RGB_565 is used only when the option allows it, the config is ARGB_8888 and the
                // data is JPEG.
                if (ExtraLookup.get(decodeOptions, DecodeExtras.allowRgb565) as Boolean && config == Bitmap.Config.ARGB_8888 &&
                    options.outMimeType == "image/jpeg"
                ) {
                    config = Bitmap.Config.RGB_565
                }
                val outConfig = options.outConfig
                // If the source reports RGBA_F16, that config is kept unless a hardware bitmap was
                // asked for.
                options.inPreferredConfig =
                    if (outConfig == Bitmap.Config.RGBA_F16 && config != Bitmap.Config.HARDWARE) Bitmap.Config.RGBA_F16 else config

                val outWidth = options.outWidth
                val outHeight = options.outHeight
                // If the bounds pass failed to report a positive size, no sampling or scaling is
                // attempted and the image decodes at full size.
                if (outWidth > 0 && outHeight > 0) {
                    // Width and height swap places when the image is rotated by a quarter turn.
                    val srcWidth = if (rotationDegrees != 90 && rotationDegrees != 270) outWidth else outHeight
                    val srcHeight = if (rotationDegrees != 90 && rotationDegrees != 270) outHeight else outWidth

                    val size = decodeOptions.size
                    val scale = decodeOptions.scale
                    val maxSizeKey = SizeExtras.maxBitmapSize
                    val dstSize =
                        DecodeSizes.computeDstSize(srcWidth, srcHeight, size, scale, ExtraLookup.get(decodeOptions, maxSizeKey) as ImageSize)
                    // The destination size is packed with the width in the high 32 bits and the
                    // height in the low 32 bits.
                    val dstWidth = (dstSize shr 32).toInt()
                    val dstHeight = (dstSize and 0xffffffffL).toInt()

                    // BitmapFactory only accepts sample sizes that are powers of two.
                    val widthInSampleSize = Integer.highestOneBit(srcWidth / dstWidth)
                    val heightInSampleSize = Integer.highestOneBit(srcHeight / dstHeight)
                    val sampleSize =
                        when (scale) {
                            ImageScale.FILL -> minOf(widthInSampleSize, heightInSampleSize)
                            ImageScale.FIT -> maxOf(widthInSampleSize, heightInSampleSize)
                        }
                    // When the source is smaller than the target the quotient is 0, highestOneBit
                    // gives 0, and the sample size is raised to 1.
                    options.inSampleSize = sampleSize.coerceAtLeast(1)

                    val sample = options.inSampleSize.toDouble()
                    val sampledWidth = srcWidth / sample
                    val sampledHeight = srcHeight / sample
                    val maxSize = ExtraLookup.get(decodeOptions, maxSizeKey) as ImageSize

                    // Continuing the 4000x3000 example: FIT samples to 1000x750 and takes min(1.0,
                    // 1.333), which is exact. FILL samples to 2000x1500 and takes max(0.5, 0.667),
                    // about 0.667.
                    val widthPercent = dstWidth / sampledWidth
                    val heightPercent = dstHeight / sampledHeight
                    var multiplier =
                        when (scale) {
                            ImageScale.FILL -> maxOf(widthPercent, heightPercent)
                            ImageScale.FIT -> minOf(widthPercent, heightPercent)
                        }

                    val maxWidth = maxSize.width
                    // Caps the multiplier so that the sampled size times the multiplier stays
                    // within any maximum given in pixels.
                    if (maxWidth is PixelDimension) {
                        multiplier = multiplier.coerceAtMost(maxWidth.px / sampledWidth)
                    }
                    val maxHeight = maxSize.height
                    if (maxHeight is PixelDimension) {
                        multiplier = multiplier.coerceAtMost(maxHeight.px / sampledHeight)
                    }
                    // INEXACT precision never scales up past the sampled size.
                    if (decodeOptions.precision == DecodePrecision.INEXACT) {
                        multiplier = multiplier.coerceAtMost(1.0)
                    }

                    val isExact = multiplier == 1.0
                    options.inScaled = !isExact
                    if (!isExact) {
                        // Scaling is expressed through the ratio of the two densities.
                        if (multiplier > 1.0) {
                            // BitmapFactory scales by inTargetDensity divided by inDensity. For
                            // example, a multiplier of 2 sets inDensity to about Int.MAX_VALUE/2
                            // and inTargetDensity to Int.MAX_VALUE. Using the largest int keeps
                            // rounding error small.
                            options.inDensity = (Int.MAX_VALUE / multiplier).roundToInt()
                            options.inTargetDensity = Int.MAX_VALUE
                        } else {
                            options.inDensity = Int.MAX_VALUE
                            options.inTargetDensity = (Int.MAX_VALUE * multiplier).roundToInt()
                        }
                    }
                } else {
                    options.inSampleSize = 1
                    options.inScaled = false
                }

                // use closes the main source once the full decode returns or throws.
                var rawBitmap =
                    source.use {
                        BitmapFactory.decodeStream(SourceInputStream(it, 1), null, options)
                    }

                safeSource.exception?.let { throw it }

                if (rawBitmap == null) {
                    throw IllegalStateException(
                        "BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the image source (e.g. network, disk, or memory) as it's not encoded as a valid image format.",
                    )
                }
                // The bitmap is tagged with the display's density so the drawable reports sizes
                // for that screen.
                rawBitmap.density = context.resources.displayMetrics.densityDpi
                if (flipHorizontally || rotationDegrees > 0) {
                    // The mirror is applied first and the rotation second, both around the
                    // bitmap's centre.
                    val matrix = Matrix()
                    val cx = rawBitmap.width / 2.0f
                    val cy = rawBitmap.height / 2.0f
                    if (flipHorizontally) {
                        matrix.postScale(-1.0f, 1.0f, cx, cy)
                    }
                    if (rotationDegrees > 0) {
                        matrix.postRotate(rotationDegrees.toFloat(), cx, cy)
                    }

                    // Translate the bitmap in order to respect its new bounds.
                    val bounds = RectF(0.0f, 0.0f, rawBitmap.width.toFloat(), rawBitmap.height.toFloat())
                    // Turning a non-square image around its centre moves its bounds off the
                    // origin. A 400x200 bitmap turned 90 degrees maps to left 100, top -100, so it
                    // is shifted by (-100, 100).
                    matrix.mapRect(bounds)
                    val left = bounds.left
                    if (left != 0.0f || bounds.top != 0.0f) {
                        matrix.postTranslate(-left, -bounds.top)
                    }

                    // A quarter turn swaps the output width and height. A half turn or a plain
                    // flip keeps them.
                    val outBitmap =
                        if (rotationDegrees != 90 && rotationDegrees != 270) {
                            Bitmap.createBitmap(rawBitmap.width, rawBitmap.height, rawBitmap.config ?: Bitmap.Config.ARGB_8888)
                        } else {
                            Bitmap.createBitmap(rawBitmap.height, rawBitmap.width, rawBitmap.config ?: Bitmap.Config.ARGB_8888)
                        }
                    Canvas(outBitmap).drawBitmap(rawBitmap, matrix, ExifTransforms.paint)
                    // The untransformed bitmap is released once it has been drawn into the new
                    // one.
                    rawBitmap.recycle()
                    rawBitmap = outBitmap
                }

                val image = ImageWrapping.asImage(BitmapDrawable(context.resources, rawBitmap))
                // The result is marked as sampled whenever the decoded pixels differ from the
                // source size, whether through sampling or through density scaling.
                val isSampled = options.inSampleSize > 1 || options.inScaled
                DecodeResult(image, isSampled)
            }
            9 -> {
                target as ProvidedValue
            }
            10 -> {
                // Creates the layer holder on first use. A holder without a graphics context is
                // reset and then given the context from the node owner's Android view.
                val node = target as LayerNode
                var holder = node.layerHolder
                if (holder == null) {
                    holder = GraphicsLayerHolder()
                    node.layerHolder = holder
                }
                if (holder.graphicsContext == null) {
                    val graphicsContext = (NodeOwners.requireOwner(node) as AndroidOwnerView).graphicsContext
                    holder.reset()
                    holder.graphicsContext = graphicsContext
                }
                holder
            }
            11 -> {
                val ctx = target as DelegatableNodeHelper
                // Starts the node lambda in the node's scope and returns Unit straight away,
                // without waiting for it.
                ctx.coroutineScope.launch(block = NodeLaunchLambda(ctx, null, 1) as suspend CoroutineScope.() -> Unit)
                Unit
            }
            12 -> {
                CodeNotificationReceiver.lazyValueOf(target as CodeNotificationReceiver)
            }
            13 -> {
                CodeRecordViewModel.lazyValueOf(target as CodeRecordViewModel)
            }
            14 -> {
                // Runs the optional action when one is set. The branch returns true whether or not
                // there was an action to run.
                val action = (target as CallbackNode).onAction
                action?.invoke()
                true
            }
            15 -> {
                // Wraps the pair in a list with a single element.
                listOf(target as Pair<*, *>)
            }
            16 -> {
                val view = (target as WindowInfoSource).view
                if (PackedSizes.areEqual(0L, 0L)) {
                    val viewContext = view.context

                    // Walk the wrapper chain up to the hosting activity, input method service or application.
                    var hostContext: Context? = null
                    var current: Context? = viewContext
                    // Follows baseContext links until it finds an Activity, InputMethodService or
                    // Application. It stops at a context that is not a wrapper or at a null base
                    // context.
                    while (current is ContextWrapper) {
                        if (current is Activity || current is InputMethodService || current is Application) {
                            hostContext = current
                            break
                        }
                        if (current.baseContext == null) {
                            break
                        }
                        current = current.baseContext
                    }

                    if (hostContext != null) {
                        val provider = WindowMetricsDefaults.provider
                        val sdk = Build.VERSION.SDK_INT
                        // Uses one metrics calculator from API 34, another for API 30 to 33, and a
                        // legacy one below 30.
                        val metrics =
                            (
                                if (sdk >= 34) {
                                    Api34WindowMetrics.calculator
                                } else if (sdk >= 30) {
                                    Api30WindowMetrics.calculator
                                } else {
                                    LegacyWindowMetrics.calculator
                                }
                            ).computeMetrics(hostContext, provider.densityHelper)
                        // Width in the high 32 bits, height in the low 32 bits.
                        val sizePx = (metrics.bounds.width().toLong() shl 32) or (metrics.bounds.height().toLong() and 0xffffffffL)
                        val sizeDp = DensityFactory.fromContext(hostContext).toDpSize(SizeConversions.intSizeToSize(sizePx))
                        return WindowSizeInfo(sizePx, sizeDp)
                    }

                    // If no host context was found, the size comes from the configuration's screen
                    // size in dp, converted to pixels with the view's density.
                    val configuration = viewContext.resources.configuration
                    val density = DensityFactory.fromContext(viewContext)
                    val sizeDp = DpSizes.of(configuration.screenWidthDp, configuration.screenHeightDp)
                    val sizePx = SizeConversions.sizeToIntSize(density.toPixelSize(sizeDp))
                    return WindowSizeInfo(sizePx, sizeDp)
                }
                // When the check fails, the pixel size is zero and the dp size is converted from
                // that zero size.
                val sizeDp = DensityFactory.fromContext(view.context).toDpSize(SizeConversions.intSizeToSize(0L))
                WindowSizeInfo(0L, sizeDp)
            }
            17 -> {
                (target as CertificateChain).certificates().map { it as X509Certificate }
            }
            18 -> {
                senderDispatcher(target as Scope2)
            }
            19 -> {
                (target as ValueFactory).create()
            }
            20 -> {
                // Creates a SliderState for the orientation in the target, with an initial value
                // of 0.
                SliderState(target as Orientation, 0f)
            }
            21 -> {
                (target as ValueSupplier).get()
            }
            22 -> {
                (target as ClosableResource).close()
                Unit
            }
            23 -> {
                (target as RefreshableNode).refresh()
                Unit
            }
            24 -> {
                DrawablePainterCallback(target as DrawablePainter)
            }
            25 -> {
                val density1 = target as DraggableNode
                // Converts 400 units to pixels with the stored density. If no density is set, it
                // reports the failure through Failures.failWithSubject, and if that call returns,
                // the branch yields null.
                val density = density1.densityState.value as ScreenDensity?
                var result: Any? = null
                if (density != null) {
                    result = density.toPx(400.0f)
                } else {
                    Failures.failWithSubject(
                        density1,
                        "The density on DrawerState (",
                        ") was not set. Did you use DrawerState with the ModalNavigationDrawer or DismissibleNavigationDrawer composables?",
                    )
                }
                result
            }
            26 -> {
                (target as OffsetNode).offsetState.value
            }
            27 -> {
                // Passes the file to FileStorage.a and returns whatever it produces.
                FileStorage.a(target as File)
            }
            28 -> {
                (target as InvalidatableNode).invalidate()
                Unit
            }
            else -> {
                // This catch-all branch handles every kind outside 0 to 28 by reading the forward
                // filter entry's value.
                forwardFilterEntryValue(target as SenderForwardFilterEntry)
            }
        }
    }
}
