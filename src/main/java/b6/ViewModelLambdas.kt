package b6

import androidx.activity.ComponentActivity

/** 0: the activity's view-model factory; 1: its view-model store. */
class ViewModelFactoryLambda(private val activity: ComponentActivity, private val which: Int) : () -> Any {
    override fun invoke(): Any = if (which == 0) activity.defaultViewModelProviderFactory else activity.viewModelStore
}

/** 0: the activity's view-model creation extras. */
class ViewModelCreatorLambda(private val activity: ComponentActivity, which: Int) : () -> Any? {
    override fun invoke() = activity.defaultViewModelCreationExtras
}
