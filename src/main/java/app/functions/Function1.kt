package app.functions

/**
 * Function type taking one argument.
 */
interface Function1<in P1, out R> : kotlin.Function<R> {
    /** Invokes the function with the specified argument. */
    operator fun invoke(p1: P1): R
}
