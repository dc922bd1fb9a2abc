/*
 * Hands the application context to Str.INSTANCE when the Application is created.
 */
package com.garnovan.vpn;

import android.app.Application;

import com.garnovan.vpn.data.Str;

public final class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Str.INSTANCE.setCtx(getApplicationContext());
    }
}
