/*
 * Changes the state of rows in T_ALERT_LOG for a ModifyAlertRequest. It resolves, unresolves or
 * removes either the listed alert IDs or, when no IDs are given, every alert that matches an
 * optional entity or type filter. handle picks a SQL template from the action and from whether IDs
 * are present. It completes the template with an ID list from getAlertLogIDs or a filter from
 * appendBasedOnContext, then hands it to runThisStatement, which runs it on a pooled connection
 * and writes the update count into the Response. Removal runs two statements in order: an update
 * that marks some alerts as logically deleted, then a physical delete that skips rows already in
 * that state.
 */
package com.syrerio.itsrm.server;

import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.syrerio.itsrm.backend.RequestChecker;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.server.req.ModifyAlertRequest;

import java.sql.SQLException;

public class ModifyAlertHndlr implements RequestHandler, ThrowAway {
    /**
     * Each state is a quoted SQL literal, so STATE_RESOLVED is the text '1' with its single quotes
     * and is spliced straight into the statements below.
     */
    private static final String STATE_RESOLVED = '\'' + Integer.toString(1) +  '\''; //$NON-NLS-1$
    private static final String STATE_UNRESOLVED = '\'' + Integer.toString(0) +  '\''; //$NON-NLS-1$
    private static final String STATE_LOGICALLY_DELETED = '\'' + Integer.toString(3) +  '\''; //$NON-NLS-1$
    private static final String STATE_CLEARED = '\'' + Integer.toString(2) +  '\'';

    /**
     * Operand of the TPC_SERVER filter: appendBasedOnContext puts it after TPC_SERVER_ALERTS and
     * closes that subquery with one more parenthesis.
     */
    public static final String TPC_SERVER_FILTER_CONDITIONS = "('ALERT_CON_188','ALERT_CON_190','ALERT_CON_191','ALERT_CON_198','ALERT_CON_199') ";
    /**
     * ID-list templates end in an open "in (" that getAlertLogIDs completes with the
     * comma-separated IDs and the closing parenthesis.
     */
    private static final String REMOVE =
        "delete from T_ALERT_LOG "
        + " where STATE <> " + STATE_LOGICALLY_DELETED + " and ALERT_LOG_ID in (";
    private static final String REMOVE_ALL =
        "delete from T_ALERT_LOG "
        + " where STATE <> " + STATE_LOGICALLY_DELETED;
    private static final String REMOVE_ACK =
        "delete from T_ALERT_LOG "
        + " where STATE = " + STATE_RESOLVED;  
    /**
     * Runs before REMOVE: resolved or unresolved rows in the listed alert conditions are set to
     * the logically deleted state, so the following REMOVE, which skips that state, leaves those
     * rows in the table.
     */
    private static final String REMOVE_LOGICALLY =
        "update T_ALERT_LOG set STATE = " + STATE_LOGICALLY_DELETED
        + " where (STATE = " + STATE_RESOLVED + " or STATE = " + STATE_UNRESOLVED + ")" 
                + " and alert_condition in (" + "19,20,21,22,34,35,36" +  ")"
        + " and ALERT_LOG_ID in (";
    private static final String REMOVE_ALL_LOGICALLY =
        "update T_ALERT_LOG set STATE = " + STATE_LOGICALLY_DELETED
        + " where (STATE = " + STATE_RESOLVED + " or STATE = " + STATE_UNRESOLVED + ")" 
                + " and alert_condition in (" + "19,20,21,22,34,35,36" +  ")";
    
    /**
     * Paired with REMOVE_ACK the same way: resolved rows in the listed conditions move to the
     * logically deleted state first, so the later delete of resolved rows no longer matches them.
     */
    private static final String REMOVE_ACK_LOGICALLY =
        "update T_ALERT_LOG set STATE = " + STATE_LOGICALLY_DELETED
        + " where STATE = " + STATE_RESOLVED + " and alert_condition in (" + "19,20,21,22,34,35,36" +  ")";
          
    private static final String RESOLVE =
        "update T_ALERT_LOG set STATE = " + STATE_RESOLVED + ", ACK_USER = ?"
        + " where STATE <> " + STATE_LOGICALLY_DELETED + " and ALERT_LOG_ID in (";
    /**
     * Rows that are already resolved are excluded, so the update count reports only rows whose
     * state actually changed.
     */
    private static final String RESOLVE_ALL =
        "update T_ALERT_LOG set STATE = " + STATE_RESOLVED + ", ACK_USER = ?"
        + " where STATE <> " + STATE_LOGICALLY_DELETED + " and STATE <> " + STATE_RESOLVED;
    /**
     * Same as RESOLVE_ALL but limited to rows whose SEV column is 'I'.
     */
    private static final String RESOLVE_INFO =
        "update T_ALERT_LOG set STATE = " + STATE_RESOLVED + ", ACK_USER = ?"
        + " where STATE <> " + STATE_LOGICALLY_DELETED + " and STATE <> " + STATE_RESOLVED + " and SEV = 'I'";

    private static final String UNRESOLVE =
        "update T_ALERT_LOG set STATE =" + STATE_UNRESOLVED + ", ACK_USER = ?"
        + " where ALERT_LOG_ID in (";
    private static final String UNRESOLVE_ALL =
        "update T_ALERT_LOG set STATE =" + STATE_UNRESOLVED + ", ACK_USER = ?";    
    
    /**
     * Opens a subquery that ends with "in " and is left unclosed; it only forms valid SQL when
     * followed by TPC_SERVER_FILTER_CONDITIONS and a closing parenthesis, as appendBasedOnContext
     * builds it.
     */
    private static final String TPC_SERVER_ALERTS =
        " AND ALERT_CONDITION IN ( select  VALUE_INT from  globalization_lookup_master where generic_columnname = 'ALERT_CON' and upper(columnname) in ";

    /**
     * Returns the response of the last statement run, whose data is the number of affected rows.
     * If the request is not a ModifyAlertRequest, the response passed to RequestChecker is
     * returned. If the request data is null, or IDs come with an action other than REMOVE, RESOLVE
     * or UNRESOLVE, no branch assigns rps and null is returned.
     */
    public Response handle(Request request, Transceiver comm) {
        String methodName = "handle"; //$NON-NLS-1$
        if (TraceLogger.enableTrace)
            TraceLogger.entry(ModifyAlertHndlr.class.getName(), methodName, "request, transceiver"); //$NON-NLS-1$
        
        // runThisStatement overwrites this -1 only after executeUpdate succeeds.
        Response response = com.syrerio.itsrm.request.Response.getResponse((short) 12, null);
        response.responseData = new Integer(-1);
        
        Response rps = null;
        StringBuilder sql = new StringBuilder();
        
        if (!RequestChecker.isDesiredType(ModifyAlertRequest.class, request, response)) {
            rps = response;
        }
        else { // we have a request that is of the desired type 
            ModifyAlertRequest requestData = (ModifyAlertRequest)request.requestData;
            // The ID branch requires a non-empty list, because getAlertLogIDs strips a trailing
            // comma that only exists when at least one ID was appended.
            if (requestData != null && requestData.getAlertIds() != null 
                    && !requestData.getAlertIds().isEmpty()) { //single alert or group of alerts acted upon
                int alertIdCount = requestData.getAlertIds().size();
                String user = requestData.getAckUser();
                
                if (requestData.getAction().equals(ModifyAlertRequest.ModifyAlertAction.REMOVE)) {
                    sql.append(REMOVE_LOGICALLY);
                    getAlertLogIDs(requestData, sql);
                    // The logical step gets its own Response, so an error there is recorded in
                    // tempResponse and not in the response returned to the caller.
                    Response tempResponse = Response.getResponse((short) 12, null);
                    Response tempResult = runThisStatement(tempResponse, sql, alertIdCount, user);
                    
                    StringBuilder sql2 = new StringBuilder();
                    // A fresh builder is needed because sql already holds the first statement.
                    sql2.append(REMOVE);
                    getAlertLogIDs(requestData, sql2);
                    rps = runThisStatement(response, sql2, alertIdCount, user);
                    
                    // The returned count is the sum of both steps. If the logical step fails, its
                    // data stays null and only the second count is returned.
                    if (tempResult.responseData != null)
                        rps.responseData = (((Integer)tempResult.responseData).intValue()) + (((Integer)rps.responseData).intValue());
                }
                else if (requestData.getAction().equals(ModifyAlertRequest.ModifyAlertAction.RESOLVE)) {
                    sql.append(RESOLVE);
                    getAlertLogIDs(requestData, sql);
                    rps = runThisStatement(response, sql, alertIdCount, user);
                }
                else if (requestData.getAction().equals(ModifyAlertRequest.ModifyAlertAction.UNRESOLVE)) {
                    sql.append(UNRESOLVE);
                    getAlertLogIDs(requestData, sql);
                    rps = runThisStatement(response, sql, alertIdCount, user);
                }      
            }
            else if (requestData != null) { //all alerts or filtered alerts acted upon
                int alertIdCount = 1;
                String user = requestData.getAckUser();
                // Empty when neither filter form applies, so each statement then covers every
                // alert its base condition matches.
                String additionalWhereClause = appendBasedOnContext(requestData.getAffectedTopLevelEntityId(), requestData.getAffectedTopLevelType());
                
                // REMOVE and REMOVE_ACK run the logical update before the delete, as in the ID
                // branch; any action not listed here leaves rps null.
                switch (requestData.getAction()) {
                case REMOVE:
                    sql.append(REMOVE_ALL_LOGICALLY);
                    sql.append(additionalWhereClause);
                    Response tempResponse = Response.getResponse((short) 12, null);
                    Response tempResult = runThisStatement(tempResponse, sql, alertIdCount, user);
                    
                    StringBuilder sql2 = new StringBuilder();
                    sql2.append(REMOVE_ALL);
                    sql2.append(additionalWhereClause);
                    rps = runThisStatement(response, sql2, alertIdCount, user);
                    
                    // Same summing rule as the ID branch: rows marked plus rows deleted.
                    if (tempResult.responseData != null)
                        rps.responseData = (((Integer)tempResult.responseData).intValue()) + (((Integer)rps.responseData).intValue());
                    break;
                case REMOVE_ACK:
                    sql.append(REMOVE_ACK_LOGICALLY);
                    sql.append(additionalWhereClause);
                    Response tempResponse2 = Response.getResponse((short) 12, null);
                    Response tempResult2 = runThisStatement(tempResponse2, sql, alertIdCount, user);
                    
                    StringBuilder sql3 = new StringBuilder();
                    sql3.append(REMOVE_ACK);
                    sql3.append(additionalWhereClause);
                    rps = runThisStatement(response, sql3, alertIdCount, user);
                    
                    if (tempResult2.responseData != null)
                        rps.responseData = (((Integer)tempResult2.responseData).intValue()) + (((Integer)rps.responseData).intValue());
                    break;    
                case RESOLVE:
                    sql.append(RESOLVE_ALL);
                    sql.append(additionalWhereClause);
                    rps = runThisStatement(response, sql, alertIdCount, user);
                    break;                    
                case RESOLVE_INFO:
                    sql.append(RESOLVE_INFO);
                    sql.append(additionalWhereClause);
                    rps = runThisStatement(response, sql, alertIdCount, user);
                    break;
                case UNRESOLVE:
                    sql.append(UNRESOLVE_ALL);
                    sql.append(additionalWhereClause);
                    rps = runThisStatement(response, sql, alertIdCount, user);
                    break;
                }                
            }
        }
        
        if(TraceLogger.enableTrace)
            TraceLogger.exit(ModifyAlertHndlr.class.getName(), methodName, rps);
        return rps;
    }

    /**
     * Builds an extra condition starting with " AND", or an empty string. An id of -1 with a
     * non-null type filters by type: TPC_SERVER gives the lookup subquery, and any other type
     * matches TOPLEVEL_TYPE or RESOURCE_TYPE against its resource ID. An id of 0 or more with a
     * null type filters by entity; for example, 42 gives " AND (TOPLEVEL_ID = 42 OR RESOURCE_ID =
     * 42)". Any other combination, such as -1 with a null type or an id together with a type, adds
     * nothing.
     */
    private String appendBasedOnContext(long affectedTopLevelEntityId,
            ModifyAlertRequest.AffectedTopLevelType affectedTopLevelType) {
        StringBuilder additionalWhereClause = new StringBuilder();
        if (affectedTopLevelEntityId == Long.valueOf(-1l) && null != affectedTopLevelType) {
            if (affectedTopLevelType == ModifyAlertRequest.AffectedTopLevelType.TPC_SERVER) {
                // The trailing ')' closes the subquery opened in TPC_SERVER_ALERTS.
                additionalWhereClause.append(TPC_SERVER_ALERTS + TPC_SERVER_FILTER_CONDITIONS + ')');
            }
            else {
                additionalWhereClause.append(" AND (TOPLEVEL_TYPE = " + affectedTopLevelType.getResourceID() + " OR RESOURCE_TYPE= "
                     + affectedTopLevelType.getResourceID() + ")");
            }
        }
        if (affectedTopLevelEntityId > Long.valueOf(-1l) && null == affectedTopLevelType) {
            additionalWhereClause.append(" AND (TOPLEVEL_ID = " + affectedTopLevelEntityId + " OR RESOURCE_ID = "
                    + affectedTopLevelEntityId + ")");
        }
        return additionalWhereClause.toString();
    }

    /**
     * Completes an open "in (" with the request's IDs. For IDs 5 and 9 it appends "5,9,", drops
     * the last comma and adds ')', giving "in (5,9)". With an empty list the character removed
     * would be the '(' itself, so it is only called after the non-empty check in handle.
     */
    private void getAlertLogIDs(ModifyAlertRequest requestData, StringBuilder sql) {
        for (Integer alertID : requestData.getAlertIds()) {
            sql.append(alertID.toString());
            sql.append(',');
        }
        sql.deleteCharAt(sql.length() - 1);
        sql.append(')');
    }

    /**
     * Executes one statement on its own pooled connection and commits it, so the two statements of
     * a removal are committed separately and a failed delete does not undo the logical update that
     * ran before it. On success the given response gets the update count and status 0. On any
     * exception the connection is rolled back and Server.setResponseError records the error in
     * that same response, which is returned either way.
     */
    private Response runThisStatement(Response response, StringBuilder sql, int alertIdCount, String user) {
        Response rps = response;
        DBConnection connection = null;
        DBPreparedStatement prepStatement = null;
        try {
            DBConnPoolDataSource cpds = DBConnPoolDataSource.getInstance();
            connection = (DBConnection)cpds.getPooledConnection();
            prepStatement = connection.prepareStatement(sql.toString());
            // Binds parameter 1 only when a user is given and the statement has a placeholder.
            // Statements with ACK_USER = ? will fail to execute if user is null.
            if (user != null && sql.indexOf("?") >= 0) {
                prepStatement.setString(1, user);
            }            
            int successCount = prepStatement.executeUpdate();
            
            response.responseData = new Integer(successCount);
            response.status = 0;
            // If commit throws, the catch blocks run on a response that already holds the count
            // and status 0.
            connection.commit();
        }
        catch (SQLException sqle) {
            sqle.printStackTrace();
            try {
                if (connection != null) connection.rollback();
            }
            catch (SQLException e) {
                e.printStackTrace();
            }
            Server.setResponseError(response, sqle);
        }
        catch (Exception e) {
            e.printStackTrace();
            try {
                if (connection != null) connection.rollback();
            }
            catch (SQLException sqle2) {
                sqle2.printStackTrace();
            }
            Server.setResponseError(response, e);
        }
        finally {
            // Statement and connection are closed in this order on success and on failure alike.
            try {
                if (prepStatement != null) prepStatement.close();
                if (connection != null) connection.close();
            }
            catch (SQLException sqle) {
                sqle.printStackTrace();
            }
            
        }
        return rps;
    }
}
