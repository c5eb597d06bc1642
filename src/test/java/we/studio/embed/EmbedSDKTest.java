/*
 * Robolectric tests of EmbedSDK event reporting: the public entry points first, then the rules
 * that decide how many receivers get each event. Each test counts dispatches with sent() on logs
 * under the empty tag, so clear() is called before the part being measured. Most single events
 * count 5, while an event that only GoLib receives counts 1. Because EmbedConstant flags,
 * TimerHandler, the TrackManager lists and the tracker's listeners are static or singletons, reset
 * runs both before and after every test. serve runs a local HTTP server for the expiry-config
 * tests, and idle and await drive the main looper.
 */
package we.studio.embed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.sun.net.httpserver.HttpServer;
import com.tornerel.ads.core.AdTestSupport;
import com.tornerel.ads.core.api.tracker.TorneRelAdsTracker;
import com.tornerel.ads.core.internal.loader.InterstitialLoader;
import com.tornerel.ads.core.internal.loader.TorneRelFramework;
import stub.network.StubAdActivity;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.*;
import java.util.function.BooleanSupplier;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.*;
import org.robolectric.shadows.ShadowLog;

/** Jobs E1, E3-E7 through EmbedSDK, then the rules under them. A dispatch = one logged ClassNotFoundException. */
@RunWith(RobolectricTestRunner.class)
public class EmbedSDKTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final EmbedSDK sdk = EmbedSDK.getInstance();
    /**
     * Set only by serve; tearDown stops it.
     */
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        // Reset comes before the SP utilities are initialized, so each test starts from the same
        // defaults no matter what ran before.
        reset();
        EmbedSPUtil.init(app);
        EventSPUtil.init(app);
        clear();
    }

    @After
    public void tearDown() throws Exception {
        reset();
        if (server != null) server.stop(0);
    }

    private static void reset() throws Exception {
        // Debug, Firebase, Umeng, Facebook and expiry start off; AppsFlyer and both lists start
        // on.
        EmbedConstant.ENABLE_DEBUG_MODE = EmbedConstant.ENABLE_FIREBASE = EmbedConstant.ENABLE_UMENG = false;
        EmbedConstant.ENABLE_FACEBOOK = EmbedConstant.ENABLE_EVENT_EXPIRED = false;
        EmbedConstant.ENABLE_APPSFLYER = EmbedConstant.ENABLE_WHITE_LIST = EmbedConstant.ENABLE_BLACK_LIST = true;
        // Refresh every 3600 s, and an expiry unit of one day in seconds.
        EmbedConstant.REFRESH_CONFIG_TIME_UNIT = 3600;
        EmbedConstant.EVENT_EXPIRED_TIME_UNIT = 3600 * 24;
        EmbedConstant.EVENT_EXPIRED_CONFIG_URL = "";
        // Zeroed so that no refresh time, expiry date or install time carries over from an earlier
        // test.
        EmbedConstant.refreshTime = EmbedConstant.eventExpiredDate = EmbedConstant.FIRST_INSTALL_TIMESTAMP = 0;
        // Clears remote-config defaults so no event name is disabled unless a test sets one.
        FirebaseRemoteConfig.getInstance().setDefaults(null);
        // Nulling the cached singleton makes the next getInstance build a new TimerHandler.
        field(TimerHandler.class, "sTimerHandler").set(null, null);
        ((List<?>) field(TrackManager.class, "mBlacklist").get(null)).clear();
        ((List<?>) field(TrackManager.class, "mWhiteList").get(null)).removeIf(s -> !"".equals(s));
        // Removes listeners this package added earlier, so an init here adds exactly one, as e1
        // checks.
        listeners().removeIf(l -> l.getClass().getName().startsWith("we.studio.embed."));
    }

    private static Field field(Class<?> c, String name) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    private static List<?> listeners() throws Exception {
        return (List<?>) field(TorneRelAdsTracker.class, "listeners").get(TorneRelAdsTracker.getInstance());
    }

    private static void clear() {
        ShadowLog.clear();
        // The logs are read under the empty tag, so that tag is opened down to VERBOSE.
        ShadowLog.setLoggable("", Log.VERBOSE);
    }

    /** Dispatches tried since the last clear(). */
    private static int sent() {
        int n = 0;
        // Only VERBOSE lines that start with the exception name are counted.
        for (ShadowLog.LogItem l : ShadowLog.getLogsForTag(""))
            if (l.type == Log.VERBOSE && l.msg.startsWith("java.lang.ClassNotFoundException")) n++;
        return n;
    }

    private static boolean logged(String msg) {
        // The message must match in full.
        for (ShadowLog.LogItem l : ShadowLog.getLogsForTag("")) if (msg.equals(l.msg)) return true;
        return false;
    }

    private static void idle(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 250 rounds of 20 ms, about 5 s, running main-looper tasks each round before the
        // final assert.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    private String serve(int status, String body) throws Exception {
        // Port 0 lets the system pick a free port, and the handler answers every path with the
        // given status and body.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", x -> {
            byte[] b = body.getBytes("UTF-8");
            x.sendResponseHeaders(status, b.length);
            x.getResponseBody().write(b);
            x.close();
        });
        server.start();
        // The path is only part of the URL, because the server answers any path.
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/expired";
    }

    private void customEvent(String name) {
        EmbedSDK.reportCustomEvent(app, name, new HashMap<String, String>());
    }

    // ---- jobs

    @Test
    public void e1_initReportsInstallStartsListenersAndTracker() throws Exception {
        // Listener count before init, so the check below sees the one listener init adds.
        int trackers = listeners().size();
        sdk.enableDebugMode(false).enableAppsFlyer(true).enableUmeng(true).enableFacebook(true).enableFireBase(true)
                .enableEventExpired(false).enableWhiteList(true).enableBlackList(true)
                .setRefreshConfigTimeUnit(3600).setExpiredTimeUnit(86400).init(app);
        assertEquals(5, sent()); // first install
        assertEquals(trackers + 1, listeners().size());

        clear();
        ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).setup();
        // start, rooted judgement, offset: 3 events; Firebase IP (when the host has one); AppsFlyer id
        assertEquals(15 + (EmbedHelper.getLocalIpAddress().isEmpty() ? 0 : 1) + 1, sent());

        clear();
        // Waiting the engagement session length makes the engagement event fire.
        idle(EmbedConstant.getEngagementSession());
        assertEquals(5, sent()); // engagement

        TimerHandler.getInstance(app).startBRTimer(null); // an ad click, then the user leaves
        activity.pause().stop();
        idle(5);
        clear();
        activity.restart();
        assertEquals(5, sent()); // BR timer ended, 5 s < threshold
    }

    private static boolean loggedContent(String title) {
        return ShadowLog.getLogsForTag("").stream().anyMatch(l -> l.msg.contains("title=" + title));
    }

    @Test
    public void e2_adEventsThroughTheTracker() throws Exception {
        // Ad logging is turned on so the content read from a shown ad appears in the log as
        // "title=...".
        AdTestSupport.startSdk(app);
        TorneRelFramework.getInstance().setLogEnable(true);
        sdk.init(app);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        InterstitialLoader loader = new InterstitialLoader(host);
        loader.setAdUnitId("unit_level_end");
        clear();
        loader.loadAd();
        // The load's request and fill events are dispatched while loadAd runs.
        assertEquals((3 + 2) * 5, sent()); // requests of three items, fills of two

        clear();
        loader.showInterstitial(host); // Toutiao: its show waits for the content of its screen
        assertEquals(0, sent());
        // The first show dispatches only once its screen has started and its title has been read.
        Activity screen = AdTestSupport.startNext();
        assertTrue(loggedContent("Star Farm"));
        assertEquals(2 * 5, sent()); // impression, show
        clear();
        AdTestSupport.clickCallToAction(screen);
        assertEquals(2 * 5, sent()); // EC under threshold, click
        clear();
        ((StubAdActivity) screen).close();
        assertEquals(2 * 5, sent()); // reward, close

        clear();
        loader.showInterstitial(host); // another network: shown at once, with its content
        assertTrue(loggedContent("Road Trip, subTitle=Coast Road"));
        // One set of dispatches for the second show, with its content logged at once.
        assertEquals(5, sent());
        TorneRelFramework.getInstance().setLogEnable(false);
    }

    @Test
    public void e3_properties() {
        sdk.enableFireBase(true);
        EmbedSDK.setEventProperty(app, "channel", "store");
        clear();
        EmbedSDK.reportLogOutSuccess(app);
        // A parameter appears in the log as key and value joined, so "channelstore" means
        // channel=store.
        assertTrue(logged("channelstore"));
        EmbedSDK.removeEventProperty(app, "channel");
        clear();
        EmbedSDK.reportLogOutSuccess(app);
        // After removal the property no longer reaches events.
        assertFalse(logged("channelstore"));
        clear();
        EmbedSDK.setUserProperty(app, "level", "3"); // Firebase
        EmbedSDK.setUserAppId(app, "u1");            // Firebase, AppsFlyer
        // One Firebase dispatch plus two for the user id makes 3.
        assertEquals(3, sent());
    }

    @Test
    public void e4_accountEvents() {
        EmbedSDK.reportSignUpSuccess(app, "mail");
        EmbedSDK.reportSignUpFailed(app, "mail", "e1");
        EmbedSDK.reportLogInSuccess(app, "mail");
        EmbedSDK.reportLogInFailed(app, "mail", "e2");
        EmbedSDK.reportLogOutSuccess(app);
        EmbedSDK.reportLogOutFailed(app, "e3");
        // Six events of 5 dispatches each.
        assertEquals(6 * 5, sent());
    }

    @Test
    public void e5_purchaseAndSubscriptionEvents() {
        EmbedSDK.reportPurchaseRequest(app, "gem", "o1", "store");
        EmbedSDK.reportPurchaseSuccess(app, "gem", "o1", "store");
        EmbedSDK.reportPurchaseFailed(app, "gem", "o1", "store", "7");
        EmbedSDK.reportPurchaseCancel(app, "gem", "o1", "store");
        EmbedSDK.reportSubRequest(app, "vip", "o2", "store");
        EmbedSDK.reportSubSuccess(app, "vip", "o2", "store");
        EmbedSDK.reportSubFailed(app, "vip", "o2", "store", "7");
        EmbedSDK.reportSubCancel(app, "vip", "o2", "store");
        // Eight events of 5 dispatches each.
        assertEquals(8 * 5, sent());
    }

    @Test
    public void e6_userAdRewardAndCustomEvent() {
        EmbedSDK.reportUserADReward(app, "u1", "b1", "unit", "ev");
        assertEquals(5, sent());
        clear();
        Map<String, String> p = new HashMap<>();
        p.put("k", "v");
        EmbedSDK.reportCustomEvent(app, "my_event", p);
        // An empty name dispatches nothing.
        customEvent("");
        assertEquals(1, sent()); // GoLib only: not white-listed; no name, no event
        assertTrue(logged("kv"));
    }

    @Test
    public void e7_expiryPulledFromConfigUrl() throws Exception {
        // The server answers with "3" under empty keys, and the expiry unit is 10 s.
        sdk.setEventExpiredConfigUrl(serve(200, "{\"\":{\"\":\"3\"}}")).setExpiredTimeUnit(10).init(app);
        assertEquals(5, sent()); // first install, before the answer
        // refreshTime becomes positive once the answer has been handled.
        await(() -> EmbedConstant.refreshTime > 0);
        // The value from the answer becomes the expiry date.
        assertEquals(3, EmbedConstant.eventExpiredDate);
        assertEquals(EmbedConstant.refreshTime, EmbedSPUtil.get("", 0L)); // hidden keys collide: last write
        clear();
        EmbedSDK.reportLogOutSuccess(app);
        // Still inside the 30 s window, so all 5 dispatches happen.
        assertEquals(5, sent());
        EmbedConstant.FIRST_INSTALL_TIMESTAMP -= 31_000; // installed 31 s ago: past 3 x 10 s
        clear();
        EmbedSDK.reportLogOutSuccess(app);
        assertEquals(1, sent()); // GoLib only
    }

    // ---- rules

    @Test
    public void debugModeSendsNothing() {
        // Debug mode stops every dispatch, GoLib included.
        sdk.enableDebugMode(true).init(app);
        EmbedSDK.reportLogInSuccess(app, "mail");
        customEvent("my_event");
        assertEquals(0, sent());
    }

    @Test
    public void blackListDropsEvent() {
        EmbedSDK.setBlacklist(Collections.singletonList("bl_event"));
        customEvent("bl_event");
        // A black-listed name reaches no receiver at all, GoLib included.
        assertEquals(0, sent());
        sdk.enableBlackList(false);
        customEvent("bl_event");
        // With the black list off the name is sent, but only to GoLib because it is not
        // white-listed.
        assertEquals(1, sent());
    }

    @Test
    public void whiteListGatesSdksNotGoLib() {
        customEvent("wl_event");
        // Not white-listed, so only GoLib gets it.
        assertEquals(1, sent());
        EmbedSDK.setWhitelist(Collections.singletonList("wl_event"));
        clear();
        customEvent("wl_event");
        assertEquals(5, sent());
        sdk.enableWhiteList(false);
        clear();
        customEvent("other");
        // With the white list off, any name reaches all receivers.
        assertEquals(5, sent());
    }

    @Test
    public void eventPropertiesDoNotOverrideOwnParams() {
        EmbedSDK.setEventProperty(app, "channel", "store");
        EmbedSDK.setEventProperty(app, "k", "v");
        clear();
        Map<String, String> p = new HashMap<>();
        p.put("channel", "own");
        EmbedSDK.reportCustomEvent(app, "my_event", p);
        // The event's own "channel" value wins over the property, while the other property is
        // still added.
        assertTrue(logged("channelown"));
        assertTrue(logged("kv"));
        assertFalse(logged("channelstore"));
    }

    /** Lets TextUtils see the hidden "" keys, so the params GoLib gets are logged. */
    @Implements(TextUtils.class)
    public static class ShowHiddenKeys {
        @Implementation
        public static boolean isEmpty(CharSequence s) {
            return s == null;
        }
    }

    @Test
    @Config(shadows = ShowHiddenKeys.class)
    public void errorTextCutPast100Chars() {
        sdk.enableEventExpired(true); // no config pull
        String x100 = new String(new char[100]).replace('\0', 'x');
        // 101 characters are cut to the first 100.
        EmbedSDK.reportSignUpFailed(app, "mail", x100 + "y");
        assertTrue(logged(x100));
        assertFalse(logged(x100 + "y"));
        clear();
        EmbedSDK.reportLogInFailed(app, "mail", x100);
        // Exactly 100 characters pass unchanged.
        assertTrue(logged(x100));
    }

    @Test
    public void ecReportedOnlyUnderThreshold() {
        TimerHandler timer = TimerHandler.getInstance(app);
        timer.startECTimer(Collections.singletonMap("k", "v"));
        idle(3);
        // Interrupting after 3 s, under the threshold, reports the EC event once with its
        // parameters.
        timer.interruptECTimer();
        assertEquals(5, sent());
        assertTrue(logged("kv"));
        timer.startECTimer(null);
        clear();
        idle(EmbedConstant.getECThreshold()); // the timer ends itself at the threshold
        EmbedImpl.interruptECTimer(app, EmbedConstant.getECThreshold()); // as an ad's close does
        // Reaching the threshold reports nothing.
        assertEquals(0, sent());
    }

    @Test
    public void secondInitReportsNoFirstInstall() {
        sdk.init(app);
        clear();
        sdk.init(app);
        // The first init already recorded the install, so the second reports nothing.
        assertEquals(0, sent());
    }

    @Test
    public void remoteConfigDisablesEvent() {
        // A remote-config default of true for a name disables that event; other names are
        // unaffected.
        FirebaseRemoteConfig.getInstance().setDefaults(Collections.<String, Object>singletonMap("my_event", true));
        customEvent("my_event");
        assertEquals(0, sent());
        customEvent("other");
        // "other" is not white-listed, so only GoLib gets it.
        assertEquals(1, sent());
    }

    @Test
    public void failedExpiryPullLeavesEventsFlowing() throws Exception {
        sdk.setEventExpiredConfigUrl(serve(500, "down")).init(app);
        // A 500 answer is logged with its status and body.
        await(() -> logged("GET failed, status 500: down"));
        EmbedConstant.FIRST_INSTALL_TIMESTAMP -= 31_000;
        clear();
        EmbedSDK.reportLogOutSuccess(app);
        // The failed pull sets no expiry, so 31 s after install the event still reaches all 5.
        assertEquals(5, sent());
    }

    @Test
    public void eventExpiredSwitchUsesTimeUnit() {
        // Expiry is switched on with a 60 s unit and no config URL.
        sdk.enableEventExpired(true).setExpiredTimeUnit(60).init(app);
        EmbedConstant.FIRST_INSTALL_TIMESTAMP -= 61_000; // installed 61 s ago
        clear();
        EmbedSDK.reportLogOutSuccess(app);
        // 61 s after install the event is past the unit, so only GoLib gets it.
        assertEquals(1, sent());
    }

    @Test
    public void adTriggerWithoutPriorityIsReported() {
        EmbedImpl.getInstance().reportADTrigger(app, "unit-1", null);
        // A null priority is still reported to all 5.
        assertEquals(5, sent());
    }

    @Test
    public void adsMapsIdsToNamesAndPassesUnknownIds() {
        assertEquals("Toutiao", ADs.transSdkName("2"));
        assertEquals("Banner", ADs.transType("3"));
        // Unknown ids come back unchanged.
        assertEquals("99", ADs.transSdkName("99"));
        assertEquals("x", ADs.transType("x"));
    }
}
