// Stand-in for DuplicateObjectIdException of the Systems Director SDK, the host that loads the Director plug-ins (004, 008-010).
package com.ibm.usmi.services.manageableelement;

/** An element is registered under an object id that is taken. */
public class DuplicateObjectIdException extends Exception {

    public DuplicateObjectIdException(String message) {
        super(message);
    }
}
