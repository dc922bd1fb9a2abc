// Stand-in for kotlin.Result.Failure under a renamed package (the failed value of a runCatching).
package base;

public final class Failure {
    public final Throwable exception;

    public Failure(Throwable exception) {
        this.exception = exception;
    }
}
