/*
 * Holds one row of a query that joins registered NAPI records, their device links and storage
 * subsystems, with each field mapped to a column by a @Meta annotation. EntityManager reads these
 * annotations to build the select list, the table list and the join conditions, so adding,
 * removing or editing an annotated field changes the generated SQL. Two fields carry @Join entries
 * that link the three tables. Two others use column aliases because their column names also occur
 * in the other selected table. Most accessors are synchronized on the instance, and toString
 * renders a multi-line summary.
 */
package com.ibm.tpc.server.napi.db;

import com.ibm.tpc.server.napi.db.annotations.Column;
import com.ibm.tpc.server.napi.db.annotations.Entity;
import com.ibm.tpc.server.napi.db.annotations.Join;
import com.ibm.tpc.server.napi.db.annotations.Meta;

@Entity
public class NapiDO {
	
	/**
	 * Platform line separator written after each entry in toString.
	 */
	static final String sep = System.getProperty("line.separator");
	/**
	 * Comma written after most entries in toString.
	 */
	static final char cm = ',';
	
	/**
	 * Besides selecting subsystem_id, this join adds t_res_napi2device to the table list and adds
	 * a condition pairing t_res_storage_subsystem.subsystem_id with t_res_napi2device.device_id.
	 */
	@Meta(column=@Column(name="subsystem_id", table="t_res_storage_subsystem"),
		  joins = @Join(
				  column=@Column(name="device_id", table="t_res_napi2device")  
		  )
	)
	private int subsystemId;
	
	/**
	 * Pairs t_res_registered_napi.napi_id with t_res_napi2device.napi_id. Together with the
	 * subsystem join above, each result row ties one registered NAPI to one subsystem.
	 */
	@Meta(column=@Column(name="napi_id", table="t_res_registered_napi"),
		 joins = @Join(
				 column=@Column(name="napi_id", table="t_res_napi2device")
				 )
	)
	private int napiId;
	
	/**
	 * The registered NAPI table's own ip_address, selected without an alias.
	 */
	@Meta(column=@Column(name="ip_address", table="t_res_registered_napi"))
	private String ipAddress;

	/**
	 * Both selected tables have an ip_address column. The alias cluster_ip_address gives the
	 * subsystem's value its own name in the result set, apart from ipAddress.
	 */
	@Meta(column=@Column(name="ip_address", table="t_res_storage_subsystem", alias="cluster_ip_address"))
	private String clusterIPAddress;

	@Meta(column=@Column(name="status", table="t_res_registered_napi"))
	private short status;
	
	/**
	 * User id, password and the two trust store fields start as null and stay so until populated.
	 */
	@Meta(column=@Column(name="user_id", table="t_res_registered_napi"))
	private String userId = null;
	
	@Meta(column=@Column(name="password", table="t_res_registered_napi"))
	private String password = null;
	
	@Meta(column=@Column(name="name", table="t_res_storage_subsystem"))
	private String name;
	
	@Meta(column=@Column(name="name_format", table="t_res_storage_subsystem"))
	private short nameFormat;
	
	/**
	 * The device type is read from the registered NAPI table, not from the subsystem table.
	 */
	@Meta(column=@Column(name="device_type", table="t_res_registered_napi"))
	private String type;
	
	/**
	 * t_res_storage_subsystem has a display_name column too; that one is selected separately under
	 * the alias subsystem_display_name.
	 */
	@Meta(column=@Column(name="display_name", table="t_res_registered_napi"))
	private String displayName;
	
	@Meta(column=@Column(name="user_provided_name", table="t_res_storage_subsystem"))
	private String userProvidedName;
	
	/**
	 * detectable and credentialStatus hold the raw short codes read from the subsystem table, not
	 * enum values.
	 */
	@Meta(column=@Column(name="detectable", table="t_res_storage_subsystem"))
	private short detectable;

	@Meta(column=@Column(name="credential_status", table="t_res_storage_subsystem"))
	private short credentialStatus;
	
	@Meta(column=@Column(name="os_type", table="t_res_storage_subsystem"))
	private short osType;
	
	@Meta(column=@Column(name="trust_store_location", table="t_res_registered_napi"))
	private String trustStoreLocation = null;
	
	@Meta(column=@Column(name="trust_store_passphrase", table="t_res_registered_napi"))
	private String trustStorePassphrase = null;
	
	/**
	 * The second and third addresses, like ipAddress, come from the registered NAPI table.
	 */
	@Meta(column=@Column(name="second_ip_address", table="t_res_registered_napi"))
	private String secondIPAddress;

	/**
	 * The alias subsystem_display_name keeps this value apart from displayName, which names a
	 * column of the same name in t_res_registered_napi.
	 */
	@Meta(column=@Column(name="display_name", table="t_res_storage_subsystem",alias="subsystem_display_name"))
	private String subsystemDisplayName;
	
	@Meta(column=@Column(name="code_level", table="t_res_storage_subsystem"))
	private String codeLevel;
	
	@Meta(column=@Column(name="third_ip_address", table="t_res_registered_napi"))
	private String thirdIPAddress;
	
	@Meta(column=@Column(name="authentication_mechanism", table="t_res_registered_napi"))
	private String authMechanism;
	
	public NapiDO() {}

	/**
	 * Synchronizing getters and setters on this instance means a thread reading a field sees the
	 * value last written by any setter.
	 */
	public synchronized int getSubsystemId() {
		return subsystemId;
	}

	public synchronized void setSubsystemId(int subsystemId) {
		this.subsystemId = subsystemId;
	}

	public synchronized int getNapiId() {
		return napiId;
	}

	public synchronized void setNapiId(int napiId) {
		this.napiId = napiId;
	}

	public synchronized String getIpAddress() {
		return ipAddress;
	}

	public synchronized void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public synchronized short getStatus() {
		return status;
	}

	public synchronized void setStatus(short status) {
		this.status = status;
	}

	public synchronized String getUserId() {
		return userId;
	}

	public synchronized void setUserId(String userId) {
		this.userId = userId;
	}

	public synchronized String getPassword() {
		return password;
	}

	public synchronized void setPassword(String password) {
		this.password = password;
	}

	public synchronized String getName() {
		return name;
	}

	public synchronized void setName(String name) {
		this.name = name;
	}

	public synchronized String getType() {
		return type;
	}

	public synchronized void setType(String type) {
		this.type = type;
	}

	public synchronized String getDisplayName() {
		return displayName;
	}

	public synchronized void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public synchronized String getUserProvidedName() {
		return userProvidedName;
	}

	public synchronized void setUserProvidedName(String userProvidedName) {
		this.userProvidedName = userProvidedName;
	}

	public synchronized short getDetectable() {
		return detectable;
	}

	public synchronized void setDetectable(short detectable) {
		this.detectable = detectable;
	}

	public synchronized short getCredentialStatus() {
		return credentialStatus;
	}

	public synchronized void setCredentialStatus(short credentialStatus) {
		this.credentialStatus = credentialStatus;
	}

	public synchronized short getOsType() {
		return osType;
	}

	public synchronized void setOsType(short osType) {
		this.osType = osType;
	}

	public synchronized void setClusterIPAddress(String clusterIPAddress) {
		this.clusterIPAddress = clusterIPAddress;
	}

	public synchronized String getClusterIPAddress() {
		return clusterIPAddress;
	}

	public synchronized String getTrustStoreLocation() {
		return trustStoreLocation;
	}

	public synchronized void setTrustStoreLocation(String trustStoreLocation) {
		this.trustStoreLocation = trustStoreLocation;
	}

	public synchronized String getTrustStorePassphrase() {
		return trustStorePassphrase;
	}

	public synchronized void setTrustStorePassphrase(String trustStorePassphrase) {
		this.trustStorePassphrase = trustStorePassphrase;
	}

	public synchronized short getNameFormat() {
		return nameFormat;
	}

	public synchronized void setNameFormat(short nameFormat) {
		this.nameFormat = nameFormat;
	}
    
	public synchronized void setSecondIPAddress(String secondIPAddress) {
		this.secondIPAddress = secondIPAddress;
	}

	public synchronized String getSecondIPAddress() {
		return secondIPAddress;
	}
	public synchronized void setThirdIPAddress(String thirdIPAddress) {
		this.thirdIPAddress = thirdIPAddress;
	}

	public synchronized String getThirdIPAddress() {
		return thirdIPAddress;
	}
	public synchronized String getSubsystemDisplayName() {
		return subsystemDisplayName;
	}

	public synchronized void setSubsystemDisplayName(String subsystemDisplayName) {
		this.subsystemDisplayName = subsystemDisplayName;
	}
	
	public synchronized String getCodeLevel() {
		return codeLevel;
	}

	public synchronized void setCodeLevel(String codeLevel) {
		this.codeLevel = codeLevel;
	}

	public String getAuthMechanism() {
		return authMechanism;
	}

	public void setAuthMechanism(String authMechanism) {
		this.authMechanism = authMechanism;
	}
    
    
	/**
	 * Prints one field per line; most lines end with a comma, while codeLevel and authMechanism do
	 * not. Password, trust store passphrase and third IP address are never printed. Being
	 * synchronized, it reads all fields as one consistent snapshot.
	 */
	public synchronized String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append(NapiDO.class.getSimpleName()).append('[').append(sep);
		sb.append("subsystemId = ").append(subsystemId).append(cm).append(sep);
		sb.append("displayName = ").append(displayName).append(cm).append(sep);
		sb.append("ipAddress = ").append(ipAddress).append(cm).append(sep);
		sb.append("name = ").append(name).append(cm).append(sep);
		sb.append("napiId = ").append(napiId).append(cm).append(sep);
		sb.append("osType = ").append(osType).append(cm).append(sep);
		sb.append("status = ").append(status).append(cm).append(sep);
		sb.append("type = ").append(type).append(cm).append(sep);
		sb.append("userId = ").append(userId).append(cm).append(sep);
		sb.append("userProvidedName = ").append(userProvidedName).append(cm).append(sep);
		sb.append("credentialStatus = ").append(credentialStatus).append(cm).append(sep);
		sb.append("detectable = ").append(detectable).append(cm).append(sep);
		sb.append("clusterIPAddress = ").append(clusterIPAddress).append(cm).append(sep);
		sb.append("trustStoreLocation = ").append(trustStoreLocation).append(cm).append(sep);
		sb.append("nameFormat = ").append(nameFormat).append(cm).append(sep);
		sb.append("secondIPAddress = ").append(secondIPAddress).append(cm).append(sep);
		sb.append("subsystemDisplayName= ").append(subsystemDisplayName).append(cm).append(sep);
		sb.append("codeLevel = ").append(codeLevel).append(sep);
		sb.append("authMechanism = ").append(authMechanism).append(sep);
		sb.append(']').toString();
		
		return sb.toString();
	}

}
