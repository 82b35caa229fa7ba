/*
 * Stand-in for the SNMP library com.syrerio.snmp, which is not served by any public registry;
 * its sessions hand on to SNMP4J.
 */
package com.syrerio.snmp.data;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * An octet string. toString() gives its octets in hex; toDisplayString() gives them as text.
 */
public class OctetString implements Serializable {

    private static final long serialVersionUID = 1L;

    private final byte[] octets;

    /** A string of the given text's octets. */
    public OctetString(String text) {
        this(text, true);
    }

    /**
     * @param value the text, or with display false its octets in hex (pairs of hex digits,
     *        optionally separated by ':' or ' ')
     * @param display whether value is text
     */
    public OctetString(String value, boolean display) {
        if (display) {
            octets = value.getBytes(StandardCharsets.UTF_8);
        } else {
            String hex = value.replaceAll("[:\\s]", "");
            octets = new byte[hex.length() / 2];
            for (int i = 0; i < octets.length; i++) {
                octets[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
            }
        }
    }

    public OctetString(byte[] octets) {
        this.octets = octets.clone();
    }

    public byte[] getValue() {
        return octets.clone();
    }

    /** @return true if every octet is printable text (tab, new lines and a final NUL allowed) */
    public boolean isDisplayString() {
        for (int i = 0; i < octets.length; i++) {
            int b = octets[i] & 0xff;
            boolean last = i == octets.length - 1;
            if ((b < 0x20 && b != '\t' && b != '\n' && b != '\r' && !(b == 0 && last)) || b == 0x7f) {
                return false;
            }
        }
        return true;
    }

    public String toDisplayString() {
        int len = octets.length;
        if (len > 0 && octets[len - 1] == 0) {
            len--;
        }
        return new String(octets, 0, len, StandardCharsets.UTF_8);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (byte b : octets) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof OctetString && Arrays.equals(octets, ((OctetString) o).octets);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(octets);
    }
}
