package com.syrerio.itsrm.server.guireq;

import com.syrerio.itsrm.common.ReadLogRequest;

import java.io.Serializable;

/*
 *This class is used as a container class for the HBA information 
 *of an agent.
 *
 */
public class InbandFabricAgentInfo  implements Serializable {
	static final long serialVersionUID = -92123941835570580L;

	/**
	 * Request codes for request_type; 6 is out of sequence relative to the others.
	 */
	public static final int REQUEST_GET_INFO = 1;
	public static final int REQUEST_GET_ALL_INFO = 6;
	public static final int REQUEST_REMOVE_AGENT = 2;
	public static final int REQUEST_CHECK_AGENT = 3;
	public static final int REQUEST_VIEW_AGENT_LOG = 4;
	
	/**
	 * Result codes for message_status.
	 */
	public static final int SUCCESS = 0;
	public static final int UNKNOWN_REQUEST_TYPE = 1;
	public static final int AGENT_NOT_FOUND = 2;
	
	public int request_type;
	public int message_status;

	public int hostId;			// Agent hostId
	public int status;			// Agent status
	public String ipaddress;	// Agent IP Address 
	public String hostname;		// Agent hostname

	// Additional Operating System Information
	public String OperatingSystemAndVersion;

	// View Agent Log information
	public ReadLogRequest agentData;	

	public InbandFabricAgentHBAInfo hbaInfo;

	public void addHBA( String identifier, String status, String version, String firm_version, String rom_version, String hardware_version, String model_description) {
		InbandFabricAgentHBAInfo ifahi = new InbandFabricAgentHBAInfo( identifier, status, version, firm_version, rom_version, hardware_version, model_description);
		// Prepends, so HBAs come back in the reverse order they were added.
		ifahi.next = this.hbaInfo;
		this.hbaInfo = ifahi;
	}
	
	/**
	 * Iterator call: pass null to get the first HBA, then pass the previous one to get the next;
	 * null means the end.
	 */
	public InbandFabricAgentHBAInfo getHBAInfo( InbandFabricAgentHBAInfo hba ) {
		if ( hba == null ) 
			return this.hbaInfo;
		else
			return hba.next;
	}


}
