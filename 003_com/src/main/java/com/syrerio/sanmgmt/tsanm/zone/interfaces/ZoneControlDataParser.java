package com.syrerio.sanmgmt.tsanm.zone.interfaces;

import com.ibm.tpc.server.sra.parser.ParserAPI;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.sanmgmt.tsanm.zone.data.Zone;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneControlBatch;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneControlCommand;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneControlInterconnectElement;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneControlResponse;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneMember;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneSet;

import java.util.Vector;

public class ZoneControlDataParser {
	/**
	 * Static, so every new instance overwrites it; all instances hold the same value.
	 */
	private static String className = null; //This is the fully qualified name of this class.
	private String dataFile = null;
	
	private final static String HEADER_TAG= "Header";
	private final static String COMMAND_TAG= "Command";
	private final static String FABRIC_TAG= "Fabric";
	private final static String RESPONSE_TAG= "Response";
	private final static String ZONE_SET_TAG= "ZoneSet";
	private final static String ZONE_TAG= "Zone";
	private final static String INTERCONNECT_ELEMENT_TAG= "InterconnectElement";
	
	
	/**A constructor taking the data file name as an input argument.
	 */
	public ZoneControlDataParser(String data_file) {
		// Traces under the method name "FabricDiscovery" and not under the constructor's name.
		if(TraceLogger.enableTrace) TraceLogger.entry(ZoneControlDataParser.class.getName(), "FabricDiscovery");

		className = this.getClass().getName();
		dataFile = data_file;
		if(TraceLogger.enableTrace) TraceLogger.exit(ZoneControlDataParser.class.getName(), "FabricDiscovery");

	}
	
	/**This ia the public method that performas the parsing. It can also take the input file name as an 
	 * argument.
	 * @param data_file Zone control file. 
	 */
	public ZoneControlBatch parse(String data_file) {
		// Replaces the stored file name, so later calls to parse() read this file.
		dataFile = data_file;
		ZoneControlBatch zcBatch= parse();
		return zcBatch;
	}
	
	
	/**A method that performs the parsing of the input Zone control XML file (Zone 
	 * Control XML in general).
	 * @return A ZoneControlBatch object contains a vector of ZoneControlCommand 
	 * objects that store information about the commands. 
	 */
	public ZoneControlBatch parse() {
		String methodName = "parse";
		if(TraceLogger.enableTrace) TraceLogger.entry(className, methodName);
		// Stays null if the file has no Command entity or an error occurs before the first one, so
		// callers must check for null.
		ZoneControlBatch zoneControlBatch= null; //Created on the first command found.
		
		ParserAPI pa = null;
		try {
			pa = new ParserAPI( dataFile );

			ParserAPI.Entity cmdEntity= null;
			
			//==== Zone Control Agent command
			ZoneControlCommand command= null;
			
			// Walks every entity in the file in order; only Command entities are handled, and
			// their descendants are reached through getEntityChildren.
			while( (cmdEntity=pa.findNextEntity( null))!=null){
				if( cmdEntity.entityName.equalsIgnoreCase(COMMAND_TAG)){
					// The first data field of the Command entity names the command; a Command with
					// no data fails here and the parse stops.
					command= new ZoneControlCommand( pa.getEntityData(cmdEntity).firstElement()[0] );
					if( zoneControlBatch ==null){
						zoneControlBatch= new ZoneControlBatch(command);
					}else{
						zoneControlBatch.addCommand(command);
					}//if...else
					
					Vector cmdEntityChild= pa.getEntityChildren(cmdEntity);
					// Only the first child is read, as the response; more children are ignored and
					// a Command with no child throws, ending the parse.
					ParserAPI.Entity responseEntity= (ParserAPI.Entity) cmdEntityChild.get(0);
					
					//get the reponse of the command
					ZoneControlResponse response= new ZoneControlResponse();
					// Data fields 0, 1 and 2 of the response are the return value, reason and
					// explanation, so fewer than three fields throw.
					response.setReturnValue(pa.getEntityData(responseEntity).firstElement()[0]);
					response.setReason(pa.getEntityData(responseEntity).firstElement()[1]);
					response.setExplanation(pa.getEntityData(responseEntity).firstElement()[2]);
					command.setResponse(response);
					
					Vector responseChildren= pa.getEntityChildren(responseEntity);
					ParserAPI.Entity e= null;
					for(int i= 0; i<responseChildren.size(); i++){
						e= (ParserAPI.Entity)responseChildren.get(i);
						
						if( e.entityName.equalsIgnoreCase(ZONE_SET_TAG)){
							ParserAPI.Entity zoneSetEntity= e;
							String name= pa.getEntityData(zoneSetEntity).firstElement()[0];
							boolean active= false;
							boolean activeCopy= false;
							ZoneSet zoneSet= new ZoneSet(name);
							// A value matching none of the three literals leaves the zone set
							// inactive and not an active copy.
							if( pa.getEntityData(zoneSetEntity).firstElement()[1].equalsIgnoreCase("FALSE") ){
								active= false;
							}else if( pa.getEntityData(zoneSetEntity).firstElement()[1].equalsIgnoreCase("TRUE")){
								active= true;
							}else if( pa.getEntityData(zoneSetEntity).firstElement()[1].equalsIgnoreCase("ACTIVE_COPY")){
								// ACTIVE_COPY marks a copy of the active set: active stays false
								// and the active-copy flags are set instead.
								activeCopy= true;
								active= false;
								zoneSet.setPartOfActiveCopyOfActiveZS(true);
							}//if..else
							zoneSet.setActive(active);
							zoneSet.setActiveCopy(activeCopy);
							response.addZoneSet(zoneSet);
							
							Vector zoneSetChildren= pa.getEntityChildren(zoneSetEntity);
							ParserAPI.Entity zoneEntity= null;
							for(int j= 0; j<zoneSetChildren.size(); j++){
								zoneEntity= (ParserAPI.Entity)zoneSetChildren.get(j);
								//Zone with name and vendor type
								String zoneName= pa.getEntityData(zoneEntity).firstElement()[0];
								// When no vendor type is given the zone gets 1; a value that is
								// not a number throws NumberFormatException and ends the parse.
								short vType= (short) 1; //default vendor type
								// The vendor type is read from the second field of the first
								// data row when that field is present.
								if(pa.getEntityData(zoneEntity).firstElement().length>1){
									String vendorType= pa.getEntityData(zoneEntity).firstElement()[1];
									if(vendorType != null) vType= Short.parseShort(vendorType);
								}//if
								Zone zone= new Zone(zoneName,vType);
								// Zones are keyed by name, so a repeated zone name in one set
								// replaces the earlier entry.
								zoneSet.setNameValuePair(zoneName, zone);
								
								//zone member
								Vector zoneChildren= pa.getEntityChildren(zoneEntity);
								ParserAPI.Entity zoneMemberEntity= null;
								for(int k= 0; k<zoneChildren.size(); k++){
									zoneMemberEntity= (ParserAPI.Entity)zoneChildren.get(k);
									String zoneMemberId= pa.getEntityData(zoneMemberEntity).firstElement()[0];
									// The member type must parse as a short; anything else throws
									// and ends the parse.
									short zoneMemberType= Short.parseShort(pa.getEntityData(zoneMemberEntity).firstElement()[1]);
									ZoneMember zoneMember= new ZoneMember(zoneMemberType,zoneMemberId);
									// Members are keyed by id, so a repeated id keeps only the
									// last member.
									zone.setNameValuePair(zoneMemberId, zoneMember);
								}//for k
							}//for j
						}else if( e.entityName.equalsIgnoreCase(ZONE_TAG)){
							// A Zone tag directly under the response wraps zone entities, which
							// are added as standalone zones not tied to any zone set.
							Vector responseEntityChildren= pa.getEntityChildren(e);
							ParserAPI.Entity zoneEntity= null;
							for(int j= 0; j<responseEntityChildren.size(); j++){
								zoneEntity= (ParserAPI.Entity)responseEntityChildren.get(j);
								//Zone with name and vendor type
								String zoneName= pa.getEntityData(zoneEntity).firstElement()[0];
								short vType= (short) 1; //default vendor type 
								if(pa.getEntityData(zoneEntity).firstElement().length>1){
									String vendorType= pa.getEntityData(zoneEntity).firstElement()[1];
									if(vendorType!=null) vType= Short.parseShort(vendorType);
								}//if
								Zone zone= new Zone(zoneName,vType);
								response.addZone(zone);
								
								//zone member
								Vector zoneChildren= pa.getEntityChildren(zoneEntity);
								ParserAPI.Entity zoneMemberEntity= null;
								for(int k= 0; k<zoneChildren.size(); k++){
									zoneMemberEntity= (ParserAPI.Entity)zoneChildren.get(k);
									String zoneMemberId= pa.getEntityData(zoneMemberEntity).firstElement()[0];
									short zoneMemberType= Short.parseShort(pa.getEntityData(zoneMemberEntity).firstElement()[1]);
									ZoneMember zoneMember= new ZoneMember(zoneMemberType,zoneMemberId);
									zone.setNameValuePair(zoneMemberId, zoneMember);
								}//for k
							}//for j
						}else if( e.entityName.equalsIgnoreCase(INTERCONNECT_ELEMENT_TAG)){
							String vendorId= (String)pa.getEntityData(e).firstElement()[0];
							ZoneControlInterconnectElement interconnectElement= new ZoneControlInterconnectElement( vendorId );
							response.addInterconnectElement(vendorId, interconnectElement);
						}else{
							// Unknown tags are traced and skipped, not treated as errors.
							TraceLogger.traceMessage(2, className, methodName,"An unknow tag(" +  e.entityName + ") was found in file " + dataFile);
						}//if...else
					}//for	
				}//if
			}//while
			
		}catch(Exception ex){
			// Parse errors are printed but not thrown, so a malformed file yields a partly filled
			// batch.
			ex.printStackTrace();
		}finally{
			// The parser is closed on every path, including after an exception.
			if (pa != null) pa.closeParserAPI();
			if(TraceLogger.enableTrace) TraceLogger.exit(className, methodName);
			//any throwable is swallowed and the batch parsed so far is returned
			return zoneControlBatch;
		}
	}
	
}
