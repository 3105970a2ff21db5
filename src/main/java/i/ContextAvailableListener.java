package i;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dev.ai.generator.art.ui.onboarding_activity.PrivacyAndTerms;

/** Context-available listeners; the int picks which. */
public final class ContextAvailableListener implements OnContextAvailableListener {
    private final Object a;
    private final int b;

    public ContextAvailableListener(Object a, int b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public void onContextAvailable(Context context) {
        switch (b) {
            case 6:
                // Nothing is injected into PrivacyAndTerms: marking it injected is the whole step.
                ((PrivacyAndTerms) a).injected = true;
                break;
        }
    }
}
