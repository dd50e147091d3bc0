/*
 * Configures XG push once per process and registers the device under a given name.
 */
package sdks;

import com.pelvilio.plus.Global;
import com.ta.utdid2.android.utils.StringUtils;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;

public class XGSDK {

    // 信鸽
    private static final String ACCESS_KEY = "YOUR_XG_ACCESS_KEY";
    private static final Long ACCESS_ID = 0L;

    // 是否设置过
    private static Boolean isSetConfig = false;

    public static void register() {
        // The flag is set before the config calls, so a call that throws is not retried later.
        if (!isSetConfig) {
            isSetConfig = true;

            XGPushConfig.enableDebug(Global.activity, false);
            XGPushConfig.setAccessId(Global.activity.getApplicationContext(), ACCESS_ID);
            XGPushConfig.setAccessKey(Global.activity.getApplicationContext(), ACCESS_KEY);

        }
    }

    public static void registerPush(String name) {
        register();
        // A name that StringUtils.isEmpty reports as empty is replaced by "*".
        String typeName = StringUtils.isEmpty(name) ? "*" : name;
        XGPushManager.registerPush(Global.activity.getApplicationContext(), typeName);
    }

}
