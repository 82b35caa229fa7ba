/*
 * Static helpers that turn a received CIM indication into a handler from
 * FabricIndicationHandlerFactory. Instance indications are keyed by the indication class name and
 * the class of the object path the event reports as its source. Process indications are keyed by
 * the indication class name and an "OwningEntity:MessageID" string built from the indication's
 * properties. Both lookup methods log the outcome and return null instead of throwing when the key
 * can't be built or an exception occurs. getHandlerName chooses between the two paths, and
 * isZoneSetChangeIndication tests which handler class a process indication maps to.
 */
package com.ibm.tpc.fabric.monitor;

import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.monitor.ICIMIndicationHandler;
import com.ibm.tpc.monitor.CIMOMListener;
import com.ibm.tpc.monitor.eventcorrelator.data.CIMIndicationEvent;
import com.ibm.tpc.monitor.eventcorrelator.data.TPCEvent;

import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;

public class FabricMonitorHelper {

	public static final String COPYRIGHT = "\n    Licensed Materials - Property of Exemplar Ltd.\n    5608-VC4\n    (c) Copyright Exemplar Ltd. 2007  All Rights Reserved.\n    US Government Users Restricted Rights - Use, duplication or\n    disclosure restricted by GSA ADP Schedule Contract with\n    Exemplar Ltd.\n"; //$NON-NLS-1$

	/**
	 * Returns null for any event that is not a CIMIndicationEvent; otherwise routes by the same
	 * process-indication test the worker thread uses.
	 */
	public static ICIMIndicationHandler getHandlerName(TPCEvent pEvent) {
		LogTraceHelper mLTH = LogTraceHelper.entry(FabricMonitorHelper.class, "getHandlerName", new Object[]{pEvent}); //$NON-NLS-1$
		ICIMIndicationHandler handler = null;
		try {
			if (pEvent instanceof CIMIndicationEvent) {
				CIMIndicationEvent pIndication = (CIMIndicationEvent) pEvent;
				if (CIMOMListener.isProcessIndication(pIndication.getCIMInstance().getClassName().trim()))
					handler = getProcessIndicationHandler(pIndication);
				else
					handler = getInstIndicationHandler(pIndication);
			}
		} finally {
			mLTH.exit((handler != null) ? handler.getClass().getName() : ""); //$NON-NLS-1$
		}
		return handler;
	}

	/**
	 * The passed-in event is processed to determine the class of indication.
	 * 
	 * @param pIndication
	 */
	public static ICIMIndicationHandler getInstIndicationHandler(CIMIndicationEvent pIndication) {
		LogTraceHelper mLTH = LogTraceHelper.entry(FabricMonitorHelper.class, "getInstIndicationHandler", new Object[]{pIndication}); //$NON-NLS-1$
		ICIMIndicationHandler handler = null;
		try {
			CIMInstance mIndicationInstance = pIndication.getCIMInstance();
			String mIndicationClassname = mIndicationInstance.getClassName();
			// Now get the IndicationTime value. If we can't get it, we have to use the system time.
			String mIndicationTime;
			// IndicationTime appears only in trace messages; if reading it throws, the current
			// epoch millisecond count is logged instead.
			try {
				mIndicationTime = mIndicationInstance.getProperty("IndicationTime").getValue().toString(); //$NON-NLS-1$
			} catch (Exception e) {
				mIndicationTime = Long.toString(System.currentTimeMillis());
				mLTH.traceWarning("Indication  " + mIndicationClassname + " issued on" //$NON-NLS-1$ //$NON-NLS-2$
						+ mIndicationTime + ": Timestamp from source not available.  TPC system timestamp given"); //$NON-NLS-1$
			}
			CIMObjectPath mSourceCop = pIndication.getSourceCop();
			// Without a source path there is no second key, so no lookup is made and null is
			// returned.
			if (mSourceCop != null) {
				String mSourceClassname = mSourceCop.getObjectName();
				mLTH.traceAlways("FabricMonitorHelper identified indication as " //$NON-NLS-1$
						+ mIndicationClassname + " for " + mIndicationInstance.toString() //$NON-NLS-1$
						+ " issued on" + mIndicationTime); //$NON-NLS-1$
				handler = FabricIndicationHandlerFactory.getInstance().getInstIndicationHandler(mIndicationClassname, mSourceClassname, pIndication);
			} else {
				mLTH.traceWarning("FabricMonitorHelper identified indication as " //$NON-NLS-1$
						+ mIndicationClassname + " issued on" + mIndicationTime + "; no action taken"); //$NON-NLS-1$
			}
		} catch (Exception e) {
			// Any exception here, including a RuntimeException from the factory's CIMOM superclass
			// queries or from handler construction, is logged and becomes a null result.
			mLTH.traceError("Exception caught in getInstIndicationHandler()", e); //$NON-NLS-1$
		} finally {
			mLTH.exit((handler != null) ? handler.getClass().getName() : ""); //$NON-NLS-1$
		}
		return handler;
	}

	/**
	 * True only for process indications whose handler class name matches, ignoring case, one of
	 * three zone-set handler classes; instance indications give false. A handler object is built
	 * only to check its class, and exceptions are not caught here, so they reach the caller.
	 */
	public static boolean isZoneSetChangeIndication(CIMIndicationEvent pIndication) {
		LogTraceHelper mLTH = LogTraceHelper.entry(FabricMonitorHelper.class, "isZoneSetChangeIndication", new Object[]{pIndication}); //$NON-NLS-1$
		boolean result = false;
		try {
			if (CIMOMListener.isProcessIndication(pIndication.getCIMInstance().getClassName().trim())) {
				ICIMIndicationHandler handler = getProcessIndicationHandler(pIndication);
				if (handler != null) {
					if (handler.getClass().getName().equalsIgnoreCase(ActiveZoneSetIndicationHandler.class.getName()))
						result = true;
					else if (handler.getClass().getName().equalsIgnoreCase(ZoneDatabaseIndicationHandler.class.getName()))
						result = true;
					else if (handler.getClass().getName().equalsIgnoreCase(DeactiveZoneSetIndicationHandler.class.getName()))
						result = true;
				}
			}
		} finally {
			mLTH.exit(result);
		}
		return result;
	}

	/*
	 * The handler lookup key is a composite of the OwningEntity and the MessageID on the indication.
	 */
	public static ICIMIndicationHandler getProcessIndicationHandler(CIMIndicationEvent pIndication) {

		LogTraceHelper mLTH = LogTraceHelper.entry(FabricMonitorHelper.class, "getProcessIndicationHandler", new Object[]{pIndication}); //$NON-NLS-1$
		ICIMIndicationHandler handler = null;
		try {
			CIMInstance mIndicationInstance = pIndication.getCIMInstance();
			String mIndicationClassname = mIndicationInstance.getClassName();

			// Now get the IndicationTime value. If we can't get it, we have to use the system time.
			String mIndicationTime;
			try {
				mIndicationTime = mIndicationInstance.getProperty("IndicationTime").getValue().toString(); //$NON-NLS-1$
			} catch (Exception e) {
				mIndicationTime = Long.toString(System.currentTimeMillis());
				mLTH.traceWarning("Indication  " + mIndicationClassname + " issued on" //$NON-NLS-1$ //$NON-NLS-2$
						+ mIndicationTime + ": Timestamp from source not available.  TPC system timestamp given"); //$NON-NLS-1$
			}

			// Key example: OwningEntity "\"E1\"" and MessageID "\"M7\"" give E1:M7 once the
			// surrounding quotes are stripped.
			String mType = null;
			try {
				String owningEntity = mIndicationInstance.getProperty("OwningEntity").getValue().toString(); //$NON-NLS-1$
				/* Strip surrounding double quotes. */
				if (owningEntity.charAt(0) == '\"' && owningEntity.charAt(owningEntity.length() - 1) == '\"') {
					owningEntity = owningEntity.substring(1, owningEntity.length() - 1);
				}
				String messageID = mIndicationInstance.getProperty("MessageID").getValue().toString(); //$NON-NLS-1$
				if (messageID.charAt(0) == '\"' && messageID.charAt(messageID.length() - 1) == '\"') {
					messageID = messageID.substring(1, messageID.length() - 1);
				}
				mType = owningEntity + ":" + messageID; //$NON-NLS-1$

			} catch (Exception e) {
				mLTH.traceWarning("Indication  " + mIndicationClassname + " issued on" //$NON-NLS-1$ //$NON-NLS-2$
						+ mIndicationTime + ": Type of Process Indication not found"); //$NON-NLS-1$
			}
			// A null mType means no lookup and a null return; a non-null key always reaches the
			// factory, which returns NOPHandler when nothing matches the pair.
			if (mType != null) {
				mLTH.traceAlways("fabric monitor helper identified indication as " //$NON-NLS-1$
						+ mIndicationClassname + " for " + mType.toString() //$NON-NLS-1$
						+ " issued on" + mIndicationTime); //$NON-NLS-1$
				handler = FabricIndicationHandlerFactory.getInstance().getProcessIndicationHandler(mIndicationClassname, mType, pIndication);
			} else {
				mLTH.traceWarning("fabric monitor helper identified indication as " //$NON-NLS-1$
						+ mIndicationClassname + " issued on" + mIndicationTime + "; no action taken"); //$NON-NLS-1$
			}

		} catch (Exception e) {
			mLTH.traceError("Exception caught in getProcessIndicationHandler()", e); //$NON-NLS-1$
		} finally {
			mLTH.exit((handler != null) ? handler.getClass().getName() : ""); //$NON-NLS-1$
		}
		return handler;
	}
}
