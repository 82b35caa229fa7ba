package com.ibm.tpc.fabric.collection;
import com.ibm.tpc.common.dbaccess.FabricDbAccess;
import com.ibm.tpc.discovery.Configuration;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.discovery.parser.CIMProcessor;
import com.ibm.tpc.disk.common.CIM.CIMClientWrapper;
import com.ibm.tpc.disk.discovery.CIMInstanceHelper;
import com.ibm.tpc.fabric.CIMNames;
import com.ibm.tpc.fabric.logging.FabricLogTraceHelper;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.objects.CimkeyZset;
import com.ibm.tpc.infrastructure.mapping.MapperResult;
import com.ibm.tpc.monitor.eventcorrelator.data.TPCEvent;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.srm.util.SRMCrypto;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger64;

public class FabricProbeUtility implements CIMNames {
	private FabricLogTraceHelper mLTH = new FabricLogTraceHelper();
	
	
	/**
	 * This returns blade package which has link to the Logical Module and is CP blade.
	 * 
	 * @param mRequest request
	 * @param mBladePhyPkgList Physical Package list
	 * @param mRealizesList Realizes list
	 * @param mLogModuleList LogicalModule list
	 * 
	 * 
	 * @return ArrayList containing blade list (FabricEntity Type)
	 */
	public ArrayList populateCPBladeVisDCFMIA(Request mRequest,
			ArrayList mBladePhyPkgList, ArrayList mRealizesList,
			ArrayList mLogModuleList) {
		String mMethodName = "populateCPBladeVisDCFMIA";
		mLTH.traceEntry(this, mMethodName);
		

		ArrayList mCPBladeRst = new ArrayList();
		CIMInstance mPhyPkgInst = null;
		CIMInstance mRealizeInst = null;
		CIMInstance mLogModuleInst = null;
		CIMObjectPath mAntecedentPhy = null;
		CIMObjectPath mDependentPhy = null;
		boolean found = false;

		try{
			for (int j = 0; j < mBladePhyPkgList.size(); j++) {

				mPhyPkgInst = (CIMInstance) mBladePhyPkgList.get(j);
				found = false;

				FabricEntityData mCPBladeData = new FabricEntityData();
				// The blade data is created for every package, but it is only added to the result
				// when a logical module is found. Packages without a Realizes link or a module are
				// left out.
				mCPBladeData.setDataFromInstance("", mPhyPkgInst);

				for (int i = 0; i < mRealizesList.size(); i++) {
					mRealizeInst = (CIMInstance) mRealizesList.get(i);
					mAntecedentPhy = (CIMObjectPath) CIMInstanceHelper
							.getCIMProperyValue(mRealizeInst,
									"Antecedent");

					// Object paths are compared as strings. A package is matched to the first
					// Realizes whose Antecedent is that package.
					if (mPhyPkgInst.getObjectPath().toString().equals(
							mAntecedentPhy.toString())) {

						// found physical package in realizes, look up its
						// logical module

						mDependentPhy = (CIMObjectPath) CIMInstanceHelper
								.getCIMProperyValue(mRealizeInst,
										"Dependent");

						// find the logical module matching the dependent

						for (int m = 0; m < mLogModuleList.size(); m++) {

							mLogModuleInst = (CIMInstance) mLogModuleList
									.get(m);

							if (mLogModuleInst.getObjectPath().toString()
									.equals(mDependentPhy.toString())) {
								mCPBladeData.setDataFromInstance("PHYSICAL_CS",
										mLogModuleInst);

								// Add to the CP blades list
								mCPBladeRst.add(mCPBladeData);
								found = true;
								break;
							}
						}
					}
					// Once a module has been attached, the remaining Realizes entries are skipped,
					// so each package appears at most once.
					if (found == true)
						break; // logical module found for this package
				}
			}
			return mCPBladeRst;
		}finally{
			mLTH.traceExit(this, mMethodName);
		}
	}
	
	/**
	 * 
	 * This method checks if the CimKey is valid to be used for Zoning.
	 * 
	 * @param mFabricWWN WWN of the fabric
	 * @param pRequest Request
	 * @param pParameters Server related Parameters like,host,user,password
	 * 
	 * @return if valid then true else false
	 */
	public boolean isCimkey4ZoneFound(String mFabricWWN,Request pRequest,Map pParameters) {
		String mMethodName = "isCimkey4ZoneFound";
		mLTH.traceEntry(this, mMethodName);

		boolean isCimkey4ZoneFound = false;

		new FabricProbeUtility();

		CimkeyZset mCimkeyZset = FabricDbAccess.getACimkeyZSet(mFabricWWN);

		// With no stored zone set for this fabric there is nothing to check, so no CIM connection
		// is opened.
		if (mCimkeyZset == null) {
			isCimkey4ZoneFound = false;
			return isCimkey4ZoneFound;
		}

		CIMClientWrapper cimClient = null;

		try {
			// cimom holds the connection fields by position. Index 3 is the stored password, and
			// indexes 0 to 2 are passed to the client together with index 1 as the namespace.
			String[] cimom = ((String[]) pParameters.get("CIMOM"));

			// Decrypting the encrypted cim password
			String pw = null;
			if (cimom[3] != null) {
				try {
					pw = SRMCrypto.decrypt(cimom[3]);
				} catch (Exception e) {
					mLTH.traceException(this, mMethodName, e);
					// If decryption fails, the stored value is used as the password unchanged.
					pw = cimom[3];
				}
			}

			cimClient = new CIMClientWrapper(cimom[2], pw, cimom[0], cimom[1]);

			// Prepare the CIMObjectPath
			CIMProperty[] mKeys = new CIMProperty[1];
			CIMProperty<String> mInstanceId = new CIMProperty(
					"InstanceID", CIMDataType.STRING_T,
					mCimkeyZset.getInstanceId());
			mKeys[0] = mInstanceId;

			// For a WWN that is neither kind, the class name stays empty. The lookup then fails
			// and is reported as not found.
			String zsetClassName = "";
			if (FabricDbAccess.isBrocadeWWN(mFabricWWN)) {
				zsetClassName = "Brocade_ZoneSet";

			} else if (FabricDbAccess.isIBMWWN(mFabricWWN)) {
				zsetClassName = "IBM_ZoneSet";
			}

			CIMObjectPath mZSetCop = new CIMObjectPath(zsetClassName,
					cimom[1], mKeys);
			// Any failure to fetch the instance, including connection errors, is reported as false
			// rather than thrown.
			CIMInstance mZSetInst = cimClient.getInstance(mZSetCop,false, true, null, null);
			if (mZSetInst!=null) {				
				isCimkey4ZoneFound = true;				
			}			
		} catch (Exception e) {
			isCimkey4ZoneFound = false;
			mLTH.traceException(this, mMethodName, e);
		}finally{
			
			// The client is closed on every path once it has been created.
			if (cimClient!=null){
				cimClient.close();
			}
		}
		mLTH.traceExit(this, mMethodName);
		return isCimkey4ZoneFound;

	}
		
		
		/**
		 * This is the method persists all required information for a FCPort connected computers system. The ID and NAME property of the switch port may be null.
		 * 
		 * @param mRequest Request
		 * @param mNodePortInst Instance of StorageHardwareID of Node
		 * @param mNodeId hardware ID of Node
		 * @param mSwitchPortId SwitchPort id
		 * @param mSwitchPortWWN SwitchPort WWN
		 * @param mScanId unique scan id
		 * 
		 * @exception Exception
		 */
	public void persistNodePortAndTgtPort(Request mRequest,
			CIMInstance mNodePortInst, String mNodeId, String mSwitchPortId,
			String mSwitchPortWWN, String mScanId) throws Exception {

		String mMethodName = "persistNodePortAndTgtPort";

		mLTH.traceEntry(this, mMethodName);

		ILogger mJobLogger=mRequest.getJobLogger();

		FabricCIMProcessor mProcessor=null;

		boolean status = false;

		try {
			mProcessor = new FabricCIMProcessor(mScanId);

			int topLvlId=0;
			// With a null switch port id, the alert top level id stays 0.
			if (mSwitchPortId!=null) {
				topLvlId=FabricDbAccess.getSwitchIdFromPort(mSwitchPortId);
			}
			mProcessor.initializeForFabric(null, null, null, TPCEvent.AlertTopLevelType.SWITCH, topLvlId);

			mProcessor.start(mRequest.getId());

			// This must run after the processor has started and before anything is persisted.
			FabricSMISInquiryDispatcher.prepareDetectabilityService(mScanId,mLTH,null);
			
			// {1} persist the node port and return its DB KEY ID

			String nodeportid = persistPortWithNodeID(mRequest,
					mNodePortInst, mNodeId, mProcessor, mScanId);


			// {2} persist the Port2Port Relationship
			Hashtable<String, String> pCIMPropertiesToPersist = new Hashtable<String, String>();

			pCIMPropertiesToPersist
			.put("originalcimclassname", "Port2Port");

			// Add the ids of both ports
			pCIMPropertiesToPersist.put("port_id1",
					mSwitchPortId);

			pCIMPropertiesToPersist.put("port_id2",
					nodeportid);

			// Add the switch port WWN
			pCIMPropertiesToPersist.put("port_name1",
					mSwitchPortWWN);


			// Add the node port WWN, falling back to its device id
			Object mNodePortWwn = CIMInstanceHelper.getCIMProperyValue(
					mNodePortInst, "PermanentAddress");

			// When the node port has no PermanentAddress, DeviceID is stored as port_name2. If
			// both are null, the string "null" is stored.
			if (mNodePortWwn == null)
				mNodePortWwn = CIMInstanceHelper.getCIMProperyValue(
						mNodePortInst, "DeviceID");

			pCIMPropertiesToPersist.put("port_name2",
					mNodePortWwn + "");

			try {
				mProcessor.handleEntity((new Integer(mRequest.getId())).toString(),mScanId,
						"Port2Port", pCIMPropertiesToPersist,mRequest.getJobLogger());
				// status is only set once the Port2Port row is handled. The finally block passes
				// it to end() so a failed persist is closed as unsuccessful.
				status = true;
			} catch (Exception e) {
				mLTH.traceWarning(this, mMethodName,"Exception in persist port2port with portid1 "+ mSwitchPortId + " portid2 " + nodeportid);
				if (Configuration.debug) {
					System.err
					.println("Exception in persist port2port with portid1 "+ mSwitchPortId + " portid2 "
							+ nodeportid);
				}
				if (mJobLogger!=null){
					mJobLogger.exception(IRecordType.TYPE_ERROR_EXC, getClass().getName(), mMethodName, e);	
				}
				// The exception is rethrown after logging, but the processor is still ended and
				// shut down by the finally block.
				throw e;
			}
		} finally {
			if (mProcessor != null) {
				mProcessor.end(status, mRequest.getId());// end the database
				// processing using
				// the processor
				mProcessor.shutdown();
				mProcessor = null;
			}
			mLTH.traceExit(this, mMethodName, mNodeId);
		}

	}
	
	
	/**
	 * Gets the NPIV (N_Port ID virtualization) based state of port using portDiscriminator property
	 * 
	 * @param portDiscriminator The PortDiscriminator values as a list string
	 * @return true if NPIV port false otherwise
	 */
	private boolean isNPIVPort(String portDiscriminator) {
		String methodName = "isNPIVPort";
		mLTH.traceEntry(this, methodName, portDiscriminator);
		boolean retVal = false;
		if (portDiscriminator == null || portDiscriminator.length() == 0) {
			return retVal;
		}
		// Brackets and spaces are stripped before splitting. For example, "[2, 7]" becomes the
		// elements "2" and "7", and the value 7 means NPIV.
		String[] portDiscrElements = portDiscriminator.replace("[", "")
				.replace("]", "").replace(" ", "").split(",");
		for (String elem : portDiscrElements) {
			if (elem.equals("7")) {
				retVal = true;
				break;
			}
		}
		mLTH.traceExit(this, methodName, retVal);
		return retVal;
	}
	
/**
 * Finds the WWN of the physical (non NPIV) port among the given target ports when NPIV ports
 * are present, and sets PortType 22222 on that port's instance.
 * @param mTgtPortList List of target port entities
 * @return the WWN of the physical port, or null if there is no NPIV port or no physical port
 */
private String handleParentPhysicalPortWWN(ArrayList<FabricEntityData> mTgtPortList) {
	String methodName = "handleParentPhysicalPortWWN";	
	 if (mTgtPortList != null && mTgtPortList.size() != 0) {
		 String[] wwpnListToLog = new String[mTgtPortList.size()];
		 int i = 0;
		 
		 for(FabricEntityData mTgtPortData : mTgtPortList) {			 
			// Get the CIM Instance
			CIMInstance mStgPortInst = mTgtPortData.getInstance("");
		 
			String wwpn = (String) CIMInstanceHelper.getCIMProperyValue(mStgPortInst,
					"PermanentAddress");
			wwpnListToLog[i] = wwpn;
			i++;			
		 }
		 mLTH.traceEntry(this, methodName, wwpnListToLog);		 
	 
	 
	String parentPortWWN = null;
	
	boolean npivPresent = false;			
	CIMInstance proxyNodePortInstance = null;
	for(FabricEntityData mTgtPortData : mTgtPortList) {
		 // Get the CIM Instance
		CIMInstance mStgPortInst = mTgtPortData.getInstance("");
	 
		String portWWN = (String) CIMInstanceHelper.getCIMProperyValue(mStgPortInst,
				"PermanentAddress");
		
		Object [] discrArray =  (Object [])CIMInstanceHelper.getCIMProperyValue(mStgPortInst, "PortDiscriminator");
		
		if (portWWN == null || discrArray == null){
			continue; // only ports with WWN and discriminator are considered
		}
		
		// The discriminator array is rendered as a list string such as "[7, 9]" so that isNPIVPort
		// can parse it.
		if(isNPIVPort(new Vector(Arrays.asList(discrArray)).toString())) {
			npivPresent = true;			
		} else {
			// When several physical ports are present, the last one in list order wins.
			parentPortWWN = portWWN;
			proxyNodePortInstance  = mStgPortInst;
		}		
	 }
	// Null unless NPIV ports and a physical port are both present
	String retVal = null;
	// A WWN is only returned when both an NPIV port and a physical port exist. The physical port's
	// instance is then marked with PortType 22222 in place.
	if (npivPresent && parentPortWWN != null) {
		retVal = parentPortWWN;
		CIMProperty prop = new CIMProperty("PortType", CIMDataType.UINT16_T, new UnsignedInteger16(22222));
		CIMInstanceHelper.setInstanceProperty(proxyNodePortInstance, prop);		
	}
	mLTH.traceExit(this, methodName, retVal);
	return retVal;
   } else { // null or empty list
	mLTH.traceEntry(this, methodName, "null or emoty list provided");
	return null;
   }
}	
	
	
	/**
	 * This method gets fabric trunk list based on the on RegisteredProfile ISL Trunks and FCPort1 from MemberOfCollection.
	 * 
	 * @param mRequest Request
	 * @param mSwitchList List containing switchWWN
	 * @param mFCPortList List containing FCport instances
	 * @param mTrunkList List containing trunk instances
	 * @param mMemCollectList List containing MemberOfCollection object paths
	 * @param mTrunkInSwitchList List containing Trunk in switch association instances
	 * @param mFabricTrunk2SwitchMap map of trunk object path to list of switchWWN.
	 * @param mFabricTrunk2SpeedMap map of trunk object path to the summed speed of its ports.
	 * 
	 * @return HashMap(mIslTrunk) map of CIMInstance (trunk instance) to a list of FCPort WWN
	 */
	public HashMap<CIMInstance, ArrayList<String>> getFabricTrunks(Request mRequest,
			ArrayList mSwitchList, ArrayList mFCPortList, ArrayList mTrunkList,
			ArrayList mMemCollectList, ArrayList mTrunkInSwitchList,HashMap<CIMObjectPath, ArrayList<String>> mFabricTrunk2SwitchMap,HashMap<CIMObjectPath, Long> mFabricTrunk2SpeedMap) {

		String mMethodName = "getFabricTrunks";
		mLTH.traceEntry(this, mMethodName);

        HashSet<CIMObjectPath> mTrunkObjpath=new HashSet<CIMObjectPath>();
        HashSet<CIMObjectPath> mTruckObjpathTemp=new HashSet<CIMObjectPath>();
        HashMap<CIMObjectPath, CIMInstance> mTrunkObj2InstMap = new HashMap<CIMObjectPath, CIMInstance>();
        HashMap<CIMObjectPath, CIMInstance> mTrunkObj2InstMapTemp = new HashMap<CIMObjectPath, CIMInstance>();
        HashMap<CIMInstance, ArrayList<String>> mIslTrunk = new HashMap<CIMInstance, ArrayList<String>>();
		long portSpeed = 0;
		String E_PORT_NUMBER = DBConstants.getValueFromKey(
				"Port_Types", "E_PORT");
		String TYPE_ISL = DBConstants.getValueFromKey(
				"Trunk_Types", "ISL_TRUNK");
		int chassisIndex = -1;

		try{
			CIMObjectPath mTrunkAntecedent, mTrunkDependent, mTrunkCollection, mTrunkObjPath, mTrunkMember;
			String mSwitchWWN, portWWN;   
			CIMInstance trunkIn;
			

			ArrayList<String> mSwitchWWNList; 
			ArrayList<String> portList;

			for (int i = 0; i < mTrunkInSwitchList.size(); i++) {

				// 1. filter on switches

				mTrunkAntecedent = (CIMObjectPath) CIMInstanceHelper
				.getCIMProperyValue((CIMInstance) mTrunkInSwitchList
						.get(i), "Antecedent");

				mSwitchWWN = (String) CIMInstanceHelper.getCIMKeyValue(
						mTrunkAntecedent, "Name");    

				if(mSwitchList.contains(mSwitchWWN)) {

					// 2. get trunk obj path from dependent

					mTrunkDependent = (CIMObjectPath) CIMInstanceHelper
					.getCIMProperyValue((CIMInstance) mTrunkInSwitchList
							.get(i), "Dependent"); 

					// 3. filter on this trunk id from ISL list

					for (int j = 0; j < mTrunkList.size(); j++) {

						mTrunkObjPath=((CIMInstance)mTrunkList.get(j)).getObjectPath();
						if(mTrunkObjPath.equals(mTrunkDependent)) {

							// A trunk is kept only if the switch at its Antecedent is in
							// mSwitchList. A trunk shared by two listed switches collects both
							// WWNs in mFabricTrunk2SwitchMap, which the caller owns and which is
							// filled in place.
							mTrunkObj2InstMap.put(mTrunkObjPath,(CIMInstance)mTrunkList.get(j));

							mTrunkObjpath.add(mTrunkObjPath);
							if(!mFabricTrunk2SwitchMap.containsKey(mTrunkObjPath)){
								mSwitchWWNList = new ArrayList<String>();
								mSwitchWWNList.add(mSwitchWWN);
								mFabricTrunk2SwitchMap.put(mTrunkObjPath, mSwitchWWNList);	
							}
							else{
								mSwitchWWNList=mFabricTrunk2SwitchMap.get(mTrunkObjPath);
								mSwitchWWNList.add(mSwitchWWN);	
							}
							break;
						} 
					} // end of for filtering on mTrunkDependent
				} // end of if(mSwitchList.contains(mSwitchWWN))
			} // end of for trunk in switch list

			// 4. filter on trunk found, get its participating ports now

			for (int i = 0; i < mMemCollectList.size(); i++) {
				mTrunkCollection = (CIMObjectPath) CIMInstanceHelper
				.getCIMKeyValue((CIMObjectPath) mMemCollectList.get(i),
						"Collection");

				// The first loop filled the candidate set. The two filters below shrink it, so a
				// collection that was rejected is never seen again by a later membership row.
				if (mTrunkObjpath.contains(mTrunkCollection)){
					
					mTrunkMember = (CIMObjectPath) CIMInstanceHelper
					.getCIMKeyValue((CIMObjectPath) mMemCollectList.get(i),
							"Member");
					
					// 5. filter on this FCPort

					for (int j = 0; j < mFCPortList.size(); j++) {
						CIMInstance mPortInst = (CIMInstance) mFCPortList
						.get(j);
						if (mPortInst.getObjectPath().equals(mTrunkMember)) {
							portWWN = (String) CIMInstanceHelper
							.getCIMProperyValue(mPortInst,
									"PermanentAddress");
							// 6. filter on non E_PORT
							UnsignedInteger16 portType = (UnsignedInteger16) CIMInstanceHelper
							.getCIMProperyValue(mPortInst,
									"PortType");
							// Any member port whose type is not E_PORT disqualifies the whole
							// trunk. The trunk is dropped from the candidate set, so later members
							// are skipped. If earlier ports already put it into the result, its
							// entry and its summed speed are removed too.
							if (!(portType+"").equals(E_PORT_NUMBER)) {
								mTrunkObjpath.remove(mTrunkCollection);
								if(mTruckObjpathTemp.contains(mTrunkCollection)){
									mIslTrunk.remove(mTrunkObj2InstMapTemp.get(mTrunkCollection));
									mFabricTrunk2SpeedMap.remove(mTrunkCollection);
								}
								mLTH.traceInfo(this, mMethodName, "Trunk "+mTrunkCollection+" is removed as its Port "+portWWN+" is not E-Port (Port type = "+portType+").");
								break;
							}	
							// 7. filter on Chassis type
							chassisIndex = -1;
							Object[] portDiscriminator = ((Object[]) CIMInstanceHelper
								.getCIMProperyValue(mPortInst, "PortDiscriminator"));

							// This assumes every member port carries a PortDiscriminator array. A
							// port without one would fail here with a NullPointerException.
							for (int index = 0; index < portDiscriminator.length; index++) {
								if ((portDiscriminator[index] + "").equals("9")) {
									chassisIndex = index;
									break;
								}
							}
							// A PortDiscriminator holding the value 9 marks the trunk as not an
							// ISL trunk. It is dropped from the result in the same way as a trunk
							// with a non-E_PORT member.
							if (chassisIndex > -1) {
								mTrunkObjpath.remove(mTrunkCollection);
								if(mTruckObjpathTemp.contains(mTrunkCollection)){
									mIslTrunk.remove(mTrunkObj2InstMapTemp.get(mTrunkCollection));
									mFabricTrunk2SpeedMap.remove(mTrunkCollection);
								}
								mLTH.traceInfo(this, mMethodName, "Trunk "+mTrunkCollection+" is removed as it's not ISL trunk ("+portWWN+" portDiscriminator = 9).");
								break;
							}	
							
							trunkIn = mTrunkObj2InstMap.get(mTrunkCollection);
							
							// Add tpc customize properties: type
							trunkIn = CIMInstanceHelper.addInstanceProperty(trunkIn, new CIMProperty("trunktpctype", CIMDataType.STRING_T, TYPE_ISL));
							
							
							// mTruckObjpathTemp records trunks that already have an entry in
							// mIslTrunk. When a later member port arrives, its WWN is appended to
							// the existing list, and a WWN that is already listed is not added
							// twice.
							if (mTruckObjpathTemp.contains(mTrunkCollection)) {
								portList = mIslTrunk.get(trunkIn);
								if(!portList.contains(portWWN)){
									portList.add(portWWN);
								}
							} else {
								portList = new ArrayList<String>();
								portList.add(portWWN);
								mIslTrunk.put(trunkIn,portList);
							}
							// Speeds are summed across member ports. For example, two ports at
							// 8000000000 give a trunk speed of 16000000000. The cast assumes Speed
							// is present on every member port.
							portSpeed = ((UnsignedInteger64) CIMInstanceHelper.getCIMProperyValue(mPortInst, "Speed")).longValue();
							if(mTruckObjpathTemp.contains(mTrunkCollection)){
								portSpeed+=mFabricTrunk2SpeedMap.get(mTrunkCollection);
							}
							mFabricTrunk2SpeedMap.put(mTrunkCollection,new Long(portSpeed));

							// The temp structures are only updated after the speed is read. This
							// ensures the first port starts the sum instead of adding to a missing
							// value.
							if(!mTruckObjpathTemp.contains(mTrunkCollection)){
								mTruckObjpathTemp.add(mTrunkCollection);
								mTrunkObj2InstMapTemp.put(mTrunkCollection,trunkIn);
							}
						} // end of if (mPortInst.getObjectPath().equals(mTrunkMember)) 

					} // end of for (int j = 0; j < mFCPortList.size(); j++) 
				} // end of if (mTrunkObjpath.contains(mTrunkCollection)) 
			} // end of for (int i = 0; i < mMemCollectList.size(); i++)

		}finally{
			mLTH
			.traceExit(this, mMethodName, "trunk size is "
					+ (mIslTrunk == null ? 0 : mIslTrunk.size()));
		}
		return mIslTrunk;
	}
	
	
	/**
	 * This is the method persists a fabric trunk and maps its ports to the trunk id
	 * 
	 * @param mRequest Request
	 * @param mProcessor FabricCIMProcessor
	 * @param mScanId Scan ID
	 * @param mTrunkList trunk instance
	 * @param mSwitchListInTrunk SwitchWWN in trunk
	 * @param mPortListInTrunk PortWWN in trunk
	 * @param mTrunkSpeed TrunkSpeed
	 * @param mInstIdList TrunkDeviceId list in trunk
	 * @param mPortWWNToTrunkIdMap HashMap port WWN to the trunk id stored in database. 
	 * 
	 * @return 0 on success, 1 if no trunk id was returned
	 * @throws Exception
	 */

	public int persistTrunk(Request mRequest,
			FabricCIMProcessor mProcessor, String mScanId,
			CIMInstance mTrunkList,
			ArrayList<String> mSwitchListInTrunk, ArrayList<String> mPortListInTrunk,
			Long mTrunkSpeed, ArrayList<String> mInstIdList, HashMap<String, Integer> mPortWWNToTrunkIdMap) throws Exception {
		
		String mMethodName = "persistTrunk";
		mLTH.traceEntry(this, mMethodName);
		mRequest.getJobLogger();
		int rc = 0;
		String mSwitchWWN="";
		MapperResult mMapperRst=null;
		String mTrunkId=null;
		try {
			String mTrunkName = (String) CIMInstanceHelper
			.getCIMProperyValue(mTrunkList, "InstanceID");
			
			Hashtable pCIMPropertiesToPersist = CIMProcessor
			.convertPropertiesToHashtable(mTrunkList.getProperties(),
					new Hashtable());
			
			pCIMPropertiesToPersist.put("originalcimclassname",
					"CIM_RedundancySet");
			pCIMPropertiesToPersist.put("nominalspeed", mTrunkSpeed+"");
			
			pCIMPropertiesToPersist.put("displayname", mSwitchListInTrunk);
			
			pCIMPropertiesToPersist.put("ports", mPortListInTrunk);
			
			pCIMPropertiesToPersist.put("instidlist", mInstIdList);

			mMapperRst = mProcessor.handleEntity((new Integer(
					mRequest.getId())).toString(),mScanId,
					mTrunkList.getClassName(), pCIMPropertiesToPersist,mRequest.getJobLogger());
			
			if (mMapperRst!=null) {
				mTrunkId=(String) mMapperRst.getKeyReferences()
				.get("ref_trunk_id");
			}
			
			// A missing ref_trunk_id returns 1 before any port is mapped, so mPortWWNToTrunkIdMap
			// only receives trunks that were stored.
			if (mTrunkId==null) {
				mLTH.traceWarning(this, mMethodName, "REF_TRUNK_ID is null from persisting in T_RES_FABRIC_TRUNK for trunk "+mTrunkName);
				if (Configuration.debug) {
					System.err.println("REF_TRUNK_ID is null from persisting in T_RES_FABRIC_TRUNK for trunk "+mTrunkName);
				}
				rc = 1;
				return rc;
			}
			// if trunk persists, record them
			for(int i=0;i<mPortListInTrunk.size();i++){
				// This assumes the returned id is numeric. The caller's map is filled in place,
				// and a port in several trunks keeps the last id.
				mPortWWNToTrunkIdMap.put(mPortListInTrunk.get(i),new Integer(mTrunkId));
			}
			return rc;			
		} finally {
			mLTH.traceExit(this, mMethodName, rc);
		}
	}
		
	/**
	 * This is the enum used to provide level of checksum usage for zone database.
	 * Values: true, always, false
	 */
	enum FabricCIMZoneDBChecksumUsage {
		
		TRUE("true"), ALWAYS("always"), FALSE("false");
		
		/**
		 * The default of "true" is only kept by a constant built with the no-argument constructor.
		 */
		private String checkUsageType = "true";
		
		FabricCIMZoneDBChecksumUsage() {			
		}
		
		FabricCIMZoneDBChecksumUsage(String pCheckUsageType) {
			checkUsageType = pCheckUsageType;
		}
		
		/**
		 * Provide the check usage type <br><br>
		 * @return String representation
		 */
		public String getCheckUsageType() {
			return checkUsageType;
		}
		
	}
	
}
