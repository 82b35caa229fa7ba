/*
 * Checked exception built from nothing, a message or a wrapped cause, where one constructor also
 * keeps a given id string in a private field.
 */
package com.ibm.tpc.disk.common.util.exceptions;

@SuppressWarnings("serial")
public class IDParseException extends Exception
{
	static final long serialVersionUID = -18531943208273968L;
	private String parsedID = null;
    /**
     * Constructor
     */
    public IDParseException()
    {
    }
    /**
     * Constructor
     * @param message
     */
    public IDParseException(String message)
    {
        super(message);
    }
   
    /**
     * Constructor
     * @param ex
     */
   public IDParseException(Exception ex)
   {
       super(ex);
   }
   public IDParseException(Exception ex, String id)
   {
       super(ex);
       // Only this constructor sets the id; every other constructor leaves it null.
       parsedID=id;
   }
}
