/*
 * Returns null for every item, so all server rows share one content type.
 */
package com.garnovan.vpn.ui

// Default content type: every item gets null.
object ServerItemNoContentType : (Any?) -> Nothing? {
    override fun invoke(profile: Any?): Nothing? = null
}
