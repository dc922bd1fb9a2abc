/*
 * Adapts a per-item key function to index lookup; an index outside items makes items[index] throw.
 */
package com.garnovan.vpn.ui

import kotlin.jvm.internal.Lambda

/** Maps an item index to the key of the item at that index. */
class ProfilesItemsKey(
    private val key: (Any?) -> Any?,
    private val items: List<*>,
) : Lambda<Any?>(1), (Int) -> Any? {
  override fun invoke(index: Int): Any? = key(items[index])
}
