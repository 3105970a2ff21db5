// Stand-in for the injected kotlinx CoroutineScope: launched work runs at once on the caller's thread (Dispatchers.Unconfined)
// under a supervisor job, so the service reads its result on the lines after the launch.
package H6

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

class C_2 : CoroutineScope {
    override val coroutineContext = SupervisorJob() + Dispatchers.Unconfined
}
