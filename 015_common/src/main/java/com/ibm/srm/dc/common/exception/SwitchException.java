/*
 * Switch-related PdcException that can carry an ErrorType category describing what failed, such as
 * connection, authentication, firmware or command failures.
 */
package com.ibm.srm.dc.common.exception;

public class SwitchException extends PdcException
{
    /**
     * Serial ID
     */
    private static final long serialVersionUID = 1L;

    public enum ErrorType
    {
        TYPE_CONNECTION_FAILED,
        TYPE_AUTHENTICATION_FAILED,
        TYPE_AUTHORIZATION_FAILED,
        TYPE_UNKNOWN_HOST,
        TYPE_FIRMWARE_NOTSUPPORTED,
        TYPE_FIRMWARE_PARSINGFAILED,
        TYPE_COMMAND_FAILED
    }

    public static final String VF_PERMISSION_DENIED = "VF permission denied";

    /**
     * Null unless the message-and-type constructor was used.
     */
    private ErrorType type;

    public SwitchException()
    {
    }

    public SwitchException(String message)
    {
        super(message);
    }

    public SwitchException(String message, ErrorType type)
    {
        super(message);
        this.type = type;
    }

    public ErrorType getType()
    {
        return type;
    }

}
