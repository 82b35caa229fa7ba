/*
 * Builds a serializable host entity for the GUI from a database attribute map. The static
 * getInstance reads the columns named in DB_ATTRIBUTES, tolerates a missing status or detectable
 * flag, and fills the inherited id, name, state and detectable values along with host-specific
 * string fields. The numeric codes for CPU architecture, OS type and vendor are kept as decimal
 * strings. The host name is not a separate field; it is stored as the inherited entity name.
 */
package com.ibm.tpc.gui.disk.common.model;

import com.ibm.tpc.gui.common.model.GUIEntity;
import com.ibm.tpc.gui.common.model.GUIEntityUtil;

import java.io.Serializable;
import java.util.HashMap;

/**
 * JavaBean class representing a Host virtual entity object.
 */

public class GUIHost extends GUIEntity implements Serializable {
    
    /** Serial version UID. */
    public final static long serialVersionUID = 20050727170516L;
    
    
    /**
     * Column names that getInstance reads from the map; the trailing comma after VENDOR_ID adds no
     * extra element.
     */
    public final static String[] DB_ATTRIBUTES = new String[] {
            "HOST_URL",
            "HOST_NAME",
            "CONSOLIDATED_STATUS",
            "DETECTABLE",

            "CPU_ARCHITECTURE",
            "DOMAIN_NAME",
            "NETWORK_NAME",
            "IP_ADDRESS",
            "OS_TYPE",
            "OS_VERSION",
            "VENDOR_ID",
    };
    
    public static GUIHost getInstance(HashMap attr, String hostId) {
        GUIHost host = new GUIHost();
        
        String hostUrl = (String)GUIEntityUtil.getStringValue(attr.get("HOST_URL"));
        String hostName = (String)GUIEntityUtil.getStringValue(attr.get("HOST_NAME"));
        Integer stateInt = (Integer)GUIEntityUtil.getNumberValue(attr.get("CONSOLIDATED_STATUS"));
        // A missing status becomes -1 instead of failing.
        int state = stateInt != null ? stateInt.intValue() : -1;
        Integer detectInt = (Integer)GUIEntityUtil.getNumberValue(attr.get("DETECTABLE"));
        // A missing detectable flag means false; any non-zero value means true, so 2 counts as
        // detectable.
        boolean detectable = detectInt != null ? detectInt.intValue() != 0 : false;
        
        // Unlike status and detectable, these numbers are unboxed with no null check, so a null
        // value throws NullPointerException and a non-Integer value throws ClassCastException.
        int cpu = ((Integer)GUIEntityUtil.getNumberValue(attr.get("CPU_ARCHITECTURE"))).intValue();
        String networkName = (String)GUIEntityUtil.getStringValue(attr.get("NETWORK_NAME"));
        String domainName = (String)GUIEntityUtil.getStringValue(attr.get("DOMAIN_NAME"));
        String ip = (String)GUIEntityUtil.getStringValue(attr.get("IP_ADDRESS"));
        int osType = ((Integer)GUIEntityUtil.getNumberValue(attr.get("OS_TYPE"))).intValue();
        String osVersion = (String)GUIEntityUtil.getStringValue(attr.get("OS_VERSION"));
        int vendorId = ((Integer)GUIEntityUtil.getNumberValue(attr.get("VENDOR_ID"))).intValue();
        
        // The host URL becomes the entity id, while the host name becomes the display name.
        host.setId(hostUrl);
        host.setName(hostName);
        host.setState(state);
        host.setDetectable(detectable);
        
        // Numeric codes are stored as their decimal text, so a CPU code of 3 becomes "3".
        host.setCpuArchitecture(String.valueOf(cpu));
        host.setNetworkName(networkName);
        host.setDomainName(domainName);
        host.setIpAddress(ip);
        host.setOsType(String.valueOf(osType));
        // String.valueOf turns a missing version into the four-letter text "null", not a null
        // reference.
        host.setOsVersion(String.valueOf(osVersion));
        host.setVendor(String.valueOf(vendorId));
        
        return host;
    }
    
    /**
     * @return the cpuArchitecture
     */
    public String getCpuArchitecture() {
        return cpuArchitecture;
    }

    /**
     * @param cpuArchitecture the cpuArchitecture to set
     */
    public void setCpuArchitecture(String cpuArchitecture) {
        this.cpuArchitecture = cpuArchitecture;
    }

    /**
     * @return the domainName
     */
    public String getDomainName() {
        return domainName;
    }

    /**
     * @param domainName the domainName to set
     */
    public void setDomainName(String domainName) {
        this.domainName = domainName;
    }

    /**
     * @return the hostName
     */
    public String getHostName() {
        // Delegates to the inherited name, so getHostName and getName always return the same
        // value.
        return getName();
    }

    /**
     * @param hostName the hostName to set
     */
    public void setHostName(String hostName) {
        // Writes the inherited name, which also changes what getName returns.
        setName(hostName);
    }
    
    /**
     * @return the networkName
     */
    public String getNetworkName() {
        return networkName;
    }

    /**
     * @param networkName the networkName to set
     */
    public void setNetworkName(String networkName) {
        this.networkName = networkName;
    }

    /**
     * @return the osType
     */
    public String getOsType() {
        return osType;
    }

    /**
     * @param osType the osType to set
     */
    public void setOsType(String osType) {
        this.osType = osType;
    }

    /**
     * @return the osVersion
     */
    public String getOsVersion() {
        return osVersion;
    }

    /**
     * @param osVersion the osVersion to set
     */
    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    /**
     * @return the vendor
     */
    public String getVendor() {
        return vendor;
    }

    /**
     * @param vendor the vendor to set
     */
    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    /**
     * @return the ipAddress
     */
    public String getIpAddress() {
        return ipAddress;
    }

    /**
     * @param ipAddress the ipAddress to set
     */
    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    /**
     * All start as null and are filled only by getInstance or the setters.
     */
    private String networkName = null;
    private String domainName = null;
    private String osType = null;
    private String osVersion = null;
    private String cpuArchitecture = null;
    private String vendor = null;
    private String ipAddress = null;

}
