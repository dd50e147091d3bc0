package org.egret.egretframeworknative.engine;

import android.content.Context;
import android.util.Log;
import android.view.View;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Egret game engine, which is not rebuilt here: it shows a plain view, keeps the
 * handlers the script may call, logs what the script is sent, and loads its native half (egret.c).
 */
public class EgretGameEngine {
    public static final String TAG = "EgretGameEngine";

    static {
        System.loadLibrary("egret");
    }

    private final Map<String, Object> handlers = new HashMap<String, Object>();
    private View view;

    public void game_engine_init(Context context) {
        view = new View(context);
    }

    public View game_engine_get_view() {
        return view;
    }

    public void game_engine_onStop() {
        Log.i(TAG, "game_engine_onStop");
    }

    public void setRuntimeInterface(String name, Object handler) {
        handlers.put(name, handler);
    }

    public void callEgretInterface(String name, String arg) {
        Log.i(TAG, name + ": " + arg);
    }

    /**
     * The script side: the script calls the handler registered under name with its message.
     */
    public void callFromScript(String name, String message) throws Exception {
        Object handler = handlers.get(name);
        Method callback = handler.getClass().getMethod("callback", String.class);
        callback.setAccessible(true);
        callback.invoke(handler, message);
    }
}
