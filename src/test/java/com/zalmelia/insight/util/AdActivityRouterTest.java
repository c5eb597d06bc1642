/*
 * Robolectric tests for AdActivityRouter, which reads the text of the ad an ad activity shows and
 * passes it to two holders. show starts an activity from a JSON string in the intent extra. route
 * calls routeActivity with a TrackInfoHolder and an AdUnitInfoHolder whose listeners record the
 * AdContentInfo they receive. read lets four seconds of main-looper time pass for the delayed
 * readers, and got asserts that each listener fired exactly once. The tests cover which activity
 * classes are registered, the fields read from each kind of JSON, the empty-text case, text picked
 * by screen position, and the order of ViewUtil.flattenViewTree.
 */
package com.zalmelia.insight.util;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.activity.TTRewardExpressVideoActivity;
import com.bytedance.sdk.openadsdk.activity.TTRewardVideoActivity;
import com.kwad.sdk.fullscreen.KsFullScreenVideoActivity;
import com.kwad.sdk.reward.KSRewardVideoActivity;
import com.qq.e.ads.LandscapeADActivity;
import com.qq.e.ads.PortraitADActivity;
import com.tornerel.ads.core.api.model.AdType;
import com.tornerel.ads.core.api.model.Network;
import com.tornerel.ads.core.api.tracker.AdUnitInfo;
import com.tornerel.ads.core.api.tracker.TrackerInfo;
import com.tornerel.ads.core.api.tracker.contentinfo.AdContentInfo;
import com.tornerel.ads.core.api.tracker.contentinfo.AdContentInfo.ContentType;
import com.tornerel.ads.core.api.tracker.contentinfo.AdContentInfo.IsApp;
import com.tornerel.ads.core.internal.lineitem.model.AdUnit;
import com.tornerel.ads.core.internal.lineitem.model.LineItemInfo;
import com.zalmelia.insight.AdUnitInfoHolder;
import com.zalmelia.insight.TrackInfoHolder;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.network.StubAdActivity;

@RunWith(RobolectricTestRunner.class)
public class AdActivityRouterTest {
    /**
     * Creative JSON for the express activity, written with single quotes that show swaps for
     * double quotes.
     */
    private static final String EXPRESS = "{'title':'x','creative':{'title':'Express','description':'Exp desc',"
            + "'source':'Src','button_text':'Play','icon':'http://i/icon.png','image':[{'url':'http://i/1.jpg'},"
            + "{'url':'http://i/2.jpg'}],'image_mode':3,'interaction_type':4,'score':'4.5',"
            + "'app':{'app_name':'AppName','download_url':'http://d/a.apk','package_name':'com.app'}}}";
    /**
     * tracked receives the TrackInfoHolder's content and units the AdUnitInfoHolder's content.
     */
    private final List<AdContentInfo> tracked = new ArrayList<>(), units = new ArrayList<>();

    private static <T extends Activity> T show(Class<T> type, String json) {
        // Swapping the quote character lets the JSON literals in this file be written without
        // escapes.
        Intent intent = new Intent().putExtra(StubAdActivity.EXTRA_PARAMS, json.replace('\'', '"'));
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void idle(int seconds) {
        // Advances the main looper clock so that tasks posted with a delay of up to that many
        // seconds run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Routes as RewardedVideoAdDataHelper does (here with both holders); the listeners record the content. */
    private void route(Activity activity) {
        // Both lists are cleared so each route starts counting from zero, which got relies on.
        tracked.clear();
        units.clear();
        AdUnit unit = new AdUnit("u1", "Reward", AdType.Interstitial, new ArrayList<>());
        LineItemInfo item = new LineItemInfo("li1", "Item", AdType.Interstitial, Network.GDT, "n-1", 1f, null, null);
        AdActivityRouter.routeActivity(activity,
                new TrackInfoHolder(new TrackerInfo(unit, item, new AdContentInfo()), i -> tracked.add(i.getAdContentInfo())),
                new AdUnitInfoHolder(new AdUnitInfo(unit, new AdContentInfo()), i -> units.add(i.getAdContentInfo())));
    }

    /** Routes, lets the updaters' delays pass, and returns what each holder's listener got once. */
    private List<AdContentInfo> read(Activity activity) {
        route(activity);
        idle(4);
        return got();
    }

    private List<AdContentInfo> got() {
        // Exactly one delivery per listener; a second update from the same route would fail here.
        assertEquals(1, tracked.size());
        assertEquals(1, units.size());
        return Arrays.asList(tracked.get(0), units.get(0));
    }

    @Test
    public void readsTheAdEachListedActivityShowsAndIgnoresOthers() {
        // Each row holds the activity class, its JSON, the expected title and the expected body,
        // which is null when the JSON has no description.
        Object[][] rows = {
                {TTRewardVideoActivity.class, "{'title':'Star Farm'}", "Star Farm", null},
                {TTRewardVideoActivity.class, "{'title':'Backup Farm','backupLabel':true}", "Backup Farm", null},
                {TTRewardExpressVideoActivity.class, EXPRESS, "AppName", "Exp desc"},
                {KSRewardVideoActivity.class, "{'title':'KS','description':'KS desc'}", "KS", "KS desc"},
                {KsFullScreenVideoActivity.class, "{'title':'KS full','description':'Full desc'}", "KS full", "Full desc"},
                {PortraitADActivity.class, "{'title':'GDT','description':'GDT desc'}", "GDT", "GDT desc"},
                {LandscapeADActivity.class, "{'title':'GDT land','description':'Land desc'}", "GDT land", "Land desc"},
        };
        for (Object[] row : rows) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) row[0];
            // Every listed class is registered, and each must give the same content to both
            // holders.
            assertTrue(AdActivityRouter.isRegisteredActivity(type.getName()));
            for (AdContentInfo c : read(show(type, (String) row[1]))) {
                assertEquals(type.getName(), row[2], c.getTitle());
                assertEquals(type.getName(), row[3], c.getBody());
                if (type == TTRewardExpressVideoActivity.class) {
                    assertEquals("Src", c.getAdvertiser());
                    assertEquals("Play", c.getCallToAction());
                    // image_mode 3 gives LARGE_IMAGE and interaction_type 4 gives IsApp.YES;
                    // toString ends with the icon, only the first image, and the score as rating.
                    assertEquals(ContentType.LARGE_IMAGE, c.getContentType());
                    assertEquals(IsApp.YES, c.getIsApp());
                    assertEquals("http://d/a.apk", c.getClickUrl());
                    assertEquals("com.app", c.getPkgName());
                    assertTrue(c.toString(), c.toString().endsWith(
                            "iconUrl=http://i/icon.png, imageUrl=http://i/1.jpg, rating=4.5}"));
                }
            }
        }

        // A plain Activity is routed too, but since it is not registered neither listener receives
        // anything.
        route(Robolectric.buildActivity(Activity.class).setup().get());
        idle(4);
        assertTrue(tracked.isEmpty() && units.isEmpty());
        assertFalse(AdActivityRouter.isRegisteredActivity(Activity.class.getName()));
        assertFalse(AdActivityRouter.isRegisteredActivity(StubAdActivity.class.getName()));
    }

    @Test
    public void expressCreativeWithoutImageModeOrAppBlock() {
        // Without image_mode the content type is UNKNOWN, interaction_type 2 gives IsApp.NO, and
        // with no app block the creative title is used.
        for (AdContentInfo c : read(show(TTRewardExpressVideoActivity.class,
                "{'title':'x','creative':{'title':'Plain','interaction_type':2}}"))) {
            assertEquals("Plain", c.getTitle());
            assertEquals(ContentType.UNKNOWN, c.getContentType());
            assertEquals(IsApp.NO, c.getIsApp());
        }
    }

    @Test
    public void bothTextsEmptyGivesNoUpdate() {
        // Runs the same empty-text check for two different activity classes.
        for (Class<? extends Activity> type : Arrays.asList(KSRewardVideoActivity.class, PortraitADActivity.class)) {
            route(show(type, "{'title':'','description':''}"));
            idle(4);
            // With both title and description empty neither holder is updated, so both lists stay
            // empty.
            assertTrue(type.getName(), tracked.isEmpty() && units.isEmpty());
        }
    }

    @Test
    public void gdtTakesTheLeftmostTextWithoutId() {
        PortraitADActivity activity = show(PortraitADActivity.class, "{'title':'GDT','description':'at 40'}");
        // The row is the second child of the content root's first view.
        ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup row = (ViewGroup) root.getChildAt(1);
        for (int i = 1; i <= 2; i++) {
            TextView text = new TextView(activity);
            text.setText(i == 1 ? "at 20" : "at 30");
            // Inserts two extra text views without ids right after the description, at indexes 1
            // and 2.
            row.addView(text, i);
        }
        route(activity);
        // Only one of the four seconds passes before layout, so positions are set before the
        // reader looks at the views.
        idle(1);
        // the row now holds: description, "at 20", "at 30", call to action, close
        int[] lefts = {40, 20, 30, 100, 200};
        for (int i = 0; i < row.getChildCount(); i++) {
            row.getChildAt(i).layout(lefts[i], 0, lefts[i] + 10, 10);
        }
        // The remaining three seconds complete the same four-second delay that read uses.
        idle(3);
        for (AdContentInfo c : got()) {
            assertEquals("GDT", c.getTitle());
            // "at 20" is chosen over "at 30" and over the description at 40 because it has the
            // smallest left edge.
            assertEquals("at 20", c.getBody());
        }
    }

    @Test
    public void flattenViewTreeListsEachViewOnceParentFirst() {
        FrameLayout a = new FrameLayout(RuntimeEnvironment.getApplication());
        View b = new View(a.getContext());
        FrameLayout c = new FrameLayout(a.getContext()), d = new FrameLayout(a.getContext());
        View e = new View(a.getContext());
        a.addView(b);
        a.addView(c);
        a.addView(d);
        d.addView(e);
        // Traversal is parent first, children in order, then each child's subtree, so e follows d;
        // a leaf alone gives a list holding only itself.
        assertEquals(Arrays.asList(a, b, c, d, e), ViewUtil.flattenViewTree(a));
        assertEquals(Arrays.asList(c), ViewUtil.flattenViewTree(c));
    }
}
