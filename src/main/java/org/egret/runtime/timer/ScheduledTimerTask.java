/*
 * Holds one timer's id, interval and delay for the scheduler, and on each run hands the id to its
 * TickListener. The scheduler stores the returned future through setFuture, and cancel later uses
 * that future.
 */
package org.egret.runtime.timer;

import java.util.concurrent.ScheduledFuture;

public class ScheduledTimerTask implements Runnable {
    private final TickListener listener;
    private final int id;
    private final int interval;
    private final int delay;
    private ScheduledFuture future;

    public ScheduledTimerTask(int id, int interval, int delay, TickListener listener) {
        this.id = id;
        this.interval = interval;
        this.delay = delay;
        this.listener = listener;
    }

    public int getId() {
        return id;
    }

    public void setFuture(ScheduledFuture future) {
        this.future = future;
    }

    public int getInterval() {
        return interval;
    }

    public int getDelay() {
        return delay;
    }

    /**
     * Before setFuture is called this is a no-op. cancel(true) also interrupts a run that is in
     * progress.
     */
    public void cancel() {
        if(future != null) {
            future.cancel(true);
        }
    }

    @Override
    public void run() {
        this.listener.onTick(id);
    }

    public interface TickListener {
        public void onTick(int timerId);
    }
}
