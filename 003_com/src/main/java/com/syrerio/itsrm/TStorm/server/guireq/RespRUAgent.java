/*
 * Plain serializable record for one agent row or a set of agent totals. It holds the agent's name,
 * its data-agent and fabric-agent status, version and port, network and time-zone details, server,
 * CPU architecture and OS type. It also carries counters of data and fabric agents in each state.
 * Several raw values have a display_ string beside them for presentation. All fields are public
 * with no methods; rruaNext chains records.
 */
package com.syrerio.itsrm.TStorm.server.guireq;

import java.io.Serializable;

public class RespRUAgent implements Serializable
{
    static final long serialVersionUID = -8549728279155225119L;

    /**
     * Not transient, so serializing one record also serializes the records linked after it.
     */
    public RespRUAgent rruaNext;
    public String agent_name                  = null;
    /**
     * Starts at -1 until assigned, while the other numeric fields start at 0.
     */
    public short data_agent_status           = -1;
    public String display_data_agent_status = null;    
    public String data_agent_version         = null;
    public String fabric_agent_status         = null;
    public String display_fabric_agent_status = null;
    public String fabric_agent_version        = null;
    public String ip_addrress                 = null;
    public String time_zone                   = null;
    public String computer_id                 = null;
    public int data_agent_port     = 0;
    public int fabric_agent_port    = 0;
    public int tpc_server_id        = 0;
    public String  display_tpc_server_name     = null;
    public short cpu_architecture  = 0;
    public String  display_cpu_architecture    = null;
    public short os_type           = 0;
    public String  display_os_type             = null;   
    /**
     * Counters start at 0; the class never adds them up or checks them against each other.
     */
    public int no_data_agents              = 0;
    public int no_data_agents_up           = 0;
    public int no_data_agents_down         = 0;
    public int no_data_agents_defected     = 0;
    public int no_data_agents_upgrading    = 0;
    public int no_data_agents_unreachable  = 0;
    public int no_data_agents_upgrade_needed   = 0;
    public int no_data_agents_deleted      = 0;
    public int no_fabric_agents            = 0;
    public int no_fabric_agents_up         = 0;
    public int no_fabric_agents_down       = 0;
}//CL
