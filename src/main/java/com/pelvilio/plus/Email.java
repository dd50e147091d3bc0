/*
 * Turns a JSON string from the script into a mailto compose intent and starts it from
 * Global.activity. send puts the body in as plain text, while sendHtml first converts it from HTML
 * markup. The keys mailto, subject and body are each optional.
 */
package com.pelvilio.plus;

import android.content.Intent;
import android.net.Uri;
import android.text.Html;

import org.json.JSONObject;

public class Email {
    public static void send(String info) {
        try {
            JSONObject json = new JSONObject(info);
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            // A missing mailto key gives a bare mailto: URI, so the composer opens with no
            // recipient. ACTION_SENDTO with a mailto URI restricts the choice to apps that handle
            // mail.
            Uri data = Uri.parse("mailto:" + (json.has("mailto") ? json.getString("mailto")  : ""));
            intent.setData(data);

            if (json.has("subject")) {
                intent.putExtra(Intent.EXTRA_SUBJECT, json.getString("subject"));
            }

            if (json.has("body")) {
                intent.putExtra(Intent.EXTRA_TEXT, json.getString("body"));
            }

            // Invalid JSON, or no app able to take the intent, throws into the empty catch, and
            // the call ends with no feedback to the script.
            Global.activity.startActivity(intent);
        }
        catch (Exception e) {

        }
    }

    public static void sendHtml(String info) {
        try {
            JSONObject json = new JSONObject(info);
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            Uri data = Uri.parse("mailto:" + (json.has("mailto") ? json.getString("mailto")  : ""));
            intent.setData(data);

            if (json.has("subject")) {
                intent.putExtra(Intent.EXTRA_SUBJECT, json.getString("subject"));
            }

            if (json.has("body")) {
                // Unlike send, the body is parsed as HTML into styled text, so tags become
                // formatting rather than literal characters.
                intent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(json.getString("body")));
            }

            Global.activity.startActivity(intent);
        }
        catch (Exception e) {

        }
    }
}
