/*
 * Validates and prepares planner data for a snapshot copy replication plan, then attaches a
 * replication session record and an informational message. Task type 2 only traces source volumes
 * in state 1 or 2. Task type 3 requires every volume-to-pool association to share one pool and,
 * when a session ID is given, to match the session's pool from ReplicationManager. It then checks
 * each source volume: undetectable volumes, volumes already in the current session and existing
 * snapshot targets abort planning; volumes already a source in another snapshot session are
 * dropped from the plan; the rest are set to state 1. The planner data is changed in place and
 * returned.
 */
package com.ibm.tpc.planner.storage.resiliency;

import com.ibm.csm.common.CSMException;
import com.ibm.tpc.disk.common.util.exceptions.IDParseException;
import com.ibm.tpc.gui.planner.StoragePlannerInputs;
import com.ibm.tpc.planner.api.SanPlannerOrchestrator;
import com.ibm.tpc.planner.data.PlannerData;
import com.ibm.tpc.planner.data.spec.Planner_ReplicationSession;
import com.ibm.tpc.planner.data.spec.Planner_StorageVolume;
import com.ibm.tpc.planner.data.spec.Planner_Volume2Pool;
import com.ibm.tpc.planner.storage.resiliency.exception.ResiliencyPlannerException;
import com.ibm.tpc.planner.storage.resiliency.exception.ResiliencyPlannerExceptionCode;
import com.ibm.tpc.planner.storage.volume.PlannerDataUtil;
import com.ibm.tpc.rm.server.RMException;
import com.ibm.tpc.rm.server.ReplicationManager;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

import java.sql.SQLException;

public class SnapshotCopyPlanning {

	/**
	 * Class name passed to every trace entry, exit and text record.
	 */
	private static final String className = SnapshotCopyPlanning.class.getName();
	
	/**
	 * Trace and message loggers.
	 */
	@Deprecated
	private static ILogger traceLogger = null;
	@Deprecated
	private static ILogger msgLogger = null;
	static{
		// The loggers are set up once when the class loads, and the message logger is pointed at
		// the planner message bundle; the trace calls in this class are guarded by a null and
		// isLogging check.
		traceLogger = LogManagerFactory.getTraceLogger("san.logger.trace.analytics.AdvPlannerTraceLogger");
		msgLogger = LogManagerFactory.getMessageLogger("san.AdvPlannerMsgLogger");
		msgLogger.setMessageFile("com.ibm.tpc.planner.api.resources.PlannerManagerMsgs");
	}
	
	/**
	 * spInputs.planningTaskType and spInputs.resiliencyPlannerInput must be non-null, because both
	 * are read on every path; task types other than 2 and 3 skip all checks and only add the
	 * session and message.
	 */
	public static PlannerData snapshotCopyPlanning(SanPlannerOrchestrator spOrchestrator, PlannerData plannerData, StoragePlannerInputs spInputs) throws ResiliencyPlannerException 
	{
		String methodName = "snapshotCopyPlanning";
		if(traceLogger != null && traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		
		// Trace the source volumes in the planner data.
		if(spInputs.planningTaskType.intValue() == 2)
		{
			// Log compliant info message
			Planner_StorageVolume[] toBeCreatedVols = plannerData.getAllStorageVolumes();
			for (int idx = 0; idx < toBeCreatedVols.length; idx++)
			{
				Planner_StorageVolume sourceVol = toBeCreatedVols[idx];
				// Only volumes in state 2 or 1 are traced, and nothing in the plan is changed in
				// this branch.
				if ((sourceVol.getState() == 2 || sourceVol.getState() == 1) && traceLogger != null && traceLogger.isLogging()) 
		        {
					traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Source Volume TPC_ID = " +
							sourceVol.getId() + " - " + sourceVol.getName());
		        }
			}
		}
		// Perform add source volume to an existing snapshot copy session, if state and session are valid
		else if(spInputs.planningTaskType.intValue() == 3)
		{
			// Make sure input volumes don't already have snapshot copy volume relationship
			Planner_StorageVolume[] toBeCreatedVols = null;

			// check pool id validation for multiple volume snapshot
			Planner_Volume2Pool[] v2ps = plannerData.getAllVolume2Pools();
			// With zero or one association there is nothing to compare. With pools 5, 5, 7 the
			// loop finds the mismatch at i = 2 and planning fails.
			if (v2ps.length > 1) 
			{    
            	int poolId = v2ps[0].getPool().getId();
            	boolean samePool = true;
            	for (int i = 1; i < v2ps.length; i++)
            	{
            		if (poolId != v2ps[i].getPool().getId())
            		{
            			samePool = false;
            			break;
            		}
            	}
            	
            	if (!samePool)
            	{
            		throw new ResiliencyPlannerException("PLNMSG_VolumesMustBeInSamePool", null, null);
            	}
        	}
			
			// check pool id against the existing volumes in the snapshot copy session 
			if (spInputs.resiliencyPlannerInput.getSessionID() != null)
			{  
            	// The session's pool is looked up by session name. A negative result skips the
            	// comparison, so samePool stays true and no exception is raised.
            	int poolId = ReplicationManager.getPoolIdFromSnapshotSession(spInputs.resiliencyPlannerInput.getSessionName());
            	boolean samePool = true;
            	if (poolId >= 0)
            	{
	            	for (int i = 0; i < v2ps.length; i++)
	            	{
	            		if (poolId != v2ps[i].getPool().getId())
	            		{
	            			samePool = false;
	            			break;
	            		}
	            	}
            	}
            	
            	if (!samePool)
            	{
            		throw new ResiliencyPlannerException("PLNMSG_VolumesMustBeInSameSessionPool", null, null);
            	}        	
        	}
			
			// The volume list is read after the pool checks, so a pool mismatch fails before any
			// ReplicationManager volume queries run.
			toBeCreatedVols = plannerData.getAllStorageVolumes();
			
			for (int idx = 0; idx < toBeCreatedVols.length; idx++)
			{
				Planner_StorageVolume sourceVol = toBeCreatedVols[idx];
				// Log compliant info message
				if(traceLogger != null && traceLogger.isLogging())
					traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Source Volume TPC_ID = " +
						sourceVol.getId() + " - " + sourceVol.getName());
				// The checks run in order and the first match decides, so a volume that is
				// undetectable and also in the session is reported as not detectable.
				try 
				{	// Make sure the volume is detectable
					if(!ReplicationManager.isVolumeDetectable(sourceVol.getId())) 
					{
						throw new ResiliencyPlannerException("PLNMSG_InputVolumeNotDetectable", new String[]{sourceVol.getName()}, null);
					}
					// Make sure the volume doesn't already exist in the current session
					else if (ReplicationManager.isVolumeInCurrentSession(spInputs.resiliencyPlannerInput.getSessionName(), sourceVol.getId()))
					{
						throw new ResiliencyPlannerException("PLNMSG_VolumeAlreadyInCurrentSession", new String[]{sourceVol.getName()}, null);
					}
					// Make sure volume is not in the target role already
					else if (ReplicationManager.isVolumeInSnapshotCopyTargetRole(sourceVol.getId())) 
			        {
						throw new ResiliencyPlannerException("PLNMSG_VolumeDefinedInSnapshotRole", 
								new String[]{new Integer(sourceVol.getId()).toString(), sourceVol.getName()},null);
			        }
			        // check if volume already exists in the snapshot copy session as a source
					// if so, remove it from the plan
					else if (ReplicationManager.isVolumeInExistingSnapshotSession(sourceVol.getId())) 
			        {
			        	// Pool associations that reference this volume are removed before the
			        	// volume itself, so none is left pointing at a removed volume; the outer
			        	// loop walks the array read earlier, so these removals do not shift its
			        	// indexes.
			        	Planner_Volume2Pool[] vol2ps = plannerData.getAllVolume2Pools();
        				
        				for (int j = 0; j < vol2ps.length; j++) 
        				{
        					if (vol2ps[j].getVolume().getId() == sourceVol.getId()) 
        					{
        						plannerData.getData().remove(vol2ps[j]);
        					}
        				}
        				
        				plannerData.getData().remove(sourceVol);
        				traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Source Volume " + sourceVol.getName() + 
        								" removed from plan since it already exists as a source in an existing Snapshot Copy session.");
			        }
					else 
					{
						/*
						 * Set the source volume state to 1.
						 */
						sourceVol.setState(1);
					}	
				} 
				catch (IDParseException ex1) 
				{
					// Each checked failure from the ReplicationManager calls becomes an
					// internal-error exception whose text carries the volume ID and ID string.
					throw new ResiliencyPlannerException(ex1.toString() + 
							"Source Volume TPC_ID = " + sourceVol.getId() + " - " + sourceVol.getIdStr(),
							ResiliencyPlannerExceptionCode.RESILIENCY_PLANNING_INTERNAL_ERROR);
				} 
				catch (RMException ex2) 
				{
					// Only this RMException message ID is turned into the user-facing "cannot be
					// in snapshot role" message; any other ID becomes an internal error.
					if (ex2.getMessageId().equalsIgnoreCase("HWNRM0108E")){
						throw new ResiliencyPlannerException("PLNMSG_VolumeCannotBeInSnapshotRole", 
								new String[]{new Integer(sourceVol.getId()).toString(), sourceVol.getName()},null);
					}
					else {
						throw new ResiliencyPlannerException(ex2.toString() + 
								"Source Volume TPC_ID = " + sourceVol.getId() + " - " + sourceVol.getIdStr(),
								ResiliencyPlannerExceptionCode.RESILIENCY_PLANNING_INTERNAL_ERROR);
					}
				} 
				catch (SQLException ex3) 
				{
					throw new ResiliencyPlannerException(ex3.toString() + 
							"Source Volume TPC_ID = " + sourceVol.getId() + " - " + sourceVol.getIdStr(),
							ResiliencyPlannerExceptionCode.RESILIENCY_PLANNING_INTERNAL_ERROR);
				}
				catch (CSMException ex4)
				{
					throw new ResiliencyPlannerException(ex4.toString() + 
							"Source Volume TPC_ID = " + sourceVol.getId() + " - " + sourceVol.getIdStr(),
							ResiliencyPlannerExceptionCode.RESILIENCY_PLANNING_INTERNAL_ERROR);
				}			
			}
			
			// The volumes are read again after the removals; if every input volume was already a
			// source in an existing snapshot session, the plan is empty and planning fails.
			toBeCreatedVols = plannerData.getAllStorageVolumes();
			
			if (toBeCreatedVols.length <= 0) {
				throw new ResiliencyPlannerException("PLNMSG_VolumesAlreadyDefinedInSnapshot", null, null);
			}
			
		}
		/*
		 * Now add the replcation session to the plan.
		 */	
		if(spInputs.resiliencyPlannerInput.getSessionID() == null)
		{
			/*
			 * A new session will be created. Add it to the plan.
			 */
			
			/* 
			 * Set the repl session in the planner data for associating w/ 
			 * vdisks
			 */
			Planner_ReplicationSession session = new Planner_ReplicationSession();
			// ID -1 marks a session that does not yet exist; type 12 is used in both branches, and
			// a missing session name falls back to a default.
			session.setID(-1);
			session.setType(12);
			if(spInputs.resiliencyPlannerInput.getSessionName() != null)
				session.setName(spInputs.resiliencyPlannerInput.getSessionName());
			else
				session.setName("SNAP_SESSION");
			session.setState(1);
			plannerData.add(session);
			
		}
		else
		{
			Planner_ReplicationSession session = new Planner_ReplicationSession();
			// The session ID string must parse as an int, or Integer.parseInt throws
			// NumberFormatException, which is not caught here. Only this branch sets driver 2, and
			// it leaves the state unset.
			session.setID(Integer.parseInt(spInputs.resiliencyPlannerInput.getSessionID()));
			session.setType(12);
			session.setName(spInputs.resiliencyPlannerInput.getSessionName());
			session.setDriver(2);
			plannerData.add(session);	
		}	
		
		// now add message saying the replication manager manages the snapshots
		plannerData = PlannerDataUtil.addMessage(plannerData, "INFO",
				"PLNMSG_ReplicationManagerManagesSnapshots", null);

		// The exit record is written only on the normal return path, so an exception leaves the
		// entry record without a matching exit.
		if(traceLogger != null && traceLogger.isLogging())
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		return plannerData;
	}
}
