package com.ibm.tpc.rollup;

import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.syrerio.itsrm.TStorm.common.Settings;
import com.syrerio.itsrm.TStorm.repository.TStormSettings;
import com.syrerio.itsrm.TStorm.server.svp.RUServerInfo;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Vector;

/**
 * Base for per-table post-processing requests. Each instance doubles as the monitor a caller waits
 * on: result only ever rises, and announceResult clears shouldWait and notifies the waiter.
 */
public abstract class RULatestPostProcessingInfo
{
    private int result = 0;
    private boolean shouldWait = true;
    public final String RU_PROBE_TIME =  "RU_PROBE_TIME";
    public final String ENTITY_PROBE_TIME =  "ENTITY_PROBE_TIME";
    public final String LATEST =  "LATEST";
    private ArrayList<RUServerInfo> detectableUpdateServer = new ArrayList<RUServerInfo>();
    private Timestamp detectableTime = null;

    /*
     * All implementers must implement the abstract methods below.
     */
    public abstract void copyLocalValues(DBConnection dbc) throws SQLException;
    public abstract String getMissingProceesorTableName();

    /*
     * Implementers might need to implement the methods below, if they do,
     * it is advised that they utilize and call the helper functions for
     * convenience and clarity.
     */
    public void processLatest(DBConnection dbc) throws SQLException {
        // Most implementers do not need to do anything here.
    }

    
    /*
     * Helper functions to reduce coding needed in implementing the abstract methods.
     */
    protected void standardUpSert(String updateSql, String insertSql,  DBConnection dbc) throws SQLException {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(RULatestPostProcessingInfo.class.getName(), "standardUpSert", updateSql + "," + insertSql);
        }
        DBPreparedStatement stmt = null;
        boolean completed = false;
        // Tracks which statement was running so the failure message names the SQL that failed.
        boolean update = true;  // we start with the update - false means we have now moved to the insert
        try {
            stmt = dbc.prepareStatement(updateSql);
            int numupdated = stmt.executeUpdate();  
            // An update that touched no row means the key is absent, so the insert creates it;
            // both run in one commit.
            if (numupdated < 1) {
                update = false;
                // The update statement is closed before the insert statement replaces it; the
                // last statement is closed in finally.
                stmt.close();
                stmt = dbc.prepareStatement(insertSql);
                stmt.executeUpdate();
            }
            dbc.commit();
            completed = true;
        } catch (SQLException ex) {
            String msg = "()";
            String[] args = null;
            MessageLog.logMessage("SRV0799I", args);
            if (update) {
                args = new String[] { updateSql, msg };
            } else {
                args = new String[] { insertSql, msg };
            }
            MessageLog.getThreadLog().print(MessageLog.getMessage("SRV0799I", args));
            ex.printStackTrace(MessageLog.getThreadLog());
            if (TraceLogger.enableTrace) {
                TraceLogger.exit(RULatestPostProcessingInfo.class.getName(), "RULatestPostProcessingInfo", "throwing exception");
            }
            // Rolling back before rethrowing leaves neither the update nor the insert applied.
            dbc.rollback();
            throw ex;
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (SQLException ignore) {
                ignore.printStackTrace(MessageLog.getThreadLog());
            }
            // Any exit without commit, including unchecked exceptions, raises the result to 8.
            if (!completed) {
                updateResult(8);
            }
        }
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(RULatestPostProcessingInfo.class.getName(), "standardUpSert", "");
        }
    }

    
    /**
     * Removes then reinserts the local values in one transaction, so readers never see the table
     * half replaced after commit.
     */
    protected void standardCopyLocalValues(String removeSql, String insertSql ,  DBConnection dbc) throws SQLException {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(RULatestPostProcessingInfo.class.getName(), "standardCopyLocalValues", removeSql + "," + insertSql + dbc);
        }
        DBPreparedStatement stmt = null;
        boolean completed = false;
        try {
            stmt = dbc.prepareStatement(removeSql);
            stmt.executeUpdate();
            stmt.close();
            stmt = dbc.prepareStatement(insertSql);
            stmt.executeUpdate();
            dbc.commit();
            completed = true;
        } catch (SQLException ex) {
            ex.printStackTrace(MessageLog.getThreadLog());
            if (TraceLogger.enableTrace) {
                TraceLogger.exit(RULatestPostProcessingInfo.class.getName(), "standardCopyLocalValues", "throwing exception");
            }
            dbc.rollback();
            throw ex;
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (SQLException ignore) {
                ignore.printStackTrace(MessageLog.getThreadLog());
            }
            if (!completed) {
                updateResult(8);
            }
        }
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(RULatestPostProcessingInfo.class.getName(), "standardCopyLocalValues", "");
        }
    }
    

    /*
     * The tricky multiple server wrinkle...
     */
    public void combineCopyRequests(RUWholeTableCopyable copyable, Vector<RUWholeTableCopyable> batchQueued, Object lock, 
                    DBConnection dbc) throws SQLException
    {
        // Add this to the batch that is waiting.
        Vector<RUWholeTableCopyable> batchBeingProcessed = new Vector<RUWholeTableCopyable>(); 
        // The queue is locked on its own, apart from lock, so callers can enqueue while another
        // thread runs a copy.
        synchronized (batchQueued) {
            batchQueued.add(copyable);
        }
        // Only one thread can really do anything now, 
        synchronized (lock) {
            // if we were second to "lock", nothing will be waiting.
            synchronized (batchQueued) {
                // Empty means a thread that held lock earlier already took this request into its
                // batch and copied for it.
                if (batchQueued.isEmpty()) {
                    return;
                }
                // wer were first gonna do a clone and a clear.
                // better be fast here
                batchBeingProcessed = (Vector<RUWholeTableCopyable>) batchQueued.clone();
                batchQueued.clear();
            }
            // we have a batch to do (it might be only us, we still do this)
            try {
                copyable.copyWholeTable(dbc);
            } finally {
                int copyResult = ((RULatestPostProcessingInfo) copyable).getResult();
                for (int i=0; i<batchBeingProcessed.size(); i++) {
                    RULatestPostProcessingInfo rulppi = (RULatestPostProcessingInfo) batchBeingProcessed.elementAt(i);
                    // Every batched request receives the copier's result; updateResult only lets
                    // it rise.
                    rulppi.updateResult(copyResult);
                }
            }
        }
   }

    
    /**
     * getProcessor returns null here, so a subclass must override it before calling this.
     */
    protected void updateLatest()
    {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(RULatestPostProcessingInfo.class.getName(), "updateLatest", "");
        }
        RULatestPostProcessor rulpp = getProcessor();
        rulpp.update(this);
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(RULatestPostProcessingInfo.class.getName(), "updateLatest", "");
        }
    }
    
    /*
     * Helper functions to reduce coding needed in implementing the processLatest method.
     */
    protected void standardProcessLatest( 
            DBConnection dbc,
            String table,  // task, resource, etc.
            String nonTpcServerIdKey, // hascode, label, etc.
            String duplicatableKey) // PATH, ID
    throws SQLException
    {
            if (TraceLogger.enableTrace) {
                TraceLogger.entry(RULatestPostProcessingInfo.class.getName(), 
                                "standardProcessLatest", 
                                dbc + "," +
                                table + "," +
                                nonTpcServerIdKey + "," +
                                duplicatableKey);
            }
            
            DBPreparedStatement stmt = null;
            boolean completed = false;
            // For table t and key k this gives "t.k, t.tpc_server_id", the row identity used by
            // all three statements.
            String uniqueKey = getUniqueKey( table , nonTpcServerIdKey);  // fcstatus.path, server_id
            
            /* The LATEST sql is a little ugly so the next three routines build them, broken down
             * into smaller pieces.
             */
            String s1 =
                    getResetToNSql(table, uniqueKey, duplicatableKey);
            String s2 =
                    getLatestToYSql(table,  uniqueKey, duplicatableKey); 
            String s3 = 
                    getTiebreakLosersToN(table,  uniqueKey, duplicatableKey); 
            // Order matters: first clear LATEST in duplicate groups, then mark rows with the
            // newest ENTITY_PROBE_TIME, then drop ties by RU_PROBE_TIME. Reordering leaves several
            // or no rows marked per group.
            try {
                stmt = dbc.prepareStatement(s1);
                stmt.executeUpdate();
                stmt.close();
                
                stmt = dbc.prepareStatement(s2);
                stmt.executeUpdate();
                stmt.close();
                
                stmt = dbc.prepareStatement(s3);
                stmt.executeUpdate();
                dbc.commit();
                completed = true;
            } catch(SQLException e) {
                e.printStackTrace(MessageLog.getThreadLog());
                if (TraceLogger.enableTrace) {
                    TraceLogger.exit(RULatestPostProcessingInfo.class.getName(), "standardProcessLatest", "throwing exception");
                }
                dbc.rollback();
                throw e;
            } finally {
                try {
                    if (stmt != null) {
                        stmt.close();
                    }
                } catch (SQLException ignore) {
                    ignore.printStackTrace(MessageLog.getThreadLog());
                }
                // Same rule as the other helpers: anything short of commit reports 8.
                if (!completed) {
                    updateResult(8);
                }
            }
            if (TraceLogger.enableTrace) {
                TraceLogger.exit(RULatestPostProcessingInfo.class.getName(), "standardProcessLatest", "");
            }
    }

    private String getUniqueKey(String table, String nonTpcServerIdKey)
    {
        String u = table + "." + nonTpcServerIdKey + ", " + table +  ".tpc_server_id" ;
        return u;
    }

    /**
     * Sets LATEST to 'N' on every row whose duplicatable key appears more than once; rows with a
     * unique key are left as they are.
     */
    private String getResetToNSql(String table, String uniqueKey, String duplicatableKey)
    {
        String s = 
                " update " + table + 
                " set " + LATEST + " = 'N' where" +
                " ( " +  uniqueKey + " ) in" +
                " ( select " + uniqueKey +
                    " from " + table + ", " +
                        "(select " + " " + duplicatableKey + " keyGroupName " +
                        ", count(*) from " + table +
                        " group by " + duplicatableKey + 
                        " having count(*) >1) as dupGroups where " +
                            table + "." +
                        " " + duplicatableKey + " in dupGroups.keyGroupName)" 
                        ;
        return s;
    }

    /**
     * Within each duplicate group, sets LATEST to 'Y' on rows whose ENTITY_PROBE_TIME equals the
     * group maximum; ties can leave several rows marked.
     */
    private String getLatestToYSql(String table,  String uniqueKey , String duplicatableKey )
    {
        String s =
                " update " + table + 
                " set " + LATEST + " = 'Y' where" +
        " ( " + " " + uniqueKey + " ) in " + 
        " ( select " + " " + uniqueKey + 
            " from " + table +    ", " +
            "(select " + " " + duplicatableKey + " keyGroupName " + ", " +
            "max( " + ENTITY_PROBE_TIME + " ) as maxEntityProbeTime " +
            ", count(*) from " + table +  
            " group by " + duplicatableKey +  
            " having count(*) >1) as maxEntityProbeTimePerNonUniqueId" +
        " where " + " " + table + "." +
                duplicatableKey + " in maxEntityProbeTimePerNonUniqueId.keyGroupName " +
                " and " + table + " ." + ENTITY_PROBE_TIME +
                " = maxEntityProbeTimePerNonUniqueId.maxEntityProbeTime" + ")";
        return s;
    }

    /**
     * Among 'Y' rows still sharing a key, keeps only those with the latest RU_PROBE_TIME. Rows
     * tied on both times all stay 'Y'.
     */
    private String getTiebreakLosersToN(String table, String uniqueKey, String duplicatableKey)
    {
        String s = 
                " update " +  table + 
                " set " + LATEST + " = 'N' " +
        " where ( " + uniqueKey +") in " +
            " ( " +
            " select " + " " + uniqueKey + " from " + table + ", " +
                              "( " + " select " + " " + duplicatableKey + " keyGroupName " +
                              ", max( " + RU_PROBE_TIME + " ) maxRuProbeTime " +
                              " from " + table +
                              " where " + LATEST + " = 'Y'" +
                        " group by " + " " + duplicatableKey + 
                                " having count(*) > 1 " +
                              " ) " + 
                              " as maxRuProbeTimePerNonUniqueId " +
        " where " + LATEST + " = 'Y' " + 
             " and " + " " + table + "." +
                duplicatableKey + " in " +
                " maxRuProbeTimePerNonUniqueId.keyGroupName " +
              " and " + table + "." + RU_PROBE_TIME + " not in " +
                 " maxRuProbeTimePerNonUniqueId.maxRuProbeTime " +
              " )" ;
        // end of tiebreaker sql
        return s;
    }

    /*
     * Support functions that can be used.
     */
    protected  String cat(String[] parts, boolean needSingleQuotes )
    {
        // An empty array yields "", never a pair of bare quotes.
        if (parts.length == 0) {
            return "";
        }
        String q = "";
        if (needSingleQuotes) {
            q = "'";
        }
        // Example: ["a","b"] with quotes gives 'a', 'b'; without quotes it gives a, b. Parts are
        // not escaped; see fixApostrophesInSQL.
        String s = "";
        s = s + q + parts[0];
        for (int i =1; i < parts.length; i++ ) {
            s = s + q;
            s = s + ", ";
            s = s + q;
            s = s + parts[i];
        }
        s = s + q;
        return s;
    }

    protected void updateResult(int value)
    {
        // Keeps the worst code seen: 0 then 8 stays 8, and a later 0 cannot reset it.
        if (value > result) {
            result = value;
        }
    }
    /**
     * Calls notify, so the caller must hold this object's monitor, as the processor and thread do.
     */
    public void announceResult() {
        shouldWait = false;
        notify();
    }
    public int getResult() {
        return result;
    }

    public boolean isShouldWait() {
        return shouldWait;
    }

    /**
     * Subclasses override this; the default null makes updateLatest fail.
     */
    protected RULatestPostProcessor getProcessor() {
        return null;
    }


    /**
     * Add a TPC server that should have missing or deleted objects identified by the specified missing table.
     */
    public void addServerForDetectableUpdates(RUServerInfo s)
    {
        detectableUpdateServer.add(s);
    }

    /**
     * @return an array representing the servers that should have detectable updates.
     */
    public RUServerInfo[] getServersForDetectableUpdates()
    {
        RUServerInfo[] ret = new RUServerInfo[detectableUpdateServer.size()];
        return detectableUpdateServer.toArray(ret);
    }

    /**
     * Set the time before which a missing or deleted report entry should be considered
     * to have been missing (or deleted), rather than just having timed out since the
     * last RU update.
     * 
     * @param detectableTime      the time that should be established to determine
     *                            what has been deleted or fall out of the report
     *                            as missing versus leftovers from previous runs.
     */
    public void setDetectableTime(Timestamp detectableTime)
    {
        this.detectableTime = detectableTime;
    }

    /**
     * @return the time before which a missing or deleted report entry should be
     *         considered to have been missing (or deleted).
     */
    public Timestamp getDetectableTime()
    {
        return detectableTime;
    }

    /**
     * This method processes the missing processor table, looking by TPC server,
     * to see whether the last update time has a timestamp less than the
     * detectable time (meaning that it is no longer present).
     * 
     * @return 0 if successful, or an error code if an error occurs.
     */
    public  int processMissing()
    {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(RULatestPostProcessingInfo.class.getName(), 
                    "processMissing", "");
        }
        RUServerInfo[] servers = getServersForDetectableUpdates();
        DBPreparedStatement stmt = null;
        DBConnPoolDataSource ds = DBConnPoolDataSource.getInstance();
        DBConnection dbc = null;
        
        Timestamp t = getDetectableTime();
        int ret = 0;
        try {
            dbc = (DBConnection) ds.getPooledConnection();
            
            StringBuffer s = null;
            // Checked once per call; each shouldDeleteMissing call opens its own connection to
            // read the settings.
            if (shouldDeleteMissing()) {
                s = new StringBuffer("delete from ");
                s.append(getMissingProceesorTableName());
                s.append(" where TPC_SERVER_ID = ? and RU_PROBE_TIME < ?");
            } else {
                s = new StringBuffer("update ");
                s.append(getMissingProceesorTableName());
                s.append(" set DETECTABLE = 0 where TPC_SERVER_ID = ? and RU_PROBE_TIME < ?");
            }
            stmt = dbc.prepareStatement(s.toString());
            // One prepared statement is reused for every server; t may be null if
            // setDetectableTime was never called.
            for (int i=0; i<servers.length; i++) {
                stmt.setInt(1, servers[i].getId());
                stmt.setTimestamp(2, t);
                stmt.executeUpdate();
            }
        } catch (SQLException e) {
            // Failures are returned as code 8 and not thrown. No commit is issued here, so
            // persistence depends on the connection's commit mode.
            ret = 8;
            e.printStackTrace(MessageLog.getThreadLog());
            try {
                if (dbc != null) {
                    dbc.rollback();
                }
            } catch (SQLException e1) {
                e1.printStackTrace(MessageLog.getThreadLog());
            }
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (SQLException ignore) {
            }
            try {
                if (dbc != null) {
                    dbc.close();
                }            
            } catch (SQLException ignore) {
            }            
        }
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(RULatestPostProcessingInfo.class.getName(), 
                    "processMissing", ret);
        }
        return ret;
    }

    /**
     * This method fixes an SQL error that occurs if there is an ' in a string that is being passed.
     * @param in		the string that should be fixed
     * @return        the string, as passed, but with apostrophes turned to double apostrophes.
     */
    public static String fixApostrophesInSQL(String in)
    {
        String out = null;
        if (in != null) {
            // replaceAll treats the first argument as a regex; a single quote is literal there, so
            // "O'Neil" becomes "O''Neil".
            out = in.replaceAll("\'", "\'\'");
        }
        return out;
    }

    /**
     * This method determines whether the reporter should just delete missing lines.
     * 
     * @return true if remove processing should delete missing elements rather than
     *         marking them as no longer detectable, otherwise false.
     */
    protected static boolean shouldDeleteMissing()
    {
		DBConnection c = null;
		try {
			c = Server.getDBConnection();
			TStormSettings accessor = new TStormSettings(c.getConnection());
			Settings settings = null;
			settings = accessor.getSettings();
			long retainTime = settings.seKeepRemovedTPCServer;
			// A retention time of 0 means missing rows are deleted instead of being marked
			// undetectable.
			return retainTime == 0;
		} catch (GeneralException e) {
			// If the settings cannot be read, rows are marked, not deleted.
			return false;	
		} catch (SQLException e) {
			return false;
		} finally {
			if (c != null) {
				try {
					c.close();
				} catch (SQLException e) {
				}
			}
		}
    }

}
