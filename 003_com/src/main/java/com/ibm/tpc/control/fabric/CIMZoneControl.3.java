package com.ibm.tpc.control.fabric;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.CIMOM;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.common.dbaccess.CimomDbAccess;
import com.ibm.tpc.common.dbaccess.FabricDbAccess;
import com.ibm.tpc.control.ControlEngine;
import com.ibm.tpc.discovery.Discover;
import com.ibm.tpc.disk.common.CIM.CIMClientWrapper;
import com.ibm.tpc.disk.common.CIMOMManager;
import com.ibm.tpc.disk.common.CIMOMSelector;
import com.ibm.tpc.disk.discovery.CIMInstanceHelper;
import com.ibm.srm.dc.common.types.FabricManagerConstants;
import com.ibm.tpc.infrastructure.database.objects.ZoneDatasource;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.tsanm.zone.data.Zone;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneDefinition;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneSet;
import com.syrerio.sanmgmt.tsanm.zone.interfaces.ZoneControlAgent;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.StringTokenizer;

import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.wbem.CloseableIterator;

public class CIMZoneControl extends ZoneControlAgent{
	
	static final String className = CIMZoneControl.class.getName();

	private CIMZoneManagement cimZoning = null;

	/**
	 * Zone Discovery Method for CIM Agent
	 */
	@Override
	public ZoneDefinition readPresentZoneDefinition(String SAN) throws Exception {
		String methodName = "readPresentZoneDefiniton";
		boolean isInactiveInst = false;
		Hashtable mInstanceProperties = null;
		String zoneSetName = null;
		Zone[] zones = null;
		ZoneSet activeZoneSet = null;
		String instanceID = null;
		String className = null;
		String active = null;
		
		ZoneDefinition currentZDef = new ZoneDefinition();
		CIMOM cimom = null;
		CIMClientWrapper cimClient = null;
		
		String tempWWN = null;
		int STRING_NOT_FOUND = -1;
		
		//do a zone discovery and then go the zones from the DB to check for the zones with inactive state
		ArrayList agent_types = new ArrayList();
		agent_types.add(new Integer(FabricManagerConstants.CIMType));
		Hashtable properties = new Hashtable();
		properties.put("FABRICS", new String[]{SAN});
		properties.put("AGENT_TYPES", agent_types);
		properties.put("AGENTS", new ArrayList());
		properties.put("PROBE_SCOPE", "ZONING");	
		properties.put("SMISFabricProbe", "SMISFabricProbe");
		// A zoning-scope probe of this one fabric through CIM agents runs first and is waited on,
		// so the database read below reflects the switch's current zoning.
		String jobid = ControlEngine.getDiscoveryServiceProxy().discover(Discover.probeFabric, properties);
		ServiceUtils.waitForJobToComplete(jobid);
		try {
		// Retrieve Zone Definition of SAN(WWN).
			currentZDef = FabricDbAccess.getZoneDefinition(SAN,
					currentZDef, false);
			
			// The definition is cloned so that the deletions below change only the returned copy,
			// not the object read from the database.
			currentZDef = (ZoneDefinition) currentZDef.clone();
			
			ZoneDatasource smisAgent = FabricDbAccess.retrieveZoneDatasource(SAN);
			// smisAgent is dereferenced here, before the null check below, so a missing data
			// source raises an exception that the catch turns into a null result.
			int mNamespaceIdFrmDataSrc =smisAgent.getNamespaceId();
			int mCimomIdFrmDataSrc = smisAgent.getDataSourceId();
			String nameSpaceFrmDataSrc  = CimomDbAccess.getNamespaceFrmCimom2Namespace(mNamespaceIdFrmDataSrc,mCimomIdFrmDataSrc,null);			
			
			if (smisAgent != null) {
				// The CIM client connects with the credentials and URL of the CIMOM recorded as
				// this fabric's zone data source, using the namespace stored for that CIMOM.
				cimom = CIMOMManager.getCIMOMManager().getCIMMOMByDBKey(smisAgent.getDataSourceId());
				cimClient = new CIMClientWrapper(cimom.getUserId(),
						cimom.getPassword(), cimom.getServiceUrl(),nameSpaceFrmDataSrc);
			}
			activeZoneSet = currentZDef.getActiveZoneSet();
			if(activeZoneSet != null){
				String activeZoneSetName = activeZoneSet.getName();
				
				CIMObjectPath mObjectPath  = new CIMObjectPath("CIM_ZoneSet",
						cimClient.getNamespace());
				
				CloseableIterator<?> mClassInstances = cimClient
						.enumerateInstances(mObjectPath, true, false, false,
								null, null);
				
				//Go through all the elements returned in the zone sets to determine if active zone set is there or not.
				while(mClassInstances.hasNext()) {
					CIMInstance mInstance = (CIMInstance) mClassInstances.next();

					mInstanceProperties = CIMInstanceHelper.getAllPropertiesIntoHashTable(mInstance);
					
					zoneSetName = (String) mInstanceProperties.get("ElementName".toLowerCase());
					instanceID = (String)CIMInstanceHelper.getCIMKeyValue(mInstance.getObjectPath(), "InstanceID");
					active = (String) mInstanceProperties.get("Active".toLowerCase());
					className = mInstance.getClassName();
					
					// due to Brocade implementation
					// if the mInstance is for Brocade and the instance ID is not
					// for the fabric, but is for the switch, then we need to comapre
					// that switch wwn with the database
					if (className.toLowerCase().indexOf("brocade") != STRING_NOT_FOUND && instanceID.indexOf(SAN) == STRING_NOT_FOUND){
						// Brocade instance IDs may name a switch instead of the fabric; the parsed
						// switch WWN is matched only if the database maps that switch to this SAN,
						// otherwise the SAN WWN itself is searched for in the instance ID.
						String switchWWN = getSwitchWWNFromInstanceID(instanceID);
						
						// if we were able to parse for the switch WWN from the instanceID, check it with the DB
						if (switchWWN != null && FabricDbAccess.getFabricWWNForSwitchWWN(switchWWN).equalsIgnoreCase(SAN))
							tempWWN = switchWWN;
						else
							tempWWN = SAN;
					}
					else
						tempWWN = SAN;
					
					// The active zone set counts as present in an inactive state only when the
					// instance ID contains the chosen WWN, the element name equals the active zone
					// set name, and the Active property is the string "false"; the first match
					// ends the scan.
					if(instanceID.indexOf(tempWWN) != STRING_NOT_FOUND && activeZoneSetName.equals(zoneSetName) && active.equals("false")){
						isInactiveInst = true;
						break;
					}
				}
				
				// Failures while closing the iterator are ignored so they cannot discard a
				// definition that was already read.
				try{mClassInstances.close();}catch (Exception ignore) {}
				
				// Without an inactive instance of the active zone set, delete the zone set
				// and keep only the zones that the CIM agent reports as inactive
				if(!isInactiveInst){
					// No inactive copy of the active zone set was found, so the set is removed
					// from the cloned definition and only zones that the CIM agent reports as
					// inactive for this fabric are kept.
					currentZDef.deleteZoneSet(activeZoneSet);
					mObjectPath  = new CIMObjectPath("CIM_Zone",
							cimClient.getNamespace());
					mClassInstances = cimClient
							.enumerateInstances(mObjectPath, true, false, false,
									null, null);
					ArrayList inactiveZonesList = new ArrayList();
					
					while(mClassInstances.hasNext()) {
						CIMInstance mInstance = (CIMInstance) mClassInstances
								.next();
						mInstanceProperties = CIMInstanceHelper.getAllPropertiesIntoHashTable(mInstance);
						
						String zoneName = (String) mInstanceProperties.get("ElementName".toLowerCase());
					
						instanceID = (String)CIMInstanceHelper.getCIMKeyValue(mInstance.getObjectPath(), "InstanceID");
						active = (String) mInstanceProperties.get("Active".toLowerCase());
						className = mInstance.getClassName();
						
						// due to Brocade implementation
						// if the mInstance is for Brocade and the instance ID is not
						// for the fabric, but is for the switch, then we need to comapre
						// that switch wwn with the database
						if (className.toLowerCase().indexOf("brocade") != STRING_NOT_FOUND && instanceID.indexOf(SAN) == STRING_NOT_FOUND){
							String switchWWN = getSwitchWWNFromInstanceID(instanceID);
							
							// if we were able to parse for the switch WWN from the instanceID, check it with the DB
							if (switchWWN != null && FabricDbAccess.getFabricWWNForSwitchWWN(switchWWN).equalsIgnoreCase(SAN))
								tempWWN = switchWWN;
							else
								tempWWN = SAN;
						}
						else
							tempWWN = SAN; 
						
						// Zones are gathered by element name only, so two inactive zones with the
						// same name on different switches of the fabric count once.
						if(instanceID.indexOf(tempWWN) != STRING_NOT_FOUND && active.equals("false")){
							inactiveZonesList.add(zoneName);

						}
					}
					
					// close the instance iterator
					try{mClassInstances.close();}catch (Exception ignore) {}
					
					// A zone is removed from the definition unless its name appears in the
					// inactive list; with no inactive zones reported, every zone is removed.
					zones = currentZDef.getZones();
					for (int index = 0; index < zones.length; index++) {        

						if(!inactiveZonesList.contains(zones[index].getName()))   
							currentZDef.deleteZone(zones[index]);

					}
				}        
			}
			// Log when no zone definition could be read
			if (currentZDef == null) {

				if (traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_ERROR, CIMZoneControl.className, methodName,
					"Zoning inquiry failed to DB");
				}  }
		} catch(Exception ex) {
			// Return null on failure
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, CIMZoneControl.className, methodName, ex );
			}
			// Any failure, including the probe-independent database and CIM calls, makes the
			// method return null instead of a partial definition.
			currentZDef = null;
		} finally {
			// The CIM client is closed on every path once it has been created.
			if(cimClient != null)
				cimClient.close();
		}
		return currentZDef;
	}

	/**
	 *  Due to Brocade implementation instance needs to be parsed for the zoneset
	 *  and zone - we want the switch wwn from it and will compare that to the switch
	 *  wwn in the DB to check if the switch is for the fabric or not
	 */
	private String getSwitchWWNFromInstanceID(String instanceID) {
		String methodName = "getWWNFromInstanceID";

		if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className,
					methodName);
		}

		String switchWWN = null;

		try {
			// The instance ID is split on ';' and accepted only with 3 or 4 fields; the third
			// field is the switch WWN, taken after the first '=' when one is present. For example
			// "a;b;WWN=100000051E" yields "100000051E", and "a;b;100000051E;d" yields
			// "100000051E".
			StringTokenizer st = new StringTokenizer(instanceID, ";");

			// check to make sure the instanceID returned is in the appropriate format 
			if (st.countTokens() == 3 || st.countTokens() == 4){
				st.nextToken(); // do not care about this value
				st.nextToken(); // do not care about this value
				switchWWN = st.nextToken();
				
				// check if the value returned has a "=" in it - if not then it is the switch
				// wwn that we want, otherwise we want the substring after the "=" 
				if (switchWWN.indexOf("=") !=  -1)
					switchWWN = switchWWN.substring(switchWWN.indexOf("=") + 1);
			}
			else{
				// log warning that could not parse the value correctly - continue with original wwn
				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_WARNING, className, methodName,
							"Could not parse the switch WWN from the CIM property instanceID for " + instanceID + ". Continue with the original passed in WWN.");
				}
			}	
		}
		catch (Exception ex) {
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_WARNING, className, methodName,
						"Could not parse the switch WWN from the CIM property instanceID for " + instanceID + ". Continue with the original passed in WWN.");
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC,
						className, methodName, ex );
			}
		}

		if (traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_API, className,
					methodName);
		}

		return switchWWN;

	}
	
	/**
	 * Adds a member to a zone through the fabric's zone service. Returns 0 on success; otherwise
	 * the mapped CIM error plus 90000, with an exception mapped as error 8004 plus 90000.
	 */
	private int addZoneMemberToZoneCIM(CIMOMSelector.FabricConnectionData handle, CIMObjectPath zonePath,
			CIMObjectPath zoneMemberPath) {

		String methodName = "addZoneMemberToZoneCIM";

		if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className,
					methodName);
			traceLogger.text(IRecordType.TYPE_MISC_DATA,
					className, methodName,
					"zoneMemberName = " + zoneMemberPath + ". zoneName = " + zonePath);
		}

		int status = 1111;
		TPCResult mResult = new TPCResult();
		
		try {
			mResult = cimZoning.addZoneMemberToZone(handle.getZoneServiceCop(), zonePath,
					zoneMemberPath);
		} catch (Exception cimEx) {
			msgLogger.message(IRecordType.TYPE_ERR, this, methodName,
					"ZoneControl_ErrCimAddZoneMemberToZone", new Object[]{zoneMemberPath, zonePath, handle.getFabricWwn()});
			// The exception is treated as CIM return code 8004, so the result lands in the same
			// 90000-based range as a returned failure.
			return getCIMErr(8004)+ 90000;
		}

		if (mResult.getRc() != 0) {
			msgLogger.message(IRecordType.TYPE_ERR, this, methodName,
					"ZoneControl_ErrCimAddZoneMemberToZone", new Object[]{zoneMemberPath, zonePath, handle.getFabricWwn()});
			status = getCIMErr(mResult.getRc()) + 90000;
		} else {
			status = mResult.getRc();
		}

		if (traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className,
					methodName);
		}

		return status;

	}
	/**
	 * Adds a member to a zone alias; failures are the mapped CIM error plus 110000, and an
	 * exception is mapped as error 8004.
	 */
	private int addZoneMemberToZoneAliasCIM(CIMOMSelector.FabricConnectionData handle, CIMObjectPath zoneAliasPath,
			CIMObjectPath zoneMemberPath) {

		String methodName = "addZoneMemberToZoneAliasCIM";

		if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className,
					methodName);
			traceLogger.text(IRecordType.TYPE_MISC_DATA,
					className, methodName,
					"zoneMemberName = " + zoneMemberPath + ". zoneAliasName = " + zoneAliasPath);
		}

		int status = 1111;
		TPCResult mResult = new TPCResult();
		
		try {
			mResult = cimZoning.addZoneMemberToZoneAlias(handle.getZoneServiceCop(), zoneAliasPath,
					zoneMemberPath);
		} catch (Exception cimEx) {
			msgLogger.message(IRecordType.TYPE_ERR, this, methodName,
					"ZoneControl_ErrCimAddZoneMemberToZoneAlias", new Object[]{zoneMemberPath, zoneAliasPath, handle.getFabricWwn()});
			return getCIMErr(8004)+ 110000;
		}

		if (mResult.getRc() != 0) {
			msgLogger.message(IRecordType.TYPE_ERR, this, methodName,
					"ZoneControl_ErrCimAddZoneMemberToZoneAlias", new Object[]{zoneMemberPath, zoneAliasPath, handle.getFabricWwn()});
			status = getCIMErr(mResult.getRc()) + 110000;
		} else {
			status = mResult.getRc();
		}

		if (traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className,
					methodName);
		}

		return status;

	}
	
	/**
	 * Adds a zone to a zone set; failures are the mapped CIM error plus 80000, and an exception is
	 * mapped as error 8004.
	 */
	private int addZoneToZoneSetCIM(CIMOMSelector.FabricConnectionData handle, CIMObjectPath zoneSetPath,
			CIMObjectPath zonePath) {

		String methodName = "addZoneToZoneSetCIM";

		if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className,
					methodName);
			traceLogger.text(IRecordType.TYPE_MISC_DATA,
					className, methodName,
					"zoneName = " + zonePath + ". zoneSetName = " + zoneSetPath);
		}

		int status = 1111;
		TPCResult mResult = new TPCResult();
		
		try {
			mResult = cimZoning.addZoneToZoneSet(handle.getZoneServiceCop(), zoneSetPath,
					zonePath);
		} catch (Exception cimEx) {
			msgLogger.message(IRecordType.TYPE_ERR, this, methodName,
					"ZoneControl_ErrCimAddZoneToZoneSet", new Object[]{zonePath, zoneSetPath , handle.getFabricWwn()});
			return getCIMErr(8004)+ 80000;
		}

		if (mResult.getRc() != 0) {
			msgLogger.message(IRecordType.TYPE_ERR, this, methodName,
					"ZoneControl_ErrCimAddZoneToZoneSet", new Object[]{zonePath, zoneSetPath , handle.getFabricWwn()});
			status = getCIMErr(mResult.getRc()) + 80000;
		} else {
			status = mResult.getRc();
		}

		if (traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className,
					methodName);
		}

		return status;

	}
	

	/**
	 * Adds a zone alias to a zone; failures are the mapped CIM error plus 100000, and an exception
	 * is mapped as error 8004.
	 */
	private int addZoneAliasToZoneCIM(CIMOMSelector.FabricConnectionData handle, CIMObjectPath zoneAliasPath,CIMObjectPath zonePath) {

		String methodName = "addZoneAliasToZoneCIM";

		if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className,
					methodName);
			traceLogger.text(IRecordType.TYPE_MISC_DATA,
					className, methodName,
					"zoneAliasName = " + zoneAliasPath + ". zoneName = " + zonePath);
		}

		int status = 1111;
		TPCResult mResult = new TPCResult();
		
		try {
			mResult = cimZoning.addZoneAliasToZone(handle.getZoneServiceCop(), zoneAliasPath,
					zonePath);
		} catch (Exception cimEx) {
			msgLogger.message(IRecordType.TYPE_ERR, this, methodName,
					"ZoneControl_ErrCimAddZoneAliasToZone", new Object[]{zoneAliasPath, zonePath, handle.getFabricWwn()});
			return getCIMErr(8004)+ 100000;
		}

		if (mResult.getRc() != 0) {
			msgLogger.message(IRecordType.TYPE_ERR, this, methodName,
					"ZoneControl_ErrCimAddZoneAliasToZone", new Object[]{ zoneAliasPath, zonePath, handle.getFabricWwn()});
			status = getCIMErr(mResult.getRc()) + 100000;
		} else {
			status = mResult.getRc();
		}

		if (traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className,
					methodName);
		}

		return status;

	}
	/**
	 * Creates a zone and returns the full result so the caller can use what the CIM call returned;
	 * the return code is reset to 0 on success, or set to the mapped CIM error plus 50000 on
	 * failure.
	 */
	private TPCResult createZoneCIM(CIMOMSelector.FabricConnectionData handle, String zoneName, short zoneType,
			short zoneSubType) {

		String methodName = "createZoneCIM";

		if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className,
					methodName);
			traceLogger.text(IRecordType.TYPE_MISC_DATA,
					className, methodName,
					"zoneName = " + zoneName);
		}

		int status = 1111;
		TPCResult mResult = new TPCResult();
		
		try {
			mResult = cimZoning.createZone(handle.getZoneServiceCop(), zoneName, zoneType, zoneSubType);
		} catch (Exception cimEx) {
			msgLogger.message(IRecordType.TYPE_ERR, this, methodName,
					"ZoneControl_ErrCimCreateZone", new Object[]{zoneName, handle.getFabricWwn()});
			// On an exception the locally created result is returned with only the code set, since
			// the CIM call produced no result.
			mResult.setRc(getCIMErr(8004)+ 50000);
			return mResult;
		}

		if (mResult.getRc() != 0) {
			msgLogger.message(IRecordType.TYPE_ERR, this, methodName,
					"ZoneControl_ErrCimCreateZone", new Object[]{zoneName, handle.getFabricWwn()});
			mResult.setRc(getCIMErr(mResult.getRc()) + 50000);
		} else {
			mResult.setRc(0);
		}

		if (traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className,
					methodName);
		}

		return mResult;

	}
	
	/**
	 * Creates a zone alias; the return code is 0 on success, or the mapped CIM error plus 60000,
	 * with an exception mapped as error 8004.
	 */
	private TPCResult createZoneAliasCIM(CIMOMSelector.FabricConnectionData handle, String zoneAliasName) {

		String methodName = "createZoneAliasCIM";

		if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className,
					methodName);
			traceLogger.text(IRecordType.TYPE_MISC_DATA,
					className, methodName,
					"zoneAliasName = " + zoneAliasName);
		}

		int status = 1111;
		TPCResult mResult = new TPCResult();
		
		try {
			mResult = cimZoning.createZoneAlias(handle.getZoneServiceCop(), zoneAliasName);
		} catch (Exception cimEx) {
			msgLogger.message(IRecordType.TYPE_ERR, this, methodName,
					"ZoneControl_ErrCimCreateZoneAlias", new Object[]{zoneAliasName, handle.getFabricWwn()});
			mResult.setRc(getCIMErr(8004)+ 60000);
			return mResult;
		}

		if (mResult.getRc() != 0) {
			msgLogger.message(IRecordType.TYPE_ERR, this, methodName,
					"ZoneControl_ErrCimCreateZoneAlias", new Object[]{zoneAliasName, handle.getFabricWwn()});
			mResult.setRc(getCIMErr(mResult.getRc()) + 60000);
		} else {
			mResult.setRc(0);
		}

		if (traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className,
					methodName);
		}

		return mResult;

	}
	
	/**
	 * Creates a zone set; the return code is 0 on success, or the mapped CIM error plus 40000,
	 * with an exception mapped as error 8004.
	 */
	private TPCResult createZoneSetCIM(CIMOMSelector.FabricConnectionData handle, String zoneSetName) {

		String methodName = "createZoneSetCIM";

		if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className,
					methodName);
			traceLogger.text(IRecordType.TYPE_MISC_DATA,
					className, methodName,
					"zoneSetName = " + zoneSetName);
		}

		int status = 1111;
		TPCResult mResult = new TPCResult();
		
		try {
			mResult = cimZoning.createZoneSet(handle.getZoneServiceCop(), zoneSetName);
		} catch (Exception cimEx) {
			msgLogger.message(IRecordType.TYPE_ERR, this, methodName,
					"ZoneControl_ErrCimCreateZoneSet", new Object[]{zoneSetName, handle.getFabricWwn()});
			mResult.setRc(getCIMErr(8004)+ 40000);
			return mResult;
		}

		if (mResult.getRc() != 0) {
			msgLogger.message(IRecordType.TYPE_ERR, this, methodName,
					"ZoneControl_ErrCimCreateZoneSet", new Object[]{zoneSetName, handle.getFabricWwn()});
			mResult.setRc(getCIMErr(mResult.getRc()) + 40000);
		} else {
			mResult.setRc(0);
		}

		if (traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className,
					methodName);
		}

		return mResult;

	}
	/**
	 * Creates zone member setting data in the given collection; the return code is 0 on success,
	 * or the mapped CIM error plus 70000, with an exception mapped as error 8004.
	 */
	private TPCResult createZoneMemberSettingDataCIM(CIMOMSelector.FabricConnectionData handle, CIMObjectPath collectionPath,
			short enumType, String id, short targetType, String targetName) {

		String methodName = "createZoneMemberSettingDataCIM";

		if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className,
					methodName);
			traceLogger.text(IRecordType.TYPE_MISC_DATA,
					className, methodName,
					"zoneMemberSettingDataName = " + targetName);
		}

		int status = 1111;
		TPCResult mResult = new TPCResult();
		
		try {
			mResult = cimZoning.createZoneMemberSettingData(handle.getZoneServiceCop(),
					collectionPath, enumType, id, targetType, targetName);
		} catch (Exception cimEx) {
			msgLogger.message(IRecordType.TYPE_ERR, this, methodName,
					"ZoneControl_ErrCimCreateZoneMember", new Object[]{id, handle.getFabricWwn()});
			mResult.setRc(getCIMErr(8004)+ 70000);
			return mResult;
		}

		if (mResult.getRc() != 0) {
			msgLogger.message(IRecordType.TYPE_ERR, this, methodName,
					"ZoneControl_ErrCimCreateZoneMember", new Object[]{id, handle.getFabricWwn()});
			mResult.setRc(getCIMErr(mResult.getRc()) + 70000);
		} else {
			mResult.setRc(0);
		}

		if (traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className,
					methodName);
		}

		return mResult;

	}
}
