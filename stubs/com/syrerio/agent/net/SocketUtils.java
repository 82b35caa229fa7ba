// Stand-in for the common-agent runtime: the SSL settings of the agent's sockets, handed on to the
// JDK's javax.net.ssl system properties.
package com.syrerio.agent.net;

public class SocketUtils {

    public static void setSSLProperties(String keyStore, String trustStore, String keyStorePassword, String keyAlias,
            String crlFile) {
        if (keyStore != null) {
            System.setProperty("javax.net.ssl.keyStore", keyStore);
        }
        if (keyStorePassword != null) {
            System.setProperty("javax.net.ssl.keyStorePassword", keyStorePassword);
        }
        if (trustStore != null) {
            System.setProperty("javax.net.ssl.trustStore", trustStore);
        }
        if (trustStore != null && keyStorePassword != null) {
            System.setProperty("javax.net.ssl.trustStorePassword", keyStorePassword);
        }
    }
}
