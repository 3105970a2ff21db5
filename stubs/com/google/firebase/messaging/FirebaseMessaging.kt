// Stand-in for Firebase Cloud Messaging's topics (an AAR and a Google service): a subscription joins the persisted topic-operation queue.
package com.google.firebase.messaging

import app.premium.PremiumBillingManager
import com.google.android.gms.tasks.Task
import com.google.firebase.ktx.Firebase

class FirebaseMessaging {
    private val queue = PremiumBillingManager.restoreFromPrefs(Firebase.app.getSharedPreferences("com.google.android.gms.appid", 0), Runnable::run)

    fun subscribeToTopic(topic: String) = Task<Void?>(queue.enqueue("S!$topic"), null)

    companion object {
        fun getInstance() = FirebaseMessaging()
    }
}
