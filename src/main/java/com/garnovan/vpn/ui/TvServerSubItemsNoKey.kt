/*
 * Default content-type function that returns null for every item.
 */
package com.garnovan.vpn.ui

/** Varsayilan contentType: her oge icin null. */
object TvServerSubItemsNoKey : (Any?) -> Nothing? {
    override fun invoke(p: Any?): Nothing? = null
}
