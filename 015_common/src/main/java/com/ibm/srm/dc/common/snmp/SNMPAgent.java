/*
 * Holds the settings for reaching one SNMP agent: its IP address, DNS name, port, enabled flag,
 * status text, switch type, serial number, vendor and an SNMPSecurity object with its credentials.
 * Every public constructor passes through the five-argument one. That constructor puts a default
 * SNMPSecurity in place of null and sets the port back to 161. The community, user, password,
 * protocol, version and security-model accessors all delegate to that one SNMPSecurity. Their
 * setters change it in place, so any other holder of the same SNMPSecurity reference sees those
 * changes too.
 */
package com.ibm.srm.dc.common.snmp;

import com.ibm.srm.dc.common.types.FabricManagerConstants;

import java.io.Serializable;

public class SNMPAgent implements Serializable {
    
    protected String ipAddress = null;
    protected String dnsName = null;
    /**
     * Stays -1 when built through the protected constructor or the two constructors without an
     * enabled argument.
     */
    private int enabled = -1;
    private String status = null;
    /**
     * Only setPort changes this, because the five-argument constructor writes 161 again.
     */
    private int port = 161;
    private FabricManagerConstants.FabricManagerSwitchTypeEnum switchType = FabricManagerConstants.FabricManagerSwitchTypeEnum.UNKNOWN;
    /**
     * Is null only after the protected constructor and before setSecurity is called. Until then,
     * every delegating accessor such as getVersion throws NullPointerException.
     */
    private SNMPSecurity snmpSecurity = null;
    private String scannerType = null;
    private String serialNumber = null;
    private String oldIpAddress = null;
    private String vendor = null;
        
    /**
     * Leaves every field at its declared default, including a null snmpSecurity.
     */
    protected SNMPAgent() {
      super();
    }
        
    public SNMPAgent(String ipAddr, String dns, String community) {
        // Uses one community string for both reading and writing. If it is null, SNMPSecurity
        // keeps its "public" defaults for both.
        this(ipAddr, dns, new SNMPSecurity(community, community), -1, null);
    }
    
    public SNMPAgent(String ipAddr, String dns, String community, String rwCommunity) {
        this(ipAddr, dns, new SNMPSecurity(community, rwCommunity), -1, null);     
    }
    
    public SNMPAgent(String ipAddr, String dns, String community,
                    String rwCommunity, int enabled) {
        this(ipAddr, dns, new SNMPSecurity(community, rwCommunity), enabled, null);  
    }
    
    public SNMPAgent(String ipAddr, String dns, SNMPSecurity security,
                    int enabled, String status) {
        ipAddress = ipAddr;
        dnsName = dns;
        this.port = 161;
        this.enabled = enabled;
        this.status = status;
        // With a null security, the agent gets SNMPSecurity defaults: version 2, no
        // authentication, no privacy, and "public" for both communities.
        this.snmpSecurity = (security != null) ? security : new SNMPSecurity();
        this.switchType = FabricManagerConstants.FabricManagerSwitchTypeEnum.UNKNOWN;
        this.scannerType = null;
    }
    
    public String getIpAddress() {
        return ipAddress;
    }
    
    public String getDnsName() {
        return dnsName;
    }
    
    public SNMPSecurity getSecurity() {
        return this.snmpSecurity;
    }
    
    public String getCommunityName() {
        return snmpSecurity.getReadCommunity();
    }
    
    public String getRWCommunityName() {
        return snmpSecurity.getWriteCommunity();
    }
    
    public String getStatus() {
        return status;
    }
    
    public int getEnabled() {
        return enabled;
    }
    
    public void setIpAddress(String ipAddr) {
        ipAddress = ipAddr;
    }
    
    public void setDnsName(String dns) {
        dnsName = dns;
    }
    
    public void setSecurity(SNMPSecurity sec) {
        // Keeps the same null rule as the constructor, so snmpSecurity stays non-null after any
        // call.
        snmpSecurity = (sec != null) ? sec : new SNMPSecurity();
    }
    
    public void setCommunityName(String community) {
        // Unlike the SNMPSecurity constructor, this stores a null community as null instead of
        // keeping "public".
        snmpSecurity.setReadCommunity(community);
    }
    
    public void setRWCommunityName(String rwCommunity) {
        snmpSecurity.setWriteCommunity(rwCommunity);
    }
    
    public void setStatus(String status) {
        this.status = status;
    }
    
    public void setEnabled(int enabled) {
        this.enabled = enabled;
    }
    
    public int getPort() {
        return port;
    }

    public void setPort(int pport) {
        port = pport;
    }
    
    public FabricManagerConstants.FabricManagerSwitchTypeEnum getSwitchType() {
        return switchType;
    }
    
    public void setSwitchType(FabricManagerConstants.FabricManagerSwitchTypeEnum switchType) {
        this.switchType = switchType;
    }
    
    public void setScannerType(String stype) {
        scannerType = stype;
    }
    public String getScannerType() {
        return scannerType;    
    }
    public String getUserName() {
        return snmpSecurity.getUser();
    }

    public void setUserName(String userName) {
        snmpSecurity.setUser(userName);
    }

    public String getPasswd() {
        return snmpSecurity.getPassword();
    }

    public void setPasswd(String passwd) {
        snmpSecurity.setPassword(passwd);
    }

    public String getPrivPasswd() {
        return snmpSecurity.getPriv_password();
    }

    public void setPrivPasswd(String passwd) {
        snmpSecurity.setPriv_password(passwd);
    }

    public int getAuthType() {
        return snmpSecurity.getAuthProto();
    }

    public int getEncrpType() {
        return snmpSecurity.getPrivProto();
    }

    /**
     * SNMPSessionTPC checks this value: 3 selects a v3 session, and any other value selects a
     * community session.
     */
    public int getVersion() {
        return snmpSecurity.getVersion();
    }
    
    /**
     * The model is derived from the protocols. For example, authProto 2 (SHA) with privProto 0
     * gives 2 (auth, no privacy), and authProto 0 gives 1 whatever privProto is.
     */
    public int getSecMod() {
        return snmpSecurity.getSecurityModel();
    }
    
    static final long serialVersionUID = -7123712174085675590L;

    /**
     * @return Returns the serialNumber.
     */
    public String getSerialNumber() {
        return serialNumber;
    }

    /**
     * @param serialNumber The serialNumber to set.
     */
    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    /**
     * @return Returns the oldIpAddress.
     */
    public String getOldIpAddress() {
        return oldIpAddress;
    }

    /**
     * @param oldIpAddress The oldIpAddress to set.
     */
    public void setOldIpAddress(String oldIpAddress) {
        this.oldIpAddress = oldIpAddress;
    }

    /**
     * @param vendor the vendor Id
     */
    public void setVendor(String vendor) {
        this.vendor = vendor;
    }
    
     public String getVendor() {
        return vendor;
    }
}
