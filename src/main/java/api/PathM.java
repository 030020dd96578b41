package api;

/**
 * Addresses outside the backend's Retrofit API.
 */
public class PathM {
    /**
     * The STS credential server: formatted with the stored token and the time in seconds. The
     * system property "oss.sts" points it elsewhere.
     */
    public static final String STS = System.getProperty("oss.sts", "https://api.backend.example/sts?token=%s&time=%s");
}
