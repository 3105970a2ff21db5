// Stand-in for the Play Store overlay service adapter (outside the app): keeps the request it shows and reports it shown.
package com.google.android.gms.internal.ads;

public class zzfmt {
    public zzfnd shown;

    public void zzd(zzfnd request, zzfng listener) {
        shown = request;
        listener.zza("onLMDOverlayOpened");
    }
}
