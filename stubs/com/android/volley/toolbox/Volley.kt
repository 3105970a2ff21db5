// Stand-in for Volley's newRequestQueue (an AAR): makes a request queue and starts it.
package com.android.volley.toolbox

import android.content.Context
import com.android.volley.RequestQueue

object Volley {
    @JvmStatic fun newRequestQueue(context: Context) = RequestQueue().apply { start() }
}
