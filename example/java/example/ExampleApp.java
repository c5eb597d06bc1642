package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.util.Log;

import com.tornerel.ads.core.api.ad.mixfull.MixFullAdActivity;
import com.tornerel.ads.core.api.model.Network;
import com.tornerel.ads.core.api.tracker.TorneRelAdsTracker;
import com.tornerel.ads.core.api.tracker.TrackerInfo;
import com.tornerel.ads.core.api.tracker.TrackerListener;
import com.tornerel.ads.core.internal.loader.InterstitialLoader;
import com.tornerel.ads.core.internal.loader.MixFullLoader;
import com.tornerel.ads.core.internal.loader.TorneRelFramework;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Proxy;

import stub.network.StubAdActivity;
import we.studio.embed.EmbedSDK;

/**
 * An app that embeds the SDK, run under Robolectric (the Android host here): it starts the SDK,
 * loads the ad units of its line-item asset (stubs/assets) through the stand-in network, shows a
 * Toutiao interstitial and a native ad in mixed full screen, closes both, and prints what its
 * TrackerListener saw and what EmbedSDK reported. Run it with the README's example command.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleApp {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void run() throws Exception {
        ShadowLog.setLoggable("", Log.VERBOSE);
        TorneRelFramework.getInstance().init(app, "example-app");
        TorneRelAdsTracker.getInstance().registerListener(printingListener());
        EmbedSDK.getInstance().enableFireBase(true).init(app);

        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        InterstitialLoader interstitial = new InterstitialLoader(home);
        interstitial.setAdUnitId("unit_level_end");
        interstitial.loadAd();
        MixFullLoader mixFull = new MixFullLoader(home);
        mixFull.setAdUnitId("unit_mix");
        mixFull.setCloseEnabled(true);
        mixFull.loadAd();
        while (interstitial.getLoadedAdapter() == null || mixFull.getAd() == null) {
            shadowOf(Looper.getMainLooper()).idle(); // the line-item asset is read off the main thread
            Thread.sleep(10);
        }
        reported("start and load");

        System.out.println("-- show the interstitial, then close it");
        interstitial.showInterstitial(home);
        ((StubAdActivity) open()).close();
        reported("interstitial");

        System.out.println("-- show the native ad in mixed full screen, then close it");
        mixFull.showInMixFullScreen(home, null);
        shadowOf(Looper.getMainLooper()).idle();
        ((MixFullAdActivity) open()).close();
        reported("native");
    }

    /** Builds the ad screen the SDK started, as Android would. */
    @SuppressWarnings("unchecked")
    private Activity open() throws ClassNotFoundException {
        Intent intent = shadowOf(app).getNextStartedActivity();
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Prints each line-item event; the ad-unit events beside them are left out. */
    private static TrackerListener printingListener() {
        return (TrackerListener) Proxy.newProxyInstance(TrackerListener.class.getClassLoader(),
                new Class<?>[]{TrackerListener.class}, (proxy, method, args) -> {
                    if (method.getDeclaringClass() == Object.class) {
                        return method.getName().equals("equals") ? proxy == args[0]
                                : method.getName().equals("hashCode") ? (Object) System.identityHashCode(proxy) : "printer";
                    }
                    if (args[0] instanceof TrackerInfo) {
                        TrackerInfo info = (TrackerInfo) args[0];
                        System.out.println("TrackerListener " + method.getName() + ": " + info.getAdUnitName()
                                + ", " + Network.fromId(info.getNetworkId()).getNetworkName() + ", eCPM " + info.geteCPM()
                                + ", title " + info.getAdContentInfo().getTitle());
                    }
                    return null;
                });
    }

    /**
     * Prints what EmbedSDK reported since the last call. Each event goes to the analytics SDKs that
     * the app has, reached by reflection; this app has none, so each try is logged as not found.
     */
    private static void reported(String step) {
        long tries = ShadowLog.getLogsForTag("").stream()
                .filter(l -> l.type == Log.VERBOSE && l.msg.startsWith("java.lang.ClassNotFoundException")).count();
        System.out.println("EmbedSDK (" + step + "): " + tries + " analytics dispatches tried");
        ShadowLog.clear();
        ShadowLog.setLoggable("", Log.VERBOSE);
    }
}
