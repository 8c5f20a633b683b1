/*
 * Dispatches one saved value according to state. States 0 and 1 cancel a notification through
 * CodeNotificationActionHandler, using the value as an Int id. State 2 restores a navigation
 * controller's back stack from a saved Bundle and returns that controller. Any other state passes
 * the value as a String to SmsIngressAdapter.ingest. Each branch casts saved to its own type, so a
 * value of the wrong type fails with a ClassCastException before any work is done.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import io.github.dalbetor.relay.platform.ipc.SmsIngressAdapter
import io.github.dalbetor.smscode.runtime.verification.CodeNotificationActionHandler
import kotlin.collections.ArrayDeque
import kotlin.jvm.internal.Intrinsics

class BundleRestoreHandler(@JvmField val context: Context, @JvmField val state: Byte) : (Any?) -> Any? {

  override operator fun invoke(saved: Any?): Any? {
    return if (state.toInt() == 0) {
      CodeNotificationActionHandler.cancelCopyCodeNotification(context, saved as Int?)
    } else if (state.toInt() == 1) {
      CodeNotificationActionHandler.cancelAutoCancelNotification(context, saved as Int?)
    } else if (state.toInt() == 2) {
      val bundle = saved as Bundle?
      val controller = NavControllerHolder.get(context)
      // The class loader is set before any nested Bundle or parcelable is read, so the restored
      // entries are instantiated with the controller's classes.
      if (bundle != null) {
        bundle.classLoader = controller.context.classLoader
      }
      val navState = controller.state
      val entryMap = navState.backStackMap
      if (bundle != null) {
        navState.navigatorState =
          if (bundle.containsKey("android-support-nav:controller:navigatorState")) {
            BundleReader.getBundle(bundle, "android-support-nav:controller:navigatorState")
          } else {
            null
          }
        navState.backStack =
          if (bundle.containsKey("android-support-nav:controller:backStack")) {
            val kClass = Bundle::class
            val list = ParcelableLists.getParcelableList(
              bundle,
              "android-support-nav:controller:backStack",
              kClass.java
            ) ?: MissingKeys.missingKey("android-support-nav:controller:backStack")

            list.toTypedArray()
          } else {
            null
          }
        // Only the saved-states map is cleared before refilling. The controller is still fetched
        // and returned when bundle is null, and then nothing on it changes.
        entryMap.clear()
        if (
          bundle.containsKey("android-support-nav:controller:backStackDestIds") &&
          bundle.containsKey("android-support-nav:controller:backStackIds")
        ) {
          val ids = BundleReader.getIntArray(bundle, "android-support-nav:controller:backStackDestIds")
          val list = BundleReader.getStringList(bundle, "android-support-nav:controller:backStackIds")

          // Pairs ids[i] with list[i] by position, so list needs at least as many entries as ids.
          // An empty string is stored as null: ids [5, 7] with ["a", ""] gives 5→"a" and 7→null.
          var argOne = 0
          val size = ids.size
          while (argOne < size) {
            navState.destIds.put(
              ids[argOne],
              if (Intrinsics.areEqual(list[argOne], "")) null else list[argOne]
            )
            argOne++
          }
        }
        if (bundle.containsKey("android-support-nav:controller:backStackStates")) {
          val list = BundleReader.getStringList(bundle, "android-support-nav:controller:backStackStates")

          // Names listed without their own per-name key are skipped, not stored as empty deques.
          for (key in list) {
            if (bundle.containsKey("android-support-nav:controller:backStackStates:$key")) {
              val bundleListKey = KeyStrings.concat("android-support-nav:controller:backStackStates:", key)
              val kClass = Bundle::class
              val parcelable = ParcelableLists.getParcelableList(
                bundle,
                bundleListKey,
                kClass.java
              ) ?: MissingKeys.missingKey(bundleListKey)

              val entryDeque = ArrayDeque<BackStackEntry>(parcelable.size)
              for (item in parcelable) {
                entryDeque.add(BackStackEntry(item))
              }

              entryMap[key] = entryDeque
            }
          }
        }
      }
      if (bundle != null) {
        val handled = bundle.getBoolean("android-support-nav:controller:deepLinkHandled", false)
        // The second read, with default true, comes back true only when the key is absent. So a
        // stored true gives true, a stored false gives false, and a missing key gives null, which
        // becomes false below.
        val restored: Boolean? =
          if (!handled && bundle.getBoolean("android-support-nav:controller:deepLinkHandled", true)) {
            null
          } else {
            handled
          }
        controller.deepLinkHandled = restored ?: false
      }

      controller
    } else {
      SmsIngressAdapter.ingest(context, saved as String?)
    }
  }
}
