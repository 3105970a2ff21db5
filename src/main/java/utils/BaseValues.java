package utils;

import android.content.Context;

import T5.AppPreferences;

/** The app's values that its web pages take as query parameters. */
public final class BaseValues {
    public BaseValues(Context context) {
    }

    /** "?appname=..&lang=..&versioncode=.." for the app's pages. */
    public String getAppParams(Context context) {
        return "?appname=" + context.getPackageName() + "&lang=" + new AppPreferences(context).getLanguageCode() + "&versioncode=10";
    }
}
