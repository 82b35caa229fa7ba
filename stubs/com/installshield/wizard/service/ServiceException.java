// Stand-in for the installer framework (plain stand-in; the framework is a host program): a service
// call failed.
package com.installshield.wizard.service;

public class ServiceException extends Exception {

    public ServiceException(String message) {
        super(message);
    }
}
