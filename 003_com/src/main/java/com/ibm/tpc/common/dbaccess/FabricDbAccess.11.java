package com.ibm.tpc.common.dbaccess;
import com.ibm.tpc.infrastructure.database.objects.FabswCapabilityData;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneCapabilities;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneDefinition;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneSet;
import java.util.HashMap;

public class FabricDbAccess
{
    private static ILogger traceLogger;
    static final String className;

	/**
	 * Populates the zone control capabilities for the outband agent with
	 * fixed values.
	 */
	public static ZoneCapabilities populateCapabilitiesForOutbandAgent(
			String SAN) {

		String methodName = "populateCapabilitiesForOutbandAgent";

		// Any exception, including one from the logger, gives null rather than a partial
		// capability set.
		try {

			if (traceLogger.isLogging())
				traceLogger.entry(IRecordType.TYPE_API, className, methodName);
			if (traceLogger != null && traceLogger.isLogging())
				traceLogger
						.text(	IRecordType.TYPE_MISC_DATA,
								className,
								methodName,
								new StringBuffer()
										.append(
												"determining zone control capabilities for outband agent for SAN ")
										.append(SAN).toString());

			ZoneCapabilities capabilities = new ZoneCapabilities();

			// Set the Zone control agent specific fields
			capabilities.setSupportsAliases(true);
			capabilities.setAllowsNumericNameStart(false);
			capabilities.setSupportsNodeWWN(true);

			// -1 stands for no limit on each of these counts.
			capabilities.setMaxMembersInAlias(-1);
			capabilities.setMaxMembersInZone(-1);
			capabilities.setMaxNameLength(64);
			capabilities.setMaxZones(-1);
			capabilities.setMaxZoneSets(-1);
			capabilities.setMaxZonesInSet(-1);
			capabilities.setSupportsDomainPort(true);

			capabilities.setSupportsEmptyZoneAliases(false);
			capabilities.setSupportsEmptyZones(false);
			capabilities.setSupportsEmptyZoneSets(false);
			capabilities.setSupportsFCID(false);
			capabilities.setSupportsFullZoneDB(true);
			capabilities.setSupportsOrphanZoneAliases(true);
			capabilities.setSupportsOrphanZones(true);
			capabilities.setSupportsSpecialCharacters(false);
			// Agent type codes set in this class are 0 for outband, 1 or 2 for inband (full or
			// partial zone DB), and 3 for CIM.
			capabilities.setZcAgentType(0);
			capabilities.setMaxZoneAliases(-1);
			capabilities.setMaxZoneMembers(-1);
			capabilities.setSupportsSameZoneSetAndZoneName(false);
			capabilities.setSupportsPeriodCharacter(false);
			//allowDeletionActiveZSInactiveCopy
			capabilities.setAllowsDeletionOfActiveZSInactiveCopy(true);

			if (traceLogger.isLogging()) {
				traceLogger
						.text(	IRecordType.TYPE_MISC_DATA,
								className,
								methodName,
								new StringBuffer()
										.append("Capabilities of SAN ")
										.append(SAN)
										.append(" are ")
										.append(capabilities.toString())
										.toString());
				traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
			}

			return capabilities;
		} catch (Exception e) {
			return null;
		}

	}

	/**
	 * Populates the zone control capabilities for the inband agent,
	 * interpreting the WWN info.
	 */
	public static ZoneCapabilities populateCapabilitiesForInbandAgent(
			String SAN) {

		String methodName = "populateCapabilitiesForInbandAgent";

		if (traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);
		if (traceLogger != null && traceLogger.isLogging())
			traceLogger.text(	IRecordType.TYPE_MISC_DATA, className, methodName,
								new StringBuffer()
										.append(
												"determining zone control capabilities for inband agent for SAN ")
										.append(SAN).toString());
		try {

			ZoneCapabilities capabilities = new ZoneCapabilities();

			// Set the Zone control agent specific fields
			capabilities.setSupportsNodeWWN(false);
			capabilities.setSupportsAliases(false);
			capabilities.setAllowsNumericNameStart(false);


			capabilities.setMaxMembersInAlias(-1);
			capabilities.setMaxMembersInZone(-1);
			capabilities.setMaxNameLength(64);
			capabilities.setMaxZones(-1);
			capabilities.setMaxZoneSets(-1);
			capabilities.setMaxZonesInSet(-1);

			capabilities.setSupportsEmptyZoneAliases(false);
			capabilities.setSupportsEmptyZones(false);
			capabilities.setSupportsEmptyZoneSets(false);

			// Zero here sets an alias limit of none, unlike the -1 used for the other counts.
			// Aliases are switched off for this agent in any case.
			capabilities.setMaxZoneAliases(0);
			capabilities.setMaxZoneMembers(-1);
			capabilities.setSupportsSameZoneSetAndZoneName(false);
			// This starts at 1, meaning domain/port is supported. A CNT, Cisco or Brocade WWN
			// clears it to 0. A QLogic or McDATA match only writes a trace line and does not
			// change the flag.
			int domainportsupport = 1;
			if (isCntWWN(SAN)) {
				domainportsupport =0;
				if (traceLogger != null
						&& traceLogger.isLogging())
					traceLogger
							.text(
									IRecordType.TYPE_MISC_DATA,
									className,
									methodName,
									"Since WWN of switch identifies it is a CNT switch, domain/port not supported");
			}

			capabilities.setAllowsDeletionOfActiveZSInactiveCopy(true);

			if (isCiscoWWN(SAN)) {
				domainportsupport =0;
				if (traceLogger != null
						&& traceLogger.isLogging())
					traceLogger
							.text(
									IRecordType.TYPE_MISC_DATA,
									className,
									methodName,
									"Since WWN of switch identifies it is a Cisco switch, domain/port not supported");

			}
			if (isBrocadeWWN(SAN)) {
				domainportsupport =0;
				if (traceLogger != null
						&& traceLogger.isLogging())
					traceLogger
							.text(
									IRecordType.TYPE_MISC_DATA,
									className,
									methodName,
									"Since WWN of switch identifies it is a Brocade switch, domain/port not supported");

			}

			if (isQLogicWWN(SAN))

				if (traceLogger != null
						&& traceLogger.isLogging())
					traceLogger
							.text(
									IRecordType.TYPE_MISC_DATA,
									className,
									methodName,
									"Since WWN of switch identifies it is a Qlogic switch, domain/port not supported");
			if (isMcDataWWN(SAN))
				if (traceLogger != null
						&& traceLogger.isLogging())
					traceLogger
							.text(
									IRecordType.TYPE_MISC_DATA,
									className,
									methodName,
									"Since WWN of switch identifies it is a Mcdata switch, domain/port not supported");
			if(domainportsupport==1)
			capabilities.setSupportsDomainPort(true);
			else
				capabilities.setSupportsDomainPort(false);

			//full zone db support
			int  fullzonedbsupport=1;
			// A McDATA WWN is the only case that turns off full zone DB support here. Every other
			// switch takes the true branch below with agent type 1.
			if (isMcDataWWN(SAN)) {
				if (traceLogger != null
						&& traceLogger.isLogging())
					traceLogger
							.text(
									IRecordType.TYPE_MISC_DATA,
									className,
									methodName,
									"Since WWN of switch identifies it is a Mcdata switch, domain/port not supported");
				fullzonedbsupport=0;
			}
			if(fullzonedbsupport==1)
			{
				capabilities.setSupportsFullZoneDB(true);
				//dependencies
				capabilities.setSupportsFCID(true);
				capabilities.setZcAgentType(1);

			}else
			{

				// Without full zone DB support, the agent is limited to a single zone set, uses
				// agent type 2, drops FCID members, and may give a zone set and a zone the same
				// name.
				capabilities.setMaxZoneSets(1);
				capabilities.setSupportsFullZoneDB(false);
				//dependencies
				capabilities.setSupportsFCID(false);
				capabilities.setZcAgentType(2);
					//dependencies for Mcdata switch
					if (traceLogger != null
							&& traceLogger.isLogging())
						traceLogger
								.text(
										IRecordType.TYPE_MISC_DATA,
										className,
										methodName,
										"Since WWN of switch identifies it is a Mcdata switch, using same name for a zoneset and a zone is supported");
					capabilities.setSupportsSameZoneSetAndZoneName(true);
			}
				capabilities.setSupportsOrphanZoneAliases(false);
			capabilities.setSupportsOrphanZones(false);
			capabilities.setSupportsSpecialCharacters(false);

			if (traceLogger.isLogging()) {
				traceLogger
						.text(	IRecordType.TYPE_MISC_DATA,
								className,
								methodName,
								new StringBuffer()
										.append("Capabilities of SAN ")
										.append(SAN)
										.append(" are ")
										.append(capabilities.toString())
										.toString());
				traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
			}

			return capabilities;
		}

		catch (Exception e) {
			return null;
		}

	}

	/**
	 * Populates the zone control capabilities for the CIM agent with the switch capability data
	 * @param SAN
	 * @return the capabilities, or null on error
	 */
	public static ZoneCapabilities populateCapabilitiesForCIMAgent(
			String SAN) {

		String methodName = "populateCapabilitiesForCIMAgent";

		try {
			if (traceLogger.isLogging())
				traceLogger.entry(IRecordType.TYPE_API, className, methodName);
			if (traceLogger != null && traceLogger.isLogging())
				traceLogger.text(
												IRecordType.TYPE_MISC_DATA,
												className,
												methodName,
												new StringBuffer()
														.append(
																"determining zone control capabilities for CIM agent for SAN ")
														.append(SAN)
														.toString());
			ZoneCapabilities capabilities = new ZoneCapabilities();
			capabilities.setZcAgentType(3);
			//get capabilities based on fabric Wwn
			FabswCapabilityData mFabSwCap = getFabSwCapabilityForCimDataSource(SAN);

			// In the capability data a zero means no limit was reported. Name length falls back to
			// the class default, and every count in the lines below falls back to -1, which this
			// class uses to mean unlimited.
			capabilities.setMaxNameLength(mFabSwCap.getZoneNameMaxLen() == 0 ? ZoneCapabilities.defaultMaxNameLength : (int)mFabSwCap.getZoneNameMaxLen());
			capabilities.setMaxZones(mFabSwCap.getMaxNumZone() == 0 ? -1 : mFabSwCap.getMaxNumZone());
			capabilities.setMaxZoneSets(mFabSwCap.getMaxNumZoneSets() == 0 ? -1 : mFabSwCap.getMaxNumZoneSets());
			capabilities.setMaxZonesInSet(mFabSwCap.getMaxNumZonesPerZoneSet() == 0 ? -1 : mFabSwCap.getMaxNumZonesPerZoneSet());
			capabilities.setMaxZoneAliases(mFabSwCap.getMaxNumZoneAlias() == 0 ? -1 : mFabSwCap.getMaxNumZoneAlias());
			capabilities.setMaxZoneMembers(mFabSwCap.getMaxNumZoneMembers() == 0 ? -1 : mFabSwCap.getMaxNumZoneMembers());
			// This throws if the sub-profile string is null, and the catch then turns the whole
			// result into null.
			capabilities.setSupportsAliases(mFabSwCap.getSmisSubProfiles().indexOf("ZA") != -1);
			capabilities.setMaxMembersInAlias(mFabSwCap.getMaxNumZoneMemPerZoneAlias() == 0 ? -1 : mFabSwCap.getMaxNumZoneMemPerZoneAlias());
			// Full zone database support is assumed unless the switch reports exactly one zone
			// set. A reported count of 0 therefore still counts as full support.
			capabilities.setSupportsFullZoneDB(mFabSwCap.getMaxNumZoneSets() != 1);

			//get support WWN member types
			String types = mFabSwCap.getSupportedConnMemTypes();
			if(types != null) {
				// Drops the first and last character of the list (for example "{3,4,5}" becomes
				// "3,4,5") before splitting on commas, so the text must be wrapped in one bracket
				// character at each end. A string shorter than two characters throws, and the
				// catch below then returns null for the whole capability set.
				String[] suppConnMemTypes = types.substring(1, mFabSwCap.getSupportedConnMemTypes().length()-1).split(",");
				for(int typidx = 0; typidx < suppConnMemTypes.length; typidx++) {
					String type = suppConnMemTypes[typidx].trim();
					// Only member type codes 3, 4 and 5 are mapped, to FCID, domain/port and node
					// WWN. Any other code is ignored and leaves the matching flag at the value
					// ZoneCapabilities gives it by default.
					if(type.equalsIgnoreCase("3")) {
						capabilities.setSupportsFCID(true);
					}
					else if(type.equalsIgnoreCase("4")) {
						capabilities.setSupportsDomainPort(true);
					}
					else if(type.equalsIgnoreCase("5")) {
						capabilities.setSupportsNodeWWN(true);
					}
				}
			}
			// In case of null accept all
			else {
				capabilities.setSupportsFCID(true);
				capabilities.setSupportsDomainPort(true);
			}
			
			capabilities.setMaxMembersInZone(mFabSwCap.getMaxNumZoneMembers() == 0 ? -1 : mFabSwCap.getMaxNumZoneMembers());
			// vendor specific capabilities that are not in the CIM capability data
	      //allowDeletionActiveZSInactiveCopy
	      capabilities.setAllowsDeletionOfActiveZSInactiveCopy(true);
	      
			// The first vendor check that matches wins, in the order Brocade, McDATA, QLogic,
			// Cisco. Brocade is the only branch that turns off deletion of the inactive copy of
			// the active zone set, overriding the true set just above.
			if (isBrocadeWWN(SAN)) {
				capabilities.setAllowsNumericNameStart(false);
				capabilities.setSupportsEmptyZoneAliases(false);
				capabilities.setSupportsEmptyZones(false);
				capabilities.setSupportsEmptyZoneSets(false);
				capabilities.setSupportsOrphanZoneAliases(true);
				capabilities.setSupportsOrphanZones(true);
				capabilities.setSupportsSpecialCharacters(false);
				capabilities.setSupportsSameZoneSetAndZoneName(false);
				capabilities.setSupportsPeriodCharacter(false);
	         capabilities.setAllowsDeletionOfActiveZSInactiveCopy(false);
			}
			else if (isMcDataWWN(SAN)){
				//Support same name for Zoneset and zone
				capabilities.setAllowsNumericNameStart(false);
				capabilities.setSupportsEmptyZoneAliases(false);
				capabilities.setSupportsEmptyZones(false);
				capabilities.setSupportsEmptyZoneSets(false);
				capabilities.setSupportsOrphanZoneAliases(false);
				capabilities.setSupportsOrphanZones(false);

				capabilities.setSupportsSpecialCharacters(true);
				capabilities.setSupportsSameZoneSetAndZoneName(true);
				capabilities.setSupportsPeriodCharacter(true);
			} else if (isQLogicWWN(SAN)){
				capabilities.setAllowsNumericNameStart(false);
				capabilities.setSupportsEmptyZoneAliases(false);
				capabilities.setSupportsEmptyZones(false);
				capabilities.setSupportsEmptyZoneSets(false);
				capabilities.setSupportsOrphanZoneAliases(false);
				capabilities.setSupportsOrphanZones(false);
				capabilities.setSupportsSpecialCharacters(true);
				capabilities.setSupportsSameZoneSetAndZoneName(false);
				capabilities.setSupportsPeriodCharacter(true);
			} else if (isCiscoWWN(SAN)){
				capabilities.setAllowsNumericNameStart(false);
				capabilities.setSupportsEmptyZoneAliases(false);
				capabilities.setSupportsEmptyZones(false);
				capabilities.setSupportsEmptyZoneSets(false);
				capabilities.setSupportsOrphanZoneAliases(false);
				capabilities.setSupportsOrphanZones(false);
				capabilities.setSupportsSpecialCharacters(true);
				capabilities.setSupportsSameZoneSetAndZoneName(false);
				capabilities.setSupportsPeriodCharacter(true);
			} else {
				capabilities.setAllowsNumericNameStart(false);
				capabilities.setSupportsEmptyZoneAliases(false);
				capabilities.setSupportsEmptyZones(false);
				capabilities.setSupportsEmptyZoneSets(false);
				capabilities.setSupportsOrphanZoneAliases(false);
				capabilities.setSupportsOrphanZones(false);
				capabilities.setSupportsSpecialCharacters(false);
				capabilities.setSupportsSameZoneSetAndZoneName(false);
				capabilities.setSupportsPeriodCharacter(false);
			}
		    if (traceLogger.isLogging())
		    	{
		        traceLogger.text(
		            IRecordType.TYPE_MISC_DATA,
		            className,
		            methodName,
		            new StringBuffer()
		                .append("Capabilities of SAN ")
		                .append(SAN)
		                .append(" are ")
		                .append(capabilities.toString()).toString());

		    	traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);}//end of if

		    return capabilities;
		} catch (Exception e) {
		    return null;
		}

	}

	/***
	 * returns the zone capabilities for a given SAN, depending on the agent
	 * that controls its zoning
	 */
	public static ZoneCapabilities getZoneControlCapabilities(String SAN) throws Exception {

			String methodName = "getZoneControlCapabilities";

			if (traceLogger != null && traceLogger.isLogging())
				traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);

			ZoneCapabilities zc = null;

			//Check if the SAN  has cimom
			boolean has_cimom = false;
			// has_cimom is always false here, so the CIM branch is never taken and capabilities
			// come only from the zone controller type.
			if(has_cimom) {
			       if (traceLogger != null && traceLogger.isLogging())
			    	   traceLogger.text(IRecordType.TYPE_MISC_DATA,
	                                    className,
	                                    methodName,
	                                    new StringBuffer().append("Need to get zone capabilities for" +
	                                    		" CIM agent for SAN ").append(SAN).toString());
				zc = populateCapabilitiesForCIMAgent(SAN);
			}
			else
			{
				// Get the controlling agent also
				String agentType = getZoneControllerInfo(SAN);

				// A null or unknown controller type, or a GS-3 controller on a Brocade switch,
				// leaves zc null. Callers must handle a null result.
				if (agentType != null) {
					if ("GS-3".equals(agentType)) {
						// A Brocade switch never takes its capabilities from a GS-3 inband agent.
						// Only a "Brocade" controller type gives it the outband values.
						if (isBrocadeWWN(SAN)) {
							//Brocade zone capabilities are not taken from the inband agent
							if (traceLogger != null
									&& traceLogger.isLogging())
								traceLogger
										.text(
												IRecordType.TYPE_MISC_DATA,
												className,
												methodName,
												"Since WWN of switch identifies it is a Brocade switch the inband agent cannot be used for zone control");
						} else {
							if (traceLogger != null
									&& traceLogger.isLogging())
								traceLogger
										.text(
												IRecordType.TYPE_MISC_DATA,
												className,
												methodName,
												new StringBuffer()
													.append(
														"Need to get zone capabilities for inband agent for SAN ")
													.append(SAN)
													.toString());

										zc = populateCapabilitiesForInbandAgent(SAN);
						}
					} else if ("Brocade".equals(agentType)) {
						if (traceLogger != null
								&& traceLogger.isLogging())
							traceLogger
									.text(
											IRecordType.TYPE_MISC_DATA,
											className,
											methodName,
											new StringBuffer()
															.append(
																"Need to get zone capabilities for outband agent for SAN ")
															.append(SAN)
															.toString());

									zc = populateCapabilitiesForOutbandAgent(SAN);
					}
				}
			}
			
		
			
			if (traceLogger.isLogging())
			    traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
			return zc;


		

	}//end of getZoneControlCapabilities

	/***
	 * constructs and returns the query to execute to delete a host from t_res_host
	 * if it is referenced by neither an agent nor a server
	 * @param computerID - computer_id to be deleted
	 * @return: SQL for deleting host
	 */
	public static String getRemoveHostString(int computerID)
	{

	    StringBuffer buf = new StringBuffer();
		buf.append("delete from t_res_host where computer_id = ");
	    buf.append(computerID);
	    buf.append(" and computer_id not in (select computer_id from t_res_agent)");
	    buf.append(" and computer_id not in (select computer_id from t_res_server)");

	    return buf.toString();
	}

	/**
	 * Builds the zone definition for the first fabric that matches the WWN. Each step adds to the
	 * result of the one before it, so zone sets and zones must be in place before members and the
	 * active zone set are added. On any exception, the definition built so far is returned rather
	 * than thrown away.
	 */
	public static ZoneDefinition getZoneDefinition(String sanWWN, boolean active)
		{
	    String methodName = "getZoneDefinition";
	    if(traceLogger != null && traceLogger.isLogging())
	    	traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, sanWWN);

		ZoneDefinition zoneDef = new ZoneDefinition();
		HashMap params = new HashMap();
		params.put("FABRIC_WWN", sanWWN);
	    try{
		String[] fabricIds = getFabrics(params);
	     // Only the first matching fabric ID is used. With no match, an empty definition is
	     // returned.
	     if (fabricIds != null && fabricIds.length > 0){
	        zoneDef = populateZoneSets(fabricIds[0], active, zoneDef);
	        zoneDef = populateZones(fabricIds[0], active, zoneDef);
	    	zoneDef = populateZoneAliases(fabricIds[0], zoneDef, active);
	    	zoneDef = populateZoneMembers(fabricIds[0], active, zoneDef);
	    	zoneDef = populateZoneAliasMembers(fabricIds[0], active, zoneDef);
	    	zoneDef = populateActiveZoneSet(fabricIds[0], zoneDef);

	    	// if there is no inactive copy of the active zone set then add one
	    	boolean inactiveCopyExists = false;
	    	// Only the first active zone set ID is checked. If it has no copy among the inactive
	    	// IDs, an inactive copy is made from the active one already loaded by
	    	// populateActiveZoneSet, so that step must come first.
	    	String[] actZoneSetIds = getZoneSets(fabricIds[0], true);
	    	String[] inactZoneSetIds = getZoneSets(fabricIds[0], false);
	    	if (actZoneSetIds.length > 0){
	    		for( int i = 0; i < inactZoneSetIds.length; i++){
	    			if (inactZoneSetIds[i].equals(actZoneSetIds[0]) ){
	    				inactiveCopyExists = true;
	    				break;
	    			}
	    		}
	    		if (!inactiveCopyExists){
	    			ZoneSet actZoneSet = zoneDef.getActCopyOfActZS().getZoneSet(actZoneSetIds[0]);
	    			zoneDef = populateInactiveCopyOfActiveZoneSet(fabricIds[0], zoneDef, actZoneSet);
	    		}
	    	}
	        }
	    } catch (Exception ex){
	    	if (traceLogger != null && traceLogger.isLogging())
	    		traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, ex);
	    }
	    if(traceLogger.isLogging())
	    	traceLogger.exit(IRecordType.TYPE_EXIT, className , methodName);
		return zoneDef;
	}

	/**
	 * Same as the method above, but fills in a definition passed by the caller instead of a new
	 * one. That object is returned changed, and it is returned as it stands when no fabric matches
	 * or an error occurs.
	 */
	public static ZoneDefinition getZoneDefinition(String sanWWN, ZoneDefinition zoneDef, boolean active){
	    String methodName = "getZoneDefinition";
	    if(traceLogger != null && traceLogger.isLogging())
	    	traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, sanWWN);

		HashMap params = new HashMap();
		params.put("FABRIC_WWN", sanWWN);
	    try{
		String[] fabricIds = getFabrics(params);
	
	    if (fabricIds != null && fabricIds.length > 0){
	         zoneDef = populateZoneSets(fabricIds[0], active, zoneDef);
	         zoneDef = populateZones(fabricIds[0], active, zoneDef);
	         zoneDef = populateZoneAliases(fabricIds[0], zoneDef, active);
	    	zoneDef = populateZoneMembers(fabricIds[0], active, zoneDef);
	    	zoneDef = populateZoneAliasMembers(fabricIds[0], active, zoneDef);
	    	zoneDef = populateActiveZoneSet(fabricIds[0], zoneDef);

	    	// if there is no inactive copy of the active zone set then add one
	    	boolean inactiveCopyExists = false;
	    	String[] actZoneSetIds = getZoneSets(fabricIds[0], true);
	    	String[] inactZoneSetIds = getZoneSets(fabricIds[0], false);
	    	if (actZoneSetIds.length > 0){
	    		for( int i = 0; i < inactZoneSetIds.length; i++){
	    			if (inactZoneSetIds[i].equals(actZoneSetIds[0]) ){
	    				inactiveCopyExists = true;
	    				break;
	    			}
	    		}
	    		if (!inactiveCopyExists){
	    			ZoneSet actZoneSet = zoneDef.getActCopyOfActZS().getZoneSet(actZoneSetIds[0]);
	    			zoneDef = populateInactiveCopyOfActiveZoneSet(fabricIds[0], zoneDef, actZoneSet);
	    		}
	    	}
	     }
	    } catch (Exception ex){
	    	if (traceLogger != null && traceLogger.isLogging())
	    		traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, ex);
	    }
	    if(traceLogger.isLogging())
	    	traceLogger.exit(IRecordType.TYPE_EXIT, className , methodName);
		return zoneDef;
	}

	/**
	 * Adds one ZoneSet per attribute row, named by ZSET_NAME with DESCRIPTION. Errors are only
	 * traced, so zDef may be partly filled when it is returned.
	 */
	private static ZoneDefinition populateZoneSets(String fabricId, boolean active, ZoneDefinition zDef){
	    String methodName = "populateZoneSets";
	    if(traceLogger != null && traceLogger.isLogging())
	    	traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, fabricId);

	    String[] attList = new String[] {"DESCRIPTION","ZSET_NAME"};
	    try {
	     String[] zoneSetIds = getZoneSets(fabricId, active);
	     if(zoneSetIds != null && zoneSetIds.length > 0){
	      HashMap[] zsAttr = getZoneSetAttributes(fabricId, zoneSetIds, active, attList);
	      if(zsAttr != null){
	    	  HashMap currZS = new HashMap();
	    	for(int i = 0; i < zsAttr.length; i++){
	    		currZS= zsAttr[i];
	    			zDef.addZoneSet(new ZoneSet((String)currZS.get("ZSET_NAME"), (String)currZS.get("DESCRIPTION")));
	         }//end of for
	       }//end of if
	     }
	    } catch (Exception ex){
	    	if (traceLogger != null && traceLogger.isLogging())
	    		traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, ex);
	    }
	    if(traceLogger.isLogging())
	    	traceLogger.exit(IRecordType.TYPE_EXIT, className , methodName, fabricId);
	    return zDef;
	}

}//end of class
