package com.ibm.tpc.util.pool.monitor.handler;

import com.ibm.tpc.infrastructure.database.DBConnection;

import java.sql.SQLException;

/**
 * Contract for a response to a change in database connection state. HandlerManager holds each one
 * by getHandlerName().
 */
public interface IHandler {

    /**
     * If table used by this handler is successfully read then return true else false
     * 
     * @param connection
     */
    boolean initialize(DBConnection connection) throws SQLException;

    /**
     * If table used by this handler is successfully read then return true else false
     * 
     * @param connection
     */
    boolean update(DBConnection connection) throws SQLException;

    /**
     * The notification that the down period is over and database is usable
     * 
     * @param elapsedTimeDown
     */
    public void handleDBConnectionSucceededEvent(long elapsedTimeDown);

    /**
     * The notification that the database is down
     * 
     * @param sqlState
     * @param errorCode
     * @param errorMsg
     */
    public void handleDBConnectionFailedEvent(String sqlState, int errorCode, String errorMsg);

    /**
     * Used as the registry key and to match exception-list entries, so it must be unique and
     * stable.
     */
    public String getHandlerName();
}
