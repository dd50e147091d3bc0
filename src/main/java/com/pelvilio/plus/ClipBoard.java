/*
 * Reads and writes the system clipboard through the activity held in Global, as plain text only.
 * Writing also asks the script to show an action tip through ExternalInterfaceFunction.
 */
package com.pelvilio.plus;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;

public class ClipBoard {
    public static String getText() {
        String text = "";
        try {
            ClipboardManager cmb = (ClipboardManager) Global.activity.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
            // Only a primary clip declared as plain text is read, and only its first item is used.
            // Anything else, or any exception on the way, leaves the result as the empty string.
            if(cmb.hasPrimaryClip() && cmb.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
                text = cmb.getPrimaryClip().getItemAt(0).getText().toString();
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        return text;
    }

    public static void setText(String content) {
        try {
            ClipboardManager cmb = (ClipboardManager) Global.activity.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText(null, content);
            cmb.setPrimaryClip(clip);
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        // The tip is sent even when setting the clip failed, because this call sits outside the
        // try.
        ExternalInterfaceFunction.call("showActionTip", "已复制到剪切板");
    }
}
