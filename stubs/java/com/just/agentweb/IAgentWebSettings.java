// Stand-in for AgentWeb (not served): configures the settings of the page's WebView.
package com.just.agentweb;

import android.webkit.WebSettings;
import android.webkit.WebView;

public interface IAgentWebSettings<T extends WebSettings> {

    IAgentWebSettings<?> toSetting(WebView webView);

    T getWebSettings();
}
