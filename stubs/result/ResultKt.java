// Stand-in for kotlin.ResultKt.createFailure under a renamed package: wraps the error as a
// base.Failure, the value an inlined runCatching tests with instanceof.
package result;

import base.Failure;

public final class ResultKt {
    private ResultKt() {
    }

    public static Object createFailure(Throwable exception) {
        return new Failure(exception);
    }
}
