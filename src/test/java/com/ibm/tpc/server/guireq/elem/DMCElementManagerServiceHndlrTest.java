package com.ibm.tpc.server.guireq.elem;

import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.ConnectException;
import java.net.ServerSocket;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import org.junit.jupiter.api.Test;

/**
 * The Data server's element manager requests: a token asked of an element manager over https
 * trusts its certificate on that connection only, the process's default socket factory stays.
 */
class DMCElementManagerServiceHndlrTest {

    @Test
    void tokenRequestLeavesTheDefaultSocketFactory() throws Exception {
        int port;
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        URL tokenUrl = new URL("https://127.0.0.1:" + port + "/DS8000/TokenManager");
        SSLSocketFactory factory = HttpsURLConnection.getDefaultSSLSocketFactory();
        Method getRemoteToken = DMCElementManagerServiceHndlr.class.getDeclaredMethod("getRemoteToken", URL.class, String.class);
        getRemoteToken.setAccessible(true);
        InvocationTargetException refused = assertThrows(InvocationTargetException.class,
            () -> getRemoteToken.invoke(new DMCElementManagerServiceHndlr(), tokenUrl, null));
        assertTrue(refused.getCause() instanceof ConnectException);
        assertSame(factory, HttpsURLConnection.getDefaultSSLSocketFactory());
    }
}
