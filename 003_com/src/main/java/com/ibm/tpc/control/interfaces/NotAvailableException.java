package com.ibm.tpc.control.interfaces;

/**
 * Checked exception with no state of its own; it carries no message or cause.
 */
public class NotAvailableException extends Exception {
}
