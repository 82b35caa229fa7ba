/*
 * Sends one version_get command with a NAPI's user ID and password to port 7778 over an SSL socket
 * and judges the reply. test fills the escaped credentials into the command, writes it and
 * collects reply lines. validateResponse then reads the numeric status through getCommandStatus
 * and throws AuthenticationException for anything but 0. The socket and streams are closed in
 * finally.
 */
package com.ibm.tpc.discovery;

import com.ibm.tpc.common.api.napi.NAPI;
import com.ibm.tpc.monitor.clientalert.BlindSSLSocketFactory;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.naming.AuthenticationException;
import javax.net.SocketFactory;
import javax.net.ssl.SSLSocket;

/**
 * This class will test the connection to an XIV NAPI using the supplied credentials
 */
public class XIVConnectionTester {

    /**
     * Captures the digits of the first status element, e.g. <status value="0"/> gives "0".
     */
    static final Pattern statusPattern = Pattern.compile("<status value=\"(\\d+)\"/>");
    static final Pattern statusStrPattern = Pattern.compile("<status_str value=\"([^\"]+)\"/>");

    /**
     * test replaces the XIV_XCLI_USER and XIV_XCLI_PASSWORD tokens with the escaped credentials.
     */
    private static final String command = "<command id=\"0\" type=\"version_get\"><option name=\"user\" value=\"XIV_XCLI_USER\" /><option name=\"password\" value=\"XIV_XCLI_PASSWORD\" /></command>";
    private static final int XIV_PORT = 7778;
    private static final int SO_TIMEOUT_MILLIS = 5000;

    public static void test(NAPI napi, int timeoutMillis) throws Exception {
        SSLSocket xivSocket = null;
        OutputStream xivWriter = null;
        BufferedReader xivReader = null;

        try {

            // quoteReplacement keeps $ and \ in a credential from being read as group references
            // by replaceFirst.
            String cmd = command.replaceFirst("XIV_XCLI_USER", Matcher.quoteReplacement(escapeXml(napi.getUserId())));
            cmd = cmd.replaceFirst("XIV_XCLI_PASSWORD", Matcher.quoteReplacement(escapeXml(napi.getPassword())));

            SocketFactory sslFactory = BlindSSLSocketFactory.getDefault();
            xivSocket = (SSLSocket)sslFactory.createSocket();
            xivSocket.setSoTimeout(timeoutMillis);
            // The same timeout bounds the connect and each later read, so a silent server makes
            // readLine throw instead of blocking.
            xivSocket.connect(new InetSocketAddress(napi.getNapiIP(), XIV_PORT), timeoutMillis);

            xivWriter = xivSocket.getOutputStream();
            xivReader = new BufferedReader(new InputStreamReader(xivSocket.getInputStream()));

            xivWriter.write(cmd.getBytes());

            // Read the response until the success marker or the end of the stream
            String line;
            StringBuffer response = new StringBuffer();
            // Lines are joined without separators; stopping at the success marker avoids waiting
            // for the server to close.
            while ((line = xivReader.readLine()) != null) {
                response.append(line);
                if (line.indexOf("<aserver status=\"DELIVERY_SUCCESSFUL\"/>") >= 0) {
                    break;
                }
            }
            validateResponse(response.toString());

        } finally {
            // Each close has its own catch, so one failing close still lets the rest run and never
            // hides an exception from the try block.
            if (xivWriter != null) {
                try {
                    xivWriter.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (xivReader != null) {
                try {
                    xivReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (xivSocket != null) {
                try {
                    xivSocket.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    // Escapes a value for use inside an XML attribute
    private static String escapeXml(String value) {
        if (value == null) {
            return null;
        }
        // & is replaced first so the & of later entities such as &lt; is not escaped again.
        return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&apos;");
    }

    static void validateResponse(String response) throws AuthenticationException {
        XcliCommandStatus status = getCommandStatus(response);
        // A reply with no status element keeps status at -1 and so fails here too.
        if (status.status != 0) {
            throw new AuthenticationException(status.toString());
        }
    }

    static XcliCommandStatus getCommandStatus(String response) {
        int status = -1;
        String statusStr = null;

        try {
            Matcher matcher = statusPattern.matcher(response);
            if (matcher.find() && matcher.groupCount() > 0) {
                // Only overflow can throw, e.g. 99999999999; that leaves status -1 and skips the
                // status_str match, leaving it null.
                status = Integer.parseInt(matcher.group(1));
            }

            matcher = statusStrPattern.matcher(response);
            if (matcher.find() && matcher.groupCount() > 0) {
                statusStr = matcher.group(1);
            }
        } catch (Exception ignore) {
        }

        return new XcliCommandStatus(status, statusStr);
    }
}
