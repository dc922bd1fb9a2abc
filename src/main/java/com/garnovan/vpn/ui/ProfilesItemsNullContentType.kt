/*
 * A singleton function that ignores its argument; Lambda<Void?>(1) declares arity one.
 */
package com.garnovan.vpn.ui

import kotlin.jvm.internal.Lambda

/** Content type shared by every item: always null. */
object ProfilesItemsNullContentType : Lambda<Void?>(1), (Any?) -> Void? {
  override fun invoke(item: Any?): Void? = null
}
