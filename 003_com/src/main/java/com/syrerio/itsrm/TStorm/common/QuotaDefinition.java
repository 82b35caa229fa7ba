package com.syrerio.itsrm.TStorm.common;

import com.syrerio.itsrm.server.guireq.AlertDefinition;

import java.io.Serializable;

/**
 * Class for storing quota definitions
 * 
 */
public class QuotaDefinition implements Serializable {
    /**
     * Class version ID for serialization
     */
    static final long serialVersionUID = 199731626931062756L;
    /**
     * ID of quota
     */
    public int qdQuotaID;
    /**
     * user name of the user who created the quota
     */
    public String qdCreator;
    /**
     * quota name
     */
    public String qdName;
    /**
     * quota description
     */
    public String qdDescription;
    /**
     * alert ID
     */
    public int qdAlertID;
    /**
     * profile ID
     */
    public int qdStatisticID;
    /**
     * flag indicating user quota or filesystem quota
     */
    public boolean qdUserQuota;
    /**
     * storage manager type
     */
    public short qdType;
    /**
     * the alert definition applied to the quota
     */
    public AlertDefinition qdAlert;
    /**
     * the file space limit that applied to the filesystems
     */
    public long qdSpaceLimit;
    /**
     * pointer to the next quota definition in the list
     */
    public QuotaDefinition qdNext;
}
