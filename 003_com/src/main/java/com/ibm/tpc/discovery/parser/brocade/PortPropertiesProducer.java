/*
 * Turns the property map of one switch FC port, or of a component related to a port, from REST
 * discovery into a Hashtable of lowercase keys for the Port table mapper. The constructor stores
 * the switch context plus node ID, network addresses, FC port ID and a fallback port type. It then
 * creates an SMISCIM_FCPortToDBMapper and registers that mapper's REST key map. prepareProperties
 * passes the component's properties to setPropertieFromBuilder, which writes port identity and
 * fixed CIM values and gets the state pair from setEnabledStateAndOperationalStatus. It then adds
 * the stored context and finally merges the superclass's mapping of the same properties, with the
 * isRelatedPort flag selecting both the creation class name and the state rules.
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
* Specific DataProcesor for processing the Switch FCPort from
* the REST Discovery data. 
*
*/
public class PortPropertiesProducer extends AbstractRESTPropertiesProducer  {

    /**
     * Class name reported in the error trace of setEnabledStateAndOperationalStatus.
     */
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
     * Optional per-port context supplied by the caller. Each value is copied into the output only
     * when non-null, and relatedPortType is used only when the REST data has no 'type'.
     */
    String nodeID = null;
    String networkAddresses = null;
    String fcPortID = null;
    String relatedPortType = null;

    /**
     * Stores the context for every port built by this producer. mapperInstance is assigned before
     * setRestPropertyKeys, which reads the mapper's class name.
     */
    public PortPropertiesProducer(String currentSwitchWWN, 
                                  String systemName, 
                                  String serviceURL, 
                                  String ref_namespace, 
                                  String elementName,
                                  boolean isRelatedPort,
                                  String nodeID,
                                  String networkAddresses,
                                  String fcPortID,
                                  String relatedPortType,
                                  ITracer tracer) {
        super(tracer);
        this.currentSwitchWWN = currentSwitchWWN;
        this.systemName = systemName;
        this.serviceURL = serviceURL;
        this.ref_namespace = ref_namespace;
        this.elementName = elementName;
        dataProcessorTracer = tracer;
        this.isRelatedPort = isRelatedPort;  
        this.nodeID = nodeID;
        this.networkAddresses = networkAddresses;
        this.fcPortID = fcPortID;
        this.relatedPortType = relatedPortType;     
        mapperInstance = new SMISCIM_FCPortToDBMapper ();
        setRestPropertyKeys(mapperInstance);
    }

    /**
     * Only the component's property map is used; the fabric argument and methodName do not affect
     * the result.
     */
    @Override
    public Hashtable<Object, Object>  prepareProperties(ComponentBuilder comp, DBAttributeMapper mapper, TopLevelSystem fabricForProbedSwitch) {
        String methodName = "prepareProperties";  
         
        
        Hashtable<Object, Object> htForComponent = setPropertieFromBuilder(comp.getProperties(), mapper);
               
        return htForComponent;     
                
    }


    /**
     * Unlike the ISL producer, the port number is read from 'portNumber', no slot is read, and a
     * blade id may be added.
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
        
        // Missing values are left out rather than stored as null, because a Hashtable rejects null
        // values.
        String portNumber = null;
        PropertyValue prtNum = prop.get("portNumber");
        
        if (prtNum != null) {
            portNumber = prtNum.getStringValue();
        }
        
        if (portNumber != null) {
        	htForMapper.put("restportnumber".toLowerCase(), portNumber);
        }

        // The blade id is stored as an Integer under ref_switch_blade_id, unlike the string values
        // around it.
        Integer bladeId = null;
        PropertyValue bladeIdVal = prop.get("ref_switch_blade_id");        
        if (bladeIdVal != null) {
        	bladeId = bladeIdVal.getIntValue();
        }        
        if (bladeId != null) {
        	htForMapper.put("ref_switch_blade_id", bladeId);
        } 
        
        //always 0
        htForMapper.put("consolidatedstatus".toLowerCase(), "0");
        //always fc_wwn 
        htForMapper.put("nameformat".toLowerCase(), "fc_wwn");
        //for the ports directly related to the switch creation class name will be Brocade_SwitchFCPort
        if (!isRelatedPort) {
        	htForMapper.put("creationclassname".toLowerCase(), "Brocade_SwitchFCPort");
        }
        //set the original cim class name to CIM_FCPort
        htForMapper.put("originalcimclassname".toLowerCase(), "CIM_FCPort");
        //DETECTABLE is always 1
        htForMapper.put("detectable".toLowerCase(), "1");
        // The REST 'type' wins, and relatedPortType is used only when 'type' is absent. With
        // neither, the key is not written.
        PropertyValue portType = prop.get("type");
        if (portType != null) {
        	htForMapper.put("restporttype", portType.getStringValue());
        } else if (relatedPortType != null) {
            htForMapper.put("restporttype", relatedPortType);
        }
    
        // Determine Enabled State and Operational Status
        setEnabledStateAndOperationalStatus(htForMapper, prop, isRelatedPort);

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
        // elementName, nodeID, networkAddresses and fcPortID are checked only for null, so empty
        // strings are stored. The four keys above also skip empty strings.
        if (elementName != null) {
            htForMapper.put("elementname".toLowerCase(), elementName);
        }
        if (nodeID != null) {
            htForMapper.put("ref_node_id".toLowerCase(), nodeID);
        }
        if (networkAddresses != null) {
            htForMapper.put("networkaddresses".toLowerCase(), networkAddresses);
        }
        if (fcPortID != null) {
            htForMapper.put("fcportid".toLowerCase(), fcPortID);
        }
        // put the remaining values from the super class
        Hashtable<Object, Object> htFromProps = super.setPropertieFromBuilder(prop, mapper);
        // putAll runs last, so superclass values replace any equal keys set above.
        htForMapper.putAll(htFromProps);
    	return htForMapper;
    }

    /**
     * Uses the same key registration as the ISL producer, except that port speed is read from
     * 'speed' (key 'speed'). The map is stored under the mapper's class name.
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
        compMapperMap.put("speed".toLowerCase(), 
                "PORT_SPEED".toLowerCase() + db2TableName);
	    compMapperMap.put("user-friendly-name".toLowerCase(), 
	                      "DISPLAY_NAME".toLowerCase() + db2TableName);
	    getMapperMap().put(mapperName, compMapperMap);

    }
 
    /**
     * Calculate and set values in htForMapper for Enabled State and Operational Status based on data
     * in prop Map, for a port or port-related component.
     * @param htForMapper the Hashtable with values to be set in the Database
     * @param prop the Map containing the values from REST API for the port or port-related component
     * @param isRelatedPort true if the component is a port-related component
     */
    private void setEnabledStateAndOperationalStatus(Hashtable<Object, Object> htForMapper,
                                                     Map<String, PropertyValue> prop,
                                                     boolean isRelatedPort) {

        String methodName = "setEnabledStateAndOperationStatus";
        // The whole calculation sits in one try, so an exception is traced rather than thrown and
        // the caller continues building the table.
        try {
            String stateValue = null;
            PropertyValue enabledStatePV = prop.get("status");
            if (enabledStatePV != null) {
                stateValue = enabledStatePV.getStringValue();
            }
            // isEnabled defaults to false when enabledState is absent.
            Boolean isEnabled = false;
            PropertyValue isEnabledPV = prop.get("enabledState");
            if (isEnabledPV != null) {
                isEnabled = isEnabledPV.isBooleanValue();
            }
            String physicalStateValue = null;
            PropertyValue physicalStatePV = prop.get("physicalState");
            if (physicalStatePV != null) {
                physicalStateValue = physicalStatePV.getStringValue();
            }
            String stateReturnValue = "-1";
            String operationStatus = "0";
            // Switch ports need both status and physicalState, otherwise the defaults -1 and 0 are
            // kept. Related components need only status and ignore physicalState.
            if (!isRelatedPort) {  
                // If a SwitchPort
                if (stateValue != null && physicalStateValue != null) {
                    // Branch order matters. An enabled 'Online/Testing' port gives 2 even with
                    // physicalState 'no_module', but for 'Offline' and enabled, 'no_module' skips
                    // 6 and falls to 3. For example, Offline, enabled and no_module gives
                    // enabledstate 3 but operationalstatus 2, because no_module forces 2 below.
                    if (stateValue.equalsIgnoreCase("Online/Testing") && isEnabled) {
                        stateReturnValue = "2";
                    } else if (stateValue.equalsIgnoreCase("Offline") && isEnabled &&
                               !physicalStateValue.equalsIgnoreCase("no_module")) {
                        stateReturnValue = "6";
                    } else if ((stateValue.equalsIgnoreCase("Offline") && !isEnabled) ||
                               physicalStateValue.equalsIgnoreCase("no_module")) {
                        stateReturnValue = "3";
                    } 
                       
                    // operationalstatus is 2 for states 2 or 6 or any 'no_module' port, and 10
                    // otherwise. For example, 'Online/Testing' while disabled, with a
                    // physicalState other than no_module, gives -1 and 10.
                    if (stateReturnValue.equals("2") ||
                        stateReturnValue.equals("6") ||
                        physicalStateValue.equalsIgnoreCase("no_module")) {
                        operationStatus = "2";
                    } else {
                        operationStatus = "10";
                    } 
                }
            } else {
                // If a related component (e.g. Logical Ports)
                if (stateValue != null) {
                    // Related components follow the ISL producer's rules: 2, 6 or 3 from status
                    // and enabledState, and -1 otherwise.
                    if (stateValue.equalsIgnoreCase("Online/Testing") && isEnabled) {
                        stateReturnValue = "2";
                    } else if (stateValue.equalsIgnoreCase("Offline") && isEnabled) {
                        stateReturnValue = "6";
                    } else if (stateValue.equalsIgnoreCase("Offline") && !isEnabled) {
                        stateReturnValue = "3";
                    }
                       
                    if (stateReturnValue.equals("2") ||
                        stateReturnValue.equals("6")) {
                        operationStatus = "2";
                    } else {
                        operationStatus = "10";
                    } 
                }
            }           
            // Both keys are written even when the defaults were kept.
            htForMapper.put("enabledstate",
                            stateReturnValue);
            htForMapper.put("operationalstatus",
                            operationStatus);
        } catch (Exception e) {
            // Logs and swallows the exception, naming whether a port or a related component was
            // being processed.
            ITracer.error(dataProcessorTracer, className, methodName, 
                        "Exception setting the ENABLED_STATE and OPERATIONALSTATUS values for " + 
                        (isRelatedPort ? " a ports related component" : " a port component"),
                        e);
        }       
    }
}
