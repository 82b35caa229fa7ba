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
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;

public class FabricProbeUtility implements CIMNames {

	// log traceHelper
	private FabricLogTraceHelper mLTH = new FabricLogTraceHelper();

	public MapperResult persistBlade(Request mRequest,
			FabricEntityData mBladeData, String mSwitchWWN,
			FabricCIMProcessor mProcessor, String mScanId) throws Exception {

		String mMethodName = "persistBlade";
		mLTH.traceEntry(this, mMethodName);
		ILogger mJobLogger = mRequest.getJobLogger();
		MapperResult mMapperRst = null;

		try {

			// The instance stored under the empty key is the blade itself; PHYSICALPACKAGING_FAB
			// carries its packaging data.
			CIMInstance mBladeInst = mBladeData.getInstance("");
			Hashtable<String, String> pCIMPropertiesToPersist = CIMProcessor
					.convertPropertiesToHashtable(mBladeInst.getProperties(),
							new Hashtable());
			pCIMPropertiesToPersist.put(
					"originalcimclassname",
					"CIM_LogicalModule");

			// get serial number
			CIMInstance mPhyPkgInst = mBladeData
					.getInstance("PHYSICALPACKAGING_FAB");
			Object mSerialNumber = null;
			if (mPhyPkgInst != null) {
				mSerialNumber = CIMInstanceHelper.getCIMProperyValue(
						mPhyPkgInst, "SerialNumber");
			}

			// A blade is not persisted without a serial number. The method returns null instead of
			// throwing, so callers must check for a null result.
			if (mSerialNumber == null) {

				mLTH.traceWarning(this, mMethodName,
						"SerialNumber from Blade PhysicalPackage is null");
				if (Configuration.debug)
					System.err
							.println("SerialNumber from Blade PhysicalPackage is null");

				// The message is logged with an info record type even though its id ends in E.
				if (mJobLogger != null)
					mJobLogger.message(IRecordType.TYPE_INFO, this.getClass()
							.getName(), mMethodName,
							"BTAFM5013E");
				return mMapperRst;
			}

			pCIMPropertiesToPersist.put("serialnumber", (String) mSerialNumber);

			// manufacture refers to vendor
			String mManufactureobj = (String) CIMInstanceHelper
					.getCIMProperyValue(mPhyPkgInst, "Manufacturer");

			pCIMPropertiesToPersist.put("ref_vendor_id", mManufactureobj);

			// A model of "undefined" (any case) is treated as absent, so ref_model_id is left out.
			Object mModel = CIMInstanceHelper.getCIMProperyValue(mPhyPkgInst,
					"Model");
			// Manufacturer and Model are read from the packaging instance, which is known to be
			// non-null here because the serial number check above has already passed.
			if (mModel != null
					&& !((String) mModel).equalsIgnoreCase("undefined"))
				pCIMPropertiesToPersist.put("ref_model_id", (String) mModel);

			pCIMPropertiesToPersist.put(
					"ref_switch_wwn",
					mSwitchWWN);

			try {
				// The request id is passed as its decimal string. Any exception is logged and
				// rethrown, so the caller sees the same failure.
				mMapperRst = mProcessor.handleEntity(new Integer(mRequest
						.getId()).toString(), mScanId, mBladeInst
						.getClassName(), pCIMPropertiesToPersist,
						mRequest.getJobLogger());
			} catch (Exception e) {
				mLTH.traceWarning(this, mMethodName,
						"Exception in persist Switch2Blade");
				if (Configuration.debug)
					System.err.println("Exception in persist Switch2Blade");
				if (mJobLogger != null) {
					mJobLogger.exception(IRecordType.TYPE_ERROR_EXC, this
							.getClass().getName(), mMethodName, e);
				}
				throw e;
			}

		} finally {

			mLTH.traceExit(this, mMethodName);

		}

		return mMapperRst;

	}

	public MapperResult persistBladePort(Request mRequest,
			FabricEntityData mPortData, String mSwitchWWN, String mBladeId,
			CIMOMSelector.SwitchConnectionData mCimom, int mNumOfPortPerBlade,
			String mStartAreaIndex, FabricCIMProcessor mProcessor,
			String mScanId, HashMap<String, Integer> mPortWWNToTrunkIdMap)
			throws Exception {

		String mMethodName = "persistBladePort";
		mLTH.traceEntry(this, mMethodName);

		ILogger mJobLogger = mRequest.getJobLogger();
		MapperResult mMapperRst = null;
		try {

			// SwitchPort data
			CIMInstance mPortInst = mPortData.getInstance("");
			Hashtable<String, String> pCIMPropertiesToPersist = CIMProcessor
					.convertPropertiesToHashtable(mPortInst.getProperties(),
							new Hashtable());

			pCIMPropertiesToPersist.put(
					"originalcimclassname",
					"CIM_FCPort");
			pCIMPropertiesToPersist.put(
					"ref_switch_wwn",
					mSwitchWWN);

			// set blade id only if it is not null
			if (mBladeId != null)
				pCIMPropertiesToPersist.put(
						"ref_switch_blade_id",
						mBladeId);

			// The CIMOM service URL and namespace identify where the port was collected from;
			// mCimom must be non-null.
			pCIMPropertiesToPersist.put(
					"ref_serviceurl",
					mCimom.getCimom().getServiceUrl());

			pCIMPropertiesToPersist.put(
					"ref_namespace",
					mCimom.getCimNamespace());

			String portWWN = (String) CIMInstanceHelper.getCIMProperyValue(
					mPortInst, "PermanentAddress");

			// A null or empty trunk map skips the lookup. A port whose WWN is not in the map gets
			// no ref_trunk_id.
			if (mPortWWNToTrunkIdMap != null
					&& mPortWWNToTrunkIdMap.size() != 0) {
				Integer trunkId = mPortWWNToTrunkIdMap.get(portWWN);
				// The trunk id is stored as its decimal string, for example 3 becomes "3".
				if (trunkId != null)
					pCIMPropertiesToPersist.put(
							"ref_trunk_id",
							"" + trunkId);
			}

			try {

				mMapperRst = mProcessor.handleEntity(new Integer(mRequest
						.getId()).toString(), mScanId, mPortInst
						.getClassName(), pCIMPropertiesToPersist,
						mRequest.getJobLogger());
			} catch (Exception e) {
				mLTH.traceWarning(this, mMethodName,
						"Exception in persist port");
				if (Configuration.debug)
					System.err.println("Exception in persist port");

				if (mJobLogger != null) {
					mJobLogger.exception(IRecordType.TYPE_ERROR_EXC, this
							.getClass().getName(), mMethodName, e);
				}
				throw e;
			}

		} finally {
			mLTH.traceExit(this, mMethodName);
		}
		return mMapperRst;
	}

	public MapperResult persistBlade2Port(Request mRequest, String mBladeId,
			String mPortId, FabricCIMProcessor mProcessor, String mScanId)
			throws Exception {

		String mMethodName = "persistBlade2Port";
		mLTH.traceEntry(this, mMethodName);

		ILogger mJobLogger = mRequest.getJobLogger();
		MapperResult mMapperRst = null;

		try {
			// Blade2Port is a relation row with no CIM instance; only the two ids and the class
			// name are sent.
			Hashtable<String, String> mParam = new Hashtable<>();

			mParam
					.put("ref_switch_blade_id",
							mBladeId);
			mParam.put("ref_port_id",
					mPortId);

			mParam.put("originalcimclassname",
					"Blade2Port");

			// persist Blade2Port relation
			try {

				mMapperRst = mProcessor.handleEntity(new Integer(mRequest
						.getId()).toString(), mScanId, "Blade2Port", mParam,
						mRequest.getJobLogger());

			} catch (Exception e) {
				mLTH.traceWarning(this, mMethodName,
						"Exception in persist blade2port");
				if (Configuration.debug)
					System.err.println("Exception in persist blade2port");

				if (mJobLogger != null) {
					mJobLogger.exception(IRecordType.TYPE_ERROR_EXC, this
							.getClass().getName(), mMethodName, e);
				}
				throw e;
			}
		} finally {

			mLTH.traceExit(this, mMethodName);
		}

		return mMapperRst;
	}

	public String persistNodeAndHostStg(Request mRequest,
			CIMInstance mHostStgInst, CIMInstance mNodeInst,
			FabricCIMProcessor mProcessor, String mScanId) throws Exception {

		String mMethodName = "persistNodeAndHostStg";
		mLTH.traceEntry(this, mMethodName);

		ILogger mJobLogger = mRequest.getJobLogger();
		MapperResult mMapperRst = null;
		String mSystemId = null;
		String mNodeId = null;
		boolean not_part_of_probe = false;
		boolean status = false;
		try {
			// A null processor means the call comes from outside a running probe, so this method
			// creates, starts and later closes its own processor for this one request.
			if (mProcessor == null) {
			not_part_of_probe = true;
			mProcessor = new FabricCIMProcessor(mScanId);
			mProcessor.initializeForFabric(null, null, null);
			mProcessor.start(mRequest.getId());
			FabricSMISInquiryDispatcher.prepareDetectabilityService(mScanId, mLTH, null);
			}
			// read the management address list from the host storage
			Hashtable<String, String> pCIMPropertiesToPersist = CIMProcessor
					.convertPropertiesToHashtable(mHostStgInst.getProperties(),
							new Hashtable());

			// The management address list is read before the table is cleared and rebuilt from the
			// node instance, because the node properties replace it completely.
			String mMgmtUrlAddr = pCIMPropertiesToPersist.get("mgmtaddresslist");
			pCIMPropertiesToPersist.clear();

			// persist Node
			pCIMPropertiesToPersist = CIMProcessor.convertPropertiesToHashtable(
					mNodeInst.getProperties(), new Hashtable());

			pCIMPropertiesToPersist.put(
					"originalcimclassname",
					"CIM_LogicalPortGroup");
			// carry the host storage's management addresses over to the node
			if (mMgmtUrlAddr != null && !mMgmtUrlAddr.equals("[]")) {
				pCIMPropertiesToPersist
						.put("mgmtaddresslist", mMgmtUrlAddr);
			}
			try {
				mMapperRst = null;
				mMapperRst = mProcessor.handleEntity(new Integer(mRequest
						.getId()).toString(), mScanId, mNodeInst
						.getClassName(), pCIMPropertiesToPersist, mRequest
						.getJobLogger());
			} catch (Exception e) {
				mLTH
						.traceWarning(this, mMethodName,
								"Exception in persist node "
										+ pCIMPropertiesToPersist.get("name"));
				if (Configuration.debug)
					System.err
					.println("Exception in persist node "
							+ pCIMPropertiesToPersist.get("name"));

				if (mJobLogger != null) {
					mJobLogger.exception(IRecordType.TYPE_ERROR_EXC, this
							.getClass().getName(), mMethodName, e);
				}
				throw e;
			}

			if (mMapperRst != null) {
				Hashtable arguments_table = mMapperRst.getKeyReferences();
				mNodeId = (String) arguments_table
						.get("ref_node_id");
			}

			// A missing ref_node_id ends the method with null but still counts as finished (status
			// true), so the caller gets no node id and no exception.
			if (mNodeId == null) {

				mLTH.traceWarning(this, mMethodName,
						"REF_NODE_ID is null for Node "
								+ pCIMPropertiesToPersist.get("name"));
				if (Configuration.debug)
					System.err.println("REF_NODE_ID is null for Node "
							+ pCIMPropertiesToPersist.get("name"));

				// status flag is used for completely or part of the process
				// finished
				status = true;

				return null;
			}
			status = true;

	    } finally {
	    	// Only a processor created here at the top of this method is ended and shut down; a
	    	// processor passed in by the caller is left running for the caller to close. status is
	    	// still false here if an exception escaped, so end() then receives false.
	    	if (not_part_of_probe && mProcessor != null) {
				mProcessor.end(status, mRequest.getId());
				mProcessor.shutdown();
				mProcessor = null;
			}
			mLTH.traceExit(this, mMethodName, mNodeId);
	    }
	    return mNodeId;

	}

	public void persistTgtPort(Request mRequest, CIMInstance mStgPortInst,
			String mBladePortId, String mBladePortWwn, String mNodeId,
			FabricCIMProcessor mProcessor, String mScanId,
			HashMap<String, Integer> mPortWWNToTrunkIdMap) throws Exception {

		String mMethodName = "persistTgtPort";
		mLTH.traceEntry(this, mMethodName);

		ILogger mJobLogger = mRequest.getJobLogger();
		boolean not_part_of_probe = false;
		boolean status = false;
		try {
			// A null processor means the call comes from outside a running probe, so this method
			// creates, starts and later closes its own processor for this one request.
			if (mProcessor == null) {
			not_part_of_probe = true;
			mProcessor = new FabricCIMProcessor(mScanId);
			mProcessor.initializeForFabric(null, null, null);
			mProcessor.start(mRequest.getId());
			FabricSMISInquiryDispatcher.prepareDetectabilityService(mScanId, mLTH, null);
			}
			MapperResult mRst = null;

			Hashtable<String, String> pCIMPropertiesToPersist = CIMProcessor
					.convertPropertiesToHashtable(mStgPortInst.getProperties(),
							new Hashtable());

			pCIMPropertiesToPersist.put(
					"originalcimclassname",
					"CIM_FCPort");
			// The permanent address is the port WWN; it is used below for the trunk lookup, the
			// Node2Port row and the Port2Port port_name2.
			String mPermanentaddress = pCIMPropertiesToPersist
					.get("permanentaddress");

			// Only a WWN that FabricDbAccess reports as switch-vendor gets its systemname as
			// ref_switch_wwn and a trunk id. Any other port gets an empty ref_switch_wwn, never
			// null.
			if (mPermanentaddress != null
					&& (FabricDbAccess.isBrocadeWWN(mPermanentaddress) || FabricDbAccess
							.isMcDataWWN(mPermanentaddress) || FabricDbAccess
							.isIBMWWN(mPermanentaddress))) {
				String switchWWN = pCIMPropertiesToPersist
						.get("systemname");
				if (switchWWN != null) {
					pCIMPropertiesToPersist
							.put("ref_switch_wwn",
									switchWWN);
				} else {
					// else put an empty string instead of null
					pCIMPropertiesToPersist
							.put("ref_switch_wwn",
									"");
				}

				if (mPortWWNToTrunkIdMap != null
						&& mPortWWNToTrunkIdMap.size() != 0) {
					Integer trunkId = mPortWWNToTrunkIdMap
							.get(mPermanentaddress);
					if (trunkId != null)
						pCIMPropertiesToPersist
								.put("ref_trunk_id",
										"" + trunkId);
				}
			} else {

				pCIMPropertiesToPersist
						.put("ref_switch_wwn",
								"");

			}

			// switchnodeport is always set to an empty string for a target port, whatever the
			// instance carried.
			pCIMPropertiesToPersist.put("switchnodeport", "");

			String mNameFormat = null;
			String mName = null;
			mName = pCIMPropertiesToPersist.get("permanentaddress");

			if (mNodeId != null) {
				mNameFormat = pCIMPropertiesToPersist
						.get("nameformat");

			}

			// read the portDiscriminator before the property table is reused
			String portDiscriminator = pCIMPropertiesToPersist
					.get("portdiscriminator");

			try {
				mRst = mProcessor.handleEntity(new Integer(mRequest.getId())
						.toString(), mScanId, mStgPortInst.getClassName(),
						pCIMPropertiesToPersist, mRequest.getJobLogger());
			} catch (Exception e) {
				mLTH
						.traceWarning(this, mMethodName,
								"Exception in persist target port "
										+ pCIMPropertiesToPersist.get("permanentaddress"));
				if (Configuration.debug) {
					System.err
							.println("Exception in persist target port "
									+ pCIMPropertiesToPersist
											.get("permanentaddress"));
				}

				if (mJobLogger != null) {
					mJobLogger.exception(IRecordType.TYPE_ERROR_EXC, this
							.getClass().getName(), mMethodName, e);
				}
				throw e;
			}

			String mTgtPortId = null;

			if (mRst != null) {
				mTgtPortId = (String) mRst.getKeyReferences()
						.get("ref_port_id");
			}
			// Without a port id no Node2Port or Port2Port row can be built. This is treated as a
			// finished run (status true) rather than a failure, so the locally owned processor
			// still ends normally.
			if (mTgtPortId == null) {

				mLTH.traceWarning(this, mMethodName,
						"REF_PORT_ID is null for port "
								+ pCIMPropertiesToPersist.get("permanentaddress"));
				if (Configuration.debug)
					System.err.println("REF_PORT_ID is null for port "
							+ pCIMPropertiesToPersist.get("permanentaddress"));

				// status flag is used for completely or part of the process
				// finished
				status = true;

				return;
			}

			// The property table is cleared and reused for the relation rows, so name format, name
			// and discriminator had to be read before the first handleEntity call.
			if (mNodeId != null) {
				pCIMPropertiesToPersist.clear();
				pCIMPropertiesToPersist
						.put("ref_node_id",
								mNodeId);

				if (mNameFormat != null) {
					pCIMPropertiesToPersist.put("nameformat", mNameFormat);
				}

				pCIMPropertiesToPersist.put("permanentaddress", mName);
				// set CIM_ORIGINAL_CLASS_NAME
				pCIMPropertiesToPersist.put(
						"originalcimclassname",
						"Node2Port");

				// persist NODE2PORT relation
				try {
					mProcessor.handleEntity(new Integer(mRequest.getId())
							.toString(), mScanId, "Node2Port",
							pCIMPropertiesToPersist, mRequest.getJobLogger());

				} catch (Exception e) {
					mLTH.traceWarning(this, mMethodName,
							"Exception in persist port with portid " + mTgtPortId
									+ " nodeid " + mNodeId);
					if (Configuration.debug)
						System.err
								.println("Exception in persist port with portid "
										+ mTgtPortId + " nodeid " + mNodeId);

					if (mJobLogger != null) {
						mJobLogger.exception(IRecordType.TYPE_ERROR_EXC, this
								.getClass().getName(), mMethodName, e);
					}
					throw e;
				}

			}

			// Port2Port links the blade port (side 1) to the target port just persisted (side 2).
			pCIMPropertiesToPersist.clear();

			pCIMPropertiesToPersist.put(
					"originalcimclassname",
					"Port2Port");
			pCIMPropertiesToPersist.put(
					"port_id1", mBladePortId);
			pCIMPropertiesToPersist.put(
					"port_id2", mTgtPortId);

			pCIMPropertiesToPersist
					.put("port_name1", mBladePortWwn);
			pCIMPropertiesToPersist.put(
					"port_name2", mName);

			// NPIV ports are recorded as non-physical
			if (isNPIVPort(portDiscriminator))
				pCIMPropertiesToPersist.put(
						"is_physical", "0");
			else
				pCIMPropertiesToPersist.put(
						"is_physical", "1");

			try {
				mProcessor.handleEntity(new Integer(mRequest.getId())
						.toString(), mScanId, "Port2Port", pCIMPropertiesToPersist,
						mRequest.getJobLogger());
				status = true;
			} catch (Exception e) {
				mLTH.traceWarning(this, mMethodName,
						"Exception in persist port2port with portid1 " + mBladePortId
								+ " portid2 " + mTgtPortId);
				if (Configuration.debug)
					System.err.println("Exception in persist port2port with portid1 "
							+ mBladePortId + " portid2 " + mTgtPortId);

				if (mJobLogger != null) {
					mJobLogger.exception(IRecordType.TYPE_ERROR_EXC, this
							.getClass().getName(), mMethodName, e);
				}
				throw e;
			}
		} finally {
			// Same ownership rule as persistNodeAndHostStg: end and shutdown apply only to the
			// processor built when null was passed. status is true only after the Port2Port row
			// was persisted or a missing port id ended the method early.
			if (not_part_of_probe && mProcessor != null) {
				mProcessor.end(status, mRequest.getId());
				mProcessor.shutdown();
				mProcessor = null;
			}

			mLTH.traceExit(this, mMethodName);
		}
	}

	/**
	 * Collects the FC ports of one switch. For each SystemDevice association whose GroupComponent
	 * path equals the switch path, the FCPort whose path equals PartComponent is wrapped, and its
	 * target ports are attached as sub-entities. Each target instance is also appended to
	 * mOutArgNodePortList. A list created here because the caller passed null is not visible to
	 * the caller.
	 */
	public ArrayList getFCPortForSwitch(Request mRequest,
			FabricEntityData mSData, ArrayList mSystemDeviceList,
			ArrayList mFCPortList, ArrayList mDevSapList,
			ArrayList mActiveConnectList, ArrayList mMemCollectList,
			ArrayList mPortGrpList, ArrayList mHostCollectionList,
			ArrayList mOutArgNodePortList) {

		String mMethodName = "getFCPortForSwitch";
		mLTH.traceEntry(this, mMethodName);

		CIMInstance mSwitchInst = mSData.getInstance("");

		ArrayList mHostStgList = mSData.getSubEntities();

		// port list of switch
		ArrayList<FabricEntityData> mPortList = new ArrayList<>();
		// switch -> port list, taken from the SystemDevice associations
		CIMInstance mSysDevInst = null;
		CIMInstance mFCPortInst = null;
		CIMObjectPath mGroup = null;
		CIMObjectPath mPart = null;
		ArrayList mTgtPortDataList = new ArrayList<>();

		if (mOutArgNodePortList == null) {
			mOutArgNodePortList = new ArrayList<>();
		}
		try {
			for (int j = 0; j < mSystemDeviceList.size(); j++) {

				mSysDevInst = (CIMInstance) mSystemDeviceList.get(j);
				mGroup = (CIMObjectPath) CIMInstanceHelper.getCIMProperyValue(
						mSysDevInst, "GroupComponent");
				// Object paths are compared by their string forms, not by object identity.
				if (mGroup.toString().equals(
						mSwitchInst.getObjectPath().toString())) {
					mPart = (CIMObjectPath) CIMInstanceHelper
							.getCIMProperyValue(mSysDevInst, "PartComponent");
					for (int k = 0; k < mFCPortList.size(); k++) {
						mFCPortInst = (CIMInstance) mFCPortList.get(k);
						if (mFCPortInst.getObjectPath().toString().equals(
								mPart.toString())) {
							FabricEntityData mPortData = new FabricEntityData();
							mPortData.setDataFromInstance("", mFCPortInst);

							mTgtPortDataList = this.getPortTargetPort(mRequest,
									mFCPortInst.getObjectPath(), mFCPortList,
									mDevSapList, mActiveConnectList,
									mMemCollectList, mPortGrpList,
									mHostCollectionList, mHostStgList);
							for (int m = 0; m < mTgtPortDataList.size(); m++)
								mOutArgNodePortList
										.add(((FabricEntityData) mTgtPortDataList
												.get(m)).getInstance(""));
							mPortData.setSubEntities(mTgtPortDataList);
							mPortList.add(mPortData);
							// Only the first FCPort matching a PartComponent is used for each
							// association.
							break;
						}
					}
				}
			}
		} finally {
			mLTH.traceExit(this, mMethodName);
		}
		return mPortList;
	}

}
