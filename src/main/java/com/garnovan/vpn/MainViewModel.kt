/*
 * Drives the main VPN screen. Profiles and subscriptions are loaded from ProfileStore and
 * SubscriptionStore into state flows, and all edits are written through StoreSync, so the shown
 * and stored lists stay in step; every StoreSync.version emission reloads both. A connection goes
 * connectProfile → reallyConnect → start, which sends an Intent to GarnovanVpnService; if a tunnel
 * is already up, the target waits in pendingConnectId until the state collector sees Disconnected.
 * Tapping a subscription runs an Auto search (fetch, ping, real-traffic race, connect) or falls
 * back to a hold, in which the service searches in the background. A VPN permission prompt parks
 * its target in the pendingPermission fields until onPermissionResult, and manual selections
 * cancel Auto by bumping autoGen.
 */
package com.garnovan.vpn

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.net.VpnService
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.garnovan.vpn.data.ConnState
import com.garnovan.vpn.data.DeviceId
import com.garnovan.vpn.data.DeviceKeys
import com.garnovan.vpn.data.DomainManager
import com.garnovan.vpn.data.LinkNormalizer
import com.garnovan.vpn.data.LinkParser
import com.garnovan.vpn.data.Pinger
import com.garnovan.vpn.data.Profile
import com.garnovan.vpn.data.ProfileShare
import com.garnovan.vpn.data.ProfileStore
import com.garnovan.vpn.data.StoreSync
import com.garnovan.vpn.data.Str
import com.garnovan.vpn.data.SubCrypto
import com.garnovan.vpn.data.Subscription
import com.garnovan.vpn.data.SubscriptionFetcher
import com.garnovan.vpn.data.SubscriptionPolicy
import com.garnovan.vpn.data.SubscriptionStore
import com.garnovan.vpn.data.Tunnel
import com.garnovan.vpn.failover.FailoverSupervisorKt.manualSelectionAutoFailover
import com.garnovan.vpn.vpn.GarnovanVpnService
import com.garnovan.vpn.vpn.RealPing
import com.zervan.vpn.crypto.HappCrypto
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Extends AndroidViewModel, so the Application context is reachable through getApplication for
 * stores, services and system services.
 */
class MainViewModel(application: Application) : AndroidViewModel(application) {

    internal val store = ProfileStore(application)

    internal val subStore = SubscriptionStore(application)

    /**
     * Tunnel is used as an object, so its flows (state, activeProfileId, autoSubId) already hold
     * values when this view model is created; init reads them to pick up a running tunnel.
     */
    val conn = Tunnel

    /**
     * Loaded synchronously at construction; init may immediately replace it after dropping
     * duplicate URLs.
     */
    private val _subscriptions = MutableStateFlow(subStore.load())

    val subscriptions = _subscriptions

    private val _profiles = MutableStateFlow(store.load())

    val profiles = _profiles

    /** Выбранный профиль. */
    private val _activeId = MutableStateFlow<String?>(null)

    val activeId = _activeId

    /** Подписка, в рамках которой идёт подключение (Auto/удержание). */
    private val _activeSubId = MutableStateFlow<String?>(null)

    val activeSubId = _activeSubId

    private val _autoStatus = MutableStateFlow<String?>(null)

    val autoStatus = _autoStatus

    /**
     * Cleared whenever an Auto run is cancelled, restarted or turned into a hold.
     */
    internal val autoQueue = ArrayDeque<Profile>()

    /**
     * Generation counter. It is bumped on every manual pick, every cancel and just before each
     * real-traffic race; raceReal only reports a winner whose gen still equals it, so late results
     * from an abandoned run are ignored.
     */
    internal var autoGen = 0

    /**
     * Coroutine of the current Auto run; subToggle checks whether it is still active to decide
     * whether a tap cancels the search.
     */
    private var autoJob: Job? = null

    /**
     * Ping results of the latest Auto run, set just before its real-traffic race.
     */
    internal var autoPings: Map<String, Int?> = emptyMap()

    /**
     * Profile id → latency in ms. A missing, null or non-positive value counts as no response in
     * the Auto filter.
     */
    private val _pings = MutableStateFlow<Map<String, Int?>>(emptyMap())

    val pings = _pings

    /**
     * True while a fetch or ping coroutine runs; every such coroutine counts itself out of
     * busyJobs in finally, including on failure or cancel, and the last one resets it.
     */
    private val _busy = MutableStateFlow(false)
    private var busyJobs = 0

    val busy = _busy

    private val _message = MutableStateFlow<String?>(null)

    val message = _message

    /**
     * Holds the Intent from VpnService.prepare for the screen to launch; onPermissionResult clears
     * it.
     */
    private val _vpnPermission = MutableStateFlow<Intent?>(null)

    val vpnPermission = _vpnPermission

    val deviceId: String = DeviceId.INSTANCE.get(application)

    /** Публичный ключ этого устройства. */
    val myPublicKey: String = DeviceKeys.INSTANCE.publicKeyString(application)

    /** Текст, для импорта которого нужна passphrase; null — промпта нет. */
    private val _passphrasePrompt = MutableStateFlow<String?>(null)

    val passphrasePrompt = _passphrasePrompt

    /** Ссылка, ожидающая подтверждения пользователем; null — диалога нет. */
    private val _externalLink = MutableStateFlow<String?>(null)

    val externalLink = _externalLink

    /**
     * Profile id to connect once the current tunnel has stopped; consumed by the state collector
     * in init on the next transition to Disconnected.
     */
    internal var pendingConnectId: String? = null

    internal var pendingVerified = false

    internal var pendingAuto = false

    /**
     * These fields keep what to start across the VPN permission dialog; a parked profile takes
     * precedence over a parked hold in onPermissionResult.
     */
    private var pendingPermissionProfile: Profile? = null

    private var pendingPermissionVerified = false

    private var pendingPermissionAuto = false

    private var pendingPermissionHold: String? = null

    /**
     * True while the connection belongs to a subscription session (Auto, hold, or a manual pick
     * with failover allowed); onPermissionResult requires it to start a subscription-scoped
     * profile that is no longer the selected id.
     */
    internal var autoSession = false

    /**
     * True once a hold was requested, or when a subscription tunnel was already running at
     * startup; subToggle treats it as a live session, so the next tap on that subscription stops
     * it.
     */
    internal var holdStarted = false

    init {
        // Убираем дубли подписок с одной и той же ссылкой и профили удалённых подписок.
        val seen = HashSet<String>()
        val uniq = _subscriptions.value.filter { seen.add(it.url.trim()) }
        if (uniq.size != _subscriptions.value.size) {
            // Ids of surviving subscriptions from the in-memory list; the edit below re-applies
            // the same first-wins rule to the stored list so the write works on current data.
            val validIds = uniq.map { it.id }.toSet()
            _subscriptions.value = StoreSync.editSubscriptions(application) { l -> distinctSubscriptionsByUrl(l) }
            // Keeps local profiles (blank subId) and those of surviving subscriptions; this
            // cleanup only runs when duplicates were found.
            _profiles.value = StoreSync.editProfiles(application) { l -> profilesInSubscriptions(validIds, l) }
        }
        // Runs before any fetch this view model can launch.
        SubscriptionFetcher.ensureInit(application)
        // Туннель уже работает — подхватываем его состояние.
        if (conn.state.value != ConnState.Disconnected) {
            _activeId.value = conn.activeProfileId.value
            _activeSubId.value = conn.autoSubId.value
            // A non-null autoSubId means a subscription session is running, so both flags are set
            // and a tap on that subscription stops it instead of starting a new Auto.
            val auto = conn.autoSubId.value != null
            autoSession = auto
            holdStarted = auto
        }
        // Reloads both stores on every version emission, so changes made outside this view model
        // also appear.
        viewModelScope.launch { StoreSync.version.collect(StoreReloader(this@MainViewModel)) }
        // prev starts at the current state, so the first collected value is never seen as a
        // transition. A pending connect goes first; a failed Auto attempt tries the next queued
        // candidate, then falls back to a hold (ConnStateCollector).
        viewModelScope.launch {
            val prev = Ref.ObjectRef<ConnState?>().apply { element = conn.state.value }
            conn.state.collect(ConnStateCollector(this@MainViewModel, prev, viewModelScope))
        }
        // While a subscription session runs, the tunnel's profile (e.g. after a failover switch)
        // becomes the selection. Null ids are ignored, so the tunnel clearing its profile does not
        // clear the selection; the stop paths here clear it themselves.
        viewModelScope.launch { conn.activeProfileId.collect(ActiveIdCollector(this@MainViewModel)) }
    }

    fun offerExternalLink(data: String) {
        // Trimmed and capped at 8192 characters; it stays pending until confirmExternalLink or
        // dismissExternalLink.
        _externalLink.value = data.trim().take(8192)
    }

    fun confirmExternalLink() {
        val link = _externalLink.value ?: return
        // Cleared before handling, so the dialog closes whatever handleScanned reports.
        _externalLink.value = null
        handleScanned(link)
    }

    fun dismissExternalLink() { _externalLink.value = null }

    private fun tryImport(text: String, passphrase: String? = null) {
        try {
            // NeedPassphrase and other failures are caught below; an empty result only sets a
            // message.
            val added = ProfileShare.importText(getApplication<Application>(), text, passphrase)
            if (added.isEmpty()) { _message.value = Str.t(R.string.msg_no_profiles); return }
            // Не добавляем профили, уже имеющиеся среди профилей вне подписок.
            fun key(p: Profile) = "${p.protocol}|${p.server}|${p.port}|${p.uuid}|${p.locked}"
            // Only profiles outside subscriptions are compared, so a server already present
            // through a subscription can still be added locally.
            val localKeys = _profiles.value.filter { it.subId.isBlank() }.map(::key).toSet()
            val fresh = added.filter { key(it) !in localKeys }
            if (fresh.isEmpty()) { _message.value = Str.t(R.string.msg_already_added); return }
            _profiles.value = StoreSync.editProfiles(getApplication<Application>()) { withAddedProfiles(fresh, it) }
            // Сообщение из импортированного профиля, если оно есть; иначе — число добавленных.
            val userMsg = added.firstOrNull { !it.userMessage.isBlank() }?.userMessage
            _message.value = userMsg ?: Str.t(R.string.msg_imported, fresh.size)
        } catch (e: ProfileShare.NeedPassphrase) {
            // Keeps the raw text so importWithPassphrase can retry it.
            _passphrasePrompt.value = e.text
        } catch (e: Exception) {
            _message.value = e.message ?: Str.t(R.string.msg_import_error)
        }
    }

    fun active(): Profile? = _profiles.value.firstOrNull { it.id == _activeId.value }

    /** Добавить подписку по ссылке: защищённая [SUB], happ://crypt5/, happ://-обёртка или http(s) URL. */
    fun addSubscription(name: String, url: String, fallbackDomains: List<String> = emptyList()) {
        // Every later branch works on the normalized string, and a blank result stops here.
        val cleaned = LinkNormalizer.INSTANCE.normalize(url)
        if (cleaned.isBlank()) {
            _message.value = Str.t(R.string.msg_paste_link)
            return
        }
        // Защищённая ссылка: расшифровываем локально и добавляем скрытую подписку.
        if (SubCrypto.isProtected(cleaned)) {
            // A null result means the protected link could not be decrypted.
            val sub = SubCrypto.decrypt(cleaned)
            if (sub == null) {
                _message.value = Str.t(R.string.msg_bad_protected)
                return
            }
            // Matched against the decrypted URL, so the same subscription added earlier as a plain
            // link is reused and switched to hidden instead of added twice.
            val existing = _subscriptions.value.firstOrNull { it.url.trim() == sub.url }
            if (existing != null) {
                if (!existing.hidden) {
                    _subscriptions.value = StoreSync.editSubscriptions(getApplication<Application>()) { l -> replaceSubscription(existing, l) }
                }
                _message.value = Str.t(R.string.msg_sub_exists, existing.name)
                updateSubscription(existing.id)
                return
            }
            // Name precedence: the name carried in the link, then the user's trimmed name, then
            // the default.
            val finalName = sub.name ?: name.trim().ifBlank { Str.t(R.string.default_sub_name) }
            val s = Subscription(name = finalName, url = sub.url, hidden = true)
            _subscriptions.value = StoreSync.editSubscriptions(getApplication<Application>()) { appendSubscription(s, it) }
            updateSubscription(s.id)
            return
        }
        // happ://crypt5/: ссылка сохраняется как есть, если её удаётся расшифровать.
        if (cleaned.startsWith("happ://crypt5/", true)) {
            val resolved = try {
                HappCrypto.resolve(cleaned)
            } catch (_: Throwable) {
                null
            }
            // The decrypted value is only checked for being non-blank; the original crypt5 link is
            // what gets stored.
            if (resolved.isNullOrBlank()) {
                _message.value = "Crypt5: не удалось расшифровать подписку"
                return
            }
            // Compared by exact string, without trimming.
            val existing = _subscriptions.value.firstOrNull { it.url == cleaned }
            if (existing != null) {
                _message.value = Str.t(R.string.msg_sub_exists, existing.name)
                updateSubscription(existing.id); return
            }
            val finalName = name.trim().ifBlank { Str.t(R.string.default_sub_name) }
            // Hosts that normalizeHost rejects are dropped, repeats removed and at most 5 kept;
            // seven distinct valid hosts keep only the first five.
            val domains = fallbackDomains.mapNotNull { DomainManager.normalizeHost(it) }.distinct().take(DomainManager.MAX_DOMAINS)
            val s = Subscription(name = finalName, url = cleaned, fallbackDomains = domains, hidden = true)
            _subscriptions.value = StoreSync.editSubscriptions(getApplication<Application>()) { appendSubscriptionTo(s, it) }
            updateSubscription(s.id)
            return
        }
        if (cleaned.startsWith("happ://crypt", true)) {
            _message.value = "Этот Crypt-формат пока не поддерживается"
            return
        }
        // Обычная happ://-обёртка: берём из неё URL подписки.
        val link = if (cleaned.startsWith("happ://")) LinkParser.unwrapHappUrl(cleaned) else cleaned
        if (link == null || !(link.startsWith("http://") || link.startsWith("https://"))) {
            _message.value = Str.t(R.string.msg_bad_link)
            return
        }
        val existing = _subscriptions.value.firstOrNull { it.url.trim() == link.trim() }
        if (existing != null) {
            _message.value = Str.t(R.string.msg_sub_exists, existing.name)
            updateSubscription(existing.id)
            return
        }
        val finalName = name.trim().ifBlank { Str.t(R.string.default_sub_name) }
        val domains = fallbackDomains.mapNotNull { DomainManager.normalizeHost(it) }.distinct().take(DomainManager.MAX_DOMAINS)
        // Plain http(s) subscriptions are stored visible, unlike the two encrypted forms.
        val s = Subscription(name = finalName, url = link, fallbackDomains = domains)
        _subscriptions.value = StoreSync.editSubscriptions(getApplication<Application>()) { appendSubscriptionList(s, it) }
        updateSubscription(s.id)
    }

    /** Скачать заново + импортировать из подписки (заменяя её профили). */
    fun updateSubscription(id: String) {
        // The subscription is snapshotted before the launch, and its name serves as the fallback
        // in messages.
        val sub = _subscriptions.value.firstOrNull { it.id == id } ?: return
        viewModelScope.launch {
            busyJobs++; _busy.value = true
            try {
                val result = SubscriptionFetcher.fetch(sub)
                // applyFetch returns both updated lists, which replace the in-memory flows
                // together.
                val applied = StoreSync.applyFetch(getApplication<Application>(), id, result)
                _profiles.value = applied.profiles
                _subscriptions.value = applied.subscriptions
                // Read after the fetch, because applying it may rename the subscription.
                val refreshedName = _subscriptions.value.firstOrNull { it.id == id }?.name ?: sub.name
                _message.value = Str.t(R.string.msg_sub_updated, refreshedName, result.profiles.size)
            } catch (e: SubscriptionPolicy.RevokedException) {
                // Подписка отозвана: удаляем её профили и останавливаем туннель, если он шёл через неё.
                val wasActive = _profiles.value.any { it.subId == id && it.id == Tunnel.activeProfileId.value }
                val applied = StoreSync.applyRevoked(getApplication<Application>(), id)
                _profiles.value = applied.profiles
                _subscriptions.value = applied.subscriptions
                _message.value = Str.t(R.string.msg_sub_revoked, sub.name)
                if (wasActive) stop()
            } catch (e: Exception) {
                _message.value = Str.t(R.string.msg_sub_failed, sub.name, e.message ?: "")
            } finally { _busy.value = --busyJobs > 0 }
        }
    }

    /**
     * Launches one coroutine per subscription, so the fetches run concurrently.
     */
    fun updateAll() { _subscriptions.value.forEach { updateSubscription(it.id) } }

    fun updateProfile(p: Profile) {
        val existing = _profiles.value.firstOrNull { it.id == p.id }
        // Locked profiles cannot be edited; a p whose id is not in the list leaves the list
        // unchanged.
        if (existing != null && existing.locked) {
            _message.value = Str.t(R.string.msg_locked_no_edit)
            return
        }
        _profiles.value = StoreSync.editProfiles(getApplication<Application>()) { l -> replaceProfile(p, l) }
        _message.value = Str.t(R.string.msg_saved)
    }

    fun delete(id: String) {
        // The profile the tunnel is using cannot be deleted while it is not Disconnected; the call
        // is ignored.
        if (conn.state.value != ConnState.Disconnected && _activeId.value == id) return
        _profiles.value = StoreSync.editProfiles(getApplication<Application>()) { l -> withoutProfile(id, l) }
    }

    fun removeSubscription(id: String) {
        // The session is stopped first, then the subscription and all its profiles are removed
        // whether or not it was active.
        if (_activeSubId.value == id && conn.state.value != ConnState.Disconnected) {
            _activeSubId.value = null
            _activeId.value = null
            stop()
        }
        _subscriptions.value = StoreSync.editSubscriptions(getApplication<Application>()) { l -> withoutSubscription(id, l) }
        _profiles.value = StoreSync.editProfiles(getApplication<Application>()) { l -> withoutSubscriptionProfiles(id, l) }
    }

    /** Переименовать подписку; пустое имя игнорируется. */
    fun renameSubscription(id: String, name: String) {
        val newName = name.trim(); if (newName.isBlank()) return
        _subscriptions.value = StoreSync.editSubscriptions(getApplication<Application>()) { subs ->
            subs.map { if (it.id == id) it.copy(name = newName, customName = true) else it }
        }
    }

    /** Подключиться к выбранному профилю подписки; Auto-перебор подписки при этом прекращается. */
    fun connectInSub(subId: String, id: String) {
        // Only a profile that belongs to this subscription is accepted.
        val p = _profiles.value.find { it.id == id && it.subId == subId } ?: return
        // Same cancel sequence as rowToggle: bumping autoGen makes any race still running ignore
        // its result.
        autoJob?.cancel(); autoJob = null; autoGen++; autoQueue.clear(); _autoStatus.value = null; holdStarted = false
        val hasSub = _subscriptions.value.any { it.id == subId }
        // manualSelectionAutoFailover decides whether this manual pick keeps the subscription as
        // the session with failover; when it does not, activeSubId is cleared.
        val manualAutoFailover = manualSelectionAutoFailover(p, hasSub)
        autoSession = manualAutoFailover
        _activeSubId.value = if (manualAutoFailover) subId else null
        connectProfile(
            id = id,
            updateActiveSubscription = manualAutoFailover,
            autoFailoverAllowed = manualAutoFailover,
        )
    }

    fun rowToggle(id: String) {
        val p = _profiles.value.find { it.id == id } ?: return
        // Ручной выбор строки прекращает Auto-перебор подписки.
        autoJob?.cancel(); autoJob = null; autoGen++; autoQueue.clear(); _autoStatus.value = null; holdStarted = false
        val hasSub = _subscriptions.value.any { it.id == p.subId }
        val manualAutoFailover = manualSelectionAutoFailover(p, hasSub)
        // A second tap on the profile that is already up stops it and clears the whole session.
        if (_activeId.value == id && conn.state.value != ConnState.Disconnected) {
            // Повторное нажатие на активный профиль — остановка.
            autoSession = false; _activeId.value = null; _activeSubId.value = null; stop(); return
        }
        autoSession = manualAutoFailover
        _activeSubId.value = if (manualAutoFailover) p.subId else null
        connectProfile(
            id = id,
            updateActiveSubscription = manualAutoFailover,
            autoFailoverAllowed = manualAutoFailover,
        )
    }

    /** Удержание подписки: сервис сам ищет рабочий сервер в фоне. */
    internal fun startHold(subId: String) {
        // The hold has no specific profile, so activeId is cleared and only the subscription stays
        // selected.
        holdStarted = true; autoQueue.clear(); _autoStatus.value = null
        _activeSubId.value = subId; _activeId.value = null
        val prep = VpnService.prepare(getApplication())
        // VpnService.prepare returns an Intent only when permission is still needed; the hold is
        // parked until onPermissionResult.
        if (prep != null) { pendingPermissionHold = subId; _vpnPermission.value = prep; return }
        startHoldService(subId)
    }

    private fun startHoldService(subId: String) {
        val ctx = getApplication<Application>()
        // The service gets only the subscription id in the "recover_sub" extra.
        ctx.startService(Intent(ctx, GarnovanVpnService::class.java).putExtra("recover_sub", subId))
    }

    /** Нажатие на подписку: отмена идущего поиска, остановка активной сессии или запуск Auto. */
    fun subToggle(subId: String) {
        val job = autoJob
        // First case: an Auto coroutine is still running for this subscription. It is cancelled,
        // and stop is sent only if a tunnel or hold may already be up.
        if (job != null && job.isActive && _activeSubId.value == subId) {
            val wasRunning = holdStarted || conn.state.value != ConnState.Disconnected || conn.autoSubId.value == subId
            autoJob?.cancel(); autoGen++; autoQueue.clear(); _autoStatus.value = null
            pendingPermissionHold = null; pendingPermissionProfile = null
            _activeSubId.value = null; _activeId.value = null
            autoSession = false; holdStarted = false
            if (wasRunning) stop()
            return
        }
        // Second case: the session for this subscription is already live, as a tunnel, a hold, or
        // a service-side subscription session, so the tap stops it.
        if (_activeSubId.value == subId &&
            (conn.state.value != ConnState.Disconnected || holdStarted || conn.autoSubId.value == subId)
        ) {
            autoJob?.cancel(); autoGen++; autoQueue.clear(); _autoStatus.value = null
            pendingPermissionHold = null; pendingPermissionProfile = null
            _activeSubId.value = null; _activeId.value = null
            autoSession = false; holdStarted = false
            stop()
            return
        }
        val sub = _subscriptions.value.firstOrNull { it.id == subId } ?: return
        // Third case: start Auto. autoGen is not bumped here; it is bumped just before the race.
        autoJob?.cancel(); autoQueue.clear()
        autoSession = true; holdStarted = false; _activeSubId.value = subId
        _autoStatus.value = Str.t(R.string.st_updating)
        // Auto: обновить подписку, пропинговать её профили и подключиться к первому, прошедшему реальную проверку.
        autoJob = viewModelScope.launch {
            busyJobs++; _busy.value = true
            try {
                var denied = false
                var revoked = false

                // Нет рабочего сервера: при запрете — сообщение, иначе — фоновое удержание.
                fun noServer(resId: Int) {
                    if (denied) {
                        _autoStatus.value = null; _activeSubId.value = null
                        _message.value = Str.t(resId, sub.name)
                    } else {
                        conn.log("SUB «${sub.name}»: no working server now — searching in background")
                        startHold(subId)
                    }
                }

                try {
                    val result = SubscriptionFetcher.fetch(sub)
                    val applied = StoreSync.applyFetch(getApplication<Application>(), subId, result)
                    _profiles.value = applied.profiles
                    _subscriptions.value = applied.subscriptions
                } catch (e: CancellationException) {
                    // Cancellation is rethrown so a cancelled run ends instead of continuing with
                    // saved servers.
                    throw e
                } catch (e: Exception) {
                    // Other fetch errors do not stop the run: it continues with the profiles
                    // already stored for the subscription.
                    denied = e is SubscriptionPolicy.DeniedException
                    if (e is SubscriptionPolicy.RevokedException) {
                        val applied = StoreSync.applyRevoked(getApplication<Application>(), subId)
                        _profiles.value = applied.profiles
                        _subscriptions.value = applied.subscriptions
                        conn.log("SUB «${sub.name}»: revoked by server — saved servers removed")
                        revoked = true
                    } else {
                        conn.log("SUB «${sub.name}»: ${e.message} — using saved servers")
                    }
                }
                // Истёкшая подписка считается запрещённой.
                val activeSub = _subscriptions.value.firstOrNull { it.id == subId } ?: sub
                // expireAt is compared in seconds and 0 means no limit; expireAt = 1000 with the
                // clock at 1001 s marks the subscription denied.
                if (activeSub.expireAt > 0 && System.currentTimeMillis() / 1000 > activeSub.expireAt) denied = true
                // Denied does not stop the run while profiles exist; it only changes what noServer
                // does.
                if (denied) holdStarted = true
                val subProfiles = _profiles.value.filter { it.subId == subId }
                if (subProfiles.isEmpty()) {
                    noServer(if (revoked) R.string.msg_sub_revoked else R.string.msg_no_servers_in)
                    return@launch
                }
                _autoStatus.value = Str.t(R.string.st_pinging, subProfiles.size)
                // Each probe has a 1500 ms timeout, and the results are merged into the shown
                // pings rather than replacing them.
                val pings = pingMixed(subProfiles, 1500)
                _pings.value = _pings.value + pings
                // Responders sorted by latency: {a:120, b:null, c:-1, d:80} gives [d, a].
                val working = subProfiles.filter { (pings[it.id] ?: -1) > 0 }.sortedWith(ProfileRankComparator(pings.entries.mapNotNull { e -> e.value?.let { e.key to it } }.toMap()))
                if (working.isEmpty()) {
                    noServer(R.string.msg_none_respond)
                    return@launch
                }
                // Реальная проверка: сначала до 4 лучших по пингу, затем следующие 4.
                _autoStatus.value = Str.t(R.string.st_testing)
                val app = getApplication<Application>()
                // The bump invalidates races from earlier runs, and myGen is the generation this
                // run's races must still match.
                autoGen++; val myGen = autoGen; autoPings = pings
                // Tests the 4 fastest first, then positions 5–8 only if none passed; servers
                // beyond the eighth are never tested.
                val winner = raceReal(app, working.take(4), myGen)
                    ?: if (working.size > 4) raceReal(app, working.drop(4).take(4), myGen) else null
                if (winner == null) {
                    noServer(R.string.msg_no_traffic)
                    return@launch
                }
                val (best, bestMs) = winner
                conn.log("SUB «${sub.name}»: best ${best.label} (${bestMs} ms via server)")
                // The status shows the ping latency; the log line above shows the real-test time.
                _autoStatus.value = Str.t(R.string.st_connecting_to, best.label, pings[best.id] ?: 0)
                _activeSubId.value = subId
                // verified = true because this profile just passed the real-traffic test.
                connectProfile(
                    best.id,
                    updateActiveSubscription = true,
                    verified = true,
                    autoFailoverAllowed = true,
                )
            } finally { _busy.value = --busyJobs > 0 }
        }
    }

    /** Пинг: hysteria2 проверяется через RealPing, остальные — через Pinger. */
    private suspend fun pingMixed(list: List<Profile>, timeoutMs: Int): Map<String, Int?> {
        // hysteria2 profiles go through RealPing.testAll, all other protocols through
        // Pinger.pingAll.
        val hysteria = ArrayList<Profile>()
        val others = ArrayList<Profile>()
        for (p in list) {
            if (p.protocol.equals("hysteria2", ignoreCase = true)) hysteria.add(p) else others.add(p)
        }
        // Pinger results are added first; a hysteria2 result overwrites any entry with the same
        // id.
        val result = HashMap<String, Int?>(Pinger.pingAll(others, timeoutMs))
        if (hysteria.isEmpty()) return result
        result.putAll(RealPing.testAll(getApplication<Application>(), hysteria))
        return result
    }

    /** Параллельная реальная проверка кандидатов; возвращает первого ответившего или null. */
    private suspend fun raceReal(application: Application, candidates: List<Profile>, gen: Int): Pair<Profile, Int>? {
        // Returns null for an empty batch; otherwise each candidate is tested in its own
        // coroutine.
        if (candidates.isEmpty()) return null
        val winner = CompletableDeferred<Pair<Profile, Int>?>()
        val left = Ref.IntRef().apply { element = candidates.size }
        for (p in candidates) {
            // Each coroutine decrements left after its own test, whatever the outcome (raceOne).
            viewModelScope.launch { raceOne(application, p, gen, winner, left) }
        }
        // Resolves with the first positive result that still matches the generation, or null once
        // the last test finishes without one. For example, with 3 candidates where the second
        // answers in 90 ms, the result is that profile with 90 while the others keep running;
        // those that also work later join autoQueue as next candidates.
        return winner.await()
    }

    /** Если туннель уже работает, сначала останавливаем его, а подключение откладываем. */
    private fun connectProfile(
        id: String,
        updateActiveSubscription: Boolean = false,
        verified: Boolean = false,
        autoFailoverAllowed: Boolean = false,
    ) {
        val profile = _profiles.value.firstOrNull { it.id == id } ?: return
        // Unless the caller keeps the subscription scope, the connection becomes a plain profile
        // connection.
        if (!updateActiveSubscription) _activeSubId.value = null
        _activeId.value = id
        // When a tunnel is up, the target is parked in the pending fields and stop is sent; the
        // state collector in init connects it after Disconnected.
        if (conn.state.value == ConnState.Disconnected) reallyConnect(profile, verified, autoFailoverAllowed)
        else { pendingConnectId = id; pendingVerified = verified; pendingAuto = autoFailoverAllowed; stop() }
    }

    private fun isOnWifi(): Boolean {
        // Returns false when the service, active network or capabilities are missing, so
        // mobile-only profiles are not blocked without network information.
        val cm = getApplication<Application>()
            .getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        val net = cm.activeNetwork ?: return false
        val caps = cm.getNetworkCapabilities(net) ?: return false
        return caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
    }

    internal fun reallyConnect(p: Profile, verified: Boolean = false, autoFailover: Boolean = false) {
        val restriction = restrictionError(p)
        // A blocked profile clears the whole selection so nothing looks connected.
        if (restriction != null) {
            _message.value = restriction
            _activeId.value = null; _activeSubId.value = null; return
        }
        if (!p.serverMessage.isBlank()) conn.log("Server message: ${p.serverMessage}")
        // Нет разрешения VPN — запрашиваем его и запоминаем, что запускать после ответа.
        val prep = VpnService.prepare(getApplication())
        if (prep != null) {
            pendingPermissionProfile = p; pendingPermissionVerified = verified; pendingPermissionAuto = autoFailover
            _vpnPermission.value = prep
        } else {
            start(p, verified, autoFailover)
        }
    }

    /** Ограничения профиля: срок действия и «только мобильная сеть». */
    private fun restrictionError(p: Profile): String? {
        // expiry is in seconds and a value of 0 or less means no limit.
        if (p.expiry > 0 && System.currentTimeMillis() / 1000 > p.expiry) return Str.t(R.string.msg_expired)
        if (p.mobileOnly && isOnWifi()) {
            return Str.t(R.string.msg_mobile_only)
        }
        return null
    }

    private fun start(p: Profile, verified: Boolean = false, autoFailover: Boolean = false) {
        val ctx = getApplication<Application>()
        // The profile travels to the service as a JSON string, along with the verified and
        // auto_failover flags.
        ctx.startService(Intent(ctx, GarnovanVpnService::class.java)
            .putExtra("profile", p.toJson().toString())
            .putExtra("verified", verified)
            .putExtra("auto_failover", autoFailover))
    }

    fun onPermissionResult(granted: Boolean) {
        _vpnPermission.value = null
        // Both parked targets are read and cleared first, so a result is used at most once.
        val p = pendingPermissionProfile; pendingPermissionProfile = null
        val hold = pendingPermissionHold; pendingPermissionHold = null
        // Starts only if the selection still points at this profile: the same active id, or the
        // same subscription with a session still running. A grant for a target the user has since
        // left starts nothing.
        if (granted && p != null && (_activeId.value == p.id || (_activeSubId.value == p.subId && autoSession))) {
            start(p, pendingPermissionVerified, pendingPermissionAuto)
        } else if (granted && hold != null && _activeSubId.value == hold && autoSession && holdStarted) {
            startHoldService(hold)
        } else if (!granted) {
            // Denial cancels the whole pending selection and shows why.
            _autoStatus.value = null; _activeId.value = null; _activeSubId.value = null; _message.value = Str.t(R.string.msg_need_vpn_permission)
        }
    }

    private fun stop() {
        val ctx = getApplication<Application>()
        // Only the STOP action is sent; the resulting Disconnected state is what triggers any
        // pending connect.
        ctx.startService(Intent(ctx, GarnovanVpnService::class.java).setAction("com.garnovan.vpn.STOP"))
    }

    fun importFromClipboard(text: String?) {
        // A null clipboard becomes empty text and gets the empty-clipboard message.
        val t = text?.trim().orEmpty()
        if (t.isBlank()) { _message.value = Str.t(R.string.msg_clipboard_empty); return }
        handleScanned(t)
    }

    /** Импорт из выбранного пользователем файла: текст идёт тем же путём, что и вставка. */
    fun importFile(uri: Uri) {
        try {
            // Reads the whole file as UTF-8. A null stream makes error() throw, which the catch
            // below turns into a message.
            val text = getApplication<Application>().contentResolver.openInputStream(uri)
                ?.use { it.readBytes().toString(Charsets.UTF_8) }
                ?: error(Str.t(R.string.msg_cant_open_file))
            // File text goes straight to tryImport, without the subscription-link check in
            // handleScanned.
            tryImport(text)
        } catch (e: Exception) {
            _message.value = e.message ?: Str.t(R.string.msg_import_error)
        }
    }

    /** Общий обработчик для QR, буфера обмена и внешних ссылок. */
    fun handleScanned(text: String) {
        val t = text.trim()
        if (t.isBlank()) { _message.value = Str.t(R.string.msg_empty_qr); return }
        // Ссылки подписок добавляются как подписка, остальное импортируется как профили.
        val isSubscription = SubCrypto.isProtected(t) ||
            t.startsWith("happ://") || t.startsWith("http://") || t.startsWith("https://") ||
            LinkNormalizer.INSTANCE.isWrapper(t)
        if (isSubscription) {
            addSubscription(Str.t(R.string.qr_sub_name), t)
            return
        }
        tryImport(t)
    }

    fun importWithPassphrase(pass: String) {
        val text = _passphrasePrompt.value ?: return
        // The prompt is cleared before retrying; another NeedPassphrase sets it again.
        _passphrasePrompt.value = null
        tryImport(text, pass)
    }

    fun cancelPassphrase() { _passphrasePrompt.value = null }

    fun clearMessage() { _message.value = null }

    fun pingAll() {
        val list = _profiles.value
        // Does nothing when there are no profiles.
        if (list.isEmpty()) return
        viewModelScope.launch {
            busyJobs++; _busy.value = true
            // Uses a 3000 ms timeout, and the result replaces the whole map, unlike Auto, which
            // merges into it.
            try { _pings.value = pingMixed(list, 3000) } finally { _busy.value = --busyJobs > 0 }
        }
    }

    /**
     * The store edits the view model hands to StoreSync, one per edit; the root dispatchers
     * (DispatchingFunction, StringListFunction, SubscriptionListFunction, SingleArgDispatcher)
     * call the same functions.
     */
    companion object {
        /** First subscription per trimmed URL wins. */
        @JvmStatic fun distinctSubscriptionsByUrl(l: List<Subscription>): List<Subscription> {
            val urls = HashSet<String>()
            return l.filter { urls.add(it.url.trim()) }
        }

        /** Local profiles (blank subId) and those of the subscriptions in validIds. */
        @JvmStatic fun profilesInSubscriptions(validIds: Set<String>, l: List<Profile>): List<Profile> =
            l.filter { it.subId.isBlank() || validIds.contains(it.subId) }

        @JvmStatic fun withAddedProfiles(fresh: List<Profile>, l: List<Profile>): List<Profile> = l + fresh

        @JvmStatic fun replaceProfile(p: Profile, l: List<Profile>): List<Profile> = l.map { if (it.id == p.id) p else it }

        @JvmStatic fun withoutProfile(id: String, l: List<Profile>): List<Profile> = l.filterNot { it.id == id }

        @JvmStatic fun withoutSubscription(id: String, l: List<Subscription>): List<Subscription> = l.filter { it.id != id }

        @JvmStatic fun withoutSubscriptionProfiles(id: String, l: List<Profile>): List<Profile> = l.filter { it.subId != id }

        /** Marks the stored copy of an existing subscription hidden. */
        @JvmStatic fun replaceSubscription(existing: Subscription, l: List<Subscription>): List<Subscription> =
            l.map { if (it.id == existing.id) it.copy(hidden = true) else it }

        @JvmStatic fun appendSubscription(s: Subscription, l: List<Subscription>): List<Subscription> = l + s

        @JvmStatic fun appendSubscriptionTo(s: Subscription, l: List<Subscription>): List<Subscription> = l + s

        @JvmStatic fun appendSubscriptionList(s: Subscription, l: List<Subscription>): List<Subscription> = l + s
    }
}
