/*
 * Stand-in for the application server's configuration session (WebSphere's Session). The suite's
 * WebSphere introspector loads it by name to tell that it runs in the application server; the
 * Device server's jobs call none of it.
 */
package com.ibm.websphere.management;

public class Session {
}
