/*
 * Wraps a local network address with the facts used to rank it as the host's preferred address.
 * Both constructors record the hostname, the IP, the loopback, link-local, site-local and
 * any-local flags, and a score for how well the hostname matches a given computer name. The
 * InetAddress constructor also resolves the canonical hostname and formats the interface's MAC
 * address. compareTo puts the best address first: stronger name match first, then non-loopback,
 * then non-link-local, then non-site-local, then hostname and IP in alphabetical order.
 */
package com.ibm.saas.agent;

import com.ibm.saas.agent.logging.LogWrapper;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;

public class RankedInetAddress implements Comparable<RankedInetAddress> {

    private static final String CLASS = RankedInetAddress.class.getName();
    /**
     * Used when the interface reports no hardware address, so macAddress gets a fixed formatted
     * value instead of staying UNKNOWN.
     */
    private static byte[] dummyMac = { 0x02, 0x01, 0x01, 0x01, 0x01, 0x01 };

    /**
     * Stays null when the string-based constructor is used.
     */
    InetAddress inetAddress = null;
    private String hostname = null;
    private String ip = "UNKNOWN";
    private String macAddress = "UNKNOWN";

    Boolean loopback;
    Boolean linklocal;
    Boolean sitelocal;
    Boolean anylocal;
    /**
     * Holds 0, 1, 3 or 4 from evaluateHostnameMatchesComputername; higher means a better match.
     */
    Integer hostnameMatchesComputername;

    /**
     * This constructor does no lookups: inetAddress stays null and macAddress stays UNKNOWN.
     */
    public RankedInetAddress(String hostname, String ip, boolean loopback, boolean linklocal, boolean sitelocal, boolean anylocal, String computername) {
        this.hostname = hostname;
        this.ip = ip;
        this.loopback = loopback;
        this.linklocal = linklocal;
        this.sitelocal = sitelocal;
        this.anylocal = anylocal;
        this.hostnameMatchesComputername = evaluateHostnameMatchesComputername(computername);
    }

    public RankedInetAddress(InetAddress inetAddress, String computername) {
        String method = RankedInetAddress.class.getSimpleName();
        this.inetAddress = inetAddress;
        // A canonical name that is blank after trimming becomes null here, and the plain host name
        // is used instead.
        String tmpHostname = saveTrim(inetAddress.getCanonicalHostName());
        this.hostname = (tmpHostname == null ? inetAddress.getHostName() : tmpHostname);
        this.ip = inetAddress.getHostAddress();
        this.loopback = inetAddress.isLoopbackAddress();
        this.linklocal = inetAddress.isLinkLocalAddress();
        this.sitelocal = inetAddress.isSiteLocalAddress();
        this.anylocal = inetAddress.isAnyLocalAddress();
        // This must follow the hostname assignment because the evaluation reads this.hostname.
        this.hostnameMatchesComputername = evaluateHostnameMatchesComputername(computername);

        // Format the interface's hardware address as XX:XX:..., falling back to a dummy address when none is reported
        try {
            // getByInetAddress may return null for an address not bound to an interface.
            NetworkInterface networkInterface = NetworkInterface.getByInetAddress(inetAddress);
            byte[] mac = (networkInterface == null ? null : networkInterface.getHardwareAddress());
            if (mac == null) {
                LogWrapper.text(CLASS, method, "Using dummy mac address.");
                mac = dummyMac;
            }
            StringBuilder macAddressBuilder = new StringBuilder();
            for (int i = 0; i < mac.length; i++) {
                // %02X prints each byte as two unsigned hex digits, for example bytes 0x0A and
                // 0xFF give "0A:FF". Six bytes give 17 characters.
                macAddressBuilder.append(String.format("%02X", mac[i]));
                if (i < mac.length - 1) {
                    macAddressBuilder.append(':');
                }
            }
            this.macAddress = macAddressBuilder.toString();

        } catch (SocketException e) {
            LogWrapper.exception(CLASS, method, e);
        }
    }

    public int compareTo(RankedInetAddress that) {
        // The comparison is negated so that a higher score sorts first: a score of 4 against 1
        // returns a negative value.
        if (this.hostnameMatchesComputername != that.hostnameMatchesComputername) {
            return -this.hostnameMatchesComputername.compareTo(that.hostnameMatchesComputername);
        }
        if (this.loopback != that.loopback) {
            // An address whose flag is true sorts after one whose flag is false.
            return (this.loopback ? 1 : -1);
        }
        if (this.linklocal != that.linklocal) {
            return (this.linklocal ? 1 : -1);
        }
        if (this.sitelocal != that.sitelocal) {
            return (this.sitelocal ? 1 : -1);
        }
        if (!this.hostname.equals(that.hostname)) {
            return this.hostname.compareTo(that.hostname);
        }
        return this.ip.compareTo(that.ip);
    }

    public boolean equals(Object o) {
        RankedInetAddress that = null;
        if (o != null && o instanceof RankedInetAddress) {
            that = (RankedInetAddress)o;
            if (this == that) {
                return true;
            }
            // Equality compares the IP, the hostname and the link-local, site-local and any-local
            // flags.
            return (this.ip.equals(that.ip)
                && this.hostname.equals(that.hostname)
                && this.linklocal.equals(that.linklocal)
                && this.sitelocal.equals(that.sitelocal)
                && this.anylocal.equals(that.anylocal));
        }
        return false;
    }

    public InetAddress getInetAddress() {
        return inetAddress;
    }

    public String getHostname() {
        return hostname;
    }

    public String getIp() {
        return ip;
    }

    public String getMacAddress() {
        return macAddress;
    }

    /**
     * Returns null for a blank string so that the caller can fall back to another name.
     */
    private String saveTrim(String untrimmed) {
        if (untrimmed == null) {
            return untrimmed;
        }
        String trimmed = untrimmed.trim();
        return trimmed.length() == 0 ? null : trimmed;
    }

    /**
     * A case-insensitive prefix test; it is false when either argument is null or the prefix is
     * longer than the string.
     */
    private boolean startsWithIgnoreCase(String string, String prefix) {
        return (
            string != null
            && prefix != null
            && string.length() >= prefix.length()
            && string.substring(0, prefix.length()).equalsIgnoreCase(prefix)
        );
    }

    /**
     * Example with computer name HOST1: host1.lab passes the prefix test (1), then the dotted test
     * "host1.lab." against "host1." (3), then has a dot (4). host10 stays at 1 because "host10."
     * does not start with "host1.". host1 alone scores 3.
     */
    private int evaluateHostnameMatchesComputername(String computername) {
        int matches = 0; // no match
        if (startsWithIgnoreCase(hostname, computername)) {
            matches = 1; // partial
            if (hostname.equalsIgnoreCase(computername) || startsWithIgnoreCase(hostname + ".", computername + ".")) {
                matches = 3; // full
                // Only a dot after the first character counts as a domain part.
                if (hostname.indexOf(".") > 0) {
                    matches += 1; // full and hostname.something
                }
            }
        }
        return matches;
    }

    /**
     * The usual 31-based combination of the four flags, the hostname and the IP.
     */
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + (this.loopback ? 1 : 0);
        result = prime * result + (this.linklocal ? 1 : 0);
        result = prime * result + (this.sitelocal ? 1 : 0);
        result = prime * result + (this.anylocal ? 1 : 0);
        result = prime * result + this.hostname.hashCode();
        result = prime * result + this.ip.hashCode();
        return result;
    }

    public String toString() {
        return RankedInetAddress.class.getName() + "[" + hostname + "/" + ip + "]";
    }
}
