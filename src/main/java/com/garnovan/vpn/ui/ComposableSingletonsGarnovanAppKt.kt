/*
 * The ComposableSingletons holder as the decompiled Kotlin pieces call it: each getter hands out one shared
 * S.a_2 around the same numbered body the Java holder ComposableSingletonsGarnovanApp maps to that field.
 */
package com.garnovan.vpn.ui

internal object ComposableSingletonsGarnovanAppKt {
    // The disclosure dialog's accept and decline labels.
    private val lambda_1 = S.a_2(-1640262982, `ComposableSingletons$GarnovanAppKt$1`.INSTANCE, false)
    private val lambda_2 = S.a_2(1347561916, `ComposableSingletons$GarnovanAppKt$12`.INSTANCE, false)
    // The drawer's public-key label.
    private val lambda_5 = S.a_2(-1530060526, `ComposableSingletons$GarnovanAppKt$45`.INSTANCE, false)
    // The drawer's privacy-policy label.
    private val lambda_6 = S.a_2(685659401, `ComposableSingletons$GarnovanAppKt$56`.INSTANCE, false)
    // The top bar's menu icon.
    private val lambda_7 = S.a_2(-951362673, `ComposableSingletons$GarnovanAppKt$67`.INSTANCE, false)

    // The external-link dialog's Add and Cancel labels.
    private val lambda_13 = S.a_2(-1191197315, `ComposableSingletons$GarnovanAppKt$5`.INSTANCE, false)
    private val lambda_14 = S.a_2(255383551, `ComposableSingletons$GarnovanAppKt$6`.INSTANCE, false)
    // The log screen: the Clear label, the header row with the Clear button, the empty hint.
    private val lambda_73 = S.a_2(746281199, `ComposableSingletons$GarnovanAppKt$71`.INSTANCE, false)
    private val lambda_74 = S.a_2(-438126480, `ComposableSingletons$GarnovanAppKt$72`.INSTANCE, false)
    private val lambda_75 = S.a_2(761958553, `ComposableSingletons$GarnovanAppKt$73`.INSTANCE, false)
    // The passphrase field's label: the same body as the export dialog's password label.
    @JvmField val passwordFieldLabel = S.a_2(537647177, `ComposableSingletons$GarnovanAppKt$53`.INSTANCE, false)

    // The locked-info dialog's OK label.
    private val lambda_16 = S.a_2(1397723434, `ComposableSingletons$GarnovanAppKt$8`.INSTANCE, false)
    // The passphrase dialog's OK label is the locked-info dialog's OK.
    @JvmField val okButtonLabel = lambda_16

    // The servers header's ping-all label.
    private val lambda_20 = S.a_2(-397244531, `ComposableSingletons$GarnovanAppKt$13`.INSTANCE, false)

    fun getLambda_1(): Function3<*, *, *, *> = lambda_1
    fun getLambda_2(): Function3<*, *, *, *> = lambda_2
    fun getLambda_5(): Function2<*, *, *> = lambda_5
    fun getLambda_6(): Function2<*, *, *> = lambda_6
    fun getLambda_7(): Function2<*, *, *> = lambda_7
    fun getLambda_13(): Function3<*, *, *, *> = lambda_13
    fun getLambda_14(): Function3<*, *, *, *> = lambda_14
    fun getLambda_73(): Function3<*, *, *, *> = lambda_73
    fun getLambda_74(): Function3<*, *, *, *> = lambda_74
    fun getLambda_75(): Function3<*, *, *, *> = lambda_75
    fun getLambda_16(): Function3<*, *, *, *> = lambda_16
    fun getLambda_20(): Function3<*, *, *, *> = lambda_20
}
