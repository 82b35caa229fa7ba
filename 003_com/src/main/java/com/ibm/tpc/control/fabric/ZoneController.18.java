package com.ibm.tpc.control.fabric;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.control.ControlEngine;
import com.ibm.tpc.control.Controller;
import com.ibm.tpc.control.data.fabric.ZoneControlAgent;
import com.ibm.tpc.control.interfaces.fabric.IZoneControl;
import com.ibm.tpc.discovery.Discover;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.Alias2member;
import com.ibm.tpc.infrastructure.database.objects.Zone2alias;
import com.ibm.tpc.infrastructure.database.objects.Zone2member;
import com.ibm.tpc.infrastructure.database.objects.Zset2zone;
import com.ibm.tpc.monitor.eventcorrelator.interfaces.IEventMonitorService;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;
import com.syrerio.sanmgmt.tsanm.zone.data.Zone;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneAlias;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneConstants;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneDefinition;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneMember;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneSet;
import java.util.HashSet;
import java.util.Hashtable;

/**
 * Controller for fabric zoning. The DB lookup helpers below never throw: query or close failures
 * are logged and the lookup returns null, so callers cannot tell "row absent" from "query failed".
 */
public class ZoneController extends Controller implements IZoneControl {

	ILogger msgLogger = ZoneConstants.msgLogger;
	
	ILogger traceLogger = ZoneConstants.traceLogger;
	
	/**
	 * Fully qualified class name.
	 */
	static final String className = ZoneController.class.getName();
	
	/**
	 * Instance table of agents. reDiscoverZoneConfig(String) declares a local array of the same
	 * name that shadows it, so that method never reads this field.
	 */
	private Hashtable agents = new Hashtable();
	
	/**
	 * Local reference to the EventMonitor service.
	 */
	private static IEventMonitorService eventMonitor = null;
	
	/**
	 * Get the specified Zone2alias object from the database.
	 * 
	 * @param connection
	 * @param zoneId
	 * @param aliasId
	 * @return Zone2alias object retrieved from the database or null, if not found
	 */
	private Zone2alias getZone2ZoneAliasFromDB(DBConnection connection, int zoneId, int aliasId) {
		String methodName = "getZone2ZoneAliasFromDB";
		
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_OBJ_CREATE, className, methodName);
			traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Getting zone2alias from the database " + zoneId + " " + aliasId);
		}
		
		Zone2alias zone2alias = null;
		
		Zone2alias.Zone2aliasCursor z2ac = null;
		
		try {
			Hashtable whereclause = new Hashtable();
			whereclause.put(Zone2alias.getColumnInfo("ZONE_ID"), String.valueOf(zoneId));
			whereclause.put(Zone2alias.getColumnInfo("ALIAS_ID"), String.valueOf(aliasId));
			
			// The where clause matches on both ZONE_ID and ALIAS_ID, so at most the first matching
			// row is taken. If several rows match, the rest are ignored.
			z2ac = Zone2alias.getCursor(connection, whereclause, null);
			
			if (z2ac.next()) {
				zone2alias = z2ac.getObject();
			}
		} catch (Exception e) {
			msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
			}
		} finally {
			// The cursor is closed in finally so it is released whether or not the query threw. A
			// failure while closing is only logged and does not change the returned value.
			if (z2ac != null) {
				try {
					z2ac.close();
				} catch (Exception e) {
					msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
					if (traceLogger != null && traceLogger.isLogging()) {
						traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
					}
				}
			}
		}
		
		if (traceLogger != null && traceLogger.isLogging()) {
			if (zone2alias != null) {
				traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Found zone2alias " + zoneId + " " + aliasId);
			} else {
				traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Did not find zone2alias " + zoneId + " " + aliasId);
			}
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
		
		return zone2alias;
	}
	
	/**
	 * Get the specified Zone2member object from the database.
	 * 
	 * @param connection
	 * @param zoneId
	 * @param memberId
	 * @return Zone2member object retrieved from the database or null, if not found
	 */
	private Zone2member getZone2MemberFromDB(DBConnection connection, int zoneId, int memberId) {
		String methodName = "getZone2MemberFromDB";
		
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_OBJ_CREATE, className, methodName);
			traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Getting zone2member from the database " + zoneId + " " + memberId);
		}
		
		Zone2member zone2member = null;
		
		Zone2member.Zone2memberCursor z2mem = null;
		
		try {
			Hashtable whereclause = new Hashtable();
			whereclause.put(Zone2member.getColumnInfo("ZONE_ID"), String.valueOf(zoneId));
			// Both keys are passed as strings. For example, zoneId 12 becomes "12".
			whereclause.put(Zone2member.getColumnInfo("ZONE_MEMBER_ID"), String.valueOf(memberId));
			
			z2mem = Zone2member.getCursor(connection, whereclause, null);
			
			if (z2mem.next()) {
				zone2member = z2mem.getObject();
			}
		} catch (Exception e) {
			msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
			}
		} finally {
			if (z2mem != null) {
				try {
					z2mem.close();
				} catch (Exception e) {
					msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
					if (traceLogger != null && traceLogger.isLogging()) {
						traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
					}
				}
			}
		}
		
		if (traceLogger != null && traceLogger.isLogging()) {
			if (zone2member != null) {
				traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Found zone2member " + zoneId + " " + memberId);
			} else {
				traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Did not find zone2member " + zoneId + " " + memberId);
			}
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
		
		return zone2member;
	}
	
	/**
	 * Get the specified zone to zone member Zone2member object from the database.
	 * 
	 * @param connection
	 * @param zoneId
	 * @param memberId
	 * @return Zone2member object retrieved from the database or null, if not found
	 */
	private Zone2member getZone2ZoneMemberFromDB(DBConnection connection, int zoneId, int memberId) {
		String methodName = "getZone2ZoneMemberFromDB";
		
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_OBJ_CREATE, className, methodName);
			traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Getting zone2member from the database " + zoneId + " " + memberId);
		}
		
		Zone2member zone2member = null;
		
		Zone2member.Zone2memberCursor z2mc = null;
		
		try {
			Hashtable whereclause = new Hashtable();
			whereclause.put(Zone2member.getColumnInfo("ZONE_ID"), String.valueOf(zoneId));
			whereclause.put(Zone2member.getColumnInfo("ZONE_MEMBER_ID"), String.valueOf(memberId));
			
			z2mc = Zone2member.getCursor(connection, whereclause, null);
			
			if (z2mc.next()) {
				zone2member = z2mc.getObject();
			}
		} catch (Exception e) {
			msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
			}
		} finally {
			if (z2mc != null) {
				try {
					z2mc.close();
				} catch (Exception e) {
					msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
					if (traceLogger != null && traceLogger.isLogging()) {
						traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
					}
				}
			}
		}
		
		if (traceLogger != null && traceLogger.isLogging()) {
			if (zone2member != null) {
				traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Found zone2member " + zoneId + " " + memberId);
			} else {
				traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Did not find zone2member " + zoneId + " " + memberId);
			}
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
		
		return zone2member;
	}
	
	/**
	 * Get Alias2member object from the database.
	 * 
	 * @param connection
	 * @param aliasId
	 * @param memberId
	 * @return Alias2member object retrieved from the database or null, if not found
	 */
	private Alias2member getZoneAlias2ZoneMemberFromDB(DBConnection connection, int aliasId, int memberId) {
		String methodName = "getZoneAlias2ZoneMemberFromDB";
		
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_OBJ_CREATE, className, methodName);
			traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Getting alias2member from the database " + aliasId + " " + memberId);
		}
		
		Alias2member alias2member = null;
		
		Alias2member.Alias2memberCursor a2mc = null;
		
		try {
			Hashtable whereclause = new Hashtable();
			// The where clause matches on both ALIAS_ID and ZONE_MEMBER_ID. A null return means no
			// link exists between the alias and the member, or that the lookup failed.
			whereclause.put(Alias2member.getColumnInfo("ALIAS_ID"), String.valueOf(aliasId));
			whereclause.put(Alias2member.getColumnInfo("ZONE_MEMBER_ID"), String.valueOf(memberId));
			
			a2mc = Alias2member.getCursor(connection, whereclause, null);
			
			if (a2mc.next()) {
				alias2member = a2mc.getObject();
			}
		} catch (Exception e) {
			msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
			}
		} finally {
			if (a2mc != null) {
				try {
					a2mc.close();
				} catch (Exception e) {
					msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
					if (traceLogger != null && traceLogger.isLogging()) {
						traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
					}
				}
			}
		}
		
		if (traceLogger != null && traceLogger.isLogging()) {
			if (alias2member != null) {
				traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Found alias2member " + aliasId + " " + memberId);
			} else {
				traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Did not find alias2member " + aliasId + " " + memberId);
			}
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
		
		return alias2member;
	}
	
	/**
	 * Get Zset2zone object from the database.
	 * 
	 * @param connection
	 * @param zoneSetId
	 * @param zoneId
	 * @return Zset2zone object retrieved from the database or null, if not found
	 */
	private Zset2zone getZoneSet2ZoneFromDB(DBConnection connection, int zoneSetId, int zoneId) {
		String methodName = "getZoneSet2ZoneFromDB";
		
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_OBJ_CREATE, className, methodName);
			traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Getting zoneset2zone from the database " + zoneSetId + " " + zoneId);
		}
		
		Zset2zone zoneSet2zone = null;
		
		Zset2zone.Zset2zoneCursor zs2zc = null;
		
		try {
			Hashtable whereclause = new Hashtable();
			// The pair is matched as ZSET_ID plus ZONE_ID. The argument order is zone set first,
			// then zone, and it must not be swapped.
			whereclause.put(Zset2zone.getColumnInfo("ZSET_ID"), String.valueOf(zoneSetId));
			whereclause.put(Zset2zone.getColumnInfo("ZONE_ID"), String.valueOf(zoneId));
			
			zs2zc = Zset2zone.getCursor(connection, whereclause, null);
			
			if (zs2zc.next()) {
				zoneSet2zone = zs2zc.getObject();
			}
		} catch (Exception e) {
			msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
			}
		} finally {
			if (zs2zc != null) {
				try {
					zs2zc.close();
				} catch (Exception e) {
					msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
					if (traceLogger != null && traceLogger.isLogging()) {
						traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
					}
				}
			}
		}
		
		if (traceLogger != null && traceLogger.isLogging()) {
			if (zoneSet2zone != null) {
				traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Found zoneSet2zone " + zoneSetId + " " + zoneId);
			} else {
				traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Did not find zoneSet2zone " + zoneSetId + " " + zoneId);
			}
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
		
		return zoneSet2zone;
	}
	
	/*
	 * Agent related methods
	 */
	
	/**
	 * Re-discover zone configuration for the specified SAN resource.
	 * 
	 * @param resource String
	 */
	private void reDiscoverZoneConfig(String resource) {
		String methodName = "reDiscoverZoneConfig(resource)";
		
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_OBJ_CREATE, className, methodName);
			traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "reDiscover Zone Config for SAN " + resource);
		}
		
		// This assumes getZoneControllerInfo never returns null. With a null result the length
		// check would throw.
		ZoneControlAgent[] agents = getZoneControllerInfo(resource);
		
		// With no known agent for the resource, the fallback is a fabric probe rather than a scan.
		// The empty FABRICS array is what gets passed on, so the probe is not limited to the named
		// resource.
		if (agents.length > 0) {
			for (int i = 0; i < agents.length; i++) {
				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Invoking zone control scan for SAN resource " + resource + " on target " + agents[i].getTarget());
				}
				
				// Returned job ids are discarded here, so scan completion and failure are not
				// observed.
				agents[i].invokeZoneControlScan();
			}
		} else {
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Could not determine zone control agents for SAN " + resource + " so perform probe on the Fabric.");
			}
			
			Hashtable properties = new Hashtable();
			properties.put("FABRICS", new String[0]);
			ControlEngine.getDiscoveryServiceProxy().discover(Discover.probeFabric, properties);
		}
		
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
	}
	
	/**
	 * Re-discover zone configuration for the specified zone control agent.
	 * 
	 * @param agent ZoneControlAgent
	 */
	private void reDiscoverZoneConfig(ZoneControlAgent agent) {
		String methodName = "reDiscoverZoneConfig(agent)";
		
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_OBJ_CREATE, className, methodName);
			traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "reDiscover Zone Config for " + agent.getTarget());
		}
		
		String jobId = agent.invokeZoneControlScan();
		// If the scan job id is not usable, the behavior depends on
		// ServiceUtils.waitForJobToComplete.
		ServiceUtils.waitForJobToComplete(jobId);
		
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
	}
	
	/*
	 * Event Monitor proxy
	 */
	
	/**
	 * Perform a local bind to the EventMonitor service.
	 * 
	 * @return IEventMonitorService
	 */
	public static IEventMonitorService getEventMonitorProxy() {
		if (eventMonitor == null) {
			eventMonitor =
				 (IEventMonitorService)ServiceRegistry.bindLocal("SANEventCorrelatorFactory",
						IEventMonitorService.class);
		}
		
		return eventMonitor;
	}
	
	/*
	 * General methods
	 */
	
	/**
	 * Convert a ZoneDefinition object to a readable format.
	 * 
	 * @param definition
	 * @return String
	 */
	public static String printableZoneDefinition(ZoneDefinition definition) {
		StringBuffer output = new StringBuffer();
		
		output.append("===========================================================");
		
		// Assumes definition and its arrays are non-null. An empty definition yields just the two
		// separator lines.
		ZoneSet[] zsArray = definition.getZoneSets();
		String activeZoneSet = null;
		ZoneSet azs = definition.getActiveZoneSet();
		if (azs != null) {
			activeZoneSet = azs.getName();
		}
		
		HashSet referencedZones = new HashSet();
		HashSet referencedAliases = new HashSet();
		
		for (int i = 0; i < zsArray.length; i++) {
			String zs = zsArray[i].getName();
			
			// The active set is recognized by name equality, so a non-active set sharing the
			// active set's name is also labeled active.
			if (activeZoneSet != null && zs.equals(activeZoneSet)) {
				output.append("\n\tActive ZoneSet: " + zs + "\n");
			} else {
				output.append("\n\tZoneSet: " + zs + "\n");
			}
			
			Zone[] zs2zArray = definition.getZones(zsArray[i]);
			for (int j = 0; j < zs2zArray.length; j++) {
				output.append("\t\tZone: " + zs2zArray[j].getName() + "; " + zs2zArray[j].getVendorType() + "\n");
				// Records names already printed so the loop over all zones below skips them. For
				// example, if zone A is in set S1, A is printed under S1 and not again at top
				// level.
				referencedZones.add(zs2zArray[j].getName());
				
				ZoneAlias[] z2zaArray = definition.getAliases(zs2zArray[j]);
				for (int k = 0; k < z2zaArray.length; k++) {
					output.append("\t\t\tZoneAlias: " + z2zaArray[k].getName() + "\n");
					// Aliases reached through any printed zone are recorded, so the final section
					// lists only aliases attached to no zone at all.
					referencedAliases.add(z2zaArray[k].getName());
					
					ZoneMember[] za2zmArray = definition.getMembers(z2zaArray[k]);
					for (int l = 0; l < za2zmArray.length; l++) {
						output.append("\t\t\t\tZoneMember: " + za2zmArray[l].getName() + "; " + za2zmArray[l].getType() + "\n");
					}
				}
				
				// Direct zone members are printed after the zone's aliases, at the same indent as
				// the aliases.
				ZoneMember[] z2zmArray = definition.getMembers(zs2zArray[j]);
				for (int k = 0; k < z2zmArray.length; k++) {
					output.append("\t\t\tZoneMember: " + z2zmArray[k].getName() + "; " + z2zmArray[k].getType() + "\n");
				}
			}
		}
		
		Zone[] zArray = definition.getZones();
		// Orphan zones are printed one tab shallower than zones inside a set. Their aliases are
		// still added to referencedAliases, so they are excluded from the last section.
		for (int i = 0; i < zArray.length; i++) {
			if (!referencedZones.contains(zArray[i].getName())) {
				output.append("\n\tZone: " + zArray[i].getName() + "; " + zArray[i].getVendorType() + "\n");
				
				ZoneAlias[] z2zaArray = definition.getAliases(zArray[i]);
				for (int k = 0; k < z2zaArray.length; k++) {
					output.append("\t\tZoneAlias: " + z2zaArray[k].getName() + "\n");
					referencedAliases.add(z2zaArray[k].getName());
					
					ZoneMember[] za2zmArray = definition.getMembers(z2zaArray[k]);
					for (int l = 0; l < za2zmArray.length; l++) {
						output.append("\t\t\tZoneMember: " + za2zmArray[l].getName() + "; " + za2zmArray[l].getType() + "\n");
					}
				}
				
				ZoneMember[] z2zmArray = definition.getMembers(zArray[i]);
				for (int k = 0; k < z2zmArray.length; k++) {
					output.append("\t\tZoneMember: " + z2zmArray[k].getName() + "; " + z2zmArray[k].getType() + "\n");
				}
			}
		}
		
		ZoneAlias[] zaArray = definition.getAliases();
		// Only aliases unreachable from any zone remain here. Each one is printed at top level
		// with its members.
		for (int i = 0; i < zaArray.length; i++) {
			if (!referencedAliases.contains(zaArray[i].getName())) {
				output.append("\n\tZoneAlias: " + zaArray[i].getName() + "\n");
				
				ZoneMember[] za2zmArray = definition.getMembers(zaArray[i]);
				for (int l = 0; l < za2zmArray.length; l++) {
					output.append("\t\tZoneMember: " + za2zmArray[l].getName() + "; " + za2zmArray[l].getType() + "\n");
				}
			}
		}

		output.append("===========================================================\n\n");
		
		return output.toString();
	}

}
