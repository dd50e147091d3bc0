/*
 * Bridges native timer requests to the Java scheduler. startTimerTask builds a ScheduledTimerTask
 * whose ticks are posted back through TickPoster and end in the native intervalCallback, and
 * stopTimerTask cancels a task by its id.
 */
package org.egret.runtime.timer;

import org.egret.egretframeworknative.RuntimeServices;

public class JniShell {
    public static void startTimerTask(int id, int interval, int delay) {
        TimerManager timerManager = (TimerManager)RuntimeServices.getService("timer");
        // If no "timer" service is registered, the request is dropped silently.
        if(timerManager != null) {
            ScheduledTimerTask task = new ScheduledTimerTask(id, interval, delay, new TickPoster());
            timerManager.addTask(task);
        }
    }

    public static void stopTimerTask(int id) {
        TimerManager timerManager = (TimerManager)RuntimeServices.getService("timer");
        if(timerManager != null) {
            timerManager.cancelTask(id);
        }
    }

    public native static void intervalCallback(int timerId);
}
