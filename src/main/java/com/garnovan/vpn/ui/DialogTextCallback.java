/*
 * Connects one state holder to a dialog field's change handler. Each instance serves one field,
 * chosen by kind, and invoke casts the new value and passes it with the holder to that handler.
 * The same class covers the add-subscription, edit-profile, export-config, passphrase, rename and
 * TV manual dialogs. Every kind from 23 up reaches the TV manual handler through the default
 * branch, so adding a case numbered 23 or higher would take over callers that rely on that
 * default.
 */
package com.garnovan.vpn.ui;

import kotlin.jvm.functions.Function1;

public final class DialogTextCallback implements Function1 {
    public final int kind;
    public final K.e0_2 state;

    /**
     * Only the holder is captured and the value arrives as invoke's argument, so each field needs
     * its own instance with its own kind.
     */
    public DialogTextCallback(K.e0_2 stateHolder, int i) {
        this.kind = i;
        this.state = stateHolder;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        // Kinds 0 to 2 reach the add-subscription handlers, 3 to 12 the edit-profile setters, 13
        // to 20 the export-config handlers, 21 the passphrase dialog and 22 the rename dialog.
        // Except for the Boolean and Long kinds, each expects a String, and a value of another
        // type throws ClassCastException at the cast.
        switch (this.kind) {
            case 0:
                String str = (String) obj;
                return GarnovanAppKt.setStateValue(this.state, str);
            case 1:
                String str2 = (String) obj;
                return GarnovanAppKt.setStateValue(this.state, str2);
            case 2:
                String str3 = (String) obj;
                return GarnovanAppKt.setStateValue(this.state, str3);
            case 3:
                String str4 = (String) obj;
                return GarnovanAppKt.setStateValue(this.state, str4);
            case 4:
                String str5 = (String) obj;
                return GarnovanAppKt.setStateValue(this.state, str5);
            case 5:
                String str6 = (String) obj;
                return GarnovanAppKt.setStateValue(this.state, str6);
            case 6:
                // Kinds 6, 14 and 16 unbox a Boolean, so a null value throws NullPointerException
                // here; the String branches only cast, so null passes through to their handlers.
                boolean booleanValue = ((Boolean) obj).booleanValue();
                return GarnovanAppKt.setStateValue(this.state, booleanValue);
            case 7:
                String str7 = (String) obj;
                return GarnovanAppKt.setStateValue(this.state, str7);
            case 8:
                String str8 = (String) obj;
                return GarnovanAppKt.setStateValue(this.state, str8);
            case 9:
                String str9 = (String) obj;
                return GarnovanAppKt.setStateValue(this.state, str9);
            case 10:
                String str10 = (String) obj;
                return GarnovanAppKt.setStateValue(this.state, str10);
            case 11:
                String str11 = (String) obj;
                return GarnovanAppKt.setStateValue(this.state, str11);
            case 12:
                String str12 = (String) obj;
                return GarnovanAppKt.setStateValue(this.state, str12);
            case 13:
                String str13 = (String) obj;
                return GarnovanAppKt.setStateValue(this.state, str13);
            case 14:
                boolean booleanValue2 = ((Boolean) obj).booleanValue();
                return GarnovanAppKt.setStateValue(this.state, booleanValue2);
            case 15:
                String str14 = (String) obj;
                return GarnovanAppKt.setStateValue(this.state, str14);
            case 16:
                boolean booleanValue3 = ((Boolean) obj).booleanValue();
                return GarnovanAppKt.setStateValue(this.state, booleanValue3);
            case 17:
                // The expiry value stays a boxed Long, so null passes straight through to
                // onExpiryChange.
                Long l = (Long) obj;
                return GarnovanAppKt.setStateValue(this.state, l);
            case 18:
                String str15 = (String) obj;
                return GarnovanAppKt.setStateValue(this.state, str15);
            case 19:
                String str16 = (String) obj;
                return GarnovanAppKt.setStateValue(this.state, str16);
            case 20:
                String str17 = (String) obj;
                return GarnovanAppKt.setStateValue(this.state, str17);
            case 21:
                String str18 = (String) obj;
                return GarnovanAppKt.setStateValue(this.state, str18);
            case 22:
                String str19 = (String) obj;
                return GarnovanAppKt.setStateValue(this.state, str19);
            // Every kind not matched above, 23 or larger as well as any negative value, lands
            // here.
            default:
                String str20 = (String) obj;
                return TvAppKt.tvManualText(this.state, str20);
        }
    }
}
