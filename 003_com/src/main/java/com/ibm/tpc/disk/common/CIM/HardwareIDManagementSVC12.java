/*
 * Finds, creates and reads SAN Volume Controller-style storage hardware IDs through a CIM client,
 * turning each CIM hardware ID instance into one StorageHardwareID per port WWPN.
 * getStorageHardwareIDs is the main entry: it calls retrieveStorageHardwareIDs to match the
 * requested WWPNs against existing instances, then passes only the unmatched ones to
 * createStorageHardwareIDs. generateStorageHardwareIDsPerPort is the shared step that splits an
 * instance's PortWWN array into per-port objects. The privilege methods follow a separate
 * association from a privilege to its hardware IDs and add the results to the PrivilegeToWWPNs
 * object passed in.
 */
package com.ibm.tpc.disk.common.CIM;

import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.control.data.Token;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.disk.common.util.ParameterHelper;
import com.ibm.tpc.disk.common.util.thread.DiskManagerTimeoutException;
import com.ibm.tpc.disk.control.StorageConfigurationPlugin;
import com.ibm.tpc.disk.control.util.PrivilegeToWWPNs;
import com.ibm.tpc.disk.control.util.StorageHardwareID;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.cim.CIMArgument;
import javax.cim.CIMDataType;
import javax.wbem.WBEMException;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.wbem.CloseableIterator;

public class HardwareIDManagementSVC12 extends HardwareIDMangement {
	
	/**
	 * Passes every argument unchanged to the superclass, which holds the token, plugin and CIM
	 * client used by the methods below.
	 */
	public HardwareIDManagementSVC12(StorageConfigurationPlugin pPlugin,
			CIMClientWrapper pCIMClientWrapper,
			CIMObjectPath pStorageSystem,
			String pStorageSystemID,
			Token pToken){
		super(pPlugin, pCIMClientWrapper, pStorageSystem, pStorageSystemID, pToken);
	}

	public ArrayList retrieveStorageHardwareIDs(ArrayList pWWPNs, boolean pFailIfNotFound, Vector pAllStorageHardwareIDs) throws TPCServerException{
		LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "retrieveStorageHardwareIDs", new Object[]{pWWPNs, new Boolean(pFailIfNotFound), pAllStorageHardwareIDs});
		ArrayList mStorageHardwareIDs = new ArrayList();
		CloseableIterator mAllHardwareIDs = null;
		try{
			// Lists every hardware ID linked by CIM_ConcreteDependency to this system's hardware
			// ID management service, not only those for pWWPNs, so filtering happens in the loop.
			mAllHardwareIDs = cCimClient.associators(retrieveAssociatedHardwareIDManagementService(), "CIM_ConcreteDependency", "IBMTSSVC_StorageHardwareID", null, null, true, true, null, cLogTraceHelper);
			CIMInstance bHardwareID;
			CIMProperty bElementNameProperty;
			while (mAllHardwareIDs.hasNext()) {
				bHardwareID = (CIMInstance)mAllHardwareIDs.next();
				// Once a match exists for every requested WWPN, later instances are not converted,
				// but their ElementName is still gathered below.
				if (mStorageHardwareIDs.size()<pWWPNs.size()){
					//We retrieved all StorageHardwareIDs for this HardwareIDManagementService,
					//but we are only interested in those WWPNs passed in as param.
					//If we already has StorageHardwareIDs for all of the WWPNs, then do not need to process
					//this HardwareID.
					StorageHardwareID[] bStorageHardwareIDs = generateStorageHardwareIDsPerPort(bHardwareID, pWWPNs);
					for (int i=0;i<bStorageHardwareIDs.length;i++){
						if (bStorageHardwareIDs[i]!=null){
							mStorageHardwareIDs.add(bStorageHardwareIDs[i]);
						}
					}
				}
				// Collects the names of all existing hardware IDs for the caller, regardless of
				// whether they match pWWPNs.
				if (pAllStorageHardwareIDs!=null){
					bElementNameProperty = bHardwareID.getProperty("ElementName");
					if (bElementNameProperty.getValue()!=null && bElementNameProperty.getValue()!=null){
						pAllStorageHardwareIDs.add(bElementNameProperty.getValue());
					}
				}
			}
			// The comparison is by count, so with pWWPNs [A, B, C] and matches for A only, the
			// loop below reports C, the last unmatched WWPN in list order, in the error.
			if (pFailIfNotFound && mStorageHardwareIDs.size() < pWWPNs.size()){
				String bWWPNNotFound = "";
				ArrayList bWWPNsFound = new ArrayList();
				for (int i=0;i<mStorageHardwareIDs.size();i++){
					bWWPNsFound.add(((StorageHardwareID)mStorageHardwareIDs.get(i)).getWWPN());
				}
				for (int i=0;i<pWWPNs.size();i++){
					if (!ParameterHelper.listContainsStringIgnoreCase(bWWPNsFound, (String)pWWPNs.get(i))){
						bWWPNNotFound = (String)pWWPNs.get(i);
					}
				}
				TPCServerException bEx = DiskMessageHelper.getTPCServerException("HWN021613E", bWWPNNotFound, cPlugin.getParams().getStorageSubsystemID(), mLTH);
				mLTH.traceError("StorageHardwareID not found", bEx);
				throw bEx;
			}
			
			// More matches than requested WWPNs means one WWPN matched several hardware IDs, which
			// is reported as an error instead of returned.
			if (mStorageHardwareIDs.size() > pWWPNs.size()){
				//this can not happen.
				TPCServerException bEx = DiskMessageHelper.getTPCServerException("HWN021529E", cCimClient.toString(), mLTH);
				mLTH.traceError("CIMOM returned several StorageHardwareIDs for the same WWPN.", bEx);
				throw bEx;
			}
			
			return mStorageHardwareIDs;
		}catch(WBEMException e){
			e.printStackTrace();
			mLTH.traceError("Internal error: WBEMException", e);
			throw DiskMessageHelper.getTPCServerException("HWN021515E", "associators", cCimClient.toString(), e.toString(), e, mLTH);
		}finally{
			// The iterator is closed on every path, and errors from closing are dropped so they
			// cannot replace the result or the original exception.
			if (mAllHardwareIDs!=null){
				try{
					mAllHardwareIDs.close();
				}catch(Exception e2){}
			}
			mLTH.exit(mStorageHardwareIDs);
		}
	}
	
	public ArrayList retrieveAssociatedStorageHardwareIDs(ArrayList pWWPNs) throws TPCServerException{
		LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "retrieveAssociatedStorageHardwareIDs", new Object[]{pWWPNs});
		ArrayList mStorageHardwareIDs = new ArrayList();
		CloseableIterator mAllHardwareIDs = null;
		try{
			mAllHardwareIDs = cCimClient.associators(retrieveAssociatedHardwareIDManagementService(), "CIM_ConcreteDependency", "IBMTSSVC_StorageHardwareID", null, null, true, true, null, cLogTraceHelper);
			CIMInstance bHardwareID;
			Object bPortWWN;
			String[] mWWPNsOfHWID;
			boolean bFound;
			while (mAllHardwareIDs.hasNext()) {
				bHardwareID = (CIMInstance)mAllHardwareIDs.next();
				// PortWWN is cast to a String array, so each instance must carry that property as
				// a string array.
				bPortWWN = bHardwareID.getProperty("PortWWN").getValue();
				mWWPNsOfHWID = (String[]) bPortWWN;
				bFound = false;
				for (int i=0;i<mWWPNsOfHWID.length;i++){
					for (int j=0;j<pWWPNs.size();j++){
						// Matching here uses case-sensitive equals, unlike the case-insensitive
						// check elsewhere in this class.
						if (mWWPNsOfHWID[i].equals(pWWPNs.get(j))){
							bFound = true;
							// A match adds every port of the instance, not only the matched one;
							// the loops do not stop after a match, so each matching pair adds
							// those ports again.
							StorageHardwareID[] bStorageHardwareIDs = generateStorageHardwareIDsPerPort(bHardwareID, null);
							for (int k=0;k<bStorageHardwareIDs.length;k++){
								if (bStorageHardwareIDs[k]!=null){
									mStorageHardwareIDs.add(bStorageHardwareIDs[k]);
								}
							}
						}
					}
				}
			}
			
			return mStorageHardwareIDs;
		}catch(WBEMException e){
			e.printStackTrace();
			mLTH.traceError("Internal error: WBEMException", e);
			throw DiskMessageHelper.getTPCServerException("HWN021515E", "associators", cCimClient.toString(), e.toString(), e, mLTH);
		}finally{
			if (mAllHardwareIDs!=null){
				try{
					mAllHardwareIDs.close();
				}catch(Exception e2){}
			}
			mLTH.exit(mStorageHardwareIDs);
		}
	}
	
	/**
	 * Returns an empty array, never null, when nothing qualifies; a null pWWPNsToCheck keeps every
	 * port.
	 */
	private StorageHardwareID[] generateStorageHardwareIDsPerPort(CIMInstance pHardwareIDInstance, ArrayList pWWPNsToCheck){	
		LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "generateStorageHardwareIDsPerPort", new Object[]{pHardwareIDInstance, pWWPNsToCheck});
		StorageHardwareID[] mHardwareIDs = null;
		ArrayList mIDs = new ArrayList();
		try{
			Object bValue = pHardwareIDInstance.getProperty("IDType").getValue();
			int bIDType = ((UnsignedInteger16)(bValue)).intValue();
			// Only IDType 1 instances produce entries; any other type gives an empty array.
			if (bIDType==1){
				bValue = pHardwareIDInstance.getProperty("StorageID").getValue();
				Object bPortWWN = pHardwareIDInstance.getProperty("PortWWN").getValue();
				String[] bWWNs = (String[]) bPortWWN;
				// For PortWWN {A, B} and pWWPNsToCheck [b], the case-insensitive check keeps B
				// only, giving one StorageHardwareID.
				for (int i=0;i<bWWNs.length;i++){
					if(pWWPNsToCheck==null || ParameterHelper.listContainsStringIgnoreCase(pWWPNsToCheck, bWWNs[i])){
						mIDs.add(new StorageHardwareID(bWWNs[i], pHardwareIDInstance));
					}
				}
			}
			mHardwareIDs = (StorageHardwareID[])mIDs.toArray(new StorageHardwareID[mIDs.size()]);
		}finally{
			mLTH.exit(mHardwareIDs);
		}
		return mHardwareIDs;
	}
	
	/**
	 * Adds the hardware IDs found to the same object it was given and returns that object, so the
	 * caller's instance is changed.
	 */
	public PrivilegeToWWPNs retrieveStorageHardwareIDsOfPrivileges(PrivilegeToWWPNs pPrivilegeToWWPNs) throws TPCServerException {
		LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "retrieveStorageHardwareIDsOfPrivileges", new Object[]{pPrivilegeToWWPNs});
		PrivilegeToWWPNs mPrivilegeToWWPNs = pPrivilegeToWWPNs;
		CloseableIterator bStorageHardwareIDInstances = null;
		try{
			// Follows CIM_AuthorizedSubject from the privilege, in the Privilege role, to its
			// CIM_StorageHardwareID elements in the PrivilegedElement role.
			bStorageHardwareIDInstances = cCimClient.associators(pPrivilegeToWWPNs.getPrivilege(), "CIM_AuthorizedSubject", "CIM_StorageHardwareID", "Privilege", "PrivilegedElement", true, true, null, cLogTraceHelper);
			CIMInstance bStorageHardwareIDInstance;
			StorageHardwareID[] mIDs;
			while(bStorageHardwareIDInstances.hasNext()){
				bStorageHardwareIDInstance = (CIMInstance)bStorageHardwareIDInstances.next();
				mIDs = generateStorageHardwareIDsPerPort(bStorageHardwareIDInstance, null);
				for (int i=0;i<mIDs.length;i++){
					mPrivilegeToWWPNs.addStorageHardwareID(mIDs[i]);
				}
			}
		}catch(WBEMException e){		
			mLTH.traceError("Internal error: WBEMException", e);
			throw DiskMessageHelper.getTPCServerException("HWN021515E", "associators", cCimClient.toString(), e.toString(), e, mLTH);
		}finally{
			if (bStorageHardwareIDInstances!=null){
				try{
					bStorageHardwareIDInstances.close();
				}catch(Exception e2){}
			}
			mLTH.exit(mPrivilegeToWWPNs);
		}
		
		return mPrivilegeToWWPNs;
	}
	
	/**
	 * pWWPNs must not be empty; its first element is removed, so the caller's list loses it. Only
	 * the first entry of pHardwareIDNames is used, and pAllExistingStorageHardwareIDs is not read
	 * here.
	 */
	public ArrayList createStorageHardwareIDs(ArrayList pWWPNs, String[] pHardwareIDNames, CIMObjectPath pStorageClientSettingDataCOP, Vector pAllExistingStorageHardwareIDs) throws TPCServerException{
		LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "createStorageHardwareID", new Object[]{pWWPNs, pHardwareIDNames, pStorageClientSettingDataCOP, pAllExistingStorageHardwareIDs});
		ArrayList mStorageHardwareIDs = new ArrayList(); 
		try{
			Vector bInParams = new Vector();
			// Five slots receive the output arguments from invokeCIMMethod; only the one named
			// HardwareID is read afterwards.
			CIMArgument[] bOutParams = new CIMArgument[5];
			
			// The first WWPN becomes StorageID and the rest, if any, are sent as AdditionalPorts,
			// so one CIM call creates a single hardware ID covering every port.
			String mFirstWWPN = (String)pWWPNs.remove(0);
			bInParams.add(new CIMArgument("StorageID", CIMDataType.STRING_T, mFirstWWPN));
			if (pWWPNs.size() > 0){
				bInParams.add(new CIMArgument("AdditionalPorts", CIMDataType.STRING_ARRAY_T, pWWPNs.toArray(new String[pWWPNs.size()])));
			}
			bInParams.add(new CIMArgument("IDType", CIMDataType.UINT16_T, new UnsignedInteger16(1)));
			bInParams.add(new CIMArgument("OtherIDType", CIMDataType.STRING_T, "ClusterIP:HostID"));
			bInParams.add(new CIMArgument("Validate", CIMDataType.BOOLEAN_T, new Boolean(false)));
			
			CIMArgument mElementNameArg = null;
			if (pHardwareIDNames!=null && pHardwareIDNames.length>0 && pHardwareIDNames[0]!=null){
				String pHardwareIDName = pHardwareIDNames[0];
	            // keep only the part before the last "-"
	            int mIndex = pHardwareIDName.lastIndexOf("-");
	            // With no dash the whole name is kept: "host1-0" becomes "host1", and "host" stays
	            // "host".
	            if (mIndex < 0) {
	            	mIndex = pHardwareIDName.length();
	            }
	            pHardwareIDName = pHardwareIDName.substring(0, mIndex);	            
				mElementNameArg = new CIMArgument("ElementName", CIMDataType.STRING_T, pHardwareIDName);
				bInParams.add(mElementNameArg);
			}
			if (pStorageClientSettingDataCOP!=null){
				bInParams.add(new CIMArgument("Setting", CIMDataType.getDataType(pStorageClientSettingDataCOP), pStorageClientSettingDataCOP));
			}
					
			try{
				invokeCIMMethod(getHardwareIDManagementService(), "CreateStorageHardwareID", (CIMArgument[]) bInParams.toArray(new CIMArgument[0]), bOutParams);
			}catch (TPCServerException e){
				// The retry happens only when the message ID is HWN021515E and the cause text
				// contains cim_err_not_supported in any case; every other failure is rethrown.
				if (!e.getTPCMessage().getMsgId().equals("HWN021515E") || e.getCause().getMessage().toLowerCase().indexOf("cim_err_not_supported")==-1){
					throw e;
				}else{
					//if we get cim_err_not_supported here, retry without ElementName.
					mLTH.traceError("Will retry CreateStorageHardwareID cause the Internal error: WBEMException", e.getCause());
			
					DiskMessageHelper.getTPCMessage("HWN021515E", "CreateStorageHardwareID", cCimClient.toString(), "Will retry this method without ElementName", mLTH);
					// Drops ElementName before the second call; when no name was added, the
					// argument is null, nothing is removed and the same parameters are sent again.
					bInParams.remove(mElementNameArg);
					invokeCIMMethod(getHardwareIDManagementService(), "CreateStorageHardwareID", (CIMArgument[]) bInParams.toArray(new CIMArgument[0]), bOutParams);
				}
			}
			CIMObjectPath bHWIDCOP;
			CIMArgument bOut;
			for (int j=0;j<bOutParams.length;j++){
				bOut = bOutParams[j];
				if (bOut != null && bOut.getName().equals("HardwareID")){
					bHWIDCOP = (CIMObjectPath)(bOut.getValue());
					// Reads the created instance back so that each of its PortWWN entries becomes
					// a StorageHardwareID that also holds the returned object path.
					CIMInstance bHWIDInstance = retrieveCIMInstance(bHWIDCOP);
					
					Object bPortWWN = bHWIDInstance.getProperty("PortWWN").getValue();
					String[] bWWNs = (String[]) bPortWWN;
					for (int i=0;i<bWWNs.length;i++){
						mStorageHardwareIDs.add(new StorageHardwareID(bWWNs[i], bHWIDInstance, bHWIDCOP));
					}
				}
			}
		}catch(WBEMException e){
			mLTH.traceError("Internal error: WBEMException", e);
			// A WBEMException here comes from reading the created instance back and is reported as
			// a getInstance failure.
			throw DiskMessageHelper.getTPCServerException("HWN021515E", "getInstance", cCimClient.toString(), e.toString(), e, mLTH);
		}catch(DiskManagerTimeoutException e){
			mLTH.traceError("Internal error: DiskManagerTimeoutException", e);
			throw DiskMessageHelper.getTPCServerException("HWN021650E", cCimClient, e, mLTH);		
		}finally{
			mLTH.exit(mStorageHardwareIDs);
		}
		return mStorageHardwareIDs;
	}	
	
	/**
	 * pStorageHardwareIDNames, when given, must be indexed in parallel with pWWPNs, since names
	 * are picked by the same position. A null pCreatedStorageHardwareIDs is replaced with a local
	 * list, so the caller then cannot see what was created.
	 */
	public ArrayList getStorageHardwareIDs(ArrayList pWWPNs, String[] pStorageHardwareIDNames, CIMObjectPath pStorageClientSettingDataCOP, ArrayList pCreatedStorageHardwareIDs) throws TPCServerException{
		LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "getStorageHardwareIDs", new Object[]{pWWPNs, pStorageHardwareIDNames, pStorageClientSettingDataCOP, pCreatedStorageHardwareIDs});
		ArrayList mExistingStorageHardwareIDs = null;
		
		try{
			if (pCreatedStorageHardwareIDs==null){
				pCreatedStorageHardwareIDs = new ArrayList();
			}
			
			ArrayList bNewWWPNs = new ArrayList();
			ArrayList bNamesToSet = new ArrayList();
			Vector bAllExistingStorageHardwareIDs = new Vector();
			// Passing false means missing WWPNs do not raise an error; they are handled by
			// creating new hardware IDs below.
			mExistingStorageHardwareIDs = retrieveStorageHardwareIDs(pWWPNs, false, bAllExistingStorageHardwareIDs);
			List mExistingWWPNs;
			// Equal counts mean every WWPN already has a hardware ID, so nothing is created and
			// the existing list is returned as is.
			if (mExistingStorageHardwareIDs.size() != pWWPNs.size()){
				mExistingWWPNs = new ArrayList();
				//Some or none of HardwareIDs already exist
				for (int i=0;i<mExistingStorageHardwareIDs.size();i++){
					mExistingWWPNs.add(((StorageHardwareID)mExistingStorageHardwareIDs.get(i)).getWWPN());
				}
				for (int i=0;i<pWWPNs.size();i++){
					if (!ParameterHelper.listContainsStringIgnoreCase(mExistingWWPNs, (String)pWWPNs.get(i))){
						bNewWWPNs.add(pWWPNs.get(i));
						if (pStorageHardwareIDNames!= null){
							// A name is copied only for a WWPN that will be created, so
							// bNamesToSet stays aligned with bNewWWPNs.
							bNamesToSet.add(pStorageHardwareIDNames[i]);
						}
					}
				}
				// bNewWWPNs is a local list, so the first-element removal inside
				// createStorageHardwareIDs does not change pWWPNs.
				pCreatedStorageHardwareIDs.addAll(createStorageHardwareIDs(bNewWWPNs, (String[])bNamesToSet.toArray(new String[bNamesToSet.size()]), 
								pStorageClientSettingDataCOP, bAllExistingStorageHardwareIDs));
				// The returned list holds the existing IDs followed by everything in
				// pCreatedStorageHardwareIDs.
				mExistingStorageHardwareIDs.addAll(pCreatedStorageHardwareIDs);
			}
		}finally{
			mLTH.exit(mExistingStorageHardwareIDs);
		}
		return mExistingStorageHardwareIDs;
	}	
	
	/**
	 * Delegates to retrieveStorageHardwareIDsOfPrivileges, which fills and returns the same
	 * PrivilegeToWWPNs object, and adds its own entry and exit trace around that call.
	 */
	public PrivilegeToWWPNs retrieveInitiatorsOfPrivilege(PrivilegeToWWPNs pPrivilegeToWWPNs) throws TPCServerException{
		LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "retrieveInitiatorsOfPrivilege", new Object[]{pPrivilegeToWWPNs});
		PrivilegeToWWPNs mPrivilegeToWWPNs = null;
		
		try{
			mPrivilegeToWWPNs = retrieveStorageHardwareIDsOfPrivileges(pPrivilegeToWWPNs);
		}finally{
			mLTH.exit(mPrivilegeToWWPNs);
		}
		return mPrivilegeToWWPNs;
	}
}
