/*
 * Runs the device VPN as a foreground VpnService: it builds a TUN interface and hands its file
 * descriptor to a libv2ray core configured through XrayConfig. onStartCommand sends each start to
 * a worker thread. startTunnel connects to one profile, optionally checking it first through a
 * throwaway core. startHolding opens an idle TUN that blocks traffic while a FailoverSupervisor
 * searches a subscription for a working server. The inner Host is the supervisor's view of the
 * service, which it uses to probe through the tunnel and to call switchTunnel. The shared
 * tun/core/health/currentProfile state changes under lock, and sessionGen lets late async work
 * detect that its session has ended.
 */
package com.garnovan.vpn.vpn

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.VpnService
import android.os.Build
import android.os.ParcelFileDescriptor
import com.garnovan.vpn.MainActivity
import com.garnovan.vpn.R
import com.garnovan.vpn.data.ConnState
import com.garnovan.vpn.data.Profile
import com.garnovan.vpn.data.ProfileStore
import com.garnovan.vpn.data.Recovery
import com.garnovan.vpn.data.StoreSync
import com.garnovan.vpn.data.SubscriptionFetcher
import com.garnovan.vpn.data.SubscriptionPolicy
import com.garnovan.vpn.data.SubscriptionStore
import com.garnovan.vpn.data.Tunnel
import com.garnovan.vpn.failover.FailoverHost
import com.garnovan.vpn.failover.FailoverSupervisor
import com.garnovan.vpn.failover.RefreshOutcome
import com.garnovan.vpn.failover.FailoverSupervisorKt.shouldSupervise
import java.net.HttpURLConnection
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.ServerSocket
import java.net.URL
import java.security.SecureRandom
import kotlin.concurrent.thread
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import libv2ray.CoreCallbackHandler
import libv2ray.CoreController
import libv2ray.Libv2ray
import org.json.JSONObject

class GarnovanVpnService : VpnService() {

    /**
     * The interface the service currently owns. switchTunnel and startHolding replace it, and
     * stopTunnel closes it and sets it to null.
     */
    private var tun: ParcelFileDescriptor? = null
    /**
     * Every increment of the two tokens and every tun/core swap happens under this lock, so a
     * start, a failover switch and a teardown cannot interleave their check-then-modify steps.
     */
    private val lock = Any()
    /**
     * SupervisorJob keeps a failing child, such as the supervisor or the revoke watch, from
     * cancelling its siblings. The IO dispatcher suits the blocking fetches and probes. onDestroy
     * cancels the scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    // Failover supervisor of the current session; replaced on every new start
    // and cancelled by endSession.
    @Volatile private var supervisorJob: Job? = null

    /**
     * Controller of the running core. It is null whenever no core runs, including hold mode, where
     * the TUN is idle.
     */
    @Volatile private var core: CoreController? = null
    /**
     * Port and credentials of the running core's local health listener. probeThroughTunnel treats
     * null as "no usable tunnel".
     */
    @Volatile private var health: XrayConfig.Health? = null

    // The running profile, kept so a failed switch can restart the core with it.
    @Volatile private var currentProfile: Profile? = null
    /**
     * Non-null only while a callback is registered; watchNetwork uses it to avoid registering
     * twice.
     */
    @Volatile private var netCallback: ConnectivityManager.NetworkCallback? = null

    // Signal from the connectivity callback to the supervisor waiting for a network.
    private val netSignal = Channel<Unit>(Channel.CONFLATED)

    /**
     * endSession sets this flag and each start clears it. startTunnel and waitForServer check it
     * after blocking steps so that a cancelled connect ends quietly, without publishing an error.
     */
    @Volatile private var cancelled = false
    // Session token for background work. Incremented under lock by every start
    // and by endSession, so stale async work can detect that it is outdated.
    @Volatile private var sessionGen: Long = 0L
    // Start commands have a separate token, also incremented only under lock;
    // an older start that runs late gives way to a newer one.
    @Volatile private var latestStartCommand: Long = 0L

    // Suppresses core status logging (protected configs and hold mode).
    @Volatile private var quiet = false
    // Periodic re-check of the subscription while the session runs; a revoked
    // subscription removes its servers and stops the VPN.
    @Volatile private var revokeJob: Job? = null

    /**
     * One handler is shared by every core controller. Only status messages are used, and they are
     * logged unless quiet is set, which keeps protected-config details and hold-mode chatter out
     * of the log.
     */
    private val handler = object : CoreCallbackHandler {
        override fun startup(): Long = 0
        override fun shutdown(): Long = 0
        override fun onEmitStatus(code: Long, status: String?): Long {
            if (!quiet && !status.isNullOrBlank()) Tunnel.log("core: $status")
            return 0
        }
    }

    /**
     * Every command, stop included, first takes a new latestStartCommand number. A start thread
     * already launched for an older command then sees a mismatch and returns without touching the
     * session. Three cases follow: the stop action, a recover-subscription (hold) request, and a
     * profile JSON. START_NOT_STICKY is returned on every path.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val gen = synchronized(lock) {
            latestStartCommand += 1
            latestStartCommand
        }
        // Notification "Disconnect" button.
        if (intent?.action == ACTION_STOP) {
            // endSession runs before stopTunnel. Bumping sessionGen and cancelling the supervisor
            // first stops a failover switch from rebuilding the tunnel while it is being torn
            // down.
            endSession()
            stopTunnel(); stopForeground(STOP_FOREGROUND_REMOVE); stopSelf(startId)
            return START_NOT_STICKY
        }
        if (intent != null && intent.hasExtra(EXTRA_RECOVER_SUB)) {
            val subId = intent.getStringExtra(EXTRA_RECOVER_SUB).orEmpty()
            // A blank id cannot select a subscription, so the service stops before going
            // foreground.
            if (subId.isBlank()) { stopSelf(startId); return START_NOT_STICKY }
            if (!beginForegroundVpn()) { stopSelf(startId); return START_NOT_STICKY }
            // Building the TUN and starting the core block, so the work runs off the main thread
            // and carries this command's number as gen.
            thread(name = "garnovan-hold") { startHolding(subId, gen) }
            return START_NOT_STICKY
        }
        // A null intent or a missing profile extra stops the service before any notification is
        // shown.
        val json = intent?.getStringExtra(EXTRA_PROFILE) ?: run { stopSelf(startId); return START_NOT_STICKY }
        // Enter foreground mode before the actual tunnel work.
        if (!beginForegroundVpn()) { stopSelf(startId); return START_NOT_STICKY }
        val profile = Profile.fromJson(JSONObject(json))
        // verified skips the pre-check core in startTunnel. autoFailover is later passed to
        // shouldSupervise together with the profile.
        val verified = intent.getBooleanExtra(EXTRA_VERIFIED, false)
        val autoFailover = intent.getBooleanExtra(EXTRA_AUTO_FAILOVER, false)
        thread(name = "garnovan-start") { startTunnel(profile, verified, autoFailover, gen) }
        return START_NOT_STICKY
    }

    // Shows the ongoing notification and promotes the service to foreground.
    // Returns false (with the error published) if that is not possible.
    private fun beginForegroundVpn(): Boolean = try {
        // The channel is created on every start. Re-creating a channel with the same id does not
        // add a second channel.
        getSystemService(NotificationManager::class.java).createNotificationChannel(
            NotificationChannel(FOREGROUND_CHANNEL, getString(R.string.app_name) + " VPN",
                NotificationManager.IMPORTANCE_LOW))
        val flags = PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        val contentIntent = PendingIntent.getActivity(
            this, 0, Intent(this, MainActivity::class.java), flags,
        )
        // The Disconnect action sends an ACTION_STOP intent back to onStartCommand, which takes
        // the stop branch.
        val stopIntent = PendingIntent.getService(
            this,
            1,
            Intent(this, GarnovanVpnService::class.java).setAction(ACTION_STOP),
            flags,
        )
        val notification = Notification.Builder(this, FOREGROUND_CHANNEL)
            .setSmallIcon(R.drawable.ic_launcher_monochrome)
            .setContentTitle(getString(R.string.app_name))
            .setContentText(getString(R.string.vpn_foreground_message))
            .setContentIntent(contentIntent)
            .setOngoing(true)
            .addAction(0, getString(R.string.vpn_stop_button), stopIntent)
            .build()
        // Failures here surface as RuntimeException and are caught below, turning the whole call
        // into false.
        startForeground(FOREGROUND_NOTIFICATION_ID, notification)
        true
    } catch (e: RuntimeException) {
        // The message goes to Tunnel.error for the UI, and the caller stops the service after this
        // returns false.
        Tunnel.error.value = getString(R.string.vpn_foreground_error)
        Tunnel.log("VPN foreground service unavailable: ${e.javaClass.simpleName}")
        false
    }

    // The TUN is created before the core and handed to it by fd.
    private fun buildTun(): ParcelFileDescriptor {
        // The small IPv4 and IPv6 addresses with default routes for both families send all device
        // traffic into the TUN, with two public DNS resolvers configured on it.
        val b = Builder()
            .setSession(getString(R.string.app_name))
            .setMtu(1500)
            .addAddress("172.19.0.1", 30)
            .addRoute("0.0.0.0", 0)
            .addAddress("fd00:7a1c:5e11::1", 126)
            .addRoute("::", 0)
            .addDnsServer("1.1.1.1")
            .addDnsServer("8.8.8.8")
        // Keep the app's own traffic outside the tunnel.
        b.addDisallowedApplication(packageName)
        // establish() returns null when the app is not, or no longer, prepared as the VPN. Turning
        // that into an exception lets every caller's catch block handle it.
        return b.establish() ?: error("VPN permission was revoked")
    }

    /**
     * Bridge handed to FailoverSupervisor and bound to the session number it was created with.
     * After endSession or a newer start bumps sessionGen, isSessionCurrent(gen) is false, so a
     * stale supervisor's checks all fail.
     */
    inner class Host(val gen: Long) : FailoverHost {
        override fun isSessionCurrent(token: Long): Boolean = !cancelled && token == sessionGen

        override fun now(): Long = System.currentTimeMillis()

        override fun loadCandidates(subId: String): List<Profile> =
            ProfileStore(this@GarnovanVpnService).load().filter { it.subId == subId }

        /**
         * Returns a reason why the profile may not be used right now, or null if it may. Times are
         * in seconds and 0 means no limit. For example, expireAt 1000 with nowSec 1001 gives
         * "subscription expired".
         */
        override fun restrictionBlocks(p: Profile): String? {
            val nowSec = System.currentTimeMillis() / 1000
            val sub = SubscriptionStore(this@GarnovanVpnService).load()
                .find { it.id == p.subId } ?: return "subscription removed"
            if (sub.expireAt > 0 && nowSec > sub.expireAt) return "subscription expired"
            if (p.expiry > 0 && nowSec > p.expiry) return "expired"
            if (p.mobileOnly && onWifi()) return "mobile only"
            return null
        }

        /**
         * The probe uses the current core's SOCKS health listener and its per-connection random
         * user and password, so it only tests the tunnel's own path.
         */
        override suspend fun probeThroughTunnel(target: String, timeoutMs: Int): Boolean {
            // No health listener means no running tunnel: the probe fails.
            val h = health ?: return false
            return Socks5Probe.get(target, h.port, h.user, h.pass, timeoutMs)
        }

        /**
         * Suspends until watchNetwork's callback sends a signal. The conflated channel keeps at
         * most one pending signal, so an event that arrives before the supervisor waits is not
         * lost, and bursts collapse into one wake-up.
         */
        override suspend fun awaitNetworkRegained() = netSignal.receive()

        // True if any non-VPN network has internet (and, on P+, is not suspended).
        override fun hasUnderlyingNetwork(): Boolean = try {
            val cm = getSystemService(ConnectivityManager::class.java)
            cm.allNetworks.any { n ->
                val c = cm.getNetworkCapabilities(n) ?: return@any false
                !c.hasTransport(NetworkCapabilities.TRANSPORT_VPN) &&
                    c.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                    (Build.VERSION.SDK_INT < Build.VERSION_CODES.P ||
                        c.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_SUSPENDED))
            }
        } catch (_: Throwable) { false }

        override fun log(msg: String) = Tunnel.log(msg)

        /**
         * The check and the write share the lock, so a supervisor whose session has just ended
         * cannot overwrite the recovery state the next session publishes.
         */
        override fun onRecovery(state: Recovery?) {
            synchronized(lock) {
                if (isSessionCurrent(gen)) {
                    Tunnel.recovery.value = state
                }
            }
        }

        override suspend fun testCandidate(p: Profile) =
            RealPing.test(this@GarnovanVpnService, p)

        /**
         * The gen passed in is the supervisor's token, not this Host's field; switchTunnel checks
         * it against sessionGen itself.
         */
        override suspend fun switchTo(p: Profile, gen: Long): Boolean =
            switchTunnel(p, gen)

        /**
         * The cheap local checks come before any fetch, in this order: subscription removed gives
         * Denied, session ended gives Failed, no network gives Offline.
         */
        override suspend fun refreshSubscription(subId: String): RefreshOutcome = withContext(Dispatchers.IO) {
            val sub = SubscriptionStore(this@GarnovanVpnService).load()
                .find { it.id == subId }
                ?: return@withContext RefreshOutcome.Denied("subscription removed")
            if (!isSessionCurrent(gen)) {
                return@withContext RefreshOutcome.Failed("session ended")
            }
            if (!hasUnderlyingNetwork()) return@withContext RefreshOutcome.Offline
            try {
                // The fetcher may not be initialized yet when the service was recreated.
                SubscriptionFetcher.ensureInit(this@GarnovanVpnService)
                val fetched = SubscriptionFetcher.fetch(sub)
                // The fetch is applied before the expiry check, so the stored profiles are updated
                // even when the outcome is Expired.
                val applied = StoreSync.applyFetch(this@GarnovanVpnService, subId, fetched)
                if (fetched.expireAt > 0 &&
                    System.currentTimeMillis() / 1000 > fetched.expireAt
                ) {
                    RefreshOutcome.Expired
                } else {
                    RefreshOutcome.Updated(applied.changed, fetched.profiles.size)
                }
            } catch (error: kotlinx.coroutines.CancellationException) {
                // Rethrown so that cancelling the supervisor is not reported as a Failed refresh.
                throw error
            } catch (_: SubscriptionPolicy.RevokedException) {
                StoreSync.applyRevoked(this@GarnovanVpnService, subId)
                // onRevoked acts only if gen is still the current session. Otherwise only the
                // store is cleared.
                onRevoked(gen)
                RefreshOutcome.Denied("revoked")
            } catch (error: SubscriptionPolicy.DeniedException) {
                // Keeps the text after "denied: " if present, else the whole message, cut to 40
                // chars; for example "denied: quota" becomes "quota". A null message falls back to
                // the HTTP text.
                RefreshOutcome.Denied(error.message?.let { it.substringAfter("denied: ", it).take(40) } ?: "HTTP 401/403")
            } catch (error: Throwable) {
                val message = error.message ?: error.javaClass.simpleName
                // A link dropped during the fetch is reported as offline.
                if (!hasUnderlyingNetwork()) RefreshOutcome.Offline
                else RefreshOutcome.Failed(SubscriptionPolicy.redactText(message).take(160))
            }
        }

        // True if any non-VPN WiFi network with internet is present. Used to honour
        // a profile's mobile-only flag; on any error WiFi is assumed.
        private fun onWifi(): Boolean = try {
            val cm = getSystemService(ConnectivityManager::class.java)
            cm.allNetworks.any { n ->
                val c = cm.getNetworkCapabilities(n) ?: return@any false
                !c.hasTransport(NetworkCapabilities.TRANSPORT_VPN) &&
                    c.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) &&
                    c.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            }
        } catch (t: Throwable) { true }
    }

    /**
     * cancelled is set first, so polling loops exit. sessionGen is then bumped under lock, which
     * makes every Host, revoke loop and pending switch of the old session stale. The tunnel itself
     * is left alone, and callers follow with stopTunnel.
     */
    private fun endSession() {
        cancelled = true
        synchronized(lock) { sessionGen += 1 }
        supervisorJob?.cancel(); supervisorJob = null
        revokeJob?.cancel(); revokeJob = null
        unwatchNetwork()
    }

    // Wakes the supervisor whenever a non-VPN network with internet becomes available.
    private fun watchNetwork() {
        // Prevents a second registration when a later supervisor start in the same service calls
        // this again.
        if (netCallback != null) return
        val cb = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                // trySend never suspends on a conflated channel, so the system callback thread is
                // not blocked.
                netSignal.trySend(Unit)
            }
        }
        try {
            // NOT_VPN keeps this service's own interface from counting as a regained network.
            val exact = NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VPN).build()
            getSystemService(ConnectivityManager::class.java).registerNetworkCallback(exact, cb)
            netCallback = cb
        } catch (t: Throwable) { /* best-effort */ }
    }

    private fun unwatchNetwork() {
        // The field is cleared before unregistering, so a later watchNetwork registers anew even
        // if the unregister call throws.
        netCallback?.let {
            netCallback = null
            try { getSystemService(ConnectivityManager::class.java).unregisterNetworkCallback(it) } catch (t: Throwable) {}
        }
    }

    // Rebuilds the TUN and restarts the core with another profile. Returns false
    // if the switch could not complete; then the previous profile is restarted on
    // the new interface if possible.
    private fun switchTunnel(p: Profile, gen: Long): Boolean {
        // The whole switch holds the lock, so stopTunnel and endSession cannot close the interface
        // midway. It refuses if the session changed or no TUN exists. The new TUN is established
        // before the old one is closed.
        synchronized(lock) {
            if (cancelled || gen != sessionGen) return false
            val oldTun = tun ?: return false
            val oldCore = core
            val newTun = try {
                buildTun()
            } catch (t: Throwable) {
                Tunnel.log("Auto-failover: cannot rebuild interface (${t.message})")
                return false
            }
            // The old core is stopped before a new core starts on the new interface's fd.
            if (oldCore != null) try { oldCore.stopLoop() } catch (t: Throwable) {}
            val ctrl = Libv2ray.newCoreController(handler)
            // Fresh health credentials for the new core.
            val nh = newHealth()
            try {
                ctrl.startLoop(XrayConfig.build(p, null, withTun = true, health = nh), newTun.fd)
            } catch (t: Throwable) {
                Tunnel.log("Auto-failover: core start failed (${t.message})")
                // On failure the new TUN is kept and the old one closed, and the previous profile
                // is restarted on it. If that also fails, the TUN stays with no core, as in hold
                // mode, and false is returned either way.
                core = null; health = null; tun = newTun
                try { oldTun.close() } catch (e: Throwable) {}
                val oldProfile = currentProfile
                if (oldProfile != null) {
                    try {
                        val fb = Libv2ray.newCoreController(handler)
                        val fbHealth = newHealth()
                        fb.startLoop(XrayConfig.build(oldProfile, null, withTun = true, health = fbHealth), newTun.fd)
                        core = fb; health = fbHealth
                    } catch (e: Throwable) {}
                }
                return false
            }
            core = ctrl; tun = newTun
            health = nh
            // Logging follows the new profile's protection flag, just as when a session starts.
            quiet = p.locked
            currentProfile = p
            try { oldTun.close() } catch (t: Throwable) {}
            Tunnel.activeProfileId.value = p.id
            // Usually already Connected; set it in case this switch brings the tunnel up.
            if (Tunnel.state.value != ConnState.Connected) {
                Tunnel.log("Tunnel is up")
                Tunnel.markConnected()
            }
            return true
        }
    }

    // Unless the server was already verified, a throwaway core without TUN first
    // checks that the server answers; then the TUN and the real core are started.
    private fun startTunnel(p: Profile, verified: Boolean = false, autoFailover: Boolean = false, gen: Long) {
        // A start proceeds only if it is still the newest command. It then bumps sessionGen, which
        // makes the previous session's Host and revoke loop stale, and stops a core still running
        // from an earlier start; its TUN stays, with no core, until the new one replaces it.
        val session = synchronized(lock) {
            if (gen != latestStartCommand) return
            cancelled = false
            sessionGen += 1
            try { core?.stopLoop() } catch (t: Throwable) {}
            core = null; health = null
            sessionGen
        }
        // Cancelled outside the lock; the bumped sessionGen already stops the old supervisor from
        // switching.
        supervisorJob?.cancel()  // a new connection cancels the old one
        supervisorJob = null
        Tunnel.markConnecting()
        quiet = p.locked
        // For a protected config only its label is logged, not its address.
        if (p.locked) Tunnel.log("Connecting (protected config «${p.label}»)")
        else Tunnel.log("Connecting to ${p.server}:${p.port} (${p.protocol}, ${p.network}/${p.security})")
        try {
            Libv2ray.initCoreEnv(filesDir.absolutePath, "")
            if (!verified) {
                // Binding port 0 picks a free local port. The socket is closed at once so that the
                // pre-check core can bind the port itself.
                var proxyPort = 0; ServerSocket(0).use { proxyPort = it.localPort }
                // No TUN here -- this throwaway core only tells whether the
                // remote proxy actually answers.
                val pre = Libv2ray.newCoreController(handler)
                core = pre
                // The pre-check config has a SOCKS inbound on proxyPort and no TUN, so device
                // traffic is not routed yet.
                pre.startLoop(XrayConfig.build(p, proxyPort, withTun = false), 0)
                val ok = waitForServer(proxyPort)
                try { pre.stopLoop() } catch (t: Throwable) {}
                // A disconnect during the wait ends the attempt without publishing an error, and so
                // does a newer start, which leaves the newer session's core alone.
                if (session != sessionGen) return
                core = null
                if (cancelled) return
                if (!ok) {
                    Tunnel.error.value = getString(R.string.err_server_no_response)
                    Tunnel.log("Error: server is not responding (timeout)")
                    // stopTunnel also marks the state disconnected before the service stops.
                    stopTunnel(); stopSelf(); return
                }
                Tunnel.log("Server is reachable, starting tunnel")
            } else {
                Tunnel.log("Server verified, starting tunnel")
            }

            val t = buildTun()
            // An interface an earlier start left up is closed once the new one holds the traffic.
            val oldTun = tun
            tun = t
            try { oldTun?.close() } catch (e: Throwable) {}
            // cancelled is checked again after each blocking step, so a disconnect arriving
            // mid-connect tears down what was already built.
            if (cancelled) { stopTunnel(); return }
            val c = Libv2ray.newCoreController(handler)
            core = c
            // Fresh per-connection health credentials.
            val h = newHealth()
            c.startLoop(XrayConfig.build(p, null, withTun = true, health = h), t.fd)
            // health is published only after startLoop returns, so probes target a listener whose
            // core has started.
            health = h
            currentProfile = p
            if (cancelled) { stopTunnel(); return }
            Tunnel.log("Tunnel is up")
            Tunnel.activeProfileId.value = p.id
            Tunnel.markConnected()
            // Only subscription profiles get a revoke watch; manually added ones have a blank
            // subId.
            if (!p.subId.isBlank()) startRevokeWatch(p.subId, session)
            // shouldSupervise decides from both the intent flag and the profile whether failover
            // runs for this connection.
            if (shouldSupervise(autoFailover, p)) {
                Tunnel.autoSubId.value = p.subId
                startSupervisor(p, p.subId, session)
            }
        } catch (e: Throwable) {
            if (!cancelled) {
                Tunnel.error.value = getString(R.string.err_connect, e.message ?: e.javaClass.simpleName)
                Tunnel.log("Error: " + (e.message ?: e.javaClass.simpleName))
            }
            stopTunnel(); stopSelf()
        }
    }

    // Hold mode: no working server yet. An idle TUN keeps traffic closed while
    // the supervisor searches the subscription for a working server.
    private fun startHolding(subId: String, gen: Long) {
        // Claims a session the same way startTunnel does, so an older hold or start that runs late
        // gives way.
        val holdGen = synchronized(lock) {
            if (gen != latestStartCommand) return
            cancelled = false
            sessionGen += 1
            sessionGen
        }
        supervisorJob?.cancel(); supervisorJob = null
        Tunnel.markConnecting()
        quiet = true
        Tunnel.log("Auto-recovery: no working server yet, VPN held closed while searching")
        try {
            Libv2ray.initCoreEnv(filesDir.absolutePath, "")
            var openedInCommandWindow = false
            // The swap happens only if the session is still current. The new idle TUN is
            // established before the previous core is stopped and the previous TUN is closed.
            synchronized(lock) {
                if (!cancelled && holdGen == sessionGen) {
                    val previousTun = tun
                    tun = buildTun(); openedInCommandWindow = true // idle TUN without a core
                    try { core?.stopLoop() } catch (t: Throwable) {}
                    core = null; health = null; currentProfile = null
                    try { previousTun?.close() } catch (t: Throwable) {}
                }
            }
            // If another command took over before the swap, nothing is started and the thread
            // ends.
            if (openedInCommandWindow) {
                synchronized(lock) {
                    // Rechecked because the lock was released between the swap and here.
                    if (cancelled || holdGen != sessionGen) return
                    Tunnel.autoSubId.value = subId
                }
                startRevokeWatch(subId, holdGen)
                startSupervisor(profile = null, subId = subId, gen = holdGen)
            }
        } catch (e: Throwable) {
            if (!cancelled) {
                Tunnel.error.value = getString(R.string.err_connect, e.message ?: e.javaClass.simpleName)
                Tunnel.log("Error: " + (e.message ?: e.javaClass.simpleName))
            }
            stopTunnel(); stopSelf()
        }
    }

    /**
     * Polls the subscription first after 60 s, then every 20 minutes, for as long as the session
     * stays current. It replaces any previous watch, and it is launched under lock so endSession
     * cannot run between the check and the assignment.
     */
    private fun startRevokeWatch(subId: String, gen: Long) {
        synchronized(lock) {
            if (cancelled || gen != sessionGen) return
            revokeJob?.cancel()
            revokeJob = scope.launch {
                delay(REVOKE_FIRST_CHECK_MS)
                while (!cancelled && gen == sessionGen) {
                    checkRevoked(subId, gen)
                    delay(REVOKE_CHECK_MS)
                }
            }
        }
    }

    // Starts the failover supervisor for this session. profile=null is the
    // hold mode: it only waits for a working server of the subscription.
    private fun startSupervisor(profile: Profile?, subId: String, gen: Long) {
        // Host(gen) ties the supervisor to this session. Launching under lock closes the same gap
        // as in startRevokeWatch.
        synchronized(lock) {
            if (cancelled || gen != sessionGen) return
            profile?.let { Tunnel.log("Auto-failover: monitoring ${if (it.locked) "protected config" else it.label}") }
            watchNetwork()
            val supervisor = FailoverSupervisor(Host(gen))
            supervisorJob = scope.launch {
                if (profile != null) {
                    supervisor.run(profile, gen)
                } else {
                    supervisor.hold(subId, gen)
                }
            }
        }
    }

    /**
     * Releases the core, the TUN and the health data under lock, and always marks the state
     * disconnected. It does not bump sessionGen, so callers that end the session call endSession
     * first.
     */
    private fun stopTunnel() {
        synchronized(lock) {
            health = null
            currentProfile = null
            try { core?.stopLoop() } catch (t: Throwable) {}
            core = null
            try { tun?.close() } catch (t: Throwable) {}
            tun = null
            if (Tunnel.state.value == ConnState.Connected) Tunnel.log("Disconnected")
            Tunnel.markDisconnected()
        }
    }

    // Polls the generate_204 endpoint (the health URL setting) through the local SOCKS port for up to 10 s.
    private fun waitForServer(port: Int): Boolean {
        // Attempts start only before the deadline, each one bounded by 4 s connect and 4 s read
        // timeouts, with a 250 ms pause between them.
        val deadline = System.currentTimeMillis() + 10_000
        val proxy = Proxy(Proxy.Type.SOCKS, InetSocketAddress("127.0.0.1", port))
        while (!cancelled && System.currentTimeMillis() < deadline) {
            try {
                val conn = URL(System.getProperty("garnovan.health_url", "https://www.gstatic.com/generate_204")).openConnection(proxy) as HttpURLConnection
                conn.connectTimeout = 4000
                conn.readTimeout = 4000
                conn.instanceFollowRedirects = false
                val code = conn.responseCode
                conn.disconnect()
                // 2xx and 3xx count as reachable. Redirects are not followed, so a 3xx is seen as
                // it arrives.
                if (code in 200 until 400) return true
            } catch (t: Throwable) {}
            try {
                Thread.sleep(250)
            } catch (e: InterruptedException) {
                // An interrupt ends the wait and counts as a failure.
                break
            }
        }
        return false
    }

    // Re-fetches the subscription; a revocation by the server removes its
    // servers and stops the VPN.
    private suspend fun checkRevoked(subId: String, gen: Long) {
        // A removed subscription or a missing underlying network ends this check silently, and the
        // loop tries again later.
        val sub = SubscriptionStore(this).load().find { it.id == subId } ?: return
        if (!Host(gen).hasUnderlyingNetwork()) return

        try {
            SubscriptionFetcher.ensureInit(this)
            val fetched = SubscriptionFetcher.fetch(sub)
            // The fetch can take a while, so the session is checked again before its result
            // touches the store.
            if (cancelled || gen != sessionGen) return
            StoreSync.applyFetch(this, subId, fetched)
        } catch (e: kotlinx.coroutines.CancellationException) {
            throw e
        } catch (_: SubscriptionPolicy.RevokedException) {
            StoreSync.applyRevoked(this, subId)
            onRevoked(gen)
        } catch (_: Throwable) {
            // Other failures are ignored until the next check.
        }
    }

    // Local port and random credentials for the core's health listener.
    private fun newHealth(): XrayConfig.Health {
        val random = SecureRandom()
        // The port is freed immediately so the core can bind its health listener to it.
        val port = ServerSocket(0).use { it.localPort }
        return XrayConfig.Health(
            port = port, user = newHealthToken(random),
            pass = newHealthToken(random),
        )
    }

    private fun newHealthToken(random: SecureRandom): String {
        val bytes = ByteArray(16)
        random.nextBytes(bytes)
        // 16 random bytes become a 32-character lowercase hex token.
        return bytes.joinToString("") { "%02x".format(it) }
    }

    /**
     * The session check is under lock and the teardown is outside it. Because endSession bumps
     * sessionGen, a second call with the same gen returns at once, so the revoke watch and the
     * supervisor cannot both tear down.
     */
    fun onRevoked(gen: Long) {
        synchronized(lock) {
            if (cancelled || gen != sessionGen) return
        }
        Tunnel.log("Subscription revoked by server: VPN stopped, its servers removed")
        Tunnel.error.value = getString(R.string.err_sub_revoked)
        endSession()
        stopTunnel()
        stopForeground(STOP_FOREGROUND_REMOVE)
        stopSelf()
    }

    /**
     * Cancelling the scope stops every remaining coroutine. After this the scope cannot launch new
     * work.
     */
    override fun onDestroy() {
        endSession()
        stopTunnel(); scope.cancel()
        stopForeground(STOP_FOREGROUND_REMOVE)
        super.onDestroy()
    }

    /**
     * Called by the system when VPN permission is withdrawn. The same teardown as the stop action
     * runs before the service stops.
     */
    override fun onRevoke() {
        endSession(); stopTunnel()
        stopForeground(STOP_FOREGROUND_REMOVE); stopSelf(); super.onRevoke()
    }

    /**
     * The action and extra names are the contract for intents sent to onStartCommand. The revoke
     * delays are a 60 s first check and a 20 min period.
     */
    companion object {
        const val ACTION_STOP = "com.garnovan.vpn.STOP"
        const val EXTRA_PROFILE = "profile"
        const val EXTRA_RECOVER_SUB = "recover_sub"
        const val EXTRA_VERIFIED = "verified"
        const val EXTRA_AUTO_FAILOVER = "auto_failover"
        private const val FOREGROUND_CHANNEL = "sirr_vpn_connection"
        private const val FOREGROUND_NOTIFICATION_ID = 120
        const val REVOKE_FIRST_CHECK_MS = 60_000L
        const val REVOKE_CHECK_MS = 20 * 60_000L
    }
}
