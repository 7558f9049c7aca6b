package com.velmeren.shared.app.network.gql;

import com.velmeren.shared.app.model.LocalUser;
import com.velmeren.shared.app.model.UserProfile;

/**
 * The values of the signed-in member that the GraphQL operations send: mandator, member number
 * and the Firebase messaging token.
 */
public class GqlHelper {

    /**
     * The mandator stored by the last login, 0 before any login.
     */
    public int getMandatorNo() {
        Integer mandatorNo = LocalUser.getMandatorNo();
        return mandatorNo != null ? mandatorNo : 0;
    }

    /**
     * The member number of the stored profile, 0 without a profile.
     */
    public long getUserMemberNo() {
        UserProfile profile = LocalUser.getUserProfile();
        if (profile == null || profile.getNo() == null) {
            return 0;
        }
        return profile.getNo();
    }

    public String getFirebaseToken() {
        return LocalUser.getFirebaseToken();
    }
}
