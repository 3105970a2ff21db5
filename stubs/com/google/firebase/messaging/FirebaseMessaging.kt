// Stand-in for Firebase Cloud Messaging's topics (an AAR and a Google service): a subscription joins the persisted topic-operation
// queue once; with no server to take them, queued operations stay.
package com.google.firebase.messaging

import app.premium.PremiumBillingManager
import com.google.android.gms.tasks.Task
import com.google.firebase.ktx.Firebase

class FirebaseMessaging {
    private val queue = PremiumBillingManager.restoreFromPrefs(Firebase.app.getSharedPreferences("com.google.android.gms.appid", 0), Runnable::run)

    fun subscribeToTopic(topic: String) = Task<Void?>("S!$topic" in queue.activity as Collection<*> || queue.enqueue("S!$topic"), null)

    companion object {
        fun getInstance() = FirebaseMessaging()
    }
}
