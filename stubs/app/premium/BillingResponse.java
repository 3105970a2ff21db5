// Stand-in for Google Play Billing's BillingResult: 0 OK, 1 user canceled, 6 error, 8 item not owned.
package app.premium;

public final class BillingResponse {
    public final int responseCode;

    public BillingResponse(int responseCode) {
        this.responseCode = responseCode;
    }
}
