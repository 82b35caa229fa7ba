/*
 * Unchecked exception, so callers may throw it without declaring it in a throws clause.
 */
package com.syrerio.sanmgmt.middleware.data;

public class RetryFailedException extends RuntimeException {

    public RetryFailedException(){
        super();
    }

    public RetryFailedException(String aMessage){
        super(aMessage);
    }

}
