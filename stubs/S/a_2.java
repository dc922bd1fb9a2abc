// Stand-in for androidx.compose.runtime.internal.ComposableLambdaImpl (R8 name S.a_2): holds a real
// composable lambda of the runtime whose block wraps the runtime's composer in K.q_2 (and a Row, Column or
// lazy item scope in its stand-in) before it reaches the decompiled block (a Function2 body (composer, changed) or a
// Function3 body (scope, composer, changed)).
package S;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import K.q_2;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionBase;

public final class a_2 implements Function2, Function3, FunctionBase {
    private final ComposableLambdaImpl lambda;
    private Object block;

    public a_2(int key, Object block, boolean tracked) {
        this.block = block;
        this.lambda = new ComposableLambdaImpl(key, tracked, entry(block));
    }

    /** Same as ComposableLambdaImpl.update: a new block invalidates where this lambda was read. */
    public void update(Object block) {
        if (this.block != block) {
            this.block = block;
            lambda.update(entry(block));
        }
    }

    /** Kotlin's casts to a function type check its arity, so the lambda tells the arity of its block. */
    @Override
    public int getArity() {
        return block instanceof Function3 ? 3 : 2;
    }

    private static Object entry(Object block) {
        return block instanceof Function3 ? new Entry3(block) : new Entry2(block);
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        return lambda.invoke((Composer) composer, ((Number) changed).intValue());
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        return lambda.invoke(scope, (Composer) composer, ((Number) changed).intValue());
    }

    private static final class Entry2 implements Function2<Composer, Integer, Object> {
        private final Object block;

        Entry2(Object block) {
            this.block = block;
        }

        @Override
        public Object invoke(Composer composer, Integer changed) {
            return ((Function2) block).invoke(q_2.wrap(composer), changed);
        }
    }

    private static final class Entry3 implements Function3<Object, Composer, Integer, Object> {
        private final Object block;

        Entry3(Object block) {
            this.block = block;
        }

        @Override
        public Object invoke(Object scope, Composer composer, Integer changed) {
            return ((Function3) block).invoke(androidx.compose.foundation.lazy.a_2.of(s.u_2.of(s.T_2.of(scope))), q_2.wrap(composer), changed);
        }
    }
}
