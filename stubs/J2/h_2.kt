// Stand-in for Volley's newRequestQueue (an AAR): makes a request queue and starts it.
package J2

import B1.m_2
import android.content.Context

object h_2 {
    @JvmStatic fun J(context: Context) = m_2().apply { b() }
}
