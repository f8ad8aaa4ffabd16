package app.functions

/**
 * Three type parameters are declared, but invoke takes fixed argument types instead of P1 to P3.
 */
interface Function3<in P1, in P2, in P3, out R> : kotlin.Function<R> {
    /** Invokes the function with the specified arguments. */
    operator fun invoke(p1: kotlinx.coroutines.flow.FlowCollector<*>, p2: Any?, p3: Any?): Any?
}
