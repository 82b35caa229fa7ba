package com.ibm.tpc.ep.brocade.payload;

import com.ibm.srm.utils.api.datamodel.Component;
import com.ibm.srm.utils.api.datamodel.ComponentID;
import com.ibm.srm.utils.api.datamodel.TopLevelSystem;
import com.ibm.srm.utils.api.datamodel.Zone;
import com.ibm.srm.utils.api.datamodel.ZoneInfo;
import com.ibm.srm.utils.api.datamodel.ZoneMember;
import com.ibm.srm.utils.api.datamodel.ZoneSet;
import com.ibm.srm.utils.api.naturalkeys.GenericNaturalKeyBuilder;
import com.ibm.srm.utils.logging.ITracer;
import com.ibm.srm.utils.logging.LogAndTraceManager;
import com.ibm.tpc.ep.brocade.probe.ProtobufCreator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.annotation.XmlElement;

/**
 * This class represents the JSON objects in the REST response from a Brocade switch for the
 * effective zoning configuration. These objects are presented in this class by the database
 * properties, the active configuration name, the checksum and the enabled zones.
 * 
 * <pre><code>
 * "default-zone-access": 0,
 * "cfg-action": 1,
 * "db-max": 1048576,
 * "db-avail": 811723,
 * "db-committed": 49316,
 * "db-transaction": 48242,
 * "db-chassis-wide-committed": 54421,
 * "transaction-token": 580,
 * "f_port_support": 0,
 * "i18n-cfg-name-support": 2,
 * "checksum": "a704",
 * "cfg-name": "example_cfg",
 * "enabled-zone": [] 
 * </code></pre>
 */

public class EffectiveConfigurationPayload extends ProtobufCreator {
	
	private static final String CLASS_NAME = EffectiveConfigurationPayload.class.getName();
	private ITracer tracer = LogAndTraceManager.getProcessTracer();

	public static final String DEFAULT_ZONE_ACCESS = "default-zone-access";
	public static final String CFG_ACTION = "cfg-action";
	public static final String DB_MAX = "db-max";
	public static final String DB_AVAIL = "db-avail";
	public static final String DB_COMMITTED = "db-committed";
	public static final String DB_TRANSACTION = "db-transaction";
	public static final String DB_CHASSIS_WIDE_COMMITTED = "db-chassis-wide-committed";
	public static final String TRANSACTION_TOKEN = "transaction-token";
	public static final String CFG_NAME = "cfg-name";
	public static final String ENABLED_ZONE = "enabled-zone";

	private int defaultZoneAccess = -1;
	private int cfgAction = -1;
	private int dbMax = -1;
	private int dbAvail = -1;
	private int dbCommitted = -1;
	private int dbTransaction = -1;
	private int dbChassisWideCommitteed = -1;
	private int transactionToken = -1;
	private String checksum = null;
	private String cfgName = null;

	private List<ZonePayload> enabledZones = new ArrayList<ZonePayload>();

	/**
	 * This is the default zone access mode of the login server (value 0 is No Access, and value 1
	 * is All Access).
	 * 
	 * @return int
	 */
	@XmlElement(name = DEFAULT_ZONE_ACCESS)
	public int getDefaultZoneAccess() {
		return defaultZoneAccess;
	}

	public void setDefaultZoneAccess(int defaultZoneAccess) {
		this.defaultZoneAccess = defaultZoneAccess;
	}

	/**
	 * This is the current configuration action. Values: None (0), ADD (1), UPDATE (2), DELETE (3),
	 * Disable/Clear (4).
	 * 
	 * @return int
	 */
	@XmlElement(name = CFG_ACTION)
	public int getCfgAction() {
		return cfgAction;
	}

	public void setCfgAction(int cfgAction) {
		this.cfgAction = cfgAction;
	}

	/**
	 * This is the total size of zone and string database in bytes.
	 * 
	 * @return int
	 */
	@XmlElement(name = DB_MAX)
	public int getDbMax() {
		return dbMax;
	}

	public void setDbMax(int dbMax) {
		this.dbMax = dbMax;
	}

	/**
	 * This is the available space of zone and FOS string database in bytes
	 * 
	 * @return int
	 */
	@XmlElement(name = DB_AVAIL)
	public int getDbAvail() {
		return dbAvail;
	}

	public void setDbAvail(int dbAvail) {
		this.dbAvail = dbAvail;
	}

	/**
	 * Committed database size in bytes.
	 * 
	 * @return int
	 */
	@XmlElement(name = DB_COMMITTED)
	public int getDbCommitted() {
		return dbCommitted;
	}

	public void setDbCommitted(int dbCommitted) {
		this.dbCommitted = dbCommitted;
	}

	/**
	 * Database size of the current transaction in bytes.
	 * 
	 * @return int
	 */
	@XmlElement(name = DB_TRANSACTION)
	public int getDbTransaction() {
		return dbTransaction;
	}

	public void setDbTransaction(int dbTransaction) {
		this.dbTransaction = dbTransaction;
	}

	/**
	 * The size of the chassis-wide committed zone database, in bytes. In blades that do not support
	 * chassis-wide zone databases, this is the same as <db-committed>.
	 * 
	 * @return int
	 */
	@XmlElement(name = DB_CHASSIS_WIDE_COMMITTED)
	public int getDbChassisWideCommitteed() {
		return dbChassisWideCommitteed;
	}

	public void setDbChassisWideCommitteed(int dbChassisWideCommitteed) {
		this.dbChassisWideCommitteed = dbChassisWideCommitteed;
	}

	/**
	 * This is an incremented value of the transaction token representing the current commit marker
	 * in Fabric OS.
	 * 
	 * @return int
	 */
	@XmlElement(name = TRANSACTION_TOKEN)
	public int getTransactionToken() {
		return transactionToken;
	}

	public void setTransactionToken(int transactionToken) {
		this.transactionToken = transactionToken;
	}

	public String getChecksum() {
		return checksum;
	}

	public void setChecksum(String checksum) {
		this.checksum = checksum;
	}

	/**
	 * This is the name of the zone configuration.
	 * 
	 * @return String
	 */
	@XmlElement(name = CFG_NAME)
	public String getCfgName() {
		return cfgName;
	}

	public void setCfgName(String cfgName) {
		this.cfgName = cfgName;
	}

	/**
	 * This is the active zone configuration list by configuration enabled.
	 * 
	 * @return List<ZonePayload></>
	 */
	@XmlElement(name = ENABLED_ZONE)
	public List<ZonePayload> getEnabledZones() {
		return enabledZones;
	}

	@Override
	public void toBuilder(TopLevelSystem.Builder theFabric, ZoneInfo.Builder zoneInfo) throws NullPointerException {
		final String methodName = "toBuilder()";

		tracer.debug(CLASS_NAME, methodName, "Builder for effective config ");
		if (theFabric == null) {
			throw new NullPointerException("Invalid Fabric Builder passed in.");
		}

		// Every zone added here comes only from the enabled-zone list of the active configuration.
		boolean isActive = true;
		Map<String, Zone.Builder> allActiveZones = new HashMap<String, Zone.Builder>();

		String activeZoneSetName = this.getCfgName();		
        // if there is no active zone set name then we don't want to mess up previously acquired 
		// values for the effective configuration so just return
		if (activeZoneSetName == null) {
        	return;		
        }
		String checkSum = this.getChecksum();
		
		for (ZonePayload zp : this.getEnabledZones()) {
			// allActiveZones is local, so these zones are separate from the zones built from the
			// defined configuration. A repeated zone name adds its members to the same builder.
			Zone.Builder zone = DefinedConfigurationPayload.createZone(zp.getZoneName(), allActiveZones);
			List<ZoneMember> members = new ArrayList<ZoneMember>();

			//The member entry is a wwpn or a domain,port index pair string
			for (String entryName : zp.getMemberEntry()) {
				ZoneMember.Builder zoneBuilder = ZoneMember.newBuilder();

				// A colon marks a WWPN. Every other entry, including an alias name, is stored as a
				// domain,port index pair.
				if (DefinedConfigurationPayload.isWWPN(entryName)) {
					zoneBuilder.setWwpn(entryName);
				} else {
					zoneBuilder.setDomainPortIndex(entryName);
				}
				members.add(zoneBuilder.build());
			}
			zone.addAllMembers(members);
		}
		
		//save the current active zoneset value and checksum
		//beware that the active zoneset name can be ""
		//if nothing is active and this should override the current value
		Component.Builder fabricProperties;
		
		// The fabric's own component is found by the system natural key. Reusing an existing one
		// keeps properties set earlier and only updates or adds the two below.
		if ( theFabric.getComponents().containsKey(theFabric.getSystemID().getNaturalKey()) ) {
			fabricProperties = theFabric.getComponents().get(theFabric.getSystemID().getNaturalKey()).toBuilder(); 
		} else {
			fabricProperties = Component.newBuilder();
			ComponentID.Builder idBuilder = ComponentID.newBuilder();
			// If the component does not exist yet, it is created with component type 49 and keyed
			// the same way as the lookup above.
			idBuilder.setComponentType((short) 49);
			idBuilder.setNaturalKey(theFabric.getSystemID().getNaturalKey());
			idBuilder.setSystemID(theFabric.getSystemID());
			fabricProperties.setComponentID(idBuilder);
		}
			
		// The active zone set name is always written, even when it is "". This way an empty name
		// replaces any earlier value.
		fabricProperties.putProperties("activeZoneset", pvString(activeZoneSetName));
		// An empty or missing checksum leaves any earlier checksum in place.
		if ( checkSum != null && ! checkSum.isEmpty() ) {
			fabricProperties.putProperties("checksum", pvString(checkSum));
		}
			
		// The builder here may be a copy, made with toBuilder from the map, so it has to be put
		// back for the changes to take effect.
		theFabric.putComponents(theFabric.getSystemID().getNaturalKey(), fabricProperties);
        
		
 		//add effective zonset as other zoneset component to the fabric
		String naturalKey = GenericNaturalKeyBuilder.getZoneSetNaturalKey(activeZoneSetName, true);
		ComponentID.Builder compId = newZoneSetID(naturalKey, theFabric.getSystemIDBuilder());
		Component.Builder zoneSetComponent = Component.newBuilder();
		zoneSetComponent.setComponentID(compId);
		
		// This is a scratch ZoneInfo, used only to collect the built zones for the effective zone
		// set. It is not merged into the zoneInfo passed in.
		ZoneInfo.Builder tmpZoneInfo = ZoneInfo.newBuilder();

		//add zone set to protobuf object for effective config and zone set payloads list
		for (Zone.Builder zone : allActiveZones.values()) {
			tmpZoneInfo.addZones(zone);
			
			// These properties are set inside the loop. With no enabled zones, the zone set
			// component is stored with its ID only and has no name, active flag or count.
			zoneSetComponent.putProperties("zoneSetName", pvString(activeZoneSetName));
			zoneSetComponent.putProperties("isActive", pvBln(true));
			// The count is the size of the enabled-zone list. If zone names repeat, this can be
			// more than the number of distinct zones in allActiveZones.
			zoneSetComponent.putProperties("zoneCount", pvInt(this.getEnabledZones().size()));
		}
		
		theFabric.putComponents(naturalKey, zoneSetComponent);	

		//add active zone set to protobuf object as effective config
		ZoneSet.Builder effectiveConfiguration = ZoneSet.newBuilder();
		effectiveConfiguration.setName(activeZoneSetName);
		effectiveConfiguration.setIsActive(true);
		effectiveConfiguration.addAllZones(tmpZoneInfo.getZones());
		
		// Only the effective configuration is set on the zoneInfo passed in. The active zones are
		// not added to its zone list here.
		zoneInfo.setEffectiveConfiguration(effectiveConfiguration);
	}
}
