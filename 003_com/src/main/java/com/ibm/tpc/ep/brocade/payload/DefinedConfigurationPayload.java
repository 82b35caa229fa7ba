package com.ibm.tpc.ep.brocade.payload;

import com.ibm.srm.utils.api.datamodel.AliasMember;
import com.ibm.srm.utils.api.datamodel.Component;
import com.ibm.srm.utils.api.datamodel.ComponentID;
import com.ibm.srm.utils.api.datamodel.TopLevelSystem;
import com.ibm.srm.utils.api.datamodel.Zone;
import com.ibm.srm.utils.api.datamodel.ZoneAlias;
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
 * This class represents the JSON objects in the REST response from a Brocade switch. The JSON
 * object begins with cfg, zones and aliases. These objects are presented in this class by
 * CfgPayload, ZonePayload and AliasPayload.
 * 
 * <pre><code>
 * "cfg": [],
 * "zone": [],
 * "alias": []
 * </code></pre>
 */
public class DefinedConfigurationPayload extends ProtobufCreator {

	private static final String CLASS_NAME = DefinedConfigurationPayload.class.getName();
	private ITracer tracer = LogAndTraceManager.getProcessTracer();

	public final static String CFG = "cfg";
	public final static String ZONE = "zone";
	public final static String ALIAS = "alias";

	private List<CfgPayload> cfg = new ArrayList<CfgPayload>();
	private List<ZonePayload> zones = new ArrayList<ZonePayload>();
	private List<AliasPayload> aliases = new ArrayList<AliasPayload>();

	private final static String DOMAIN_PORTINDEX_SEPARATOR = ",";

	/**
	 * This provides information about the defined zones and zone sets.
	 * 
	 * @return List<CfgPayload></>
	 */
	@XmlElement(name = CFG)
	public List<CfgPayload> getCfg() {
		return cfg;
	}

	/**
	 * This provides a list of the defined zone.
	 * 
	 * @return List<ZonePayload></>
	 */
	@XmlElement(name = ZONE)
	public List<ZonePayload> getZones() {
		return zones;
	}

	/**
	 * This provides a list of the defined zone alias.
	 * 
	 * @return List<AliasPayload></>
	 */
	@XmlElement(name = ALIAS)
	public List<AliasPayload> getAliases() {
		return aliases;
	}

	@Override
	public void toBuilder(TopLevelSystem.Builder theFabric, ZoneInfo.Builder zoneInfo) throws NullPointerException {
		final String methodName = "toBuilder()";

		tracer.debug(CLASS_NAME, methodName, "Builder for defined config ");
		if (theFabric == null) {
			throw new NullPointerException("Invalid Fabric Builder passed in.");
		}

		// Zone sets built here are never marked active; only the effective configuration payload
		// sets isActive to true.
		boolean isActive = false;
		Map<String, ZoneSet.Builder> allZonesets = new HashMap<String, ZoneSet.Builder>();
		Map<String, Zone.Builder> allZones = new HashMap<String, Zone.Builder>();
		Map<String, ZoneAlias.Builder> allAliases = new HashMap<String, ZoneAlias.Builder>();

		//create Zone sets
		for (CfgPayload cfg : this.getCfg()) {
			// Each cfg entry becomes one inactive zone set. A repeated cfg name replaces the
			// earlier entry in allZonesets, so only one zone set per name reaches zoneInfo.
			ZoneSet.Builder zonesetBuilder = ZoneSet.newBuilder();

			String name = cfg.getCfgName();
			zonesetBuilder.setName(name);
			zonesetBuilder.setIsActive(false);

			//Zone Set members are the zone names
			for (String zoneName : cfg.getMemberZone()) {
				// The zone is looked up or created by name in allZones. The zone set and the later
				// zone loop then share one builder, so members added below also appear inside the
				// zone set.
				zonesetBuilder.addZones(createZone(zoneName, allZones));
			}
			allZonesets.put(name, zonesetBuilder);
			// The fabric component is written as soon as the zone set is built. Its zoneCount is
			// the number of member zone names in this cfg.
			addZoneSetToProtobuf(zonesetBuilder, theFabric);
		}

		// Zone members can be wwpn, domainPortIndex, zoneAlias
		for (ZonePayload zp : this.getZones()) {
			String name = zp.getZoneName();
			// A zone with no name cannot be keyed in allZones, so it is skipped.
			if (name == null) {
				continue;
			}
			Zone.Builder zone = createZone(name, allZones);
			List<ZoneMember> members = new ArrayList<ZoneMember>();

			for (String entryName : zp.getMemberEntry()) {
				ZoneMember.Builder zoneBuilder = ZoneMember.newBuilder();
				// The checks run in order. An entry with a colon is treated as a WWPN even if it
				// also has a comma. An entry with a comma becomes a domain,port index pair.
				// Anything else is taken as an alias name.
				if (isWWPN(entryName)) {
					zoneBuilder.setWwpn(entryName);
				} else if (isDomainPortIndexPair(entryName)) {
					// domain or port index
					zoneBuilder.setDomainPortIndex(entryName);
				} else {
					// A member alias gets a shared builder, keyed by name. The alias loop below
					// fills in that same builder, so the alias members show up in this zone too.
					ZoneAlias.Builder zoneAlias = createAlias(entryName, allAliases);
					zoneBuilder.setAlias(zoneAlias);
				}
				members.add(zoneBuilder.build());
			}
			zone.addAllMembers(members);
		}

		//Note: An alias can have domainPortIndex but not zonealias
		for (AliasPayload ap : this.getAliases()) {
			String name = ap.getAliasName();
			if (name == null) {
				continue;
			}
			ZoneAlias.Builder alias = createAlias(name, allAliases);
			List<AliasMember> members = new ArrayList<AliasMember>();

			for (String entryName : ap.getAliasEntry()) {
				AliasMember.Builder amBuilder = AliasMember.newBuilder();
				// Alias entries are never treated as aliases. Anything without a comma is stored
				// as a WWPN.
				if (isDomainPortIndexPair(entryName)) {
					amBuilder.setDomainPortIndex(entryName);
				} else {
					amBuilder.setWwpn(entryName);
				}
				members.add(amBuilder.build());
			}
			alias.addAllMembers(members);
		}

		// We do not have an effective config so set all zonesets as inactive
		for ( ZoneSet.Builder zoneset : allZonesets.values()) {
			// Each map value is added only once. The output order follows HashMap iteration, not
			// the payload order.
			zoneInfo.addInactiveZoneSets(zoneset);
		}

		for (Zone.Builder zone : allZones.values()) {
			zoneInfo.addZones(zone);
		}

		for (ZoneAlias.Builder alias : allAliases.values()) {
			zoneInfo.addAliases(alias);
		}
	}

	/**
	 * Checks whether argument is WWPN or not.
	 * 
	 * In practice, zone member can be a wwpn, a d,i pair or an alias.
	 * 
	 * @param String zoneMember
	 * @return boolean true if wwpn, otherwise false
	 */
	public static boolean isWWPN(String zoneMember) {
		// This is only a substring test, so any member name with a colon counts as a WWPN. Calling
		// it with a null member throws NullPointerException.
		return zoneMember.contains(":");
	}

	/**
	 * Checks whether argument is a domain and port index pair or not
	 * 
	 * @param String zoneMember
	 * @return boolean true if d,i pair format string, otherwise false
	 */
	public static boolean isDomainPortIndexPair(String zoneMember) {
		// This is true for any string with a comma, such as "1,5" for domain 1, port index 5.
		return zoneMember.contains(DOMAIN_PORTINDEX_SEPARATOR);
	}

	/**
	 * Add zoneset to the fabric as a component
	 * 
	 * @param ZoneSet.Builder        zonesetBuilder
	 * @param TopLevelSystem.Builder theFabric
	 */
	private void addZoneSetToProtobuf(ZoneSet.Builder zonesetBuilder,
			TopLevelSystem.Builder theFabric) {
		// The natural key comes from the name and the active flag. An inactive zone set therefore
		// gets a different key from an active one with the same name.
		String naturalKey = GenericNaturalKeyBuilder.getZoneSetNaturalKey(zonesetBuilder.getName(), zonesetBuilder.isIsActive());
		ComponentID.Builder compId = newZoneSetID(naturalKey, theFabric.getSystemIDBuilder());
		Component.Builder zoneSetComponent = Component.newBuilder();
		zoneSetComponent.setComponentID(compId);
		zoneSetComponent.putProperties("zoneSetName", pvString(zonesetBuilder.getName()));
		zoneSetComponent.putProperties("isActive", pvBln(zonesetBuilder.isIsActive()));
		zoneSetComponent.putProperties("zoneCount", pvInt(zonesetBuilder.getZonesCount()));
		theFabric.putComponents(naturalKey, zoneSetComponent);
	}
}
