/*
 * Describes a display mode: id, pixel size and refresh rate.
 */
package com.garnovan.vpn

data class ScreenMode(
    val id: Int,
    val width: Int,
    val height: Int,
    val refreshHz: Float,
)
