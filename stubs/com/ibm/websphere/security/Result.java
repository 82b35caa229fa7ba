/*
 * Stand-in for the application server's result of a user registry search (its Result). The suite's
 * introspector (WebSphereIntrospector) loads it by name to tell that it runs in the application
 * server; the Device server's jobs call none of it.
 */
package com.ibm.websphere.security;

public class Result {
}
