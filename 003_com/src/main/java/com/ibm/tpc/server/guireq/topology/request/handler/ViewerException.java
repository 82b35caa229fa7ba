package com.ibm.tpc.server.guireq.topology.request.handler;

/**
 * ViewerException is thrown by the Topology Viewer GUI Request Handler plugin.<br>
 * A ViewerException consists of a \"reason\" (a String) that attempts to inform the Viewer user about the nature
 * of the problem, and an Throwable Object that usually is an Exception or Error thrown as the cause of the
 * ViewerException.<br>
 * <p>
 * The client can also access a \"reason\" Object::toString. 
 */
public class ViewerException extends Exception
{
  /**
   * The original cause of the problem.
   */
  Throwable cause = null;
 
  /**
   * The textual reason for why this throwable was created and thrown.
   */
  String reason = null;
  
  /**
   * Extended reason objects indicating why an operation failed at different locations etc.<br>
   * If null, there is no extended reason.
   */
  Object[] extendedReason = null;
  
  /**
   * Constructs a ViewerException using of specified cause.
   *
   * @param reason The problem cause (e.g. the reason for the server's failure).
   * @param throwable The primary exception that indicated a server problem.
   */
  public ViewerException(String reason, Throwable throwable)
  {
    super(reason, throwable);
    // This field shadows Throwable's own cause; both hold the same throwable.
    cause  = throwable;
    this.reason = reason;
    this.extendedReason = null;
  }

  /**
   * Constructs a ViewerException using of specified cause.
   *
   * @param cause The problem cause (e.g. the reason for the server's failure).
   */
  public ViewerException(Throwable cause)
  {
    // reason and extendedReason stay null here. The message comes from the cause's toString.
    super(cause);
  }

  /**
   * Constructs a ViewerException with a null reason and null exended reason.
   */
  public ViewerException()
  {
    // The casts pick the Object[] constructor, so both fields stay null.
    this((String)null, (Object[])null);
  }
  
  /**
   * Constructs a ViewerException using of specified reason.
   *
   * @param reason The problem reason (e.g. the reason for the server's failure).
   */
  public ViewerException(String reason)
  {
    // The String[] cast picks the Object[] constructor, so extendedReason stays null.
    this(reason, (String[])null);
  }

  /**
   * Constructs a ViewerException using of specified reason and extended reason.
   *
   * @param reason The problem reason (e.g. the reason for the server's failure).
   * @param extendedReason An extended reason for failure (e.g. the name of a Switch that failed).
   */
  public ViewerException(String reason, Object extendedReason)
  {
    // Always a one-element array, even for a null argument. toString then shows "(null)".
    this(reason, new Object[] { extendedReason });
  }

  /**
   * Constructs a ViewerException using of specified reason and extended reason.
   *
   * @param reason The problem reason (e.g. the reason for the server's failure).
   * @param extendedReason1 An extended reason for failure (e.g. the name of a Switch that failed).
   * @param extendedReason2 An extended reason for failure (e.g. the name of a Fabric where the Switch failed).
   */
  public ViewerException(String reason, Object extendedReason1, Object extendedReason2)
  {
    this(reason, new Object[] { extendedReason1, extendedReason2 });
  }

  /**
   * Constructs a ViewerException using of specified reason and extended reason.
   *
   * @param reason The problem reason (e.g. the reason for the server's failure).
   * @param extendedReason1 An extended reason for failure (e.g. the name of a Device that failed).
   * @param extendedReason2 An extended reason for failure (e.g. the name of a Host where the Device failed).
   * @param extendedReason3 An extended reason for failure (e.g. the name of a Fabric where the Device failed).
   */
  public ViewerException(String reason, Object extendedReason1, Object extendedReason2, Object extendedReason3)
  {
    this(reason, new Object[] { extendedReason1, extendedReason2, extendedReason3 });
  }

  
  /**
   * Constructs a ViewerException using of specified reason and extended reason.
   *
   * @param reason The problem reason (e.g. the reason for the server's failure).
   * @param extendedReason An extended reason for failure (e.g. the name of a Device that failed).
   */
  public ViewerException(String reason, Object[] extendedReason)
  {
    super(reason);
    int i;
    
    // try to fill cause with native throwable!
    if (extendedReason != null)
    {
      // The first Throwable among the extended reasons becomes the cause. Later ones are ignored.
      for (i = 0 ; i < extendedReason.length; i++)
      {
        if (extendedReason[i] instanceof Throwable)
        {
          cause = (Throwable) extendedReason[i];
          super.initCause(cause);
          break;
        }
      }
    }
    this.reason = reason;
    this.extendedReason = extendedReason;
  }
  
  public synchronized Throwable initCause(Throwable cause)
  { 
    if (this.cause != null)
    {
      throw new IllegalStateException("Can't overwrite cause");
    }
    if (cause == this)
    { 
      throw new IllegalArgumentException("Self-causation not permitted");
    }
    super.initCause(cause);
    this.cause = cause;
    return this;
  }
  
  public String toString()
  {
    String rsn = reason;
    if (extendedReason != null)
    {
      StringBuffer sb = new StringBuffer();
      boolean anyExtendedReason = false;
      int i;
      
      sb.append('(');
      // Every element but the last becomes its toString, or "null" for null or a Throwable. {"a",
      // e, "b"} gives "(a,null,b)".
      for (i = 0; i < extendedReason.length - 1; i++)
      {
        if (extendedReason[i] != null && !(extendedReason[i] instanceof Throwable)) // do not include cause!
        {
          sb.append(extendedReason[i].toString());
        }
        else
        {
          sb.append("null");
        }
        sb.append(',');
      }
      // The last element is appended as is, even when it is a Throwable.
      sb.append(extendedReason[i]);
      sb.append(')');
      // Throwable's class name and message go in front of the parenthesis, with no separator.
      sb.insert(0, super.toString());
      return sb.toString();
    }
    return super.toString();
  }
}
