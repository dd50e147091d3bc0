/*
 * Lets the script open the phone's dialler with a number filled in.
 */
package com.pelvilio.plus;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

public class PhoneCall {
    /**
     * Opens the dialler on the number; the user still presses call. Nothing opens without a dialler.
     */
    public static void call(String number) {
        // The number is appended to "tel:" unchanged, so "10086" becomes tel:10086.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
        try {
            Global.activity.startActivity(intent);
        }
        catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
