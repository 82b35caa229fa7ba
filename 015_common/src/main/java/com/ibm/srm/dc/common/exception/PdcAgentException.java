package com.ibm.srm.dc.common.exception;

/**
 * <p>This class represents an error reported by, or met while talking to, the
 * agent of a device (a CLI command, an SNMP request, a management API call).
 * It holds the name of the agent command that failed and a message, and may
 * wrap a parent Throwable.</p>
 */
public class PdcAgentException extends PdcException {
    static final long serialVersionUID = 2046125517357712392L;
    /**
     * Key of the "Command=..." line in the serialized form.
     */
    static final String PDCEXCEPTION_COMMAND = "Command";

    private String strCommand;

    /**
     * Creates a new PdcAgentException for the given agent command.
     * @param command Agent command that failed.
     * @param message Message for this exception.
     */
    public PdcAgentException(String command, String message) {
        super(message);
        strCommand = command;
    }

    /**
     * Creates a new PdcAgentException for the given agent command, with its parent.
     * @param command Agent command that failed.
     * @param message Message for this exception.
     * @param parent Parent Throwable/Exception.
     */
    public PdcAgentException(String command, String message, Throwable parent) {
        super(message, parent);
        strCommand = command;
    }

    /**
     * Returns the agent command that failed.
     * @return The command.
     */
    public String getCommand() {
        return strCommand;
    }

    /**
     * Sets the agent command that failed.
     * @param command Command name.
     */
    public void setCommand(String command) {
        strCommand = command;
    }

    /**
     * Populates this exception, including its command, from the serialized string.
     * @param text Serialized object string.
     * @throws IllegalArgumentException if a parsing problem occurs.
     * @return This object.
     */
    public PdcException populateInstance (String text)
            throws IllegalArgumentException
    {
        // Split on \n only; the \r of a CRLF separator is removed by the trim below.
        String[] lines = text.split("\\n");
        String command = null;

        String[] tmp = new String[1];
        // The loop below starts on the line after the one parseHeader returns.
        int currLine = parseHeader(lines, tmp);
        String version = tmp[0];

        for (currLine++; currLine < lines.length; currLine++)
        {
            String line = lines[currLine].trim();
            if (line.length() == 0) continue;

            if (line.startsWith(PDCEXCEPTION_MESSAGE + "="))
            {
                    //the message is not parsed here
            }
            else if (line.startsWith(PDCEXCEPTION_COMMAND + "="))
            {
                // Everything after the first "=" is kept, including any further "=" or spaces.
                command = line.substring(PDCEXCEPTION_COMMAND.length() + 1);
            }
            else
            {
                    //some other property/object was found -- let the base class handle it
                currLine--;
                // Together with the step back, this hands the unknown line itself to the base
                // class as its first line.
                break;
            }
        }

        // The command is applied after the base class has parsed the rest, and only when a Command
        // line was found. Without one, the current command stays.
        populateInstance(this, lines, currLine, version);

        if (command != null)
            setCommand(command);

        return this;
    }

    /**
     * Serializes this exception, including its command.
     */
    public String transformInstance()
    {
        StringBuffer sb = new StringBuffer(512);
        String nl = System.getProperty("line.separator");

        // Order matters: header, Message, Command, then the base fields. populateInstance reads
        // this class's keys only until the first other key, so they must come before the base's.
        writeHeader(sb);

        if (this.getMessage() != null)
            sb.append(PDCEXCEPTION_MESSAGE+"=").append(formatMessage(this.getMessage())).append(nl);
        if (this.getCommand() != null)
            sb.append(PDCEXCEPTION_COMMAND+"=").append(formatMessage(this.getCommand())).append(nl);

        transformInstance(this, sb, "");

        return sb.toString();
    }

    public String toString()
    {
        // For example, "...PdcAgentException: failed (command: null)" when no command is set.
        return getClass().getName() + ": " + getMessage() + " (command: " + strCommand + ")";
    }
}
