// Stand-in for Google Play Billing's PendingPurchasesParams.
package app.premium;

public final class PendingPurchasesOptions {
    public boolean oneTimeEnabled;
    public boolean prepaidEnabled;
}
