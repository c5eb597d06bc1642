package we.studio.embed;

import com.tornerel.ads.core.api.model.AdType;
import com.tornerel.ads.core.api.model.Network;

/**
 * Turns the ids of tracker events into the names that are reported.
 */
class ADs
{
    /**
     * @return the name of the network with this id, or the id itself
     */
    static String transSdkName(String networkId)
    {
        try
        {
            Network network = Network.fromId(Integer.parseInt(networkId));
            if (network != null)
            {
                return network.getNetworkName();
            }
        }
        catch (NumberFormatException ignored)
        {
        }
        return networkId;
    }

    /**
     * @return the name of the ad type with this id, or the id itself
     */
    static String transType(String adType)
    {
        try
        {
            AdType type = AdType.fromType(Integer.parseInt(adType));
            if (type != null)
            {
                return type.getName();
            }
        }
        catch (NumberFormatException ignored)
        {
        }
        return adType;
    }
}
