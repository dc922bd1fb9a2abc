/*
 * Captures a boolean, the view model and six state holders so that a later no-argument invoke can
 * call TvAppKt.callPower with exactly those values, in constructor order.
 */
package com.garnovan.vpn.ui;

import K.a1_2;
import K.e0_2;
import kotlin.jvm.functions.Function0;

public final class TvComposeThunk implements Function0 {
    public final boolean flag;
    public final a1_2 first;
    public final a1_2 second;
    public final a1_2 third;
    public final a1_2 fourth;
    public final a1_2 fifth;
    public final e0_2 sixth;
    public final com.garnovan.vpn.MainViewModel model;

    /**
     * The first five e0_2 arguments are stored in a1_2 fields, which compiles only because e0_2 is
     * assignable to a1_2; the sixth keeps its e0_2 type.
     */
    public TvComposeThunk(boolean flag, com.garnovan.vpn.MainViewModel model, e0_2 first, e0_2 second, e0_2 third, e0_2 fourth, e0_2 fifth, e0_2 sixth) {
        this.flag = flag;
        this.model = model;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
    }

    @Override // Function0
    public final Object invoke() {
        return TvAppKt.callPower(this.flag, this.model, this.first, this.second, this.third, this.fourth, this.fifth, this.sixth);
    }
}
