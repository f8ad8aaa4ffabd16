package app.functions

/**
 * Function type taking no arguments.
 */
interface Function0<out R> : xd.a_2<R> {
    /** Invokes the function. */
    operator fun invoke(): R
}
