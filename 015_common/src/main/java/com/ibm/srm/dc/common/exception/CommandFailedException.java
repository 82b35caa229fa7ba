package com.ibm.srm.dc.common.exception;

/**
 * Exception thrown when a command fails, carrying the error message
 * and optional object IDs.
 */
public class CommandFailedException extends Exception 
{
	/**
	 * Fixed serial id so serialized forms stay compatible with this class.
	 */
	private static final long serialVersionUID = -8341426626460839855L;
	// Most of the time objectIds is empty. Initilizing to empty so as
	// to avoid getting null if they happened to be null and we dont miss
	// out on any information.
		private Object[] objectIds = new Object[0];
		// Set when the device rejected the command itself (an unknown or unsupported command).
		private boolean invalidCmd = false;

	    public CommandFailedException(String message) 
	    {
	        super(message);
	    }

	    public CommandFailedException(String message, Throwable cause) 
	    {
	        super(message, cause);
	    }
	    
	    public CommandFailedException(String message, Object[] objectIds)
	    {
			super(message);
			// A null array keeps the empty default, so the getter does not return null after this
			// constructor.
			if(objectIds != null)
				this.objectIds = objectIds;
	    }
	    
	    /**
	     * Returns errorcode if CommandFailedException. Typically
	     * this would be in the message that was catured. Ex: 
	     * HWNM0002E : FOE0507E Failed to get EP status to determine the
	     *  exit code. (300002)_ . In this case HWNM0002E is the message 
	     *  identifier 
	     * @return String denoting error message
	     */
	    public String getMessageIdentifier() 
	    {
	    	String message = this.getMessage();
	    	if (message == null)
	    	{
	    		return null;
	    	}
	    	// The id is the text before the first space. A message starting with a space, or
	    	// holding none, is returned whole. Example: "HWNM0002E : FOE0507E ..." gives
	    	// "HWNM0002E".
	    	if (message.indexOf(' ') > 0)
	    	{
	    		return message.substring(0,message.indexOf(' '));
	    	}
	    	return message;
	    }
	    
	    
	    /**
	     * Returns the object IDs.
	     * May return empty array 
	     * @return Object[]
	     */
	    public Object[] getObjectIds(){
	    	return this.objectIds;
	    }
	    
	    /**
	     * Appends the object IDs.
	     * To be used to add information from the caller.
	     * @return Object[]
	     */
	    public Object[] appendObjectIds(Object... objectIdsToAppend)
	    {
	    	Object[] aux=null;
	    	int length1=objectIds.length;
	    	int length2=objectIdsToAppend.length;
	    	aux=new Object[length1+length2];
	    	int i=0;
	    	for(i=0;i<length1;i++)
	    		aux[i]=objectIds[i];
	    	for(int j=0;j<length2;j++)
	    		aux[i++]=objectIdsToAppend[j];
	    	objectIds=aux;
	    	return objectIds;
	    }
	    
	    /**
	     * Sets the object IDs.
	     * @param objectIds the new object IDs
	     */
	    public void setObjectIds(Object[] objectIds){
	    	// No null check here, unlike the constructor, so a null passed in is stored as given.
	    	this.objectIds=objectIds;
	    }

	    public boolean isInvalidCmd() {
	    	return invalidCmd;
	    }

	    public void setInvalidCmd(boolean invalidCmd) {
	    	this.invalidCmd = invalidCmd;
	    }
}
