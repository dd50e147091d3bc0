/*
 * Carries a timer id from TickPoster to the posted run, which passes it to the native
 * intervalCallback.
 */
package org.egret.runtime.timer;

class TickRunnable implements Runnable {
    final TickPoster poster;
    final int timerId;

    TickRunnable(TickPoster poster, int timerId) {
        this.poster = poster;
        this.timerId = timerId;
    }

    @Override
    public void run() {
        JniShell.intervalCallback(timerId);
    }
}
