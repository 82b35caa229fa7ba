package com.syrerio.itsrm.endpoint.exception;

/**
 * Checked exception that carries a message, a cause, or both; none of its constructors log
 * anything.
 */
public class InvalidVersionStringException extends Exception {

  /**
   * Default constructor
   */
  public InvalidVersionStringException() { }
  
  /**
   * User defined exception
   * @param message
   */
  public InvalidVersionStringException(String message)
  {
    super(message);
  }
  
  /**
   * User defined exception with underlying cause of error
   * @param message
   * @param cause
   */
  public InvalidVersionStringException(String message, Throwable cause)
  {
    super(message, cause);
  }
  
  /**
   * Underlying cause of error
   * @param cause
   */
  public InvalidVersionStringException(Throwable cause)
  {
    super(cause);
  }
}
