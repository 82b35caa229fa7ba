package com.syrerio.sanmgmt.tsanm.zone.interfaces;

import com.ibm.tpc.common.dbaccess.FabricDbAccess;
import com.ibm.tpc.control.fabric.CIMZoneManagement;
import com.ibm.tpc.disk.common.CIMOMSelector.FabricConnectionData;
import com.ibm.tpc.fabric.ZoningTablesAccessControl;
import com.ibm.tpc.fabric.ZoningTablesAccessControl.ZoningTablesAccessState;
import com.ibm.tpc.fabric.ZoningTablesAccessControl.ZoningTablesAccessType;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.tsanm.zone.data.Zone;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneAlias;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneCapabilities;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneDefinition;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneMember;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneSet;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * The base class for zone configuration agents.
 */

public abstract class ZoneControlAgent implements IZoneControlAgent {
    protected HashMap<String, Boolean> activateOnCommitMap = new HashMap<String, Boolean>();
	
	protected static ILogger msgLogger = null;
	protected static ILogger traceLogger = null;
	protected HashMap SANtoZoneDef = new HashMap();
	protected Hashtable SANtoNewZoneDef = new Hashtable();
	private String defaultZoneSet = "unusedZS";  //Default Zone Set Name
	protected HashMap SANtoCommands = new HashMap();
	static final String className = ZoneControlAgent.class.getName(); 
	protected Hashtable SANtoHandle = new Hashtable();
    private HashMap<String, ZoningTablesAccessState> SANtoTablesAccess = new HashMap<String, ZoningTablesAccessState>();
    
    protected boolean getActivateOnCommit(String SAN) {
        // The first read for a SAN stores false, so any later read finds an entry.
        if (activateOnCommitMap.get(SAN) == null) {
            activateOnCommitMap.put(SAN, new Boolean(false));
            return false;
        }
        return activateOnCommitMap.get(SAN).booleanValue();
    }

    protected void setActivateOnCommit(String SAN, boolean flag) {
        activateOnCommitMap.put(SAN, new Boolean(flag));
    }

	
	/**
	 * Fetches the Zone Definition of the specified SAN
	 * 
	 * Returns the old Zone Definition for the SAN.
	 * 
	 * @param SAN	ID of SAN
	 * @return	the old Zone Configuration for the SAN
	 */
	public ZoneDefinition getOldZoneDefinition(String SAN){

		String methodName = "getOldZoneDefinition";
		
		ZoneDefinition oldZoneDef = (ZoneDefinition) SANtoZoneDef.get(SAN);
		SANtoZoneDef.remove(SAN);
			
		if (traceLogger.isLogging())
			traceLogger.text(IRecordType.TYPE_INFO, this, methodName, "zone definition returned by getOldZoneDefinition is " + oldZoneDef);
		
		return oldZoneDef;
	}
	
	/**
	 * Fetches the Zone Definition of the specified SAN
	 * 
	 * Returns the new Zone Definition for the SAN.
	 * 
	 * @param SAN	ID of SAN
	 * @return	the new Zone Configuration for the SAN
	 */
	public ZoneDefinition getNewZoneDefinition(String SAN){
		
		String methodName = "getNewZoneDefinition";
		
		if(traceLogger.isLogging()){
	            traceLogger.entry(IRecordType.TYPE_API, className, methodName);
        }
		
		ZoneDefinition newZoneDef = (ZoneDefinition)SANtoNewZoneDef.get(SAN);				
		SANtoNewZoneDef.remove(SAN);
		
		if (traceLogger.isLogging())
			traceLogger.text(IRecordType.TYPE_INFO, this, methodName, "zone definition returned by getNewZoneDefinition without making native calls is " + newZoneDef);
		
		if(traceLogger.isLogging()){
            traceLogger.exit(IRecordType.TYPE_EXIT,className, methodName);
        }
		
		return newZoneDef;
				
	}
	
	/**
	 *  Read the current zone configuration from the SAN defined in param, and set that
	 *  configuration into the currentZDef param.
	 *
	 *  This method has been deprecated.  It is maintained here so that
	 *  existing coding will still compile.
	 *
	 *  @deprecated use readPresentZoneDefinition() to read the present zone
	 *              configuration from the switch.
	 *
	 *  @param      String fabric ID
	 *  @param      Zone Definition to update
	 *  
	 *  @return     Error Code
	 */

	public int readCurrentZoneDefinition(String SAN, ZoneDefinition currentZDef) throws Exception {

		String methodName = "readCurrentZoneDefinition";
		
		if (traceLogger.isLogging()){
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);
            
			traceLogger.text(IRecordType.TYPE_ERROR, this, methodName,	
							"readCurrentZoneDefinition has been deprecated - use readPresentZoneDefinition");	             	
		
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }	
		
		// Deprecated. This always returns 1111 and never touches currentZDef.
		return 1111;
	}
	
	/**
	 * Fetches the current Zone Configuration of the specified SAN.
	 * 
	 * @param SAN	ID of SAN
	 * @return	the current Zone Configuration for the SAN
	 */
	public ZoneDefinition readPresentZoneDefinition(String SAN) throws Exception {

		String methodName = "readPresentZoneDefinition";
		
		if (traceLogger.isLogging()){
	        traceLogger.entry(IRecordType.TYPE_API, className, methodName);
        }
        
		// The SAN must already have an Integer handle. A missing entry throws
		// NullPointerException, and a FabricConnectionData handle throws ClassCastException.
		int handle = ((Integer) SANtoHandle.get(SAN)).intValue();
		
		String zoningInfo = getCurrentZoningInfoNative(handle, SAN);
		
		ZoneDefinition xmlZDef = parseZoningInfo(zoningInfo);
		
		return xmlZDef;		
	}
	
	 /** Obtains an XML representation of the zoning configuration for the specified SAN from the switch.
	  *  This is a native method call that is invoked from within readPresentZoneDefinition() method.
	  *  
	  *  @param handle The switch handle
	  *  @param SAN	   The SAN for which to obtain the zoning information
	  *  @return 	XML representation of SAN zoning
	  */
	 protected String getCurrentZoningInfoNative(int handle, String SAN) {
		 // The SAN is ignored here. Subclasses can override this method when reading the
		 // configuration needs the SAN.
		 return getCurrentZoningInfoNative(handle);
	 }

	
	/**
 	 * This parses the zoning info in XML and translates that information into a Zone Definition.
 	 * 
 	 * 
 	 * @param	zoningInfo the XML representation of the zoning configuration enclosed in a string, as returned from the switch.
 	 */
	public ZoneDefinition parseZoningInfo(String zoningInfo) throws Exception {

		String methodName = "parseZoningInfo";
		
		if(traceLogger.isLogging()){
            traceLogger.entry(IRecordType.TYPE_API, className, methodName);
        }
		
		String xmlZDef = zoningInfo;
		// SAN is always empty in this method, so log and message lines below never name the
		// fabric.
		String SAN = "";

		if (xmlZDef == null) {
			
			if (traceLogger.isLogging()){
                traceLogger.text(IRecordType.TYPE_ERR, this, methodName, "getCurrentZoningInfoFailed failed for SAN = " + SAN);	

			    traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
            }
			
			return null;
		}
		
		if (traceLogger.isLogging())
			traceLogger.text(IRecordType.TYPE_INFO, this, methodName, "String returned by getCurrentZoningInfoNative is " + xmlZDef);
		
		SAXParser parser = null;
		XMLReader xmlReader = null;
		
		//javax.xml API	- get the factory
	    SAXParserFactory spfactory = SAXParserFactory.newInstance();
	    // Validating mode reports DTD errors through the content handler's ErrorHandler, which is
	    // zdefp. Turning off external general entities stops the parser from resolving outside
	    // references found in switch-supplied XML.
	    spfactory.setValidating(true);
	    // do not resolve external general entities from the switch supplied XML
	    spfactory.setFeature("http://xml.org/sax/features/external-general-entities", false);

	    // Get an instance of the parser
	    SAXParser saxParser = spfactory.newSAXParser();	
	    // Get the encapsulated SAX XMLReader
	    xmlReader = saxParser.getXMLReader();
	    
		ZoneDefinition currentZDef = new ZoneDefinition();				
		ZoneDefSaxParser zdefp = new ZoneDefSaxParser(currentZDef);
		xmlReader.setContentHandler(zdefp);
		xmlReader.setErrorHandler(zdefp);
		
		//now that data is available, parse it
		StringReader reader = new StringReader(xmlZDef);
		
		//Prepare the input
		InputSource tmp = new InputSource(reader);	    
	    
		try {
	    	//parse the data
			xmlReader.parse(tmp);
	    
		} catch (SAXException e) {
	    	        	    	
			if(traceLogger.isLogging()){
			    traceLogger.text(IRecordType.TYPE_ERR, this, methodName, "Parsing of Zoning Configuration XML failed for SAN " + SAN + ".\tZoneDef XML =\t" + xmlZDef);
			    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            }
			
			msgLogger.message(IRecordType.TYPE_ERR, this, methodName, "ZoneControl_SAXParseException", SAN);		
	    	msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
	    	    	
	    	// The SAXException is logged and then rethrown unchanged. commitTransaction and
	    	// setZoneInfo map it to their own read-failure codes.
	    	throw e;
	    	
	  	} 		
	    
	    xmlZDef = null;		
		
	    if(traceLogger.isLogging()){
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
	    return currentZDef;	
	}
	
	
	/**
	 * Allows the caller to send an array of zone configuration commands to the specified SAN.
	 * 
	 * @param	SAN 	ID of desired SAN
	 * @param	commands	array of 	Commands  
	 * @return	Error Code
	 * @see Command
	 */
	public int sendCommandArray(String SAN, Command[] commands){
	
		String methodName = "sendCommandArray";
			
		try{
			if(traceLogger.isLogging()){
		            traceLogger.entry(IRecordType.TYPE_API, className, methodName);
            }
			
			// The queue is removed and then put back. A SAN with no queue makes add throw
			// NullPointerException, which is reported as code 271111. The same pattern and failure
			// mode apply to every command-queuing method below.
			ArrayList commandQueue = (ArrayList)SANtoCommands.remove(SAN);			
			Command cmd = new Command();
			
			
			for(int i=0;i<commands.length;i++){
				// Commands are appended in array order. createDesiredZoneDefinition replays them
				// in that same order, so a zone must be created before a later command refers to
				// it.
				cmd = commands[i];
				commandQueue.add(cmd);
			}
				
			SANtoCommands.put(SAN,commandQueue);
			
			if(traceLogger.isLogging()){
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
            }
			
			return 0;
			
				
		}catch(Exception e){
			
			msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
			if(traceLogger.isLogging()){
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            }
			
			return 271111;
		}
	}
	
	
	/**
	 * Creates a Desired Zone Definition using the Old Zone Definition, and applying all of the parsed queued commands.  
	 * 
	 * 
	 * @param	oldZDef current <code>ZoneDefinition</code>
	 * @param	newZDef desired <code>ZoneDefinition</code>
	 * @param	commandQueue	array of Commands
	 * @return	Error Code
	 * @see Command
	 */
	protected int createDesiredZoneDefinition(ZoneDefinition oldZDef, ZoneDefinition newZDef, ArrayList commandQueue)
	{
		
	
		String methodName = "createDesiredZoneDefinition";
		
		if(traceLogger.isLogging()){
            traceLogger.entry(IRecordType.TYPE_API, className, methodName);
        
			if (commandQueue != null)
				traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, "number of commands: " + commandQueue.size());
            }
			
		Command cmd = new Command();
				
		// Commands are applied strictly in queue order. The first failing command returns its
		// error code immediately, and newZDef is left partly built.
		for(int i=0;i<commandQueue.size();i++){
				
			cmd = (Command)commandQueue.get(i);				
			ArrayList params = cmd.getParams();
			
			if(traceLogger.isLogging()){
                traceLogger.text(IRecordType.TYPE_INFO, this, methodName, "Command Type: " + cmd.getType());
			    for (int x = 0; x < params.size(); x++)
    				traceLogger.text(IRecordType.TYPE_INFO, this, methodName, "param[" + x + "]=" + params.get(x));

            }
				
			//for each command, determine it's type and perform appropriate operation
			//on the new Zone Definition
			switch(cmd.getType()){
				
				case 0 : // create zone set
	
					String zoneSetName = (String)(params.get(0));
					
					// Zone set names must be unique within the new definition, so a duplicate
					// create fails the whole transaction with 45002.
					if (newZDef.getZoneSet(zoneSetName) != null) {
						// Zone set already exists, disallow adding the existing
						// zone set and returns an error to inform the user.
						return 45002;
					}
	
					ZoneSet zoneSet = new ZoneSet(zoneSetName);	
					
					zoneSet.setFlagged(true);
					newZDef.addZoneSet(zoneSet);						
									
					break;
				
				case 1 : // delete zone set
					zoneSetName = (String)(params.get(0));
					ZoneSet zoneSet1 = newZDef.getZoneSet(zoneSetName);
					if (zoneSet1 == null) {
						if(traceLogger.isLogging()){
                            traceLogger.text(IRecordType.TYPE_WARN, this, methodName, "Tried to delete a ZoneSet which does not exist: " + zoneSetName);
                        }
					}
					else {
						// The entity is flagged in the old definition before it is deleted from
						// the new one, so the differencing step still sees what was removed. The
						// same pattern applies to the other delete cases.
						oldZDef.flagZoneSet(zoneSetName);	
						newZDef.deleteZoneSet(zoneSet1);
					}
										
					break;
				
				case 2 : // activate zone set
					zoneSetName = (String)params.get(0);
										
					ZoneSet zoneSet2 = newZDef.getZoneSet(zoneSetName);
					
					if (zoneSet2 == null)
						return 201998;	
					
					zoneSet2.setFlagged(true);
					newZDef.activateZoneSet(zoneSet2);
					
					break;
				
				case 3 : // deactivate zone set
					
					oldZDef.flagActiveZoneSet();
					newZDef.deactivateZoneSet();	
											
					break;
						
				case 4 : // create zone
					
					String zoneName = (String)(params.get(0));
					
					if (newZDef.getZone(zoneName) != null) {						
						
						return 55002;
						
					}
					
					Zone zone = new Zone(zoneName);
					zone.setFlagged(true);
					newZDef.addZone(zone);					
					
					break;
					
				case 5 : // delete zone
					
					zoneName = (String)(params.get(0));
					
					Zone zone1 = newZDef.getZone(zoneName);
					
					if (zone1 == null) {
						if(traceLogger.isLogging()){
                            traceLogger.text(IRecordType.TYPE_WARN, this, methodName, "Tried to delete a Zone which does not exist: " + zoneName);
                        }
					}
					else {
						oldZDef.flagZone(zoneName);
						newZDef.deleteZone(zone1);
					}
																					
					break;
					
				case 6 : // create zone member
					
					//check to see if we're marking a member on the zone or on the alias
					short type = ((Short)(params.get(2))).shortValue();
					
					short enumType = ((Short)(params.get(0))).shortValue();
					String id = (String)(params.get(1));
					ZoneMember zoneMember = new ZoneMember(enumType, id);
					
					if(type == 0){
					
						String name = (String)(params.get(3));
					
						Zone zone2  = newZDef.getZone(name);	
						if(zone2 == null)
							return 71998;		
					
						zone2.setFlagged(true);
						
						newZDef.addMember(zone2, zoneMember);						
						
						
					}else if(type == 1){
						
						String name2 = (String)(params.get(3));
						
						ZoneAlias zoneAlias = newZDef.getZoneAlias(name2);
						
						if(zoneAlias == null)
							return 71998;		
					
						zoneAlias.setFlagged(true);
						
						newZDef.addMember(zoneAlias, zoneMember);
					
					}

					break;
					
				
				case 7 : // delete zone member
					
					String zoneMemberName = (String)(params.get(0));					
					
					short zoneMemberType = ((Short)(params.get(1))).shortValue();
					
					ZoneMember zoneMember1 = newZDef.getZoneMember(zoneMemberName, zoneMemberType);
					
					if (zoneMember1 == null) {
						if(traceLogger.isLogging()){
                            traceLogger.text(IRecordType.TYPE_WARN, this, methodName, "Tried to delete a ZoneMember which does not exist: " + zoneMemberName);
                        }
					}
					else {
						//find all of the zones and aliases in which this member was in and flag those 
						//for the differencing as well
						ZoneAlias[] zal = newZDef.getAliases(zoneMember1);
						// Every zone and alias that holds the member is flagged before the member
						// is deleted. After the delete, the member's containers can no longer be
						// looked up.
						for(int idx = 0; idx < zal.length; idx++) {
							ZoneAlias za = zal[idx];
							newZDef.flagZoneAlias(za.getName());
						}
						
						Zone[] zones = newZDef.getZones(zoneMember1);
						for(int idx = 0; idx < zones.length; idx++) {
							Zone zoneToBeFlagged = zones[idx];
							newZDef.flagZone(zoneToBeFlagged.getName());
						}
				
						
						newZDef.deleteMember(zoneMember1);
					}
					
					break;
				

				case 8 : // create zone alias
					
					String zoneAliasName = (String)(params.get(0));
					
					//verify that the name isn't reused
					ZoneAlias[] aliases = newZDef.getAliases();
					for (int craliasindex=0;craliasindex<aliases.length;craliasindex++) {
						ZoneAlias testAlias = aliases[craliasindex];
						// Alias names are compared case-insensitively here. Zone sets and zones
						// use getZoneSet and getZone lookups instead.
						if (testAlias.getName().equalsIgnoreCase(zoneAliasName))
							return 65002;
					}					
					
					ZoneAlias zoneAlias = new ZoneAlias(zoneAliasName);					
					zoneAlias.setFlagged(true);
					newZDef.addAlias(zoneAlias);
				
					break;
				
				case 9 : // delete zone alias
					
					zoneAliasName = (String)(params.get(0));
					
					zoneAlias = newZDef.getZoneAlias(zoneAliasName);
					
					if (zoneAlias == null) {
						if(traceLogger.isLogging()){
                            traceLogger.text(IRecordType.TYPE_WARN, this, methodName, "Tried to delete an Alias which does not exist: " + zoneAliasName);
                        }
					}
					else {
						oldZDef.flagZoneAlias(zoneAliasName);
						newZDef.deleteAlias(zoneAlias);
					}
					
					break;
				
				case 12 : // add zone member to zone
									
					//get the parameters
					String zoneName5 = (String)(params.get(0));
					String id4 = (String)(params.get(1));
					short type4 = ((Short)(params.get(2))).shortValue();
					
					zone = newZDef.getZone(zoneName5);
					zoneMember = newZDef.getZoneMember(id4, type4);
					
					//if the zone member is null, it might be a wwn address
					if (zoneMember == null) {
						// When the lookup fails with the given type, it is retried as type 10.
						// Cases 16, 17 and 13 use the same fallback.
						type4 = 10;
						zoneMember = newZDef.getZoneMember(id4, type4);
					}
					
					if((zone == null) || (zoneMember == null))
						return 91998;
					
					zone.setFlagged(true);
					newZDef.addMember(zone, zoneMember);
				
					break;
					
				case 10 : // add zone to zone set
					
					//get the parameters
					String zoneSetName0 = (String)(params.get(0));
					String zoneName0 = (String)(params.get(1));
															
					ZoneSet targZoneSet = newZDef.getZoneSet(zoneSetName0);
					Zone targZone = newZDef.getZone(zoneName0);
					
					if((targZone == null) || (targZoneSet == null))
						return 81998;
						
					targZone.setFlagged(true);
					targZoneSet.setFlagged(true);
					
					newZDef.addZone(targZoneSet, targZone);
				
					break;

				case 16 : // add zone member to zone alias
					
					//get the parameters
					zoneAliasName = (String)(params.get(0));
					String id2 = (String)(params.get(1));
					short type2 = ((Short)(params.get(2))).shortValue();
									
					zoneAlias = newZDef.getZoneAlias(zoneAliasName);
					zoneMember = newZDef.getZoneMember(id2, type2);
					
					
					//if the zone member is null, it might be a wwn address
					if (zoneMember == null) {
						type2 = 10;
						zoneMember = newZDef.getZoneMember(id2, type2);
					}
					
					if((zoneMember == null) || (zoneAlias == null))
						return 111998;
						
					zoneAlias.setFlagged(true);
					
					newZDef.addMember(zoneAlias, zoneMember);					
				
					break;

				case 14 : // add zone alias to zone
					//get the parameters
					String zoneName1 = (String)(params.get(0));
					String zoneAliasName1 = (String)(params.get(1));
					
					zone = newZDef.getZone(zoneName1);
					zoneAlias = newZDef.getZoneAlias(zoneAliasName1);
					
					if((zone == null) || (zoneAlias == null))
						return 101998;
						
					zone.setFlagged(true);
					zoneAlias.setFlagged(true);
					
					newZDef.addAlias(zone, zoneAlias);
				
					break;

				case 11 : // remove zone from zone set
					//get the parameters
					zoneSetName0 = (String)(params.get(0));
					String zoneName2 = (String)(params.get(1));
															
					zoneSet = newZDef.getZoneSet(zoneSetName0);
					Zone zone2 = newZDef.getZone(zoneName2);
					
					if((zone2 == null) || (zoneSet == null))
						return 121998;
					
					// Flagging is done before removal so that differencing picks up the changed
					// container. Cases 17, 15 and 13 do the same.
					newZDef.flagZoneSet(zoneSetName0);
					
					newZDef.removeZone(zoneSet, zone2);
					
				
					break;

				case 17 : // remove zone member from zone alias
					//get the parameters
					String zoneAliasName2 = (String)(params.get(0));
					String id1 = (String)(params.get(1));
					short type3 = ((Short)(params.get(2))).shortValue();
								
					zoneAlias = newZDef.getZoneAlias(zoneAliasName2);
					zoneMember = newZDef.getZoneMember(id1, type3);
					
					//if the zone member is null, it might be a wwn address
					if (zoneMember == null) {
						type3 = 10;
						zoneMember = newZDef.getZoneMember(id1, type3);
					}

					
					if((zoneMember == null) || (zoneAlias == null))
						return 151998;
					
					newZDef.flagZoneAlias(zoneAliasName2);
					
					newZDef.removeMember(zoneAlias, zoneMember);
					
					break;
				
				case 15 : // remove zone alias from zone
					//get the parameters
					String zoneName3 = (String)(params.get(0));
					String zoneAliasName3 = (String)(params.get(1));								
					
					zone1 = newZDef.getZone(zoneName3);
					zoneAlias = newZDef.getZoneAlias(zoneAliasName3);
					
					if((zoneAlias == null) || (zone1 == null))
						return 131998;
					
					newZDef.flagZone(zoneName3);
					
					newZDef.removeAlias(zone1, zoneAlias);
					
					break;
				
				case 13 : // remove zone member from zone
					//get the parameters
					String zoneName4 = (String)(params.get(0));
					String id3 = (String)(params.get(1));																
					
					zone2 = newZDef.getZone(zoneName4);
					
					short type5 = ((Short)(params.get(2))).shortValue();
					
					zoneMember = newZDef.getZoneMember(id3, type5);
					//if the zone member is null, it might be a wwn address
					if (zoneMember == null) {
						type5 = 10;
						zoneMember = newZDef.getZoneMember(id3, type5);
					}

					
					if((zone2 == null) || (zoneMember == null))
						return 141998;
					
					newZDef.flagZone(zoneName4);
					
					newZDef.removeMember(zone2, zoneMember);
					
					break;
				
			}//end switch
		}//end for
		
		if(traceLogger.isLogging()){
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
		
		return 0;		
	}
	
	/**
	 * Grabs a zoning session on a specific SAN.
	 * 
	 * @param	SAN	ID of desired SAN
	 * @param	resources	array of resources to lock
	 * @return	the error code
	 */

	public abstract int lock(String SAN, String[] resources);
	
	/**
	 * Returns a Transaction ready to group multiple zoning configuration commands on a specific SAN.
	 * 
	 * @param	SAN		ID of desired SAN
	 * @return	Error Code
	 */
	
	public abstract int startTransaction(String SAN);
	
	/**
	 * Takes all of the zoning commands that will create the Desired Zone Definition, sent or applied by the caller, and sends them to
	 * the specified SAN.  Reads the current zone definition, applies the queued commands to a copy of it to build the Desired
	 * Zone Definition, checks the capabilities of the SAN, and then writes the configuration to the specified SAN.
	 * 
	 * @param	SAN		ID of desired SAN
	 * @return	Error Code
	 */
	
	
	public int commitTransaction(String SAN){	
		
		String methodName = "commitTransaction";
		int status = 1111;
        
		if(traceLogger.isLogging()){
            traceLogger.entry(IRecordType.TYPE_API, className, methodName);
        }
		try{
			
			ZoneDefinition oldZDef = null; 
			
			try{
				oldZDef = readPresentZoneDefinition(SAN);
				if(oldZDef == null){
					// This compares the fully qualified runtime class name with a bare name, so it
					// is true only for a class declared in the default package. Every other agent
					// takes the legacy branch and gets the legacy error codes.
					if (getClass().getName().equals("CIMZoneControl") == true) {
						// read from CIMOM failed.
						if(traceLogger.isLogging()){
            			    traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, "error encountered when invoking CIMZoneControl.readPresentZoneDefinition");
            			}
						return 230029;
					} else {
						// read from LegacyZoneControl failed	
						if(traceLogger.isLogging()){
            			    traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, "error encountered when invoking LegacyZoneControl.readPresentZoneDefinition");
            			}				
						return 231999;
					}
				}
				
				if(traceLogger.isLogging()){
                    traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, "Successful return from readPresentZoneDefinition");
                }
			}catch(SAXException se){
								
				return 231999;			
				
			}
				
			status = 0;            
            
            // before proceeding check that we will be allowed to make the required
            // tables updates to CIMOM and agent.
            // Grab access to the zoning tables control.
            
            ZoningTablesAccessState access = ZoningTablesAccessControl.INSTANCE.
                    requestAccessControl(SAN, ZoningTablesAccessType.ZONE_CONTROL,msgLogger);

            // The access state is recorded before it is checked, so getTablesUpdateState reports
            // ERROR or WAIT even when this method returns early.
            this.setTablesUpdateState(SAN, access);
            
            if(access==ZoningTablesAccessState.ERROR) {
                if(traceLogger.isLogging()) {
                    traceLogger.text(IRecordType.TYPE_ERROR, className, 
                            methodName, "Zone Control access for db updates was not granted due to an error for " + SAN);
                }
                return 237000;
            } else if(access==ZoningTablesAccessState.WAIT) {
                if(traceLogger.isLogging()) {
                    traceLogger.text(IRecordType.TYPE_ERROR, className, 
                            methodName, "Zone Control access for db updates timed out waiting for access for " + SAN);
                }
                return 237000;
            }
		
			// The current definition is parked here so that getOldZoneDefinition can hand it out
			// later, during differencing. getOldZoneDefinition removes the entry, so a second call
			// for the same SAN returns null.
			SANtoZoneDef.put(SAN,oldZDef);
			ArrayList commandQueue = (ArrayList)SANtoCommands.get(SAN);
			
			//Make a deep copy of the oldZDef, apply the commandQueue to the deep copy
			//and difference it against the oldZDef.

			ZoneDefinition newZDef = (ZoneDefinition)oldZDef.clone();
									
			// The command queue for the SAN must already exist. createDesiredZoneDefinition reads
			// its size without a null check, so a SAN with no queue ends up in the catch below
			// with code 231111.
			status = createDesiredZoneDefinition(oldZDef, newZDef, commandQueue);			
				
			//verify successful build
			if(status != 0){
				
				if(traceLogger.isLogging()){
                    traceLogger.text(IRecordType.TYPE_ERR, this, methodName, "Error occurred while creating logical ZoneDefinition for " + SAN);
                }
				return status;
				
			}
			
			//set the type of the zones to their default values to make sure they're in the right format
			
			setZoneTypesToDefault(oldZDef);
			setZoneTypesToDefault(newZDef);
			
			if (this.getActivateOnCommit(SAN))
				newZDef.updateActiveZoneSet();						
											
			//send both to ZoneControl agent for differencing
			SANtoNewZoneDef.put(SAN, newZDef);
			
			if(!getCapabilities(SAN).isSupportsEmptyZoneSets()){
				// if empty zone sets are not supported, check for a zone set which is empty and if found fail the transaction
				ZoneSet[] zoneSet = newZDef.getZoneSets();
				int k=0;
				for(k=0;k<zoneSet.length;k++)
				{
					// This trace line is written without checking isLogging.
					traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, "zoneset[" + k + "]=" + zoneSet[k]);
					Zone[] zoneInZs = newZDef.getZones(zoneSet[k]);
					if(zoneInZs.length == 0) {
					
						if(traceLogger.isLogging()){	
							traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, "empty zone set is not supported" );
							traceLogger.text(IRecordType.TYPE_ERROR, this, methodName, "The " + zoneSet[k].getName() + " zoneset does not have any zone.");
                        }
						return 231996;
					}
				}
			}
			
			if(!getCapabilities(SAN).isSupportsOrphanZones()){
				// if orphan zone are not supported, check for a zones which are orphan and if found fail the transaction
				Zone[] zones = newZDef.getZones();
				boolean found = true;
					// found is reset for each zone and the loop stops at the first zone that
					// belongs to no zone set. When the loop finishes without a break, found holds
					// the result for the last zone. With no zones at all, found stays true and
					// the transaction goes on.
					int i=0;
					for(i=0;i<zones.length;i++)
					{
						found = false;
						ZoneSet[] zs = newZDef.getZoneSets(zones[i]);
						if(zs.length == 0) {
							break;
						}
						else{
							found = true;
						}
					}
					if(!found) {
						return 231996;
					}
			}
			
			
			//generic
			if(traceLogger.isLogging()){
						    traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, "Old Zone Definition:\n " + oldZDef.toString());
				                traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, "New Zone Definition:\n " + newZDef.toString());
			}
									
			// Activation is requested when activateZoneSet or deactivateZoneSet set the flag
			// during this transaction.
			if(this.getActivateOnCommit(SAN)){
				
				status = sendCommandsToSwitch(SAN, newZDef, oldZDef, 1);
			
			}else{
				
				status = sendCommandsToSwitch(SAN, newZDef, oldZDef, 0);
								
			}
            // The activation flag is cleared once commands have been sent, whatever the status, so
            // the next transaction does not activate by default. Returns that happen earlier leave
            // the flag set.
            setActivateOnCommit(SAN, false);
							
			if(status != 0){
				
				if(traceLogger.isLogging()){		    
				    traceLogger.text(IRecordType.TYPE_ERR, this, methodName, "Error occurred while sending zoning commands to SAN " + SAN);
                }
				
				return status;
			}				
			
		}catch(Exception e){
			
			msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
			if(traceLogger.isLogging()){
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            }
			
			status = 231111;				
		}

		if(traceLogger.isLogging()){
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
		return status;
	}

	/**
	 * 
	 * Sends commands to the specified switch to create or update the zoning configuration.
	 * 
	 * 
	 * @param	SAN				ID of desired SAN
	 * @param	newZDef	desired ZoneDefinition
	 * @param	oldZDef	current ZoneDefinition
	 * @param 	activate    0 = do not activate configuration, 1 = activate configuration
	 * @return	Error Code
	 */
	
	protected abstract int sendCommandsToSwitch(String SAN, ZoneDefinition newZDef, ZoneDefinition oldZDef, int activate);
	
	
	/**
	 * Rollback or undo the changes made during the transaction.
	 * 
	 * 
	 * @param	SAN		ID of desired SAN
	 * @return	Error Code
	 */
	
	public abstract int rollbackTransaction(String SAN);
	
	
	/**
	 * Releases a zoning session on a specific SAN.
	 * 
	 * 
	 * @param	SAN		ID of desired SAN.
 	 * @return	Error Code
	 */
		
	public int release(String resource){
		
		String methodName = "release";
		
		int status = 1111;
		try{
			
			if(traceLogger.isLogging()){
                traceLogger.entry(IRecordType.TYPE_API, className, methodName);
            }
			
			SANtoZoneDef.remove(resource);
			SANtoNewZoneDef.remove(resource);
            
            activateOnCommitMap.remove(resource);
			
			//close sessions
			if(((IZoneControlAgent)this).getCapabilities(resource).getZcAgentType()
            		== 3) {
				// Agent type 3 keeps a FabricConnectionData handle. Other agents keep an Integer,
				// so the close call must match the handle's type.
				status = closeSessionNative((FabricConnectionData)SANtoHandle.get(resource));
			}
			else {
				status = closeSessionNative(((Integer)SANtoHandle.get(resource)).intValue());
			}
			
			
			if(status != 0){
				if(traceLogger.isLogging()){
                    traceLogger.text(IRecordType.TYPE_ERR, this, methodName, "Failed to release resource " + resource + ".  Err = " + status);
                }
				// The handle is dropped even when closing fails, so the session cannot be closed
				// again through this agent.
				SANtoHandle.remove(resource);
				
				return status;
			}

				
			if(traceLogger.isLogging()){
                traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Released resource: " + resource);
            }
			
			//remove the handle of the released resource
			SANtoHandle.remove(resource);				
			
			if(traceLogger.isLogging()){
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
            }
			
		}catch(Exception e){
			
			msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
			if(traceLogger.isLogging()){
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            }
			
			status = 31111;				
			
		}
		
		return status;							
	}
	
	/**
	 * Writes a given zone definition to a specific SAN, using the given current zone definition
	 * as the old one if it is not null.
	 * 
 	 * @param	SAN		ID of desired SAN.
 	 * @param	currZDef	current ZoneDefinition, may be null
	 * @param	definition	ZoneDefinition
	 * @param   zone_db_code	either 0 or 1
	 * @return	Error code
	 */

	public int setZoneInfo(String SAN, ZoneDefinition currZDef, ZoneDefinition definition, int zone_db_code){
		
		String methodName = "setZoneInfo";
		
		int status = 1111;
		
		if (currZDef != null)
			SANtoZoneDef.put(SAN,currZDef);
		
		status = setZoneInfo(SAN, definition, zone_db_code);
		
		return status;
	}
	
	/**
	 * Writes a given zone definition to a specific SAN.
	 * 
 	 * @param	SAN		ID of desired SAN.
	 * @param	definition	ZoneDefinition
	 * @param   zone_db_code	either 0 or 1
	 * @return	Error code.  No error is <code>0</code>.
	 */

	public int setZoneInfo(String SAN, ZoneDefinition definition, int zone_db_code){		
		
		String methodName = "setZoneInfo";
		
		int status = 1111;
		
		// Only 0 and 1 are accepted, so the zone_db_code == 2 test further down can never be true.
		if ((zone_db_code != 1) && (zone_db_code != 0))
			return 251000;
				
		try{
			
			if(traceLogger.isLogging()){
                traceLogger.entry(IRecordType.TYPE_API, className, methodName);
            }
			
			// Only agent type 3 activates a transaction here. That happens only when the fabric
			// has neither a fabric-wide lock nor other-session warnings. Otherwise a stored handle
			// alone counts as success.
			if (this.getCapabilities(SAN).getZcAgentType()
            		== 3) {
	  			ZoneCapabilities agentCaps = FabricDbAccess.getZoneControlCapabilities(SAN);

        	if ((!agentCaps.isSupportsFabricWideLock()) && 
        	    (!agentCaps.isNoLockButOtherSessionHasWarning())) {
        		FabricConnectionData handle = (FabricConnectionData)SANtoHandle.get(SAN);
        		status = activateTransactionNative(handle);				
        	}
        	else {
        		FabricConnectionData handle = (FabricConnectionData)SANtoHandle.get(SAN);
        		if (handle != null)
        			status = 0;
        	}
			
			if(status != 0){
				
				if(traceLogger.isLogging()){ 
					traceLogger.text(IRecordType.TYPE_ERR, this, methodName, "Unable to activate transaction with switch " + SAN + ".  Err = " + status);
                }
				msgLogger.message(IRecordType.TYPE_ERR, this, methodName, "ZoneControl_ErrStartTransaction", SAN);
				
				return status;
			}
																
		    if(traceLogger.isLogging()){
                traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Started transaction with SAN: " + SAN);
            }
			
			}
			
			ZoneDefinition oldZDef = null; 
			
			try{
				// A current definition supplied through the four-argument overload is used as is.
				// Otherwise the switch is read, and the result is cached for later differencing.
				oldZDef = (ZoneDefinition)SANtoZoneDef.get(SAN);			
                      
                if(oldZDef == null) {
                    oldZDef = readPresentZoneDefinition(SAN);
				    if(oldZDef == null){
				       if (getClass().getName().equals("CIMZoneControl") == true) {
						   // read from CIMOM failed.
						   if(traceLogger.isLogging()){
            			       traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, "error encountered when invoking CIMZoneControl.readPresentZoneDefinition");
            			   }
						   return 250029;
				       } else {
    					   // read from LegacyZoneControl failed			
				    	   if(traceLogger.isLogging()){
            			       traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, "error encountered when invoking LegacyZoneControl.readPresentZoneDefinition");
            			   }				
    					   return 251999;
				       }
                      
				    }
				
				    if(traceLogger.isLogging()){
					    traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, "Successful return from readPresentZoneDefinition");
                    }
				    
				    status = 0;
				    SANtoZoneDef.put(SAN, oldZDef);
                }
			}catch(SAXException se){
				
				return 251999;			
				
			}

            // before proceeding check that we will be allowed to make the required
            // tables updates to CIMOM and agent.
            // Grab access to the zoning tables control.
            
            ZoningTablesAccessState access = ZoningTablesAccessControl.INSTANCE.
                    requestAccessControl(SAN, ZoningTablesAccessType.ZONE_CONTROL,msgLogger);

            this.setTablesUpdateState(SAN, access);
            
            if(access==ZoningTablesAccessState.ERROR) {
                if(traceLogger.isLogging()) {
                    traceLogger.text(IRecordType.TYPE_ERROR, className, 
                            methodName, "Zone Control access for db updates was not granted due to an error for " + SAN);
                }
                return 257000;
            } else if(access==ZoningTablesAccessState.WAIT) {
                if(traceLogger.isLogging()) {
                    traceLogger.text(IRecordType.TYPE_ERROR, className, 
                            methodName, "Zone Control access for db updates timed out waiting for access for " + SAN);
                }
                return 257000;
            }
		
			
			if(traceLogger.isLogging()){
				traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, "Old Zone Definition:\n " + oldZDef.toString());
			    traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, "New Zone Definition:\n " + definition.toString());
            }
				
			//set the type of the zones to their default values to make sure they're in the right format
			setZoneTypesToDefault(oldZDef);
			setZoneTypesToDefault(definition);
			
			if ((zone_db_code == 1) || (zone_db_code == 2))
				definition.updateActiveZoneSet();						
											
			//send both to ZoneControl agent for differencing
			SANtoNewZoneDef.put(SAN, definition);
			
			//send the whole thing down to the Agent, which works out the calls to be made
			definition.setGuiCreated(true);
			status = sendCommandsToSwitch(SAN, definition, oldZDef, zone_db_code);			
							
			if(status != 0){
				return status;
			}				
			
		}catch(Exception e){
			
			msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
			if(traceLogger.isLogging()){
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            }
			
			status = 251111;				
			return status;
		}

		if(traceLogger.isLogging()){
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
		
		return status;
		
	}
	
	/**
	 * Pings the specified SAN.
	 * 
	 * 
	 * @param	SAN	ID of desired SAN
	 * @param	resources	String array of resources needed, may be null
	 * @return	Error
	 */
	
	public abstract int ping(String SAN, String[] resources);
	
	/**
	 * Fetches the zone control capabilities of the specified SAN.
	 * 
	 * @param SAN	ID of SAN
	 * @return	the ZoneCapabilities for the SAN
	 */
	
	public abstract ZoneCapabilities getCapabilities(String SAN);

	
	/**
	 * Creates a ZoneSet with the given name in the zoning configuration definition.
	 * 
	 * @param	SAN	ID of desired SAN.
	 * @param 	zoneSetName	<code>String</code> of the Zone Set Name to be created.
	 * @return 	Error Code
	 */
	
	public int createZoneSet(String SAN, String zoneSetName){
		
		String methodName = "createZoneSet";
		try{
			
			if(traceLogger.isLogging()){
                traceLogger.entry(IRecordType.TYPE_API, className, methodName);
            }
			
			ArrayList params = new ArrayList();
			
			params.add(zoneSetName);
			
			Command cmd = new Command((short) 0, params);
				
			ArrayList commandQueue = (ArrayList)SANtoCommands.remove(SAN);
			
			commandQueue.add(cmd);
			SANtoCommands.put(SAN,commandQueue);
			if(traceLogger.isLogging()){
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
            }
			return 0;
				
		}catch(Exception e){
			
			msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
			if(traceLogger.isLogging()){
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            }
			
			return 41111;
		}		
	}

	
	/**
	 * Creates a Zone within the Zone Definition with the given name as a certain type.
	 * @param	SAN	ID of desired SAN.
	 * @param 	zoneName <code>String</code> of the Zone Name to be created.
	 * @param	zoneType	zone enumerated type
	 * @param	zoneSubType	zone enumerated subtype
	 * @return	Error Code
	 */
	
	public int createZone(String SAN, String zoneName, short zoneType, short zoneSubType) {
		
		String methodName = "createZone";
		try{
			if(traceLogger.isLogging()){
                traceLogger.entry(IRecordType.TYPE_API, className, methodName);
            }
			
			ArrayList params = new ArrayList();
			
			params.add(zoneName);
			params.add(new Short(zoneType));			
			params.add(new Short(zoneSubType));
			
			Command cmd = new Command((short) 4, params);
				
			ArrayList commandQueue = (ArrayList)SANtoCommands.remove(SAN);
			
			commandQueue.add(cmd);
			SANtoCommands.put(SAN,commandQueue);
			if(traceLogger.isLogging()){
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
            }
			return 0;
				
		}catch(Exception e){
			
			msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
			if(traceLogger.isLogging()){
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            }
			
			return 51111;
		}		
		
	}
	
	/**
	 * Creates a Zone Alias with the given name.
	 * @param	SAN	ID of desired SAN.
	 * @param 	zoneAliasName   
	 * @return	Error Code
	 */
	
	public int createZoneAlias(String SAN, String zoneAliasName) {
		
		String methodName = "createZoneAlias";
		try{
			if(traceLogger.isLogging()){
                traceLogger.entry(IRecordType.TYPE_API, className, methodName);
            }
			if (this.getCapabilities(SAN).getZcAgentType()
            		== 3) {
				ArrayList params = new ArrayList();
				
				params.add(zoneAliasName);
				
				Command cmd = new Command((short) 8, params);
					
				ArrayList commandQueue = (ArrayList)SANtoCommands.remove(SAN);
				
				// Alias creation is deduplicated against the queue; any match contains reports is
				// skipped. The other create commands are queued even when repeated.
				if(!commandQueue.contains(cmd))
					commandQueue.add(cmd);
				SANtoCommands.put(SAN,commandQueue);
			}
			else {
				// Alias commands are queued only for agent type 3. Other agents get 65006 without
				// queuing anything.
				return 65006;
			}
			if(traceLogger.isLogging()){
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
            }
			return 0;
				
		}catch(Exception e){
			
			msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
			if(traceLogger.isLogging()){
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            }
			
			return 61111;
		}		
		
	}
	
	/**
	 * Creates a zone member which can be added to a zone or an alias.
	 * 
	 * @param	SAN			ID of desired SAN.
	 * @param 	enumType   type of ZoneMember
	 * @param   id			the zone member id
	 * @param   targType	Either zone or alias
	 * @param	targName	target Name of zone or alias
	 * @return	Error Code
	 */
		
	public int createZoneMemberSettingData(String SAN, short enumType, String id, short targType, String targName) {
		
		String methodName = "createZoneMemberSettingData";
		try{
			if(traceLogger.isLogging()){
                traceLogger.entry(IRecordType.TYPE_API, className, methodName);
            }
			
			ArrayList params = new ArrayList();
			
			//zone member settings
			params.add(new Short(enumType));
			params.add(id);
			
			//target of zone member setting
			params.add(new Short(targType));
			params.add(targName);
			
			Command cmd = new Command((short) 6, params);
				
			ArrayList commandQueue = (ArrayList)SANtoCommands.remove(SAN);
			
			commandQueue.add(cmd);
			SANtoCommands.put(SAN,commandQueue);
			if(traceLogger.isLogging()){
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
            }
			return 0;
				
		}catch(Exception e){
			
			msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
			if(traceLogger.isLogging()){
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            }
			
			return 71111;
		}
	}
	
	/**
	 * Associate a Zone to a ZoneSet.
	 * 
	 * @param	SAN				ID of desired SAN.
	 * @param 	zoneSetName		target ZoneSet's name
     * @param 	zoneName		target Zone's name
	 * @return	Error Code
	 */
	
	public int addZoneToZoneSet(String SAN, String zoneSetName, String zoneName) {
		
		String methodName = "addZoneToZoneSet";
		try{
			if(traceLogger.isLogging()){
                traceLogger.entry(IRecordType.TYPE_API, className, methodName);
            }
			
			ArrayList params = new ArrayList();
			
			params.add(zoneSetName);
			params.add(zoneName);
			
			Command cmd = new Command((short) 10, params);
				
			ArrayList commandQueue = (ArrayList)SANtoCommands.remove(SAN);
			
			commandQueue.add(cmd);
			SANtoCommands.put(SAN,commandQueue);
			if(traceLogger.isLogging()){
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
            }
			return 0;
				
		}catch(Exception e){
			
			msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
			if(traceLogger.isLogging()){
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            }
			
			return 81111;
		}
	}
	
	/**
	 * Associate a ZoneMember to a Zone.
	 * 
	 * @param	SAN					ID of desired SAN.
	 * @param 	zoneName		    target Zone's name
     * @param 	zoneMemberName		target ZoneMember's name
     * @param   type				target ZoneMember's type
	 * @return	Error Code
	 */
	
	public int addZoneMemberToZone(String SAN, String zoneName, String zoneMemberName, short type) {
		
		String methodName = "addZoneMemberToZone";
		try{
			if(traceLogger.isLogging()){
                traceLogger.entry(IRecordType.TYPE_API, className, methodName);
            }
			
			ArrayList params = new ArrayList();
			
			params.add(zoneName);
			params.add(zoneMemberName);
			params.add(new Short(type));
			
			Command cmd = new Command((short) 12, params);
				
			ArrayList commandQueue = (ArrayList)SANtoCommands.remove(SAN);
			
			commandQueue.add(cmd);
			SANtoCommands.put(SAN,commandQueue);
			if(traceLogger.isLogging()){
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
            }
			return 0;
				
		}catch(Exception e){
			
			msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
			if(traceLogger.isLogging()){
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            }
			
			return 91111;
		}
	}
	
	/**
	 * Associates a Zone Alias to a Zone.  Zone Alias must exist on the fabric already.
	 * 
	 * @param	SAN					ID of desired SAN.
	 * @param 	zoneName			Zone Name
	 * @param	zoneAliasName		target Zone Alias name
	 * @return	Error Code
	 */
	
	public int addZoneAliasToZone(String SAN, String zoneName, String zoneAliasName) {
		
		String methodName = "addZoneAliasToZone";
		try{
			if(traceLogger.isLogging()){
                traceLogger.entry(IRecordType.TYPE_API, className, methodName);
            }
			if (this.getCapabilities(SAN).getZcAgentType()
            		== 3) {
				ArrayList params = new ArrayList();
				
				//zone name
				params.add(zoneName);
				params.add(zoneAliasName);
				
				Command cmd = new Command((short) 14, params);
					
				ArrayList commandQueue = (ArrayList)SANtoCommands.remove(SAN);
				
				commandQueue.add(cmd);
				SANtoCommands.put(SAN,commandQueue);
			}
			else {
				return 65006;
			}
			if(traceLogger.isLogging()){
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
            }
			return 0;
				
		}catch(Exception e){
			
			msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
			if(traceLogger.isLogging()){
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            }
			
			return 101111;
		}	
	}
	
	/**
	 * Associates a Zone Member to a Zone Alias.  Zone Member must exist on the fabric already.
	 * 
	 * @param	SAN					ID of desired SAN
	 * @param 	zoneAliasName		Zone Alias name
	 * @param	zoneMemberName		target Zone Member name
	 * @return	Error Code	
	 */
	
	public int addZoneMemberToZoneAlias(String SAN, String zoneAliasName, String zoneMemberName, short type) {
		
		String methodName = "addZoneMemberToZoneAlias";
		try{
			if(traceLogger.isLogging()){
                traceLogger.entry(IRecordType.TYPE_API, className, methodName);
            }
			if (this.getCapabilities(SAN).getZcAgentType()
            		== 3) {
				ArrayList params = new ArrayList();
				
				params.add(zoneAliasName);
				params.add(zoneMemberName);
				params.add(new Short(type));
				
				Command cmd = new Command((short) 16, params);
					
				ArrayList commandQueue = (ArrayList)SANtoCommands.remove(SAN);
				
				commandQueue.add(cmd);
				SANtoCommands.put(SAN,commandQueue);
			}
			else {
				return 65006;
			}
			if(traceLogger.isLogging()){
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
            }
			return 0;
				
		}catch(Exception e){
			
			msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
			if(traceLogger.isLogging()){
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            }
			
			return 111111;
		}	
		
	}

	
	/**
	 * Remove a Zone from a ZoneSet.  Also implies that if this is the only time the Zone is added
	 * 		to a ZoneSet, it will become an Orphan Zone.
	 * @param	SAN					ID of desired SAN
	 * @param	zoneSetName			Zone Set name
	 * @param	zoneName			Zone name
	 * @return	Error Code
	 */
	
	public int removeZoneFromZoneSet(String SAN, String zoneSetName, String zoneName) {
		
		String methodName = "removeZoneFromZoneSet";
		try{
			if(traceLogger.isLogging()){
                traceLogger.entry(IRecordType.TYPE_API, className, methodName);
            }
			
			ArrayList params = new ArrayList();
			
			params.add(zoneSetName);
			params.add(zoneName);
			
			Command cmd = new Command((short) 11, params);
				
			ArrayList commandQueue = (ArrayList)SANtoCommands.remove(SAN);
			
			commandQueue.add(cmd);
			SANtoCommands.put(SAN,commandQueue);
			if(traceLogger.isLogging()){
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
            }
			return 0;
				
		}catch(Exception e){
			
			msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
			if(traceLogger.isLogging()){
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            }
			
			return 121111;
		}
	}
	
	
	/**
	 * Remove a Zone Alias from a Zone.
	 * @param	SAN					ID of desired SAN
	 * @param	zoneName			Zone Name
	 * @param	zoneAliasName		Zone Alias Name
	 * @return	Error Code
	 */
	
	public int removeZoneAliasFromZone(String SAN, String zoneName, String zoneAliasName) {
		
		String methodName = "removeZoneAliasFromZone";
		try{
			if(traceLogger.isLogging()){
                traceLogger.entry(IRecordType.TYPE_API, className, methodName);
            }
			if (this.getCapabilities(SAN).getZcAgentType()
            		== 3) {
				ArrayList params = new ArrayList();
				
				params.add(zoneName);
				params.add(zoneAliasName);
				
				Command cmd = new Command((short) 15, params);
					
				ArrayList commandQueue = (ArrayList)SANtoCommands.remove(SAN);
				
				commandQueue.add(cmd);
				SANtoCommands.put(SAN,commandQueue);
			}
			else {
				return 65006;
			}
			if(traceLogger.isLogging()){
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
            }
			return 0;
				
		}catch(Exception e){
			
			msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
			if(traceLogger.isLogging()){
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            }
			return 131111;
		}	
		
	}
	
	/**
	 * Remove a Zone Member from a Zone.
	 * @param	SAN					ID of desired SAN
	 * @param	zoneName			Zone Name
	 * @param	zoneMemberName		Zone Member Name
	 * @param   type				Zone Member Type
	 * @return	Error Code 
	 */
	
	public int removeZoneMemberFromZone(String SAN, String zoneName, String zoneMemberName, short type) {
		
		String methodName = "removeZoneMemberFromZone";
		try{
			if(traceLogger.isLogging()){
                traceLogger.entry(IRecordType.TYPE_API, className, methodName);
            }
			
			ArrayList params = new ArrayList();
			
			params.add(zoneName);
			params.add(zoneMemberName);
			params.add(new Short(type));
			
			Command cmd = new Command((short) 13, params);
				
			ArrayList commandQueue = (ArrayList)SANtoCommands.remove(SAN);
			
			commandQueue.add(cmd);
			SANtoCommands.put(SAN,commandQueue);
			if(traceLogger.isLogging()){
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
            }
			return 0;
				
		}catch(Exception e){
			
			msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
			if(traceLogger.isLogging()){
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            }
			return 141111;
		}	
	}
	
	/**
	 * Remove a Zone Member from a Zone Alias.
	 * 
	 * @param	SAN					ID of desired SAN
	 * @param 	zoneAliasName		Zone Alias name
	 * @param	zoneMemberName		target Zone Member name
	 * @return	Error Code	
	 */
	
	public int removeZoneMemberFromZoneAlias(String SAN, String zoneAliasName, String zoneMemberName, short type) {
		
		String methodName = "removeZoneMemberFromZoneAlias";
		try{
			if(traceLogger.isLogging()){
                traceLogger.entry(IRecordType.TYPE_API, className, methodName);
            }
			if (this.getCapabilities(SAN).getZcAgentType()
            		== 3) {
				ArrayList params = new ArrayList();
				
				params.add(zoneAliasName);
				params.add(zoneMemberName);
				params.add(new Short(type));
				
				Command cmd = new Command((short) 17, params);
					
				ArrayList commandQueue = (ArrayList)SANtoCommands.remove(SAN);
				
				commandQueue.add(cmd);
				SANtoCommands.put(SAN,commandQueue);
			}
			else {
				return 65006;
			}
			if(traceLogger.isLogging()){
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
            }
			return 0;
				
		}catch(Exception e){
			
			msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
			if(traceLogger.isLogging()){
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            }
			return 151111;
		}	
	}
	
	/**
	 * Delete a Zone Member in the Zone Definition.  Also marks the associated Zone and Alias's that Zone Member
	 * 		was contained in.  Method of last resort.
	 * 
	 * @param	SAN					ID of desired SAN.
     * @param 	zoneMemberName		target ZoneMember's name
     * @param   type				target ZoneMember's type
	 * @return	success for error code
	 */
	
	public int deleteZoneMember(String SAN, String zoneMemberName, short type) {
		
		String methodName = "deleteZoneMember";
		try{
			if(traceLogger.isLogging()){
                traceLogger.entry(IRecordType.TYPE_API, className, methodName);
            }
			
			ArrayList params = new ArrayList();
			
			params.add(zoneMemberName);	
			params.add(new Short(type));
			
			Command cmd = new Command((short) 7, params);
				
			ArrayList commandQueue = (ArrayList)SANtoCommands.remove(SAN);
			
			commandQueue.add(cmd);
			SANtoCommands.put(SAN,commandQueue);
			if(traceLogger.isLogging()){
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
            }
			return 0;
				
		}catch(Exception e){
			
			msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
			if(traceLogger.isLogging()){
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            }
			
			return 161111;
		}	
	}
	
	/**
	 * Delete a Zone by Name in the Zone Definition.
	 * 
	 * @param	SAN					ID of desired SAN.
     * @param 	zoneName			target Zone's name
	 * @return	success for error code
	 */
	
	public int deleteZone(String SAN, String zoneName) {
		
		String methodName = "deleteZone";
		try{
			if(traceLogger.isLogging()){
                traceLogger.entry(IRecordType.TYPE_API, className, methodName);
            }
			
			ArrayList params = new ArrayList();
			
			params.add(zoneName);	
			
			Command cmd = new Command((short) 5, params);
				
			ArrayList commandQueue = (ArrayList)SANtoCommands.remove(SAN);
			
			commandQueue.add(cmd);
			SANtoCommands.put(SAN,commandQueue);
			if(traceLogger.isLogging()){
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
            }
			return 0;
				
		}catch(Exception e){
			
			msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
			if(traceLogger.isLogging()){
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            }
			
			return 171111;
		}	
	}
	
	/**
	 * Delete Zone Set by Name in the Zone Definition.
	 * 
	 * @param	SAN					ID of desired SAN
     * @param 	zoneSetName		target ZoneSet's name*/
	 
	public int deleteZoneSet(String SAN, String zoneSetName) {
		
		String methodName = "deleteZoneSet";
		try{
			if(traceLogger.isLogging()){
                traceLogger.entry(IRecordType.TYPE_API, className, methodName);
            }
			
			ArrayList params = new ArrayList();
			
			params.add(zoneSetName);
			
			Command cmd = new Command((short) 1, params);
				
			ArrayList commandQueue = (ArrayList)SANtoCommands.remove(SAN);
			
			commandQueue.add(cmd);
			SANtoCommands.put(SAN,commandQueue);
			if(traceLogger.isLogging()){
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
            }
			return 0;
				
		}catch(Exception e){
			
			msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
			if(traceLogger.isLogging()){
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            }
			
			return 181111;
		}	
	}
	
	/**
	 * Delete a Zone Alias by Name in the Zone Definition.
	 * 
	 * @param	SAN					ID of desired SAN
     * @param 	zoneAliasName		target ZoneAlias's name*/
	 
	public int deleteZoneAlias(String SAN, String zoneAliasName) {
		
		String methodName = "deleteZoneAlias";
		try{
			if(traceLogger.isLogging()){
                traceLogger.entry(IRecordType.TYPE_API, className, methodName);
            }
			if (this.getCapabilities(SAN).getZcAgentType()
            		== 3) {
            
				ArrayList params = new ArrayList();
				
				params.add(zoneAliasName);
				
				Command cmd = new Command((short) 9, params);
					
				ArrayList commandQueue = (ArrayList)SANtoCommands.remove(SAN);
				
				commandQueue.add(cmd);
				SANtoCommands.put(SAN,commandQueue);
			}
			else {
				return 65006;
			}
			if(traceLogger.isLogging()){
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
            }
			return 0;
				
		}catch(Exception e){
			
			msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
			if(traceLogger.isLogging()){
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            }
			
			return 191111;
		}	
	}
	
	/**
	 * Activate a Zone Set by name.
	 * 
	 * @param	SAN					ID of desired SAN
     * @param 	zoneSetName		target ZoneSet's name
	 * @return	success for error code
	 */
	
	public int activateZoneSet(String SAN, String zoneSetName) {
		
		String methodName = "activateZoneSet";
		
		try{
			if(traceLogger.isLogging()){
                traceLogger.entry(IRecordType.TYPE_API, className, methodName);
            }
            
            // Deactivation sets the same activate-on-commit flag as activation, so the commit
            // sends with activate set to 1.
            setActivateOnCommit(SAN, true); 
			ArrayList params = new ArrayList();
			
			params.add(zoneSetName);
			
			Command cmd = new Command((short) 2, params);
				
			ArrayList commandQueue = (ArrayList)SANtoCommands.remove(SAN);
			
			commandQueue.add(cmd);
			SANtoCommands.put(SAN,commandQueue);
			if(traceLogger.isLogging()){
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
            }
			return 0;
				
		}catch(Exception e){
			
			msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
			if(traceLogger.isLogging()){
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            }
			
			return 201111;
		}	
	}
	

	/**
	 *  Deactivate a Zone Set by name.
	 *  
	 *  @param	SAN					ID of desired SAN
     * @param 	zoneSetName		target ZoneSet's name
	 * @return	success for error code
	 */
	
	public int deactivateZoneSet(String SAN, String zoneSetName) {
		String methodName = "deactivateZoneSet";
		
		try{
			if(traceLogger.isLogging()){
                traceLogger.entry(IRecordType.TYPE_API, className, methodName);
            }
			
            setActivateOnCommit(SAN, true); 
			ArrayList params = new ArrayList();
			
			params.add(zoneSetName);
			
			Command cmd = new Command((short) 3, params);
				
			ArrayList commandQueue = (ArrayList)SANtoCommands.remove(SAN);
			
			commandQueue.add(cmd);
			SANtoCommands.put(SAN,commandQueue);
			if(traceLogger.isLogging()){
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
            }
			return 0;
				
		}catch(Exception e){
			
			msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
			if(traceLogger.isLogging()){
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            }
			
			return 211111;
		}	
	}
	
		
	protected void findSameZoneEntities(ZoneDefinition definition1, ZoneDefinition definition2, 
			HashMap likeZoneSetsMap, HashMap likeZoneAliasesMap, HashMap likeZonesMap) {
		
		String methodName = "findSameZoneEntities";
		
		// identify the entities that are same in both definition1 and definition2
		// this optimization is required to avoid calling the method to add a zone
		// and its zone members which already belong to definition2 and are not flagged in
		// definition1

		if(traceLogger.isLogging()){
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }
		// find the zonesets that are same in both definition1 and definition2		
		ZoneSet[] zoneSets = definition1.getZoneSets();
		String zonesetName;

		for (int i=0; i<zoneSets.length; ++i) {

			zonesetName = zoneSets[i].getName();

			if ((definition2.getZoneSet(zonesetName)) != null) {				
				// The zone set is in both. Evaluate at the
				// zone level next, using a deep comparison

				if(traceLogger.isLogging()){
                    traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Evaluating ZoneSet " + zonesetName + " of both ZoneDefinitions for differences.");
                }
				
		        ArrayList uniqueZones = new ArrayList();
		        ArrayList otherUniqueZones = new ArrayList();
				
				if (definition2.isSameZoneSet(definition1, zonesetName, uniqueZones,otherUniqueZones)) {
					// This zoneset is the same as that on the other definition. Fill in entry in
					// likeZoneSetMap
					
					if(traceLogger.isLogging()){
						traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "ZoneSet " + zonesetName + " is same in both ZoneDefinitions.");
			        }
					
					likeZoneSetsMap.put(zonesetName, zoneSets[i]);

				} // the zonesets are same in both
				else {
					//identify whether there are any differing zones with vendor type 1 in this zoneset. If not, then
					//these zonesets can be put into the likeZoneSets map.
					boolean is_different = false;

					// A zone set that differs only in zones whose vendor type is not 1 still
					// counts as the same. Any differing zone of vendor type 1 on either side makes
					// the zone set different.
					for(int j = 0; is_different != true && j < uniqueZones.size(); j++) {
						Zone evalZone = (Zone)uniqueZones.get(j);
						if (traceLogger.isLogging()) {
							traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Evaluating Zone " +evalZone.getName() + " in uniqueZones.");
							traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, evalZone.getName() + " has vendorType " + Short.toString(evalZone.getVendorType()));
						}
						if (evalZone.getVendorType() == 1) {
							is_different = true;	
						}
					}
					
					for(int j = 0; is_different != true && j < otherUniqueZones.size(); j++) {
						Zone evalZone = (Zone)otherUniqueZones.get(j);
						if (traceLogger.isLogging()) {
							traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Evaluating Zone " +evalZone.getName() + " in otherUniqueZones.");
							traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, evalZone.getName() + " has vendorType " + Short.toString(evalZone.getVendorType()));
						}
						if (evalZone.getVendorType() == 1) {
							is_different = true;	
						}
					}
					
					if (is_different == false) {
						likeZoneSetsMap.put(zonesetName, zoneSets[i]);
					}
					
				}				
			} // this zone set is there on the other ZoneDefinition as well
		} // for all zonesets.
		
		// find the zone aliases that are same in both definition1 and definition2.
		if (likeZoneAliasesMap != null) {
			ZoneAlias[] zoneAliases = definition1.getAliases();
			String zoneAlias;

			for (int i=0; i<zoneAliases.length; ++i) {
				
				zoneAlias = zoneAliases[i].getName();

				if ((definition2.getZoneAlias(zoneAlias)) != null) {
					
					if ((definition2.isSameAlias(definition1, zoneAlias)) == true) {
						likeZoneAliasesMap.put(zoneAlias, zoneAliases[i]);
					}					
				}
			} // for all aliases
		} // if (likeZoneAliasesMap	
		
		// find the zones that are same in both definition1 and definition2
		Zone[] zones = definition1.getZones();
		String zoneName;

		for (int i=0; i<zones.length; ++i) {

			zoneName = zones[i].getName();

		     if ((definition2.getZone(zoneName)) != null) {

		        if ((definition2.isSameZone(definition1, zoneName, zones[i].getVendorType())) == true) {
					likeZonesMap.put(zoneName, zones[i]);
		        }
			} // this zone is there on the other ZoneDefinition as well
		} // for all zones

		if(traceLogger.isLogging()){
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
		return;		
	}
	
	protected void findSameZoneEntitiesWhenFlagged(ZoneDefinition definition1, ZoneDefinition definition2, 
			HashMap likeZoneSetsMap, HashMap likeZoneAliasesMap, HashMap likeZonesMap, List<Zone> flaggedZonesInCurrentDefinition,
			List<ZoneSet> flaggedZoneSetsInCurrentDefinition, List<ZoneAlias> flaggedZoneAliasesInCurrentDefinition, List<Zone> flaggedZonesInNewDefinition, List<ZoneSet> flaggedZoneSetsInNewDefinition,
			List<ZoneAlias> flaggedZoneAliasesInNewDefinition, boolean flaggedEntitiesExist) {
		
		String methodName = "findSameZoneEntitiesWhenFlagged";
		
		// identify the entities that are same in both definition1 and definition2
		// this optimization is required to avoid calling the method to add a zone
		// and its zone members which already belong to definition2 and are not flagged in
		// definition1

		if(traceLogger.isLogging()){
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }
		
		// find the zonesets that would be same in new configuration
		ArrayList<ZoneSet> allZoneSetsInNewDefinition = new ArrayList<ZoneSet>();
		allZoneSetsInNewDefinition.addAll(definition2.getProtectedZoneSets());
		
		
		
		// Without flagged entities, every protected entity of the new definition counts as
		// unchanged. With flagged entities, only those protected and unflagged in both definitions
		// count. The same holds for aliases and zones below.
		if(flaggedEntitiesExist) {
			// already existing zone set which are not flagged too should be considered in this scenario
			ArrayList<ZoneSet> allZoneSetsInCurrentDefinition = new ArrayList<ZoneSet>();
			allZoneSetsInCurrentDefinition.addAll(definition1.getProtectedZoneSets());

			// now allZoneSetsInCurrentDefinition contains all the zone sets that we are interested in
			allZoneSetsInCurrentDefinition.removeAll(flaggedZoneSetsInCurrentDefinition);
			allZoneSetsInNewDefinition.removeAll(flaggedZoneSetsInNewDefinition);
			allZoneSetsInNewDefinition.retainAll(allZoneSetsInCurrentDefinition);
		}

		// at this point, allZoneSetsInNewDefinition has the list of zone sets that are not flagged in
		// either of the definition's (1 or 2).

		// put all the zone sets in allZoneSetsInNewDefinition in likeZoneSetMap
		if (likeZoneSetsMap != null) {
			for (int i = 0; i < allZoneSetsInNewDefinition.size(); i++) {	
				ZoneSet zs = allZoneSetsInNewDefinition.get(i);
				String zoneSetName = zs.getName();
				if(zoneSetName == null)
					continue;
				// Names are trimmed before being used as keys, and blank or null names are
				// skipped. A name with surrounding spaces is therefore stored under its trimmed
				// form, and the exact-name lookups in checkDesiredZoneDefinition will not match
				// it.
				zoneSetName = zoneSetName.trim();
				if (zoneSetName.length() > 0)
					likeZoneSetsMap.put(zoneSetName, zs);
			}
		} // if likeZoneSetMap is not null		

		
		// find the zone aliases that would be same in new configuration
		
		ArrayList<ZoneAlias> allZoneAliasesInNewDefinition = new ArrayList<ZoneAlias>();
		allZoneAliasesInNewDefinition.addAll(definition2.getProtectedZoneAliases());
		if(flaggedEntitiesExist) {
			// already existing zone aliases which are not flagged too should be considered in this scenario
			ArrayList<ZoneAlias> allZoneAliasesInCurrentDefinition = new ArrayList<ZoneAlias>();
			allZoneAliasesInCurrentDefinition.addAll(definition1.getProtectedZoneAliases());

			// now allZoneAliasesInCurrentDefinition contains all the zone aliases that we are interested in
			allZoneAliasesInCurrentDefinition.removeAll(flaggedZoneAliasesInCurrentDefinition);
			allZoneAliasesInNewDefinition.removeAll(flaggedZoneAliasesInNewDefinition);
			allZoneAliasesInNewDefinition.retainAll(allZoneAliasesInCurrentDefinition);
		}

		
		// at this point, allZoneAliasesInNewDefinition has the list of zone aliases that are not flagged in
		// either of the definition's (1 or 2).
		
		// put all the zone aliases in allZoneAliasesInNewDefinition in likeZoneAliasMap
		if (likeZoneAliasesMap != null) {
			for (int i = 0; i < allZoneAliasesInNewDefinition.size(); i++) {
				ZoneAlias za = allZoneAliasesInNewDefinition.get(i);
				String zoneAliasName = za.getName();
				if(zoneAliasName == null)
					continue;
				zoneAliasName = zoneAliasName.trim();
				if (zoneAliasName.length() > 0)
					likeZoneAliasesMap.put(zoneAliasName, za);
			}
		} // if likeZoneAliasMap is not null		

		// find the zones that would be same in new configuration
		
		ArrayList<Zone> allZonesInNewDefinition = new ArrayList<Zone>();
		allZonesInNewDefinition.addAll(definition2.getProtectedZones());

		if(flaggedEntitiesExist) {
			// already existing zones which are not flagged too should be considered in this scenario
			ArrayList<Zone> allZonesInCurrentDefinition = new ArrayList<Zone>();
			allZonesInCurrentDefinition.addAll(definition1.getProtectedZones());

			// now allZonesInCurrentDefinition contains all the zones that we are interested in
			allZonesInCurrentDefinition.removeAll(flaggedZonesInCurrentDefinition);
			allZonesInNewDefinition.removeAll(flaggedZonesInNewDefinition);
			allZonesInNewDefinition.retainAll(allZonesInCurrentDefinition);
		}


		// at this point, allZonesInNewDefinition has the list of zones that are not flagged in
		// either of the definition's (1 or 2).

		// put all the zones in allZonesInNewDefinition in likeZonesMap

		for (int i = 0; i < allZonesInNewDefinition.size(); i++) {
			Zone zone = allZonesInNewDefinition.get(i);
			String zoneName = zone.getName();
			if(zoneName == null)
				continue;
			zoneName=zoneName.trim();
			if (zoneName.length() > 0)
				likeZonesMap.put(zoneName, zone);
		}

		if(traceLogger.isLogging()){
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
		return;
	}
	
	
	/** 
	 *  Set the type and subtype of all Zones to their default values.
	 * 
	 *  @param          zdef            <code>ZoneDefinition</code>
	 */
	
	protected void setZoneTypesToDefault(ZoneDefinition zdef){
	
		Zone[] zones = zdef.getZones();
		for(int i=0;i<zones.length;i++){
			// Zone type and subtype are reset to 0 on both definitions, so differences in them
			// never show up in differencing.
			zones[i].setSubType(new Integer(0).shortValue());
			zones[i].setType(new Integer(0).shortValue());
		}	
	}
		
	/**
	 * This method decides between the incremental method and the non-incremental method based on a cost heuristic.
	 * The entity that is passed is the one undergoing the AddMember or RemoveMember operations.
	 * 
	 * The incremental weight is the cost of adding the new entities and removing the deleted ones.
	 * The non-incremental weight is the cost of deleting the object, creating it again and adding
	 * all the entities it will contain.
	 * 
	 * @param zoneObjectType - the type of object being handled
	 * @param numberOfEntitiesInObject - total number of entities in the object
	 * @param numberOfEntitiesAdded - number of entities being added to the object
	 * @param numberOfEntitiesRemoved - number of entities being removed from the object
	 * @param czmInstance - provides the weights of the operations
 	 * @return     true - use incremental method
	 *             false - use non-incremental method
	 */	

	protected boolean useIncrementalMethodOrNot(String zoneObjectType, int numberOfEntitiesInObject, int numberOfEntitiesAdded, int numberOfEntitiesRemoved, CIMZoneManagement czmInstance) {
		
		String methodName="useIncrementalMethodOrNot";
		int weightIncremental=0;
		int weightNonIncremental=0;
		if(traceLogger.isLogging()){
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);	
		}
		if((numberOfEntitiesAdded==0) && (numberOfEntitiesRemoved==0)){
	         return true;
		}
		
		// Cost of the incremental path: one AddMember batch for the added entities plus one
		// RemoveMember batch for the removed ones.
		weightIncremental=czmInstance.getProcWeightForOperation(zoneObjectType, "AddMember",numberOfEntitiesAdded ) 
			+ czmInstance.getProcWeightForOperation(zoneObjectType, "RemoveMember",numberOfEntitiesRemoved );
		
		weightNonIncremental=czmInstance.getProcWeightForOperation(zoneObjectType, "Delete",1 ) 
			+ czmInstance.getProcWeightForOperation(zoneObjectType, "Create", 1)
		+ czmInstance.getProcWeightForOperation(zoneObjectType, "AddMember",(numberOfEntitiesInObject-numberOfEntitiesRemoved+numberOfEntitiesAdded));
		
		if(traceLogger.isLogging()){
			traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName,"Value of weightIncremental is " +weightIncremental+"Value of weightNonIncremental is "+ weightNonIncremental);	
		}
		
		
		// A tie goes to the incremental method. The early return above also picks incremental when
		// nothing is added or removed, so the weight provider is never asked about a count of zero
		// in that case.
		if(weightIncremental<=weightNonIncremental) {
		  if(traceLogger.isLogging()){
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);	
		  }
		  return true;
		}
		else{
		  if(traceLogger.isLogging()){
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);	
		  }	
		  return false;
		}					
    }
    
    private boolean areChangesInZonesOnly(ZoneDefinition def1, ZoneDefinition def2,
    		String zoneSetName) {
    	
    	// Returns true if the named zone set has the same name, version, parameters and
    	// zones in both definitions, i.e. any changes are only inside the zones.

    	ZoneSet zset1 = def1.getZoneSet(zoneSetName);
    	ZoneSet zset2 = def2.getZoneSet(zoneSetName);
    	if ((zset1 == null) || (zset2 == null)) {
    		return false;
    	}
    	if ((zset1.getName() == null) || (zset2.getName() == null)) {
    		return false;
    	}
    	// Names, versions and parameter values are compared case-insensitively. A parameter
    	// present on only one side is ignored.
    	if ((zset1.getName().equalsIgnoreCase(zset2.getName()) == false) ||
			(zset1.getVersion().equalsIgnoreCase(zset2.getVersion()) == false)) {
    		return false;    		
    	}
    	
    	Enumeration params = zset1.getParameterNames();
    	while(params.hasMoreElements()) {
    		String param = (String)params.nextElement();
    		String pval1 = (String)zset1.getParameterValue(param);
    		String pval2 = (String)zset2.getParameterValue(param);
    		if ((pval1 != null) && (pval2 != null)) {
    			if (pval1.equalsIgnoreCase(pval2) == false) {
    				return false;
    			}
    		}    		
    	}
    	
    	Zone[] zones1 = def1.getZones(zset1);
    	Zone[] zones2 = def2.getZones(zset2);
    	if (zones1.length != zones2.length) {
    		return false;    		
    	}

    	for(int i=0; i<zones1.length; ++i) {
    		// need to check if the corresponding zone exists in zones2
    		boolean has_same_zone = false;
    		int j=0;
    		// Zones are matched in any order using equals. Together with the length check,
    		// duplicate zones could make two different lists pass.
    		while ((j < zones2.length) && (has_same_zone == false)) {
    			if (zones1[i].equals(zones2[j++]) == true) {
    		    	has_same_zone = true;
    			}
    		}
    		
    		if (has_same_zone == false) {
    			return false;
    		}
    	}

    	// no differences found in the zone set or the zones
    	return true;
    }

	public abstract ZoneCapabilities getCapabilitiesFromDB(String SAN);
	
    /** Calls home to the native layer to activate a transaction.
     * 
     * @param handle    the handle for this session
     *
     * @return Error Code
     */
    
    protected abstract int activateTransactionNative(int handle);
    
    /** Calls home to the native layer to activate a transaction.
     * 
     * @param handle    the handle for this session
     *
     * @return Error Code
     */

    protected abstract int activateTransactionNative(FabricConnectionData handle);
    
    /**
 	 * Calls the native method to close the zoning session on a FA.
 	 * 
 	 * @param	handle session handle
	 * @return	Error Code
	 */
    
    protected abstract int closeSessionNative(int handle);
    
    /**
 	 * Calls the native method to close the zoning session on a FA.
 	 * 
 	 * @param	handle CIM connection handle
	 * @return	Error code indicating success or failure
	 */

    protected abstract int closeSessionNative(FabricConnectionData handle);	
	
	/** Calls home to the native layer to grab the current state of the zoning configuration for the supplied SAN.  
	 * 
	 * @param handle	the switch handle
	 * 
	 * @return		XML representation of the zoning configuration
	 */
	protected abstract String getCurrentZoningInfoNative(int handle);
    
    /** Checks that name length does not exceed max allowed length.  
     * 
     * @param name			zone, zoneset, alias name
     * @param whatToCheck	type of name to be checked
     * @param maxNameLength	maximum allowed length
     * @param SAN			the fabric WWN ID
     * 
     * @return		Error Code
     */
    protected int checkNameLength(String name, String whatToCheck, int maxNameLength, String SAN) {
        String methodName = "checkNameLength";
    	//first check the length of the zone name
    	if (name.length() > maxNameLength) {
			if (traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_ERROR, this, methodName, "For SAN: " + SAN + ", the name for " + whatToCheck + ": " + name + " exceeds the maximum length (" + maxNameLength + " characters)" );
			}
			return 309005;
		}
    	
    	return 0;
    }
    
    /** Checks the zone name string and for minimum conditions: spaces, start chars, special chars
     * 
     * @param SAN			fabric WWN ID
     * @param name			zone name
     * @param currentZoneDefinition of the current configuration
     * @param newZoneDefinition with the desired modification to be applied
     * 
     * @return		0 - valid name string, otherwise an error code
     */
    protected int checkZoneNameString(String SAN, String name, ZoneDefinition currentZoneDefinition, ZoneDefinition newZoneDefinition) {
    	String methodName = "checkZoneNameString";
    	
    	// can't have blanks in the zone names
		if (name.indexOf(' ') != -1 ) {
			if (traceLogger.isLogging()) {
		        traceLogger.text(IRecordType.TYPE_ERROR, this, methodName, "The zone name " + name + " cannot contain blanks");
	        }
			return 309002;			
		}
			
		// cannot start zone names with digits
		if (getCapabilitiesFromDB(SAN).isAllowsNumericNameStart() == false) {
			// charAt(0) throws on an empty name. The same applies to the other two name checkers.
			if (Character.isDigit(name.charAt(0))) {
				if (traceLogger.isLogging()) {
			        traceLogger.text(IRecordType.TYPE_ERROR, this, methodName, "The zone name " + name + " cannot start with digit");
		        }
				return 309003;
			}
		}

		if (getCapabilitiesFromDB(SAN).isSupportsSpecialCharacters() == false) {
			if(isUnsupportedChar(SAN, name)) {
				if (traceLogger.isLogging()) {
			        traceLogger.text(IRecordType.TYPE_ERROR, this, methodName, "The zone name " + name + " contains special character/s which is/are not supported");
		        }
				return 309004;
			}
		}

		if (getCapabilitiesFromDB(SAN).isSupportsSameZoneAliasAndZoneSet() == false) {
            // The same name being used for Zone and ZoneAlias or ZoneSet. Fail this
            if (newZoneDefinition.getZoneAlias(name) != null ||
            	newZoneDefinition.getZoneSet(name) != null) {
    			if (traceLogger.isLogging()) {
    		        traceLogger.text(IRecordType.TYPE_ERROR, this, methodName, "The zone name " + name + " is not unique");
    	        }
    			return 309008;
            }
		}
		
		return 0;
    }
    
    /** Checks the zone set name string and for minimum conditions: spaces, start chars, special chars
     * 
     * @param SAN			fabric WWN ID
     * @param name			zone set name
     * @param currentZoneDefinition of the current configuration
     * @param newZoneDefinition with the desired modification to be applied
     * 
     * @return		0 - valid name string, otherwise an error code
     */     
    protected int checkZoneSetNameString(String SAN, String name, ZoneDefinition currentZoneDefinition, ZoneDefinition newZoneDefinition) {
    	String methodName = "checkZoneSetNameString";
    	
    	// can't have blanks in the zoneset names
		if (name.indexOf(' ') != -1 ) {
			if (traceLogger.isLogging()) {
		        traceLogger.text(IRecordType.TYPE_ERROR, this, methodName, "The zone set name " + name + " cannot contain blanks");
	        }
			return 309002;
			
		}

		// cannot start zone set names with digits
		if (getCapabilitiesFromDB(SAN).isAllowsNumericNameStart() == false) {
			if (Character.isDigit(name.charAt(0))) {
				if (traceLogger.isLogging()) {
			        traceLogger.text(IRecordType.TYPE_ERROR, this, methodName, "The zone set name " + name + " cannot start with digit");
		        }
				return 309003;
			}
		}

		// cannot have special characters in the zonset names
		if (getCapabilitiesFromDB(SAN).isSupportsSpecialCharacters() == false) {
			if(isUnsupportedChar(SAN, name)) {
				if (traceLogger.isLogging()) {
			        traceLogger.text(IRecordType.TYPE_ERROR, this, methodName, "The zone set name " + name + " contains special character/s which is/are not supported");
		        }
				return 309004;
			}
		}		
		
		// The active zone set cannot be deleted
		if (getCapabilitiesFromDB(SAN).isAllowsDeletionOfActiveZSInactiveCopy() == false) {
			// The active zone set check looks only at whether an active zone set exists before and
			// after. It runs for every zone set name being checked.
			if (currentZoneDefinition.getActCopyOfActZS().getActiveZoneSet() != null) {
				// this is filled only if there is an active ZoneSet defined
				if (newZoneDefinition.getActCopyOfActZS().getActiveZoneSet() == null) {
					// user is trying to delete active ZoneSet !!!
					if (traceLogger.isLogging()) {
				        traceLogger.text(IRecordType.TYPE_ERROR, this, methodName, "Tried to delete active zone set, operation which is not supported");
			        }
	        	return 309010;		
				}
			}
		}
		
		// The same name cannot share its reference between more than an entity
		if (getCapabilitiesFromDB(SAN).isSupportsSameZoneAliasAndZone() == false) {
            // The same name being used for ZoneSet and ZoneAlias or Zone. Fail this
            if (newZoneDefinition.getZoneAlias(name) != null || newZoneDefinition.getZone(name) != null) {
    			if (traceLogger.isLogging()) {
    		        traceLogger.text(IRecordType.TYPE_ERROR, this, methodName, "The zone set name " + name + " is not unique");
    	        }
                return 309009;
            }
		}
		
		return 0;
    }
    
    
    /** Checks the zone alias name string and for minimal conditions: spaces, start chars, special chars
     * 
     * @param SAN			fabric WWN ID
     * @param name			zone alias name
     * @param currentZoneDefinition of the current configuration
     * @param newZoneDefinition with the desired modification to be applied
     * 
     * @return		0 - valid name string, otherwise an error code
     */
    protected int checkZoneAliasNameString(String SAN, String name, ZoneDefinition currentZoneDefinition, ZoneDefinition newZoneDefinition) {
    	
    	String methodName = "checkZoneAliasNameString";
    	
    	// can't have blanks in the zone alias names
		if (name.indexOf(' ') != -1 ) {
			if (traceLogger.isLogging()) {
		        traceLogger.text(IRecordType.TYPE_ERROR, this, methodName, "The zone alias name " + name + " cannot contain blanks");
	        }
			return 309002;
		}
			
		// cannot start zone alias names with digits
		if (getCapabilitiesFromDB(SAN).isAllowsNumericNameStart() == false) {
			
			if (Character.isDigit(name.charAt(0))) {
				if (traceLogger.isLogging()) {
			        traceLogger.text(IRecordType.TYPE_ERROR, this, methodName, "The zone alias name " + name + " cannot start with digit");
		        }
				
				return 309003;
			}
		}

		// cannot have special characters in the alias names
		if (getCapabilitiesFromDB(SAN).isSupportsSpecialCharacters() == false) {
			if(isUnsupportedChar(SAN, name)) {
				if (traceLogger.isLogging()) {
			        traceLogger.text(IRecordType.TYPE_ERROR, this, methodName, "The zone alias name " + name + " contains special character/s which is/are not supported");
		        }
				return 309004;
			}
		}
		// The same name cannot share its reference between more than an entity
		if (getCapabilitiesFromDB(SAN).isSupportsSameZoneSetAndZoneName() == false) {
            // The same name being used for ZoneAlias and Zone or ZoneSet. Fail this
            if (newZoneDefinition.getZone(name) != null || newZoneDefinition.getZoneSet(name) != null) {
    			if (traceLogger.isLogging()) {
    		        traceLogger.text(IRecordType.TYPE_ERROR, this, methodName, "The zone alias name " + name + " is not unique");
    	        }
                return 309007;
            }
		}

		return 0;
    }
    
    protected boolean isUnsupportedChar(String SAN, String name) {
    	final String QUERY_REGEXP_SMIS = "^[A-Za-z0-9._-]*$";
    	final String QUERY_REGEXP_GS3 = "^[A-Za-z0-9.$_-]*$";
    	final int STRING_NOT_FOUND = -1;
    	
    	if(getCapabilitiesFromDB(SAN).getZcAgentType() == 3) {
	    	// The regular expression for agent type 3 allows letters, digits, period, underscore
	    	// and hyphen. Other agents also allow '$' but reject a leading '$', '_' or '-'.
	    	// Example: "_a" passes for type 3 but fails for other agents.
	    	if (name.matches(QUERY_REGEXP_SMIS) == false)
	    		return true;
    	}
    	else {
	    	if (name.matches(QUERY_REGEXP_GS3) == false ||
   			     name.startsWith("$") == true ||
   			     name.startsWith("_") == true ||
   			     name.startsWith("-") == true) {
   			  return true;
	    	}
    	}
    	
		// A period can pass the regular expression and still be rejected when the fabric does not
		// support it.
		if (getCapabilitiesFromDB(SAN).isSupportsPeriodCharacter() == false) {
			if (name.indexOf('.') != STRING_NOT_FOUND) {
				return true;
			}
		}
		
		return false;
    }
    
    protected int checkDesiredZoneDefinition (String SAN, ZoneDefinition currentZoneDefinition, ZoneDefinition newZoneDefinition) {
    	
    	String methodName = "checkDesiredZoneDefinition";
    	
    	if (traceLogger.isLogging()) {
	        traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		    traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, "Checking desired configuration to be applied for SAN: " + SAN);
    	}
		
		Zone[] zonesInNewDefinition 			= newZoneDefinition.getZones();
		ZoneSet[] zoneSetsInNewDefinition		= newZoneDefinition.getZoneSets();
		ZoneAlias[] zoneAliasesInNewDefinition 	= newZoneDefinition.getAliases();

		// flagged zone sets, zone aliases and zones in current definition
		List<Zone> flaggedZonesInCurrentDefinition 					= currentZoneDefinition.getFlaggedZones(); 
		List<ZoneSet> flaggedZoneSetsInCurrentDefinition 			= currentZoneDefinition.getFlaggedZoneSets();
		List<ZoneAlias> flaggedZoneAliasesInCurrentDefinition			= currentZoneDefinition.getFlaggedZoneAliases();
    	
		// flagged zone sets, zone aliases and zones in the new definition
		List<Zone> flaggedZonesInNewDefinition 						= newZoneDefinition.getFlaggedZones(); 
    	List<ZoneSet> flaggedZoneSetsInNewDefinition 				= newZoneDefinition.getFlaggedZoneSets();
    	List<ZoneAlias> flaggedZoneAliasesInNewDefinition 			= newZoneDefinition.getFlaggedZoneAliases();

		if (traceLogger.isLogging()) {
			StringBuffer flaggedZonesCount = new StringBuffer();
			flaggedZonesCount.append("Flagged zones:").append(System.getProperty("line.separator"))
				.append("Current definition:").append("(ZoneSets:").append(flaggedZoneSetsInCurrentDefinition.size()).append(";ZoneAliases:").append(flaggedZoneAliasesInCurrentDefinition.size()).append(";Zones:").append(flaggedZonesInCurrentDefinition.size()).append(")")
				.append(System.getProperty("line.separator"))
				.append("New definition:").append("(ZoneSets:").append(flaggedZoneSetsInNewDefinition.size()).append(";ZoneAliases:").append(flaggedZoneAliasesInNewDefinition.size()).append(";Zones:").append(flaggedZonesInNewDefinition.size()).append(")");

			traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, flaggedZonesCount.toString());				
		}

    	HashMap m_likeZoneSetsMap = new HashMap();
    	HashMap m_likeZoneAliasesMap = new HashMap();
    	HashMap m_likeZonesMap = new HashMap();
		
		// note whether there are any flagged entities in either definition; if the new configuration
		// was created by the gui, perform the plain find same entities
		boolean flaggedEntitiesExist = false;
		if ((flaggedZonesInCurrentDefinition.size() > 0) || (flaggedZoneSetsInCurrentDefinition.size() > 0) ||
			(flaggedZoneAliasesInCurrentDefinition.size() > 0) ||
			(flaggedZonesInNewDefinition.size() > 0) || (flaggedZoneSetsInNewDefinition.size() > 0) ||
			(flaggedZoneAliasesInNewDefinition.size() > 0)) {
			// flag it as there are some already flagged entities
			flaggedEntitiesExist = true;
		}

    	// Definitions built by the GUI are compared by content. Definitions built from commands
    	// are compared by their flags.
    	if (newZoneDefinition.isGuiCreated()) { 			
    		findSameZoneEntities(currentZoneDefinition, newZoneDefinition, m_likeZoneSetsMap, m_likeZoneAliasesMap, m_likeZonesMap);
    	}
		else {
			findSameZoneEntitiesWhenFlagged(currentZoneDefinition, newZoneDefinition, m_likeZoneSetsMap, m_likeZoneAliasesMap, m_likeZonesMap,
				flaggedZonesInCurrentDefinition, flaggedZoneSetsInCurrentDefinition, flaggedZoneAliasesInCurrentDefinition,
				flaggedZonesInNewDefinition, flaggedZoneSetsInNewDefinition, flaggedZoneAliasesInNewDefinition,
				flaggedEntitiesExist);
		}
		
		int maxNameLength = getCapabilitiesFromDB(SAN).getMaxNameLength();
        // checking all zones
    	for(Zone zone: zonesInNewDefinition) {
			String zoneName = zone.getName();
    		if (m_likeZonesMap.get(zoneName) == null) {

    			int checkResult = checkNameLength(zoneName, "zone", maxNameLength, SAN);
    			if (checkResult != 0)
    				return checkResult;
    			checkResult = checkZoneNameString(SAN, zoneName, currentZoneDefinition, newZoneDefinition);
    			if (checkResult != 0)
    				return checkResult;
    	    } // end of if block
    	} // end of for all zones
        
    	// checking all zone sets
    	for(ZoneSet zoneSet: zoneSetsInNewDefinition) {
			String zoneSetName = zoneSet.getName();
    		if (m_likeZoneSetsMap.get(zoneSetName) == null) {
	            // checking length of the zone set name
	            
    			int checkResult = checkNameLength(zoneSetName, "zone set", maxNameLength, SAN);
    			if (checkResult != 0)
    				return checkResult;
			    
				// checking the string name for requirements. Returns an error code
				checkResult = checkZoneSetNameString(SAN, zoneSetName, currentZoneDefinition, newZoneDefinition);
    			if (checkResult != 0)
    				return checkResult;		        	            
    	    } // end of if block
    	} // end of for all zone sets

    	// checking all zone aliases
    	for(ZoneAlias zoneAlias: zoneAliasesInNewDefinition) {
			String zoneAliasName = zoneAlias.getName();
    		if (m_likeZoneAliasesMap.get(zoneAliasName) == null) {

    			int checkResult = checkNameLength(zoneAliasName, "zone alias", maxNameLength, SAN);
    			if (checkResult != 0)
    				return checkResult;

	            // checking the string name for requirements. Returns an error code
    			checkResult = checkZoneAliasNameString(SAN, zoneAliasName, currentZoneDefinition, newZoneDefinition);
    			if (checkResult != 0)
    				return checkResult;		        	            
     	    } // end of if block
    	} // end of for all zone aliases

		// if the support for aliases is disabled and the new configuration has aliases, fail the operation
		if (getCapabilitiesFromDB(SAN).isSupportsAliases() == false) {
			if (newZoneDefinition.getAliases().length != 0) {
				if (traceLogger.isLogging()) {
		            traceLogger.text(IRecordType.TYPE_ERROR, this, methodName, "Zone aliases are not supported");
		        }
				return 309019; 
			}
		}

		// if empty zones are not supported, check the presence of empty zones in the new definition
		// and fail the operation if zones not having members are present.
		if (getCapabilitiesFromDB(SAN).isSupportsEmptyZones() == false) {

			for(Zone zone:zonesInNewDefinition) {
				// retrieve the members and aliases belonging to this zone
				ZoneMember[] zoneMembersInZone = newZoneDefinition.getMembers(zone);
				ZoneAlias[] aliasInZone = newZoneDefinition.getAliases(zone);
				if((zoneMembersInZone.length == 0) && (aliasInZone.length == 0))
					// this zone does not contain any zone members and aliases
				{
					if (traceLogger.isLogging()) {				   
						traceLogger.text(IRecordType.TYPE_INFO, this, methodName, "Empty zone is not supported" );
						traceLogger.text(IRecordType.TYPE_ERROR, this, methodName, "The " + zone.getName() + " zone does not have any members.");
					}
					return 309017;						
				}							
			}
		}

		// if empty zone aliases are not supported, check the presence of empty zone aliases in the new definition
		// and fail the operation if zone aliases not having members are present.
		if (getCapabilitiesFromDB(SAN).isSupportsEmptyZoneAliases() == false) {

			for(ZoneAlias zoneAlias:zoneAliasesInNewDefinition) {
				// retrieve the members belonging to this zone alias
				ZoneMember[] zoneMembersInAlias = newZoneDefinition.getMembers(zoneAlias);
				if(zoneMembersInAlias.length == 0)
					// this zone alias does not contain any zone members
				{
					if (traceLogger.isLogging()) {				   
						traceLogger.text(IRecordType.TYPE_INFO, this, methodName, "Empty zone alias is not supported" );
						traceLogger.text(IRecordType.TYPE_ERROR, this, methodName, "The " + zoneAlias.getName() + " zone alias does not have any members.");
					}
					return 309018;						
				}							
			}
		}

		// if orphan zones aliases are not supported, check the presence of orphan zone aliases in the new definition
		// and fail the operation if zone aliases not present in zones are present.
		if (getCapabilitiesFromDB(SAN).isSupportsOrphanZoneAliases() == false) {
		    // create a list of all the zone aliases that have at least one zone which refer to them
			ArrayList<ZoneAlias> zoneAliasesNotOrpahn = new ArrayList<ZoneAlias>();

			for(ZoneAlias zoneAlias:zoneAliasesInNewDefinition) {
				for(Zone zone:zonesInNewDefinition) {
					// check if atleast one zone presence for every zone alias
					ArrayList<ZoneAlias> zoneAliasesInZone = new ArrayList<ZoneAlias>(Arrays.asList(newZoneDefinition.getAliases(zone)));
					if(zoneAliasesInZone.contains(zoneAlias)) {
						zoneAliasesNotOrpahn.add(zoneAlias);
					}
				}
			}
			
			for(ZoneAlias zoneAlias:zoneAliasesInNewDefinition) {
				if(!zoneAliasesNotOrpahn.contains(zoneAlias)) {
					if (traceLogger.isLogging()) {				   
						traceLogger.text(IRecordType.TYPE_INFO, this, methodName, "Orphan zone aliases are not supported" );
						traceLogger.text(IRecordType.TYPE_ERROR, this, methodName, "The " + zoneAlias.getName() + " zone alias is orphan.");
					}
					return 309011;					
				}
			}

		}

		// if empty zone sets are not supported, check the presence of empty zone set in the new definition
		// and fail the operation if zone sets not having zones are present.
		if (getCapabilitiesFromDB(SAN).isSupportsEmptyZoneSets() == false) {
			// check for a zone set which is empty and if found fail the transaction
			for(ZoneSet zoneSet:zoneSetsInNewDefinition) {
				if(traceLogger.isLogging()) {					
					traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, "zoneset=" + zoneSet );
                }
				Zone[] zoneInZs = newZoneDefinition.getZones(zoneSet);
				if(zoneInZs.length == 0) {
					// this zone set is empty
					if (traceLogger.isLogging()) {				   
						traceLogger.text(IRecordType.TYPE_INFO, this, methodName, "Empty zone set is not supported" );
						traceLogger.text(IRecordType.TYPE_ERROR, this, methodName, "The " + zoneSet.getName() + " zoneset does not have any zone.");
					}
					return 309020;						
				}
			}
		}

		// if orphan zones are not supported, check the presence of orphan zones in the new definition
		// and fail the operation if zones not present in zone sets are present.
		if(!getCapabilitiesFromDB(SAN).isSupportsOrphanZones()) {
			// As in commitTransaction, found is reset per zone and reflects only the last zone
			// checked. An empty zone list passes this check.
			boolean found = true;
			// check if there are zones present in the zone sets
	
			for(Zone newZone:zonesInNewDefinition) {
				found = false;
				ZoneSet[] zs = newZoneDefinition.getZoneSets(newZone);
				if(zs.length == 0) {
					// this zone is an orphan zone
					if(traceLogger.isLogging()) {
						traceLogger.text(IRecordType.TYPE_INFO, this, methodName, "Orphan zones are not supported" );
						traceLogger.text(IRecordType.TYPE_ERROR, this, methodName, "Zone: " + newZone.getName() + " is orphan");
                    }
					break;
				}
				else {
					found = true;
				}
			}
	
			if(!found) {
				return 301996;
			}
		}

		// if maximum number of members in a zone alias limitation is set
		// and is in force, fail the operation if the same was exceeded. 
		int maxMembersInAlias = getCapabilitiesFromDB(SAN).getMaxMembersInAlias();
		// A limit of -1 means no limit. The same rule applies to each maximum checked below.
		if(maxMembersInAlias != -1) {
			if(traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, "Maximum number of members in alias is set to: " + maxMembersInAlias);
            }
			// check the members of all zone aliases
			for(ZoneAlias alias:zoneAliasesInNewDefinition) {
				ZoneMember[] aliasMembers = newZoneDefinition.getMembers(alias);
				int nrNewZoneMembersInAlias = aliasMembers.length;
				if(nrNewZoneMembersInAlias > maxMembersInAlias) {
					if(traceLogger.isLogging()) {
						traceLogger.text(IRecordType.TYPE_ERROR, this, methodName, "Maximum number of members in alias: " + alias.getName() + " was exceeded");
					}
					return 309012;						
				}
				else if((aliasMembers.length > 0) && (isValidMemberPortOrNodeWWN(aliasMembers) == false)) {
					if(traceLogger.isLogging()) {
						traceLogger.text(IRecordType.TYPE_ERROR, this, methodName, "Alias members Port and Node WWNs are not valid for alias: " + alias.getName());
					}
					return 309004;														
				}
			} // end of for			
		} // end of if(maxMembersInAlias != -1)

		// if maximum number of members in a zone limitation is set
		// and is in force, fail the operation if the same was exceeded. 
		int maxMembersInZone = getCapabilitiesFromDB(SAN).getMaxMembersInZone();
		if(maxMembersInZone != -1) {
			if(traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, "Maximum number of members in zone is set to: " + maxMembersInZone);
            }
			// check the members of all zones
			for(Zone zone:zonesInNewDefinition) {
				ZoneMember[] zoneMembers = newZoneDefinition.getMembers(zone);
				int nrNewZoneMembersInZone = zoneMembers.length;
				if(nrNewZoneMembersInZone > maxMembersInZone) {
					if(traceLogger.isLogging()) {
						traceLogger.text(IRecordType.TYPE_ERROR, this, methodName, "Maximum number of members in zone: " + zone.getName() + " was exceeded");
					}
					return 309013;						
				}
				else if((zoneMembers.length > 0) && (isValidMemberPortOrNodeWWN(zoneMembers) == false)) {
					if(traceLogger.isLogging()) {
						traceLogger.text(IRecordType.TYPE_ERROR, this, methodName, "Zone members Port and Node WWNs are not valid for zone: " + zone.getName());
					}
					return 309004;														
				}
			} // end of for			
		} // end of if(maxMembersInZone != -1)

		// if maximum number of zone aliases limitation is set
		// and is in force, fail the operation if the same was exceeded. 
		int maxNrOfZoneAliases = getCapabilitiesFromDB(SAN).getMaxZoneAliases();
		if(maxNrOfZoneAliases != -1) {
			if(traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, "Maximum number of zone aliases is set to: " + maxNrOfZoneAliases);
            }
			// count all zone aliases and check them.
			int nrNewZoneAliases = newZoneDefinition.getAliases().length;
			if(nrNewZoneAliases > maxNrOfZoneAliases) {
				if(traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_ERROR, this, methodName, "Maximum number of zone aliases was exceeded");
				}
				return 309014;						
			}
		} // end of if(maxNrOfZoneAliases != -1)

		// if maximum number of zones limitation is set
		// and is in force, fail the operation if the same was exceeded. 
		int maxNrOfZones = getCapabilitiesFromDB(SAN).getMaxZones();
		if(maxNrOfZones != -1) {
			if(traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, "Maximum number of zones is set to: " + maxNrOfZones);
            }
			// count all zones and check them.
			int nrNewZones = newZoneDefinition.getZones().length;
			if(nrNewZones > maxNrOfZones) {
				if(traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_ERROR, this, methodName, "Maximum number of zones was exceeded");
				}
				return 309015;						
			}
		} // end of if(maxNrOfZones != -1)

		// if maximum number of zone sets limitation is set
		// and is in force, fail the operation if the same was exceeded. 
		int maxNrOfZoneSets = getCapabilitiesFromDB(SAN).getMaxZoneSets();
		if(maxNrOfZoneSets != -1) {
			if(traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, "Maximum number of zone sets is set to: " + maxNrOfZoneSets);
            }
			// count all zone sets and check them.
			int nrNewZoneSets = newZoneDefinition.getZoneSets().length;
			if(nrNewZoneSets > maxNrOfZoneSets) {
				if(traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_ERROR, this, methodName, "Maximum number of zone sets was exceeded");
				}
				return 309016;						
			}
		} // end of if(maxNrOfZoneSets != -1)

		// if maximum number of zones in a zone set limitation is set
		// and is in force, fail the operation if the same was exceeded. 
		int maxNrOfZonesInZoneSet = getCapabilitiesFromDB(SAN).getMaxZonesInSet();
		if(maxNrOfZonesInZoneSet != -1) {
			if(traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName, "Maximum number of zones in set is set to: " + maxNrOfZonesInZoneSet);
            }
			// check the zones of all zone sets
			for(ZoneSet zoneSet:zoneSetsInNewDefinition) {
				int nrOfZonesInSetFromNewDefinition = newZoneDefinition.getZones(zoneSet).length;
				if (nrOfZonesInSetFromNewDefinition > maxNrOfZonesInZoneSet) {
					if (traceLogger.isLogging()) {				   
						traceLogger.text(IRecordType.TYPE_ERROR, this, methodName, "The maximum number of zones in zone set: " + zoneSet.getName() + " was exceeded");
					}
					// This code is shared with the limit on the total number of zone sets above.
					return 309016;					
				}
			}
		} // end of if(maxNrOfZonesInZoneSet != -1)
		
		if(traceLogger.isLogging()) {
			// Exit is logged with the entry record type.
			traceLogger.exit(IRecordType.TYPE_ENTRY, className, methodName);
        }
    	return 0;
	}
	
    /*
     * If the input name is a WWN or not
     */
	public boolean isNameWWN(String name) {
		// Exactly 16 hexadecimal digits, with no separators. Example: "1000000000000001" matches,
		// and "10:00:00:00:00:00:00:01" does not.
		String regex = "[0-9a-fA-F]{16}";
		
		if ((name != null) &&
			(name.matches(regex) == true)) {
			return true;
			
		}
		
		return false;
	}
	
	/**
	 * This method checks that every member of node WWN type has a name which is a WWN.
	 * @param members the zone members to check
	 * @return true if all node WWN members have a valid WWN name, false otherwise or if there are no members
	 */
	public boolean isValidMemberPortOrNodeWWN(ZoneMember[] members) {
		if ((members != null) &&
			(members.length > 0)) {
			for(ZoneMember zm:members) {
				// Only members of type 11 must have WWN names. Members of other types always pass.
				if (zm.getType() == 11) {
					// is the name a WWN?
					if (isNameWWN(zm.getName()) == false) {
						return false;
					}
				}
			}
			
			return true;
		}
		
		return false;
	}
	
	public ZoningTablesAccessState getTablesUpdateState(String SAN) throws Exception {
		ZoningTablesAccessState ret = SANtoTablesAccess.get(SAN);
		// An unrecorded SAN reads as ERROR, so callers cannot tell "never requested" apart from a
		// failed request.
		if(ret == null) {
			ret = ZoningTablesAccessState.ERROR;
		}
		return ret;
	}
	
	public void removeTablesUpdateState(String SAN) throws Exception {
		SANtoTablesAccess.remove(SAN);
	}
	
    public void setTablesUpdateState(String SAN, ZoningTablesAccessState access) throws Exception {
        SANtoTablesAccess.put(SAN, access);
    }
}
