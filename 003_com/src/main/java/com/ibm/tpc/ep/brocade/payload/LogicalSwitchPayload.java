package com.ibm.tpc.ep.brocade.payload;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;

/**
 * This holds the response for the LogicalSwitch query
 *
 * 
 */
public class LogicalSwitchPayload {

    public static final String FABRIC_ID = "fabric-id"; //$NON-NLS-1$

    public static final String SWITCH_WWN_XML = "switch-wwn"; //$NON-NLS-1$

    public static final String DEFAULT_SWITCH_STATUS = "default-switch-status"; //$NON-NLS-1$

    public static final String PORT_MEMBER_LIST = "port-member-list"; //$NON-NLS-1$

    public static final String PORT_MEMBER = "port-member"; //$NON-NLS-1$

    private int                fabricId;

    private String             wwn;

    private int                defaultSwitch;

    /**
     * Filled by JAXB through the getter, so the field is non-null from the start and there is no
     * setter.
     */
    private List<String>       portList = new ArrayList<String>();

    /**
     * @return the fabricId
     */
    @XmlElement(name = FABRIC_ID)
    public int getFabricId() {
        return fabricId;
    }

    /**
     * @param fabricId the fabricId to set
     */
    public void setFabricId(int fabricId) {
        this.fabricId = fabricId;
    }

    /**
     * @return the wwn
     */
    @XmlElement(name = SWITCH_WWN_XML)
    public String getWwn() {
        return wwn;
    }

    /**
     * @param wwn the wwn to set
     */
    public void setWwn(String wwn) {
        this.wwn = wwn;
    }

    /**
     * @return the defaultSwitch
     */
    @XmlElement(name = DEFAULT_SWITCH_STATUS)
    public int getDefaultSwitch() {
        return defaultSwitch;
    }

    /**
     * @param defaultSwitch the defaultSwitch to set
     */
    public void setDefaultSwitch(int defaultSwitch) {
        this.defaultSwitch = defaultSwitch;
    }

    /**
     * @return the portList
     */
    @XmlElementWrapper(name = PORT_MEMBER_LIST)
    @XmlElement(name = PORT_MEMBER)
    public List<String> getPortList() {
        return portList;
    }

}
