/*
 * Stand-in for the application server's password encoding of its settings (its PasswordUtil). The
 * suite's introspector (WebSphereIntrospector) loads it by name to tell that it runs in the
 * application server; the Device server's jobs call none of it.
 */
package com.ibm.ws.security.util;

public class PasswordUtil {
}
