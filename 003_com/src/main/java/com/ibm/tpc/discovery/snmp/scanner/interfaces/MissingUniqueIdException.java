/*
 * Checked exception with only a no-argument constructor, so no message.
 */
package com.ibm.tpc.discovery.snmp.scanner.interfaces;

public class MissingUniqueIdException extends Exception {
    public MissingUniqueIdException() {
    }
}
