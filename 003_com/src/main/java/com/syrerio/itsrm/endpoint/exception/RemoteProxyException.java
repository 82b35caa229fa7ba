package com.syrerio.itsrm.endpoint.exception;

/**
 * Checked exception that carries a message, a cause, or both; none of its constructors log
 * anything.
 */
public class RemoteProxyException extends Exception {
  
  /**
   * Default constructor
   */
  public RemoteProxyException() 
  { }
  
  /**
   * User defined message.
   * @param message
   */
  public RemoteProxyException(String message)
  {
    super(message);
  }
  
  /**
   * User defined message with underlying cause of error
   * @param message
   * @param cause
   */
  public RemoteProxyException(String message, Throwable cause)
  {
    super(message, cause);
  }
  
  /**
   * Underlying cause of error
   * @param cause
   */
  public RemoteProxyException(Throwable cause)
  {
    super(cause);
  }

}
