/*
 * Builds property tables for zone alias rows scoped to one fabric and switch, whose identifiers
 * are fixed at construction and reused for every alias. createZoneAliasHashTable takes the
 * defaults from prepareProperties and adds the alias name when there is one. A mapper of the
 * matching type is installed as the inherited mapperInstance.
 */
package com.ibm.tpc.discovery.parser.brocade;

import com.ibm.srm.utils.api.datamodel.TopLevelSystem;
import com.ibm.srm.utils.api.datamodel.ZoneAlias;
import com.ibm.srm.utils.api.datamodel.impl.ComponentBuilder;
import com.ibm.srm.utils.logging.ITracer;
import com.ibm.tpc.infrastructure.mapping.DBAttributeMapper;
import com.ibm.tpc.infrastructure.mapping.SMISCIM_NamedAddressCollectionToDBMapper;

import java.util.Hashtable;

public class ZoneAliasPropertiesProducer extends AbstractRESTPropertiesProducer {
    String className = ZoneAliasPropertiesProducer.class.getName();
    /**
     * Held for the life of the producer; prepareProperties copies it into each table only when it
     * is non-null and non-empty.
     */
    String currentFabricWWN = null;
    String currentSwitchWWN = null;
    ITracer dataProcessorTracer = null;    

	public ZoneAliasPropertiesProducer(String fabricWWN, String switchWWN, ITracer tracer) {
		super(tracer);
		currentFabricWWN = fabricWWN;
		currentSwitchWWN = switchWWN;
		dataProcessorTracer = tracer;
        this.mapperInstance = new SMISCIM_NamedAddressCollectionToDBMapper();
	}
	
	/**
	 * A null zoneAlias is allowed and yields only the defaults.
	 */
	public Hashtable<Object, Object> createZoneAliasHashTable(ZoneAlias zoneAlias, DBAttributeMapper mapper) {
		Hashtable <Object, Object> htForMapper = new Hashtable<Object,Object>();
		Hashtable <Object, Object> htForZoneAlias = this.prepareProperties(null, mapper, null);
		htForMapper.putAll(htForZoneAlias);
		String zoneAliasName = zoneAlias != null ? zoneAlias.getName() : null;
		// A null or empty name leaves the collectionalias key out, which also keeps a null value
		// away from Hashtable.
		if (zoneAliasName != null && !zoneAliasName.isEmpty())
		{
			htForMapper.put("collectionalias", zoneAliasName);
		}
		return htForMapper;
	}
	
	@Override
	public Hashtable<Object, Object> prepareProperties(ComponentBuilder comp,
			DBAttributeMapper mapper, TopLevelSystem fabricForProbedSwitch) {
		Hashtable <Object, Object> htForMapper = new Hashtable<Object,Object>();
		htForMapper.put("alias_id", "");
		htForMapper.put("description", "");
		// Example: a producer built with an empty fabricWWN and a null switchWWN returns only
		// alias_id and description.
		if (currentFabricWWN != null && !currentFabricWWN.equals("")){
			htForMapper.put("ref_fabric_wwn", currentFabricWWN);
		}
		if (currentSwitchWWN != null && !currentSwitchWWN.equals("")){
			htForMapper.put("switchwwn", currentSwitchWWN);
		}
		return htForMapper;
	}

	@Override
	public void setRestPropertyKeys(DBAttributeMapper mapper) {
	}
}
