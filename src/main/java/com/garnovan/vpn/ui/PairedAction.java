/*
 * Defers one of six two-argument calls chosen by kind, casting first and second back to the types
 * each call needs only when invoke runs.
 */
package com.garnovan.vpn.ui;

import H.J1_2;

import com.garnovan.vpn.MainViewModel;
import com.garnovan.vpn.data.Profile;

import java.util.List;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PairedAction implements Function0 {
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * kind sits between the two objects in this constructor, so the argument order differs from
     * the field order.
     */
    public PairedAction(Object obj, int i, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object invoke() {
        // first changes type by kind: it is a MainViewModel for 2 but a Profile for 3, where
        // second is a K.e0_2. Any kind other than 0 to 4 treats first as a List for
        // openExport.
        switch (kind) {
            case 0:
                OpenDrawerButton.Companion.openDrawer$app((kotlinx.coroutines.CoroutineScope) first, (J1_2) second); return kotlin.Unit.INSTANCE;
            case 1:
                return GarnovanAppKt.pickAnyFile((androidx.activity.compose.ManagedActivityResultLauncher) first, (K.e0_2) second);
            case 2:
                ProfileRowItem.Companion.toggleRow((MainViewModel) first, (Profile) second); return kotlin.Unit.INSTANCE;
            case 3:
                ProfileRowItem.Companion.openMenu((Profile) first, (K.e0_2) second); return kotlin.Unit.INSTANCE;
            case 4:
                return GarnovanAppKt.shareUriOrJson((Function1) first, (List) second);
            default:
                return GarnovanAppKt.openExport((List) first, (K.e0_2) second);
        }
    }
}
