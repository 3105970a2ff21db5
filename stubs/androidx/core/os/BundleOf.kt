// Stand-in for androidx.core's bundleOf (an AAR), for the string values the app puts.
package androidx.core.os

import android.os.Bundle

fun bundleOf(vararg pairs: Pair<String, String>) = Bundle().apply { for ((key, value) in pairs) putString(key, value) }
