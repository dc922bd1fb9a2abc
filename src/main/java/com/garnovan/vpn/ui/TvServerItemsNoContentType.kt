/*
 * A stateless singleton function that ignores its argument and always returns null.
 */
package com.garnovan.vpn.ui

object TvServerItemsNoContentType : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
