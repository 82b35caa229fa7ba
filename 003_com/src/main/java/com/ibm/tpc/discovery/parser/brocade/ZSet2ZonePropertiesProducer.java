/*
 * Builds the attribute table for one link between a zone set and a zone for
 * SMISZSet2ZoneToDBMapper. createZSet2ZoneHashTable takes its base entries from prepareProperties,
 * then adds both IDs and the active flag as "true" or "false". No REST property keys are
 * registered: the constructor does not call setRestPropertyKeys, and that method is empty.
 */
package com.ibm.tpc.discovery.parser.brocade;

import com.ibm.srm.utils.api.datamodel.TopLevelSystem;
import com.ibm.srm.utils.api.datamodel.impl.ComponentBuilder;
import com.ibm.srm.utils.logging.ITracer;
import com.ibm.tpc.infrastructure.mapping.DBAttributeMapper;
import com.ibm.tpc.infrastructure.mapping.SMISZSet2ZoneToDBMapper;

import java.util.Hashtable;

public class ZSet2ZonePropertiesProducer extends AbstractRESTPropertiesProducer{
	String className = ZSet2ZonePropertiesProducer.class.getName();
	ITracer dataProcessorTracer = null;

	public ZSet2ZonePropertiesProducer(ITracer dataProcessorTracer)
	{
		super(dataProcessorTracer);
		this.dataProcessorTracer = dataProcessorTracer;
		this.mapperInstance = new SMISZSet2ZoneToDBMapper();
	}


	public Hashtable<Object, Object> createZSet2ZoneHashTable(String zsetID, String zoneID, boolean isActive, DBAttributeMapper mapper) 
	{
		Hashtable<Object, Object> htForMapper = new Hashtable<Object, Object>();
		// prepareProperties ignores all of its arguments, so passing nulls here is acceptable.
		Hashtable<Object, Object> htForZone = this.prepareProperties(null, mapper, null);
		htForMapper.putAll(htForZone);
		htForMapper.put("ref_zset_id", zsetID);
		htForMapper.put("ref_zone_id", zoneID);
		htForMapper.put("active", isActive ? "true" : "false");

		return htForMapper;
	}

	@Override
	public Hashtable<Object, Object> prepareProperties(ComponentBuilder comp, DBAttributeMapper mapper, TopLevelSystem fabricForProbedSwitch) 
	{
		Hashtable<Object, Object> htForMapper = new Hashtable<Object, Object>();
		htForMapper.put("zset2zone_id", "");

		return htForMapper;
	}

	@Override
	public void setRestPropertyKeys(DBAttributeMapper mapper) 
	{

	}


}
