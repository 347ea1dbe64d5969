/*
 * Splits a certificate subject's distinguished name on commas and plus signs and returns the value
 * of each part that starts with CN=, ignoring case.
 */
package ltk.sdk;

import java.security.cert.X509Certificate;
import java.util.ArrayList;

/** Reads names out of certificates. */
final class CertificateUtils {
    private CertificateUtils() {
    }

    /** The CN values of the certificate's subject, most specific (leftmost) first. */
    static String[] getCommonNames(X509Certificate cert) {
        String dn = cert.getSubjectX500Principal().getName(); // RFC 2253: CN=a,O=b
        ArrayList<String> names = new ArrayList<String>();
        StringBuilder part = new StringBuilder();
        // Runs one past the end with a made-up comma, so the last part is flushed like the others.
        for (int i = 0; i <= dn.length(); i++) {
            char c = i < dn.length() ? dn.charAt(i) : ',';
            // A backslash keeps the next character as text. For "CN=a\,b,O=c" the result is
            // ["a,b"].
            if (c == '\\' && i + 1 < dn.length()) {
                part.append(dn.charAt(++i));
            } else if (c == ',' || c == '+') {
                String p = part.toString().trim();
                if (p.regionMatches(true, 0, "CN=", 0, 3)) {
                    names.add(p.substring(3));
                }
                part.setLength(0);
            } else {
                part.append(c);
            }
        }
        return names.toArray(new String[names.size()]);
    }
}
