// Stand-in for Hilt's activity component manager: the activity's component (the app's; no bindings) and its holder.
package N5;

import android.app.Activity;

public final class b_2 implements P5.b_2 {
    private final Activity activity;
    private final h_2 holder = new h_2();
    private Object component;

    public b_2(Activity activity) {
        this.activity = activity;
    }

    @Override
    public Object generatedComponent() {
        if (component == null) {
            component = ((P5.b_2) activity.getApplication()).generatedComponent();
        }
        return component;
    }

    public h_2 c() {
        return holder;
    }
}
