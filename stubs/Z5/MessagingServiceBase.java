// Stand-in for the messaging service base with its Hilt injection (the preferences, and a coroutine scope that runs
// work on the IO dispatcher under a supervisor job): the host hands each intent to the service.
package Z5;

import T5.AppPreferences;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import com.google.firebase.messaging.RemoteMessage;
import dev.ai.generator.art.service.FcmService;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

public abstract class MessagingServiceBase extends Service {
    /** The app-wide preferences (Hilt's singleton). */
    public static AppPreferences prefs;

    public abstract void onMessageReceived(RemoteMessage message);

    public abstract void onNewToken(String token);

    @Override
    public void onCreate() {
        super.onCreate();
        FcmService s = (FcmService) this;
        s.preferences = prefs = new AppPreferences(this);
        s.coroutineScope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getIO()));
    }

    // A new-token intent carries "token"; any other is a message whose extras are its bundle.
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if ("com.google.firebase.messaging.NEW_TOKEN".equals(intent.getAction())) {
            onNewToken(intent.getStringExtra("token"));
        } else {
            onMessageReceived(new RemoteMessage(intent.getExtras()));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
