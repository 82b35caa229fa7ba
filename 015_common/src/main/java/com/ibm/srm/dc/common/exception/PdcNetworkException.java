package com.ibm.srm.dc.common.exception;

/**
 * <p>This class represents various network-related error conditions.
 * It has a reason code as to the cause of the error, as well as a
 * string message, and may wrap a parent Throwable.</p>
 */
public class PdcNetworkException extends PdcException {
        // Possible Reason Code values
        // (the getReasonText() method provides user-friendly
        // descriptions of these)
    public final static short reason_unknown = 0;
    public final static short reason_other = 1;
    public final static short reason_bad_target = 2;
    public final static short reason_unknown_target = 3;
    public final static short reason_unreachable_target = 4;
    public final static short reason_unresponsive_target = 5;
    
    /**
     * setReasonCode uses this as its upper bound, and getReasonText indexes REASON_MAP by the
     * code. This value, REASON_MAP and reasonClasses must stay in step with the reason_ constants.
     */
    public final static short reason_last = 5;
    public final static String REASON_MAP[] = {"invalid",
        "other", "bad address", "unknown host",
        "unreachable host", "unresponsive host"};

    private short sReason;
    private String strMsg;

    /**
     * The array is indexed by reason code: an exception of the class at index i maps to reason i.
     * Codes 0 and 1 have no class.
     */
    private final static String[] reasonClasses =
        { null, null, "java.net.MalformedURLException",
          "java.net.UnknownHostException", "java.net.NoRouteToHostException",
          "java.net.ConnectException" };
    
    static final long serialVersionUID = 8550316823356207499L;
    static final String PDCEXCEPTION_REASON = "ReasonCode";
    
    /**
     * Creates a new PdcNetworkException with an appropriate PdcNetworkException::reason_XXX code,
     * depending on the type of underlying Exception/Throwable specified.
     * @param parent The Throwable/Exception that generated this exception and this reason.
     */
    public PdcNetworkException(Throwable parent) {
        // The message lives in strMsg rather than in Throwable's detail message, because
        // getMessage is overridden to return strMsg.
        super ((String)null, parent);
        
        sReason = reason_other;
        strMsg = null;
        
        Throwable curr = parent;
        String exceptionClassName;
        // Walks the cause chain and stops at the first class listed in reasonClasses, taking that
        // exception's message. Until a match is found, the first non-null message from a java.net
        // or java.io exception is kept. An IOException("x") wrapping a ConnectException("refused")
        // gives reason 5 with message "refused".
        while (curr != null)
        {
            exceptionClassName = curr.getClass().getName();
            
            for (int i = 0; i < reasonClasses.length; i++)
            {
                if (reasonClasses[i] != null && reasonClasses[i].equals(exceptionClassName))
                {
                    sReason = (short)i;
                    strMsg = curr.getMessage();
                    break;
                }
            }
            
            if (sReason > reason_other)
                break;

            if (strMsg == null &&
                    (exceptionClassName.startsWith("java.net.") || exceptionClassName.startsWith("java.io.")))
            {
                strMsg = curr.getMessage();
            }
            
            curr = curr.getCause();
        }
        
        // If no class matched and no message was found, the reason becomes reason_unknown. A null
        // parent also ends here.
        if (sReason == reason_other && strMsg == null)
            sReason = reason_unknown;
    }

    /**
     * Creates a new PdcNetworkException with the specified reason code.
     * @param reason Reason code from the list of reason_XXX constants.
     */
    public PdcNetworkException(short reason)
    {
        // Codes outside 0..reason_last throw IllegalArgumentException.
        setReasonCode(reason);
        strMsg = null;
    }
    
    /**
     * Creates a new PdcNetworkException with the specified message, using the
     * generic reason_other reason code.
     * @param message Message for this exception.
     */
    public PdcNetworkException(String message)
    {
        setReasonCode(reason_other);
        strMsg = message;
    }
    
    /**
     * Creates a new PdcNetworkException with the specified message and reason code.
     * @param reason Reason code from the list of reason_XXX constants.
     * @param message Message for this exception.
     */
    public PdcNetworkException(short reason, String message)
    {
        setReasonCode(reason);
        strMsg = message;
    }
    
    /**
     * Creates a new PdcNetworkException with the specified message, parent, and reason code.
     * @param reason Reason code from the list of reason_XXX constants.
     * @param message Message for this exception.
     * @param parent Parent Throwable/Exception.
     */
    public PdcNetworkException(short reason, String message, Throwable parent)
    {
        super((String)null, parent);
        
        setReasonCode(reason);
        strMsg = message;
    }

    
    /**
     * Returns this exception's reason code.    
     * @return The reason code.
     */
    public short getReasonCode()
    {
        return sReason;
    }

    /**
     * Returns a textual representation of this object's reason code.
     * @return The reason text.
     */
    public String getReasonText()
    {
        // Direct indexing is valid because sReason is only ever set to 0..reason_last.
        return REASON_MAP[sReason];
    }
    
    /**
     * Returns this exception's message.
     * @return Message text
     */
    public String getMessage ()
    {
        return strMsg;
    }
    
    /**
     * Sets the reason code value for this exception.
     * @param reason Desired reason code value.
     */
    public void setReasonCode (short reason)
    {
        if (reason >= reason_unknown && reason <= reason_last)
            sReason = reason;
        else
            throw new IllegalArgumentException ("Invalid reason code specified: " + reason + ".");
    }
    
    /**
     * Sets the message string for this exception.
     * @param message Desired message string.
     */
    public void setMessage (String message)
    {
        strMsg = message;
    }
    
    /**
     * Populates this exception, including its reason code, from the serialized string.
     * @param text Serialized object string.
     * @throws IllegalArgumentException if a parsing problem occurs.
     * @return This object.
     */
    public PdcException populateInstance (String text)
            throws IllegalArgumentException
    {
        // The ReasonCode line must come before StackTrace. "ReasonCode=5 (unresponsive host)"
        // splits into ReasonCode, 5, "(unresponsive" and "host)", and only the 5 is read.
        String[] lines = text.split("\\n");
        String tokens[] = null;
        short reason = reason_unknown;

        String[] tmp = new String[1];
        int currLine = parseHeader(lines, tmp);
        String version = tmp[0];
        
        for (currLine++; currLine < lines.length; currLine++)
        {
            lines[currLine] = lines[currLine].trim();
            if (lines[currLine].length() == 0) continue;

            tokens = lines[currLine].split("[\\s=]");
            
            for (int j = 0, k = 0; j < tokens.length; j++)
            {
                if (tokens[j].length() > 0)
                    tokens[k++] = tokens[j].trim();
            }

            if (tokens[0].equals(PDCEXCEPTION_MESSAGE))
            {
                    //the message is not parsed here
            }
            else if (tokens[0].equals(PDCEXCEPTION_REASON))
            {
                if (tokens.length < 2) throw new IllegalArgumentException("Missing "+tokens[0]+" value.");
                
                try
                {
                    reason = Short.parseShort(tokens[1]);
                }
                catch (NumberFormatException nfe)
                {
                    throw new IllegalArgumentException("Invalid reason code value: "+tokens[1]);
                }
            }
            else
            {
                    //some other property/object was found -- fall back and let the base class handle it
                currLine--;
                // Stepping back lets the base parser, which increments first, start at this line.
                break;
            }
        }
        
            //call the base class to handle remaining string content (eg, StackTrace, Cause, etc.)
        populateInstance(this, lines, currLine, version);        
        
            //set the reason only after the base class is done
        if (reason != reason_unknown)
            setReasonCode(reason);
        
        return this;
    }
    
    /**
     * Serializes this exception, including its reason code.
     */
    public String transformInstance()
    {
        StringBuffer sb = new StringBuffer(512);
        String nl = System.getProperty("line.separator");
        
        writeHeader(sb);

        if (this.getMessage() != null)
            sb.append(PDCEXCEPTION_MESSAGE+"=").append(formatMessage(this.getMessage())).append(nl);
        
        // The text in parentheses is for human readers only; the parser reads just the number.
        sb.append(PDCEXCEPTION_REASON+"=").append(getReasonCode())
            .append(" (").append(getReasonText()).append(')').append(nl);
        
            //call base class to serialize this and any nested cause
        transformInstance(this, sb, "");
        
        return sb.toString();
    }


    public String toString()
    {
        return getClass().getName() + ": " + getMessage() + " (reason: " + getReasonText() + ")";
    }
}
