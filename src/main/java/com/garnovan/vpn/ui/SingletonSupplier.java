/*
 * Captures only a kind and, on invoke, returns the result of clearLogAction for kind 0 or of
 * TvApi.getHttpClient for any other kind.
 */
package com.garnovan.vpn.ui;

import kotlin.jvm.functions.Function0;

// Argument-less callbacks chosen by kind.
public final class SingletonSupplier implements Function0 {

    public final int kind;

    public SingletonSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                return ComposableSingletons$GarnovanAppKt$72.clearLogAction();
            default:
                return TvApi.getHttpClient();
        }
    }
}
