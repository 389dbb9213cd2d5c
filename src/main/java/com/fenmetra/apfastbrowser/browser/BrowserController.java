/*
 * Declares the callbacks that WebView handling code calls on the main browser UI. They cover tab
 * selection and deletion, URL and progress updates, history, action bar visibility, full-screen
 * custom views, new windows and file choosing.
 */
package com.fenmetra.apfastbrowser.browser;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * The controller for all the WebView events that need to be handled in the
 * main UI.
 */
public interface BrowserController {

    void update();

    void openBookmarkPage(WebView view);

    void updateHistory(String title, String url);

    boolean isIncognito();

    void closeEmptyTab();

    void onLongPress();

    void updateUrl(String url);

    /**
     * The position is a tab index, and deleteTab takes the same kind of index.
     */
    void showSelectedTab(int position);

    void deleteTab(int position);

    void hideActionBar();

    void showActionBar();

    boolean isActionBarShown();

    Bitmap getDefaultVideoPoster();

    View getVideoLoadingProgressView();

    /**
     * Receives the view to show full screen, the orientation to request and the WebChromeClient
     * callback that ends the custom view.
     */
    void onShowCustomView(View view, int requestedOrientation, WebChromeClient.CustomViewCallback callback);

    void onHideCustomView();

    void updateProgress(int progress);

    /**
     * The resultMsg is the WebView message that completes the new-window request.
     */
    void onCreateWindow(boolean isDialog, Message resultMsg);

    Activity getActivity();

    void longClickPage(String url);

    /**
     * The callback receives the Uri of the chosen file.
     */
    void openFileChooser(ValueCallback<Uri> uploadMsg);
}
