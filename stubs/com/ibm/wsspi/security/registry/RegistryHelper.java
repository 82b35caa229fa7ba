// Stand-in for the application server's security SPI: the user registry of a realm. It is the
// server's; outside the application server there is none, and the look-up fails.
package com.ibm.wsspi.security.registry;

import javax.naming.NameNotFoundException;
import javax.naming.NamingException;

public class RegistryHelper {

    public static Object getUserRegistry(String realm) throws NamingException {
        throw new NameNotFoundException("no user registry for realm " + realm + " outside the application server");
    }
}
