package com.ibm.tpc.perf.meta;

import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.objects.ThresholdPolicy;
import com.ibm.tpc.infrastructure.database.tables.TPmmMonitorStateTable;
import com.ibm.tpc.perf.MsgUtil;
import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.api.ApiConstants;
import com.ibm.tpc.perf.config.IConfigDataService;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.logging.ILoggingService;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.TreeSet;
import java.util.Vector;

public class MetaDataServiceTpc implements IMetaDataService {

    /**
     * Logging Service
     */
    private ILoggingService ils;

    /**
     * Configuration Data Service
     */
    private IConfigDataService ics;

    /** SQL statement for deleting a monitor state row from the database */
    private static final String DELETE_MONITOR_STATE = new StringBuilder()
        .append( "DELETE FROM " )
        .append( TPmmMonitorStateTable.getTablename() )
        .append( " WHERE " )
        .append( "DEV_ID" )
        .append( "=?" )
        .toString();

    /** 
     * Method used to update status of last executed monitor.
     * @param MdMonitorState object for this monitor instance
     * @throws TPCServerException is a serious error occurs
     * @throws IllegalArgumentException if the specified monitor state is null 
     */
    public void setMonitorState( MdMonitorState mdms ) throws TPCServerException, IllegalArgumentException {
        final String METHOD = "setMonitorState(MdMonitorState)"; //$NON-NLS-1$

        // Trace the fact that we are entering this method
        if( ils.isTracing( 3 ) ) {
            ils.traceEntry( this, METHOD, ( mdms == null ) ? "null" : mdms.toString() ); //$NON-NLS-1$
        }

        DeviceId didTarg = null;
        boolean bExists = false;

        int result   = 0; // The number of rows affected
        // The Strings containing the SQL statement to be executed
        StringBuffer  sbSql = null;
        // The TPC database connection used to connect to the database.
        DBConnection conn   = null;
        // The statements.
        DBPreparedStatement ps = null;

        if( mdms == null ) {
            // Trace the fact that we are exiting this method
            if( ils.isTracing( 3 ) ) {
                ils.traceExit( this, METHOD, "Exiting with IllegalArgumentException" ); //$NON-NLS-1$
            }
            throw new IllegalArgumentException( "The specified monitor state (null) is invalid." ); //$NON-NLS-1$
        }   /* end -- argument null */

        // Get a TPC database connection
        try {
            conn = getDbConnection();
        } catch( TPCServerException tse ) {
            // Trace the fact that we are exiting this method
            if( ils.isTracing( 3 ) ) {
                ils.traceExit( this, METHOD, "Exiting with TPCServerException." ); //$NON-NLS-1$
            } 

            throw tse;
        } /* end catch TPCServerException */

        try {
            sbSql = new StringBuffer( 512 );
            sbSql.append( UPDATE_MONITOR_STATE );
            ps = conn.prepareStatement(  sbSql.toString() );

            didTarg = mdms.getDeviceId();
            ps.setShort(  1, didTarg.getDeviceType() );
            ps.setInt(    2, didTarg.getDeviceKey() );
            ps.setTimestamp(   3, mdms.getStartTimeSql() );
            ps.setTimestamp(   4, mdms.getLastRecoveryTimeSql() );
            ps.setTimestamp(   5, mdms.getStopTimeSql() );
            ps.setTimestamp(   6, mdms.getLastStatisticsTimeSql() );
            ps.setString( 7, mdms.getErrorMsgString() );
            ps.setString( 8, mdms.getSchedulerIdString() );
            ps.setString( 9, mdms.getAgentId() );
            ps.setShort(  10, mdms.getState() );
            ps.setShort(  11, mdms.getCompletionCode() );
            ps.setInt(    12, mdms.getDuration() );
            ps.setShort(  13, mdms.getRecoveryCount() );
            ps.setInt(    14, mdms.getNumberOfPolls() );
            ps.setLong(   15, mdms.getNumberOfRecords() );
            ps.setString( 16, mdms.getLogFilename() );
            ps.setString( 17, mdms.isOnRecurringSchedule() ? "1" : "0" ); //$NON-NLS-1$ //$NON-NLS-2$
            ps.setInt(    18, mdms.getNumberOfFailedPolls() );
            ps.setTimestamp(   19, mdms.getLastSuccessfulPollTimeSql() );

            // Parameters 20 to 22 fill the WHERE clause, so the row is matched by device type,
            // device key and start time. They must stay in step with the placeholder order in
            // UPDATE_MONITOR_STATE.
            ps.setShort(  20, didTarg.getDeviceType() );
            ps.setInt(    21, didTarg.getDeviceKey() );

            ps.setTimestamp(   22, mdms.getStartTimeSql() );

            // Error code 100 is treated as "no row to update" and falls through to the insert. Any
            // other SQL error is rethrown to the outer handler.
            try {
                result = ps.executeUpdate();
                // bExists is set only when the update statement returned without an exception. It
                // picks message 4503 or 4504 on failure, and it decides whether pruning runs after
                // the insert.
                bExists = true;
            } catch( SQLException sqle ) {
                if( sqle.getErrorCode() != 100 ) {
                    // An error other than "not found" happened, so rethrow
                    throw sqle;
                } /* end -- error other than "not found" happened. */
            } /* end -- caught SQLException */
    
            if( result <= 0 ) {
                // No record was updated, so do an insert.
                sbSql = new StringBuffer( 512 );
                sbSql.append( INSERT_MONITOR_STATE );

                // The update statement is closed before ps is reassigned. Otherwise the finally
                // block would close only the insert statement and the first one would be left
                // open.
                closeDbStatement( ps );
                ps = conn.prepareStatement(  sbSql.toString() );

                // The insert binds the same first 19 values in the same order as the update. Any
                // column added to one statement has to be added to both.
                didTarg = mdms.getDeviceId();
                ps.setShort(  1, didTarg.getDeviceType() );
                ps.setInt(    2, didTarg.getDeviceKey() );
                ps.setTimestamp(   3, mdms.getStartTimeSql() );
                ps.setTimestamp(   4, mdms.getLastRecoveryTimeSql() );
                ps.setTimestamp(   5, mdms.getStopTimeSql() );
                ps.setTimestamp(   6, mdms.getLastStatisticsTimeSql() );
                ps.setString( 7, mdms.getErrorMsgString() );
                ps.setString( 8, mdms.getSchedulerIdString() );
                ps.setString( 9, mdms.getAgentId() );
                ps.setShort(  10, mdms.getState() );
                ps.setShort(  11, mdms.getCompletionCode() );
                ps.setInt(    12, mdms.getDuration() );
                ps.setShort(  13, mdms.getRecoveryCount() );
                ps.setInt(    14, mdms.getNumberOfPolls() );
                ps.setLong(   15, mdms.getNumberOfRecords() );
                ps.setString( 16, mdms.getLogFilename() );
                ps.setString( 17, mdms.isOnRecurringSchedule() ? "1" : "0" ); //$NON-NLS-1$ //$NON-NLS-2$
                ps.setInt(    18, mdms.getNumberOfFailedPolls() );
                ps.setTimestamp(   19, mdms.getLastSuccessfulPollTimeSql() );

                result = ps.executeUpdate();
            }
        } catch( Throwable th ) {
            // The SQL text is traced only for SQL failures. sbSql is always set by this point,
            // because it is assigned first inside the try.
            if( th instanceof SQLException ) {
                ils.traceMsg( this, METHOD, "SQLException caught for stmnt: " + sbSql.toString() ); //$NON-NLS-1$
            }   /* end -- caught SQLException. */

            ils.traceException( this, METHOD, th );

            // Trace the fact that we are exiting this method
            if( ils.isTracing( 3 ) ) {
                ils.traceExit( this, METHOD, "Exiting with TPCServerException" ); //$NON-NLS-1$
            }

            // The message number depends on whether the update statement had already completed
            // when the failure happened.
            int msg = ( bExists ? 
                4503 : 
                4504 
            );
            throw new TPCServerException( MsgUtil.getMsg( msg, 'E' ), th );
        } finally {
            closeDbStatement( ps );
            closeDbConnection( conn, true );
        } // end -- try-catch-finally (everything).

        // Pruning runs only after a new row was inserted following a "not found" update. It starts
        // after this method's connection is closed, because removeMonitorStates opens its own
        // connection for each delete.
        if( !bExists ) {
            // Delete old log files and monitor states
            try {
                pruneMonitorStates( didTarg );
            } catch( Throwable th ) {
                TPCServerException tse = null;

                // A TPCServerException from pruning is passed on unchanged. Anything else is
                // traced and wrapped with message 4505.
                if( th instanceof TPCServerException ) {
                    tse = (TPCServerException)th;
                } else {
                    ils.traceException( this, METHOD, th );
                    tse = new TPCServerException( MsgUtil.getMsg( 4505, 'E' ), th );
                }   /* end else -- DB exception */

                // Trace the fact that we are exiting this method
                if( ils.isTracing( 3 ) ) {
                    ils.traceExit( this, METHOD, "Exiting with TPCServerException" ); //$NON-NLS-1$
                }

                throw tse;
            }
        }

        // Trace the fact that we are exiting this method
        if( ils.isTracing( 3 ) ) {
            ils.traceExit( this, METHOD, ( bExists ? "Updated " : "Inserted " ) + result + " row(s) in the DB." ); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        }   /* end tracing exit message. */

        return;
    }   /* end setMonitorState */

    /**
     * Deletes extra monitor states from TPC database for the specified 
     * device, based on the maximum number of monitor states specified by 
     * the monitor policy for this device.
     * 
     * @param didTarg is the device for which monitor states should be pruned.
     * 
     */
    private void pruneMonitorStates( DeviceId didTarg ) throws SQLException {
        final String METHOD = "pruneMonitorStates(DeviceId)"; //$NON-NLS-1$

        // Trace the fact that we are entering this method
        if( ils.isTracing( 3 ) ) {
            ils.traceEntry( this, METHOD, didTarg.getTraceName() );
        }

        MdMonitorState ammsLst[] = null;
        MdMonitorPolicy mmp      = null;
        TreeSet tsLst            = null;

        // A device-specific policy takes precedence. The default policy for the device type is
        // used only when no custom one exists.
        mmp = getCustomMonitorPolicy( didTarg );

        // If no custom policy exists for the specified device, then
        // try to use the default policy for the device's device type.
        if( mmp == null ) {
            mmp = getDefaultMonitorPolicy( didTarg.getDeviceType() );         
        }

        // Get existing mon states for this device.
        ammsLst = getMonitorStates( new DeviceId[] { didTarg }, 
            null, false );

        // The states are reordered by the natural ordering of MdMonitorState and written back into
        // the same array. The deletion loop then removes entries from the front of that order.
        tsLst = new TreeSet();
        tsLst.addAll( Arrays.asList( ammsLst ) );

        Iterator itr = tsLst.iterator();
        int i = 0;

        while( itr.hasNext() ) {
            ammsLst[i] = (MdMonitorState)itr.next();
            i++;
        }   /* end sorting monitor states. */

        // Remove extra monitor states
        for( int i1 = 0; i1 < ( ammsLst.length - mmp.getMaxStatusLogs() ); i1++ ) {
            // Make sure that the dedicated log file for this monitor state
            // isn't still being used by other states.
            boolean bFound = false;

            // Only later entries are checked because earlier ones have already been deleted in
            // this loop. The file is kept if any surviving state still names it, with names
            // compared ignoring case.
            for( int j = ( i1 + 1 ); 
                 j < ammsLst.length && !bFound; 
                 j++ ) {
                if( ammsLst[i1].getLogFilename().equalsIgnoreCase( 
                        ammsLst[j].getLogFilename() ) ) {
                    bFound = true;
                }   // still being used
            }

            // Now delete the monitor state explicitly by its start time.
            this.removeMonitorStates( didTarg, ammsLst[i1].getStartTime(), true ); 

            if( !bFound ) {
                // This file is no longer referenced by any monitor states.
                // Delete it from collector's space as some point after this.
                ils.deleteCollectorLogs( new String[] { ammsLst[i1].getLogFilename() } );
            }
        }   /* end removing extraneous monitor states. */

        // Trace the fact that we are exiting this method
        if( ils.isTracing( 3 ) ) {
            ils.traceExit( this, METHOD );
        }

    }   /* end -- pruneMonitorStates */

    /**
     * Method used to remove all monitor states for a device.
     * @param did the device ID whose monitor states are to be removed.
     * @return the count of how many rows were removed in the DB.
     * @throws TPCServerException is a serious error occurs
     * @throws IllegalArgumentException if the specified device ID is null
     */
    public int removeAllMonitorStates( DeviceId did ) throws TPCServerException, IllegalArgumentException {
        // pts null selects every monitor state of the device, along with its log files.
        return this.removeMonitorStates( did, null, false );
    }   /* end -- removeAllMonitorStates */

    /**
     * Method used to remove a specific monitor state for a device by time of monitor.
     * @param did the device ID whose monitor state is to be removed.
     * @throws TPCServerException is a serious error occurs
     * @throws IllegalArgumentException if the specified device ID is null, or the specified timestamp is null
     */
    public int removeMonitorState( DeviceId did, PerfTimestamp pts ) throws TPCServerException, IllegalArgumentException {

        // First, check for null arguments
        if( pts == null ) {
            // A null timestamp is rejected here because removeMonitorStates would read null as
            // "remove all".
            throw new IllegalArgumentException( "The specified time stamp (null) is invalid." ); //$NON-NLS-1$
        }

        return this.removeMonitorStates( did, pts, false );
    }

    /** 
     * Method used to remove monitor states of a device.
     * @param did the device ID whose monitor states are to be removed.
     * @param pts the timestamp of the monitor state to be removed if non-null, 
     *   or all monitor states if null passed in.
     * @param bForceNoDelete true if the collector log files must not be deleted.
     * @return the count of how many rows were removed in the DB.
     * @throws TPCServerException is a serious error occurs
     * @throws IllegalArgumentException if the specified device ID is null
     */
    private int removeMonitorStates( DeviceId did, PerfTimestamp pts, boolean bForceNoDelete ) throws TPCServerException, IllegalArgumentException {
        final String METHOD = "removeMonitorStates(DeviceId, PerfTimestamp, boolean)"; //$NON-NLS-1$

        // Trace the fact that we are entering this method
        if( ils.isTracing( 3 ) ) {
            ils.traceEntry( this, METHOD, ( did == null ) ? "null" : did.toString() ); //$NON-NLS-1$
        }

        int result   = 0; // The number of rows affected
        ArrayList alLogs = null;
        // The Strings containing the SQL statement to be executed
        StringBuffer  sbSql = null;
        // The TPC database connection used to connect to the database.
        DBConnection conn   = null;
        // The statements.
        DBPreparedStatement ps = null;

        if( did == null ) {
            // Trace the fact that we are exiting this method
            if( ils.isTracing( 3 ) ) {
                ils.traceExit( this, METHOD, "Exiting with IllegalArgumentException" ); //$NON-NLS-1$
            }
            throw new IllegalArgumentException( "The specified device ID (null) is invalid." ); //$NON-NLS-1$
        }   /* end -- argument null */

        // The log file list is built from the states as they exist before the delete. After the
        // rows are gone, their file names could no longer be read.
        if( !bForceNoDelete ) {
            // there we can determine which logs can be deleted depending on which
            // monitor states have been selected for delete.
            alLogs = new ArrayList();
            MdMonitorState ammsTmp[] = this.getMonitorStates( new DeviceId[] { did }, 
                null, false );
            for( int i = 0; i < ammsTmp.length; i++ ) {
                // With pts null, every distinct file name of the device is collected. With pts
                // set, only files of states whose start time equals pts are collected. The
                // duplicate check here is case-sensitive.
                if( ( pts == null || ammsTmp[i].getStartTime().equals( pts ) ) &&
                    !alLogs.contains( ammsTmp[i].getLogFilename() ) ) {

                    alLogs.add( ammsTmp[i].getLogFilename() );
                }
            }   /* end obtaining array of unique log file names to be deleted. */

            // For a single-state delete, the file is kept if any state with a different start time
            // names the same file (ignoring case). Clearing the list stops the file deletion
            // below.
            if( pts != null && alLogs.size() > 0 ) {
                // Remove a bit of complexity... ensure that the file for this single
                // monitor state is not used by any other monitor states!
                String log = (String)alLogs.get( 0 );
                for( int i = 0; i < ammsTmp.length && alLogs.size() > 0; i++ ) {
                    if( !ammsTmp[i].getStartTime().equals( pts ) && 
                        ammsTmp[i].getLogFilename().equalsIgnoreCase( log ) ) {

                        // clear the array -- this file cannot be deleted
                        alLogs.clear();
                    }
                }
            }
        }

        // Get a TPC database connection
        try {
            conn = getDbConnection();
        } catch( TPCServerException tse ) {
            // Trace the fact that we are exiting this method
            if( ils.isTracing( 3 ) ) {
                ils.traceExit( this, METHOD, "Exiting with TPCServerException." ); //$NON-NLS-1$
            } 

            throw tse;
        } /* end catch TPCServerException */

        try {
            sbSql = new StringBuffer( 512 );
            sbSql.append( DELETE_MONITOR_STATE );

            // The start time condition is added only for a single-state delete. Parameter 2 is
            // bound only in that case, so the SQL text and the bindings must change together.
            if( pts != null ) {
                sbSql.append( " AND START_TIME=?" ); //$NON-NLS-1$
            } 

            ps = conn.prepareStatement(  sbSql.toString() );
            // Only the device key is bound here; the device type is not part of this statement.
            ps.setInt(    1, did.getDeviceKey() );
            if( pts != null ) {
                ps.setTimestamp(   2, new Timestamp( pts.getTimeInMillis() ) );
            }

            result = ps.executeUpdate();
        } catch( Throwable th ) {
            if( th instanceof SQLException ) {
                ils.traceMsg( this, METHOD, "SQLException caught for stmnt: " + sbSql.toString() ); //$NON-NLS-1$
            }   /* end -- caught SQLException. */

            ils.traceException( this, METHOD, th );

            try {
                // Rollback is attempted on any failure. A rollback failure is traced and swallowed
                // so the original cause is the one reported.
                conn.rollback();
            } catch( Exception exc ) {
                ils.traceException( this, METHOD, exc );
            }   /* end -- rollback in case of error */

            // Trace the fact that we are exiting this method
            if( ils.isTracing( 3 ) ) {
                ils.traceExit( this, METHOD, "Exiting with TPCServerException" ); //$NON-NLS-1$
            }

            throw new TPCServerException( MsgUtil.getMsg( 4505, 'E' ), th );
        } finally {
            closeDbStatement( ps );
            closeDbConnection( conn, true );
        } // end -- try-catch-finally (everything).

        // Log files are removed only after the rows were deleted without an exception. A failed
        // delete throws before reaching this point, so its files are never touched.
        if( alLogs != null && alLogs.size() > 0 ) {
            ils.deleteCollectorLogs( (String[])(String[])alLogs.toArray( new String[ alLogs.size() ] ) );
        }   /* end removing older log files */

        if( ils.isTracing( 3 ) ) {
            ils.traceExit( this, METHOD, "Deleted " + result + " row(s) from the DB." ); //$NON-NLS-1$ //$NON-NLS-2$
        }   /* end tracing exit message. */

        return result;
    }

    /**
     * Method used to retrieve all device-specific Threshold Policies
     * @return MdThresholdPolicy[] array of MdThresholdPolicy objects
     */
    public MdThresholdPolicy[] getAllThresholdPolicies() {
        // sets up tracing variables
        String methodName = "getAllThresholdPolicies()"; //$NON-NLS-1$
        ils.traceEntry( this, methodName );

        // When true, this signals to return default policies as well.
        boolean bBuiltin = false;

        // Only device-specific policies are returned; defaults are excluded.
        MdThresholdPolicy[] mpa = getAllThresholdPolicies( bBuiltin );

        ils.traceExit( this, methodName );

        return mpa;
    } // end getAllThresholdPolicies

    /**
     * Retrieve all threshold policies
     * @param IN bBuiltin is true if default (device type) policies should be returned 
     *   in addition to the device-specific ones
     * @return an array of MdThresholdPolicy objects
     */
    public MdThresholdPolicy[] getAllThresholdPolicies( boolean bBuiltin ) {

        // sets up tracing variables
        String methodName = "getAllThresholdPolicies()"; //$NON-NLS-1$
        ils.traceEntry( this, methodName );

        DBConnection con = getDbConnection();
        // variables needed to retrieve data from DB.
        ThresholdPolicy.ThresholdPolicyCursor tpc = null;    //custom cursor over threshold policies

        try {
            //Retrieves a set of threshold policies using a database cursor
            tpc = ThresholdPolicy.getCursor( con, null, null );
        } catch( SQLException s ) {
            throwServerException( 
                    con, 
                    4506, 
                    methodName, 
                    "failed on getCursor()", 
                    s 
            );
        }

        // variables that assist in reading data and displaying it.
        Vector mdtpv      = new Vector();
        int objectCount   = 0;

        try {
            while( tpc.next() ) {
                // Retrieving data of threshold policy from DB
                ThresholdPolicy tp = tpc.getObject();
                short m_DevType    = tp.getDevType(); //retrieves Dev. Type value from the data
                int   m_DevId      = tp.getDevId(); //retrieves Dev. ID value from the data
                int   m_PolicyId   = tp.getPolicyId(); //retrieves Policy ID
                short m_Origin     = tp.getOrigin(); //retrieves the Origin of the policy
                String m_Name      = tp.getName(); //retrieves the Name
                String m_Creator   = tp.getCreator(); //retrieves the Creator
                String m_Desc      = tp.getDesc(); //retrieves the Description
                short m_ExcAge     = tp.getExcAge(); //retrieves the Exception age

                DeviceId did = null;
                short    devType = m_DevType;

                // A device id of -1 marks a device-type default policy. A device-specific policy
                // gets a DeviceId built from its key, and its devType is set to -1 so only one of
                // the two identifies it.
                if( m_DevId != -1 ) {
                    // ApiConstants.DEV_TYPE_CAT_MAP is indexed directly by the stored device type.
                    did = ics.createDeviceId( 
                            m_DevId, 
                            ApiConstants.DEV_TYPE_CAT_MAP[ m_DevType ] 
                    );
                    devType = -1;
                }

                // don't return default policies unless they are wanted
                if( !bBuiltin && did == null ) {
                    continue;
                }

                MdThresholdPolicy mdtp = new MdThresholdPolicy( 
                        did, 
                        devType, 
                        m_PolicyId, 
                        m_Origin, 
                        null,
                        null, 
                        null, 
                        m_ExcAge 
                );

                mdtp.setNameKey( m_Name );          
                mdtp.setCreatorKey( m_Creator );
                mdtp.setDescKey(    m_Desc );

                if( did != null ) mdtp.setDeviceId( did );

                ils.traceMsg( this, methodName, "MdThresholdPolicy Created " + mdtp.toString() );

                // Getting threshold objects for threshold policy mdtp
                MdThreshold[] thresholds = getThresholds( con, mdtp );

                // setting threshold array to mdtp, threshold policy
                mdtp.setThresholds( thresholds );

                ils.traceMsg( this, methodName, "Thresholds added to Threshold Policies" );

                mdtpv.add( 
                        objectCount++, 
                        mdtp 
                );
            }
        } catch( SQLException s ) {
            // The cursor is closed before the server exception is raised. A failure while closing
            // it is ignored so the original database error is reported.
            try {
                tpc.close();
            } catch( SQLException t ) {}
            throwServerException( 
                    con, 
                    4508, 
                    methodName, 
                    "general database failure", 
                    s 
            );
        }

        // The cursor is closed before the connection in the finally block.
        try {
            tpc.close();
        } catch( SQLException s ) {
            ils.traceException( this, methodName, s );
        } finally {
            closeDbConnection( con );
            con = null;
        }

        // copy objects from vector into array.
        MdThresholdPolicy[] mdtpa = new MdThresholdPolicy[mdtpv.size()];
        for( int i = 0 ; i < mdtpa.length ; i++ ) {
            //cast to MdThresholdPolicy
            mdtpa[i] = (MdThresholdPolicy)mdtpv.get( i ) ;
        }

        // returns array of threshold policies.
        ils.traceExit( this, methodName );
        return mdtpa;
    } // end Threshold Policy retrieval

    /**
     * Method used by getThresholdPolicy and getDefaultThresholdPolicy to actually
     * connected to the database and retrieve these value objects
     *
     * @param con The open JDBC connection to the database
     * @param device The device whose Threshold Policy will be returned
     * @param devType The device type whose Threshold Policy will be returned (when using default)
     * @param origin the origin of the policy to be returned
     * @return Threshold Policy object for the provided device
     * @throws SQLException 
     */
    private ThresholdPolicy getThresholdPolicy( 
            DBConnection con, 
            DeviceId device, 
            short devType,
            short origin ) throws SQLException {
        String methodName = "getThresholdPolicy(DBConnection,DeviceId,short,short)"; //$NON-NLS-1$
        ils.traceEntry( this, methodName, "con=" + con + //$NON-NLS-1$
                                                     ",device=" + device + //$NON-NLS-1$
                                                     ",devType=" + devType + //$NON-NLS-1$
                                                     ",origin=" + origin ); //$NON-NLS-1$
        ThresholdPolicy tp = new ThresholdPolicy();
        // With no device, the policy is looked up by device type with device id -1, the form used
        // for type defaults. With a device, its type and key are used and devType is ignored.
        if( device != null ) {
            tp.setDevType( device.getDeviceType() );
            tp.setDevId(   device.getDeviceKey() );
        } else {
            tp.setDevType( devType );
            tp.setDevId( -1 );
        }
        tp.setOrigin( origin );
        // Returns null when no row matches the type, id and origin. Callers turn that into a null
        // result.
        boolean found = tp.retrieve( con );
        if( !found ) {
            ils.traceExit( this, methodName, "Threshold Policy not found" ); //$NON-NLS-1$
            return null;
        }
        ils.traceExit( this, methodName, "ThresholdPolicy returned: Policy ID=" + tp.getPolicyId() ); //$NON-NLS-1$
        return tp;
    }

    /**
     * Method used to retrieve the threshold policy for a device by device id
     * @param device a DeviceId object
     * @return an MdThresholdPolicy object
     */
    public MdThresholdPolicy getThresholdPolicy( DeviceId device ) {
        String methodName = "getThresholdPolicy()"; //$NON-NLS-1$
        ils.traceEntry( this, methodName, "device=" + device ); //$NON-NLS-1$

        if( device == null ) {
            ils.traceExit( this, methodName, "Parameter is null" ); //$NON-NLS-1$
            throw new IllegalArgumentException();
        }

        DBConnection con = getDbConnection();
        ThresholdPolicy tp = null;
        try {
            // Origin 3 is the value this class uses for the device-specific lookup.
            tp = getThresholdPolicy( con, device, (short) -1, (short) 3 );
        } catch( SQLException s ) {
            throwServerException( con, 
                                  4509, 
                                  methodName, 
                                  "failure in submethod", s ); //$NON-NLS-1$
        } finally {
            closeDbConnection( con );
            con = null;
        }

        if( tp == null ) {
            ils.traceExit( this, methodName, "No MdThresholdPolicy returned" ); //$NON-NLS-1$
            return null;
        }

        short  m_DevType   = tp.getDevType(); //retrieves Dev. Type value from the data
        int    m_DevId     = tp.getDevId(); //retrieves Dev. ID value from the data
        int    m_PolicyId  = tp.getPolicyId(); //retrieves Policy ID
        short  m_Origin    = tp.getOrigin(); //retrieves Origin
        String m_Name      = tp.getName(); //retrieves the Name
        String m_Creator   = tp.getCreator(); //retrieves the Creator
        String m_Desc      = tp.getDesc(); //retrieves the Description
        short  m_ExcAge    = tp.getExcAge(); //retrieves the exception Age

        DeviceId did = null;
        // The caller's DeviceId is reused when the stored key matches it. Otherwise a new DeviceId
        // is built from the stored key and type.
        if( m_DevId != device.getDeviceKey() ) {
            did = ics.createDeviceId( 
                    m_DevId, 
                    ApiConstants.DEV_TYPE_CAT_MAP[ m_DevType ] 
            );
        } else {
            did = device;
        }

        // devType is passed as -1 because this policy is identified by its DeviceId.
        MdThresholdPolicy mdtp = new MdThresholdPolicy( did, 
                (short)-1, 
                m_PolicyId, 
                m_Origin, 
                null,
                null, 
                null, 
                m_ExcAge 
        );

        mdtp.setNameKey( m_Name );          
        mdtp.setCreatorKey( m_Creator );
        mdtp.setDescKey(    m_Desc );

        // Get the child thresholds for this policy.
        MdThreshold[] thresholds = getThresholds( mdtp );

        mdtp.setThresholds( thresholds );

        ils.traceExit( this, methodName, "MdThresholdPolicy returned " + mdtp.getPolicyId() ); //$NON-NLS-1$

        return mdtp;
    }

    /** Method used to retrieve default threshold policy for a device
     * @param devType the device type of the device
     * @return an MdThresholdPolicy object
     */
    public MdThresholdPolicy getDefaultThresholdPolicy( short devType ) {
        String methodName = "getDefaultThresholdPolicy(short)"; //$NON-NLS-1$
        ils.traceEntry( this, methodName, "devType=" + devType ); //$NON-NLS-1$

        DBConnection con = null;
        ThresholdPolicy tp = null;
        try {
            con = getDbConnection();
            // Origin 2 is the value this class uses for a device type's default policy. The lookup
            // uses device id -1.
            tp = getThresholdPolicy( con, 
                                     null, 
                                     devType, 
                                     (short) 2 );
        } catch( SQLException s ) {
            throwServerException( con, 
                                  4509, 
                                  methodName, 
                                  "failure in getThresholdPolicy()", s ); //$NON-NLS-1$
        } finally {
            closeDbConnection( con );
            con = null;
        }

        if( tp == null ) {
            ils.traceExit( this, methodName, "No MdThresholdPolicy returned" ); //$NON-NLS-1$
            return null;
        }

        short  m_DevType   = tp.getDevType(); 
        int    m_PolicyId  = tp.getPolicyId(); 
        short  m_Origin    = tp.getOrigin();
        String m_Name      = tp.getName(); 
        String m_Creator   = tp.getCreator();
        String m_Desc      = tp.getDesc();
        short  m_ExcAge    = tp.getExcAge();

        // There is no DeviceId here; the policy is identified by its device type alone.
        MdThresholdPolicy mdtp = new MdThresholdPolicy( null, 
                                                        m_DevType, 
                                                        m_PolicyId, 
                                                        m_Origin, 
                                                        null,
                                                        null, 
                                                        null, 
                                                        m_ExcAge );

        mdtp.setNameKey( m_Name );          
        mdtp.setCreatorKey( m_Creator );
        mdtp.setDescKey(    m_Desc );

        // Get the child thresholds for this policy.
        MdThreshold[] thresholds = getThresholds( mdtp );

        mdtp.setThresholds( thresholds );

        ils.traceExit( this, methodName, "MdThresholdPolicy returned " + mdtp.toString() ); //$NON-NLS-1$

        return mdtp;
    }
    
    public MdThresholdPolicy getIBMDefaultThresholdPolicy( short devType ) {
        String methodName = "getIBMDefaultThresholdPolicy(short)"; //$NON-NLS-1$
        ils.traceEntry( this, methodName, "devType=" + devType ); //$NON-NLS-1$

        DBConnection con = null;
        ThresholdPolicy tp = null;
        try {
            con = getDbConnection();
            // Origin 1 is the value used by this method. Otherwise it mirrors
            // getDefaultThresholdPolicy.
            tp = getThresholdPolicy( con, 
                                     null, 
                                     devType, 
                                     (short) 1 );
        } catch( SQLException s ) {
            throwServerException( con, 
                                  4509, 
                                  methodName, 
                                  "failure in getThresholdPolicy()", s ); //$NON-NLS-1$
        } finally {
            closeDbConnection( con );
            con = null;
        }

        if( tp == null ) {
            ils.traceExit( this, methodName, "No MdThresholdPolicy returned" ); //$NON-NLS-1$
            return null;
        }

        short  m_DevType   = tp.getDevType(); 
        int    m_PolicyId  = tp.getPolicyId(); 
        short  m_Origin    = tp.getOrigin();
        String m_Name      = tp.getName(); 
        String m_Creator   = tp.getCreator();
        String m_Desc      = tp.getDesc();
        short  m_ExcAge    = tp.getExcAge();

        MdThresholdPolicy mdtp = new MdThresholdPolicy( null, 
                m_DevType, 
                m_PolicyId, 
                m_Origin, 
                null,
                null, 
                null, 
                m_ExcAge );

        mdtp.setNameKey( m_Name );          
        mdtp.setCreatorKey( m_Creator );
        mdtp.setDescKey(    m_Desc );

        // Get the child thresholds for this policy.
        MdThreshold[] thresholds = getThresholds( mdtp );

        mdtp.setThresholds( thresholds );

        ils.traceExit( this, methodName, "MdThresholdPolicy returned " + mdtp.toString() ); //$NON-NLS-1$

        return mdtp;
    }


} // end MetaDataServiceTpc class
