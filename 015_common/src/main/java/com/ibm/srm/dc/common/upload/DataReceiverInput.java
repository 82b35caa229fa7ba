/*
 * Mutable holder for the parameters of one upload to the data receiver, filled by the caller and
 * then read by UploadTask.call. UploadTask's constructor overwrites the DC name, DC directory,
 * tenant, host, DC UUID and password on this same object, so values set for those beforehand are
 * lost. Which fields matter depends on uploadType: file uploads read nearly all of them, system
 * action result uploads read the identity fields, personality and sar, and log uploads read
 * tenant, DC UUID, collection type, device UUID, request UUID and files.
 */
package com.ibm.srm.dc.common.upload;

import com.ibm.srm.utils.api.datamodel.DataCollectionType;
import com.ibm.srm.utils.api.datamodel.SystemActionResult;

import java.util.List;

public class DataReceiverInput {
	/**
	 * UploadTask matches these by ordinal, so reordering the constants changes the int stored in
	 * uploadType; as declared, UPLOAD_FILES is 0, UPLOAD_SAR 1 and UPLOAD_LOG_FILES 2.
	 */
	public enum drUploadType {UPLOAD_FILES,UPLOAD_SAR, UPLOAD_LOG_FILES};
	private String tenantUUID;
	private String dcUUID;
	private String dcName;
	private String dcDir;
	private String deviceNaturalKey;
	private String collectionTimestamp;
	private short deviceType;
	/**
	 * The list is stored as given, not copied; for file and log uploads it names the files to
	 * send, and UploadTask deletes each listed file afterwards when its delete flag is set.
	 */
	private List<String> files;
	private DataCollectionType datacollType;
	private String host;
	private int port;
	private String password;
	/**
	 * Defaults to -1 and is passed unchanged to file uploads when never set.
	 */
	private int db2ID=-1;
	private String deviceUuid = "";
	private String dataCollStatus;
	/**
	 * Boxed, so it stays null when no return code is set; it goes to the receiver only with file
	 * uploads.
	 */
	private Integer returnCode;
	private String logMsgID;
	private String logMsgParams;
	/**
	 * sar is sent with both file uploads and system action result uploads.
	 */
	private SystemActionResult sar=null;
	private String requestUUID;
	private boolean cacheEnabled;
	/**
	 * Holds a drUploadType ordinal, defaulting to UPLOAD_FILES; any other int matches no branch in
	 * UploadTask.call, which then returns null without uploading.
	 */
	private int uploadType = drUploadType.UPLOAD_FILES.ordinal();
	private String personality = null;
	private String retryCount;
	
	public void setTenantUUID(String tenantUUID) {
		this.tenantUUID = tenantUUID;
	}

	public void setDcName(String dcName) {
		this.dcName = dcName;
	}

	public void setDcDir(String dcDir) {
		this.dcDir = dcDir;
	}

	public void setDeviceNaturalKey(String deviceNaturalKey) {
		this.deviceNaturalKey = deviceNaturalKey;
	}

	public void setCollectionTimeStamp(String collectionTimeStamp) {
		this.collectionTimestamp = collectionTimeStamp;
	}

	public void setDeviceType(short deviceType) {
		this.deviceType = deviceType;
	}

	public void setFiles(List<String> files) {
		this.files = files;
	}

	public void setDatacollType(DataCollectionType type) {
		this.datacollType = type;
	}
	
	public String getTenantUUID() {
		return tenantUUID;
	}

	public String getDcName() {
		return dcName;
	}

	public String getDcDir() {
		return dcDir;
	}

	public String getDeviceNaturalKey() {
		return deviceNaturalKey;
	}

	public String getCollectionTimestamp() {
		return collectionTimestamp;
	}

	public DataCollectionType getDatacollType() {
		return datacollType;
	}

	public short getDeviceType() {
		return deviceType;
	}

	public List<String> getFiles() {
		return files;
	}

	public int getPort() {
		return port;
	}

	public void setPort(int restPort) {
		this.port = restPort;
	}

	public String getHost() {
		return host;
	}

	public void setHost(String restHost) {
		this.host = restHost;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public int getDb2ID() {
		return db2ID;
	}

	public void setDb2ID(int db2id) {
		this.db2ID = db2id;
	}

	public String getDeviceUuid() {
		return deviceUuid;
	}

	public void setDeviceUuid(String deviceUuid) {
		this.deviceUuid = deviceUuid;
	}

	public String getDataCollStatus() {
		return dataCollStatus;
	}

	public void setDataCollStatus(String dataCollStatus) {
		this.dataCollStatus = dataCollStatus;
	}

	public Integer getReturnCode() {
		return returnCode;
	}

	public void setReturnCode(Integer integer) {
		this.returnCode = integer;
	}

	public String getLogMsgID() {
		return logMsgID;
	}

	public void setLogMsgID(String logMsgID) {
		this.logMsgID = logMsgID;
	}

	public String getLogMsgParams() {
		return logMsgParams;
	}

	public void setLogMsgParams(String logMsgParams) {
		this.logMsgParams = logMsgParams;
	}
	
	public SystemActionResult getSar() {
		return sar;
	}

	public void setSar(SystemActionResult sar) {
		this.sar = sar;
	}
	
	public int getUploadType() {
		return uploadType;
	}

	public void setUploadType(int uploadType) {
		this.uploadType = uploadType;
	}

	public String getDcUUID() {
		return dcUUID;
	}

	public void setDcUUID(String dcUUID) {
		this.dcUUID = dcUUID;
	}

	public String getRequestUUID() {
		return requestUUID;
	}

	public void setRequestUUID(String requestUUID) {
		this.requestUUID = requestUUID;
	}

	public boolean isCacheEnabled() {
		return cacheEnabled;
	}

	public void setCacheEnabled(boolean cacheEnabled) {
		this.cacheEnabled = cacheEnabled;
	}
	
	public String getPersonality() {
		return personality;
	}

	public void setPersonality(String personality) {
		this.personality = personality;
	}

	public String getRetryCount() {
		return retryCount;
	}

	public void setRetryCount(String retryCount) {
		this.retryCount = retryCount;
	}

}
