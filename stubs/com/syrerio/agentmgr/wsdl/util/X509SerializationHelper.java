// Stand-in for the agent manager client: conversions of identifiers written in hexadecimal.
package com.syrerio.agentmgr.wsdl.util;

public class X509SerializationHelper {

    public static byte[] hexToByteArray(String hex) {
        byte[] b = new byte[hex.length() / 2];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return b;
    }
}
