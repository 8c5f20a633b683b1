/*
 * Runs one of many unrelated single-argument conversions, chosen by the byte code fixed at
 * construction, so one class can stand in for many different lambdas. Codes 0 to 17 forward the
 * input to helpers elsewhere or make small checks. Codes 18 to 27 rebuild text styling values from
 * saved lists: each list slot is read by index, and nested slots pass through the restore
 * functions held in ConverterRegistry. Code 28 wraps a string, and every other code wraps an Int
 * in LineIndex. Nothing is kept between calls except the fixed typeCode.
 */
package unnamed

import android.app.Application
import androidx.savedstate.serialization.SavedStateConfiguration_androidKt
import androidx.savedstate.serialization.SavedStateConfigurationKt
import io.github.dalbetor.relay.android.data.db.dao.RuleDao_Impl
import io.github.dalbetor.relay.app.RemoteAgentInitializer
import io.github.dalbetor.relay.data.repository.RemoteAgentRepositoryKt
import io.github.dalbetor.relay.domain.recovery.RootDbCatchupEngine
import io.github.dalbetor.relay.domain.system.RuntimeCodeRecordFileStore
import io.github.dalbetor.relay.engine.model.Rule
import io.github.dalbetor.relay.ui.rule.RuleListScreenKt
import io.github.dalbetor.smscode.db.entity.SmsMsg
import io.github.dalbetor.smscode.runtime.common.diagnostics.RuntimeLogStore
import io.github.dalbetor.smscode.runtime.common.rules.RemoteSmsCodeRuleCatalogSource
import kotlinx.serialization.json.JsonBuilder
import java.io.File
import java.util.Objects

/**
 * Each instance is bound to one conversion by typeCode. An input of the wrong type for that code
 * fails with ClassCastException at the casts below.
 */
class MultiTypeConverter(
    @JvmField val typeCode: Byte
) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        // The byte is widened to Int, so the branch is picked by its numeric value. Negative codes
        // and codes above 28 fall to the last branch.
        return when (typeCode.toInt()) {
            0 -> RemoteAgentInitializer.initialize(input as Application)
            1 -> RemoteAgentRepositoryKt.convertByte(input as Byte)
            2 -> RemoteSmsCodeRuleCatalogSource.Companion.convert(input as String)
            3 -> {
                val entryInfo = input as ResourceEntryInfo
                // Yields true for entries whose name does not end in .class. For example,
                // "res/icon.png" gives true and "a/B.class" gives false.
                entryInfo.entry.name().endsWith(".class").not()
            }
            // The cast only checks the input type. The returned AnchorState is new and does not
            // depend on the input.
            4 -> { input as AnchorSpec; AnchorState() }
            5 -> RootDbCatchupEngine.parseLine(input as String)
            6 -> RootDbCatchupEngine.parseRow(input as String)
            7 -> RootDbCatchupEngine.parseField(input as String)
            // Checks the input type and then returns Unit, whatever the holder contains.
            8 -> { input as UnitHolder; Unit }
            9 -> RuleDao_Impl.runQuery(input as SmsMessageRow)
            10 -> RuleListScreenKt.ruleItemKey(input as Rule)
            11 -> RuntimeCodeRecordFileStore.encodeRecord(input as SmsMsg)
            12 -> RuntimeLogStore.acceptLogFile(input as File)
            13 -> RuntimeLogStore.configureJson(input as JsonBuilder)
            14 -> {
                val source = input as Map<*, *>
                MapWrapper(source)
            }
            15 -> {
                val map = input as Map<*, *>
                map.isEmpty()
            }
            16 -> SavedStateConfigurationKt.a(input as List<*>)
            17 -> SavedStateConfiguration_androidKt.a(input as List<*>)
            18 -> {
                // Expects a list of at least 14 slots, index 13 being the last one read; a shorter
                // list throws IndexOutOfBoundsException. Slot 6 is taken as the font feature
                // settings string without conversion.
                val array = input as List<*>

                // false marks an unspecified color
                val v0 = array[0]
                // Color slot rule: null fails the !! below with NullPointerException, false gives
                // zero components in the unspecified color space, and any other value must be an
                // Int whose bits are packed as the color.
                val color = if (v0 != null) {
                    if (v0 == false) {
                        ColorComponents(ColorMath3.packFloatComponents(0.0f, 0.0f, 0.0f, 0.0f, ColorSpaceTable.unspecified))
                    } else {
                        ColorComponents(ColorMath3.packIntBits(v0 as Int))
                    }
                } else {
                    null
                }!!.packed

                val v1 = array[1]
                val textUnitRestore = ConverterRegistry.textUnitConverter.restore
                // Font size is required: a null slot, or a null result from the restore function,
                // throws at the !!.
                val fontSize = (if (v1 != null) {
                    textUnitRestore.invoke(v1) as TextUnitValue?
                } else {
                    null
                })!!.packed

                val v2 = array[2]
                // Optional slots treat both false and null as absent and yield null. Any other
                // value goes to that field's registry converter. The same rule holds for slots 3,
                // 4, 8, 9, 10, 12 and 13.
                val fontWeight = if (v2 != false && v2 != null) {
                    (ConverterRegistry.fontWeightConverter.restore as (Any?) -> Any?).invoke(v2) as FontWeightValue?
                } else {
                    null
                }

                val v3 = array[3]
                val fontStyle = if (v3 != false && v3 != null) {
                    (ConverterRegistry.fontStyleConverter.restore as (Any?) -> Any?).invoke(v3) as FontStyleValue?
                } else {
                    null
                }

                val v4 = array[4]
                val fontSynthesis = if (v4 != false && v4 != null) {
                    (ConverterRegistry.fontSynthesisConverter.restore as (Any?) -> Any?).invoke(v4) as FontSynthesisValue?
                } else {
                    null
                }

                val textStyleValue = array[6] as String?

                val v7 = array[7]
                // Letter spacing is required like font size, and it is restored by the same text
                // unit function.
                val letterSpacing = (if (v7 != null) {
                    textUnitRestore.invoke(v7) as TextUnitValue?
                } else {
                    null
                })!!.packed

                val v8 = array[8]
                // This value is restored with the baseline shift converter and passed to the
                // result as baselineShift.
                val textShadow = if (v8 != false && v8 != null) {
                    (ConverterRegistry.baselineShiftConverter.restore as (Any?) -> Any?).invoke(v8) as TextShadow?
                } else {
                    null
                }

                val v9 = array[9]
                val geomTransform = if (v9 != false && v9 != null) {
                    (ConverterRegistry.geometricTransformConverter.restore as (Any?) -> Any?).invoke(v9) as GeometricTransformValue?
                } else {
                    null
                }

                val v10 = array[10]
                val localeList = if (v10 != false && v10 != null) {
                    (ConverterRegistry.localeListConverter.restore as (Any?) -> Any?).invoke(v10) as LocaleListValue?
                } else {
                    null
                }

                val v11 = array[11]
                // Background follows the same null, false or Int rule as the color in slot 0.
                val background = if (v11 != null) {
                    if (v11 == false) {
                        ColorComponents(ColorMath3.packFloatComponents(0.0f, 0.0f, 0.0f, 0.0f, ColorSpaceTable.unspecified))
                    } else {
                        ColorComponents(ColorMath3.packIntBits(v11 as Int))
                    }
                } else {
                    null
                }!!.packed

                val v12 = array[12]
                val decoration = if (v12 != false && v12 != null) {
                    (ConverterRegistry.textDecorationConverter.restore as (Any?) -> Any?).invoke(v12) as TextDecorationValue?
                } else {
                    null
                }

                val v13 = array[13]
                val shadow = if (v13 != false && v13 != null) {
                    (ConverterRegistry.shadowConverter.restore as (Any?) -> Any?).invoke(v13) as ShadowValue?
                } else {
                    null
                }

                return TextStyleValue(
                    color = color,
                    fontSize = fontSize,
                    fontWeight = fontWeight,
                    fontStyle = fontStyle,
                    fontSynthesis = fontSynthesis,
                    fontFeatureSettings = textStyleValue,
                    letterSpacing = letterSpacing,
                    baselineShift = textShadow,
                    textGeometricTransform = geomTransform,
                    localeList = localeList,
                    background = background,
                    textDecoration = decoration,
                    shadow = shadow
                )
            }
            // Slot 1 holds optional annotations, where false or null gives null. Slot 0 holds the
            // text, which must be non-null or the !! below throws.
            19 -> {
                val array = input as List<*>
                val v1 = array[1]
                val v2 = if (v1 != false && v1 != null) {
                    (ConverterRegistry.annotationsConverter.restore as (Any?) -> Any?).invoke(v1) as List<*>?
                } else {
                    null
                }
                val v0 = array[0] as String?

                return AnnotatedTextValue(v2, v0!!)
            }
            20 -> {
                val array = input as List<*>
                val v0 = array[0]

                // The restore function is read once and applied to each of the four slots. Any
                // slot that is false or null gives a null style instead.
                val converter = ConverterRegistry.textStyleConverter.restore as (Any?) -> Any?

                val style1 = if (v0 != false && v0 != null) {
                    converter(v0) as TextStyleValue?
                } else {
                    null
                }
                val v1 = array[1]
                val style2 = if (v1 != false && v1 != null) {
                    converter(v1) as TextStyleValue?
                } else {
                    null
                }
                val v2 = array[2]
                val style3 = if (v2 != false && v2 != null) {
                    converter(v2) as TextStyleValue?
                } else {
                    null
                }
                val v3 = array[3]
                val style4 = if (v3 != false && v3 != null) {
                    converter(v3) as TextStyleValue?
                } else {
                    null
                }

                return LinkStylesValue(style1, style2, style3, style4)
            }
            21 -> {
                val v0 = input as Int
                return TextDecorationValue(v0)
            }
            22 -> {
                val v0 = input as List<*>
                // Slots may hold any Number, such as an Int 1 or a Double 0.5, and are narrowed to
                // Float. Slot 0 is the x scale and slot 1 the x skew.
                val scaleX = (v0[0] as Number).toFloat()
                val skewX = (v0[1] as Number).toFloat()

                return GeometricTransformValue(scaleX, skewX)
            }
            23 -> {
                val v0 = input as List<*>
                val textUnitRestore = ConverterRegistry.textUnitConverter.restore

                // Both indents are required: null in either slot, or a null restore result, throws
                // at the !!.
                val v1 = v0[0]
                val start = (if (v1 != null) {
                    textUnitRestore.invoke(v1) as TextUnitValue?
                } else {
                    null
                })!!.packed

                val v2 = v0[1]
                val end = (if (v2 != null) {
                    textUnitRestore.invoke(v2) as TextUnitValue?
                } else {
                    null
                })!!.packed

                return TextIndentValue(start, end)
            }
            24 -> {
                val v0 = input as Int
                return FontWeightValue(v0)
            }
            25 -> {
                val v0 = input as Float
                return TextShadow(v0)
            }
            26 -> {
                val v0 = input as List<*>
                // Both bounds must be non-null Ints. For example, [3, 7] passes start 3 and end 7
                // to packRange, and the packed result is wrapped.
                val start = (v0[0] as Int?)!!
                val end = (v0[1] as Int?)!!
                val packedRange = TextIndexRange.packRange(start, end)
                return TextRangeValue(packedRange)
            }
            27 -> {
                val v0 = input as List<*>

                // Slot 0 is a color under the same null, false or Int rule as in code 18. Slot 1
                // is an offset restored through the offset converter, and slot 2 is a Float blur
                // radius. All three are required.
                val v1 = v0[0]
                val v1Packed = if (v1 != null) {
                    if (v1 == false) {
                        ColorComponents(ColorMath3.packFloatComponents(0.0f, 0.0f, 0.0f, 0.0f, ColorSpaceTable.unspecified))
                    } else {
                        ColorComponents(ColorMath3.packIntBits(v1 as Int))
                    }
                } else {
                    null
                }!!.packed

                val v2 = v0[1]
                val converter = ConverterRegistry.offsetConverter
                val offset = (if (v2 != null) {
                    converter.restore.invoke(v2) as OffsetValue?
                } else {
                    null
                })!!.packed

                val v3 = v0[2]
                // The cast is to Float?, so a Double or an Int in slot 2 throws ClassCastException
                // instead of being converted.
                val blurRadius = (v3 as Float?)!!.toFloat()

                return ShadowValue(v1Packed, offset, blurRadius)
            }
            28 -> {
                // A null string passes this cast and is then rejected by requireNonNull with
                // NullPointerException.
                val text = input as String?
                return UiString(Objects.requireNonNull(text))
            }
            else -> {
                // Reached for any code not matched above, including negative bytes. The input must
                // be a non-null Int.
                val v0 = input as Int
                return LineIndex(v0)
            }
        }
    }
}
