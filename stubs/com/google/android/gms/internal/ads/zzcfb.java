// Stand-in for the Google Mobile Ads SDK's ad web view: hands events to its page.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.webkit.WebView;
import java.util.Map;
import org.json.JSONObject;

public class zzcfb extends WebView {
    public zzcfb(Context context) {
        super(context);
    }

    /** Sends the event with its properties to the page. */
    public void zzb(String event, Map<String, ?> properties) {
        loadUrl("javascript:AFMA_ReceiveMessage(" + JSONObject.quote(event) + "," + new JSONObject(properties) + ")");
    }
}
