/*
 * Holds up to four captured objects in untyped fields and, on a no-argument invoke, casts them and
 * calls one of five dialog or screen actions chosen by kind. Each kind reads the fields in its own
 * layout, so a field's meaning depends on which constructor built the object and with which kind.
 */
package com.garnovan.vpn.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class DialogThunk implements Function0 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * Used for kinds 0, 1 and 4. The second argument goes to third, the third to fourth and the
     * fourth to second, and invoke reads them back so the target receives them in constructor
     * argument order. For kind 4, first is a CoroutineScope, third an s.u_2, fourth an H.J1_2 and second a
     * Context.
     */
    public DialogThunk(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.kind = i;
        this.first = obj;
        this.third = obj2;
        this.fourth = obj3;
        this.second = obj4;
    }

    /**
     * Fixes kind 2; fields are filled in parameter order, and invoke passes them in that same
     * order.
     */
    public DialogThunk(H.d4 pickerState, Function1 function1, K.e0_2 stateHolder, K.e0_2 stateHolder2) {
        this.kind = 2;
        this.first = pickerState;
        this.second = function1;
        this.third = stateHolder;
        this.fourth = stateHolder2;
    }

    /**
     * Fixes kind 3, storing the scope in fourth and the navigator in second. Invoke reads them as
     * first, fourth, third, second, which restores the parameter order.
     */
    public DialogThunk(String str, kotlinx.coroutines.CoroutineScope coroutineScope, K.e0_2 stateHolder, H.J1_2 navigator) {
        this.kind = 3;
        this.first = str;
        this.fourth = coroutineScope;
        this.third = stateHolder;
        this.second = navigator;
    }

    @Override // Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                AddSubscriptionDialogConfirm.Companion.submitSubscription$app((Function3) this.first, (K.e0_2) this.third, (K.e0_2) this.fourth, (K.e0_2) this.second); return kotlin.Unit.INSTANCE;
            case 1:
                return GarnovanAppKt.createDateSelectedAction((H.v1_2) this.first, (K.e0_2) this.third, (K.e0_2) this.fourth, (K.e0_2) this.second);
            case 2:
                return GarnovanAppKt.createTimeConfirmAction((H.d4) this.first, (Function1) this.second, (K.e0_2) this.third, (K.e0_2) this.fourth);
            case 3:
                DrawerActions.INSTANCE.selectScreen$app((String) this.first, (kotlinx.coroutines.CoroutineScope) this.fourth, (K.e0_2) this.third, (H.J1_2) this.second); return kotlin.Unit.INSTANCE;
            default:
                DrawerActions.INSTANCE.openPrivacyPolicy$app((kotlinx.coroutines.CoroutineScope) this.first, (s.u_2) this.third, (H.J1_2) this.fourth, (android.content.Context) this.second); return kotlin.Unit.INSTANCE;
        }
    }
}
