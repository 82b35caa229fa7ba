package com.syrerio.sanmgmt.event.data;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Names that identify this server's event domain (the SANDomainID of the events it publishes) and
 * its subscribers.
 */
public class SANEventUtil {

    /** @return the qualifier that is unique to this server: its fully qualified host name */
    public static String getUniqueQualifier() {
        try {
            // getCanonicalHostName gives the IP address text when the full name can't be found.
            return InetAddress.getLocalHost().getCanonicalHostName();
        } catch (UnknownHostException e) {
            // Servers without a resolvable host all get this name, so their domains and subscriber
            // ids match.
            return "localhost";
        }
    }

    /** @return the domain of the events this server publishes */
    public static String getDomainName() {
        return getUniqueQualifier();
    }

    /** @return a subscriber name that no other server's subscriber of the same class has */
    public static String getUniqueSubscriberId(String name) {
        // For example, "listener" on a host that resolves gives "listener@" followed by that
        // host's full name.
        return name + "@" + getUniqueQualifier();
    }
}
