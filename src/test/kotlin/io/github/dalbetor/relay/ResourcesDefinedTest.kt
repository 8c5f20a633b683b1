/*
 * Scans source files for R.string and R.drawable references and checks each one against the
 * resources Robolectric loaded.
 */
package io.github.dalbetor.relay

import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Every string and drawable that a file in the build names resolves, under each R class id, to a resource of that name. */
@RunWith(RobolectricTestRunner::class)
class ResourcesDefinedTest {
    @Test
    fun everyStringAndDrawableTheBuildUsesIsDefined() {
        val src = File("src/main/java")
        // The exclusion list must exist under build/, or readLines throws. Its paths are relative
        // to src/main/java.
        val excluded = File("build/excluded-sources.txt").readLines().map(String::trim).toSet()
        // Files under stubs are always scanned, without exclusions.
        val files = src.walk().filter { it.isFile && it.relativeTo(src).path !in excluded } + File("stubs").walk().filter { it.isFile }
        // Each R.java path becomes a class name, for example a/b/R.java becomes a.b.R, so every
        // module's R class is tried.
        val rClasses = src.walk().filter { it.name == "R.java" }.map { it.relativeTo(src).path.removeSuffix(".java").replace('/', '.') }.toList()
        // The lookbehind skips android.R.string and android.R.drawable, which belong to the
        // platform and not to this build.
        val used = files.filter { it.extension in setOf("kt", "java") && it.name != "R.java" }
            .flatMap { Regex("""(?<!android\.)\bR\.(string|drawable)\.(\w+)""").findAll(it.readText()).map { m -> m.groupValues[1] to m.groupValues[2] } }
            .toSortedSet(compareBy({ it.first }, { it.second }))
        val resources = RuntimeEnvironment.getApplication().resources
        val undefined = used.filter { (type, name) ->
            val ids = rClasses.mapNotNull { runCatching { Class.forName("$it\$$type").getField(name).getInt(null) }.getOrNull() }
            // A reference is undefined if no R class has the field, or if any id found resolves to
            // an entry with a different name.
            ids.isEmpty() || ids.any { runCatching { resources.getResourceEntryName(it) }.getOrNull() != name }
        }
        println("${used.size} strings and drawables used, undefined: $undefined")
        assertEquals(emptyList<Pair<String, String>>(), undefined)
    }
}
