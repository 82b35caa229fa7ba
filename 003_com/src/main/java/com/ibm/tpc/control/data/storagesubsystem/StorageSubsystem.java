package com.ibm.tpc.control.data.storagesubsystem;

import com.ibm.tpc.common.api.SubsystemCredentialStatus;

/**
 * This is the base class for all generic storage system types.
 */
public class StorageSubsystem {
    private int id;

    private String name = null;

    private short nameType;

    private String IPAddress = null;

    private String type = null;

    private String serial = null;

    private String vendor = null;

    private String model = null;

    /**
     * displayName, userProvidedName, osType and the credential status are not set by the full
     * constructor. They can only be set through setters.
     */
    private String displayName = null;

    private String userProvidedName = null;

    private short osType;

    /**
     * Raw credential status code. It is kept in step with credentialStatusType only through
     * setCredentialStatus, and has no getter.
     */
    private short credentialStatus;

    /**
     * Derived from credentialStatus and never set on its own.
     */
    private SubsystemCredentialStatus credentialStatusType;

    private String DNS;

    private String WWN;

    private String MACAddress;

    private String cimName;

    private String cimCreationClassName;

    private String cimomHost;

    /**
     * The port is stored as given, with no range check. The default constructor leaves it at 0.
     */
    private int cimomPort;

    private String cimomNamespace;

    private String cimomProtocol;

    private String cimomUser;

    /**
     * The password is held as a plain String and returned as is by getCimomPassword.
     */
    private String cimomPassword;

    /**
     * Leaves every field at its default: null strings, 0 numbers and a null credentialStatusType
     * until setCredentialStatus is called.
     */
    public StorageSubsystem() {
        super();
    }

    /**
     * @param i_id
     * @param i_name
     * @param i_nameType
     * @param i_type
     * @param i_IPAddress
     * @param i_DNS
     * @param i_WWN
     * @param i_MACAddress
     * @param i_serial
     * @param i_vendor
     * @param i_model
     * @param i_cimName
     * @param i_cimCreationClassName
     * @param i_cimomHost
     * @param i_cimomPort
     * @param i_cimomNamespace
     * @param i_cimomProtocol
     * @param i_cimomUser
     * @param i_cimomPassword
     */
    public StorageSubsystem(int i_id, String i_name, short i_nameType, String i_type, String i_IPAddress, String i_DNS,
            String i_WWN, String i_MACAddress, String i_serial, String i_vendor, String i_model, String i_cimName,
            String i_cimCreationClassName, String i_cimomHost, int i_cimomPort, String i_cimomNamespace,
            String i_cimomProtocol, String i_cimomUser, String i_cimomPassword) {
        id = i_id;
        name = i_name;
        nameType = i_nameType;
        type = i_type;
        IPAddress = i_IPAddress;
        DNS = i_DNS;
        WWN = i_WWN;
        MACAddress = i_MACAddress;
        serial = i_serial;
        vendor = i_vendor;
        model = i_model;
        cimName = i_cimName;
        cimCreationClassName = i_cimCreationClassName;
        cimomHost = i_cimomHost;
        cimomPort = i_cimomPort;
        cimomNamespace = i_cimomNamespace;
        cimomProtocol = i_cimomProtocol;
        cimomUser = i_cimomUser;
        // Every value is stored without checks, so null strings and zero ids are accepted.
        cimomPassword = i_cimomPassword;
    }

    /**
     * @return the cimCreationClassName
     */
    public String getCimCreationClassName() {
        return cimCreationClassName;
    }

    /**
     * @return the cimName
     */
    public String getCimName() {
        return cimName;
    }

    /**
     * @return the cimomHost
     */
    public String getCimomHost() {
        return cimomHost;
    }

    /**
     * @return the cimomNamespace
     */
    public String getCimomNamespace() {
        return cimomNamespace;
    }

    /**
     * @return the cimomPassword
     */
    public String getCimomPassword() {
        return cimomPassword;
    }

    /**
     * @return the cimomPort
     */
    public int getCimomPort() {
        return cimomPort;
    }

    /**
     * @return the cimomProtocol
     */
    public String getCimomProtocol() {
        return cimomProtocol;
    }

    /**
     * @return the cimomUser
     */
    public String getCimomUser() {
        return cimomUser;
    }

    /**
     * @return the DNS
     */
    public String getDNS() {
        return DNS;
    }

    /**
     * @return the id
     */
    public int getId() {
        return id;
    }

    /**
     * @return the IPAddress
     */
    public String getIPAddress() {
        return IPAddress;
    }

    /**
     * @return the MACAddress
     */
    public String getMACAddress() {
        return MACAddress;
    }

    /**
     * @return the model
     */
    public String getModel() {
        return model;
    }

    /**
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * @return the nameType
     */
    public short getNameType() {
        return nameType;
    }

    /**
     * @return the serial
     */
    public String getSerial() {
        return serial;
    }

    /**
     * @return the type
     */
    public String getType() {
        return type;
    }

    /**
     * @return the vendor
     */
    public String getVendor() {
        return vendor;
    }

    /**
     * @return the WWN
     */
    public String getWWN() {
        return WWN;
    }

    /**
     * @return the userProvidedName
     */
    public String getUserProvidedName() {
        return userProvidedName;
    }

    /**
     * @return the displayName
     */
    public String getDisplayName() {
        return displayName;
    }

    /**
     * @return the osType
     */
    public short getOSType() {
        return osType;
    }

    /**
     * @return the credentialStatusType
     */
    public SubsystemCredentialStatus getCredentialStatusType() {
        // Null until setCredentialStatus has been called at least once.
        return credentialStatusType;
    }

    /**
     * @param cimCreationClassName
     *            the cimCreationClassName to set
     */
    public void setCimCreationClassName(String cimCreationClassName) {
        this.cimCreationClassName = cimCreationClassName;
    }

    /**
     * @param cimName
     *            the cimName to set
     */
    public void setCimName(String cimName) {
        this.cimName = cimName;
    }

    /**
     * @param cimomHost
     *            the cimomHost to set
     */
    public void setCimomHost(String cimomHost) {
        this.cimomHost = cimomHost;
    }

    /**
     * @param cimomNamespace
     *            the cimomNamespace to set
     */
    public void setCimomNamespace(String cimomNamespace) {
        this.cimomNamespace = cimomNamespace;
    }

    /**
     * @param cimomPassword
     *            the cimomPassword to set
     */
    public void setCimomPassword(String cimomPassword) {
        this.cimomPassword = cimomPassword;
    }

    /**
     * @param cimomPort
     *            the cimomPort to set
     */
    public void setCimomPort(int cimomPort) {
        this.cimomPort = cimomPort;
    }

    /**
     * @param cimomProtocol
     *            the cimomProtocol to set
     */
    public void setCimomProtocol(String cimomProtocol) {
        this.cimomProtocol = cimomProtocol;
    }

    /**
     * @param cimomUser
     *            the cimomUser to set
     */
    public void setCimomUser(String cimomUser) {
        this.cimomUser = cimomUser;
    }

    /**
     * @param dNS
     *            the dNS to set
     */
    public void setDNS(String dNS) {
        DNS = dNS;
    }

    /**
     * @param id
     *            the id to set
     */
    public void setId(int id) {
        this.id = id;
    }

    /**
     * @param iPAddress
     *            the IPAddress to set
     */
    public void setIPAddress(String iPAddress) {
        IPAddress = iPAddress;
    }

    /**
     * @param mACAddress
     *            the MACAddress to set
     */
    public void setMACAddress(String mACAddress) {
        MACAddress = mACAddress;
    }

    /**
     * @param model
     *            the model to set
     */
    public void setModel(String model) {
        this.model = model;
    }

    /**
     * @param name
     *            the name to set
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @param nameType
     *            the nameType to set
     */
    public void setNameType(short nameType) {
        this.nameType = nameType;
    }

    /**
     * @param serial
     *            the serial to set
     */
    public void setSerial(String serial) {
        this.serial = serial;
    }

    /**
     * @param type
     *            the type to set
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * @param vendor
     *            the vendor to set
     */
    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    /**
     * @param WWN
     *            the WWN to set
     */
    public void setWWN(String WWN) {
        this.WWN = WWN;
    }

    /**
     * @param userProvidedName
     *            the userProvidedName to set
     */
    public void setUserProvidedName(String userProvidedName) {
        this.userProvidedName = userProvidedName;
    }

    /**
     * @param displayName
     *            the displayName to set
     */
    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    /**
     * @param osType
     *            the osType to set
     */
    public void setOSType(short osType) {
        this.osType = osType;
    }

    /**
     * @param credentialStatus
     *            the credentialStatus to set; also updates the credentialStatusType
     */
    public void setCredentialStatus(short credentialStatus) {
        // Both fields are updated together, so the short code and the enum always match. The
        // mapping is whatever SubsystemCredentialStatus.getStatus returns for the code.
        this.credentialStatus = credentialStatus;
        this.credentialStatusType = SubsystemCredentialStatus.getStatus(this.credentialStatus);
    }

}
