/*
 * Turns an index into the key of the item at that position.
 */
package com.garnovan.vpn.ui

class ActiveServerItemKey(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key(items[index])
}
