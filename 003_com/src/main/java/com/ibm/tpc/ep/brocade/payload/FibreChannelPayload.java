/*
 * Builds one switch port component from a Fibre Channel port entry of a switch REST response. Each
 * JAXB setter both stores its raw value and writes a converted property onto the thePort component
 * builder. Neighbor wwns go into wwnList, whose consumer adds one related component per wwn to the
 * shared rcList and re-attaches it to thePort. toBuilder must run after all setters: it stamps a
 * ComponentID and puts the port into the switch builder. For ISL ports it also fills islMap with a
 * property map keyed by the normalized wwpn. The resulting relations are the ones
 * FibreChannelNameServerPayload later enriches.
 */
package com.ibm.tpc.ep.brocade.payload;

import com.ibm.srm.utils.api.RelationshipUtils;
import com.ibm.srm.utils.api.constants.SwitchFabricConstants;
import com.ibm.srm.utils.api.datamodel.Component;
import com.ibm.srm.utils.api.datamodel.ComponentID;
import com.ibm.srm.utils.api.datamodel.RelatedComponent;
import com.ibm.srm.utils.api.datamodel.RelatedComponents;
import com.ibm.srm.utils.api.datamodel.TopLevelSystem;
import com.ibm.srm.utils.api.naturalkeys.ISwitchNaturalKeyBuilder;
import com.ibm.srm.utils.api.naturalkeys.SwitchNaturalKeyBuilder;
import com.ibm.srm.utils.logging.ITracer;
import com.ibm.srm.utils.logging.LogAndTraceManager;
import com.ibm.tpc.ep.brocade.probe.BrocadeRestUtils;
import com.ibm.tpc.ep.brocade.probe.ProtobufCreator;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlTransient;

/**
 * The Fibre Channel payload within a Switch REST Get response
 *
 *
*/
public class FibreChannelPayload extends ProtobufCreator {

    private static final String             CLASS_NAME = FibreChannelPayload.class.getName();

    private ITracer                         tracer = LogAndTraceManager.getProcessTracer();

    public static final String              NAME = "name";

    public static final String              WWN = "wwn";

    public static final String              DOMAIN = "domain";

    public static final String              NEIGHBOR = "neighbor";

    public static final String              DEFAULT_INDEX = "default-index";

    public static final String              STATUS = "status";

    public static final String              OPERATIONAL_STATUS = "operational-status";

    public static final String              PORT_TYPE = "port-type";

    public static final String              INDEX = "index";

    public static final String              WWPN = "wwpn";

    public static final String              SLOT = "slot";

    public static final String              PORT_NUMBER = "portNumber";

    public static final String              SPEED = "speed";

    public static final String              TYPE = "type";

    public static final String              ISL_TYPE = "islType";

    public static final String              USER_FRIENDLY_NAME = "user-friendly-name";

    public static final String              ENABLED_STATE = "enabled-state";

    public static final String              PHYSICAL_STATE = "physical-state";

    private static final int                ENABLED_STATE_ENABLED = 2;

    private static final int                ENABLED_STATE_DISABLED = 6;

    public static final String              FCID_HEX = "fcid-hex";

    private String                          name;

    private int                             slot;

    private int                             portNumber;

    private int                             index;

    private int                             type;

    private SwitchFabricConstants.IslType   islType;

    private int                             status;

    private String                          wwpn;

    private long                            speed;

    private String                          userFriendlyName = "";

    private int                             enabledState;

    private String                          fcidHex;

    private String                          physicalState;

    // Related Components Port To Port Type

    protected final static int              RC_PORT_TO_PORT_TYPE = RelationshipUtils.getRelationshipType((short) 45,
                                            (short) 61);

    /**
     * Shared with pai, which appends to it. It is the one relation list attached to thePort, so it
     * grows with each wwn.
     */
    @XmlTransient
    RelatedComponents.Builder               rcList = RelatedComponents.newBuilder();

    /**
     * Collects every property written by the setters for this instance. toBuilder puts this
     * builder into the switch without a fresh copy.
     */
    @XmlTransient
    private Component.Builder               thePort = Component.newBuilder();

    /**
     * Adds a related component to the port for each neighbor wwn added to the wwn list.
     */
    Consumer<String>                        pai = wwn -> {
                                                // handle the wwn's now we create a new related component for the wwn's
                                                RelatedComponent.Builder rc = RelatedComponent.newBuilder();
                                                // A null wwn is stored as "". Others lose their ':'
                                                // and are uppercased, so the stored value matches
                                                // the WWN form that FibreChannelNameServerPayload
                                                // compares against.
                                                rc.putProperties(WWPN, pvString(wwn != null ? wwn.replaceAll(":", "").toUpperCase() : ""));
                                                rcList.addRelatedComponents(rc);
                                                // The whole accumulated rcList is re-put on each
                                                // call, so after n wwns the port's relation holds n
                                                // entries.
                                                thePort.putRelatedComponents(RC_PORT_TO_PORT_TYPE, rcList); // add the related components to the component

                                            };

    /**
     * Must be declared after pai: instance fields initialize in textual order, so pai is already
     * set when it is passed to the list here.
     */
    private List<String>                    wwnList = new CustomArrayList<String>(pai);

    @XmlElement(name = NAME)
    public String getName() {
        return name;
    }

    /**
     * Accepts "slot/port" or "port". For example, "3/12" sets slot 3 and port 12, and "7" sets
     * port 7 and leaves slot unchanged. "3/x" sets slot 3 and then stops at the port. A
     * non-numeric slot sets neither. Only the part before the first "/" is read as the slot. The
     * name must be non-null, since contains is called before the try's parsing.
     */
    public void setName(String name) {
        this.name = name;
        try { // We will parse the name as both "port" and "slot/port" formats.
            String value = name;
            if (name.contains("/")) {
                String[] values = name.split("/", 2);
                this.slot = Integer.parseInt(values[0]);
                thePort.putProperties(SLOT, pvString(Integer.toString(this.slot)));
                value = values[1];
            }
            this.portNumber = Integer.parseInt(value);
            thePort.putProperties(FibreChannelPayload.PORT_NUMBER, pvString(Integer.toString(this.portNumber)));
        } catch (NumberFormatException e) {// just leave the existing values, don't do anything here
        }
    }

    public int getSlot() {
        return slot;
    }

    public int getPortNumber() {
        return portNumber;
    }

    @XmlElement(name = FibreChannelPayload.WWN)
    public String getWwpn() {
        return wwpn;
    }

    /**
     * A null wwpn becomes "". toBuilder then derives both natural keys and the islMap key from
     * this normalized value.
     */
    public void setWwpn(String wwpn) {
        this.wwpn = wwpn != null ? wwpn.replaceAll(":", "").toUpperCase() : "";
        thePort.putProperties(WWPN, pvString(this.wwpn));
    }

    @XmlElement(name = FibreChannelPayload.DEFAULT_INDEX)
    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        thePort.putProperties(FibreChannelPayload.INDEX, pvInt(index));
        this.index = index;
    }

    @XmlElement(name = FibreChannelPayload.PORT_TYPE)
    public int getType() {
        return type;
    }

    /**
     * E-port types also set the ISL type, which is what makes toBuilder add this port to islMap.
     */
    public void setType(int type) {
        String tpcPortType = BrocadeRestUtils.convertPortType(type);
        if (BrocadeRestUtils.isEPortType(type)) {
            setIslType(SwitchFabricConstants.IslType.ISL);
        }
        thePort.putProperties(FibreChannelPayload.TYPE, pvString(tpcPortType));
        this.type = type;
    }

    public SwitchFabricConstants.IslType getIslType() {
        return islType;
    }

    /**
     * islType must be non-null, because its name is read before it is stored.
     */
    public void setIslType(SwitchFabricConstants.IslType islType) {
        thePort.putProperties(ISL_TYPE, pvString(islType.getName()));
        this.islType = islType;
    }

    @XmlElement(name = FibreChannelPayload.OPERATIONAL_STATUS)
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        String tpcStatusType = BrocadeRestUtils.convertStatusType(status);
        thePort.putProperties(STATUS, pvString(tpcStatusType));
        this.status = status;
    }

    @XmlElement(name = FibreChannelPayload.SPEED)
    public long getSpeed() {
        return speed;
    }

    /**
     * Integer division truncates. For example, 16000000000 gives 16 and 8500000000 gives 8. The
     * raw value in bits per second is kept in the field and in islMap.
     */
    public void setSpeed(long speed) {
        this.speed = speed;
        long lSpeed = speed / 1000000000L; // unit in G in response
        thePort.putProperties(FibreChannelPayload.SPEED, pvLong(lSpeed));
    }

    @XmlElementWrapper(name = FibreChannelPayload.NEIGHBOR)
    @XmlElement(name = FibreChannelPayload.WWN)
    public List<String> getWwnList() {
        return wwnList;
    }

    @XmlElement(name = FibreChannelPayload.USER_FRIENDLY_NAME)
    public String getUserFriendlyName() {
        return userFriendlyName;
    }

    /**
     * The field defaults to "". The USER_FRIENDLY_NAME property is written only when this setter
     * is called.
     */
    public void setUserFriendlyName(String userName) {
        thePort.putProperties(USER_FRIENDLY_NAME, pvString(userName));
        this.userFriendlyName = userName;
    }

    @XmlElement(name = ENABLED_STATE)
    public int getEnabledState() {
        return enabledState;
    }

    public void setEnabledState(int enabledState) {
        this.enabledState = enabledState;
        thePort.putProperties("enabledState", pvBln(convertEnabledState(enabledState)));
    }

    /**
     * Only ENABLED_STATE_ENABLED (2) maps to true. ENABLED_STATE_DISABLED and every other value
     * map to false.
     */
    private static boolean convertEnabledState(int enabledState) {
        if (enabledState == ENABLED_STATE_ENABLED) {
            return true;
        } else if (enabledState == ENABLED_STATE_DISABLED) {
            return false;
        } else {
            return false;
        }
    }

    @XmlElement(name = FCID_HEX)
    public String getFcidHex() {
        return fcidHex;
    }

    /**
     * Uses the same formatting as the name server and host port payloads. For example, "0x010200"
     * gives fcPortId "66048" and networkAddresses "[010200]".
     */
    public void setFcidHex(String fcidHex) {
        this.fcidHex = fcidHex;
        thePort.putProperties("fcPortId", pvString(FibreChannelNameServerPayload.formatPortId(fcidHex)));
        thePort.putProperties("networkAddresses", pvString(FibreChannelNameServerPayload.formatNetworkAddresses(fcidHex)));
    }

    @XmlElement(name = PHYSICAL_STATE)
    public String getPhysicalState() {
        return physicalState;
    }

    /**
     * A null state leaves any previous physicalState property in place instead of clearing it.
     */
    public void setPhysicalState(String physicalState) {
        this.physicalState = physicalState;
        if (physicalState != null) {
            thePort.putProperties("physicalState", pvString(physicalState));
        }
    }

    /**
    * Adds the switch port built from this instance of the
    * <code>FibreChannelPayload</code> class to the switch builder.
    *
    * @param theSwitch the top-level switch builder
    * @param domainId the domain id
    * @param isVirtual whether the switch is virtual
    * @param islMap the list of isl ports if available
    */
    public void toBuilder(TopLevelSystem.Builder theSwitch, int domainId, boolean isVirtual, Map<String, Map<String, Object>> islMap) {
        String methodName = "toBuilder()";
        tracer.debug(CLASS_NAME, methodName, "Builder for port ", getSlot(), getPortNumber());

        if (theSwitch == null) {
            throw new NullPointerException("Invalid Builder passed in.");
        }
        // This builder depends on isVirtual and supplies the key used in putComponents. The
        // ComponentID's natural key below always comes from a plain SwitchNaturalKeyBuilder.
        ISwitchNaturalKeyBuilder builder = ProtobufCreator.getSwitchNaturalKeyBuilder(isVirtual);
        // Create a Component ID
        ComponentID.Builder compId = ComponentID.newBuilder();

        compId.setComponentType((short) 45);

        // Use the converted natural key
        SwitchNaturalKeyBuilder keyBuilder = new SwitchNaturalKeyBuilder();
        compId.setNaturalKey(keyBuilder.getPortNaturalKey(this.getWwpn()));
        compId.setSystemID(theSwitch.getSystemID());
        // A domainId of -1 leaves the DOMAIN property off.
        if (domainId != -1) {
            thePort.putProperties(FibreChannelPayload.DOMAIN, pvInt(domainId));
        }
        // Non-null only if setType saw an E-port type or setIslType was called directly.
        if (this.getIslType() != null) {
            thePort.putProperties(ISL_TYPE, pvString(this.getIslType().getName()));

            // if we have an isl, give the switch collector the isl map to derive it into the entity's relation
            Map<String, Object> propList = new HashMap<String, Object>();

            propList.put(FibreChannelPayload.INDEX, index);

            // wwnList
            propList.put(FibreChannelPayload.NEIGHBOR, wwnList);

            propList.put(FibreChannelPayload.SPEED, speed);
            propList.put(ISL_TYPE, getIslType().getName());

            propList.put(FibreChannelPayload.PORT_TYPE, BrocadeRestUtils.convertPortType(type));

            propList.put("enabledState", convertEnabledState(enabledState));
            propList.put(FibreChannelPayload.STATUS, BrocadeRestUtils.convertStatusType(status));
            propList.put(FibreChannelPayload.USER_FRIENDLY_NAME, userFriendlyName);

            // Checks whether setName wrote the property, so slot is included only when the name
            // had a "/". The field otherwise holds its default 0.
            if (isPropertyNotNull(thePort, SLOT)) {
                propList.put(SLOT, slot);
            }
            if (isPropertyNotNull(thePort, PORT_NUMBER)) {
                propList.put(FibreChannelPayload.PORT_NUMBER, portNumber);
            }

            // wwpn is normally already normalized by setWwpn, so this repeats the form used by the
            // "wwpn" properties. An unset wwpn gives the key "".
            islMap.put(wwpn != null ? wwpn.replaceAll(":", "").toUpperCase() : "", propList);
        }
        // Pad the ComponentID onto the passed in Component Builder
        thePort.setComponentID(compId);

        // Pad the Component Builder onto the passed in Builder
        theSwitch.putComponents(builder.getPortNaturalKey(this.getWwpn()), thePort);
    }

    /**
     * Check that a property is not null in the property map of the builder
     *
     * @param builder the component builder
     * @param key the property key to check
     * @return true if the property is not null, otherwise return false
     */
    private static boolean isPropertyNotNull(Component.Builder builder, String key) {
        // A property present in the map with a null value also counts as null.
        if (builder == null || builder.getProperties() == null) {
            return false;
        } else {
            return builder.getProperties().get(key) != null;
        }
    }

}
