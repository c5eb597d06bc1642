/*
 * Holds the ids of three ad networks and rules on interaction types. isAppDownloadType accepts
 * types 2 and 4. isInteractionAllowed accepts only 4 for the Toutiao and GDT ids, and 2 or 4 for
 * the Kuaishou id.
 */
package com.zalmelia.insight.util;

import com.tornerel.ads.core.api.model.Network;

public final class NetworkUtil {

    static final public int TOUTIAO_ID = Network.TOUTIAO.getNetworkId();
    static final public int KUAISHOU_ID = Network.KUAISHOU.getNetworkId();
    static final public int GDT_ID = Network.GDT.getNetworkId();

    public static boolean isAppDownloadType(int interactionType) {
        if(interactionType == 2 || interactionType == 4)
            return true;
        else
            return false;
    }


    /**
     * Any other media id gives false. Example: KUAISHOU_ID with type 2 gives true, while
     * TOUTIAO_ID with type 2 gives false.
     */
    public static boolean isInteractionAllowed(int mediaId, int interactionType) {

        boolean isAllowedInteractionType = false;
        if (mediaId == NetworkUtil.TOUTIAO_ID) {

            if(interactionType == 4)
                isAllowedInteractionType = true;

        } else if (mediaId == NetworkUtil.GDT_ID) {

            if(interactionType == 4)
                isAllowedInteractionType = true;
        }
        else if (mediaId == NetworkUtil.KUAISHOU_ID) {

            if(interactionType == 2 || interactionType == 4)
                isAllowedInteractionType = true;
        }

        return isAllowedInteractionType;
    }
}
