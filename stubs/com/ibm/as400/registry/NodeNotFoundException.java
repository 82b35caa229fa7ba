// Stand-in for the Windows registry access library: no node of that name.
package com.ibm.as400.registry;

public class NodeNotFoundException extends Exception {

    public NodeNotFoundException(String message) {
        super(message);
    }
}
