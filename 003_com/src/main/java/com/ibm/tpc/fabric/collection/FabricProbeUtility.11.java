package com.ibm.tpc.fabric.collection;
import com.ibm.tpc.common.dbaccess.CimomDbAccess;
import com.ibm.tpc.common.dbaccess.FabricDbAccess;
import com.ibm.tpc.discovery.Configuration;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.discovery.parser.CIMProcessor;
import com.ibm.tpc.disk.common.CIMOMSelector;
import com.ibm.tpc.disk.discovery.CIMInstanceHelper;
import com.ibm.tpc.fabric.CIMNames;
import com.ibm.tpc.fabric.logging.FabricLogTraceHelper;
import com.ibm.tpc.infrastructure.database.objects.RegisteredCimom;
import com.ibm.tpc.infrastructure.mapping.MapperResult;
import com.ibm.tpc.monitor.eventcorrelator.data.TPCEvent;
import com.syrerio.sanmgmt.dbconnparms.interfaces.ISANDBParmsServiceR2;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import javax.cim.CIMInstance;
import javax.cim.UnsignedInteger32;
import javax.wbem.CloseableIterator;

public class FabricProbeUtility implements CIMNames
{
	private FabricLogTraceHelper mLTH = new FabricLogTraceHelper();
	
	/**
	 * Values of the FabricCIMZoneDBChecksumUsage config property, matched by upper-cased name
	 * through valueOf; the string field is used only in trace output.
	 */
	static enum FabricCIMZoneDBChecksumUsage {
		
		TRUE("true"),
		ALWAYS("always"),
		FALSE("false");
		
		private String checkUsageType = "true";
		
		private FabricCIMZoneDBChecksumUsage() {
			
		}
		
		private FabricCIMZoneDBChecksumUsage(
				String pCheckUsageType) {
			this.checkUsageType = pCheckUsageType;
		}
		
		public String getCheckUsageType() {
			return this.checkUsageType;
		}
	}
	
	/**
	 * Persist the device as a Platform (from a BladeCenter)
	 * 
	 * @param mRequest
	 *            The Request associated with the data collection
	 * @param mProcessor
	 *            The FabricCIMProcessor created for this job
	 * @param mScanId
	 *            The ScanId associated with the job
	 * @param mSwitchWWN
	 *            The WWN of the switch that is associated with the device
	 * @param mBladeData
	 *            The FabricEntityData (holds CIMOM and CIM data) to be persisted
	 * @param mPortWWNToTrunkIdMap
	 *            Used to hold the map of port wwn to trunk id
	 * @return
	 * 	 		  0 - success 
	 * 			  1 - failure
	 * @throws Exception 
	 */
	public int persistTopologyBladePlatForm2(
			Request mRequest,
			FabricCIMProcessor mProcessor,
			String mScanId,
			String mSwitchWWN,
			FabricEntityData mBladeData, 
			HashMap<String, Integer> mPortWWNToTrunkIdMap) throws Exception {
		
		String mMethodName = "persistTopologyBladePlatForm2";
		this.mLTH.traceEntry(this, mMethodName);
		ILogger mJobLogger = mRequest.getJobLogger();
		
		int rc = 0;
		
		MapperResult mMapperRst = null;
		
		try {
			CIMOMSelector.SwitchConnectionData mCimom = mBladeData.getCIMOM();
			
			ArrayList mBladePortList = mBladeData.getSubEntities();
			
			FabricEntityData mPortData = null;
			FabricEntityData mTgtPortData = null;
			
			CIMInstance mHostStgInst;
			CIMInstance mNodeInst;
			CIMInstance mStgPortInst;

			String mPortId = null;
			String mPortName;
			String mNodeId;

			for (int i = 0; i < mBladePortList.size(); i++) {
				mPortId = null;

				mPortData = (FabricEntityData) mBladePortList.get(i);
				mPortName = (String) CIMInstanceHelper.getCIMProperyValue(mPortData.getInstance(""),
						"PermanentAddress");

				try {
					mMapperRst = null;
					mMapperRst = persistBladePort(mRequest, mPortData, mSwitchWWN, null, mCimom, -1, null, mProcessor, mScanId,
							mPortWWNToTrunkIdMap);
				} catch (Exception e) {
					// The exception from persistBladePort is not logged here; only the return code
					// records the failure.
					rc = 1;
					continue;
				}

				if (mMapperRst != null) {
					mPortId = (String) mMapperRst.getKeyReferences().get("ref_port_id");
				}

				// Target ports cannot be linked without the blade port's database id, so the rest
				// of this port is skipped.
				if (mPortId == null) {
					this.mLTH.traceWarning(this, mMethodName,
							"REF_PORT_ID is null from persisting T_RES_PORT for port " + mPortName);
					if (Configuration.debug)
						System.err.println("REF_PORT_ID is null from persisting T_RES_PORT for port " + mPortName);

					rc = 1;
					continue;
				}

				ArrayList<FabricEntityData> mTgtPortList = mPortData.getSubEntities();

				// A port with no target ports gets no parent port assignment below.
				if (mTgtPortList == null || (mTgtPortList != null && mTgtPortList.size() == 0))
					continue;

				for (Iterator iterator = mTgtPortList.iterator(); iterator.hasNext();) {
					mTgtPortData = (FabricEntityData) iterator.next();

					mHostStgInst = (CIMInstance) mTgtPortData
							.getInstance("COMPUTERSYSTEM");
					mNodeInst = (CIMInstance) mTgtPortData.getInstance("LOGICALPORTGROUP");
					mStgPortInst = (CIMInstance) mTgtPortData.getInstance("");

					mNodeId = null;
					// The node and host are persisted only when both instances are present;
					// otherwise the target port is saved with a null node id.
					if (mHostStgInst != null && mNodeInst != null) {
						try {						
							mNodeId = persistNodeAndHostStg(mRequest, mHostStgInst, mNodeInst,
									mProcessor, mScanId);
						} catch (Exception e) {
							this.mLTH.traceWarning(this, mMethodName,
									"Exception in Persist data to NodeAndHostStg.");
							if (Configuration.debug)
								System.err.println("Exception in Persist data to NodeAndHostStg.");
							if (mJobLogger != null)
								mJobLogger.exception(IRecordType.TYPE_INFO, this.getClass().getName(), mMethodName, e);
							rc = 1;
							// When the node fails, its target port is skipped.
							continue;
						}
					}

					try {							
						persistTgtPort(mRequest, mStgPortInst, mPortId, mPortName, mNodeId,
								mProcessor, mScanId,mPortWWNToTrunkIdMap);
					} catch (Exception e) {
						this.mLTH.traceWarning(this, mMethodName,
								"Exception in Persist target port of "
										+ CIMInstanceHelper.getCIMProperyValue(mStgPortInst,
												"PermanentAddress"));
						if (Configuration.debug)
							System.err.println("Exception in Persist target port of "
									+ CIMInstanceHelper.getCIMProperyValue(mStgPortInst,
											"PermanentAddress"));
						if (mJobLogger != null)
							mJobLogger.exception(IRecordType.TYPE_INFO, this.getClass().getName(), mMethodName, e);
						rc = 1;
						continue;
					}
				}
				// This runs after all target ports have been tried, including ones that failed, so
				// the parent port id is still set when some targets failed.
				String parentPortWWN = handleParentPhysicalPortWWN(mTgtPortList);
				if (parentPortWWN != null){
					try {
						FabricDbAccess.setParentPort2PortID(parentPortWWN, mPortId);
					} catch (Exception e) {
						this.mLTH.traceWarning(this, mMethodName, "Exception in saving parent_por2port_id " + parentPortWWN);
						if (mJobLogger != null)
							mJobLogger.exception(IRecordType.TYPE_INFO, this.getClass().getName(), mMethodName, e);
						rc = 1;
					}
				}
			}			
		}finally {
			this.mLTH.traceExit(this, mMethodName, rc);
		}
		return rc;
	}
	
	/**
	 * This method is used to retrieve CIM_ZoneService from a Brocade agent, which is then used to pull the
	 * Zone Database checksums.
	 * 
	 * @param mRequest the request object
	 * @param mTopEntityData the FabricEntityData to get the CIMOM info
	 * @param mFabricInst the CIMInstance of the fabric
	 * @param mCmd the command invoking this method
	 * 
	 * @return the CIMInstance for the CIM_ZoneService object for the passed in mFabricInst parameter.
	 * 
	 * @see FabricDbAccess.getZoneDBChecksumsForFabric
	 */
	public CIMInstance getZoneService(Request mRequest, FabricEntityData mTopEntityData,
			CIMInstance mFabricInst, String mCmd) {
		
		String method = "getZoneService";
		
		this.mLTH.traceEntry(this, method);
		
		CIMInstance mZoneServiceInst = null;
		try {
			
			ILogger mJobLogger = mRequest.getJobLogger();
					
			CIMOMSelector.SwitchConnectionData mCimomInfo = mTopEntityData
			.getCIMOM();
			
			Hashtable<String, Object> mParam = new Hashtable<String, Object>();
			
			mParam.put("IN_SYSTEM_TOPENTITY",mFabricInst);
			mParam.put("CIMOM", new String[] { mCimomInfo.getCimom().getServiceUrl(), 
	    			   		mCimomInfo.getCimNamespace(), mCimomInfo.getCimom().getUserId(), 
	    			   		mCimomInfo.getCimom().getEncryptedPassword() });
	    	
	    	// The timeout is set on the parameter table before the query, so it applies to this
	    	// enumeration.
	    	setTimeout(mRequest, mParam);
	    	
	    	CloseableIterator mZSEnum = null;
			try {
				
				mZSEnum = getEntityFromCIM(mRequest, mParam, mCmd);
				
				if (mZSEnum.hasNext())
					mZoneServiceInst  = ((CIMInstance) mZSEnum.next());
	
			} catch (Exception e) {
				this.mLTH.traceWarning(this, method, "Failed to retrieve ZoneService for TopEntity "
						+ mFabricInst.getObjectPath());
				if (Configuration.debug)
					System.out.println("Failed to retrieve ZoneService for Fabric "
							+ mFabricInst.getObjectPath());
				if (mJobLogger != null) {
					mJobLogger.message(IRecordType.TYPE_ERROR, this.getClass().getName(),
							method, "BTAFM5007E", "CIM_ZoneService");
				}
			} finally {
				
				// The enumeration is closed on every path; mZSEnum may still be null here if
				// getEntityFromCIM threw.
				closeEnumeration(mZSEnum);
			}
			
		} finally {
			
			// The returned instance is traced only at trace level 4, which keeps the large CIM
			// instance out of lower-level traces.
			if (this.mLTH.isTracing(4)) {
				
				this.mLTH.traceExit(this, method, mZoneServiceInst);
			} else {
				
				this.mLTH.traceExit(this, method);	
			}
		}
		return mZoneServiceInst;
	}
	
    /**
     * This method compares the zoning database checksums for the specified fabric between what are in
     * the CIM_ZoneService instance retrieved from the Brocade SMI-S agent against what are in the
     * database.
     * 
     * @param pRequest the Request object
     * @param pParameters the parameters passed to this fabric job
     * 
     * @return boolean TRUE if the CIM_ZoneService checksums match what are in the database for the fabric
     * and the zone CIM key is found for the fabric; FALSE otherwise.
     * see FabricProbeUtility.getZoneService
     * see FabricDbAccess.getZoneDBChecksumsForFabric
     */
    public boolean isZoneDBChecksumsMatch(Request pRequest, Map pParameters) {
    	
		String method = "isZoneDBChecksumsMatch";
		
		this.mLTH.traceEntry(this, method);
		
		// The TOPENTITY_ADMINDOMAIN entry must be present; a missing entry throws
		// NullPointerException before the try block.
		FabricEntityData mFData = (FabricEntityData) pParameters.get("TOPENTITY_ADMINDOMAIN");
		String mFabricWWN = mFData.getName();
		
		boolean checksumsMatch = false;
		
		/*
		 * Only Brocade fabrics are checked; heterogeneous fabric WWNs are skipped.
		 */
		if ( FabricDbAccess.isBrocadeWWN(mFabricWWN) && !FabricDbAccess.isHeterogeneousFabricWWN(mFabricWWN) ) {
    	
			FabricProbeUtility mFPU = new FabricProbeUtility();
					
			try {				
				
				// TRUE is the default when the config service is not bound or cannot be read.
				FabricCIMZoneDBChecksumUsage mZoneDBChecksumUsage = FabricCIMZoneDBChecksumUsage.TRUE;
				
				ISANDBParmsServiceR2 configSvcProxy = (ISANDBParmsServiceR2) ServiceRegistry
				.bindLocal("ConfigService", ISANDBParmsServiceR2.class);

				if (configSvcProxy != null) {
				
					// A missing, blank or unknown property value, for example "sometimes", makes
					// valueOf throw; the setting then falls back to TRUE. Values are case
					// insensitive and trimmed, so " Always " maps to ALWAYS.
					try {
					    String mConfigDataZoneDBChecksumUsage = configSvcProxy.getProperty("FabricCIMZoneDBChecksumUsage", "CIM");
					    mZoneDBChecksumUsage = FabricCIMZoneDBChecksumUsage.valueOf(mConfigDataZoneDBChecksumUsage.trim().toUpperCase());
					} catch (Exception e) {
					    mZoneDBChecksumUsage = FabricCIMZoneDBChecksumUsage.TRUE;
						this.mLTH.traceWarning(this, method,
								"Unable to parse ZoneDB Checksum Usage setting from T_RES_CONFIG_DATA. Using TPC's default which is true.");
			            this.mLTH.traceException(this, method, e);
					} 
				}
				
				boolean mZoneDBChecksumUsageValidated = false;
				// ALWAYS and TRUE both lead to the checksum comparison; FALSE skips it and reports
				// no match, which forces the caller to treat zoning as changed.
				switch (mZoneDBChecksumUsage) {
				
				case ALWAYS:
					mZoneDBChecksumUsageValidated = true;
					break;
				case FALSE:			
					mZoneDBChecksumUsageValidated = false;
					break;
				case TRUE:
					// Check the switch firmware level (5.0.0) in the fabric
				    if (!FabricDbAccess.verifySwitchFirmwareInFabric(mFabricWWN, "5", "0", "0", null, true)){
				    	checksumsMatch = false;
				    }
					mZoneDBChecksumUsageValidated = true;
				    break;
				default :  mZoneDBChecksumUsageValidated = true;
				           break;
				}
				
				this.mLTH.traceInfo(this, method, "Value set from 'FabricCIMZoneDBChecksumUsage' is '" + mZoneDBChecksumUsage.getCheckUsageType() + "'");
				
				if ( !mZoneDBChecksumUsageValidated ) {
					checksumsMatch = false;
				} else {
				
					CIMInstance mZoneServiceInst = mFPU.getZoneService(pRequest, mFData,
							mFData.getInstance(""), "collectZoneServiceFromAdminDomain");
					
				    CIMOMSelector.SwitchConnectionData mCimomInfo = mFData.getCIMOM();
					
					String namespace = mCimomInfo.getCimNamespace();
					String cimversion = mCimomInfo.getCimom().getSoftwareLevel();
					
					/* If we could not derive cimversion here, try retrieving from db */
					if(cimversion == null) {
						String cimurl = mCimomInfo.getCimom().getServiceUrl();
						try {
							int mcimomID = CimomDbAccess.getRegCimomIDForCimomURL(cimurl, LogManagerFactory.getTraceLogger("san.logger.trace.fabric.FabricTraceLogger"));
							RegisteredCimom mRC = FabricDbAccess.retrieveRegisteredCimom(mcimomID);
							cimversion = mRC.getSoftwareLevel();
						} catch (Exception e) {
							this.mLTH.traceException(this, method, e);
							cimversion = null;
						}
					}
					
					// Without a CIMOM version the agent type cannot be decided, so the method
					// returns false at once; the trace exit further down is skipped on this path.
					if (cimversion == null) {
						checksumsMatch = false;
						this.mLTH.traceWarning(this, method, "Failed to retrieve CIMOM version");
						return checksumsMatch;
					}else{
						boolean isDCFM = FabricDbAccess.isDCFMIntegratedAgent(cimversion, null, namespace);
						
						Object mActChecksum = null;
						Object mDefChecksum = null;
						
						// The agent reports the checksums as UnsignedInteger32 unless it is a DCFM
						// integrated agent, where they come back as Long; casting to the wrong
						// type here would throw ClassCastException and fall into the outer catch,
						// which reports a mismatch.
						if (!isDCFM){
							mActChecksum = (UnsignedInteger32) CIMInstanceHelper.getCIMProperyValue(mZoneServiceInst,"ActiveZoneDBChecksum");
							mDefChecksum = (UnsignedInteger32) CIMInstanceHelper.getCIMProperyValue(mZoneServiceInst,"DefinedZoneDBChecksum");
						}else{
							mActChecksum = (Long) CIMInstanceHelper.getCIMProperyValue(mZoneServiceInst,"ActiveZoneDBChecksum");
							mDefChecksum = (Long) CIMInstanceHelper.getCIMProperyValue(mZoneServiceInst,"DefinedZoneDBChecksum");
						}
					
						long[] mDbChecksums = FabricDbAccess.getZoneDBChecksumsForFabric(mFabricWWN);
						
						// A null or empty database array, or either agent value missing, counts as
						// a mismatch, so the checksum comparison below never indexes an empty
						// array.
						if (mDbChecksums == null || (mDbChecksums != null && mDbChecksums.length == 0) || mActChecksum == null || mDefChecksum == null ) {
							/*
							 * The checksum values are missing from the database or from the agent.
							 */
							checksumsMatch = false;
						} else {
							// The && binds tighter than ||, so this reads as "both agent checksums
							// match as UnsignedInteger32" or "both match as Long"; index 0 is the
							// active zone DB checksum and index 1 the defined one.
							if (
									(!isDCFM && ((UnsignedInteger32) mActChecksum).longValue() == mDbChecksums[0]) &&
									(!isDCFM && ((UnsignedInteger32) mDefChecksum).longValue() == mDbChecksums[1]) ||
									(isDCFM && ((Long) mActChecksum).longValue() == mDbChecksums[0]) &&
								    (isDCFM && ((Long) mDefChecksum).longValue() == mDbChecksums[1])
									   ) {
								/*
								 * Checksums from the agent match what are in the database.
								 * Additionally, the zone CIM key has to be found for the fabric.
								 */
								checksumsMatch = isCimkey4ZoneFound(mFabricWWN, pRequest, pParameters);
							} else {
								/*
								 * Checksums from the agent differ from what are in the database.
								 */
								checksumsMatch = false;
							}
						}
					}
				}
			} catch (Exception e1) {
				
				this.mLTH.traceException(this, method, e1);
				ILogger mJobLogger = pRequest.getJobLogger();
				if (mJobLogger != null) 
					mJobLogger.message(IRecordType.TYPE_INFO,this.getClass().getName(), method, "BTAFM0666I", mFabricWWN);
				checksumsMatch = false;
			} 
		}
		
		if (this.mLTH.isTracing(4)) {
			
			this.mLTH.traceExit(this, method, new Boolean(checksumsMatch).toString());
		} else {
			
			this.mLTH.traceExit(this, method);	
		}
    	return checksumsMatch;
    }
    	
    /**
     * Persisting data to node, port and target port
     * 
     * @param mRequest
     * @param mPortInst
     * @param mNodeInst
     * @param mBladePortId
     * @param mBladePortWwn
     * @param mScanId
     *            Scan ID
     * @throws Exception
     */
    public void persistNodeAndPortAndTgtPort(
		Request mRequest,
		CIMInstance mPortInst,
        CIMInstance mNodeInst, 
        String mBladePortId, 
        String mBladePortWwn,
        String mScanId)throws Exception {
 
		String mMethodName = "persistNodeAndPortAndTgtPort";
		this.mLTH.traceEntry(this, mMethodName);
		ILogger mJobLogger = mRequest.getJobLogger();
		MapperResult mMapperRst = null;
		
		FabricCIMProcessor mProcessor = null;
		String mNodeId = null;
		boolean status = false;
		try {
			
			mProcessor = new FabricCIMProcessor(mScanId);			
			int topLvlId = 0;
			// With no blade port id the alert top-level id stays 0.
			if (mBladePortId!=null)
				topLvlId = FabricDbAccess.getSwitchIdFromPort(mBladePortId);			
			mProcessor.initializeForFabric(null, null, null, TPCEvent.AlertTopLevelType.SWITCH, topLvlId);		  
			mProcessor.start(mRequest.getId());
			
	        FabricSMISInquiryDispatcher.prepareDetectabilityService(mScanId, this.mLTH, null);
	        
	        //First write node to db
	        Hashtable<String, String> pCIMPropertiesToPersist = CIMProcessor
					.convertPropertiesToHashtable(mNodeInst.getProperties(),
							new Hashtable<String, String>());
	        pCIMPropertiesToPersist.put("originalcimclassname", "CIM_LogicalPortGroup");
	        
			try {
				
				mMapperRst = null;
				
				mMapperRst = mProcessor.handleEntity(new Integer(mRequest.getId())
						.toString(), mScanId, mNodeInst.getClassName(),
						pCIMPropertiesToPersist, mRequest.getJobLogger());
			} catch (Exception e) {
				this.mLTH.traceWarning(this, mMethodName, "Exception in persist node "
						+ pCIMPropertiesToPersist.get("name"));
				if (Configuration.debug)
					System.err.println("Exception in persist node "
							+ pCIMPropertiesToPersist.get("name"));
				if (mJobLogger != null)
					mJobLogger.exception(IRecordType.TYPE_ERROR_EXC, this.getClass().getName(), mMethodName, e);
				
				throw e;
			}
			
			if (mMapperRst != null) {
				
				mNodeId = (String) mMapperRst.getKeyReferences().get("ref_node_id");
			}
			
			// A missing node id is traced but does not stop the method; only the node-to-port
			// steps are skipped.
			if (mNodeId == null) {
				
				this.mLTH.traceWarning(this, mMethodName, "REF_NODE_ID is null for Node "
						+ pCIMPropertiesToPersist.get("name"));
				if (Configuration.debug)
					System.err.println("REF_NODE_ID is null for Node "
						+ pCIMPropertiesToPersist.get("name"));			
				
			} else {
				
				persistPortWithNodeID( mRequest,  mPortInst,  mNodeId,  mProcessor,  mScanId);
			}
									
			
			//Second write target port to db
			MapperResult mRst = null;
			
			// The same table is reused for each entity, so it is cleared every time to keep
			// properties from one entity out of the next.
			pCIMPropertiesToPersist.clear();
			pCIMPropertiesToPersist = CIMProcessor
						.convertPropertiesToHashtable(mPortInst.getProperties(),
								new Hashtable<String, String>());
			pCIMPropertiesToPersist.put("originalcimclassname", "CIM_FCPort");		
			// The switch fields are written as empty strings because this target port is not
			// attached to a switch port.
			pCIMPropertiesToPersist.put(
					"ref_switch_wwn", "");
			pCIMPropertiesToPersist.put("switchnodeport", "");

			String mNameFormat = null;
			
			String mName = (String) pCIMPropertiesToPersist.get("permanentaddress");
						
			// The name format is taken only when a node exists, since it is used only by the
			// Node2Port row.
			if (mNodeId!=null) { //Keep nameformat for the node-to-port relationship
				
				mNameFormat = (String) pCIMPropertiesToPersist.get("nameformat");
			}						
			try {
					
				mRst = mProcessor.handleEntity(new Integer(mRequest.getId()).toString(),
						mScanId, mPortInst.getClassName(),
						pCIMPropertiesToPersist,
						mRequest.getJobLogger());
				
			} catch (Exception e) {
				
				this.mLTH.traceWarning(this, mMethodName, "Exception in persist target port "
						+ pCIMPropertiesToPersist.get("permanentaddress"));
				
				if (Configuration.debug)
					System.err.println("Exception in persist target port "
						+ pCIMPropertiesToPersist.get("permanentaddress"));
				
				if (mJobLogger != null)
					mJobLogger.exception(IRecordType.TYPE_ERROR_EXC, this.getClass().getName(), mMethodName, e);
				
				throw e;
			}
			
			String mTgtPortId = null;
			
			if (mRst != null) {
				
				mTgtPortId = (String) mRst.getKeyReferences().get("ref_port_id");
			}
			
			if (mTgtPortId == null) {
				
				this.mLTH.traceWarning(this, mMethodName, "REF_PORT_ID is null for port "
						+ pCIMPropertiesToPersist.get("permanentaddress"));
				
				if (Configuration.debug)
					System.err.println("REF_PORT_ID is null for port "
						+ pCIMPropertiesToPersist.get("permanentaddress"));
				
				// A missing target port id still counts as success; the relationship rows are
				// skipped because there is no id to link.
				status = true;
				return;
			}					
			
			//Third write relationship between node and target port
			if (mNodeId!=null) {
				
				pCIMPropertiesToPersist.clear();
				pCIMPropertiesToPersist.put(
						"ref_node_id", mNodeId);
				
				if (mNameFormat!=null)
					pCIMPropertiesToPersist.put("nameformat", mNameFormat);
				
				pCIMPropertiesToPersist.put(
					"permanentaddress", mName);
				
				pCIMPropertiesToPersist.put(
					"originalcimclassname", "Node2Port");
				try {
					
					mMapperRst = mProcessor.handleEntity(new Integer(mRequest.getId())
						.toString(), mScanId, mNodeInst.getClassName(),
						pCIMPropertiesToPersist, mRequest.getJobLogger());
					
				} catch (Exception e) {
					
					this.mLTH.traceWarning(this, mMethodName, "Exception in persist port with portid "
						+ mTgtPortId + " nodeid " + mNodeId);
					
					if (Configuration.debug)
						System.err.println("Exception in persist port with portid "
						+ mTgtPortId + " nodeid " + mNodeId);
					
					if (mJobLogger != null)
						mJobLogger.exception(IRecordType.TYPE_ERROR_EXC, this.getClass().getName(), mMethodName, e);
					
					throw e;
				}
			}
			
			//Fourth write Port2Port for the bladeport and physical port
			if (mBladePortId!=null && !mBladePortId.trim().startsWith("-")) {
			
				pCIMPropertiesToPersist.clear();
				pCIMPropertiesToPersist.put("originalcimclassname", "Port2Port");
				pCIMPropertiesToPersist.put("port_id1", mBladePortId);
				pCIMPropertiesToPersist.put("port_id2", mTgtPortId);
				//add port names
				pCIMPropertiesToPersist.put("port_name1", mBladePortWwn);
				pCIMPropertiesToPersist.put("port_name2", mName);
			
				try {
					
					mMapperRst = mProcessor.handleEntity(new Integer(mRequest.getId())
						.toString(), mScanId, mNodeInst.getClassName(),
						pCIMPropertiesToPersist, mRequest.getJobLogger());
				} catch (Exception e) {
					
					this.mLTH.traceWarning(this, mMethodName, "Exception in persist port2port with portid1 "
						+ mBladePortId + " portid2 " + mTgtPortId);
					
					if (Configuration.debug)
						System.err.println("Exception in persist port2port with portid1 "
						+ mBladePortId + " portid2 " + mTgtPortId);
					
					if (mJobLogger != null)
						mJobLogger.exception(IRecordType.TYPE_ERROR_EXC, this.getClass().getName(), mMethodName, e);
					
					throw e;
				}
			}
			
			status = true;						
			
		} finally {
			
			if (mProcessor!=null)
			{
				mProcessor.end(status, mRequest.getId());
				mProcessor.shutdown();
				mProcessor = null;
			}
			this.mLTH.traceExit(this, mMethodName, mNodeId);
		}					
    }
}
