// Stand-in for Play's in-app review (an AAR and a Play service): the flow is granted at once; launches are kept.
package com.google.android.play.core.review

import android.app.Activity
import android.content.Context
import com.google.android.gms.tasks.Task

class ReviewInfo

class ReviewManager {
    fun requestReviewFlow() = Task(true, ReviewInfo())

    fun launchReviewFlow(activity: Activity, info: ReviewInfo): Task<Void?> {
        launched += activity
        return Task(true, null)
    }

    companion object {
        /** The activities the review flow was launched over. */
        @JvmField
        val launched = ArrayList<Activity>()
    }
}

object ReviewManagerFactory {
    fun create(context: Context) = ReviewManager()
}
