// Stand-in for androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda with
// tracked = true (R8 name S.f_2): remembers an S.a_2 in the composer and updates its block, as the real one.
package S;

import androidx.compose.runtime.Composer;

public final class f_2 {
    private f_2() {
    }

    public static a_2 b(int key, Object block, Composer composer) {
        Object remembered = composer.rememberedValue();
        if (remembered == Composer.Companion.getEmpty()) {
            remembered = new a_2(key, block, true);
            composer.updateRememberedValue(remembered);
        }
        a_2 lambda = (a_2) remembered;
        lambda.update(block);
        return lambda;
    }
}
