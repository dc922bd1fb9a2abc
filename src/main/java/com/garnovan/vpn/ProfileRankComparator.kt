/*
 * Orders profiles by ascending ping from m; an id missing from m ranks as Int.MAX_VALUE, after
 * every measured one.
 */
package com.garnovan.vpn

import com.garnovan.vpn.data.Profile

/** Сортирует профили по снимку пингов; профили без замера — в конце. */
internal class ProfileRankComparator(
    private val m: Map<String, Int>,
) : Comparator<Profile> {
    override fun compare(p: Profile, q: Profile): Int {
        val a = m[p.id] ?: Int.MAX_VALUE
        val b = m[q.id] ?: Int.MAX_VALUE
        return a.compareTo(b)
    }
}
