package com.syrerio.itsrm.repository;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * Serializable value holder for one agent; every field starts as null or 0 until a setter assigns
 * it.
 */
public class RUAgent implements Serializable {

	/**
	 * Changing the serialized fields without changing this ID breaks reading of older serialized
	 * forms.
	 */
	static final long serialVersionUID = -6361042092409282598L;

	// basic ru agent information
	private String agent_name = null;
	private String data_agent_status = null;
	/**
	 * The version is a byte array, and the getter and setter share the same array with the caller.
	 */
	private byte[] data_agent_version = null;
	private String fabric_agent_status = null;
	private String fabric_agent_version = null;
	/**
	 * The field name is spelled ip_addrress, and the getter and setter follow that spelling.
	 */
	private String ip_addrress = null;
	private String time_zone = null;
	/**
	 * The computer ID is kept as a String here, although other classes use an int.
	 */
	private String computer_id = null;
	private int data_agent_port = 0;
	private int fabric_agent_port = 0;
	private int tpc_server_id = 0;
	private short cpu_architecture = 0;
	private short os_type = 0;
	// last probe time stamps of this agent
	private Timestamp ru_probe_time = null;
	private Timestamp entity_probe_time = null;
	
	/**
	 * @return the agent_name
	 */
	public String getAgent_name() {
		return agent_name;
	}
	/**
	 * @return the computer_id
	 */
	public String getComputer_id() {
		return computer_id;
	}
	/**
	 * @return the cpu_architecture
	 */
	public short getCpu_architecture() {
		return cpu_architecture;
	}
	/**
	 * @return the data_agent_port
	 */
	public int getData_agent_port() {
		return data_agent_port;
	}
	/**
	 * @return the data_agent_status
	 */
	public String getData_agent_status() {
		return data_agent_status;
	}
	/**
	 * @return the data_agent_version
	 */
	public byte[] getData_agent_version() {
		return data_agent_version;
	}
	/**
	 * @return the fabric_agent_port
	 */
	public int getFabric_agent_port() {
		return fabric_agent_port;
	}
	/**
	 * @return the fabric_agent_status
	 */
	public String getFabric_agent_status() {
		return fabric_agent_status;
	}
	/**
	 * @return the fabric_agent_version
	 */
	public String getFabric_agent_version() {
		return fabric_agent_version;
	}
	/**
	 * @return the ip_addrress
	 */
	public String getIp_addrress() {
		return ip_addrress;
	}
	/**
	 * @return the os_type
	 */
	public short getOs_type() {
		return os_type;
	}
	/**
	 * @return the time_zone
	 */
	public String getTime_zone() {
		return time_zone;
	}
	/**
	 * @return the tpc_server_id
	 */
	public int getTpc_server_id() {
		return tpc_server_id;
	}
	/**
	 * @param agentName the agent_name to set
	 */
	public void setAgent_name(String agentName) {
		agent_name = agentName;
	}
	/**
	 * @param computerId the computer_id to set
	 */
	public void setComputer_id(String computerId) {
		computer_id = computerId;
	}
	/**
	 * @param cpuArchitecture the cpu_architecture to set
	 */
	public void setCpu_architecture(short cpuArchitecture) {
		cpu_architecture = cpuArchitecture;
	}
	/**
	 * @param dataAgentPort the data_agent_port to set
	 */
	public void setData_agent_port(int dataAgentPort) {
		data_agent_port = dataAgentPort;
	}
	/**
	 * @param dataAgentStatus the data_agent_status to set
	 */
	public void setData_agent_status(String dataAgentStatus) {
		data_agent_status = dataAgentStatus;
	}
	/**
	 * @param version the data_agent_version to set
	 */
	public void setData_agent_version(byte[] version) {
		data_agent_version = version;
	}
	/**
	 * @param fabricAgentPort the fabric_agent_port to set
	 */
	public void setFabric_agent_port(int fabricAgentPort) {
		fabric_agent_port = fabricAgentPort;
	}
	/**
	 * @param fabricAgentStatus the fabric_agent_status to set
	 */
	public void setFabric_agent_status(String fabricAgentStatus) {
		fabric_agent_status = fabricAgentStatus;
	}
	/**
	 * @param fabricAgentVersion the fabric_agent_version to set
	 */
	public void setFabric_agent_version(String fabricAgentVersion) {
		fabric_agent_version = fabricAgentVersion;
	}
	/**
	 * @param ipAddress the ip_addrress to set
	 */
	public void setIp_addrress(String ipAddress) {
		ip_addrress = ipAddress;
	}
	/**
	 * @param osType the os_type to set
	 */
	public void setOs_type(short osType) {
		os_type = osType;
	}
	/**
	 * @param timeZone the time_zone to set
	 */
	public void setTime_zone(String timeZone) {
		time_zone = timeZone;
	}
	/**
	 * @param tpcServerId the tpc_server_id to set
	 */
	public void setTpc_server_id(int tpcServerId) {
		tpc_server_id = tpcServerId;
	}
	
	/**
	 * @return the entity_probe_time
	 */
	public Timestamp getEntity_probe_time() {
		return entity_probe_time;
	}
	/**
	 * @param entity_probe_time the entity_probe_time to set
	 */
	public void setEntity_probe_time(Timestamp entity_probe_time) {
		this.entity_probe_time = entity_probe_time;
	}
	/**
	 * @return the ru_probe_time
	 */
	public Timestamp getRu_probe_time() {
		return ru_probe_time;
	}
	/**
	 * @param ru_probe_time the ru_probe_time to set
	 */
	public void setRu_probe_time(Timestamp ru_probe_time) {
		this.ru_probe_time = ru_probe_time;
	}
}
