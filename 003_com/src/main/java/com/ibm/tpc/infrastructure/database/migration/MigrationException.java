package com.ibm.tpc.infrastructure.database.migration;

import java.sql.SQLException;

/**
 * MigrationException - a class extending java.lang.Exception so that traceback
 * and internal exception data can be transported in migration processing.
 */
public class MigrationException extends Exception implements ErrorConstants
{

    private static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example\n"
            + "(C)Copyright Example Corporation 2004."
            + "\nAll Rights Reserved.\n"
            + "US Government Users Restricted Rights - Use, duplication \n"
            + "or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

    /**
     * Constructor for MigrationException.
     * 
     * @param cause
     *            - the Throwable exception to wrap
     */
    public MigrationException(Throwable cause, short errorCode)
    {
        super(cause);
        this.code = errorCode;
        // Only a SQLException cause yields a vendor error code; any other cause, including null,
        // leaves sqlErrorCode at 0.
        if (cause instanceof java.sql.SQLException)
        {
            SQLException sqlEx = (SQLException) cause;
            this.sqlErrorCode = sqlEx.getErrorCode();
        }
    }

    /**
     * Constructor for MigrationException.
     * 
     * @param message
     *            - the message to use.
     */
    public MigrationException(String message, short errorCode)
    {
        super(message);
        this.code = errorCode;
    }

    /**
     * Gets the code.
     * 
     * @return Returns a short
     */
    public short getCode()
    {
        return code;
    }

    /**
     * @return the error code of the wrapped SQLException, or 0 if there is none
     */
    public int getErrorCode()
    {
        // Distinct from getCode: this is the database driver's code, while getCode is the
        // migration's own error code.
        return this.sqlErrorCode;
    }

    /**
     * Both constructors always overwrite this, so -1 is never seen through getCode.
     */
    private short code = -1;
    private int sqlErrorCode;


}
