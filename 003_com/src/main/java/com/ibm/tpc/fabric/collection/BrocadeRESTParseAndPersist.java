/*
 * Turns the topology objects of one REST switch probe (TopLevelSystem fabrics and switches, and
 * ZoneInfo zoning) into database rows through DBAttributeMapper mappers. persistFullProbe sets the
 * order: physical fabric, probed switch, that fabric's other switches, zoning under a static lock,
 * virtual fabrics, then logical switches. While it walks the switches it fills instance maps of
 * fabric membership, ports, trunks and slot-to-blade ids. Only after all switches are done does it
 * write fabric-to-switch links, ports and trunks, so ports can find their blades and trunks can
 * find their ports. Every write goes through persistFromMapper, which folds each result into a
 * cumulative MapperResult whose key references later steps read back.
 */
package com.ibm.tpc.fabric.collection;

import com.ibm.srm.utils.api.RelationshipUtils;
import com.ibm.srm.utils.api.datamodel.AliasMember;
import com.ibm.srm.utils.api.datamodel.Component;
import com.ibm.srm.utils.api.datamodel.ComponentID;
import com.ibm.srm.utils.api.datamodel.PropertyValue;
import com.ibm.srm.utils.api.datamodel.RelatedComponent;
import com.ibm.srm.utils.api.datamodel.RelatedComponents;
import com.ibm.srm.utils.api.datamodel.TopLevelSystem;
import com.ibm.srm.utils.api.datamodel.Zone;
import com.ibm.srm.utils.api.datamodel.ZoneAlias;
import com.ibm.srm.utils.api.datamodel.ZoneInfo;
import com.ibm.srm.utils.api.datamodel.ZoneMember;
import com.ibm.srm.utils.api.datamodel.ZoneSet;
import com.ibm.srm.utils.api.datamodel.impl.ComponentBuilder;
import com.ibm.srm.utils.logging.ComponentType;
import com.ibm.srm.utils.logging.ILoggerAndITracer;
import com.ibm.srm.utils.logging.ITracer;
import com.ibm.srm.utils.logging.LogAndTraceManager;
import com.ibm.tpc.Router;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCException;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.common.dbaccess.FabricDbAccess;
import com.ibm.tpc.data.api.ModifyGroupOperation;
import com.ibm.tpc.data.api.ModifyPolicyGroupOperation;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.discovery.parser.brocade.AbstractRESTPropertiesProducer;
import com.ibm.tpc.discovery.parser.brocade.BladePropertiesProducer;
import com.ibm.tpc.discovery.parser.brocade.FabricPropertiesProducer;
import com.ibm.tpc.discovery.parser.brocade.ISLPropertiesProducer;
import com.ibm.tpc.discovery.parser.brocade.PortPropertiesProducer;
import com.ibm.tpc.discovery.parser.brocade.SwitchProductPropertiesProducer;
import com.ibm.tpc.discovery.parser.brocade.SwitchPropertiesProducer;
import com.ibm.tpc.discovery.parser.brocade.TrunkPropertiesProducer;
import com.ibm.tpc.discovery.parser.brocade.ZSet2ZonePropertiesProducer;
import com.ibm.tpc.discovery.parser.brocade.ZSetPropertiesProducer;
import com.ibm.tpc.discovery.parser.brocade.Zone2AliasPropertiesProducer;
import com.ibm.tpc.discovery.parser.brocade.Zone2MemberPropertiesProducer;
import com.ibm.tpc.discovery.parser.brocade.ZoneAlias2MemberPropertiesProducer;
import com.ibm.tpc.discovery.parser.brocade.ZoneAliasPropertiesProducer;
import com.ibm.tpc.discovery.parser.brocade.ZoneMemberPropertiesProducer;
import com.ibm.tpc.discovery.parser.brocade.ZonePropertiesProducer;
import com.ibm.tpc.disk.collection.DiskCIMProcessor;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.ep.brocade.common.RestBrocadeSwitchConfiguration;
import com.ibm.tpc.ep.brocade.probe.BrocadeRestUtils;
import com.ibm.tpc.groups.util.GroupManagerUtil;
import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.FabricTrunk;
import com.ibm.tpc.infrastructure.database.objects.Port;
import com.ibm.tpc.infrastructure.database.objects.SwitchBlade;
import com.ibm.tpc.infrastructure.database.objects.Zset;
import com.ibm.tpc.infrastructure.database.tables.TGroup2resTable;
import com.ibm.tpc.infrastructure.mapping.DBAttributeMapper;
import com.ibm.tpc.infrastructure.mapping.MapperInfo;
import com.ibm.tpc.infrastructure.mapping.MapperResult;
import com.ibm.tpc.infrastructure.mapping.SMISFabric2SwitchToDBMapper;
import com.ibm.tpc.infrastructure.mapping.SMISPort2PortToDBMapper;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.SQLException;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeMap;

public class BrocadeRESTParseAndPersist {
	
	/**
	 * Class name passed as the source class to every ITracer call in this class.
	 */
	static final String className = BrocadeRESTParseAndPersist.class.getName();
	
	/**
	 * Looks up existing port rows by NAME, which processRemotePort2Port binds to a port WWPN. Its
	 * four columns are read by position, so reordering the select list breaks that reader.
	 */
	final String PORT_ID_FOR_CONNECTED_PORT = "select PORT_ID, DISPLAY_NAME, ENABLED_STATE, OPERATIONAL_STATUS from T_RES_PORT p where p.NAME=?";
	
	/**
	 * Key into a port component's related-components map, built from two component type codes.
	 * processConnectedPorts takes the connected-port list from the entry under this key and
	 * expects such an entry whenever the map itself exists.
	 */
	Integer connectedPortType = RelationshipUtils.getRelationshipType((short) 45, (short) 61);

	/**
	 * Static, so every instance shares one cumulative result. The public processDiscoveredSwitches
	 * overload uses it, and processTopLevelSwitchFromProto passes this field, rather than its own
	 * cumulativeMr argument, to processBlades.
	 */
	static MapperResult cumulativeMapperResults = new MapperResult();
	/**
	 * Writes the catalogued job-log messages (the BTAFM ids). The constructor sets it, and the
	 * logging paths use it without a null check.
	 */
	private LogTraceHelper pLTH = null;
	private ILoggerAndITracer loggerAndTracer = null; 
	/**
	 * Captured once in the constructor from the logger. persistFullProbe re-reads the logger's
	 * setting into a local of the same name.
	 */
	private boolean isDebugEnabled = false;
	
	// fabric WWN to the set of switch WWNs seen in that fabric
	Hashtable<String, Set<String>> fabric2switchMap = new Hashtable<String, Set<String>>(); 
	
	/**
	 * Maps a port WWPN to every sighting of that port; placePortsInMap builds it and
	 * processPortMap consumes it. A WWPN reported by both the probed switch and a logical switch
	 * gets two PortDetails in its list, and each one is persisted in turn.
	 */
	HashMap<String, List<PortDetails>> port2switchMap = new HashMap<String, List<PortDetails>>();
	/**
	 * Trunk components keyed by the second colon-separated field of their natural key. A later
	 * trunk with the same field replaces the earlier one, so processTrunkMap persists each key
	 * once.
	 */
	HashMap<String, Component> trunkMap = new HashMap<String, Component>();
	
	/**
	 * Maps a slot string to SWITCH_BLADE_ID; processBlades fills it and processPortMap reads it.
	 * It is keyed by slot alone, so a later blade with the same slot string replaces the earlier
	 * id: slot "3" mapped to 120 becomes 245 if a later blade in slot "3" is written with id 245.
	 */
	HashMap<String, Integer> slot2BladeIdMap = new HashMap<String, Integer>();
	/**
	 * Fabric ids persisted during this run; each one is later added to the default alerting
	 * policies. The same id can appear twice, because persistFullProbe persists the probed
	 * switch's fabric and processTopLevelSwitchFromProto persists it again.
	 */
	List<Integer> listOfFabricIds = new ArrayList<Integer>();
	/**
	 * Switch WWNs returned to the caller as "switchList". The translated WWN of a switch found
	 * only in a virtual fabric is added here first, then the union of fabric2switchMap's switch
	 * sets.
	 */
	List<String> listOfSwitchWWNs = new ArrayList<String>();
	
	/**
	 * Fabric passed as context to the fabric, switch and logical-switch property producers. Only
	 * processTopLevelFabricFromProto assigns it; the same-named local in
	 * processTopLevelSwitchFromProto does not touch this field.
	 */
	TopLevelSystem fabricForProbedSwitch = null;
	
	/**
	 * Set from the "name" property of the last switch component persisted by processTLSSwitch,
	 * then copied into each PortDetails and into blade producers. Ports queued later therefore
	 * carry whatever name was current when their switch was walked.
	 */
	String systemName = null; // for name
	/**
	 * serviceURL and ref_namespace are reloaded from the DBAttributeMapper thread-local cache at
	 * the start of placePortsInMap, processPortMap and processTrunkMap. processBlades and
	 * processRemotePort2Port use whatever values the fields hold when they run.
	 */
	String serviceURL = null;
	String ref_namespace = null;
	/**
	 * Scratch value rewritten per port in placePortsInMap, processPortMap and
	 * processRemotePort2Port. It also feeds the error text when port or trunk persistence fails.
	 */
	String elementName = null;	// for user friendly name
	boolean isRelatedPort = false;
	
	/**
	 * Id and WWN of the probed switch, set by processTopLevelSwitchFromProto after it persists
	 * that switch. persistFullProbe passes them to every logical switch as its parent, so the
	 * probed switch must be processed before the logical-switch loop.
	 */
	String parentSwitchWWN = null;
	String parentSwitchId = null;
	/**
	 * Vendor value taken from the fabric's "fabrictype" property in processAFabric and handed to
	 * BladePropertiesProducer, so blades see the value of the most recently persisted fabric that
	 * had one.
	 */
	String currentVendorId = null;
	
	/**
	 * props, outputStream, workingDirectory and configuration are filled only by executeProbe's
	 * standalone setup.
	 */
	private Properties props = null;
	/**
	 * Passed to every mapper persist call; the constructor replaces this default only under the
	 * conditions it checks.
	 */
	private String scannerId = "dummy-00001";
	private OutputStream outputStream;
	private String workingDirectory;
	private RestBrocadeSwitchConfiguration configuration = null;
	/**
	 * Connection obtained by executeProbe; the persist methods take their connection as a
	 * parameter instead.
	 */
	private DBConnection mConn = null;
	/**
	 * Static, so zone persistence is serialized across every instance and thread in the process,
	 * not just within one probe.
	 */
	private static final Object lock = new Object();
	/**
	 * Raised by processPortMap when a port names a slot that has no persisted blade. Nothing in
	 * this class clears it, so it stays true for the rest of the instance's life.
	 */
	private boolean noBladeForslot = false;
	
	public boolean isNoBladeForslot() {
		return noBladeForslot;
	}

	public void setNoBladeForslot(boolean noBladeForslot) {
		this.noBladeForslot = noBladeForslot;
	}

	
	/**
	 * Picks the scanner id from the router's record of the processor's request. The request's own
	 * scanner id is used unless it is null or equal to the parent request's scanner id; in those
	 * cases the default stays. A null processor, as main passes, also keeps the default. The
	 * logger is mandatory: without it an IOException is thrown before pLTH is stored.
	 */
	public BrocadeRESTParseAndPersist(DiskCIMProcessor pDiskCIMProcessor, LogTraceHelper pLTH, ILoggerAndITracer inLoggerAndITracer) throws IOException{
		String discoverRequest = "";
		if (pDiskCIMProcessor != null) {
			discoverRequest = pDiskCIMProcessor.getRequestId();
	        Request request = Router.getRouter().getRequest(discoverRequest);
	        if (request != null) {
	            Request parentRequest = request.getParentRequest();
	            if (request.getScannerId() != null) {
	                boolean parentScannerIsSame = (parentRequest != null && parentRequest.getScannerId() != null && parentRequest
	                        .getScannerId().equals(request.getScannerId()));
	                // Example: a request scanner "S1" whose parent also has "S1" keeps
	                // "dummy-00001", while a parent with "S2", or no parent at all, yields "S1".
	                if (parentScannerIsSame == false) { // do not replace scannerId with parent scannerId that are the same
	                    scannerId = request.getScannerId(); // update scannerId if scannerId is not null
	                }
	            }
	        }
		}
		// ensure there is a logger
		if (inLoggerAndITracer != null) {
			loggerAndTracer = inLoggerAndITracer;
			isDebugEnabled = loggerAndTracer.isDebugEnabled();
			this.pLTH = pLTH;
		} else {
			throw new IOException("ILoggerAndTracer cannot be null");
		}
	}
	
	/**
	 * Standalone driver: builds an instance with no processor and no log helper, then runs
	 * executeProbe to set up the pool, connection and configuration.
	 */
	public static void main(String[] args) throws Exception {
		BrocadeRESTParseAndPersist theDriver = new BrocadeRESTParseAndPersist(null, null, 
				LogAndTraceManager.getLoggerAndTracer(  "log.probedataprocessor",
                        "trace.probedataprocessor",
                        ComponentType.PROBE_DATA_PROCESSOR.getTraceComponent(),
                        "traceProbeDataProcessor",
                        LogAndTraceManager.getLogDirectory(),
                        "com.ibm.tpc.discovery.resources.JobLoggingTMS" ));
		String[] argsIn = new String[5];
		theDriver.executeProbe(argsIn);
	}
	
	/**
	 * Persists one complete probe in fixed phases, each in its own try that logs the error and
	 * rethrows a TPCException. physicalSwitch, zoneInfos and logicalSwitches must be non-null, and
	 * zoneInfos, logicalSwitches and virtualFabrics are read as parallel lists by index. On
	 * success pParms receives "switchList", "fabricList" and "wwn", and the persisted fabrics are
	 * offered to the default policies. The instance maps are never cleared, so a second call on
	 * the same instance re-persists what the first one collected.
	 */
	public void persistFullProbe(DBConnection mConn, 
									TopLevelSystem physicalFabric, 
									TopLevelSystem physicalSwitch, 
									ZoneInfo fabricZoneInfo,
									List<TopLevelSystem> virtualFabrics,
									List<TopLevelSystem> logicalSwitches,
									List<ZoneInfo> zoneInfos,
									MapperResult cumulativeMapperResults,
									Map pParms) throws Exception {
		final String methodName = "persistFullProbe";
		final boolean isDebugEnabled = loggerAndTracer.isDebugEnabled();
		
		FabricDbAccess.cvtExceptionHandlingTest("make_persist_break");
		
		String probedFabricId = null;
		String probedSwitchWWN = null;
		String probedFabricWWN = null;
		String xlatedSwitchWWN = null;
		String[] values = null;
		
		try {
			// The fabric WWN is the third colon-separated field of the fabric's natural key:
			// "a:b:W1" gives "W1". A key with fewer than three fields throws
			// ArrayIndexOutOfBoundsException, which the catch below wraps.
			if (physicalFabric != null && physicalFabric.getComponents() != null && physicalFabric.getSystemID() != null) 
			{
				String natKey = physicalFabric.getSystemID().getNaturalKey();
				String[] vals = natKey.split(":");
				probedFabricWWN = (vals[2] != null) ? vals[2] : "";
				probedFabricId = processTopLevelFabricFromProto(mConn, physicalFabric, cumulativeMapperResults);
			}
			// A null physicalSwitch fails here with NullPointerException, which the catch wraps
			// like any other error. A switch that is present but empty is reported and rejected
			// explicitly.
			if (physicalSwitch.getComponents() == null || physicalSwitch.getSystemID() == null) {
				ITracer.error(loggerAndTracer, className, methodName,
						"An EMPTY swith protobuf was passed in", new Object[0]);
				throw new TPCException(new TPCMessage(null));
			}
			probedSwitchWWN = physicalSwitch.getSystemID().getNaturalKey().split(":")[2];
			
		    // values[0] and values[1] are the fabric WWN and id that switch processing resolved;
		    // they are used only as fallbacks when no physical fabric set them.
		    values = processTopLevelSwitchFromProto(mConn, 
							  physicalSwitch,
							  physicalFabric,
							  virtualFabrics,
							  logicalSwitches,
							  cumulativeMapperResults, null);
		    if (probedFabricWWN == null) {
		    	probedFabricWWN = values[0];     		
		    }
		    if (probedFabricId == null) {
		    	probedFabricId = values[1];	    
		    }
			/*
			 * This field will only be non-null if there is no TLS fabric for the proto
			 */
			if (values[2] != null) {
				xlatedSwitchWWN = values[2];
			}
			
			// Every other switch component of the physical fabric is persisted here;
			// processDiscoveredSwitches skips the probed switch by comparing WWNs.
			if (physicalFabric != null) {
				Map<String, Component> switches = physicalFabric.getComponents();
				if (switches != null && !switches.isEmpty()) {
					processDiscoveredSwitches( mConn, cumulativeMapperResults, switches, probedFabricId, // currFabricId
							probedFabricWWN, // currFabricWWN 
							probedSwitchWWN, // probedSwitchWWN
							logicalSwitches );
				}
			}
			
		} catch (Exception e) {
			ITracer.error(loggerAndTracer, className, methodName,
					"Exception occured during parse and persist for Top Level Systems Information", e);
			// e.getCause() is passed on, so the new exception carries the cause of the caught
			// exception, not the caught exception itself.
			throw new TPCException( new TPCMessage(null), e.getCause());
		}

		/*
		 * Process the Physical Fabric Zone Info 
		 */

		if (fabricZoneInfo != null &&
			(fabricZoneInfo.getInactiveZoneSets() != null 
				||
			fabricZoneInfo.getEffectiveConfiguration() != null)) { 
			// serialize zone persistence
			synchronized(lock) {
				processZoneInfoFromProto( mConn, fabricZoneInfo, probedFabricWWN, 
															probedSwitchWWN, 
															cumulativeMapperResults );
			}
		}
		
		try {
			int indx = 0;

			// Index i pairs zoneInfos[i] with logicalSwitches[i] and virtualFabrics[i]. Both other
			// lists must be at least as long as zoneInfos. An entry whose switch or fabric is null
			// or has no system id skips that zone info.
			for (indx=0;indx<zoneInfos.size();indx++) {
			
				String currFabricWWN = "";
				String currSwitchWWN = "";

				ZoneInfo zoneInfo = zoneInfos.get(indx);
				TopLevelSystem logSwitch = logicalSwitches.get(indx);
				
				if (logSwitch == null || logSwitch.getSystemID() == null) {
					if (isDebugEnabled) {
						ITracer.debug(loggerAndTracer, className, methodName,
							"No Logical Switch for Virtual Fabric Zone info: " + zoneInfo.toJSON(), new Object[0]);
					}
					continue;
				}
				// Splitting on ":18:" takes the text after that marker as the switch WWN:
				// "55:18:W2" gives "W2". A key without the marker throws.
				String[] temp = logSwitch.getSystemID().getNaturalKey().split(":18:");
				currSwitchWWN = temp[1];

				TopLevelSystem virtFab = virtualFabrics.get(indx);
				if (virtFab == null || virtFab.getSystemID() == null) {
					if (isDebugEnabled) {
						ITracer.debug(loggerAndTracer, className, methodName,
							"No Virtual Fabric for Virtual Fabric Zone info: " + zoneInfo.toJSON(), new Object[0]);
					}
					continue;
				}
				// The same rule with ":17:" gives the virtual fabric WWN: "x:17:F1" gives "F1".
				temp = virtFab.getSystemID().getNaturalKey().split(":17:");
				currFabricWWN = temp[1];
				
			
				if (isDebugEnabled) {
					ITracer.debug(loggerAndTracer, className, methodName,
							"Virtual Fabric Zone info: " + zoneInfo.toJSON(), new Object[0]);
				}
				
				if ((zoneInfo.getInactiveZoneSets() != null) || (zoneInfo.getEffectiveConfiguration() != null))	{
					// serialize zone persistence
					synchronized(lock) {
						processZoneInfoFromProto( mConn, zoneInfo, currFabricWWN, currSwitchWWN, 
														cumulativeMapperResults );
					}
				}
			}
		} catch (Exception e) {
			ITracer.error(loggerAndTracer, className, methodName,
							"Exception occured during parse and persist for Virtual Fabric Zone Info Information", e);
			throw new TPCException( new TPCMessage(null), e.getCause());
		}

		// Declared outside the try so the failure message can name the virtual fabric that was
		// being processed when the error happened.
		String virtualFabricName = new String();

		// process Virtual Fabrics
		try {
			if (virtualFabrics != null && virtualFabrics.size() > 0) {
				for (TopLevelSystem theFabric : virtualFabrics) {
					if (theFabric == null || theFabric.getSystemID() == null) {
						continue;
					}
					virtualFabricName = theFabric.getSystemID().getNaturalKey().split(":")[2];
					if (isDebugEnabled) {
						ITracer.debug(loggerAndTracer, className, methodName,
								"Virtual Fabric: " + theFabric.toJSON(), new Object[0]);
					}
	    				
					// Each virtual fabric is persisted from its first type-49 component. The
					// returned key references give the fabric WWN and id used for its member
					// switches, and a non-empty id is queued for the default policies.
					MapperResult virtFabricResult = processAFabric( theFabric, mConn, 
							new FabricPropertiesProducer( virtualFabricName, loggerAndTracer ), 
							cumulativeMapperResults );
	    			String currFabricWWN = virtFabricResult.getKeyReferences().get("ref_fabric_wwn");
	    			String fabId = virtFabricResult.getKeyReferences().get("ref_fabric_id");
					if (fabId != null && !fabId.isEmpty()) {
						listOfFabricIds.add(Integer.valueOf(fabId));
	    			}

					Map<String, Component> components = theFabric.getComponents();
					if (components != null && !components.isEmpty()) {
						processDiscoveredSwitches( mConn, cumulativeMapperResults, components, fabId, // currFabricId
								currFabricWWN, // currFabricWWN 
								probedSwitchWWN, // probedSwitchWWN
								logicalSwitches );
					}
				}
			}
		} catch (Exception e) {
			ITracer.error(loggerAndTracer, className, methodName,
					"Exception occured during parse and persist of Virtual Fabric", e);
			pLTH.logMsg("BTAFM0716E", new Object[]{ virtualFabricName });
			throw new TPCException( new TPCMessage("BTAFM0716E", new String [] { virtualFabricName }), e.getCause());
		}
		 
		// process Logical Switches
		try {
			
			// Logical switches come after the probed switch because their producers take
			// parentSwitchId and parentSwitchWWN, which processTopLevelSwitchFromProto sets.
			for (TopLevelSystem theSwitch : logicalSwitches) {
	
				if (isDebugEnabled) {
					ITracer.debug(loggerAndTracer, className, methodName,
						"Logical Switch]: " + theSwitch.toJSON(), new Object[0]);
				}
				 
				// A logical switch is the default one when its components contain an entry keyed
				// by "55:18:" plus the probed switch WWN. Such a switch takes the probed fabric
				// id; any other logical switch takes its virtual fabric's id.
				String probedSwitchKey  = "55:18:" + probedSwitchWWN;
				String currSwitchWWN;
				String[] temp = theSwitch.getSystemID().getNaturalKey().split(":18:");
				currSwitchWWN = temp[1];
				String currFabricWWN = "";
				String currFabricId = "-1";
				// When virtual fabrics are supplied, the logical switch's fabric is the virtual
				// fabric that holds it, and the fabric id comes from the database by WWN. Each
				// logical switch must then belong to one of them, because the result of
				// getVirtalFabricForLogicalSwitch is dereferenced at once.
				if( virtualFabrics != null && virtualFabrics.size() > 0){
					TopLevelSystem virtFab = getVirtalFabricForLogicalSwitch(currSwitchWWN,virtualFabrics);
					currFabricWWN = virtFab.getSystemID().getNaturalKey().split(":")[2];
					if( ! currFabricWWN.isEmpty()) {
						currFabricId = String.valueOf(FabricDbAccess.getFabricIdFromWWN(currFabricWWN));
					}
				}
				// A logical switch whose fabric id cannot be found by WWN is skipped before any of
				// its rows are written.
				Integer id = FabricDbAccess.getFabricIdFromWWN(currFabricWWN);
				if (id == null) {
					if (isDebugEnabled) {
						ITracer.error(loggerAndTracer, className, methodName,
								"Could not get fabric id for Logical Switch: " + theSwitch.toJSON(), new Object[0]);
					}
					continue;
				}
				
				Component defaultLogicalSwitch = theSwitch.getComponents().get(probedSwitchKey);
				boolean isDefaultLogicalSwitch = defaultLogicalSwitch != null;
				if(isDefaultLogicalSwitch){
					processLogicalSwitch( theSwitch, mConn,
						new SwitchPropertiesProducer( probedFabricId, currSwitchWWN, parentSwitchId, parentSwitchWWN,
								parentSwitchWWN, loggerAndTracer, SwitchPropertiesProducer.PropagatedStatus.NORMAL.getVal(), isDefaultLogicalSwitch),
						cumulativeMapperResults );
				}
				else{
					processLogicalSwitch( theSwitch, mConn,
						new SwitchPropertiesProducer( currFabricId, currSwitchWWN, parentSwitchId, parentSwitchWWN,
								parentSwitchWWN, loggerAndTracer, SwitchPropertiesProducer.PropagatedStatus.NORMAL.getVal(), isDefaultLogicalSwitch),
						cumulativeMapperResults );
				}				
				// Logical switches join fabric2switchMap so their fabric links are written in the
				// final phase; addToFabricMap ignores an empty fabric WWN.
				addToFabricMap(currFabricWWN, currSwitchWWN);
				
				Map<String, Component> switchComponents = theSwitch.getComponents();
				if (switchComponents != null) {
					 // Blades of a logical switch are persisted with switch id "-1" and without
					 // the top-level log message. Its ports and trunks are only queued here.
					 processBlades(mConn, "-1", currSwitchWWN, String.valueOf(id),
											 currFabricWWN, cumulativeMapperResults,
											 switchComponents, false);
					 placePortsInMap(mConn, currSwitchWWN, 
											 cumulativeMapperResults,
											 switchComponents);
				}
			}
		} catch (Exception e) {
			ITracer.error(loggerAndTracer, className, methodName,
					"Exception occured during parse and persist for Logical Switch", e);
			pLTH.logMsg("BTAFM0719E", new Object[] { });
			throw new TPCException( new TPCMessage("BTAFM0719E", new String []{ }), e.getCause());		
		}
		
		// The fabric list is every key of fabric2switchMap, and the switch list is the union of
		// their switch sets, with duplicates removed by the set. The probed switch is added when
		// no fabric WWN was resolved for it.
		List<String> listOfFabricWWNs = new ArrayList<String>();
		Set<String> allSwitchWWNs = new HashSet<String>();
		for (String s : fabric2switchMap.keySet()) {
			listOfFabricWWNs.add(s);
			allSwitchWWNs.addAll(fabric2switchMap.get(s));
		}
		if (probedSwitchWWN != null && probedFabricWWN == null) {
			allSwitchWWNs.add(probedSwitchWWN);
		}
		listOfSwitchWWNs.addAll(allSwitchWWNs);

		// Order matters: ports run only after all blades are in slot2BladeIdMap, and trunks run
		// after ports because processTrunkMap applies the trunk id to ports by WWN through
		// setTrunkIdFromPortWwn.
		persistFabric2SwitchForAllFabric(mConn, fabric2switchMap, cumulativeMapperResults);
		processPortMap(mConn, cumulativeMapperResults);
		processTrunkMap(mConn, cumulativeMapperResults);

		// return the persisted switch and fabric lists through pParms
		pParms.put( "switchList", listOfSwitchWWNs );
		pParms.put( "fabricList", listOfFabricWWNs );
		// "wwn" reports the translated WWN when the probed switch was placed in a virtual fabric,
		// and otherwise the WWN from its natural key.
		if( xlatedSwitchWWN != null ) {
			pParms.put("wwn", xlatedSwitchWWN);
		}
		else {
			pParms.put("wwn", probedSwitchWWN);
		}
		
		// add each persisted fabric to the default alerting policies
		for(Integer fabricID : listOfFabricIds){
			// The boolean result is ignored, so a failed policy update does not fail the probe.
			addFabricToDefaultPolicies((short) 101, fabricID);
		}
		
	}
	
	/**
	 * Persists a fabric's first type-49 component, records the fabric in fabricForProbedSwitch for
	 * later producers, and returns the ref_fabric_id from that write. A non-empty id is also
	 * queued for the default policies. The fabric must have such a component, because a null
	 * result from processAFabric is dereferenced. Errors are logged as BTAFM0715E with the fabric
	 * WWN.
	 */
	public String processTopLevelFabricFromProto(DBConnection mConn, TopLevelSystem theFabric,
			MapperResult cumulativeMr) throws Exception {
		final String methodName = "processTopLevelFabricFromProto";
		String probedFabricWWN = null;
			try {
				if (theFabric == null) {
					ITracer.error(loggerAndTracer, className, "processTopLevelFabricFromProto",
							"ERROR: The TopLevelSystem Fabric object at time of processing was null", new Object[0]);
					throw new TPCException( new TPCMessage(null));
				}
				if (isDebugEnabled) {
					ITracer.debug(loggerAndTracer, className, "processTopLevelFabricFromProto",
							"The Fabric:" + theFabric.toJSON(), new Object[0]);
				}

				fabricForProbedSwitch = theFabric;
				String natKey = theFabric.getSystemID().getNaturalKey();
				String[] vals = natKey.split(":");
				// currFabricWWN stays "" when the third key field is empty, and that value names
				// the fabric for FabricPropertiesProducer.
				probedFabricWWN = (vals[2] != null) ? vals[2] : "";
				
				String currFabricWWN = "";
				if (probedFabricWWN != null && !probedFabricWWN.isEmpty())	{
					currFabricWWN = probedFabricWWN;
				}
    			pLTH.logMsg("BTAFM0709I", new Object[] {probedFabricWWN});
    			MapperResult mr = processAFabric( theFabric, mConn, 
						new FabricPropertiesProducer( currFabricWWN, loggerAndTracer ), 
						cumulativeMr );
    			String currFabricId = mr.getKeyReferences().get("ref_fabric_id");
    			if (currFabricId != null && !currFabricId.isEmpty()) {
    				listOfFabricIds.add(Integer.valueOf(currFabricId));
    			}
    			return currFabricId;
			} catch (Exception e) {
				ITracer.error(loggerAndTracer, className, "processTopLevelFabricFromProto",
						"Exception during fabric processing", e);
				pLTH.logMsg("BTAFM0715E", new Object[] {probedFabricWWN});
				throw new TPCException( new TPCMessage("BTAFM0715E", new String [] { probedFabricWWN }), e.getCause());
			}
	}

	/**
	 * Reads the "mode" property of the component keyed by the switch's own natural key and returns
	 * true when it equals "3", ignoring case. A null switch returns false, while a missing
	 * component or property throws.
	 */
	private boolean isNPVSwitch(TopLevelSystem theSwitch)
	{
		boolean ret = false;
		if (theSwitch == null) {
			return ret;
		}

		String mode = theSwitch.getComponents().get(theSwitch.getSystemID().getNaturalKey()).getProperties().get("mode").getStringValue();
		if (mode.equalsIgnoreCase("3")) {
			ret = true;
		}
		return ret;
	}

	/**
	 * Persists the probed switch and its blades, queues its ports and trunks, and returns {fabric
	 * WWN, fabric id, translated WWN}. For a switch that isNPVSwitch accepts, no fabric is
	 * resolved and all three entries stay null. Otherwise the fabric is theFabric, or, if that is
	 * null, the virtual fabric that contains the switch. In that second case a switch already
	 * known to the database is made virtual and processing continues under the translated WWN.
	 * Afterwards parentSwitchId and parentSwitchWWN name this switch.
	 */
	public String[] processTopLevelSwitchFromProto(DBConnection mConn, 
										TopLevelSystem theSwitch, 
										TopLevelSystem theFabric,
										List<TopLevelSystem> virtualFabrics,
										List<TopLevelSystem> logicalSwitches,
										MapperResult cumulativeMr, String jobType) throws Exception {
		final String methodName = "processTopLevelSwitchFromProto";
		String switchWWN = null;
		String probedFabricId = null;
		String probedFabricWWN = null;
		String[] returnVals = new String[3];
			try {
				if (theSwitch == null) {
					ITracer.error(loggerAndTracer, className, "processTopLevelSwitchFromProto",
							"ERROR: The TopLevelSystem Switch object at time of processing was null", new Object[0]);
					throw new TPCException( new TPCMessage(null));
				}				
				if (isDebugEnabled) {
					ITracer.debug(loggerAndTracer, className, "processTopLevelSwitchFromProto",
							"The Switch:" + theSwitch.toJSON(), new Object[0]);
				}

    			switchWWN = theSwitch.getSystemID().getNaturalKey().split(":")[2];
    			TopLevelSystem fabricForProbedSwitch = null;
    			pLTH.logMsg("BTAFM0710I", new Object[] {switchWWN});

    			if (!isNPVSwitch(theSwitch)) {
					// A switch that is not accepted by isNPVSwitch needs a physical fabric or at
					// least one virtual fabric; otherwise the probe is rejected.
					if (theFabric == null && (virtualFabrics == null || virtualFabrics.size() == 0)) {
						ITracer.error(loggerAndTracer, className, "processTopLevelSwitchFromProto",
								"ERROR: The TopLevelSystem Fabric object at time of processing was null", new Object[0]);
						throw new TPCException( new TPCMessage(null));
					}
					
					String xlatedSwitchWWN = null;
					if( theFabric != null ){
						fabricForProbedSwitch = theFabric;
					}
					else {
						// get the Virtual Fabric for the probedSwitchWWN
						fabricForProbedSwitch = getVirtalFabricForLogicalSwitch(switchWWN,virtualFabrics);
						// Make an already known switch a virtual switch
						Integer existingSwitchId = FabricDbAccess.getSwitchIdFromWWN(switchWWN);
						if (existingSwitchId != null) {
							FabricDbAccess.makeSwitchVirtual(switchWWN);
						}
						// continue with the translated switch WWN
						switchWWN = xlatedSwitchWWN = FabricDbAccess.xlateWWN(switchWWN);
						listOfSwitchWWNs.add(xlatedSwitchWWN);
						returnVals[2] = xlatedSwitchWWN;
					}
					
					probedFabricWWN = fabricForProbedSwitch.getSystemID().getNaturalKey().split(":")[2];
					returnVals[0] = probedFabricWWN;
					
					if( probedFabricWWN != null ) {
						// The fabric is persisted here even when persistFullProbe has already
						// persisted it, which also queues its id a second time.
						probedFabricId = processTopLevelFabricFromProto(mConn, fabricForProbedSwitch, cumulativeMr);
						returnVals[1] = probedFabricId;
					}
					if (probedFabricWWN == null || probedFabricId == null) {
						ITracer.error(loggerAndTracer, className, "processTopLevelSwitchFromProto",
								"ERROR: probedFabricWWN or probedFabricId null at time of processing was null", new Object[0]);
						throw new TPCException( new TPCMessage(null));
					}
					final String discoveryJobType = "discovery";
					// With a physical fabric, the switch joins fabric2switchMap. Without one, the
					// id is dropped unless jobType is "discovery" in any case; a null jobType,
					// which persistFullProbe passes, also drops it. So from persistFullProbe a
					// switch in a virtual fabric is written with a null fabric id, while
					// returnVals[1] still holds the id.
					if (theFabric != null) {
						addToFabricMap(probedFabricWWN, switchWWN);
					}
					/*
					 * Without a physical fabric the fabric id is only kept for discovery jobs
					 */
					else if (!discoveryJobType.equalsIgnoreCase(jobType)) {
						probedFabricId = null;
					}
    			}
				
				// processTLSSwitch returns the merged results of every type-44 component. Its
				// ref_toplevelsystem_id becomes the parent id for the logical switches and the
				// switch id for the blades.
				MapperResult mr = processTLSSwitch( theSwitch, logicalSwitches,
					switchWWN, // probedSwitchWWN
					mConn, 
					new SwitchPropertiesProducer( probedFabricId, switchWWN, null, null, null, loggerAndTracer,
							SwitchPropertiesProducer.PropagatedStatus.NORMAL.getVal() ),
					cumulativeMr );
				String probedSwitchId = mr.getKeyReferences().get("ref_toplevelsystem_id");
				parentSwitchId = probedSwitchId;
				parentSwitchWWN = switchWWN;

				Map<String, Component> switchComponents = theSwitch.getComponents();
				if (switchComponents != null) {
		
				 // Blades are written now, but ports and trunks only go into the maps. The blade
				 // results go into the static cumulativeMapperResults.
				 processBlades(mConn, probedSwitchId, switchWWN, probedFabricId,
										 probedFabricWWN, cumulativeMapperResults,
										 switchComponents, true);

				 placePortsInMap(mConn, switchWWN, 
									cumulativeMr,
									switchComponents);
				}			
				return returnVals;
			} catch (Exception e) {
				ITracer.error(loggerAndTracer, className, "processTopLevelSwitchFromProto",
						"Exception during switch processing", e);
				pLTH.logMsg("BTAFM0717E", new Object[] {switchWWN});
				throw new TPCException( new TPCMessage("BTAFM0717E", new String [] { switchWWN }), e.getCause());
			}
	}

	/**
	 * Persists each component of type 55 or 44 of a logical switch with the given producer, which
	 * must be a SwitchPropertiesProducer because of the cast, and then persists that component's
	 * product data. It returns the product result of the last matching component, or null when no
	 * component matched.
	 */
	private MapperResult processLogicalSwitch( TopLevelSystem theTls, 
			DBConnection mConn, 
			AbstractRESTPropertiesProducer propertyProducer,
			MapperResult cumulativeMr) throws Exception {
		final String methodName = "processLogicalSwitch";
		MapperResult mrResult = null;
        
		try {		
			/*
			 * First, get the attributes map and trace the attributes to column names
			 */
			DBAttributeMapper mapper = propertyProducer.getMapper();
			if (isDebugEnabled) {
				ITracer.debug(loggerAndTracer, className, methodName,
						"A list of htValues to DB2 Column Names for " + mapper.getClass().getName(), new Object[0]);

				for (Map.Entry<String, MapperInfo> mi : mapper
						.getHTAttribToMapperInfo().entrySet()) {
					ITracer.debug(loggerAndTracer, className, methodName,
							mi.getKey() + "/" + mi.getValue().getTargetColInfo().getName() + "/"
									+ mi.getValue().getTargetColInfo().getTableName(), new Object[0]);
				}
			}
			// An entrySet is one of the nested components inside a TopLevelSystem that was sent across the wire in a Protobuf
			Map<String, Component> componentsForTls = theTls.getComponents();
			for (Map.Entry<String, Component> componentEntry : componentsForTls.entrySet()) {
				if (isDebugEnabled) {
					ITracer.debug(loggerAndTracer, className, methodName,
							"Key = " + componentEntry.getKey() + ", Value = " + componentEntry.getValue(), new Object[0]);
				}
				ComponentBuilder tlsBuilder = (ComponentBuilder) componentEntry.getValue();
				ComponentID id = tlsBuilder.getComponentID();
				short type = id.getComponentType();
				
				if (type != 55 && type != 44) {
					continue;
				}
				//Get the default params from the producer
				Hashtable<Object, Object> pParams = ((SwitchPropertiesProducer)propertyProducer).prepareProperties(tlsBuilder, mapper, fabricForProbedSwitch,true);

				//persist 
				mrResult = persistFromMapper(mapper, cumulativeMr, pParams, mConn);

	 			mrResult = processComponent( componentEntry, mConn,
						new SwitchProductPropertiesProducer(loggerAndTracer), 
						cumulativeMr );
			}
			return mrResult;
		} catch (Exception e) {
			ITracer.error(loggerAndTracer, className, methodName,
					"Exception during initial Logical Switch processing", e);
			throw new TPCException( new TPCMessage(null), e.getCause());		
		}		
	}
	
	/**
	 * Persists only the first type-49 component of a fabric and returns its result, or null when
	 * there is none. The "fabrictype" property, when present, replaces currentVendorId before the
	 * write.
	 */
	private MapperResult processAFabric( TopLevelSystem theTls, 
			DBConnection mConn, 
			AbstractRESTPropertiesProducer propertyProducer,
			MapperResult cumulativeMr) throws Exception {
		final String methodName = "processAFabric";
		MapperResult mrResult = null;
		String componentEntryKey = new String();
        
		try {
			DBAttributeMapper mapper = propertyProducer.getMapper();
			// An entrySet is one of the nested components inside a TopLevelSystem that was sent across the wire in a Protobuf
			Map<String, Component> componentsForTls = theTls.getComponents();
			for (Map.Entry<String, Component> componentEntry : componentsForTls.entrySet()) {

				componentEntryKey = componentEntry.getKey();
				if (isDebugEnabled) {
					ITracer.debug(loggerAndTracer, className, methodName,
							"Key = " + componentEntryKey + ", Value = " + componentEntry.getValue(), new Object[0]);
				}
				ComponentBuilder tlsBuilder = (ComponentBuilder) componentEntry.getValue();
				ComponentID id = tlsBuilder.getComponentID();
				if (id.getComponentType() != 49) {
					continue;
				}
				Hashtable<Object, Object> pParams = propertyProducer.prepareProperties(tlsBuilder, mapper, fabricForProbedSwitch); 
				if( pParams.get("FabricType".toLowerCase()) != null )
					currentVendorId = (String)pParams.get("FabricType".toLowerCase());
				mrResult = persistFromMapper(mapper, cumulativeMr, pParams, mConn);
				break; // only the first fabric component of the TLS is persisted
			}
			return mrResult;
		} catch (Exception e) {
			ITracer.error(loggerAndTracer, className, methodName,
					"Exception preparing properties and persisting Fabric component for Key: " + componentEntryKey, e);
			throw new TPCException( new TPCMessage(null), e.getCause());		
		}		
	}
	
	/**
	 * Persists each type-44 component of the probed switch and its product data, merging all
	 * results into one MapperResult. The switch id from each write is put into the
	 * DBAttributeMapper thread-local cache under "ref_toplevelsystem_id". The persisted switchname
	 * replaces probedSwitchWWN for the product producer. A missing id or switchname aborts with a
	 * TPCException.
	 */
	private MapperResult processTLSSwitch( TopLevelSystem theTls, 
			List<TopLevelSystem> logicalSwitches,
			String probedSwitchWWN, 
			DBConnection mConn, 
			AbstractRESTPropertiesProducer propertyProducer,
			MapperResult cumulativeMr) throws Exception {
		MapperResult mrResult = null;
		MapperResult returnResult = new MapperResult();
		final String methodName = "processTLSSwitch";
        String componentEntryKey = new String();
        
		try {
			DBAttributeMapper mapper = propertyProducer.getMapper();

			// An entrySet is one of the nested components inside a TopLevelSystem that was sent across the wire in a Protobuf
			Map<String, Component> componentsForTls = theTls.getComponents();
			for (Map.Entry<String, Component> componentEntry : componentsForTls.entrySet()) {

				componentEntryKey = componentEntry.getKey();
				if (isDebugEnabled) {
					ITracer.debug(loggerAndTracer, className, methodName,
							"Key = " + componentEntryKey + ", Value = " + componentEntry.getValue(), new Object[0]);
				}
				ComponentBuilder tlsBuilder = (ComponentBuilder) componentEntry.getValue();
				ComponentID id = tlsBuilder.getComponentID();
				if (id.getComponentType() != 44) {
					continue;
				}
				Hashtable<Object, Object> pParams = propertyProducer.prepareProperties(tlsBuilder, mapper, fabricForProbedSwitch); 
				// systemName takes the "name" property of each switch component, so with several
				// components the last one wins. A properties map without "name" throws here.
				if( tlsBuilder.getProperties() != null) {
					String swName = tlsBuilder.getProperties().get("name").getStringValue();
					if( swName != null)
						systemName = swName;
				}
	 			mrResult = persistFromMapper(mapper, cumulativeMr, pParams, mConn);
	 			returnResult.addMapperResult(mrResult);
					String probedSwitchId = mrResult.getKeyReferences().get("ref_toplevelsystem_id");
					DBAttributeMapper.getThreadLocalCache().put("ref_toplevelsystem_id", probedSwitchId);
					probedSwitchWWN = (String) pParams.get("switchname".toLowerCase());
					if (probedSwitchId == null) {
						ITracer.error(loggerAndTracer, className, methodName,
								"REF_TOPLEVELSYSTEM_ID is missing from pParms: " + componentEntryKey, new Object[0]);
						throw new TPCException( new TPCMessage(null));
					}
					if (probedSwitchWWN == null) {
						ITracer.error(loggerAndTracer, className, methodName,
								"SWITCHNAME is missing from pParms: " + componentEntryKey, new Object[0]);
						throw new TPCException( new TPCMessage(null));
					}
				
				mrResult = processComponent( componentEntry, mConn,
						new SwitchProductPropertiesProducer(loggerAndTracer, probedSwitchWWN), cumulativeMr );
				returnResult.addMapperResult(mrResult);
			}
			return returnResult;
		} catch (Exception e) {
			ITracer.error(loggerAndTracer, className, methodName,
					"Exception processing and persisting Switch component for key: " + componentEntryKey, e);
			throw new TPCException( new TPCMessage(null), e.getCause());		
		}		
	}
	
	
	/**
	 * Generic single-component write: the producer turns the component into a parameter table,
	 * with no fabric context, and persistFromMapper writes it. Switch products, discovered
	 * switches, ports, ISLs, remote ports and blades all go through here.
	 */
	private MapperResult processComponent( Map.Entry<String, Component> componentEntry, 
													DBConnection mConn, 
													AbstractRESTPropertiesProducer propertyProducer,
													MapperResult cumulativeMr) throws Exception {
		final String methodName = "processComponent";
		MapperResult mrResult = null;
        
		try {
			/*
			 * First, get the attributes map and trace the attributes to column names
			 */
			DBAttributeMapper mapper = propertyProducer.getMapper();
			if (isDebugEnabled) {
				ITracer.debug(loggerAndTracer, className, methodName,
						"A list of htValues to DB2 Column Names for " + mapper.getClass().getName(), new Object[0]);

				for (Map.Entry<String, MapperInfo> mi : mapper
						.getHTAttribToMapperInfo().entrySet()) {
					ITracer.debug(loggerAndTracer, className, methodName,
							mi.getKey() + "/" + mi.getValue().getTargetColInfo().getName() + "/"
									+ mi.getValue().getTargetColInfo().getTableName(), new Object[0]);				
					ITracer.debug(loggerAndTracer, className, methodName,
							"Key = " + componentEntry.getKey() + ", Value = " + componentEntry.getValue(), new Object[0]);
					
				}
			}

			ComponentBuilder tlsBuilder = (ComponentBuilder) componentEntry.getValue();

			
			//Get the default params from the producer
			Hashtable<Object, Object> pParams = propertyProducer.prepareProperties(tlsBuilder, mapper, null); 

			//persist 
			mrResult = persistFromMapper(mapper, cumulativeMr, pParams, mConn);

			return mrResult;
		} catch (Exception e) {
			ITracer.error(loggerAndTracer, className, methodName,
					"Exception processing and persisting the component: " 
					+ componentEntry.getKey()
					+ " via properties producer " + propertyProducer.getClass().toString(), e);
			throw new TPCException( new TPCMessage(null), e.getCause());		
		}		
	}
	
	/**
	 * Writes one fabric-to-switch row per switch WWN in the set, reusing one parameter table whose
	 * class name and detectable flag are set once. A null or empty fabric WWN or switch set is
	 * logged and skipped without an exception.
	 */
	private void persistFabric2Switch(DBConnection mConn, 
							String fabricWWN, Set<String> switchListWWN, MapperResult cumulativeMr) throws Exception {
		final String methodName = "persistFabric2Switch";
			try {
				if (fabricWWN == null || fabricWWN.equals("")) {
					ITracer.error(loggerAndTracer, className, methodName,
							"The Fabric WWN is null or empty - unable to persist for Fabric2Switch", new Object[0]);
					return;
				}
				if (switchListWWN == null || switchListWWN.size() == 0) {
					ITracer.error(loggerAndTracer, className, methodName,
							"The list of Switch WWN(s) is null or empty - unable to persist for Fabric2Switch ", new Object[0]);
					return;
				}
					Hashtable<Object, Object> htForMapper = null;
					htForMapper = new Hashtable<Object, Object>();
					htForMapper.put("originalcimclassname".toLowerCase(), "FABRIC2SWITCH");
					htForMapper.put("detectable".toLowerCase(), "1");
					
					for(String switchWWN : switchListWWN) {
						if(switchWWN != null && !switchWWN.isEmpty()) {			
							htForMapper.put("ref_switch_wwn", switchWWN);
						}
						htForMapper.put("ref_fabric_wwn", fabricWWN);
						persistFromMapper(new SMISFabric2SwitchToDBMapper(), cumulativeMr, htForMapper, mConn);
					}
					
			} catch (Exception e) {
				ITracer.error(loggerAndTracer, className, methodName,
						"Exception processing and persisting fabric2Switch for FabricWWN: " + fabricWWN, e);
				throw new TPCException( new TPCMessage(null), e.getCause());		
			}
	}
	
	/**
	 * Writes the fabric-to-switch rows for every fabric collected in the map; the first fabric
	 * that fails aborts the rest.
	 */
	private void persistFabric2SwitchForAllFabric(DBConnection mConn, 
			Hashtable<String, Set<String>> fabric2switchMap, MapperResult cumulativeMr) throws Exception {
		final String methodName = "persistFabric2SwitchForAllFabric";
			try {
				for (Map.Entry<String, Set<String>> entry : fabric2switchMap.entrySet()) {
					persistFabric2Switch(mConn,entry.getKey(),entry.getValue(), cumulativeMr);
				}
			} catch (Exception e) {
				ITracer.error(loggerAndTracer, className, methodName,
						"Exception while iterating through fabric2SwitchMap set of entries", e);
				throw new TPCException( new TPCMessage(null), e.getCause());		
			}		
	}
	
	/**
	 * Queues a switch's ports and trunks for the final phases. Components of type 45 or 48 that
	 * have a "wwpn" property become PortDetails under that WWPN, capturing the current systemName,
	 * serviceURL and ref_namespace and the port's user-friendly name. Type-66 components go into
	 * trunkMap. Other types are ignored here.
	 */
	private void placePortsInMap(DBConnection mConn, 
			String currSwitchWWN,
			MapperResult cumulativeMr,
			Map<String, Component> switchComponents) throws Exception {
		final String methodName = "placePortsInMap";
		try {	
			serviceURL = (String) DBAttributeMapper.getThreadLocalCache().get(
					"ref_serviceurl");
			ref_namespace = (String) DBAttributeMapper.getThreadLocalCache()
					.get("ref_namespace");
			for (Map.Entry<String,Component> switchComponent : switchComponents.entrySet()) {
				short compType = switchComponent.getValue().getComponentID().getComponentType();
				 switch (compType) {
	        	 	case 45:	
	        	 	case 48:
	        	 		if (isDebugEnabled) {
		        	 		ITracer.debug(loggerAndTracer, className, "placePortsInMap",
									"The Port:" + switchComponent.toString(), new Object[0]);
		        	 	}
	        	 		// A port without a "wwpn" property is not queued at all, so no row and no
	        	 		// connection is written for it.
	        	 		if (switchComponent.getValue().getProperties().get("wwpn") == null) {
	        	 			continue;
	        	 		}
	        	 		String portWWN = switchComponent.getValue().getProperties().get("wwpn").getStringValue();
	        	 		PropertyValue property = switchComponent.getValue().getProperties().get("user-friendly-name".toLowerCase());
	        	 		if (property != null) {
	        	 			String userFriendlyName = property.getStringValue();
	        	 			elementName = userFriendlyName != null ? userFriendlyName : "";
	        	 		} 
	        	 		else	{
	        	 			elementName = "";
	        	 		}
	        	 		PortDetails portDets = new PortDetails(currSwitchWWN, portWWN, switchComponent,systemName, serviceURL, ref_namespace, elementName);
	        	 		List<PortDetails> prtDetails = port2switchMap.get(portWWN);
	        	 		if (prtDetails == null) {
	        	 			List<PortDetails> pDetails = new ArrayList<PortDetails>();
	        	 			pDetails.add(portDets);
	        	 			port2switchMap.put(portWWN,pDetails);
	        	 		} else {
	        	 			prtDetails.add(portDets);
	        	 			port2switchMap.put(portWWN,prtDetails);
	        	 		}
	        	 		break;
	        	 	case 66:
	        	 		if (isDebugEnabled) {
	        	 			ITracer.debug(loggerAndTracer, className, "placePortsInMap",
									"The Trunk:" + switchComponent.toString(), new Object[0]);
	        	 		}
	        	 		// The trunk key is the second colon-separated field of the natural key:
	        	 		// "x:T1:y" gives "T1".
	        	 		String trunkName = switchComponent.getValue().getComponentID().getNaturalKey().split(":")[1];
        	 			trunkMap.put(trunkName,switchComponent.getValue());
	        	 		break;
				 }
			}
	} catch (Exception e) {
		ITracer.error(loggerAndTracer, className, "placePortsInMap",
				"Exception building map of ports", e);
		throw new TPCException( new TPCMessage(null), e.getCause());		
	}
}
	
	/**
	 * Persists every queued port. Type-45 switch ports get a blade id from their slot and are
	 * written with PortPropertiesProducer. Type-48 ISL ports are written with
	 * ISLPropertiesProducer and carry remote port and switch WWNs. After each write the port's
	 * PORT_ID is read back and processConnectedPorts writes its connections. The first failure
	 * aborts the rest and is logged as BTAFM0722E with the port's name.
	 */
	private void processPortMap(DBConnection mConn, 
			MapperResult cumulativeMr) throws Exception {
		final String methodName = "processPortMap";
		String portName = new String();
			try {
				serviceURL = (String) DBAttributeMapper.getThreadLocalCache().get(
						"ref_serviceurl");
				ref_namespace = (String) DBAttributeMapper.getThreadLocalCache()
				.get("ref_namespace");
				pLTH.logMsg("BTAFM0714I", new Object[] { });
				MapperResult mrResult = null;
				
				for (Map.Entry<String, List<PortDetails>> ports : port2switchMap.entrySet()) {
					for (PortDetails port : ports.getValue()) {
						String ISLremotePortWWPN = null;
						String ISLremoteSwitchWWN = null;
						// Port or ISL
			            short portType = port.getPort().getValue().getComponentID().getComponentType();
						String portWWN = port.getPortWWN();
						elementName = port.getElementName();
						portName = elementName;
						String portID = null;
						PropertyValue pv = null;
						switch (portType) {
		       	 		case 45: //All Switch Ports
		       				String networkAddresses = null;
		       				String fcPortID = null;
		       				pv=port.getPort().getValue().getProperties().get("networkAddresses");
		       				if(pv!=null)
		       					networkAddresses=pv.getStringValue();
		       				pv=port.getPort().getValue().getProperties().get("fcPortId");
		       				if(pv!=null)
		       					fcPortID=pv.getStringValue();
	
	    			        // A port that names a slot with no persisted blade is skipped
	    			        // entirely, connections included; it sets noBladeForslot and logs
	    			        // warning BTAFM0723W. A port without a slot property is written
	    			        // without a blade id.
	    			        if( port.getPort().getValue().getProperties().get("slot") != null) {
	    			        	String slot = port.getPort().getValue().getProperties().get("slot").getStringValue();
	    			        	if( ! slot2BladeIdMap.containsKey(slot) ) 
	    			        	{
	    			        		setNoBladeForslot(true);
	    			        		pLTH.logMsg("BTAFM0723W", new Object[] {slot});
	    			        		continue;
	    			        	}
	    			        	int bladeId = slot2BladeIdMap.get(slot);
	    			        	addProperty(port.getPort().getValue(), "ref_switch_blade_id", bladeId);
	    			        }
							PortPropertiesProducer portProd = new PortPropertiesProducer(
									port.getSwitchWWN(), 
									port.getSystemName(),
									port.getServiceURL(),
									port.getRef_namespace(),
									port.getElementName(),
									false, null, networkAddresses, fcPortID, null, loggerAndTracer);
							mrResult = processComponent(port.getPort(), 
									mConn, 
									portProd, 
									cumulativeMr);
							// PORT_ID is read from the row the mapper wrote to the port table; it
							// becomes port1ID for the connection links.
							if (mrResult != null) {
				 				Hashtable<ColumnInfo,Object> portResults = (Hashtable) mrResult.getAllRows().get(Port.getTablename());
				 				portID = (String)  portResults.get(Port.getColumnInfo("PORT_ID"));
							}
		       				break;
		       			case 48:
								// Port = port1, RemotePort = port2
								// Port.SWITCH_ID = switchID1, RemoteSwitch.SWITCH_ID = switchID2
							ISLPropertiesProducer ISLportProd = new ISLPropertiesProducer(
									port.getSwitchWWN(), 
									port.getSystemName(),
									port.getServiceURL(),
									port.getRef_namespace(),
									port.getElementName(),
									false, loggerAndTracer);
							mrResult = processComponent(port.getPort(), 
									mConn, 
									ISLportProd, 
									cumulativeMr);
							if (mrResult != null) {
				 				Hashtable<ColumnInfo,Object> portResults = (Hashtable) mrResult.getAllRows().get(Port.getTablename());
				 				portID = (String)  portResults.get(Port.getColumnInfo("PORT_ID"));
							}
							
							pv=port.getPort().getValue().getProperties().get("remotePortWwn");
							if(pv!=null)
								ISLremotePortWWPN=pv.getStringValue();
							
							// When the ISL does not report the remote switch WWN, it is looked up
							// in the database by the remote port WWPN.
							pv=port.getPort().getValue().getProperties().get("remoteSwitchWwn");
							if(pv!=null)
								ISLremoteSwitchWWN=pv.getStringValue();
							else	{
								// get remoteSwitchWWN from DB2
								ISLremoteSwitchWWN = FabricDbAccess.getRemoteSwitchWWNForRemotePortWWPN(ISLremotePortWWPN);
							}
							break;
						// Components of any other type are skipped before the connection step.
						default:
							continue;
					}
					String switchWWN = port.getSwitchWWN();
					if (switchWWN != null) {
						// The switch id is read from the database by the port's switch WWN, so
						// this step relies on the switch row written in earlier phases.
						String switchId = String.valueOf(FabricDbAccess.getSwitchIdFromWWN(port.getSwitchWWN()));	
						processConnectedPorts(port.getPort(), mConn, cumulativeMr, portID, portWWN, ISLremotePortWWPN, 
								switchId, switchWWN, ISLremoteSwitchWWN);
					}
				}			
			}
		} catch (Exception e) {
			ITracer.error(loggerAndTracer, className, methodName,
					"Exception processing and persisting port information for: " + elementName, e);
			pLTH.logMsg("BTAFM0722E", new Object[] {portName});
			throw new TPCException( new TPCMessage("BTAFM0722E", new String [] { portName }), e.getCause());		
		}
	}
	
	/**
	 * Persists each queued trunk. Each member in the trunk's related components is rebuilt as a
	 * component from its properties. The member whose "master" property is true is written as the
	 * trunk row, and that row's TRUNK_ID is kept. Every member's "wwpn" and any "remotePortWwn"
	 * are collected, and the trunk id is applied to those ports after each related-components
	 * group. Example: members A (master, remote B) and C (remote D) give the list [A, B, C, D] and
	 * the id from A's row.
	 */
	private void processTrunkMap(DBConnection mConn, 
			MapperResult cumulativeMr) throws Exception {
		final String methodName = "processTrunkMap";
		String portName = new String();
			try {
				serviceURL = (String) DBAttributeMapper.getThreadLocalCache().get(
						"ref_serviceurl");
				ref_namespace = (String) DBAttributeMapper.getThreadLocalCache()
				.get("ref_namespace");
				MapperResult mrResult = null;
				
				for (Map.Entry<String, Component> trunk : trunkMap.entrySet()) {
					String trunkID = null;
					List<String> portWWNList = new ArrayList<String>();

					ComponentBuilder builder = (ComponentBuilder) trunk.getValue();
					Map<Integer,RelatedComponents> currentTrunkRelatedComps = builder.getRelatedComponents(); // Retrieving the related components map of the current trunk
		
					// A trunk without a related-components map ends the whole method, so trunks
					// that come after it in map order are not persisted.
					if(currentTrunkRelatedComps==null){
						return;
					}
					
		            for (Integer relatedComponentKey : currentTrunkRelatedComps.keySet()) { // Iterating through each key of the related components map
		    			RelatedComponents keysRelatedComponents = currentTrunkRelatedComps.get(relatedComponentKey); // Retrieving the relatedComponents of the current key
		    			List<RelatedComponent> keysRelatedComponentsList = keysRelatedComponents.getRelatedComponentsList(); // Retrieving the list of relatedComponents of the current key
		    			for(RelatedComponent currentComponent: keysRelatedComponentsList){
		    				TrunkPropertiesProducer trunkProperties = new TrunkPropertiesProducer(loggerAndTracer);
		    				ComponentBuilder componentBuilder = (ComponentBuilder) Component.newBuilder().putAllProperties(currentComponent.getProperties()); // giving the properties of the current component to the ComponentBuilder
		    				PropertyValue isMasterProp=componentBuilder.getProperties().get("master");
		    				boolean isMasterISLComponent=false;
		    				if(isMasterProp!=null)
	        					isMasterISLComponent=isMasterProp.isBooleanValue(); // Reading boolean property value from the 'master' property
		        			if(isMasterISLComponent){
								Hashtable<Object, Object> hashMap = trunkProperties.prepareProperties(componentBuilder, trunkProperties.getMapper(), null);
								mrResult = persistFromMapper(trunkProperties.getMapper(), cumulativeMr, hashMap, mConn);
						 		if (mrResult != null) {
						 			Hashtable<ColumnInfo,Object> trunks = (Hashtable) mrResult.getAllRows().get(FabricTrunk.getTablename());
						 			trunkID = (String) trunks.get(FabricTrunk.getColumnInfo("TRUNK_ID"));
						 		}
		        			}
		        			// A member without a "wwpn" property throws, which aborts the trunk
		        			// phase.
		        			portWWNList.add(currentComponent.getProperties().get("wwpn").getStringValue()); // Adding the wwpn value into a portWWNList array
			        		{
			        			String remotePortWwn = null;
			        			if(currentComponent.getProperties().get("remotePortWwn")!=null){
			        				remotePortWwn=currentComponent.getProperties().get("remotePortWwn").getStringValue();// Adding the remote-port-wwn value into the array
			        				portWWNList.add(remotePortWwn);
			        			}
			        		}
		    			}
					
						// The trunk-id update runs after each related-components group with the
						// list gathered so far. A failure here is only logged, so the probe
						// continues.
						try {	
							if(trunkID != null) {
								FabricDbAccess.setTrunkIdFromPortWwn(trunkID, portWWNList);
							}
						} catch (Exception e) {
							ITracer.error(loggerAndTracer, className, methodName,
									"Exception updating trunk_id in port table for portWWNs: " + portWWNList, e);
						}
					} 
				}
			}catch (Exception e) {
			ITracer.error(loggerAndTracer, className, methodName,
					"Exception processing and persisting trunk information for: " + elementName, e);
			pLTH.logMsg("BTAFM0722E", new Object[] {portName});
			throw new TPCException( new TPCMessage("BTAFM0722E", new String [] { portName }), e.getCause());		
		}
	}
	
	/**
	 * Persists the blades (type 47) of one switch with BladePropertiesProducer, giving it the
	 * fabric, the switch, the vendor and the context fields current at the call. For each blade it
	 * records the slot-to-SWITCH_BLADE_ID pair, so that later port processing can attach ports to
	 * blades.
	 */
	private void processBlades(DBConnection mConn, String currSwitchId, String currSwitchWWN, String currFabricId, 
										String currFabricWWN,
										MapperResult cumulativeMr,
										 Map<String, Component> switchComponents,
										 boolean isTopLevelSwitch) throws Exception {
		final String methodName = "processBlades";
			try {	

					if (isTopLevelSwitch) {
						pLTH.logMsg("BTAFM0712I", new Object[] {});
					}

					for (Map.Entry<String, Component> switchComponent : switchComponents.entrySet()) {
							short compType = switchComponent.getValue().getComponentID().getComponentType();
							if ( compType != 47) {
								continue;
							}
							if (isDebugEnabled) {
								ITracer.debug(loggerAndTracer, className, "processBlades",
										"The Switch_Blade:" + switchComponent.toString(), new Object[0]);
							}
							Hashtable<ColumnInfo,Object> blades = null;
							MapperResult mr = processComponent(switchComponent, 
									mConn, 
									new BladePropertiesProducer(
											currFabricId,
											currFabricWWN,   
											currSwitchWWN,
											currentVendorId,
											currSwitchId,
											serviceURL, ref_namespace, systemName, loggerAndTracer), 
									cumulativeMr); 					 	
							
							blades = (Hashtable) mr.getAllRows().get(SwitchBlade.getTablename());
							
							// A blade enters slot2BladeIdMap only when both its blade-table row
							// and its slot are present; the id string is parsed as an Integer.
							if (blades != null && switchComponent.getValue().getProperties().get("slot") != null) {
								String bladeId = (String)  blades.get(SwitchBlade.getColumnInfo("SWITCH_BLADE_ID"));
								String slot = switchComponent.getValue().getProperties().get("slot").getStringValue();
								if (slot != null && bladeId != null) {
									slot2BladeIdMap.put(slot, Integer.valueOf(bladeId));
								}
							}
					}
			} catch (Exception e) {
				ITracer.error(loggerAndTracer, className, "processBlades",
						"Exception processing and persisting Blade information", e);
				throw new TPCException( new TPCMessage(null), e.getCause());		
			}		
	}

	/**
	 * Writes the connections of one persisted port. A port with no ISL remote WWPN takes its
	 * connected ports from the related-components list under connectedPortType. Each of them is
	 * written through processRemotePort2Port with its node id, addresses, port type and physical
	 * flag. An ISL port writes a single physical link to its remote WWPN.
	 */
	private void processConnectedPorts(
			Map.Entry<String, Component> portComponent,
			DBConnection mConn,
			MapperResult cumulativeMr, String port1ID, String port1WWPN, 
			String ISLremotePortWWPN, String currSwitchId,String currSwitchWWN, String ISLremoteSwitchWWN) throws Exception {
		final String methodName = "processConnectedPorts";
		try {
			if( /* not an ISL */ (ISLremotePortWWPN == null) && portComponent != null) {
					ComponentBuilder tlsBuilder = (ComponentBuilder) portComponent.getValue();

					Map<Integer,RelatedComponents> mRelatedComps = tlsBuilder.getRelatedComponents(); 
					// A port without a related-components map has no connections to write.
					if(mRelatedComps==null){
						return;
					}
					// Declared outside the loop, so a related port without a "wwpn" property
					// reuses the previous related port's WWPN, or "" for the first one.
					String relatedPortWWPN = "";			
					RelatedComponents comps = mRelatedComps.get(connectedPortType);
					List<RelatedComponent> lRelatedComp = comps.getRelatedComponentsList();
					for(RelatedComponent relatedComp: lRelatedComp)
					{
						String nodeName=null;
						String nodeID=null;
						String networkAddresses = null;
						String fcPortID = null;
						String portType = null;
						PropertyValue pv = null;
						if(relatedComp.getProperties().get("networkAddresses")!=null)
						{
							pv=relatedComp.getProperties().get("networkAddresses");
							networkAddresses=pv.getStringValue();
						}
						if(relatedComp.getProperties().get("fcPortId")!=null)
						{
							pv=relatedComp.getProperties().get("fcPortId");
							fcPortID=pv.getStringValue();
						}
						if(relatedComp.getProperties().get("port-type")!=null)
						{
							pv=relatedComp.getProperties().get("port-type");
							portType=pv.getStringValue();
						}
						if(relatedComp.getProperties().get("nodeWwn")!=null)
						{
							pv=relatedComp.getProperties().get("nodeWwn");
							nodeName=pv.getStringValue();
							// The node WWN is normalised before lookup: "20:00:ab" becomes
							// "2000AB".
							nodeName = nodeName.replaceAll(":", "").toUpperCase();
						}
						if(nodeName!=null){
							nodeID = FabricDbAccess.retrieveNodeID(mConn, nodeName);
						}	
						Map<String, PropertyValue> mProperties = relatedComp.getProperties();
						PropertyValue property = mProperties
								.get("wwpn".toLowerCase());
						if(property != null){
							if (property.getStringValue() != null) {
								relatedPortWWPN = property.getStringValue();
							}
						}

						PropertyValue property_Is_physical = mProperties
								.get("is_physical".toLowerCase());
						// is_physical is 1 when the related port's flag is true and 0 otherwise.
						// Only a false flag also looks up a parent port id from port1WWPN; an
						// absent flag leaves no parent.
						int is_physical = 0;
						String parentPortID = null;
						if (property_Is_physical != null) {
							Boolean sPhysical = property_Is_physical.isBooleanValue();
							if (sPhysical == true) {
								is_physical = 1;
							}
							else {
								if( port1WWPN != null ) {
									parentPortID = String.valueOf(FabricDbAccess.getPortIdFromName( port1WWPN ));
								}
							}
						}
						processRemotePort2Port(relatedPortWWPN, port1ID, is_physical,port1WWPN, 
								nodeID, networkAddresses, fcPortID, portType, parentPortID,
								currSwitchId,
								currSwitchWWN,
								ISLremoteSwitchWWN,
								cumulativeMr,
								mConn);
					}
			}
			else {
				processRemotePort2Port(ISLremotePortWWPN, port1ID, 
						1, /* is_physical */
						port1WWPN, null, null, null,null, null, 
						currSwitchId,
						currSwitchWWN,
						ISLremoteSwitchWWN,
						cumulativeMr,
						mConn);
		}
		}  catch (Exception e) {
			ITracer.error(loggerAndTracer, className, methodName,
					"Exception processing and persisting connected Ports", e);
			throw new TPCException( new TPCMessage(null), e.getCause());		
		} 	
}
	
	/**
	 * Writes the far end of a connection as a port row, then the port-to-port link. Existing rows
	 * whose NAME equals the related WWPN supply the id and the name, enabled state and status
	 * copied onto the new component. The last row read supplies those values and the first row
	 * supplies the id. Only when no row exists is the id taken from the port just written.
	 */
	private void processRemotePort2Port(
			String relatedPortWWPN,
			String port1ID,
			int is_physical, String port1WWPN, 
			String nodeID, String networkAddresses,
			String fcPortID, String portType, String parentPortID,
			String currSwitchId, String currSwitchWWN,String ISLremoteSwitchWWN,
			MapperResult cumulativeMr,
			DBConnection mConn) throws Exception {
		final String methodName = "processRemotePort";
		Hashtable<Object, Object> htForMapper = null;
		String port2ID = null;
		
		try {
			htForMapper = new Hashtable<Object, Object>();
			
	         Map<ColumnInfo, Object> params = new TreeMap<ColumnInfo, Object>();
	         ColumnInfo colInfo = Port.getColumnInfo("NAME");
	         params.put(colInfo,relatedPortWWPN);
	         String userFriendlyName = null;
	         Integer enabledState = null;
	         String status = null;
	         ArrayList<Integer> portIDList = new ArrayList<Integer>();
	         // try-with-resources closes the result set; SQL errors are logged and rethrown
	         // unchanged.
	         try( DBResultSet mDBResult = ComplexQuery.sqlQuery(mConn, PORT_ID_FOR_CONNECTED_PORT, params) ) {
	             while( mDBResult.next() ) {
	            	 portIDList.add(Integer.valueOf(mDBResult.getInt(1)));
	            	 userFriendlyName = mDBResult.getString(2);
	            	 enabledState = mDBResult.getInt(3);
	            	 status = mDBResult.getString(4);
	             }
	         } catch (SQLException SQLException) {
	        	 ITracer.error(loggerAndTracer, className, methodName,
							"Exception persisting Connected Ports information:", SQLException);
	        	 throw SQLException;
	         }
	        Component.Builder componentBuilder = Component.newBuilder();
			componentBuilder.putProperties("wwpn",
					PropertyValue.newBuilder().setStringValue(relatedPortWWPN).build());
			
			if( userFriendlyName != null) {
				componentBuilder.putProperties("user-friendly-name",
						PropertyValue.newBuilder().setStringValue(userFriendlyName).build());
			}
			if( enabledState != null) {
				// Stored enabled-state values 1 and 3 map to true; every other value maps to
				// false.
				boolean isEnabled = enabledState == 1 || enabledState == 3;
				componentBuilder.putProperties("enabledState",
						PropertyValue.newBuilder().setBooleanValue(isEnabled).build());
			}
			if( status != null) {
				// The stored status is expanded from its bit value into a list, and the first
				// entry is converted into the status string the component carries. A status that
				// does not parse as an integer throws NumberFormatException.
				String operationalStatus = DBConstants.convertOperationalstatusBitValueToArray(Integer.parseInt(status)).get(0);
				String convertedOperationalStatus = BrocadeRestUtils.convertStatusType(Integer.parseInt(operationalStatus));
				componentBuilder.putProperties("status",
						PropertyValue.newBuilder().setStringValue(convertedOperationalStatus).build());
			}
			Map.Entry<String, Component> portRelatedComponent = new AbstractMap.SimpleEntry<String, Component>("portRelated",
					componentBuilder.build());
	
			PropertyValue property = portRelatedComponent.getValue().getProperties()
					.get("user-friendly-name".toLowerCase());
			if(property != null && property.getStringValue() != null){
				elementName = property.getStringValue();
			} 
			else	{
				elementName = "";
			}
			
			 // The related port is written with the related-port flag set and with the current
			 // serviceURL and ref_namespace.
			 MapperResult mrResult = processComponent(portRelatedComponent, mConn,
	                  new PortPropertiesProducer(currSwitchWWN, currSwitchId, serviceURL, ref_namespace, elementName, true, nodeID, networkAddresses, fcPortID, portType, loggerAndTracer), cumulativeMr);
			if(portIDList.size() == 0 ) {
				if (mrResult != null) {
					Hashtable<ColumnInfo,Object> ports = (Hashtable) mrResult.getAllRows().get(Port.getTablename());
					port2ID = (String)  ports.get(Port.getColumnInfo("PORT_ID"));
				}
			}
			else {
				port2ID = String.valueOf(portIDList.get(0));
			}
		if(port2ID != null && !port2ID.isEmpty()){
			htForMapper.put("port_id2".toLowerCase(), port2ID);
		}
		
		// The link table always carries port_name2, is_physical and the two status values; the two
		// ids, port_name1 and the parent id are added only when known.
		htForMapper.put("port_name2".toLowerCase(), relatedPortWWPN);
		if(port1ID != null && !port1ID.isEmpty()){
			htForMapper.put("port_id1".toLowerCase(), port1ID);
		}
		if(port1WWPN != null && !port1WWPN.isEmpty()){
			htForMapper.put("port_name1".toLowerCase(), port1WWPN);
		}
		
		if(parentPortID != null) {
			htForMapper.put("restparentport2portid".toLowerCase(), parentPortID);
		}
			
		htForMapper.put("is_physical".toLowerCase(), is_physical);
		// Consolidated and propagated status are stored as the character '0', not as a string or
		// an int.
		htForMapper.put("restconsolidatedstatus", '0');
		htForMapper.put("restpropagatedstatus", '0');
		// For ISLs (remote switch known) with no display name stored yet for this port pair, a
		// name is generated from the two switch WWNs plus a sequence number: base "X" with
		// sequence 2 gives "X2".
		if(ISLremoteSwitchWWN != null){
			String isDisplayNamePersisted = FabricDbAccess.isISLDisplayNamePersisted(port1WWPN,relatedPortWWPN);
			if(isDisplayNamePersisted == null)	{
				String[] linkedSwitchWWNs = { currSwitchWWN, ISLremoteSwitchWWN };
				String ISLLinkDiplayName = FabricDbAccess.getFabricIslOrTrunkDisplayName(linkedSwitchWWNs, "ISL");
				int ISLSequenceNum = FabricDbAccess.generateTrunkOrIslSequenceNum(ISLLinkDiplayName, "ISL");
				htForMapper.put("display_name", ISLLinkDiplayName + ISLSequenceNum);
			}
		}
		persistFromMapper(new SMISPort2PortToDBMapper(), cumulativeMr, htForMapper, mConn);
	}	catch (Exception e) {
				ITracer.error(loggerAndTracer, className, methodName,
						"Exception processing and persisting connected Ports", e);
				throw new TPCException( new TPCMessage(null), e.getCause());		
			} 
         
}    	

    /**
     * Public entry for callers outside persistFullProbe. It reverse-translates the given switch
     * WWN to the probed WWN and persists the fabric's other switches into the static
     * cumulativeMapperResults. Note the argument order: the fabric WWN comes before the fabric id.
     */
    public void processDiscoveredSwitches( DBConnection mConn, 
			String probedFabricWWN, 
			String probedFabricId,
			String xlatedSwitchWWN,
			Map<String, Component> switches ) throws Exception {
    	
    	String probedSwitchWWN = FabricDbAccess.reverseXlateWWN(xlatedSwitchWWN);
		processDiscoveredSwitches( mConn, cumulativeMapperResults, switches, probedFabricId,
				probedFabricWWN,
				probedSwitchWWN,
				null );		
    }
    
	/**
	 * Persists each type-44 switch of a fabric except the probed one, matched case-insensitively
	 * on the "wwn" property, and adds each to fabric2switchMap. A switch with a known IP is
	 * written with the default status; otherwise it is written as UNMANAGED. When probedSwitchWWN
	 * is null, the switches are only traced, not persisted or mapped.
	 */
	private void processDiscoveredSwitches( DBConnection mConn, 
											MapperResult cumulativeMr,
											Map<String, Component> switches, 
											String currFabricId, 
											String currFabricWWN, 
											String probedSwitchWWN,
											List<TopLevelSystem> logicalSwitches) throws Exception {
		final String methodName = "processDiscoveredSwitches";
		try {
			pLTH.logMsg("BTAFM0711I", new Object[] {});
			for (Map.Entry<String, Component> switchItem : switches.entrySet()) {
	            short compType = switchItem.getValue().getComponentID().getComponentType();

	            switch (compType) {
	            	case 44:
		 				String currSwitchWWN = switchItem.getValue().getProperties().get("wwn").getStringValue();
		 				
		 				if ( probedSwitchWWN == null) {
		 					if (isDebugEnabled) {
		 						ITracer.debug(loggerAndTracer, className, "processDiscoveredSwitches",
		 								"The probedSwitchWWN is null" + switchItem.toString(), new Object[0]);
		 					}
	    			 	} else if (currSwitchWWN.equalsIgnoreCase(probedSwitchWWN)) {
		 					continue;	// skip this one;  it is the probedSwitchWWN
	    			 	} else {
	    			 		if (isDebugEnabled) {
		 						ITracer.debug(loggerAndTracer, className, "processDiscoveredSwitches",
		 								"The Switch from theFabric" + switchItem.toString(), new Object[0]);
		 					}
		 					String switchIP = FabricDbAccess.findIpForSwitch(currSwitchWWN, null);
		 					if (switchIP != null) {		// an IP is known for the switch -- process it with the default status
		 						addToFabricMap(currFabricWWN, currSwitchWWN);
		 						MapperResult mr = processComponent( switchItem, mConn,
		 								new SwitchPropertiesProducer( currFabricId, currSwitchWWN, null, null, null, loggerAndTracer ),
				 						cumulativeMr ); 					 	
		 					} else {			// was NOT found -- process it as UNMANAGED
		 						addToFabricMap(currFabricWWN, currSwitchWWN);
		 						MapperResult mr = processComponent( switchItem, mConn,
		 								new SwitchPropertiesProducer( currFabricId, currSwitchWWN, null, null, null, loggerAndTracer,
		 										SwitchPropertiesProducer.PropagatedStatus.UNMANAGED.getVal() ),
				 						cumulativeMr ); 					 	
		 					}
	    			 	}
	 					break;
	    		 	default:
	    			 	break;
	            }
			}
		} catch (Exception e) {
			ITracer.error(loggerAndTracer, className, "processDiscoveredSwitches",
					"Exception processing Discovered Switches", e);
			pLTH.logMsg("BTAFM0718E", new Object[] {});
			throw new TPCException( new TPCMessage("BTAFM0718E", new String [] {  }), e.getCause());		
		}		
	}

	/**
	 * Adds a switch WWN to its fabric's set, creating the set on first use. Null or empty WWNs are
	 * ignored and the set drops duplicates, so adding ("F1", "S1") twice leaves F1 mapped to {S1}.
	 */
	private void addToFabricMap(String currFabricWWN, String currSwitchWWN) {
		if (currFabricWWN == null || currFabricWWN.isEmpty() || currSwitchWWN == null || currSwitchWWN.isEmpty()) {
			return;
		}
		if (fabric2switchMap.get(currFabricWWN) == null) {
			Set<String> swList = new HashSet<String>();
			swList.add(currSwitchWWN);
			fabric2switchMap.put(currFabricWWN,swList);
		} else {
			Set<String> swList = fabric2switchMap.get(currFabricWWN);
			swList.add(currSwitchWWN);
			fabric2switchMap.put(currFabricWWN,swList);
		}
	}

    /**
     * Persists one fabric's zoning: the effective configuration as the active zone set with its
     * zones, then each named inactive zone set with its zones. The active zone set id is also
     * written to the fabric row, and a failure of that update is only logged. The active and
     * inactive phases report BTAFM0720E and BTAFM0721E with the set name, and the outer catch
     * wraps the error again.
     */
    private void processZoneInfoFromProto( DBConnection mConn, ZoneInfo zoneInfo, String currFabricWWN, String currSwitchWWN, MapperResult cumulativeMr ) throws Exception {
    	final String methodName = "processZoneInfoFromProto";
		try {

			if (zoneInfo == null) {
				ITracer.error(loggerAndTracer, className, methodName,
						"ZoneInfo is null - not successfully retrieved from protobuf", new Object[0]);
				throw new TPCException( new TPCMessage(null));
			}
			pLTH.logMsg("BTAFM0713I", new Object[] {});
			
			Hashtable<Object, Object> htForMapper = new Hashtable<Object, Object>();
			boolean isActive = false;
			
			ZoneSet effectiveConfig = zoneInfo.getEffectiveConfiguration();
			List<ZoneSet> inactiveZoneSets = zoneInfo.getInactiveZoneSetsList();
	
			ZSetPropertiesProducer zoneSetPropertiesProducer = new ZSetPropertiesProducer(currFabricWWN, currSwitchWWN, loggerAndTracer);
			DBAttributeMapper zoneSetMapper = zoneSetPropertiesProducer.getMapper();

			String effectiveConfigName = new String();
			
			try {
				// An effective configuration with no zones is not persisted at all, so no active
				// zone set is recorded for the fabric.
				if( (effectiveConfig != null) && 
						(effectiveConfig.getZonesList() != null) && 
						(effectiveConfig.getZonesList().size() > 0)) {
					isActive = true;
					effectiveConfigName = effectiveConfig.getName();
					htForMapper = zoneSetPropertiesProducer.createZSetHashTable(effectiveConfig, isActive, zoneSetMapper);
					MapperResult mrResult = persistFromMapper(zoneSetMapper, cumulativeMr, htForMapper, mConn);
					if (mrResult != null) {
						Hashtable<ColumnInfo,Object> zsets = (Hashtable) mrResult.getAllRows().get(Zset.getTablename());
						String zSetID = (String)  zsets.get(Zset.getColumnInfo("ZSET_ID"));
						try {	
							if(zSetID != null && !zSetID.isEmpty()) {
								FabricDbAccess.setZSetIdFromFabricWwn(zSetID, currFabricWWN);
							}
						} catch (Exception e) {
							ITracer.error(loggerAndTracer, className, methodName,
									"Exception updating ACT_ZONESET_ID in Fabric table for fabric: " + currFabricWWN, e);
						}
					}
					List<Zone> activeZones = effectiveConfig.getZonesList();
					persistZones( activeZones, isActive, currFabricWWN, currSwitchWWN, cumulativeMr, htForMapper, mConn );
				}
			} catch (Exception e) {
				ITracer.error(loggerAndTracer, className, methodName,
						"Exception processing and persisting Active ZSet information", e);
				pLTH.logMsg("BTAFM0720E", new Object[] {effectiveConfigName});
				throw new TPCException( new TPCMessage("BTAFM0720E", new String [] { effectiveConfigName }), e.getCause());				
			}

			String currInactiveZSetName = new String();
			
			try {
				// Inactive sets without a name are skipped; a named set with no zones is still
				// written as a set.
				if(inactiveZoneSets != null) {
					isActive = false;
					
					Iterator<?> inactiveZSetIterator = inactiveZoneSets.iterator();
					while (inactiveZSetIterator.hasNext()){
						ZoneSet currInactiveZSet = (ZoneSet) inactiveZSetIterator.next();
						currInactiveZSetName = currInactiveZSet.getName();
						if( currInactiveZSetName == null)
							continue;
						htForMapper = zoneSetPropertiesProducer.createZSetHashTable(currInactiveZSet, isActive, zoneSetMapper);
						persistFromMapper(zoneSetMapper, cumulativeMr, htForMapper, mConn);
						List<Zone> inActiveZones = currInactiveZSet.getZonesList();
						if( inActiveZones.isEmpty() ) {				// there are no zones within the current inactive zone set
							continue;
						}
						
						persistZones( inActiveZones, isActive, currFabricWWN, currSwitchWWN, cumulativeMr, htForMapper, mConn );			
					}
				}
			} catch (Exception e) {
				ITracer.error(loggerAndTracer, className, methodName,
						"Exception processing and persisting Inactive ZSet information", e);
				pLTH.logMsg("BTAFM0721E", new Object[] {currInactiveZSetName});
				throw new TPCException( new TPCMessage("BTAFM0721E", new String [] { currInactiveZSetName }), e.getCause());				
			}
		} catch (Exception e) {
			ITracer.error(loggerAndTracer, className, methodName,
					"Exception pre-processing for Zone information", e);
			throw new TPCException( new TPCMessage(null), e.getCause());		
		}
    }

	/**
	 * For each zone that has a members list, writes the zone, links it to its zone set, and writes
	 * its members. A zone with a null members list is skipped.
	 */
	private void persistZones( List<Zone> zones, boolean isActive, String currFabricWWN, String currSwitchWWN, MapperResult cumulativeMr,
						Hashtable<Object, Object> htForMapper, DBConnection mConn ) throws Exception {
		final String methodName = "persistZone";
		String currentZoneName = new String();
		try {
			ZonePropertiesProducer zonePropertiesProducer = new ZonePropertiesProducer(currFabricWWN, currSwitchWWN, loggerAndTracer);
			DBAttributeMapper zoneMapper = zonePropertiesProducer.getMapper();
			
			ZSet2ZonePropertiesProducer zSet2ZonePropertiesProducer = new ZSet2ZonePropertiesProducer(loggerAndTracer);
			DBAttributeMapper zSet2ZoneMapper = zSet2ZonePropertiesProducer.getMapper();
			
			Iterator<?> zonesIterator = zones.iterator();
			while (zonesIterator.hasNext()){	
				Zone currentZone = (Zone) zonesIterator.next();
				currentZoneName = currentZone.getName();
				List<ZoneMember> zoneMembers = currentZone.getMembersList();
				if( zoneMembers == null)
					continue;
				htForMapper = zonePropertiesProducer.createZoneHashTable(currentZone, isActive, zoneMapper);
				persistFromMapper(zoneMapper, cumulativeMr, htForMapper, mConn);
				
				// The zone set and zone ids are read from cumulativeMr's key references, which the
				// preceding persist calls feed. The zone set must therefore be written before its
				// zones, and each zone before its link and members.
				String zsetID = cumulativeMr.getKeyReferences().get("ref_zset_id");
				String zoneID = cumulativeMr.getKeyReferences().get("ref_zone_id");
				
				htForMapper = zSet2ZonePropertiesProducer.createZSet2ZoneHashTable(zsetID, zoneID, isActive, zSet2ZoneMapper);
				persistFromMapper(zSet2ZoneMapper, cumulativeMr, htForMapper, mConn);
				
				persistZoneMembers(zoneMembers, zoneID, isActive, currFabricWWN, currSwitchWWN, cumulativeMr, htForMapper, mConn);
			}
		} catch (Exception e) {
			ITracer.error(loggerAndTracer, className, methodName,
					"Exception processing and persisting for zone: " + currentZoneName, e);
			throw new TPCException( new TPCMessage(null), e.getCause());				
		}
	}
		

	/**
	 * Writes the members of one zone. An alias member writes the alias and the zone-to-alias link,
	 * then, for each alias member, a member row plus zone-to-member and alias-to-member links,
	 * with ids read back from cumulativeMr. A plain member writes a member row and a
	 * zone-to-member link. Alias members are written with the zone-member producer, and an alias
	 * without a members list stops after its link.
	 */
	private void persistZoneMembers( List<ZoneMember> zoneMembers, String zoneID, 
			boolean isActive, String currFabricWWN , String currSwitchWWN,
			MapperResult cumulativeMr,
			Hashtable<Object, Object> htForMapper, DBConnection mConn ) throws Exception {
		final String methodName = "persistZoneMember";
		String currentZoneMemberName = new String();
		String currentAliasMemberName = new String();
		String currentZoneAliasMemberName = new String();

		try {
			ZoneAliasPropertiesProducer zoneAliasPropertiesProducer = new ZoneAliasPropertiesProducer(currFabricWWN , currSwitchWWN, loggerAndTracer);
			DBAttributeMapper zoneAliasMapper = zoneAliasPropertiesProducer.getMapper();
			
			ZoneMemberPropertiesProducer zoneMemberPropertiesProducer = new ZoneMemberPropertiesProducer(loggerAndTracer);
			DBAttributeMapper zoneMemberMapper = zoneMemberPropertiesProducer.getMapper();

			Zone2MemberPropertiesProducer zone2MemberPropertiesProducer = new Zone2MemberPropertiesProducer(loggerAndTracer);
			DBAttributeMapper zone2MemberMapper = zone2MemberPropertiesProducer.getMapper();
			
			Zone2AliasPropertiesProducer zone2AliasPropertiesProducer = new Zone2AliasPropertiesProducer(loggerAndTracer);
			DBAttributeMapper zone2AliasMapper = zone2AliasPropertiesProducer.getMapper();

			ZoneAlias2MemberPropertiesProducer zoneAlias2MemberPropertiesProducer = new ZoneAlias2MemberPropertiesProducer(loggerAndTracer);
			DBAttributeMapper zoneAlias2MemberMapper = zoneAlias2MemberPropertiesProducer.getMapper();
			
			Iterator<?> iterator = zoneMembers.iterator();
		while (iterator.hasNext()){
			ZoneMember currentZoneMember = (ZoneMember) iterator.next();
			ZoneAlias zoneAlias = currentZoneMember.getAlias();
			
			if(zoneAlias != null){
				currentAliasMemberName = zoneAlias.getName();
				List<AliasMember> aliasMembers = zoneAlias.getMembers();
				htForMapper = zoneAliasPropertiesProducer.createZoneAliasHashTable(zoneAlias, zoneAliasMapper);
				persistFromMapper(zoneAliasMapper, cumulativeMr, htForMapper, mConn);
				
				String aliasID = cumulativeMr.getKeyReferences().get("ref_alias_id");
				
				// add zone to alias relationship to DB
				htForMapper = zone2AliasPropertiesProducer.createZone2AliasHashTable(zoneID, aliasID, zone2AliasMapper);
				persistFromMapper(zone2AliasMapper, cumulativeMr, htForMapper, mConn);
				
				if(aliasMembers == null){
					continue;
				}
				
				Iterator<?> aliasMembersIterator = aliasMembers.iterator();
				while(aliasMembersIterator.hasNext()){
					AliasMember currentZoneAliasMember = (AliasMember) aliasMembersIterator.next();
					currentZoneAliasMemberName = currentZoneAliasMember.getWwpn() != null ? currentZoneAliasMember.getWwpn() : currentZoneAliasMember.getDomainPortIndex();
					//NOTE: we are using the zoneMemberPropertiesProducers for Aliases
					htForMapper = zoneMemberPropertiesProducer.createZoneAliasMemberHashTable(currentZoneAliasMember, isActive, zoneMemberMapper);
					persistFromMapper(zoneMemberMapper, cumulativeMr, htForMapper, mConn);
					
					String memberID = cumulativeMr.getKeyReferences().get("ref_member_id");
					
					// add zone to zone member relationship to DB 
					htForMapper = zone2MemberPropertiesProducer.createZone2MemberHashTable(zoneID, memberID, isActive, zone2MemberMapper);
					persistFromMapper(zone2MemberMapper, cumulativeMr, htForMapper, mConn);
					
					htForMapper = zoneAlias2MemberPropertiesProducer.createZoneAlias2MemberHashTable(aliasID, memberID, isActive, zoneAlias2MemberMapper);
					persistFromMapper(zoneAlias2MemberMapper, cumulativeMr, htForMapper, mConn);
					
				}
			} else {
				currentZoneMemberName = currentZoneMember.getWwpn() != null ? currentZoneMember.getWwpn() : currentZoneMember.getDomainPortIndex();
				htForMapper = zoneMemberPropertiesProducer.createZoneMemberHashTable(currentZoneMember, isActive, zoneMemberMapper);
				persistFromMapper(zoneMemberMapper, cumulativeMr, htForMapper, mConn);
				
				String memberID = cumulativeMr.getKeyReferences().get("ref_member_id");
				
				// add zone to zone member relationship to DB 
				htForMapper = zone2MemberPropertiesProducer.createZone2MemberHashTable(zoneID, memberID, isActive, zone2MemberMapper);
				persistFromMapper(zone2MemberMapper, cumulativeMr, htForMapper, mConn);
			}
		}
	} catch (Exception e) {
		ITracer.error(loggerAndTracer, className, methodName,
				"Exception processing and persisting for ZoneMember information", e);
		ITracer.error(loggerAndTracer, className, methodName,
				"Issue with Alias information for: [" + (!currentAliasMemberName.isEmpty() ? currentAliasMemberName : "") + "]", e);
		ITracer.error(loggerAndTracer, className, methodName,
				"If there is no Alias Information provided, we know the exception came from the generic ZoneMember path", e);
		throw new TPCException( new TPCMessage(null), e.getCause());				
	}
	}
	
	/**
	 * Single write path: persists the table through the mapper under scannerId, merges a non-null
	 * result into cumulativeMr, and returns the result, which may be null. An SQLException is
	 * rethrown unchanged; any other exception becomes a TPCException with the caught exception's
	 * cause. With debug on, each write first dumps the thread-local cache, the table and a stack
	 * trace.
	 */
	private MapperResult persistFromMapper(DBAttributeMapper mapperInstance, MapperResult cumulativeMr, Hashtable<Object, Object> htForMapper, DBConnection mConn) throws Exception {
		final String methodName = "persistFromMapper";
		MapperResult persistResult = new MapperResult();
		if (isDebugEnabled) {
			showMap(htForMapper);
		}
		try {
			// persist 
			persistResult = mapperInstance.persist(mConn, htForMapper, scannerId);
			
			if (persistResult != null) {	
				cumulativeMr.addMapperResult(persistResult);
			}
			return persistResult;
		} catch (SQLException SQLException) {
			ITracer.error(loggerAndTracer, className, methodName,
					"SQLException persisting information for Mapper Class: " + mapperInstance.getClass().toString(), SQLException);
			throw SQLException;
			
		} catch (Exception e) {
			ITracer.error(loggerAndTracer, className, methodName,
					"Exception persisting information for Mapper Class: " + mapperInstance.getClass().toString(), e);
			throw new TPCException( new TPCMessage(null), e.getCause());				
		}		
	}
	
	private void addProperty(Component component, String key,
									int value) {
		Map<String,PropertyValue> properties = component.getPropertiesMap();
		if (properties == null) {
			properties = new HashMap<String,PropertyValue>();
		}
		PropertyValue pv = PropertyValue.newBuilder().setIntValue(value).build();
		properties.put(key, pv);
		component.toBuilder().setProperties(properties).build();
	}

	/**
	 * Debug dump at info level: the DBAttributeMapper thread-local cache, then the parameter
	 * table, then the current call stack. Keys are cast to String, so a non-String key or a null
	 * value throws. Failures on the cache are wrapped as TPCException, while failures on the table
	 * propagate unwrapped.
	 */
	public void showMap(Hashtable<Object, Object> htForMapper) throws Exception {
		final String methodName = "showMap";
		StringBuilder str = new StringBuilder();
		StackTraceElement[] stackTrace = Thread.currentThread()
				.getStackTrace();
		String newline = System.lineSeparator();
		for (StackTraceElement st : stackTrace) {
			str.append(st.toString());
			str.append(newline);
		}
		ITracer.info(loggerAndTracer, className, methodName,
				"<<<--- ThreadLocalCache entries are:", new Object[0]);
		try {
			for (Map.Entry<Object, Object> it : ((Hashtable<Object, Object>) DBAttributeMapper
					.getThreadLocalCache()).entrySet()) {
				ITracer.info(loggerAndTracer, className, methodName,
						"k=" + ((String) it.getKey()) + ", v="
								+ it.getValue().toString(), new Object[0]);
			}
		} catch (Exception e) {
			ITracer.error(loggerAndTracer, className, methodName,
					"Exception tracing entry set from local cache", e);
			throw new TPCException(new TPCMessage(null), e.getCause());
		}
		ITracer.info(loggerAndTracer, className, methodName,
				"htForMapper entries are:", new Object[0]);
		for (Map.Entry<Object, Object> it : htForMapper.entrySet()) {
			ITracer.info(loggerAndTracer, className, methodName,
					"k=" + ((String) it.getKey()) + ", v="
							+ it.getValue().toString(), new Object[0]);
		}
		ITracer.info(loggerAndTracer, className, methodName,
				"<<<--- the StackTrace is: " + str, new Object[0]);
	}

	
	/**
	 * Per-sighting context for a queued port: the switch it was seen on, its WWPN, its component,
	 * and the systemName, serviceURL, ref_namespace and element name current when placePortsInMap
	 * ran. processPortMap builds its producers from these stored values instead of the live
	 * fields.
	 */
	private class PortDetails	{

		PortDetails ( String switchWWN, String portWWN, Map.Entry<String, Component> port,
				String systemName, String serviceURL, String ref_namespace,
				String elementName)	{
		this.switchWWN = switchWWN;
		this.portWWN = portWWN;
		this.port = port;
		this.systemName = systemName;
		this.serviceURL = serviceURL;
		this.ref_namespace = ref_namespace;
		this.elementName = elementName;
		}
		
		String portWWN = null;
		
		public String getPortWWN() {
			return portWWN;
		}

		public void setPortWWN(String portWWN) {
			this.portWWN = portWWN;
		}

		public String getSwitchWWN() {
			return switchWWN;
		}

		public void setSwitchWWN(String switchWWN) {
			this.switchWWN = switchWWN;
		}

		public String getSystemName() {
			return systemName;
		}

		public void setSystemName(String systemName) {
			this.systemName = systemName;
		}

		public String getServiceURL() {
			return serviceURL;
		}

		public void setServiceURL(String serviceURL) {
			this.serviceURL = serviceURL;
		}

		public String getRef_namespace() {
			return ref_namespace;
		}

		public void setRef_namespace(String ref_namespace) {
			this.ref_namespace = ref_namespace;
		}

		public String getElementName() {
			return elementName;
		}

		public void setElementName(String elementName) {
			this.elementName = elementName;
		}

		public Map.Entry<String, Component> getPort() {
			return port;
		}

		public void setPort(Map.Entry<String, Component> port) {
			this.port = port;
		}

		String switchWWN = null;
		String systemName = null;
		String serviceURL = null;
		String ref_namespace = null;
		String elementName = null;
		Map.Entry<String, Component> port = null;

	}
        
    /**
     * Standalone setup used by main. It sets the tpc.environment property, initializes the
     * database connection pool with fixed settings and a size of 10, and keeps one pooled
     * connection in mConn. It then loads the TestProbe.txt configuration from the conf directory
     * under the current working directory into configuration and props.
     */
    public void executeProbe(String[] args) throws Exception {
    	
    	final String methodName = "executeProbe";
    	System.setProperty("tpc.environment", "External_Server");
   	
        try {        	
        	String schemaName = "TPC";
            String dbURL = "jdbc:db2://dbhost.example:50000/TPCDB6";
            String userName = "db2admin";
            String password = "";
        	String driverName = "COM.ibm.db2.jdbc.app.DB2Driver";
        	
        	// initialize the db connection pool for a standalone run
            DBConnPoolDataSource.initialize(driverName, dbURL, schemaName, userName, password, 10);

            DBConnPoolDataSource mConnPool = DBConnPoolDataSource.getInstance();
            mConn = (DBConnection) mConnPool.getPooledConnection();
                       
            outputStream = null;
            workingDirectory = "";
            
		   final Path filePath = Paths.get("").toAbsolutePath().resolve("conf");

		   workingDirectory = filePath.toString();

		   ITracer.info(loggerAndTracer, className, methodName,
							"Data file path is:", new Object[] { filePath });
			
		   configuration = new RestBrocadeSwitchConfiguration("TestProbe.txt", filePath);

		   props = new Properties();
		   final Path configFile = filePath.resolve(
					"TestProbe.txt");
		   if (isDebugEnabled) {
				ITracer.debug(loggerAndTracer, className, methodName, "Reading config properties from: ", new Object[] { configFile });
			}
		   props.load(new FileInputStream(configFile.toFile()));
		   
		} catch (Exception e) {
			ITracer.error(loggerAndTracer, className, methodName,
					"Exception retrieving data file or config properties", e);
			e.printStackTrace();
			throw new TPCException( new TPCMessage(null), e.getCause());				
		}		
	}
	
	/**
	 * Adds a fabric to every default policy for the given OS type, one ADD operation of resource
	 * type 185 per policy. It returns true without changing anything when the fabric is already in
	 * a policy group or when there are no default policies. It returns false when modifyGroups
	 * reports rc 1 with an exception, or throws one of the caught exceptions.
	 */
	@SuppressWarnings("rawtypes")
	private boolean addFabricToDefaultPolicies(short osType, int fabricID)	{
		String methodName = "addToDefaultPolicies";
		TPCResult result = null;
		List<Integer> defaultPolicyIds = new ArrayList<Integer>();
					
		defaultPolicyIds =  GroupManagerUtil.getDefaultPolicyForOs(osType);

	    // This check sits outside the try, so a TPCServerException from it propagates to the
	    // caller instead of turning into false.
	    Boolean hasPolices = policyGroupsExistForEntity(fabricID);
	    if (hasPolices || defaultPolicyIds == null || defaultPolicyIds.isEmpty()) {
	    	return true;
	    }
		Integer[] 	memberIDs = {fabricID};
		ModifyPolicyGroupOperation[] modOperationArray = new ModifyPolicyGroupOperation[defaultPolicyIds.size()];
		short idx = 0;
		for(Iterator it = defaultPolicyIds.iterator();it.hasNext();)	{
			int i=(Integer) it.next();		
			ModifyPolicyGroupOperation object = new ModifyPolicyGroupOperation();		
			object.setGroupID(i);
			object.setOsType(osType);
			object.setOperation(ModifyGroupOperation.GroupOperation.ADD);
			object.setResourceType((short) 185);
			object.setMemberIDs(memberIDs);		
			modOperationArray[idx++] = object;
		}
	
		try {
			
        	result = GroupManagerUtil.modifyGroups(modOperationArray, 
					  false, // validateParams
					  false	 // setFileSystem
    				  );
        	
    		// rc 1 without an attached exception still counts as success.
    		if ( result.getRc() == 1 )	{
    			Exception e;
    			if ((e=result.getReturnException())!=null)	{
    				ITracer.error(loggerAndTracer, className, methodName,
    						"Exception returned from GroupManagerUtil.modifyGroups", e);
    				return false;
    			}
    		}		

		} catch (TPCServerException | MissingParameterException | InvalidParameterException
					| TPCRemoteException e) {
    		ITracer.error(loggerAndTracer, className, methodName,
        				"Exception while adding Fabric to Default Alerting policy", e);
			return false;
		}
		return true;
	}

	 // only checks whether any policy group contains the resource
	private  final String SELECT_GROUPS_BY_RESOURCE_SC
     = "SELECT gr.GROUP_ID, gr2res.RES_TYPE FROM T_GROUP gr JOIN T_GROUP2RES gr2res ON gr.GROUP_ID = gr2res.GROUP_ID AND gr.GROUP_TYPE = 179"
         + " AND gr.FLAGS = " + DBConstants.SRG_TYPE.POLICY.getTypeId() + " WHERE gr2res.RESOURCE_ID = ? ";
	
	
	 /**
	  * Returns true when any policy group (group type 179 with the policy flag) contains the
	  * resource id. It opens its own connection through ServiceUtils, commits after the read, and
	  * closes both the result set and the connection in finally, ignoring close failures. An
	  * SQLException triggers a rollback and is rethrown as TPCServerException with HWNDA0005E.
	  */
	 private Boolean  policyGroupsExistForEntity(int entityId)	{
	  final String methodName	= "getPolicyGroupsForEntity";
	
	  final String baseSelect =  SELECT_GROUPS_BY_RESOURCE_SC; 
	   
	  Boolean ret = false;
	
	  Map<ColumnInfo,Object> params = new LinkedHashMap<ColumnInfo,Object>();
	  params.put(TGroup2resTable.getColumnInfo("RESOURCE_ID"), entityId);
	  DBConnection	dbc = null;
	  DBResultSet rs = null;
	  try {
	    dbc = ServiceUtils.getConnectionOrException();
	    rs = ComplexQuery.sqlQuery(dbc, baseSelect, params);
	    if( rs.next()) ret = true;
	    dbc.commit();
	  }
	  catch (SQLException e)	{
	    ITracer.error(loggerAndTracer, className, methodName,
	        "Exception while checking for alerting policies for fabric", e);
	    try {dbc.rollback();} catch( Exception e1) {}
	    throw new TPCServerException( new TPCMessage("HWNDA0005E", null), e);
	  }
	  finally {
	    try {
	      if( rs != null )
	        rs.close();
	    }
	    catch (Exception e) {}
	    try {
	      if( dbc != null )
	           dbc.close();
	    }
	    catch (Exception e) {
	    }
	  }  
	  return ret;
	}
	
	
	  /**
	   * Returns the first virtual fabric that holds a type-44 component whose natural key, after
	   * ":6:", equals the switch WWN ignoring case. Null fabrics are skipped, and null is returned
	   * when no fabric matches. A type-44 key without ":6:" throws.
	   */
	  TopLevelSystem getVirtalFabricForLogicalSwitch(String aSwitch, List<TopLevelSystem> virtualFabrics){
		  for (TopLevelSystem theFabric : virtualFabrics) {
			  if (theFabric == null || theFabric.getSystemID() == null) {
				  continue;
			  }
			  String virtualFabricName = theFabric.getSystemID().getNaturalKey().split(":")[2];
			  Map<String, Component> components = theFabric.getComponentsMap();
			  for (Map.Entry<String, Component> fabric : components.entrySet()) { 
				 if (fabric.getValue().getComponentID().getComponentType() != 44) {
					 continue;
				 }
				 String thisSwitches[] = fabric.getValue().getComponentID().getNaturalKey().split(":6:");
				 if (thisSwitches[1].equalsIgnoreCase(aSwitch))	{
					 return theFabric;
				 }
			  } // end  for each component
		  } // end for each fabric
		  
		  return null;
	  }

	  /**
	   * Returns the first logical switch whose natural key has a third colon-separated field equal
	   * to the given WWN ignoring case, or null when none does.
	   */
	  TopLevelSystem getLogicalSwitchForPhysicalSwitch(String aSwitch, List<TopLevelSystem> logicalSwitches){
		  for (TopLevelSystem theSwitch : logicalSwitches) {
			  if (theSwitch == null || theSwitch.getSystemID() == null) {
				  continue;
			  }
			  String logicalSwitchName = theSwitch.getSystemID().getNaturalKey().split(":")[2];
			  if (logicalSwitchName.equalsIgnoreCase(aSwitch))	{
				  return theSwitch;
			  }
		  } // end for each switch
		  
		  return null;
	  }

}
