/*
 * Declares what a zone control agent offers, with every call scoped by a fabric name string. It
 * covers locking and transaction calls, single zoning edits that report an int result, a batch
 * entry point taking Command objects, reads of zone definitions and a per-fabric table update
 * state. Only the definition reads and the table state calls declare Exception; the others signal
 * through their return values.
 */
package com.syrerio.sanmgmt.tsanm.zone.interfaces;

import com.ibm.tpc.fabric.ZoningTablesAccessControl;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneCapabilities;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneDefinition;

public interface IZoneControlAgent {
	//=== ZoneControlAgent interface 
	public int lock( String wfabName, String[] memNames );
	public int startTransaction( String wfabName );
	public int commitTransaction( String wfabName );
	public int rollbackTransaction( String wfabName );
	public int release( String wfabName );
	/**
	 * The two overloads differ in that this one takes a single definition, while the next takes
	 * both the old and the new definition; both also take an int of update flags.
	 */
	public int setZoneInfo( String wfabName, ZoneDefinition zone, int udpateFlags );
	public int setZoneInfo( String wfabName, ZoneDefinition old_zone, ZoneDefinition new_zone, int udpateFlags );
	public int createZoneSet( String wfabName, String zone_set_name );
	public int createZone( String wfabName, String zoneName, short zoneType, short zoneProtocol);
	public int createZoneAlias( String wfabName, String zoneAlias );
	public int createZoneMemberSettingData( String wfabName, short MemFlags, String ZoneName, short MemType, String MemValue );
	public int addZoneToZoneSet( String wfabName, String ZoneSetName, String ZoneName);
	public int addZoneMemberToZone( String wfabName, String ZoneName, String MemValue, short MemType);
	public int addZoneAliasToZone( String wfabName, String ZoneName, String ZoneAlias );
	public int addZoneMemberToZoneAlias( String wfabName, String ZoneAlias, String MemValue, short MemType);
	public int removeZoneFromZoneSet(String wfabName, String ZoneSetName, String ZoneName) ;
	public int removeZoneAliasFromZone(String wfabName, String ZoneName, String ZoneAlias);
	public int removeZoneMemberFromZone(String wfabName, String ZoneName, String MemValue, short MemType);
	public int removeZoneMemberFromZoneAlias(String wfabName, String ZoneAlias, String MemValue, short MemType);
	public int deleteZoneMember( String wfabName, String MemValue, short MemType);
	public int deleteZone( String wfabName, String ZoneName);
	public int deleteZoneSet( String wfabName, String ZoneSetName);
	public int deleteZoneAlias(String wfabName, String ZoneAlias);
	public int activateZoneSet(String wfabName, String ZoneSetName);
	public int deactivateZoneSet(String wfabName, String ZoneSetName);
	
	//=== Send arrays of commands to ZCA
	public int ping(String wfabName, String memberNames[]);
	public ZoneCapabilities getCapabilities(String wfabName);
	/**
	 * Each Command in the array carries one of the type constants declared in Command and the list
	 * of string parameters for that type.
	 */
	public int sendCommandArray(String wfabName, Command cmdArray[]);
	
	//=== To get zones info used in object model
	public ZoneDefinition getOldZoneDefinition(String wfabName);
	/**
	 * Fills a ZoneDefinition supplied by the caller and returns an int, whereas
	 * readPresentZoneDefinition below builds and returns a new ZoneDefinition.
	 */
	public int readCurrentZoneDefinition(String wfabName, ZoneDefinition ZoneDef)throws Exception;
	public ZoneDefinition readPresentZoneDefinition(String wfabName)throws Exception;
	public ZoneDefinition getNewZoneDefinition(String wfabName);
	
	//=== Tables
	public ZoningTablesAccessControl.ZoningTablesAccessState getTablesUpdateState(String wfabName) throws Exception;
	public void removeTablesUpdateState(String wfabName) throws Exception;
	public void setTablesUpdateState(String wfabName, ZoningTablesAccessControl.ZoningTablesAccessState new_state) throws Exception;
}
