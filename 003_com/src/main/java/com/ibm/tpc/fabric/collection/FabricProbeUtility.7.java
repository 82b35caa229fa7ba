package com.ibm.tpc.fabric.collection;
import com.ibm.tpc.common.dbaccess.FabricDbAccess;
import com.ibm.tpc.discovery.Configuration;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.discovery.parser.CIMProcessor;
import com.ibm.tpc.disk.common.CIMOMSelector;
import com.ibm.tpc.disk.discovery.CIMInstanceHelper;
import com.ibm.tpc.fabric.CIMNames;
import com.ibm.tpc.fabric.logging.FabricLogTraceHelper;
import com.ibm.tpc.infrastructure.mapping.MapperResult;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import javax.cim.CIMInstance;

public class FabricProbeUtility implements CIMNames {

	private FabricLogTraceHelper mLTH = new FabricLogTraceHelper();
	
	/**
	 * Saves the node and then its port. When no processor is given, a temporary one is started and shut down here.
	 * @throws Exception 
	 */
	public String persistNodeAndPort(Request mRequest, CIMInstance mPortInst, CIMInstance mNodeInst, FabricCIMProcessor mProcessor, String mScanId) throws Exception {
		String mMethodName = "persistNodeAndPort";
		mLTH.traceEntry(this, mMethodName);
		ILogger mJobLogger = mRequest.getJobLogger();
		MapperResult mMapperRst = null;
		String mNodeId = null;
		boolean not_part_of_probe = false;
		boolean status = false;
		
		try {
			if (mProcessor == null)
			{
				not_part_of_probe=true;
				mProcessor = new FabricCIMProcessor(mScanId);
				// A processor created here has to be initialized and started before handleEntity
				// can be called on it; the finally block ends and shuts it down.
				mProcessor.initializeForFabric(null, null, null);
				mProcessor.start(mRequest.getId());
				FabricSMISInquiryDispatcher.prepareDetectabilityService(mScanId,mLTH,null);
			}
			Hashtable<String,String> pCIMPropertiesToPersist = CIMProcessor.convertPropertiesToHashtable(mNodeInst.getProperties(), new Hashtable());
			// The node is persisted under CIM_LogicalPortGroup, whatever class name the CIM
			// instance itself reports.
			pCIMPropertiesToPersist.put("originalcimclassname","CIM_LogicalPortGroup");
				
			try {
				mMapperRst = null;
				mMapperRst = mProcessor.handleEntity(new Integer(mRequest.getId()).toString(), mScanId, mNodeInst.getClassName(), pCIMPropertiesToPersist,mRequest.getJobLogger());
			} catch (Exception e) {
				mLTH.traceWarning(this, mMethodName, "Exception in persist node " + pCIMPropertiesToPersist.get("name"));
				if (Configuration.debug) System.err.println("Exception in persist node " + pCIMPropertiesToPersist.get("name"));
				if (mJobLogger != null) mJobLogger.exception(IRecordType.TYPE_ERROR_EXC, this.getClass().getName(), mMethodName, e);
				throw e;
			}
			if (mMapperRst != null)
				mNodeId = (String) mMapperRst.getKeyReferences().get("ref_node_id");
			// If no node id comes back, the port is skipped and the method returns null without
			// throwing, so callers must check for null.
			if (mNodeId == null) {
				mLTH.traceWarning(this, mMethodName, "REF_NODE_ID is null for Node " + pCIMPropertiesToPersist.get("name"));
				if (Configuration.debug) System.err.println("REF_NODE_ID is null for Node " + pCIMPropertiesToPersist.get("name"));
			} else {
				persistPortWithNodeID(mRequest, mPortInst, mNodeId, mProcessor, mScanId);
			}
			status=true;
		} finally {
			// Teardown runs only for a processor created at the top of this method; a processor
			// passed in by the caller stays open for the rest of the probe.
			if (not_part_of_probe) {
				if (mProcessor != null) {
					// status is still false here if any step threw, so end() is told whether the
					// node and its port were saved.
					mProcessor.end(status,mRequest.getId());
					mProcessor.shutdown();
					mProcessor=null;
				}
			}
			mLTH.traceExit(this, mMethodName, mNodeId);
		}
		return mNodeId;
	}

	/**
	 * Saves the port with a reference to the given node id.
	 * @throws Exception 
	 */
	public String persistPortWithNodeID(Request mRequest, CIMInstance mPortInst, String nodeID, FabricCIMProcessor mProcessor, String mScanId) throws Exception {		
		String mMethodName = "persistPortWithNodeID";
		mLTH.traceEntry(this, mMethodName);
		ILogger mJobLogger = mRequest.getJobLogger();
		String portID = null;
		
		try {
			Hashtable<String,String> pCIMPropertiesToPersist = CIMProcessor.convertPropertiesToHashtable(mPortInst.getProperties(), new Hashtable());
			// A port without a PermanentAddress falls back to its DeviceID; with no DeviceID
			// either, the string concatenation stores the text "null".
			if (pCIMPropertiesToPersist.get("permanentaddress") == null)
				pCIMPropertiesToPersist.put("permanentaddress", "" + pCIMPropertiesToPersist.get("deviceid"));
			pCIMPropertiesToPersist.put("originalcimclassname","CIM_FCPort");
			// ref_node_id may be null when called from persistTopologyPlatForm without a
			// host/storage node; it is put as given.
			pCIMPropertiesToPersist.put("ref_node_id",nodeID);
			pCIMPropertiesToPersist.put("switchnodeport","");
	
			MapperResult  mMapperRst = null;
			try {
				mMapperRst = mProcessor.handleEntity(new Integer(mRequest.getId()).toString(), mScanId, mPortInst.getClassName(), pCIMPropertiesToPersist, mRequest.getJobLogger());
			} catch (Exception e) {
				mLTH.traceWarning(this, mMethodName, "Exception in persist target port " + pCIMPropertiesToPersist.get("permanentaddress"));
				if (Configuration.debug) System.err.println("Exception in persist target port " + pCIMPropertiesToPersist.get("permanentaddress"));
				if (mJobLogger != null) mJobLogger.exception(IRecordType.TYPE_ERROR_EXC, this.getClass().getName(), mMethodName, e);
				throw e;
			}
			if (mMapperRst != null) {
				portID = (String) mMapperRst.getKeyReferences().get("ref_port_id");
			}
		} finally {
			mLTH.traceExit(this, mMethodName, portID);
		}
		return portID;
	}
	
	/**
	 * Returns 0 when every entry was saved and 1 when any entry failed. A failure is logged and
	 * the loops go on to the next entry. Index 0 of the array maps FC port to logical port group,
	 * and index 1 maps logical port group to computer system.
	 */
	public int persistNodeEntries(Request requestInfo, FabricCIMProcessor mProcessor, String mScanId, Hashtable[] mRelevantLogicalPortGroupInfo) {
		String mMethodName = "persistNodeEntries";
		mLTH.traceEntry(this, mMethodName);
		ILogger mJobLogger = requestInfo.getJobLogger();
		int rc =0;
		try {
			// Save Node information
			Hashtable fcP2lpgI = mRelevantLogicalPortGroupInfo[0];
			Hashtable lpgI2CS = mRelevantLogicalPortGroupInfo[1];
			Iterator i;
			
			// Save stg host. This include stg node and host port
			if (lpgI2CS != null ) {
				CIMInstance lpgI;
				CIMInstance inst;
				Object dedicated;
				for (i = lpgI2CS.keySet().iterator();i.hasNext();) {
					lpgI = (CIMInstance)i.next();
					inst = (CIMInstance) lpgI2CS.get(lpgI);
					dedicated = inst.getProperty("Dedicated");
					if (dedicated == null) continue;
					try {
						persistNodeAndHostStg(requestInfo,inst,lpgI,mProcessor,mScanId);
					} catch(Exception e) {
						mLTH.traceWarning(this, mMethodName, "Exception in Persisting data via persistNodeAndHostStg.");
						if (Configuration.debug) System.err.println("Exception in Persisting data via persistNodeAndHostStg.");
						if (mJobLogger != null) mJobLogger.exception(IRecordType.TYPE_INFO,this.getClass().getName(),mMethodName,e);
						rc = 1;
					}
				}
			}

			// Save node and port
			CIMInstance fcPI;
			CIMInstance lpgI;
			// Index 0 must be present. A null map at index 0 throws a NullPointerException, while
			// a null map at index 1 is only skipped.
			for (i = fcP2lpgI.keySet().iterator(); i.hasNext();)
			{
				fcPI = (CIMInstance) i.next();
				lpgI = (CIMInstance) fcP2lpgI.get(fcPI);

				try {
					// Each call is given the caller's processor, so persistNodeAndPort neither
					// starts nor shuts one down here.
					persistNodeAndPort(requestInfo,fcPI,lpgI,mProcessor,mScanId);
				} catch(Exception e) {
					mLTH.traceWarning(this, mMethodName, "Exception in Persisting data via persistNodeAndPort.");
					if (Configuration.debug) System.err.println("Exception in Persisting data via persistNodeAndPort.");
					if (mJobLogger != null) mJobLogger.exception(IRecordType.TYPE_INFO,this.getClass().getName(),mMethodName,e);
					rc = 1;
				}
			}
		}
		finally {
			mLTH.traceExit(this, mMethodName, rc);
		}
		return rc;
	}
	
     /**
     * 
     * @param mScanId
     * @param mSData
     * @param mPortData
     * @throws Exception
     * 
     * rc=0: everything goes fine
     * rc=1: something is wrong
     */
	public int persistTopologyPlatForm(Request mRequest, FabricCIMProcessor mProcessor, String mScanId, 
	        FabricEntityData mSData, FabricEntityData mPortData, HashMap<String,Integer> mPortWWNToTrunkIdMap) 
	throws Exception
	{
	    String mMethodName = "persistTopologyPlatForm";
		mLTH.traceEntry(this, mMethodName);
		ILogger mJobLogger = mRequest.getJobLogger();
		int rc = 0;
		MapperResult  mMapperRst = null;
		
		String mPortId = null;
		
		try {
			String mPortName = (String)CIMInstanceHelper.getCIMProperyValue(mPortData.getInstance(""), "PermanentAddress");
			String mSwitchWWN = mSData.getName(); 
			CIMOMSelector.SwitchConnectionData mCimom = mSData.getCIMOM();
			try {
				// A blade id of null and -1 ports per blade mark a platform port that belongs to
				// no blade. The start area index is null for the same reason.
				mMapperRst = persistBladePort(mRequest, mPortData, mSwitchWWN, null, mCimom, -1, null, mProcessor, mScanId, mPortWWNToTrunkIdMap);
			} catch (Exception e) {
				rc = 1;
				return rc;
			}
			if (mMapperRst != null) 
				mPortId = (String) mMapperRst.getKeyReferences().get("ref_port_id");
			// Without a port id the target ports cannot reference their switch port, so none of
			// them are saved.
			if (mPortId == null) {
				mLTH.traceWarning(this, mMethodName, "REF_PORT_ID is null from persisting T_RES_PORT for port "+mPortName);
				if (Configuration.debug) System.err.println("REF_PORT_ID is null from persisting T_RES_PORT for port "+mPortName);
				rc = 1;
			} else {
				ArrayList<FabricEntityData> mTgtPortList = mPortData.getSubEntities();
				if (mTgtPortList != null) {
					if (mTgtPortList != null && mTgtPortList.size() != 0)
					{
						CIMInstance mHostStgInst;
						CIMInstance mNodeInst;
						CIMInstance mStgPortInst;

	 					String mNodeId = null;
	 					FabricEntityData mTgtPortData;
						for(Iterator tgtPortIter = mTgtPortList.iterator();tgtPortIter.hasNext();)
						{
							mTgtPortData = (FabricEntityData)tgtPortIter.next();
						   	mHostStgInst = mTgtPortData.getInstance("COMPUTERSYSTEM");
						    mNodeInst = mTgtPortData.getInstance("LOGICALPORTGROUP");
							mStgPortInst = mTgtPortData.getInstance("");					 
							// The node id is reset for each target port, so a port without both a
							// computer system and a logical port group is saved with a null node
							// id. It never inherits the previous port's node.
							mNodeId = null;
							if(mHostStgInst != null && mNodeInst !=null)
							{
	
								try
								{
									mNodeId = persistNodeAndHostStg(mRequest, mHostStgInst,mNodeInst,mProcessor,mScanId);
								}
								catch(Exception e)
								{
									mLTH.traceWarning(this, mMethodName, "Exception in Persist data to NodeAndHostStg.");
									if (Configuration.debug) System.err.println("Exception in Persist data to NodeAndHostStg.");
									if (mJobLogger != null) mJobLogger.exception(IRecordType.TYPE_INFO,this.getClass().getName(),mMethodName,e);
									rc = 1;
									// Unlike persistTopologyBlade, any target-port failure on a
									// platform stops the loop. The remaining target ports and the
									// parent-port link are then left unsaved.
									return rc;
								}                        
							}
							try {
								persistTgtPort(mRequest, mStgPortInst, mPortId, mPortName, mNodeId, mProcessor, mScanId, mPortWWNToTrunkIdMap);
							} catch (Exception e) {
								mLTH.traceWarning(this, mMethodName, "Exception in Persist target port of "+CIMInstanceHelper.getCIMProperyValue(mStgPortInst, "PermanentAddress"));
								if (Configuration.debug) System.err.println("Exception in Persist target port of "+CIMInstanceHelper.getCIMProperyValue(mStgPortInst, "PermanentAddress"));
								if (mJobLogger != null) mJobLogger.exception(IRecordType.TYPE_INFO,this.getClass().getName(),mMethodName,e);
								rc = 1;
								return rc;
							}
		
						}//for(Iterator tgtPortIter = mTgtPortList.iterator();tgtPortIter.hasNext();)
			
						// The parent port is linked only after all target ports have been saved. A
						// failure to link is recorded in rc but does not stop the method.
						String parentPortWWN = handleParentPhysicalPortWWN(mTgtPortList); 
						if(parentPortWWN != null )//If there is a parent port, 
						{
							try
							{
								FabricDbAccess.setParentPort2PortID(parentPortWWN, mPortId );
							}
							catch(Exception e)
							{
								mLTH.traceWarning(this, mMethodName, "Exception in saving parent_por2port_id "+parentPortWWN);
								if (mJobLogger != null) mJobLogger.exception(IRecordType.TYPE_INFO,this.getClass().getName(),mMethodName,e);
								rc = 1;
							}                        
						}
					} // if (mTgtPortList != null)
				}
			}//else									
		} finally {
			mLTH.traceExit(this, mMethodName, rc);
		}
		return rc;
	}
	
	
    /**
     * Save BLADE and all target ports of the blade
     * 
     * @param mScanId
     * @param mSwitchWWN
     * @param mBladeData
     * @throws Exception
     * 
     * rc=0: everything goes fine
     * rc=1: something is wrong
     */
    public int persistTopologyBlade(Request mRequest, FabricCIMProcessor mProcessor, String mScanId, String mSwitchWWN,
    		FabricEntityData mBladeData, HashMap<String,Integer> mPortWWNToTrunkIdMap) throws Exception
    {
    	String mMethodName = "persistTopologyBlade";
    	mLTH.traceEntry(this, mMethodName);
		ILogger mJobLogger = mRequest.getJobLogger();
		int rc = 0;
		MapperResult  mMapperRst = null;
		
		CIMInstance mBladeInst;
		FabricEntityData mPortData;
		String mPortId = null;
		
		String mBladeId = null;
		int mNumOfPortPerBlade = 0;
		String mStartAreaIndex = null;
		String mSlotNum = null;
		
		try {
		    mBladeInst = mBladeData.getInstance("");
			// Get number of ports per area which will be used to match up bladid with port.
			Hashtable pCIMPropertiesToPersist = CIMProcessor.convertPropertiesToHashtable(mBladeInst.getProperties(), new Hashtable());
			if (pCIMPropertiesToPersist.containsKey("numports"))
			    mNumOfPortPerBlade = Integer.parseInt((String)pCIMPropertiesToPersist.get("numports"));
			if (pCIMPropertiesToPersist.containsKey("startswitchportindex")) 
			    mStartAreaIndex = (String)pCIMPropertiesToPersist.get("startswitchportindex");
			mSlotNum = (String) pCIMPropertiesToPersist.get("modulenumber");
			mMapperRst = persistBlade(mRequest, mBladeData, mSwitchWWN, mProcessor, mScanId);
			if (mMapperRst != null)
			    mBladeId = (String) mMapperRst.getKeyReferences().get("ref_switch_blade_id");
			// Without a blade id none of the blade's ports can be linked to it, so the whole blade
			// is abandoned with rc 1.
			if (mBladeId == null) 
			{
				mLTH.traceWarning(this, mMethodName, "REF_SWITCH_BLADE_ID is null from persisting T_RES_SWITCH_BLADE for Blade  with SlotNum "+mSlotNum);
				if (Configuration.debug) System.err.println("REF_SWITCH_BLADE_ID is null from persisting T_RES_SWITCH_BLADE for Blade  with SlotNum "+mSlotNum);
				rc = 1;
				return rc;
			}
			
			CIMOMSelector.SwitchConnectionData mCimom = mBladeData.getCIMOM();
			
			ArrayList mBladePortList = mBladeData.getSubEntities();
    		mPortData = null;
			
			mPortId = null;
			// A blade with no sub-entity list makes size() throw. An empty list saves nothing and
			// returns 0.
			for (int i=0;i<mBladePortList.size();i++) 
			{
			    // The port id is cleared for each port, so a failed port is never linked with the
			    // previous port's id.
			    mPortId = null;
			    mPortData = (FabricEntityData) mBladePortList.get(i);
				String mPortName = (String)CIMInstanceHelper.getCIMProperyValue(mPortData.getInstance(""), "PermanentAddress");
				try {
					mMapperRst = null;
					mMapperRst = persistBladePort(mRequest, mPortData, mSwitchWWN, mBladeId, mCimom, mNumOfPortPerBlade, mStartAreaIndex, mProcessor, mScanId, mPortWWNToTrunkIdMap);
				} catch (Exception e) {
					// The failure is not logged here. The loop moves on to the next port of the
					// blade, so a single bad port does not stop the others.
					rc = 1;
					continue;
				}
				if (mMapperRst != null) 
					mPortId = (String) mMapperRst.getKeyReferences().get("ref_port_id");
				if (mPortId == null) {
				    mLTH.traceWarning(this, mMethodName, "REF_PORT_ID is null from persisting T_RES_PORT for port "+mPortName);
					if (Configuration.debug) System.err.println("REF_PORT_ID is null from persisting T_RES_PORT for port "+mPortName);
					rc = 1;
				} else {
					try {
						// A failed blade-to-port link only sets rc; target ports are still saved
						// against this port.
						persistBlade2Port(mRequest, mBladeId, mPortId, mProcessor, mScanId);
					} catch(Exception e) {
						rc = 1;
					}
					// Don't save node information here because it is saved in method persistNodeEntries 
					ArrayList<FabricEntityData> mTgtPortList = mPortData.getSubEntities();
					if (mTgtPortList != null && (mTgtPortList != null && mTgtPortList.size() != 0))
					{
					    CIMInstance mStgPortInst;
				    
						for(FabricEntityData mTgtPortData : mTgtPortList)
						{
						    mStgPortInst = mTgtPortData.getInstance("");
							try {
								// A null node id is passed because nodes for blade target ports
								// are saved separately by persistNodeEntries.
								persistTgtPort(mRequest, mStgPortInst,mPortId,mPortName,null,mProcessor,mScanId, mPortWWNToTrunkIdMap);
							} catch (Exception e) {
							    mLTH.traceWarning(this, mMethodName, "Exception in Persist target port of "+CIMInstanceHelper.getCIMProperyValue(mStgPortInst, "PermanentAddress"));
								if (Configuration.debug) System.err.println("Exception in Persist target port of "+CIMInstanceHelper.getCIMProperyValue(mStgPortInst, "PermanentAddress"));
								if (mJobLogger != null) mJobLogger.exception(IRecordType.TYPE_INFO,this.getClass().getName(),mMethodName,e);
								// Unlike the platform case, a failed target port does not stop the
								// loop, and the remaining target ports are still tried.
								rc = 1;
							}
						}
						String parentPortWWN = handleParentPhysicalPortWWN(mTgtPortList); 
						if(parentPortWWN != null )//If there is a parent port, 
						{
							try {
								FabricDbAccess.setParentPort2PortID(parentPortWWN, mPortId );
							} catch(Exception e) {
								mLTH.traceWarning(this, mMethodName, "Exception in saving parent_por2port_id "+parentPortWWN);
								if (mJobLogger != null) mJobLogger.exception(IRecordType.TYPE_INFO,this.getClass().getName(),mMethodName,e);
								rc = 1;
							}                        
						}
					} // if (mTgtPortList != null)
				}//else						
			}//for (int i=0;i<mBladePortList.size();i++) 
		} finally {
			mLTH.traceExit(this, mMethodName, rc);
		}
		return rc;
    }

}
