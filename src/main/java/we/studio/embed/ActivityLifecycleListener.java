/*
 * Tells foreground from background by counting activities that are started but not yet stopped.
 * The move from zero to one started activity ends the BR timer and schedules a single engagement
 * report. The move back to zero cancels that report, so it only runs after an unbroken stay in the
 * foreground. The start reports hang off activity creation instead, and the appStarted flag limits
 * them to one run per listener.
 */
package we.studio.embed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * Reports the app's start on its first activity outside EmbedConstant.filterActivities, the
 * engagement once a stay in the app lasts EmbedConstant.getEngagementSession() seconds, and ends
 * the BR timer when the user comes back to the app.
 */
class ActivityLifecycleListener implements Application.ActivityLifecycleCallbacks
{
    /**
     * Bound to the main looper, so the engagement report runs on the main thread, and
     * removeCallbacks in onActivityStopped clears the same queue it was posted to.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean appStarted;
    /**
     * Starts minus stops; zero means no activity of the app is visible.
     */
    private int startedActivities;
    /**
     * The last scheduled report, kept so that a later stop can cancel that exact runnable.
     */
    private Runnable engagement;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState)
    {
        // A filtered activity leaves appStarted false, so the next activity outside the filter
        // still sends the start reports.
        if (appStarted || EmbedConstant.filterActivities.contains(activity.getClass().getName()))
        {
            return;
        }
        appStarted = true;
        Context context = activity.getApplicationContext();
        EmbedImpl embed = EmbedImpl.getInstance();
        embed.reportAppStart(context);
        embed.reportJudge(context, EmbedConstant.IS_ROOTED,
                EmbedHelper.isRooted() ? EmbedConstant.ROOTED : EmbedConstant.NOT_ROOTED);
        embed.reportOffsetAcquire(context, EmbedHelper.getOffsetAcquire());
        embed.setFireBaseIp(context);
        embed.associateAppsFlyer(context);
    }

    @Override
    public void onActivityStarted(Activity activity)
    {
        // Post-increment: only the 0→1 step goes on. For example, A starts (0→1) and schedules the
        // report, then B starts while A is visible (1→2) and returns here.
        if (startedActivities++ > 0)
        {
            return;
        }
        final Context context = activity.getApplicationContext();
        TimerHandler.getInstance(context).interruptBRTimer();
        engagement = new Runnable()
        {
            @Override
            public void run()
            {
                EmbedImpl.getInstance().reportEngagement(context, String.valueOf(EmbedConstant.getEngagementSession()));
            }
        };
        // Seconds turned into milliseconds; a session of 30 posts the runnable after 30000 ms.
        handler.postDelayed(engagement, EmbedConstant.getEngagementSession() * 1000);
    }

    @Override
    public void onActivityResumed(Activity activity)
    {
    }

    @Override
    public void onActivityPaused(Activity activity)
    {
    }

    @Override
    public void onActivityStopped(Activity activity)
    {
        // The first check keeps the count from going negative when a stop has no matching start.
        // If the report has already run, removeCallbacks does nothing.
        if (startedActivities > 0 && --startedActivities == 0)
        {
            handler.removeCallbacks(engagement);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState)
    {
    }

    @Override
    public void onActivityDestroyed(Activity activity)
    {
    }
}
