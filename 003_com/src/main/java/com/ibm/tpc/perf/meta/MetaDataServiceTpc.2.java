package com.ibm.tpc.perf.meta;

import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPmmMonitorPolicyTable;
import com.ibm.tpc.perf.MsgUtil;
import com.ibm.tpc.perf.PerfTimeRange;
import com.ibm.tpc.perf.PmConstants;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.logging.ILoggingService;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Database backed implementation of the meta-data service.
 */
public class MetaDataServiceTpc implements IMetaDataService {
        
	private ILoggingService ils;
    
    // deletes custom (origin 3) policies
    private static final String DELETE_MONITOR_POLICY = new StringBuilder()
    		.append("DELETE FROM ")
    		.append(TPmmMonitorPolicyTable.getTablename())
    		.append(" WHERE ")
    		.append("ORIGIN").append("=").append(3).toString();
	
	@Override
	public void setMonitorPolicy(MdMonitorPolicy mmp) throws IllegalArgumentException, TPCServerException {
        setMonitorPolicies(new MdMonitorPolicy[] { mmp});		
	}

	@Override
	public int setMonitorPolicies(MdMonitorPolicy[] ammp) throws IllegalArgumentException, TPCServerException {
		DBConnection conn = null;
        DBPreparedStatement ps = null;
        DBPreparedStatement psIns = null;
        DBPreparedStatement psUpd = null;
        int iResult = 0; // number of inserts/updates
        String strErr = null;
        MdMonitorPolicy[] ammpOld = null;

        // Step 1: Validate args: no policy may be null or an IBM default policy
        final String METHOD = "setMonitorPolicies()";
        ils.traceEntry(this, METHOD, "policies to set: " + ammp.length);
        if(ils.isTracing(4)) {
        	for(int i=0;i<ammp.length;i++) {
        		ils.debugMax(this, METHOD, "Policy " + i + ": " + ((ammp[i]==null)? "null" : ammp[i].toString()));
        	}
        }
        // Only the last failing policy's message survives, since later iterations overwrite
        // strErr; one bad entry rejects the whole array before any database work.
        for (int i = 0; i < ammp.length; i++) {
            if (ammp[i] == null) {
                strErr = "Specified policy is null.";
            }
            else if (ammp[i].getOrigin() == 1) {
                strErr = "Specified policy is an IBM default policy.";
            }
            else if (ammp[i].getOrigin() == 2 &&
                    (ammp[i].getDeviceType() > 11 || ammp[i].getDeviceType() <= 0)) {
                strErr = "Specified default policy has invalid device type (" +
                        ammp[i].getDeviceType() + ").";
            }
            else if (ammp[i].getOrigin() == 3 && ammp[i].getDeviceId() == null) {
                strErr = "Specified custom policy contains no device ID.";
            }
        }

        // Step 2: Run query to get current policies
        if (strErr == null) { // if all policies good so far
            // NOTE: can throw TPCServerException, RuntimeException
            try {
                ammpOld =  getMonitorPolicies(ammp, false);
            }
            catch (TPCServerException tse) {
                ils.traceExit(this, METHOD, "Exiting with "
                        + "TPCServerException.");
                throw tse;
            }
            catch (RuntimeException re) {
                ils.traceExit(this, METHOD, "Exiting with "
                        + "RuntimeException.");
                throw re;
            }
            catch (Error er) {
                ils.traceExit(this, METHOD, "Exiting with "
                               + "ErrorException.");
               throw er;
            }

            // Ensure all specified custom default policies already exist
            for (int i = 0; i < ammp.length && strErr == null; i++) {
                // getMonitorPolicies returns results aligned by index with ammp, so ammpOld[i] is
                // the stored policy matching ammp[i]. A null result array rejects the whole call,
                // and a missing origin-2 policy is an error because origin-2 entries may only be
                // updated, never inserted.
                if (ammpOld == null || (ammpOld[i] == null && ammp[i].getOrigin() == 2)) {
                    strErr = "Specified default policy does not exist.";
                }
            }
        }

        if (strErr != null) {
            ils.traceMsg(this, METHOD, strErr);
            ils.traceExit(this, METHOD, "Exiting with IllegalArgumentException");
            throw new IllegalArgumentException(strErr);
        }

        // Step 3: Create SQL statements to insert and update
        boolean bAutoComm = true;
        // Auto-commit is turned off so all inserts and updates below commit together or not at
        // all; the previous setting is saved so the finally block can restore it on the shared
        // connection.
        try {
            conn = getDbConnection();

            bAutoComm = conn.getAutoCommit();
            conn.setAutoCommit(false); // disable auto-committing (must manually commit below)
        }
        catch (TPCServerException tse) {
            ils.traceExit(this, METHOD, "Exiting with TPCServerException");
            throw tse;
        }
        catch (SQLException se) {
            ils.traceException(this, METHOD, se);
            ils.traceExit(this, METHOD, "Exiting with TPCServerException");
            throw new TPCServerException(MsgUtil.getMsg(4507, 'E'), se);
        }
        catch (RuntimeException re) {
            ils.traceExit(this, METHOD, "Exiting with RuntimeException");
            throw re;
        }
        catch (Error er) {
            ils.traceExit(this, METHOD, "Exiting with ErrorException");
            throw er;
        }
        // Each policy is routed to one of two batched statements, prepared lazily, so an array
        // with only updates never prepares the insert statement.
        try {
            // NOTE: can throw SQLException
            for (int i = 0; i < ammp.length; i++) {
                // try keys first
                String strName = ammp[i].getNameKey();
                String strCreator = ammp[i].getCreatorKey();
                String strDesc = ammp[i].getDescriptionKey();

                if (strName == null) { // then try explicit values
                    strName = ammp[i].getName();
                }
                if (strCreator == null) {
                    strCreator = ammp[i].getCreator();
                }
                if (strDesc == null) {
                    strDesc = ammp[i].getDescription();
                }

                // check custom versus default
                short sType; // device type
                int iId; // device ID

                // For origin 2 the row is keyed by device type alone and DEV_ID is stored as -1;
                // otherwise both come from the DeviceId.
                if (ammp[i].getOrigin() == 2) {
                    sType = ammp[i].getDeviceType();
                    iId = -1; // NOT USED
                }
                else {
                    sType = ammp[i].getDeviceId().getDeviceType();
                    iId = ammp[i].getDeviceId().getDeviceKey();
                }
                // check if need insert or update
                if (ammpOld[i] == null) {
                    if (psIns == null) { // first insert
                        psIns = conn.prepareStatement(INSERT_MONITOR_POLICY);
                    }
                    ps = psIns;
		          	if (ils.isTracing(4)) {
	            		ils.traceMsg(this, METHOD, INSERT_MONITOR_POLICY);
	            	}
                }
                else {
                    if (psUpd == null) { // first update
                        psUpd = conn.prepareStatement(UPDATE_MONITOR_POLICY);
                    }
                    ps = psUpd;
		          	if (ils.isTracing(4)) {
	            		ils.traceMsg(this, METHOD, UPDATE_MONITOR_POLICY);
	            	}
                }

                // insert columns
                ps.setShort(1, sType); // DEV_TYPE
                ps.setInt(2, iId); // DEV_ID
                ps.setShort(3, ammp[i].getOrigin()); // ORIGIN

                ps.setShort(7, ammp[i].getIntervalLength()); // INTERVAL
                ps.setShort(8, ammp[i].getFrequency()); // FREQUENCY
                ps.setShort(9, ammp[i].getDuration()); // DURATION
                ps.setShort(10, ammp[i].getSampleAge()); // SAMPLE_AGE
                ps.setShort(11, ammp[i].getHourlyAge()); // HOURLY_AGE
                ps.setShort(12, ammp[i].getDailyAge()); // DAILY_AGE
                ps.setShort(13, (short)0); // NOT USED
                ps.setShort(14, ammp[i].getMaxStatusLogs()); // MAX_STATUS_LOGS
                ps.setShort(15, ammp[i].getMaxStatusLogSize()); // MAX_STATUS_LOG_SIZE
                ps.setShort(16, ammp[i].getMaxConsecWarnings()); // MAX_CONSEC_WARNINGS
                ps.setShort(17, ammp[i].getWarningAction()); // WARNING_ACTION

                // optional columns
                if (strName != null) {
                    ps.setString(4, strName); // NAME
                }
                else {
                    ps.setNull(4, Types.VARCHAR);
                }
                if (strCreator != null) {
                    ps.setString(5, strCreator); // CREATOR
                }
                else {
                    ps.setNull(5, Types.VARCHAR);
                }
                if (strDesc != null) {
                    ps.setString(6, strDesc); // DESCRIPTION
                }
                else {
                    ps.setNull(6, Types.VARCHAR);
                }

                // now setup WHERE parms for update, if necessary
                if (ammpOld[i] != null) { // if the current policy exists
                    ps.setShort(18, sType); // DEV_TYPE
                    ps.setInt(19, iId); // DEV_ID
                    ps.setShort(20, ammp[i].getOrigin()); // ORIGIN
                }

                // begin batch
                ps.addBatch();
            }

            // complete inserts and updates
            if (psIns != null) {
                // Inserts run before updates; iResult stays 0 until the insert batch completes,
                // which the catch below uses to tell which statement failed.
                iResult += executeBatch(psIns);
            }
            if (psUpd != null) {
                iResult += executeBatch(psUpd);
            }

            conn.commit(); // now we can commit them all
        }
        catch (SQLException se) {
            ils.traceMsg(this, METHOD, "SQLException caught for query: " + 
                (psIns != null && iResult == 0? INSERT_MONITOR_POLICY : UPDATE_MONITOR_POLICY));
            ils.traceException(this, METHOD, se);
            ils.traceExit(this, METHOD, "Exiting with TPCServerException");

            // If an insert batch existed and nothing has been counted yet, the failure is reported
            // as an insert error (4504); otherwise as an update error (4503), even when the
            // failure came while preparing or binding.
            if (psIns != null && iResult == 0) {
                throw new TPCServerException(MsgUtil.getMsg(4504, 'E'), se);
            }
            else {
                throw new TPCServerException(MsgUtil.getMsg(4503, 'E'), se);
            }
        }
        catch (RuntimeException re) {
            ils.traceExit(this, METHOD, "Exiting with RuntimeException");
            throw re;
        }
        catch (Error er) {
            ils.traceExit(this, METHOD, "Exiting with ErrorException");
            throw er;
        }
        finally {
            // Statements are closed and auto-commit restored on every path; a failure restoring it
            // is only traced so it does not hide the original exception.
            closeDbStatement(psIns);
            closeDbStatement(psUpd);
            if (conn != null) {
                try {
                    conn.setAutoCommit(bAutoComm); // restore value
                }
                catch (SQLException se) {
                    ils.traceException(this, METHOD, se); // don't throw anything here
                }
            }
            // Closed with false here, unlike the read and delete paths, since commit was already
            // issued explicitly.
            closeDbConnection(conn, false);
        }

        ils.traceExit(this, METHOD, "Created/updated " + iResult + " policies.");
        return iResult;		
	}

	@Override
	public void resetMonitorPolicy(short sDevType) throws TPCServerException {
        resetMonitorPolicies(new short[] { sDevType});		
	}

	@Override
	public int resetMonitorPolicies(short[] asDevTypes) throws TPCServerException {
        final String METHOD = "resetMonitorPolicies()";
        ils.traceEntry(this, METHOD);

        int iResult = 0;

        MdMonitorPolicy[] ammp = null;

        // Get those defined by IBM for the given types
        try {
            // Loads the origin-1 defaults for the given types; they are then re-saved as origin 2,
            // which setMonitorPolicies accepts and requires to already exist.
            ammp = getMonitorPolicies(null, asDevTypes, true);
        }
        catch (TPCServerException tse) {
            ils.traceExit(this, METHOD, "Exiting with TPCServerException");
            throw tse;
        }
        catch (RuntimeException re) {
            ils.traceExit(this, METHOD, "Exiting with RuntimeException");
            throw re;
        }
        catch (Error er) {
            ils.traceExit(this, METHOD, "Exiting with ErrorException");
            throw er;
        }

        // Reset their origins:
        if (ammp != null) {
	        // This mutates the returned policy objects in place before saving them.
	        for (int i = 0; i < ammp.length; i++) {
	            ammp[i].setOrigin((short) 2);
	        }

	        try {
	            iResult = setMonitorPolicies(ammp);
	            ils.traceMsg(this, METHOD, "Updated " + iResult + " policies.");
	        }
	        catch (TPCServerException tse) {
	            ils.traceExit(this, METHOD, "Exiting with TPCServerException");
	            throw tse;
	        }
	        catch (RuntimeException re) {
	            ils.traceExit(this, METHOD, "Exiting with RuntimeException");
	            throw re;
	        }
	        catch (Error er) {
                ils.traceExit(this, METHOD, "Exiting with ErrorException");
                throw er;
	        }
        }

        return iResult;		
	}

	@Override
	public void removeMonitorPolicy(DeviceId didDevId) throws TPCServerException {
        removeMonitorPolicies(new DeviceId[] { didDevId});		
	}

	@Override
	public int removeMonitorPolicies(DeviceId[] adidDevIds) throws TPCServerException {
        // Build sql "delete ... where origin=3 and dev_id in (device IDs)"
        int iRetVal = 0;
        StringBuffer sbSql = null;
        DBConnection conn = null;
        DBPreparedStatement ps = null;

        final String METHOD = "removeMonitorPolicies()";
        ils.traceEntry(this, METHOD, ((adidDevIds==null)? "adidDevIds=null" : "adidDevIds=" + adidDevIds.length));

        // A null array removes nothing and returns 0, while an empty array deletes every custom
        // (origin 3) policy because no DEV_ID filter is appended.
        if (adidDevIds == null) {
            ils.traceExit(this, METHOD, Integer.toString(iRetVal));
            return iRetVal; // nothing to remove
        }

        sbSql = new StringBuffer(512);
        sbSql.append(DELETE_MONITOR_POLICY);

        if (adidDevIds.length > 0) {
            // Device keys are numeric and appended straight into the SQL, so the statement has no
            // bind parameters. Any null entry in the array throws NullPointerException here,
            // before a connection is taken.
            sbSql.append(" AND ").append("DEV_ID").append(" IN (");
            for (int i = 0; i < adidDevIds.length; i++) {
                if (i > 0) {
                    sbSql.append(',').append(adidDevIds[i].getDeviceKey());
                }
                else {
                    sbSql.append(adidDevIds[i].getDeviceKey());
                }
            }
            sbSql.append(')');
        }

        if (ils.isTracing(4)) {
        	ils.traceMsg(this, METHOD, sbSql.toString());
        }
        try {
            conn = getDbConnection();
        }
        catch (TPCServerException tse) {
            ils.traceExit(this, METHOD, "Exiting with TPCServerException.");
            throw tse;
        }
        try {
            ps = conn.prepareStatement(sbSql.toString());
            
            iRetVal = ps.executeUpdate();
        }
        catch (SQLException se) {
            ils.traceMsg(this, METHOD, "SQLException caught for update: " + sbSql.toString());
            ils.traceException(this, METHOD, se);
            ils.traceExit(this, METHOD, "Exiting with TPCServerException");
            throw new TPCServerException(MsgUtil.getMsg(4505, 'E'), se);
        }
        catch (RuntimeException re) {
            ils.traceExit(this, METHOD, "Exiting with RuntimeException");
            throw re;
        }
        catch (Error er) {
            ils.traceExit(this, METHOD, "Exiting with ErrorException");
            throw er;
        }
        finally {
            closeDbStatement(ps);
            closeDbConnection(conn, true);
        }

        ils.traceExit(this, METHOD, "Removed "+ iRetVal + " policies.");
        return iRetVal;		
	}

	@Override
	public MdMonitorState[] getAllMonitorStates(boolean bCurrentOnly) throws TPCServerException {
        return getMonitorStates(null, null, bCurrentOnly);
	}

	@Override
	public MdMonitorState[] getAllMonitorStates(PerfTimeRange ptr) throws TPCServerException, IllegalArgumentException {
		if (ptr == null) {
            throw new IllegalArgumentException("The specified time range (null) is invalid.");
        }

        return getMonitorStates(null, ptr, false);
	}

	@Override
	public MdMonitorState[] getMonitorStates(DeviceId[] adid, boolean bCurrentOnly) throws TPCServerException,
			IllegalArgumentException {
		// Null or empty device lists are rejected here because the private query treats them as
		// "all devices".
		if (adid == null || adid.length == 0) {
            throw new IllegalArgumentException("The specified list of device IDs is null or empty.");
        }

        return getMonitorStates(adid, null, bCurrentOnly);
	}

	@Override
	public MdMonitorState[] getMonitorStates(DeviceId[] adid, PerfTimeRange ptr) throws TPCServerException,
			IllegalArgumentException {
        if (adid == null || adid.length == 0) {
            throw new IllegalArgumentException("The specified list of device IDs is null or empty.");
        }
        if (ptr == null) {
            throw new IllegalArgumentException("The specified time range (null) is invalid.");
        }

        return getMonitorStates(adid, ptr, false);		
	}

	private MdMonitorState[] getMonitorStates(DeviceId[] adidDevs, PerfTimeRange ptrTimes, boolean bCurrentOnly)
	    throws TPCServerException {
	    MdMonitorState[] ammsRet = null;
	    ArrayList alRet = null;
	    HashMap hmCurr = null;
	    MdMonitorState mmsNew = null;
	    MdMonitorState mmsOld = null;
	    StringBuffer sbSql = null;
	    DBConnection conn = null;
	    DBPreparedStatement ps = null;
	    DBResultSet result = null;
	    Timestamp start = null;
	    Timestamp end = null;
	    int iCnt = 0;

	    final String METHOD = "getMonitorStates(DeviceId[], PerfTimeRange, boolean)";
	    if (ils.isTracing(3)) {
	    	ils.traceEntry(this, "getMonitorStates(DeviceId[], PerfTimeRange, boolean)",
	    			((adidDevs == null)? "null" : "" + adidDevs.length), 
	    			((ptrTimes == null)? "null" : ptrTimes.toString()),
	    			"bCurrentOnly=" + bCurrentOnly);
	    }

	    sbSql = new StringBuffer(512);

	    sbSql.append(QUERY_MONITOR_STATES);

	    // The DEV_ID list is repeated three times: to pick rows and to restrict the joined storage
	    // subsystem and switch snapshots to each device's latest snapshot; the OR lets a device
	    // match either kind.
	    if (adidDevs != null && adidDevs.length > 0) {
	        sbSql.append(" WHERE ");
	        sbSql.append("DEV_ID IN ").append(" (");
	        for (int i = 0; i < adidDevs.length; i++) {
	            sbSql.append((i == 0) ? "" : ",").append(adidDevs[i].getDeviceKey());
	        }
	        sbSql.append(")");
	        
	        sbSql.append(" AND (");
	        sbSql.append(" ss.SNAPSHOT_ID IN (select MAX(SNAPSHOT_ID) from T_RES_STORAGE_SUBSYSTEM_SNAPSHOT where  SUBSYSTEM_ID IN ").append(" (");
	        for (int i = 0; i < adidDevs.length; i++) {
	            sbSql.append((i == 0) ? "" : ",").append(adidDevs[i].getDeviceKey());
	        }
	        sbSql.append(")");	        
	        sbSql.append(" ) OR ");
	        sbSql.append(" sw.SNAPSHOT_ID IN (select MAX(SNAPSHOT_ID) from T_RES_SWITCH_SNAPSHOT where  SWITCH_ID IN ").append(" (");
	        for (int i = 0; i < adidDevs.length; i++) {
	            sbSql.append((i == 0) ? "" : ",").append(adidDevs[i].getDeviceKey());
	        }
	        sbSql.append(")");	        
	        sbSql.append(" )) ");
	        
	    }
	    if (ptrTimes != null) {
	        if (adidDevs == null || adidDevs.length == 0) {
	            sbSql.append(" WHERE ");
	        }
	        else {
	            sbSql.append(" AND ");
	        }
	        // Four overlap cases with the range [start, end): exact match, state covering the
	        // start, state starting inside the range, or state ending inside it. The eight
	        // placeholders are bound in that order below.
	        sbSql.append("(START_TIME=?  AND END_TIME=?  OR  START_TIME<=? AND END_TIME>?  OR  START_TIME>=? AND START_TIME<?  OR  END_TIME>?  AND END_TIME<=?)");
	    }
	    sbSql.append(" ORDER BY END_TIME DESC, START_TIME DESC ");

	    if (ils.isTracing(4)) {
	    	ils.traceMsg(this, "getMonitorStates(DeviceId[], PerfTimeRange, boolean)", sbSql.toString());
	    }
        try {
            conn = getDbConnection();
        }
        catch (TPCServerException tse) {
            if (ils.isTracing(3)) {
            	ils.traceExit(this, "getMonitorStates(DeviceId[], PerfTimeRange, boolean)", "Exiting with TPCServerException.");
            }
            throw tse;
        }

        try {

		DeviceId didCurr = null;
		    short devType = -1; // device type
		    int devId = -1; // device ID
		    short osType = 0;
		    String devIntName = null;
		    String devExtName = null;
		ps = conn.prepareStatement(sbSql.toString());

		if (ptrTimes != null) {
		    start = new Timestamp(ptrTimes.getStartInMillis());
		    // Duration is in seconds; for example start 1,000,000 ms and duration 60 give end
		    // 1,060,000 ms.
		    end = new Timestamp(ptrTimes.getStartInMillis() + (ptrTimes.getDuration() * 1000));
		    ps.setTimestamp(1, start);
		    ps.setTimestamp(2, end);
		    ps.setTimestamp(3, start);
		    ps.setTimestamp(4, end);
		    ps.setTimestamp(5, start);
		    ps.setTimestamp(6, end);
		    ps.setTimestamp(7, start);
		    ps.setTimestamp(8, end);
		}

		result = ps.executeQuery();

		alRet = new ArrayList();

			while (result.next()) {
			    // first create device object
			    didCurr = null; // clear it out
			    devType = result.getShort(1);
			    devId = result.getInt(2);
			    // The device type from column 1 indexes DEV_TYPE_CAT_MAP directly, so a negative
			    // or too large type throws ArrayIndexOutOfBoundsException, which the catch below
			    // turns into a TPCServerException. Category 1 reads name and OS type from columns
			    // 20 to 22 and 26; category 2 reads columns 23 to 25 with a fixed OS type of 101.
			    switch (PmConstants.DEV_TYPE_CAT_MAP[devType]) {
			        case 1:
			            osType = result.getShort(26);
			            devIntName = result.getString(22);
			            devExtName = result.getString(20);
			            if ((devExtName == null) || (devExtName.length()) == 0) {
			                devExtName = result.getString(21);
			            }
			            break;
					case 2:
					    osType = 101;
					    devIntName = result.getString(25);
					    devExtName = result.getString(23);
					    if ((devExtName == null || devExtName.length() == 0)) {
					        devExtName = result.getString(24);
					    }
					    if ((devExtName == null) || (devExtName.length()) == 0) { // still not found
					        devExtName = devIntName; // use internal as external value
					    }
						break;
					// Any other category leaves osType and both names as they were from the
					// previous row, because they are declared outside the loop and not reset per
					// row.
					default:
					    break;
			    }
			    // Rows whose internal name is null or empty produce no state and are not counted.
			    if (devIntName != null && devIntName.length() > 0) {
				    didCurr = new DeviceId(-1, devType, devId, osType, devIntName, devExtName);

				    // create latest state from result
				    boolean bRecurSched = result.getString(17).charAt(0) != '0';
				    mmsNew = new MdMonitorState(didCurr,
				        result.getShort(10),
				        result.getShort(11),
				        result.getTimestamp(3),
				        result.getTimestamp(5),
				        result.getTimestamp(4),
				        result.getTimestamp(19),
				        result.getTimestamp(6),
				        result.getString(7),
				        result.getInt(12),
				        result.getShort(13),
				        result.getString(9),
				        result.getInt(14),
				        result.getInt(18),
				        result.getLong(15),
				        result.getString(16),
				        result.getString(8),
				        bRecurSched // scheduled
				    );

				    if (bCurrentOnly) {
				        // keep only the latest state per device
                        if (hmCurr == null) {
                            hmCurr = new HashMap();
                        }
                        mmsOld = (MdMonitorState)hmCurr.get(didCurr);
                        // A state replaces the one kept for its device only when it compares
                        // later; since rows arrive ordered by END_TIME then START_TIME descending,
                        // the first row per device usually wins. iCnt counts every add, so with
                        // replacements it can exceed the number of states returned.
                        if (mmsOld == null || mmsOld.compareTo(mmsNew) < 0) { // put only if no previous state or the new one is later
                            hmCurr.put(didCurr, mmsNew);
                            // Removes the superseded state by equals(), so the list holds at most
                            // one state per device key in hmCurr.
                            alRet.remove(mmsOld); // no-op if null
                            alRet.add(mmsNew);
                            ++iCnt;
			        }
			        // else just ignore it!
				    }
				    else {
				        alRet.add(mmsNew);
				        ++iCnt;
				    }
			    }
		    }
		} catch (Throwable th) {
		    if (th instanceof SQLException) {
		        ils.traceMsg(this, "getMonitorStates(DeviceId[], PerfTimeRange, boolean)",
				    "SQLException caught for query: " + sbSql.toString());
		    }
		    ils.traceException(this, "getMonitorStates(DeviceId[], PerfTimeRange, boolean)", th);
		    if (ils.isTracing(3)) {
		    	ils.traceExit(this, "getMonitorStates(DeviceId[], PerfTimeRange, boolean)",
		    			"Exiting with TPCServerException");
		    }

		throw new TPCServerException(MsgUtil.getMsg(4508, 'E'), th);
		
		} finally {
		    closeDbResultSet(result);
		    closeDbStatement(ps);
	        closeDbConnection(conn,true);
		}

	    // An empty result returns null rather than an empty array.
	    if (alRet != null && alRet.size() > 0) { // stays null when nothing was found
		ammsRet = (MdMonitorState[])(MdMonitorState[])alRet.toArray(new MdMonitorState[alRet.size()]);
	    }
	    if (ils.isTracing(3)) {
	    	ils.traceExit(this, "getMonitorStates(DeviceId[], PerfTimeRange, boolean)", "Returning " + iCnt + " states.");
	    }

	    return ammsRet;		
	}

}
