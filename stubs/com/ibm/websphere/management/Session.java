/*
 * Stand-in for the application server's configuration session (its Session). The suite's
 * introspector (WebSphereIntrospector) loads it by name to tell that it runs in the application
 * server; the Device server's jobs call none of it.
 */
package com.ibm.websphere.management;

public class Session {
}
