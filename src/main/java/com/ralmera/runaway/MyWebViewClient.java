/*
 * After each page finishes loading, compares the WebView's back and forward availability with the
 * last values seen. It raises a RapaGUI event with the matching MUI attribute only when one of
 * them changed. Both stored states start false, so the first page that allows going back fires the
 * back event.
 */
package com.ralmera.runaway;

import android.webkit.WebView;
import android.webkit.WebViewClient;

//----------------------------------------------------------------------------------------------------------------------
// Hook WebView client to help track back/forward btn availability
//----------------------------------------------------------------------------------------------------------------------
class MyWebViewClient extends WebViewClient
{
    WebView  mWebView;
    boolean  mCanGoBack;
    boolean  mCanGoForward;

    //------------------------------------------------------------------------------------------------------------------
    MyWebViewClient(WebView webview)
    {
        mWebView = webview;
    }

    //------------------------------------------------------------------------------------------------------------------
    // when web page loads/reloads check Back, Forward button status, if changed save new status and notify user
    @Override
    public void onPageFinished(WebView view, String url)
    {
        super.onPageFinished(view, url);

        boolean bCanBack = view.canGoBack();
        boolean bCanForward = view.canGoForward();

        // The event is raised before the stored state is updated. A later finished load with no
        // change raises nothing.
        if (bCanBack != mCanGoBack)
        {
            RapaGUI.doRapaGUIEvent(view, MUI.MUIA_MyHTMLview_CanGoBack, 0);
            mCanGoBack = bCanBack;
        }

        if (bCanForward != mCanGoForward)
        {
            RapaGUI.doRapaGUIEvent(view, MUI.MUIA_MyHTMLview_CanGoForward, 0);
            mCanGoForward = bCanForward;
        }
    }
}
