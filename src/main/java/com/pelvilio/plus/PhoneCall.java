package com.pelvilio.plus;

import android.content.Intent;
import android.net.Uri;

public class PhoneCall {
    /**
     * Opens the dialler on the number; the user still presses call.
     */
    public static void call(String number) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
        Global.activity.startActivity(intent);
    }
}
