package com.garnovan.vpn.ui

/** Requests a new pairing; null on any failure. */
internal suspend fun TvAppTvPairPanel11Pair1(): TvApi.Pair? = runCatching { TvApi.pair() }.getOrNull()
