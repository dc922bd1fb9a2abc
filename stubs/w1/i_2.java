/*
 * Stand-in for the R8 name of kotlin.Result.Failure: the boxed failure that s0.a_2.f makes, which
 * callers tell apart from a value with `instanceof`.
 */
package w1;

public final class i_2 {
    public final Throwable exception;

    public i_2(Throwable exception) {
        this.exception = exception;
    }
}
