package com.syrerio.itsrm.endpoint.exception;

/**
 * Checked exception that carries a message, a cause, or both.
 */
public class DeploymentException extends Exception
{

  /**
   * Default constructor
   */
  public DeploymentException() {}
  
  /**
   * User defined exception
   * @param message
   */
  public DeploymentException(String message)
  {
    super(message);
  }
  
  /**
   * User defined exception with underlying cause of error
   * @param message
   * @param cause
   */
  public DeploymentException(String message, Throwable cause)
  {
    super(message, cause);
  }
  
  /**
   * Underlying cause of error
   * @param cause
   */
  public DeploymentException(Throwable cause)
  {
    super(cause);
  }

}
