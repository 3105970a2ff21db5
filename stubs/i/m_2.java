// Stand-in for androidx.appcompat's AppCompatActivity (an AAR): runs its context-available listeners in onCreate.
package i;

import android.os.Bundle;
import androidx.activity.ComponentActivity;
import java.util.ArrayList;
import java.util.List;

public class m_2 extends ComponentActivity {
    private final List<Runnable> contextListeners = new ArrayList<>();

    /** Adds a listener that runs when the activity has its context, at the start of onCreate. */
    public final void i(Runnable listener) {
        contextListeners.add(listener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        for (Runnable listener : contextListeners) {
            listener.run();
        }
        super.onCreate(savedInstanceState);
    }
}
