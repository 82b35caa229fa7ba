package com.ibm.tpc.ep.brocade.payload;

import com.ibm.srm.utils.api.datamodel.Component;
import com.ibm.srm.utils.api.datamodel.TopLevelSystem;
import com.ibm.srm.utils.logging.ITracer;
import com.ibm.srm.utils.logging.LogAndTraceManager;
import com.ibm.tpc.ep.brocade.probe.ProtobufCreator;

import javax.xml.bind.annotation.XmlElement;

/**
 * ChassisPayload class definition.
 * 
 */
public class ChassisPayload extends ProtobufCreator {
	
	/**
	 * Carries chassis vendor and serial data that is merged into a switch component already
	 * created elsewhere, rather than creating a component of its own.
	 */
	private static final String CLASS_NAME = ChassisPayload.class.getName();
	private ITracer tracer = LogAndTraceManager.getProcessTracer();
	
    public static final String VENDOR_SERIAL_NUMBER = "vendor-serial-number";
    public static final String VENDOR = "vendor";
    public static final String SERIAL_NUMBER = "serialNumber";
    
    private String manufacturer;
    private String serialNumber;
        
    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        // Any vendor string containing "brocade", in any case, becomes "Brocade". Null and other
        // vendors are stored unchanged.
        if (manufacturer != null && manufacturer.toLowerCase().contains("Brocade".toLowerCase())) {
            manufacturer = "Brocade";
        }
        this.manufacturer = manufacturer;
    }

    /*******************************************************************
     * Define the getters and setters
     ******************************************************************/
    @XmlElement(name = VENDOR_SERIAL_NUMBER)
    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }


    /**
     * This method takes a parsed PDU payload and adds its attributes to the
     * chassis Component in the protocol buffers object.
     *
     * @param theSwitch Top Level system builder object.
     * @param switchWwn (WWN for fc chassis, Serial number for virtual ...)
     * @param isVirtual - this chassis is virtual
     * @throws NullPointerException, if invalid builder is passed in.
     */
    public void toBuilder(TopLevelSystem.Builder theSwitch, String switchWwn, boolean isVirtual) 
    	throws NullPointerException{
        
    	String methodName = "toBuilder()";
        tracer.debug(CLASS_NAME, methodName, "Builder for chassis ", new Object[] { getManufacturer() + getSerialNumber() });

        if (theSwitch == null) {
            throw new NullPointerException("Invalid Builder passed in.");
        }
        /* find chassis component which we created during execution of SwitchPayload toBuilder()  */
        Component.Builder switchComponent = findComponent(theSwitch, switchWwn, isVirtual);
        
        if(switchComponent == null) {
        	throw new NullPointerException("Invalid Builder - component not found passed in.");
        }

        /*******************************************************************
         *
         * Add other Chassis attributes to Chassis Properties
         *
         ******************************************************************/

        /* Add vendor attribute to Chassis Properties */
        switchComponent.putProperties("vendor", pvString(manufacturer));

        /* Add serialNumber attribute to Chassis Properties */
        switchComponent.putProperties("serialNumber", pvString(serialNumber));

        return;
    }

}
