/*
 * Covers the background services the script drives: push registration, usage statistics, the
 * customer-service chat and the engine's timers. Push and statistics calls are read from their log
 * tags, and the chat is checked through the started intent. Timers are started and stopped through
 * JniShell, which finds TimerManager through the registered "timer" service.
 */
package com.buluanmai.app.buluanmaiApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.hyphenate.helpdesk.easeui.ui.ChatActivity;

import java.util.Arrays;

import org.egret.egretframeworknative.RuntimeServices;
import org.egret.runtime.timer.JniShell;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

public class ServicesTest extends AppHarness {
    @Test
    public void loginUserRegistersPushOnceConfigured() throws Exception {
        // The push setup lines come once, before the first registration. An empty user registers
        // as *.
        script("onLoginUser", "alice");
        script("onLoginUser", "");
        assertEquals(Arrays.asList("debug false", "accessId 0", "accessKey YOUR_XG_ACCESS_KEY", "registerPush alice", "registerPush *"),
                logs("XGPush"));
    }

    @Test
    public void statServiceReportsPagesAndEvents() throws Exception {
        script("statService", "{\"type\":\"pageStart\",\"page\":\"home\"}");
        script("statService", "{\"type\":\"pageEnd\",\"page\":\"home\"}");
        script("statService", "{\"type\":\"event\",\"id\":\"buy\",\"label\":\"tea\"}");
        // An event without a label logs nothing, so only three entries appear.
        script("statService", "{\"type\":\"event\",\"id\":\"buy\"}");
        assertEquals(Arrays.asList("pageStart home", "pageEnd home", "event buy tea"), logs("StatService"));
    }

    @Test
    public void onlineServiceOpensTheChatForASignedInUser() throws Exception {
        // No user means no sign-in and no chat screen.
        script("onlineService", "");
        assertNull(started());

        // With a user, the chat screen opens for the fixed service number and stays open once
        // created.
        script("onlineService", "bob");
        Intent chat = started();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("YOUR_HUANXIN_IM_NUMBER", chat.getStringExtra(ChatActivity.IM_NUMBER));
        assertFalse(Robolectric.buildActivity(ChatActivity.class, chat).setup().get().isFinishing());
    }

    @Test
    public void engineTimersTickUntilStopped() throws Exception {
        // Starts two tasks with ids 1 and 2, then waits until each has ticked at least once.
        JniShell.startTimerTask(1, 20, 0);
        JniShell.startTimerTask(2, 20, 30);
        idleUntil(() -> logs("EgretTimer").containsAll(Arrays.asList("tick 1", "tick 2")));
        // The pause and idle after stopping task 1 drain any tick already posted before the log is
        // cleared. This keeps a late tick 1 from looking like a new one.
        JniShell.stopTimerTask(1);
        Thread.sleep(30);
        shadowOf(Looper.getMainLooper()).idle();

        ShadowLog.clear();
        idleUntil(() -> logs("EgretTimer").contains("tick 2"));
        JniShell.stopTimerTask(2);
        // Only task 2 ticks after the clear, so stopping task 1 removed it for good.
        assertFalse(logs("EgretTimer").contains("tick 1"));
        assertTrue(logs("EgretTimer").contains("tick 2"));

        // With no timer service registered, starting a task does nothing and raises no error.
        RuntimeServices.registerService("timer", null);
        JniShell.startTimerTask(3, 20, 0);
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(logs("EgretTimer").contains("tick 3"));
    }
}
