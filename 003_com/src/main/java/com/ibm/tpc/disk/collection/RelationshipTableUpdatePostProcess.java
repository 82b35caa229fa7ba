/*
 * Rebuilds relationship-table entries after data collection by handing subsystem, switch or fabric
 * ids to a RelationshipPopulator. Each public method catches its exceptions, logs them, and
 * reports the outcome as a boolean. fabricAndSwitchPostProcessing calls switchPostProcessing
 * before the fabric-level population, so a fabric's switches are populated first. No state is
 * shared between calls apart from the class name used in log entries.
 */
package com.ibm.tpc.disk.collection;

import com.ibm.srm.utils.logging.ILoggerAndITracer;
import com.ibm.srm.utils.logging.ITracer;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.dbaccess.FabricDbAccess;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.ExternalKeyManager;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;
import com.ibm.tpc.resources.RelationshipPopulator;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Map;

public class RelationshipTableUpdatePostProcess {

	private static final String		className		= RelationshipTableUpdatePostProcess.class.getName();

	/**
	 * Looks up the subsystem from the SUBSYSTEMID parameter through ExternalKeyManager on a fresh
	 * connection, then populates that subsystem's relationships. Any failure in the lookup or the
	 * population falls through to parsing the DEVICEID parameter. On that path only ssID is
	 * assigned, and the method still returns true if DEVICEID parses. It returns false when
	 * DEVICEID is missing or not a number.
	 */
	public boolean ssPostProcessing(
	        Map<String, String> pParameters,
	        ILoggerAndITracer loggerAndTracer) {

		final String methodName = "ssPostProcessing";
		DBConnection mCon = null;
		DBPreparedStatement mPreparedStmt = null;
		DBResultSet pResultSet = null;
		boolean updatedSuccessfully = false;

		try {
			mCon = ServiceUtils.getConnection();
			int ssID=0;
			try {
				String ssKey = pParameters.get("SUBSYSTEMID");
				StorageSubsystem pSS = ExternalKeyManager.getStorageSubsystem(ssKey, mCon);
				ssID = pSS.getSubsystemId();
				ITracer.info(loggerAndTracer,className,methodName,"Starting relationship tables population for subsystem id "+ssID);
				RelationshipPopulator populator = new RelationshipPopulator();
				populator.populateSubsystemRelationships(ssID, loggerAndTracer);
				ITracer.info(loggerAndTracer,className,methodName,"Done populating relationship tables for subsystem id "+ssID);
			} catch (Exception ignore) {
				try {
					// Example: DEVICEID "15" gives ssID 15 and a true result. A null or "abc"
					// value makes parseInt throw, which leads to the false return below.
					ssID = Integer.parseInt(pParameters.get("DEVICEID"));
				} catch (Exception e) {
					ITracer.error(loggerAndTracer,className,methodName,"ssPostProcessing: Unable to determine subsystemID" , e);
					// Returning from inside the outer try still runs the finally block, so the
					// connection is closed on this path too.
					return false;
				}
			}
			updatedSuccessfully = true;
		} catch (Exception mEx) {
			ITracer.error(loggerAndTracer,className,"Error occurred in " + "ssPostProcessing",methodName,mEx);
			updatedSuccessfully = false;
			// Rollback errors are swallowed so that the logged error stays the original one and
			// the close below still runs.
			try {
				if (mCon != null) {
					mCon.rollback();
				}
			} catch (SQLException pEx) {
			}
		} finally {
			if (pResultSet != null) {
				try {
					pResultSet.close();
				} catch (Exception pEx) {
				}
			}
			if (mPreparedStmt != null) {
				try {
					mPreparedStmt.close();
				} catch (Exception pEx) {
				}
			}
			if (mCon != null) {
				try {
					mCon.close();
				} catch (Exception pEx) {
				}
			}
		}
		return updatedSuccessfully;
	}


	/**
	 * Populates each switch id in list order with one shared populator. The first id that throws
	 * ends the loop, so later ids are skipped and false is returned, while ids already processed
	 * stay populated. An empty list does no work and returns true.
	 */
	public boolean switchPostProcessing(
	        ArrayList<Integer> switchIds) {
		
		LogTraceHelper mLTH = LogTraceHelper.entry(RelationshipTableUpdatePostProcess.class, "switchPostProcessing",switchIds);
		boolean updatedSuccessfully = false;

		try {
			try {
				RelationshipPopulator populator = new RelationshipPopulator();
				for (int swId : switchIds) {
					mLTH.traceInfo("Starting relationship tables population for switch id "+swId);
					populator.populateSwitchRelationships(swId);
					mLTH.traceInfo("Done populating relationship tables for switch id "+swId);
				}
			} catch (Exception e) {
				mLTH.traceError("switchPostProcessing: Unable to populate relationship tables for switch ", e);
				return false;
			}
			updatedSuccessfully = true;
		} catch (Exception mEx) {
			mLTH.traceError("switchPostProcessing",mEx);
			updatedSuccessfully = false;
		} finally {
			// Receives false on the early-return path as well, because updatedSuccessfully is set
			// to true only after the whole loop completes.
			mLTH.exit(updatedSuccessfully);
		}
		return updatedSuccessfully;
	}
	
	/**
	 * Populates a single fabric by passing switchId and fabricId straight through, with -1 as the
	 * third argument.
	 */
	public boolean fabricPostProcessing(
	        int fabricId, int switchId) {
		
		LogTraceHelper mLTH = LogTraceHelper.entry(RelationshipTableUpdatePostProcess.class, "fabricPostProcessing",fabricId);
		boolean updatedSuccessfully = false;

		try {
			try {
				mLTH.traceInfo("Starting relationship tables population for fabric id "+fabricId);
				RelationshipPopulator populator = new RelationshipPopulator();
				populator.populateFabricRelationships(switchId, fabricId, -1);
				mLTH.traceInfo("Done populating relationship tables for fabric id "+fabricId);
			} catch (Exception e) {
				mLTH.traceError("switchPostProcessing: Unable to populate relationship tables for fabric ", e);
				return false;
			}
			updatedSuccessfully = true;
		} catch (Exception mEx) {
			mLTH.traceError("fabricPostProcessing",mEx);
			updatedSuccessfully = false;
		} finally {
			mLTH.exit(updatedSuccessfully);
		}
		return updatedSuccessfully;
	}
	
	/**
	 * Takes the full path only when isNpvSwitch is false and fabricId is not -1: it collects the
	 * fabric's switch ids, populates those switches, and then populates the fabric. Otherwise
	 * fabricId alone is passed to switchPostProcessing as a switch id. For example, isNpvSwitch
	 * true with fabricId 42 populates switch 42 and does no fabric-level population.
	 */
	public boolean fabricAndSwitchPostProcessing(
	        int fabricId, boolean isNpvSwitch) {
		
		LogTraceHelper mLTH = LogTraceHelper.entry(RelationshipTableUpdatePostProcess.class, "fabricPostProcessing",fabricId);
		boolean updatedSuccessfully = false;
		ArrayList<Integer> switchIds = new ArrayList<Integer>();
		ArrayList<Integer> parentSwitchIds = new ArrayList<Integer>();
		try {
			try {
				mLTH.traceInfo("Starting relationship tables population for fabric id "+fabricId);
				RelationshipPopulator populator = new RelationshipPopulator();
				if(!isNpvSwitch && fabricId != -1) {
					switchIds = FabricDbAccess.getSwitchIdsFromFabric(fabricId);
					String fabWWN = FabricDbAccess.getFabricWWNFromId(String.valueOf(fabricId));
					// For fabrics with REST based switches, the parent switch ids are processed as well.
					if(FabricDbAccess.hasRESTBasedSwitches(fabWWN)) {
						parentSwitchIds = FabricDbAccess.getParentSwitchIdFromFabric(fabricId);
						// The null and size check guards addAll, which would throw on a null list.
						if(parentSwitchIds != null && parentSwitchIds.size() > 0) {
							switchIds.addAll(parentSwitchIds);
						}
					}
					// switchPostProcessing reports failure by its return value rather than by an
					// exception, so the fabric population below runs whatever it returns.
					switchPostProcessing(switchIds);
					// Passes -1 in the switch position, unlike fabricPostProcessing, which
					// forwards a specific switch id.
					populator.populateFabricRelationships(-1, fabricId, -1);
				} else {
					ArrayList<Integer> al = new ArrayList<Integer>(1);
					al.add(fabricId);
					this.switchPostProcessing(al);
				}
				mLTH.traceInfo("Done populating relationship tables for fabric id "+fabricId);;
			} catch (Exception e) {
				mLTH.traceError("switchPostProcessing: Unable to populate relationship tables for fabric ", e);
				return false;
			}
			updatedSuccessfully = true;
		} catch (Exception mEx) {
			mLTH.traceError("fabricPostProcessing",mEx);
			updatedSuccessfully = false;
		} finally {
			mLTH.exit(updatedSuccessfully);
		}
		return updatedSuccessfully;
	}

}
