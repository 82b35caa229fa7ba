package com.ibm.tpc.discovery.parser.brocade;

import com.ibm.srm.utils.api.constants.SwitchFabricConstants;
import com.ibm.srm.utils.api.datamodel.PropertyValue;
import com.ibm.srm.utils.api.datamodel.TopLevelSystem;
import com.ibm.srm.utils.api.datamodel.impl.ComponentBuilder;
import com.ibm.srm.utils.logging.ITracer;
import com.ibm.tpc.common.dbaccess.FabricDbAccess;
import com.ibm.tpc.infrastructure.mapping.DBAttributeMapper;
import com.ibm.tpc.infrastructure.mapping.SMISCIM_ProductToDBMapper;

import java.util.Hashtable;
import java.util.Map;

/**
 * Specific DataProcesor for processing the Switch product (vendor and model
 * name) from the REST Discovery data.
 *
 */

public class SwitchProductPropertiesProducer extends AbstractRESTPropertiesProducer {

    String className = SwitchProductPropertiesProducer.class.getName();

    ITracer dataProcessorTracer = null;

    String manifestedSwitchWWN = null;

    public SwitchProductPropertiesProducer(ITracer tracer) {
        super(tracer);
        dataProcessorTracer = tracer;
        // The product mapper is created here and setRestPropertyKeys is called for it, though that
        // method registers nothing for this class.
        mapperInstance = new SMISCIM_ProductToDBMapper();
        setRestPropertyKeys(mapperInstance);
    }

    public SwitchProductPropertiesProducer(ITracer tracer, String manifestedSwitchWWN) {
        super(tracer);
        dataProcessorTracer = tracer;
        mapperInstance = new SMISCIM_ProductToDBMapper();
        // When set, this WWN replaces the "wwn" property for every component this producer
        // handles.
        this.manifestedSwitchWWN = manifestedSwitchWWN;
        setRestPropertyKeys(mapperInstance);
    }

    @Override
    public Hashtable<Object, Object> prepareProperties(ComponentBuilder comp, DBAttributeMapper mapper,
            TopLevelSystem fabricForProbedSwitch) {
        String methodName = "prepareProperties";

        // Only the component's property map is used; the fabric argument is not read.
        Hashtable<Object, Object> htForComponent = setPropertieFromBuilder(comp.getProperties(), mapper);

        return htForComponent;

    }

    @Override
    protected Hashtable<Object, Object> setPropertieFromBuilder(Map<String, PropertyValue> prop,
            DBAttributeMapper mapper) {
        String methodName = "setPropertieFromBuilder";
        Hashtable<Object, Object> htForMapper = new Hashtable<Object, Object>();

        // make sure the mandatory key is present - get the unique key for the
        // fabric component
        String switchWWN = null;
        // The "wwn" property is read when present; a manifested WWN replaces it.
        PropertyValue propWWN = prop.get("wwn");
        if (propWWN != null) {
            switchWWN = propWWN.getStringValue();
        }

        // a manifested switch WWN takes precedence over the one in the properties
        if (manifestedSwitchWWN != null) {
            switchWWN = manifestedSwitchWWN;
        }
        if (switchWWN == null) {
            dataProcessorTracer.error(className, "setPropertieFromBuilder",
                    "ERROR: no switch WWN in the properties for " + prop.toString());
            // Without a WWN, an empty table is returned and no vendor or name is set.
            return htForMapper;
        } else {
            htForMapper.put("ref_switch_wwn", switchWWN);
        }
        // Set vendor and name unknown initially; they are only replaced when the
        // vendor can be determined from the switch WWN
        htForMapper.put("vendor".toLowerCase(),
                "Unknown");
        // From here on, every early return still carries the WWN and the "Unknown" vendor and
        // name.
        htForMapper.put("name".toLowerCase(),
                "Unknown");

        // convert the model number to the real switch name and determine the
        // vendor
        PropertyValue propModelNumber = prop.get("model");
        if (propModelNumber == null) {
            // no model number data
            return htForMapper;
        }

        String modelNumber = propModelNumber.getStringValue();
        if (modelNumber == null || modelNumber.isEmpty()) {
            // no model number data
            return htForMapper;
        }

        // For a REST Brocade WWN, the vendor is looked up on the reverse-translated WWN instead.
        String vendor = FabricDbAccess.getWwnVendorType(switchWWN);
        if (FabricDbAccess.isRestBrocadeSwitchByWwn(switchWWN)) {
            vendor = FabricDbAccess.getWwnVendorType(FabricDbAccess.reverseXlateWWN(switchWWN));
        }

        // When the vendor is unknown, the model is not converted and the "Unknown" values stay.
        if (vendor == null || vendor.isEmpty()) {
            return htForMapper;
        }

        htForMapper.put("vendor".toLowerCase(), vendor);

        // Derive the (vendor-dependent) human readable switch name from
        // the model number.
        String model = SwitchFabricConstants.convertSwitchModel(modelNumber, vendor);
        // A model that cannot be converted keeps the name "Unknown" but still records the vendor.
        if (model != null) {
            htForMapper.put("name".toLowerCase(), model);
        }

        return htForMapper;
    }

    @Override
    public void setRestPropertyKeys(DBAttributeMapper mapper) {
        // no REST keys to map for the switch product
    }

}
