package com.example.nkotl.elderlyservicetyzfchina.base.utils;

public class ConstUtils {

    /**
     * The servers' address: the system property "elderly.server", else the service's own host.
     */
    public static final String SERVER = System.getProperty("elderly.server", "https://www.elderly-service.example");
    public static final String USER_AGREEMENT = SERVER + "/app/agreement.html";
    public static final String PRIVACY_HTML = SERVER + "/app/privacy.html";
}
