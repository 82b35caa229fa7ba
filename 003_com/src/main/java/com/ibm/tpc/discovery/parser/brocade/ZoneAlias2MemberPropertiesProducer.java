/*
 * Builds property tables for a link row between an alias and a member, installing a mapper of the
 * matching type in the constructor. createZoneAlias2MemberHashTable merges the default id key from
 * prepareProperties with the alias id, member id and an active string, giving four keys in all.
 */
package com.ibm.tpc.discovery.parser.brocade;

import com.ibm.srm.utils.api.datamodel.TopLevelSystem;
import com.ibm.srm.utils.api.datamodel.impl.ComponentBuilder;
import com.ibm.srm.utils.logging.ITracer;
import com.ibm.tpc.infrastructure.mapping.DBAttributeMapper;
import com.ibm.tpc.infrastructure.mapping.SMISAlias2MemberToDBMapper;

import java.util.Hashtable;

public class ZoneAlias2MemberPropertiesProducer extends AbstractRESTPropertiesProducer {
    String className = Zone2AliasPropertiesProducer.class.getName();
    ITracer dataProcessorTracer = null;    

	public ZoneAlias2MemberPropertiesProducer(ITracer tracer) {
		super(tracer);
		dataProcessorTracer = tracer;
        this.mapperInstance = new SMISAlias2MemberToDBMapper();
	}
	
	/**
	 * aliasID and memberID must be non-null, since Hashtable throws NullPointerException on a null
	 * value.
	 */
	public Hashtable<Object, Object> createZoneAlias2MemberHashTable(String aliasID, String memberID, boolean isActive, DBAttributeMapper mapper) {
		Hashtable <Object, Object> htForMapper = new Hashtable<Object,Object>();
		Hashtable <Object, Object> htForZone = this.prepareProperties(null, mapper, null);
		htForMapper.putAll(htForZone);
		htForMapper.put("ref_alias_id", aliasID);
		htForMapper.put("ref_member_id", memberID);
		// For example, isActive false is stored as the string "false" rather than a Boolean.
		htForMapper.put("active", isActive ? "true" : "false");
		return htForMapper;
	}

	@Override
	public Hashtable<Object, Object> prepareProperties(ComponentBuilder comp,
			DBAttributeMapper mapper, TopLevelSystem fabricForProbedSwitch) {
		Hashtable <Object, Object> htForMapper = new Hashtable<Object,Object>();
		htForMapper.put("alias2member_id", "");
		return htForMapper;
	}

	@Override
	public void setRestPropertyKeys(DBAttributeMapper mapper) {
	}
}
