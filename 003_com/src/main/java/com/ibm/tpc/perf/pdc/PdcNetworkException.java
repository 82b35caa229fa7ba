package com.ibm.tpc.perf.pdc;

import com.ibm.srm.dc.common.exception.PdcException;

/**
 * Container for performance data collection (PDC) network-related exception information.
 * <p>
 * PDC network-related exceptions are serializable, pass-able over a network, allow for a reason code, and support a message string.  The reason code is compatible with the ones defined in PDC exceptions.
 */
public class PdcNetworkException extends PdcException
{
   // reason codes
   public final static short reason_unknown = 0;            // unknown error
   public final static short reason_other = 1;              // catch-all
   public final static short reason_bad_target = 2;         // bad resource target
   public final static short reason_unknown_target = 3;     // unknown resource target
   public final static short reason_unreachable_target = 4; // unreachable host
   public final static short reason_unresponsive_target = 5; // unresponsive host
   public final static short reason_last = 5;

   // reason strings (uses reason code as index; keep in sync with reason_* fields)
   public final static String REASON_MAP[] = {
      "invalid",        "other",             "bad address", "unknown host", 
      "unreachable host", "unresponsive host"};

   // class names of standard exceptions (uses reason code as index; keep in sync with reason_* fields)
   private static final String reasonClasses[] = {
      null,                                // reason_unknown
      null,                                // reason_other
      "java.net.MalformedURLException",    // reason_bad_target
      "java.net.UnknownHostException",     // reason_unknown_target
      "java.net.NoRouteToHostException",   // reason_unreachable_target
      "java.net.ConnectException"          // reason_unresponsive_target
   };

   static final long serialVersionUID = 8550316823356207499L;
    
   static final String PDCEXCEPTION_REASON = "ReasonCode";
   
   // instance variables
   private short sReason;
   private String strMsg;

   /**
    * Constructs a new exception instance with the specified exception as the parent.
    *  @param parent
    *          The parent exception object.
    */        
   public PdcNetworkException(Throwable parent)
   {
      // The message is passed as null here because getMessage() is overridden to return strMsg,
      // which is filled in by the cause-chain walk below.
      super((String)null, parent);
      sReason = reason_other;
      strMsg = null;
      
      // go through cause chain, looking for common Java network exceptions
      Throwable curr = parent;
      String exceptionClassName;
      while (curr != null)
      {
         exceptionClassName = curr.getClass().getName();
         for (int i = 0; i < reasonClasses.length; i++)
         {
            if (reasonClasses[i] != null && reasonClasses[i].equals(exceptionClassName))
            {
               // Index into reasonClasses equals the reason code, so the array order must match
               // the reason_* constants; only the first matching class name is taken.
               sReason = (short)i;
               strMsg = curr.getMessage();
               break;
            }
         }
         // A specific network reason (2..5) ends the walk, so the outermost recognised exception
         // in the cause chain wins and deeper causes are not inspected.
         if (sReason > reason_other)
         {
            break;
         }
         // Until a specific match is found, the first java.net or java.io message along the chain
         // is kept as a fallback, even if a later cause sets the reason.
         if (strMsg == null && (exceptionClassName.startsWith("java.net.") ||
                                exceptionClassName.startsWith("java.io.")))
         {
            strMsg = curr.getMessage();
         }
         curr = curr.getCause();
      }
      
      // A non-network parent with no usable message is reported as reason_unknown rather than
      // reason_other; a null parent also ends here.
      if (sReason == reason_other && strMsg == null)
      {
         sReason = reason_unknown;
      }
   }

   /**
    * Constructs a new exception instance with the specified reason code.
    *  @param reason
    *          The reason code.
    */        
   public PdcNetworkException(short reason)
   {
      super();
      setReasonCode(reason);
      strMsg = null;
   }

   /**
    * Constructs a new exception instance with the specified message.
    *  @param message
    *          The detail message.
    */        
   public PdcNetworkException(String message)
   {
      super();
      setReasonCode(reason_other);
      strMsg = message;
   }

   /**
    * Constructs a new exception instance with the specified reason code and message.
    *  @param reason
    *          The reason code.
    *  @param message
    *          The detail message.
    */        
   public PdcNetworkException(short reason, String message)
   {
      super();
      setReasonCode(reason);
      strMsg = message;
   }

   /**
    * Constructs a new exception instance with the specified reason code, message, and parent.
    *  @param reason
    *          The reason code.
    *  @param message
    *          The detail message.
    *  @param parent
    *          The parent exception object.
    */        
   public PdcNetworkException(short reason, String message, Throwable parent)
   {
      super((String)null, parent);
      setReasonCode(reason);
      strMsg = message;
   }

   /**
    * Returns the exception reason code.
    * 
    *  @return The reason code.
    */    
   public short getReasonCode() 
   {
      return sReason;
   }
   
   /**
    * Returns the exception reason text.
    * 
    *  @return The reason text.
    */    
   public String getReasonText() 
   {
      return REASON_MAP[sReason];
   }

   /**
    * Returns the exception message.
    * 
    *  @return The exception message.
    */
   @Override
   public String getMessage() 
   {
      return strMsg;
   }
   
   /**
    * Sets the exception reason code.
    *  @param reason
    *          The reason code.
    */        
   public void setReasonCode(short reason) 
   {
      // Bounds keep getReasonText() safe, since REASON_MAP is indexed directly by the reason code;
      // a new code needs reason_last, REASON_MAP and reasonClasses extended together.
      if (reason < reason_unknown || reason > reason_last)
      {
         throw new IllegalArgumentException("Invalid reason code specified: " + reason + ".");
      }
      sReason = reason;
   }
   
   /**
    * Sets the exception message.
    *  @param message
    *          The exception message.
    */        
   public void setMessage(String message) 
   {
      strMsg = message;
   }
   
   /**
    * Converts this instance from the specified string.
    *  @return self
    *  @param text
    *          The string to convert from.
    *  @throws IllegalArgumentException
    *              Thrown if the information in the string does not fit within the definition of the class.
    */        
   @Override
   public PdcException populateInstance(String text) throws IllegalArgumentException
   {
      // Lines are trimmed below, so a trailing carriage return from a CRLF line separator written
      // by transformInstance is removed before parsing.
      String[] lines = text.split("\\n");  // split at new lines      
      String[] tokens = null;
      int j, k;
      int currLine = 0;
      short reason = reason_unknown;
      
      // parse header information
      String[] tmp = new String[1];
      currLine = parseHeader(lines, tmp);
      String version = tmp[0];      
      // parseHeader returns the index of the last header line, so the base-class scan starts on
      // the line after it.
      currLine++;
      
      // parse exception base class info
      for (; currLine < lines.length; currLine++)
      {
         lines[currLine] = lines[currLine].trim();
         if (lines[currLine].length() == 0) 
         {
            continue;
         }
         
         // split line into name-value pair(s)
         tokens = lines[currLine].split("[\\s=]");  // split at whitespace and equals
         // Non-empty tokens are compacted to the front in place; slots after k keep stale values,
         // so only tokens[0] and tokens[1] are relied on. For "ReasonCode = 3", tokens become
         // ["ReasonCode", "3", ...].
         for (j = 0, k = 0; j < tokens.length; j++) 
         {
            if (tokens[j].length() > 0) 
            {
               tokens[k++] = tokens[j].trim();
            }
         }
         
         // The message is not read back here, so a parsed instance keeps its previous strMsg.
         if (tokens[0].equals("Message"))
         {
            continue;  // skip message line
         }
         
         if (tokens[0].equals(PDCEXCEPTION_REASON))
         {
            if (tokens.length < 2)
            {
               throw new IllegalArgumentException("Missing " + tokens[0] + " value.");
            }
            try 
            {
               reason = Short.parseShort(tokens[1]);
            } 
            catch (NumberFormatException nfe)
            {
               throw new IllegalArgumentException("Invalid reason code value: " + tokens[1]);
            }
            continue;
         }
         
         // not a recognized base class variable
         currLine--;
         break;  // go process the subclass' contents now
      }   
      
      // populate subclass variables
      populateInstance(this, lines, currLine, version);  
      
      // overwrite base class variables
      if (reason != reason_unknown) setReasonCode(reason);

      return this;
   }

   /**
    * Converts this instance to a string.
    *  @return The instance as a string.
    */        
   @Override
   public String transformInstance() 
   {
      StringBuffer sb = new StringBuffer(512);
      // The platform line separator is used, so output differs between systems; populateInstance
      // splits on '\n' and trims, which accepts both forms.
      String nl = System.getProperty("line.separator");
      
      // write header
      writeHeader(sb);
      
      // write exception base class info
      if (getMessage() != null) 
      {
         sb.append("Message")
           .append('=')
           .append(formatMessage(getMessage()))
           .append(nl);
      }
      // The reason text in parentheses is informational only; parsing reads just the numeric code
      // in tokens[1].
      sb.append(PDCEXCEPTION_REASON)
        .append('=').append(getReasonCode())
        .append(" (").append(getReasonText())
        .append(')').append(nl);
      
      // write subclass info
      transformInstance(this, sb, "");
      
      return sb.toString();
   }

   /**
    * Returns a string representation of this object.
    *  @return String representation.
    */        
   @Override
   public String toString() 
   {
      // getMessage() may be null here, which string concatenation renders as "null".
      return getClass().getName() + ": " + getMessage() + " (reason: " + getReasonText() + ")";
   }   
}
