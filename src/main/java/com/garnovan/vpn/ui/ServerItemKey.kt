/*
 * Maps a list index to the key computed from the item at it.
 */
package com.garnovan.vpn.ui

class ServerItemKey(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key(items[index])
}
