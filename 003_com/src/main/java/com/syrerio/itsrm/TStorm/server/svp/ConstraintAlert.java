/*
 * Builds an alert for a constraint violation that can also email the user or group that caused it.
 * The constructor passes a fixed trap type of 15 and -1.0 as the last argument to the base class,
 * and keeps ug and settings for addRecipients. When the email definition's quota-violator flag
 * equals 1 and ug is set, addRecipients asks the EmailAddressFactory chosen by settings for an
 * address and adds it to the recipients the base class already placed on the email.
 */
package com.syrerio.itsrm.TStorm.server.svp;

import com.syrerio.itsrm.TStorm.common.EmailAddressFactory;
import com.syrerio.itsrm.TStorm.common.Settings;
import com.syrerio.itsrm.TStorm.common.UserOrGroup;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.server.Alert;
import com.syrerio.itsrm.server.guireq.AlertDefinition;
import com.syrerio.itsrm.server.guireq.AlertEmail;
import com.syrerio.itsrm.smtp.Email;
import com.syrerio.itsrm.xmsg.LocalizableException;
import com.syrerio.itsrm.xmsg.MessageLog;

/**
 * This class is a subclass of Alert.
 */
public class ConstraintAlert extends Alert
{
    static final long serialVersionUID = 1280373013450349318L;
    /**
     * May be null; when it is, no violator address is added.
     */
    private UserOrGroup ug;
    private Settings settings;

    /**
     * 
     * @param computerID int
     * @param resourceID int
     * @param resourceType short
     * @param alertDef AlertDefinition
     * @param parms String[]
     * @param trapType int
     * @param varBindOID int[][]
     * @param tecSlotNames String[]
     * @param violatingValue int
     * @param prevValue int
     * @param ug UserOrGroup
     * @param settings Settings
     */
    public ConstraintAlert(int computerID, int resourceID, short resourceType, AlertDefinition alertDef, String[] parms, int trapType, int[][] varBindOID,
            String[] tecSlotNames, int violatingValue, int prevValue, UserOrGroup ug, Settings settings)
    {
        super(computerID, resourceID, resourceType, alertDef, parms, 15, varBindOID, tecSlotNames, violatingValue, -1.0);
        this.ug = ug;
        this.settings = settings;
    }

    /**
     * 
     * @param email Email
     * @param emailDef AlertEmail
     */
    @Override
    protected void addRecipients(Email email, AlertEmail emailDef)
    {
        if (TraceLogger.enableTrace)
        {
            TraceLogger.entry(ConstraintAlert.class.getName(), "addRecipients", "email, emailDef");
        }
        // The base class adds its recipients first; this method can only add one more address
        // after them.
        super.addRecipients(email, emailDef);
        String address = null;
        // Only the value 1 turns on mailing the violator; any other value leaves address null.
        if (emailDef.aleQuotaViolator == 1)
        {
            if (ug != null)
            {
                try
                {
                    EmailAddressFactory f = EmailAddressFactory.getFactory(settings);
                    address = f.genAddress(ug);
                }
                catch (LocalizableException e)
                {
                    if (TraceLogger.enableTrace)
                    {
                        TraceLogger.exception(ConstraintAlert.class.getName(), "addRecipients", e);
                    }
                    MessageLog.logMessage("STS0068E");
                    e.print();
                }
            }
        }
        // Skips the add when no address was produced, either because the flag was off, ug was null
        // or generation failed.
        if (!Util.isEmpty(address))
        {
            email.addEscapeRecipient(address);
        }
        if (TraceLogger.enableTrace)
        {
            TraceLogger.exit(ConstraintAlert.class.getName(), "addRecipients");
        }
    }
}
