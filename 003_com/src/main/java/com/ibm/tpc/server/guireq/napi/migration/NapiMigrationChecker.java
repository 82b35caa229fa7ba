/*
 * Decides whether a migration is needed by counting, with one SQL query, storage subsystems of
 * certain OS types whose credential status is REQUIRED. A single shared instance serves all
 * callers, and each call opens and closes its own connection.
 */
package com.ibm.tpc.server.guireq.napi.migration;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.SubsystemCredentialStatus;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.syrerio.itsrm.logging.TraceLogger;

import java.sql.SQLException;

public class NapiMigrationChecker {
    /**
     * Concatenation yields the literal SQL list "(36,25,21,38,54)".
     */
    static final String NAPI_OS_TYPES =
            "(" + 36 + "," + 25 + "," + 21 +
            "," + 38 + "," + 54 + ")";
    /**
     * The REQUIRED id is put into the SQL text once, when the class is initialised.
     */
    static final String COUNT_SQL =
            "select count(1) from " +
            "t_res_storage_subsystem d" + " where " +
            "d.os_type in " + NAPI_OS_TYPES + " and " +
            "d.credential_status=" + SubsystemCredentialStatus.REQUIRED.toID();
    
    static final String className = NapiMigrationChecker.class.getName();
    
    public static final NapiMigrationChecker INSTANCE = new NapiMigrationChecker();
    
    private NapiMigrationChecker() {
    }
    
    /**
     * Because getCount returns 0 on any failure, a database error reads as no migration needed.
     */
    public boolean isMigrationNeeded() {
        return getCount() > 0;
    }    
    
    public int getCount() {
        String method = "getCount";
        int count = 0;
        DBConnection connection = null;
        DBPreparedStatement stmt = null;
        DBResultSet result = null;
        try {
            connection = ServiceUtils.getConnection();
            stmt = connection.prepareStatement( COUNT_SQL );
            result = stmt.executeQuery();

            // count(1) returns one row; if none comes back, count stays 0.
            if ( result.next() ) {
                count = result.getInt( 1 );
            }
        } 
        catch( Exception e ) {
            // Every exception is logged and swallowed, so callers never see a failure, only a
            // count of 0.
            TraceLogger.exception(className, method, e);
        }
        finally {
            // Resources close in reverse order of opening.
            safeClose( result, stmt, connection );
        }
        
        return count;
    }
    
    static void safeClose( DBResultSet result, 
                           DBPreparedStatement stmt,
                           DBConnection connection ) 
    {
        // Nulls are skipped when opening failed partway, and a failed close does not stop the
        // later ones.
        if ( result != null ) try { result.close(); } catch( SQLException e ) { /* no action */ } 
        if ( stmt != null ) try { stmt.close(); } catch( SQLException e ) { /* no action */ }
        if ( connection != null ) try { connection.close(); } catch( SQLException e ) { /* no action */ }
    }
}
