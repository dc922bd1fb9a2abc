/*
 * The same index adapter as ProfilesItemsKey, applied to contentType: it reads items[index] first,
 * then calls contentType on that element.
 */
package com.garnovan.vpn.ui

import kotlin.jvm.internal.Lambda

/** Maps an item index to the content type of the item at that index. */
class ProfilesItemsContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<*>,
) : Lambda<Any?>(1), (Int) -> Any? {
  override fun invoke(index: Int): Any? = contentType(items[index])
}
