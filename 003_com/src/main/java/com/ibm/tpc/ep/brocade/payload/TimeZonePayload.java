package com.ibm.tpc.ep.brocade.payload;

import com.ibm.srm.utils.api.datamodel.Component;
import com.ibm.srm.utils.api.datamodel.TopLevelSystem;
import com.ibm.srm.utils.logging.ITracer;
import com.ibm.srm.utils.logging.LogAndTraceManager;
import com.ibm.tpc.ep.brocade.probe.ProtobufCreator;

import javax.xml.bind.annotation.XmlElement;

/**
 * Represents a {@code <time-zone>} tag.  The name is not populated in all cases,
 * so the hour and minute offsets are used when it is missing.
 *  
 * <p>
 * EXAMPLE
 * <pre>{@code
 * <?xml version="1.0" encoding="UTF-8" standalone="yes"?>
 * <Response>
 *     <time-zone>
 *         <name>US/Pacific</name>
 *         <gmt-offset-hours>-8</gmt-offset-hours>
 *         <gmt-offset-minutes>0</gmt-offset-minutes>
 *     </time-zone>
 * </Response>
 * }
 * </pre>
 */
public class TimeZonePayload extends ProtobufCreator {   
    /**
     * Tracer used for the debug message in toBuilder.
     */
    private ITracer tracer = LogAndTraceManager.getProcessTracer();
    private static final String CLASS_NAME = TimeZonePayload.class.getName();
	public static final String OFFSET_HOURS = "gmt-offset-hours";
	public static final String OFFSET_MINS = "gmt-offset-minutes";
    
    private String name = null;
    /**
     * The offsets default to 0. A response with neither a name nor offsets is therefore published
     * as offset 0 hours and 0 minutes.
     */
    private int offsetHours = 0;
    private int offsetMinutes = 0;
    
    public TimeZonePayload() {}

    /**
     * Gets the time zone name.
     */
	@XmlElement(name = "name")
	public String getName() {
		return this.name;
	}
	
	/**
	 * Sets the time zone name.
	 */
	public void setName(String name) {
		this.name = name;
	}
	
	/**
     * Gets the GMT offset hours.
     */
	@XmlElement(name = OFFSET_HOURS)
	public int getOffsetHours() {
		return this.offsetHours;
	}
	
	/**
	 * Sets the GMT offset hours.
	 */
	public void setOffsetHours(int offsetHours) {
		this.offsetHours = offsetHours;
	}
	
	/**
     * Gets the GMT offset minutes.
     */
	@XmlElement(name = OFFSET_MINS)
	public int getOffsetMinutes() {
		return this.offsetMinutes;
	}
	
	/**
	 * Sets the GMT offset minutes.
	 */
	public void setOffsetMinutes(int offsetMinutes) {
		this.offsetMinutes = offsetMinutes;
	}
	/**
	 * Sets the time zone properties on the switch component of the given
	 * {@link TopLevelSystem.Builder}
	 * 
	 * @param theSwitch
	 */
	public void toBuilder(TopLevelSystem.Builder theSwitch, String switchWwn, boolean isVirtual) throws NullPointerException {
		final String methodName = "toBuilder()";
		
		tracer.debug(CLASS_NAME, methodName, "Builder for time zone ", getName() + "," + getOffsetHours() + "," + getOffsetMinutes());

        if (theSwitch == null) {
            throw new NullPointerException("Invalid Builder passed in.");
        }
        
        Component.Builder switchComponent = findComponent(theSwitch, switchWwn, isVirtual);
        if (switchComponent == null) {
            throw new NullPointerException("Invalid Builder - component not found passed in.");
        }

    	// The name takes precedence. When present, the offsets are not published at all. Only when
    	// the name is null, for example hours -8 and minutes 0, are both offsets stored.
    	if (name != null) {
    		switchComponent.putProperties("timeZoneName", pvString(name));
    	} else {
    		switchComponent.putProperties("timeZoneOffsetHours", pvInt(offsetHours));
    		switchComponent.putProperties("timeZoneOffsetMins", pvInt(offsetMinutes));
    	}
    }
}
