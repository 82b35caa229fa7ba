/*
 * Builds property tables for zone rows scoped to one fabric and switch given at construction.
 * prepareProperties supplies fixed type and vendor codes, the optional fabric and switch
 * identifiers and an instanceid, and createZoneHashTable adds the zone name and an active flag on
 * top. The constructor installs a zone mapper as the inherited mapperInstance.
 */
package com.ibm.tpc.discovery.parser.brocade;

import com.ibm.srm.utils.api.datamodel.TopLevelSystem;
import com.ibm.srm.utils.api.datamodel.Zone;
import com.ibm.srm.utils.api.datamodel.impl.ComponentBuilder;
import com.ibm.srm.utils.logging.ITracer;
import com.ibm.tpc.infrastructure.database.tables.TResCimkeyZoneTable;
import com.ibm.tpc.infrastructure.mapping.DBAttributeMapper;
import com.ibm.tpc.infrastructure.mapping.MapperInfo;
import com.ibm.tpc.infrastructure.mapping.SMISCIM_ZoneToDBMapper;

import java.util.Hashtable;

public class ZonePropertiesProducer extends AbstractRESTPropertiesProducer {
    String className = ZonePropertiesProducer.class.getName();
    String currentFabricWWN = null;
    String currentSwitchWWN = null;
    ITracer dataProcessorTracer = null;    

	public ZonePropertiesProducer(String fabricWWN, String switchWWN, ITracer tracer) {
		super(tracer);
		currentFabricWWN = fabricWWN;
		currentSwitchWWN = switchWWN;
		dataProcessorTracer = tracer;
        this.mapperInstance = new SMISCIM_ZoneToDBMapper();
	}
	
	/**
	 * currentZone must be non-null since its name is read directly.
	 */
	public Hashtable<Object, Object> createZoneHashTable(Zone currentZone, boolean isActive, DBAttributeMapper mapper) {
		Hashtable <Object, Object> htForMapper = new Hashtable<Object,Object>();
		Hashtable <Object, Object> htForZone = this.prepareProperties(null, mapper, null);
		htForMapper.putAll(htForZone);
		String zoneName = currentZone.getName();
		// A null or empty name leaves elementname out, and isActive true is stored as "true".
		if (zoneName != null && !zoneName.equals("")){
			htForMapper.put("elementname", zoneName);
		}
		htForMapper.put("active", isActive ? "true" : "false");
		return htForMapper;
	}
	
	@Override
	public Hashtable<Object, Object> prepareProperties(ComponentBuilder comp,
			DBAttributeMapper mapper, TopLevelSystem fabricForProbedSwitch) {
		Hashtable <Object, Object> htForMapper = new Hashtable<Object,Object>();
		htForMapper.put("zone_id", "");
		htForMapper.put("zonetype", "3");
		htForMapper.put("zone_subtype", "0");
		htForMapper.put("vendortype", "1");
		htForMapper.put("vendorsubtype", "0");
		htForMapper.put("description", "");
		// Each identifier is added only when non-null and non-empty, so a producer built with ""
		// for both yields neither key.
		if (currentFabricWWN != null && !currentFabricWWN.equals("")){
			htForMapper.put("ref_fabric_wwn", currentFabricWWN);
		}
		if (currentSwitchWWN != null && !currentSwitchWWN.equals("")){
			htForMapper.put("switchwwn", currentSwitchWWN);
		}
		// The instanceid value is the string form of a MapperInfo built from the column info that
		// TResCimkeyZoneTable returns for INSTANCE_ID; it does not depend on the zone.
		htForMapper.put("instanceid", (new MapperInfo(TResCimkeyZoneTable.getColumnInfo("INSTANCE_ID"))).toString());
		return htForMapper;
	}

	@Override
	public void setRestPropertyKeys(DBAttributeMapper mapper) {
	}
}
