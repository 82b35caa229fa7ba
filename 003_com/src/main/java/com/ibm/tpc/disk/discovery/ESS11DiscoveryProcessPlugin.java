/*
 * Discovery plugin that adjusts the generic capabilities for a device, marks extended data as
 * available, and keeps only systems whose Name starts with "2105" or "IBM.1750". It also rewrites
 * CIMOM system names into "model.serial" form. The constructor fills cCIMOMExclusions once, after
 * the parent constructor has run. The other methods override hooks of
 * GenericDiscoveryProcessPlugin and keep no state of their own.
 */
package com.ibm.tpc.disk.discovery;

import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.disk.collection.DiskCIMProcessor;
import com.ibm.tpc.disk.common.log.LogTraceHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import javax.cim.CIMInstance;
import javax.cim.UnsignedInteger16;

public class ESS11DiscoveryProcessPlugin extends GenericDiscoveryProcessPlugin {
	
	public ESS11DiscoveryProcessPlugin(Request pRequest, Map pParameters, DiskCIMProcessor pDiskCIMProcessor){
		super(pRequest, pParameters, pDiskCIMProcessor);
		LogTraceHelper mLTH =   LogTraceHelper.entry(cRequest, this, "ESS11DiscoveryProcessPlugin", new Object[]{pRequest, pParameters});
		try {
			mLTH.objectCreation(ESS11DiscoveryProcessPlugin.class.getName());
			// The exclusion pattern is read only after super(...) returns; the finally block still
			// traces exit if reading it throws.
			cCIMOMExclusions = readCimomExclusion(mLTH);
		} finally {
			mLTH.exit(this);
		}
	}
	
	
	/**
	 * @see GenericDiscoveryProcessPlugin#handleCapabilitiesByVendorSpecificCapabilityInstance(Capabilities,CIMInstance)
	 */
	protected Capabilities handleCapabilitiesByVendorSpecificCapabilityInstance(Capabilities pCap, CIMInstance pInstance) {
		String mMethodName = "handleCapabilitiesByVendorSpecificCapabilityInstance";
		LogTraceHelper mLTH = LogTraceHelper.entry(cRequest, this, mMethodName, new Object[]{pInstance, pCap});
		try {
			if (pInstance!=null){
				UnsignedInteger16[] mSIBMEA = null;
				try {
					// If the property has another type, the ClassCastException is traced and
					// mSIBMEA stays null, so the loop below is skipped.
					mSIBMEA = (UnsignedInteger16[])CIMInstanceHelper.getCIMProperyValue(pInstance,"SupportedIBMExtensionActions");
				} catch (ClassCastException pEx) {
					mLTH.traceError("CIMCPropertyValue SupportedIBMExtensionActions was not of type " + "UnsignedInteger16[]" , pEx);
				}
				if (mSIBMEA!=null){
					for (int i=0;i<mSIBMEA.length;i++){
						// Elements are compared by value: 14 switches volume creation on and 15
						// switches volume deletion on. Flags are only ever set to true here, never
						// cleared.
						if (new UnsignedInteger16(14).equals(mSIBMEA[i])){
							pCap.setVolumeCreationSupported(true);
							mLTH.traceInfo("Vendorspecific Override: Capabilities set volumecreation true");
						}
						if (new UnsignedInteger16(15).equals(mSIBMEA[i])){
							pCap.setVolumeDeletionSupported(true);
							mLTH.traceInfo("Vendorspecific Override: Capabilities set volume deletion true");
						}
					}
				}
				/* SMI-S versions other than 1.0.x and 1.1.x get the returncodemessage flag set */
				if (!pCap.getSMISVersion().startsWith("1.0.") && !pCap.getSMISVersion().startsWith("1.1.")){
					pCap.setReturncodeMessage(true);
					mLTH.traceInfo("Vendorspecific Override: Capabilities set returncodemessage true");
				}
			}
		} finally {
			mLTH.exit(pCap);
		}
		// When pInstance is null, pCap comes back untouched.
		return pCap;
	}
	
	
	/**
	 * @see GenericDiscoveryProcessPlugin#correctCapabilities(StorageDeviceData)
	 */
	
	protected Capabilities correctCapabilities(StorageDeviceData pData) {
		Capabilities pCap = pData.getCapabilities();
		// The flag is set for every device, whatever its data holds.
		pCap.setExtendDataAvailable(true);
		return pCap;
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
			while (mSysIter.hasNext()){
				CIMInstance mSystem = (CIMInstance) mSysIter.next();
				String mSystemName = (String)CIMInstanceHelper.getCIMProperyValue(mSystem,"Name");
				if (mSystemName!= null){
					// For example, "2105.12345" and "IBM.1750-ABC" are kept. Any other name,
					// including a null one, counts as unmatched.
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
			// Either every system matched or the list was empty, so the unfiltered list is
			// returned.
			if (mNAPISystems.size()==0){
				return mSystems;
			} else if (mCIMSystems.size() == 0){
				// Every system was unmatched: discovery fails with HWN021724W, naming the first
				// entry of the CIMOM parameter array.
				DiscoveryException  mEx = new DiscoveryException("", "HWN021724W", new String[]{((String[])cParameters.get("CIMOM"))[0],"DS8000"} );
				throw mEx;
			} else {
				/* devices found in CIMSystems NAPISystems list contains devices, write out message informationals*/
				Iterator mNAPIIter = mNAPISystems.iterator();
				// Mixed result: each unmatched system is logged as "Name/ElementName", and the
				// warning is repeated once per system.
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
				 // Only the first two dot tokens are used: "2105.123.9" becomes "2105.123". For
				 // "IBM.1750-ABC", the serial "1750-ABC" is split on "-", giving "1750.ABC". Any
				 // other name is returned trimmed but otherwise unchanged; null stays null.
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
