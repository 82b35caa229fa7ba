/*
 * Stand-in for the application server's result of a user registry search (WebSphere's Result). The
 * suite's WebSphere introspector loads it by name to tell that it runs in the application server;
 * the Device server's jobs call none of it.
 */
package com.ibm.websphere.security;

public class Result {
}
