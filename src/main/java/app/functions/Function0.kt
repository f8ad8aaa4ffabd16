package app.functions

/**
 * Function type taking no arguments.
 */
interface Function0<out R> : kotlin.Function<R> {
    /** Invokes the function. */
    operator fun invoke(): R
}
