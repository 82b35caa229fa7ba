/*
 * Provides the shared base for disk discovery plugins: helpers that fetch CIM data for one
 * request, and helpers that store the collected device data. Each fetch helper follows the same
 * steps. It puts its input instance into the shared cParameters map under an IN_SYSTEM_ key,
 * starts a named command through Router, blocks until the command finishes, then takes the
 * command's first JobInfo from JobEngine. A failed job goes to checkJobSuccessful, which always
 * ends by throwing. Results are read from a CloseableIterator that is closed, and the job is
 * released with readComplete in finally blocks. The save helpers turn StorageDeviceData entries
 * into parameter tables for DiskCIMProcessor.handleEntity and set version and Dedicated context on
 * that shared processor first.
 */
package com.ibm.tpc.disk.discovery;

import com.ibm.tpc.Router;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.dbaccess.CimomDbAccess;
import com.ibm.tpc.common.dbaccess.FabricDbAccess;
import com.ibm.tpc.discovery.JobEngine;
import com.ibm.tpc.discovery.Response;
import com.ibm.tpc.discovery.interfaces.CIMEnumerationResponse;
import com.ibm.tpc.discovery.interfaces.JobInfo;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.disk.CIMNames;
import com.ibm.tpc.disk.DiscoveryConstants;
import com.ibm.tpc.disk.collection.DiskCIMProcessor;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.disk.common.util.ExternalKeyManager;
import com.ibm.tpc.disk.common.util.ParameterHelper;
import com.ibm.tpc.disk.common.util.thread.DiskManagerRTException;
import com.ibm.tpc.disk.common.util.thread.DiskManagerTimeoutException;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.Cimom2namespace;
import com.ibm.tpc.infrastructure.database.objects.ConfigData;
import com.ibm.tpc.infrastructure.database.objects.RegisteredCimom;
import com.ibm.tpc.infrastructure.mapping.Dedicated;
import com.ibm.tpc.infrastructure.mapping.MapperResult;
import com.ibm.tpc.infrastructure.mapping.MapperRouter;
import com.ibm.tpc.monitor.CIMOMElementEventProcessor;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.wbem.CloseableIterator;
import javax.wbem.WBEMException;

/** This class collects cim data, it uses Command beans from the router to collect the data
 */
public abstract class ProcessPlugin implements DiscoveryProcessPlugin, DiscoveryConstants, CIMNames {
	/* mapper router */
	protected MapperRouter cMapperRouter = null;

	/** Request */
	protected Request cRequest = null;

	/** Parameters */
	protected Map cParameters = null;

	/**
	 * Joins sub-profile names in getSubProfileString. It is also removed from each name first, so
	 * the joined string splits back into the same names.
	 */
	protected static final String SEPARATOR = ",";

	/** JobData */
	protected JobInfo cObjectJob = null;

	/** CIMOM Exclusion */
	protected String cCIMOMExclusions = null;

	/** DiskCimProcessor**/
	protected DiskCIMProcessor cDiskCimProcessor = null;

	/** constructor */
	public ProcessPlugin(Request pRequest, Map pParameters, DiskCIMProcessor pDiskCIMProcessor) {
		// The parameter map is kept by reference, not copied. Every IN_SYSTEM_ entry that later
		// helpers put into cParameters is therefore visible to the caller that supplied the map,
		// and to any later command run with it.
		LogTraceHelper mLTH = LogTraceHelper.entry(pRequest, this, "ProcessPlugin", new Object[] { pRequest,
				pParameters });

		try {
			mLTH.objectCreation(ProcessPlugin.class.getName());
			cRequest = pRequest;
			cParameters = pParameters;
			cDiskCimProcessor = pDiskCIMProcessor;

			mLTH.objectCreation(ProcessPlugin.class.getName());
		}
		finally {
			mLTH.exit(null);
		}
	}

	/**
	 * Unlike the other fetch helpers, a failed RegisteredProfile job does not throw here. It is
	 * traced and an empty list is returned.
	 */
	protected List getStorageProfiles() throws DiscoveryException {

		final String mMethodName = "getStorageProfiles";
		final LogTraceHelper mLTH = LogTraceHelper.entry(cRequest, this, mMethodName, new Object[] {});

		Vector mList = new Vector();
		CloseableIterator mRegProfEnum = null;
		JobInfo mJob = null;

		try {

			Properties mReturn = null;

			// perform returns an array of identifiers. Index 1 is the key used with
			// JobEngine.getJobs, and the first job under that key carries the response.
			String[] mRegProfiles = Router.getRouter().perform("RegisteredProfile", cParameters,
					new Integer(cRequest.getId()).toString());
			
			Router.getRouter().waitTilComplete(mRegProfiles);
			mJob = (JobInfo)JobEngine.getInstance().getJobs(mRegProfiles[1]).get(0);
			if (!mJob.isSuccessful()) {
				mLTH.traceInfo(mMethodName+" returns false");
				return mList;
			}
			Response mResponse = mJob.getResponse();

			// Any response that is not an enumeration response leaves the list empty, so callers
			// get an empty list rather than an error.
			if (mResponse instanceof CIMEnumerationResponse) {
				mRegProfEnum = (CloseableIterator) mResponse.getData();

				while (mRegProfEnum != null && mRegProfEnum.hasNext()) {
					CIMInstance mProfInst = (CIMInstance) mRegProfEnum.next();
					mList.add(mProfInst);
				}
			}

			return mList;
		}
		finally {
			// closeEnumeration ignores null, so this finally block is safe on the early return
			// where no iterator was opened. readComplete releases the job's response only when a
			// job was obtained.
			closeEnumeration(mRegProfEnum);
			if(mJob != null)
				mJob.readComplete();
			mLTH.exit(mList);
		}

	}

	//	get all Systems associated to a Storage subprofile
	protected List getSystemsForProfile(CIMInstance pProfile) throws DiscoveryException {
		// Lists every computer system the COMPUTERSYSTEM command returns for the given registered
		// profile, in enumeration order. A null enumeration gives an empty list.
		final String mMethodName = "getSystemsForProfile";
		LogTraceHelper mLTH = LogTraceHelper.entry(cRequest, this, mMethodName, new Object[] { pProfile });

		Vector mList = new Vector();
		CloseableIterator mObjMgrEnum = null;
		JobInfo mObjectJob = null;

		try {
			CIMInstance mInstance = null;

			// The command finds its input under a key made of IN_SYSTEM_ and the command name. The
			// entry stays in the shared map after the call.
			cParameters.put("IN_SYSTEM_COMPUTERSYSTEM", pProfile);
			String[] mObjectManager = Router.getRouter().perform("COMPUTERSYSTEM", cParameters,
					new Integer(cRequest.getId()).toString());
			Router.getRouter().waitTilComplete(mObjectManager);
			mObjectJob = (JobInfo)JobEngine.getInstance().getJobs(mObjectManager[1]).get(0);
			if (!mObjectJob.isSuccessful()) {
				// checkJobSuccessful always throws, so a failed job never reaches getResponse
				// below.
				checkJobSuccessful(mMethodName, mLTH, mObjectJob, "COMPUTERSYSTEM");
			}
			Response mResponse = mObjectJob.getResponse();

			mObjMgrEnum = (CloseableIterator) mResponse.getData();
			if (mObjMgrEnum != null) {
				while (mObjMgrEnum.hasNext()) {
					mInstance = (CIMInstance) mObjMgrEnum.next();
					mList.add(mInstance);
				}
			}

			return mList;
		}
		finally {
			closeEnumeration(mObjMgrEnum);
			if(mObjectJob != null)
				mObjectJob.readComplete();
			mLTH.exit(mList);
		}
	}

	/**
	 * Returns a new list that starts with every system from the input, in order, followed by the
	 * dependent systems found for those systems whose CreationClassName matches the string below,
	 * case-insensitively. Each input instance needs a CreationClassName, because equalsIgnoreCase
	 * is called on it directly.
	 */
	protected List addDependentSystemsToList(List mSystemList) throws DiscoveryException {
		final String mMethodName = "addDependentSystemsToList";
		final LogTraceHelper mLTH = LogTraceHelper.entry(cRequest, this, mMethodName,
				new Object[] { mSystemList });

		Vector mRetList = new Vector();
		mRetList.addAll(mSystemList);

		try {
			CIMInstance mSysInst = null;
			CIMInstance mDependentInst = null;
			for(Iterator mSystemIt=mSystemList.iterator();mSystemIt.hasNext();){
				mSysInst = (CIMInstance) mSystemIt.next();

				String ccName = (String) CIMInstanceHelper.getCIMProperyValue(mSysInst, "CreationClassName");
				if (ccName.equalsIgnoreCase("CISCO_PhysicalComputerSystem")) {
					cParameters.put("IN_SYSTEM_COMPUTERSYSTEMHOSTEDDEPENDENCY", mSysInst);
					String[] mObjectManager = Router.getRouter().perform("COMPUTERSYSTEMHOSTEDDEPENDENCY", cParameters,
							new Integer(cRequest.getId()).toString());
					Router.getRouter().waitTilComplete(mObjectManager);
					// Each matching system runs its own job, and the inner finally releases it
					// before the next system is handled, so only one dependency job is held at a
					// time.
					JobInfo mObjectJob = (JobInfo)JobEngine.getInstance().getJobs(mObjectManager[1]).get(0);
					CloseableIterator mObjMgrEnum = null;
					try {
						if (!mObjectJob.isSuccessful()) {
							checkJobSuccessful(mMethodName, mLTH, mObjectJob, "COMPUTERSYSTEMHOSTEDDEPENDENCY");
						}
						Response mResponse = mObjectJob.getResponse();

						mObjMgrEnum = (CloseableIterator) mResponse.getData();
						while (mObjMgrEnum.hasNext()) {
							mDependentInst = (CIMInstance) mObjMgrEnum.next();
							// add the parent wwn to the instance
							String parentWwn = (String) CIMInstanceHelper.getCIMProperyValue(mSysInst, "Name");
							// Dependent instances carry no link back to their host system, so its
							// Name is copied onto each one as a string property named parentwwn.
							// addInstanceProperty returns the instance to store, which replaces
							// the one read from the enumeration.
							final CIMProperty<String> parentProp = new CIMProperty<String>("parentwwn",
									CIMDataType.STRING_T, parentWwn);
							mDependentInst = CIMInstanceHelper.addInstanceProperty(mDependentInst,parentProp);
							mRetList.add(mDependentInst);
						}
					} finally {
						closeEnumeration(mObjMgrEnum);
						mObjectJob.readComplete();
					}
				}
			}
		return mRetList;
		} finally {			
			mLTH.exit(mRetList);
		}		
}

	/**
	 * Fills the product entry of pDeviceData, and when pSerialnumber is true also the
	 * physicalpackage entry. It does this in two steps: the PHYSICALPACKAGING command finds the
	 * package, and the product command then uses that package as its input. Only the first
	 * instance of each enumeration is used.
	 */
	protected void getProductOfSystem(CIMInstance pSystem, StorageDeviceData pDeviceData, boolean pSerialnumber) throws DiscoveryException {
		String mMethodName = "getProductOfSystem";
		LogTraceHelper mLTH = LogTraceHelper.entry(cRequest, this, mMethodName, new Object[] { pSystem, pDeviceData });

		JobInfo mObjectJob = null;

		try {
			CIMInstance mInstance = pDeviceData.getInstance("product");

			// Returning early when a product is already stored keeps repeated calls for the same
			// device from querying the CIMOM again.
			if (mInstance != null) {
				return;
			}

			cParameters.put("IN_SYSTEM_PHYSICALPACKAGING", pSystem);
			String[] mProductManager = null;
			Response mProductResponse = null;

			String[] mManager = Router.getRouter().perform("PHYSICALPACKAGING", cParameters,
					new Integer(cRequest.getId()).toString());
			Router.getRouter().waitTilComplete(mManager);
			
			mObjectJob = (JobInfo)JobEngine.getInstance().getJobs(mManager[1]).get(0);
			if (!mObjectJob.isSuccessful()) {
				checkJobSuccessful(mMethodName, mLTH, mObjectJob, "PHYSICALPACKAGING");
			}
			Response mResponse = mObjectJob.getResponse();
			
			CloseableIterator mObjMgrEnum = (CloseableIterator) mResponse.getData();
			CloseableIterator mProductEnum = null;
			JobInfo mProductJob = null;

			try {
				if (mObjMgrEnum.hasNext()) {
					mInstance = (CIMInstance) mObjMgrEnum.next();

					// An existing physicalpackage entry is never overwritten. It is set only when
					// the caller asked for serial-number data.
					if (pDeviceData.getInstance("physicalpackage") == null && pSerialnumber == true) {
						pDeviceData.setDataFromInstance("physicalpackage", mInstance, mLTH);
					}
					// Besides feeding the product command, this entry stays in cParameters.
					// saveCapabilities later reads the MODEL property from it, so product lookup
					// must run before capabilities are saved.
					cParameters.put("IN_SYSTEM_product", mInstance);
					mProductManager = Router.getRouter().perform("product", cParameters,
							new Integer(cRequest.getId()).toString());
					Router.getRouter().waitTilComplete(mProductManager);
					mProductJob = (JobInfo)JobEngine.getInstance().getJobs(mProductManager[1]).get(0);
					if (!mProductJob.isSuccessful()) {
						checkJobSuccessful(mMethodName, mLTH, mProductJob, "product");						
					}
					mProductResponse = mProductJob.getResponse();
					mProductEnum = (CloseableIterator) mProductResponse.getData();

					try {
						if (mProductEnum.hasNext()) {
							CIMInstance mProductInstance = (CIMInstance) mProductEnum.next();
							pDeviceData.setDataFromInstance("product", mProductInstance, mLTH);
						}
					}
					finally {
						closeEnumeration(mProductEnum);
						closeEnumeration(mObjMgrEnum);
					}
				}
			}
			finally {
				// The product job is released in this middle finally block because it is created
				// inside the nested try. The package job is released by the outer finally.
				if(mProductJob != null)
					mProductJob.readComplete();
				closeEnumeration(mObjMgrEnum);				
			}
		}
		finally {
			if(mObjectJob != null)
				mObjectJob.readComplete();
			mLTH.exit(null);
		}
	}

	/**
	 * Returns every instance the NOTESOFCLUSTER command gives for the device, in enumeration
	 * order. An empty enumeration gives an empty list.
	 */
	protected List getNodesOfCluster(CIMInstance pDevice) throws DiscoveryException {
		String mMethodName = "getNodesOfCluster";
		LogTraceHelper mLTH = LogTraceHelper.entry(cRequest, this, mMethodName, new Object[] { pDevice });

		CIMInstance mInstance = null;
		Vector mList = new Vector();
		CloseableIterator mObjMgrEnum = null;
		JobInfo mObjectJob = null;

		try {
			cParameters.put("IN_SYSTEM_NOTESOFCLUSTER", pDevice);
			String[] mManager = Router.getRouter().perform("NOTESOFCLUSTER", cParameters,
					new Integer(cRequest.getId()).toString());
			Router.getRouter().waitTilComplete(mManager);
			
			mObjectJob = (JobInfo)JobEngine.getInstance().getJobs(mManager[1]).get(0);
			if (!mObjectJob.isSuccessful()) {
				checkJobSuccessful(mMethodName, mLTH, mObjectJob, "NOTESOFCLUSTER");
			}
			Response mResponse = mObjectJob.getResponse();

			mObjMgrEnum = (CloseableIterator) mResponse.getData();
			while (mObjMgrEnum.hasNext()) {
				mInstance = (CIMInstance) mObjMgrEnum.next();
				mList.add(mInstance);
			}

			return mList;
		}
		finally {
			if(mObjectJob != null)
				mObjectJob.readComplete();
			closeEnumeration(mObjMgrEnum);
			mLTH.exit(mList);
		}

	}

	/**
	 * Only runs when the device's sub-profile string contains Software; otherwise it returns
	 * without querying.
	 */
	protected void getSoftwareOfDevice(CIMInstance pDevice, StorageDeviceData pDeviceData) throws DiscoveryException {
		String mMethodName = "getSoftwareOfDevice";
		LogTraceHelper mLTH = LogTraceHelper.entry(cRequest, this, mMethodName, new Object[] { pDevice, pDeviceData });

		CIMInstance mInstance = null;
		JobInfo mObjectJob = null;

		try {
			if (supportsSubProfile(pDeviceData.getSubProfile(), "Software") == false) {
				mLTH.traceInfo("Device does not support software subprofile");
				return;
			}

			cParameters.put("IN_SYSTEM_SOFTWAREIDENTITY", pDevice);
			String[] mManager = Router.getRouter().perform("SOFTWAREIDENTITY", cParameters,
					new Integer(cRequest.getId()).toString());
			Router.getRouter().waitTilComplete(mManager);
			mObjectJob = (JobInfo)JobEngine.getInstance().getJobs(mManager[1]).get(0);
			if (!mObjectJob.isSuccessful()) {
				checkJobSuccessful(mMethodName, mLTH, mObjectJob, "SOFTWAREIDENTITY");
			}
			
			Response mResponse = mObjectJob.getResponse();

			CloseableIterator mObjMgrEnum = (CloseableIterator) mResponse.getData();
			try {
				while (mObjMgrEnum.hasNext()) {
					mInstance = (CIMInstance) mObjMgrEnum.next();

					// Every SOFTWAREIDENTITY instance is passed under the same software key.
					// saveSoftware reads that key back.
					pDeviceData.setDataFromInstance("software", mInstance, mLTH);
				}
			}
			finally {
				closeEnumeration(mObjMgrEnum);
			}
		}
		finally {
			if(mObjectJob != null)
				mObjectJob.readComplete();
			mLTH.exit(null);
		}
	}

	/**
	 * Builds a comma-separated list of the RegisteredName values of the sub-profiles linked to
	 * pProfile. For example, names Array Masking, Software and A,B give Array Masking,Software,AB.
	 * A null profile returns null, while a profile with no sub-profiles returns an empty string.
	 */
	protected String getSubProfileString(CIMInstance pProfile) throws DiscoveryException {
		String mMethodName = "getSubProfileString";
		LogTraceHelper mLTH = LogTraceHelper.entry(cRequest, this, mMethodName, new Object[] { pProfile });

		String mReturn = null;
		JobInfo mObjectJob = null;

		try {
			if (pProfile != null) {
				CIMInstance mInstance = null;
				StringBuffer mBuffer = new StringBuffer();

				cParameters.put("IN_SYSTEM_SUBPROFILE", pProfile);
				String[] mManager = Router.getRouter().perform("SUBPROFILE", cParameters,
						new Integer(cRequest.getId()).toString());
				Router.getRouter().waitTilComplete(mManager);

				mObjectJob = (JobInfo)JobEngine.getInstance().getJobs(mManager[1]).get(0);
				if (!mObjectJob.isSuccessful()) {
					checkJobSuccessful(mMethodName, mLTH, mObjectJob, "SUBPROFILE");
				}
				Response mResponse = mObjectJob.getResponse();

				CloseableIterator mObjMgrEnum = (CloseableIterator) mResponse.getData();
				try {
					while (mObjMgrEnum.hasNext()) {
						mInstance = (CIMInstance) mObjMgrEnum.next();
						String mValue = (String) CIMInstanceHelper.getCIMProperyValue(mInstance, "RegisteredName");

						// the 'Software Installation Service' subprofile is skipped
						if (mValue.indexOf("Software Installation Service") != -1) {
							continue;
						}

						mValue = mValue.replaceAll(SEPARATOR, "");
						mBuffer.append(mValue + SEPARATOR);
					}
				}
				finally {
					closeEnumeration(mObjMgrEnum);
				}
				mReturn = mBuffer.toString();
				// Each name is appended with a trailing separator, so only the last one is
				// stripped here.
				mReturn = (mReturn.endsWith(SEPARATOR) == true) ? mReturn.toString().substring(0,
						mReturn.length() - 1) : mReturn;
			}

			return mReturn;
		}
		finally {
			if(mObjectJob != null)
				mObjectJob.readComplete();
			mLTH.exit(mReturn);
		}
	}

	/**
	 * Stores an access point for the system in pDeviceData. The query runs when the sub-profile
	 * string names an access point variant, or when the system is a switch whose Name passes the
	 * FabricDbAccess WWN check. REMOTESERVICE is tried first; REMOTESERVICE2 runs only if that
	 * leaves no accessPoint entry.
	 */
	protected void getSAPForSystem(CIMInstance pSystem, StorageDeviceData pDeviceData) throws DiscoveryException {
		String mMethodName = "getSAPForSystem";
		LogTraceHelper mLTH = LogTraceHelper.entry(cRequest, this, mMethodName, new Object[] { pSystem, pDeviceData });

		JobInfo mObjectJob = null;
		JobInfo mObjectJob2 = null;
		try {
			
			// controls which CS objects are checked for access point SAPs
			final Object mDedicatedObj = CIMInstanceHelper.getCIMProperyValue(pSystem, "Dedicated");
			// Dedicated is read as a UnsignedInteger16 array and wrapped so that contains can test
			// it for DEDICATED_SWITCH. A missing property leaves the list null, which turns the
			// switch bypass off.
			List<UnsignedInteger16> mDedicated = null;
			if (mDedicatedObj != null) {
				mDedicated = Arrays.asList((UnsignedInteger16[]) mDedicatedObj);
			}
			String mName = (String) CIMInstanceHelper.getCIMProperyValue(pSystem, "Name");
			
			boolean notCheckAPSubprofile4Switch = (mDedicated != null && mDedicated.size() > 0 && mDedicated.contains(DEDICATED_SWITCH) && FabricDbAccess
					.isCiscoWWN(mName));
			
			if (notCheckAPSubprofile4Switch || supportsSubProfile(pDeviceData.getSubProfile(), "Access Point")
					|| supportsSubProfile(pDeviceData.getSubProfile(), "Access Points")
					|| supportsSubProfile(pDeviceData.getSubProfile(), "AccessPoint")) {
				CIMInstance mInstance = null;

				cParameters.put("IN_SYSTEM_REMOTESERVICE", pSystem);
				String[] mManager = Router.getRouter().perform("REMOTESERVICE", cParameters,
						new Integer(cRequest.getId()).toString());
				Router.getRouter().waitTilComplete(mManager);
				mObjectJob = (JobInfo)JobEngine.getInstance().getJobs(mManager[1]).get(0);
				if (!mObjectJob.isSuccessful()) {
					checkJobSuccessful(mMethodName, mLTH, mObjectJob, "REMOTESERVICE");
				}
				Response mResponse = mObjectJob.getResponse();

				CloseableIterator mObjMgrEnum = (CloseableIterator) mResponse.getData();
				try {
					//get access info if available else use the last Object, if no further will be found
					boolean bAccessInfoFound = false;
					// The loop stops at the first instance with a non-empty AccessInfo. For
					// instances A with no AccessInfo, B with an empty string and C with a value, C
					// is stored. With only A and B, the loop ends on B, and the check below stores
					// B.
					while (mObjMgrEnum.hasNext() && bAccessInfoFound == false) {
						mInstance = (CIMInstance) mObjMgrEnum.next();

						CIMProperty accessInfoProp = mInstance.getProperty("AccessInfo");

						if (accessInfoProp != null) {
							Object accessInfoValue = accessInfoProp.getValue();
							if (accessInfoValue != null) {
								String accessInfo = (String) accessInfoValue;
								if (accessInfo != null && accessInfo.length() > 0) {
									pDeviceData.setDataFromInstance("accessPoint", mInstance, mLTH);
									bAccessInfoFound = true;
								}
							}
						}
					}
					// mInstance stays null only when the enumeration was empty. That is the only
					// case that reaches the REMOTESERVICE2 fallback below.
					if (bAccessInfoFound == false && mInstance != null) {
						pDeviceData.setDataFromInstance("accessPoint", mInstance, mLTH);
					}
				}
				finally {
					closeEnumeration(mObjMgrEnum);
				}

				if (pDeviceData.getInstance("accessPoint") == null) {

					cParameters.put("IN_SYSTEM_REMOTESERVICE2", pSystem);
					String[] mManager2 = Router.getRouter().perform("REMOTESERVICE2", cParameters,
							new Integer(cRequest.getId()).toString());
					Router.getRouter().waitTilComplete(mManager2);
					mObjectJob2 = (JobInfo)JobEngine.getInstance().getJobs(mManager2[1]).get(0);
					if (!mObjectJob2.isSuccessful()) {
						checkJobSuccessful(mMethodName, mLTH, mObjectJob2, "REMOTESERVICE2");
					}					
					Response mResponse2 = mObjectJob2.getResponse();

					CloseableIterator mObjMgrEnum2 = (CloseableIterator) mResponse2.getData();
					try {
						while (mObjMgrEnum2.hasNext()) {
							mInstance = (CIMInstance) mObjMgrEnum2.next();
							// Every instance from the fallback query is passed under the same
							// accessPoint key, one after another.
							pDeviceData.setDataFromInstance("accessPoint", mInstance, mLTH);
						}
					}
					finally {
						closeEnumeration(mObjMgrEnum2);
					}
				}
			}
			else {
				mLTH.traceInfo("Device does not support remote service access point subprofile");
			}
		}
		finally {
			// Both jobs are released here, in reverse order of creation, whichever of them was
			// actually started.
			if(mObjectJob2 != null)
				mObjectJob2.readComplete();
			if(mObjectJob != null)
				mObjectJob.readComplete();
			mLTH.exit(null);
		}
	}

	/** Loads all necessary CIMInstances from CIMOM
	 * 
	 * @param pObjectManagerID Container for ID of the Objectmanager
	 * @param pCIMOMVersion CIMOM Instrumentation Version if applicable
     * @return List with Objects array of length 2 containing a Data Object and the last CIMInstance as the second element
	 * @throws DiscoveryException Thrown if Discovery fails */
	public abstract List collectDeviceData(String pObjectManagerID, String pCIMOMVersion) throws DiscoveryException;

	/** Loads all necessary CIMInstances from CIMOM; the additional arguments are ignored here
	 * 
	 * @param pObjectManagerID Container for ID of the Objectmanager
	 * @param pCIMOMVersion CIMOM Instrumentation Version if applicable
	 * @return List with Objects array of length 2 containing a Data Object and the last CIMInstance as the second element
	 * @throws DiscoveryException Thrown if Discovery fails */
	public List collectDeviceData(String pObjectManagerID, String pCIMOMVersion, boolean extraInfo, HashSet filterInfo, String filterType) throws DiscoveryException {
		// Callers that pass filtering options get the same result as the two-argument form,
		// because this base version ignores the three extra arguments.
		return collectDeviceData(pObjectManagerID, pCIMOMVersion);
	}

	/**
	 * Appends one Object array per system to mDeviceList: the new StorageDeviceData first, then
	 * the system instance. This is the pairing the save helpers later read as pArray[0] and
	 * pArray[1]. The sub-profile string is fetched at most once for a non-null profile, because
	 * the parameter keeps the fetched value for the following systems.
	 */
	protected void handleComputerSystem(List mDeviceList, CIMInstance mProfileInstance, String mSubProfileStr, List mSystemList) throws DiscoveryException {
		final LogTraceHelper mLTH = LogTraceHelper.entry(cRequest, this,
				"handleComputerSystem", new Object[] { mDeviceList,mProfileInstance,mSubProfileStr,mSystemList });

		boolean mHasDevices = false;

		try {
			for (Iterator mSystemIterator=mSystemList.iterator();mSystemIterator.hasNext();) {
				CIMInstance mComputerSystem = (CIMInstance) mSystemIterator.next();

				if ((mSubProfileStr == null) || (mSubProfileStr.length() <= 0)) {
					mSubProfileStr = getSubProfileString(mProfileInstance);
				}

				// Subclasses can adjust the sub-profile string for each system. The base version
				// returns it unchanged.
				String mSubProfile = correctSubProfileString(mComputerSystem, mSubProfileStr);

				StorageDeviceData mDeviceData = new StorageDeviceData();
				// The system itself is stored under the empty key, which saveSubSystem reads back.
				mDeviceData.setDataFromInstance("",mComputerSystem, mLTH);

				mDeviceList.add(new Object[] { mDeviceData, mComputerSystem });

				mDeviceData.setSubProfile(mSubProfile);

				mDeviceData.setNameSpace(mComputerSystem.getObjectPath().getNamespace());

				// Without a profile instance, mCap stays null and null capabilities are stored,
				// and no SMI-S version or profile name is set.
				Capabilities mCap = null;
				String mProfile = "";

				if (mProfileInstance != null) {

					mDeviceData.setSMISVersion((String) CIMInstanceHelper.getCIMProperyValue(mProfileInstance, "RegisteredVersion"));
					mProfile = (String) CIMInstanceHelper.getCIMProperyValue(mProfileInstance, "RegisteredName");
					mDeviceData.setProfile(mProfile);
					mCap = mDeviceData.getCapabilities();
					// Capabilities are checked against the sub-profile string after
					// correctSubProfileString, so any change a subclass makes there affects them.
					mCap.checkSubProfile(mSubProfile);
					mCap.setSMISProfile(mProfile);
				}

				mDeviceData.setCapabilities(mCap);
				mLTH.traceInfo("New StorageDevice for :" + CIMInstanceHelper.getCIMProperyValue(mComputerSystem,"Name"));
				mHasDevices = true;
			}
		}
		finally{
			mLTH.exit(null);
		}
	}
	
	//save namespace in SLP Record
	protected Hashtable saveNameSpace(LogTraceHelper pLTH, MapperRouter pMapperRouter, String pScannID, String pNameSpace,
			String pCIMOMVersion) throws SQLException {

		// Writes an SLP entity for the CIMOM's service URL and the given namespace. It returns the
		// key references from the mapper result. A null namespace, or a handling failure that is
		// not caused by SQL, returns an empty table.
		final LogTraceHelper mLTH = LogTraceHelper.entry(cRequest, this,
				"saveNameSpace", new Object[] { pScannID,pNameSpace,pCIMOMVersion });

		Hashtable mParam = new Hashtable();
		Hashtable mKeyReferences = new Hashtable();
		MapperResult mResult = null;

		try {
			if(pNameSpace!=null){

				// Index 0 of the CIMOM parameter array is used as the service URL here. The same
				// index is used in error messages and in the subsystem log message.
				String[] mCIMOM = (String[]) cParameters.get("CIMOM");

				mParam.put("ref_serviceurl", mCIMOM[0]);
				mParam.put("namespace", pNameSpace);

				if(pCIMOMVersion!=null){
					mParam.put("software_level", pCIMOMVersion);
				}
				
				// The shared processor still holds versions from earlier entities, so both are
				// cleared before the SLP record is written.
				cDiskCimProcessor.setSMISVersion("");
				cDiskCimProcessor.setInstrumentationVersion("");
				
				mResult = cDiskCimProcessor.handleEntity("", "SLP", mParam, cRequest.getJobLogger());
				mKeyReferences = mResult.getKeyReferences();

				pLTH.traceInfo("saveNamespace");

			}
		}
		catch (com.ibm.tpc.disk.discovery.DiscoveryException pEx) {
			// Only a DiscoveryException that wraps an SQLException is passed on, as that
			// SQLException. Any other discovery failure is traced and leaves the result empty. The
			// other save helpers use the same rule.
			if (pEx.getCause() instanceof SQLException) {
				throw (SQLException) pEx.getCause();
			}
			pLTH.traceInfo("not handeled " + (pEx.getCause()!=null ? pEx.getCause().getMessage() : pEx.getMessage()));
		}
		finally {
			mLTH.exit(mKeyReferences);
		}

		return mKeyReferences;
	}
	
	/**
	 * The mapper router is fetched on first use and cached in cMapperRouter for later calls.
	 */
	protected MapperRouter getMapperRouter() {

		final LogTraceHelper mLTH = LogTraceHelper.entry(cRequest, this,
				"MapperRouter", new Object[] { });

		if (cMapperRouter == null) {
			cMapperRouter = MapperRouter.getMapperRouter();
		}

		mLTH.exit(cMapperRouter);
		return cMapperRouter;
	}
	
	//save software
	protected void saveSoftware(Object[] pArray, LogTraceHelper pLTH, MapperRouter pMapperRouter, String pScannID,
			Hashtable pReturnValue) throws SQLException {
		
		// Saves the software entry of a device. pArray follows the layout built by
		// handleComputerSystem: the StorageDeviceData first, then the system instance.
		// pReturnValue is merged into the parameter table so the record can refer to entities
		// saved earlier.
		final LogTraceHelper mLTH = LogTraceHelper.entry(cRequest, this,
				"saveSoftware", new Object[] { pScannID,pReturnValue });

		Hashtable mParam = null;
		MapperResult mResult = null;

		try {
			CIMInstance mInstance = ((StorageDeviceData) pArray[0]).getInstance("software");
			if (mInstance != null) {
				
				mParam = CIMInstanceHelper.changeCIMInstanceToHashtable(mInstance);
				
				mParam.putAll(pReturnValue);
				
				cDiskCimProcessor.setSMISVersion(((StorageDeviceData) pArray[0]).getSMISVersion());
				// Index 5 of the CIMOM parameter array is used as the instrumentation version by
				// every save helper.
				cDiskCimProcessor.setInstrumentationVersion(((String[]) cParameters.get("CIMOM"))[5]);
				mParam.put("originalcimclassname","CIM_SoftwareIdentity");

				// for a switch the software is referenced by the switch wwn
				CIMInstance mSwitchInstance = (CIMInstance) pArray[1];
								
				Object mDedicatedObj = CIMInstanceHelper.getCIMProperyValue(mSwitchInstance, "Dedicated");
				List<UnsignedInteger16> mDedicated = null;
				if (mDedicatedObj != null) {
					mDedicated = Arrays.asList((UnsignedInteger16[]) mDedicatedObj);
				}
				// When the system's Dedicated values include DEDICATED_SWITCH, the record is tied
				// to the switch through its Name under ref_switch_wwn. Otherwise no switch
				// reference is added.
				if (mDedicated != null && mDedicated.contains(DEDICATED_SWITCH)) {
					String mName = (String) CIMInstanceHelper.getCIMProperyValue(mSwitchInstance, "Name");
					mParam.put("ref_switch_wwn", mName);
				}
				cDiskCimProcessor.handleEntity("", mInstance.getClassName(), mParam, cRequest.getJobLogger());
			}
			else{
				pLTH.traceInfo("No Software found");
			}
		}
		catch (com.ibm.tpc.disk.discovery.DiscoveryException pEx) {
			if (pEx.getCause() instanceof SQLException) {
				throw (SQLException) pEx.getCause();
			}
			pLTH.traceInfo("not handeled " + (pEx.getCause()!=null ? pEx.getCause().getMessage() : pEx.getMessage()));
		}
		finally {
			mLTH.exit(null);
		}
	}

  //save all capabilities of an array, virtualizer or library instance
	protected void saveCapabilities(Object[] pArray, MapperRouter pMapperRouter, String pScannID, Hashtable pReturnValue)
			throws SQLException {

		// Saves capabilities only for the four profile names tested below, matched
		// case-insensitively and in full. Any other profile returns without writing.
		final LogTraceHelper mLTH = LogTraceHelper.entry(cRequest, this,
				"saveCapabilities", new Object[] { pMapperRouter, pScannID, pReturnValue });

		try {
			Hashtable mParam = null;
			MapperResult mResult = null;
			String[] mReturn = new String[1];

			if (!"Array".equalsIgnoreCase(((StorageDeviceData) pArray[0]).getProfile())
					&& !"In Band Virtualization".equalsIgnoreCase(((StorageDeviceData) pArray[0]).getProfile())
					&& !"Storage Virtualizer".equalsIgnoreCase(((StorageDeviceData) pArray[0]).getProfile())
					&& !"Storage Library".equalsIgnoreCase(((StorageDeviceData) pArray[0]).getProfile())) {
				return;
			}

			mParam = ((StorageDeviceData) pArray[0]).getCapabilities().toHashtable(mLTH);
			
			mParam.putAll(pReturnValue);
			
			cDiskCimProcessor.setSMISVersion(((StorageDeviceData) pArray[0]).getSMISVersion());
			cDiskCimProcessor.setInstrumentationVersion(((String[]) cParameters.get("CIMOM"))[5]);
			// This line reads the MODEL property from the product instance that getProductOfSystem
			// left in cParameters under IN_SYSTEM_product. That entry must be present before this
			// method runs.
			cDiskCimProcessor.setDeviceModel((String)((CIMInstance)cParameters.get("IN_SYSTEM_product")).getPropertyValue("MODEL"));

			String mType="CapabilityData";
			// Storage Library profiles are written with the entity type CapabilityDataSML. All
			// other allowed profiles use CapabilityData.
			if ("Storage Library".equalsIgnoreCase(((StorageDeviceData) pArray[0]).getProfile())) {
				mType += "SML";
				}
			
			cDiskCimProcessor.handleEntity("", mType, mParam, cRequest.getJobLogger());
			
			mLTH.traceInfo("saveCapabilities");
		}
		catch (com.ibm.tpc.disk.discovery.DiscoveryException pEx) {
			if (pEx.getCause() instanceof SQLException) {
				throw (SQLException) pEx.getCause();
			}
			mLTH.traceInfo("not handeled " + (pEx.getCause()!=null ? pEx.getCause().getMessage() : pEx.getMessage()));
		}
		finally {
			mLTH.exit(null);
		}
	}

	//save all nodes of an array
	protected void saveNodes(Object[] pArray, LogTraceHelper pLTH, MapperRouter pMapperRouter, String pScannID, Hashtable pReturnValue)
			throws SQLException {
		// Saves the nodes stored under the keys node_1, node_2 and so on, in that order. It stops
		// at the first missing number, so with node_1, node_2 and node_4 present only the first
		// two are saved.
		final LogTraceHelper mLTH = LogTraceHelper.entry(cRequest, this,
				"saveNodes", new Object[] { pScannID, pReturnValue });

		Hashtable mParam = null;
		String mDed = null;
		
		try {
			int mLoop = 1;
			CIMInstance mInstance = ((StorageDeviceData) pArray[0]).getInstance("node_" + mLoop);

			while (mInstance != null) {
				mParam = CIMInstanceHelper.changeCIMInstanceToHashtable(mInstance);
				
				mParam.putAll(pReturnValue);
								
				// if dedicated is not available, save it as unknown
				Object mDedVec = CIMInstanceHelper.getCIMProperyValue(mInstance, "Dedicated");
				// The Dedicated array becomes a list-style string. When the property is missing,
				// Dedicated.UNKNOWN is recorded instead.
				if ( mDedVec != null ) {
					mDed = Arrays.asList((UnsignedInteger16[]) mDedVec).toString();
				}
				else {
					mDed=Dedicated.getValue(Dedicated.UNKNOWN);
				}
				
				cDiskCimProcessor.setSMISVersion(((StorageDeviceData) pArray[0]).getSMISVersion());
				cDiskCimProcessor.setInstrumentationVersion(((String[]) cParameters.get("CIMOM"))[5]);
				cDiskCimProcessor.setDedicated(mDed);
				mParam.put("originalcimclassname","CIM_ComputerSystem");
				
				cDiskCimProcessor.handleEntity("", mInstance.getClassName(), mParam, cRequest.getJobLogger());
								
				pLTH.traceInfo("saveNode " + mLoop);

				mLoop++;

				mInstance = ((StorageDeviceData) pArray[0]).getInstance("node_" + mLoop);
			}
		}
		catch (com.ibm.tpc.disk.discovery.DiscoveryException pEx) {
			if (pEx.getCause() instanceof SQLException) {
				throw (SQLException) pEx.getCause();
			}
			pLTH.traceInfo("not handeled " + (pEx.getCause()!=null ? pEx.getCause().getMessage() : pEx.getMessage()));
		}
		finally {
			mLTH.exit(null);
			// Clearing Dedicated here stops the last node's value from carrying over to entities
			// that other helpers later save through the shared processor.
			cDiskCimProcessor.setDedicated(null);
		}
	}

	//save a product of an array
	protected void saveProduct(Object[] pArray, LogTraceHelper pLTH, MapperRouter pMapperRouter, String pScannID, Hashtable pReturnValue)
			throws SQLException {
		// Saves the product entry with the caller's key references merged in. For a physical
		// package of the enclosure class named below, the package's Manufacturer is added as
		// enclosuremanufacturer.
		final LogTraceHelper mLTH = LogTraceHelper.entry(cRequest, this,
				"saveProduct", new Object[] { pScannID, pReturnValue });

		Hashtable mParam = null;
		MapperResult mResult = null;

		try {
			CIMInstance mInstance = ((StorageDeviceData) pArray[0]).getInstance("product");

			if (mInstance != null) {
				mParam = CIMInstanceHelper.changeCIMInstanceToHashtable(mInstance);
				
				mParam.putAll(pReturnValue);
				
				CIMInstance mPhyPackage = ((StorageDeviceData) pArray[0]).getInstance("physicalpackage");
				if ( mPhyPackage != null && mPhyPackage.getClassName().equals( "LSISSI_Enclosure" ) ) { //LSI SSI Enclosure
					// Enclosure Manufacturer will be stored along with product,
					// without a leading "VN " marker in the Manufacturer value
					Object manufacturerObj = CIMInstanceHelper.getCIMProperyValue(mPhyPackage, "Manufacturer");
					if ( manufacturerObj != null ) {
						String manufacturer = (String)manufacturerObj;
						// Drops everything up to and including the first VN marker. For example, a
						// value of VN Example Corp gives index 0 and is stored as Example Corp; a
						// value without the marker is stored unchanged.
						int vnIndex = manufacturer.indexOf( "VN ");
						if ( vnIndex == -1 ) {
							mParam.put("enclosuremanufacturer", manufacturer);	
						}
						else {
							mParam.put("enclosuremanufacturer", manufacturer.substring( vnIndex+3 ));
						}
					}
				}
				cDiskCimProcessor.setSMISVersion(((StorageDeviceData) pArray[0]).getSMISVersion());
				cDiskCimProcessor.setInstrumentationVersion(((String[]) cParameters.get("CIMOM"))[5]);
				mParam.put("originalcimclassname","CIM_Product");
				
				cDiskCimProcessor.handleEntity("", mInstance.getClassName(), mParam, cRequest.getJobLogger());
			
				pLTH.traceInfo("saveProduct");
			}
			else{
				pLTH.traceInfo("No product available!");
			}
		}
		catch (com.ibm.tpc.disk.discovery.DiscoveryException pEx) {
			if (pEx.getCause() instanceof SQLException) {
				throw (SQLException) pEx.getCause();
			}
			pLTH.traceInfo("not handeled " + (pEx.getCause()!=null ? pEx.getCause().getMessage() : pEx.getMessage()));
		}
		finally {
			mLTH.exit(null);
		}
	}
	
	//save a subsystems from an array
	protected Hashtable saveSubSystem(Object[] pArray, LogTraceHelper pLTH, MapperRouter pMapperRouter, String pScannID, Hashtable pSlpKeyReferences)
			throws SQLException {
		// Saves the subsystem stored under the empty key and returns its key references. The
		// result is an empty table when nothing is saved, including when the instance has no
		// Dedicated property. The physical package's SerialNumber is copied in when present, and
		// the access info is added by StorageDeviceData.
		final LogTraceHelper mLTH = LogTraceHelper.entry(cRequest, this,
				"saveSubSystem", new Object[] { pScannID, pSlpKeyReferences });

		Hashtable mReturn = null;

		try {
			CIMInstance mInstance = ((StorageDeviceData) pArray[0]).getInstance("");
			String mName = (String) CIMInstanceHelper.getCIMProperyValue(mInstance, "Name") + "/" + (String) CIMInstanceHelper.getCIMProperyValue(mInstance, "ElementName");
			mReturn = new Hashtable();
			
			
			if (mInstance != null) {
					
				Hashtable mParam = CIMInstanceHelper.changeCIMInstanceToHashtable(mInstance);
				// Merging the SLP key references lets the subsystem record point to the namespace
				// record written by saveNameSpace.
				mParam.putAll(pSlpKeyReferences);
				
				String cName = (String) CIMInstanceHelper.getCIMProperyValue(mInstance, "CreationClassName");
				if (cName == null) {
					cName = "";
				}
				
				CIMInstance mPhyPackage = ((StorageDeviceData) pArray[0]).getInstance("physicalpackage");
			    if (mPhyPackage != null) {
				  String mSerialNumber = (String) CIMInstanceHelper.getCIMProperyValue(mPhyPackage, "SerialNumber");
				  if (mSerialNumber != null) {
					 mParam.put("SerialNumber", mSerialNumber);  
				  }
				}
				
				pLTH.traceInfo("SaveSubSystem Name: " + mName + " SMIS:" + ((StorageDeviceData) pArray[0]).getSMISVersion() + " CIMOM Version:"
						+ ((String[]) cParameters.get("CIMOM"))[5]);
				
				//add the access info of an Storage Subsystem
				((StorageDeviceData) pArray[0]).addAccessInfo(mParam);
			
				cDiskCimProcessor.setSMISVersion(((StorageDeviceData) pArray[0]).getSMISVersion());
				cDiskCimProcessor.setInstrumentationVersion(((String[]) cParameters.get("CIMOM"))[5]);
				mParam.put("originalcimclassname","CIM_ComputerSystem");
				
				UnsignedInteger16[] mDedObj = (UnsignedInteger16[]) CIMInstanceHelper.getCIMProperyValue(mInstance, "Dedicated");
				
				// Without a Dedicated array the subsystem is not handed to handleEntity at all,
				// and only a trace line is written.
				if(mDedObj != null){
				
					String mDedicated = Arrays.toString(mDedObj);
					cDiskCimProcessor.setDedicated(mDedicated);
				
					MapperResult mResult = cDiskCimProcessor.handleEntity("", mInstance.getClassName(), mParam, cRequest.getJobLogger());
				
					// Key references replace the empty result only when the mapper returns a
					// result, and the success message is logged only in that case.
					if(mResult != null){
							mReturn = mResult.getKeyReferences();
							pLTH.traceInfo("saveProduct");
				
							pLTH.logMsg("HWN021725I", new Object[]{mName,((String[]) cParameters.get("CIMOM"))[0]});
					}
				}else{
					pLTH.traceInfo("No dedicated field available!");
					}		
			}
			else{
				pLTH.traceInfo("No Subsystem available!");
			}
		}
		catch (com.ibm.tpc.disk.discovery.DiscoveryException pEx) {
			if (pEx.getCause() instanceof SQLException) {
				throw (SQLException) pEx.getCause();
			}
			pLTH.traceInfo("not handeled " + (pEx.getCause()!=null ? pEx.getCause().getMessage() : pEx.getMessage()));
		}
		finally {
			mLTH.exit(mReturn);
			// Dedicated is cleared even after a failure, so the next entity written through the
			// shared processor does not inherit this subsystem's value.
			cDiskCimProcessor.setDedicated(null);
		}

		return mReturn;
	}

	//Get Capabilities of an storagesystem, only valid for array, in band virtualization and storage virtualizer profiles
	protected void getCapabilitiesOfDevice(CIMInstance pInstance, StorageDeviceData pData) throws DiscoveryException {
		// Fills pData's capabilities only for the Array, In Band Virtualization and Storage
		// Virtualizer profiles. Only the first CAPABILITIES instance is used. For SMI-S versions
		// not starting with 1.0., the configuration capabilities are then loaded on top of it. For
		// example, 1.1.0 triggers that second query and 1.0.2 does not.
		String mMethodName = "getCapabilitiesOfDevice";
		LogTraceHelper mLTH = LogTraceHelper.entry(cRequest, this, mMethodName, new Object[] { pInstance, pData });

		CIMInstance mInstance = null;
		JobInfo mObjectJob = null;

		try {
			if ("Array".equalsIgnoreCase(pData.getProfile())
					|| "In Band Virtualization".equalsIgnoreCase(pData.getProfile())
					|| "Storage Virtualizer".equalsIgnoreCase(pData.getProfile())) {
				cParameters.put("IN_SYSTEM_CAPABILITIES", pInstance);

				String[] mManager = Router.getRouter().perform("CAPABILITIES", cParameters,
						new Integer(cRequest.getId()).toString());
				Router.getRouter().waitTilComplete(mManager);
				mObjectJob = (JobInfo)JobEngine.getInstance().getJobs(mManager[1]).get(0);
				if (!mObjectJob.isSuccessful()) {
					checkJobSuccessful(mMethodName, mLTH, mObjectJob, "CONFIGURATIONSERVICE");
				}
				Response mResponse = mObjectJob.getResponse();

				CloseableIterator mObjMgrEnum = (CloseableIterator) mResponse.getData();
				try {
					if (mObjMgrEnum.hasNext()) {
						mInstance = (CIMInstance) mObjMgrEnum.next();

						Capabilities mCap = pData.getCapabilities();
						mCap.insertCapabilities(mInstance,cRequest);
						pData.setCapabilities(mCap);
						String mSMISVersion = pData.getSMISVersion();
						if (!mSMISVersion.startsWith("1.0.")) {
							mLTH.traceInfo("StorageConfigurationCapabilities for "+mSMISVersion);
							// The Capabilities object returned by the configuration query replaces
							// the one just stored, and it already includes the inserted
							// capabilities because the same object is passed in.
							pData.setCapabilities(getStorageConfigurationCapabilitiesOfDevice(pInstance, mCap));
						}
					}
				}
				finally {
					closeEnumeration(mObjMgrEnum);
				}
			}
		}
		finally {
			if(mObjectJob != null)
				mObjectJob.readComplete();
			mLTH.exit(null);
		}
	}

	/**
	 * Turns a failed job into a DiscoveryException and always throws it. The message ID depends on
	 * what the job's response data holds. Branches are checked in this order: connection or
	 * unknown-host cause, access denied, timeout, DiskManagerTimeoutException, any other
	 * WBEMException, and anything else. The method name and command type are joined to form the
	 * exception's context.
	 */
	public void checkJobSuccessful(String pMethodName, LogTraceHelper pLTH, JobInfo pObjectJob, String pType) throws DiscoveryException {
		final LogTraceHelper mLTH = LogTraceHelper.entry(cRequest, this,
				"checkJobSuccessful", new Object[] { pMethodName,pType});
		DiscoveryException mEx = null;
		WBEMException wbemEx = null;
		Object mObject = pObjectJob.getResponse().getData();
		if (mObject instanceof WBEMException) {
			wbemEx = (WBEMException)mObject;
		}
		else if (mObject instanceof DiskManagerRTException) {
			WBEMException tempWbemEx = null;
			// For a DiskManagerRTException, the cause chain is walked and the first WBEMException
			// found is used. The wrapper itself is never tested. A chain without one leaves wbemEx
			// null and falls through to the later branches.
			Throwable cause = (DiskManagerRTException) mObject;
			while (cause.getCause() != null) {
				cause = cause.getCause();
				if (cause instanceof WBEMException) {
					tempWbemEx = (WBEMException)cause;
					break;
				}				
			}			
			wbemEx = tempWbemEx;
		}
		else {
			pLTH.traceInfo("No instance of WBEMException");
			wbemEx = null;
		}
		if (wbemEx != null && 
				wbemEx instanceof WBEMException && ( 
						wbemEx.getCause() instanceof ConnectException ||
						wbemEx.getCause() instanceof UnknownHostException						
				)) {
				pLTH.traceError(
					"CIMOM connection Failure",
					wbemEx);

				 mEx = DiskMessageHelper.getDiscoveryException(
					pMethodName + pType,
					"HWN021537E",
					new String[] { ((String[]) cParameters.get("CIMOM"))[0], wbemEx.getMessage() },
					pObjectJob,
					pLTH);
		}
		else if (wbemEx != null && wbemEx instanceof WBEMException && wbemEx.getID() == WBEMException.CIM_ERR_ACCESS_DENIED) {
			pLTH.traceError(
					"CIMOM authentication Failure",
					wbemEx);
				
				// The USERID parameter is included in the message arguments only for
				// authentication failures.
				mEx = DiskMessageHelper.getDiscoveryException(
					pMethodName + pType,
					"HWN021538E",
					new String[] { (String) cParameters.get("USERID"), ((String[]) cParameters.get("CIMOM"))[0], wbemEx.getMessage() },
					pObjectJob,
					pLTH);
		}
		else if (wbemEx != null && wbemEx instanceof WBEMException && (wbemEx.getMessage().indexOf("ERR_TIME_OUT") > 0 ||
				wbemEx.getCause() instanceof SocketTimeoutException ||
				wbemEx.getCause() instanceof SocketException)) {
			pLTH.traceError(
					"CIMOM timeout Failure",
					wbemEx);
				
				mEx = DiskMessageHelper.getDiscoveryException(
					pMethodName + pType,
					"HWN021650E",
					new String[] { ((String[]) cParameters.get("CIMOM"))[0] },					
					pObjectJob,
					pLTH);
		}
		else if (mObject != null && mObject instanceof DiskManagerTimeoutException) {
			pLTH.traceError(
					"CIMOM timeout Failure",
					(DiskManagerTimeoutException) mObject);
				
				mEx = DiskMessageHelper.getDiscoveryException(
					pMethodName + pType,
					"HWN021650E",
					new String[] { ((String[]) cParameters.get("CIMOM"))[0] },					
					pObjectJob,
					pLTH);
		}
		else if (wbemEx != null && wbemEx instanceof WBEMException) {
			pLTH.traceError(
					"CIMOM unexpected Failure",
					wbemEx);
			// unexpected wbem exception						
			mEx = DiskMessageHelper.getDiscoveryException(
				pMethodName + pType,
				"HWN021529E",
				new String[] { ((String[]) cParameters.get("CIMOM"))[0] },					
				pObjectJob,
				pLTH);
		}
		else {
			// Data that is not a Throwable, such as a null or an ordinary object, is not traced,
			// but the generic exception is still thrown.
			if (mObject instanceof Throwable) {
				pLTH.traceError(
						"unknown Failure",
						(Throwable) mObject);
			}
			// unexpected non wbem exception						
			mEx = DiskMessageHelper.getDiscoveryException(
				pMethodName + pType,
				"HWN021503E",
				new String[] { },					
				pObjectJob,				
				pLTH);
		}
		mLTH.exit(null);
		throw mEx;		
	}	
	
	//get storagconfigurationcapabilites of an Storagesystem
	protected Capabilities getStorageConfigurationCapabilitiesOfDevice(CIMInstance pInstance, Capabilities pCap)
			throws DiscoveryException {
		// Queries the first CONFIGURATIONSERVICE instance and then its CONFIGURATIONCAPABILITIES
		// instances. It sets the volume creation and deletion flags on pCap from each capability
		// instance. With several instances, the last one decides the flags, because each one
		// overwrites them.
		String mMethodName = "getStorageConfigurationCapabilitiesOfDevice";
		LogTraceHelper mLTH = LogTraceHelper.entry(cRequest, this, mMethodName, new Object[] { pInstance, pCap });

		JobInfo mObjectJob = null;

		try {
			CIMInstance mInstance = null;

			cParameters.put("IN_SYSTEM_CONFIGURATIONSERVICE", pInstance);
			String[] mManager = Router.getRouter().perform("CONFIGURATIONSERVICE", cParameters,
					new Integer(cRequest.getId()).toString());
			Router.getRouter().waitTilComplete(mManager);
			mObjectJob = (JobInfo)JobEngine.getInstance().getJobs(mManager[1]).get(0);
			if (!mObjectJob.isSuccessful()) {
				checkJobSuccessful(mMethodName, mLTH, mObjectJob, "CONFIGURATIONSERVICE");
			}
			Response mResponse = mObjectJob.getResponse();

			CloseableIterator mObjMgrEnum = (CloseableIterator) mResponse.getData();
			JobInfo mObjectJob2 = null;
		
			try {
				if (mObjMgrEnum.hasNext()) {
					mInstance = (CIMInstance) mObjMgrEnum.next();
					cParameters.put("IN_SYSTEM_CONFIGURATIONCAPABILITIES", mInstance);

					mManager = Router.getRouter().perform("CONFIGURATIONCAPABILITIES", cParameters,
							new Integer(cRequest.getId()).toString());
					Router.getRouter().waitTilComplete(mManager);
					mObjectJob2 = (JobInfo)JobEngine.getInstance().getJobs(mManager[1]).get(0);
					if (!mObjectJob2.isSuccessful()) {
						checkJobSuccessful(mMethodName, mLTH, mObjectJob2, "CONFIGURATIONCAPABILITIES");
					}
					mResponse = mObjectJob2.getResponse();

					CloseableIterator mObjMgrEnum2 = (CloseableIterator) mResponse.getData();
					try {
						while (mObjMgrEnum2.hasNext()) {
							mInstance = (CIMInstance) mObjMgrEnum2.next();

							UnsignedInteger16[] mSSPFArray = (UnsignedInteger16[]) CIMInstanceHelper.getCIMProperyValue(mInstance, "SupportedStoragePoolFeatures");
							List<UnsignedInteger16> mSSPF = null;
							if (mSSPFArray != null) {
								mSSPF = Arrays.asList(mSSPFArray);
							}
							UnsignedInteger16[] mSSAArray = (UnsignedInteger16[]) CIMInstanceHelper.getCIMProperyValue(mInstance, "SupportedSynchronousActions");
							List<UnsignedInteger16> mSSA = null;
							if (mSSAArray != null) {
								// The synchronous actions are copied into an ArrayList because the
								// asynchronous ones are appended below, and a list from
								// Arrays.asList has a fixed size.
								mSSA = new ArrayList<UnsignedInteger16>(Arrays.asList(mSSAArray));
							}
							UnsignedInteger16[] mASSAArray = (UnsignedInteger16[]) CIMInstanceHelper.getCIMProperyValue(mInstance, "SupportedAsynchronousActions");
							if(mASSAArray != null) {
								if (mSSA != null) {
									for (int i = 0; i < mASSAArray.length; i++) {
										mSSA.add(mASSAArray[i]);
									}
								}
								else {
									// When there are no synchronous actions, the fixed-size view
									// is enough, since nothing is added to it afterwards.
									mSSA = Arrays.asList(mASSAArray);
								}
							}
							// Creation is supported when pool features contain 3 or the merged
							// actions contain 5. For example, pool features {2, 3} with no actions
							// give true, and actions {6} alone give false for creation but true
							// for deletion below.
							if ((mSSPF != null && mSSPF.contains(new UnsignedInteger16(3)))
									|| (mSSA != null && mSSA.contains(new UnsignedInteger16(5)))) {
								pCap.setVolumeCreationSupported(true);
								mLTH.traceInfo("Capabilities set volumecreation true");
							}
							else {
								pCap.setVolumeCreationSupported(false);
								mLTH.traceInfo("Capabilities set volumecreation false");
							}
							if (mSSA != null && mSSA.contains(new UnsignedInteger16(6))) {
								pCap.setVolumeDeletionSupported(true);
								mLTH.traceInfo("Capabilities set volume deletion true");
							}
							else {
								pCap.setVolumeDeletionSupported(false);
								mLTH.traceInfo("Capabilities set volume deletion false");
							}

							// Subclasses can adjust the flags just set, once for each capability
							// instance; the base version returns pCap unchanged.
							pCap = handleCapabilitiesByVendorSpecificCapabilityInstance(pCap, mInstance);
						}
					}
					finally {
						closeEnumeration(mObjMgrEnum2);
					}
				}
			}
			finally {
				// The inner job is released before the outer enumeration is closed, and the outer
				// job is released last in the enclosing finally.
				if(mObjectJob2 != null)
					mObjectJob2.readComplete();
				closeEnumeration(mObjMgrEnum);
			}
		}
		finally {
			if(mObjectJob != null) {
				mObjectJob.readComplete();
			}
			mLTH.exit(pCap);
		}
		return pCap;
	}

	protected Capabilities handleCapabilitiesByVendorSpecificCapabilityInstance(Capabilities pCap,
			CIMInstance mInstance) {
		// Called once per configuration capability instance after the standard flags are set. The
		// returned object becomes the capabilities used from then on.
		final LogTraceHelper mLTH = LogTraceHelper.entry(cRequest, this, "handleCapabilitiesByVendorSpecificCapabilityInstance", new Object[] {pCap, mInstance});
		
 		// implemented by subclass
		mLTH.exit(pCap);
		return pCap;
	}
	
	// Get vendor specific data of device that is not given by the standard cim interface
	protected void getSpecificDataForDevice(CIMInstance pInstance, StorageDeviceData pData) throws DiscoveryException {
		// Hook for device data beyond the standard CIM queries. The base version does nothing
		// except trace entry and exit.
		final LogTraceHelper mLTH = LogTraceHelper.entry(cRequest, this, "getSpecificDataForDevice", new Object[] {pInstance});
		
		// implemented by subclass
		
		mLTH.exit(null);
	}

	protected void getSpecificDataForNode(CIMInstance pInstance, StorageDeviceData pData) throws DiscoveryException {
		// Hook for node-specific data; the base version leaves pData untouched.
		final LogTraceHelper mLTH = LogTraceHelper.entry(cRequest, this, "getSpecificDataForNode", new Object[] {pInstance});
	
		// implemented by subclass
		
		mLTH.exit(null);
	}
	
	protected void saveSpecificData(StorageDeviceData pData, LogTraceHelper pLTH, MapperRouter pMapperRouter, String pSMISVersion, String pScannID, Hashtable pReturnValue)
			throws SQLException {
		// Hook for saving vendor-specific data; the base version writes nothing, so it never
		// throws SQLException.
		final LogTraceHelper mLTH = LogTraceHelper.entry(cRequest, this, "saveSpecificData", new Object[] {pSMISVersion, pScannID, pReturnValue});
	
		// implemented by subclass
	
		mLTH.exit(null);
	}
	
	//Returns true if the profilename equals Fabric
	protected boolean isFabricProfile(CIMInstance mProfileInstance) {

		// True only when RegisteredName, trimmed and compared case-insensitively, equals Fabric
		// and the Type parameter is ToplevelFabric or ToplevelALL. The exit trace joins the name,
		// a verdict text and the Type value. A null instance returns false without reading Type.
		final LogTraceHelper mLTH = LogTraceHelper.entry(cRequest, this,
				"isFabricProfile", new Object[] { mProfileInstance });

		String mName = null;
		String mType = null;
		String mText = null;
		boolean z;

		try {
			if (mProfileInstance != null) {
				mName = (String) CIMInstanceHelper.getCIMProperyValue(mProfileInstance, "RegisteredName");
				mType = (String) cParameters.get("Type");
				// RegisteredName must be present for a non-null instance, because trim is called
				// on it directly.
				if (mName.trim().equalsIgnoreCase("Fabric") && (isFabricType() || isAllType())) {
					mText=" is used for type ";
					z=true;
					return z;
				}
				mText=" is not used for type ";
				z=false;
				return z;
			}
			mText=" CIMInstance was null!  ";
			z=false;
			return z;
		}

		finally {
			mLTH.exit(mName + mText + mType);
		}
	}
	
	//Returns true if the profilename equals Array, In Band Virtualization, Storage Virtualizer or Storage Library
	protected boolean isSubsystemProfile(CIMInstance mProfileInstance) {

		// Matches by substring, so any RegisteredName containing one of these names counts. Array
		// and the virtualization names require Type ToplevelStorageSubsystem or ToplevelALL.
		// Storage Library requires ToplevelLibrary or ToplevelALL.
		final LogTraceHelper mLTH = LogTraceHelper.entry(cRequest, this,
				"isSubsystemProfile", new Object[] { mProfileInstance });

		String mName = null;
		String mType = null;
		String mText = null;
		boolean z;

		try {
			if (mProfileInstance != null) {
				mName = (String) CIMInstanceHelper.getCIMProperyValue(mProfileInstance, "RegisteredName");
				mType = (String) cParameters.get("Type");

				if ((mName.indexOf("Array") >= 0 || mName.indexOf("In Band Virtualization") >= 0 || mName.indexOf("Storage Virtualizer") >= 0)
						&& (isComputersystemType() || isAllType())) {
					z=true;
					mText=" is used for type ";
					return z;
				}
				// Names containing Storage Library Limited Access Port Elements are rejected even
				// though they contain Storage Library. For example, Storage Library with Type
				// ToplevelLibrary returns true, while the longer name returns false.
				if (mName.indexOf("Storage Library") >= 0 && (isTapeLibraryType() || isAllType())
						&& mName.indexOf("Storage Library Limited Access Port Elements") < 0) {
					z=true;
					mText=" is used for type ";
					return z;
				}
				z=false;
				mText=" is not used for type ";
				return z;
			}
			z=false;
			mText=" CIMInstance was null!  ";
			return z;
		}

		finally {
			mLTH.exit(mName + mText + mType);
		}
	}
	
	//Returns true if the profilename equals Switch
	protected boolean isSwitchProfile(CIMInstance mProfileInstance) {
		
		// True only when RegisteredName, trimmed and compared case-insensitively, equals Switch
		// and the Type parameter is ToplevelSwitch or ToplevelALL.
		final LogTraceHelper mLTH = LogTraceHelper.entry(cRequest, this, "isSwitchProfile", new Object[] { mProfileInstance });

		String mName = null;
		String mType = null;
		String mText = null;
		boolean z;

		try {
			if (mProfileInstance != null) {
				mName = (String) CIMInstanceHelper.getCIMProperyValue(mProfileInstance, "RegisteredName");
				mType = (String) cParameters.get("Type");

				if (mName.trim().equalsIgnoreCase("Switch") && (isSwitchType() || isAllType())) {
					mText=" is used for type ";
					z=true;
					return z;
				}

				mText=" is not used for type ";
				z=false;
				return z;
			}
			mText=" CIMInstance was null!  ";
			z=false;
			return z;
		}

		finally {
			mLTH.exit(mName + mText + mType);
		}
	}
	
	/**
	 * A case-sensitive substring test on the comma-joined sub-profile string. For example,
	 * Array,Software matched against Software gives true, and a null source gives false. Because
	 * it is a substring test, a name also matches any longer name that contains it.
	 */
	protected boolean supportsSubProfile(String pSource, String pSubProfileName) {
		final LogTraceHelper mLTH = LogTraceHelper.entry(cRequest, this,
				"supportsSubProfile", new Object[] { pSource,pSubProfileName });

		boolean mReturn = false;

		try {
			if (pSource != null && pSource.indexOf(pSubProfileName) >= 0) {
				mReturn = true;
			}
			else {
				mReturn = false;
			}
			return mReturn;
		}

		finally {
			mLTH.exit(new Boolean(mReturn));
		}
	}

	/**
	 * Hook for adjusting capabilities; the base version returns pData's current capabilities
	 * unchanged.
	 */
	protected Capabilities correctCapabilities(StorageDeviceData pData) {

		// implemented by subclass

		final LogTraceHelper mLTH = LogTraceHelper.entry(cRequest, this,
				"correctCapabilities", new Object[] { pData });
		mLTH.exit(null);
		return pData.getCapabilities();
	}

	/**
	 * handleComputerSystem calls this once per system before capabilities are checked. The base
	 * version returns pData as it is.
	 */
	protected String correctSubProfileString(CIMInstance mComputerSystem, String pData) throws DiscoveryException {

		// implemented by subclass

		final LogTraceHelper mLTH = LogTraceHelper.entry(cRequest, this,
				"correctSubProfileString", new Object[] { mComputerSystem });
		mLTH.exit(null);
		return pData;
	}

	/**
	 * Each type check reads the Type parameter and calls equals on it, so Type must be set in
	 * cParameters before any of these checks runs.
	 */
	public final boolean isTapeLibraryType() {

		String mType = (String) cParameters.get("Type");
		return (mType.equals("ToplevelLibrary"));

	}

	public final boolean isFabricType() {

		String mType = (String) cParameters.get("Type");
		return (mType.equals("ToplevelFabric"));

	}

	public final boolean isAllType() {
		String mType = (String) cParameters.get("Type");
		return (mType.equals("ToplevelALL"));
	}

	public final boolean isComputersystemType() {

		String mType = (String) cParameters.get("Type");
		return (mType.equals("ToplevelStorageSubsystem"));
	}

	public final boolean isSwitchType() {
		String mType = (String) cParameters.get("Type");
		return (mType.equals("ToplevelSwitch"));
	}

	//check if the CIMOM versionnumber is ok for discovery
	protected boolean checkCIMOMVersion(String pCIMOMVersion) {
		// The base version accepts every CIMOM version, including null.
		final LogTraceHelper mLTH = LogTraceHelper.entry(cRequest, this, "ProcessPlugin.checkCIMOMVersion", new Object[] { pCIMOMVersion });
		boolean mReturn = true;

		mLTH.exit(new Boolean(mReturn));
		return mReturn;
	}

	/**
	 * Reads the configuration value stored for pType and returns it, or null when no configuration
	 * row exists. The connection is always closed, and a failure to close is ignored.
	 */
	protected String readRegExForCIMOMExclusion(String pType, LogTraceHelper pLTH) {

		final LogTraceHelper mLTH = LogTraceHelper.entry(cRequest, this, "readRegExForCIMOMExclusion", new Object[] { pType });

		String mReturn = null;
		DBConnection mConn = null;

		try {
			mConn = ServiceUtils.getConnection();
			ConfigData mConfigData = ParameterHelper.readConfigData(mConn, pType, pLTH);
			if (mConfigData != null) {
				mReturn = mConfigData.getValue();
			}
			else {
				pLTH.traceInfo("readRegExForCIMOMExclusion is not used for type :" + pType);
			}
		}

		finally {
			if (mConn != null) {
				try {
					mConn.close();
				}
				catch (SQLException pEx1) {
					// else ignore
				}
			}
			mLTH.exit(mReturn);
		}

		return mReturn;
	}

	// disk does not use a CIMOM exclusion
	protected String readCimomExclusion(LogTraceHelper pLTH) {
		// Disk discovery applies no exclusion, so the empty string is returned every time.
		final LogTraceHelper mLTH = LogTraceHelper.entry(cRequest, this, "readCimomExclusion", new Object[] {});
		
		mLTH.exit("");
		return "";
	}
	
	protected void closeEnumeration(CloseableIterator pEnumeration) {
		// A null iterator is ignored, so callers can call this in finally blocks whether or not an
		// enumeration was opened. Exceptions from close are swallowed so they do not replace an
		// exception already being thrown.
		final LogTraceHelper mLTH = LogTraceHelper.entry(cRequest, this, "closeEnumeration", new Object[] {});
		if(pEnumeration != null) {
			try {
				pEnumeration.close();
			}
			catch(Exception ignore) {
				return;
			}
			finally {			
				mLTH.exit(null);
			}
		}
	}	
	
	/**
	 * This method queries all namespaces of this cimomid whether there is persisted 
	 * the NoIndicationSubscription instance and returns true if yes, else false.
	 * true indicates that present cmid needs to RESCAN for Resubscribing to cimindications
	 * @param cimomUrl
	 * @param pLTH
	 * @return true or false
	 */
	protected boolean isCimIndicationsResubscribeNeeded(String cimomUrl, LogTraceHelper pLTH) {
		// Looks up the registered CIMOM for the URL. It then checks each of its namespaces, except
		// the interop namespace, which is compared case-insensitively. It returns true at the
		// first namespace where a NoIndicationSubscription instance exists. Any exception during
		// the lookup is traced, and the method then returns false.
		final LogTraceHelper mLTH = LogTraceHelper.entry(cRequest, this, "isCimIndicationsResubscribeNeeded", new Object[] { cimomUrl });
		boolean ret = false;
		DBConnection mConn = null;
		try {
			mConn = ServiceUtils.getConnection();
			
			RegisteredCimom regCimom = ExternalKeyManager.getCIMOM(cimomUrl, mConn);
			
			Cimom2namespace[] cimom2nspaces = CimomDbAccess.getNamespacesFrmCimomID(regCimom.getRegCimomId(), null);
			// The ret condition in the loop and the early return both stop the search at the first
			// namespace that needs a resubscribe.
			for(int i = 0; i < cimom2nspaces.length && ret == false; i++) {
				String namespace = cimom2nspaces[i].getNamespace();
				
				if(namespace.equalsIgnoreCase(regCimom.getInteropSchemaNamespace()))
					continue;

				ret = CIMOMElementEventProcessor.isNoIndicationSubscriptionInstanceExisting(regCimom,namespace);
				
				if(ret == true) 
					return ret;
			}
		}
		catch (Exception exc) { 
			pLTH.traceError("Unable to determine if resubscribe needed", exc);
		}
		finally {
			if (mConn != null) {
				try {
					mConn.close();
				}
				catch (SQLException pEx1) {
					// else ignore
				}
			}
		}
		mLTH.exit(new Boolean(ret));
		return ret;	
	}
	
	/**
	 * Reports this plugin family as the disk top-level type.
	 */
	public TOPLEVELTYPE getToplevelType() {
		return TOPLEVELTYPE.DISK;
	}
	
	
}
