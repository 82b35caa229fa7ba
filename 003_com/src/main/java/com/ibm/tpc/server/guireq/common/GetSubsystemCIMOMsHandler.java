/*
 * Looks up the registered CIMOMs linked to one storage subsystem and returns them as a CIMOM array
 * in the response. processRequest reads the subsystem id from requestData, runs a four-table join
 * through a prepared statement, and turns each row first into a data object through
 * SSRegisteredCimom and then into a CIMOM through the superclass. Result set, statement and
 * connection are released by safeClose in a finally block. An SQL failure is written into the
 * response as an error instead of being thrown.
 */
package com.ibm.tpc.server.guireq.common;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.CIMOM;
import com.ibm.tpc.common.api.ICIMOMMgmtService;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.RegisteredCimom;
import com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.server.Server;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Request Handler for getting CIMOM registration objects for subsystems.
 */
public class GetSubsystemCIMOMsHandler extends CIMOMMgmtRequestHandler {

    /**
     * Joins subsystem B to its CIM key row C, C to the namespace mapping D by namespace id, and D
     * to registered CIMOM A by CIMOM id, filtered on B's subsystem id as the only parameter; with
     * no DISTINCT, one row comes back for each matching namespace.
     */
    static final String SQL_GET_CIMOMS_FOR_SS = new StringBuilder()
        .append( "SELECT " )
        .append( "A.REG_CIMOM_ID,A.SERVICE_URL,A.HI_NAME,A.DESCRIPTION" )
        .append( ",A.SOFTWARE_LEVEL,A.PROTOCOL_VERSION,A.AUTHENTICATION_MECHANISM" )
        .append( ",A.USER_ID,A.PASSWORD,A.TRUST_STORE_LOCATION" )
        .append( ",A.TRUST_STORE_PASSPHRASE,A.INTEROP_SCHEMA_NAMESPACE" )
        .append( ",A.PROTOCOL,A.DISPLAY_NAME,A.STATUS,A.STATUS_TIMESTAMP" )
        .append( " FROM " ).append( "T_RES_REGISTERED_CIMOM" ).append( " A" )
        .append( "," ).append( "T_RES_STORAGE_SUBSYSTEM" ).append( " B" )
        .append( "," ).append( "T_RES_CIMKEY_SUBSYSTEM" ).append( " C" )
        .append( "," ).append( "T_RES_CIMOM2NAMESPACE" ).append( " D" )
        .append( " WHERE " ).append( "B.SUBSYSTEM_ID=C.SUBSYSTEM_ID" )
        .append( " AND " ).append( "C.CIM_NAMESPACE_ID=D.CIM_NAMESPACE_ID" )
        .append( " AND " ).append( "A.REG_CIMOM_ID=D.CIMOM_ID" )
        .append( " AND " ).append( "B.SUBSYSTEM_ID=?" )
        .toString();

    /** Makes setFields callable from this handler. */
    static final class SSRegisteredCimom extends RegisteredCimom {
        public SSRegisteredCimom() {}
        /**
         * Widens access to the inherited setFields so processRequest can fill the object straight
         * from the result set.
         */
        public void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {
            super.setFields(con, DBrs);
        }
    }

    @Override
    protected void processRequest(DeviceRequest request, Response response)
    throws TPCRemoteException
    {
        final String method = "processRequest";
        logEnter(method, request);

        // requestData must hold an Integer, which is unboxed here; a null value throws a
        // NullPointerException.
        int subsystemId = (Integer)request.requestData;
        logMessage(method, "Getting CIMOMs for subsystem ", subsystemId);

        DBConnection mConn = null;
        DBPreparedStatement stmt = null;
        DBResultSet rs = null;
        // Starts as an empty list so the variable is never null, and is replaced once the query
        // has run.
        List<CIMOM> cimoms = Collections.emptyList();

        try {
            mConn = ServiceUtils.getConnection();
            if (mConn == null) {
                logMessage(method, "ServiceUtils.getConnection returned null");
                throw new TPCServerException(new TPCMessage("HWN021800E", new String[] {}));
            }
            stmt = mConn.prepareStatement(SQL_GET_CIMOMS_FOR_SS);
            // Binds the subsystem id to the single placeholder in the WHERE clause.
            stmt.setInt(1, subsystemId);
            rs = stmt.executeQuery();
            cimoms = new ArrayList<CIMOM>();
            while(rs.next()) {
                SSRegisteredCimom cimomDO = new SSRegisteredCimom();
                cimomDO.setFields(mConn, rs);
                CIMOM cimom = super.createCIMOMObject(cimomDO, mConn);
                cimoms.add(cimom);
            }

            // When no rows match, the result is an empty array rather than null.
            response.responseData = cimoms.toArray(new CIMOM[0]);
        } catch (SQLException e) {
            super.logException(method, e);
            // On an SQL failure, responseData is left as it was, and the exception is recorded in
            // the response instead.
            Server.setResponseError(response, e);
        } finally {
            // Runs on every path, including the null-connection exception, so whatever was opened
            // before a failure is still closed.
            safeClose(mConn, stmt, rs);
            logExit(method, response.responseData);
        }
    }

    @Override
    protected void processCIMOMRequest(DeviceRequest request, Response response, ICIMOMMgmtService cimomProxy)
    throws TPCRemoteException
    {
    }

    /**
     * Closes the result set, then the statement, then the connection; each is skipped when null,
     * and any exception from close is swallowed so that cleanup cannot replace the outcome of the
     * request.
     */
    static void safeClose(DBConnection conn, DBPreparedStatement stmt, DBResultSet rs) {
        if( null != rs )
            try { rs.close(); } catch(Exception ignore){}
        if( null != stmt )
            try { stmt.close(); } catch(Exception ignore){}
        if( null != conn )
            try { conn.close(); } catch(Exception ignore){}
    }
}
