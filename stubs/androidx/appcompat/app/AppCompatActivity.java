// Stand-in for androidx.appcompat's AppCompatActivity (an AAR): a ComponentActivity.
package androidx.appcompat.app;

import androidx.activity.ComponentActivity;

public class AppCompatActivity extends ComponentActivity {
}
