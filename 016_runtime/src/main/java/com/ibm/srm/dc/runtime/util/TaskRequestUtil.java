/*
 * Static helpers for data-collection task requests: a shared counter that hands out negative
 * process ids, a plain-text dump of a stats context's parameters, directory creation, and checks
 * that sort request and device types into multi-tenant, native and third-party groups. Both id
 * methods advance the same counter, so ids taken from one shift those returned by the other.
 */
package com.ibm.srm.dc.runtime.util;

import com.ibm.srm.dc.common.api.IStatsContext;
import com.ibm.srm.dc.common.datamodel.DeviceId;
import com.ibm.srm.dc.common.perf.PdcStatsContext;
import com.ibm.srm.dc.common.perf.PerfTimestamp;
import com.ibm.srm.dc.runtime.api.constants.RequestType;

import java.io.File;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class TaskRequestUtil {	
	public static final int DFLT_SBUF_SIZE = 512;
	private static final String SC_VERSION = "5.3.0.0";
	private static final int START_ID = 1000;
	private static final int INCREMENT_ID = 100;
	/**
	 * Starts at 1000, so the first createProcessId call returns -1001.
	 */
	private static final AtomicInteger counter = new AtomicInteger(START_ID);
	
	/**
	 * This is a request Id generator will return negative value.
	 * @return
	 */
	public static int createProcessId() {
		// Once the counter has wrapped past Integer.MAX_VALUE into negative values, it is reset to
		// 1000 before the next id is taken.
		if(counter.intValue() < START_ID) {
			counter.set(START_ID);
		}
		//next requestId
		int processId = counter.incrementAndGet();
		//Any value generated( upto INT after this point is converted to negative no)
		processId = Math.abs(processId) * -1;
		// Negating keeps every id at or below -1001; at the wrap, Math.abs(Integer.MIN_VALUE)
		// stays negative and the result is Integer.MIN_VALUE.
		return processId;
	}
	
	/**
	 * Advances the shared counter by 100 instead of 1: from 1001 it returns -1101, and the next
	 * createProcessId call gives -1102.
	 */
	public static int updateProcessId() {
		if(counter.intValue() < START_ID) {
			counter.set(START_ID);
		}
		//Increment id with 100
		int processId = counter.addAndGet(INCREMENT_ID);
		
		//Any value generated( upto INT after this point is converted to negative no)
		processId = Math.abs(processId) * -1;
		return processId;
	}

	/**
	 * Organize data into a StringBuffer.
	 */
	public static String transformInstance(IStatsContext iscParms, String strSubjobClassname)
			throws IllegalArgumentException {
		StringBuffer sb;

		sb = new StringBuffer(DFLT_SBUF_SIZE);

		// Uses the platform line separator, so the text differs between Windows and Unix hosts.
		String nl = System.getProperty("line.separator");
		String tb = "\t";

		sb.append(PdcStatsContext.class.getName()).append(" - TSPC ").append(SC_VERSION).append(nl).append(nl);

		DeviceId did = iscParms.getDeviceId();
		// The device id must be non-null; each of its fields goes on its own tab-indented line
		// inside parentheses.
		sb.append("DeviceId").append('=').append(did.getClass().getName()).append(" (").append(nl).append(tb)
				.append("DeviceType").append('=').append(did.getDeviceType()).append(nl).append(tb)
				.append("OsType").append('=').append(did.getOsType()).append(nl).append(tb)
				.append("InternalName").append('=').append(did.getInternalName()).append(nl);

		if (did.getDisplayName() != null)
			sb.append(tb).append("DisplayName").append('=').append(did.getDisplayName()).append(nl);
		sb.append(tb).append("SystemUUID").append('=').append(did.getSystemUUID()).append(nl);
		sb.append(')').append(nl);

		sb.append("AgentIds").append('=').append(String.class.getName()).append(" [").append(nl);
		String[] strAgentIds = iscParms.getAgentIds();
		// Unlike the timestamp array below, the agent id array is not checked for null, so a null
		// array throws NullPointerException.
		for (String strAgentId : strAgentIds) {
			sb.append(tb).append(strAgentId).append(nl);
		}

		sb.append(']').append(nl);

		if (iscParms.getUsername() != null)
			sb.append("Username").append('=').append(iscParms.getUsername()).append(nl);

		sb.append("Timeout").append('=').append(iscParms.getTimeout()).append(nl)
				.append("IntervalLength").append('=').append(iscParms.getIntervalLength()).append(nl);

		if (iscParms.getCertLocation() != null)
			sb.append("CertificateLocation").append('=').append(iscParms.getCertLocation()).append(nl);

		if (iscParms.getTempDir() != null)
			sb.append("TempDirectory").append('=').append(iscParms.getTempDir()).append(nl);

		sb.append("LastTimestamps").append('=').append(PerfTimestamp.class.getName()).append(" [").append(nl);
		PerfTimestamp[] aptsLast = iscParms.getLastCollectionTime();
		// A null array or null entries are skipped, but the enclosing brackets are always written.
		for (int i = 0; aptsLast != null && i < aptsLast.length; i++) {
			if (aptsLast[i] != null) {
				sb.append(tb).append(PerfTimestamp.class.getName()).append(" (").append(nl).append(tb).append(tb)
						.append("TimeMillis").append('=').append(aptsLast[i].getTimeInMillis()).append(nl).append(tb)
						.append(tb).append("ZoneDstOffset").append('=').append(aptsLast[i].getZoneOffset()).append(nl)
						.append(tb).append(')').append(nl);
			}
		}

		sb.append(']').append(nl);

		if (iscParms.getAuthMechanism() != null)
			sb.append("AuthMechanism").append('=').append(iscParms.getAuthMechanism()).append(nl);

		// Writes the literal text null so the SubjobClassname key always appears.
		if (strSubjobClassname != null)
			sb.append("SubjobClassname").append('=').append(strSubjobClassname).append(nl);
		else
			sb.append("SubjobClassname").append('=').append("null").append(nl);

		Map<String, String> hmMiscProps = iscParms.getMiscMap();
		// The whole MiscProperties block is left out when the map is null; entries follow the
		// map's own iteration order.
		if (hmMiscProps != null) {
			sb.append("MiscProperties").append('=').append(hmMiscProps.getClass().getName()).append(" (").append(nl);

			for (Map.Entry<String, String> me : hmMiscProps.entrySet()) {
				sb.append(tb).append(me.getKey()).append('=').append(me.getValue()).append(nl);
			}

			sb.append(')').append(nl);
		}

		return sb.toString();
	}
	
	public static boolean createDirectory(String directory) {
		File dir = new File(directory);
		// The result of mkdirs is not used; success is judged by whether a directory exists
		// afterwards, so an existing directory gives true and an existing plain file gives false.
		dir.mkdirs();
		if(dir.exists() && dir.isDirectory()) {
			return true;
		}
		return false;
	}
	
	public static boolean isMultitenantSupportedRequest(RequestType requestType) {
		if (requestType == null) {
			return false;
		}
		boolean isSupportedRequest = false;
		// Only these six request types count as multi-tenant.
		isSupportedRequest = ((requestType == RequestType.PERFORMANCE) || (requestType == RequestType.TESTCONNECTION) || (requestType == RequestType.MINIPROBE)
    		|| (requestType == RequestType.PROBE) || (requestType == RequestType.DISCOVERY) || (requestType == RequestType.EVENTLOGCOLLECTION));
		return isSupportedRequest;
	}
	
	//TODO:"This method needs to be updated after each multi-tenant suported device list updated"
	public static boolean isMultitenantSupportedDevice (short deviceType) {
		boolean isSupportedDevice = false;
		// Covers types 3, 4, 6, 11, 13 and 16 plus every native type (7, 20, 21, 22).
		isSupportedDevice = ((deviceType == 11) || (deviceType == 4) || (deviceType == 3)
				|| (deviceType == 13) || isNativeDevice(deviceType) || (deviceType == 6) || (deviceType == 16));
		return isSupportedDevice;
	}
	
	public static boolean isNativeDevice(short devType) {
		switch(devType) {
		   case 7:
		   case 20:
		   case 21:
		   case 22:
		      return true;
		   default:
		      return false;
	    }		
	}
	/**
	 * Types 20 to 22 are both native and third-party; type 7 is native only.
	 */
	public static boolean isThirdPartyDevice(short devType) {
		switch(devType) {
		   case 20:
		   case 21:
		   case 22:
		      return true;
		   default:
		      return false;
	    }
	}
}
