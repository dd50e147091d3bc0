/*
 * Shows one in-app web browser over the game view and keeps the script informed of it. browser
 * builds a WebView, reports load progress and page titles back through ExternalInterfaceFunction,
 * and adds the view to the activity. destroy tears it down, and close does the same but also
 * notifies the script. goBack lets a back press walk the page history before closing the browser.
 * Only one WebView exists at a time, in the static field.
 */
package com.pelvilio.plus;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

public class GlobalWebView {
    /**
     * Null whenever no browser is open; goBack uses this to decide whether it handled the press.
     */
    private static WebView webview;
    private static FrameLayout.LayoutParams layoutParams;

    public static void browser(String url) {
        // Any earlier browser is torn down first, so repeated calls never stack views.
        GlobalWebView.destroy();
        GlobalWebView.webview = new WebView(Global.activity);
        GlobalWebView.webview.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress is a whole percentage sent as a string; for example, 40 becomes "40".
                ExternalInterfaceFunction.call("pageProgress", "" + newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                ExternalInterfaceFunction.call("setPageTitle", title);
            }
        });

        GlobalWebView.webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // geo: and tel: go to an external app, and mailto: opens a mail composer with a
                // fixed subject. Every other URL loads in this view. Returning true means the
                // WebView never handles the link on its own, even when no app can open it.
                if (url.startsWith("geo:") || url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    try {
                        Global.activity.startActivity(intent);
                    }
                    catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                else if (url.startsWith("mailto:")) {
                    Intent intent = new Intent(Intent.ACTION_SENDTO);
                    Uri uri = Uri.parse(url);
                    intent.setData(uri);
                    intent.putExtra(Intent.EXTRA_SUBJECT, "给示例商城的邮件");
                    intent.putExtra(Intent.EXTRA_TEXT, "");
                    try {
                        Global.activity.startActivity(intent);
                    }
                    catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                else {
                    view.loadUrl(url);
                }

                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Sends the page's final title once loading finishes, in addition to any
                // onReceivedTitle reports.
                ExternalInterfaceFunction.call("setPageTitle", view.getTitle());
            }
        });

        GlobalWebView.webview.getSettings().setJavaScriptEnabled(true);
        GlobalWebView.webview.getSettings().setSupportZoom(true);
        GlobalWebView.webview.getSettings().setBuiltInZoomControls(true);
        GlobalWebView.webview.getSettings().setDisplayZoomControls(false);
        GlobalWebView.webview.loadUrl(url);

        // leave room at the top for the game's title bar
        View view = Global.view;
        // The height leaves 96/1280 of the view plus one pixel for the title bar, using integer
        // arithmetic. A 1280-pixel view gives 1280 - 96 - 1 = 1183, and a 1920-pixel view gives
        // 1920 - 144 - 1 = 1775. The width matches the view, and Global.view must already be laid
        // out for these sizes to be nonzero.
        GlobalWebView.layoutParams = new FrameLayout.LayoutParams(view.getWidth(), view.getHeight() - view.getHeight() * 96 / 1280 - 1);

        // Gravity BOTTOM pins the shorter WebView to the lower edge, so the gap sits at the top.
        GlobalWebView.layoutParams.gravity = Gravity.BOTTOM;
        Global.activity.addContentView(webview, GlobalWebView.layoutParams);
    }

    /**
     * Returns true when a browser was open and consumed the press, either by stepping back a page
     * or, on its first page, by closing it. Returns false when no browser exists.
     */
    public static boolean goBack() {
        boolean isBack = true;

        if (GlobalWebView.webview != null) {
            if (GlobalWebView.webview.canGoBack()) {
                GlobalWebView.webview.goBack();
            }
            else {
                GlobalWebView.close();
            }
        }
        else {
            isBack = false;
        }

        return isBack;
    }

    /**
     * Detaches the view from its parent before WebView.destroy(). Does nothing when no browser is open.
     */
    public static void destroy() {
        if (GlobalWebView.webview != null) {
            // History and cache are cleared so the next browser starts with neither.
            GlobalWebView.webview.clearHistory();
            GlobalWebView.webview.clearCache(true);
            ViewGroup vg = (ViewGroup) GlobalWebView.webview.getParent();

            if (vg != null) {
                vg.removeView(GlobalWebView.webview);
            }

            GlobalWebView.webview.destroy();
            GlobalWebView.webview = null;
        }
    }

    /**
     * Unlike destroy(), this also tells the script the browser closed.
     */
    public static void close() {
        GlobalWebView.destroy();
        ExternalInterfaceFunction.call("closeBrower");
    }
}
