package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Process
import android.os.StrictMode
import android.util.Log
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.nio.MappedByteBuffer
import java.nio.channels.FileChannel
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive

object FontFileUtil {
    @JvmField
    val INSTALL_TAG = VersionedRecord("moduleinstall", 7L)
    @JvmField
    val INSTALL_TAGS: Array<VersionedRecord> = arrayOf(INSTALL_TAG)

    /**
     * Creates a new empty file in the cache directory, named after the current process and
     * thread. Returns null if failed.
     */
    @JvmStatic
    fun createTempFontFile(context: Context): File? {
        val cacheDir = context.cacheDir ?: return null
        // Process and thread ids in the prefix keep concurrent callers from competing for the same
        // names.
        val prefix = ".font" + Process.myPid() + "-" + Process.myTid() + "-"
        // Up to 100 suffixes are tried. An existing file or an IOException moves on to the next,
        // and null is returned once all are taken.
        for (i in 0..99) {
            val file = File(cacheDir, StringHelpers.concat(i, prefix))
            try {
                if (file.createNewFile()) {
                    return file
                }
            } catch (e: IOException) {
                // Continue
            }
        }
        return null
    }

    /**
     * Copy the contents of an InputStream into a temporary File.
     * @param file the temp File to copy the contents to
     * @param inputStream the InputStream to read the contents from
     * @return whether all the data was successfully copied
     */
    @JvmStatic
    fun copyStreamToFile(file: File, inputStream: InputStream): Boolean {
        // Disk writes are allowed on this thread only for the copy, and the finally block restores
        // the previous policy on every path.
        val oldPolicy = StrictMode.allowThreadDiskWrites()
        var outputStream: FileOutputStream? = null
        try {
            outputStream = FileOutputStream(file, false)
            val buffer = ByteArray(1024)
            var bytesRead: Int
            // Reads until -1, the end of stream; the input stream is left open for the caller.
            while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                outputStream.write(buffer, 0, bytesRead)
            }
            return true
        } catch (e: IOException) {
            Log.e("TypefaceCompatUtil", "Error copying resource contents to temp file: "
                    + e.message)
            return false
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close()
                } catch (e: IOException) {
                    // Ignore.
                }
            }
            StrictMode.setThreadPolicy(oldPolicy)
        }
    }

    /**
     * Attempts to create a random access memory map of a File using the given Context.
     * @param context the Context to use to resolve the Uri.
     * @param uri the Uri of the File to map.
     * @return a ByteBuffer with the File contents mapped into memory or null if failure.
     */
    @JvmStatic
    fun mapFontFile(context: Context, uri: Uri): MappedByteBuffer? {
        try {
            // use closes the descriptor and stream, but the mapping stays valid after its channel
            // closes.
            context.contentResolver.openFileDescriptor(uri, "r", null).use { fileDescriptor ->
                if (fileDescriptor == null) {
                    return null
                }
                FileInputStream(fileDescriptor.fileDescriptor).use { inputStream ->
                    val channel = inputStream.channel
                    return channel.map(
                        FileChannel.MapMode.READ_ONLY, 0, channel.size()
                    )
                }
            }
        } catch (e: IOException) {
            return null
        }
    }

    @JvmStatic
    suspend fun applyTransformations(
        painter: Painter2,
        request: Request,
        options: Options,
        target: Target
    ): Painter2 {
        val transformations = Extras.requestValue(request, Key2.transformations) as List<Transformation>
        if (transformations.isEmpty()) {
            return painter
        }

        val drawable = painter.image
        // Non-bitmap images are transformed only when the request allows conversion; otherwise the
        // painter is returned untouched.
        if (drawable !is BitmapHolder && !(Extras.requestValue(request, Key2.allowConversion) as Boolean)) {
            return painter
        }

        // Bitmaps with a supported config are used as they are; anything else is converted first.
        val input = if (drawable is BitmapHolder &&
            (drawable.bitmap.config ?: Bitmap.Config.ARGB_8888) in BitmapConfigs.supported
        ) {
            drawable.bitmap
        } else {
            BitmapConverter.convert(
                ImageConversions.asDrawable(drawable, options.context.resources),
                Extras.optionsValue(options, BitmapKeys.config) as Bitmap.Config?,
                options.size,
                options.scale,
                Extras.optionsValue(options, Key2.maxSize) as PixelSize?,
                options.precision == Precision.INEXACT
            )
        }

        var output = input
        for (i in 0 until transformations.size) {
            output = transformations[i].transform(output, options.size)
            // Cancellation is checked after each transformation, so a cancelled request stops
            // between steps.
            coroutineContext.ensureActive()
        }
        return Painter2(ImageConversions.asBitmapHolder(output), painter.flag, painter.origin)
    }

    /**
     * Returns the extent along the orientation, unpacked from the packed size: the low 32 bits
     * when vertical, the high 32 bits otherwise.
     */
    @JvmStatic
    fun sizeOf(items: ScrollableItems): Int = (if (items.orientation == Orientation.Vertical) {
        // A packed size of 0x00000064000000C8 gives 200 when vertical and 100 otherwise.
        items.packedSize() and 0xFFFFFFFFL
    } else {
        items.packedSize() shr 32
    }).toInt()
}
