package com.ibm.tpc.common.dbaccess;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.disk.common.util.ExternalKeyManager;
import com.ibm.tpc.disk.common.util.exceptions.EntityNotFoundException;
import com.ibm.tpc.fabric.api.DataAgent;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.Node;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.tsanm.zone.data.Zone;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneAlias;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneDefinition;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneMember;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneSet;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;

/**
* Provides SQL queries and methods to access data in Fabric DB Tables
*/
public class FabricDbAccess
{
	/* trace  */
    private static ILogger traceLogger;

	/**
	 * Class name passed to every trace entry, exit and exception record as the source.
	 */
	static final String className;

    /**
     * Obtain the active ZoneSets (with a copy of their zones, aliases and members)
     * and populate them in the ZoneDefinition object.
     *
     * @param fabricId the id of the fabric -- must not be null
     * The same instance of ZoneDefinition is returned with the additional values added
     */
    private static ZoneDefinition populateActiveZoneSet(String fabricId, ZoneDefinition zDef)
    {
        final String methodName = "populateActiveZoneSet";
        if ( traceLogger != null && traceLogger.isLogging() )
      		traceLogger.entry( IRecordType.TYPE_ENTRY, className, methodName, fabricId );
        String[] attList = { "DESCRIPTION",
                             "ZSET_NAME" };
        try {
            // Get the active zoneset for the fabric id
            String[] zoneSetIds = getZoneSets(fabricId, true);

            // A fabric with no active zone set leaves zDef unchanged.
            if (zoneSetIds != null && zoneSetIds.length > 0) {
                // Get the attributes (Map) of the given zone set IDs.
                // Each map will have the DESCRIPTION
                // There will be a map for each passed id in the same sequence
                HashMap[] zsAttr = getZoneSetAttributes(fabricId, zoneSetIds, true, attList);
                if (zsAttr != null) {
				    // This empty map is only a placeholder; each pass of the loop replaces it.
				    HashMap currZS = new HashMap();
                    for (int i = 0; i < zsAttr.length; i++) {
                        currZS = zsAttr[i];
                        // Each returned zone set is activated in turn, and its zones are then
                        // copied into a separate active-copy definition.
                        zDef.activateZoneSet(new ZoneSet((String) currZS.get(
								                          "ZSET_NAME"),
                                                          (String) currZS.get(
										                          "DESCRIPTION")));
                        // Each call installs a new active-copy object on zDef, so with several
                        // active zone sets only the last one's copy remains.
                        populateActiveCopyOfActiveZoneSet(fabricId, zDef, currZS);
                    }
                }
            }
		} catch(Exception ex) {
			if ( traceLogger != null && traceLogger.isLogging() )
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, ex );
        }

		// Exit tracing here has no null check on traceLogger, unlike the entry and exception
		// tracing.
		if ( traceLogger.isLogging() )
	     		traceLogger.exit( IRecordType.TYPE_EXIT, className, methodName, fabricId );
        return zDef;
    }

    /**
     * Builds a fresh ZoneDefinition holding the zones, aliases and members of one active zone set
     * and attaches it to zDef. currZS must contain ZSET_NAME.
     */
    private static ZoneDefinition populateActiveCopyOfActiveZoneSet(String fabricId,ZoneDefinition zDef,HashMap currZS){
        final String methodName = "populateActiveCopyOfActiveZoneSet";
        if ( traceLogger != null && traceLogger.isLogging() )
      		traceLogger.entry( IRecordType.TYPE_ENTRY, className, methodName, fabricId );

    	String[] attList = { "DESCRIPTION",
				                "ZSET_NAME" };
    	ZoneDefinition actCopyOfActZS = new ZoneDefinition();
    	// The copy is attached before any query runs, so if a lookup fails zDef still holds the
    	// partly filled copy rather than an older one.
    	zDef.setActCopyOfActZS(actCopyOfActZS);
    	try{
    		// The zone set name comes from the attribute map, and true selects active data for
    		// every lookup below.
    		String    zones[] = getZones(fabricId,(String)currZS.get("ZSET_NAME"),true);
    		for(int count = 0; count < zones.length ; count++){
    			// Zones are keyed by a ZoneSet built from the name alone, without a description.
    			actCopyOfActZS.addZone(new ZoneSet((String)currZS.get("ZSET_NAME")), new Zone(zones[count]));

    			String    aliases[] = getZonesAliases(fabricId, zones[count], true);
    			for(int count1 = 0; count1 < aliases.length; count1++){
    				actCopyOfActZS.addAlias(new Zone(zones[count]),new ZoneAlias(aliases[count1]));

    				// Alias members are looked up by alias name only, with no active or inactive
    				// choice.
    				HashMap[] aliasMembers = getZoneMembersInZoneAlias(fabricId,aliases[count1]);
    				for(int count2 = 0; count2 < aliasMembers.length; count2++){
    					// A missing TYPE column becomes member type 0. shortValue keeps only the
    					// low 16 bits, so 65536 would become 0.
    					Integer zmTypeInt = (Integer)aliasMembers[count2].get("TYPE");
    					short zmType = 0;
    					if(zmTypeInt != null){
    						zmType = zmTypeInt.shortValue();
    					}
    					actCopyOfActZS.addMember(new ZoneAlias(aliases[count1]),new ZoneMember(zmType,(String)aliasMembers[count2].get("NAME")));

    				}
    			}
    			// Direct members of the zone are added after the alias members for that zone.
    			HashMap[]  zoneMembers = getZoneMembers(fabricId,zones[count],true);
    			for(int count3 = 0; count3 < zoneMembers.length; count3++){
    				Integer zmTypeInt = (Integer)zoneMembers[count3].get("TYPE");
    				short  zmType = 0;
    				if(zmTypeInt != null){
    					zmType = zmTypeInt.shortValue();
    				}
    				actCopyOfActZS.addMember(new Zone(zones[count]),new ZoneMember(zmType,(String)zoneMembers[count3].get("NAME")));
    			}
    		}

        } catch ( Exception ex ) {
            if ( traceLogger != null && traceLogger.isLogging() )
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, ex );
    	}
        if ( traceLogger.isLogging() )
       		traceLogger.exit( IRecordType.TYPE_EXIT, className, methodName, fabricId );
    	// Same instance that was set at the start; zDef ends up pointing to the filled copy either
    	// way.
    	zDef.setActCopyOfActZS(actCopyOfActZS);
    	return 	zDef;
    }

    /**
     * Fills zoneDefinition itself, not a separate copy, with the zones, aliases and members of
     * currZS, always reading active data.
     */
    private static ZoneDefinition populateInactiveCopyOfActiveZoneSet(String fabricId,ZoneDefinition zoneDefinition, ZoneSet currZS) {
        final String methodName = "populateInactiveCopyOfActiveZoneSet";
        if ( traceLogger != null && traceLogger.isLogging() )
            traceLogger.entry( IRecordType.TYPE_ENTRY, className, methodName );

        String[] attList = { "DESCRIPTION",
                             "ZSET_NAME" };

        // A null result from any lookup raises an exception that the catch below traces and
        // swallows, leaving a partial definition.
        try{     String    zones[] = getZones(fabricId, currZS.getName(),true);
                 for(int count = 0; count < zones.length ; count++){
                      zoneDefinition.addZone(new ZoneSet(currZS.getName()), new Zone(zones[count]));
                      String    aliases[] = getZonesAliases(fabricId, zones[count], true);

                      for(int count1 = 0; count1 < aliases.length; count1++){
                         zoneDefinition.addAlias(new Zone(zones[count]),new ZoneAlias(aliases[count1]));

                         HashMap[] aliasMembers = getZoneMembersInZoneAlias(fabricId,aliases[count1]);
                         for(int count2 = 0; count2 < aliasMembers.length; count2++){
							// A missing TYPE defaults to 0, as in the active-copy loader.
							Integer zmTypeInt = (Integer)aliasMembers[count2].get("TYPE");
							short zmType = 0;
							if(zmTypeInt != null){
								zmType = zmTypeInt.shortValue();
							}
                            zoneDefinition.addMember(new ZoneAlias(aliases[count1]),new ZoneMember(zmType,(String)aliasMembers[count2].get("NAME")));
                          }
                      }

                      HashMap[]  zoneMembers = getZoneMembers(fabricId,zones[count],true);
                      for(int count3 = 0; count3 < zoneMembers.length; count3++){
						  Integer zmTypeInt = (Integer)zoneMembers[count3].get("TYPE");
						  short zmType = 0;
						  if(zmTypeInt != null){
							  zmType = zmTypeInt.shortValue();
						  }
						  zoneDefinition.addMember(new Zone(zones[count]),new ZoneMember(zmType,(String)zoneMembers[count3].get("NAME")));
                      }
                 }
        }catch ( Exception ex ) {
               if ( traceLogger != null && traceLogger.isLogging() )
                   traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, ex );
        }

        if ( traceLogger.isLogging() )
            traceLogger.exit( IRecordType.TYPE_EXIT, className, methodName );
        return zoneDefinition;
    }

    /**
     * Obtain the Zones and populate them in the ZoneDefinition object.
     *
     * This operation loads all the zones for each zone set and the zones which do not belong to any zone set
     *	     The operation loads all the zones by zone set
     *		 The ZoneDefinition must be populated with ZoneSets before
     *       this operation is called.
     *
     * @param fabricId the id of the fabric -- must not be null
     * The same instance of ZoneDefinition is returned with the additional values added
     */
    private static ZoneDefinition populateZones(String fabricId, boolean active, ZoneDefinition zDef)
    {
        final String methodName = "populateZones";
        if ( traceLogger != null && traceLogger.isLogging() )
       		traceLogger.entry( IRecordType.TYPE_ENTRY, className, methodName, fabricId );
        String[] attList = { "DESCRIPTION",
                             "ZONE_NAME",
                             "ZONE_TYPE",
                             "ZONE_SUBTYPE" };
        try {
            // Obtain the zones in each zone set
            ZoneSet[] zSets = zDef.getZoneSets();
            if (zSets != null) {
                for (int i=0; i < zSets.length; i++) {
                    // Zones are loaded per zone set already in zDef, so zone sets must be
                    // populated first.
                    String[] zoneIds = getZones(fabricId, zSets[i].getName(), active);
                    // Get the attributes (Map) for each passed zone id

                    if (zoneIds != null && zoneIds.length >  0 ) {
                        // Each map will contain the DESCRIPTION, ZONE_TYPE and ZONE_SUBTYPE
                        // There will be a map for each passed id in the same sequence
                        HashMap[] zoneAttr = getZoneAttributes(fabricId,zoneIds,active, attList);
                        if (zoneAttr != null)  {
                            HashMap currZone = new HashMap();
                            for (int j=0; j < zoneAttr.length; j++) {
                                currZone = zoneAttr[j];
								// Missing ZONE_TYPE or ZONE_SUBTYPE values become 0.
								Integer zTypeInt = (Integer)currZone.get(
										                     "ZONE_TYPE");
								short zType = 0;
								if(zTypeInt != null){
									zType = zTypeInt.shortValue();
								}
								Integer zSubTypeInt = (Integer)currZone.get(
										                       "ZONE_SUBTYPE");
								short zSubType = 0;
								if(zSubTypeInt != null){
									zSubType = zSubTypeInt.shortValue();
								}
                            // Each zone is attached to a new ZoneSet that has the same name as the
                            // one already in zDef.
                            zDef.addZone(new ZoneSet(zSets[i].getName()),
                                         new Zone((String) currZone.get(
										                   "ZONE_NAME"), (String) currZone.get(
                                                                                                "DESCRIPTION"),
                                                  zType , zSubType));
                            }
                        }
                    }
                }
            }
            // Obtain the zones which do not belong to any zone set
            String[] zoneIds = getZones(fabricId, null , active);
            // Get the attributes (Map) for each passed zone id

            if (zoneIds != null && zoneIds.length >  0 ) {
                // Each map will contain the DESCRIPTION, ZONE_TYPE and ZONE_SUBTYPE
                // There will be a map for each passed id in the same sequence
                HashMap[] zoneAttr = getZoneAttributes(fabricId,zoneIds,active, attList);
                if (zoneAttr != null)  {
                    HashMap currZone = new HashMap();
                    for (int j=0; j < zoneAttr.length; j++) {
                        currZone = zoneAttr[j];
						Integer zTypeInt = (Integer)currZone.get(
								                     "ZONE_TYPE");
						short zType = 0;
						if(zTypeInt != null){
							zType = zTypeInt.shortValue();
						}
						Integer zSubTypeInt = (Integer)currZone.get(
								                       "ZONE_SUBTYPE");
						short zSubType = 0;
						if(zSubTypeInt != null){
							zSubType = zSubTypeInt.shortValue();
						}
                       // Zones outside any zone set are added without a zone set.
                       zDef.addZone(new Zone((String) currZone.get("ZONE_NAME"),
							         (String) currZone.get("DESCRIPTION"),
                                     zType , zSubType));
                    }
                }
            }
        } catch ( Exception ex ) {
            if ( traceLogger != null && traceLogger.isLogging() )
				   traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, ex );
        }
        if ( traceLogger.isLogging() )
   		traceLogger.exit( IRecordType.TYPE_EXIT, className, methodName, fabricId );
        return zDef;
    }

    /**
     * Obtain the ZoneAliases and populate them in the ZoneDefinition object.
     *
     * This operation loads the ZoneAliases of each zone and the ZoneAliases
     * which are not associated with any zone.
     *		 The ZoneDefinition must be populated with Zones before this operation is called
     *
     * @param fabricId the id of the fabric -- must not be null
     * The same instance of ZoneDefinition is returned with the additional values added
     */
    private static ZoneDefinition populateZoneAliases(String fabricId,ZoneDefinition zDef,boolean active)
    {
        final String methodName = "populateZoneAliases";
        if ( traceLogger != null && traceLogger.isLogging() )
      		traceLogger.entry( IRecordType.TYPE_ENTRY, className, methodName, fabricId );
        String[] attList = { "DESCRIPTION",
                             "ALIAS_NAME" };
        try {
            Zone[] zones = zDef.getZones();
            if (zones != null) {
                for (int i=0; i < zones.length; i++) {
                    String[] aliasIds = getZonesAliases(fabricId, zones[i].getName(),active);
                    if (aliasIds != null && aliasIds.length >  0 ) {
                        // The attribute lookup has no active flag; only the id list depends on it.
                        HashMap[] aliasAttr = getZoneAliasAttributes(fabricId,aliasIds, attList);
                        // An empty attribute array is skipped the same way as null.
                        if (aliasAttr != null && aliasAttr.length >  0 ) {
                            HashMap currAlias = new HashMap();
                            for (int j=0; j < aliasAttr.length; j++) {
                                currAlias = aliasAttr[j];
                                String aliasName = (String)
									                   currAlias.get("ALIAS_NAME");
                                String aliasDesc = (String)
									                   currAlias.get("DESCRIPTION");
                                // The alias is created with both its name and description, unlike
                                // the member-based loaders, which use the name only.
                                zDef.addAlias(zones[i] , new ZoneAlias(aliasName, aliasDesc));
                            }
                        }
                    }
                }
            }

            //Logic To obtain list of Zone Aliases not associated with any Zones
            String[] aliasIds = getZonesAliases(fabricId, null , false);
            if (aliasIds != null && aliasIds.length >  0 ) {
                HashMap[] aliasAttr = getZoneAliasAttributes(fabricId,aliasIds, attList);
                if (aliasAttr != null && aliasAttr.length >  0 ) {
                    HashMap currAlias = new HashMap();
                    for (int j=0; j < aliasAttr.length; j++) {
                        currAlias = aliasAttr[j];
                        String aliasName = (String)
							                   currAlias.get("ALIAS_NAME");
                        String aliasDesc = (String)
							                   currAlias.get("DESCRIPTION");
                        //Do not attach alias to a zone
                        zDef.addAlias( new ZoneAlias(aliasName, aliasDesc));
                    }
                }
            }
        } catch ( Exception ex ) {
            if ( traceLogger != null && traceLogger.isLogging() )
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, ex );
        }
        if ( traceLogger.isLogging() )
   		traceLogger.exit( IRecordType.TYPE_EXIT, className, methodName, fabricId );
        return zDef;
    }

    /**
     * Obtain the Zone Members and populate them in
     * the ZoneDefinition object.
     *
     *
     * @param fabricId the id of the fabric -- must not be null
     * The same instance of ZoneDefinition is returned with the additional values added
     */
    private static ZoneDefinition populateZoneMembers(String fabricId, boolean active, ZoneDefinition zDef)
    {
        final String methodName = "populateZoneMembers";
        if ( traceLogger != null && traceLogger.isLogging() )
            traceLogger.entry( IRecordType.TYPE_ENTRY, className, methodName, fabricId );

        try {
            Zone[] zones = zDef.getZones();
            if (zones != null) {
                for (int i=0; i < zones.length; i++) {
                    // Each row is expected to carry TYPE and NAME; a missing TYPE becomes 0.
                    HashMap[] zmAttr = getZoneMembers(fabricId,zones[i].getName(), active);
                    if (zmAttr != null && zmAttr.length >  0 ) {
                        HashMap currZMem = new HashMap();
                        for (int j=0; j < zmAttr.length; j++) {
                            currZMem = zmAttr[j];
							Integer zmTypeInt = (Integer)currZMem.get("TYPE");
							short zmType = 0;
							if(zmTypeInt != null){
								zmType = zmTypeInt.shortValue();
							}

							// VENDOR_TYPE is read with the same null-to-0 default.
							Integer zmVendorTypeInt = (Integer)currZMem.get("VENDOR_TYPE");
							short zmVendorType = 0;
							if(zmVendorTypeInt != null){
								zmVendorType = zmVendorTypeInt.shortValue();
							}
							// member type 15 denotes a zone alias
							if(zmType != 15)
                            	zDef.addMember(zones[i], new ZoneMember(zmType, (String) currZMem.get("NAME")));
							else
								zDef.addAlias(zones[i],new ZoneAlias((String) currZMem.get("NAME")));
                        }
                    }
                }
            }
         } catch ( Exception ex ) {
            if ( traceLogger != null && traceLogger.isLogging() )
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, ex );
         }
         if ( traceLogger.isLogging() )
			traceLogger.exit( IRecordType.TYPE_EXIT, className, methodName, fabricId );
         return zDef;
    }

    /**
     * Obtain the Zone Alias Members and populate them in
     * the ZoneDefinition object.
     *
     *
     * @param fabricId the id of the fabric -- must not be null
     * The same instance of ZoneDefinition is returned with the additional values added
     */
    private static ZoneDefinition populateZoneAliasMembers(String fabricId, boolean active, ZoneDefinition zDef)
    {
        final String methodName = "populateZoneAliasMembers";
        if ( traceLogger != null && traceLogger.isLogging() )
      		traceLogger.entry( IRecordType.TYPE_ENTRY, className, methodName, fabricId );
        try {
            ZoneAlias[] aliases = zDef.getAliases();
            if (aliases != null && aliases.length > 0) {
                for (int i=0; i < aliases.length; i++) {
                    // Alias member lookup takes no active flag, so the active parameter has no
                    // effect here.
                    HashMap[] zmAttr = getZoneMembersInZoneAlias(fabricId,aliases[i].getName());
                    if (zmAttr != null && zmAttr.length >  0 ) {
                        HashMap currZMem = new HashMap();
                        for (int j=0; j < zmAttr.length; j++) {
                            currZMem = zmAttr[j];
							Integer zmTypeInt = (Integer)currZMem.get("TYPE");
							short zmType = 0;
							if(zmTypeInt != null){
								zmType = zmTypeInt.shortValue();
							}
                            // A missing TYPE becomes member type 0.
                            zDef.addMember(aliases[i], new ZoneMember(zmType, (String) currZMem.get("NAME")));
                        }
                    }
                }
            }
        } catch ( Exception ex ) {
            if ( traceLogger != null && traceLogger.isLogging() )
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, ex );
        }
        if ( traceLogger.isLogging() )
			traceLogger.exit( IRecordType.TYPE_EXIT, className, methodName, fabricId );
        return zDef;
    }

	/**
	 * <p>Gets the name of the node with the given ID.</p>
	 *
	 * @return the node name
	 */
	public static String getNodeNameFromID(int pNodeID)
	{
		LogTraceHelper mLTH = LogTraceHelper.entry("FabricDbAccess", "getModelNameFromID", new Object[] {new Integer(pNodeID)});
		String mReturn = null;
		DBConnection mConn = ServiceUtils.getConnection();
		try
		{
			// With no connection, a server exception with code HWN021800E is thrown; the finally
			// block still runs.
			if (mConn == null)
				throw DiskMessageHelper.getTPCServerException("HWN021800E", null, mLTH); // no connection

			// The int id is turned into its decimal string form, e.g. 42 becomes "42", for the key
			// lookup.
			Node mModel = ExternalKeyManager.getNode(String.valueOf(pNodeID), mConn);
			mReturn = mModel.getName();
			return mReturn;
		}
		catch (EntityNotFoundException e)
		{
			// An unknown node id is reported as HWN021504E, carrying the id from the exception.
			throw DiskMessageHelper.getTPCServerException("HWN021504E", e.getID(), mLTH);
		}
		finally
		{
			try
			{
				// An exception thrown while closing escapes from finally. It replaces any
				// exception or return value already in flight.
				if (mConn != null) mConn.close();
			}
			catch (SQLException e)
			{
				throw DiskMessageHelper.getTPCServerException("HWN021503E", e.getMessage(), mLTH); // Error closing connection: {0}
			}
			// Exit is traced with null when no name was found.
			mLTH.exit(mReturn);
		}
	}
	
    /**
     * <p>Get the data agents in the server.</p>
     * <p>Returns an array of DataAgent representing the data agents in the
     * server.</p>
     * <p>Returns array of DataAgent.</p>
     *
     */
    public static DataAgent[] getDataAgents() throws Exception {
        // Make the query, grab the connection, then parse results
        // and return the data agent info
        final String methodName = "getDataAgents";
        if ( traceLogger != null && traceLogger.isLogging() )
            traceLogger.entry( IRecordType.TYPE_ENTRY, className, methodName );
        String query = "select HOST.HOST_URL as URL, HOST.GUID as GUID, HOST.IP_ADDRESS as IPADDRESS, "
            + "HOST.NETWORK_NAME as NAME, HOST.DOMAIN_NAME as DOMAIN, AGENT.PORT_NUMBER as PORT, "
            + "AGENT.STATE as STATUS, AGENT.COMPUTER_ID as HOSTID from T_RES_HOST as HOST, "
            + "T_RES_AGENT as AGENT where AGENT.COMPUTER_ID = HOST.COMPUTER_ID ";
        if ( traceLogger != null && traceLogger.isLogging() )
            traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "query = " + query);
        DBConnection connection = ServiceUtils.getConnection();
        ArrayList das = new ArrayList();
        DBResultSet dbr = null;
        DataAgent da = null;
        try {
            // The query has no bind parameters, so an empty parameter table is passed.
            dbr = ComplexQuery.sqlQuery(connection, query, new Hashtable());

            while ( dbr.next() )
            {
                da = new DataAgent(dbr.getString("URL"),
                                   dbr.getString("PORT"),
                                   dbr.getString("STATUS"),
                                   dbr.getString("IPADDRESS"),
                                   dbr.getString("NAME"),
                                   dbr.getString("DOMAIN"),
                                   dbr.getString("GUID"),
                                   dbr.getString("HOSTID"));
                // The GUID set by the constructor is replaced by a trimmed copy, which removes
                // padding around the stored value. It is left as is when null.
                if (dbr.getString("GUID") != null)
                    da.setGuid(dbr.getString("GUID").trim());

                das.add(da);
            }
            // Commit ends the read transaction on the connection before it is closed.
            connection.commit();
        } catch (Exception e) {
            // Rollback runs before the original exception is rethrown to the caller.
            connection.rollback();
            if ( traceLogger != null && traceLogger.isLogging() )
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e );
            throw e;
        } finally {
            // Close errors are only traced. They never hide the result or the original exception.
            try {
                // The statement is reached through the result set, so it is closed only when the
                // query returned.
                if (dbr != null)
                    dbr.getStatement().close();
            } catch (Exception e) {
                if ( traceLogger != null && traceLogger.isLogging() )
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className,
                    methodName + " Error closing statement and resultset : ", e );
            }
            try {
                if (connection != null)
                    connection.close();
            } catch (Exception e) {
                if ( traceLogger != null && traceLogger.isLogging() )
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className,
                    methodName + " Error closing connection : ", e );
            }
            if ( traceLogger.isLogging() )
                traceLogger.exit( IRecordType.TYPE_EXIT, className, methodName, das.toString() );
        }
            // The agents are returned in the order the result set produced them.
            return (DataAgent[])das.toArray(new DataAgent[0]);
    }

}
