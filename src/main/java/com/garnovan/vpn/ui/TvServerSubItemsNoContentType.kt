/*
 * Default content-type function that returns null for every item.
 */
package com.garnovan.vpn.ui

object TvServerSubItemsNoContentType : (Any?) -> Nothing? {
    override fun invoke(p: Any?): Nothing? = null
}
