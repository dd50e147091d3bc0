/*
 * Schedules engine timer tasks on one background thread and keeps them by id so they can be
 * cancelled. All tasks share that thread, so a slow task delays the others.
 */
package org.egret.runtime.timer;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * The "timer" service: runs each task after its delay, then every interval (ms), until cancelled.
 */
public class TimerManager {
    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    private final Map<Integer, ScheduledTimerTask> tasks = new ConcurrentHashMap<Integer, ScheduledTimerTask>();

    public void addTask(ScheduledTimerTask task) {
        // The future is handed to the task before the task is stored. A repeated id replaces the
        // stored entry, and cancelTask then reaches only the newer task.
        task.setFuture(executor.scheduleAtFixedRate(task, task.getDelay(), task.getInterval(), TimeUnit.MILLISECONDS));
        tasks.put(task.getId(), task);
    }

    public void cancelTask(int id) {
        // remove returns null for an unknown or already cancelled id, and that case is ignored.
        ScheduledTimerTask task = tasks.remove(id);

        if (task != null) {
            task.cancel();
        }
    }
}
