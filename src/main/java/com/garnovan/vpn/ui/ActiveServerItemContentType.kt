/*
 * Turns an index into the content type of the item at that position.
 */
package com.garnovan.vpn.ui

class ActiveServerItemContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
