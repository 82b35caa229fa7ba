/*
 * Runs as a discovery process that takes a subsystem id in the DEVICEID parameter and links
 * remote-mounted filesystem rows in T_RES_FILESYSTEM to the owning filesystem and subsystem.
 * process parses the id, opens a connection and calls updateCorrelatedRemoteMountedFilesystems,
 * which issues one UPDATE and commits it. On failure, process rolls back and rethrows as a server
 * exception. On both paths it closes the connection and then the job logger and tracer.
 */
package com.ibm.tpc.disk.collection;

import com.ibm.srm.utils.logging.ILoggerAndITracer;
import com.ibm.srm.utils.logging.ITracer;
import com.ibm.tpc.DiscoverProcess;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.disk.common.log.LogTraceHelperFactory;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;
import com.ibm.tpc.interfaces.ParameterException;

import java.sql.SQLException;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

/*
 * The RemoteFilesystemPostCollectionProcess specifies tasks that need to be run
 * after remote mount filesystem objects have been persisted to T_RES_FILESYSTEM.
 */


public class RemoteFilesystemPostCollectionProcess extends DiscoverProcess
{

    private static final String CLASS_NAME=RemoteFilesystemPostCollectionProcess.class.getName();

    /**
     * Supplies exactly one RegistrationData entry, and all six of its arguments are null.
     */
    public static RegistrationData[] getRegistrationData()
    {
        return new RegistrationData[]
        {
                new RegistrationData(
                		null,
                		null,
                		null,
                		null,
                		null,
                		null)

        };
    }

    /*
     * Default constructor.
     */
    public RemoteFilesystemPostCollectionProcess()
    {
        // The parameter-name and parameter-type arrays line up by index, so DEVICEID is declared
        // with type Integer.
        super(
                "Remote Filesystem Post Collection Process",
                false,
                new String[]{
                        "DEVICEID"
                },
                new String[]{
                        Integer.class.getName()
                });
    }

    @Override
    public TPCResult process(Request pRequest, Map pParameters) throws ParameterException
    {
        final String methodName = "process";
        ILoggerAndITracer loggerAndTracer = getJobLoggerAndTracerFromRequest(pRequest,pParameters);
        // Starts as result code 1 and is replaced by 0 only after the update and its commit
        // finish. The catch block always throws, so any result that is actually returned is 0.
        TPCResult mReturn = new TPCResult(1);
        DBConnection mCon = null;

		try
        {
        	// The value is cast to String before parsing. A missing or non-numeric DEVICEID makes
        	// parseInt throw before any connection exists, so the rollback below is skipped and
        	// HWN021537E is raised.
        	int mDeviceID = Integer.parseInt((String) pParameters.get("DEVICEID"));
            mCon = ServiceUtils.getConnectionOrException();

            updateCorrelatedRemoteMountedFilesystems(loggerAndTracer,mCon, mDeviceID);

            mReturn = new TPCResult(0);
        }
        catch(Exception mEx)
        {
            try
            {
                // Undoes uncommitted work when the failure happens inside sqlUpdate or at the
                // commit.
                if ( mCon != null ) mCon.rollback();
            }
            catch(SQLException pEx)
            {
            }
            throw DiskMessageHelper.getTPCServerException("HWN021537E", null, (Throwable) mEx, LogTraceHelperFactory.getLTHelper((String)null,this,methodName,null,null), loggerAndTracer,CLASS_NAME,methodName);
        }
        finally
        {
            if (mCon != null)
            {
                try
                {
                    mCon.close();
                }
                catch(SQLException pEx)
                {
                    ITracer.error(loggerAndTracer,CLASS_NAME,methodName,pEx.getMessage(),pEx);
                }
            }
            // Runs on both the success and the failure path, after the connection has been closed.
            closeJobLoggerAndTracerWhenNotFromRequest(pRequest,loggerAndTracer);
        }

        return mReturn;

    }

    // Correlates the remote mounted filesystems with the filesystems owned by the given storage subsystem.
	// Matching is done on the remote subsystem display name and the remote filesystem name; the remote
	// subsystem and filesystem ids are set to -1 when the owning filesystem is not detectable.
    protected int updateCorrelatedRemoteMountedFilesystems(ILoggerAndITracer loggerAndTracer, DBConnection mCon, int mDeviceID) throws SQLException {
    	
		// The outer IN subquery repeats the joins of the SET subquery, so every updated row has at
		// least one match. Without that filter, the scalar subquery would return no row for
		// unmatched rows and both columns would be set to NULL. Example: a match with DETECTABLE
		// 1, subsystem 7 and filesystem 300 writes (7, 300).
		final String methodName = "updateCorrelatedRemoteMountedFilesystems";
        // Only remote filesystems whose name pair matches a filesystem owned by the given
        // subsystem are updated. The SET subquery is limited to that subsystem and takes a single
        // matching row for each remote entry.
        String mSQL = "UPDATE T_RES_FILESYSTEM AS REMOTE " +
        		"        SET (REMOTE.REMOTE_SUBSYSTEM_ID, REMOTE.REMOTE_FILESYSTEM_ID)" +
        		" = ( " + 
        		"                SELECT " +
        		"                        CASE WHEN OWNING_FS.DETECTABLE > 0 THEN OWNING_DP.SUBSYSTEM_ID ELSE -1 END, " +
        		"                        CASE WHEN OWNING_FS.DETECTABLE > 0 THEN OWNING_FS.FILESYSTEM_ID ELSE -1 END" +
        		" "	+
        		"                 FROM  T_RES_FILESYSTEM AS OWNING_FS, T_RES_DEVICE_PERSONALITY AS OWNING_DP, T_RES_STORAGE_SUBSYSTEM AS OWNING_SS" +
        		" "	+
        		"                WHERE REMOTE.REMOTE_SUBSYSTEM_NAME = OWNING_SS.DISPLAY_NAME AND REMOTE.REMOTE_FILESYSTEM_NAME = OWNING_FS.NAME" +
        		" "	+
        		"AND OWNING_FS.COMPUTER_ID = OWNING_DP.COMPUTER_ID" +
        		" "	+
        		"        AND OWNING_DP.SUBSYSTEM_ID = OWNING_SS.SUBSYSTEM_ID" +
        		"        AND OWNING_SS.SUBSYSTEM_ID = ?" +
        		" FETCH FIRST 1 ROW ONLY" +
        		" "	+
        		"                )" +
        		"        WHERE REMOTE.FILESYSTEM_ID IN ( " +
        		"                SELECT REMOTE.FILESYSTEM_ID" +
        		" " +
        		"                FROM T_RES_FILESYSTEM AS REMOTE, T_RES_FILESYSTEM AS OWNING_FS, T_RES_DEVICE_PERSONALITY AS OWNING_DP, T_RES_STORAGE_SUBSYSTEM AS OWNING_SS" +
        		" "	+
        		"                WHERE REMOTE.REMOTE_SUBSYSTEM_NAME = OWNING_SS.DISPLAY_NAME " +
        		"        AND REMOTE.REMOTE_FILESYSTEM_NAME = OWNING_FS.NAME " +
        		"        AND OWNING_FS.COMPUTER_ID = OWNING_DP.COMPUTER_ID " +
        		"        AND OWNING_DP.SUBSYSTEM_ID = OWNING_SS.SUBSYSTEM_ID " +
        		"        AND OWNING_SS.SUBSYSTEM_ID = ? " + 
        		"                )";

        // Traces the full statement text together with the id that is bound to both markers.
        ITracer.info(loggerAndTracer,CLASS_NAME,methodName,"Sending DB2 update for remote filesystem correlation: " + mSQL + " param is " + mDeviceID);

        // The SUBSYSTEM_ID column info lets ComplexQuery bind mDeviceID with the column's type, once
        // for each of the two markers.
        ColumnInfo subsystemIdColumn = StorageSubsystem.getColumnInfo("SUBSYSTEM_ID");
        Hashtable updateProps = ComplexQuery.generateHashtable(
                new Vector<ColumnInfo>(Arrays.asList(subsystemIdColumn, subsystemIdColumn)),
                new Vector<Integer>(Arrays.asList(mDeviceID, mDeviceID)));

        // Returns the number of updated rows, which is 0 when no remote name pair matches a
        // filesystem of this subsystem.
        int correlatedFilesystemsCount = ComplexQuery.sqlUpdate(mCon, mSQL, updateProps); 
        // The commit happens here rather than in process, so the update is durable before this
        // method returns. The rollback in process therefore matters only when sqlUpdate or this
        // commit throws.
        mCon.commit();

        ITracer.info(loggerAndTracer,CLASS_NAME,methodName,"updated " + correlatedFilesystemsCount + " filesystem entries");
		// process does not use the returned count; the count is only traced in the line above.
		return correlatedFilesystemsCount;
	}

}
