package we.studio.embed;

import java.io.File;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.TimeZone;

class EmbedHelper
{
    static String getLocalIpAddress()
    {
        try
        {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); )
            {
                NetworkInterface networkInterface = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddress = networkInterface.getInetAddresses(); enumIpAddress.hasMoreElements(); )
                {
                    InetAddress inetAddress = enumIpAddress.nextElement();
                    if (!inetAddress.isLoopbackAddress() && !inetAddress.isLinkLocalAddress())
                    {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        }
        catch (SocketException ex)
        {
            EmbedLog.e(ex.toString());
        }

        return "";
    }

    static boolean isRooted()
    {
        try
        {
            String[] paths = {StringFog.decrypt(""),
                    StringFog.decrypt(""),
                    StringFog.decrypt(""),
                    StringFog.decrypt(""),
                    StringFog.decrypt(""),
                    StringFog.decrypt(""),
                    StringFog.decrypt(""),
                    StringFog.decrypt("")};

            for (String path : paths)
            {
                File f = new File(path + StringFog.decrypt(""));
                if (f.exists())
                {
                    return true;
                }
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        return false;
    }

    static String getOffsetAcquire()
    {
        int rawOffset = TimeZone.getDefault().getRawOffset();
        String rawOffsetStr = rawOffset < 0 ? StringFog.decrypt("") : StringFog.decrypt("");
        rawOffsetStr += (Math.abs(rawOffset) / 1000);
        return rawOffsetStr;
    }
}
