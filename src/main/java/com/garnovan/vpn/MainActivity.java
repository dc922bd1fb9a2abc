/*
 * Hosts the app's single screen and forwards incoming VIEW links to MainViewModel. onCreate
 * requests a high refresh rate and applies system bar styling chosen by API level. It then picks
 * the TV or the standard UI and mounts it in the content view. The view model is obtained through
 * vm$delegate from the activity's own store, factory and extras. Links arrive from the launching
 * intent on a fresh start and from onNewIntent afterwards.
 */
package com.garnovan.vpn;

import androidx.lifecycle.ViewModelLazy;

import android.app.UiModeManager;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.lifecycle.J_2;

import b.G_2;
import b.H_2;
import b.o_2;
import b.p_2;
import b.r_2;
import b.s_2;
import b.t_2;

import c.e_2;

import w0.h0_2;
import kotlin.jvm.internal.Intrinsics;
import androidx.savedstate.ViewTreeSavedStateRegistryOwner;
import kotlin.jvm.internal.Reflection;
import android.content.res.Configuration;

public final class MainActivity extends o_2 {
    /**
     * Delegate that getVm reads on each call. It is built from MainViewModel's class and the three
     * producer classes for store, factory and extras.
     */
    private final kotlin.Lazy vm$delegate;
    private void handleLink(Intent intent) {
        if (intent == null) return;
        final String dataString = intent.getDataString();
        if (dataString == null) return;
        final String action = intent.getAction();
        // Only a VIEW intent that carries a data string is forwarded. Any other intent is ignored.
        if (!Intrinsics.areEqual(action, "android.intent.action.VIEW")) return;
        this.getVm().offerExternalLink(dataString);
        // Replacing the intent with a plain one for this activity means a later getIntent no
        // longer carries the link that was just offered.
        this.setIntent(new Intent(this, MainActivity.class));
    }

    private boolean isTv() {
        final Object service = this.getSystemService("uimode");
        final boolean isUiModeManager = service instanceof UiModeManager;
        if (isUiModeManager) {
            // Mode type 4 is the television UI mode. The leanback feature also counts as TV when
            // the mode type is something else.
            return ((UiModeManager) service).getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION || this.getPackageManager().hasSystemFeature("android.software.leanback");
        } else {
            return this.getPackageManager().hasSystemFeature("android.software.leanback");
        }
    }

    public MainActivity() {
        this.vm$delegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(MainViewModel.class), new MainActivity$special$$inlined$viewModels$default$2(this), new MainActivity$special$$inlined$viewModels$default$1(this), new MainActivity$special$$inlined$viewModels$default$3(null, this));
    }

    final MainViewModel getVm() {
        return (MainViewModel) this.vm$delegate.getValue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HighRefreshRateKt.requestHighRefreshRate(this);
        // Edge-to-edge system bar styling
        H_2 light = new H_2(0, 0, G_2.e);
        H_2 dark = new H_2(p_2.a, p_2.b, G_2.e);
        View decorView = this.getWindow().getDecorView();
        Intrinsics.checkNotNullExpressionValue(decorView, "window.decorView");
        Resources statusResources = decorView.getResources();
        Intrinsics.checkNotNullExpressionValue(statusResources, "view.resources");
        boolean statusBarDark = (Boolean) G_2.e.invoke(statusResources);
        Resources navigationResources = decorView.getResources();
        Intrinsics.checkNotNullExpressionValue(navigationResources, "view.resources");
        boolean navigationBarDark = (Boolean) G_2.e.invoke(navigationResources);
        int sdk = Build.VERSION.SDK_INT;
        b.q_2 edgeToEdge;
        // The API level selects the edge-to-edge implementation: one each for 30 and up, 29 and
        // 28, and the base one for older versions.
        if (sdk >= 30) {
            edgeToEdge = new t_2();
        } else if (sdk >= 29) {
            edgeToEdge = new s_2();
        } else if (sdk >= 28) {
            edgeToEdge = new r_2();
        } else {
            edgeToEdge = new b.q_2();
        }

        Window window = this.getWindow();
        Intrinsics.checkNotNullExpressionValue(window, "window");
        // The light and dark bar styles and the two darkness flags are applied to this window
        // before the content is set.
        edgeToEdge.b(light, dark, window, decorView, statusBarDark, navigationBarDark);
        Window currentWindow = this.getWindow();
        Intrinsics.checkNotNullExpressionValue(currentWindow, "window");
        edgeToEdge.a(currentWindow);
        // The result selects the TV or the standard UI in MainActivity$onCreate$1.
        boolean tv = this.isTv();
        MainActivity$onCreate$1 content = new MainActivity$onCreate$1(tv, this);
        S.a_2 composable = new S.a_2(-188337299, content, true);
        ViewGroup contentRoot = (ViewGroup) this.getWindow().getDecorView().findViewById(android.R.id.content);
        View firstChild = contentRoot.getChildAt(0);
        h0_2 existingView = null;
        // If the content root already holds such a view, its content is replaced instead of adding
        // a second view.
        if (firstChild instanceof h0_2) {
            existingView = (h0_2) firstChild;
        }

        if (existingView != null) {
            existingView.setParentCompositionContext(null);
            existingView.setContent(composable);
        } else {
            h0_2 composeView = new h0_2(this);
            composeView.setParentCompositionContext(null);
            composeView.setContent(composable);
            // Register this activity as owner of the view tree if nothing else did
            View ownerRoot = this.getWindow().getDecorView();
            if (J_2.d(ownerRoot) == null) {
                J_2.h(ownerRoot, this);
            }

            if (J_2.e(ownerRoot) == null) {
                ownerRoot.setTag(R.id.view_tree_view_model_store_owner, this);
            }

            if (ViewTreeSavedStateRegistryOwner.get(ownerRoot) == null) {
                ownerRoot.setTag(R.id.view_tree_saved_state_registry_owner, this);
            }

            // This is reached only when no existing view was found, after the owner tags have been
            // set on the decor view.
            this.setContentView(composeView, e_2.a);
        }

        // A restored instance skips the launching intent, so the same link is not offered again
        // after recreation.
        if (savedInstanceState == null) {
            this.handleLink(this.getIntent());
        }

    }

    @Override
    public void onNewIntent(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        // Links delivered to an already running activity go through the same checks as the
        // launching intent.
        super.onNewIntent(intent);
        this.handleLink(intent);
    }
}
