/*
 * Wraps the platform's default HTTPS hostname verifier in a new HostnameVerifier that forwards
 * each check to it unchanged.
 */
package app.http;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class HostnameVerifiers {
    public static HostnameVerifier platformDefault(){
        // Captured when the method runs, so a later change of the platform default does not reach
        // the returned verifier.
        final HostnameVerifier platformVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
        return new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                return platformVerifier.verify(hostname, session);
            }
        };
    }
}
