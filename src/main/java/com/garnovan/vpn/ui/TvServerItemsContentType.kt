/*
 * Maps a list index to the content type of the profile at that index in items.
 */
package com.garnovan.vpn.ui

import com.garnovan.vpn.data.Profile

/** `items` icin index -> contentType uyarlayicisi. */
class TvServerItemsContentType(
    private val contentType: (Profile) -> Any?,
    private val items: List<Profile>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
