package com.syrerio.itsrm.endpoint.exception;

import com.syrerio.itsrm.xmsg.MessageLog;

/**
 * An exception that is thrown if an agent's manager process has been
 * disabled for some reason.
 */
public class AgentManagerDisabledException extends Exception
{

  /**
   * Default constructor
   */
  public AgentManagerDisabledException() {}
  
  /**
   * User defined message
   * @param message
   */
  public AgentManagerDisabledException(String message)
  {
    // Building this exception also writes its message to the message log, as a side effect.
    super(message);
    
    // Log this exception
    MessageLog.logMessage(message);
  }

}
