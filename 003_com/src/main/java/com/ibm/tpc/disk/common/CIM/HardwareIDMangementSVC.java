/*
 * Turns the storage hardware IDs made by the superclass into hardware ID collections, and returns
 * the collection members in place of the original IDs. createStorageHardwareIDs first lets the
 * superclass create the IDs. createCollections then calls CreateHardwareIDCollection once for each
 * ID and follows CIM_MemberOfCollection from the returned collection to its members. Every member
 * becomes a new StorageHardwareID that keeps the WWPN of the source ID.
 */
package com.ibm.tpc.disk.common.CIM;

import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.control.data.Token;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.disk.common.util.thread.DiskManagerTimeoutException;
import com.ibm.tpc.disk.control.StorageConfigurationPlugin;
import com.ibm.tpc.disk.control.util.StorageHardwareID;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

import javax.cim.CIMArgument;
import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.wbem.CloseableIterator;
import javax.wbem.WBEMException;

public class HardwareIDMangementSVC extends HardwareIDMangement {

	public HardwareIDMangementSVC(StorageConfigurationPlugin pPlugin, 
			CIMClientWrapper pCIMClientWrapper,
			CIMObjectPath pStorageSystem, String pStorageSystemID, 
			Token pToken) {
		super(pPlugin, pCIMClientWrapper, pStorageSystem, pStorageSystemID,
				pToken);
	}
	
	public ArrayList createStorageHardwareIDs(ArrayList pWWPNs, 
			String[] pHardwareIDNames, CIMObjectPath pStorageClientSettingDataCOP,
			Vector pAllExistingStorageHardwareIDs)
			throws TPCServerException {
		LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "createStorageHardwareIDs", new Object[] {
				pWWPNs, pHardwareIDNames, pStorageClientSettingDataCOP, pAllExistingStorageHardwareIDs });
		ArrayList mSTHWIDs = null;
		try {
			// The names array and the existing-ID vector are passed as null, so this override does
			// not forward those two arguments. If anything here throws, the finally block logs the
			// exit with a null result.
			mSTHWIDs = super.createStorageHardwareIDs(pWWPNs, null,
					pStorageClientSettingDataCOP, null);
			mSTHWIDs = createCollections(mSTHWIDs);
		} finally {
			mLTH.exit(mSTHWIDs);
		}
		return mSTHWIDs;
	}
	
	private ArrayList createCollections(ArrayList pHWIDs) {
		LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "createCollections",
				new Object[] { pHWIDs });
		ArrayList mNewSTHWIDs = new ArrayList();

		try {
			Iterator mHWIDIterator = pHWIDs.iterator();
			while (mHWIDIterator.hasNext()) {
				StorageHardwareID mHWID = (StorageHardwareID) mHWIDIterator
						.next();

				Vector bInParams = new Vector();
				// The method writes its out-parameters into this array of five slots. The loop
				// below picks the "Collection" entry by name and skips null slots, so the slot
				// order does not matter.
				CIMArgument[] bOutParams = new CIMArgument[5];

				// Each call passes a single path, converted to a string with its prefix removed.
				String[] mCOPArray = putCOPsIntoString(new CIMObjectPath[] { mHWID
						.getStorageHardwareIDCOP() });
				bInParams.add(new CIMArgument("HardwareIDs", CIMDataType.STRING_ARRAY_T, mCOPArray));
				invokeCIMMethod(getHardwareIDManagementService(),
						"CreateHardwareIDCollection", (CIMArgument[]) bInParams.toArray(new CIMArgument[0]), bOutParams);

				for (int j = 0; j < bOutParams.length; j++) {
					CIMArgument bOut = bOutParams[j];
					if (bOut != null && bOut.getName().equals("Collection")) {
						CIMObjectPath bCollectionCOP = (CIMObjectPath) bOut.getValue();

						CloseableIterator hardwareID = cCimClient.associators(bCollectionCOP, "CIM_MemberOfCollection", 
								"CIM_ManagedElement", "Collection", "Member", true, true, null, mLTH);
						
						try {
							// A collection with no members fails the whole call with HWN021529E.
							// Entries already gathered for earlier WWPNs are dropped and not
							// returned.
							if (!hardwareID.hasNext()) {
								TPCServerException bEx = DiskMessageHelper
										.getTPCServerException("HWN021529E", cCimClient.toString(),
												mLTH);
								mLTH.traceError("No StorageHardwareID for HardwareIDCollection found",
										bEx);
								throw bEx;
							}

							while (hardwareID.hasNext()) {
								CIMInstance mNewHWID = (CIMInstance) hardwareID
										.next();
								CIMObjectPath mNewPath = mNewHWID.getObjectPath();
								// If a collection has several members, the list gets several
								// entries that share one WWPN.
								StorageHardwareID mHardwareID = new StorageHardwareID(mHWID
										.getWWPN(), mNewHWID, mNewPath);
								mNewSTHWIDs.add(mHardwareID);
							}
						} finally {
							// Errors from close are swallowed so they cannot replace an exception
							// thrown inside the try block.
							if(hardwareID!=null){
								try{
									hardwareID.close();
								}catch(Exception ignore){
									//do nothing
								}
							}
						}
					}
				}
			}
		} catch (WBEMException e) {
			mLTH.traceError("Internal error: WBEMException", e);
			// A CIM failure is rethrown as a TPCServerException, so callers only see that type.
			throw DiskMessageHelper.getTPCServerException("HWN021515E", "associators", cCimClient.toString(), e.toString(), e, mLTH);
		} finally {
			// The exit trace runs on failure too, and then records the partial list.
			mLTH.exit(mNewSTHWIDs);
		}

		return mNewSTHWIDs;
	}
	
	/**
	 * Put all CIMObjectPaths of a CIMObjectPath[] into a String[],
	 * dropping everything up to the first ':'.
	 * 
	 * @param pCOPs
	 * @return
	 */
	private String[] putCOPsIntoString(CIMObjectPath[] pCOPs) {
		String[] bCOPStrings = new String[pCOPs.length];

		for (int i = 0; i < bCOPStrings.length; i++) {
			bCOPStrings[i] = pCOPs[i].toString();
			// Only the text up to and including the first ':' is removed, so "a:b:c" becomes
			// "b:c". When there is no ':', indexOf returns -1 and substring(0) keeps the whole
			// string.
			bCOPStrings[i] = bCOPStrings[i].substring(bCOPStrings[i].indexOf(":") + 1);
		}

		return bCOPStrings;
	}
}
