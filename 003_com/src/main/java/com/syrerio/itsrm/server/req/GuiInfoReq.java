/*
 * Serializable request whose dataRequested field selects one of the numbered kinds of data below.
 * It also carries a log read request, a product version string and a dataFor value.
 */
package com.syrerio.itsrm.server.req;

import com.syrerio.itsrm.common.ReadLogRequest;

import java.io.Serializable;

public class GuiInfoReq implements Serializable {

    static final long   serialVersionUID = -2230163815274926916L;

    /**
     * Codes for dataRequested run from 1 to 15 with no gaps, and each code is used once.
     */
    public static int  COMPUTER         = 1;
    public static final int AGENT_LIST     = 2;
    public static int   AGENT_DETAIL     = 3;
    public static int  READ_LOG             = 4;
    public static int   SERVER_PRODUCT_VERSION = 5;
    public static final int CIMOM_AGENT_LIST = 6;
    public static final int SNMP_AGENT_LIST = 7;
    public static final int INBAND_FABRIC_AGENT_LIST = 8;
    public static final int TSM_SERVER_LIST = 9;
    public static final int RM_SERVER_LIST = 10;
    public static final int TPC_SERVER_LIST = 11;
    public static final int VMWARE_SERVER_LIST = 12;
    public static final int FABRIC_AGENTS_UPDATE = 13;
    public static final int STORAGE_SUBSYSTEM_LIST = 14;
    public static final int REPLICATION_SESSIONS_LIST = 15;
    public int           dataRequested;
    public ReadLogRequest rlRequest;
    public String productVersion;
    public int dataFor;

}
