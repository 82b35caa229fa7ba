/*
 * Stand-in for the application server's configuration document (WebSphere's Document). The suite's
 * WebSphere introspector loads it by name to tell that it runs in the application server; the
 * Device server's jobs call none of it.
 */
package com.ibm.websphere.management.repository;

public interface Document {
}
