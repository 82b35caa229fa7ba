package com.syrerio.itsrm.repository;

import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCRuntimeException;

import java.sql.SQLException;

/**
 * Thrown when the connection to the database can't be made
 */
public class DBConnectRuntimeException extends TPCRuntimeException
{
    /** Serial version UID */
    static final long serialVersionUID = -2336578641407150429L;
    
    /**
     * Construct DBConnectRuntimeException with a internal message key
     * 
     */
    public DBConnectRuntimeException(SQLException sqlException)
    {
        // The SQLException is not passed to the superclass, so getCause only returns it if set
        // elsewhere.
        super(new TPCMessage("SRV000600E",new String[]{}));
    }

    public SQLException getSQLException()
    {
        // This throws ClassCastException if the cause is something other than an SQLException.
        return (SQLException) getCause();
    }
}
