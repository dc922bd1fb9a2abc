/*
 * Sets up the app's theme: brand colors, an Inter font family, light and dark color schemes, a
 * typography set and shapes. GarnovanTheme picks a scheme from its darkTheme flag and passes it to
 * V1_2.a with the shared typography and shapes. It then runs the content under a default Inter
 * text style. appSwitchColors and titleColor choose their light or dark values by calling d_2.N()
 * themselves, so they never see the darkTheme argument given to GarnovanTheme.
 */
package com.garnovan.vpn.ui

import H.A3
import H.U2
import H.V1_2
import H.h4
import H.i0_2
import H.k0_2
import H.t3
import J.B_2
import J.b_2
import J0.k_2
import J0.n_2
import J0.v_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.garnovan.vpn.R
import l2.d_2
import l2.l_2
import n0.c_2
import y.e_2

// Brand palette.
val Navy = d0.L_2.d(0xFF12284F)
@get:JvmName("getAccent") val Accent = d0.L_2.d(0xFF3B82F6)      // primary
val Connected = d0.L_2.d(0xFF22B573)   // checked switch track
@get:JvmName("getMuted") val Muted = d0.L_2.d(0xFF8A94A6)

// Form colours and shape of the export dialog: ticked boxes, unselected choices and their text, fields.
val Cyan = d0.L_2.d(0xFF22D3EE)
val Bg2 = d0.L_2.d(0xFFEDF1F7)
val TextColor = d0.L_2.d(0xFF11151C)
val GarnovanShape = androidx.compose.foundation.shape.RoundedCornerShape(10.dp)

// The lowercase names the rows and dialogs read for the brand palette.
@get:JvmName("mutedColor") val muted get() = Muted
@get:JvmName("connectedColor") val connected get() = Connected
@get:JvmName("accentColor") val accent get() = Accent

/**
 * Each font resource is paired with one weight. The v_2.i and v_2.j weights that AppTypography
 * asks for therefore resolve to the medium and semibold files.
 */
val Inter: k_2 = n_2(
    listOf(
        c_2.d(R.font.inter_regular, v_2.h),
        c_2.d(R.font.inter_medium, v_2.i),
        c_2.d(R.font.inter_semibold, v_2.j),
        c_2.d(R.font.inter_bold, v_2.k),
    ),
)

// Light blue-grey backgrounds, white surfaces, dark text.
private val LightScheme = k0_2.e(
    primary = Accent,
    onPrimary = d0.v_2.c,
    secondary = Accent,
    secondaryContainer = d0.L_2.d(0xFFE3ECFB),
    onSecondaryContainer = Navy,
    background = d0.L_2.d(0xFFF6F8FB),
    onBackground = d0.L_2.d(0xFF11151C),
    surface = d0.L_2.d(0xFFFFFFFF),
    onSurface = d0.L_2.d(0xFF11151C),
    surfaceVariant = d0.L_2.d(0xFFEDF1F7),
    onSurfaceVariant = d0.L_2.d(0xFF5B6675),
    surfaceTint = d0.v_2.f,
    outline = d0.L_2.d(0xFFB9C2CF),
    outlineVariant = d0.L_2.d(0xFFDDE3EB),
    surfaceContainer = d0.L_2.d(0xFFFFFFFF),
    surfaceContainerHigh = d0.L_2.d(0xFFF1F4F8),
    surfaceContainerHighest = d0.L_2.d(0xFFE7ECF2),
    surfaceContainerLow = d0.L_2.d(0xFFF8FAFC),
    surfaceContainerLowest = d0.L_2.d(0xFFFFFFFF),
)

/**
 * LightScheme is built with k0_2.e and sets only some roles; this one is built with i0_2 and sets
 * every role. Roles without a brand value come from b_2 fields, and primary and secondary share a
 * lighter blue instead of Accent.
 */
private val DarkScheme = i0_2(
    primary = d0.L_2.d(0xFF6AA6FF),
    onPrimary = d0.L_2.d(0xFF07101F),
    primaryContainer = b_2.l,
    onPrimaryContainer = b_2.h,
    inversePrimary = b_2.d,
    secondary = d0.L_2.d(0xFF6AA6FF),
    onSecondary = b_2.i,
    secondaryContainer = d0.L_2.d(0xFF22324D),
    onSecondaryContainer = d0.L_2.d(0xFFD6E3FF),
    tertiary = b_2.p,
    onTertiary = b_2.j,
    tertiaryContainer = b_2.q,
    onTertiaryContainer = b_2.k,
    background = d0.L_2.d(0xFF0A0D12),
    onBackground = d0.L_2.d(0xFFECEFF4),
    surface = d0.L_2.d(0xFF151A22),
    onSurface = d0.L_2.d(0xFFECEFF4),
    surfaceVariant = d0.L_2.d(0xFF1C232E),
    onSurfaceVariant = d0.L_2.d(0xFFAAB4C2),
    surfaceTint = d0.v_2.f,
    inverseSurface = b_2.e,
    inverseOnSurface = b_2.c,
    error = b_2.a,
    onError = b_2.f,
    errorContainer = b_2.b,
    onErrorContainer = b_2.g,
    outline = d0.L_2.d(0xFF4A5462),
    outlineVariant = d0.L_2.d(0xFF2B3340),
    scrim = b_2.m,
    surfaceBright = b_2.n,
    surfaceDim = b_2.o,
    surfaceContainer = d0.L_2.d(0xFF171C25),
    surfaceContainerHigh = d0.L_2.d(0xFF1E2430),
    surfaceContainerHighest = d0.L_2.d(0xFF262D39),
    surfaceContainerLow = d0.L_2.d(0xFF10141B),
    surfaceContainerLowest = d0.L_2.d(0xFF07090D),
)

// Inter in every text style, with tighter letter spacing on the larger ones.
private val AppTypography = h4(
    displayLarge = inter(B_2.d, letterSpacing = -0.5f),
    displayMedium = inter(B_2.e, letterSpacing = -0.4f),
    displaySmall = inter(B_2.f, letterSpacing = -0.3f),
    headlineLarge = inter(B_2.g, v_2.j, letterSpacing = -0.4f),
    headlineMedium = inter(B_2.h, v_2.j, letterSpacing = -0.3f),
    headlineSmall = inter(B_2.i, v_2.j, letterSpacing = -0.2f),
    titleLarge = inter(B_2.m, v_2.j, letterSpacing = -0.3f),
    titleMedium = inter(B_2.n, v_2.j, letterSpacing = -0.1f),
    titleSmall = inter(B_2.o, v_2.i, letterSpacing = 0f),
    bodyLarge = inter(B_2.a, letterSpacing = -0.1f),
    bodyMedium = inter(B_2.b, letterSpacing = 0f),
    bodySmall = inter(B_2.c, letterSpacing = 0f),
    labelLarge = inter(B_2.j, v_2.i, letterSpacing = 0f),
    labelMedium = inter(B_2.k, v_2.i, letterSpacing = 0.1f),
    labelSmall = inter(B_2.l, v_2.i, letterSpacing = 0.2f),
)

// Copies the style with the Inter family; weight and letter spacing (sp) are kept when not given.
private fun inter(
    style: E0.L_2,
    weight: v_2? = null,
    letterSpacing: Float? = null,
) = style.a(
    fontWeight = weight ?: style.a.c,
    fontFamily = Inter,
    letterSpacing = if (letterSpacing != null) l_2.O(letterSpacing, 4294967296L) else style.a.h,
)

/**
 * Corner sizes grow from small to large as 10, 16 and 22; no other sizes are set here.
 */
private val AppShapes = U2(
    small = e_2.a(10),
    medium = e_2.a(16),
    large = e_2.a(22),
)

@Composable
fun GarnovanTheme(
    darkTheme: Boolean = d_2.N(),
    content: @Composable () -> Unit,
) {
    // The scheme follows darkTheme, which defaults to d_2.N() evaluated at the call. Passing
    // darkTheme = true gives DarkScheme even when d_2.N() is false.
    val colors = if (darkTheme) DarkScheme else LightScheme
    // Content runs inside A3.a, which is nested within V1_2.a, so it gets both the theme and the
    // Inter text style given there.
    V1_2.a(
        colorScheme = colors,
        shapes = AppShapes,
        typography = AppTypography,
    ) {
        // Default text style for the content: Inter with slightly tighter letter spacing.
        A3.a(
            E0.L_2(fontFamily = Inter, letterSpacing = l_2.E(-0.1)),
            content = content,
        )
    }
}

// Switch colors: green checked track and border; unchecked colors depend on the theme.
@Composable
fun appSwitchColors(): t3 {
    // This is read from d_2.N(), not from GarnovanTheme's darkTheme. Under GarnovanTheme(darkTheme =
    // true) with d_2.N() false, the switch still gets the light unchecked colors.
    val dark = d_2.N()
    // Checked colors are the same in both modes, with Connected on track and border. Each
    // unchecked thumb, track and border picks one of two fixed values by dark. Each disabled color
    // passes a k0_2.d value with a factor of 1.0, 0.38 or 0.12 to d0.v_2.b. It then combines that
    // with k0_2.a.current.p through d0.L_2.m, so it depends on where this is called.
    return t3(
        checkedThumbColor = d0.v_2.c,
        checkedTrackColor = Connected,
        checkedBorderColor = Connected,
        checkedIconColor = k0_2.d(11),
        uncheckedThumbColor = if (dark) d0.L_2.d(0xFFA3ADBB) else d0.L_2.d(0xFF5E6878),
        uncheckedTrackColor = if (dark) d0.L_2.d(0xFF262D39) else d0.L_2.d(0xFFE1E6EE),
        uncheckedBorderColor = if (dark) d0.L_2.d(0xFF5C6676) else d0.L_2.d(0xFF7D8797),
        uncheckedIconColor = k0_2.d(39),
        disabledCheckedThumbColor = d0.L_2.m(d0.v_2.b(1.0f, k0_2.d(35)), k0_2.a.current.p),
        disabledCheckedTrackColor = d0.L_2.m(d0.v_2.b(0.12f, k0_2.d(18)), k0_2.a.current.p),
        disabledCheckedBorderColor = d0.v_2.f,
        disabledCheckedIconColor = d0.L_2.m(d0.v_2.b(0.38f, k0_2.d(18)), k0_2.a.current.p),
        disabledUncheckedThumbColor = d0.L_2.m(d0.v_2.b(0.38f, k0_2.d(18)), k0_2.a.current.p),
        disabledUncheckedTrackColor = d0.L_2.m(d0.v_2.b(0.12f, k0_2.d(39)), k0_2.a.current.p),
        disabledUncheckedBorderColor = d0.L_2.m(d0.v_2.b(0.12f, k0_2.d(18)), k0_2.a.current.p),
        disabledUncheckedIconColor = d0.L_2.m(d0.v_2.b(0.38f, k0_2.d(39)), k0_2.a.current.p),
    )
}

// Screen title color: a light blue in dark mode, the brand navy in light mode.
@Composable
fun titleColor(): androidx.compose.ui.graphics.Color =
    if (d_2.N()) d0.L_2.d(0xFFAFC6F0) else Navy

// titleColor as the compiled drawer calls it, with the composer and its change flags; Java sees Color as long.
@JvmName("titleColorWithComposer")
fun titleColor(composer: androidx.compose.runtime.Composer, changed: Int): Long {
    val color: @Composable () -> androidx.compose.ui.graphics.Color = { titleColor() }
    @Suppress("UNCHECKED_CAST")
    return (color as (androidx.compose.runtime.Composer, Int) -> androidx.compose.ui.graphics.Color)(composer, 0).value.toLong()
}
