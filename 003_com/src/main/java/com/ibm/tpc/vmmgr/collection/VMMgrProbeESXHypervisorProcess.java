/*
 * Runs a probe of one hypervisor as an ordered chain of steps that all read and write the single
 * parameter map passed to process. process first puts the datasource id, the hypervisor container
 * and id, and a fresh database reference map (also handed to the processor) into that map, then
 * runs the steps in turn. A failing mandatory step sets an abort flag that skips every later step,
 * while failures in cluster and datastore-cluster collection are only traced. Storage and virtual
 * machine probing are skipped when the hypervisor's overall status is red. The finally block
 * records the probe status in t_stat_computer, ends the processor, reconciles application group
 * membership, and emits completion messages and an optional event notification.
 */
package com.ibm.tpc.vmmgr.collection;

import com.ibm.log.Level;
import com.ibm.tpc.IStep;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.cepevent.EventRequest;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.featuretoggle.Toggles;
import com.ibm.tpc.groups.util.GroupManagerUtil;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.StatComputer;
import com.ibm.tpc.interfaces.ParameterException;
import com.ibm.tpc.vmmgr.VMMgrDiscoverProcess;
import com.ibm.tpc.vmmgr.api.impl.VMDatasourceManager;
import com.ibm.tpc.vmmgr.collection.object.HostSystem;
import com.ibm.tpc.vmmgr.collection.step.VMMgrDiscoverStep;
import com.ibm.tpc.vmmgr.collection.step.VMMgrPersistESXHypervisorStep;
import com.ibm.tpc.vmmgr.collection.util.VMDatasourceHypervisors;
import com.ibm.tpc.vmmgr.scanner.HypervisorContainer;
import com.ibm.tpc.vmmgr.util.TraceHelper;
import com.ibm.tpc.vmmgr.util.VMMgrPropagateDetectableHelper;
import com.ibm.tpc.vmmgr.util.VersionHelper;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.vmware.vim25.ManagedEntityStatus;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class VMMgrProbeESXHypervisorProcess extends VMMgrProbeGenericHypervisorProcess
{
	/*
	 * Registrations for scanner
	 */
	public static VMMgrDiscoverProcess.RegistrationData[] getRegistrationData() {
		// Both entries register this process under the same process name, one for the "esx"
		// product and one for "VC", each with its own version string, under the same vendor.
		return new VMMgrDiscoverProcess.RegistrationData[] {
			new VMMgrDiscoverProcess.RegistrationData("PROCESS_PROBE_HYPERVISOR",
													  "VMware, Inc.",
													  "esx",
													  "3.5u5"),
			new VMMgrDiscoverProcess.RegistrationData("PROCESS_PROBE_HYPERVISOR",
					  								  "VMware, Inc.",															  
					  								  "VC",
					  								  "2.5u5")
		};
	}

	/**
	 * Builds a non-main process with the default description.
	 */
	public VMMgrProbeESXHypervisorProcess() {
		this("PROCESS_PROBE_HYPERVISOR", false);
	}
	
	public VMMgrProbeESXHypervisorProcess(String pDescription, final boolean pIsMainProcess) {
		super(pDescription, pIsMainProcess);
	}

	/**
	 * Returns rc 0 on success, 1 on failure, and 4 when the probe succeeded but
	 * PARAM_WARNING_RAISED was set, which only the red-status branch does here. pParameters must
	 * hold a VMDatasourceHypervisors under PARAM_VM_DATASOURCE with at least one hypervisor, and
	 * it is changed in place with the keys every step reads.
	 */
	@Override
	public TPCResult process(Request pRequest, Map pParameters) throws ParameterException {
		String methodName = "process";
		if(traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, getClass().getName(), methodName,new Object[] { pRequest, pParameters });
		}
		
		TPCResult mResult = new TPCResult();
		ILogger mJobLogger = pRequest.getJobLogger();
		// mStatus holds the outcome of the most recent step, so a tolerated failure is overwritten
		// by the next step's result. mAbort is the only thing that stops later steps.
		boolean mStatus = false;
		boolean mAbort = false;

		// Declared outside the try so the finally block can end the processor and report on the
		// hypervisor.
		HypervisorContainer mHypervisor = null;
		VMMgrProcessor mProcessor = null;
		
		try
		{
			// The processor is keyed by scanner id here, started with the request id once the
			// steps are built, and ended and shut down in the finally block.
			mProcessor = new VMMgrProcessor(pRequest.getScannerId());
			
			// Create new Map.
        	Map mDBReferences = new HashMap();
        	
        	// Put newMap into pParameters.
        	pParameters.put("PARAM_DBREFERENCES", mDBReferences);
        	
        	// Put newMap into sanmgrProcessor.
        	mProcessor.setDBReferences(mDBReferences);
			
			// From here on, a wrong type or a missing entry in pParameters throws into the catch
			// below, which marks the probe failed.
			VMDatasourceHypervisors mDSH = (VMDatasourceHypervisors) pParameters.get("PARAM_VM_DATASOURCE");
			
			// There will be only one hypervisor.
			mHypervisor = (HypervisorContainer) mDSH.getHypervisorList().get(0);
			
			// Paired with deregisterHypervisorDataInUse in the finally block, so any path that
			// gets past this line releases the name again.
			VMDatasourceManager.registerHypervisorDataInUse(mHypervisor.getName());
			
			// Inform user about the starting process
			mJobLogger.message(Level.INFO,  getClass(), methodName, "BTAVM0008I", new Object[] { mHypervisor.getName() } );
			msgLogger.message(Level.INFO, getClass(), methodName, "BTAVM0008I", new Object[] { mHypervisor.getName() });

			// The datasource id is stored as a decimal string; a unique id of 42 becomes "42".
			pParameters.put("PARAM_VM_DATASOURCE_ID", new Integer(mDSH.getDataSource().getUniqueId() ).toString());
			pParameters.put("PARAM_HYPERVISOR_CONTAINER", mHypervisor);
			
			// The finally block and the event notification parse this id with new Integer, so it
			// must be a numeric string.
			pParameters.put("PARAM_HYPERVISOR_ID", mHypervisor.getAllProperties().get("PARAM_HYPERVISOR_ID") );
			
			if(traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_INFO,getClass().getName(),methodName,"Preparing the steps. " + mDSH);
			}

			// The factories for the first seven steps get null. Of the factories shown, only
			// getStepPersistHypervisorSummary uses its argument.
			IStep mUpdateDSVersion = getStepUpdateDSVersion(null);
			IStep mFindHypervisor = getStepFindHypervisor(null);
			IStep mUpdateHypervisorVersion = getStepUpdateHypervisorVersion( null );
			IStep mCollectClusters = getStepCollectHypervisorCluster( null );
			IStep mCollectDatastoreClusters = getStepCollectDatastoreCluster( null );
			IStep mCollectHypervisorData = getStepCollectHypervisorData( null );
			IStep mCollectManagingVirtualCenter = getStepCollectManagingVirtualCenter( null );
			IStep mProbePhysicalStorage = getStepProbePhysicalStorage( mProcessor );
			IStep mProbeLogicalStorage = getStepProbeLogicalStorage( mProcessor );
			IStep mProbeVirtualMachines = getStepProbeVirtualMachines( mProcessor );
			IStep mPersistHypervisorSummary = getStepPersistHypervisorSummary( mProcessor );
			
			// Must run before any step uses the processor; the matching end and shutdown calls are
			// in the finally block.
			mProcessor.start(pRequest.getId());
			
			// Wraps the single datasource in a one-element list for steps that read
			// PARAM_MULTIPLE_VM_DATASOURCES.
			List mDSHList = new ArrayList();
			mDSHList.add(mDSH);
			pParameters.put("PARAM_MULTIPLE_VM_DATASOURCES", mDSHList);
			
			/*
			 * Update the datasource version
			 */
			if(traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_INFO,getClass().getName(),methodName,
								 "Updating the datasource version of " + mDSH.getDataSource().getHost());
			}
			// Each step gets the request id as a string, so request 17 is passed as "17". A failed
			// datasource version update aborts everything after it.
			mStatus = mUpdateDSVersion.process(new Integer( pRequest.getId()).toString(), pParameters);
			
			if( !mStatus ) {
				if(traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_ERROR,getClass().getName(),methodName,
									 "Failed to update the datasource version of " + mDSH.getDataSource().getHost());
				}
				mAbort = true;
			} else {
				String bMsg = "Updating datasource version. " + mDSH.getDataSource();
				if(traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_INFO,getClass().getName(),methodName, bMsg);
				}
			}
			
			
			/* 
			 * Find the hypervisor by its UUID.
			 */
			String mUuid = (String)mHypervisor.getAllProperties().get(HostSystem.HARDWARE_SYSTEMINFO_UUID.name());
			
			// The UUID read just above is used only in the trace text; the step itself finds the
			// hypervisor from what is already in pParameters.
			if( !mAbort )
			{
				if(traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_INFO,getClass().getName(),methodName,
									 "Finding the hypervisor {0} with UUID {1} from {2}.", 
									 new Object[] { mHypervisor.getName(), mUuid, mDSH.getDataSource().getHost() });
				}
				mStatus = mFindHypervisor.process(new Integer(pRequest.getId()).toString(), pParameters);
				
				if(!mStatus) {
					if(traceLogger.isLogging()) {
						traceLogger.text(IRecordType.TYPE_ERROR,getClass().getName(),methodName,
									 	"Failed to find the hypervisor {0} with UUID {1} from {2}.", 
										 new Object[] { mHypervisor.getName(), mUuid, mDSH.getDataSource().getHost() });
					}
					
					mJobLogger.message(Level.INFO, getClass(), methodName, "BTAVM2212E", new Object[] { mHypervisor.getName(), mDSH.getDataSource().getHost() });
					msgLogger.message(Level.INFO, getClass(), methodName, "BTAVM2212E", new Object[] { mHypervisor.getName(), mDSH.getDataSource().getHost() });
					mAbort = true;
				}
			}
			
			if( !mAbort )
			{
				if(traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_INFO,getClass().getName(),methodName,
									 "Collect hypervisor version of " + mHypervisor.getName());
				}
			
				// The version is collected first so that VersionHelper can check it against the
				// container right after.
				mStatus = mUpdateHypervisorVersion.process(new Integer( pRequest.getId()).toString(), pParameters);
				
				if(!mStatus) {
					String bMsg = "Failed to collect hypervisor version of  " + mHypervisor.getName();
					if(traceLogger.isLogging()) {
						traceLogger.text(IRecordType.TYPE_ERROR,getClass().getName(),methodName,bMsg);
					}
					mAbort = true;
				} else if(!VersionHelper.isSupportedHypervisorVersion(mHypervisor) ){
						traceLogger.message(Level.ERROR,getClass(), methodName, "BTAVM2008E", new Object[] { mHypervisor.getFullName() });
						mJobLogger.message(Level.ERROR,getClass(), methodName, "BTAVM2008E", new Object[] { mHypervisor.getFullName() } );
						mStatus = false;
						mAbort = true;
				}
				 
			}
			
			if( !mAbort )
			{
				if(traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_INFO,getClass().getName(),methodName,
									 "Find clusters managing the hypervisors in the Virtual Centers for " + mDSH);
				}
			
				// On failure, we will continue.
				mStatus = mCollectClusters.process(new Integer( pRequest.getId()).toString(), pParameters);
				
				// Only traced: mAbort is untouched and the next step overwrites mStatus, so this
				// failure alone never changes the rc.
				if(!mStatus) {
					if(traceLogger.isLogging()) {
						traceLogger.text(IRecordType.TYPE_ERROR,getClass().getName(),methodName,
							    		 "Failed to retrieve managing Clusters in the managing Virtual Centers for " + mDSH);
					}
				}
			}
			
			if( !mAbort )
			{
				if(traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_INFO,getClass().getName(),methodName,
									 "Find datastore clusters managing the datastores in the Virtual Centers for " + mDSH);
				}
			
				// On failure, we will continue.
				mStatus = mCollectDatastoreClusters.process(new Integer( pRequest.getId()).toString(), pParameters);
				
				// Same tolerance as cluster collection: only a trace entry and no abort.
				if(!mStatus) {
					if(traceLogger.isLogging()) {
						traceLogger.text(IRecordType.TYPE_ERROR,getClass().getName(),methodName,
							    		 "Failed to retrieve managing Datastore Clusters in the managing Virtual Centers for " + mDSH);
					}
				}
			}
			
			if( !mAbort )
			{
				if(traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_INFO,getClass().getName(),methodName,
									 "Collecting hypervisor data of " + mHypervisor.getName());
				}
			
				// Mandatory step: a failure here aborts the storage, virtual machine and summary
				// steps.
				mStatus = mCollectHypervisorData.process(new Integer( pRequest.getId()).toString(), pParameters);
				
				if(!mStatus) {
					String bMsg = "Failed to collect hypervisor data of  " + mHypervisor.getName();
					if(traceLogger.isLogging()) {
						traceLogger.text(IRecordType.TYPE_ERROR,getClass().getName(),methodName,bMsg);
					}
					mAbort = true;
				}
				 
			}
			
			if( !mAbort )
			{
				if(traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_INFO,getClass().getName(),methodName,
									 "Collecting managing virtual center of " + mHypervisor.getName());
				}
			
				// Also mandatory. It runs before the status check below, so the managing center is
				// collected even for a red hypervisor.
				mStatus = mCollectManagingVirtualCenter.process(new Integer( pRequest.getId()).toString(), pParameters);
				
				if(!mStatus) {
					String bMsg = "Failed to collect managing virtual center of  " + mHypervisor.getName();
					if(traceLogger.isLogging()) {
						traceLogger.text(IRecordType.TYPE_ERROR,getClass().getName(),methodName,bMsg);
					}
					mAbort = true;
				}
				 
			}
			
			// Data collection is skipped if main VMWare managing object (host or hypervisor) is not up anymore
			if( !mAbort && !isOverallStatusRed(mHypervisor))
			{
				// Order is physical storage, then logical storage, then virtual machines, and any
				// failure stops the rest.
				if( !mAbort )
				{
					if(traceLogger.isLogging()) {
						traceLogger.text(IRecordType.TYPE_INFO,getClass().getName(),methodName,
									 	 "Probing hypervisors {0} physical storage.", 
										 new Object[] { mHypervisor.getName() });
					}
					
					
					// Each probe is bracketed by a start message and a finished message on both
					// the job log and the message log.
					mJobLogger.message(Level.INFO,getClass(),methodName,"BTAVM0015I", new Object[]{ mHypervisor.getName() });
					msgLogger.message(Level.INFO, getClass(), methodName, "BTAVM0015I", new Object[] { mHypervisor.getName()});
				
					// On failure, we will not continue
					mStatus = mProbePhysicalStorage.process(new Integer( pRequest.getId()).toString(), pParameters);
					
					if(!mStatus) {
						if(traceLogger.isLogging()) {
							traceLogger.text(IRecordType.TYPE_ERROR,getClass().getName(),methodName,
								    		 "Failed to probe hypervisor {0} physical storage. ",
								    		 new Object[] { mHypervisor.getName() });
						}
						
						mJobLogger.message(Level.ERROR, getClass(), methodName, "BTAVM2201E", new Object[] { mHypervisor.getName() });
						msgLogger.message(Level.ERROR, getClass(), methodName, "BTAVM2201E", new Object[] { mHypervisor.getName() });
						mAbort = true;
						
					} else {
						mJobLogger.message(Level.INFO,getClass(),methodName,"BTAVM0016I", new Object[]{ mHypervisor.getName() });
						msgLogger.message(Level.INFO, getClass(), methodName, "BTAVM0016I", new Object[] { mHypervisor.getName()});
					}
				}
				
				if( !mAbort )
				{
					if(traceLogger.isLogging()) {
						traceLogger.text(IRecordType.TYPE_INFO,getClass().getName(),methodName,
									 	 "Probing hypervisors {0} logical storage.", 
										 new Object[] { mHypervisor.getName() });
					}
										
					mJobLogger.message(Level.INFO,getClass(),methodName,"BTAVM0017I", new Object[]{ mHypervisor.getName() });
					msgLogger.message(Level.INFO, getClass(), methodName, "BTAVM0017I", new Object[] { mHypervisor.getName()});
				
					// On failure, we will not continue
					pParameters.put("PARAM_DATASTORE_CLUSTER_MAP", mDSH.getDatastoreClusterMap());
					
					// The datastore cluster map is read from the datasource object just before
					// this call, after the datastore-cluster step has already run.
					mStatus = mProbeLogicalStorage.process(new Integer( pRequest.getId()).toString(), pParameters);
					
					if(!mStatus) {
						if(traceLogger.isLogging()) {
							traceLogger.text(IRecordType.TYPE_ERROR,getClass().getName(),methodName,
								    		 "Failed to probe hypervisor  {0} logical storage. ",
								    		 new Object[] { mHypervisor.getName() });
						}
						
						mJobLogger.message(Level.ERROR, getClass(), methodName, "BTAVM2202E", new Object[] { mHypervisor.getName() });						
						msgLogger.message(Level.ERROR, getClass(), methodName, "BTAVM2202E", new Object[] { mHypervisor.getName() });
						
						mAbort = true;
						
					} else {
						mJobLogger.message(Level.INFO,getClass(),methodName,"BTAVM0018I", new Object[]{ mHypervisor.getName() });
						msgLogger.message(Level.INFO, getClass(), methodName, "BTAVM0018I", new Object[] { mHypervisor.getName()});
					}
				}
				
				if( !mAbort )
				{
					if(traceLogger.isLogging()) {
						traceLogger.text(IRecordType.TYPE_INFO,getClass().getName(),methodName,
									 	 "Probing hypervisors {0} virtual machines.", 
										 new Object[] { mHypervisor.getName() });
					}
										
					mJobLogger.message(Level.INFO,getClass(),methodName,"BTAVM0019I", new Object[]{ mHypervisor.getName() });
					msgLogger.message(Level.INFO, getClass(), methodName, "BTAVM0019I", new Object[] { mHypervisor.getName()});
						
					// On failure, we will not continue
					mStatus = mProbeVirtualMachines.process(new Integer( pRequest.getId()).toString(), pParameters);
					
					if(!mStatus) {
						if(traceLogger.isLogging()) {
							traceLogger.text(IRecordType.TYPE_ERROR,getClass().getName(),methodName,
								    		 "Failed to probe hypervisor {0} virtual machines. ",
								    		 new Object[] { mHypervisor.getName() });
						}
						
						mJobLogger.message(Level.ERROR, getClass(), methodName, "BTAVM2204E", new Object[] { mHypervisor.getName() });						
						msgLogger.message(Level.ERROR, getClass(), methodName, "BTAVM2204E", new Object[] { mHypervisor.getName() });
						mAbort = true;						
					} else {
						mJobLogger.message(Level.INFO,getClass(),methodName,"BTAVM0020I", new Object[]{ mHypervisor.getName() });
						msgLogger.message(Level.INFO, getClass(), methodName, "BTAVM0020I", new Object[] { mHypervisor.getName()});
					}
				}
			}
			// For bad hypervisor status do not collect any data at all
			else if(isOverallStatusRed(mHypervisor))
			{
				// Because mAbort stays false on a red status, the summary step below still runs.
				// If it succeeds, the warning flag set here turns rc 0 into rc 4.
				if(traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_WARNING,getClass().getName(),methodName,
									 	 "Bad hypervisor state. No data collected for hypervisor " + mHypervisor.getName());
				}
				
				mJobLogger.message(Level.WARN,getClass(),methodName,"BTAVM2236W", new Object[]{ mHypervisor.getName() });
				msgLogger.message(Level.WARN, getClass(), methodName, "BTAVM2236W", new Object[] { mHypervisor.getName()});
						
				// Add this warning to overall result
				pParameters.put("PARAM_WARNING_RAISED", Boolean.TRUE);
					
			}
			
			if( !mAbort ) 
			{
				if(traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_INFO,getClass().getName(),methodName,
								 	 "Updating statistical data of hypervisor {0}.", 
									 new Object[] { mHypervisor.getName() });
				}
								
				// The cluster list is set right before the summary step, so it reflects whatever
				// the cluster collection step left in the datasource.
				pParameters.put("PARAM_CLUSTER_LIST", mDSH.getClusterList());
				
				// A failed summary leaves mStatus false, which produces rc 1 and the failure
				// messages in the finally block.
				mStatus = mPersistHypervisorSummary.process(new Integer( pRequest.getId()).toString(), pParameters); 
				
				if( !mStatus )
				{
					mAbort = true;
				}
			} else {
				// Every aborted run takes this branch instead of persisting the summary; the catch
				// block does the same on an exception.
				VMMgrPropagateDetectableHelper.updateFoundForHypervisor((String) pParameters.get("PARAM_HYPERVISOR_ID"));
			}
		}
		catch(Exception e) 
		{
			if(traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_ERROR,getClass().getName(),methodName,
								 "ESX hypervisor probe failed " + TraceHelper.getStackTraceMsg(e));
			}
			
			// Forces rc 1 even if the steps before the exception had succeeded.
			mStatus = false;
			VMMgrPropagateDetectableHelper.updateFoundForHypervisor((String) pParameters.get("PARAM_HYPERVISOR_ID"));
		}
		finally 
		{
			// Runs on every path, including after an exception.
			DBConnection con = null;
			
			// Update t_stat_computer.probe_status depending upon whether the probe succeeded or not
			try
			{
				con = ServiceUtils.getConnection();
				
				String sql = "update t_stat_computer set probe_status = ? where computer_id = ?";
				
				// Stores 2 when mStatus is true and 1 otherwise.
				byte status = (mStatus) ? (byte) 2 : (byte) 1;
				
				// new Integer(compId) throws when the id is missing or not numeric; the catch then
				// marks the probe failed.
				String compId = (String) pParameters.get( "PARAM_HYPERVISOR_ID" );
				Vector params = new Vector();
				// The column-info vector and the value vector are built in the same order as the
				// placeholders in sql, probe_status then computer_id, so the three must change
				// together.
				params.add(StatComputer.getColumnInfo("PROBE_STATUS"));
				params.add(StatComputer.getColumnInfo("COMPUTER_ID"));
											
				Vector values = new Vector();
				values.add(Byte.toString(status));
				values.add(new Integer(compId) );
				
				Hashtable parameters = ComplexQuery.generateHashtable( params, values );
					
				ComplexQuery.sqlUpdate( con, sql, parameters );
				
				// Committed explicitly before the connection is closed below.
				con.commit();
			}
			catch( Exception e )
			{
				if(traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_ERROR,getClass().getName(),methodName,
							 "Failed to update T_STAT_COMPUTER " + TraceHelper.getStackTraceMsg(e));
				}
				
				// A failed status update turns an otherwise successful probe into rc 1. The row
				// may then still show the earlier value.
				mStatus = false;
			}
			finally
			{
				try
				{
					// con stays null when getConnection threw, so close is only attempted on a
					// real connection.
					if( con != null )
					{
						con.close();
					}
				}
				catch( SQLException e1 )
				{
					// silently ignore the exception		
				}
			}
			
			// Get PIT to application group mapping before AG rules are processed
    		Map oldDatastoresAndExports = GroupManagerUtil.getDSandExportIDs((String) pParameters.get("PARAM_HYPERVISOR_ID"));
			
			// Set after the status update, so a database failure there is reflected in the rc.
			mResult.setRc( (mStatus) ? 0 : 1 );
			
			if (mProcessor != null) {
				// The comparison below depends on end running between the two group snapshots;
				// moving it would change which entries count as dropped.
				mProcessor.end(pRequest.getId(), mStatus, mStatus);
				mProcessor.shutdown();
			}
			
			// Get PIT to application group mapping after AG rules are processed
    		Map datastoresAndExports = GroupManagerUtil.getDSandExportIDs((String) pParameters.get("PARAM_HYPERVISOR_ID"));
    		// Loop through PIT to AG mapping of the old Hypervisor
    		for (Iterator iterator = oldDatastoresAndExports.entrySet().iterator(); iterator.hasNext(); )  
    		{
    			// Only entries present before end but missing after it are passed on, with their
    			// value and the code 267.
    			Map.Entry entry = (Map.Entry)iterator.next();
    			if (!datastoresAndExports.containsKey(entry.getKey())) 
    			{
    				// PIT not being used by this Hypervisor any more, remove these PIT's 
    				// from list of unmatched resources in the AG
    				try {
    					// A failure for one entry is traced and the loop moves on to the remaining
    					// entries.
    					GroupManagerUtil.addRemoveToApplicationGroups((String) entry.getValue(), (short) 267);
    				} catch (Exception e) {
    					if(traceLogger.isLogging())
                    		traceLogger.exception(IRecordType.TYPE_ERR, "VMMgrProbeESXHypervisorProcess", methodName, e);
    				} 
    			}
    		}
			
			// Called once on every path, after the group reconciliation.
			VMMgrPropagateDetectableHelper.propagateNotDetected();
			
			// Only an already successful run is downgraded to rc 4; a failed run keeps rc 1 even
			// when the warning flag is set.
			if (mStatus && pParameters.containsKey("PARAM_WARNING_RAISED") &&
					pParameters.get("PARAM_WARNING_RAISED") == Boolean.TRUE)
			{
				mResult.setRc(4);
			}
			
			// The final message is chosen by mStatus, after the database and group work, so it
			// matches the returned rc of 0 or 4 versus 1.
			if(mStatus) {
				mJobLogger.message(Level.INFO,  getClass(), methodName, "BTAVM0009I", new Object[] { mHypervisor.getName() } );
				msgLogger.message(Level.INFO,  getClass(), methodName, "BTAVM0009I", new Object[] { mHypervisor.getName() } );
			} else {
				mJobLogger.message(Level.ERROR,  getClass(), methodName, "BTAVM2017E", new Object[] { mHypervisor.getName() } );
				msgLogger.message(Level.ERROR,  getClass(), methodName, "BTAVM2017E", new Object[] { mHypervisor.getName() } );
			}
			
			// Releases the registration made near the start of the try block.
			VMDatasourceManager.deregisterHypervisorDataInUse(mHypervisor.getName());
			
			// Send cep event for the hypervisor
			if (Toggles.CEP.isToggleOn())
			{
				// The id string is parsed again and unboxed to the int parameter of
				// notifyCEPServer.
				String hypervisorId = (String) pParameters.get( "PARAM_HYPERVISOR_ID" );
				notifyCEPServer(new Integer(hypervisorId));
			}
			
			if(traceLogger.isLogging()) {
				traceLogger.exit(IRecordType.TYPE_EXIT, getClass().getName(), methodName, mResult);
			}
		}

		return mResult;
	}
	
	/**
	 * Like most factories here, it ignores pProcessor and returns a new VMMgrDiscoverStep named by
	 * a process identifier, with both other arguments null.
	 */
	protected IStep getStepFindHypervisor(VMMgrProcessor pProcessor) {
		IStep mStep;
		
		mStep = new VMMgrDiscoverStep("PROCESS_FIND_HYPERVISOR_BY_UUID",
									  null,
									  null);
		
		return mStep;
	}
	
	/**
	 * Builds the version step whose result process checks with VersionHelper.
	 */
	protected IStep getStepUpdateHypervisorVersion(VMMgrProcessor pProcessor) {
		IStep mStep;
		
		mStep = new VMMgrDiscoverStep("PROCESS_COLLECT_SINGLE_HYPERVISOR_VERSION",
									  null,
									  null);
		
		return mStep;
	}
	
	/**
	 * Builds the first step process runs; a failure there aborts the probe.
	 */
	protected IStep getStepUpdateDSVersion(VMMgrProcessor pProcessor) {
		IStep mStep;
		
		mStep = new VMMgrDiscoverStep("PROCESS_COLLECT_DATASOURCE_VERSIONS",
									  null,
									  null);
		
		return mStep;
	}
	
	/**
	 * Builds the cluster step whose failure process tolerates.
	 */
	protected IStep getStepCollectHypervisorCluster(VMMgrProcessor pProcessor) {
		IStep mStep;
		
		mStep = new VMMgrDiscoverStep("PROCESS_COLLECT_HYPERVISORS_CLUSTER",
									  null,
									  null);
		
		return mStep;
	}	
	
	/**
	 * Builds the datastore-cluster step that runs before the logical storage probe.
	 */
	protected IStep getStepCollectDatastoreCluster(VMMgrProcessor pProcessor) {
		IStep mStep;
		
		mStep = new VMMgrDiscoverStep("PROCESS_COLLECT_DATASTORE_CLUSTER",
									  null,
									  null);
		
		return mStep;
	}	
	
	/**
	 * Builds the mandatory hypervisor detail step.
	 */
	protected IStep getStepCollectHypervisorData(VMMgrProcessor pProcessor) {
		IStep mStep;
		
		mStep = new VMMgrDiscoverStep("PROCESS_COLLECT_HYPERVISOR_PROBE_DETAIL",
									  null,
									  null);
		
		return mStep;
	}

	/**
	 * Builds the step for the first of the three probes, which process runs only when the status
	 * is not red.
	 */
	protected IStep getStepProbePhysicalStorage(VMMgrProcessor pProcessor) {
		IStep mStep;
	
		mStep = new VMMgrDiscoverStep("PROCESS_PROBE_HYPERVISOR_PHYSICAL_STORAGE",
									  null,
									  null);
		
		return mStep;
	}
	
	/**
	 * Builds the logical storage step that reads PARAM_DATASTORE_CLUSTER_MAP.
	 */
	protected IStep getStepProbeLogicalStorage(VMMgrProcessor pProcessor) {
		IStep mStep;
	
		mStep = new VMMgrDiscoverStep("PROCESS_PROBE_HYPERVISOR_LOGICAL_STORAGE",
									  null,
									  null);
		
		return mStep;
	}
	
	/**
	 * Builds the virtual machine step, the last of the three probes.
	 */
	protected IStep getStepProbeVirtualMachines(VMMgrProcessor pProcessor) {
		IStep mStep;
	
		mStep = new VMMgrDiscoverStep("PROCESS_PROBE_HYPERVISOR_VIRTUAL_MACHINES",
									  null,
									  null);
		
		return mStep;
	}
	
	/**
	 * The only factory shown that passes its processor on, so the summary step works with the
	 * processor started in process.
	 */
	protected IStep getStepPersistHypervisorSummary(VMMgrProcessor pProcessor) {
		IStep mStep;
	
		mStep = new VMMgrPersistESXHypervisorStep(pProcessor);
		
		return mStep;
	}
	
	/**
	 * Unlike the other discover steps, this one is given "PARAM_HYPERVISOR_CONTAINER", the key
	 * under which process stores the hypervisor container.
	 */
	protected IStep getStepCollectManagingVirtualCenter(VMMgrProcessor pProcessor) {
		IStep mCollectManagingVirtualCenter;
		
		mCollectManagingVirtualCenter = new VMMgrDiscoverStep("PROCESS_COLLECT_HYPERVISORS_VC",
		  							   "PARAM_HYPERVISOR_CONTAINER",
		  							   null);
		
		return mCollectManagingVirtualCenter;
	}	
	
	/**
	 * Does nothing when either argument is null; otherwise it overwrites PARAM_PRODUCT,
	 * PARAM_VENDOR and PARAM_VERSION, taking the version from the hypervisor.
	 */
	protected void updateVersionDataFromHypervisor(Map pParameters, HypervisorContainer pHypervisor) {
		
		if(pParameters == null || pHypervisor == null) {
			return;
		}
		
		pParameters.put("PARAM_PRODUCT", "esx");
		pParameters.put("PARAM_VENDOR",  "VMware, Inc.");
		pParameters.put("PARAM_VERSION", pHypervisor.getVersion());
	}
	
	/**
	 * Same three keys as updateVersionDataFromHypervisor, but product and version come from the
	 * datasource.
	 */
	protected void updateVersionDataFromDatasource(Map pParameters, VMDatasourceHypervisors pDSH) {
		
		if(pParameters == null || pDSH == null) {
			return;
		}
		
		pParameters.put("PARAM_PRODUCT", pDSH.getDataSource().getProductTypeIdentifier());
		pParameters.put("PARAM_VENDOR", "VMware, Inc.");			
		pParameters.put("PARAM_VERSION", pDSH.getDataSource().getSoftwareVersion());		
	}	
	
	/**
	 * Returns true only when the OVERALLSTATUS property is present and its value string equals
	 * RED's. A missing status returns false, so collection goes ahead.
	 */
	private boolean isOverallStatusRed(HypervisorContainer pHypervisor)
	{		
		ManagedEntityStatus mManagedEntityStatus = (ManagedEntityStatus)pHypervisor.getAllProperties().get(HostSystem.OVERALLSTATUS.name());
		
		return mManagedEntityStatus!=null && ManagedEntityStatus.RED.value().equals(mManagedEntityStatus.value());
	}
	
	/**
	 * Sends a probe-complete event whose map carries the type "Hypervisor" and the numeric id,
	 * with 0 as the last argument to EventRequest.send.
	 */
	protected void notifyCEPServer(int hypervisorId) {
		final String methodName = "notifyCEPServer";
		if(traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, getClass().getName(), methodName,new Object[]{hypervisorId});
		}
		
		Map<String, Object> m = new HashMap<String, Object>();
		m.put("Type", "Hypervisor");
    	m.put("Id", hypervisorId);
    	EventRequest.send(m, EventRequest.cepEventNotificationType.PROBECOMPLETE, 0);
    	
		if(traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, getClass().getName(), methodName);
		}
	}
}
