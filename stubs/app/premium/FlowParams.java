// Stand-in for Google Play Billing's BillingFlowParams.
package app.premium;

import flow.SubscriptionUpdate;
import java.util.ArrayList;
import java.util.List;

public final class FlowParams {
    public boolean hasPackageName;
    public String accountId;
    public String profileId;
    public SubscriptionUpdate updateParams;
    public ArrayList skuDetails;
    public boolean personalized;
    public List productDetailsParams;

    public FlowParams(int unused) {
    }
}
