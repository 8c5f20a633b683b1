/*
 * Coil fetcher that turns an AppIconRequest into a bitmap of an installed app's icon. The Factory
 * makes one fetcher per request from its held Context. fetch resolves the package name through
 * AppIconLoader, loads the icon through PackageManager and draws it into a square ARGB bitmap. The
 * result is a non-shareable image labeled as coming from memory.
 */
package io.github.dalbetor.uikit.surface

import android.content.Context
import android.graphics.Bitmap
import androidx.core.graphics.drawable.toBitmap
import coil3.ImageLoader
import coil3.asImage
import coil3.decode.DataSource
import coil3.fetch.FetchResult
import coil3.fetch.Fetcher
import coil3.fetch.ImageFetchResult
import coil3.request.Options

/**
 * Coil Fetcher：
 * - 输入 data: AppIconRequest
 * - 输出 ImageFetchResult（内存缓存）
 */
internal class AppIconFetcher(
  private val context: Context,
  private val data: AppIconRequest
) : Fetcher {
  /**
   * A null package name raises an error, and an unknown package makes getApplicationInfo throw, so
   * a failed lookup ends the fetch with an exception.
   */
  override suspend fun fetch(): FetchResult {
    val pm = context.packageManager
    val packageName = AppIconLoader.resolvePackageName(data.packageName)
    val bitmap: Bitmap = if (packageName != null) {
      val ai = pm.getApplicationInfo(packageName, 0)
      val drawable = ai.loadIcon(pm)
      // The size is clamped to 1..256. For example, sizePx 0 gives 1×1 and 512 gives 256×256.
      val size = data.sizePx.coerceIn(1, 256)
      drawable.toBitmap(size, size, Bitmap.Config.ARGB_8888)
    } else {
      error("No package resolved for icon request")
    }

    // isSampled is false because the bitmap is drawn directly at the requested size.
    return ImageFetchResult(
      image = bitmap.asImage(shareable = false),
      isSampled = false,
      dataSource = DataSource.MEMORY
    )
  }

  internal class Factory(private val context: Context) : Fetcher.Factory<AppIconRequest> {
    /**
     * options and imageLoader are ignored and a fetcher is always returned, so every
     * AppIconRequest is fetched here.
     */
    override fun create(data: AppIconRequest, options: Options, imageLoader: ImageLoader): Fetcher? {
      return AppIconFetcher(context, data)
    }
  }
}
