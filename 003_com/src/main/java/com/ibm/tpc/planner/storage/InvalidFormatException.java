/*
 * Checked exception whose getMessage returns the string stored by its own constructor.
 */
package com.ibm.tpc.planner.storage;

public class InvalidFormatException  extends Exception 
{
	 /** Mesage String to describe the errror */
    private String message;    

    public InvalidFormatException(String iMessage)
    {
        this.message = iMessage;
    }
    
    public String getMessage()
    {
        return message;
    }
}
