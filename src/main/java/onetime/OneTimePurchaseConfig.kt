package onetime

/** What the one-time offer screen takes from the app: its buttons' listeners and the app's package. */
object OneTimePurchaseConfig {
    var onPurchaseListener: (() -> Unit)? = null
    var onCloseListener: (() -> Unit)? = null
    var packageName: String? = null
}
