package f6;

import android.content.Context;

import utils.BaseValues;

/** The app's query for its web pages; BaseValues builds it. */
public final class AppInfoProvider {
    private final BaseValues values;

    public AppInfoProvider(Context context) {
        values = new BaseValues(context);
    }

    public String getQueryString(Context context) {
        return values.getAppParams(context);
    }
}
