/*
 * Picks the discovery plugin for a CIMOM by testing its properties, the request's "Type" parameter
 * and the CIMOM's software identities in a fixed order; the first test that matches decides the
 * class, so the order of the else-if chain is part of the rules. Vendor tests (SVC, LSI, XIV, HDS,
 * DS Open API, ESS, McDATA, 3PAR, ONTAP, EMC, HP) come first, then the generic disk or non-disk
 * plugin as fallback. checkManufacturer supports the ONTAP and EMC branches by scanning identity
 * Manufacturer values. With a null or empty property set no plugin is built and null is returned.
 */
package com.ibm.tpc.disk.discovery;

import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.disk.CIMNames;
import com.ibm.tpc.disk.DiscoveryConstants;
import com.ibm.tpc.disk.collection.DiskCIMProcessor;
import com.ibm.tpc.disk.common.log.LogTraceHelper;

import java.util.Map;
import java.util.Properties;

import javax.cim.CIMInstance;

public class ProcessPluginFactory implements DiscoveryConstants, CIMNames {

	//************************************************************************
	/**
	 *
	 * @param pCIMOMProp
	 * @param pRequest
	 * @param pParameters The parameters cannot be null!
	 * @param pDiskCIMProcessor
	 * @return DiscoveryProcessPlugin
	 * @throws DiscoveryException
	 */
	public static DiscoveryProcessPlugin getProcessPlugin( final Properties pCIMOMProp,
			final Request pRequest,
			final Map pParameters,
			final DiskCIMProcessor pDiskCIMProcessor )
			throws DiscoveryException
	{
		final LogTraceHelper mLTH = LogTraceHelper.entry( pRequest, "ProcessPluginFactory", "getProcessPlugin",
				new Object[] { pCIMOMProp, pRequest, pParameters } );
		DiscoveryProcessPlugin mReturn = null;
		try {
			// Only the first identity's InstanceID is kept, and it is used just by the LSI and
			// ONTAP tests; checkManufacturer rereads the whole list itself.
			CIMInstance[] identities=(CIMInstance[])pParameters.get("IN_SYSTEM_CIMOMSOFTWAREIDENTITY");
			String identityProp=null;
			if(identities!=null && identities.length>0) {
				identityProp=identities[0].getProperty("InstanceID").getValue().toString();
			}
			// A null or empty property set skips every branch, so mReturn stays null and the exit
			// trace records "null".
			if (pCIMOMProp != null && pCIMOMProp.size() > 0)
			{
				final String mType = (String)pParameters.get("Type");
				// NoServerProfile is tested by key presence only, so any value counts, and it wins
				// only for switch or all-type requests; a storage-only request with that key falls
				// through to the vendor tests.
				if ( pCIMOMProp.get("NoServerProfile") != null && (mType.equals("ToplevelSwitch") || mType.equals("ToplevelALL")) )
				{
					mLTH.traceInfo("No server profile :ProcessPluginFactory getProcessPlugin selected: SwitchDiscoveryProcess");
					mReturn = new SwitchDiscoveryProcessPlugin( pRequest, pParameters, pDiskCIMProcessor );
				}	
				else if  (pCIMOMProp.getProperty("ElementName") != null && (pCIMOMProp.getProperty("ElementName").indexOf("SVC") >= 0
						|| pCIMOMProp.getProperty("ElementName").indexOf("SAN Volume Controller") >= 0) )
				{
					// Because the first match wins, an ElementName containing both "SVC" and "XIV"
					// yields the SVC plugin, never the XIV one.
					mLTH.traceInfo("selected: SVC (GENERIC)");
					mReturn = new SVCDiscoveryProcessPlugin( pRequest, pParameters, pDiskCIMProcessor );
				}
				else if  (pCIMOMProp.getProperty("Name") != null && pCIMOMProp.getProperty("Name").indexOf("LSI") >= 0
						||  identityProp !=null && identityProp.indexOf("LSI") >=0)
				{
					// && binds tighter than ||, so LSI matches when either the Name property or
					// the first identity's InstanceID contains "LSI".
					mLTH.traceInfo("selected: LSI");
					mReturn = new LSIDiscoveryProcessPlugin( pRequest, pParameters, pDiskCIMProcessor );
				}
				else if  (pCIMOMProp.getProperty("ElementName") != null && pCIMOMProp.getProperty("ElementName").indexOf("XIV") >= 0)
				{
					mLTH.traceInfo("selected: XIV");
					mReturn = new XIVDiscoveryProcessPlugin( pRequest, pParameters, pDiskCIMProcessor );
				}
				else if (pCIMOMProp.getProperty("CreationClassName").startsWith("HITACHI") )
				{
					mLTH.traceInfo("selected: HDS");
					mReturn = new HDSDiscoveryProcessPlugin( pRequest, pParameters, pDiskCIMProcessor );
				}
				else if (pCIMOMProp.getProperty("CreationClassName").startsWith("IBMTSDS") )
				{
					mLTH.traceInfo("selected: DS Open API (SMI-S 1.1)");
					// This prefix test comes before the ESS test, so an "IBMTSDS..." creation
					// class gets this plugin even when ElementName also contains "ESS".
					mReturn = new ESS11DiscoveryProcessPlugin( pRequest, pParameters, pDiskCIMProcessor );
				}
				else if ((pCIMOMProp.getProperty("Description") != null && pCIMOMProp.getProperty("Description").indexOf("IBMTS_ObjectManager") >=0) ||
						 (pCIMOMProp.getProperty("ElementName") != null && pCIMOMProp.getProperty("ElementName").indexOf("ESS") >= 0) )
				{
					mLTH.traceInfo("selected: ESS");
					mReturn = new ESSDiscoveryProcessPlugin( pRequest, pParameters, pDiskCIMProcessor );
				}
				else if ((pCIMOMProp.getProperty("Description") != null && pCIMOMProp.getProperty("Description").indexOf("McDATA") >= 0) ||
						(pCIMOMProp.getProperty("ElementName") != null && pCIMOMProp.getProperty("ElementName").indexOf("McDATA") >= 0) ||
						(pCIMOMProp.getProperty("SystemCreationClassName") != null && pCIMOMProp.getProperty("SystemCreationClassName").indexOf("McDATA") >= 0))
				{
					mLTH.traceInfo("selected: McData");
					mReturn = new McDATADiscoveryProcessPlugin( pRequest, pParameters, pDiskCIMProcessor );
				}
				else if ( (pCIMOMProp.get("ToplevelFabric") != null  || pCIMOMProp.get("TopLevelTransparentSwitch") != null)  && mType.equals("ToplevelALL") )
				{
					// Unlike the switch branch above, the fabric plugin is chosen only for
					// "ToplevelALL", not for "ToplevelSwitch".
					mLTH.traceInfo("selected: Fabric (GENERIC)");					
					mReturn = new FabricGenericDiscoveryProcessPlugin( pRequest, pParameters, pDiskCIMProcessor );
				}
				else if ( pCIMOMProp.getProperty("Description") != null && pCIMOMProp.getProperty("Description").indexOf("3PAR") >= 0 || 
						pCIMOMProp.getProperty("SystemCreationClassName") != null && pCIMOMProp.getProperty("SystemCreationClassName").indexOf("TPD") >= 0 )
				{
					mLTH.traceInfo("selected: 3PARdata");
					mReturn = new TPDDiscoveryProcessPlugin( pRequest, pParameters, pDiskCIMProcessor );
				}
				else if( (pCIMOMProp.getProperty("CreationClassName").startsWith("WBEMSolutions") || (identityProp != null && identityProp.startsWith("ONTAP")))   
						&& checkManufacturer(pParameters, "NetApp Inc."))
				{
					// Needs both a source match (a "WBEMSolutions" creation class prefix or a
					// first InstanceID starting with "ONTAP") and some identity whose Manufacturer
					// contains "NetApp Inc.".
					mLTH.traceInfo("selected: ONTAP");
					mReturn = new ONTAPDiscoveryProcessPlugin( pRequest, pParameters, pDiskCIMProcessor );
				}
				else if ( checkManufacturer(pParameters, "EMC") )
				{
					mLTH.traceInfo("selected: EMC");
					// EMC is recognised only through the identity Manufacturer values, by
					// substring, after all property-based vendor tests have failed.
					mReturn = new EMCDiscoveryProcessPlugin( pRequest, pParameters, pDiskCIMProcessor );
				}
				else if ( pCIMOMProp.getProperty("ElementName") != null && pCIMOMProp.getProperty("ElementName").indexOf("HP") >= 0 || 
						pCIMOMProp.getProperty("SystemName") != null && pCIMOMProp.getProperty("SystemName").indexOf("HP") >= 0 )
				{
					mLTH.traceInfo("selected: HP");
					mReturn = new HPDiscoveryProcessPlugin( pRequest, pParameters, pDiskCIMProcessor );
				}
				
				// 
				// If no special commonCIMPlugin subsystems could be filtered and 
				// type is set to ALL or STORAGE SUBSYSTEM then we should go over generic
				//
				else if ( pParameters.get("Type") !=null && (((String)pParameters.get("Type")).equalsIgnoreCase("ToplevelStorageSubsystem")	
					                                    		|| ((String)pParameters.get("Type")).equalsIgnoreCase("ToplevelALL" )))
				{
					// Here Type is compared ignoring case, while the earlier branches use
					// case-sensitive equals, so "toplevelall" reaches this generic branch but not
					// the switch or fabric ones.
					mLTH.traceInfo("selected: GENERIC DISK");
					mReturn = new GenericDiscoveryProcessPlugin( pRequest, pParameters, pDiskCIMProcessor );
				}
				else
				{
					mLTH.traceInfo("selected: GENERIC NON DISK");
					// Reached for any other Type, including a missing one, once no vendor test
					// matched.
					mReturn = new GenericNonDiskDiscoveryProcessPlugin( pRequest, pParameters, pDiskCIMProcessor );
				}
			}
		} // try
		finally
		{
			// Runs on both normal return and exception, tracing the chosen class name or "null".
			mLTH.exit(mReturn != null ? mReturn.getClass().getName() : "null");
		} // finally
		//
		return mReturn;
	} // getProcessPlugin

	/**
	 * Returns true as soon as one identity's Manufacturer contains the given text; an exception
	 * during the scan is swallowed and yields false unless a match was already recorded, and a
	 * missing or empty identity list also yields false.
	 */
	private static boolean checkManufacturer(Map pParameters, String name ) {
		boolean isIdentified = false;
		String manufacturer = null;
		CIMInstance[] siList=(CIMInstance[])pParameters.get("IN_SYSTEM_CIMOMSOFTWAREIDENTITY");
		if(siList!=null && siList.length > 0) {
			try {
				for (int i=0; i < siList.length; i++) {
					manufacturer = (String)CIMInstanceHelper.getCIMProperyValue( siList[i], "Manufacturer" );
					if (manufacturer.indexOf(name) >= 0) {
						isIdentified = true;
						break;
					}
				}
			} catch(Exception e){
				//noop
			}
		}
		return isIdentified;
	}
} // ProcessPluginFactory
