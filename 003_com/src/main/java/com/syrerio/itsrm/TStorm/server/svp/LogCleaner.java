/*
 * Reads the retention days and log archive settings from the repository, then runs the log cleanup
 * tool with them. The database connection is returned before the tool runs. The method returns 0
 * on success, and 8 when the settings cannot be read or the tool throws. The scheduled time is
 * only used in trace output.
 */
package com.syrerio.itsrm.TStorm.server.svp;

import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.server.Server;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Cleans up the log folders according to the configured retention days
 * and log archive settings.
 */
public class LogCleaner extends RRCleaner {

    
    @Override
    public int cleanRemovedResources(long rrrScheduledTime) {
    	if ( TraceLogger.enableTrace )
    		TraceLogger.entry(LogCleaner.class.getName(),"cleanRemovedResources", Long.toString(rrrScheduledTime)); //$NON-NLS-1$

        int ret = 0;

    	Connection c = Server.getConnection();
        // Each query loop keeps the last row's value, so when a query finds no rows the defaults
        // stay: 0 days (cleanup skipped), flag "false" and a null archive name.
        String qryRetainDays="select retain_days from t_config_settings";
        String qryLogArchiveFlag="select value from t_res_config_data where attribute='log_archive_flag'";
        String qryLogArchiveName="select value from t_res_config_data where attribute='log_archive_name'";
        int retainDays = 0;
        String logArchiveFlag = "false";
        String logArchiveName = null;
        try{
            Statement st = c.createStatement();
            ResultSet rs = st.executeQuery(qryRetainDays);
            while(rs.next())
                retainDays = Integer.parseInt(rs.getString(1));
            // Running a new query on the same Statement closes the previous ResultSet, as JDBC
            // requires.
            rs = st.executeQuery(qryLogArchiveFlag);
            while(rs.next())
                logArchiveFlag = rs.getString(1);
            rs = st.executeQuery(qryLogArchiveName);
            while(rs.next())
                logArchiveName = rs.getString(1);
        }
        catch(SQLException e){
        	if ( TraceLogger.enableTrace ) {
            	TraceLogger.exception(LogCleaner.class.getName(), "cleanRemovedResources", e); //$NON-NLS-1$
            	TraceLogger.exit(LogCleaner.class.getName(), "cleanRemovedResources", Long.toString(rrrScheduledTime)); //$NON-NLS-1$
        	}
            ret = 8;
            return ret;
        }
        finally {
        	// Runs on both the success and the SQLException path, so the connection goes back to
        	// the pool before either the cleanup or the early return of 8.
        	Server.returnConnection(c);
        }
        
        try{
            // if logfolder retentiondays is set to 0, disable the log archive and cleanup
            if (retainDays > 0){
               LogCleanupTool.printFlag= false;
               // parseBoolean is true only for "true" in any case; "yes", null or an empty value
               // give false, and then no archive name is passed.
               if (Boolean.parseBoolean(logArchiveFlag))
                   LogCleanupTool.runLogCleanupTool(retainDays, logArchiveName, true);
               else
                   LogCleanupTool.runLogCleanupTool(retainDays, null, false);
            }
       }
       catch(Exception e){
        	if ( TraceLogger.enableTrace ) {
	           TraceLogger.exception(LogCleaner.class.getName(), "cleanRemovedResources", e); //$NON-NLS-1$
	           TraceLogger.exit(LogCleaner.class.getName(), "cleanRemovedResources", Long.toString(rrrScheduledTime)); //$NON-NLS-1$
        	}
           ret = 8;
           return ret;
       }
       

    	if ( TraceLogger.enableTrace )
    		TraceLogger.exit(LogCleaner.class.getName(), "cleanRemovedResources", ret); //$NON-NLS-1$
        
        // Also 0 when retainDays is 0 or negative and nothing was cleaned.
        return ret;
    }
}
