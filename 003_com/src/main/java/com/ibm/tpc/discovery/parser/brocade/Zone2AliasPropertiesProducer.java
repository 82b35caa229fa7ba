/*
 * Builds property tables for a link row between a zone and an alias, using a mapper of the
 * matching type that the constructor installs as the inherited mapperInstance.
 * createZone2AliasHashTable takes its defaults from prepareProperties and then adds the two
 * reference ids, so the returned table has three keys.
 */
package com.ibm.tpc.discovery.parser.brocade;

import com.ibm.srm.utils.api.datamodel.TopLevelSystem;
import com.ibm.srm.utils.api.datamodel.impl.ComponentBuilder;
import com.ibm.srm.utils.logging.ITracer;
import com.ibm.tpc.infrastructure.mapping.DBAttributeMapper;
import com.ibm.tpc.infrastructure.mapping.SMISZone2AliasToDBMapper;

import java.util.Hashtable;

public class Zone2AliasPropertiesProducer extends AbstractRESTPropertiesProducer {
    String className = Zone2AliasPropertiesProducer.class.getName();
    ITracer dataProcessorTracer = null;    

	public Zone2AliasPropertiesProducer(ITracer tracer) {
		super(tracer);
		dataProcessorTracer = tracer;
        this.mapperInstance = new SMISZone2AliasToDBMapper();
	}
	
	/**
	 * Both ids must be non-null, because Hashtable rejects null values and put would throw
	 * NullPointerException.
	 */
	public Hashtable<Object, Object> createZone2AliasHashTable(String zoneID, String aliasID, DBAttributeMapper mapper) {
		Hashtable <Object, Object> htForMapper = new Hashtable<Object,Object>();
		// Nulls are passed for the component and fabric because prepareProperties here reads
		// neither argument.
		Hashtable <Object, Object> htForZone = this.prepareProperties(null, mapper, null);
		htForMapper.putAll(htForZone);
		htForMapper.put("ref_zone_id", zoneID);
		htForMapper.put("ref_alias_id", aliasID);
		return htForMapper;
	}

	@Override
	public Hashtable<Object, Object> prepareProperties(ComponentBuilder comp,
			DBAttributeMapper mapper, TopLevelSystem fabricForProbedSwitch) {
		Hashtable <Object, Object> htForMapper = new Hashtable<Object,Object>();
		htForMapper.put("zone2alias_id", "");
		return htForMapper;
	}

	@Override
	public void setRestPropertyKeys(DBAttributeMapper mapper) {
	}
}
