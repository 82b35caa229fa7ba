/*
 * Holds a job's scheduling settings on top of the fields inherited from CreateHeader. These cover
 * when the job starts, how it repeats, which weekdays it runs on and which timezone rules apply,
 * plus the balancer state of automatic schedules. Callers read and write the public fields
 * directly, and the byte constants give their allowed values. updateRunTime fills the start fields
 * from a Calendar and clear resets the core schedule fields. equals and hashCode compare two
 * headers only on the fields that matter for the chosen schedule and timezone types.
 */
package com.syrerio.itsrm.common;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Several byte constants share the value 0x1 (NOW, ENABLED, INTERVAL, LOCAL, SERVER, NO), so a
 * flag's meaning comes from the field that holds it, not from its number.
 */
public class ScheduleHeader extends CreateHeader
{
    /**
     * Keeping this value fixed lets serialized headers be read back after compatible field
     * changes.
     */
    static final long serialVersionUID = -3533266123886784522L;
    /** The type of schedule. */
    public byte scheduleType = NOW;
    /** The year that the schedule is to begin. */
    public short startYear;
    /** The month that the schedule is to begin in. */
    public short startMonth;
    /** The day that the schedule is to begin on. */
    public short startDay;
    /** The hour that the schedule is to begin at. */
    public short startHour;
    /** The minute that the schedule is to begin at. */
    public short startMinute;
    /** The type of repetition for the schedule. */
    public byte repeatType = INTERVAL;
    /** The type of interval for scheduling. */
    public byte intervalType = APPLICATION_DEFINED;
    /** The number of <code>intervalType</code> between scheduling. */
    public short intervalNumber = 1;
    /** Sunday should be a scheduled run day. */
    public byte runSunday = 1;
    /** Monday should be a scheduled run day. */
    public byte runMonday = 1;
    /** Tuesday should be a scheduled run day. */
    public byte runTuesday = 1;
    /** Wednesday should be a scheduled run day. */
    public byte runWednesday = 1;
    /** Thursday should be a scheduled run day. */
    public byte runThursday = 1;
    /** Friday should be a scheduled run day. */
    public byte runFriday = 1;
    /** Saturday should be a scheduled run day. */
    public byte runSaturday = 1;
    /** Timezone type (i.e. service or client is the tz base). */
    public byte timezoneType = SERVER;
    /** Local versus global type scheduling (used on the agent). */
    public byte globalType = 0;
    /** The timezone for the scheduled job. */
    public String timezone = " ";
    /** The arguments to pass to the scheduler. */
    public String arguments = " ";
    /** The alert to use with the schedule. */
    public int alertID = 0;
    /** The type of job to be run. */
    public short jobType = 0;
    /** The ID that needs to be sent back to the agent. */
    public int highRunNumber = 0;
    /** The computer run the schedule. */
    public int computerID = 0;
    /** The average duration of the schedule. */
    public long averageDuration = -1;
    /** schedule enablement flag. */
    public boolean delayed_enable = false;
    /** 1 when the schedule balancer places the runs of this schedule. */
    public byte automatic = 0;
    /** Balancing state of an automatic schedule (not balanced, balanced, balancing). */
    public short automatic_state = 0;
    /** The run times that the balancer chose, in milliseconds. */
    public List<Long> automaticRunList = new ArrayList<Long>();
    /** YES when an update changes the allowed time window of the automatic schedules. */
    public byte allowedTimeWindowModified = NO;
    /** YES when an update switches the schedule between manual and automatic. */
    public byte manualAutomaticSwitch = NO;
    /** NO when an updated automatic schedule is balanced at once. */
    public byte delayBalancer = NO;

    /** The schedule is disabled. */
    public final static byte DISABLED = 0x0;
    /** The schedule is enabled. */
    public final static byte ENABLED = 0x1;
    /** Run the schedule now. */
    public final static byte NOW = 0x1;
    /** Run the schedule once. */
    public final static byte ONCE = 0x2;
    /** Run the schedule continuously. */
    public final static byte REPEATEDLY = 0x3;

    /** Run the schedule on intervals. */
    public final static byte INTERVAL = 0x1;
    /** Run the schedule on certain days of the week. */
    public final static byte DAYS = 0x2;

    /** Local scheduling is used. */
    public final static byte LOCAL = 0x1;
    /** Global scheduling is used. */
    public final static byte GLOBAL = 0x2;

    /** Use the schedule's timezone when creating/changing a schedule. */
    public final static byte SERVER = 0x1;
    /** Use the client's timezone when creating/changing a schedule. */
    public final static byte ZONE = 0x2;

    /** indicates NO. */
    public final static byte NO = 0x1;
    /** Indicates YES. */
    public final static byte YES = 0x2;

    /** indicates schedule type. */
    public final static byte APPLICATION_DEFINED = 0x4;

    /**
     * Units for intervalType, paired with intervalNumber; for example intervalType HOUR with
     * intervalNumber 6 schedules a run every six hours.
     */
    public final static byte MINUTE = 0x1;
    public final static byte HOUR = 0x2;
    public final static byte DAY = 0x3;
    public final static byte WEEK = 0x4;
    public final static byte MONTH = 0x5;

    
    /**
     * Sets the start of the schedule to the time of the calendar.
     */
    public void updateRunTime(Calendar cal)
    {
        // Fields are read in the calendar's own timezone with no conversion, and timezone and
        // timezoneType are left untouched.
        startYear = (short) cal.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so adding 1 stores months as 1-12: a calendar set in March
        // gives 2 and stores 3.
        startMonth = (short) (cal.get(Calendar.MONTH) + 1);
        startDay = (short) cal.get(Calendar.DAY_OF_MONTH);
        // HOUR_OF_DAY is the 24-hour value, so 3 PM stores 15; seconds and milliseconds are
        // dropped.
        startHour = (short) cal.get(Calendar.HOUR_OF_DAY);
        startMinute = (short) cal.get(Calendar.MINUTE);
    }

    /**
     * Clears the class and returns the schedule header to its default state.
     */
    public void clear()
    {
        // Only these schedule fields are reset. alertID, jobType, highRunNumber, computerID, the
        // automatic balancer fields, the update flags and inherited fields all keep their values.
        scheduleType = NOW;
        // The start fields go to 0, which is outside the 1-12 month range that updateRunTime
        // writes.
        startYear = 0;
        startMonth = 0;
        startDay = 0;
        startHour = 0;
        startMinute = 0;
        repeatType = INTERVAL;
        intervalType = APPLICATION_DEFINED;
        intervalNumber = 1;
        runSunday = 1;
        runMonday = 1;
        runTuesday = 1;
        runWednesday = 1;
        runThursday = 1;
        runFriday = 1;
        runSaturday = 1;
        timezoneType = SERVER;
        globalType = 0;
        // Empty text is stored as a single space, matching the field initializers.
        timezone = " ";
        arguments = " ";
        averageDuration = -1;
        delayed_enable = false;
    }

    /**
     * Checks to see if this schedule is the same as another object.
     * @param pOther The other object to be compared to.
     * @return <code>true</code> if the objects are the same, <code>false</code>
     * otherwise.
     */
    public boolean equals(Object pOther)
    {
        boolean result = false;
        // The cast below is reached only after the inherited equals has returned true.
        result = super.equals(pOther);
        if (result == true)
        {
            // result is reset to false so every early return below reports a mismatch; only the
            // explicit true assignments end with a match.
            result = false;
            ScheduleHeader other = (ScheduleHeader) pOther;
            if (computerID != other.computerID)
            {
                return result;
            }
            if (scheduleType != other.scheduleType)
            {
                return result;
            } else
            {
                // For NOW schedules, computer and type are enough: two immediate runs with
                // different start times or arguments compare equal.
                if (scheduleType == NOW)
                {
                    result = true;
                    return result;
                }
            }
            if (startMinute != other.startMinute ||
                startHour != other.startHour ||
                startDay != other.startDay ||
                startMonth != other.startMonth ||
                startYear != other.startYear)
            {
                return result;
            }
            // Repetition is compared only for REPEATEDLY; for ONCE the start time alone describes
            // the run.
            if (scheduleType == REPEATEDLY)
            {
                if (repeatType != other.repeatType)
                {
                    return result;
                }

                // INTERVAL compares unit and count, and any other repeatType such as DAYS compares
                // the seven weekday flags instead, so the unused set of fields never changes the
                // result.
                if (repeatType == INTERVAL)
                {
                    if (intervalType != other.intervalType ||
                        intervalNumber != other.intervalNumber)
                    {
                        return result;
                    }
                } else
                {
                    if (runSunday != other.runSunday ||
                        runMonday != other.runMonday ||
                        runTuesday != other.runTuesday ||
                        runWednesday != other.runWednesday ||
                        runThursday != other.runThursday ||
                        runFriday != other.runFriday ||
                        runSaturday != other.runSaturday)
                    {
                        return result;
                    }
                }
            }
            // Arguments are compared for every schedule type except NOW.
            if (!Util.stringsEqual(arguments, other.arguments))
            {
                return result;
            }
            // The timezoneType check runs only when this header's jobType is not 17; the other
            // header's jobType is not consulted. When both use SERVER, the headers match without
            // comparing globalType or timezone.
            if (jobType != 17){
                if (timezoneType != other.timezoneType )
                {
                    return result;
                } else
                {
                    if (timezoneType == SERVER)
                    {
                        result = true;
                        return result;
                    }
                }
            }

            // A LOCAL globalType on both sides ends the comparison as a match. Any other shared
            // value, including the default 0, leaves the decision to the timezone strings; for
            // example ZONE with GLOBAL and different timezones gives false.
            if (globalType != other.globalType)
            {
                return result;
            } else
            {
                if (globalType == LOCAL)
                {
                    result = true;
                    return result;
                }
            }

            result = Util.stringsEqual(timezone, other.timezone);
        }
        return result;
    }

    /**
     * Mixes in the same computerID and scheduleType that equals checks, plus the start time and
     * arguments for schedules other than NOW, each step as result = 31 * result + value. The
     * inherited enabled flag is added last as 1 or 0.
     */
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + computerID;
        result = prime * result + scheduleType;
        if (scheduleType != NOW)
        {
            result = prime * result + startMinute;
            result = prime * result + startHour;
            result = prime * result + startDay;
            result = prime * result + startMonth;
            result = prime * result + startYear;
            // A null arguments contributes 0 instead of throwing.
            result = prime * result + ((arguments == null) ? 0 : arguments.hashCode());
        }
        result = prime * result + (enabled ? 1 : 0);
        return result;
    }
           
}
