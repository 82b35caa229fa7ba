/*
 * Stand-in for the application server's administrative client (its AdminClient). The suite's
 * introspector (WebSphereIntrospector) loads it by name to tell that it runs in the application
 * server; the Device server's jobs call none of it.
 */
package com.ibm.websphere.management;

public interface AdminClient {
}
