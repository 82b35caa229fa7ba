/*
 * Turns the property map of one inter-switch link port from REST discovery into a Hashtable of
 * lowercase keys for the Port table mapper. The constructor stores the switch and port context,
 * creates an SMISCIM_FCPortToDBMapper and registers that mapper's REST-to-column key map through
 * setRestPropertyKeys. prepareProperties passes the component's properties to
 * setPropertieFromBuilder. That method writes the port address, slot and port numbers, fixed CIM
 * values, a state pair derived from status and enabledState, and the stored context. It then
 * merges what the superclass maps from the same properties.
 */
package com.ibm.tpc.discovery.parser.brocade;

import com.ibm.srm.utils.api.datamodel.PropertyValue;
import com.ibm.srm.utils.api.datamodel.TopLevelSystem;
import com.ibm.srm.utils.api.datamodel.impl.ComponentBuilder;
import com.ibm.srm.utils.logging.ITracer;
import com.ibm.tpc.infrastructure.database.objects.Port;
import com.ibm.tpc.infrastructure.mapping.DBAttributeMapper;
import com.ibm.tpc.infrastructure.mapping.SMISCIM_FCPortToDBMapper;

import java.util.Hashtable;
import java.util.Map;

import org.apache.commons.collections.map.MultiValueMap;

/**
* Specific DataProcesor for processing the ISL ports of a switch from
* the REST Discovery data. 
*
*/
public class ISLPropertiesProducer extends AbstractRESTPropertiesProducer  {

    String className = AbstractRESTPropertiesProducer.class.getName();    

    //the unique wwn of the switch 
    String currentSwitchWWN = null;
    ITracer dataProcessorTracer = null;
    String systemName = null;
    String serviceURL = null;
    String ref_namespace = null;
    String elementName = null;
    boolean isRelatedPort = false; // indicate if the port is a related port

    /**
     * Stores the context that is copied into every port's properties. mapperInstance must be
     * assigned before setRestPropertyKeys runs, because that method reads the mapper's class name
     * and would fail on null.
     */
    public ISLPropertiesProducer(String currentSwitchWWN, 
                                                        String systemName, 
                                                        String serviceURL, 
                                                        String ref_namespace, 
                                                        String elementName,
                                                        boolean isRelatedPort,
                                                        ITracer tracer) {
        super(tracer);
        this.currentSwitchWWN = currentSwitchWWN;
        this.systemName = systemName;
        this.serviceURL = serviceURL;
        this.ref_namespace = ref_namespace;
        this.elementName = elementName;
        dataProcessorTracer = tracer;
        this.isRelatedPort = isRelatedPort;       
        mapperInstance = new SMISCIM_FCPortToDBMapper ();
        setRestPropertyKeys(mapperInstance);
    }

    /**
     * Only the component's property map is used; the fabric argument and methodName play no part
     * in the result.
     */
    @Override
    public Hashtable<Object, Object>  prepareProperties(ComponentBuilder comp, DBAttributeMapper mapper, TopLevelSystem fabricForProbedSwitch) {
        String methodName = "prepareProperties";  
         
        
        Hashtable<Object, Object> htForComponent = setPropertieFromBuilder(comp.getProperties(), mapper);
               
        return htForComponent;     
                
    }


    /**
     * Fixed values such as consolidatedstatus, nameformat, originalcimclassname and detectable are
     * written for every port. Slot, port number and port type appear only when the REST data has
     * them.
     */
    @Override
    protected Hashtable<Object, Object> setPropertieFromBuilder(Map<String, PropertyValue> prop,
                                                                DBAttributeMapper mapper) {
        
    	Hashtable<Object, Object> htForMapper = new Hashtable<Object, Object>();  

        // NAME is a mandatory field      
        String name = prop.get("wwpn").getStringValue();
        
        if (name != null) {
            //then the name is the WWPN of the CIM_FCPort
        	htForMapper.put("permanentaddress".toLowerCase(), name);
        }
        
        // Slot and port number are read independently. A missing sourceSlot or sourcePortNumber
        // leaves its key out, since a Hashtable rejects null values.
        String slotNumber = null;
        PropertyValue slotNum = prop.get("sourceSlot");
        String portNumber = null;
        PropertyValue prtNum = prop.get("sourcePortNumber");
        
        if (prtNum != null) {
            portNumber = prtNum.getStringValue();
        }
        
        if (portNumber != null) {
        	htForMapper.put("restportnumber".toLowerCase(), portNumber);
        }
        
        if (slotNum != null) {
            slotNumber = slotNum.getStringValue();
        }
        
        if (slotNumber != null) {
        	htForMapper.put("restslotnumber".toLowerCase(), slotNumber);
        }
        
        //always 0
        htForMapper.put("consolidatedstatus".toLowerCase(), "0");
        //always fc_wwn 
        htForMapper.put("nameformat".toLowerCase(), "fc_wwn");
        //for the ports directly related to the switch creation class name will be Brocade_SwitchFCPort
        if (!isRelatedPort) {
        	// Related ports get no creationclassname here, so the key is absent unless the
        	// superclass merge supplies it.
        	htForMapper.put("creationclassname".toLowerCase(), "Brocade_SwitchFCPort");
        }
        //set the original cim class name to CIM_FCPort
        htForMapper.put("originalcimclassname".toLowerCase(), "CIM_FCPort");
        //DETECTABLE is always 1
        htForMapper.put("detectable".toLowerCase(), "1");
        PropertyValue portType = prop.get("port-type");
        if (portType != null) {
        	htForMapper.put("restporttype", portType.getStringValue());
        }
             
        // enabledstate is 2 for 'Online/Testing' when enabled, 6 for 'Offline' when enabled and 3
        // for 'Offline' when disabled; any other combination stays -1. For example,
        // 'Online/Testing' with enabledState false gives -1, and then operationalstatus 10.
        String stateValue = null;
        PropertyValue enabledStatePV = prop.get("status");
        if (enabledStatePV != null) {
        	stateValue = enabledStatePV.getStringValue();
        }
        // isEnabled stays false when enabledState is absent, so an 'Offline' port without that
        // property maps to 3.
        Boolean isEnabled = false;
        PropertyValue isEnabledPV = prop.get("enabledState");
        if (isEnabledPV != null) {
        	isEnabled = isEnabledPV.isBooleanValue();
        }
        String stateReturnValue = "-1";
        String operationStatus = "0";
        if (stateValue != null) {
        	 if (stateValue.equalsIgnoreCase("Online/Testing") && isEnabled) {
        		 stateReturnValue = "2";
             } else if (stateValue.equalsIgnoreCase("Offline") && isEnabled) {
            	 stateReturnValue = "6";
             } else if (stateValue.equalsIgnoreCase("Offline") && !isEnabled) {
            	 stateReturnValue = "3";
             } 
                
             // Once status exists, operationalstatus is 2 only for states 2 and 6 and 10 for every
             // other state. With no status at all, both defaults (-1 and 0) are kept.
             if (stateReturnValue.equals("2") 
                     || stateReturnValue.equals("6")) {

                 operationStatus = "2";
             } else {
                 operationStatus = "10";
            } 
        } 
        
        // Both state keys are written even when status is missing.
        htForMapper.put("enabledstate", stateReturnValue);
        htForMapper.put("operationalstatus", operationStatus);
        // put extra values in the htForMapper for populating switchPort are switch_wwn, sysname, and service_url
        if (currentSwitchWWN != null && !currentSwitchWWN.equals("")) {
            htForMapper.put("ref_switch_wwn", currentSwitchWWN);
        }
        if (systemName != null && !systemName.equals("")) {
            htForMapper.put("systemname", systemName);
        }
        if (serviceURL != null && !serviceURL.equals("")) {
        	htForMapper.put("ref_serviceurl", serviceURL);
        }
        if (ref_namespace != null && !ref_namespace.equals("")) {
            htForMapper.put("ref_namespace", ref_namespace);
        }
        if (elementName != null) {
            htForMapper.put("elementname".toLowerCase(), elementName);
        }
        // put the remaining values from the super class
        Hashtable<Object, Object> htFromProps = super.setPropertieFromBuilder(prop, mapper);
        // putAll runs last, so any key the superclass also produces replaces the value set above.
        htForMapper.putAll(htFromProps);
    	return htForMapper;
    }

    /**
     * Registers, under the mapper's class name, a multi-value map from lowercased REST property
     * names to 'column/table' strings. For example, 'wwpn' maps to 'name/' followed by the
     * lowercased Port table name. Port speed comes from 'sourcePortSpeed', stored as the key
     * 'sourceportspeed'.
     */
    @Override
    public void setRestPropertyKeys(DBAttributeMapper mapper) {

        String mapperName = mapper.getClass().getName();
        String db2TableName = "/" + Port.getTablename().toLowerCase(); 
        MultiValueMap compMapperMap = new MultiValueMap(); 
        // Now Add common component properties
        compMapperMap.put("index".toLowerCase(), 
                          "INDEX".toLowerCase() + db2TableName);
        compMapperMap.put("wwpn".toLowerCase(), 
                          "NAME".toLowerCase() + db2TableName);
        compMapperMap.put("sourcePortSpeed".toLowerCase(), 
                "PORT_SPEED".toLowerCase() + db2TableName);
	    compMapperMap.put("user-friendly-name".toLowerCase(), 
	                      "DISPLAY_NAME".toLowerCase() + db2TableName);
	    getMapperMap().put(mapperName, compMapperMap);

    }
    
    
}
