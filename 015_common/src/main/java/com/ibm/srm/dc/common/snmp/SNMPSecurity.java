package com.ibm.srm.dc.common.snmp;

import java.io.Serializable;

/**
 * SNMPSecurity class encorporates all the security related information for a agent. 
 *
 */
public class SNMPSecurity implements Serializable {
    
    private static final long serialVersionUID = 311907987612318633L;

    // Constants for SNMPv3 Security
    
    public static final int SNMP_AUTH_NOAUTH = 0;
    /**
     * The values 0..2 form a contiguous range that setAuthProto checks against; a new protocol
     * must keep that range contiguous and the bounds in step.
     */
    public static final int SNMP_AUTH_MD5 = 1;
    public static final int SNMP_AUTH_SHA = 2;
    
    public static final int SNMP_ENCRYP_NONE = 0;
    /**
     * The values 0..2 form a contiguous range that setPrivProto checks against, in the same way as
     * the auth constants.
     */
    public static final int SNMP_ENCRYP_DES = 1;
    public static final int SNMP_ENCRYP_AES = 2;
    
    
    /**
     * These are the values handed to the SNMPv3 session as its security model, and they are
     * ordered by rising protection.
     */
    public static final int NOAUTH_NOPRIV_MSGSECURITYMODEL = 1;
    public static final int AUTH_NOPRIV_MSGSECURITYMODEL = 2;
    public static final int AUTH_PRIV_MSGSECURITYMODEL = 3;
    
    // By default it is set to version 2
    private int snmpVersion = 2;
    
    // default is set to no authentication
    // 0 value stands for no auth 1 for md5 and 2 for sha
    private int authProto = SNMP_AUTH_NOAUTH;
    
    // default is set to no privacy 
    // 0 value stands for no priv 1 for DES and 2 for AES
    private int privProto = SNMP_ENCRYP_NONE;
    
    // user name set to null
    private String user = null;
    
    // user Auth password set to null
    private String password = null;
    
    // user priviledge password set to null
    private String priv_password = null;
    
    // default read community string public
    private String readCommunity = "public";
    
    // default write community string public
    private String writeCommunity = "public";
    
    
    /**
     * Default constructor
     */
    public SNMPSecurity() {
    }
    
    /**
     * Constructor for Community strings. 
     * @param readComm
     * @param writeComm
     */
    public SNMPSecurity(String readComm, String writeComm) {
        // A null community keeps the "public" default instead of clearing it. The plain setters
        // below do store null.
        if (readComm != null) {
            this.readCommunity = readComm;
        }
        
        if (writeComm != null) {
            this.writeCommunity = writeComm;
        }
    }
    
    /**
     * Constructor for SNMPv3 with no snmpv2(readCommunity or readWriteCommunity) strings.
     * @param authProto
     * @param privProto
     * @param username
     * @param password
     * @param priv_passwd
     * @param snmpVersion
     */
    public SNMPSecurity(int authProto, int privProto, String username, String password, String priv_passwd, int snmpVersion) {
        // Unlike the setters, these constructors store protocol values without a range check, so
        // out-of-range codes survive here.
        this.authProto = authProto;
        this.privProto = privProto;
        this.user = username;
        this.password = password;
        this.priv_password = priv_passwd;
        this.snmpVersion = snmpVersion;
    }
    
    /**
     * Constructor for SNMPv3 with snmpv2(readCommunity or readWriteCommunity) strings.
     * @param authProto
     * @param privProto
     * @param username
     * @param password
     * @param priv_passwd
     * @param readComm
     * @param writeComm
     * @param snmpVersion
     */
    public SNMPSecurity(int authProto, int privProto, String username, String password, String priv_passwd, String readComm, String writeComm, int snmpVersion) {
        this.authProto = authProto;
        this.privProto = privProto;
        this.user = username;
        this.password = password;
        this.priv_password = priv_passwd;
        this.snmpVersion = snmpVersion;
        // The same null-keeps-default rule as the two-string constructor applies to the community
        // strings.
        if (readComm != null) {
            this.readCommunity = readComm;
        }
        
        if (writeComm != null) {
            this.writeCommunity = writeComm;
        }
    }


    /**
     * @return Returns the authProto.
     */
    public int getAuthProto() {
        return authProto;
    }

    /**
     * @param authProto The authProto to set.
     */
    public void setAuthProto(int authProto) {
        // default to no Authentication 0 if invalid value is passed
        if ((authProto >= SNMPSecurity.SNMP_AUTH_NOAUTH) && (authProto <= SNMPSecurity.SNMP_AUTH_SHA)) {
            // Any value outside 0..2 becomes no authentication; for example, 5 is stored as 0.
            this.authProto = authProto;
        } else {
            this.authProto = SNMPSecurity.SNMP_AUTH_NOAUTH;
        }
    }

    /**
     * @return Returns the privProto.
     */
    public int getPrivProto() {
        return privProto;
    }

    /**
     * @param privProto The privProto to set.
     */
    public void setPrivProto(int privProto) {
        // Any value outside 0..2 becomes no privacy; for example, -1 is stored as 0.
        if ((privProto >= SNMPSecurity.SNMP_ENCRYP_NONE) && (privProto <= SNMPSecurity.SNMP_ENCRYP_AES)) {
            this.privProto = privProto;
        } else {
            this.privProto = SNMPSecurity.SNMP_ENCRYP_NONE;
        }
    }

    /**
     * @return Returns the user.
     */
    public String getUser() {
        return user;
    }

    /**
     * @param user The user to set.
     */
    public void setUser(String user) {
        this.user = user;
    }

    /**
     * @return Returns the password.
     */
    public String getPassword() {
        return password;
    }

    /**
     * @param password The password to set.
     */
    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * @return Returns the priv_password.
     */
    public String getPriv_password() {
        return priv_password;
    }

    /**
     * @param priv_password The priv_password to set.
     */
    public void setPriv_password(String priv_password) {
        this.priv_password = priv_password;
    }

    /**
     * @return Returns the readCommunity.
     */
    public String getReadCommunity() {
        return readCommunity;
    }

    /**
     * @param readCommunity The readCommunity to set.
     */
    public void setReadCommunity(String readCommunity) {
        this.readCommunity = readCommunity;
    }

    /**
     * @return Returns the writeCommunity.
     */
    public String getWriteCommunity() {
        return writeCommunity;
    }

    /**
     * @param writeCommunity The writeCommunity to set.
     */
    public void setWriteCommunity(String writeCommunity) {
        this.writeCommunity = writeCommunity;
    }
    
    /**
     * @return Returns the snmpVersion.
     */
    public int getVersion() {
        return snmpVersion;
    }

    /**
     * getSecurityModel
     * @return the message security model for the configured protocols
     */
    public int getSecurityModel() {
        // Authentication is checked first, so a privacy protocol without authentication still
        // yields the no-auth model. For example, auth 0 with priv 2 gives 1, and auth 2 with priv
        // 1 gives 3.
        if (this.authProto == SNMPSecurity.SNMP_AUTH_NOAUTH) {
            // Auth protocol is not set
            return SNMPSecurity.NOAUTH_NOPRIV_MSGSECURITYMODEL;
        } else if (this.privProto == SNMPSecurity.SNMP_ENCRYP_NONE) {
            // priv protocol is not set
            return SNMPSecurity.AUTH_NOPRIV_MSGSECURITYMODEL;
        } else {
            // priv protocol is set
            return SNMPSecurity.AUTH_PRIV_MSGSECURITYMODEL;
        }
    }
    
    /**
     * getSecurityModel
     */
    public static int getSecurityModel(int authType, int encrypType) {
        // This is the same mapping as the instance method, for callers that hold only the raw
        // protocol codes.
        if (authType == SNMPSecurity.SNMP_AUTH_NOAUTH) {
            // Auth protocol is not set
            return SNMPSecurity.NOAUTH_NOPRIV_MSGSECURITYMODEL;
        } else if (encrypType == SNMPSecurity.SNMP_ENCRYP_NONE) {
            // priv protocol is not set
            return SNMPSecurity.AUTH_NOPRIV_MSGSECURITYMODEL;
        } else {
            // priv protocol is set
            return SNMPSecurity.AUTH_PRIV_MSGSECURITYMODEL;
        }
    }
}
