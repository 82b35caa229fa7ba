/*
 * ESS discovery plugin that fetches each device's remote cluster through a router job and stores
 * it in StorageDeviceData under "remoteCluster". saveSpecificData later persists that instance
 * through the DiskCIMProcessor, so getSpecificDataForDevice must run first for anything to be
 * saved. It also switches volume deletion off for "2105" systems and reads its CIMOM exclusion
 * pattern under the key "ESS". System filtering and name conversion work as they do for ESS11:
 * only "2105" and "IBM.1750" systems are kept, and names become "model.serial".
 */
package com.ibm.tpc.disk.discovery;

import com.ibm.tpc.Router;
import com.ibm.tpc.discovery.JobEngine;
import com.ibm.tpc.discovery.Response;
import com.ibm.tpc.discovery.interfaces.JobInfo;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.disk.collection.DiskCIMProcessor;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.infrastructure.mapping.MapperRouter;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.cim.CIMInstance;
import javax.wbem.CloseableIterator;

public class ESSDiscoveryProcessPlugin extends GenericDiscoveryProcessPlugin {
	
	public ESSDiscoveryProcessPlugin(Request pRequest, Map pParameters, DiskCIMProcessor pDiskCIMProcessor){
		super(pRequest, pParameters, pDiskCIMProcessor);
		LogTraceHelper mLTH =   LogTraceHelper.entry(cRequest, this, "ESSDiscoveryProcessPlugin", new Object[]{pRequest, pParameters});
		try {
			mLTH.objectCreation(ESSDiscoveryProcessPlugin.class.getName());
			// readCimomExclusion is overridden below, so this call picks up the "ESS" pattern even
			// though it runs from the constructor.
			cCIMOMExclusions = readCimomExclusion(mLTH);
		} finally {
			mLTH.exit(this);
		}
	}
	
	/**
	 * @see GenericDiscoveryProcessPlugin#getSpecificDataForDevice(CIMInstance,StorageDeviceData)
	 */
	protected void getSpecificDataForDevice(CIMInstance pInstance, StorageDeviceData pData) throws DiscoveryException {
		getCluster(pInstance, pData);
	}
	
	private void getCluster(CIMInstance pCluster, StorageDeviceData pDeviceData) throws DiscoveryException {
		String mMethodName = "getCluster";
		LogTraceHelper mLTH = LogTraceHelper.entry(cRequest, this, mMethodName, new Object[]{pCluster, pDeviceData});
		CloseableIterator<CIMInstance> mIterRemote = null;
		JobInfo mJob = null;
		try {
			CIMInstance mInstance = null;
			Properties mReturn = null;
			// The cluster instance reaches the job only through the shared cParameters map. The
			// entry is left in the map after this method returns.
			cParameters.put("IN_SYSTEM_ESSCLUSTER", pCluster);
			// The job is registered under the request id. Element 1 of the returned array is the
			// key used to look the job up, and waitTilComplete blocks until the job finishes.
			String[] mRegCluster = Router.getRouter().perform("ESSCLUSTER", cParameters, new Integer(cRequest.getId()).toString());
			Router.getRouter().waitTilComplete(mRegCluster);
			
			mJob = (JobInfo)JobEngine.getInstance().getJobs(mRegCluster[1]).get(0);
			// A failed job is handed to checkJobSuccessful before the response is read.
			if (!mJob.isSuccessful()){
				checkJobSuccessful(mMethodName, mLTH, mJob, "ESSCLUSTER");
			}
			Response mResponse = mJob.getResponse();
			// The instanceof test also skips a null response, so mIterRemote stays null and
			// nothing is stored.
			if ( mResponse instanceof Response ) {
				mIterRemote = (CloseableIterator<CIMInstance>)mResponse.getData();
				while (mIterRemote.hasNext()) {
					mInstance = mIterRemote.next();
					/* now after have get as much data as possible, set the data into StorageDeviceData */
					pDeviceData.setDataFromInstance( "remoteCluster", mInstance, mLTH );
				}                            	
			}
			
		} finally {
			// readComplete runs on every path once the job has been fetched. Close failures are
			// swallowed so they cannot hide an earlier exception.
			if(mJob!=null)
				mJob.readComplete();
			if(mIterRemote!=null){
				try{
					mIterRemote.close();
				} catch (Exception ignore){}
			}
			mLTH.exit(null);
		}
	}
	
	protected void saveSpecificData(StorageDeviceData pData, MapperRouter pMapperRouter, String pSMISVersion, String pScannID, Hashtable pReturnValue) throws SQLException {
		LogTraceHelper mLTH = LogTraceHelper.entry(cRequest, this, "saveSpecificData", new Object[]{pData, pMapperRouter, pSMISVersion, pScannID, pReturnValue});
		try {
			CIMInstance mInstance = pData.getInstance("remoteCluster");
			// Without a prior getCluster call there is no "remoteCluster" instance, and nothing is
			// saved.
			if (mInstance!= null){
				Hashtable mParam = CIMInstanceHelper.changeCIMInstanceToHashtable(mInstance);
				// Values from pReturnValue overwrite instance properties that share a key.
				mParam.putAll(pReturnValue);
				cDiskCimProcessor.setSMISVersion(pSMISVersion);
				// The processor needs the SMI-S and instrumentation versions before handleEntity.
				// The instrumentation version is element 5 of the CIMOM parameter array.
				cDiskCimProcessor.setInstrumentationVersion(((String[])cParameters.get("CIMOM"))[5]);
				cDiskCimProcessor.handleEntity(pScannID, mInstance.getClassName(), mParam, cRequest.getJobLogger() );
				mLTH.traceInfo("save ESSCluster" +  mInstance.getObjectPath().toString());
			}    
		} catch (com.ibm.tpc.disk.discovery.DiscoveryException pEx) {
			// An SQLException cause is unwrapped and rethrown to fit the declared signature. Any
			// other DiscoveryException is only traced.
			if (pEx.getCause()!=null && pEx.getCause() instanceof java.sql.SQLException){
				throw (java.sql.SQLException)pEx.getCause();
			}
			mLTH.traceInfo("not handeled "+ (pEx.getCause()!=null ? pEx.getCause().getMessage() : pEx.getMessage()));
		} finally {
			mLTH.exit(null);
		}
	}
	
	
	/**
	 * @see GenericDiscoveryProcessPlugin#correctCapabilities(StorageDeviceData)
	 */
	protected Capabilities correctCapabilities(StorageDeviceData pData) {
		Capabilities pCap = pData.getCapabilities();
		/* 2105 devices get volume deletion switched off */
		CIMInstance mInstance = pData.getInstance("");
		String mName = (String)CIMInstanceHelper.getCIMProperyValue(mInstance,"Name");
		// For example, "2105.123" loses volume deletion, and the changed capabilities are written
		// back into pData. Other names pass through untouched.
		if (mName !=null && mName.startsWith("2105")){
			pCap.setVolumeDeletionSupported(false);
			pData.setCapabilities(pCap);
		}
		return pCap;
	}
	
	/**
	 * @see GenericDiscoveryProcessPlugin#readCimomExclusion(LogTraceHelper)
	 */
	protected String readCimomExclusion(LogTraceHelper pLTH) {
		return readRegExForCIMOMExclusion("ESS",  pLTH);
	}
	
	/**
	 * @see GenericDiscoveryProcessPlugin#getSystemsForProfile(CIMInstance)
	 */
	
	protected List getSystemsForProfile(CIMInstance pProfile) throws DiscoveryException {
		String mMethodName = "getSystemsForProfile";
		LogTraceHelper mLTH = LogTraceHelper.entry(cRequest, this, mMethodName, new Object[]{pProfile});
		List<CIMInstance> mNAPISystems = new ArrayList<CIMInstance>();
		List<CIMInstance> mCIMSystems = new ArrayList<CIMInstance>();
		try {
			List mSystems = super.getSystemsForProfile(pProfile);
			Iterator mSysIter = mSystems.iterator();
			// Each system goes to mCIMSystems if its Name starts with "2105" or "IBM.1750";
			// otherwise, including a null Name, it goes to mNAPISystems.
			while (mSysIter.hasNext()){
				CIMInstance mSystem = (CIMInstance) mSysIter.next();
				String mSystemName = (String)CIMInstanceHelper.getCIMProperyValue(mSystem,"Name");
				if (mSystemName!= null){
					if (mSystemName.startsWith("2105") || mSystemName.startsWith("IBM.1750")){
						mCIMSystems.add(mSystem);
					} else {
						mNAPISystems.add(mSystem);
					}
				} else {
					/* name = null add that to the list 
					 * when name haven't specific name then behave "normal".
					 */
					mNAPISystems.add(mSystem);
				}
			}
			// With no unmatched systems, including an empty list, the original list is returned.
			// If every system is unmatched, HWN021724W is thrown instead.
			if (mNAPISystems.size()==0){
				return mSystems;
			} else if (mCIMSystems.size() == 0){
				DiscoveryException  mEx = new DiscoveryException("", "HWN021724W", new String[]{((String[])cParameters.get("CIMOM"))[0],"DS8000"} );
				throw mEx;
			} else {
				/* devices found in CIMSystems NAPISystems list contains devices, write out message informationals*/
				Iterator mNAPIIter = mNAPISystems.iterator();
				// Each unmatched system is logged as "Name/ElementName" with the CIMOM, and the
				// warning is repeated for each one.
				while (mNAPIIter.hasNext()){
					CIMInstance mNAPISystem = (CIMInstance)mNAPIIter.next();
					String mName =(String)CIMInstanceHelper.getCIMProperyValue(mNAPISystem,"Name") + "/" + (String)CIMInstanceHelper.getCIMProperyValue(mNAPISystem,"ElementName") ;
					mLTH.logMsg("HWN021725I", new Object[]{mName,((String[])cParameters.get("CIMOM"))[0]});
					mLTH.logMsg("HWN021724W", new String[]{((String[])cParameters.get("CIMOM"))[0],"DS8000"});
				}
			} 
		} finally {
			mLTH.exit(mCIMSystems);
		}
		return mCIMSystems;
	}
	
	/**
	 * @see GenericDiscoveryProcessPlugin#convertSystemNameFromCIMOMToTPC(String)
	 */
	protected String convertSystemNameFromCIMOMToTPC(String systemName) {
		LogTraceHelper mLTH = LogTraceHelper.entry(cRequest, this, "convertSystemNameFromCIMOMToTPC", new Object[]{systemName});
		 String model, serial;
		 if (systemName != null) {
			 systemName = systemName.trim();
			 if(systemName.length()>0){
				 // The model is the first dot token and the serial the second. "2105.X.Y" becomes
				 // "2105.X", and "IBM.1750-ABC" becomes "1750.ABC"; any other name is returned
				 // trimmed.
				 StringTokenizer tokens = new StringTokenizer(systemName, ".");
				 model = tokens.hasMoreTokens() ? tokens.nextToken() : "";
				 serial = tokens.hasMoreTokens() ? tokens.nextToken() : "";
				 if (model.equals("2105")) {
					 systemName = model + "." + serial; 
				 } else if (model.equals("IBM")){
					 tokens = new StringTokenizer(serial, "-");
					 model = tokens.hasMoreTokens() ? tokens.nextToken() : "";
					 serial = tokens.hasMoreTokens() ? tokens.nextToken() : "";
					 if (model.equals("1750")) {
						 systemName = model + "." + serial;
					 }
				 }
			 }
		 }
		 mLTH.exit(systemName);
		 return systemName;
	 }    
}
