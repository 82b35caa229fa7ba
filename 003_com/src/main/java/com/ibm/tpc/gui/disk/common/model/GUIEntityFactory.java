/*
 * Builds the GUI's model objects for storage subsystems, pools, volumes, SVC IO groups, MDisk
 * groups, MDisks, VDisks, ports, fabrics, zone sets and zones, reading either database rows or,
 * when the static simulation flag is set, the static SimulDataReader instances and caches. Many
 * database methods first fetch IDs, then fetch attribute rows for those IDs and pass each row to a
 * model class's getInstance, keying the results by the model's ID. Each such method obtains its
 * own connection from ServiceUtils and closes it in a finally block, so nested calls (getVDisks
 * calling getStorageSubsystems, getMDiskGroupsBySVC and getIOGroupsBySVC) hold several connections
 * at once. Methods that need a subsystem's internal or device ID resolve it first through
 * getStorageSubsystems. The shared singleton carries replication-manager flags from one call to
 * the next.
 */
package com.ibm.tpc.gui.disk.common.model;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.dbaccess.FabricDbAccess;
import com.ibm.tpc.disk.api.ExtendedVolumeAssignments;
import com.ibm.tpc.disk.api.HostInfo;
import com.ibm.tpc.disk.api.impl.DiskReportingOperationsBase;
import com.ibm.tpc.gui.common.model.SimulDataReader;
import com.ibm.tpc.gui.disk.storagepool.StoragePoolObject;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.rm.server.RMException;
import com.ibm.tpc.rm.server.ReplicationManager;
import com.ibm.tpc.server.guireq.rm.RMSubSystemBean;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Vector;

public class GUIEntityFactory
{
	/**
	 * Set to true by test before the factory is used.
	 */
	public static boolean __IN_STANDALONE_MODE = false;
	/**
	 * Chooses the data source for nearly every public method: when true, methods read from the
	 * static readers and caches or return fixed, empty or null values instead of querying the
	 * database. The static initializer below also reads it once, at class initialization.
	 */
	public static boolean __IN_SIMULATION_MODE = false;

	/**
	 * Readers for simulation data, one per entity file. They stay null unless the static
	 * initializer creates them, and the simulation branches below dereference them directly.
	 */
	public static SimulDataReader subsystemReader = null;
	public static SimulDataReader stgpoolReader = null;
	public static SimulDataReader volumeReader = null;
	public static SimulDataReader iogroupReader = null;
	public static SimulDataReader mdiskgroupReader = null;
	public static SimulDataReader mdiskReader = null;
	public static SimulDataReader vdiskReader = null;
	public static SimulDataReader fabricReader = null;
	public static SimulDataReader zonesetReader = null;
	public static SimulDataReader zoneReader = null;
	public static SimulDataReader hostReader = null;
	public static SimulDataReader hostportReader = null;
	public static SimulDataReader systemportReader = null;
	public static SimulDataReader zonememberReader = null;
	public static SimulDataReader portassignmentReader = null;

	/**
	 * Simulation subsystem cache, loaded from subsystemReader when getAllStorageSubsystems finds
	 * it null or empty. Later calls return this same map instance, so a caller that modifies it
	 * changes what later callers see.
	 */
	private static HashMap simul_storageSubsystems = new HashMap();
	/**
	 * Simulation caches keyed by subsystem ID and by pool ID, each value being the map the reader
	 * returned for that key. getVolumesBySubsystem and getVDisksBySVC share the by-subsystem map,
	 * and getVolumesByStoragePool and getVDisksByMDiskGroup share the by-pool map, so the first
	 * caller for a key fills the entry the other method returns.
	 */
	private static HashMap simul_storageVolumes_bySubsystem = new HashMap();
	private static HashMap simul_storageVolumes_byPool = new HashMap();
	private static HashMap simul_storageVolumes_byHost = new HashMap();

	/**
	 * Replication-manager flags held on the shared instance and written only inside
	 * getStorageSubsystems. isRMInstalled is only ever set to true there, so once a check finds
	 * the manager installed, the flag stays true for later calls on this instance.
	 */
	private boolean isRMInstalled = false;
	private boolean isRMConnected = false;

	static {
		// Static initializers run in textual order, so this test sees the value given in the
		// flag's declaration above. Setting the flag to true after the class has been initialized
		// does not create these readers.
		if (__IN_SIMULATION_MODE) {
			subsystemReader  = new SimulDataReader("com/ibm/tpc/gui/disk/common/simul/storage_subsystems.dat");
			stgpoolReader    = new SimulDataReader("com/ibm/tpc/gui/disk/common/simul/storage_pools.dat");
			volumeReader     = new SimulDataReader("com/ibm/tpc/gui/disk/common/simul/storage_volumes.dat");
			iogroupReader    = new SimulDataReader("com/ibm/tpc/gui/disk/common/simul/svc_io_groups.dat");
			mdiskgroupReader = new SimulDataReader("com/ibm/tpc/gui/disk/common/simul/svc_mdisk_groups.dat");
			mdiskReader      = new SimulDataReader("com/ibm/tpc/gui/disk/common/simul/svc_mdisks.dat");
			vdiskReader      = new SimulDataReader("com/ibm/tpc/gui/disk/common/simul/svc_vdisks.dat");
			fabricReader     = new SimulDataReader("com/ibm/tpc/gui/disk/common/simul/fabrics.dat");
			zonesetReader    = new SimulDataReader("com/ibm/tpc/gui/disk/common/simul/zonesets.dat");
			zoneReader       = new SimulDataReader("com/ibm/tpc/gui/disk/common/simul/zones.dat");
			hostReader       = new SimulDataReader("com/ibm/tpc/gui/disk/common/simul/hosts.dat");
			hostportReader   = new SimulDataReader("com/ibm/tpc/gui/disk/common/simul/host_ports.dat");
			systemportReader = new SimulDataReader("com/ibm/tpc/gui/disk/common/simul/storage_subsystem_ports.dat");
			zonememberReader = new SimulDataReader("com/ibm/tpc/gui/disk/common/simul/zone_members.dat");
			portassignmentReader = new SimulDataReader("com/ibm/tpc/gui/disk/common/simul/port_assignments.dat");
		}
	}

	public static GUIEntityFactory factory = null;

	/**
	 * Lazily creates the shared factory on the first call and returns that same instance
	 * afterwards. Because the replication flags are instance fields, every caller of getInstance
	 * shares them.
	 */
	public static GUIEntityFactory getInstance() {
		if (factory == null) {
			factory = new GUIEntityFactory();
		}
		return factory;
	}

	/**
	 * Each call obtains a separate connection from ServiceUtils. The caller owns it and must pass
	 * it to closeDBConnection in a finally block.
	 */
	private DBConnection getDBConnection() {
		return ServiceUtils.getConnection();
	}

	/**
	 * Closes only a connection that is non-null and not already closed, so it accepts both of
	 * those cases. It runs inside finally blocks and can throw, so an exception from close
	 * replaces any exception thrown in the try body.
	 */
	private void closeDBConnection(DBConnection dbCon) throws Exception {
		if (dbCon != null && !dbCon.isClosed()) dbCon.close();
	}

	/**
	 * Get all storage subsystems, including SVC's and disk systems
	 * @return
	 * @throws Exception
	 */
	public HashMap getAllStorageSubsystems() throws Exception
	{
		// In simulation mode the reader result, keyed by the id field, is cached. The reader is
		// called again only while the cache is null or empty, so an empty data file is re-read on
		// every call.
		if (__IN_SIMULATION_MODE) {
			if (simul_storageSubsystems == null || simul_storageSubsystems.isEmpty()) {
				simul_storageSubsystems = subsystemReader.getObjects(GUIStorageSubsystem.class, "id");
			}
			return simul_storageSubsystems;
		}

		// This connection is held only for the ID query. getStorageSubsystems opens and closes its
		// own connection for the attribute query, so two connections are open during step 2. A
		// null or empty ID array yields an empty map from that call.
		DBConnection dbConnection = getDBConnection();
		HashMap storageSubsystems = null;
		try {
			// Step 1: Obtain all subsystem IDs from following TPC API
			//   String[] DiskReportingOperationsBase.getStorageSubsystems(HashMap memo, String userIdentity, DBConnection dbConnection)
			String[] subsysIds = DiskReportingOperationsBase.getStorageSubsystems(
					new HashMap(), null, dbConnection);

			// Step 2: Obtain detailed information for each subsystem from following:
			//   GUIEntityFactory.getStorageSubsystems(String[] subsysIds) throws Exception
			storageSubsystems = getStorageSubsystems(subsysIds);

		} finally {
			if (dbConnection != null) closeDBConnection(dbConnection);
		}
		return storageSubsystems;
	}

	/**
	 * Get instances of GUIStorageSubsystem objects based on attributes obtained from following
	 * TPC DiskReportingOperationsBase API:
	 *    HashMap[] DiskReportingOperationsBase.getStorageSubsystemAttributes(
	 *               String[] ids,
	 *               String[] attributes,
	 *               String userIdentity,
	 *               DBConnection dbConnection)
	 * @param subsysIds - array of subsystem IDs
	 * @return subsystem map
	 * @throws Exception
	 */
	public HashMap getStorageSubsystems(String[] subsysIds) throws Exception
	{
		// The result maps device ID to GUIStorageSubsystem. It stays empty in simulation mode, for
		// a null or empty ID array, and whenever the attribute array is null, empty or a different
		// length from the ID array, because rows are matched to IDs by position.
		HashMap storageSubsystems = new HashMap();

		if (__IN_SIMULATION_MODE) {
			// do nothing for now
			return storageSubsystems;
		}

		GUIStorageSubsystem subsys = null;
		DBConnection dbConnection = getDBConnection();
		try {
			// The early return sits inside try, so the connection obtained above is still closed
			// by finally.
			if (subsysIds == null || subsysIds.length <=0) return storageSubsystems;
			HashMap[] subsysAttrs = DiskReportingOperationsBase.getStorageSubsystemAttributes(
					subsysIds, GUIStorageSubsystem.DB_ATTRIBUTES, null, dbConnection);
			if (subsysAttrs != null && subsysAttrs.length > 0 && subsysAttrs.length == subsysIds.length) {
				// Populate the hashmap
				if (ReplicationManager.isReplicationManagerInstalled()) {
					isRMInstalled = true;
					try {
						isRMConnected = ReplicationManager.checkRMConnection();
					} catch(RMException re) {
						isRMConnected = false;
					}
				}

				for (int i=0; i < subsysAttrs.length; i++) {
					HashMap subsysAttr = subsysAttrs[i];
					// Row i belongs to subsysIds[i]: IDs {A, B} with rows {r0, r1} build A from r0
					// and B from r1. Each subsystem then triggers its own capabilities query and
					// its own tiering query.
					subsys = GUIStorageSubsystem.getInstance(subsysAttr, subsysIds[i]);
					subsys.setCapabilities(getCapabilities(subsys));
					// Tiering info is looked up with the subsystem's internal ID passed as both
					// the entity ID and the subsystem ID.
					subsys.setTieringInfo(getTieringInfo(subsys.getInternalId(), subsys.getInternalId()));
                    // The state is chosen from the two flags. Installed and connected fetches the
                    // details, and sets state 1 if that fetch throws. Installed but not connected
                    // sets state 1. Not installed sets state 2.
                    if (isRMInstalled) {
                    	if (isRMConnected) {
	                        try {
	                            RMSubSystemBean rmDetails = ReplicationManager.getRMEnabledSubSystemInfo(subsys.getId());
	                            subsys.setRmDetails(rmDetails);
	                        } catch(RMException re) {
	                            subsys.setRmServerState(1);
	                        }
                    	}
                    	else {
                    		subsys.setRmServerState(1);
                    	}
                    }
                    else {
                    	subsys.setRmServerState(2);
                    }
					// Entries are keyed by subsys.getId(). If two rows produced the same ID, the
					// later one would replace the earlier.
					storageSubsystems.put(subsys.getId(), subsys);
				}
			}
		} finally {
			if (dbConnection != null) closeDBConnection(dbConnection);
		}
		return storageSubsystems;
	}

	/**
	 * Returns one subsystem's storage ports keyed by WWPN. The subsystem is resolved first for its
	 * internal ID and device ID. An unknown ID leaves that map empty, so next() throws
	 * NoSuchElementException before this method opens its connection.
	 */
	public HashMap getSubsystemPorts(String subsystemId) throws Exception {
		if (__IN_SIMULATION_MODE) {
			// Simulation passes the reader the class, the key field wwpn and a hostName filter
			// equal to the subsystem ID.
			HashMap ports = systemportReader.getObjects(GUIPort.class, "wwpn", "hostName", subsystemId);
			return ports;
		}

		HashMap subsystems = getStorageSubsystems(new String[] {subsystemId});
		GUIStorageSubsystem subsys = (GUIStorageSubsystem)subsystems.values().iterator().next();
		DBConnection dbConnection = getDBConnection();
		HashMap sysports = new HashMap();
		try {
			// Ports are queried by the subsystem's internal ID, converted to a string for the
			// accessor.
			HashMap[] portAttrs = DiskDbAccessor.getPortsForSubsystem(String.valueOf(subsys.getInternalId()), GUIPort.DB_ATTRIBUTES, dbConnection);
			if (portAttrs != null && portAttrs.length > 0) {
				// A WWPN can appear in several rows. The first row becomes the map entry, and each
				// later row for that WWPN adds only the first fabric ID of its own port. For
				// example, rows (W1, F1) then (W1, F2) leave a single W1 entry, to which F2 is
				// added through addFabricId.
				for (int i=0; i < portAttrs.length; i++) {
					HashMap portAttr = portAttrs[i];
					GUIPort port = GUIPort.getInstance(portAttr);
					GUIPort curport = (GUIPort)sysports.get(port.getWwpn());
					if (curport != null) {
						Vector fabricIds = port.getFabrics();
						if (fabricIds.size() >= 1) {
							curport.addFabricId((String)fabricIds.elementAt(0));
						}
					}
					else {
						// Only the first row's port receives the subsystem's device ID as its host
						// name. Later duplicates are discarded apart from the fabric ID taken from
						// them.
						port.setHostName(subsys.getDeviceId());
						sysports.put(port.getWwpn(), port);
					}
				}
 			}
		} finally {
			if (dbConnection != null) closeDBConnection(dbConnection);
		}
		return sysports;
	}

	/**
	 * Builds a map from port WWPN to a Vector of fabric IDs by walking every fabric, each of its
	 * zone sets and each zone in them, and collecting the ports listed in every zone. In
	 * simulation mode the empty map is returned.
	 */
	public HashMap getFabricPortMap() throws Exception {
		HashMap fabricMap = new HashMap();
		if (!__IN_SIMULATION_MODE) {
			String[] fabricIds = FabricDbAccess.getFabrics(new HashMap());
			if (fabricIds != null && fabricIds.length > 0) {
				for (int i = 0; i < fabricIds.length; i++) {
					String fabricId = fabricIds[i];
					String[] zsetIds = FabricDbAccess.getZoneSets(fabricId, true);
					if (zsetIds != null && zsetIds.length > 0) {
						for (int j = 0; j < zsetIds.length; j++) {
							String zsetId = zsetIds[j];
							String[] zoneIds = FabricDbAccess.getZones(fabricId, zsetId, true);
							if (zoneIds != null && zoneIds.length > 0) {
								for (int k = 0; k < zoneIds.length; k++) {
									String zoneId = zoneIds[k];
									String[] portWwpn = FabricDbAccess.getPortsInZone(fabricId, zoneId, true);
									// A fabric ID is added once per WWPN, however many zones list
									// that port. For example, a WWPN found in two zones of F1 and
									// one zone of F2 ends with [F1, F2] in discovery order. The
									// put matters only for a newly created Vector and re-stores
									// the same Vector otherwise.
									for (int m = 0; m < portWwpn.length; m++) {
										Vector fIds = (Vector)fabricMap.get(portWwpn[m]);
										if (fIds == null) {
											fIds = new Vector();
										}
										if (!fIds.contains(fabricId)) {
											fIds.add(fabricId);
										}
										fabricMap.put(portWwpn[m], fIds);
									}
								}
							}
						}
					}
				}
			}
		}
		return fabricMap;
	}
	
	/**
	 * Get instances of GUIHost objects based on attributes obtained from following
	 * TPC FabricDbAccess API:
	 *   static String[]   getComputers(HashMap attributes)
	 * @return host map
	 * @throws Exception
	 */
	private HashMap getAllHosts() throws Exception
	{
		// Returns hosts keyed by GUIHost ID, reading through FabricDbAccess without a DBConnection
		// of its own. The map is empty in simulation mode, when no computers exist, or when the
		// attribute rows do not match the IDs one to one.
		HashMap hosts = new HashMap();

		if (__IN_SIMULATION_MODE) {
			// do nothing for now
			return hosts;
		}

		HashMap attributes = new HashMap();
		String[] hostIds = FabricDbAccess.getComputers(attributes);
		if (hostIds != null && hostIds.length > 0) {
			HashMap[] hostAttrs = FabricDbAccess.getComputerAttributes(hostIds, GUIHost.DB_ATTRIBUTES);
			if (hostAttrs != null && hostAttrs.length > 0 && hostAttrs.length == hostIds.length) {
				// Populate the hashmap
				for (int i=0; i < hostAttrs.length; i++) {
					HashMap hostAttr = hostAttrs[i];
					GUIHost host = GUIHost.getInstance(hostAttr, hostIds[i]);
					hosts.put(host.getId(), host);
				}
			}
		}
		return hosts;
	}

	public HashMap getHostPortsBySubsystem(String subsystemId) throws Exception {
        // Column names requested for each host-port row, with each trailing number giving the
        // column's position in this array. The type columns are read below through
        // GUIPort.TYPE_ATTRIBUTES, and CLIENT_SETTINGS_SID is read by name.
        String[] PORT_ATTRIBUTES = new String[]{
            "PORT_WWN",            //  0
            "FABRIC_WWN",          //  1
            "HOST_URL",             //  2
            "SUBSYSTEM_DISPLAY_NAME", // 3
                "TYPE",                 // 4
                "CLIENT_TYPES",         // 5
                "ELEMENT_NAME",         // 6
               "CLIENT_TYPE_DESCRIPTIONS",  //7
               "CLIENT_SETTINGS_SID",  //8
                };

		// Simulation does not filter by subsystem: it returns every host port from the reader,
		// keyed by WWPN.
		if (__IN_SIMULATION_MODE) {
			HashMap ports = hostportReader.getObjects(GUIPort.class, "wwpn");
			return ports;
		}

		DBConnection dbConnection = getDBConnection();
		HashMap hostports = new HashMap();
		try {
			// Unlike getSubsystemPorts, this method resolves the subsystem after opening its own
			// connection, so two connections are open during that lookup. If next() throws on an
			// unknown ID, the finally block still closes this one.
			HashMap subsystems = getStorageSubsystems(new String[] {subsystemId});
			GUIStorageSubsystem subsys = (GUIStorageSubsystem)subsystems.values().iterator().next();

			HashMap[] hostportAttrs = DiskDbAccessor.getHostPortsForSubsystem(
					String.valueOf(subsys.getInternalId()), PORT_ATTRIBUTES, dbConnection);
			
			// These working variables are reused across rows. Every branch that reads one assigns
			// it first for the current row, so no value leaks from a previous row.
			String stype = new String();
			String stypename = new String();
			String stypedesc = new String();
			String csdata = new String();

		    String portkey = new String();
			int ind = -1;

			if (hostportAttrs != null && hostportAttrs.length > 0) {
				for (int i=0; i < hostportAttrs.length; i++) {
					HashMap portAttr = hostportAttrs[i];
					GUIPort port = GUIPort.getInstance(portAttr);

					// extract out the number - eg, extract out 3 from [3] Tru64 Cluster
					stype = (String)portAttr.get(GUIPort.TYPE_ATTRIBUTES[0]);
					if (stype != null && stype.length() > 0) {
						// Worked case: "[3] Tru64 Cluster" has ']' at index 2, so substring(1, 2)
						// gives "3" and the port type becomes 3. A value with no ']' after
						// position 0 reaches parseInt unchanged, so it must then be a bare number,
						// or a NumberFormatException ends the whole call.
						ind = stype.indexOf(']');
						if (ind > 0) {
							stype = stype.substring(1, ind);
						}

						if (stype.length() > 0) {
							port.setType( Integer.parseInt(stype));

						    // The type counts as coming from the client setting only when the
						    // row's CLIENT_SETTINGS_SID, read as an Integer, equals this
						    // subsystem's internal ID. Otherwise the source becomes unknown,
						    // unless the port already reports the client source, which is then
						    // kept.
						    if (portAttr.get("CLIENT_SETTINGS_SID") != null && (subsys.getInternalId() == ((Integer)portAttr.get("CLIENT_SETTINGS_SID")).intValue()))
						    		port.setTypeFrom(GUIPort.TYPE_FROM_CLIENT);						    		
						    else if (port.getTypeFrom()!=GUIPort.TYPE_FROM_CLIENT) 
						    {		    
						    	port.setTypeFrom(GUIPort.TYPE_FROM_UNKNOWN);
                            }
						    

							stypename = (String) portAttr.get(GUIPort.TYPE_ATTRIBUTES[1]);
							// When the type name starts with STORAGE_CLIENT_SETTING_DATA, only the
							// text after that prefix is kept. For example, a 10-character prefix
							// on a 25-character name leaves its last 15 characters.
							if (stypename.startsWith(GUIPort.STORAGE_CLIENT_SETTING_DATA)) {
								csdata = stypename.substring(GUIPort.STORAGE_CLIENT_SETTING_DATA.length(),
										stypename.length());
								stypename = csdata;
							}
							port.setTypeName(stypename);

							stypedesc = (String) portAttr.get(GUIPort.TYPE_ATTRIBUTES[2]);
							if (stypedesc != null) {
								// The description goes through the same bracket extraction as the
								// type: only the text between the first character and the first
								// ']' is kept. A null description is stored as null.
								ind = stypedesc.indexOf(']');
								if (ind > 0) {
									stypedesc = stypedesc.substring(1, ind);
								}
							}
							port.setTypeDesc(stypedesc);
						}
					}
					else {
						// A row with no type value gets the localized message for OSTYPES[0] as
						// both its name and its description, and keeps whatever type getInstance
						// gave it. A null message leaves the name unset.
						stypename = MessageLog.getMessageNoID(Constants.OSTYPES[0]);
						if (stypename != null) {
							port.setTypeName(stypename);
							port.setTypeDesc(stypename);
						}
					}
					
					// Entries are keyed by WWPN plus a space plus the type name. One WWPN listed
					// with two different type names therefore yields two entries, while repeats
					// with the same name are merged into the first.
					portkey = port.getWwpn() + " " + port.getTypeName();
					GUIPort curport = (GUIPort)hostports.get(portkey);
					if (curport==null)
						hostports.put(portkey, port);
					else
					{
						Vector fabricIds = port.getFabrics();
						if (fabricIds.size() >= 1) {
							curport.addFabricId((String)fabricIds.elementAt(0));
						}

						// A host name equal to the port's own WWPN, ignoring case, acts as a
						// placeholder. The merged entry takes the later row's host name only when
						// its current name is such a placeholder and the later one is not. For
						// example, current host "w1" on WWPN "W1" plus a later row naming "hostA"
						// switches the entry to "hostA".
						String hostName = port.getHostName();
						if (curport.getWwpn().equalsIgnoreCase(curport.getHostName()) &&
							!(port.getWwpn().equalsIgnoreCase(hostName)) )
						{
							curport.setHostName(hostName);
						}
					}
				}
			}
		} finally {
			if (dbConnection != null) closeDBConnection(dbConnection);
		}
		return hostports;
	}

	/**
	 * Builds a subsystem's host ports from two queries, then fills in type names from the OS type
	 * messages, host data and client settings. The result is keyed by WWPN alone. Simulation
	 * returns every host port from the reader.
	 */
	public HashMap getHostPortsBySubsystem1(String subsystemId) throws Exception {
		if (__IN_SIMULATION_MODE) {
			HashMap ports = hostportReader.getObjects(GUIPort.class, "wwpn");	
			return ports;
		}
		
		DBConnection dbConnection = getDBConnection();
		HashMap hostports = new HashMap();
		try {
			HashMap subsystems = getStorageSubsystems(new String[] {subsystemId});
			GUIStorageSubsystem subsys = (GUIStorageSubsystem)subsystems.values().iterator().next();
			
			//List defined+discovered 
			HashMap[] portInFabricAttrs = DiskDbAccessor.getHostPortsInFabricForSubsystem(
					String.valueOf(subsys.getInternalId()), GUIPort.DB_ATTRIBUTES, dbConnection);
						
			//List defined-discovered 	
			HashMap[] portDefinedAttrs = DiskDbAccessor.getDefinedHostPortsForSubsystem(
					String.valueOf(subsys.getInternalId()), GUIPort.DB_ATTRIBUTES, dbConnection);	 		
			
			// Ports seen in fabrics are merged first, and a duplicate WWPN only adds its first
			// fabric ID to the existing entry. This pass runs before the defined-ports pass, so
			// fabric data takes precedence for ports that appear in both lists.
			if (portInFabricAttrs != null && portInFabricAttrs.length > 0) {
				for (int i=0; i < portInFabricAttrs.length; i++) {
					HashMap portAttr = portInFabricAttrs[i];
					GUIPort port = GUIPort.getInstance(portAttr);
					GUIPort curport = (GUIPort)hostports.get(port.getWwpn());
					if (curport != null) {
						Vector fabricIds = port.getFabrics();
						if (fabricIds.size() >= 1) {
							curport.addFabricId((String)fabricIds.elementAt(0));
						}
					}
					else {						
						hostports.put(port.getWwpn(), port);
					}
				}
			}

			// Defined ports are added only for WWPNs not yet present, so a port from the fabric
			// pass is never replaced here.
			if (portDefinedAttrs != null && portDefinedAttrs.length > 0) {
				for (int i=0; i < portDefinedAttrs.length; i++) {
					HashMap portAttr = portDefinedAttrs[i];
					GUIPort port = GUIPort.getInstance(portAttr);
					GUIPort curport = (GUIPort)hostports.get(port.getWwpn());
					if (curport == null) {
						hostports.put(port.getWwpn(), port);
					}
				}
			}

			// Types are resolved in three passes per port, each later pass overriding the earlier
			// ones: the OS type message for the current type, then any host-derived type, then any
			// client-setting type. The port's type is used directly as an index into
			// Constants.OSTYPES, so it must lie within that array's bounds.
			Vector hports = new Vector(hostports.values());
			GUIPort port = null;
			String stypename = new String();
			for (int i=0; i < hports.size(); i++) {
				port = (GUIPort) hports.get(i);
				stypename = MessageLog.getMessageNoID(Constants.OSTYPES[port.getType()]);
				if (stypename != null) {
					port.setTypeName(stypename);
					port.setTypeDesc(stypename);
				}

				// Each helper opens and closes its own connection while this method's connection
				// stays open, and each runs one query per port, so the number of queries grows
				// with the port count.
				getTypeForPortFromHost(port);
				getTypeForPortFromClientSetting(port);
				
			}
		} finally {
			if (dbConnection != null) closeDBConnection(dbConnection);
		}
		return hostports;
	}	
		
	/**
	 * Looks up OS type rows for the port's host name. For each row that has a type, it sets the
	 * type, marks the source as host, and applies the localized OSTYPES message as name and
	 * description. The port is changed in place, and no rows leave it as it was.
	 */
	private void getTypeForPortFromHost(GUIPort port) throws Exception {
		DBConnection dbConnection = getDBConnection();
		HashMap mPortHostEntry     = new HashMap();
		try {
			HashMap [] typeAttrs = 	DiskDbAccessor.getTypeForPortFromHost(port.getHostName(), GUIPort.HOST_TYPE_ATTRIBUTES, dbConnection);
			String stype = new String();
			String stypename = new String();
			String stypedesc = new String();
			int ind = -1;
			
			if (typeAttrs != null && typeAttrs.length > 0) {
				for (int i=0; i < typeAttrs.length; i++) {
					// Extraction works as in getHostPortsBySubsystem: "[5] x" yields "5". The
					// parsed number is then also used as an index into Constants.OSTYPES, so it
					// must lie within that array.
					stype = typeAttrs[i].get(GUIPort.HOST_TYPE_ATTRIBUTES[0]).toString();
					if (stype != null) {
						ind = stype.indexOf(']');
						if (ind > 0) {
							stype = stype.substring(1, ind);
						}	
					}
					// Each attribute row with a type overwrites the port's type, so with several rows
					// the last such row decides the result.
					
					if (stype != null && stype.length() > 0) {
						port.setType( Integer.parseInt(stype));
						port.setTypeFrom(GUIPort.TYPE_FROM_HOST);
						stypename = MessageLog.getMessageNoID(Constants.OSTYPES[Integer.parseInt(stype)]);
						if (stypename != null) {
							port.setTypeName(stypename);
							port.setTypeDesc(stypename);
						}
					}
				}
			}			
		} finally {
			if (dbConnection != null) closeDBConnection(dbConnection);
		}
	}

	/**
	 * Looks up client-setting type rows for the port's WWPN. Each row with a type sets the port's
	 * type, marks the source as client, stores the type name without the
	 * STORAGE_CLIENT_SETTING_DATA prefix, and cuts the description to its bracketed part. As in
	 * the host lookup, the last qualifying row wins, and the port is untouched when no rows come
	 * back.
	 */
	private void getTypeForPortFromClientSetting(GUIPort port) throws Exception {
        DBConnection dbConnection = getDBConnection();
        HashMap mPortHostEntry     = new HashMap();
        try {
                HashMap [] typeAttrs =  DiskDbAccessor.getTypeForPortFromClientSetting(port.getWwpn(), GUIPort.TYPE_ATTRIBUTES, dbConnection);
                String stype = new String();
                String stypename = new String();
                String stypedesc = new String();
                String csdata = new String();
                int ind = -1;
                
                if (typeAttrs != null && typeAttrs.length > 0) {
                        for (int i=0; i < typeAttrs.length; i++) {
                                stype = typeAttrs[i].get(GUIPort.TYPE_ATTRIBUTES[0]).toString();
                                if (stype != null) {
                                        ind = stype.indexOf(']');
                                        if (ind > 0) {
                                                stype = stype.substring(1, ind);
                                        }
                                }
                                
                                if (stype != null && stype.length() > 0) {
	                                port.setType( Integer.parseInt(stype));
	                                port.setTypeFrom(GUIPort.TYPE_FROM_CLIENT);
	                                
	                                stypename = (String) typeAttrs[i].get(GUIPort.TYPE_ATTRIBUTES[1]);
	                                if (stypename.startsWith(GUIPort.STORAGE_CLIENT_SETTING_DATA)) {
	                                        csdata = stypename.substring(GUIPort.STORAGE_CLIENT_SETTING_DATA.length(),
	                                                        stypename.length());
	                                        stypename = csdata;
	                                }
	                                port.setTypeName(stypename);
	
	                                stypedesc = (String)typeAttrs[i].get(GUIPort.TYPE_ATTRIBUTES[2]);
	                                if (stypedesc != null) {
	                                        ind = stypedesc.indexOf(']');
	                                        if (ind > 0) {
		                                        stypedesc = stypedesc.substring(1, ind);
	                                        }
	                                }
	                                port.setTypeDesc(stypedesc);
                                }
                        }
                }                     
        } 
        finally {
                if (dbConnection != null) closeDBConnection(dbConnection);
        }
}
        
	/**
	 * Returns a subsystem's storage pools keyed by pool ID. Simulation reads the pools whose
	 * subsystemId matches. Otherwise the pool IDs are fetched on this connection and loaded by
	 * getStoragePools, which opens a second connection and keeps only detectable pools.
	 */
	public HashMap getStoragePoolsBySubsytstem(String subsystemId) throws Exception {
		if (__IN_SIMULATION_MODE) {
			HashMap stgpools = null;
			stgpools = stgpoolReader.getObjects(GUIStoragePool.class,
					"id", "subsystemId", subsystemId);
			return stgpools;
		}

		DBConnection dbConnection = getDBConnection();
		HashMap stgpools = new HashMap();
		try {
			// Step 1: Obtain all pool IDs of a subsystem from following TPC API
			//    static String[] DiskReportingOperationsBase.getStoragePoolsForSubsystem(String subsystemId,
			//                       HashMap memo,
			//                       String userIdentity,
			//                       DBConnection dbConnection)
			String[] poolIds = DiskReportingOperationsBase.getStoragePoolsForSubsystem(
					subsystemId, new HashMap(), null, dbConnection);

			// Step 2: Obtain detailed information for each storage pool from following:
			//   GUIEntityFactory.getStoragePools(...)
			stgpools = getStoragePools(subsystemId, poolIds);

		} finally {
			if (dbConnection != null) closeDBConnection(dbConnection);
		}
		return stgpools;
	}

	/**
	 * Returns the subsystem's available LSS IDs exactly as the reporting API gives them.
	 * Simulation mode returns null, so callers must handle null.
	 */
	public Vector<String> getLSSBySubsytstem(String subsystemId) throws Exception {
		if (__IN_SIMULATION_MODE) {
			return null;
		}

		DBConnection dbConnection = getDBConnection();
		Vector<String> lssIds = null;
		try {
			// Obtain all available LSS IDs of a subsystem from following TPC API
			//    static Vector<String> DiskReportingOperationsBase.getAvailLSSForSubsystem(String subsystemId,
			//                       HashMap memo,
			//                       String userIdentity,
			//                       DBConnection dbConnection)
			lssIds = DiskReportingOperationsBase.getAvailLSSForSubsystem(
					subsystemId, new HashMap(), null, dbConnection);

		} finally {
			if (dbConnection != null) closeDBConnection(dbConnection);
		}
		return lssIds;
	}

	/**
	 * Get storage backend information for STAR
	 *
	 * @return HashMap
	 * @throws Exception
	 */
	public HashMap getSTARBackendInfo() throws Exception {
		// Combines the three backend lookups into one map keyed by the StoragePoolObject type
		// constants, and each lookup opens and closes its own connection in turn. If any lookup
		// throws, the exception propagates and no partial map is returned. Simulation returns
		// null.
		if (__IN_SIMULATION_MODE) {
			return null;
		}

		HashMap<Integer, HashMap<Integer, HashMap<String, Object>>> starInfo = new HashMap<Integer, HashMap<Integer, HashMap<String, Object>>>();
		try {
			HashMap<Integer, HashMap<String, Object>> backendTypes = getSTARBackendTypes();
			HashMap<Integer, HashMap<String, Object>> backendRAIDTypes = getSTARBackendRAIDTypes();
			HashMap<Integer, HashMap<String, Object>> backendDiskTypes = getSTARBackendDiskTypes();
			starInfo.put(StoragePoolObject.BACKEND_TYPE, backendTypes);
			starInfo.put(StoragePoolObject.BACKEND_RAID_TYPE, backendRAIDTypes);
			starInfo.put(StoragePoolObject.BACKEND_DISK_TYPE, backendDiskTypes);

		} catch (Throwable e) {
			throw e;
		}

		return starInfo;
	}

	/**
	 * Get storage backend types information for STAR
	 *
	 * @return HashMap
	 * @throws Exception
	 */
	public HashMap getSTARBackendTypes() throws Exception {
		// All three STAR lookups follow one pattern: null in simulation, otherwise the API's map
		// for this connection, with the connection closed in finally. The preset empty map is
		// replaced by the API result, so a null from the API is returned as null.
		if (__IN_SIMULATION_MODE) {
			return null;
		}

		DBConnection dbConnection = getDBConnection();
		HashMap<Integer, HashMap<String, Object>> backendTypes = new HashMap<Integer, HashMap<String, Object>>();
		try {
			// Obtain all Backend Types from following TPC API
			//    static HashMap<Integer, HashMap<String, Object>> DiskReportingOperationsBase.getSTARBackendTypes(
			//                       String userIdentity,
			//                       DBConnection dbConnection)
			backendTypes = DiskReportingOperationsBase.getSTARBackendTypes(null, dbConnection);
		} finally {
			if (dbConnection != null) closeDBConnection(dbConnection);
		}

		return backendTypes;
	}

	/**
	 * Get storage backend RAID types information for STAR
	 *
	 * @return HashMap
	 * @throws Exception
	 */
	public HashMap getSTARBackendRAIDTypes() throws Exception {
		// Same handling as getSTARBackendTypes, for RAID types. The preset empty map is
		// overwritten by the API result.
		if (__IN_SIMULATION_MODE) {
			return null;
		}

		DBConnection dbConnection = getDBConnection();
		HashMap<Integer, HashMap<String, Object>> backendRAIDTypes = new HashMap<Integer, HashMap<String, Object>>();
		try {
			// Obtain all Backend RAID Types from following TPC API
			//    static HashMap<Integer, HashMap<String, Object>> DiskReportingOperationsBase.getSTARBackendRAIDTypes(
			//                       String userIdentity,
			//                       DBConnection dbConnection)
			backendRAIDTypes = DiskReportingOperationsBase.getSTARBackendRAIDTypes(null, dbConnection);
		} finally {
			if (dbConnection != null) closeDBConnection(dbConnection);
		}

		return backendRAIDTypes;
	}

	/**
	 * Get storage backend Disk types information for STAR
	 *
	 * @return HashMap
	 * @throws Exception
	 */
	public HashMap getSTARBackendDiskTypes() throws Exception {
		// Same handling as getSTARBackendTypes, for disk types. The preset empty map is
		// overwritten by the API result.
		if (__IN_SIMULATION_MODE) {
			return null;
		}

		DBConnection dbConnection = getDBConnection();
		HashMap<Integer, HashMap<String, Object>> backendDiskTypes = new HashMap<Integer, HashMap<String, Object>>();
		try {
			// Obtain all Backend Disk Types from following TPC API
			//    static HashMap<Integer, HashMap<String, Object>> DiskReportingOperationsBase.getSTARBackendDiskTypes(
			//                       String userIdentity,
			//                       DBConnection dbConnection)
			backendDiskTypes = DiskReportingOperationsBase.getSTARBackendDiskTypes(null, dbConnection);
		} finally {
			if (dbConnection != null) closeDBConnection(dbConnection);
		}

		return backendDiskTypes;
	}

	/**
	 * Obtain a storage pool object based on a storage pool internal Id.
	 * @param subsystemId
	 * @param poolId
	 * @return
	 * @throws Exception
	 */
	private GUIStoragePool getStoragePoolByInternalId(String subsystemId, String poolId) throws Exception {
		// Narrows the subsystem's pool list with a POOL_ID entry in the memo map, then loads those
		// pools. It returns the first resulting pool, or null when none is found, when the pool is
		// not detectable, or in simulation mode. If several IDs matched, HashMap iteration order
		// decides which pool comes back.
		if (!__IN_SIMULATION_MODE) {
			DBConnection dbConnection = getDBConnection();
			try {
				HashMap attrs = new HashMap();
				attrs.put("POOL_ID", poolId);
				String[] poolIds = DiskReportingOperationsBase.getStoragePoolsForSubsystem(
						subsystemId, attrs, null, dbConnection);
				HashMap stgpools = getStoragePools(subsystemId, poolIds);
				if (stgpools != null && stgpools.size() > 0) {
					return (GUIStoragePool)stgpools.values().iterator().next();
				}
			}
			finally {
				if (dbConnection != null) closeDBConnection(dbConnection);
			}
		}
		return null;
	}

	/**
	 * Get instances of GUIStoragePool objects based on attributes obtained from following
	 * TPC DiskReportingOperationsBase API:
	 *   static HashMap[] DiskReportingOperationsBase.getStoragePoolAttributes(
	 *                      String[] ids,
	 *                      String[] attributes,
	 *                      String userIdentity,
	 *                      DBConnection dbConnection)
	 * @param poolIds - array of pool IDs
	 * @return pool map
	 * @throws Exception
	 */
	public HashMap getStoragePools(String subsystemId, String[] poolIds) throws Exception {
		// The result maps pool ID to GUIStoragePool, with rows matched to IDs by position. Pools
		// that are not detectable are left out, so the map can be smaller than the ID array. A
		// mismatch between the row count and the ID count yields an empty map.
		HashMap stgpools = new HashMap();

		if (__IN_SIMULATION_MODE) {
			// do nothing for now
			return stgpools;
		}

		DBConnection dbConnection = getDBConnection();
		try {
			if (poolIds == null || poolIds.length <= 0) return stgpools;
			HashMap[] poolAttrs = DiskReportingOperationsBase.getStoragePoolAttributes(
					poolIds, GUIStoragePool.DB_ATTRIBUTES, null, dbConnection);
			if (poolAttrs != null && poolAttrs.length > 0 && poolAttrs.length == poolIds.length) {
				// Populate the hashmap
				for (int i=0; i < poolAttrs.length; i++) {
					HashMap poolAttr = poolAttrs[i];
					GUIStoragePool pool = GUIStoragePool.getInstance(poolAttr, poolIds[i]);
					if (pool.isDetectable()) {
						stgpools.put(pool.getId(), pool);
					}
				}
			}
		} finally {
			if (dbConnection != null) closeDBConnection(dbConnection);
		}
		return stgpools;
	}

	// SVC
	/**
	 * Get instances of GUIIOGroup objects based on attributes obtained from following
	 * TPC DiskDbAccessor API:
	 *   static HashMap[] DiskDbAccessor.getIOGroupsBySVC(String subsystemId,
	 *                   String[] attrs, HashMap memo, DBConnection dbConn)
	 * @param subsystemId
	 * @return IO group map
	 * @throws Exception
	 */
	public HashMap getIOGroupsBySVC(String subsystemId) throws Exception {

		// Returns an SVC's IO groups keyed by group ID. The subsystem is resolved first for its
		// internal ID, and each group then gets its node count from a separate query on the same
		// connection.
		if (__IN_SIMULATION_MODE) {
			HashMap iogroups = iogroupReader.getObjects(GUIIOGroup.class,
					"id", "subsystemId", subsystemId);
			return iogroups;
		}

		// SVC subsystem Internal Id
		HashMap subsystems = getStorageSubsystems(new String[] {subsystemId});
		GUIStorageSubsystem subsys = (GUIStorageSubsystem)subsystems.values().iterator().next();

		DBConnection dbConnection = getDBConnection();
		HashMap iogroups = new HashMap();
		try {
			HashMap[] ioGroupAttrs = DiskDbAccessor.getIOGroupsBySVC(
					String.valueOf(subsys.getInternalId()), GUIIOGroup.DB_ATTRIBUTES,
					null, dbConnection);
			if (ioGroupAttrs != null && ioGroupAttrs.length > 0) {
				for (int i=0; i < ioGroupAttrs.length; i++) {
					HashMap ioGroupAttr = ioGroupAttrs[i];	
					GUIIOGroup group = GUIIOGroup.getInstance(ioGroupAttr);
					group.setNodeCount(DiskDbAccessor.getNodeCountForIOGroup(group.getId(), dbConnection));
					iogroups.put(group.getId(), group);
				}
			}
		} finally {
			if (dbConnection != null) closeDBConnection(dbConnection);
		}
		return iogroups;
	}

	// SVC
	/**
	 * Get instances of GUIMDiskGroup objects based on pool IDs obtained from following
	 * TPC DiskReportingOperationsBase API:
	 *   static String[] DiskReportingOperationsBase.getStoragePoolsForSubsystem(String subsystemId,
	 *                       HashMap memo, String userIdentity, DBConnection dbConnection)
	 *
	 * @param subsystemId - device identifier
	 * @return MDisk group map
	 * @throws Exception
	 *
	 * Note: MDisk groups are obtained as the storage pools of the SVC subsystem.
	 */
	public HashMap getMDiskGroupsBySVC(String subsystemId) throws Exception {

		// MDisk groups are the SVC's storage pools, so the subsystem's pool IDs are fetched here
		// and loaded as GUIMDiskGroup objects by getMDiskGroups. The return inside try still runs
		// the finally block, so the connection is closed before the value reaches the caller.
		if (__IN_SIMULATION_MODE) {
			HashMap mdiskGroups = null;
			mdiskGroups = mdiskgroupReader.getObjects(GUIMDiskGroup.class,
					"id", "subsystemId", subsystemId);
			return mdiskGroups;
		}

		DBConnection dbConnection = getDBConnection();
		HashMap mdiskGroups = null;
		try {
			HashMap attributes = new HashMap();
			String[] groupIds = DiskReportingOperationsBase.getStoragePoolsForSubsystem(
					subsystemId, attributes, null, dbConnection);
			mdiskGroups = getMDiskGroups(subsystemId, groupIds);
			return mdiskGroups;
		} finally {
			if (dbConnection != null) closeDBConnection(dbConnection);
		}
	}

	// SVC
	public HashMap getMDiskGroups(String subsystemId, String[] groupIds) throws Exception {
		// Works like getStoragePools but builds GUIMDiskGroup objects from GUIMDiskGroup's
		// attribute list. Undetectable groups are dropped, and a mismatch between the row count
		// and the ID count gives an empty map.
		HashMap mdiskGroups = new HashMap();

		if (__IN_SIMULATION_MODE) {
			// do nothing for now
			return mdiskGroups;
		}

		DBConnection dbConnection = getDBConnection();
		try {
			if (groupIds == null || groupIds.length <= 0) return mdiskGroups;
			HashMap[] groupAttrs = DiskReportingOperationsBase.getStoragePoolAttributes(
					groupIds, GUIMDiskGroup.DB_ATTRIBUTES, null, dbConnection);

			if (groupAttrs != null && groupAttrs.length > 0 && groupAttrs.length == groupIds.length) {
				for (int i=0; i < groupAttrs.length; i++) {
					HashMap groupAttr = groupAttrs[i];
					GUIMDiskGroup group = (GUIMDiskGroup)GUIMDiskGroup.getInstance(groupAttr, groupIds[i]);
					if (group.isDetectable()) {
						mdiskGroups.put(group.getId(), group);
					}
				}
			}
		}
		finally {
			if (dbConnection != null) closeDBConnection(dbConnection);
		}
		return mdiskGroups;
	}

	// SVC
	/** Get mdisks of an mdisk group
	 *  @param subsystemId - device identifier
	 *  @param mdiskGroupId - TPC MDisk group ID
	 *
	 * @throws Exception
	 */
	public HashMap getMDisksByMDiskGroup(String subsystemId, String mdiskGroupId) throws Exception {

		// Resolves both the subsystem and the MDisk group before querying. If either lookup
		// returns no entries, including for an undetectable group, next() throws
		// NoSuchElementException. MDisks are then queried by the group's internal ID, and each is
		// built with the subsystem attached.
		if (__IN_SIMULATION_MODE) {
			HashMap mdisks = null;
			mdisks = mdiskReader.getObjects(GUIMDisk.class,
					"id", "mdiskGroupId", mdiskGroupId);
			return mdisks;
		}

		// get subsystem
		HashMap subsystems = getStorageSubsystems(new String[] {subsystemId});
		GUIStorageSubsystem subsys = (GUIStorageSubsystem)subsystems.values().iterator().next();

		// get MDisk group
		HashMap mdiskgroups = getMDiskGroups(subsystemId, new String[] {mdiskGroupId});
		GUIMDiskGroup mdiskgroup = (GUIMDiskGroup)mdiskgroups.values().iterator().next();

		HashMap mdisks = new HashMap();
		DBConnection dbConnection = getDBConnection();
		try {
			HashMap[] mdiskAttrs = DiskDbAccessor.getMDisksByMDiskGroup(String.valueOf(mdiskgroup.getInternalId()),
					GUIMDisk.DB_ATTRIBUTES, dbConnection);
			if (mdiskAttrs != null && mdiskAttrs.length > 0) {
				for (int i=0; i < mdiskAttrs.length; i++) {
					HashMap mdiskAttr = mdiskAttrs[i];
					GUIMDisk mdisk = GUIMDisk.getInstance(mdiskAttr, subsys);
					mdisks.put(mdisk.getId(), mdisk);
				}
			}
		}
		finally {
			if (dbConnection != null) closeDBConnection(dbConnection);
		}
		return mdisks;
	}
	
	/**
	 * Shortcut for mode 0 of getMDisksBySVC.
	 */
	public HashMap getUnmanagedMDisksBySVC(String subsystemId) throws Exception {
		return getMDisksBySVC(subsystemId, 0);
	}
	
	/** Get all mdisks of an SVC
	 *  @param subsysId - device identifier
	 *  @param mode - get one type of mdisks: 0=unmanaged, 1=managed, -1-any
	 *
	 * @throws Exception
	 */
	public HashMap getMDisksBySVC(String subsysId, int mode) throws Exception {

		// mode is passed through unchanged, and in simulation it is passed as a string filter
		// value. getVDisks uses -1 so that every MDisk's internal ID can be mapped to its name.
		if (__IN_SIMULATION_MODE) {
			HashMap mdisks = null;
			mdisks = mdiskReader.getObjects(GUIMDisk.class,
					"id", "subsystemId", subsysId, "mode", String.valueOf(mode));
			return mdisks;
		}

		// get SVC subsystem
		HashMap subsystems = getStorageSubsystems(new String[] {subsysId});
		GUIStorageSubsystem subsys = (GUIStorageSubsystem)subsystems.values().iterator().next();

		HashMap mdisks = new HashMap();
		DBConnection dbConnection = getDBConnection();
		try {
			HashMap[] mdiskAttrs = DiskDbAccessor.getMDisksBySVC(
					String.valueOf(subsys.getInternalId()), mode,
					GUIMDisk.DB_ATTRIBUTES, null, dbConnection);
			if (mdiskAttrs != null && mdiskAttrs.length > 0) {
				for (int i=0; i < mdiskAttrs.length; i++) {
					HashMap mdiskAttr = mdiskAttrs[i];
					GUIMDisk mdisk = GUIMDisk.getInstance(mdiskAttr, subsys);
					mdisks.put(mdisk.getId(), mdisk);
				}
			}
		}
		finally {
			if (dbConnection != null) closeDBConnection(dbConnection);
		}
		return mdisks;
	}

	// SVC
	/**
	 * Get vdisk IDs of an IO group from following TPC API:
	 *   static String[] DiskDbAccessor.getVDiskIdsForByIOGroup(String subsystemId,
                          String ioGroupId,
                          HashMap memo,
                          String userIdentity,
                          DBConnection dc)
	 * @param subsystemId
	 * @param ioGroupId
	 * @return vdiskId array
	 * @throws Exception
	 */
	public String[] getVDiskIdsByIOGroup(String subsystemId, String ioGroupId) throws Exception {
		// Simulation takes the keys of the VDisks whose ioGroupId matches. The database path
		// returns the accessor's array as it comes.
		if (__IN_SIMULATION_MODE) {
			HashMap vdisks = vdiskReader.getObjects(GUIVDisk.class,
					"id", "ioGroupId", ioGroupId);
			return (String[])vdisks.keySet().toArray(new String[0]);
		}

		DBConnection dbConnection = getDBConnection();
		String[] vdiskIds = null;
		try {
			vdiskIds = DiskDbAccessor.getVDiskIdsForByIOGroup(
					subsystemId, ioGroupId, new HashMap(), null, dbConnection);
		} finally {
			if (dbConnection != null) closeDBConnection(dbConnection);
		}
		return vdiskIds;
	}

	/**
	 * Get volume IDs of a subsystem from following
	 * TPC DiskReportingOperationsBase API:
	 *  static String[] DiskReportingOperationsBase.getStorageVolumesForSubsystem(String subsystemId,
                       HashMap memo, String userIdentity, DBConnection dbConnection)
	 * @param subsysId
	 * @return volumeId array
	 * @throws Exception
	 */
	public String[] getVolumeIdsBySubsystem(String subsysId) throws Exception {
		// Simulation takes the keys of getVolumesBySubsystem's cached map. The database path
		// returns the reporting API's IDs for the subsystem.
		String[] volumeIds = null;
		if (__IN_SIMULATION_MODE) {
			HashMap volumesBySubsystem = getVolumesBySubsystem(subsysId);
			volumeIds = (String[])volumesBySubsystem.keySet().toArray(new String[0]);
		}
		else {
			DBConnection dbConnection = getDBConnection();
			try {
				HashMap attributes = new HashMap();
				volumeIds = DiskReportingOperationsBase.getStorageVolumesForSubsystem(
						subsysId, attributes, null, dbConnection);
			}
			finally {
				if (dbConnection != null) closeDBConnection(dbConnection);
			}
		}
		return volumeIds;
	}

	/**
	 * Returns the display names of the subsystem's volumes, one per row in row order, or an empty
	 * array when no rows come back. There is no simulation branch: in simulation mode
	 * getStorageSubsystems returns an empty map, so next() throws.
	 */
	public String[] getVolumeNamesBySubsystem(String subsysId) throws Exception {
		
		HashMap subsystems = getStorageSubsystems(new String[] {subsysId});
		// The subsystem is resolved before the connection is opened, so it must exist for the names
		// query to run.
		GUIStorageSubsystem subsys = (GUIStorageSubsystem)subsystems.values().iterator().next();
		
		DBConnection dbConnection = getDBConnection();
		String[] volumeNames = new String[0];
		try {
			HashMap[] volNameAttrs = DiskDbAccessor.getVolumeNamesForSubsystem(
					String.valueOf(subsys.getInternalId()), new String[] {"DISPLAY_NAME"}, dbConnection);
			if (volNameAttrs != null && volNameAttrs.length > 0) {
				volumeNames = new String[volNameAttrs.length];
				for (int i=0; i < volNameAttrs.length; i++) {
					HashMap volNameAttr = volNameAttrs[i];
					volumeNames[i] = (String)volNameAttr.get("DISPLAY_NAME");
				}
			}
		}
		finally {
			if (dbConnection != null) closeDBConnection(dbConnection);
		}
		return volumeNames;
	}

	/**
	 * Get instances of GUIVolume objects based on attributes obtained from following
	 * TPC DiskReportingOperationsBase API:
	 *   static HashMap[] DiskReportingOperationsBase.getStorageVolumeAttributes(String[] volumeIds,
                       String[] attributes, String userIdentity, DBConnection dbConnection)
	 * @param volumeIdsIn - array of volume IDs
	 * @return volume map
	 * @throws Exception
	 *
	 * for SVC: volumeIds = vdiskIds
	 */
	public HashMap getVolumes(String subsysId, String[] volumeIdsIn) throws Exception
	{
		// Returns detectable volumes keyed by volume ID, each tagged with its pool's name. Before
		// the attribute query it resolves the subsystem and loads all of the subsystem's pools,
		// and each of those calls opens its own connections.
		HashMap volumes = new HashMap();

		if (__IN_SIMULATION_MODE) {
			// do nothing for now
			return volumes;
		}

		String[] volumeIds = volumeIdsIn;

		DBConnection dbConnection = getDBConnection();
		try {
			if (volumeIds == null || volumeIds.length <= 0) return volumes;
			GUIStorageSubsystem subsys = null;
			{
				// The subsystem is resolved only after the empty-ID check, so an empty request
				// returns without this lookup. An unknown subsystem ID makes next() throw here.
				HashMap subsystems = getStorageSubsystems(new String[] {subsysId});
				subsys = (GUIStorageSubsystem)subsystems.values().iterator().next();		
			}
			// Build a mapping between all pool IDs and their names for given subsystem
			HashMap poolIdNameMap = null;
			{
				HashMap stgpools = getStoragePoolsBySubsytstem(subsysId);
				poolIdNameMap = new HashMap();
				Iterator poolIter = stgpools.values().iterator();
				while (poolIter.hasNext()) {
					GUIStoragePool pool = (GUIStoragePool)poolIter.next();
					// Pools are keyed by internal ID as an Integer, matching the Integer built
					// from getStoragePoolId below. For example, a pool with internal ID 7 and
					// device ID "P1" makes any volume whose pool ID is 7 show "P1". Pools dropped
					// as undetectable are absent, so their volumes get a null pool name.
					poolIdNameMap.put(new Integer(pool.getInternalId()), pool.getDeviceId());
				}
			}
			HashMap[] volumeAttrs = DiskReportingOperationsBase.getStorageVolumeAttributes(
					volumeIds, GUIVolume.DB_ATTRIBUTES, null, dbConnection);
			if (volumeAttrs != null && volumeAttrs.length > 0 && volumeAttrs.length == volumeIds.length) {
				for (int i=0; i < volumeAttrs.length; i++) {
					HashMap volumeAttr = volumeAttrs[i];
					// Null rows are skipped, but rows are still paired with IDs by position.
					// Undetectable volumes are dropped after their pool name has been set.
					if(volumeAttr != null) {
						GUIVolume volume = GUIVolume.getInstance(volumeAttr, volumeIds[i], subsys);
						// Fast conversion from storage pool ID to name
						volume.setStoragePoolName((String)poolIdNameMap.get(new Integer(volume.getStoragePoolId())));
						if (volume.isDetectable()) {
							volumes.put((String)volume.getId(), volume);
						}	
					}
				}
			}
		} finally {
			if (dbConnection != null) closeDBConnection(dbConnection);
		}
		return volumes;
	}

	/**
	 * Simulation caches each subsystem's volumes in the shared by-subsystem map on first request.
	 * The database path fetches the IDs and then builds the volumes, and getVolumes returns an
	 * empty map when there are no IDs.
	 */
	public HashMap getVolumesBySubsystem(String subsysId) throws Exception
	{
		if (__IN_SIMULATION_MODE) {
			HashMap volumesBySubsystem = null;
			volumesBySubsystem = (HashMap)simul_storageVolumes_bySubsystem.get(subsysId);
			if (volumesBySubsystem == null) {
				volumesBySubsystem = volumeReader.getObjects(GUIVolume.class,
						"id", "subsystemId", subsysId);
				simul_storageVolumes_bySubsystem.put(subsysId, volumesBySubsystem);
			}
			return volumesBySubsystem;
		}

		String[] volumeIds = getVolumeIdsBySubsystem(subsysId);
		return getVolumes(subsysId, volumeIds);
	}

	// SVC
	/**
	 * Get the vdisk IDs of an SVC.
	 * @param subsysId - device identifier
	 * @return vdiskId array
	 * @throws Exception
	 *
	 * Note: vdisk IDs are the same as volume IDs, so the volume IDs of the subsystem are returned.
	 */
	public String[] getVDiskIdsBySVC(String subsysId) throws Exception {
		// On the database path the VDisk IDs are the volume IDs. In simulation they are the keys
		// of getVDisksBySVC's cached map.
		if (__IN_SIMULATION_MODE) {
			String[] vdiskIds = null;
			HashMap vdisksBySubsystem = getVDisksBySVC(subsysId);
			vdiskIds = (String[])vdisksBySubsystem.keySet().toArray(new String[0]);
			return(vdiskIds);
		}
		return getVolumeIdsBySubsystem(subsysId);
	}

	/**
	 * Builds detectable VDisks keyed by ID and adds names taken from lookups of the SVC's MDisk
	 * groups, IO groups and MDisks, each loaded through further method calls before the attribute
	 * query. Mirrored VDisks then receive their copy details.
	 */
	public HashMap getVDisks(String subsysId, String[] vdiskIds) throws Exception
	{
		HashMap vdisksBySubsystem = new HashMap();

		if (__IN_SIMULATION_MODE) {
			// do nothing for now
			return vdisksBySubsystem;
		}

		DBConnection dbConnection = getDBConnection();
		try {
			if (vdiskIds == null || vdiskIds.length <= 0) return vdisksBySubsystem;

			GUIStorageSubsystem subsys = null;
			{
				HashMap subsystems = getStorageSubsystems(new String[] {subsysId});
				subsys = (GUIStorageSubsystem)subsystems.values().iterator().next();
			}
			// Build a mapping between all pool IDs and their names for given subsystem
			HashMap grpIdNameMap = null;
			{
				HashMap mdgroups = getMDiskGroupsBySVC(subsysId);
				grpIdNameMap = new HashMap();
				Iterator grpIter = mdgroups.values().iterator();
				while(grpIter.hasNext()) {
					GUIMDiskGroup group = (GUIMDiskGroup)grpIter.next();
					// Group keys are internal IDs converted to strings, so a VDisk's pool ID must
					// be that decimal string to match: internal ID 42 is stored under "42". The
					// MDisk map below uses the same convention.
					grpIdNameMap.put(String.valueOf(group.getInternalId()), group.getDeviceId());

				}
			}
			// Build mappings from all IO group IDs to their names and device IDs for given subsystem
			HashMap iogrpIdNameMap = null;
			HashMap iogrpIDMap = null;			
			{
				HashMap iogroups = getIOGroupsBySVC(subsysId);
				iogrpIdNameMap = new HashMap();
				iogrpIDMap  =    new HashMap();				
				Iterator iogrpIter = iogroups.values().iterator();
				while(iogrpIter.hasNext()) {
					GUIIOGroup iogroup = (GUIIOGroup)iogrpIter.next();
					// Both maps use the IO group ID as key: one gives the group name and the other
					// the device ID, and both are applied to each VDisk below.
					iogrpIdNameMap.put(iogroup.getId(), iogroup.getName());
					iogrpIDMap.put(iogroup.getId(), iogroup.getDeviceId());					
				}
			}
			// Build a mapping between all mdisks IDs and their names for given subsystem
			HashMap mdiskIdNameMap = null;
			{
				// Mode -1 loads MDisks of every kind, so that any VDisk's MDisk ID can be given a
				// name.
				HashMap mdisks = getMDisksBySVC(subsysId, -1);
				mdiskIdNameMap = new HashMap();
				Iterator mdiskIter = mdisks.values().iterator();
				while(mdiskIter.hasNext()) {
					GUIMDisk mdisk = (GUIMDisk)mdiskIter.next();
					mdiskIdNameMap.put(String.valueOf(mdisk.getInternalId()), mdisk.getName());
				}
			}

			HashMap vdisksWithCopiesBySVID = new HashMap();
			HashMap[] vdiskAttrs = DiskReportingOperationsBase.getStorageVolumeAttributes(
					vdiskIds, GUIVDisk.DB_ATTRIBUTES, null, dbConnection);
			if (vdiskAttrs != null && vdiskAttrs.length > 0) {
				// Rows are paired with IDs by position only when the counts match. Otherwise no
				// VDisk is built, the copy map stays empty, no copy integration runs, and the
				// result is empty.
				if (vdiskAttrs.length == vdiskIds.length) {
					for (int i=0; i < vdiskAttrs.length; i++) {
						HashMap vdiskAttr = vdiskAttrs[i];
						if(vdiskAttr != null) {							
							GUIVDisk vdisk = (GUIVDisk)GUIVDisk.getInstance(vdiskAttr, vdiskIds[i], subsys);							
							// Tiering info is fetched for every non-null row, before the
							// detectability check, with the SVID and subsystem ID parsed as
							// integers. A non-numeric value raises NumberFormatException and ends
							// the call.
							vdisk.setTieringInfo(getTieringInfo(Integer.parseInt(vdisk.getSVID()), Integer.parseInt(vdisk.getSubsystemId())));
							
							if (vdisk.isDetectable()) {
								// Fast conversion from pool ID to pool name
								vdisk.setStoragePoolName((String)grpIdNameMap.get(vdisk.getStoragePoolId()));
								// Fast conversion from IO group ID to IO group name
								vdisk.setIoGroupName((String)iogrpIdNameMap.get(vdisk.getIoGroupId()));
								// Fast conversion from MDisk ID to name
								vdisk.setMdiskName((String)mdiskIdNameMap.get(vdisk.getMdiskId()));
								/* update the vdisk with the corresponding iogroup device id*/
								vdisk.setIoGrpId((String)iogrpIDMap.get(vdisk.getIoGroupId()));								
								vdisksBySubsystem.put(vdisk.getId(), vdisk);

								// VDisks with a positive mirror count are collected by SVID for
								// one batched copy query after the loop. If two VDisks shared an
								// SVID, only the later one would receive copies.
								if (vdisk.getMirrorCount() > 0) {
									vdisksWithCopiesBySVID.put(vdisk.getSVID(), vdisk);
								}
							}
						}
					}
				}
				
				// Copies are integrated only when at least one mirrored VDisk was collected, and
				// they use this method's connection, which is still open at this point.
				if (vdisksWithCopiesBySVID.size() > 0) {
					intergrateCopiesToVDisk(dbConnection, subsys, vdisksWithCopiesBySVID, grpIdNameMap);
				}
			}
		}
		finally {
			if (dbConnection != null) closeDBConnection(dbConnection);
		}

		return vdisksBySubsystem;
	}

	/**
	 * Groups all copy rows for the given SVIDs by SVID, then, for each mirrored VDisk, fetches its
	 * copy-to-MDisk rows and hands both to populateCopies together with the pool name map. For
	 * example, copy rows with SVIDs 12, 12 and 15 give {"12": [row1, row2], "15": [row3]}. A VDisk
	 * with no copy rows gets a null list.
	 */
	protected void intergrateCopiesToVDisk(DBConnection dbConnection, GUIStorageSubsystem subsys, Map vdisksWithCopiesBySVID, Map grpIdNameMap) throws SQLException 
	{
		List<String> mSVIDs = new ArrayList<String>(vdisksWithCopiesBySVID.keySet());
		if (mSVIDs.size() > 0) {
			HashMap[] mVDiskCopies = DiskReportingOperationsBase.getVDiskCopyAttributes(mSVIDs.toArray(new String[0]), GUIVDisk.COPY_DB_ATTRIBUTES, null, dbConnection);
			HashMap mCopiesBySVID = new HashMap();
			for (int i = 0; i < mVDiskCopies.length; i ++) {									
				// The SVID is read as an Integer and converted to a string so that it matches the
				// string keys of vdisksWithCopiesBySVID.
				String bSVID = ((Integer)mVDiskCopies[i].get("SVID")).toString();
				List bCopiesForSVID = (List)mCopiesBySVID.get(bSVID);
				if (bCopiesForSVID==null) 
				{
					bCopiesForSVID = new ArrayList();
					mCopiesBySVID.put(bSVID, bCopiesForSVID);
				}
				bCopiesForSVID.add(mVDiskCopies[i]);	
			}
			
			Iterator mIt = vdisksWithCopiesBySVID.entrySet().iterator();
			while (mIt.hasNext()) {
				Map.Entry bEntry = (Map.Entry)mIt.next();
				String bSVID = (String)bEntry.getKey();
				GUIVDisk bVDisk = (GUIVDisk)bEntry.getValue();				
				// This query runs once per mirrored VDisk, on the caller's connection, which the
				// caller closes.
				HashMap[] bCopies2MDisksArray = DiskDbAccessor.getMDiskInfoForVDiskCopies(bSVID, GUIVDisk.COPY2MDISK_DB_ATTRIBUTES, dbConnection);
				List bCopiesList = (List)mCopiesBySVID.get(bSVID);				
				bVDisk.populateCopies(bCopiesList, grpIdNameMap, bCopies2MDisksArray);
			}
		}
	}

	/**
	 * Simulation shares the by-subsystem cache with getVolumesBySubsystem. For the same ID,
	 * whichever method runs first decides whether the entry holds volumes or VDisks.
	 */
	public HashMap getVDisksBySVC(String subsysId) throws Exception
	{
		if (__IN_SIMULATION_MODE) {
			HashMap vdisksBySubsystem = null;
			vdisksBySubsystem = (HashMap)simul_storageVolumes_bySubsystem.get(subsysId);
			if (vdisksBySubsystem == null) {
				vdisksBySubsystem = vdiskReader.getObjects(GUIVDisk.class,
						"id", "subsystemId", subsysId);
				simul_storageVolumes_bySubsystem.put(subsysId, vdisksBySubsystem);
			}
			return vdisksBySubsystem;
		}

		String[] vdiskIds = getVDiskIdsBySVC(subsysId);
		return getVDisks(subsysId, vdiskIds);
	}

	/**
	 * Simulation takes the first volume whose id matches, and next() throws NoSuchElementException
	 * when none does. The database path returns null when getVolumes yields nothing, which
	 * includes an undetectable volume.
	 */
	public GUIVolume getVolume(String subsysId, String volumeId) throws Exception
	{
		GUIVolume volume = null;

		if (__IN_SIMULATION_MODE) {
			HashMap volumes = volumeReader.getObjects(GUIVolume.class,
					"id", "id", volumeId);
			volume = (GUIVolume)volumes.values().iterator().next();
		}
		else {
			String[] volumeIds = new String[] {volumeId};
			HashMap volumes = getVolumes(subsysId, volumeIds);
			if (volumes != null && volumes.size() > 0) {
				volume = (GUIVolume)volumes.values().iterator().next();
			}
		}

		return volume;
	}

	/**
	 * Same pattern as getVolume: simulation throws when no VDisk matches, and the database path
	 * returns null when getVDisks yields nothing.
	 */
	public GUIVDisk getVDisk(String subsysId, String vdiskId) throws Exception
	{
		GUIVDisk vdisk = null;

		if (__IN_SIMULATION_MODE) {
			HashMap vdisks = vdiskReader.getObjects(GUIVDisk.class,
					"id", "id", vdiskId);
			vdisk = (GUIVDisk)vdisks.values().iterator().next();
		}
		else {
			String[] vdiskIds = new String[] {vdiskId};
			HashMap vdisks = getVDisks(subsysId, vdiskIds);
			if (vdisks != null && vdisks.size() > 0) {
				vdisk = (GUIVDisk)vdisks.values().iterator().next();
			}
		}

		return vdisk;
	}

	/**
	 * Get the IDs of the detectable volumes of a storage pool from following
	 * TPC DiskReportingOperationsBase API:
	 *  static String[] DiskReportingOperationsBase.getStorageVolumesForPool(String storagepoolId,
                                               HashMap memo,
                                               String userIdentity,
                                               DBConnection dbConnection)
	 *
	 * @param subsysId
	 * @param stgpoolId
	 * @return volumeId array
	 * @throws Exception
	 *
	 * Note: vdisk IDs are the same as volume IDs.
	 */
	public String[] getVolumeIdsByStoragePool(String subsysId, String stgpoolId) throws Exception {
		String[] volumeIds = null;
		// Simulation takes the keys of the cached pool volumes. The database path asks the pool
		// API for IDs with a DETECTABLE filter of "1".
		if (__IN_SIMULATION_MODE) {
			HashMap volumesByPool = getVolumesByStoragePool(subsysId, stgpoolId);
			volumeIds = (String[])volumesByPool.keySet().toArray(new String[0]);
		}
		else {
			DBConnection dbConnection = getDBConnection();
			try {
				HashMap attributes = new HashMap();

				// only return the detectable volumes
				attributes.put("DETECTABLE", "1");
					volumeIds = DiskReportingOperationsBase.getStorageVolumesForPool(stgpoolId, attributes, null, dbConnection);
			}
			finally {
				if (dbConnection != null) closeDBConnection(dbConnection);
			}
		}
		return volumeIds;
	}

	/**
	 * Returns the pool's volumes as the reporting API builds them for the subsystem and pool. This
	 * path takes its connection directly from DBConnPoolDataSource instead of ServiceUtils, and
	 * closeDBConnection in finally also covers a failed acquisition where mConn is still null.
	 */
	public HashMap getVolumesByStoragePool(String subsysId, String stgpoolId) throws Exception
	{

		if (__IN_SIMULATION_MODE) {

			HashMap volumesByPool = (HashMap)simul_storageVolumes_byPool.get(stgpoolId);
			if (volumesByPool == null) {
				volumesByPool = volumeReader.getObjects(GUIVolume.class,
						"id", "storagePoolId", stgpoolId);
				simul_storageVolumes_byPool.put(stgpoolId, volumesByPool);
			}
			return volumesByPool;
		}

		DBConnection mConn = null;
		
		try
		{
			mConn = (DBConnection)DBConnPoolDataSource.getInstance().getPooledConnection();		
			return DiskReportingOperationsBase.getStorageVolumesForSubsystemStoragepool(subsysId, stgpoolId, null, mConn);
		}finally {
			closeDBConnection(mConn);
		}
	}

	/**
	 * The database path reuses getVolumeIdsByStoragePool with the MDisk group ID as the pool ID,
	 * so only detectable VDisks are listed.
	 */
	public String[] getVDiskIdsByMDiskGroup(String subsysId, String mdiskgroupId) throws Exception {
		if (__IN_SIMULATION_MODE) {
			HashMap vdisksByPool = getVDisksByMDiskGroup(subsysId, mdiskgroupId);
			String[] vdiskIds = (String[])vdisksByPool.keySet().toArray(new String[0]);
			return vdiskIds;
		}

		return getVolumeIdsByStoragePool(subsysId, mdiskgroupId);
	}

	/**
	 * Simulation shares the by-pool cache with getVolumesByStoragePool. The database path builds
	 * VDisks from the group's detectable IDs through getVDisks.
	 */
	public HashMap getVDisksByMDiskGroup(String subsysId, String mdiskgroupId) throws Exception
	{
		if (__IN_SIMULATION_MODE) {
			HashMap vdisksByPool = (HashMap)simul_storageVolumes_byPool.get(mdiskgroupId);
			if (vdisksByPool == null) {
				vdisksByPool = vdiskReader.getObjects(GUIVDisk.class,
						"id", "storagePoolId", mdiskgroupId);
				simul_storageVolumes_byPool.put(mdiskgroupId, vdisksByPool);
			}
			return vdisksByPool;
		}

		String[] vdiskIds = getVDiskIdsByMDiskGroup(subsysId, mdiskgroupId);
		return getVDisks(subsysId, vdiskIds);
	}

	/**
	 * Collects, without repeats and in first-seen order, every volume ID mapped to the host
	 * entries returned for one WWPN with the Assigned filter. For example, entries mapping [a, b]
	 * and [b, c] give [a, b, c]. The result stays null when no host info comes back, and
	 * getVolumes treats that as no volumes.
	 */
	public String[] getVolumeIdsByHost(String subsystemId, String hostPortWwpn) throws Exception
	{
		String[] volumeIds = null;
		if (__IN_SIMULATION_MODE) {
			HashMap volumesByHost = getVolumesByHost(subsystemId, hostPortWwpn);
			volumeIds = (String[])volumesByHost.keySet().toArray(new String[0]);
		}
		else {
			DBConnection dbConnection = getDBConnection();
			try {
				HashMap filters = new HashMap();
				filters.put("WWPN", new String[] {hostPortWwpn});
				filters.put("Assigned", Boolean.TRUE);
				HashMap hostInfoMap = DiskReportingOperationsBase.getHostInfo(
						subsystemId, filters, true, null, dbConnection);
				// values of above map are com.ibm.tpc.disk.api.HostInfo objects
				if (hostInfoMap != null && hostInfoMap.size() > 0) {
					Iterator hostInfoIter = hostInfoMap.values().iterator();
					Vector volIdVec = new Vector();
					while(hostInfoIter.hasNext()) {
						HostInfo hostInfo = (HostInfo)hostInfoIter.next();
						String mappedVolIds[] = hostInfo.getMappedVolumeIDs();
						if (mappedVolIds != null && mappedVolIds.length > 0) {
							for (int i = 0; i < mappedVolIds.length; i++) {
								String volId = mappedVolIds[i];
								if (!volIdVec.contains(volId)) {
									volIdVec.add(volId);
								}
							}
						}
					}
					volumeIds = (String[])volIdVec.toArray(new String[0]);
				}
			} finally {
				if (dbConnection != null) closeDBConnection(dbConnection);
			}
		}

		return volumeIds;
	}

	public HashMap getVolumesByHost(String subsystemId, String hostPortWwpn) throws Exception
	{
		HashMap volumes = new HashMap();

		// Simulation returns all volumes of the subsystem, whatever the WWPN.
		if (__IN_SIMULATION_MODE) {
			volumes = getVolumesBySubsystem(subsystemId);
			return volumes;
		}

		String[] volumeIds = getVolumeIdsByHost(subsystemId, hostPortWwpn);
		return getVolumes(subsystemId, volumeIds);
	}

	/**
	 * Returns assigned host ports keyed by WWPN, each a GUIPort whose ID, name, WWPN and device ID
	 * all equal that WWPN. Host names come from a global port-to-host map built first, and ports
	 * missing from it get no host name. Simulation returns an empty map.
	 */
	public HashMap getAssignedHostPortsBySubsystem(String subsystemId) throws Exception
	{
		HashMap hostPorts = new HashMap();

		if (!__IN_SIMULATION_MODE)
		{
			DBConnection dbConnection = getDBConnection();
			try
			{
				/*
				 * Get map from portsWwn to hostUrl, complete this at the end when
				 * returning value
				 */
				HashMap port2hostMap = new HashMap();

				HashMap mappingAttrs[] = DiskDbAccessor.getPort2HostMapping(
						new String[] { GUIPort.PORT_ATTR_PORT_WWN, GUIPort.PORT_ATTR_HOST_URL }, dbConnection);
				if (mappingAttrs != null && mappingAttrs.length > 0)
				{
					for (int i = 0; i < mappingAttrs.length; i++)
					{
						HashMap mapAttr = mappingAttrs[i];
						String portwwn = (String) mapAttr.get(GUIPort.PORT_ATTR_PORT_WWN);
						String hosturl = (String) mapAttr.get(GUIPort.PORT_ATTR_HOST_URL);
						// When several rows name the same port WWN, the later row's host URL
						// replaces the earlier one.
						port2hostMap.put(portwwn, hosturl);
					}
				}

				HashMap filters = new HashMap();
				filters.put("Assigned", Boolean.TRUE);
				HashMap hostInfoMap = DiskReportingOperationsBase.getHostInfo(subsystemId, filters, false, null,
						dbConnection);
				if (hostInfoMap != null && hostInfoMap.size() > 0)
				{
					// The keys of the host info map are taken as the port WWPNs, and null keys are
					// skipped.
					Iterator portIter = hostInfoMap.keySet().iterator();
					while (portIter.hasNext())
					{
						String portwwpn = (String) portIter.next();
						if (null != portwwpn)
						{
							GUIPort port = new GUIPort();
							port.setId(portwwpn);
							port.setName(portwwpn);
							port.setWwpn(portwwpn);
							port.setDeviceId(portwwpn);
							String hostname = (String) port2hostMap.get(portwwpn);
							if (hostname != null)
							{
								port.setHostName(hostname);
							}
							hostPorts.put(portwwpn, port);
						}
					}
				}
			}
			finally
			{
				if (dbConnection != null)
				{
					closeDBConnection(dbConnection);
				}
			}
		}

		return hostPorts;
	}

    
    /**
     * Returns the names of a subsystem's assigned host ports, or null in simulation mode, for a
     * null ID, or when no rows come back. An unknown ID makes next() throw before the null check
     * on subsys is reached.
     */
    public String[] getAssignedHostWwnsBySubsystem(String subsystemId) throws Exception
    {
	    String[] PORT_ATTRIBUTES = new String[] { "NAME" };
        Vector hostPorts = new Vector();
        String[] hostWwns = null;
      
        if (!__IN_SIMULATION_MODE)
        {
            DBConnection dbConnection = getDBConnection();
            try 
            {
                if (subsystemId != null)
                {        
                    HashMap subsystems = getStorageSubsystems(new String[] { subsystemId });
                    if (subsystems != null && subsystems.values() != null)
                    {
                        GUIStorageSubsystem subsys = (GUIStorageSubsystem) subsystems.values().iterator().next();
                        if (subsys != null)
                        {
                            HashMap[] wwns = DiskDbAccessor.getAssignedHostPortsForSubsystem(String.valueOf(subsys.getInternalId()),
                                    PORT_ATTRIBUTES,
                                    dbConnection);
                            if (wwns != null && wwns.length > 0)
                            {
                                for (int i = 0; i < wwns.length; i++)
                                {
                                    HashMap mapAttr = wwns[i];
                                    String portwwn = (String) mapAttr.get(PORT_ATTRIBUTES[0]);
                                    hostPorts.add(portwwn);
                                }
                                // The Vector holds at least one element here, so toArray returns
                                // an array of exactly its size. The length-1 argument only fixes
                                // the element type.
                                hostWwns= (String[]) hostPorts.toArray(new String[1]);
                            }
                        }
                    }
                }
            } finally 
            {
                if (dbConnection != null)
                {
                    closeDBConnection(dbConnection);
                }
            }
        }
        
        return hostWwns;
    }

    /**
     * On the database path VDisk IDs are volume IDs. Simulation reads the keys of
     * getVolumesByHost, which returns all volumes of the subsystem.
     */
    public String[] getVDiskIdsByHost(String subsystemId, String hostPortWwpn) throws Exception
    {
        String[] vdiskIds = null;
        if (__IN_SIMULATION_MODE) {
            HashMap vdisksByHost = getVolumesByHost(subsystemId, hostPortWwpn);
            vdiskIds = (String[])vdisksByHost.keySet().toArray(new String[0]);

            return vdiskIds;
        }

        return getVolumeIdsByHost(subsystemId,hostPortWwpn);
    }

	/**
	 * Simulation returns every VDisk of the SVC, whatever the host. The database path passes the
	 * second argument on as a WWPN to getVDiskIdsByHost.
	 */
	public HashMap getVDisksByHost(String subsystemId, String hostId) throws Exception
	{
		HashMap vdisks = new HashMap();

		if (__IN_SIMULATION_MODE) {
			vdisks = getVDisksBySVC(subsystemId);
			return vdisks;
		}

		String[] vdiskIds = getVDiskIdsByHost(subsystemId, hostId);
		return getVDisks(subsystemId, vdiskIds);
	}

	/**
	 * Single-volume form: wraps the ID in an array and returns element 0, which is null when the
	 * batch call could not match its results to the IDs.
	 */
	public HashMap getPortAssignments(String subsystemId, String volumeId) throws Exception
	{
		String[] volumeIds = new String[] {volumeId};
		return getPortAssignments(subsystemId, volumeIds)[0];
	}

	/**
	 * Returns one map per volume ID, in the same order, each mapping host port WWPN to a
	 * GUIPortAssignment. When the API's array is null or differs in length from the ID array, the
	 * null-filled array allocated here is returned unchanged. A volume with no assignments gets an
	 * empty map.
	 */
	public HashMap[] getPortAssignments(String subsystemId, String[] volumeIds) throws Exception
	{
		if (__IN_SIMULATION_MODE) {
			HashMap[] allAssignments = new HashMap[volumeIds.length];
			for (int i=0; i < volumeIds.length; i++) {
				HashMap portAssignments = portassignmentReader.getObjects(
						GUIPortAssignment.class, "hostPortWwpn", "volumeId", volumeIds[i]);
				allAssignments[i] = portAssignments;
			}
			return allAssignments;
		}

		DBConnection dbConnection = getDBConnection();
		HashMap[] allAssignments = new HashMap[volumeIds.length];

		try {
			HashMap[] portAssignMap = DiskReportingOperationsBase.getStorageVolumeAssignments(
					volumeIds, new HashMap(), null, dbConnection);

			if (portAssignMap != null && portAssignMap.length == volumeIds.length) {
				for (int i=0; i < volumeIds.length; i++) {
					HashMap portMap = portAssignMap[i];
					HashMap portAssignments = new HashMap();
					if (portMap != null && portMap.size() > 0) {
						Iterator wwpnIter = portMap.keySet().iterator();
						while (wwpnIter.hasNext()) {
							String wwpn = (String)wwpnIter.next();
							ExtendedVolumeAssignments assign = (ExtendedVolumeAssignments)portMap.get(wwpn);
							GUIPortAssignment portAssign = GUIPortAssignment.getInstance(assign, volumeIds[i], wwpn);
							portAssignments.put(wwpn, portAssign);
						}
					}
					allAssignments[i] = portAssignments;
				}
			}
		}
		finally {
			if (dbConnection != null) closeDBConnection(dbConnection);
		}
		return allAssignments;
	}

	/**
	 * Simulation returns null, which getSupportedRaidLevels and getMaxVolumes avoid by using their
	 * own simulation values. Otherwise the subsystem is resolved first, so an unknown ID makes
	 * next() throw.
	 */
	public GUICapabilityData getCapabilities(String subsysId) throws Exception
	{
		GUICapabilityData subsysCap = null;

		if (__IN_SIMULATION_MODE) {
			// do nothing for now
			return subsysCap;
		}

		HashMap subsystems = getStorageSubsystems(new String[] {subsysId});
		GUIStorageSubsystem subsys = (GUIStorageSubsystem)subsystems.values().iterator().next();
		subsysCap = getCapabilities( subsys );

		return subsysCap;
	}

	/**
	 * Queries capabilities for the subsystem's internal ID with no connection argument and uses
	 * only the first row. A null first row yields a default GUICapabilityData instead of null.
	 * getStorageSubsystems calls this for every subsystem it builds.
	 */
	public GUICapabilityData getCapabilities( GUIStorageSubsystem pGuiSubsystem ) throws SQLException {
		HashMap[] subsysCapAttrs = null;
		HashMap subsysCapAttr = null;
		GUICapabilityData subsysCap = null;
		String internalId=null;

	    internalId=String.valueOf(pGuiSubsystem.getInternalId());

	    subsysCapAttrs =
	                DiskDbAccessor.getStorageSubsystemCapabilities( (new String[]{internalId}),
	                                        GUICapabilityData.DB_ATTRIBUTES,
	                                        null );
	    subsysCapAttr=subsysCapAttrs[0] ;

		if (subsysCapAttr != null) {
			subsysCap = GUICapabilityData.getInstance(subsysCapAttr);
	} else {
			subsysCap = new GUICapabilityData();
		}

	    return subsysCap;

	}

	/**
	 * Builds one GUITieringInfo per row for the given entity and subsystem IDs, with no connection
	 * argument passed to the accessor. A null result and simulation mode both give an empty array,
	 * not null.
	 */
	public GUITieringInfo[] getTieringInfo(int entityId, int subsystemId) throws Exception
	{
		Vector<GUITieringInfo> retEntityTiers = new Vector<GUITieringInfo>();

		if (__IN_SIMULATION_MODE) {
			return retEntityTiers.toArray(new GUITieringInfo[0]);
		}

		HashMap[] subsysTiers  = DiskDbAccessor.getTieringInfo(entityId, subsystemId,
				GUITieringInfo.DB_ATTRIBUTES, null);

		if (subsysTiers != null){
			for ( int i=0; i < subsysTiers.length; i++ ) {
				retEntityTiers.add(GUITieringInfo.getInstance(subsysTiers[i]));
			}
        }

		return retEntityTiers.toArray(new GUITieringInfo[0]);
	}


	/**
	 * Simulation returns a fixed list of levels. Otherwise the levels come from the subsystem's
	 * capability data.
	 */
	public int[] getSupportedRaidLevels(String subsysId) throws Exception
	{
		if (__IN_SIMULATION_MODE) {
			return new int[] { 0, 1, 5, 10, 50 };
		}

		GUICapabilityData cap = getCapabilities(subsysId);
		return cap.getRaidLevelsSupported();
	}

	/**
	 * Simulation returns 65535. Otherwise the capability data's supported-volume count is returned
	 * as a long.
	 */
	public long getMaxVolumes(String subsysId) throws Exception
	{
		long maxVols = 0L;

		if (__IN_SIMULATION_MODE) {
			maxVols = 65535;
		}
		else {
			GUICapabilityData cap = getCapabilities(subsysId);
			maxVols = cap.getNumVolumesSupported();
		}

		return maxVols;
	}


	/**
	 * Simulation returns fixed values. The database path asks the reporting API for the pool's
	 * default range, with no connection argument.
	 */
	private long[] getVolumeSizeRange(String subsysId, String stgpoolId) throws Exception
	{
		long[] ranges = null;
		if (__IN_SIMULATION_MODE) {
			ranges = new long[] { 0x16L, 0x2aL, 0x8L };
		}
		else {
			ranges = DiskReportingOperationsBase.getDefaultSupportedVolumeSizeRange(stgpoolId, null);
		}
		return ranges;
	}

	/**
	 * Builds fabrics keyed by ID, each with its active zone set when one is found. Loading a zone
	 * set also loads its zones and their port lists, so one call walks the whole zoning tree of
	 * every fabric. No DBConnection is handled here.
	 */
	public HashMap getFabrics() throws Exception {
		if (__IN_SIMULATION_MODE) {
			HashMap fabrics = fabricReader.getObjects(GUIFabric.class,
					"id");
			return fabrics;
		}

		HashMap fabrics = new HashMap();
		String[] fabricIds = FabricDbAccess.getFabrics(new HashMap());
		if (fabricIds != null && fabricIds.length > 0) {
			HashMap[] fabricAttrs = FabricDbAccess.getFabricAttributes(fabricIds, GUIFabric.DB_ATTRIBUTES);
			if (fabricAttrs != null && fabricAttrs.length > 0) {
				for (int i=0; i < fabricAttrs.length; i++) {
					HashMap fabricAttr = fabricAttrs[i];
					GUIFabric fabric = GUIFabric.getInstance(fabricAttr);

					// the active zone set is not part of the fabric attributes, so load it here
					GUIZoneSet activeZS = getActiveZoneSet(fabric.getId());
					if (activeZS != null) {
						fabric.setActiveZoneSet(activeZS);
					}
					fabrics.put(fabric.getId(), fabric);
				}
			}
		}

		return fabrics;
	}

	/**
	 * Takes only the first zone set ID and the first attribute row from lookups made with the true
	 * flag, builds that zone set, then attaches its zones. Returns null when no IDs or rows come
	 * back. In simulation the first active zone set matching the fabric is returned, and next()
	 * throws when there is none.
	 */
	public GUIZoneSet getActiveZoneSet(String fabricId) throws Exception {
		GUIZoneSet activeZoneSet = null;

		if (__IN_SIMULATION_MODE) {
			HashMap zonesets = null;
			zonesets = zonesetReader.getObjects(GUIZoneSet.class,
					"id", "fabricId", fabricId, "isActive", "true");
			activeZoneSet = (GUIZoneSet)zonesets.values().iterator().next();
		}
		else {
			String[] zonesetIds = FabricDbAccess.getZoneSets(fabricId, true);
			if (zonesetIds != null && zonesetIds.length > 0) {
				HashMap[] zonesetAttrs = FabricDbAccess.getZoneSetAttributes(fabricId,
						zonesetIds, true, GUIZoneSet.DB_ATTRIBUTES);
				if (zonesetAttrs != null && zonesetAttrs.length > 0) {
					HashMap zonesetAttr = zonesetAttrs[0];
					activeZoneSet = GUIZoneSet.getInstance(zonesetAttr, fabricId, zonesetIds[0]);
					if (activeZoneSet != null) {
						HashMap zones = getZones(fabricId, activeZoneSet.getId());
						if (zones != null) {
							activeZoneSet.setZones(zones);
						}
					}
				}
			}
		}
		return activeZoneSet;
	}

	/**
	 * Returns zones keyed by zone ID, each with the WWPNs of its member ports attached when the
	 * port lookup returns an array.
	 */
	public HashMap getZones(String fabricId, String zoneSetId) throws Exception {
		if (__IN_SIMULATION_MODE) {
			HashMap zones = zoneReader.getObjects(GUIZone.class,
					"id", "zonesetId", zoneSetId);
			return zones;
		}

		HashMap zones = new HashMap();

		String[] zoneIds = FabricDbAccess.getZones(fabricId, zoneSetId, true);
		if (zoneIds != null && zoneIds.length > 0) {
			HashMap[] zoneAttrs = FabricDbAccess.getZoneAttributes(fabricId,
					zoneIds, true, GUIZone.DB_ATTRIBUTES);
			if (zoneAttrs != null && zoneAttrs.length > 0) {
				for (int i=0; i < zoneAttrs.length; i++) {
					HashMap zoneAttr = zoneAttrs[i];
					GUIZone zone = GUIZone.getInstance(zoneAttr, fabricId, zoneSetId);
					if (zone != null) {
						String[] ports = getPortsByZone(fabricId, zoneSetId, zone.getId());
						if (ports != null) {
							zone.setPorts(ports);
						}
					}
					zones.put(zone.getId(), zone);
				}
			}
		}
		return zones;
	}

	/**
	 * Simulation takes the WWPNs from the keys of the matching zone members. The database path
	 * returns the fabric lookup's array as it comes, and getZones skips a null result.
	 */
	public String[] getPortsByZone(String fabricId, String zonesetId, String zoneId) throws Exception {
		String[] portWwpns = null;

		if (__IN_SIMULATION_MODE) {
			HashMap zonemembers = zonememberReader.getObjects(GUIZoneMember.class,
					"portWwpn", "zoneId", zoneId);
			portWwpns = (String[])zonemembers.keySet().toArray(new String[0]);
			return portWwpns;
		}

		portWwpns = FabricDbAccess.getPortsInZone(fabricId, zoneId, true);
		return portWwpns;
	}

	// SVC
	// This checks if there are any volume level actions in progress for SVC
	public boolean areVolumeActionsInProgress(String subsystemId) throws Exception {
		// Simulation answers at random. Otherwise any count above zero from the accessor's job
		// query, made with the fixed arguments shown, means actions are in progress.
		if (__IN_SIMULATION_MODE) {
			return (new Random()).nextBoolean();
		}

		DBConnection dbConnection = getDBConnection();
		int numJobs = 0;
		try {
			numJobs = DiskDbAccessor.getNumberOfJobs(113, 2, null, dbConnection);
		} finally {
			if (dbConnection != null) closeDBConnection(dbConnection);
		}
		return numJobs > 0 ? true : false;
	}

	// SVC
	/**
	 * Get instances of GUIMDisk objects based on info. obtained from following TPC API:
	 *   HashMap[] DiskDbAccessor.getMDiskInfoForVDisk(String vdiskId,
     *                     String subsystemId, String[] attributes, DBConnection dbConnection)
	 * @param vdiskId - SVC Virtual disk ID
	 * @return mdisk map
	 * @throws Exception
	 */
	public HashMap getMDisksForVDisk(String subsystemId, String vdiskId) throws Exception {
		// Returns the MDisks backing a VDisk, keyed by MDisk ID and built with the SVC subsystem
		// attached.
		if (__IN_SIMULATION_MODE) {
			HashMap mdisks = null;
			mdisks = mdiskReader.getObjects(GUIMDisk.class,
					"id", "vdiskId", vdiskId);
			return mdisks;
		}

		HashMap mdisks = new HashMap();

		// SVC
		HashMap subsystems = getStorageSubsystems(new String[] {subsystemId});
		// The subsystem is resolved before the connection is opened, and must exist or next()
		// throws.
		GUIStorageSubsystem subsys = (GUIStorageSubsystem)subsystems.values().iterator().next();
		DBConnection dbConnection = getDBConnection();

		try {
			HashMap[] mdiskAttrs = DiskDbAccessor.getMDiskInfoForVDisk(vdiskId,
					String.valueOf(subsys.getInternalId()),
					GUIMDisk.DB_ATTRIBUTES,
					dbConnection);
			if (mdiskAttrs != null && mdiskAttrs.length > 0) {
				for (int i=0; i < mdiskAttrs.length; i++) {
					HashMap mdiskAttr = mdiskAttrs[i];
					GUIMDisk mdisk = GUIMDisk.getInstance(mdiskAttr, subsys);
					mdisks.put(mdisk.getId(), mdisk);
				}
			}
		}
		finally {
			if (dbConnection != null) closeDBConnection(dbConnection);
		}
		return mdisks;
	}

	/**
	 * Writes the attribute changes for the subsystem and returns the accessor's code. Simulation
	 * skips the write and returns 0.
	 */
	public int setStorageSubsystemAttributes(String subsysId, Hashtable attributes) throws Exception {
		int retcode = 0;
		if (!__IN_SIMULATION_MODE) {
			DBConnection dbConnection = getDBConnection();
			try {
				retcode = DiskDbAccessor.updateSubsystemAttributes(subsysId, attributes, null, dbConnection);
			} finally {
				if (dbConnection != null) closeDBConnection(dbConnection);
			}
		}
		return retcode;
	}

	/** DR550/STAR - set storage pool attributes we are using in STAR
	 *
	 * @return theoretical Used GB Times 10
	 */
	public int setStoragePoolSTARAttributes(String poolId, HashMap<String, Integer> pAttribList) throws Exception {
		// Returns the API's value for the STAR attribute update, which the doc above describes as
		// used GB times ten: 12.5 GB would come back as 125. Simulation returns 0 without writing.
		int theoreticalIO = 0;
		if (!__IN_SIMULATION_MODE) {
			DBConnection dbConnection = getDBConnection();
			try {
				theoreticalIO = DiskReportingOperationsBase.setStoragePoolSTARAttributes(poolId, pAttribList, null, dbConnection);
			} finally {
				if (dbConnection != null) closeDBConnection(dbConnection);
			}
		}
		return theoreticalIO;
	}

	/**
	 * Same shape as setStorageSubsystemAttributes, applied to a single volume.
	 */
	public int setStorageVolumeAttributes(String volumeId, Hashtable attributes) throws Exception {
		int retcode = 0;
		if (!__IN_SIMULATION_MODE) {
			DBConnection dbConnection = getDBConnection();
			try {
				retcode = DiskDbAccessor.updateVolumeAttributes(volumeId, attributes, null, dbConnection);
			} finally {
				if (dbConnection != null) closeDBConnection(dbConnection);
			}
		}
		return retcode;
	}

	/**
	 * Manual smoke run: sets the standalone flag, gets the shared factory and prints all
	 * subsystems. Errors are printed with their stack trace, not thrown.
	 */
	public static void test() {
		__IN_STANDALONE_MODE = true;
		GUIEntityFactory entityFactory = GUIEntityFactory.getInstance();
		String subsysId = "2105.18686+0";
		String svcId = "5";
		String volId = "3";
		String poolId = "2";
		String groupId = "501";
		String hostId = "1";
		String fabricId = "1";
		String zonesetId = "1";
		String zoneId = "12";

		try {
			HashMap subsystems = entityFactory.getAllStorageSubsystems();
			SimulDataReader.print(subsystems);
		} catch (Exception e) {
			e.printStackTrace();
		}

		System.out.println("\n<<<<<< END >>>>>>");
	}
}
