// Stand-in for Play services' Task (an AAR): a finished task that hands itself to each listener.
package com.google.android.gms.tasks

fun interface OnCompleteListener<T> {
    fun onComplete(task: Task<T>)
}

class Task<T>(val isSuccessful: Boolean, val result: T) {
    fun addOnCompleteListener(listener: OnCompleteListener<T>) = apply { listener.onComplete(this) }
}
