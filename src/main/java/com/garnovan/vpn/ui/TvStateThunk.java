/*
 * Captures everything GarnovanAppKt.profileListContent is called with: the item list, a flag, the
 * view model, a Profile, a String and many state holders. A one-argument invoke that receives a
 * t.r_2 can then make the call. Every field is passed in a fixed order followed by that argument,
 * so the position of each value in the call, not its field name, decides which parameter it fills.
 */
package com.garnovan.vpn.ui;

import K.a1_2;
import K.e0_2;

import com.garnovan.vpn.data.Profile;
import kotlin.jvm.functions.Function1;

public final class TvStateThunk implements Function1 {
    /**
     * Stored by reference with no copy, so changes made to this list after construction are seen
     * when invoke runs.
     */
    public final java.util.ArrayList items;
    public final boolean flag;
    public final a1_2 slot1;
    public final a1_2 slot2;
    public final a1_2 slot3;
    public final a1_2 slot4;
    public final a1_2 slot5;
    public final a1_2 slot6;
    public final e0_2 slot7;
    public final com.garnovan.vpn.MainViewModel model;
    public final String text;
    public final a1_2 slot8;
    public final a1_2 slot10;
    public final a1_2 slot11;
    public final a1_2 slot18;
    public final a1_2 slot19;
    public final Profile profile;
    public final e0_2 slot9;
    public final e0_2 slot12;
    public final e0_2 slot13;
    public final e0_2 slot14;
    public final e0_2 slot15;
    public final e0_2 slot16;
    public final e0_2 slot17;

    /**
     * Parameters land in fields mostly by matching name, but state goes to slot7, state2 to slot9,
     * and state3 through state8 to slot12 through slot17. Storing e0_2 values in a1_2 fields
     * relies on e0_2 being assignable to a1_2.
     */
    public TvStateThunk(java.util.ArrayList arrayList, boolean z, com.garnovan.vpn.MainViewModel mainViewModel, e0_2 slot1, e0_2 slot2, e0_2 slot3, e0_2 slot4, e0_2 slot5, e0_2 slot6, e0_2 state, Profile profile, String str, e0_2 slot8, e0_2 state2, e0_2 slot10, e0_2 slot11, e0_2 state3, e0_2 state4, e0_2 state5, e0_2 state6, e0_2 state7, e0_2 state8, e0_2 slot18, e0_2 slot19) {
        this.items = arrayList;
        this.flag = z;
        this.model = mainViewModel;
        this.slot1 = slot1;
        this.slot2 = slot2;
        this.slot3 = slot3;
        this.slot4 = slot4;
        this.slot5 = slot5;
        this.slot6 = slot6;
        this.slot7 = state;
        this.profile = profile;
        this.text = str;
        this.slot8 = slot8;
        this.slot9 = state2;
        this.slot10 = slot10;
        this.slot11 = slot11;
        this.slot12 = state3;
        this.slot13 = state4;
        this.slot14 = state5;
        this.slot15 = state6;
        this.slot16 = state7;
        this.slot17 = state8;
        this.slot18 = slot18;
        this.slot19 = slot19;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        // Values are passed as slots 1 to 7, then profile and text, then slots 8 to 19, then the
        // t.r_2 argument; this matches the constructor's parameter order.
        return GarnovanAppKt.profileListContent(this.items, this.flag, this.model, this.slot1, this.slot2, this.slot3, this.slot4, this.slot5, this.slot6, this.slot7, this.profile, this.text, this.slot8, this.slot9, this.slot10, this.slot11, this.slot12, this.slot13, this.slot14, this.slot15, this.slot16, this.slot17, this.slot18, this.slot19, (t.r_2) obj);
    }
}
