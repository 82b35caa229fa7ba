// Stand-in for the Windows registry access library: a registry access failed.
package com.ibm.as400.registry;

public class RegistryException extends Exception {

    public RegistryException(String message) {
        super(message);
    }
}
