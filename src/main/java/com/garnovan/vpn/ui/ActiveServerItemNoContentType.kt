/*
 * Supplies a null content type for every active-server list item.
 */
package com.garnovan.vpn.ui

// Default content type: every item gets null.
object ActiveServerItemNoContentType : (Any?) -> Nothing? {
    override fun invoke(profile: Any?): Nothing? = null
}
