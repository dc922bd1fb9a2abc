package com.garnovan.vpn.ui

/** Polls the state of the given pairing; null on any failure. */
internal suspend fun pollTvPairing(pair: TvApi.Pair) = runCatching { TvApi.poll(pair.token) }.getOrNull()
