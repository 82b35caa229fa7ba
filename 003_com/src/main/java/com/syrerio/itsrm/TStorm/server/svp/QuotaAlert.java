package com.syrerio.itsrm.TStorm.server.svp;

import com.ibm.tpc.monitor.eventcorrelator.data.TPCEvent;
import com.syrerio.itsrm.TStorm.common.EmailAddressFactory;
import com.syrerio.itsrm.TStorm.common.Settings;
import com.syrerio.itsrm.TStorm.common.UserOrGroup;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.server.Alert;
import com.syrerio.itsrm.server.guireq.AlertDefinition;
import com.syrerio.itsrm.server.guireq.AlertEmail;
import com.syrerio.itsrm.smtp.Email;
import com.syrerio.itsrm.xmsg.LocalizableException;
import com.syrerio.itsrm.xmsg.MessageLog;

/**
 * This class extends Alert and implements additional rules for handling recipients in alert
 * notifications for quota resource types.
 */
public class QuotaAlert extends Alert {
	static final long serialVersionUID = 1280373013450349318L;
	private String dirName;
	private UserOrGroup ug;
	private Settings settings;

	/**
	 * constructor
	 * @param computerID
	 * @param resourceID
	 * @param resourceType
	 * @param alertDef
	 * @param parms
	 * @param varBindOID
	 * @param tecSlotNames
	 * @param violatingValue
	 * @param dirName
	 * @param ug
	 * @param violatorID
	 * @param violatorType
	 * @param settings
	 * @param resourceName
	 * @param toplvlType
	 * @param toplvlID
	 */
	public QuotaAlert(int computerID, int resourceID, short resourceType, AlertDefinition alertDef, String[] parms, int[][] varBindOID, String[] tecSlotNames, int violatingValue, String dirName, UserOrGroup ug, int violatorID, short violatorType, Settings settings, String resourceName, TPCEvent.AlertTopLevelType toplvlType, int toplvlID, TPCEvent.AlertCat alertCat) {
		// The violating value is passed as an int, with -1.0 given for the floating-point value.
		super(computerID, resourceID, resourceType, alertDef, parms, 14, varBindOID, tecSlotNames, violatingValue, -1.0, violatorID, violatorType, resourceName, toplvlType, toplvlID, alertCat);

		this.dirName = dirName;
		this.ug = ug;
		this.settings = settings;
	}

	/**
	 * 
	 * Constructor for Alerts when resource is not in data model
	 * 
	 * @param computerID
	 * @param resourceID
	 * @param resourceType
	 * @param alertDef
	 * @param parms
	 * @param varBindOID
	 * @param tecSlotNames
	 * @param violatingValue
	 * @param dirName
	 * @param ug
	 * @param violatorID
	 * @param violatorType
	 * @param settings
	 * @param dbmsType
	 * @param parentID
	 * @param resourceName
	 * @param toplvlType
	 * @param toplvlID
	 */
	public QuotaAlert(int computerID, int resourceID, short resourceType, AlertDefinition alertDef, String[] parms, int[][] varBindOID, String[] tecSlotNames, int violatingValue, String dirName, UserOrGroup ug, int violatorID, short violatorType, Settings settings, byte dbmsType, int parentID, String resourceName, TPCEvent.AlertTopLevelType toplvlType, int toplvlID, TPCEvent.AlertCat alertCat) {
		super(computerID, resourceID, resourceType, alertDef, parms, 14, varBindOID, tecSlotNames, violatingValue, -1.0, violatorID, violatorType, dbmsType, parentID, resourceName, toplvlType, toplvlID, alertCat);
		this.dirName = dirName;
		this.ug = ug;
		this.settings = settings;
	}

	/**
	 * Add a recipient to the Email per the <b>emailDef</b>. 
	 * 
	 * @param email  Email receiving individual Email recipients
	 * @param emailDef  AlertEmail giving options to have recipient added to Email
	 */
	@Override
	protected void addRecipients(Email email, AlertEmail emailDef) {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(QuotaAlert.class.getName(), "addRecipients", "email, emailDef");
		}
		super.addRecipients(email, emailDef);
		String address = null;
		// Option 1 sends to an address generated for the violating user or group. Option 2 sends
		// to the last component of the directory name. Other values add only the base recipients.
		if (emailDef.aleQuotaViolator == 1 && ug != null) {
			try {
				EmailAddressFactory f = EmailAddressFactory.getFactory(settings);
				address = f.genAddress(ug);
			} catch (LocalizableException e) {
				if (TraceLogger.enableTrace) {
					TraceLogger.exception(QuotaAlert.class.getName(), "addRecipients", e);
				}
				MessageLog.logMessage("STS0068E");
				e.print();
			}
		} else if (emailDef.aleQuotaViolator == 2 && dirName != null && dirName.length() > 0) {
			// use the last path component of the directory as the recipient
			int start;
			int end;
			char c;
			// Drops one trailing separator, then scans back to the previous one. For example,
			// "/data/proj/" has length 11, so end goes from 10 to 9, the scan stops at index 5,
			// and substring(6, 10) gives "proj".
			end = dirName.length() - 1;
			c = dirName.charAt(end);
			if (c == '\\' || c == '/') {
				end--;
			}
			for (start = end; start >= 0; start--) {
				c = dirName.charAt(start);
				if (c == '\\' || c == '/') {
					break;
				}
			}
			end++;
			// An empty component, such as for "/" or a name ending in two separators, adds no
			// recipient.
			if (end > ++start) {
				address = dirName.substring(start, end);
			}
		}
		if (address != null) {
			email.addEscapeRecipient(address);
		}
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(QuotaAlert.class.getName(), "addRecipients");
		}
	}
}
