/*
 * Checks that the card redirect screen, when asked for a POST, posts the given parameter string
 * unchanged to the given URL. A WebView shadow records the arguments passed to postUrl, and the
 * test reads them back through Shadow.extract on the page's webView.
 */
package com.ixvadex.ugotaxi.ui;

import static org.junit.Assert.assertEquals;

import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;

import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = CreditCardRedirectActivityTest.PostingWebView.class)
public class CreditCardRedirectActivityTest {

    /** Keeps what the page posts, which Robolectric's WebView does not. */
    @Implements(WebView.class)
    public static class PostingWebView extends ShadowWebView {
        String url;
        byte[] body;

        /**
         * Replaces WebView.postUrl for every WebView in this test class; it only stores its
         * arguments and loads nothing.
         */
        @Implementation
        protected void postUrl(String url, byte[] postData) {
            this.url = url;
            this.body = postData;
        }
    }

    @Test
    public void postRedirectPostsTheParamsAsTheyWereJoined() {
        CreditCardRedirectActivity page = Robolectric.buildActivity(CreditCardRedirectActivity.class,
                CreditCardRedirectActivity.newIntent(RuntimeEnvironment.getApplication(),
                        "http://127.0.0.1/acs", "cardId=C1&amount=0", "POST")).setup().get();
        PostingWebView web = Shadow.extract(page.webView);
        assertEquals("http://127.0.0.1/acs", web.url);
        // The body is decoded as UTF-8, so the ASCII parameters must match byte for byte, with no
        // encoding or reordering.
        assertEquals("cardId=C1&amount=0", new String(web.body, StandardCharsets.UTF_8));
    }
}
