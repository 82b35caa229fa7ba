/*
 * Checked exception holding only a message; wrapped exceptions keep their message, not cause.
 */
package com.syrerio.itsrm.install;

public class ProcessException extends Exception
{

    public ProcessException(Exception e) { super(e.getMessage()); }
    public ProcessException(String s) { super(s); }
    
}
