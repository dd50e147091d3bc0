/*
 * Checks the app's start against the engine. The first test expects Global.view as the first child
 * of the activity's content view and a TimerManager registered under "timer". It then expects a
 * queryVersion sent through script to be answered with appVersion and appSupport. The second test
 * expects calls made before scriptReady to be held back, then reach the engine log once and in
 * order, and later calls to go straight through.
 */
package com.buluanmai.app.buluanmaiApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.pelvilio.plus.ExternalInterfaceFunction;
import com.pelvilio.plus.Global;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.egret.egretframeworknative.RuntimeServices;
import org.egret.egretframeworknative.engine.EgretGameEngine;
import org.egret.runtime.timer.TimerManager;
import org.junit.Test;

public class StartTest extends AppHarness {
    @Test
    public void startShowsTheEngineAndAnswersTheScript() throws Exception {
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertSame(Global.view, content.getChildAt(0));
        assertTrue(RuntimeServices.getService("timer") instanceof TimerManager);

        script("queryVersion", "");
        assertEquals(Arrays.asList("1.0.0"), sent("appVersion"));
        assertEquals(Arrays.asList("browser|tel|image|email|file|share"), sent("appSupport"));
    }

    @Test
    public void callsBeforeScriptReadyReachTheEngineInOrderOnce() throws Exception {
        // Both static fields are reset so the check starts from not-ready with an empty queue,
        // whatever the activity's start or an earlier test left in them.
        reset(ExternalInterfaceFunction.class, "canCall", false);
        reset(ExternalInterfaceFunction.class, "cmdList", new ArrayList<Object>());
        ExternalInterfaceFunction.call("first", "1");
        ExternalInterfaceFunction.call("second");
        assertTrue(logs(EgretGameEngine.TAG).isEmpty());

        script("scriptReady", "");
        // The engine logs name + ": " + arg, so the call made without an argument arrives with an
        // empty argument, not null.
        List<String> replayed = Arrays.asList("first: 1", "second: ");
        assertEquals(replayed, logs(EgretGameEngine.TAG));

        // A second scriptReady must not replay the queue again, so the log still holds only the
        // two replayed calls before third is added.
        script("scriptReady", "");
        ExternalInterfaceFunction.call("third", "3");
        assertEquals(Arrays.asList("first: 1", "second: ", "third: 3"), logs(EgretGameEngine.TAG));
    }
}
