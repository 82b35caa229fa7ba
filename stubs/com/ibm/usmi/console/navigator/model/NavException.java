// Stand-in for NavException of the Systems Director web console SDK, the host that loads the Director plug-ins (004).
package com.ibm.usmi.console.navigator.model;

/** A navigator model could not answer. */
public class NavException extends Exception {

    public NavException(String message) {
        super(message);
    }
}
