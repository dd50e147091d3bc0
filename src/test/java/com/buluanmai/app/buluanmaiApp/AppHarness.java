/*
 * Base for the Robolectric tests. Each test starts from freshly reset static state, a set-up
 * MainActivity and an empty log. Tests drive the app with script(), which calls into the engine as
 * the script would, and check the outcome with sent(), logs() and started(). idleUntil lets a test
 * wait for answers produced on background threads.
 */
package com.buluanmai.app.buluanmaiApp;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.pelvilio.plus.ExternalInterfaceFunction;
import com.pelvilio.plus.Global;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.egret.egretframeworknative.engine.EgretGameEngine;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts MainActivity as the app starts, says "scriptReady", and speaks for the script through the
 * engine stand-in; what the engine is sent is read back from its log.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHarness {
    protected MainActivity activity;

    /**
     * Order matters here. Statics are reset before the activity is built, and scriptReady follows
     * onCreate's Global setup. The log is cleared last, so set-up messages never show up in a
     * test's checks.
     */
    @Before
    public void launch() throws Exception {
        // The first commit keeps the handshake and the WeChat API in statics, which outlive a
        // test's application.
        reset(ExternalInterfaceFunction.class, "canCall", false);
        // An empty queue keeps calls queued by an earlier test from being replayed when
        // scriptReady arrives.
        reset(ExternalInterfaceFunction.class, "cmdList", new ArrayList<Object>());
        reset(sdks.WeiXinSDK.class, "msgApi", null);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        script("scriptReady", "");
        ShadowLog.clear();
    }

    /**
     * Writes a static field by name, even a private one. A wrong owner or name throws
     * NoSuchFieldException and fails the set-up.
     */
    protected static void reset(Class<?> owner, String name, Object value) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    protected void script(String name, String message) throws Exception {
        // An exception thrown by the called function reaches the test wrapped, as PaymentTest
        // expects from an InvocationTargetException.
        Global.engine.callFromScript(name, message);
    }

    protected static List<String> logs(String tag) {
        List<String> messages = new ArrayList<String>();

        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }

        return messages;
    }

    /** The arguments the engine was sent under name, in order. */
    protected static List<String> sent(String name) {
        List<String> args = new ArrayList<String>();

        for (String message : logs(EgretGameEngine.TAG)) {
            // Each entry is logged as "name: arg". Matching on the name plus colon and space keeps
            // payResult from matching a longer name, and those two extra characters are cut off.
            if (message.startsWith(name + ": ")) {
                args.add(message.substring(name.length() + 2));
            }
        }

        return args;
    }

    protected Intent started() {
        // Returns and consumes the next started intent, or null when none is left, so each call
        // sees a new one.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Runs the main thread's posts until done holds, for answers that come from other threads. */
    protected static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Gives up after 200 rounds of 10 ms, about two seconds, without failing. The caller's
        // assertions then report what was missing.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
