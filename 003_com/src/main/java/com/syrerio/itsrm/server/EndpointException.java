package com.syrerio.itsrm.server;

/**
 * A class to represent the exceptions that are thrown during attempts by the
 * resource manager to communicate with the endpoint.
 *
 */
public class EndpointException extends Exception {

    /**
     * No message is passed to Exception, so getMessage returns null. Readers build the text from
     * this key and the args.
     */
    private String messageKey = null;
        
    /**
     * Stays null when the constructor without args is used.
     */
    private String[] args = null;
        
    private Exception e = null;
        
    private boolean logExceptionMsg = false;
    
    /**
     * Construct an EndpointException.
     * @param messageKey The key reference into the message resource.
     * @param e The exception thrown when the resource manager attempted to do 
     * an operation on the endpoint
     * @param logExceptionMsg True if the exception message should be logged.
     */
    public EndpointException(String messageKey,
                             Exception e,
                             boolean logExceptionMsg) {
        // The cause is kept both here and through initCause, so getException and getCause return
        // the same object. initCause may run only once, which holds because neither constructor
        // passes a cause to the superclass.
        this.e = e;
        initCause(e);
        this.messageKey = messageKey;
        this.logExceptionMsg = logExceptionMsg;
    }
    
    
    /**
     * Construct an EndpointException.
     * @param messageKey The key reference into the message resource.
     * @param args The message insertion parameters.
     * @param e The exception thrown when the resource manager attempted to do 
     * an operation on the endpoint
     * @param logExceptionMsg True if the exception message should be logged.
     */
    public EndpointException(String messageKey, 
                             String[] args,
                             Exception e,
                             boolean logExceptionMsg) {
        this.e = e;
        initCause(e);
        this.messageKey = messageKey;
        this.args = args;
        this.logExceptionMsg = logExceptionMsg;
    }

    /**
     * Returns the message key for the message in the resource bundle.
     * @return The message key for getting the Exception message.
     */
    public String getMessageKey() {
        return this.messageKey;
    }
    
    /**
     * Returns any message insertion parameters.
     * @return A string array that has the necessary message insertion parameters.
     */
    public String[] getArgs() {
        return this.args;
    }
    
    /**
     * Returns the exception that is thrown as a result of attempting to
     * do an operation on the endpoint.
     * @return The exception originally thrown by the resource manager during an 
     * endpoint operation.
     */
    public Exception getException() {
        return this.e;
    }
    
    /**
     * Determine whether or not to log the exception message.
     * @return True if this message should be logged, false otherwise.
     */
    public boolean logExceptionMsg() {
        return this.logExceptionMsg;
    }

}
