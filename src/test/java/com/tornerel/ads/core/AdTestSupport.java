package com.tornerel.ads.core;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.tornerel.ads.core.api.tracker.AdUnitInfo;
import com.tornerel.ads.core.api.tracker.TrackerInfo;
import com.tornerel.ads.core.api.tracker.TrackerListener;
import com.tornerel.ads.core.internal.lineitem.LineItemLoaderManager;
import com.tornerel.ads.core.internal.loader.TorneRelFramework;
import com.tornerel.ads.core.internal.refresh.AdRefreshManager;
import com.tornerel.ads.core.internal.release.AdReleaseManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** Shared steps of the ad tests: waiting for the SDK's threads, following started activities. */
public final class AdTestSupport {
    private AdTestSupport() {
    }

    /** Runs the main looper until the condition holds, for at most five seconds. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(5);
        }
    }

    /**
     * Starts the SDK as an app does, without the loaders of earlier tests (the SDK keeps them for
     * the process), and returns once the refresh that init runs at once is over.
     */
    public static void startSdk(Application app) throws Exception {
        for (Class<?> manager : new Class<?>[]{AdRefreshManager.class, AdReleaseManager.class}) {
            Object instance = manager.getMethod("getInstance").invoke(null);
            ((List<?>) field(manager, "loaders").get(instance)).clear();
        }
        TorneRelFramework.getInstance().init(app, "app-1");
        CountDownLatch refreshed = new CountDownLatch(1);
        ((Timer) field(TorneRelFramework.class, "timer").get(TorneRelFramework.getInstance()))
                .schedule(new TimerTask() {
                    @Override
                    public void run() {
                        refreshed.countDown();
                    }
                }, 10);
        refreshed.await(5, TimeUnit.SECONDS);
        awaitLineItems();
    }

    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    public static void awaitLineItems() throws InterruptedException {
        await(() -> LineItemLoaderManager.getInstance().getLoadResult() != null);
    }

    /** Builds the activity the SDK last started, or returns null when it started none. */
    public static Activity startNext() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        try {
            @SuppressWarnings("unchecked")
            Class<Activity> type = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * A TrackerListener that records each event as "onAdShown li_tt" (line-item events) or
     * "onAdUnitShown unit_level_end" (ad-unit events), and keeps the infos.
     */
    public static TrackerListener recorder(List<String> events, List<Object> infos) {
        return (TrackerListener) Proxy.newProxyInstance(TrackerListener.class.getClassLoader(),
                new Class<?>[]{TrackerListener.class}, (proxy, method, args) -> {
                    if (method.getDeclaringClass() == Object.class) {
                        return method.getName().equals("equals") ? proxy == args[0]
                                : method.getName().equals("hashCode") ? (Object) System.identityHashCode(proxy) : "recorder";
                    }
                    Object info = args[0];
                    events.add(method.getName() + " " + (info instanceof TrackerInfo
                            ? ((TrackerInfo) info).getLineItemId() : ((AdUnitInfo) info).getAdUnitId()));
                    infos.add(info);
                    return null;
                });
    }

    /** Taps the call to action of a stand-in network's ad screen. */
    public static void clickCallToAction(Activity screen) {
        ViewGroup root = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup buttons = (ViewGroup) root.getChildAt(root.getChildCount() - 1);
        buttons.getChildAt(buttons.getChildCount() - 2).performClick();
    }
}
