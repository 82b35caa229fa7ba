/*
 * Holds the SNMP access settings for one agent: read and write community strings and, for SNMPv3,
 * a user, a password, authentication and privacy protocol codes and a message security model
 * level. getSecurityFromAgent builds an instance from an SNMPAgent. It replaces null community
 * names with "public", and it fills the v3 fields only when the agent is an SNMPAgentV3. The model
 * level is then derived from the auth and privacy codes by getSecurityModel. Setters store
 * whatever int codes they are given.
 */
package com.ibm.tpc.discovery.snmp.scanner.data;

import com.ibm.tpc.fabric.api.SNMPAgent;
import com.ibm.tpc.fabric.api.SNMPAgentV3;

import java.io.Serializable;

public class SNMPSecurity implements Serializable {
    
    // the constants is auth type
    public static final int SNMP_AUTH_NOAUTH = 0;
    public static final int SNMP_AUTH_MD5 = 1;
    public static final int SNMP_AUTH_SHA = 2;
 
    // the constants is priv type
    public static final int SNMP_ENCRYP_NONE = 0;
    public static final int SNMP_ENCRYP_DES = 1;
    public static final int SNMP_ENCRYP_AES = 2;
    
    /**
     * Starts at 1, the no-auth/no-priv level, rather than at DEFAULT_MSGSECURITYMODEL.
     */
    private int msgSecurityModel = 1;
    
    public static final int NOAUTH_NOPRIV_MSGSECURITYMODEL = 1;
    public static final int AUTH_NOPRIV_MSGSECURITYMODEL = 2;
    public static final int AUTH_PRIV_MSGSECURITYMODEL = 3;
    
    public static final int DEFAULT_MSGSECURITYMODEL = 3;

    private int authProto = SNMP_AUTH_NOAUTH;
    private int privProto = SNMP_ENCRYP_NONE;
    
    private String user;
    private String password;
    private String readCommunity = "public";
    private String writeCommunity = "public";
    
    public SNMPSecurity() {
    }
    
    /**
     * The model level is stored as given and not derived from authProto and privProto.
     */
    public SNMPSecurity(final int msgSecurityModel, final int authProto, 
            final int privProto) {
        super();
        this.msgSecurityModel = msgSecurityModel;
        this.authProto = authProto;
        this.privProto = privProto;
    }

    public int getMsgSecurityModel() {
        return msgSecurityModel;
    }

    public void setMsgSecurityModel(int msgSecurityModel) {
        this.msgSecurityModel = msgSecurityModel;
    }

    public int getAuthProto() {
        return authProto;
    }

    public void setAuthProto(int authProto) {
        this.authProto = authProto;
    }

    public int getPrivProto() {
        return privProto;
    }

    public void setPrivProto(int privProto) {
        this.privProto = privProto;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getReadCommunity() {
        return readCommunity;
    }

    public void setReadCommunity(String readCommunity) {
        this.readCommunity = readCommunity;
    }

    public String getWriteCommunity() {
        return writeCommunity;
    }

    public void setWriteCommunity(String writeCommunity) {
        this.writeCommunity = writeCommunity;
    }
    
    /**
     * For a non-v3 agent, user and password stay null and the auth code, privacy code and model
     * level keep their defaults of 0, 0 and 1.
     */
    public static SNMPSecurity getSecurityFromAgent(SNMPAgent agent) {
        SNMPSecurity security = new SNMPSecurity();
        String tempString;
        
        tempString = agent.getCommunityName(); 
        security.setReadCommunity((tempString != null ? tempString : "public"));
        
        tempString = agent.getRWCommunityName();
        security.setWriteCommunity((tempString != null ? tempString : "public"));

        if (agent instanceof SNMPAgentV3) {
            SNMPAgentV3 v3Agent = (SNMPAgentV3)agent;
            security.setUser(v3Agent.getUserName());
            security.setPassword(v3Agent.getPasswd());
            security.setAuthProto(v3Agent.getAuthType());
            security.setPrivProto(v3Agent.getEncrpType());
            // The model is derived from the same two codes stored just above, so the three fields
            // agree for agents built here.
            security.setMsgSecurityModel(getSecurityModel(
                v3Agent.getAuthType(), v3Agent.getEncrpType()));
        }
        
        return security;
    }
    
    /**
     * Examples: MD5 (1) with no encryption (0) gives 2, and SHA (2) with DES (1) gives 3. No auth
     * gives 1 whatever the encryption code, and any nonzero encryption code counts as privacy.
     */
    private static int getSecurityModel(final int authType,
            final int encrypType) {
        if (authType == SNMPSecurity.SNMP_AUTH_NOAUTH) return 1;
        if (encrypType == SNMPSecurity.SNMP_ENCRYP_NONE) return 2;
        return 3;
    }
}
