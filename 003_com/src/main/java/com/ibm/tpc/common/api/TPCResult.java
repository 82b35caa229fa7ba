package com.ibm.tpc.common.api;

import java.io.Serializable;

/**
 * The <code>TPCResult</code> class provides the means to return results of API operations 
 * to the API user.
 * <p> Commands or other API interfaces may return the following information
 * wrapped in an object derived from the <code>TPCResult</code> class:
 * <ul>
 * <li>A return code (an int value), normally <code>TPCConstants.RC_OK</code> if successful.</li>
 * <li>An array of <code>Object[]</code>, pointing to the results (if any)</li>
 * <li>A <code>TPCMessage</code> message to return (if any)</li>
 * <li>An error exception to return (if any)</li>
 * <li>An array of results (<code>TPCResult[]</code> s), which have a similar syntax to the <code>TPCResult</code> object</li>
 * </ul> 
 */


public class TPCResult implements Serializable 
{
	static final long serialVersionUID = 578706663034895476L;
	/**
	 * A new result reports RC_OK with no message, results, exception or sub results.
	 */
	protected int 			  rc = TPCConstants.RC_OK;			/** A return code of <i>0</i> is defined as <i>OK</i>*/
	protected Object[] 		 results = null;					/** Operation results (null if none)*/  
	protected TPCMessage 		 msg = null;					/** Message received from the operation, if any*/
	protected Exception returnException = null; /**A Java exception, if one was received from the operation, else null.*/ 
	protected TPCResult[]	  subResults = null; /* The subResults of this result */			/**An array of sub operation results (could be null if none)...*/  



	/**
	 * Default Constructor
	 */
	public TPCResult()
	{		
	}

	/**
	 * Constructor with return code
	 * @param rc A return code, normally <code>TPCConstants.RC_OK</code> 
	 */
	public TPCResult(int rc)
	{		
		this.rc = rc;
	}
	
	/**
	 * Constructor with return code and message
	 * @param rc A return code, normally <code>TPCConstants.RC_OK</code> 
	 * @param msg A <code>TPCMessage</code> object containing messages for display by the GUI 
	 */
	public TPCResult(int rc, TPCMessage msg)
	{		
		this.rc = rc;
		this.msg = msg;
	}
	
	/**
	 * Get the return code
	 * @return The return code. See also <code>TPCConstants</code>.
	 */
	public int getRc() 				{ return this.rc; }
	
	/**
	 * Get an array of operation results
	 * @return The array of results, or null if none were set
	 */
	public Object[] getResults() 	{ return this.results; }
	
	/**
	 * Get TPCMessage
	 * @return A <code>TPCMessage</code> object containing the messages for display by the GUI
	 */
	public TPCMessage getTPCMessage(){ return this.msg; }
	
	/**
	 * Get the returned exception
	 * @return The exception returned from the operation, a single exception (as opposed to an array of exceptions) 
	 */
	public Exception getReturnException()			{ return this.returnException; }
	
	/**
	 * Get an array of the sub results
	 * @return An array of result objects <code>TPCResult[]</code>, which could be one or more operations
	 */
	public TPCResult[] getSubResults()		{ return this.subResults; }


	/**
	 * Set a return code
	 * @param rc A return code, normally <code>TPCConstants.RC_OK</code> 
	 */
	public void setRc(int rc) 				{ this.rc = rc; }
	
	/**
	 * Set results array
	 * @param results Operation results
	 */
	public void setResults(Object[] results){ this.results = results; }
	
	/**
	 * Set <code>TPCMessage</code> message object
	 * @param msg A <code>TPCMessage</code> object containing the message for display by the GUI 
	 */
	public void setTPCMessage(TPCMessage msg){ this.msg = msg; }

	/**
	 * Set <code>TPCMessage</code> message object
	 * @param msgId Message ID
	 * @param inserts List of inserts
	 */
	public void setTPCMessage(String msgId, String[] inserts)
	{	if (this.msg == null)
			this.msg = new TPCMessage(msgId, inserts); 
		else
		{	this.msg.setMsgId(msgId);
			// This changes the existing TPCMessage in place, which affects anyone else who holds a
			// reference to it.
			this.msg.setMsgInserts(inserts);
		}
	}

	/**
	 * Set the returned exception
	 * @param exc -- the exception returned from the operation, a single exception (as opposed to an array of exceptions)
	 */
	public void setReturnException(Exception exc) 
	{ this.returnException = exc; }
	
	/**
	 *  Set an array of the sub results
	 * @param subs -- The subResults of this result
	 */
	public void setSubResults(TPCResult[] subs) 		{ this.subResults = subs; }

	
	/**
	 * Get message from TPCMessage
	 * @return The English text of the <code>TPCMessage</code>, or null if there is none
	 */
	public String getMessage(){
		if(msg != null){
			return msg.getMessage(); 
		}
		return null;
	}
	
	/**
	 * Get localized message 
	 * @return The localized version of the message held in the <code>TPCMessage</code> associated with this result
	 */
	public String getLocalizedMessage(){
		if(msg != null){
			return msg.getLocalizedMessage(); 
		}
		return null;
	}
	
	/**
	 * Return message severity
	 * @return Whether the message is informational listed <code>TPCMessage.TYPE_INFO</code>, warning <code>TPCMessage.TYPE_WARN</code> or error <code>TPCMessage.TYPE_ERR</code>; -1 if there is no message
	 */
	public short getMsgType(){
		if(msg != null){
			return msg.getMsgType();
		}
		// Here -1 means "no message", separate from TYPE_UNKNOWN (0), which means a message with
		// an unrecognized type letter.
		return -1;
	}
	/**
	 * Return displayable string representation of the <code>TPCResult</code> object.
	 */
	@Override
	public String toString() 
	{
		String text = "TPCResult@" + Integer.toHexString( hashCode() ) + ":" + System.getProperty("line.separator") 
		+ " ReturnCode=" + rc + ",";
	
		// Each call resolves the message text through the resource bundles.
		text += (msg==null)?"":(System.getProperty("line.separator") + " Message=" + getMessage().toString());
		if (this.results != null)
		{
			text += System.getProperty("line.separator") + " Results:";
			for (int i = 0; i < this.results.length; i++)
			{	if (this.results[i] != null)
				{
					text += System.getProperty("line.separator") + results[i].toString();
				}
			}
		}
		return text;			
	}

}
