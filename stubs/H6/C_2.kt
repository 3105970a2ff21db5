// Stand-in for the injected kotlinx CoroutineScope: work runs on the IO dispatcher under a supervisor job.
package H6

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

class C_2 : CoroutineScope {
    override val coroutineContext = SupervisorJob() + Dispatchers.IO
}
