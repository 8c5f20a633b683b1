/*
 * Keeps one JSON array file per key, as chosen by fileResolver, and caps its size in both
 * directions. A load reads the resolved file and returns an empty list when it is missing, empty,
 * too large or unparsable. A store serializes the list, checks the byte count, writes and syncs a
 * temp file in the target's directory, runs prepareFileForCommit on it, then renames it over the
 * target. Read and write failures go to the logger and come back as an empty list or false.
 */
package io.github.dalbetor.smscode.runtime.common.store

import android.content.Context
import io.github.dalbetor.smscode.runtime.common.utils.JsonUtils
import java.io.File
import java.io.FileOutputStream
import java.nio.charset.StandardCharsets
import java.nio.file.AtomicMoveNotSupportedException
import java.nio.file.Files
import java.nio.file.StandardCopyOption

/**
 * Small file-per-collection store for local JSON entities.
 *
 * The store owns only the common file mechanics: bounded reads/writes, atomic replacement by
 * default, and log-and-fallback IO behavior. Callers own file naming and pre-commit file
 * preparation through small lambdas.
 */
class JsonEntityFileStore<K>(
    private val fileResolver: (Context, K) -> File,
    private val prepareFileForCommit: (File) -> Unit = {},
    // Default logger discards errors.
    private val logger: Logger = Logger { _, _ -> },
    private val maxFileBytes: Long = DEFAULT_MAX_FILE_BYTES
) {
    // Receives the message and, when one was caught, the throwable for each failed or rejected
    // read or write.
    fun interface Logger {
        fun error(message: String, throwable: Throwable?)
    }

    fun getStoreFile(context: Context, key: K): File {
        return fileResolver(context, key)
    }

    fun <T : Any> loadEntities(storeFile: File, entityClass: Class<T>): List<T> {
        // A missing file or a zero-length file counts as no entities and is not logged.
        if (!storeFile.isFile || storeFile.length() == 0L) return emptyList()
        // The size is checked before parsing, so an oversized file is never read into memory.
        if (storeFile.length() > maxFileBytes) {
            logger.error(
                "Entity store file exceeds limit: ${storeFile.name}",
                null
            )
            return emptyList()
        }

        return runCatching {
            storeFile.bufferedReader(StandardCharsets.UTF_8).use { reader ->
                JsonUtils.listFromJson(reader, entityClass)
            }
        }.getOrElse { throwable ->
            logger.error(
                "Entity store read failed: ${storeFile.name}",
                throwable
            )
            emptyList()
        }
    }

    fun <T : Any> loadEntities(context: Context, key: K, entityClass: Class<T>): List<T> {
        return loadEntities(getStoreFile(context, key), entityClass)
    }

    fun <T : Any> loadEntity(context: Context, key: K, entityClass: Class<T>): T? {
        return loadEntities(context, key, entityClass).firstOrNull()
    }

    // Returns true only once the new contents have replaced storeFile; on false, the previous file
    // is left in place.
    fun <T : Any> storeEntities(storeFile: File, entities: List<T>, entityClass: Class<T>): Boolean {
        var tmp: File? = null
        return runCatching {
            // An empty list is written as an empty JSON array, so storing nothing replaces the old
            // contents rather than skipping the write.
            val payload = if (entities.isEmpty()) {
                "[]"
            } else {
                JsonUtils.listToJson(entities, entityClass).ifBlank {
                    logger.error(
                        "Entity store serialization returned empty JSON: ${storeFile.name}",
                        null
                    )
                    // This returns false from storeEntities itself, before any temp file exists,
                    // so there is nothing to clean up.
                    return false
                }
            }
            val bytes = payload.toByteArray(StandardCharsets.UTF_8)
            // The limit applies to UTF-8 bytes, not characters; the default works out to 8 * 1024
            // * 1024 = 8388608 bytes.
            if (bytes.size > maxFileBytes) {
                logger.error(
                    "Entity store payload exceeds limit: ${storeFile.name}",
                    null
                )
                return false
            }
            val parent = storeFile.parentFile ?: throw IllegalArgumentException(
                "Entity store file has no parent: ${storeFile.name}"
            )
            if (!parent.exists() && !parent.mkdirs()) {
                throw IllegalStateException("Unable to create entity store directory")
            }

            // The temp file sits in the same directory as the target, so the final move stays
            // within one filesystem and can be a rename.
            val tmpFile = File.createTempFile(
                ".${storeFile.name}.",
                ".tmp",
                parent
            )
            tmp = tmpFile
            FileOutputStream(tmpFile).use { output ->
                output.write(bytes)
                // Syncing before the rename means the renamed file already holds all its bytes on
                // storage.
                output.fd.sync()
            }
            // If this hook throws, the catch below deletes the temp file and the target is
            // untouched.
            prepareFileForCommit(tmpFile)
            moveReplacing(tmpFile, storeFile)
            true
        }.getOrElse { throwable ->
            logger.error(
                "Entity store write failed: ${storeFile.name}",
                throwable
            )
            // tmp is only set once the temp file exists, so earlier failures skip the delete.
            tmp?.delete()
            false
        }
    }

    fun <T : Any> storeEntities(context: Context, key: K, entities: List<T>, entityClass: Class<T>): Boolean {
        return storeEntities(getStoreFile(context, key), entities, entityClass)
    }

    fun <T : Any> storeEntity(context: Context, key: K, entity: T, entityClass: Class<T>): Boolean {
        return storeEntities(context, key, listOf(entity), entityClass)
    }

    // Tries an atomic replace first, so readers see either the whole old file or the whole new
    // one.
    private fun moveReplacing(source: File, destination: File) {
        try {
            Files.move(
                source.toPath(),
                destination.toPath(),
                StandardCopyOption.ATOMIC_MOVE,
                StandardCopyOption.REPLACE_EXISTING
            )
        } catch (_: AtomicMoveNotSupportedException) {
            // Falls back to a plain replacing move when the filesystem refuses ATOMIC_MOVE.
            Files.move(
                source.toPath(),
                destination.toPath(),
                StandardCopyOption.REPLACE_EXISTING
            )
        }
    }

    private companion object {
        @Deprecated("Use a store-specific limit instead.")
        const val DEFAULT_MAX_FILE_BYTES = 8L * 1024L * 1024L
    }
}
