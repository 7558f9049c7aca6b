// Stand-in for Braze/Appboy's com.appboy SDK (not served by any registry): install attribution
// set on the user.
package com.appboy.models.outgoing;

public class AttributionData {
    private final String mNetwork;
    private final String mCampaign;
    private final String mAdGroup;
    private final String mCreative;

    public AttributionData(String network, String campaign, String adGroup, String creative) {
        mNetwork = network;
        mCampaign = campaign;
        mAdGroup = adGroup;
        mCreative = creative;
    }

    @Override
    public String toString() {
        return "AttributionData{network=" + mNetwork + ", campaign=" + mCampaign + ", adgroup=" + mAdGroup + ", creative=" + mCreative + "}";
    }
}
