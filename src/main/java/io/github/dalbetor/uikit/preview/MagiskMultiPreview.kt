package io.github.dalbetor.uikit.preview

/**
 * RUNTIME retention keeps this annotation visible to reflection while the app runs.
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class MagiskMultiPreview
