/*
 * Holds one blade read from the switch's REST XML. Each setter also writes its value into a shared
 * protobuf Component builder, so properties build up as fields are set. toBuilder then adds a
 * component ID keyed by the serial number's natural key and a port range looked up by slot, and
 * registers the component in the switch's components map. The setters must run before toBuilder,
 * and toBuilder returns that same builder.
 */
package com.ibm.tpc.ep.brocade.payload;

import com.ibm.srm.utils.api.datamodel.Component;
import com.ibm.srm.utils.api.datamodel.ComponentID;
import com.ibm.srm.utils.api.datamodel.TopLevelSystem;
import com.ibm.srm.utils.api.naturalkeys.SwitchNaturalKeyBuilder;
import com.ibm.srm.utils.logging.ITracer;
import com.ibm.srm.utils.logging.LogAndTraceManager;
import com.ibm.tpc.ep.brocade.probe.BrocadeRestUtils;
import com.ibm.tpc.ep.brocade.probe.ProtobufCreator;

import java.util.ArrayList;
import java.util.Map;

import javax.xml.bind.annotation.XmlElement;

public class BladePayload extends ProtobufCreator {
	
	private static final String CLASS_NAME = BladePayload.class.getName();
	private ITracer tracer = LogAndTraceManager.getProcessTracer();
	
    public static final String SLOT_NUMBER = "slot-number";
    public static final String SERIAL_NUMBER = "serial-number";
    public static final String BLADE_TYPE = "blade-type";
    public static final String FC_PORT_COUNT = "fc-port-count";
    public static final String BLADE_STATE = "blade-state";

    private int slotNumber;
    private String serialNumber;
    private String manufacturer;
    private String bladeType;
    private int fcPortCount;
    private String bladeState;
    /**
     * Every setter writes its own property key into this builder, so setting a field again
     * replaces that property's value rather than adding a second one.
     */
    private Component.Builder bladeComponent = Component.newBuilder();

    /*******************************************************************
     * Define the getters and setters
     ******************************************************************/
    @XmlElement(name = SLOT_NUMBER)
    public int getSlotNumber() {
        return slotNumber;
    }

    /**
     * Slot 3 is stored as the string property "3"; the int field is also the key setPortRange uses
     * to look up ports.
     */
    public void setSlotNumber(int slotNumber) {
        this.slotNumber = slotNumber;

        /* Add 'slot' property */
        bladeComponent.putProperties("slot", pvString(String.valueOf(slotNumber)));
    }

    @XmlElement(name = SERIAL_NUMBER)
    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;

        /* Add 'serialNumber' property */
        bladeComponent.putProperties("serialNumber", pvString(serialNumber));
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        // Example: "BROCADE Communications" becomes "Brocade"; null and names without "brocade" in
        // any case pass through unchanged.
        if (manufacturer != null && manufacturer.toLowerCase().contains("Brocade".toLowerCase())) {
            manufacturer = "Brocade";
        }
        this.manufacturer = manufacturer;

        /* Add 'vendor' property */
        bladeComponent.putProperties("vendor", pvString(manufacturer));
    }

    @XmlElement(name = BLADE_TYPE)
    public String getBladeType() {
        return bladeType;
    }

    public void setBladeType(String bladeType)  {
        this.bladeType = bladeType;

        /* Add 'type' property, converted from the blade type string */
        bladeComponent.putProperties("type", pvInt(BrocadeRestUtils.convertBladeType(bladeType)));
    }

    @XmlElement(name = FC_PORT_COUNT)
    public int getFcPortCount() {
        return fcPortCount;
    }

    public void setFcPortCount(int fcPortCount) {
        this.fcPortCount = fcPortCount;

        /* Add 'portCount' property */
        bladeComponent.putProperties("portCount", pvInt(fcPortCount));
    }

    @XmlElement(name = BLADE_STATE)
    public String getBladeState() {
        return bladeState;
    }

    public void setBladeState(String bladeState) {
        this.bladeState = bladeState;

        /* Add 'status' property */
        bladeComponent.putProperties("status", pvString(bladeState));
    }

    /**
     * This method takes a parsed PDU payload and builds the protocol buffers
     * Components object from the content.
     *
     * @param theSwitch Top Level system builder object.
     * @param portsBySlot Lists of ports keyed by slot number
     * @return Component Builder object.
     * @throws NullPointerException Error
     */
    public Component.Builder toBuilder(TopLevelSystem.Builder theSwitch, Map<Integer,ArrayList<Integer>> portsBySlot)
            throws NullPointerException {

        String methodName = "toBuilder()";
        tracer.debug(CLASS_NAME, methodName, "Builder for blade ", new Object[] { getSerialNumber() });

        // A null switch builder is rejected before the component ID is set or any port range is
        // added.
        if (theSwitch == null) {
            throw new NullPointerException("Invalid Builder passed in.");
        }

        SwitchNaturalKeyBuilder naturalKeyBuilder = new SwitchNaturalKeyBuilder();
        // The natural key comes only from the serial number, so two blades with the same serial
        // map to the same key, and the later putComponents replaces the earlier entry.
        String naturalKey = naturalKeyBuilder.getBladeNaturalKey(serialNumber);

        ComponentID.Builder compId = ComponentID.newBuilder();
        compId.setComponentType((short)47);
        compId.setNaturalKey(naturalKey);

        bladeComponent.setComponentID(compId);

        // The port range is added before the component is put into the switch, so the registered
        // component carries it.
        setPortRange(theSwitch, portsBySlot);
        theSwitch.putComponents(naturalKey, bladeComponent);

        return bladeComponent;
	}

    public void setPortRange(TopLevelSystem.Builder theSwitch, Map<Integer,ArrayList<Integer>> portsBySlot) {

        // portsBySlot must not be null or this line throws NullPointerException; the slot number
        // is boxed to Integer for the lookup.
        ArrayList<Integer> tmpList = portsBySlot.get(slotNumber);
        String portRange = BrocadeRestUtils.createPortRange(tmpList);
        bladeComponent.putProperties("portRange", pvString(portRange));
    }
}
