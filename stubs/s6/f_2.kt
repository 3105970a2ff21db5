// Stand-in for kotlinx.coroutines' launch builder under its shrunk name (the last argument is the defaults mask).
@file:JvmName("f_2")

package s6

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

fun A(scope: CoroutineScope, context: CoroutineContext?, block: suspend CoroutineScope.() -> Unit, mask: Int) =
    scope.launch(context ?: EmptyCoroutineContext, block = block)
