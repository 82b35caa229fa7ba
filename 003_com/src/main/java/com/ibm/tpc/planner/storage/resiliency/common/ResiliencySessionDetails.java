/*
 * Serializable value object describing one replication session: its type ID and type name, session
 * name and ID, sync rate, and an int status code. For each of the primary, secondary and tertiary
 * sites it holds an SRG ID and name, a provisioning profile ID, and a candidate SRG ID and name.
 * Accessors only read and write fields; the one derived value is getStatusString, which turns the
 * status code into display text. Because status is a primitive int, a fresh instance reports 0,
 * which reads as Normal rather than Inactive.
 */
package com.ibm.tpc.planner.storage.resiliency.common;

import java.io.Serializable;

public class ResiliencySessionDetails implements Serializable{
	
	/**
	 * An explicit serialVersionUID keeps stored or transmitted instances readable after compatible
	 * recompiles; changing it makes previously serialized forms fail with InvalidClassException.
	 */
	static final long serialVersionUID = 1406386566518592459L;
	/**
	 * Each numeric status has a matching display string below it. getStatusString switches on the
	 * literal values -1, 0, 1, 2 and -2, not on these constants, so changing a number here does
	 * not change the mapping unless the switch is updated too.
	 */
	public static final int REPLICATION_SESSION_STATUS_NO_STATUS = -1;
	public static final String REPLICATION_SESSION_STATUS_STR_NO_STATUS = "Inactive";
	public static final int REPLICATION_SESSION_STATUS_NORMAL_STATUS = 0;
	public static final String REPLICATION_SESSION_STATUS_STR_NORMAL_STATUS = "Normal";
	public static final int REPLICATION_SESSION_STATUS_SEVERE_STATUS = 2;
	public static final String REPLICATION_SESSION_STATUS_STR_SEVERE_STATUS = "Severe";
	public static final int REPLICATION_SESSION_STATUS_UNKNOWN_STATUS = -2;
	public static final String REPLICATION_SESSION_STATUS_STR_UNKNOWN_STATUS = "Unknown";
	public static final int REPLICATION_SESSION_STATUS_WARNING_STATUS = 1;
	public static final String REPLICATION_SESSION_STATUS_STR_WARNING_STATUS = "Warning";

	
	/**
	 * Descriptive fields are boxed types, so any field that is never set stays null and its getter
	 * returns null rather than 0; callers must check before unboxing.
	 */
	private Integer replicationSessionType;
	private String replicationSessionTypeName;
	private String sessionName;
	private Integer sessionID;

	public Integer getSecondaryCandidateSRGID() {
		return secondaryCandidateSRGID;
	}

	public void setSecondaryCandidateSRGID(Integer secondaryCandidateSRGID) {
		this.secondaryCandidateSRGID = secondaryCandidateSRGID;
	}

	public Integer getSecondaryProvisioningProfileID() {
		return secondaryProvisioningProfileID;
	}

	public void setSecondaryProvisioningProfileID(
			Integer secondaryProvisioningProfileID) {
		this.secondaryProvisioningProfileID = secondaryProvisioningProfileID;
	}

	public Integer getSecondarySRGID() {
		return secondarySRGID;
	}

	public void setSecondarySRGID(Integer secondarySRGID) {
		this.secondarySRGID = secondarySRGID;
	}

	public String getSecondarySRGName() {
		return secondarySRGName;
	}

	public void setSecondarySRGName(String secondarySRGName) {
		this.secondarySRGName = secondarySRGName;
	}

	/**
	 * Stored as given with no range check, and null until set.
	 */
	private Short syncRate;
	private Integer primarySRGID;
	private String primarySRGName;


	private Integer primaryProvisioningProfileID;
	private Integer primaryCandidateSRGID;
	private String primaryCandidateSRGName;
	private Integer secondarySRGID;
	private String secondarySRGName;
	private Integer secondaryProvisioningProfileID;
	private Integer secondaryCandidateSRGID;
	private String secondaryCandidateSRGName;

	/**
	 * The tertiary set mirrors the primary and secondary sets; no setter checks the three sites
	 * against each other.
	 */
	private Integer tertiarySRGID;
	private String tertiarySRGName;
	private Integer tertiaryProvisioningProfileID;
	private Integer tertiaryCandidateSRGID;
	private String tertiaryCandidateSRGName;
	
	public Integer getSessionID() {
		return sessionID;
	}

	public void setSessionID(Integer sessionID) {
		this.sessionID = sessionID;
	}

	public String getSessionName() {
		return sessionName;
	}

	public void setSessionName(String sessionName) {
		this.sessionName = sessionName;
	}

	public Short getSyncRate() {
		return syncRate;
	}

	public void setSyncRate(Short syncRate) {
		this.syncRate = syncRate;
	}

	public Integer getTertiaryCandidateSRGID() {
		return tertiaryCandidateSRGID;
	}

	public void setTertiaryCandidateSRGID(Integer tertiaryCandidateSRGID) {
		this.tertiaryCandidateSRGID = tertiaryCandidateSRGID;
	}

	public Integer getTertiaryProvisioningProfileID() {
		return tertiaryProvisioningProfileID;
	}

	public void setTertiaryProvisioningProfileID(
			Integer tertiaryProvisioningProfileID) {
		this.tertiaryProvisioningProfileID = tertiaryProvisioningProfileID;
	}

	public Integer getTertiarySRGID() {
		return tertiarySRGID;
	}

	public void setTertiarySRGID(Integer tertiarySRGID) {
		this.tertiarySRGID = tertiarySRGID;
	}

	public String getTertiarySRGName() {
		return tertiarySRGName;
	}

	public void setTertiarySRGName(String tertiarySRGName) {
		this.tertiarySRGName = tertiarySRGName;
	}

	public Integer getPrimaryCandidateSRGID() {
		return primaryCandidateSRGID;
	}

	public void setPrimaryCandidateSRGID(Integer primaryCandidateSRGID) {
		this.primaryCandidateSRGID = primaryCandidateSRGID;
	}

	public Integer getPrimaryProvisioningProfileID() {
		return primaryProvisioningProfileID;
	}

	public void setPrimaryProvisioningProfileID(Integer primaryProvisioningProfileID) {
		this.primaryProvisioningProfileID = primaryProvisioningProfileID;
	}

	public Integer getPrimarySRGID() {
		return primarySRGID;
	}

	public void setPrimarySRGID(Integer primarySRGID) {
		this.primarySRGID = primarySRGID;
	}

	public String getPrimarySRGName() {
		return primarySRGName;
	}

	public void setPrimarySRGName(String primarySRGName) {
		this.primarySRGName = primarySRGName;
	}

	public Integer getReplicationSessionType() {
		return replicationSessionType;
	}

	public void setReplicationSessionType(Integer replicationSessionType) {
		this.replicationSessionType = replicationSessionType;
	}

	public String getReplicationSessionTypeName() {
		return replicationSessionTypeName;
	}

	public void setReplicationSessionTypeName(String replicationSessionTypeName) {
		this.replicationSessionTypeName = replicationSessionTypeName;
	}

	public String getPrimaryCandidateSRGName() {
		return primaryCandidateSRGName;
	}

	public void setPrimaryCandidateSRGName(String primaryCandidateSRGName) {
		this.primaryCandidateSRGName = primaryCandidateSRGName;
	}

	public String getSecondaryCandidateSRGName() {
		return secondaryCandidateSRGName;
	}

	public void setSecondaryCandidateSRGName(String secondaryCandidateSRGName) {
		this.secondaryCandidateSRGName = secondaryCandidateSRGName;
	}

	public String getTertiaryCandidateSRGName() {
		return tertiaryCandidateSRGName;
	}

	public void setTertiaryCandidateSRGName(String tertiaryCandidateSRGName) {
		this.tertiaryCandidateSRGName = tertiaryCandidateSRGName;
	}
	
	/**
	 * Not validated: setStatus stores any int, and a new instance starts at 0.
	 */
	private int status;
	
	public int getStatus() {
		return status;
	}
	
	/**
	 * Maps status to text through the switch. A value outside the five known codes, such as 5,
	 * falls out of the switch to the final return and reads as Inactive, the same as -1, so an
	 * unrecognised code shows like no status.
	 */
	public String getStatusString() {
		switch(this.status) {
		case -1:
			return REPLICATION_SESSION_STATUS_STR_NO_STATUS;
		case 0:
			return REPLICATION_SESSION_STATUS_STR_NORMAL_STATUS;
		case 1:
			return REPLICATION_SESSION_STATUS_STR_WARNING_STATUS;
		case 2:
			return REPLICATION_SESSION_STATUS_STR_SEVERE_STATUS;
		case -2:
			return REPLICATION_SESSION_STATUS_STR_UNKNOWN_STATUS;	
		}
		return REPLICATION_SESSION_STATUS_STR_NO_STATUS;
	}
	
	
	/**
	 * Stores the value without checking it; getStatusString controls how unknown values are
	 * displayed.
	 */
	public void setStatus(int status) {
		this.status = status;
	}
	
	
	
}
