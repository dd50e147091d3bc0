/*
 * Turns each timer tick into a TickRunnable posted through RuntimeServices.
 */
package org.egret.runtime.timer;

import org.egret.egretframeworknative.RuntimeServices;

final class TickPoster implements ScheduledTimerTask.TickListener {
    @Override
    public void onTick(int id) {
        RuntimeServices.post(new TickRunnable(this, id));
    }
}
