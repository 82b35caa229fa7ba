package com.ibm.tpc.fabric;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.common.dbaccess.FabricDbAccess;
import com.ibm.tpc.discovery.RemoveMissingProcessor;
import com.ibm.srm.dc.common.types.FabricManagerConstants;
import com.ibm.tpc.fabric.interfaces.IFabricInternalService;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.syrerio.sanmgmt.dbconnparms.interfaces.ISANDBParmsServiceR2;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;
import com.syrerio.sanmgmt.middleware.interfaces.ICliDispatcher;
import com.syrerio.sanmgmt.middleware.interfaces.IService;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneCapabilities;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import javax.jms.MessageListener;

/**
* This is the fabric service of the operations server.
*
*/
public class FabricManagerService implements  IService,IFabricInternalService,ICliDispatcher,MessageListener  {

	private static ILogger traceLogger;
	static final String className;
	
	
	/**
	 * Gets list of CIM agent URLs configured within the specified fabric
	 * @param fabricKey id of the fabric whose agent URLs need to be listed
	 * @return String array containing CIM agent URLs of resources within the fabric
	 * @throws InvalidParameterException
	 * @throws TPCServerException
	 */
	public String[] getCandidateFabricZSDataSources (String fabricKey) throws TPCServerException, InvalidParameterException, MissingParameterException
	{
		String methodName = "getCandidateFabricZSDataSources";

		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className,
					methodName);
		}

		// check parameters
		checkMandatoryParam(fabricKey, "fabricID", 1, methodName);

		// check if fabric is valid
		checkFabric(fabricKey, methodName);

		String[] cimUrls = null;
		String[] fabricIDs = new String[1];
		fabricIDs[0] = fabricKey;
		try {
			cimUrls = FabricDbAccess.getCimomURLsInFabric(fabricIDs);
		} catch (Exception ex) {
			throwTPCServerException(ex, methodName);
		} finally {
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
			}
		}
		return cimUrls;
	}

	/**
	 * Updates value of input parameter property set on fabric
	 * 
	 * @param fabricKey id of the fabric whose parameter value needs to be updated
	 * @param property property to be updated
	 * @param value new value for corresponding property
	 * @return 0 if updated, 1 otherwise
	 */
	public int setFabricSMISProbePolicy(String fabricKey, String property, int value)
			throws TPCServerException, InvalidParameterException, MissingParameterException

	{
		String methodName = "setFabricSMISProbePolicy";

		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className,
					methodName);
		}

		// check parameters
		checkMandatoryParam(fabricKey, "fabric", 1, methodName);

		// Only three property names pass, compared case-insensitively; the name is upper-cased
		// before it is stored, so "cim_alg" and "CIM_ALG" update the same setting.
		if (null == property || 
				!((property.equalsIgnoreCase("begin_entity_type"))||
						(property.equalsIgnoreCase("cim_alg"))|| (property.equalsIgnoreCase("block_inband")))	)
		{
			throwInvalidParameterException(property, 1, FabricMsgConsts.INVALID_PARAMETER, methodName);
		}
		// The policy value is a flag: only 0 or 1 is accepted, and any other number is rejected
		// before the database is touched.
		if (value != 0 && value != 1)
		{
			throwInvalidParameterException(String.valueOf(value), 1, FabricMsgConsts.INVALID_PARAMETER, methodName);
		}
		// check to see if fabric id is valid or not
		Integer fabricid = null;
		try {
			fabricid = FabricDbAccess.getFabricIdFromWWN(fabricKey);
		} catch (Exception ex) {
			throwTPCServerException(ex, methodName);
		}

		// The fabric key is a WWN; a null id means no fabric row matches it, which is reported as
		// "fabric not found" rather than as a server error.
		if (fabricid == null)
		{
			throwInvalidParameterException(fabricKey, 1, FabricMsgConsts.FABRIC_NOT_FOUND, methodName);
		}
		
		boolean updated = false;
		List scheduleIDs = FabricDbAccess.getProbePolicyScheduleIds(fabricid);
		List scheduledIDsForFabricGroups = FabricDbAccess.getProbePolicyScheduleIdsForFabricGroups(fabricid);
		
		// Schedules on the fabric itself and on fabric groups that contain it are merged into one
		// list, so every probe policy covering this fabric gets the new value.
		scheduleIDs.addAll(scheduledIDsForFabricGroups);
		if (!scheduleIDs.isEmpty()) {
			Iterator it = scheduleIDs.iterator();
			
			while (it.hasNext()){
				int scheduleId = ((Integer)it.next()).intValue();
				try{
					// Each schedule is updated even after an earlier one succeeded; the call comes
					// first so short-circuiting never skips it, and the flag stays true once any
					// update reports a change.
					updated = FabricDbAccess.setProbePolicyProperty(scheduleId, property.toUpperCase(), value) || updated;
				}catch(Exception ex){
					throwTPCServerException(ex, methodName);
				}
			}
		}else if (property.equalsIgnoreCase("CIM_ALG")){
			//probably got here because the fabric is not scheduled for probing
			//and the intent of the user is to set the scan algorithm used when/if the
			//fabric is scheduled for scanning
			//
			//get the config property for the fabrics to scan via association
			//add or remove the fabric from the list
			ISANDBParmsServiceR2 configSvcProxy = (ISANDBParmsServiceR2)
				ServiceRegistry.bindLocal("ConfigService", ISANDBParmsServiceR2.class);
			// With no schedule covering the fabric, a CIM_ALG change goes to a semicolon-separated
			// list of fabric WWNs in the config service instead. If the config service cannot be
			// bound, nothing is stored and the method still returns 1.
			if (configSvcProxy != null) {
			    //Retrieve the property, which is a fabric id list delimted by semicolons
			    String fabricsViaAssoc = configSvcProxy.getProperty("FabricNonScheduledProbeViaCIMAssoc",
			                                                "CIM");

			    // A missing property counts as an empty list, so the first fabric can be added
			    // without a leading separator.
			    if (fabricsViaAssoc == null) fabricsViaAssoc = "";
			    
			    //Determine if the fabric wwn belongs to the list
			    if (!fabricsViaAssoc.equalsIgnoreCase("all")) {
				    // The keyword "all" already covers every fabric, so the list is left as it is.
				    // Value 0 adds this fabric to the list, for example "A;B" becomes "A;B;C".
				    if (Integer.toString(value).equals("0")) {
				    	//if it does not belong to the list,add it in
				    	//CIM_ALG 0 should scan the fabric using associations
				    	if (fabricsViaAssoc.indexOf(fabricKey) < 0) {
				    		// The keyword "none" is dropped before appending, so "none" becomes
				    		// "C" rather than "none;C".
				    		if (fabricsViaAssoc.equalsIgnoreCase("none")) fabricsViaAssoc = "";
				    		if (fabricsViaAssoc.length() > 0) fabricsViaAssoc += ";";
				    		fabricsViaAssoc += fabricKey;
						} 
				    }else if(Integer.toString(value).equals("1")) {
				    	//if it belongs to the list, then remove it from the list
				    	//CIM_ALG 1 should scan the fabric using default technique
				    	fabricsViaAssoc = fabricsViaAssoc.replaceAll(fabricKey+";", "");				    	
				    	// The entry with its trailing separator goes first, then a bare last
				    	// entry: "A;C;B" minus C gives "A;B". If the removed entry was last, its
				    	// leading separator stays, as "A;C" gives "A;".
				    	fabricsViaAssoc = fabricsViaAssoc.replaceAll(fabricKey, "");
				    }
				}
			    //Update the property with the new list
			    configSvcProxy.setProperty("FabricNonScheduledProbeViaCIMAssoc",
        				                 "CIM", fabricsViaAssoc);
			}

		}
		// Returns 1 whenever no schedule row changed, which includes every call that only edited
		// the config list.
		return (updated == true) ? 0 : 1;
	}	

	/**
	 * Changes the CIMOM Id/URL pair for updating the fabric with additional ZoneSet information.
	 * @param fabricKey id of the Fabric whose CIMOM URL pair is to be updated
	 * @param cimomUrl
	 * @return 0 if updated, 1 otherwise
	 * @throws InvalidParameterException
	 * @throws TPCServerException
	 */
	public int setFabricZSDataSource (String fabricKey, String cimomUrl) throws TPCServerException, InvalidParameterException, MissingParameterException
	{
		String methodName = "setFabricZSDataSource";

		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className,
					methodName);
		}

		// check parameters
		checkMandatoryParam(fabricKey, "fabric", 1, methodName);
		// The position number (2) selects which argument an error reports; the key checked here is
		// the fabric key again.
		checkMandatoryParam(fabricKey, "", 2, methodName);

		if (null == cimomUrl) {
			throwInvalidParameterException(cimomUrl, 1, FabricMsgConsts.INVALID_PARAMETER, methodName);
		}
		
		// check to see if data source id is valid or not
		Integer dataSourceID = null;
		try {
			dataSourceID = FabricDbAccess.getDataSourceIdfromDataSourceUrl(cimomUrl);
		} catch (Exception ex) {
			throwTPCServerException(ex, methodName);
		}

		if (dataSourceID == null) {
			throwInvalidParameterException(cimomUrl, 1, FabricMsgConsts.INVALID_PARAMETER, methodName);
		}
		
		// check that the data source is one of the candidates for the fabric
		String[] candidatesCimomUrls = getCandidateFabricZSDataSources (fabricKey);
		
		boolean bFound = false;
		// The data source must exist and must also be one of the CIM agents that hold this fabric.
		// The loop stops at the first exact, case-sensitive URL match.
		for (int i = 0; i < candidatesCimomUrls.length && !bFound; i++) {
			if (cimomUrl.equals(candidatesCimomUrls[i])) {
				bFound = true;
			} 
		}
		
		if (bFound == false) {
			throwInvalidParameterException(cimomUrl, 1, FabricMsgConsts.INVALID_PARAMETER, methodName);
		}
		
		// check to see if fabric id is valid or not
		Integer fabricid = null;
		try {
			fabricid = FabricDbAccess.getFabricIdFromWWN(fabricKey);
		} catch (Exception ex) {
			throwTPCServerException(ex, methodName);
		}

		if (fabricid == null) {
			throwInvalidParameterException(fabricKey, 1, FabricMsgConsts.FABRIC_NOT_FOUND, methodName);
		}
		
		boolean updated = false;
		try {
			updated = FabricDbAccess.setFabricZSDataSource(fabricKey, cimomUrl) || updated;
		} catch (Exception ex){
			throwTPCServerException(ex, methodName);
		}
		
		// Zoning data gathered through the old data source is removed only when the data source
		// actually changed. Otherwise the re-probe below would leave duplicate cimkey rows.
		if (updated == true)
		{
			// delete the zoning cimkey data for that fabric
			try{
				try{
					   RemoveMissingProcessor missP = new RemoveMissingProcessor();
					   DBConnection dbConn = ServiceUtils.getConnection();
					   // Auto-commit is turned off so the zoning cimkey delete commits or rolls
					   // back as one unit.
					   dbConn.setAutoCommit(false);	
					   try{
				            missP.removeFabricZoningCimkeys(dbConn, fabricKey);
				            dbConn.commit();
					         }catch (SQLException ep) {
						    	 try{
					                  // An SQL failure is rolled back and then ignored, so cleanup
					                  // errors do not stop the re-probe. Only non-SQL failures
					                  // reach the handler below.
					                  dbConn.rollback();
						    	 }catch(SQLException e) {}
					         }finally {
					               // The connection is closed on every path, including after a
					               // rollback.
					               dbConn.close();
					         }
				} catch (Exception ex) {
					if (traceLogger != null && traceLogger.isLogging())
					{
						traceLogger.text(IRecordType.TYPE_ERROR_EXC, className, methodName, "The Fabric Zoning Cimkey tables could not be cleaned up correctly. That could result in duplicate entries in the Cimkey tables.");
					}
					// Rethrowing skips probeZoning. The outer handler turns the failure into a
					// TPCServerException, even though the data source change was already stored.
					throw ex;
				}
				
				// probe the zoning for this fabric again
				probeZoning(fabricKey);
			} catch (Exception ex){
				throwTPCServerException(ex, methodName);
			}
				
		}
		
		return (updated == true) ? 0 : 1;
	}
	
	/**
	 * Gives the value of the attributes listed on the fabrics whose ids are given, 
	 * if no attributes are given, all attributes are returned
	 * the order of hashmap and fabric ids must be the same as the fabric ids
	 * 
	 * @param fabricIDs
	 * @param attrList
	 * @return HashMap
	 */
	public HashMap[] getFabricAttributes(String[] fabricIDs, String[] attrList)
			throws TPCServerException, InvalidParameterException,MissingParameterException {

		String methodName = "getFabricAttributes";

		HashMap[] retHashMap = null;

		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className,
					methodName);
		}

		// check fabricIDs
		checkMandatoryParam(fabricIDs, "fabricIDs", 1, methodName);
		
		// validate fabric ids
		String[] allFabrics = getFabrics(null);
		// Every requested id must be among all known fabrics, so one unknown id fails the whole
		// request before any attributes are read.
		validateParam(fabricIDs, allFabrics, 1, FabricMsgConsts.FABRIC_NOT_FOUND, methodName);

		// validate the attribute list
		if (attrList != null && attrList.length > 0) {
			validateParam(attrList, FabricManagerConstants.FABRIC_ATTRS, 2, FabricMsgConsts.ATTRIBUTE_NOT_FOUND, methodName);
		} else {
			// A null or empty attribute list means all fabric attributes are returned.
			attrList = FabricManagerConstants.FABRIC_ATTRS;
		}
		try {
			retHashMap = FabricDbAccess.getFabricAttributes(fabricIDs, attrList);			
		}
		catch (Exception e) {
			throwTPCServerException(e, methodName);
		}
		finally {
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.exit(IRecordType.TYPE_EXIT, className,
						methodName);
			}
		}
		return retHashMap;
	}

	/** 
	 * Gets list of computers (host/server) based on input filter criteria. 
	 * This returns the KEY attribute of the Computer for the list of computer retrieved based on filter criteria.
	 * 
	 * @param attrs	hashMap of attribute and associated values. String[] the attribute value can have a wild card (*) as the last char in a String 
	 * 				i.e.,["DisplayName":"b4351*"]
	 * @return keys of the matching computers
	 */
	public String[] getComputers(HashMap attrs)
			throws TPCServerException, InvalidParameterException {
		String methodName = "getComputers";

		String[] retComputers = null;

		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className,
					methodName);
		}

		// validate the attribute list
		if (attrs != null && !attrs.isEmpty()) {
			// Only the filter keys are checked against the known computer attributes. The values,
			// which may end in a wildcard, are passed through unchecked. A null or empty map
			// applies no filter.
			validateParam((String[]) attrs.keySet().toArray(new String[0]), FabricManagerConstants.COMPUTER_ATTRS, 1, FabricMsgConsts.ATTRIBUTE_NOT_FOUND, methodName);
		} 
		try {
			retComputers = FabricDbAccess.getComputers(attrs);			
		}
		catch (Exception e) {
			throwTPCServerException(e, methodName);
		}
		finally {
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.exit(IRecordType.TYPE_EXIT, className,
						methodName);
			}
		}
		return retComputers;
	}

	/**
	 * Gives the value of the attributes listed on the computers whose keys are given, 
	 * if no attributes are given, all attributes are returned
	 * the order of hashmap and computer keys must be the same as the computer keys
	 * 
	 * @param computerKeys
	 * @param attrList
	 * @return HashMap
	 */
	public HashMap[] getComputerAttributes(String[] computerKeys, String[] attrList)
			throws TPCServerException, InvalidParameterException,MissingParameterException {

		String methodName = "getComputerAttributes";

		HashMap[] retHashMap = null;

		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className,
					methodName);
		}

		// check computerKeys
		checkMandatoryParam(computerKeys, "computerNames", 1, methodName);
		
		// validate computer keys
		String[] allComputers = getComputers(null);
		// The whole computer list is fetched through getComputers(null), with no filter, to check
		// the requested keys against it.
		validateParam(computerKeys, allComputers, 1, FabricMsgConsts.COMPUTER_NOT_FOUND, methodName);

		// validate the attribute list
		if (attrList != null && attrList.length > 0) {
			validateParam(attrList, FabricManagerConstants.COMPUTER_ALL_ATTRS, 2, FabricMsgConsts.ATTRIBUTE_NOT_FOUND, methodName);
		} else {
			attrList = FabricManagerConstants.COMPUTER_ALL_ATTRS;
		}
		
		try {		
			retHashMap = FabricDbAccess.getComputerAttributes(computerKeys, attrList);
		}
		catch (Exception e) {
			throwTPCServerException(e, methodName);
		}
		finally {
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.exit(IRecordType.TYPE_EXIT, className,
						methodName);
			}
		}
		return retHashMap;
	}

	/**
	 * 
	 * Gets list of ports associated with computer based on input filter criteria.
	 * 
	 * @param computerKey identifier of the computer 
	 * @param attrs hashMap of attribute and associated values. 
	 *     	 		String[] the attribute value can have a wild card (*) as the last char in a String 
	 * 				i.e.,["prefferedHost":"b4351*"]
	 * @return ids of the matching ports
	 */
	public String[] getPortsForComputer(String computerKey, HashMap attrs)
			throws TPCServerException, InvalidParameterException, MissingParameterException {
		String methodName = "getPortsForComputer";

		String[] retPorts = null;

		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className,
					methodName);
		}

		// check parameters
		checkMandatoryParam(computerKey, "pComputerKey", 1, methodName);	
		
		// validate the filter list
		if (attrs != null && !attrs.isEmpty()) {
			// Filter keys are checked against the known port attributes. The computer key itself
			// is checked only for presence, not for existence.
			validateParam((String[]) attrs.keySet().toArray(new String[0]), FabricManagerConstants.PORT_ATTRS, 1, FabricMsgConsts.ATTRIBUTE_NOT_FOUND, methodName);
		} 
		try {			
		retPorts = FabricDbAccess.getPortsForComputer(computerKey, attrs);
		}
		catch (Exception e) {
			throwTPCServerException(e, methodName);
		}
		finally {
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.exit(IRecordType.TYPE_EXIT, className,
						methodName);
			}
		}
		return retPorts;
	}

	/**
	 * Gets a list of switch WWNs  
	 * @param fabricKey the wwn of the fabric
	 * @param attrs filter criteria
	 * @return String[]
	 * @throws TPCServerException
	 * @throws InvalidParameterException
	 */
	public String[] getSwitches(String fabricKey, HashMap attrs)
			throws TPCServerException, InvalidParameterException, MissingParameterException {
		String methodName = "getSwitches";

		String[] retSwitches = null;

		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className,
					methodName);
		}

		// check parameters
		checkMandatoryParam(fabricKey, "fabricID", 1, methodName);

		// check fabric id
		boolean bExists = false;
		try {
			// A lookup failure is swallowed and treated as a missing fabric, so a database error
			// is reported as "fabric not found".
			bExists = FabricDbAccess.verifyFabric(fabricKey);
		}
		catch (Exception e) {}
		if (!bExists) {
			throwInvalidParameterException(fabricKey, 1, FabricMsgConsts.FABRIC_NOT_FOUND, methodName);
		}

		// validate the filter list
		if (attrs != null && !attrs.isEmpty()) {		
			validateParam((String[]) attrs.keySet().toArray(new String[0]), FabricManagerConstants.SWITCH_ATTRS, 1, FabricMsgConsts.ATTRIBUTE_NOT_FOUND, methodName);
		} 
		try{		
			retSwitches = FabricDbAccess.getSwitches(fabricKey,attrs);
		}
		catch (Exception e) {
			throwTPCServerException(e, methodName);
		}
		finally {
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.exit(IRecordType.TYPE_EXIT, className,
						methodName);
			}
		}
		return retSwitches;
	}

	/**
	 * Filters a list of fabric WWNs to a list of fabric WWNs that support Zone Alias 
	 * @param fabricWwnList the list of fabric WWNs to filter
	 * @return ArrayList<String> filtered list of fabric WWNs.   Won't return null, will return empty list if no WWNs meet the criteria.
	 * @throws TPCServerException
	 */
	public List<String> supportsZoneAlias(List<String> fabricWwnList) {
		String methodName = "supportsZoneAlias";
		
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, fabricWwnList);
		}
		
		// A null or empty input returns a new empty list, never null, and the lookup is skipped.
		if (fabricWwnList == null || fabricWwnList.isEmpty()) {
			return new ArrayList<String>();
		}
		
		List<String> fabricsThatSupportZoneAlias = new ArrayList<String>();
		
		ZoneCapabilities zoneControlCapabilities = null;
		
		try {
			new FabricDbAccess();
			for (String fabricWwn : fabricWwnList) {
				 zoneControlCapabilities = FabricDbAccess.getZoneControlCapabilities(fabricWwn);
				 // Fabrics with no stored zone capabilities are left out, just like fabrics that
				 // do not support aliases.
				 if (zoneControlCapabilities != null && zoneControlCapabilities.isSupportsAliases()) {
					 fabricsThatSupportZoneAlias.add(fabricWwn);
				 }
			}
		} catch (Exception e) {
			throwTPCServerException(e, methodName);
		}
		finally {
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, fabricsThatSupportZoneAlias);
			}
		}
		return fabricsThatSupportZoneAlias;
	}
	
	/**
	 * Gives the value of the attributes listed on the switches whose ids are given, 
	 * if no attributes are given, all attributes are returned
	 * the order of hashmap and switch ids must be the same as the switch ids
	 * 
	 * @param switchIDs
	 * @param attrList
	 * @return HashMap 
	 */
	public HashMap[] getSwitchAttributes(String[] switchIDs, String[] attrList)
	throws TPCServerException, InvalidParameterException,MissingParameterException {
		String methodName = "getSwitchAttributes";

		HashMap[] retHashMap = null;
		
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className,
					methodName);
		}

		// check parameters
		checkMandatoryParam(switchIDs, "switchIDs", 1, methodName);
		
		// validate switch ids
		String[] allSwitches = null;
		try{		
			// Null fabric key and null filter fetch every known switch, to check the requested ids
			// against.
			allSwitches = FabricDbAccess.getSwitches(null,null);
		}
		catch (Exception e) {
			throwTPCServerException(e, methodName);
		}
		// Every requested switch id must be known; one unknown id fails the whole request.
		validateParam(switchIDs, allSwitches, 1, FabricMsgConsts.SWITCH_NOT_FOUND, methodName);

		// validate the attribute list
		if (attrList != null && attrList.length > 0) {
			validateParam(attrList, FabricManagerConstants.SWITCH_ATTRS, 2, FabricMsgConsts.ATTRIBUTE_NOT_FOUND, methodName);
		} else {
			attrList = FabricManagerConstants.SWITCH_ATTRS;
		}
		try {		
			retHashMap = FabricDbAccess.getSwitchAttributes(switchIDs, attrList);
		}
		catch (Exception e) {
			throwTPCServerException(e, methodName);
		}
		finally {
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.exit(IRecordType.TYPE_EXIT, className,
						methodName);
			}
		}
		return retHashMap;
	}
	/**
	 * Returns true if the switch is a Cisco switch type
	 * 
	 * @param switchWWN
	 * @return boolean
	 * @throws TPCServerException, InvalidParameterException
	 */
	public boolean isCiscoWWN(String switchWWN) throws TPCServerException, InvalidParameterException {
		String methodName = "isCiscoWWN";
		
		boolean retValue = false;
		
		if (traceLogger != null && traceLogger.isLogging()) {
		    	traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, switchWWN);
		}

		try {
		  // The WWN is passed to the database check as given; no null or format check is done
		  // here.
		  retValue = FabricDbAccess.isCiscoWWN(switchWWN);
	    }
		catch (Exception e) {
		  throwTPCServerException(e, methodName);
	    }
		finally {
		  if (traceLogger != null && traceLogger.isLogging()) {
		      traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, retValue);
		  }
	    }
		return retValue;
	}
	
	/**
	 * Returns true if the switch is a Brocade switch type
	 * 
	 * @param switchWWN
	 * @return boolean
	 * @throws TPCServerException, InvalidParameterException
	 */
	public boolean isBrocadeWWN(String switchWWN) throws TPCServerException, InvalidParameterException {
		String methodName = "isBrocadeWWN";
		
		boolean retValue = false;
		
		if (traceLogger != null && traceLogger.isLogging()) {
		    	traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, switchWWN);
		}

		try {
		  retValue = FabricDbAccess.isBrocadeWWN(switchWWN);
	    }
		catch (Exception e) {
		  throwTPCServerException(e, methodName);
	    }
		finally {
		  if (traceLogger != null && traceLogger.isLogging()) {
		      traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, retValue);
		  }
	    }
		return retValue;
	}
	
	/**
	 * Returns true if the switch is a McData switch type
	 * 
	 * @param switchWWN
	 * @return boolean
	 * @throws TPCServerException, InvalidParameterException
	 */
	public boolean isMcDataWWN(String switchWWN) throws TPCServerException, InvalidParameterException {
		String methodName = "isMcDataWWN";
		
		boolean retValue = false;
		
		if (traceLogger != null && traceLogger.isLogging()) {
		    	traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, switchWWN);
		}

		try {
		  retValue = FabricDbAccess.isMcDataWWN(switchWWN);
	    }
		catch (Exception e) {
		  throwTPCServerException(e, methodName);
	    }
		finally {
		  if (traceLogger != null && traceLogger.isLogging()) {
		      traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, retValue);
		  }
	    }
		return retValue;
	}
	
	/**
	 * Returns true if the switch is a QLogic switch type
	 * 
	 * @param switchWWN
	 * @return boolean
	 * @throws TPCServerException, InvalidParameterException
	 */
	public boolean isQLogicWWN(String switchWWN) throws TPCServerException, InvalidParameterException {
		String methodName = "isQLogicWWN";
		
		boolean retValue = false;
		
		if (traceLogger != null && traceLogger.isLogging()) {
		    	traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, switchWWN);
		}

		try {
		  retValue = FabricDbAccess.isQLogicWWN(switchWWN);
	    }
		catch (Exception e) {
		  throwTPCServerException(e, methodName);
	    }
		finally {
		  if (traceLogger != null && traceLogger.isLogging()) {
		      traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, retValue);
		  }
	    }
		return retValue;
	}
	
	/**
	 * Returns true if the switch is a Brocade or McData switch type
	 * 
	 * @param switchWWN
	 * @return boolean
	 * @throws TPCServerException, InvalidParameterException
	 */
	public boolean isBcdMcdSwitchWWN(String switchWWN) throws TPCServerException, InvalidParameterException {
		String methodName = "isBcdMcdSwitchWWN";
		
		boolean retValue = false;
		
		if (traceLogger != null && traceLogger.isLogging()) {
		    	traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, switchWWN);
		}

		try {
		  retValue = FabricDbAccess.isBcdMcdSwitchWWN(switchWWN);
	    }
		catch (Exception e) {
		  throwTPCServerException(e, methodName);
	    }
		finally {
		  if (traceLogger != null && traceLogger.isLogging()) {
		      traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, retValue);
		  }
	    }
		return retValue;
	}
}
