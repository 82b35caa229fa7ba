package com.ibm.tpc.perf.events;

import com.ibm.tpc.common.api.Distinguishable;
import com.ibm.tpc.perf.identifier.DeviceId;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

/**
 * A performance management event.
 *
 */
public class PmEvent implements Cloneable, Comparable, Serializable,
    Distinguishable
{
    // Instance member variables:
    private short sEventType;
    private short sSeverity;
    private Calendar calEventTime;
    private DeviceId didTarget;

    // Constants defining the types of events:
    /** Event type indicating an operational status. */
    public static final short status_operational  = 0;
    /** Event type indicating that a collection failed. */
    public static final short except_coll_failed  = 1;
    /** Event type indicating that a threshold was exceeded. */
    public static final short except_threshold    = 2;
    /** Event type indicating that part of a schedule became stale */
    public static final short except_stale_conf   = 3;
    /** Event type indicating that a new device was discovered */
    public static final short discov_new_dev      = 4;
    /** Event type indicating that a device was removed from a server */
    public static final short discov_rem_dev      = 5;
    /** Event type indicating that a snapshot was discovered */
    public static final short discov_new_snap     = 6;
    /** Event type indicating that a device's agent is not responding */
    public static final short except_agent_failed = 7;

    // Constants defining the severities of events:
    /** The severity of this event is unknown. */
    public static final short severity_unknown  = 0;
    /** This event indicates that something interesting has happened. */
    public static final short severity_info     = 1;
    /** This event represents a possible problem. */
    public static final short severity_warning  = 2;
    /** This event indicates that a critical problem has occurred. */
    public static final short severity_critical = 3;

   static final long serialVersionUID = -1104943336868767806L;

    /**
     * Constructor for class PmEvent.
     *
     * @param  sType  The type of this event.
     */
    public PmEvent(short sType)
    {
        // Each setter validates its value, so a bad type or severity throws
        // IllegalArgumentException at construction.
        this.setType(sType);
        this.setSeverity(severity_unknown);
        // Passing null stamps the event with the current time, so calEventTime is never null after
        // construction.
        this.setEventTime(null);
        this.setDeviceId(null);
    }

    /**
     * Constructor for class PmEvent.
     *
     * @param  sType  The type of this event.
     * @param  did    The id of the device associated with this event.
     */
    public PmEvent(short sType, DeviceId did)
    {
        this.setType(sType);
        this.setSeverity(severity_unknown);
        this.setEventTime(null);
        this.setDeviceId(did);
    }

    /**
     * Constructor for class PmEvent.
     *
     * @param  sType  The type of this event.
     * @param  sSev   The severity of this event.
     * @param  cal    The time when this event occurred at the device server.
     * @param  did    The id of the device associated with this event.
     */
    public PmEvent(short sType, short sSev, Calendar cal, DeviceId did)
    {
        this.setType(sType);
        this.setSeverity(sSev);
        this.setEventTime(cal);
        this.setDeviceId(did);
    }

    /**
     * Constructor for class PmEvent.
     *
     * @param  pe  The original event whose data the new event will receive.
     */
    public PmEvent(PmEvent pe)
    {
        // The fields are copied directly, so the Calendar and DeviceId are shared with the source
        // event rather than duplicated.
        this.sEventType = pe.sEventType;
        this.sSeverity = pe.sSeverity;
        this.calEventTime = pe.calEventTime;
        this.didTarget = pe.didTarget;
    }

    /**
     * Returns the type of this event.
     *
     * @return The event type.
     */
    final public short getType()
    {
        return(sEventType);
    }

    /**
     * Returns the severity of this event.
     *
     * @return The event severity.
     */
    final public short getSeverity()
    {
        return(sSeverity);
    }

    /**
     * Returns the time when this event occurred at the device server.
     *
     * @return The time of the event.
     */
    final public Calendar getEventTime()
    {
        return(calEventTime);
    }

    /**
     * Returns the id of the device associated with this event.
     *
     * @return The device id.
     */
    final public DeviceId getDeviceId()
    {
        return(didTarget);
    }

    /**
     * Sets a new event type.
     *
     * @param  sNewType  The new event type.
     */
    synchronized public void setType(short sNewType)
    {
        // Verify the new value and adjust the current value.
        switch (sNewType)
        {
            // This list must be kept in step with the type constants above; a new constant that is
            // not added here is rejected.
            case status_operational:
            case except_coll_failed: case except_threshold:
            case except_stale_conf: case discov_new_dev:
            case discov_rem_dev: case discov_new_snap:
            case except_agent_failed:
                // These values are all valid; do nothing.
                break;

            default:
                // All other values are invalid; throw an exception.
                throw new IllegalArgumentException(
                    "The specified event type (" + sNewType + ") is invalid.");
        }

        this.sEventType = sNewType;
    }

    /**
     * Sets a new event severity.
     *
     * @param  sNewSev  The new event severity.
     */
    synchronized public void setSeverity(short sNewSev)
    {
        // Verify the new value and adjust the current value.
        switch (sNewSev)
        {
            // This list must be kept in step with the severity constants above.
            case severity_unknown:
            case severity_info: case severity_warning:
            case severity_critical:
                // These values are all valid; do nothing.
                break;

            default:
                // All other values are invalid; throw an exception.
                throw new IllegalArgumentException(
                    "The specified event severity (" + sNewSev +
                    ") is invalid.");
        }

        this.sSeverity = sNewSev;
    }

    /**
     * Sets a new time for this event; null means the current time.
     *
     * @param  calNew  The new time.
     */
    synchronized public void setEventTime(Calendar calNew)
    {
        // A null time means "now", which keeps equals, compareTo and toString free of null checks
        // on the time.
        if (calNew == null)
        {
            calNew = Calendar.getInstance();
            calNew.setTime(new Date());
        }
        // The given Calendar is stored as is, so later changes by the caller alter this event's
        // time.
        this.calEventTime = calNew;
    }

    /**
     * Sets a new device Id.
     *
     * @param  didNew  The new device Id.
     */
    synchronized public void setDeviceId(DeviceId didNew)
    {
        this.didTarget = didNew;
    }

    /**
     * Compares the specified object with this event for equality.
     *
     * @param  peObj  The object to be compared for equality with this event.
     * @return <code>True</code> if the specified object is equal to this
     *         event; <code>false</code> otherwise.
     */
    public boolean equals(Object peObj)
    {
        // Equality looks only at the event time, so two different events at the same instant are
        // equal; hashCode is not overridden to match.
        if (peObj instanceof PmEvent)
            return(this.calEventTime.getTime().equals(
                ((PmEvent)peObj).calEventTime.getTime()));
        else
            return(false);
    }

    /**
     * Compares two events for order.
     *
     * @param  peObj  The object to compare this event with.
     * @return A negative, zero, or positive integer as this event is less than,
     *         equal to, or greater than the specified object.
     */
    public int compareTo(Object peObj)
    {
        // Ordering is by event time alone; a non-PmEvent argument throws ClassCastException.
        return(this.calEventTime.getTime().compareTo(
               ((PmEvent)peObj).calEventTime.getTime()));
    }

    /**
     * Compares the specified object with this event.
     *
     * @param  peObj  The object to be compared with this event.
     * @return <code>True</code> if the specified object represents the same
     *         data as this event (even if they are different objects);
     *         <code>false</code> otherwise.
     */
    public boolean isIdentical(Object peObj)
    {
        // Unlike equals, this compares every field; a null device id on this event throws a
        // NullPointerException.
        return((peObj instanceof PmEvent) &&
               (this.sEventType == ((PmEvent)peObj).sEventType) &&
               (this.sSeverity == ((PmEvent)peObj).sSeverity) &&
               (this.didTarget.equals(((PmEvent)peObj).didTarget)) &&
               (this.calEventTime.getTime().equals(
                   ((PmEvent)peObj).calEventTime.getTime())));
    }

    /**
     * Returns a string representation of this event.
     *
     * @return The event representation.
     */
    public String toString()
    {
        return("PmEvent@" + Integer.toHexString(hashCode()) +
            " (type=" + this.sEventType + ", sev=" + this.sSeverity +
            ", dev=" + this.didTarget + ", time=" +
            this.calEventTime.getTime() + ")");
    }

    /**
     * Returns a copy of this event.
     *
     * @return A copy of this event.
     */
    public Object clone()
    {
        PmEvent peNew = null;
        try
        {
            peNew = (PmEvent)super.clone();
            // The Calendar is cloned so the copy's time can change without affecting the original;
            // the device id stays shared.
            peNew.calEventTime = (Calendar)this.calEventTime.clone();
        }
        catch (CloneNotSupportedException cnse)
        {
            // Clone should always be allowed, so do nothing.
        }

        // Returns null only if the superclass refuses to clone, which the Cloneable declaration
        // rules out.
        return(peNew);
    }
}
