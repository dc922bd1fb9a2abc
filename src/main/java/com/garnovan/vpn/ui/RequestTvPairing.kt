package com.garnovan.vpn.ui

/** Requests a new pairing; null on any failure. */
internal suspend fun requestTvPairing(): TvApi.Pair? = runCatching { TvApi.pair() }.getOrNull()
