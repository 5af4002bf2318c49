/*
 * Stand-in for the JuPhoon cloud SDK (jcsdk) push registration. The app only creates and destroys
 * it (JCManager); there is no push server here, so it registers nothing.
 */
package com.juphoon.cloud;

public class JCPush {

    private static JCPush sPush;

    private JCPush() {
    }

    public static JCPush create(JCClient client) {
        if (sPush == null) {
            sPush = new JCPush();
        }
        return sPush;
    }

    public static void destroy() {
        sPush = null;
    }
}
