package com.ibm.tpc.ep.brocade.payload;

import com.ibm.srm.utils.api.datamodel.Component;
import com.ibm.srm.utils.api.datamodel.ComponentID;
import com.ibm.srm.utils.api.datamodel.PropertyValue;
import com.ibm.srm.utils.api.datamodel.TopLevelSystem;
import com.ibm.srm.utils.api.datamodel.TopLevelSystemID;
import com.ibm.srm.utils.api.naturalkeys.ISwitchNaturalKeyBuilder;
import com.ibm.srm.utils.logging.ITracer;
import com.ibm.srm.utils.logging.LogAndTraceManager;
import com.ibm.tpc.ep.brocade.probe.BrocadeRestUtils;
import com.ibm.tpc.ep.brocade.probe.ProtobufCreator;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.xml.bind.annotation.XmlElement;

/**
 * Represents a Brocade LOGICAL switch payload, i.e. a {@code <fibrechannel-switch>} tag.
 */
public class SwitchPayload extends ProtobufCreator {
    /**
     * Class name passed to the tracer in toBuilder.
     */
    private static final String CLASS_NAME = SwitchPayload.class.getName();
    private ITracer tracer = LogAndTraceManager.getProcessTracer();

    public static final String NAME = "name";
    public static final String DOMAIN_ID = "domain-id";
    public static final String DOMAIN = "domain";
    public static final String USER_FRIENDLY_NAME = "user-friendly-name";
    public static final String OPERATIONAL_STATUS = "operational-status";
    public static final String FIRMWARE_VERSION = "firmware-version";
    public static final String MODEL = "model";
    public static final String VF_ID = "vf-id";
    public static final String FABRIC_USER_FRIENDLY_NAME = "fabric-user-friendly-name";
    public static final String AG_MODE = "ag-mode";
    public static final String IP_ADDRESS = "ip-address";

    // The switch WWN without colons, in upper case
    private String wwn = null;
    /**
     * -1 marks a value not sent in the response. The int fields use this sentinel because they
     * cannot be null.
     */
    private int domainId = -1;
    private String name = null;
    private int status = -1;
    private String model = null;
    private String firmware = null;
    private int vfId = -1;
    private String fabricName = null;
    private int agMode = -1;
    private List<IPAddressPayload> ipAddresses = new ArrayList<IPAddressPayload>();

    // Protobuf
    Component.Builder switchComponent = Component.newBuilder();
    Component.Builder fabricComponent = null;
    
    /**
     * Gets the switch wwn.
     * @return wwn
     */
    @XmlElement(name=NAME)
    public String getWwn() {
        return wwn;
    }
    
    /**
     * Sets the switch wwn.
     * The wwn will be changed from xx:xx:xx:... to xxxx.... form.
     */
    public void setWwn(String wwn) {
        // A null WWN is stored as an empty string, not null, so the natural key builders never
        // receive null from here.
        this.wwn = (wwn != null) ? wwn.replaceAll(":", "").toUpperCase() : "";
        // Add the property to the Protobuf
        switchComponent.putProperties("wwn", pvString(this.wwn));
    }

    /**
     * Gets the domain ID for the switch.
     * @return domainId
     */
    @XmlElement(name=DOMAIN_ID)
    public int getDomainId() {
        return domainId;
    }
    
    /**
     * Sets the domain ID for the switch.
     */
    public void setDomainId(int domainId) {
        this.domainId = domainId;
        // Add the property to the Protobuf if there is one
        if (domainId != -1) {
            switchComponent.putProperties("domain", pvInt(domainId));
        }
    }
    
    /**
     * A name with a ascii value.
     * @return name
     */
    @XmlElement(name=USER_FRIENDLY_NAME)
    public String getName() {
        return name;
    }
    
    /**
     * Sets the name.
     */
    public void setName(String name) {
        this.name = name;
        // Add the property to the Protobuf
        switchComponent.putProperties("name", pvString(name));
    }

    /**
     * Returns the operational status.  
     * <pre>
     *  1 - OnLine
     *  2 - OffLine
     *  3 - Testing
     *  4 - Faulty
     *  5 - ?? Maintenance ??
     *  6 - Warning
     *  7 - Critical Failure
     *  8 - Module Degraded
     * 16 - Quarantined
     * 32 - Inoperable
     * 64 - MarginalPort
     * 
     * @return status
     */
    @XmlElement(name=OPERATIONAL_STATUS)
    public int getStatus() {
        return status;
    }

    /**
     * Sets the status.
     * <pre>
     *  1 - OnLine
     *  2 - OffLine
     *  3 - Testing
     *  4 - Faulty
     *  5 - ?? Maintenance ??
     *  6 - Warning
     *  7 - Critical Failure
     *  8 - Module Degraded
     * 16 - Quarantined
     * 32 - Inoperable
     * 64 - MarginalPort
     */
    public void setStatus(int status) {
        this.status = status;
        // Convert the status value to a readable value
        String statusValue = BrocadeRestUtils.convertStatusType(status);
        // Add the property to the Protobuf
        switchComponent.putProperties("status", pvString(statusValue));
    }

    /**
     * Returns the model name for the switch, e.g.
     * <pre>
     * G630
     * G620
     * C240 (this is from the CLI)
     * ...
     * @return model
     */
    @XmlElement(name=MODEL)
    public String getModel() {
        return model;
    }
    
    /**
     * Sets the switch model value.
     */
    public void setModel(String model) {
        this.model = model;
        // Add the property to the Protobuf
        switchComponent.putProperties("model", pvString(model));
    }

    /**
     * Gets the firmware.
     * @return firmware
     */
    @XmlElement(name=FIRMWARE_VERSION)
    public String getFirmware() {
        return firmware;
    }
    
    /**
     * Sets the firmware.
     */
    public void setFirmware(String firmware) {
        this.firmware = firmware;
        // Add the property to the Protobuf
        switchComponent.putProperties("firmware", pvString(firmware));
    }
    
    /**
     * Gets the virtual-fabric ID.
     */
    @XmlElement(name=VF_ID)
    public int getVfId() {
        return vfId;
    }


    /**
     * Sets the vf-id on for the switch.
     * @param vfId - ID (value of -1 = vf not enabled)
     */
    public void setVfId(int vfId) {
    	// Stored and published even when -1. In that case "vfid" is -1 and isVirtualFabricsEnabled
    	// returns false.
    	this.vfId = vfId;
    	// Add the property to the Protobuf
        switchComponent.putProperties("vfid", pvInt(vfId));
	}
    
	/**
     * Gets the fabric name associated with this switch.
     * @return fabric name
     */
	@XmlElement(name=FABRIC_USER_FRIENDLY_NAME)
    public String getFabricName() {
        return fabricName;
    }

    /**
     * Sets the fabric name associated with this switch.
     * @param fabricName - Fabric Name
     */
    public void setFabricName(String fabricName) {
    	this.fabricName = fabricName;
    	// An empty fabric name is kept in the field but not published as "fabricName".
    	if (!fabricName.isEmpty()) {
    	    // Add the property to the Protobuf
    	    switchComponent.putProperties("fabricName", pvString(fabricName));
    	}
    }


    /**
     * Gets the AG mode.  3 indicates the switch is in access gateway mode.
     */
    @XmlElement(name=AG_MODE)
    public int getAgMode() {
        return agMode;
    }
    
    /**
     * Sets the mode.
     */
    public void setAgMode(int agMode) {
        this.agMode = agMode;
        // Add the property to the Protobuf
        switchComponent.putProperties("mode", pvString(agMode + ""));
    }

    /**
     * Gets the IP address for the switch.
     * @return ipAddresses
     */
    @XmlElement(name=IP_ADDRESS)
    public List<IPAddressPayload> getIpAddresses() {
        return ipAddresses;
    }
    
    /**
     * Adds the switch component with its properties to the given switch builder,
     * and the fabric name to the given fabric builder.
     * 
     * @param theSwitch
     * @param theFabric
     * @param isVirtual
     * @param userProvidedHostOrIp
     * @throws NullPointerException
     */
    public void toBuilder(TopLevelSystem.Builder theSwitch, TopLevelSystem.Builder theFabric, boolean isVirtual, String userProvidedHostOrIp) throws NullPointerException {
        final String methodName = "toBuilder()";
        
        tracer.debug(CLASS_NAME, methodName, "Builder for switch ", getWwn());
        
        if (theSwitch == null ) {
            throw new NullPointerException("Invalid Switch Builder passed in.");
        }

        // The key builder depends on isVirtual, so the same WWN can produce different keys for the
        // logical and the physical switch.
        ISwitchNaturalKeyBuilder naturalKeyBuilder = ProtobufCreator.getSwitchNaturalKeyBuilder(isVirtual);
        String naturalKey = naturalKeyBuilder.getTopLevelSystemNaturalKey(wwn);

        // Set system TopLevelSystemID
        TopLevelSystemID.Builder topLevelSystemID = newTopLevelSystemID(naturalKey, getSwitchDevType(isVirtual));
        theSwitch.setSystemID(topLevelSystemID);
        
        // Set system ComponentID
        ComponentID.Builder compId = newSwitchID(naturalKey, theSwitch.getSystemIDBuilder(), isVirtual);
        // The component ID is given the same system ID, so the component points back to the system
        // it is stored under.
        compId.setSystemID(topLevelSystemID);
     
        switchComponent.setComponentID(compId);        

        // Convert to comma delimited string of the IPs
        String ipAddressesCommaSeparated = IPAddressPayload.join(",", ipAddresses);

        // Add the properties to the Protobuf
        switchComponent.putProperties("ipAddress", pvString(ipAddressesCommaSeparated));
        // "Virtual" is overwritten to false when toPhysicalBuilder copies these properties.
        switchComponent.putProperties("Virtual", pvBln(isVirtual));
        // Try to resolve the ipAddress to a hostname for the hostname property
        switchComponent.putProperties("hostName", pvString(getHostName(userProvidedHostOrIp)));
        // Keep the host or IP as the user provided it
        switchComponent.putProperties("userProvidedHostOrIp", pvString(userProvidedHostOrIp));

        // Add switch component
        theSwitch.putComponents(naturalKey, switchComponent);
        
        // The fabric name is only written when non-empty, matching the rule in setFabricName.
        if (fabricName != null && !fabricName.isEmpty()) {
	        addFabricProperty(theFabric, "name", pvString(fabricName));
        }
    }

    /**
     *  Creates a physical switch containing all the properties set during
     *  discovery, tagged as not virtual, and adds it to the given builder.
     * 
     * @param theSwitch
     * @throws NullPointerException
     */
    public void toPhysicalBuilder(TopLevelSystem.Builder theSwitch, String userProvidedHostOrIp) throws NullPointerException {

        Component.Builder switchComp = Component.newBuilder();
        if (switchComponent.getProperties() != null) {
        	for (Map.Entry<String, PropertyValue> entry :  switchComponent.getProperties().entrySet()) {
        	    String key = entry.getKey();
        	    PropertyValue pv = entry.getValue();
        	    // Set virtual = false
        	    if (key.equals("Virtual")) {
        	        pv = pvBln(false);
        	    }
	        	switchComp.putProperties(key, pv);
	        }
        }

        // The key and IDs are always built in non-virtual mode, whatever mode toBuilder used.
        ISwitchNaturalKeyBuilder naturalKeyBuilder = ProtobufCreator.getSwitchNaturalKeyBuilder(false);
        String naturalKey = naturalKeyBuilder.getTopLevelSystemNaturalKey(wwn);

        // Set system TopLevelSystemID
        TopLevelSystemID.Builder topLevelSystemID = newTopLevelSystemID(naturalKey, getSwitchDevType(false));
        theSwitch.setSystemID(topLevelSystemID);
        
        // Set system ComponentID
        ComponentID.Builder compId = newSwitchID(naturalKey, theSwitch.getSystemIDBuilder(), false);
        compId.setSystemID(topLevelSystemID);
     
        switchComp.setComponentID(compId);        

        // Add switch component
        theSwitch.putComponents(naturalKey, switchComp);
    }
    
    
    /**
     * Gets the hostname for the associated IP address.
     * 
     * @param ipAddress
     * @return hostname associated with IP address  (or ipAddress if can't be resolved)
     */
    private String getHostName(String ipAddress) {
        try {
        	if (ipAddress == null) {
        		return ipAddress;
        	}
        	
            InetAddress addr  = InetAddress.getByName(ipAddress);
            return addr.getHostName();
        } catch(UnknownHostException e) {
          return ipAddress;
        }
    }

    /**
     * Adds or replaces one property on the fabric component stored under the fabric's own natural
     * key. It quietly does nothing when the builder, name, value, system ID or key is missing. The
     * stored component is an immutable message, so it is rebuilt and put back. If no component
     * exists yet, a new one is created holding only this property.
     */
    public static void addFabricProperty(TopLevelSystem.Builder theFabric, String propertyName, PropertyValue value) {
        if (theFabric == null || propertyName == null || value == null) {
            return;
        }
        TopLevelSystemID id = theFabric.getSystemID();
        if (id == null) {
            return;
        }
        String naturalKey = id.getNaturalKey();
        if (naturalKey == null) {
            return;
        }
        Component fabricComponent = theFabric.getComponents().get(naturalKey);
        Component.Builder builder;
        if (fabricComponent == null) {
            builder = Component.newBuilder();
        } else {
            builder = fabricComponent.toBuilder();
        }

        theFabric.putComponents(naturalKey, builder.putProperties(propertyName, value).build());
    }

    /**
     * Adds the property to the shared switch component and stores it again under the WWN key. Any
     * component already under that key is replaced.
     */
    public void addProperty(TopLevelSystem.Builder theSwitch, String propertyName, String propertyValue, boolean isVirtual) {
        ISwitchNaturalKeyBuilder naturalKeyBuilder = ProtobufCreator.getSwitchNaturalKeyBuilder(isVirtual);
        String naturalKey = naturalKeyBuilder.getTopLevelSystemNaturalKey(wwn);
        switchComponent.putProperties(propertyName, pvString(propertyValue));
        theSwitch.putComponents(naturalKey, switchComponent);
        
    }
    
   /**
    * AG mode 3 means access gateway. The -1 default, used when the tag is absent, gives false.
    */
   public boolean isAGSwitch() {
    	return this.agMode == 3;
    }
    
    /**
     * -1 means virtual fabrics are not enabled. This is also the default when the response has no
     * vf-id.
     */
    public boolean isVirtualFabricsEnabled() {
    	return vfId != -1;
    }
    
}
