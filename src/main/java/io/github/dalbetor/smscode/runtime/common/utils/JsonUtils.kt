/*
 * Wraps one shared Json instance so every overload encodes and decodes with the same settings. A
 * serializer comes from one of three places: an explicit KSerializer, a reified type parameter, or
 * a Java Class resolved at runtime. Reader overloads read the whole stream into a String and then
 * decode it like string input. Appendable overloads build the complete String first and append it
 * in one call. Null input gives null for single values and an empty list for lists, but overloads
 * differ on empty text.
 */
package io.github.dalbetor.smscode.runtime.common.utils

import io.github.dalbetor.smscode.runtime.common.serialization.JsonConfig
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import java.io.IOException
import java.io.Reader
import kotlin.io.readText

object JsonUtils {

    /**
     * Taken from JsonConfig; every method below uses this instance, so a change to its settings
     * affects all of them.
     */
    val json: Json = JsonConfig.json

    // === 通用方法 ===
    @JvmStatic
    fun <T : Any> toJson(value: T, serializer: KSerializer<T>): String {
        return json.encodeToString(serializer, value)
    }

    @JvmStatic
    @Throws(IOException::class)
    fun <T : Any> toJson(value: T, serializer: KSerializer<T>, writer: Appendable) {
        writer.append(toJson(value, serializer))
    }

    @JvmStatic
    fun <T> fromJson(jsonString: String?, serializer: KSerializer<T>): T? {
        // Null or empty text returns null without calling the decoder; malformed text still throws
        // from decodeFromString.
        if (jsonString.isNullOrEmpty()) return null
        return json.decodeFromString(serializer, jsonString)
    }

    // === 写入流 ===
    @JvmStatic
    inline fun <reified T> toJson(value: T): String {
    return json.encodeToString(serializer<T>(), value)
    }

    @JvmStatic
    @Throws(IOException::class)
    inline fun <reified T> toJson(value: T, writer: Appendable) {
        writer.append(toJson(value))
    }

    @JvmStatic
    fun <T> fromJson(reader: Reader?, serializer: KSerializer<T>): T? {
        if (reader == null) return null
        // readText consumes the reader to its end and leaves closing it to the caller; empty
        // content then returns null through the string overload.
        val str = reader.readText()
        return fromJson(str, serializer)
    }

    // === List<T> 序列化 / 反序列化 ===
    @JvmStatic
    fun <T> listToJson(entityList: List<T>, serializer: KSerializer<T>): String {
        return json.encodeToString(ListSerializer(serializer), entityList)
    }

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T : Any> listToJson(list: List<T>, entityClass: Class<T>): String {
    // Looking up a serializer by runtime Class yields KSerializer<Any>, so it is cast; a class
    // with no serializer fails at this lookup.
    val serializer = serializer(entityClass) as KSerializer<T>
    return json.encodeToString(ListSerializer(serializer), list.map { entityClass.cast(it)!! })
    }

    @JvmStatic
    inline fun <reified T> listFromJson(jsonString: String?): List<T> {
        if (jsonString.isNullOrEmpty()) return emptyList()
        return json.decodeFromString(ListSerializer(serializer<T>()), jsonString)
    }

    @JvmStatic
    fun <T> listFromJson(jsonString: String?, serializer: KSerializer<T>): List<T> {
        if (jsonString.isNullOrEmpty()) return emptyList()
        return json.decodeFromString(ListSerializer(serializer), jsonString)
    }

    @JvmStatic
    inline fun <reified T> listFromJson(reader: Reader?): List<T> {
        if (reader == null) return emptyList()
        val str = reader.readText()
        // Empty content gives an empty list, the same as a null reader.
        return if (str.isEmpty()) emptyList() else
            json.decodeFromString(ListSerializer(serializer<T>()), str)
    }

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T : Any> listFromJson(jsonString: String, entityClass: Class<T>): List<T> {
    val serializer = serializer(entityClass) as KSerializer<T>
    // There is no null or empty check here, so empty text is passed straight to the decoder.
    val result = json.decodeFromString(ListSerializer(serializer), jsonString)
    return result.map { entityClass.cast(it)!! }
    }

    @JvmStatic
    fun <T : Any> listFromJson(reader: Reader?, entityClass: Class<T>): List<T> {
        if (reader == null) return emptyList()
        val str = reader.readText()
        return listFromJson(str, entityClass)
    }

    @JvmStatic
    inline fun <reified T> entityFromJson(reader: Reader?): T? {
    if (reader == null) return null
    val jsonString = reader.readText()
    // Unlike the string overload, empty reader content is not mapped to null and goes to the
    // decoder.
    return json.decodeFromString(serializer<T>(), jsonString)
    }

    @JvmStatic
    inline fun <reified T> entityFromJson(jsonString: String?): T? {
        if (jsonString.isNullOrEmpty()) return null
        return json.decodeFromString(serializer<T>(), jsonString)
    }
}
