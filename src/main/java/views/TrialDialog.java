/*
 * Builds an alert dialog offering the six-month trial. Its positive button asks the onboarding
 * activity's billing manager to connect for the six-month product with the label "6month"; its
 * negative button only dismisses. On creation the window takes nine tenths of the width given at
 * construction.
 */
package views;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;

import dev.ai.generator.art.R;
import dev.ai.generator.art.ui.onboarding_activity.OnBoardingMainActivity;

/** Offers the six-month plan to a user who left the purchase screen. */
public final class TrialDialog extends AlertDialog {
    private final int width;

    public TrialDialog(Context context, Activity activity, int width) {
        super(activity);
        this.width = width;
        setMessage(context.getString(R.string.trial_offer));
        // The activity must be an OnBoardingMainActivity, or the cast fails when the button is
        // pressed.
        setButton(BUTTON_POSITIVE, context.getString(R.string.trial_start), (d, w) -> ((OnBoardingMainActivity) activity).manager
                .connect(context, context.getString(R.string.premium_six_month_id), "6month"));
        setButton(BUTTON_NEGATIVE, context.getString(R.string.cancel), (d, w) -> { });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Multiplies before dividing in integer math: a width of 1080 gives 972, and a width of 0
        // gives 0.
        getWindow().setLayout(width * 9 / 10, -2);
    }
}
