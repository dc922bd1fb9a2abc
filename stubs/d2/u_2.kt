/*
 * Stand-in for okhttp3.Request (R8 name d2.u_2), which is final: an alias of the real class.
 */
package d2

typealias u_2 = okhttp3.Request
