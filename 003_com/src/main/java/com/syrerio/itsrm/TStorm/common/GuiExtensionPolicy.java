package com.syrerio.itsrm.TStorm.common;

import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.common.ScheduleHeader;
import com.syrerio.itsrm.request.Pack;
import com.syrerio.itsrm.server.guireq.AlertDefinition;

/**
 * Helper class used by requestor GUIs to process a Filesystem Extension
 * Policy.
 **/
public class GuiExtensionPolicy extends ScheduleHeader implements Pack {
    static final long serialVersionUID = -2833782588345799027L;

    public ExtensionPolicy gpPolicy;

    public AlertDefinition gpAlert;
    public NameList gpFilesystems;

    /**
     * Default Constructor.
     **/
    public GuiExtensionPolicy() {
        // Every new instance starts with job type 83; code that dispatches on jobType depends on
        // this value.
        jobType = 83;
    }

    /**
     * The equals method.
     *
     * @param pOther is the other object to compare to
     * @return is true if the comparison is equal, else false
     **/
    @Override
    public boolean equals(Object pOther) {
        // The superclass check runs before the cast, so the cast only runs for objects the
        // superclass already accepted.
        if (!super.equals(pOther)) return false;
        GuiExtensionPolicy other = (GuiExtensionPolicy) pOther;
        boolean result = true;
        // gpFilesystems plays no part in equality, so two policies that differ only in filesystems
        // compare equal.
        result = result && (AlertDefinition.alertDefsEqual(gpAlert, other.gpAlert));
        result = result && (ExtensionPolicy.policysEqual(gpPolicy, other.gpPolicy));
        return result;
    }

    /**
     * The clone method.
     *
     * @return is a new object that is equal to the original
     **/
    public Object clone() {
        GuiExtensionPolicy result = (GuiExtensionPolicy) super.clone();
        // All three fields are replaced so the copy shares no lists or nested objects with the
        // original; null alert or policy stays null.
        result.gpFilesystems = NameList.cloneNameList(gpFilesystems);
        if (gpAlert != null) result.gpAlert = (AlertDefinition) gpAlert.clone();
        if (gpPolicy != null) result.gpPolicy = (ExtensionPolicy) gpPolicy.clone();
        return result;
    }

    /**
     * Whether or not the policy contains valid data.
     *
     * @return is true if the policy is empty, else false
     **/
    public boolean isEmpty() {
        // Only the policy counts; an alert or filesystem list without a policy still counts as
        // empty.
        return gpPolicy == null;
    }

    /**
     * Packs the data prior to sending the data downlevel.
     **/
    public void pack() {

        // Only the policy is packed; alert and filesystems are sent as they are.
        if (gpPolicy != null) gpPolicy.pack();
    }

    /**
     * Unpacks the data prior to sending the data uplevel.
     **/
    public void unpack() {
        if (gpPolicy != null) gpPolicy.unpack();
    }

}
