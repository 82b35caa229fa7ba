package com.ibm.tpc.monitor.eventcorrelator.data;

import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.monitor.AffectedHostAnalyzer;
import com.ibm.tpc.monitor.eventcorrelator.TPCEventDBAccessor;
import com.ibm.tpc.monitor.eventcorrelator.interfaces.AlertCreationException;
import com.ibm.tpc.monitor.eventcorrelator.interfaces.IPopulator;
import com.syrerio.itsrm.server.Alert;
import com.syrerio.itsrm.server.FabricAlert;
import com.syrerio.itsrm.server.guireq.AlertDefinition;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;

/**
 * Populator implementation to populate and return an alert object for a port
 * event.
 */
public class PortAlertPopulator implements IPopulator {

	/** port status constant for ONLINE **/
	public final static short cONLINE = 1;
	/** port status constant for OFFLINE **/
	public final static short cOFFLINE = 2;

	/**
	 * Constructor.
	 * 
	 */
	public PortAlertPopulator() {
	}

	/**
	 * Populates a port new alert, without determining the specific kind of
	 * event that occurred.
	 * 
	 * @param pID
	 *            the portID for this event object
	 */
	public Alert populateNew(String pID, TPCEvent.AlertTopLevelType topLvlType,
			int topLvlId, TPCEvent.AlertCat alertCat) {
		// Each populate method brackets its work with entry and exit tracing; the exit sits in a
		// finally block so it is logged even when a lookup throws, and it reports null in that
		// case.
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "populateNew",
				new Object[] { pID });
		FabricAlert mResult = null;
		try {
			// Port created
			short mAlertCondition = 106;
			// The resource type passed to the alert is the endpoint port type for every port alert
			// built by this class.
			short mResourceType = TPCEvent.AlertResourceType.ENDPOINT_PORT
					.getId();
			String mMsgId = "ALR4286I";
			// The display name is looked up once and used both as the first message parameter and
			// as the alert's display name, so the two always match.
			String bDisplayName = TPCEventDBAccessor.getDisplayNameForPortID(pID);
			Object[] mMsgParms = new Object[] {
					bDisplayName,
					TPCEventDBAccessor
							.getDisplayNameForStorageSystemID(TPCEventDBAccessor
									.getSubsystemIDForPortID(pID)) };
			// The result is null when no alert is defined for this condition on the port's
			// subsystem, so callers must handle a null alert.
			mResult = populatePortAlerts(pID, mAlertCondition, mResourceType,
					mMsgId, mMsgParms, bDisplayName, topLvlType, topLvlId, alertCat);
		} finally {
			mLTH.exit(mResult);
		}
		return mResult;
	}

	/**
	 * No alert is generated for port property changes; always returns null.
	 * 
	 * @param pID
	 *            the portID for this event object
	 * @param pOldValues
	 *            A hashtable of the old properties (if modified)
	 * @param pNewValues
	 *            A hashtable of the new values for changed properties
	 */
	public Alert populatePropertyChange(String pID, Hashtable pOldValues,
			Hashtable pNewValues, TPCEvent.AlertTopLevelType topLvlType,
			int topLvlId, TPCEvent.AlertCat alertCat) {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "populatePropertyChange",
				new Object[] { pID, pOldValues, pNewValues });
		mLTH.exit(null);
		return null;
	}

	/**
	 * Populates a port alert due to changes in the operational status.
	 * 
	 * @param pID
	 *            the portID for this event object
	 * @param pOldStatus
	 *            The old operational status
	 * @param pNewStatus
	 *            The new operational status
	 */
	public Alert populateOperationalStatusChange(String pID, int pOldStatus,
			int pNewStatus, TPCEvent.AlertTopLevelType topLvlType, int topLvlId,
			TPCEvent.AlertCat alertCat) {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "populateOperationalStatusChange",
				new Object[] { pID, new Integer(pOldStatus),
						new Integer(pNewStatus) });
		FabricAlert mResult = null;
		try {
			short mAlertCondition;
			String mMsgId;
			short mResourceType = TPCEvent.AlertResourceType.ENDPOINT_PORT
					.getId();
			// Only the OFFLINE status (2) selects the offline condition; any other new status,
			// including values other than ONLINE, is reported as online. The old status is not
			// consulted.
			if (pNewStatus == cOFFLINE) {
				mAlertCondition = 133;
				mMsgId = "ALR4288W";
			} else { // online
				mAlertCondition = 134;
				mMsgId = "ALR4289I";
			}
			String bDisplayName = TPCEventDBAccessor.getDisplayNameForPortID(pID);
			Object[] mMsgParms = new Object[] {
					bDisplayName,
					TPCEventDBAccessor
							.getDisplayNameForStorageSystemID(TPCEventDBAccessor
									.getSubsystemIDForPortID(pID)) };
			mResult = populatePortAlerts(pID, mAlertCondition, mResourceType,
					mMsgId, mMsgParms, bDisplayName, topLvlType, topLvlId, alertCat);
		} finally {
			mLTH.exit(mResult);
		}
		return mResult;
	}

	/**
	 * Populates a port alert due to a change in the state of the port which may
	 * represent an anomalous condition.
	 * 
	 * @param pID
	 *            the portID for this event object
	 * @param pNewState
	 *            The new state of the port
	 * @param pOldState
	 *            The old state of the port
	 */
	public Alert populateStateChange(String pID, int pNewState, int pOldState,
			TPCEvent.AlertTopLevelType topLvlType, int topLvlId,
			TPCEvent.AlertCat alertCat) throws AlertCreationException {
		// Generate a simple event (don't add attributes)
		return populateStateChange(pID, pNewState, pOldState, null, topLvlType,
				topLvlId, alertCat);
	}

	/**
	 * Populates a port alert due to a change in the state of the port which may
	 * represent an anomalous condition.
	 * 
	 * @param pID
	 *            the portID for this event object
	 * @param pNewState
	 *            The new state of the port
	 * @param pOldState
	 *            The old state of the port
	 * @param pAttributeMap
	 *            HashMap of attributes to add to the event
	 */
	public Alert populateStateChange(String pID, int pNewState, int pOldState,
			HashMap pAttributeMap, TPCEvent.AlertTopLevelType topLvlType,
			int topLvlId, TPCEvent.AlertCat alertCat) throws AlertCreationException {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "populateStateChange",
				new Object[] { pID, new Integer(pNewState),
						new Integer(pOldState), pAttributeMap });
		FabricAlert mResult = null;
		try {
			short mAlertCondition = 101;
			short mResourceType = TPCEvent.AlertResourceType.ENDPOINT_PORT
					.getId();
			String mMsgId = "ALR4287W";
			String bDisplayName = TPCEventDBAccessor.getDisplayNameForPortID(pID);
			// The message carries four parameters here, unlike the two used for new and
			// operational status alerts: port name, storage system name, then old state and new
			// state as plain numbers.
			Object[] mMsgParms = new Object[] {
					bDisplayName,
					TPCEventDBAccessor
							.getDisplayNameForStorageSystemID(TPCEventDBAccessor
									.getSubsystemIDForPortID(pID)),
					String.valueOf(pOldState), String.valueOf(pNewState) };
			mResult = populatePortAlerts(pID, mAlertCondition, mResourceType,
					mMsgId, mMsgParms, bDisplayName, topLvlType, topLvlId, alertCat);
		} finally {
			mLTH.exit(mResult);
		}
		return mResult;
	}

	/**
	 * Generate the port alerts. A chain of alerts will be generated for a port:
	 * the first alert is built here and cloned for the remaining alert IDs.
	 * 
	 * @return the alert chain, or null if no alert is defined for the condition
	 */
	private FabricAlert populatePortAlerts(String pID, short pAlertCondition,
			short pResourceType, String pMsgId, Object[] pMsgParms,
			String pDisplayName, TPCEvent.AlertTopLevelType topLvlType,
			int topLvlId, TPCEvent.AlertCat alertCat) {

		// This is the one place the alert is built, so the lookups, the null return and the chain
		// cloning apply to every public populate method of this class.
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "populatePortAlerts",
				new Object[] { pID, new Short(pAlertCondition),
						new Short(pResourceType), pMsgId, pMsgParms });

		FabricAlert mAlert = null;
		try {
			// First find the subordinate alert ID
			ArrayList remainingAlertIDs = new ArrayList(); // the second alert
															// and after
			int mAlertId = TPCEventDBAccessor.getAlertIDByConditionForSubsystems(
					pAlertCondition,
					TPCEventDBAccessor.getSubsystemIDForPortID(pID),
					remainingAlertIDs);
			
			// A non-positive ID means no alert is defined, so no alert object is built and null is
			// returned.
			if (mAlertId <= 0) {
				return null;
			}

			AlertDefinition mAlertDef = new AlertDefinition();
			mAlertDef.aldCondition = pAlertCondition;
			mAlertDef.aldProductID = 3;
			mAlertDef.aldType = 20;

			mAlertDef.aldAlertID = mAlertId;

			int mServerType = 1;
			// find the computer ID
			int mComputerId = TPCEventDBAccessor.getComputerId(mServerType);
			// The port ID must be a decimal integer string; anything else throws
			// NumberFormatException out of every populate method.
			int mResourceId = Integer.parseInt(pID);

			// No SNMP enterprise, trap type, SNMP variables or TEC class and slots are supplied;
			// the alert is built without them.
			int[] mEnterprise = null;
			int mTrapType = 0;
			Hashtable mSnmpValues = null;
			String mTecClass = null;
			Hashtable mTecValues = null;
			int[] mAffectedResIDs = PopulatorHelper
					.getIntArrayFromListOfInteger(AffectedHostAnalyzer
							.getAffectedHostsForPort(pID));

			mAlert = new FabricAlert(mComputerId, // int aComputerId,
					mResourceId, // int aResourceId,
					pResourceType,// short aResType
					mAlertDef,// AlertDefinition aDefinition
					mEnterprise,// int[] aEnterprise
					mTrapType,// int aSpecificType
					mSnmpValues,// Hashtable aSNMPVariables
					mTecClass,// String aTECClass
					mTecValues,// Hashtable aTECSlots
					pMsgId,// String aMessageID
					pMsgParms,// Object[] aMessageParms
					mAffectedResIDs,// int[] aAffectedResourceIDs
					pDisplayName,
					topLvlType,topLvlId,alertCat); // String aDisplayName

			mAlert.setAdditionalInfo(pID, 514);
			// The first alert is cloned once for each remaining ID and the result is returned in
			// its place, so every alert in the chain shares this alert's fields, including the
			// additional info set just above.
			mAlert = (FabricAlert) TPCEventDBAccessor
					.generateAlertChainByCloningFirstAlert(mAlert,
							remainingAlertIDs);

		} finally {
			mLTH.exit(mAlert);
		}
		return mAlert;
	}
}
