/*
 * getInstance creates one instance for the process, tied to the application context. Each Timer is
 * its own Runnable and is posted to the main looper once a second. start resets the count to zero
 * and drops any pending tick. end, reached through an interrupt call or when the count reaches its
 * threshold, stops the ticks and passes the seconds to EmbedImpl. A timer that is not running
 * ignores end, so EmbedImpl gets at most one count per start.
 */
package we.studio.embed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

/**
 * Counts the seconds of the EC timer (from an ad's impression) and the BR timer (from its click)
 * on the main looper, up to their thresholds. Ending a running timer hands its count to
 * EmbedImpl, which reports it when under the threshold.
 */
class TimerHandler
{
    /**
     * Created on first use; getInstance is synchronized, so two threads cannot each create one.
     */
    private static TimerHandler sTimerHandler;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Timer ecTimer = new Timer(true);
    private final Timer brTimer = new Timer(false);

    private TimerHandler(Context context)
    {
        // Holds the application context, not the caller's, because the instance lives for the
        // whole process.
        this.context = context.getApplicationContext();
    }

    static synchronized TimerHandler getInstance(Context context)
    {
        if (sTimerHandler == null)
        {
            sTimerHandler = new TimerHandler(context);
        }
        return sTimerHandler;
    }

    void startECTimer(Map<String, String> extra)
    {
        ecTimer.start(extra);
    }

    void interruptECTimer()
    {
        ecTimer.end();
    }

    void startBRTimer(Map<String, String> extra)
    {
        brTimer.start(extra);
    }

    void interruptBRTimer()
    {
        brTimer.end();
    }

    private class Timer implements Runnable
    {
        /**
         * Decides which threshold run compares against and which EmbedImpl method end calls.
         */
        private final boolean ec;
        private long seconds;
        /**
         * False before the first start and after end; this guard makes end a no-op in that state.
         */
        private boolean running;

        Timer(boolean ec)
        {
            this.ec = ec;
        }

        void start(Map<String, String> extra)
        {
            // Calling start while the timer runs discards the pending tick, so two tick chains
            // never run, and the old count is dropped without a report.
            handler.removeCallbacks(this);
            // The flag and the params that EmbedImpl.interruptECTimer / interruptBRTimer read.
            EmbedSPUtil.put(StringFog.decrypt(""), true);
            if (extra != null)
            {
                for (Map.Entry<String, String> item : extra.entrySet())
                {
                    EmbedSPUtil.put(StringFog.decrypt("") + item.getKey(), item.getValue());
                }
            }
            // Counts whole seconds: start and then three ticks leave 3, and an interrupt between
            // ticks reports the last whole count.
            seconds = 0;
            running = true;
            handler.postDelayed(this, 1000);
        }

        @Override
        public void run()
        {
            seconds++;
            // The threshold is read again on each tick. With a threshold of 10, ticks 1 to 9 post
            // the next tick and tick 10 ends with 10; a threshold of 1 or less ends on the first
            // tick.
            if (seconds >= (ec ? EmbedConstant.getECThreshold() : EmbedConstant.getBRThreshold()))
            {
                end();
            }
            else
            {
                handler.postDelayed(this, 1000);
            }
        }

        void end()
        {
            if (!running)
            {
                return;
            }
            running = false;
            // Cancels the pending tick when end comes from an interrupt; when end comes from run,
            // nothing is pending.
            handler.removeCallbacks(this);
            if (ec)
            {
                EmbedImpl.interruptECTimer(context, seconds);
            }
            else
            {
                EmbedImpl.interruptBRTimer(context, seconds);
            }
        }
    }
}
