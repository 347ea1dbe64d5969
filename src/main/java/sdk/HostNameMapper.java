package sdk;

/**
 * Turns an authentication token into the host label the token's server is reached under: letters
 * and digits kept in lower case, anything else made a hyphen, at most 63 characters (one DNS
 * label). A null or empty token gives "default".
 */
public final class HostNameMapper {
    private static final int MAX_LABEL = 63;

    private HostNameMapper() {
    }

    public static String map(String token) {
        if (token == null || token.length() == 0) {
            return "default";
        }
        StringBuffer label = new StringBuffer();
        for (int i = 0; i < token.length() && label.length() < MAX_LABEL; i++) {
            char c = Character.toLowerCase(token.charAt(i));
            label.append((c >= 'a' && c <= 'z') || (c >= '0' && c <= '9') ? c : '-');
        }
        return label.toString();
    }
}
