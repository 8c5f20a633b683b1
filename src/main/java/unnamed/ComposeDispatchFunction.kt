package unnamed

import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import androidx.datastore.preferences.PreferenceDataStoreDelegateKt
import io.github.dalbetor.relay.contract.json.RelayJson
import io.github.dalbetor.relay.data.repository.RelayRecordRepository
import io.github.dalbetor.relay.engine.service.SenderDispatchResult
import io.github.dalbetor.relay.xp.hook.code.action.impl.RecordSmsAction
import io.github.dalbetor.relay.xpbridge.XpSmsMessage
import io.github.dalbetor.smscode.runtime.common.prefs.PrefsSnapshot
import io.github.dalbetor.smscode.runtime.common.process.PhoneProcessRestartCoordinator
import io.github.dalbetor.smscode.runtime.contract.prefs.PreferenceSpec
import io.github.dalbetor.smscode.xposed.hook.permission.PermissionDebugProbe
import io.github.dalbetor.uikit.donate.PlatformPayClient
import io.github.dalbetor.uikit.foundation.PolicyTextKt
import java.lang.reflect.Method
import kotlinx.datetime.internal.format.parser.ParseError
import kotlinx.datetime.internal.format.parser.ParserKt
import kotlinx.serialization.json.JsonBuilder

/** Single-argument function whose behaviour is picked by [selector]. */
class ComposeDispatchFunction(val selector: Byte) : (Any?) -> Any? {
    override
    fun invoke(o: Any?): Any? {
        // Each selector casts o to one expected type and throws ClassCastException for any other
        // type. Selectors outside 0..28 fall to the last branch, which expects a
        // SenderDispatchResult.
        return when (selector.toInt()) {
            0 -> ParserKt.a(o as ParseError)
            1 -> PermissionDebugProbe.describeMethod(o as Method)
            2 -> PermissionDebugProbe.classLabel(o as Class<*>)
            3 -> PermissionDebugProbe.classDetails(o as Class<*>)
            4 -> PermissionDebugProbe.classSignature(o as Class<*>)
            5 -> PhoneProcessRestartCoordinator.Companion.resolve(o as String)
            6 -> {
                // Only checks that o is an ApplyScope and has no other effect.
                o as ApplyScope
                Unit
            }
            7 -> PlatformPayClient.formatEntry(o as Map.Entry<*, *>)
            8 -> PlatformPayClient.formatByte(o as Byte)
            9 -> PolicyTextKt.policyLine(o as String)
            10 -> {
                val view = o as HostView
                // Refreshes the view only when it is attached to a window; otherwise nothing
                // happens.
                if (view.isAttachedToWindow) {
                    view.refresh()
                }
                Unit
            }
            11 -> PreferenceDataStoreDelegateKt.a(o as Context)
            12 -> PreferenceSpec.Companion.encode(o)
            13 -> PreferenceSpec.Companion.decode(o)
            14 -> PreferenceSpec.Companion.coerce(o)
            15 -> PreferenceSpec.Companion.normalize(o)
            16 -> PrefsSnapshot.parseEntry(o as String)
            17 -> PrefsSnapshot.parseKey(o as String)
            18 -> PrefsSnapshot.parseValue(o as String)
            19 -> {
                val context = o as Context
                // Lists the activities that handle PROCESS_TEXT for plain text, with no query
                // flags.
                val list: List<ResolveInfo> = context.packageManager
                    .queryIntentActivities(
                        Intent().setAction("android.intent.action.PROCESS_TEXT").setType("text/plain"),
                        0,
                    )
                // Keeps the order of the query result. Activities in this app's own package are
                // kept without the export and permission checks.
                val result = ArrayList<ResolveInfo>(list.size)
                for (i in 0 until list.size) {
                    val info = list[i]
                    // activities of other packages must be exported and allowed for this app
                    if (context.packageName != info.activityInfo.packageName) {
                        val activityInfo = info.activityInfo
                        if (!activityInfo.exported) {
                            continue
                        }
                        val permission = activityInfo.permission
                        // 0 is PackageManager.PERMISSION_GRANTED, so an activity whose permission
                        // this app lacks is skipped.
                        if (permission != null && context.checkSelfPermission(permission) != 0) {
                            continue
                        }
                    }
                    result.add(info)
                }
                result
            }
            20 -> {
                // Selectors 20, 23 and 24 behave the same.
                ValueConsumerOps.assign(o as ValueConsumer, ConsumerDefaults.standard)
                Unit
            }
            21 -> {
                val builder = o as KeyframeBuilder
                // A 6000 ms cycle in four steps of 90: each step takes 300 ms and is then held for
                // 1200 ms. For example, 90 is reached at 300 and held to 1500, and 180 at 1800 and
                // held to 3000, ending at 360.
                builder.durationMillis = 6000
                val quarterTurn = 90.0f
                // Only the keyframe at 300 is given an easing here.
                builder.at(300, quarterTurn).easing = CubicCurveEasing(0.05f, 0.7f, 0.1f, 1.0f)
                builder.at(1500, quarterTurn)
                val halfTurn = 180.0f
                builder.at(1800, halfTurn)
                builder.at(3000, halfTurn)
                val threeQuarterTurn = 270.0f
                builder.at(3300, threeQuarterTurn)
                builder.at(4500, threeQuarterTurn)
                val fullTurn = 360.0f
                builder.at(4800, fullTurn)
                builder.at(6000, fullTurn)
                Unit
            }
            22 -> {
                val builder = o as KeyframeBuilder
                builder.durationMillis = 1600
                // A 1600 ms cycle: 120 at 800 and 30 at 1600, with both keyframes using the preset
                // easing.
                val keyframe = builder.at(800, 120.0f)
                val easing = EasingPresets.preset
                keyframe.easing = easing
                builder.at(1600, 30.0f).easing = easing
                Unit
            }
            23 -> {
                ValueConsumerOps.assign(o as ValueConsumer, ConsumerDefaults.standard)
                Unit
            }
            24 -> {
                ValueConsumerOps.assign(o as ValueConsumer, ConsumerDefaults.standard)
                Unit
            }
            25 -> {
                val scope = o as DrawContentScope
                val drawContext = scope.drawScope.drawContext
                val size = drawContext.size()
                // The canvas is saved before clipping and restored in finally, so the clip does
                // not outlast this draw even if drawContent throws.
                drawContext.canvas().save()
                try {
                    (drawContext.transform as ClipTransform).clipRect(
                        -3.4028235E38f,
                        0.0f,
                        Float.MAX_VALUE,
                        Float.MAX_VALUE,
                        1,
                    )
                    // The clip spans -Float.MAX_VALUE to Float.MAX_VALUE horizontally and 0 to
                    // Float.MAX_VALUE vertically, so content is cut only above y = 0.
                    scope.drawContent()
                } finally {
                    DrawContextOps.restore(drawContext, size)
                }
                Unit
            }
            26 -> {
                val value = o as Float
                val converter = FloatConverters.converter
                val animated = AnimatedValue(value, converter, null, 12)
                AnimatedValueHolder(animated)
            }
            27 -> RecordSmsAction.describeMessage(o as XpSmsMessage)
            28 -> RelayJson.configure(o as JsonBuilder)
            else -> RelayRecordRepository.toRecord(o as SenderDispatchResult)
        }
    }

}
