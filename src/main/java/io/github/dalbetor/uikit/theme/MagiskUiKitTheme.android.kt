package io.github.dalbetor.uikit.theme

import android.os.Build
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import unnamed.e80
import unnamed.qi5
import unnamed.u43
import unnamed.un5

/**
 * Only the color scheme is set here, so typography and shapes keep MaterialTheme's defaults.
 */
@Composable
public fun kitMaterialTheme(
    colorScheme: ColorScheme,
    content: @Composable () -> Unit
) {
    MaterialTheme(
        colorScheme = colorScheme,
        content = content
    )
}

/**
 * Returns null when the platform has no dynamic colors, so callers need their own scheme to fall
 * back on. Nothing is remembered, so the resources are read again on every call.
 */
@Composable
public fun systemDynamicColorScheme(darkTheme: Boolean): ColorScheme? {
    // System dynamic colors start at API 31, so older devices have nothing to read.
    if (Build.VERSION.SDK_INT < 31) return null

    val context = LocalContext.current
    // Every getColor index below is a position in this array, not an attribute id. Reordering the
    // array shifts every color in both branches.
    val colorResIds = u43.b

    if (darkTheme) {
        // API 34+ reads the colors from theme attributes, older versions build them from the palette.
        if (Build.VERSION.SDK_INT >= 34) {
            // context.theme can be null, so a fresh theme from the same resources is used instead.
            val theme = context.theme ?: context.resources.newTheme()
            // An attribute missing from the style reads as 0, a fully transparent color, instead
            // of failing.
            val ta = theme.obtainStyledAttributes(R.style.ColorSystemDark, colorResIds)
            // The finally recycles the TypedArray even when a read or the call throws.
            try {
                // Arguments are positional, so their order must match the parameter list exactly.
                // The light call has an extra 0L slot before indices 19 and 20, so the two lists
                // do not line up slot for slot.
                return e80.c(
                    qi5.b(ta.getColor(21, 0)),
                    qi5.b(ta.getColor(5, 0)),
                    qi5.b(ta.getColor(22, 0)),
                    qi5.b(ta.getColor(6, 0)),
                    qi5.b(ta.getColor(2, 0)),
                    qi5.b(ta.getColor(25, 0)),
                    qi5.b(ta.getColor(9, 0)),
                    qi5.b(ta.getColor(26, 0)),
                    qi5.b(ta.getColor(10, 0)),
                    qi5.b(ta.getColor(39, 0)),
                    qi5.b(ta.getColor(15, 0)),
                    qi5.b(ta.getColor(40, 0)),
                    qi5.b(ta.getColor(16, 0)),
                    qi5.b(ta.getColor(0, 0)),
                    qi5.b(ta.getColor(4, 0)),
                    qi5.b(ta.getColor(29, 0)),
                    qi5.b(ta.getColor(13, 0)),
                    qi5.b(ta.getColor(38, 0)),
                    qi5.b(ta.getColor(14, 0)),
                    qi5.b(ta.getColor(37, 0)),
                    qi5.b(ta.getColor(3, 0)),
                    qi5.b(ta.getColor(1, 0)),
                    qi5.b(ta.getColor(19, 0)),
                    qi5.b(ta.getColor(20, 0)),
                    0L,
                    qi5.b(ta.getColor(30, 0)),
                    qi5.b(ta.getColor(31, 0)),
                    qi5.b(ta.getColor(32, 0)),
                    qi5.b(ta.getColor(33, 0)),
                    qi5.b(ta.getColor(34, 0)),
                    qi5.b(ta.getColor(35, 0)),
                    qi5.b(ta.getColor(36, 0)),
                    qi5.b(ta.getColor(23, 0)),
                    qi5.b(ta.getColor(24, 0)),
                    qi5.b(ta.getColor(7, 0)),
                    qi5.b(ta.getColor(8, 0)),
                    qi5.b(ta.getColor(27, 0)),
                    qi5.b(ta.getColor(28, 0)),
                    qi5.b(ta.getColor(11, 0)),
                    qi5.b(ta.getColor(12, 0)),
                    qi5.b(ta.getColor(41, 0)),
                    qi5.b(ta.getColor(42, 0)),
                    qi5.b(ta.getColor(17, 0)),
                    qi5.b(ta.getColor(18, 0)),
                    331350016,
                    0
                )
            } finally {
                ta.recycle()
            }
        } else {
            // Several palette fields fill more than one slot, so changing one field changes all of
            // those slots together.
            val palette = un5.a(context)
            return e80.c(
                palette.x,
                palette.A,
                palette.z,
                palette.w,
                palette.y,
                palette.E,
                palette.H,
                palette.G,
                palette.D,
                palette.L,
                palette.O,
                palette.N,
                palette.K,
                palette.s,
                palette.g,
                palette.s,
                palette.g,
                palette.l,
                palette.i,
                palette.x,
                palette.g,
                palette.o,
                palette.j,
                palette.l,
                palette.u,
                palette.m,
                palette.q,
                palette.p,
                palette.n,
                palette.r,
                palette.t,
                palette.s,
                palette.w,
                palette.x,
                palette.B,
                palette.z,
                palette.D,
                palette.E,
                palette.I,
                palette.G,
                palette.K,
                palette.L,
                palette.P,
                palette.N,
                62914560,
                0
            )
        }
    } else {
        // This matches the dark branch but reads ColorSystemLight. Keep both index lists in step,
        // apart from the extra 0L slot.
        if (Build.VERSION.SDK_INT >= 34) {
            val theme = context.theme ?: context.resources.newTheme()
            val ta = theme.obtainStyledAttributes(R.style.ColorSystemLight, colorResIds)
            try {
                return e80.f(
                    qi5.b(ta.getColor(21, 0)),
                    qi5.b(ta.getColor(5, 0)),
                    qi5.b(ta.getColor(22, 0)),
                    qi5.b(ta.getColor(6, 0)),
                    qi5.b(ta.getColor(2, 0)),
                    qi5.b(ta.getColor(25, 0)),
                    qi5.b(ta.getColor(9, 0)),
                    qi5.b(ta.getColor(26, 0)),
                    qi5.b(ta.getColor(10, 0)),
                    qi5.b(ta.getColor(39, 0)),
                    qi5.b(ta.getColor(15, 0)),
                    qi5.b(ta.getColor(40, 0)),
                    qi5.b(ta.getColor(16, 0)),
                    qi5.b(ta.getColor(0, 0)),
                    qi5.b(ta.getColor(4, 0)),
                    qi5.b(ta.getColor(29, 0)),
                    qi5.b(ta.getColor(13, 0)),
                    qi5.b(ta.getColor(38, 0)),
                    qi5.b(ta.getColor(14, 0)),
                    qi5.b(ta.getColor(37, 0)),
                    qi5.b(ta.getColor(3, 0)),
                    qi5.b(ta.getColor(1, 0)),
                    0L,
                    qi5.b(ta.getColor(19, 0)),
                    qi5.b(ta.getColor(20, 0)),
                    0L,
                    qi5.b(ta.getColor(30, 0)),
                    qi5.b(ta.getColor(31, 0)),
                    qi5.b(ta.getColor(32, 0)),
                    qi5.b(ta.getColor(33, 0)),
                    qi5.b(ta.getColor(34, 0)),
                    qi5.b(ta.getColor(35, 0)),
                    qi5.b(ta.getColor(36, 0)),
                    qi5.b(ta.getColor(23, 0)),
                    qi5.b(ta.getColor(24, 0)),
                    qi5.b(ta.getColor(7, 0)),
                    qi5.b(ta.getColor(8, 0)),
                    qi5.b(ta.getColor(27, 0)),
                    qi5.b(ta.getColor(28, 0)),
                    qi5.b(ta.getColor(11, 0)),
                    qi5.b(ta.getColor(12, 0)),
                    qi5.b(ta.getColor(41, 0)),
                    qi5.b(ta.getColor(42, 0)),
                    qi5.b(ta.getColor(17, 0)),
                    qi5.b(ta.getColor(18, 0)),
                    331350016,
                    0
                )
            } finally {
                ta.recycle()
            }
        } else {
            val palette = un5.a(context)
            return e80.f(
                palette.y,
                palette.v,
                palette.w,
                palette.B,
                palette.x,
                palette.F,
                palette.C,
                palette.D,
                palette.I,
                palette.M,
                palette.J,
                palette.K,
                palette.P,
                palette.b,
                palette.r,
                palette.b,
                palette.r,
                palette.g,
                palette.l,
                palette.y,
                palette.o,
                palette.d,
                0L,
                palette.k,
                palette.i,
                palette.u,
                palette.b,
                palette.e,
                palette.f,
                palette.g,
                palette.c,
                palette.a,
                palette.h,
                palette.w,
                palette.x,
                palette.B,
                palette.z,
                palette.D,
                palette.E,
                palette.I,
                palette.G,
                palette.K,
                palette.L,
                palette.P,
                palette.N,
                62914560,
                0
            )
        }
    }
}
