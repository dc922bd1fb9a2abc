/*
 * The ComposableSingletons holder as the decompiled Kotlin pieces call it: each getter hands out one shared
 * S.a_2 around the same numbered body the Java holder ComposableSingletons$GarnovanAppKt maps to that field.
 */
package com.garnovan.vpn.ui

internal object ComposableSingletonsGarnovanAppKt {
    // The drawer's public-key label.
    private val lambda_5 = S.a_2(-1530060526, `ComposableSingletons$GarnovanAppKt$45`.INSTANCE, false)
    // The drawer's privacy-policy label.
    private val lambda_6 = S.a_2(685659401, `ComposableSingletons$GarnovanAppKt$56`.INSTANCE, false)
    // The top bar's menu icon.
    private val lambda_7 = S.a_2(-951362673, `ComposableSingletons$GarnovanAppKt$67`.INSTANCE, false)
    // The servers header's "Ping all" button label.
    private val lambda_20 = S.a_2(-397244531, `ComposableSingletons$GarnovanAppKt$13`.INSTANCE, false)

    fun getLambda_5(): K1.e_2 = lambda_5
    fun getLambda_6(): K1.e_2 = lambda_6
    fun getLambda_7(): K1.e_2 = lambda_7
    fun getLambda_20(): K1.f_2 = lambda_20
}
