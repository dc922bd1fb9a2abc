package com.garnovan.vpn.data

import android.content.Context
import androidx.annotation.StringRes

/**
 * Localised strings for code that holds no Context: App sets [ctx] to the application context
 * when the process starts, and [t] formats a string resource with it.
 */
object Str {
    lateinit var ctx: Context

    fun t(@StringRes id: Int, vararg args: Any?): String = ctx.getString(id, *args)
}
