package com.ibm.srm.dc.common.exception;

/**
 * <p>
 * This exception is used to indicate that performance data could not be
 * collected within a given window of time. If the timeout value
 * is known, it may be specified and retrieved via the appropriate methods.
 * </p>
 */
public class PdcTimeoutException extends PdcException {
    /**
     * The value is in milliseconds. The message-only constructor and the parser use -1 to mean
     * "not specified".
     */
    private int iTimeoutMillis;

    static final long serialVersionUID = -9020937707494258661L;
    static final String PDCEXCEPTION_TIMEOUT = "Timeout";

    /**
     * Constructs a new exception with the specified timeout value.
     *
     * @param timeout Timeout value that was specified in the requester's performance request.
     *          This value must be in milliseconds (1000 = 1s).
     */
    public PdcTimeoutException(int timeout) {
        iTimeoutMillis = timeout;
    }

    /**
     * Constructs a new exception with the specified descriptive message.
     *
     * @param message Detail message.
     */
    public PdcTimeoutException(String message) {
        super(message);
        iTimeoutMillis = -1;
    }

    /**
     * Constructs a new exception with the specified timeout value and detail message.
     *
     * @param timeout Timeout value that was specified, see above.
     * @param message Detail message.
     */
    public PdcTimeoutException(int timeout, String message) {
        super(message);

        iTimeoutMillis = timeout;
    }

    /**
     * Constructs a new exception with the specified timeout value, detail message and
     * cause.
     *
     * @param timeout Timeout value that was specified, see above.
     * @param message Detail message.
     * @param parent Parent throwable.
     */
    public PdcTimeoutException(int timeout, String message, Throwable parent) {
        super(message, parent);

        iTimeoutMillis = timeout;
    }

    /**
     * Returns the value of the timeout value that was specified for the
     * performance request, that expired and resulted in this exception
     * being thrown.
     *
     * @return Timeout value in milliseconds.
     */
    public int getTimeout() {
        return iTimeoutMillis;
    }

    /**
     * Sets the timeout value.
     *
     * @param timeout Timeout value that was specified in the requester's performance request.
     *          This value must be in milliseconds (1000 = 1s).
     */
    public void setTimeout(int timeout) {
        iTimeoutMillis = timeout;
    }

    /**
     * The Timeout line must come before StackTrace and Cause. The first line with any other first
     * token hands parsing back to the base class at that line.
     */
    public PdcException populateInstance(String text) throws IllegalArgumentException
    {
        String[] lines = text.split("\\n");
        String tokens[] = null;
        int timeout = -1;

        String[] tmp = new String[1];
        int currLine = parseHeader(lines, tmp);
        String version = tmp[0];

        for (currLine++; currLine < lines.length; currLine++) {
            lines[currLine] = lines[currLine].trim();
            if (lines[currLine].length() == 0) continue;

            tokens = lines[currLine].split("[\\s=]");

            for (int j = 0, k = 0; j < tokens.length; j++) {
                if (tokens[j].length() > 0)
                    tokens[k++] = tokens[j].trim();
            }

            if (tokens[0].equals(PDCEXCEPTION_MESSAGE)) {
                // the message is not parsed here
            } else if (tokens[0].equals(PDCEXCEPTION_TIMEOUT)) {
                if (tokens.length < 2) throw new IllegalArgumentException("Missing " + tokens[0] + " value.");

                try {
                    // "Timeout=30000" gives 30000. Values outside the int range are rejected as
                    // invalid.
                    timeout = Integer.parseInt(tokens[1]);
                } catch (NumberFormatException nfe) {
                    throw new IllegalArgumentException("Invalid timeout value: " + tokens[1]);
                }
            } else {
                // some other property/object was found -- fall back and let the base class handle it
                currLine--;
                break;
            }
        }

        // call the base class to handle remaining string content (eg, StackTrace, Cause, etc.)
        populateInstance(this, lines, currLine, version);

        // set the timeout only after the base class is done
        if (timeout != -1) this.setTimeout(timeout);

        return this;
    }

    public String transformInstance()
    {
        StringBuffer sb = new StringBuffer(512);
        String nl = System.getProperty("line.separator");

        writeHeader(sb);

        if (this.getMessage() != null)
            sb.append(PDCEXCEPTION_MESSAGE + "=").
                append(formatMessage(this.getMessage())).append(nl);

        // Only positive values are written. For 0 or -1 no Timeout line appears, and after parsing
        // the instance keeps its own value.
        if (this.getTimeout() > 0)
            sb.append(PDCEXCEPTION_TIMEOUT + "=").append(this.getTimeout()).append(nl);

        transformInstance(this, sb, "");

        return sb.toString();
    }


    public String toString()
    {
        // The output includes -1 when no timeout was specified.
        return getClass().getName() + ": " + getMessage() + " (timeout: " + getTimeout() + ")";
    }

}
