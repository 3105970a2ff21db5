// Stand-in for Firebase Remote Config (an AAR and a Google service): no server, so a fetch succeeds with nothing new.
package com.google.firebase.remoteconfig.ktx

import com.google.android.gms.tasks.Task
import com.google.firebase.ktx.Firebase

class FirebaseRemoteConfig {
    private var fetched = false
    /** Whether fetched values are active. */
    var activated = false
        private set

    fun reset() = Task<Void?>(true, null).also { fetched = false; activated = false }

    fun fetch(minimumFetchIntervalSeconds: Long) = Task<Void?>(true, null).also { fetched = true }

    fun activate() = Task(true, fetched).also { activated = fetched }
}

private val instance = FirebaseRemoteConfig()

val Firebase.remoteConfig get() = instance
