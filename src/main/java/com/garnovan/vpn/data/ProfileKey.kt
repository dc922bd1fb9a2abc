/*
 * Builds a pipe-joined signature from a profile's connection fields and uses it to compare or
 * merge the profiles of one subscription. sameServers compares sorted signatures.
 * mergeSubscription lets refreshed profiles take over the ids of old profiles with equal
 * signatures.
 */
package com.garnovan.vpn.data

/**
 * Profiller için sunucu imzası ve abonelik birleştirme yardımcıları.
 * İmza; protokol, adres, port, UUID ve taşıma/güvenlik alanlarından oluşur.
 */
object ProfileKey {

    /**
     * Fields go in a fixed order, so two profiles that differ only in id or subId get the same
     * key.
     */
    fun of(p: Profile): String = listOf(
        p.protocol, p.server, p.port.toString(), p.uuid,
        p.network, p.host, p.path, p.security, p.sni,
        p.flow, p.publicKey, p.shortId, p.encryption,
    ).joinToString("|")

    // Verilen subId'ye ait profillerin sıralı imza listesi.
    private fun sameServersKeys(
        subId: String,
        profiles: List<Profile>,
    ): List<String> = profiles
        .filter { it.subId == subId }
        .map { of(it) }
        .sorted()

    /**
     * Order is ignored but counts matter: [A,A,B] and [A,B,B] sort differently, so they are
     * unequal.
     */
    fun sameServers(
        a: List<Profile>,
        b: List<Profile>,
        subId: String,
    ): Boolean = sameServersKeys(subId, a) == sameServersKeys(subId, b)

    /**
     * Bir aboneliğin yeni içeriğini mevcut listeye **kimliği koruyarak** birleştirir:
     * [existing]'te bu subId'nin profillerinin kimlikleri (id) imzaya göre sırayla
     * tüketilir ve aynı imzalı yeni profillere aktarılır. Eşleşmeyen yeni profiller
     * olduğu gibi kalır. O subId'nin eski profilleri sonuçtan çıkarılır; diğer
     * aboneliklerin profilleri korunur ve listenin başında yer alır.
     */
    fun mergeSubscription(
        existing: List<Profile>,
        subId: String,
        fresh: List<Profile>,
    ): List<Profile> {
        // Bu subId'nin mevcut profilleri — imza → tüketilecek ID'ler.
        val pool = HashMap<String, ArrayDeque<String>>()
        // Ids with the same signature queue up in existing-list order and are handed out
        // first-in-first-out.
        existing.filter { it.subId == subId }.forEach { p ->
            pool.getOrPut(of(p)) { ArrayDeque() }.addLast(p.id)
        }
        // Yeni liste: aynı imza varsa mevcut ID'yi devral; yoksa profil olduğu gibi kalır.
        val merged = fresh.map { n ->
            val id = pool[of(n)]?.removeFirstOrNull()
            // With two old ids and three fresh profiles of one signature, the third fresh profile
            // keeps its own id.
            if (id != null) n.copy(id = id) else n
        }
        // Diğer abonelikleri koru, bu subId'nin profillerini birleştirilmiş olanlarla değiştir.
        val othersKept = existing.filterNot { it.subId == subId }
        // Old profiles of this subId are always dropped, even unmatched ones. Other subscriptions
        // come first.
        return othersKept + merged
    }
}
