/*
 * Thin File extensions forward to kotlin.io calls for appending, copying, reading lines or whole
 * text, and overwriting text.
 */
package kotlin.io

import java.io.File
import java.io.FileNotFoundException
import unnamed.MultiplexFunction

@Throws(FileNotFoundException::class)
fun File.d(text: String) = appendText(text)

/**
 * With overwrite false, an existing target makes copyTo throw instead of replacing it.
 */
@Throws(FileNotFoundException::class, FileSystemException::class)
fun File.e(target: File, overwrite: Boolean): File = copyTo(target, overwrite)

@Throws(FileNotFoundException::class)
fun File.f(action: MultiplexFunction) = forEachLine(action = action)

@Throws(FileNotFoundException::class)
fun File.g(): String = readText()

fun File.h(text: String) = writeText(text)
