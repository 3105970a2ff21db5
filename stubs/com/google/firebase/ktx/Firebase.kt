// Stand-in for Firebase's Kotlin entry point (an AAR): the app the Firebase services belong to.
package com.google.firebase.ktx

import android.app.ActivityThread
import android.content.Context

object Firebase {
    val app: Context get() = ActivityThread.currentApplication()
}
