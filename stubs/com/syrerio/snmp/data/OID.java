/*
 * Stand-in for the SNMP library com.syrerio.snmp, which is not served by any public registry;
 * its sessions hand on to SNMP4J.
 */
package com.syrerio.snmp.data;

import java.io.Serializable;
import java.util.Arrays;

/** An object identifier, such as 1.3.6.1.2.1.1.1.0. */
public class OID implements Serializable {

    private static final long serialVersionUID = 1L;

    public long[] value;

    public OID(String dotted) {
        String s = dotted.trim();
        if (s.startsWith(".")) {
            s = s.substring(1);
        }
        String[] parts = s.isEmpty() ? new String[0] : s.split("\\.");
        value = new long[parts.length];
        for (int i = 0; i < parts.length; i++) {
            value[i] = Long.parseLong(parts[i]);
        }
    }

    public OID(long[] value) {
        this.value = value.clone();
    }

    /** The OID made of the first length numbers of value. */
    public OID(long[] value, int length) {
        this.value = java.util.Arrays.copyOf(value, length);
    }

    public OID(int[] value) {
        this.value = new long[value.length];
        for (int i = 0; i < value.length; i++) {
            this.value[i] = value[i] & 0xffffffffL;
        }
    }

    /** @return true if this OID lies under the given one (or equals it) */
    public boolean startsWith(OID prefix) {
        if (prefix == null || prefix.value.length > value.length) {
            return false;
        }
        for (int i = 0; i < prefix.value.length; i++) {
            if (value[i] != prefix.value[i]) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof OID && Arrays.equals(value, ((OID) o).value);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(value);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < value.length; i++) {
            if (i > 0) {
                sb.append('.');
            }
            sb.append(value[i]);
        }
        return sb.toString();
    }
}
