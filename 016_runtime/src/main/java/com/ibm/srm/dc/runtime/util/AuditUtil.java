package com.ibm.srm.dc.runtime.util;

import com.ibm.cadf.model.CADFType;
import com.ibm.srm.dc.common.audit.AuditAction;
import com.ibm.srm.dc.common.audit.AuditEntry;
import com.ibm.srm.dc.common.audit.AuditStatus;
import com.ibm.srm.dc.common.upload.DataReceiverInput;
import com.ibm.srm.dc.common.util.StatsUtil;
import com.ibm.srm.utils.api.datamodel.Credentials;
import com.ibm.srm.utils.api.datamodel.SystemAction;

import java.io.File;
import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Builds the audit entries of the data collector's work, which AuditManager writes as CADF
 * events: the system actions that the data collector manager sends (the manager's user is the
 * initiator, the storage system the target), connection tests, performance collections and the
 * uploads of their results. The data collector is the observer. On success the content is the
 * event's attachment, on failure its error.
 */
public class AuditUtil {

	/**
	 * Uploads also use the service URI for their target, since the data receiver is a service and
	 * not a storage system.
	 */
	private static final String SERVICE_TYPE_URI = "service";
	private static final String STORAGE_TYPE_URI = "storage";

	/**
	 * An entry for a system action of the data collector manager.
	 * @param siName the manager's host
	 */
	public static AuditEntry getDcmsAuditEntry(String siName, SystemAction systemAction, AuditStatus status, String content) {
		AuditAction action = getAuditAction(systemAction);
		// Manager actions are CONTROL events. Tests, collections and uploads are ACTIVITY events.
		AuditEntry entry = AuditEntry.createAuditEntry(CADFType.EVENTTYPE.CONTROL, action, status, siName,
				getDeviceName(systemAction), getContactPoint(systemAction), getUserName(systemAction));
		// With no user context, the initiator name stays as createAuditEntry set it.
		if (systemAction != null && systemAction.getUserContext() != null) {
			entry.setInitiatorName(systemAction.getUserContext().getUserName());
		}
		entry.setInitiatorTypeURI(SERVICE_TYPE_URI);
		entry.setTargetTypeURI(STORAGE_TYPE_URI);
		return complete(entry, action, status, content);
	}

	/**
	 * An entry for a schedule update, whose content also names the schedule it replaced.
	 */
	public static AuditEntry getDcmsAuditEntry(String siName, SystemAction systemAction, AuditStatus status, String content,
			int previousSchedule) {
		// For example, content "updated" with previous schedule 3 gives "updated (previous
		// schedule: 3)".
		return getDcmsAuditEntry(siName, systemAction, status, content + " (previous schedule: " + previousSchedule + ")");
	}

	/**
	 * An entry for a connection test of the storage system of the action.
	 */
	public static AuditEntry getTestConnectionAuditEntry(AuditStatus status, SystemAction systemAction, String content) {
		// The initiator host is this data collector's own address, not the manager's host.
		AuditEntry entry = AuditEntry.createAuditEntry(CADFType.EVENTTYPE.ACTIVITY, AuditAction.TEST_CONNECTION, status,
				getLocalAddress(), getDeviceName(systemAction), getContactPoint(systemAction), getUserName(systemAction));
		entry.setInitiatorTypeURI(SERVICE_TYPE_URI);
		entry.setTargetTypeURI(STORAGE_TYPE_URI);
		return complete(entry, AuditAction.TEST_CONNECTION, status, content);
	}

	/**
	 * An entry for a performance collection.
	 * @param targetDir the working directory of the collection
	 * @param naturalKey the natural key of the storage system
	 */
	public static AuditEntry getPerformanceAuditEntry(AuditStatus status, String content, File targetDir, String naturalKey) {
		AuditEntry entry = AuditEntry.createAuditEntry(CADFType.EVENTTYPE.ACTIVITY, AuditAction.COLLECT_PM, status,
				getLocalAddress(), StatsUtil.getDeviceInternalName(naturalKey), null, null);
		entry.setInitiatorTypeURI(SERVICE_TYPE_URI);
		entry.setTargetTypeURI(STORAGE_TYPE_URI);
		// Only the directory's name is appended, not its path. A null directory appends nothing.
		return complete(entry, AuditAction.COLLECT_PM, status, content + (targetDir != null ? " " + targetDir.getName() : ""));
	}

	/**
	 * An entry for an upload of collected data to the data receiver.
	 * @param action UPLOAD_PM, UPLOAD_PROBE, UPLOAD_MINIPROBE or LOG_COLLECTION
	 * @param succeeded whether the receiver took the files
	 * @param dri what was uploaded, and where to
	 * @param fileName the uploaded file, or null for the files of the upload
	 */
	public static AuditEntry getUploadAuditEntry(AuditAction action, boolean succeeded, DataReceiverInput dri, String fileName,
			String content) {
		AuditStatus status = succeeded ? AuditStatus.SUCCESS : AuditStatus.FAILURE;
		AuditEntry entry = AuditEntry.createAuditEntry(CADFType.EVENTTYPE.ACTIVITY, action, status, getLocalAddress(),
				StatsUtil.getDeviceInternalName(dri.getDeviceNaturalKey()), dri.getHost(), null);
		entry.setInitiatorTypeURI(SERVICE_TYPE_URI);
		entry.setTargetTypeURI(SERVICE_TYPE_URI);
		// When no file name is given, the upload's files are joined with commas, e.g.
		// "a.zip,b.zip".
		if (fileName == null && dri.getFiles() != null) {
			fileName = String.join(",", dri.getFiles());
		}
		if (succeeded) {
			// The file names follow the content with no separator. A failed upload gets neither
			// the delta nor the attachment.
			entry.setFileNameDelta(content + (fileName != null ? fileName : ""));
			entry.setAttachmentName(action.name().toLowerCase());
		}
		return complete(entry, action, status, content);
	}

	/** Sets the observer (this data collector) and the content of an entry. */
	private static AuditEntry complete(AuditEntry entry, AuditAction action, AuditStatus status, String content) {
		entry.setObserverName(getLocalName());
		entry.setObserverIP(getLocalAddress());
		entry.setObserverTypeURI(SERVICE_TYPE_URI);
		// Only FAILURE fills the error fields; every other status is stored as content. Names are
		// the lower-cased action, e.g. "upload_pm".
		if (status == AuditStatus.FAILURE) {
			entry.setErrorMessage(content);
			entry.setErrorName(action.name().toLowerCase());
		} else {
			entry.setDcmsServiceContent(content);
			entry.setDcmsServiceContentName(action.name().toLowerCase());
		}
		return entry;
	}

	/** The audit action of a system action: the one of the same name, or the kind it belongs to. */
	private static AuditAction getAuditAction(SystemAction systemAction) {
		if (systemAction == null || systemAction.getActionType() == null) {
			return AuditAction.UNKNOWN;
		}
		switch (systemAction.getActionType()) {
		case UPDATE_PERFORMANCE_SCHEDULE:
		case UPDATE_PROBE_SCHEDULE:
		case UPDATE_MINIPROBE_SCHEDULE:
			return AuditAction.UPDATE_SCHEDULE;
		case START_FULLPROBE:
		case STOP_FULLPROBE:
		case RUN_PROBE:
			return AuditAction.PROBE;
		case START_MINIPROBE:
		case STOP_MINIPROBE:
			return AuditAction.MINI_PROBE;
		case START_EVENT_LOG_COLLECTION:
		case STOP_EVENT_LOG_COLLECTION:
			return AuditAction.LOG_COLLECTION;
		default:
			// Any other type maps to the audit action of the same name, else UNKNOWN. Adding an
			// AuditAction with a type's name is enough to map that type.
			for (AuditAction action : AuditAction.values()) {
				if (action.name().equals(systemAction.getActionType().name())) {
					return action;
				}
			}
			return AuditAction.UNKNOWN;
		}
	}

	private static String getDeviceName(SystemAction systemAction) {
		// null when the action, its system or the system ID is null.
		if (systemAction == null || systemAction.getSystem() == null || systemAction.getSystem().getSystemID() == null) {
			return null;
		}
		return StatsUtil.getDeviceInternalName(systemAction.getSystem().getSystemID().getNaturalKey());
	}

	private static String getContactPoint(SystemAction systemAction) {
		Credentials credentials = systemAction != null ? systemAction.getCredentials() : null;
		// Only the first contact point is used. With none, the result is null.
		return credentials != null && credentials.getContactPointsCount() > 0 ? credentials.getContactPointsList().get(0) : null;
	}

	private static String getUserName(SystemAction systemAction) {
		Credentials credentials = systemAction != null ? systemAction.getCredentials() : null;
		return credentials != null ? credentials.getUserName() : null;
	}

	private static String getLocalName() {
		// A failed host lookup gives null rather than failing the entry. The local host is
		// resolved again on every call.
		try {
			return InetAddress.getLocalHost().getHostName();
		} catch (UnknownHostException e) {
			return null;
		}
	}

	private static String getLocalAddress() {
		try {
			return InetAddress.getLocalHost().getHostAddress();
		} catch (UnknownHostException e) {
			return null;
		}
	}
}
