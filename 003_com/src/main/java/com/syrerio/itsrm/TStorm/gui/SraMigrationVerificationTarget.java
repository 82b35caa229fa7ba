package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.common.NameList;

import java.io.Serializable;

/**
 * Holds the connection-check result for one target computer. setStatus only moves the status
 * forward in severity, so the first error reported is kept.
 */
public class SraMigrationVerificationTarget implements Serializable {
	private static final long serialVersionUID = -5528735232422463182L;

	public enum VerificationStatus {
		// Initial state, before verification starts.
		Unset,
		// Set when user clicks on 'Check' to indicate check in progress.
		InProgress,
		Success,
		ErrorConnectionFailed,
		ErrorAuthenticationFailed,
		ErrorPlatformNotSupported,
		ErrorInvalidParms,
		ErrorCertNotFound,
		ErrorNonAdminRight,
		ErrorDBNotSupported,
		ErrorUnsupportedJob,
		ErrorMultipleFailures,
		WarningDBNotSupported,
		WarningUnsupportedJob,
		WarningMultipleFailures,
		ErrorUnknownCause,
		Canceled
	};

	/**
	 * Starts at Unset. Only setStatus changes it, and setStatus checks the status already held.
	 */
	VerificationStatus status = VerificationStatus.Unset;
	int     computerID;
	String hostname = null;
	String ipAddress = null;

	/**
	 * Takes the ID, host name and address from the list entry. nlName3 is used as the IP address.
	 */
	public SraMigrationVerificationTarget(NameList namelist) {
		computerID = namelist.nlID; 
		hostname = namelist.nlHostName;
		ipAddress = namelist.nlName3;
	}
	/**
	 * Constructor.
	 * @param computerID
	 * @param hostname
	 */
	public SraMigrationVerificationTarget(int computerID, String hostname) {
		this.computerID = computerID; 
		this.hostname = hostname;
	}
	
	public VerificationStatus getStatus() {
		return status;
	}
	
	public int getComputerID() {
		return computerID;
	}

	public void setComputerID(int computerID) {
		this.computerID = computerID;
	}

	public String getHostname() {
		return hostname;
	}

	public void setHostname(String hostname) {
		this.hostname = hostname;
	}

	/**
	 * @return the ipAddress
	 */
	public String getIpAddress() {
		return ipAddress;
	}
	/**
	 * @param ipAddress the ipAddress to set
	 */
	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}
	
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("[");
		sb.append(this.getClass().getName());
		sb.append(" hostname=");
		sb.append(hostname);
		sb.append(", computerID");
		sb.append(computerID);
		sb.append(", status=");
		sb.append(status);
		sb.append("]");
		return sb.toString();
	}
	
	/**
	* Lock in a new verification status, where status is set by priority.
	* This logic takes a first-come, first-serve approach when 2 errors are found. For example, ErrorAuthenticationFailed
	* may arrive before ErrorPlatformNotSupported and when setStatus() is called, the original will be set
	* and the latter will be rejected.
	 * @param status
	 */
	public void setStatus(VerificationStatus status) {
		if (status == VerificationStatus.Success || status == VerificationStatus.Unset || status == VerificationStatus.InProgress) {
			// Success and initialization status only replace success, initial and in-progress states.
			switch (this.status) {
			case Success:
			case Unset:
			case InProgress:
				this.status = status;
				break;
			default:
				break;
			
			}
		}
		else if (status == VerificationStatus.WarningDBNotSupported || status == VerificationStatus.WarningMultipleFailures
				|| status == VerificationStatus.WarningUnsupportedJob) {
			// Warnings replace success and initial states, but not existing warnings or errors.
			switch (this.status) {
			case Success:
			case Unset:
			case InProgress:
				this.status = status;
				break;
			default:
				break;
			
			}
		}
		else if (status == VerificationStatus.ErrorConnectionFailed
					||status == VerificationStatus.ErrorAuthenticationFailed
					|| status == VerificationStatus.ErrorPlatformNotSupported
					|| status == VerificationStatus.ErrorInvalidParms
					|| status == VerificationStatus.ErrorCertNotFound
					|| status == VerificationStatus.ErrorNonAdminRight
					|| status == VerificationStatus.ErrorDBNotSupported
					|| status == VerificationStatus.ErrorUnsupportedJob
					|| status == VerificationStatus.ErrorMultipleFailures
					|| status == VerificationStatus.ErrorUnknownCause
					|| status == VerificationStatus.Canceled) {
			// For errors, replace warnings but don't replace existing errors.
				switch (this.status) {
				case Success:
				case Unset:
				case InProgress:
				case WarningDBNotSupported:
				case WarningMultipleFailures:
				case WarningUnsupportedJob:
					this.status = status;
					break;
				default:
					break;
				
				}
		}
	}
}
