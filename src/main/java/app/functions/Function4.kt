/*
 * Marker for a four-parameter function type; it declares no invoke method.
 */
package app.functions

interface Function4<in P1, in P2, in P3, in P4, out R> : kotlin.Function<R>
