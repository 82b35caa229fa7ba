/*
 * Reads a fabric probe result through a ParserAPI and passes each fabric's child records to the
 * Processor as section-named Hashtables. The constructor takes the probe file path from the
 * previous job's response and sets up the message and trace loggers. For each top-level Fabric
 * entity, parse stores a first-probe flag in a thread-local cache and walks the children. It lines
 * up each child's first data row with expected columns through mapFields. It then calls
 * handleEntity with either an object section (UniqueIdXml plus attributes) or a link section
 * (FromUniqueIdXml and ToUniqueIdXml). After a walk without an exception it closes the parser and
 * deletes the probe file; a failure is logged as message BTAFM0676E and rethrown as a new
 * Exception.
 */
package com.ibm.tpc.discovery.parser;

import com.ibm.tpc.common.dbaccess.FabricDbAccess;
import com.ibm.tpc.discovery.Response;
import com.ibm.tpc.discovery.interfaces.JobInfo;
import com.ibm.tpc.fabric.ZoningTablesAccessControl;
import com.ibm.srm.dc.common.types.FabricManagerConstants;
import com.ibm.tpc.infrastructure.mapping.DBAttributeMapper;
import com.ibm.tpc.server.sra.parser.ParserAPI;
import com.ibm.tpc.sra.LoggingUtil;
import com.syrerio.itsrm.TStorm.server.svp.Fabric;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

import java.io.File;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Holds the job, the processor that receives entity tables, the probe file path and two loggers.
 * parse is the only public entry point after construction, and mapFields serves it by lining up
 * parsed columns by header name.
 */
public class SRAFabricProbeParser {
    
    /**
     * Class name passed to every trace and message logger call, so records from parse and
     * mapFields carry the same origin.
     */
    private static final String className = SRAFabricProbeParser.class.getName();
    
    String[] probeData = null;

    /**
     * Receives every table built by parse, one handleEntity call per recognised child record.
     */
    Processor processor = null;

    /**
     * Supplies the ids used in traces and messages, and the request id whose SRAZ prefix selects
     * the special handling in parse. It is also passed through to each handleEntity call.
     */
    JobInfo job = null;
    
    /**
     * Path of the probe output file, read from the previous job's response in the constructor.
     * parse deletes this file after a walk that ends without an exception, and names it in the
     * BTAFM0676E message when the walk fails.
     */
    String probeFile = null;
    
    /**
     * Message logger for errors. The constructor sets its message file to
     * FabricManagerConstants.MSG_FILE before parse logs message BTAFM0676E through it.
     */
    private ILogger msgLogger ;
    /**
     * Trace logger. Each trace call in this class is guarded by isLogging, so trace strings are
     * only built when tracing is on.
     */
    private ILogger traceLogger ;
    
    /**
     * Requires a job whose previous job has a response whose data is the query engine Response
     * type. A null previous job or response fails here with NullPointerException, and data of
     * another type fails with ClassCastException, before either logger is set up.
     */
    public SRAFabricProbeParser(Processor processor, JobInfo job){
        Response response = job.getPreviousJob().getResponse();
        this.job = job;
        this.processor = processor;
        // The inner Response's data string is treated as a file path, since parse later builds a
        // File from it and deletes it.
        probeFile = ((com.syrerio.sanmgmt.sanmgr.queryengine.data.Response) response.getData()).getData();
 
        // Both loggers are fetched from LogManagerFactory by fixed names; changing either string
        // sends this class's output to a different logger.
        msgLogger = LogManagerFactory
        .getMessageLogger("san.FabricManagerMsgLogger");

traceLogger = LogManagerFactory
        .getTraceLogger("san.logger.trace.fabric.FabricManagerTraceLogger");
// Set in the constructor so it is in place before parse's error path logs a message id through
// msgLogger.
msgLogger.setMessageFile(FabricManagerConstants.MSG_FILE);
    }

    /**
     * Walks the top-level entities from parserApi and, for each Fabric entity, turns its children
     * into section tables passed to processor.handleEntity in the order the parser returns them.
     * Any exception from the walk is logged, then replaced by a new Exception with no message or
     * cause, so callers only learn that parsing failed; the logs hold the detail.
     */
    public void parse(ParserAPI parserApi) throws Exception {
        String methodName = "parse";

        Fabric fabric = null;
        Vector fabrics = null;
        Fabric[] discoveredFabrics = null;

        ParserAPI.Entity entity = null;

        Vector<ParserAPI.Entity> child = null;

        String entityName = null;
       // Trace entry and exit bracket the whole method, but the exit record is written only on the
       // normal path, because the catch block rethrows.
       if (traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className,
                    methodName);
        }
        try {

            // Top-level entities other than Fabric are only traced and skipped. The loop ends when
            // findNextEntity returns null.
            while ((entity = parserApi.findNextEntity(null)) != null) {
                if (traceLogger.isLogging()) {
                    traceLogger.text(
                            IRecordType.TYPE_MISC_DATA,
                            className,
                            methodName,
                            " job id " + job.getId()
                                    + " entity name is " + entity.entityName);
                }
            	// Declared once per top-level entity, so the finally block below sees the WWN of
            	// the fabric being processed.
            	String fabricWWN = null;
                if (entity.entityName.equalsIgnoreCase("Fabric")) {
                    // The fabric WWN is the first column of the first data row. An entity with no
                    // rows makes firstElement throw NoSuchElementException, which the outer catch
                    // turns into the BTAFM0676E error.
                    fabricWWN = parserApi.getEntityData(entity).firstElement()[0];

                    // Request ids starting with SRAZ are looked up as SRAT for the first-probe
                    // check, e.g. SRAZ:x becomes SRAT:x. The finally block calls job.getRequestId
                    // again, so its test still sees the SRAZ form.
                    String scanner = job.getRequestId();
                    // A null WWN skips the fabric entirely, including its children and the
                    // reservation release in the finally block.
                    if (fabricWWN != null){
                    	try {
                    	// Reset for each fabric; together these two let the first
                    	// InterconnectElement child decide whether the fabric counts as Cisco.
                    	boolean ciscoFabric = false;
                    	int switchCount = 0;
                    	if (scanner.startsWith("SRAZ")){
                    		scanner = scanner.replaceFirst("SRAZ", "SRAT");
                    	}
                    	boolean isFirstProbe = FabricDbAccess.isFirstProbeFabricSRA(fabricWWN, scanner);
                    	// Stored in DBAttributeMapper's thread-local cache under
                    	// ref_subsystem_migrated before any child reaches the processor. Code on
                    	// this thread that reads the cache during those handleEntity calls
                    	// therefore sees the value for the current fabric. The next Fabric entity
                    	// overwrites it.
                    	DBAttributeMapper.getThreadLocalCache().put("ref_subsystem_migrated", isFirstProbe);
                    if (traceLogger.isLogging()) {
                        traceLogger.text(
                                IRecordType.TYPE_MISC_DATA,
                                className,
                                methodName,
                                " job id " + job.getId()
                                        + " fabric name is " + fabricWWN);
                    }
                    //handle child entity
                    child = null;
                    // The children are read from the Fabric entity before entity is cleared and
                    // reused as the per-child variable. The outer while loop reassigns entity from
                    // findNextEntity before testing it, so clearing it here does not end the walk.
                    child = parserApi.getEntityChildren(entity);
                    entity = null;
                    if (traceLogger.isLogging() && child != null) {
                        traceLogger.text(
                                IRecordType.TYPE_MISC_DATA,
                                className,
                                methodName,
                                " job id " + job.getId()
                                        + " child size is " + child.size());
                    }
                    // A null child vector counts as no children. The fabric still reaches the
                    // Cisco update and the finally block.
                    for (int i = 0; (child != null) && i < child.size(); i++) {
                        entity = child.get(i);
                        entityName = entity.entityName;
                        if (traceLogger.isLogging()) {
                        	traceLogger.text(
                        			IRecordType.TYPE_MISC_DATA,
                        			className,
                        			methodName,
                        			" job id " + job.getId()
                        			+ " entity name is " + entity.entityName);
                        }
                        
                        
                        // The entity-name tests below are separate if statements, not an else-if
                        // chain, so every test runs for each child; names are compared ignoring
                        // case. Each branch reads only the first data row, maps it to its expected
                        // columns and puts only non-empty values into a new Hashtable. A column
                        // missing from the header leaves null, and the equalsIgnoreCase check then
                        // throws NullPointerException into the outer catch.
                        if (entityName.equalsIgnoreCase("InterconnectElement")){
                            String[] ie = parserApi.getEntityData(entity).firstElement();
                            String[] ieheader = parserApi.getEntityHeader(entityName);
                            // The order of this array fixes the indexes used below: ieexpData[0]
                            // is uniqueId, [1] is wwn, and so on up to [11],
                            // managementTelnetAddress. Reordering it means changing every index
                            // that follows.
                            String[] ieExpheader ={"uniqueId", "wwn", "type", "domain", "logicalName", "managementId", "vendorID", "model", "releaseCode", "managementSnmpAddress", "managementUrlAddress", "managementTelnetAddress"};
                            // mapFields returns values in ieExpheader order whatever column order
                            // the probe file uses, so the fixed indexes stay valid if the file's
                            // header is reordered.
                            String[] ieexpData=mapFields(ieExpheader, ieheader, ie);
                            
                            Hashtable entityTable=new Hashtable();
                            String currentSection="InterconnectElementXml";
                            
                            // Unique ids carry the section name as a prefix, e.g. uniqueId s1
                            // becomes InterconnectElementXml:s1. SwitchToPort writes its From side
                            // with the same prefix.
                            if (!ieexpData[0].equalsIgnoreCase(""))
                                entityTable.put("UniqueIdXml", "InterconnectElementXml"+":"+ieexpData[0]);
                            if (!ieexpData[1].equalsIgnoreCase(""))
                                entityTable.put("WWN", ieexpData[1]);
                            if (!ieexpData[2].equalsIgnoreCase(""))
                                entityTable.put("Type", ieexpData[2]);
                            if (!ieexpData[3].equalsIgnoreCase(""))
                                entityTable.put("Domain", ieexpData[3]);
                            if (!ieexpData[4].equalsIgnoreCase(""))
                                entityTable.put("Logical Name", ieexpData[4]);
                            if (!ieexpData[5].equalsIgnoreCase(""))
                                entityTable.put("Managament ID", ieexpData[5]);
                          if (!ieexpData[6].equalsIgnoreCase(""))
                                entityTable.put("Vendor ID", ieexpData[6]);
                            if (!ieexpData[7].equalsIgnoreCase(""))
                                entityTable.put("Model", ieexpData[7]);
                            if (!ieexpData[8].equalsIgnoreCase(""))
                              entityTable.put("Release Code", ieexpData[8]);
                            if (!ieexpData[9].equalsIgnoreCase(""))
                              entityTable.put("Management Snmp Address", ieexpData[9]);
                            if (!ieexpData[10].equalsIgnoreCase(""))
                              entityTable.put("Management URL Address", ieexpData[10]);
                            if (!ieexpData[11].equalsIgnoreCase(""))
                              entityTable.put("Management Telnet Address", ieexpData[11]);
                            // Once the first InterconnectElement has passed, isCiscoWWN is called
                            // again only while ciscoFabric is already true, where it cannot change
                            // the result, so the first switch decides. If the first switch has an
                            // empty WWN, the test is skipped but switchCount still rises, and the
                            // fabric is never marked Cisco.
                            if (!ieexpData[1].equalsIgnoreCase(""))
                            	if (ciscoFabric || switchCount == 0){
                            		if (FabricDbAccess.isCiscoWWN(ieexpData[1])){
                            			ciscoFabric = true;
                            		}
                            	}
                              
                             if (traceLogger.isLogging()) {
                                traceLogger.text(
                                      		IRecordType.TYPE_MISC_DATA,
                                      		className,
                                      		methodName,
                                      		" job id " + job.getId()
                                      		+ " section is " + currentSection +" entity table is "+entityTable);
                             }
                             // Apart from the job, the section name and a fresh Hashtable are the
                             // only data handed over for each record.
                             processor.handleEntity(job,currentSection,entityTable);
                            // Incremented after the Cisco test, so that test sees switchCount 0
                            // only for the first switch.
                            switchCount++;
                        }
                         // Link sections join two section names with 2, here SanXml2ZoneSetIdXml.
                         // Their From and To values use the same prefixed form that object
                         // sections give UniqueIdXml: the fabric side is SanXml plus the fabric
                         // WWN column, and the zone set side is ZoneSet, as in the ZoneSet branch.
                         if (entityName.equalsIgnoreCase("FabricToZoneSet")){
                            String[] fztzs = parserApi.getEntityData(entity).firstElement();
                            String[] fztzsheader = parserApi.getEntityHeader(entityName);
                            String[] fztzsExpheader ={"uniqueId", "fabricWWn"};
                            String[] fztzsexpData = mapFields(fztzsExpheader, fztzsheader, fztzs);
                            Hashtable entityTable=new Hashtable();
                            String currentSection = "SanXml"+"2"+"ZoneSetId"+"Xml";
                            if(!fztzsexpData[0].equalsIgnoreCase(""))
                                    entityTable.put("ToUniqueIdXml","ZoneSet:"+fztzsexpData[0]);
                            if(!fztzsexpData[1].equalsIgnoreCase(""))
                                    entityTable.put("FromUniqueIdXml", "SanXml:"+fztzsexpData[1]);
                            if (traceLogger.isLogging()) {
                                traceLogger.text(
                                      		IRecordType.TYPE_MISC_DATA,
                                      		className,
                                      		methodName,
                                      		" job id " + job.getId()
                                      		+ " section is " + currentSection +" entity table is "+entityTable);
                            }
                            processor.handleEntity(job,currentSection,entityTable);
                        }
                        
                        // Links a switch to a port. To is FcPortXml:<uniqueId>, the same prefix
                        // SwitchPort and EndPort use for UniqueIdXml, and From is
                        // InterconnectElementXml:<switchWwn>, the InterconnectElement prefix.
                        if (entityName.equalsIgnoreCase("SwitchToPort")){
                            String[] stp = parserApi.getEntityData(entity).firstElement();
                            String[] stpheader = parserApi.getEntityHeader(entityName);
                            String[] stpExpheader ={"uniqueId", "switchWwn"};
                            String[] stpexpData = mapFields(stpExpheader, stpheader, stp);
                            Hashtable entityTable=new Hashtable();
                            String currentSection = "InterconnectElementXml"+"2"+"FcPortId"+"Xml";
                            if(!stpexpData[0].equalsIgnoreCase(""))
                                    entityTable.put("ToUniqueIdXml","FcPortXml:"+stpexpData[0]);
                            if(!stpexpData[1].equalsIgnoreCase(""))
                                    entityTable.put("FromUniqueIdXml", "InterconnectElementXml:"+stpexpData[1]);
                            if (traceLogger.isLogging()) {
                                traceLogger.text(
                                      		IRecordType.TYPE_MISC_DATA,
                                      		className,
                                      		methodName,
                                      		" job id " + job.getId()
                                      		+ " section is " + currentSection +" entity table is "+entityTable);
                            }
                            processor.handleEntity(job,currentSection,entityTable);
                        }
                        // Zone records use the bare prefix Zone, e.g. uniqueId z1 gives
                        // UniqueIdXml Zone:z1. ZoneToMember, ZoneToZoneAlias and ZoneSetToZone
                        // build the same Zone: form, so this prefix has to change together with
                        // theirs.
                        if (entityName.equalsIgnoreCase("Zone")){
                            String[] zone = parserApi.getEntityData(entity).firstElement();
                            String[] zoneheader = parserApi.getEntityHeader(entityName);
                            String[] zoneExpheader ={"uniqueId", "name", "type"};
                            String[] zoneexpData = mapFields(zoneExpheader, zoneheader, zone);
                            Hashtable entityTable=new Hashtable();
                            String currentSection="ZoneXml";
                            if (!zoneexpData[0].equalsIgnoreCase(""))
                                entityTable.put("UniqueIdXml", "Zone"+":"+zoneexpData[0]);
                            if (!zoneexpData[1].equalsIgnoreCase(""))
                                  entityTable.put("Zone Name", zoneexpData[1]);
                            if (!zoneexpData[2].equalsIgnoreCase(""))
                                  entityTable.put("Zone Type", zoneexpData[2]);
                            if (traceLogger.isLogging()) {
                                traceLogger.text(
                                		IRecordType.TYPE_MISC_DATA,
                                		className,
                                		methodName,
                                		" job id " + job.getId()
                                		+ " section is " + currentSection +" entity table is "+entityTable);
                            }
                            processor.handleEntity(job,currentSection,entityTable);
                        }
                          // Zone alias ids use the ZoneAlias prefix, which ZoneToZoneAlias and
                          // ZoneAliasToMember also build.
                          if (entityName.equalsIgnoreCase("ZoneAlias"))
                        {
                            String[] zonealias = parserApi.getEntityData(entity).firstElement();
                            String[] zoneAliasheader = parserApi.getEntityHeader(entityName);
                            String[] zoneAliasExpheader ={"uniqueId", "name"};
                            String[] zoneAliasexpData = mapFields(zoneAliasExpheader, zoneAliasheader, zonealias);
                            Hashtable entityTable=new Hashtable();
                            String currentSection="ZoneAliasXml";
                            if (!zoneAliasexpData[0].equalsIgnoreCase(""))
                                entityTable.put("UniqueIdXml", "ZoneAlias"+":"+zoneAliasexpData[0]);
                            if (!zoneAliasexpData[1].equalsIgnoreCase(""))
                                  entityTable.put("ZoneAlias Name", zoneAliasexpData[1]);
                            if (traceLogger.isLogging()) {
                                traceLogger.text(
                                		IRecordType.TYPE_MISC_DATA,
                                		className,
                                		methodName,
                                		" job id " + job.getId()
                                		+ " section is " + currentSection +" entity table is "+entityTable);
                            }
                            processor.handleEntity(job,currentSection,entityTable);
                        }  
                       // Members use the short prefix ZM, e.g. uniqueId m1 gives ZM:m1.
                       // ZoneToMember and ZoneAliasToMember point their To side at this same form,
                       // so one member record can be linked from both a zone and an alias.
                       if (entityName.equalsIgnoreCase("ZoneMember"))
                        {
                            String[] zonemem = parserApi.getEntityData(entity).firstElement();
                            String[] zonememheader = parserApi.getEntityHeader(entityName);
                            String[] zomemExpheader ={"uniqueId", "name", "type"};
                            String[] zomemexpData = mapFields(zomemExpheader, zonememheader, zonemem);
                            Hashtable entityTable=new Hashtable();
                            String currentSection="ZoneMemberXml";
                            if (!zomemexpData[0].equalsIgnoreCase(""))
                                entityTable.put("UniqueIdXml", "ZM"+":"+zomemexpData[0]);
                            
                            if (!zomemexpData[1].equalsIgnoreCase(""))
                                  entityTable.put("Name", zomemexpData[1]);
                            if (!zomemexpData[2].equalsIgnoreCase(""))
                                  entityTable.put("Type", zomemexpData[2]);
                            if (traceLogger.isLogging()) {
                                traceLogger.text(
                                		IRecordType.TYPE_MISC_DATA,
                                		className,
                                		methodName,
                                		" job id " + job.getId()
                                		+ " section is " + currentSection +" entity table is "+entityTable);
                            }
                            processor.handleEntity(job,currentSection,entityTable);
                        }
                       
                       // From is the zone (Zone:<zoneUniqueId>) and To is the member
                       // (ZM:<uniqueId>), so the row's own uniqueId names the member side.
                       if (entityName.equalsIgnoreCase("ZoneToMember"))
                        {
                            
                            String[] ztm = parserApi.getEntityData(entity).firstElement();
                            String[] ztmheader = parserApi.getEntityHeader(entityName);
                            String[] ztmExpheader ={"uniqueId", "zoneUniqueId"};
                            String[] ztmexpData = mapFields(ztmExpheader, ztmheader, ztm);
                            Hashtable entityTable=new Hashtable();
                            String currentSection="ZoneXml"+"2"+"ZoneMemberId"+"Xml";
                            if (!ztmexpData[0].equalsIgnoreCase(""))
                                entityTable.put("ToUniqueIdXml", "ZM"+":"+ztmexpData[0]);
                            if (!ztmexpData[1].equalsIgnoreCase(""))
                                  entityTable.put("FromUniqueIdXml","Zone"+":"+ztmexpData[1]);
                            if (traceLogger.isLogging()) {
                                traceLogger.text(
                                		IRecordType.TYPE_MISC_DATA,
                                		className,
                                		methodName,
                                		" job id " + job.getId()
                                		+ " section is " + currentSection +" entity table is "+entityTable);
                            }
                            processor.handleEntity(job,currentSection,entityTable);
                        }
                       // From is the zone and To is the alias: the row's uniqueId column is the
                       // alias id, prefixed ZoneAlias.
                       if (entityName.equalsIgnoreCase("ZoneToZoneAlias"))
                        {
                            
                            String[] ztza = parserApi.getEntityData(entity).firstElement();
                            String[] ztzaheader = parserApi.getEntityHeader(entityName);
                            String[] ztzaExpheader ={"uniqueId", "zoneAliasUniqueId"};
                            String[] ztzaexpData = mapFields(ztzaExpheader, ztzaheader, ztza);
                            Hashtable entityTable=new Hashtable();
                            String currentSection="ZoneXml"+"2"+"ZoneAliasId"+"Xml";
                            if (!ztzaexpData[0].equalsIgnoreCase(""))
                                entityTable.put("ToUniqueIdXml", "ZoneAlias"+":"+ztzaexpData[0]);
                            if (!ztzaexpData[1].equalsIgnoreCase(""))
                                  entityTable.put("FromUniqueIdXml","Zone"+":"+ztzaexpData[1]);
                            
                            if (traceLogger.isLogging()) {
                                traceLogger.text(
                                		IRecordType.TYPE_MISC_DATA,
                                		className,
                                		methodName,
                                		" job id " + job.getId()
                                		+ " section is " + currentSection +" entity table is "+entityTable);
                            }
                            processor.handleEntity(job,currentSection,entityTable);
                        }
                       // Same shape as ZoneToMember but with the alias on the From side: To is
                       // ZM:<uniqueId> and From is ZoneAlias:<zoneAliasUniqueId>.
                       if (entityName.equalsIgnoreCase("ZoneAliasToMember"))
                        {
                            
                            String[] zatm = parserApi.getEntityData(entity).firstElement();
                            String[] zatmheader = parserApi.getEntityHeader(entityName);
                            String[] zatmExpheader ={"uniqueId", "zoneAliasUniqueId"};
                            String[] zatmexpData = mapFields(zatmExpheader, zatmheader, zatm);
                            Hashtable entityTable=new Hashtable();
                            String currentSection="ZoneAliasXml"+"2"+"ZoneMemberId"+"Xml";
                            if (!zatmexpData[0].equalsIgnoreCase(""))
                                entityTable.put("ToUniqueIdXml", "ZM"+":"+zatmexpData[0]);
                            if (!zatmexpData[1].equalsIgnoreCase(""))
                                  entityTable.put("FromUniqueIdXml","ZoneAlias"+":"+zatmexpData[1]);
                            
                            if (traceLogger.isLogging()) {
                                traceLogger.text(
                                		IRecordType.TYPE_MISC_DATA,
                                		className,
                                		methodName,
                                		" job id " + job.getId()
                                		+ " section is " + currentSection +" entity table is "+entityTable);
                            }
                            processor.handleEntity(job,currentSection,entityTable);
                        }  
                       // Switch ports are keyed by WWN. The wwn column feeds both UniqueIdXml (as
                       // FcPortXml:<wwn>) and WWN, and both use the same emptiness test, so the
                       // two keys are always present or absent together.
                       if (entityName.equalsIgnoreCase("SwitchPort"))
                       {
                  	  // elementAt(0) reads the first row like firstElement does elsewhere, but an
                  	  // empty vector fails with ArrayIndexOutOfBoundsException rather than
                  	  // NoSuchElementException; both end in the outer catch.
                  	  Vector<String[]> swtport = parserApi.getEntityData(entity);
                          String[] swtportheader = parserApi.getEntityHeader(entityName);
                          String[] swtportExpheader ={"wwn", "portState", "type", "physicalPortNumber"};
                          String[] swtportexpData = mapFields(swtportExpheader, swtportheader, swtport.elementAt(0));
                          Hashtable entityTable=new Hashtable();
                          String currentSection="FcPortXml";
                          if (!swtportexpData[0].equalsIgnoreCase(""))
                              entityTable.put("UniqueIdXml", "FcPortXml"+":"+swtportexpData[0]);
                          if (!swtportexpData[1].equalsIgnoreCase(""))
                              entityTable.put("Port State", swtportexpData[1]);
                          if (!swtportexpData[2].equalsIgnoreCase(""))
                                entityTable.put("Type", swtportexpData[2]);
                          if (!swtportexpData[0].equalsIgnoreCase(""))
                              entityTable.put("WWN", swtportexpData[0]);
                          if (!swtportexpData[3].equalsIgnoreCase(""))
                                entityTable.put("Physical Port Number", swtportexpData[3]);
                          if (traceLogger.isLogging()) {
                              traceLogger.text(
                              		IRecordType.TYPE_MISC_DATA,
                              		className,
                              		methodName,
                              		" job id " + job.getId()
                              		+ " section is " + currentSection +" entity table is "+entityTable);
                          }
                          processor.handleEntity(job,currentSection,entityTable);
                      }

                       // Port-to-port links put wwnPort1 on the To side and wwnPort2 on the From
                       // side, each as FcPortXml:<wwn>, the key SwitchPort and EndPort build from
                       // a port WWN.
                       if (entityName.equalsIgnoreCase("PortToPort"))
                         {
                            String[] ptop = parserApi.getEntityData(entity).firstElement();
                            String[] ptopheader = parserApi.getEntityHeader(entityName);
                            String[] ptopExpheader ={"wwnPort1", "wwnPort2"};
                            String[] ptopexpData = mapFields(ptopExpheader, ptopheader, ptop);
                            Hashtable entityTable=new Hashtable();
                            String currentSection="FcPortXml"+"2"+"AttachedFcPortId"+"Xml";
                            if (!ptopexpData[0].equalsIgnoreCase(""))
                                entityTable.put("ToUniqueIdXml", "FcPortXml"+":"+ptopexpData[0]);
                            if (!ptopexpData[1].equalsIgnoreCase(""))
                                  entityTable.put("FromUniqueIdXml", "FcPortXml"+":"+ptopexpData[1]);
                            if (traceLogger.isLogging()) {
                                traceLogger.text(
                                		IRecordType.TYPE_MISC_DATA,
                                		className,
                                		methodName,
                                		" job id " + job.getId()
                                		+ " section is " + currentSection +" entity table is "+entityTable);
                            }
                            processor.handleEntity(job,currentSection,entityTable);
                          
                        }
                         // End ports share the FcPortXml section and the WWN-based unique id with
                         // SwitchPort, so a WWN reported by both yields two tables with the same
                         // UniqueIdXml. EndPort adds FC Port ID, while SwitchPort adds Port State
                         // and Physical Port Number.
                         if (entityName.equalsIgnoreCase("EndPort"))
                        {
                            String[] endport = parserApi.getEntityData(entity).firstElement();
                            String[] endportheader = parserApi.getEntityHeader(entityName);
                            String[] endportExpheader ={"wwn", "type", "fcPortId"};
                            String[] endportexpData = mapFields(endportExpheader, endportheader, endport);
                            Hashtable entityTable=new Hashtable();
                            String currentSection="FcPortXml";
                            if (!endportexpData[0].equalsIgnoreCase(""))
                                entityTable.put("UniqueIdXml", "FcPortXml"+":"+endportexpData[0]);
                            if (!endportexpData[1].equalsIgnoreCase(""))
                                entityTable.put("Type", endportexpData[1]);
                            if (!endportexpData[0].equalsIgnoreCase(""))
                                entityTable.put("WWN", endportexpData[0]);
                            if (!endportexpData[2].equalsIgnoreCase(""))
                                  entityTable.put("FC Port ID", endportexpData[2]);
                            if (traceLogger.isLogging()) {
                                traceLogger.text(
                                		IRecordType.TYPE_MISC_DATA,
                                		className,
                                		methodName,
                                		" job id " + job.getId()
                                		+ " section is " + currentSection +" entity table is "+entityTable);
                            }
                            processor.handleEntity(job,currentSection,entityTable);
                          }
                          // Nodes use the FcNodeXml prefix. UniqueIdXml and WWN are set together
                          // inside one block, so a node with an empty wwn value gets neither key.
                          if (entityName.equalsIgnoreCase("Node"))
                          {
                            String[] node = parserApi.getEntityData(entity).firstElement();
                            String[] nodeheader = parserApi.getEntityHeader(entityName);
                            String[] nodeExpheader ={"wwn", "name", "type", "mgtUrlAddress", "mgmtTelnetAddress", "mgmtSnmpAddress"};
                            String[] nodexpData = mapFields(nodeExpheader, nodeheader, node);
                            Hashtable entityTable=new Hashtable();
                            String currentSection="FcNodeXml";
                            if (!nodexpData[0].equalsIgnoreCase("")) {
                                entityTable.put("UniqueIdXml", "FcNodeXml"+":"+nodexpData[0]);
                                entityTable.put("WWN", nodexpData[0]);
                            }
                            if (!nodexpData[1].equalsIgnoreCase(""))
                                  entityTable.put("Name", nodexpData[1]);
                          if (!nodexpData[2].equalsIgnoreCase(""))
                                  entityTable.put("type", nodexpData[2]);
                          if (!nodexpData[3].equalsIgnoreCase(""))
                                  entityTable.put("Management URL Address", nodexpData[3]);
                          if (!nodexpData[4].equalsIgnoreCase(""))
                                  entityTable.put("Management Telnet Address", nodexpData[4]);
                          
                          if (!nodexpData[5].equalsIgnoreCase(""))
                                  entityTable.put("Management Snmp Address", nodexpData[5]);
                          
                            if (traceLogger.isLogging()) {
                                traceLogger.text(
                                		IRecordType.TYPE_MISC_DATA,
                                		className,
                                		methodName,
                                		" job id " + job.getId()
                                		+ " section is " + currentSection +" entity table is "+entityTable);
                            }
                            processor.handleEntity(job,currentSection,entityTable);
                          }
                          // From is the node (FcNodeXml:<nodeWwn>) and To is the port
                          // (FcPortXml:<portWwn>), matching the UniqueIdXml forms built by the
                          // Node branch and the port branches.
                          if (entityName.equalsIgnoreCase("NodeToPort"))
                          {
                             String[] ntop = parserApi.getEntityData(entity).firstElement();
                            String[] ntopheader = parserApi.getEntityHeader(entityName);
                            String[] ntopExpheader ={"nodeWwn", "portWwn"};
                            String[] ntopexpData = mapFields(ntopExpheader, ntopheader, ntop);
                            Hashtable entityTable=new Hashtable();
                            String currentSection="FcNodeXml"+"2"+"FcPortId"+"Xml";
                            if (!ntopexpData[0].equalsIgnoreCase(""))
                                entityTable.put("FromUniqueIdXml", "FcNodeXml"+":"+ntopexpData[0]);
                            if (!ntopexpData[1].equalsIgnoreCase(""))
                                  entityTable.put("ToUniqueIdXml","FcPortXml"+":"+ntopexpData[1]);
                            if (traceLogger.isLogging()) {
                                traceLogger.text(
                                		IRecordType.TYPE_MISC_DATA,
                                		className,
                                		methodName,
                                		" job id " + job.getId()
                                		+ " section is " + currentSection +" entity table is "+entityTable);
                            }
                            processor.handleEntity(job,currentSection,entityTable);
                          }
                          // Zone sets use the ZoneSet prefix, which ZoneSetToZone and
                          // FabricToZoneSet also build. The active column is stored as text under
                          // Active, unchanged.
                          if (entityName.equalsIgnoreCase("ZoneSet"))
                          {
                            String[] zoneset = parserApi.getEntityData(entity).firstElement();
                            String[] zonesetheader = parserApi.getEntityHeader(entityName);
                            String[] zonesetExpheader ={"uniqueId", "name", "active"};
                            String[] zonesetexpData = mapFields(zonesetExpheader, zonesetheader, zoneset);
                            Hashtable entityTable=new Hashtable();
                            String currentSection="ZoneSetXml";
                            if (!zonesetexpData[0].equalsIgnoreCase(""))
                                entityTable.put("UniqueIdXml", "ZoneSet"+":"+zonesetexpData[0]);
                            if (!zonesetexpData[1].equalsIgnoreCase(""))
                                entityTable.put("Zoneset Name", zonesetexpData[1]);
                            if (!zonesetexpData[2].equalsIgnoreCase(""))
                                entityTable.put("Active", zonesetexpData[2]);
                            if (traceLogger.isLogging()) {
                                traceLogger.text(
                                		IRecordType.TYPE_MISC_DATA,
                                		className,
                                		methodName,
                                		" job id " + job.getId()
                                		+ " section is " + currentSection +" entity table is "+entityTable);
                            }
                            processor.handleEntity(job,currentSection,entityTable);
                          }
                          // From is the zone set and To is the zone, giving section
                          // ZoneSetXml2ZoneIdXml.
                          if (entityName.equalsIgnoreCase("ZoneSetToZone"))
                          {
                            String[] zonesettozone = parserApi.getEntityData(entity).firstElement();
                            String[] zonesettozoneheader = parserApi.getEntityHeader(entityName);
                            String[] zonesettozoneExpheader ={"zonesetUniqueId", "zoneUniqueId"};
                            String[] zonesettozoneexpData = mapFields(zonesettozoneExpheader, zonesettozoneheader, zonesettozone);
                            Hashtable entityTable=new Hashtable();
                            String currentSection="ZoneSetXml"+"2"+"ZoneId"+"Xml";
                            if (!zonesettozoneexpData[0].equalsIgnoreCase(""))
                                entityTable.put("FromUniqueIdXml", "ZoneSet"+":"+zonesettozoneexpData[0]);
                            if (!zonesettozoneexpData[1].equalsIgnoreCase(""))
                                  entityTable.put("ToUniqueIdXml","Zone"+":"+zonesettozoneexpData[1]);
                            if (traceLogger.isLogging()) {
                                traceLogger.text(
                                		IRecordType.TYPE_MISC_DATA,
                                		className,
                                		methodName,
                                		" job id " + job.getId()
                                		+ " section is " + currentSection +" entity table is "+entityTable);
                            }
                            processor.handleEntity(job,currentSection,entityTable);
                          }
                          if (entityName.equalsIgnoreCase("FabricToZoneSet"))
                          {
                            String[] fztzs = parserApi.getEntityData(entity).firstElement();
                            String[] fztzsheader = parserApi.getEntityHeader(entityName);
                            String[] fztzsExpheader ={"uniqueId", "fabricWWn"};
                            String[] fztzsexpData = mapFields(fztzsExpheader, fztzsheader, fztzs);
                            Hashtable entityTable=new Hashtable();
                            String currentSection="SanXml"+"2"+"ZoneSetId"+"Xml";
                            if (!fztzsexpData[0].equalsIgnoreCase(""))
                                entityTable.put("ToUniqueIdXml", "ZoneSet"+":"+fztzsexpData[0]);
                            if (!fztzsexpData[1].equalsIgnoreCase(""))
                                  entityTable.put("FromUniqueIdXml","SanXml"+":"+fztzsexpData[1]);
                            
                            if (traceLogger.isLogging()) {
                                traceLogger.text(
                                		IRecordType.TYPE_MISC_DATA,
                                		className,
                                		methodName,
                                		" job id " + job.getId()
                                		+ " section is " + currentSection +" entity table is "+entityTable);
                            }
                            processor.handleEntity(job,currentSection,entityTable);
                          }
                          
                       }
                       // Runs after all children, so the first switch's decision is applied once
                       // per fabric. updateIsPhysical is called with 0 only when ciscoFabric is
                       // true; otherwise the fabric is left unchanged here.
                       if (ciscoFabric){
                    	   FabricDbAccess.updateIsPhysical(fabricWWN, 0);
                       }
                    	} finally {
                    		// Runs whether the child walk succeeded or threw, so a zoning access
                    		// reservation held for this fabric is given back even on failure; any
                    		// exception still propagates to the outer catch afterwards. It applies
                    		// only to SRAZ requests whose fabric WWN matches neither isBrocadeWWN
                    		// nor isIBMWWN.
                    		if (job.getRequestId().startsWith("SRAZ") && !FabricDbAccess.isBrocadeWWN(fabricWWN) && !FabricDbAccess.isIBMWWN(fabricWWN)){
                    			// isAccessReserved guards the release, so a fabric without a
                    			// reservation is left alone.
                    			if(ZoningTablesAccessControl.INSTANCE.isAccessReserved(fabricWWN)){
                	          		 ZoningTablesAccessControl.INSTANCE.returnAccessControl(fabricWWN);
                	          	 }
                    		}
                    	}
                    }
                }
            }
        } catch (Exception e) {
		// Every failure in the walk, whether from the parser, mapping, processor or database
		// calls, lands here. It is written to the message logger, standard error, the static
		// TraceLogger when enabled, and the trace logger through LoggingUtil.
		msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
		e.printStackTrace();
		if (TraceLogger.enableTrace) {
			TraceLogger.exception(className, methodName, e);
		}
		LoggingUtil.exception(this.traceLogger, SRAFabricProbeParser.class
				.getName(), "parse() ", e);
		
		// The host for the message is whatever follows the first colon of the request id, e.g.
		// SRAZ:host1 gives host1. An id with no colon is used whole, and a null id stays null.
		String ipAddress = job.getRequestId();
		int idx = -1;
		if (ipAddress != null) {
			idx = ipAddress.indexOf(":");
		}
		if (idx != -1) {
			ipAddress = ipAddress.substring(idx + 1);
		}
		
		// Inserts for BTAFM0676E, in order: host, job id, discover request and probe file path.
		String[] msgInserts = { ipAddress, job.getId(),
				job.getDiscoverRequest(), probeFile };
		
		msgLogger.message(IRecordType.TYPE_ERR, this, methodName,
				"BTAFM0676E", msgInserts);
		
		// Throws a new Exception with no message or cause, so the cleanup below is skipped. On
		// failure the parser is not closed by this method and the probe file stays on disk.
		throw new Exception();
}
        // Reached only after a walk without an exception. Errors from closing are ignored, so the
        // probe file is still deleted.
        try {
            
			if (parserApi != null)
				parserApi.closeParserAPI();
		} catch (Exception ex) {
		}
		try {
			// File.delete reports failure by returning false rather than throwing, so a file that
			// could not be removed only shows in the traced status. A null probeFile makes the
			// File constructor throw NullPointerException, which is logged below without failing
			// parse.
			File fileProbe = new File(probeFile);
			boolean fileDeleteStatus = fileProbe.delete();
			if (traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
						"fileDeleteStatus is " + fileDeleteStatus);
			}
		} catch (Exception e) {
			msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName,
					e);
			e.printStackTrace();
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(className, methodName, e);
			}
			LoggingUtil.exception(this.traceLogger, SRAFabricProbeParser.class
					.getName(), "parse() FileDelete ", e);
		}
        if (traceLogger.isLogging()) {
      			    traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
      		   }
    }
    /**
     * Returns the values of one data row reordered to match fieldsExp, finding each expected name
     * among the header fields ignoring case. The result has fieldsExp.length slots, and a slot
     * stays null when its name is absent from the header. For example, fieldsExp {uniqueId, name}
     * with fields {NAME, UNIQUEID, x} and values {z, 7, q} gives {7, z}. values must have an entry
     * at every matched header index, or ArrayIndexOutOfBoundsException is thrown.
     */
    private String[] mapFields(String[] fieldsExp, String[] fields,
			String[] values) {

		String methodName = "mapFields";
		String[] valuesExp = new String[fieldsExp.length];
		int position = -1;
		boolean found = false;
		if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}
		// Outer loop over expected names and inner loop over header columns, so every expected
		// name is compared with every header column.
		for (int k = 0; k < fieldsExp.length; k++) {
			for (int j = 0; j < fields.length; j++) {
				if (fieldsExp[k].equalsIgnoreCase(fields[j])) {
					// found is set on the first match and never reset, and position holds that
					// match's column only until the second match, which sets it to -1. So the only
					// match not copied is a second match on that same column. For example,
					// fieldsExp {wwn, WWN} against header {wwn} leaves slot 1 null. Every other
					// match is copied, so a later duplicate header column overwrites an earlier
					// value.
					if (!found) {
						valuesExp[k] = values[j];
						position = j;
						found = true;
					} else {
						if (position != j) {
							valuesExp[k] = values[j];
						}
						position = -1;
					}
				}
			}
		}
		 if (traceLogger.isLogging()) {
		   traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
		// Null slots are not replaced with empty strings, so callers that compare a slot against
		// the empty string with equalsIgnoreCase throw NullPointerException when a column is
		// missing.
		return valuesExp;
	}
}
