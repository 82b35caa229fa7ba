/*
 * Builds property tables for a link row between a zone and a member, with a mapper of the matching
 * type set by the constructor. createZone2MemberHashTable starts from the single default key from
 * prepareProperties, then adds both reference ids and an active flag.
 */
package com.ibm.tpc.discovery.parser.brocade;

import com.ibm.srm.utils.api.datamodel.TopLevelSystem;
import com.ibm.srm.utils.api.datamodel.impl.ComponentBuilder;
import com.ibm.srm.utils.logging.ITracer;
import com.ibm.tpc.infrastructure.mapping.DBAttributeMapper;
import com.ibm.tpc.infrastructure.mapping.SMISZone2MemberToDBMapper;

import java.util.Hashtable;

public class Zone2MemberPropertiesProducer extends AbstractRESTPropertiesProducer {
    String className = Zone2MemberPropertiesProducer.class.getName();
    ITracer dataProcessorTracer = null;    

	public Zone2MemberPropertiesProducer(ITracer tracer) {
		super(tracer);
		dataProcessorTracer = tracer;
        this.mapperInstance = new SMISZone2MemberToDBMapper();
	}
	
	/**
	 * zoneID and memberID must be non-null because Hashtable refuses null values and would throw
	 * NullPointerException.
	 */
	public Hashtable<Object, Object> createZone2MemberHashTable(String zoneID, String memberID, boolean isActive, DBAttributeMapper mapper) {
		Hashtable <Object, Object> htForMapper = new Hashtable<Object,Object>();
		Hashtable <Object, Object> htForZone = this.prepareProperties(null, mapper, null);
		htForMapper.putAll(htForZone);
		htForMapper.put("ref_zone_id", zoneID);
		htForMapper.put("ref_member_id", memberID);
		// The flag is stored as the string "true" or "false", not as a Boolean, so isActive true
		// gives "true".
		htForMapper.put("active", isActive ? "true" : "false");
		return htForMapper;
	}

	@Override
	public Hashtable<Object, Object> prepareProperties(ComponentBuilder comp,
			DBAttributeMapper mapper, TopLevelSystem fabricForProbedSwitch) {
		Hashtable <Object, Object> htForMapper = new Hashtable<Object,Object>();
		htForMapper.put("zone2member_id", "");
		return htForMapper;
	}

	@Override
	public void setRestPropertyKeys(DBAttributeMapper mapper) {
	}
}
