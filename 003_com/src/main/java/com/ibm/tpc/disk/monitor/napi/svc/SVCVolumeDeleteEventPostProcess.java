/*
 * Handles the outcome of an SVC volume-delete request. On SUCCESS it only clears the result code.
 * On FAILED it still marks the volume and its vdisk copies undetectable, reports the volume as
 * removed and deletes its data paths, after raising one alert per distinct controller cop. It then
 * runs the pool update and, if that returns 0, the SVC post-collection step. The method's own
 * connection is committed and closed in every case, and a nonzero result code ends in a
 * RuntimeException.
 */
package com.ibm.tpc.disk.monitor.napi.svc;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.discovery.parser.NAPIProcessor;
import com.ibm.tpc.disk.collection.SVCPoolUpdatePostProcess;
import com.ibm.tpc.disk.collection.StoragePoolUpdatePostProcess;
import com.ibm.tpc.disk.collection.SvcPostCollectionProcess;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.control.napi.svc.SVCControlExternalProcess;
import com.ibm.tpc.epm.api.EPStatus;
import com.ibm.tpc.groups.util.GroupManagerUtil;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResStorageVolumeTable;
import com.ibm.tpc.infrastructure.database.tables.TResVdiskCopyTable;
import com.ibm.tpc.interfaces.ParameterException;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SVCVolumeDeleteEventPostProcess extends SVCMiniProbePostProcess {

    private static String CLASS_NAME = SVCVolumeDeleteEventPostProcess.class
            .getName();

    private int     subsystemId = -1;

    private int     volID       = -1 ;

    /**
     * Both ids are fixed at construction; volID is the SVID used in every update and delete below,
     * and subsystemId goes with the removal notice and the alerts.
     */
    public SVCVolumeDeleteEventPostProcess(int ssID, int volID) {
	subsystemId = ssID;
	this.volID = volID;
    }

    @Override
    protected void doPostProcess(SVCControlExternalProcess svcEp,
	    NAPIProcessor np, HashMap pParameters, List<TPCAsyncResult> pResult)
	    throws ParameterException, SQLException {

	LogTraceHelper mLTH = LogTraceHelper.entry(this, "doPostProcess",
		new Object[] { svcEp, np, pParameters, pResult });

	DBConnection connection = null;

	try {
	    // Starts at 1 and is set to 0 only on SUCCESS, so a FAILED or any other status reaches the
	    // throw below, after the cleanup work has already run.
	    TPCResult result = new TPCResult(1);
	    connection = ServiceUtils.getConnection();
	    if (svcEp.getStatus().getStatus() == EPStatus.SUCCESS) {
		// Volume delete succeeded, nothing more to do
		result.setRc(0);
	    }
	    if (svcEp.getStatus().getStatus() == EPStatus.FAILED) {
		// if volume deleting is failed, set volume as undetectable
		// anyway
		// No matter volume is actually deleted or not, set volume as
		// undetectable always

		markEntityUndetectable(connection, volID, "SVID",
		        TResStorageVolumeTable.getTablename());
		// The vdisk copy rows are matched on the same SVID column as the volume row, so one id
		// clears both tables; each call commits on its own.
		markEntityUndetectable(connection, volID, "SVID",
		        TResVdiskCopyTable.getTablename());

		NAPIProcessor.indicateRemovedEntity(
		        null,
		        TResStorageVolumeTable.getTablename(),
		        Integer.toString(volID),
		        subsystemId);

		// Remove the data paths of the volume
		removeDataPaths(connection, volID, subsystemId);

		// The pool update gets no first argument and the caller's parameters; the post-collection
		// process follows only when it returns rc 0.
		StoragePoolUpdatePostProcess pStoragePoolUpdatePostProcess = new SVCPoolUpdatePostProcess();
		TPCResult mResult = pStoragePoolUpdatePostProcess.process(null,
		        pParameters);
		if (mResult.getRc() == 0) {
		    SvcPostCollectionProcess sysProcess = new SvcPostCollectionProcess();
		    sysProcess.process(null, pParameters);
		}

	    }
	    if (result.getRc() != 0) {
		throw new RuntimeException(
		        "SVCVolumeDeleteEvent post process failed");
	    }

	} finally {
	    if (connection != null) {
		try {
		    // The commit runs in the finally even when an exception is leaving the method. Commit
		    // and close failures are only traced, so they never replace an exception already in
		    // flight.
		    connection.commit();
		} catch (Throwable th) {
		    mLTH.traceError("Connection commit failed", th);
		}

		try {
		    connection.close();
		    connection = null;
		} catch (Throwable th) {
		    mLTH.traceError("Connection close failed", th);
		}
	    }
	    mLTH.exit(pResult);
	}
    }

    /**
     * Sets detectable=0 on every row whose id column equals autoID, without checking the current
     * value, and commits at once. On an SQL error it rolls back, traces both errors and rethrows
     * the first. The table and column names go straight into the SQL text.
     */
    protected static void markEntityUndetectable(DBConnection connection,
	    int autoID, String autoIDColumnName, String tableName)
	    throws SQLException {

	LogTraceHelper mLTH = LogTraceHelper
	        .entry(
		        CLASS_NAME,
		        "markedEntityUndetectable( DBConnection connection, int autoID, String autoIDColumnName, String tableName )",
		        new Object[] { connection, Integer.valueOf(autoID), autoIDColumnName, tableName });

	String sql = "update " + tableName + " set " + "detectable"
	        + "=0 where " + autoIDColumnName + " = " + autoID;

	DBPreparedStatement ps = null;
	try {
	    ps = connection.prepareStatement(sql);
	    ps.executeUpdate();
	    connection.commit();
	} catch (SQLException e) {
	    mLTH.traceError("Error update operational status:", e);
	    try {
		connection.rollback();
	    } catch (SQLException e1) {
	        mLTH.traceError("Error for rollback:", e1);
	    }
	    throw e;
	} finally {
	    if (ps != null) {
		try {
		    ps.close();
		} catch (Exception ignore) {
		}
	    }
	    mLTH.exit(null);
	}
    }
    /**
     * Remove all data paths of the volume
     * 
     * @param connection
     * @param volumeId
     * @param subsystemId
     * @throws SQLException
     */
    private void removeDataPaths(DBConnection connection, int volumeId,
	    int subsystemId) throws SQLException {

	LogTraceHelper mLTH = LogTraceHelper.entry(this, "removeDataPaths",
		new Object[] { connection, Integer.valueOf(volumeId), Integer.valueOf(subsystemId) });

	String query = "DELETE FROM T_RES_DATA_PATH WHERE "
		+ "VOLUME_ID" + " = " + volumeId;

	DBPreparedStatement ps = null;
	try {
	    /*
	     * For each unique controller cop, raise a data path state changed
	     * alert
	     */
	    ArrayList<String> datapathIdsToRaiseAlert = findUniqueControllerCops(volumeId);

	    // The lookup reads the data path rows, so it has to run before the delete below removes
	    // them; one alert is raised per distinct controller cop, not per path.
	    for (String datapathId : datapathIdsToRaiseAlert) {
		SVCEventHandler.raiseDatapathStateChangedAlert(datapathId,
		        subsystemId);
	    }
	    ps = connection.prepareStatement(query);
	    ps.executeUpdate();
	    // The delete is committed before the volume id is passed to the application-group update
	    // with the fixed type code 266.
	    connection.commit();
	    GroupManagerUtil.addRemoveToApplicationGroups(
		    String.valueOf(volumeId),
		    (short) 266);

	} finally {
	    if (ps != null) {
		try {
		    ps.close();
		} catch (Exception ignore) {
		}
	    }
	}
	mLTH.exit(null);
    }

    /**
     * Returns one data path id for each distinct controller cop of the volume.
     */
    private ArrayList<String> findUniqueControllerCops(int volumeId)
	    throws SQLException {
	// Uses its own connection from ServiceUtils, not the caller's, and keeps the first data path
	// id seen for each controller cop, in query order. Example: rows (11,"A"), (12,"A"), (13,"B")
	// give ["11","13"]; a null cop counts as one more distinct value.
	LogTraceHelper mLTH = LogTraceHelper.entry(this,
	        "findUniqueControllerCops", new Object[] { Integer.valueOf(volumeId) });
	DBConnection pConn = null;
	StringBuffer strBufferQuery = new StringBuffer(
		"select dp.DATA_PATH_ID,mi.contoller_cop from t_res_data_path dp ")
		.append(" join t_res_masking_info mi on dp.MASKING_INFO_ID=mi.MASKING_INFO_ID ").append(" where dp.VOLUME_ID = ").append(
		        volumeId);
	int datapathId;
	String controllerCop;
	ArrayList<String> uniqueDatapathIds = new ArrayList<String>();
	ArrayList<String> controllerCopList = new ArrayList<String>();
	DBPreparedStatement ps = null;
	DBResultSet rs = null;
	try {
	    pConn = ServiceUtils.getConnection();
	    ps = pConn.prepareStatement(strBufferQuery.toString());
	    rs = ps.executeQuery();
	    while (rs.next()) {
		datapathId = rs.getInt(1);
		controllerCop = rs.getString(2);
		if (!controllerCopList.contains(controllerCop)) {
		    controllerCopList.add(controllerCop);
		    uniqueDatapathIds.add(String.valueOf(datapathId));
		}
	    }
	} catch (SQLException e) {
	    // On a query error the connection is rolled back and closed before the rethrow; the
	    // finally closes it again and ignores any error from that second close.
	    if (pConn != null) {
		pConn.rollback();
		pConn.close();
	    }
	    throw e;
	} finally {
	    if (rs != null) {
		try {
		    rs.close();
		} catch (Exception ignore) {
		}
	    }
	    if (ps != null) {
		try {
		    ps.close();
		} catch (Exception ignore) {
		}
	    }
	    if (pConn != null) {
		try {
		    pConn.close();
		} catch (Exception ignore) {
		}
	    }
	    rs = null;
	    ps = null;
	    pConn = null;
	    mLTH.exit(uniqueDatapathIds);
	}
	return uniqueDatapathIds;
    }

}
