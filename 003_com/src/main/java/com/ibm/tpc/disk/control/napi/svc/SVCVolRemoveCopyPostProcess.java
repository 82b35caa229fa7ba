/*
 * Finishes a vdisk-copy removal once the device operation has returned. doPostProcess first hands
 * the async results to deleteVDiskCopyPostProcess. That method takes the first VolumeSynchData of
 * each successful result, looks up the copy and subsystem database IDs, has the NAPIProcessor drop
 * the removed copies, and refreshes thin-provisioning space for each subsystem. doPostProcess then
 * runs ISAssignedGenericUpdatePostProcess with the same parameters and fails unless it returns rc
 * 0. The resultProcessor field is the processor the base class gets through getResultProcessor.
 */
package com.ibm.tpc.disk.control.napi.svc;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.discovery.parser.NAPIProcessor;
import com.ibm.tpc.disk.api.VolumeSynchData;
import com.ibm.tpc.disk.collection.ISAssignedGenericUpdatePostProcess;
import com.ibm.tpc.disk.collection.SvcPostCollectionProcess;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.exceptions.IDParseException;
import com.ibm.tpc.disk.control.napi.ProvisioningResultProcessor;
import com.ibm.tpc.disk.control.napi.RemoveVDiskCopyResultProcessor;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.mapping.MapperUtilities;
import com.ibm.tpc.interfaces.ParameterException;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This class provides the post process capabilities for removing a vdisk copy (NAPI).
 *
 */
public class SVCVolRemoveCopyPostProcess extends SVCCtrlPostProcess {
	
	/**
	 * constructor.
	 * @param pPostProcessData - a map that is used by the post process and is sent into the doPostProcess method.
	 */
	public SVCVolRemoveCopyPostProcess(Map<String, Object> pPostProcessData) {
		super(pPostProcessData);		
	}
	
	/**
	 * Created once per post-process instance and returned by getResultProcessor, so the base class
	 * always sees the same removal processor.
	 */
	private RemoveVDiskCopyResultProcessor resultProcessor = new RemoveVDiskCopyResultProcessor();

	@Override
	protected void doPostProcess(SVCControlExternalProcess svcEp, NAPIProcessor np, HashMap pParameters, List<TPCAsyncResult> pResult) throws ParameterException, SQLException {
		LogTraceHelper mLTH = LogTraceHelper.entry(this,"doPostProcess", new Object[] {svcEp, np, pParameters, pResult });
		try {
			String subsystemId = (String) MapperUtilities.retrieveKey("SUBSYSTEMID", pParameters);
			try {
				// IDParseException is wrapped in an unchecked RuntimeException, while SQLException
				// from the same call propagates as declared.
				deleteVDiskCopyPostProcess( np, pResult );
			} catch ( IDParseException e ) {
				String errorMessage = "Exception ocured during removing vdisk copy post process ";
				mLTH.traceError(errorMessage, e);
				throw new RuntimeException (errorMessage, e);
			}
			
			// Runs after the copy rows are removed, so the ISAssigned update sees the post-removal
			// state; the null first argument and pParameters are passed as they stand.
			ISAssignedGenericUpdatePostProcess pISAssignedGenericUpdatePostProcess  = new ISAssignedGenericUpdatePostProcess();
			TPCResult result = pISAssignedGenericUpdatePostProcess.process(null, pParameters);
			
			// Any non-zero return code is a failure; only rc 0 lets the post process finish
			// normally.
			if ( result.getRc() != 0)
			{
				throw new RuntimeException ("ISAssigned post process failed");
			}
		} finally {
			mLTH.exit(pResult);
		}
	}
	
	/**
	 * Collects the removed copies, turns each into database IDs kept as strings without
	 * duplicates, then removes the copies and refreshes space per subsystem. Lookups that find no
	 * row return -1 and are skipped by the > 0 checks.
	 */
	private void deleteVDiskCopyPostProcess(NAPIProcessor processor, List<TPCAsyncResult> pResult) throws IDParseException, SQLException {
		LogTraceHelper mLTH = LogTraceHelper.entry(this,"deleteVDiskCopyPostProcess", new Object[] { processor, pResult });
		DBConnection mDbConnection = null;
		ArrayList<String> vdiskcopyStrList = new ArrayList<String>(); 
		ArrayList<String> subsystemStrList = new ArrayList<String>(); 
		ArrayList<VolumeSynchData> deletedVDiskCopies = new ArrayList<VolumeSynchData>();
		
		try {
			mDbConnection = ServiceUtils.getConnectionOrException();
			
			for(TPCAsyncResult result: pResult) {
				// Only results with status 1 count, and only element 0 of each results array is
				// taken, so one async result contributes at most one removed copy.
				if (result.getStatus() == 1) {
					VolumeSynchData[] vdiskcopyList = (VolumeSynchData[])result.getResults();
					if(vdiskcopyList != null) {
						VolumeSynchData copy = vdiskcopyList[0];			
						deletedVDiskCopies.add(copy);
					}
				}
			}
			
			for (VolumeSynchData vdiskcopy: deletedVDiskCopies ) {
				// Each lookup opens its own connection. Example: two removed copies on volume SVID
				// 7 give two copy IDs but one subsystem ID, because the contains check adds the
				// shared subsystem only once.
				int vdiskCopyId = getVdiskCopyAutoID(new Short(vdiskcopy.getCopyID()), vdiskcopy.getSvid());
				if(vdiskCopyId > 0 && !vdiskcopyStrList.contains(String.valueOf(vdiskCopyId))) {
					vdiskcopyStrList.add(String.valueOf(vdiskCopyId));
				}
				int subsystemId = getSubsystemAutoID(vdiskcopy.getSvid());
				if(subsystemId > 0 && !subsystemStrList.contains(String.valueOf(subsystemId))) {
					subsystemStrList.add(String.valueOf(subsystemId));
				}
			}
			// Failures while removing copies or updating space are only traced, not rethrown, so
			// doPostProcess still goes on to the ISAssigned step.
			try {
				processor.removeDeletedVdiskCopies(deletedVDiskCopies, vdiskcopyStrList);	
				if (subsystemStrList.size() > 0) {
					SvcPostCollectionProcess sysProcess = new SvcPostCollectionProcess();
					
					for (String subsystemStr: subsystemStrList) {
						// The IDs were stored as decimal strings, so parseInt gets back the exact
						// values read from SUBSYSTEM_ID.
						sysProcess.updateSubsystemThinProvisioningSpace(Integer.parseInt(subsystemStr),null);
					}
				}
			} catch(Exception e) {
				mLTH.traceError(e.getMessage(), e);
			}			
		} finally {
			// A failure while closing is traced and dropped so it cannot hide an exception from
			// the try block.
			if(mDbConnection != null) {
				try {
					mDbConnection.close();
				} catch(SQLException e) {
					//trace only, ignore the error
					mLTH.traceError(e.getMessage(), e);
				}
			}
			mLTH.exit(pResult);	
		}
	}
	
	@Override
	protected ProvisioningResultProcessor getResultProcessor() {
		return this.resultProcessor;
	}

	/**
	 * Returns VDISK_COPY_ID of the first row matching the volume SVID and copy number, or -1 when
	 * no row matches; the connection is opened and closed inside this call.
	 */
	private int getVdiskCopyAutoID (short copyId, int volId) throws SQLException{		
		int mVdiskCopyID = -1;	
		final String QUERY_VDISK_COPY = "SELECT VDISK_COPY_ID FROM T_RES_VDISK_COPY WHERE SVID = ? AND COPY_ID = ? ";
				
		DBPreparedStatement prepStmt = null;
		DBResultSet rs = null;
		DBConnection connection = null;
		try {
			connection = ServiceUtils.getConnectionOrException();
			prepStmt = connection.prepareStatement(QUERY_VDISK_COPY);
			prepStmt.setInt(1, volId);
			prepStmt.setShort(2, copyId);		
			rs = prepStmt.executeQuery();					
			if(rs.next()){
				mVdiskCopyID = rs.getInt(1);			
			}				
		} 
		finally {			
				try {
					// The statement is reached through the result set; any close error is ignored
					// so the connection close below still runs.
					if (rs != null) rs.getStatement().close();
				} catch (Exception ignore) {
					//Ignore
				}
				try {
					if (connection != null && !connection.isClosed()) connection.close();
				} catch (SQLException ignore) {
					//Ignore
				}
		}
		return mVdiskCopyID;
	}
	
	/**
	 * Returns SUBSYSTEM_ID of the storage volume with the given SVID, or -1 when the volume is not
	 * found; it keeps the same open-query-close pattern as getVdiskCopyAutoID.
	 */
	private int getSubsystemAutoID (int volId) throws SQLException{		
		int mVdiskCopyID = -1;	
		final String QUERY_VDISK = "SELECT SUBSYSTEM_ID FROM T_RES_STORAGE_VOLUME WHERE SVID = ? ";
				
		DBPreparedStatement prepStmt = null;
		DBResultSet rs = null;
		DBConnection connection = null;
		try {
			connection = ServiceUtils.getConnectionOrException();
			prepStmt = connection.prepareStatement(QUERY_VDISK);
			prepStmt.setInt(1, volId);					
			rs = prepStmt.executeQuery();					
			if(rs.next()){
				mVdiskCopyID = rs.getInt(1);			
			}				
		} 
		finally {			
				try {
					if (rs != null) rs.getStatement().close();
				} catch (Exception ignore) {
					//Ignore
				}
				try {
					if (connection != null && !connection.isClosed()) connection.close();
				} catch (SQLException ignore) {
					//Ignore
				}
		}
		return mVdiskCopyID;
	}
	
}
