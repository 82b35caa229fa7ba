/*
 * Converts a switch blade's REST properties into a hashtable for the logical-module mapper, keyed
 * by that mapper's attribute keys. The constructor records the fabric, switch and vendor
 * references, creates the mapper and registers the blade key table in the shared mapperMap, so
 * construction must come before prepareProperties. prepareProperties passes the component's
 * properties to the overridden setPropertieFromBuilder. That method seeds fixed class names,
 * defaults and the references, then overlays the properties converted by the base class.
 */
package com.ibm.tpc.discovery.parser.brocade;

import com.ibm.srm.utils.api.datamodel.PropertyValue;
import com.ibm.srm.utils.api.datamodel.TopLevelSystem;
import com.ibm.srm.utils.api.datamodel.impl.ComponentBuilder;
import com.ibm.srm.utils.logging.ITracer;
import com.ibm.tpc.infrastructure.database.objects.SwitchBlade;
import com.ibm.tpc.infrastructure.mapping.DBAttributeMapper;
import com.ibm.tpc.infrastructure.mapping.SMISCIM_LogicalModuleToDBMapper;

import java.util.Hashtable;
import java.util.Map;

import org.apache.commons.collections.map.MultiValueMap;

public class BladePropertiesProducer extends AbstractRESTPropertiesProducer {

    /**
     * These fields hide the base fields of the same name; the base constructor stores the same
     * tracer, so inherited and local methods trace alike.
     */
    String className = AbstractRESTPropertiesProducer.class.getName();
    String currentFabricId = null;
    String currentFabricWWN = null;
    String currentSwitchWWN = null;
    String currentSwitchId = null;
    String ref_vendor_id = null;
    String ref_service_url = null;
    String ref_namespace = null;
    String systemName = null;
    ITracer dataProcessorTracer = null;

    /**
     * Null or empty ids, WWNs and vendor id, and a null service URL, namespace or system name, are
     * left out of the output later.
     */
    public BladePropertiesProducer(String fabricId, String fabricWWN, String switchWWN, String vendorId, String switchId, String ref_service_url, String ref_namespace, String systemName, ITracer tracer) {
        super(tracer);
        currentFabricId = fabricId;
        currentFabricWWN = fabricWWN;
        currentSwitchWWN = switchWWN;
        ref_vendor_id = vendorId;
        currentSwitchId = switchId;
        ref_vendor_id = vendorId;
        this.ref_service_url = ref_service_url;
        this.ref_namespace = ref_namespace;
        this.systemName = systemName;
        dataProcessorTracer = tracer;
        mapperInstance = new SMISCIM_LogicalModuleToDBMapper();
        setRestPropertyKeys(mapperInstance);
    }

    /**
     * The mapper passed in must be of the class registered in the constructor, because the key
     * table is looked up by that class name; mapperInstance is not used here.
     */
    @Override
    public Hashtable<Object, Object> prepareProperties(ComponentBuilder comp, DBAttributeMapper mapper,
            TopLevelSystem fabricForProbedSwitch) {
        String methodName = "prepareProperties";

        Hashtable<Object, Object> htForComponent = setPropertieFromBuilder(
                comp.getProperties(), mapper);

        return htForComponent;
    }

    @Override
    protected Hashtable<Object, Object> setPropertieFromBuilder(
            Map<String, PropertyValue> prop, DBAttributeMapper mapper) {
        Hashtable<Object, Object> htForMapper = new Hashtable<Object, Object>();

        htForMapper.put("creationclassname".toLowerCase(), "Brocade_PortModule");
        htForMapper.put("systemcreationclassname".toLowerCase(), "Brocade_Switch");
        htForMapper.put("originalcimclassname".toLowerCase(), "CIM_LogicalModule");
        htForMapper.put("detectable".toLowerCase(), "1");

        // default values
        htForMapper.put("vendor_id".toLowerCase(), "0");
        htForMapper.put("serialNumber".toLowerCase(), " ");

        if (currentSwitchId != null && !currentSwitchId.equals("")) {
            htForMapper.put("ref_switch_id", currentSwitchId);
        }
        if (currentSwitchWWN != null && !currentSwitchWWN.equals("")) {
            htForMapper.put("ref_switch_wwn", currentSwitchWWN);
        }
        if (currentFabricId != null && !currentFabricId.equals("")) {
            htForMapper.put("ref_fabric_id", currentFabricId);
        }
        if (currentFabricWWN != null && !currentFabricWWN.equals("")) {
            htForMapper.put("ref_fabric_wwn", currentFabricWWN);
        }
        if (ref_vendor_id != null && !ref_vendor_id.equals("")) {
            htForMapper.put("ref_vendor_id", ref_vendor_id);
        }
        // Unlike the ids above, these are only checked for null, so an empty string is still
        // stored.
        if (ref_service_url != null) {
            htForMapper.put("ref_serviceurl", ref_service_url);
        }
        if (ref_namespace != null) {
            htForMapper.put("ref_namespace", ref_namespace);
        }
        if (systemName != null) {
            htForMapper.put("systemname", systemName);
        }

        Hashtable<Object, Object> htFromProps = super
                .setPropertieFromBuilder(prop, mapper);

        htForMapper.putAll(htFromProps);

        return htForMapper;
    }

    @Override
    public void setRestPropertyKeys(DBAttributeMapper mapper) {
        String placeHolder = "null";
        String mapperName = mapper.getClass().getName();
        String db2TableName = "/"
                + SwitchBlade.getTablename().toLowerCase();
        MultiValueMap compMapperMap = new MultiValueMap();

        // rest key -> "DB column name/DB table name"
        compMapperMap.put("slot".toLowerCase(), "SLOT".toLowerCase() + db2TableName);
        compMapperMap.put("serialnumber".toLowerCase(), "SERIAL_NUMBER".toLowerCase() + db2TableName);
        compMapperMap.put("vendor".toLowerCase(), "VENDOR".toLowerCase() + db2TableName);
        compMapperMap.put("portRange".toLowerCase(), "PORT_RANGE".toLowerCase() + db2TableName);
        compMapperMap.put("status".toLowerCase(), "OPERATIONAL_STATUS".toLowerCase() + db2TableName);
        compMapperMap.put("portCount".toLowerCase(), "PORTS_COUNT".toLowerCase() + db2TableName);
        compMapperMap.put("type".toLowerCase(), "SWITCH_BLADE_TYPE_ID".toLowerCase() + db2TableName);

        // Replaces any earlier table for this mapper class in the map that every producer shares.
        getMapperMap().put(mapperName, compMapperMap);
    }
}
