/*
 * Maps a list index to the key of the item at that index. Out-of-range indices throw.
 */
package com.garnovan.vpn.ui

class TvServerItemsKey<T>(
    private val key: (item: T) -> Any,
    private val items: List<T>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key.invoke(items[index])
}
