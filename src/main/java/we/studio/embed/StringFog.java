package we.studio.embed;

/**
 * The package's strings are kept hidden behind decrypt; it hands its argument back unchanged.
 */
public final class StringFog {
    public static String decrypt(String data) {
        return data;
    }
}
