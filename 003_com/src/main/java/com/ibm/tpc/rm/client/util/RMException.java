package com.ibm.tpc.rm.client.util;

import java.io.Serializable;

/**
 * Is thrown to indicate an exception occurred while performing a
 * remote operation.  In addition to the message and nested exception
 * objects contained in the superclass, the reason ID and an extended
 * reason may also be associated with this exception.  The extended
 * reason is intended to provide more detailed information about the
 * reason that the remote operation failed.
 * 
 * The first Throwable found in the extended reason is used as the
 * nested exception.
 */
public class RMException extends RuntimeException implements Serializable {
	

	
  // Constants for reason IDs known to RMException
  /**
   * Reason ID indicating a time out
   */
  public static final String RM_ERR_TIMEOUT = "RM_ERR_TIMEOUT";
  /**
   * Reason ID indicating a user tried to perform an
   * operation to which they did not have access
   */
  public static final String RM_ERR_ACCESS_DENIED = "RM_ERR_ACCESS_DENIED";
  /**
   * Reason ID indicating an RMClient tried to perform an operation but
   * was not connected to a server
   */
  public static final String RM_ERR_NOT_CONNECTED = "RM_ERR_NOT_CONNECTED";
  /**
   * Reason ID indicating an RMClient tried to connect to a server
   * but the version of the server was not recent enough to support the
   * APIs required by the client.  
   */
  public static final String RM_ERR_SERVER_NOT_SUPPORTED = "RM_ERR_SERVER_NOT_SUPPORTED";
  
  /**
   * An array of the reason IDs defined by this class.
   */
  protected static final String[] cRMErrorNames = {RM_ERR_TIMEOUT,
                                                    RM_ERR_ACCESS_DENIED,
                                                    RM_ERR_NOT_CONNECTED,
                                                    RM_ERR_SERVER_NOT_SUPPORTED
                                                    };
 
  // The instance variables
  private String cReason = null;
  private String cDescription = null;
  private Object[] cExtendedReason = null;
  private Throwable cCause = null;


  /**
   * Constructs an RMException with a reason ID and a single extended
   * reason.  The reason is specified as a String.
   *
   * @param pReason the reason ID
   * @param pExtendedReason the extended reason, which may be the nested exception, or null.
   */
  public RMException (String pReason, Object pExtendedReason)
  {
	// The single value is wrapped in a one-element array, so a null extended reason becomes
	// {null}, not null. getDescription then yields "R(R: null)" for reason "R".
	this(pReason,new Object[] { pExtendedReason });
  }

  /**
   * Constructs an RMException, specifying the reason ID and the extended
   * reason.  The reason is specified
   * as a String.  This constructor is intended to be used only by implementations
   * of this RMClient interface and not by clients of RMClient.
   *
   * @param pReason the reason ID
   * @param pExtendedReason the extended reason or null if there is no extended reason.
   */
  public RMException (String pReason, Object[] pExtendedReason)
  {
    super(pReason);
    if (pExtendedReason != null)
    {
      // Find the nested exception, if there is one
      for (int i = 0; i < pExtendedReason.length; i++)
      {
        // Only the first Throwable becomes the cause. Any later Throwables stay only in the
        // extended reason.
        if (pExtendedReason[i] instanceof Throwable)
        {
          cCause = (Throwable) pExtendedReason[i];
          break;
        }
      }
    }
    // Set the instance variables
    cReason = pReason;
    // The caller's array is kept as given, so later changes to it show up in the description and
    // the string form.
    cExtendedReason = pExtendedReason;
  }

  /**
   * Description of what operation failed and why.
   *
   * @return a description of what operation failed and why.
   */
  public String getDescription()
  {
    if (cDescription == null)
    {
      String mReason = cReason;
      if (cExtendedReason != null)
      {
        int i = 0;
        boolean anyExtendedReason = false;
        StringBuffer sb = new StringBuffer();
        sb.append('(');
        sb.append(mReason);
        sb.append(": ");
        // The array needs at least one element. Every element but the last gets a trailing comma,
        // and the last is appended after the loop. Reason "R" with {"a","b"} gives "R(R: a,b)".
        for (; i < cExtendedReason.length - 1; i++)
        {
          if (cExtendedReason[i] != null)
          {
            sb.append(cExtendedReason[i].toString());
          }
          else
          {
            sb.append("null");
          }
          sb.append(',');
        }
        sb.append(cExtendedReason[i]);
        sb.append(')');
        // The reason is prefixed outside the parentheses as well as repeated inside them.
        sb.insert(0, mReason);
        return sb.toString();
      }
      else
      {
        return mReason;
      }
    }
    else
    {
      return cDescription;
    }
  }
  
  /**
   * Returns a string representation of this exception.
   *
   * @return a string representation of this exception.
   */
  public String toString()
  {
    String mReason = cReason;
    if (cExtendedReason != null)
    {
      int i = 0;
      boolean anyExtendedReason = false;
      StringBuffer sb = new StringBuffer();
      sb.append('(');
      for (; i < cExtendedReason.length - 1; i++)
      {
        // Leave exceptions out of the extended reason
        Object o = cExtendedReason[i];
        // Throwables in any position but the last print as "null". The last element is appended
        // as-is, even if it is a Throwable.
        if (o == null || o instanceof Throwable)
        {
          sb.append("null");
        }
        else
        {
          sb.append(cExtendedReason[i].toString());
        }
        sb.append(',');
      }
      sb.append(cExtendedReason[i]);
      sb.append(')');
      // The prefix is Throwable.toString, which is the class name plus getMessage, so the nested
      // exception text appears there.
      sb.insert(0, super.toString());
      return sb.toString();
    }
    else
    {
      return super.toString();
    }
  }
  /**
   * Returns the reason id.
   * @return the reason ID for this RMException.
   */
  public String getReasonID() { return cReason; }

 
  /**
   * Overrides the <CODE>hashCode</CODE> method.  Returns a hash
   * value for this <CODE>RMException</CODE>.
   */
  public int hashCode()
  {
	//there is no unique key. 
    int result = super.hashCode() +
           ((cReason != null) ? cReason.hashCode() : 0) <<
             16 +
           ((cDescription != null) ? cDescription.hashCode() : 0) <<
             8 +
           ((cExtendedReason != null) ? cExtendedReason.hashCode() : 0);
    return result;
  }
  

  /**
   * Returns the message associated with this RMException.
   * Overrides <code>Throwable.getMessage</code> to include the
   * nested exception in the message.
   *
   * @returns the message associated with this RMException.
   */
  public String getMessage()
  {
    // With no cause, the message is just the reason ID passed to super.
    if (cCause == null)
    {
      return super.getMessage();
    }
    // Include the nested exception
    return (new StringBuffer()).append(super.getMessage())
            .append("; nested exception is: \n\t")
            .append(cCause.toString())
            .toString();
  }

  /**
   * Returns the <code>Throwable</code> that caused this <code>RMException</code>.
   *
   * @returns the <code>Throwable</code> that caused this <code>RMException</code>,
   * or <code>null</code> if the cause is nonexistant or unknown.
   */
  public Throwable getCause()
  {
    // A self-reference is reported as no cause.
    return (cCause == this ? null : cCause);
  }
  
}
