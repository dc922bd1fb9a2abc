/*
 * Maps a list index to the key of the profile at that index.
 */
package com.garnovan.vpn.ui

import com.garnovan.vpn.data.Profile

/** `items` icin index -> key uyarlayicisi. */
class TvServerSubItemsKey(
    private val key: (Profile) -> Any,
    private val items: List<Profile>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
