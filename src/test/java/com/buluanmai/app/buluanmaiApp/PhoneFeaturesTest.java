/*
 * Exercises the device features the script can reach. These are the in-app browser and its back
 * handling, link routing and page events, dialling, mail, camera and gallery images, the cache
 * folder, the clipboard and leaving the app. Each test calls a script function and then reads the
 * started intent, the engine log, the view tree or the cache folder to see what happened.
 */
package com.buluanmai.app.buluanmaiApp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.pelvilio.plus.ClipBoard;
import com.pelvilio.plus.Global;
import com.pelvilio.plus.ImageManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.util.Arrays;
import java.util.Collections;

import org.egret.egretframeworknative.engine.EgretGameEngine;
import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

public class PhoneFeaturesTest extends AppHarness {
    /**
     * Finds the WebView among the content view's children and fails if there are two. So a second
     * showBrowser may not stack another browser.
     */
    private WebView browser() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        WebView found = null;

        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof WebView) {
                assertNull("one browser at a time", found);
                found = (WebView) content.getChildAt(i);
            }
        }

        return found;
    }

    @Test
    public void browserOpensUnderTheTopStripAndCloses() throws Exception {
        // Opening a second page while one is shown leaves a single browser on the newer URL.
        script("showBrowser", "http://shop.example/a");
        script("showBrowser", "http://shop.example/b");
        WebView web = browser();
        assertEquals("http://shop.example/b", shadowOf(web).getLastLoadedUrl());
        int height = Global.view.getHeight();
        // The browser height is the screen height less a top strip of 96/1280 of it, less one more
        // pixel. With integer maths, a height of 1280 gives 1280 - 96 - 1 = 1183.
        assertEquals(height - height * 96 / 1280 - 1, web.getLayoutParams().height);

        script("closeBrowser", "");
        assertNull(browser());
        // Closing at the script's request sends no closeBrower back.
        assertTrue(sent("closeBrower").isEmpty());
    }

    @Test
    public void backWalksTheHistoryThenClosesTheBrowser() throws Exception {
        script("showBrowser", "http://shop.example/a");
        WebView web = browser();
        shadowOf(web).setCanGoBack(true);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

        // While the page has history, back goes back one page and is consumed, and the browser
        // stays open.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertTrue(sent("closeBrower").isEmpty());

        shadowOf(web).setCanGoBack(false);
        // With no history left, back closes the browser and sends closeBrower with an empty
        // argument, still consuming the key.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertNull(browser());
        assertEquals(Arrays.asList(""), sent("closeBrower"));
    }

    @Test
    public void browserLinksAndPageEvents() throws Exception {
        script("showBrowser", "http://shop.example/");
        WebView web = browser();
        ShadowWebView shadow = shadowOf(web);

        // tel: and geo: links are handed to other apps as ACTION_VIEW on the same URI, and they
        // are reported as handled so the browser does not load them.
        for (String link : new String[] {"tel:10086", "geo:0,0"}) {
            assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(web, link));
            Intent intent = started();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(link, intent.getDataString());
        }

        // mailto: links open a mail composer with a fixed subject instead.
        shadow.getWebViewClient().shouldOverrideUrlLoading(web, "mailto:shop@example.com");
        Intent mail = started();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("给示例商城的邮件", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        // checkActivities(true) makes starting an intent with no handler throw. The links must
        // still report handled, so that failure is caught inside the client.
        shadowOf(activity.getApplication()).checkActivities(true);
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(web, "geo:0,0"));
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(web, "mailto:shop@example.com"));
        shadowOf(activity.getApplication()).checkActivities(false);

        // Ordinary http links start no other app and load in the same browser.
        shadow.getWebViewClient().shouldOverrideUrlLoading(web, "http://shop.example/next");
        assertNull(started());
        assertEquals("http://shop.example/next", shadow.getLastLoadedUrl());

        // Progress is forwarded as its number in text, and the title is forwarded as it is.
        shadow.getWebChromeClient().onProgressChanged(web, 40);
        shadow.getWebChromeClient().onReceivedTitle(web, "Shop");
        assertEquals(Arrays.asList("40"), sent("pageProgress"));
        assertEquals(Arrays.asList("Shop"), sent("setPageTitle"));
    }

    @Test
    public void phoneCallOpensTheDialler() throws Exception {
        // The number goes in unchanged as a tel: URI on ACTION_DIAL.
        script("phoneCall", "10086");
        Intent intent = started();
        assertEquals(Intent.ACTION_DIAL, intent.getAction());
        assertEquals("tel:10086", intent.getDataString());

        // With no dialler available, this second call must not throw, because PhoneCall catches
        // the failure.
        shadowOf(activity.getApplication()).checkActivities(true);
        script("phoneCall", "10086");
    }

    @Test
    public void mailComposesToTheAddress() throws Exception {
        // The JSON gives the address as the mailto URI, and the subject and body as extras.
        script("sendMail", "{\"mailto\":\"a@example.com\",\"subject\":\"Order\",\"body\":\"Hi\"}");
        Intent plain = started();
        assertEquals(Intent.ACTION_SENDTO, plain.getAction());
        assertEquals("mailto:a@example.com", plain.getDataString());
        assertEquals("Order", plain.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Hi", plain.getStringExtra(Intent.EXTRA_TEXT));

        // With no address, the URI is a bare mailto:. The text extra reads as the body without its
        // tags, so <b>Hi</b> reads Hi.
        script("sendHTMLMail", "{\"body\":\"<b>Hi</b>\"}");
        Intent html = started();
        assertEquals("mailto:", html.getDataString());
        assertEquals("Hi", html.getCharSequenceExtra(Intent.EXTRA_TEXT).toString());

        // Input that is not JSON starts nothing.
        script("sendMail", "not json");
        assertNull(started());
    }

    @Test
    public void photoFromTheCameraReachesTheScriptAsAHeadImage() throws Exception {
        // The camera is asked to write to an output URI, and the test then supplies an 800 by 600
        // JPEG at that URI.
        script("takePhoto", "head");
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri photo = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        shadowOf(activity.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(jpeg.toByteArray()));

        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        // As a head image, the photo comes back as 512 by 512, whatever the camera's 800 by 600
        // ratio.
        Bitmap sent = decode(sent("imageData").get(0));
        assertEquals(512, sent.getWidth());
        assertEquals(512, sent.getHeight());

        // Many camera apps answer with an empty intent; the photo is still at the output URI.
        script("takePhoto", "photo");
        camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        photo = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        shadowOf(activity.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(jpeg.toByteArray()));
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, new Intent());
        // The photo kind gives a width of 1024 from the same 800-wide JPEG, so the size depends on
        // the name given to takePhoto.
        assertEquals(1024, decode(sent("imageData").get(1)).getWidth());
    }

    @Test
    public void selectedIdCardKeepsItsRatioAndIsSaved() throws Exception {
        script("selectImage", "idcard");
        Intent gallery = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        // A cancelled pick sends no imageData.
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_CANCELED, null);
        assertTrue(sent("imageData").isEmpty());

        // The gallery answer here carries the bitmap itself in the data extra.
        Intent answer = new Intent().putExtra("data", Bitmap.createBitmap(2000, 3000, Bitmap.Config.ARGB_8888));
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, answer);
        Bitmap sent = decode(sent("imageData").get(0));
        // An id card keeps its 2:3 ratio with the long side at 1024. The width is 2000 × 1024 /
        // 3000 = 682.67, truncated to 682.
        assertEquals(682, sent.getWidth());
        assertEquals(1024, sent.getHeight());
        // The image is also written to the cache as idcardtemp.jpg.
        assertTrue(new File(activity.getCacheDir(), "idcardtemp.jpg").length() > 0);
    }

    /**
     * imageData arrives as Base64 without line breaks. Decoding gives the bitmap back for the size
     * checks.
     */
    private static Bitmap decode(String base64) {
        byte[] bytes = Base64.decode(base64, Base64.NO_WRAP);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    @Test
    public void cacheIsCountedAndCleaned() throws Exception {
        File cache = activity.getCacheDir();
        new File(cache, "pages").mkdir();
        // Puts 100 bytes at the top level and 20 bytes in a subfolder.
        write(new File(cache, "a.jpg"), 100);
        write(new File(cache, "pages/b.html"), 20);

        // The count covers nested files, 100 + 20 = 120. After cleaning, the cache reports 0, and
        // the emptied subfolder is removed too.
        script("countCacheSize", "");
        script("deleteCacheFile", "a.jpg");
        assertFalse(new File(cache, "a.jpg").exists());
        script("cleanCache", "");
        assertEquals(Arrays.asList("120", "0"), sent("cacheSize"));
        assertArrayEquals(new String[0], cache.list());
    }

    @Test
    public void appCloseMovesBackAndTrimsOnlyALargeCache() throws Exception {
        File small = new File(activity.getCacheDir(), "small");
        write(small, 10);
        // A 10-byte cache is below the limit, so appClose only moves the task to the back.
        script("appClose", "");
        assertTrue(shadowOf(activity).isTaskMovedToBack());
        assertTrue(small.exists());

        try (RandomAccessFile large = new RandomAccessFile(new File(activity.getCacheDir(), "large"), "rw")) {
            // 60 MB is over the 50 MB limit. setLength makes the file that long without writing
            // its bytes one by one.
            large.setLength(60L * 1024 * 1024);
        }
        script("appClose", "");
        // The whole cache goes, yet no cacheSize is sent, because this trim is silent.
        assertArrayEquals(new String[0], activity.getCacheDir().list());
        assertTrue(sent("cacheSize").isEmpty());
    }

    private static void write(File file, int size) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
    }

    @Test
    public void clipboardHoldsTheTextAndTellsTheScript() throws Exception {
        ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).clearPrimaryClip();
        // An empty clipboard reads as an empty string.
        assertEquals("", ClipBoard.getText());

        // Copying also shows a tip to the user through showActionTip.
        script("setClipBoard", "SN-2026");
        assertEquals("SN-2026", ClipBoard.getText());
        assertEquals(Arrays.asList("已复制到剪切板"), sent("showActionTip"));
    }

    @Test
    public void exitStopsTheEngineAndFinishes() throws Exception {
        script("exitApp", "");
        // The stop call is the only engine log entry, so exiting stops the engine and finishes the
        // activity without sending the script anything.
        assertEquals(Collections.singletonList("game_engine_onStop"), logs(EgretGameEngine.TAG));
        assertTrue(activity.isFinishing());
    }
}
