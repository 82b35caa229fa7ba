// Stand-in for the licence metric toolkit: a toolkit call failed or was refused.
package com.ibm.it.rome.xslm.Exceptions;

public class ITLMException extends Exception {

    public ITLMException(String message) {
        super(message);
    }
}
