/*
 * Bridges the Egret game script and native Android features in both directions. addInterface
 * registers one named handler per script command with the engine, and each handler forwards the
 * message string to a helper such as the browser, mail, image, payment, login, share or stats
 * code. In the other direction, call sends a named message to the script. Until the script reports
 * scriptReady, those messages wait in cmdList and are then flushed in send order. Global.init must
 * run first, because both directions go through Global.engine.
 */
package com.pelvilio.plus;

import com.baidu.mobstat.StatService;
import com.buluanmai.app.buluanmaiApp.huanxin.HuanXinHelper;

import java.util.ArrayList;

import org.json.JSONObject;

import sdks.AlipaySDK;
import sdks.QQSDK;
import sdks.ShouXinYiSDK;
import sdks.WeiBoSDK;
import sdks.WeiXinSDK;
import sdks.XGSDK;

public class ExternalInterfaceFunction {
    /**
     * Holds messages sent before the script is ready, in send order. It is set to null once
     * flushed, so it is only touched while canCall is false.
     */
    private static ArrayList<ExternalInterfaceCommand> cmdList = new ArrayList<ExternalInterfaceCommand>();
    /**
     * Stays false until the first scriptReady message arrives and stays true afterwards; from then
     * on, call forwards messages straight to the engine.
     */
    private static Boolean canCall = false;

    /**
     * Shape of every handler given to the engine, where message is the single string argument the
     * script supplied.
     */
    private interface IRuntimeInterface {
        void callback(String message);
    }

    public static void addInterface() {
        ExternalInterfaceFunction.addCallBack("scriptReady", new IRuntimeInterface() {
            @Override
            public void callback(String message) {
                // The guard makes scriptReady take effect once. A later report does not replay
                // anything, and cmdList is already null by then.
                if (!ExternalInterfaceFunction.canCall) {
                    ExternalInterfaceFunction.canCall = true;

                    // flush commands queued before the script was ready
                    for(ExternalInterfaceCommand cmd : ExternalInterfaceFunction.cmdList) {
                        Global.engine.callEgretInterface(cmd.name, cmd.arg);
                    }

                    // Dropping the list is consistent with call, which never reads cmdList again
                    // once canCall is true.
                    ExternalInterfaceFunction.cmdList = null;
                }
            }
        });

        ExternalInterfaceFunction.addCallBack("appClose", new IRuntimeInterface() {
            @Override
            public void callback(String message) {
                // The task moves to the background instead of finishing, and then
                // FileManager.autoCleanCache trims the cache.
                Global.activity.moveTaskToBack(false);

                FileManager.autoCleanCache();
            }
        });

        ExternalInterfaceFunction.addCallBack("queryVersion", new IRuntimeInterface() {
            @Override
            public void callback(String message) {
                Global.engine.callEgretInterface("appVersion", Global.getAppVersionName());
                // Replies with two messages: the version name, then a pipe-separated list of
                // native features the script may use. Both go straight to the engine rather than
                // through call, bypassing the ready queue.
                Global.engine.callEgretInterface("appSupport", "browser|tel|image|email|file|share");
            }
        });

        ExternalInterfaceFunction.addCallBack("showBrowser", new IRuntimeInterface() {
            @Override
            public void callback(String message) {
                // The message is the URL. GlobalWebView.browser tears down any browser already
                // open before showing this one.
                GlobalWebView.browser(message);
            }
        });

        ExternalInterfaceFunction.addCallBack("closeBrowser", new IRuntimeInterface() {
            @Override
            public void callback(String message) {
                GlobalWebView.destroy();
            }
        });

        ExternalInterfaceFunction.addCallBack("phoneCall", new IRuntimeInterface() {
            @Override
            public void callback(String message) {
                PhoneCall.call(message);
            }
        });

        ExternalInterfaceFunction.addCallBack("sendMail", new IRuntimeInterface() {
            @Override
            public void callback(String message) {
                Email.send(message);
            }
        });

        ExternalInterfaceFunction.addCallBack("sendHTMLMail", new IRuntimeInterface() {
            @Override
            public void callback(String message) {
                Email.sendHtml(message);
            }
        });

        ExternalInterfaceFunction.addCallBack("takePhoto", new IRuntimeInterface() {
            @Override
            public void callback(String message) {
                ImageManager.takePhoto(message);
            }
        });

        ExternalInterfaceFunction.addCallBack("selectImage", new IRuntimeInterface() {
            @Override
            public void callback(String message) {
                ImageManager.selectImage(message);
            }
        });

        ExternalInterfaceFunction.addCallBack("weixinPay", new IRuntimeInterface() {
            @Override
            public void callback(String message) {
                WeiXinSDK.pay(message);
            }
        });

        ExternalInterfaceFunction.addCallBack("aliPay", new IRuntimeInterface() {
            @Override
            public void callback(String message) {
                AlipaySDK.pay(message);
            }
        });

        ExternalInterfaceFunction.addCallBack("unoinPay", new IRuntimeInterface() {
            @Override
            public void callback(String message) {
                ShouXinYiSDK.pay(message);
            }
        });

        ExternalInterfaceFunction.addCallBack("sdkLogin", new IRuntimeInterface() {
            @Override
            public void callback(String message) {
                // Only these three names start a login; any other value is ignored.
                if (message.equals("wechat")) {
                    WeiXinSDK.login();
                }
                else if (message.equals("qq")) {
                    QQSDK.login();
                }
                else if (message.equals("weibo")) {
                    WeiBoSDK.login();
                }
            }
        });

        ExternalInterfaceFunction.addCallBack("deleteCacheFile", new IRuntimeInterface() {
            @Override
            public void callback(String message) {
                FileManager.deleteCacheFile(message);
            }
        });

        ExternalInterfaceFunction.addCallBack("countCacheSize", new IRuntimeInterface() {
            @Override
            public void callback(String message) {
                FileManager.countCacheSize();
            }
        });

        ExternalInterfaceFunction.addCallBack("cleanCache", new IRuntimeInterface() {
            @Override
            public void callback(String message) {
                FileManager.cleanCache();
            }
        });

        ExternalInterfaceFunction.addCallBack("appEvent", new IRuntimeInterface() {
            @Override
            public void callback(String message) {
                message.equals("splashEnd");
            }
        });

        ExternalInterfaceFunction.addCallBack("onLoginUser", new IRuntimeInterface() {
            @Override
            public void callback(String message) {
				XGSDK.registerPush(message);
            }
        });

        ExternalInterfaceFunction.addCallBack("onlineService", new IRuntimeInterface() {
            @Override
            public void callback(String message) {
				HuanXinHelper.getInstance().connectOnlineService(message);
            }
        });

        ExternalInterfaceFunction.addCallBack("setClipBoard", new IRuntimeInterface() {
            @Override
            public void callback(String message) {
                ClipBoard.setText(message);
            }
        });

        ExternalInterfaceFunction.addCallBack("sdkShare", new IRuntimeInterface() {
            @Override
            public void callback(String message) {
                // The message is JSON whose type picks the share SDK: weibo, wechat or friend, qq
                // or qzone. The whole JSON object is passed on. Any other type, a missing type key
                // or invalid JSON does nothing.
                try {
                    JSONObject json = new JSONObject(message);
                    String type = json.getString("type");

                    if (type.equals("weibo")) {
                        WeiBoSDK.share(json);
                    }
                    else if (type.equals("wechat") || type.equals("friend")) {
                        WeiXinSDK.share(json);
                    }
                    else if (type.equals("qq") || type.equals("qzone")) {
                        QQSDK.share(json);
                    }
                }
                catch (Exception e) {
                }
            }
        });

        ExternalInterfaceFunction.addCallBack("exitApp", new IRuntimeInterface() {
            @Override
            public void callback(String message) {
                // The engine is stopped before the activity finishes, unlike appClose, which only
                // moves the task to the back.
                Global.engine.game_engine_onStop();
                Global.activity.finish();
            }
        });

        ExternalInterfaceFunction.addCallBack("statService", new IRuntimeInterface() {
            @Override
            public void callback(String message) {
                // A type of pageStart or pageEnd needs a page key, and event needs both id and
                // label. A missing key throws into the empty catch, so nothing is recorded.
                try {
                    JSONObject json = new JSONObject(message);
                    String type = json.getString("type");

                    if (type.equals("pageStart")) {
                        StatService.onPageStart(Global.activity, json.getString("page"));
                    }
                    else if (type.equals("pageEnd")) {
                        StatService.onPageEnd(Global.activity, json.getString("page"));
                    }
                    else if (type.equals("event")) {
                        StatService.onEvent(Global.activity, json.getString("id"), json.getString("label"));
                    }
                }
                catch (Exception e) {
                }
            }
        });
    }

    public static void addCallBack(String name, Object object) {
        // Registration goes through Global.engine, so it only works after Global.init has set it.
        Global.engine.setRuntimeInterface(name, object);
    }

    /**
     * Queues the message while the script is not ready and forwards it at once otherwise. For
     * example, an imageData message sent during startup waits in cmdList and is delivered when
     * scriptReady arrives.
     */
    public static void call(String name, String arg) {
        if (!ExternalInterfaceFunction.canCall) {
            ExternalInterfaceFunction.cmdList.add(new ExternalInterfaceCommand(name, arg));
        }
        else {
            Global.engine.callEgretInterface(name, arg);
        }
    }

    /**
     * Same as call(name, arg) with an empty argument; GlobalWebView.close uses this form.
     */
    public static void call(String name) {
        if (!ExternalInterfaceFunction.canCall) {
            ExternalInterfaceFunction.cmdList.add(new ExternalInterfaceCommand(name, ""));
        }
        else {
            Global.engine.callEgretInterface(name, "");
        }
    }
}
