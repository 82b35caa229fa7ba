/*
 * Takes the entities of a finished probe job, read through a ParserAPI, and turns each fabric's
 * child records into attribute tables that it passes one at a time to a Processor. The constructor
 * takes the probe file path from the previous job's response and sets up the loggers. parse walks
 * every top-level Fabric entity, reorders each child's columns with mapFields, and calls
 * handleEntity with a section name and a Hashtable. The first InterconnectElement child of a
 * fabric sets a per-fabric flag that filters some port records and later updates the fabric in the
 * database. After a pass with no exception, parse closes the ParserAPI and deletes the probe file
 * unless the request id starts with "PO4".
 */
package com.ibm.tpc.discovery.parser;

import com.ibm.tpc.common.dbaccess.FabricDbAccess;
import com.ibm.tpc.discovery.Response;
import com.ibm.tpc.discovery.interfaces.JobInfo;
import com.ibm.srm.dc.common.types.FabricManagerConstants;
import com.ibm.tpc.infrastructure.mapping.DBAttributeMapper;
import com.ibm.tpc.server.sra.parser.ParserAPI;
import com.ibm.tpc.sra.LoggingUtil;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

import java.io.File;
import java.util.Hashtable;
import java.util.Vector;

public class EPFabricZoneProbeParser
{

	/**
	 * Class name passed to every trace and message record, so log lines identify this parser.
	 */
	private static final String className = EPFabricZoneProbeParser.class.getName();
	String[] probeData = null;
	/**
	 * Receives each built attribute table through handleEntity, in the order the children are
	 * read.
	 */
	Processor processor = null;
	/**
	 * The job being run: its id tags trace lines, its request id feeds the first-probe lookup, the
	 * error message and the file-deletion check, and its previous job supplies probeFile.
	 */
	JobInfo job = null;
	/**
	 * Path string taken from the previous job's response data; it is reported in the error message
	 * and used to delete the file after a successful parse.
	 */
	String probeFile = null;
	
	/**
	 * Message logger for error records; once the constructor returns it is non-null, since
	 * setMessageFile is called on it there.
	 */
	@Deprecated
	private ILogger msgLogger;
	/**
	 * Trace logger checked with isLogging before each trace record, so the strings for those
	 * records are built only when tracing is on.
	 */
	@Deprecated
	private ILogger traceLogger;


	/**
	 * This parser takes the output of the previous probe job, parses it and
	 * hands the entities to the processor.
	 * @param processor
	 * @param job
	 */
	public EPFabricZoneProbeParser( Processor processor,
									JobInfo   job )
	{
		// The previous job's response is read before anything else, so a job without a previous
		// job fails with NullPointerException before any field is assigned.
		Response response = job.getPreviousJob().getResponse();
		this.job = job;
		this.processor = processor;
		// The response data must be the query engine Response type or the cast throws
		// ClassCastException; its getData string is kept as the probe file path.
		this.probeFile = ((com.syrerio.sanmgmt.sanmgr.queryengine.data.Response)response.getData()).getData();		
		
		// Loggers are looked up by fixed names, and the message logger is pointed at
		// FabricManagerConstants.MSG_FILE before any message is logged.
		msgLogger   = LogManagerFactory.getMessageLogger("san.FabricManagerMsgLogger");
		traceLogger = LogManagerFactory.getTraceLogger("san.logger.trace.fabric.FabricManagerTraceLogger");  
		msgLogger.setMessageFile(FabricManagerConstants.MSG_FILE);
	}


	/**
	 * Consumes every top-level entity from pa, but only those named Fabric (any case) produce
	 * output; other top-level entities are traced and passed over. Any exception in that walk is
	 * logged, reported with message BTAFM0676E and rethrown as a bare Exception, and in that case
	 * pa is not closed and the probe file is not deleted.
	 */
	public void parse(ParserAPI pa) throws Exception
	{
		String methodName = "parse";
		// Reused across children: a fresh table is built for each handled child, so this method
		// never changes a table after handing it to the processor.
		Hashtable <String, String> entityTable = null; 
		String sectionName = null;
		String entityName = null;
		
		if (traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		
		try
		{
			ParserAPI.Entity ef = null;
			
			// findNextEntity(null) is called until it returns null, so the loop ends only when pa
			// has no more top-level entities.
			while ((ef  = pa.findNextEntity(null)) != null)
			{
				if (traceLogger.isLogging())
					traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, " job id "+job.getId()+" entity name is "+ef.entityName);
				
				String fabricWWN = null;
				if (ef.entityName.equalsIgnoreCase("Fabric")) {
					// The fabric WWN is column 0 of the first data row; firstElement throws
					// NoSuchElementException when the entity has no rows, which ends the parse
					// through the catch below.
					fabricWWN = pa.getEntityData(ef).firstElement()[0];
					
					// The request id serves as the scanner key for the first-probe lookup.
					String scanner = job.getRequestId(); 
					// data list fabricWWN is not null
					// is the first probe ?
					if ( fabricWWN != null )
					{
						// ciscoFabric and switchCount are reset for each fabric: switchCount
						// counts the InterconnectElement children handled so far, and ciscoFabric
						// records whether the first one had a WWN that FabricDbAccess.isCiscoWWN
						// accepts.
						boolean ciscoFabric = false;
						int switchCount = 0;
						// Whether this fabric is on its first probe for this scanner is stored in
						// the thread-local attribute cache under ref_subsystem_migrated, where
						// code running later on the same thread can read it.
						boolean isFirstProbeFabric = FabricDbAccess.isFirstProbeFabric(fabricWWN,scanner);
						DBAttributeMapper.getThreadLocalCache().put( "ref_subsystem_migrated", isFirstProbeFabric);
						
						if (traceLogger.isLogging())
							traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, " job id " + job.getId()+" fabric name is "+fabricWWN);
						
						Vector child = null;
						ParserAPI.Entity entry = null;
						// child may be null; the loop condition checks for that, so a fabric
						// without children emits nothing.
						child = pa.getEntityChildren(ef);
						entry = null;
						
						if (traceLogger.isLogging()) {
							if (child != null)
								traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,                             " job id "+job.getId()+" child size is "+child.size());
						}
						
						// Each child is tested against every entity-name block in turn with
						// case-insensitive comparison; a name that matches no block is traced and
						// dropped. The blocks share one pattern: read the header and first data
						// row, reorder them with mapFields into the fixed fieldsExp order, add
						// only non-empty values to a new table under display keys, and pass it on
						// with a section name.
						for (int i = 0; (child != null && i < child.size()); i++) {
							entry = (ParserAPI.Entity)child.get(i);
							entityName = entry.entityName;
							
							if (traceLogger.isLogging())
								traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,                             " job id "+job.getId()+" entity name is "+entry.entityName);
							
							String[] values;
							String[] fields;
							String[] fieldsExp;
							String[] valuesExp;
							
							// A switch record. Its unique id is stored as
							// InterconnectElementXml:<uniqueId>, for example uniqueId s1 gives
							// InterconnectElementXml:s1, the form that SwitchToPort links use
							// below.
							if (entityName.equalsIgnoreCase("InterconnectElement")) {
								values = pa.getEntityData(entry).firstElement();
								fields = pa.getEntityHeader(entityName);
								fieldsExp = new String[] {
													"uniqueId",
													"wwn",
													"type",
													"domain",
													"logicalName",
													"managementId",
													"vendorID",
													"model",
													"releaseCode",
													"managementSnmpAddress",
													"managementUrlAddress",
													"managementTelnetAddress"};
								
								// valuesExp follows the order of fieldsExp, so index 1 is the wwn
								// and index 11 the telnet address whatever the column order in the
								// probe header. Every name in fieldsExp must appear in the header,
								// since a null left by mapFields makes the equalsIgnoreCase checks
								// below throw NullPointerException.
								valuesExp = mapFields( fieldsExp, fields, values );
								
								entityTable = new Hashtable<String, String>();
								sectionName = "InterconnectElementXml";
								
								// Empty strings are left out, so the processor sees only the
								// attributes that had a value.
								if (!valuesExp[0].equalsIgnoreCase(""))
									entityTable.put("UniqueIdXml", sectionName + ":" +valuesExp[0]);
								if (!valuesExp[1].equalsIgnoreCase(""))
								    entityTable.put("WWN",         valuesExp[1]);
								if (!valuesExp[2].equalsIgnoreCase(""))
									entityTable.put("Type",        valuesExp[2]);
								if (!valuesExp[3].equalsIgnoreCase(""))
									entityTable.put("Domain",      valuesExp[3]);
								if (!valuesExp[4].equalsIgnoreCase(""))
									entityTable.put("Logical Name",valuesExp[4]);
								if (!valuesExp[5].equalsIgnoreCase(""))
									entityTable.put("Managament ID",valuesExp[5]);
								if (!valuesExp[6].equalsIgnoreCase(""))
									entityTable.put("Vendor ID",   valuesExp[6]);
								if (!valuesExp[7].equalsIgnoreCase(""))
									entityTable.put("Model",       valuesExp[7]);
								if (!valuesExp[8].equalsIgnoreCase(""))
									entityTable.put("Release Code",valuesExp[8]);
								if (!valuesExp[9].equalsIgnoreCase(""))
									entityTable.put("Management Snmp Address",valuesExp[9]);
								if (!valuesExp[10].equalsIgnoreCase(""))
									entityTable.put("Management URL Address"  ,valuesExp[10]);		
								if (!valuesExp[11].equalsIgnoreCase(""))
									entityTable.put("Management Telnet Address"  ,valuesExp[11]);		
								
								// ciscoFabric can only turn true, and only on the first switch of
								// the fabric: once switchCount is above zero and the flag is still
								// false, the condition fails without calling isCiscoWWN. A first
								// switch with an empty wwn therefore leaves the flag false for the
								// whole fabric.
								if (!valuesExp[1].equalsIgnoreCase("")) { 
									if ((ciscoFabric || switchCount == 0) && FabricDbAccess.isCiscoWWN(valuesExp[1]))
										ciscoFabric=true;
								}
								
								if (traceLogger.isLogging())
									traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,                                           " job id "+job.getId()+" section is "+sectionName+" entity table is "+ entityTable);
				                processor.handleEntity( job, sectionName, entityTable  );
								// Counted after the handler call, so it counts every
								// InterconnectElement child, including those without a wwn.
								switchCount++;

							}
							
							// Links the fabric, as SanXml:<fabricWWn>, to a zone set, as
							// ZoneSet:<uniqueId>; the ZoneSet prefix matches the UniqueIdXml of
							// ZoneSetXml records below.
							if (entityName.equalsIgnoreCase("FabricToZoneSet")) {
								values = pa.getEntityData(entry).firstElement();
								fields = pa.getEntityHeader(entityName);
								fieldsExp = new String[] {"uniqueId", "fabricWWn"};


								valuesExp = mapFields( fieldsExp, fields, values );
								
								entityTable = new Hashtable<String, String>();
								sectionName = "SanXml2ZoneSetIdXml";
								
								if (!valuesExp[0].equalsIgnoreCase(""))
									entityTable.put("ToUniqueIdXml", "ZoneSet:" +valuesExp[0]);
								if (!valuesExp[1].equalsIgnoreCase(""))
									entityTable.put("FromUniqueIdXml", "SanXml:" +valuesExp[1]);		
								if (traceLogger.isLogging())
									traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,                                           " job id "+job.getId()+" section is "+sectionName+" entity table is "+ entityTable);

				                processor.handleEntity( job, sectionName, entityTable  );		
							}
							
							// Links a switch to one of its ports. The port id uses the FcPortXml
							// prefix that SwitchPort and EndPort records use for UniqueIdXml, and
							// the switch id uses the InterconnectElementXml prefix.
							if (entityName.equalsIgnoreCase("SwitchToPort")) {
								values = pa.getEntityData(entry).firstElement();
								fields = pa.getEntityHeader(entityName);
							    fieldsExp = new String[] {"uniqueId", "switchWwn"};
								
								valuesExp = mapFields( fieldsExp, fields, values );
								
								// When ciscoFabric is set, a port whose uniqueId starts with a hex
								// byte of 0x24 or more is skipped and no link is sent: "20" parses
								// to 32 and is kept, "24" parses to 36 and is skipped. The id must
								// then start with two hex characters, or substring or parseShort
								// throws and the catch ends the parse.
								if (ciscoFabric && valuesExp[0].length()>0) {
									String firstByte = valuesExp[0].substring(0,2);
									short byte1 = Short.parseShort(firstByte, 16);
									
									if (byte1 >= 0x24)
										continue;
								}
								
								entityTable = new Hashtable<String, String>();
								sectionName = "InterconnectElementXml2FcPortIdXml";
								
								if (!valuesExp[0].equalsIgnoreCase(""))
									entityTable.put("ToUniqueIdXml", "FcPortXml" +":" +valuesExp[0]);
								if (!valuesExp[1].equalsIgnoreCase(""))
									entityTable.put("FromUniqueIdXml", "InterconnectElementXml" +":" +valuesExp[1]);
								
								if (traceLogger.isLogging())
									traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,                                           " job id "+job.getId()+" section is "+sectionName+" entity table is "+ entityTable);

				                processor.handleEntity( job, sectionName, entityTable  );		
							}
							
							
							// Zone and OrphanZone records both become ZoneXml sections with the
							// Zone: prefix, so the processor cannot tell them apart by section
							// name.
							if (entityName.equalsIgnoreCase("Zone") || entityName.equalsIgnoreCase("OrphanZone")) {
								values = pa.getEntityData(entry).firstElement();
								fields = pa.getEntityHeader(entityName);
							    fieldsExp = new String[] {"uniqueId", "name", "type"};
								
								valuesExp = mapFields( fieldsExp, fields, values );
								
								entityTable = new Hashtable<String, String>();
								sectionName = "ZoneXml";
								
								if (!valuesExp[0].equalsIgnoreCase(""))
									entityTable.put("UniqueIdXml", "Zone" +":" +valuesExp[0]);
								if (!valuesExp[1].equalsIgnoreCase(""))
									entityTable.put("Zone Name", valuesExp[1]);
								if (!valuesExp[2].equalsIgnoreCase(""))
									entityTable.put("Zone Type", valuesExp[2]);
								if (traceLogger.isLogging())
									traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,                                           " job id "+job.getId()+" section is "+sectionName+" entity table is "+ entityTable);

				                processor.handleEntity( job, sectionName, entityTable  );		
							}
							
							// Zone alias records get the ZoneAlias: prefix that the
							// ZoneToZoneAlias and ZoneAliasToMember links use.
							if (entityName.equalsIgnoreCase("ZoneAlias")) {
								values = pa.getEntityData(entry).firstElement();
								fields = pa.getEntityHeader(entityName);
							    fieldsExp = new String[] {"uniqueId", "name"};
								
								valuesExp = mapFields( fieldsExp, fields, values );
								
								entityTable = new Hashtable<String, String>();
								sectionName = "ZoneAliasXml";
								
								if (!valuesExp[0].equalsIgnoreCase(""))
									entityTable.put("UniqueIdXml", "ZoneAlias" +":" +valuesExp[0]);
								if (!valuesExp[1].equalsIgnoreCase(""))
									entityTable.put("ZoneAlias Name", valuesExp[1]);								
								if (traceLogger.isLogging())
									traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,                                           " job id "+job.getId()+" section is "+sectionName+" entity table is "+ entityTable);

				                processor.handleEntity( job, sectionName, entityTable  );		
							}
							
							// Zone members use the short prefix ZM:, which ZoneToMember and
							// ZoneAliasToMember links repeat to point at them.
							if (entityName.equalsIgnoreCase("ZoneMember")) {
								values = pa.getEntityData(entry).firstElement();
								fields = pa.getEntityHeader(entityName);
							    fieldsExp = new String[] {"uniqueId", "name", "type"};
								
								valuesExp = mapFields( fieldsExp, fields, values );
								
								entityTable = new Hashtable<String, String>();
								sectionName = "ZoneMemberXml";
								
								if (!valuesExp[0].equalsIgnoreCase(""))
									entityTable.put("UniqueIdXml", "ZM" +":" +valuesExp[0]);
								if (!valuesExp[1].equalsIgnoreCase(""))
									entityTable.put("Name", valuesExp[1]);
								if (!valuesExp[2].equalsIgnoreCase(""))
									entityTable.put("Type", valuesExp[2]);
								
								if (traceLogger.isLogging())
									traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,                                           " job id "+job.getId()+" section is "+sectionName+" entity table is "+ entityTable);

				                processor.handleEntity( job, sectionName, entityTable  );		
							}
							
							// Links a zone, Zone:<zoneUniqueId>, as the From end, to a member,
							// ZM:<uniqueId>, as the To end.
							if (entityName.equalsIgnoreCase("ZoneToMember")) {
								values = pa.getEntityData(entry).firstElement();
								fields = pa.getEntityHeader(entityName);
							    fieldsExp = new String[] {"uniqueId", "zoneUniqueId"};
								
								valuesExp = mapFields( fieldsExp, fields, values );
								
								entityTable = new Hashtable<String, String>();
								sectionName = "ZoneXml2ZoneMemberIdXml";
								
								if (!valuesExp[0].equalsIgnoreCase(""))
									entityTable.put("ToUniqueIdXml", "ZM" +":" +valuesExp[0]);
								if (!valuesExp[1].equalsIgnoreCase(""))
									entityTable.put("FromUniqueIdXml", "Zone" +":" +valuesExp[1]);
								
								if (traceLogger.isLogging())
									traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,                                           " job id "+job.getId()+" section is "+sectionName+" entity table is "+ entityTable);

				                processor.handleEntity( job, sectionName, entityTable  );		
							}
							
							// The To end is ZoneAlias:<uniqueId>, and the From end is built from
							// the zoneAliasUniqueId column with the Zone prefix.
							if (entityName.equalsIgnoreCase("ZoneToZoneAlias")) {
								values = pa.getEntityData(entry).firstElement();
								fields = pa.getEntityHeader(entityName);
							    fieldsExp = new String[] {"uniqueId", "zoneAliasUniqueId"};
								
							    // With tracing on, the expected names, the header and the first
							    // data row are written as comma-joined lists, which shows why a
							    // column did not map; fields and values must be non-null here or
							    // the for-each loops throw.
							    if (traceLogger.isLogging()) {
							    	StringBuffer tmp = new StringBuffer();
							    	tmp.append("fieldsExp: ");
							    	for (String t : fieldsExp) {
							    		tmp.append(t+",");
							    	}
							    	tmp.append("\n fields: ");
							    	for (String t : fields) {
							    		tmp.append(t+",");
							    	}
							    	tmp.append("\n values: ");
							    	for (String t : values) {
							    		tmp.append(t+",");
							    	}
							    	
							    	traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
							    		tmp.toString());	
							    }
							    
								valuesExp = mapFields( fieldsExp, fields, values );
								
								entityTable = new Hashtable<String, String>();
								sectionName = "ZoneXml2ZoneAliasIdXml";

								// A field missing from the header is tolerated here: if either
								// value is null, no ids are added and an empty table is still sent
								// to handleEntity.
								if (valuesExp[0] != null && valuesExp[1] != null) {
									if (!valuesExp[0].equalsIgnoreCase(""))
										entityTable.put("ToUniqueIdXml", "ZoneAlias" +":" +valuesExp[0]);
									if (!valuesExp[1].equalsIgnoreCase(""))
										entityTable.put("FromUniqueIdXml", "Zone" +":" +valuesExp[1]);
								}
								if (traceLogger.isLogging())
									traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,                                           " job id "+job.getId()+" section is "+sectionName+" entity table is "+ entityTable);

				                processor.handleEntity( job, sectionName, entityTable  );		
							}
							
							// Links a zone alias, ZoneAlias:<zoneAliasUniqueId>, as From, to a
							// member, ZM:<uniqueId>, as To; the trace and null guard work as in
							// the ZoneToZoneAlias block.
							if (entityName.equalsIgnoreCase("ZoneAliasToMember")) {
								values = pa.getEntityData(entry).firstElement();
								fields = pa.getEntityHeader(entityName);
							    fieldsExp = new String[] {"uniqueId", "zoneAliasUniqueId"};
								
							    
							    if (traceLogger.isLogging()) {
							    	StringBuffer tmp = new StringBuffer();
							    	tmp.append("fieldsExp: ");
							    	for (String t : fieldsExp) {
							    		tmp.append(t+",");
							    	}
							    	tmp.append("\n fields: ");
							    	for (String t : fields) {
							    		tmp.append(t+",");
							    	}
							    	tmp.append("\n values: ");
							    	for (String t : values) {
							    		tmp.append(t+",");
							    	}
							    	
							    	traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
							    		tmp.toString());	
							    }
							    
								valuesExp = mapFields( fieldsExp, fields, values );
								
								entityTable = new Hashtable<String, String>();
								sectionName = "ZoneAliasXml2ZoneMemberIdXml";

								if (valuesExp[0] != null && valuesExp[1] != null) {
									if (!valuesExp[0].equalsIgnoreCase(""))
										entityTable.put("ToUniqueIdXml", "ZM" +":" +valuesExp[0]);
									if (!valuesExp[1].equalsIgnoreCase(""))
										entityTable.put("FromUniqueIdXml", "ZoneAlias" +":" +valuesExp[1]);
								}
								if (traceLogger.isLogging())
									traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,                                           " job id "+job.getId()+" section is "+sectionName+" entity table is "+ entityTable);

				                processor.handleEntity( job, sectionName, entityTable  );		
							}
							
							// A switch port becomes an FcPortXml section keyed by its wwn, which
							// also fills the WWN attribute, so FcPortXml:<wwn> is the id that
							// SwitchToPort, PortToPort and NodeToPort links point at. elementAt(0)
							// throws ArrayIndexOutOfBoundsException when the port has no data
							// rows.
							if (entityName.equalsIgnoreCase("SwitchPort")) {
								Vector<String[]> values2 = pa.getEntityData(entry);
								fields = pa.getEntityHeader(entityName);
							    fieldsExp = new String[] {"wwn", "portState", "type", "physicalPortNumber"};
								
								/* Only the first data row of the switch port is used */
								valuesExp = mapFields( fieldsExp, fields, values2.elementAt(0));
								
								entityTable = new Hashtable<String, String>();
								sectionName = "FcPortXml";
								
								if (!valuesExp[0].equalsIgnoreCase(""))
									entityTable.put("UniqueIdXml", "FcPortXml" +":" +valuesExp[0]);
								if (!valuesExp[1].equalsIgnoreCase(""))
									entityTable.put("Port State", valuesExp[1]);
								if (!valuesExp[2].equalsIgnoreCase(""))
									entityTable.put("Type", valuesExp[2]);
								if (!valuesExp[0].equalsIgnoreCase(""))
									entityTable.put("WWN", valuesExp[0]);
								if (!valuesExp[3].equalsIgnoreCase(""))
									entityTable.put("Physical Port Number", valuesExp[3]);							
								if (traceLogger.isLogging())
									traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,                                           " job id "+job.getId()+" section is "+sectionName+" entity table is "+ entityTable);

				                processor.handleEntity( job, sectionName, entityTable  );		
							}
							
							// Links two attached ports: To is FcPortXml:<wwnPort1> and From is
							// FcPortXml:<wwnPort2>.
							if (entityName.equalsIgnoreCase("PortToPort")) {
								values = pa.getEntityData(entry).firstElement();
								fields = pa.getEntityHeader(entityName);
							    fieldsExp = new String[] {"wwnPort1", "wwnPort2"};
								
								valuesExp = mapFields( fieldsExp, fields, values );
								
								// When ciscoFabric is set, only one end is tested: wwnPort1 when
								// it is non-empty, otherwise wwnPort2. If that end's first byte is
								// 0x24 or more the link is dropped, so a link with wwnPort1
								// "20..." and wwnPort2 "50..." is kept, because only the first end
								// is read.
								if (ciscoFabric) {
									if (valuesExp[0].length()>0) {
										String firstByte = valuesExp[0].substring(0,2);
										short byte1 = Short.parseShort(firstByte, 16);

										if (byte1 >= 0x24)
											continue;
									} else if (valuesExp[1].length()>0) {
										String firstByte = valuesExp[1].substring(0,2);
										short byte1 = Short.parseShort(firstByte, 16);

										if (byte1 >= 0x24)
											continue;
									}
								}
								
								entityTable = new Hashtable<String, String>();
								sectionName = "FcPortXml2AttachedFcPortIdXml";
								
								if (!valuesExp[0].equalsIgnoreCase(""))
									entityTable.put("ToUniqueIdXml", "FcPortXml" +":" +valuesExp[0]);
								if (!valuesExp[1].equalsIgnoreCase(""))
									entityTable.put("FromUniqueIdXml", "FcPortXml" +":" +valuesExp[1]);
								if (traceLogger.isLogging())
									traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,                                           " job id "+job.getId()+" section is "+sectionName+" entity table is "+ entityTable);

				                processor.handleEntity( job, sectionName, entityTable  );		
							}
							
							// An end port also becomes an FcPortXml section with the same
							// wwn-based id as switch ports, so a switch port and an end port with
							// equal wwn give one id; it adds FC Port ID in place of state and port
							// number.
							if (entityName.equalsIgnoreCase("EndPort")) {
								values = pa.getEntityData(entry).firstElement();
								fields = pa.getEntityHeader(entityName);
							    fieldsExp = new String[] {"wwn", "type", "fcPortId"};
								
								valuesExp = mapFields( fieldsExp, fields, values );
								
								entityTable = new Hashtable<String, String>();
								sectionName = "FcPortXml";
								
								if (!valuesExp[0].equalsIgnoreCase(""))
									entityTable.put("UniqueIdXml", "FcPortXml" +":" +valuesExp[0]);
								if (!valuesExp[1].equalsIgnoreCase(""))
									entityTable.put("Type", valuesExp[1]);
								if (!valuesExp[0].equalsIgnoreCase(""))
									entityTable.put("WWN", valuesExp[0]);
								if (!valuesExp[2].equalsIgnoreCase(""))
									entityTable.put("FC Port ID", valuesExp[2]);
								if (traceLogger.isLogging())
									traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,                                           " job id "+job.getId()+" section is "+sectionName+" entity table is "+ entityTable);

				                processor.handleEntity( job, sectionName, entityTable  );		
							}
							
							// A node is keyed as FcNodeXml:<wwn>; the id and WWN are added
							// together, and only when wwn is non-empty.
							if (entityName.equalsIgnoreCase("Node")) {
								values = pa.getEntityData(entry).firstElement();
								fields = pa.getEntityHeader(entityName);
							    fieldsExp = new String[] {"wwn", "name", "type", "mgtUrlAddress"
									,"mgmtTelnetAddress", "mgmtSnmpAddress"};
								
								valuesExp = mapFields( fieldsExp, fields, values );
								
								entityTable = new Hashtable<String, String>();
								sectionName = "FcNodeXml";
								
								if (!valuesExp[0].equalsIgnoreCase("")) {
									entityTable.put("UniqueIdXml", "FcNodeXml" +":" +valuesExp[0]);
									entityTable.put("WWN", valuesExp[0]);
								}
								if (!valuesExp[1].equalsIgnoreCase(""))
									entityTable.put("Name", valuesExp[1]);
								if (!valuesExp[2].equalsIgnoreCase(""))
									entityTable.put("type", valuesExp[2]);
								if (!valuesExp[3].equalsIgnoreCase(""))
									entityTable.put("Management URL Address", valuesExp[3]);
								if (!valuesExp[4].equalsIgnoreCase(""))
									entityTable.put("Management Telnet Address", valuesExp[4]);
								if (!valuesExp[5].equalsIgnoreCase(""))
									entityTable.put("Management Snmp Address", valuesExp[5]);	
								if (traceLogger.isLogging())
									traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,                                           " job id "+job.getId()+" section is "+sectionName+" entity table is "+ entityTable);

				                processor.handleEntity( job, sectionName, entityTable  );		
							}
							
							// Links a node, From FcNodeXml:<nodeWwn>, to a port, To
							// FcPortXml:<portWwn>, matching the ids set by the Node and port
							// blocks.
							if (entityName.equalsIgnoreCase("NodeToPort")) {
								values = pa.getEntityData(entry).firstElement();
								fields = pa.getEntityHeader(entityName);
							    fieldsExp = new String[] {"nodeWwn", "portWwn"};
								
								valuesExp = mapFields( fieldsExp, fields, values );
								
								entityTable = new Hashtable<String, String>();
								sectionName = "FcNodeXml2FcPortIdXml";
								
								if (!valuesExp[0].equalsIgnoreCase(""))
									entityTable.put("FromUniqueIdXml", "FcNodeXml" +":" +valuesExp[0]);
								if (!valuesExp[1].equalsIgnoreCase(""))
									entityTable.put("ToUniqueIdXml", "FcPortXml" +":" +valuesExp[1]);
								if (traceLogger.isLogging())
									traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,                                           " job id "+job.getId()+" section is "+sectionName+" entity table is "+ entityTable);

				                processor.handleEntity( job, sectionName, entityTable  );		
							}
							
							// Zone sets are keyed ZoneSet:<uniqueId>; the active value is passed
							// on as read, without parsing.
							if (entityName.equalsIgnoreCase("ZoneSet")) {
								values = pa.getEntityData(entry).firstElement();
								fields = pa.getEntityHeader(entityName);
							    fieldsExp = new String[] {"uniqueId", "name", "active"};
								
								valuesExp = mapFields( fieldsExp, fields, values );
								
								entityTable = new Hashtable<String, String>();
								sectionName = "ZoneSetXml";
								
								if (!valuesExp[0].equalsIgnoreCase(""))
									entityTable.put("UniqueIdXml", "ZoneSet" +":" +valuesExp[0]);
								if (!valuesExp[1].equalsIgnoreCase(""))
									entityTable.put("Zoneset Name", valuesExp[1]);
								if (!valuesExp[2].equalsIgnoreCase(""))
									entityTable.put("Active", valuesExp[2]);
								if (traceLogger.isLogging())
									traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,                                           " job id "+job.getId()+" section is "+sectionName+" entity table is "+ entityTable);

				                processor.handleEntity( job, sectionName, entityTable  );		
							}
							
							// Links a zone set, From ZoneSet:<zonesetUniqueId>, to a zone, To
							// Zone:<zoneUniqueId>.
							if (entityName.equalsIgnoreCase("ZoneSetToZone")) {
								values = pa.getEntityData(entry).firstElement();
								fields = pa.getEntityHeader(entityName);
							    fieldsExp = new String[] {"zonesetUniqueId", "zoneUniqueId"};
								
								valuesExp = mapFields( fieldsExp, fields, values );
								
								entityTable = new Hashtable<String, String>();
								sectionName = "ZoneSetXml2ZoneIdXml";
								
								if (!valuesExp[0].equalsIgnoreCase(""))
									entityTable.put("FromUniqueIdXml", "ZoneSet" +":" +valuesExp[0]);
								if (!valuesExp[1].equalsIgnoreCase(""))
									entityTable.put("ToUniqueIdXml", "Zone" +":" +valuesExp[1]);
								if (traceLogger.isLogging())
									traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,                                           " job id "+job.getId()+" section is "+sectionName+" entity table is "+ entityTable);

				                processor.handleEntity( job, sectionName, entityTable  );		
							}
							
							if (entityName.equalsIgnoreCase("FabricToZoneSet")) {
								values = pa.getEntityData(entry).firstElement();
								fields = pa.getEntityHeader(entityName);
							    fieldsExp = new String[] {"uniqueId", "fabricWWn"};
								
								valuesExp = mapFields( fieldsExp, fields, values );
								
								entityTable = new Hashtable<String, String>();
								sectionName = "SanXml2ZoneSetIdXml";
								
								if (!valuesExp[0].equalsIgnoreCase(""))
									entityTable.put("ToUniqueIdXml", "ZoneSet" +":" +valuesExp[0]);
								if (!valuesExp[1].equalsIgnoreCase(""))
									entityTable.put("FromUniqueIdXml", "SanXml" +":" +valuesExp[1]);
								if (traceLogger.isLogging())
									traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,                                           " job id "+job.getId()+" section is "+sectionName+" entity table is "+ entityTable);

				                processor.handleEntity( job, sectionName, entityTable  );		
							}
							
						}
						
						// Runs once per fabric after all its children are handled; when
						// ciscoFabric is set the fabric is updated with
						// updateIsPhysical(fabricWWN, 0).
						if (ciscoFabric) {
							FabricDbAccess.updateIsPhysical(fabricWWN, 0);
						}
						
					}
				}
			}
		}
		catch(Exception e)
		{
			// Any failure in the walk, from reading entities, parsing hex prefixes, null mapped
			// values or the processor, arrives here; the exception goes to the message logger,
			// standard error and the trace loggers.
			msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e );
			e.printStackTrace();
			
			// Only the TraceLogger call depends on enableTrace; the LoggingUtil call after it runs
			// every time.
			if( TraceLogger.enableTrace )
				TraceLogger.exception( className, methodName, e );
				LoggingUtil.exception(traceLogger, EPFabricZoneProbeParser.class.getName(), "parse() ", e);
		
			// The first insert is the request id after its first colon, for example "abc:host1"
			// gives "host1"; with no colon the whole id is used, and a null id stays null.
			String ipAddress = job.getRequestId();
			int idx = -1;
			if (ipAddress != null) {
				idx = ipAddress.indexOf(":");
			}
			if (idx != -1)
				ipAddress = ipAddress.substring(idx + 1);
			
			// The inserts are filled in a fixed order for message BTAFM0676E: request id tail, job
			// id, discover request and probe file path.
			String    msgInserts[]      = new String[4];
            msgInserts[0]               = ipAddress;
            msgInserts[1]               = job.getId();
            msgInserts[2]               = job.getDiscoverRequest();
            msgInserts[3]               = probeFile;
			
			msgLogger.message(IRecordType.TYPE_ERR, this, methodName, "BTAFM0676E", msgInserts);
			// The new Exception has no message or cause, so callers see only that parsing failed
			// and the original is known only from the logs. Because it is thrown here, the close
			// and delete steps below run only after a pass with no exception.
			throw new Exception();
		}
		
		// Errors from closing the ParserAPI are ignored, so they cannot stop the probe file
		// cleanup.
		try {
			if (pa != null)
				pa.closeParserAPI();
		}catch(Exception e)	{
		}
		
		try {
			// new File throws NullPointerException when probeFile is null, which the catch below
			// logs without rethrowing.
			File fileProbe = new File(probeFile);
			boolean fileDeleteStatus = false;
			// Request ids starting with PO4 keep their probe file; for all others a delete is
			// tried, and its true or false result is only traced, so a failed delete does not fail
			// the parse.
			if (!job.getRequestId().startsWith("PO4")) {
			    fileDeleteStatus = fileProbe.delete();
			}
			if (traceLogger.isLogging())
				traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "fileDeleteStatus is "+fileDeleteStatus);
			
		} catch (Exception e) {
			// Cleanup failures are logged in the same ways as parse failures but are not rethrown,
			// so parse still returns normally.
			msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e );
			e.printStackTrace();
			
			if( TraceLogger.enableTrace )
				TraceLogger.exception( className, methodName, e );
				LoggingUtil.exception(traceLogger, EPFabricZoneProbeParser.class.getName(), "parse() FileDelete ", e);
			
		}
		
		if (traceLogger.isLogging())
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
	}



	/**
	 * Reorders one data row into the order of fieldsExp by matching header names
	 * case-insensitively. The result has one slot per expected name, and a slot stays null when
	 * the header lacks that name or its column lies past the end of values. For example, fieldsExp
	 * {wwn, type}, fields {TYPE, WWN, name} and values {N, w1, x} give {w1, N}.
	 */
	private String[] mapFields(String[] fieldsExp, String[] fields, String[] values) {

		String methodName = "mapFields";
		String[] valuesExp = new String[fieldsExp.length];
		int position = -1;
		boolean found = false;
		
		if (traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		
		// Every header column is compared with every expected name, so a later matching column
		// overwrites an earlier one: with fields {a, b, a} and fieldsExp {a}, the value from
		// column 2 is returned.
		for (int k = 0; k < fieldsExp.length; k++) {
			for (int j = 0; j < fields.length; j++) {
				if (fieldsExp[k].equalsIgnoreCase(fields[j])) {
					if (j < values.length) {
						// found and position are shared across all expected names, not reset per
						// name. The first match of the call records its column; the next match is
						// skipped only if it is at that same column, and position then drops to
						// -1, so every later match assigns. With fieldsExp {a, a} and fields {a},
						// the first slot gets column 0 and the second stays null.
						if (!found) {
							valuesExp[k] = values[j];
							position = j;
							found = true;
						} else {
							if (position != j)
								valuesExp[k] = values[j];
							// reset it here
							position = -1;
						}
						
					} else {
						// A header longer than the row leaves that slot unset; this is only traced
						// and raises no exception.
						if (traceLogger.isLogging())
							traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, " values [" + j + "] does not exist. values size is: " + values.length);
				
					}
				}
			}
		}
		if (traceLogger.isLogging())
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		
		// The caller indexes the result by fieldsExp position, so keeping the two arrays in the
		// same order is what ties each value to its key.
		return valuesExp;
	}


}
