package com.syrerio.itsrm.endpoint.exception;

import com.syrerio.itsrm.xmsg.MessageLog;

/**
 * Checked exception; the constructors that take a message also log it when the exception is built.
 */
public class EndpointInstallationException extends Exception
{

  /**
   * Default constructor
   */
  public EndpointInstallationException() 
  {  }
  
  /**
   * This constructor sets the exception to contain a specific error message
   * @param message
   */
  public EndpointInstallationException(String message)
  {
    super(message);
    
    // Log this exception
    MessageLog.logMessage(message);
  }
  
  /**
   * This constructor sets the exception to contain a specific error message.
   * In addition, this exception will log the error message to the message
   * log along with a parameter object.
   * @param message The error message to send out
   * @param detail The detail used by the error message
   */
  public EndpointInstallationException(String message, Object detail)
  {
    // The detail goes only to the log and is not kept in the exception's message.
    super(message);
    
    // Log this exception
    MessageLog.logMessage(message, detail);
  }

}
