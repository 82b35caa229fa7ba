/*
 * Converts a fabric's REST properties into a hashtable for the admin-domain mapper, keyed by that
 * mapper's attribute keys. The constructor creates the mapper and registers the fabric key table
 * in the shared mapperMap under its class name. prepareProperties traces every incoming key, then
 * calls the overridden setPropertieFromBuilder. That method seeds fixed fabric defaults and
 * overlays the properties converted by the base class.
 */
package com.ibm.tpc.discovery.parser.brocade;

import com.ibm.srm.utils.api.datamodel.PropertyValue;
import com.ibm.srm.utils.api.datamodel.TopLevelSystem;
import com.ibm.srm.utils.api.datamodel.impl.ComponentBuilder;
import com.ibm.srm.utils.logging.ITracer;
import com.ibm.tpc.infrastructure.database.objects.Fabric;
import com.ibm.tpc.infrastructure.mapping.DBAttributeMapper;
import com.ibm.tpc.infrastructure.mapping.SMISCIM_AdminDomainToDBMapper;

import java.util.Hashtable;
import java.util.Map;

import org.apache.commons.collections.map.MultiValueMap;

public class FabricPropertiesProducer extends AbstractRESTPropertiesProducer {

	String className = AbstractRESTPropertiesProducer.class.getName();
	String currentFabricWWN = null;
	ITracer dataProcessorTracer = null;

	public FabricPropertiesProducer(String fabricWWN, ITracer tracer) {
		super(tracer);
		currentFabricWWN = fabricWWN;
		dataProcessorTracer = tracer;
		mapperInstance = new SMISCIM_AdminDomainToDBMapper();
		setRestPropertyKeys(mapperInstance);
	}

	@Override
	public Hashtable<Object, Object> prepareProperties(ComponentBuilder comp, DBAttributeMapper mapper,
			TopLevelSystem fabricForProbedSwitch) {
		String methodName = "prepareProperties";

		// for debug ...
		dataProcessorTracer.debug(className, methodName,
				"A list of keys in the protobuf, you can use this "
						+ "to seed the setRestBrocadeKeys method -- names may not match exactly with SwitchFabricConstants",
				new Object[] {});
		// Traces each incoming key, upper-cased, in the same form as the registration lines in
		// setRestPropertyKeys.
		for (Map.Entry<String, PropertyValue> p : comp.getProperties().entrySet()) {
			dataProcessorTracer.debug(className, methodName,
					"getHMBrocadeRestkeyToMapperInfo().put(SwitchFabricConstants." + p.getKey().toUpperCase()
							+ ".toLowerCase(), placeHolder)",
					new Object[] {});
		}

		comp.getComponentID();
		Hashtable<Object, Object> htForComponent = setPropertieFromBuilder(comp.getProperties(), mapper);

		return htForComponent;
	}

	@Override
	protected Hashtable<Object, Object> setPropertieFromBuilder(Map<String, PropertyValue> prop,
			DBAttributeMapper mapper) {
		Hashtable<Object, Object> htForMapper = new Hashtable<Object, Object>();

		// Defaults that any converted property under the same key replaces, because the base
		// results are merged last; fabric_id starts at "-1", and the data source type names this
		// REST source.
		htForMapper.put("fabric_id".toLowerCase(), "-1");
		htForMapper.put("consolidatedstatus".toLowerCase(), "0");
		htForMapper.put("nameformat".toLowerCase(), "wwn");
		htForMapper.put("creationclassname".toLowerCase(), "Brocade_Switch");
		htForMapper.put("interopmode".toLowerCase(), "0");
		htForMapper.put("zoning".toLowerCase(), "0");
		htForMapper.put("detectable".toLowerCase(), "1");
		htForMapper.put("data_source_count".toLowerCase(), "1");
		htForMapper.put("switch_data_source_type", "brocade_rest");

		Hashtable<Object, Object> htFromProps = super.setPropertieFromBuilder(prop, mapper);

		htForMapper.putAll(htFromProps);

		return htForMapper;
	}

	@Override
	public void setRestPropertyKeys(DBAttributeMapper mapper) {
		String placeHolder = "null";
		String mapperName = mapper.getClass().getName();
		String db2TableName = "/" + Fabric.getTablename().toLowerCase();
		MultiValueMap compMapperMap = new MultiValueMap();

		// rest key -> "DB column name/DB table name"
		compMapperMap.put("principalSwitchWWN".toLowerCase(),
				"FABRIC_WWN".toLowerCase() + db2TableName);
		compMapperMap.put("principalSwitchName".toLowerCase(),
				"PRINCIPAL_SWITCH_NAME".toLowerCase() + db2TableName);
		compMapperMap.put("Virtual".toLowerCase(),
				"IS_PHYSICAL".toLowerCase() + db2TableName);
		compMapperMap.put("FabricType".toLowerCase(),
				"FABRIC_TYPE".toLowerCase() + db2TableName);
		compMapperMap.put("activeZoneset".toLowerCase(),
				"ACT_ZONESET_NAME".toLowerCase() + db2TableName);
		compMapperMap.put("mode".toLowerCase(), "MODE".toLowerCase() + db2TableName);
        compMapperMap.put("switch_data_source_type".toLowerCase(),
                "SWITCH_DATA_SOURCE_TYPE".toLowerCase() + db2TableName);

		// Overwrites any earlier registration for this mapper class in the map that every producer
		// shares.
		getMapperMap().put(mapperName, compMapperMap);
	}
}
