/*
 * Serializable registration message carrying an agent's port, network name, hardware and guid
 * identity, installed product versions, timezone, feature set value and migration details.
 */
package com.syrerio.itsrm.server.req;

import com.syrerio.itsrm.common.SoftwareVersion;
import com.syrerio.itsrm.identity.HardwareID;
import com.syrerio.srm.guid.GuidO;

import java.io.Serializable;

public class AgentRegReq implements Serializable {

    static final long      serialVersionUID = 1092613465457691671L;

    public int port;
    public String networkName;
    public HardwareID hwID;
    public GuidO guidO;
    public SoftwareVersion [] installedProducts;
    public String timezone;
    public int featureSet;
    /**
     * Starts as false, so the flag is set only when a migration is under way.
     */
    public boolean migrationInProgress = false;
    public String newLogDir;
}
