package com.syrerio.itsrm.scheduler;

import com.syrerio.itsrm.common.LinkedInteger;
import com.syrerio.itsrm.common.Util;

import java.io.Serializable;

/**
 * SchIntervalNode is a class which represents an interval in a schedule row. It is a linked list of
 * "runs".
 * The schedule row: 12:34 MDWT ,
 * would produce a list:
 * 12:34 M , 12:34 T , 12:34 W , 12:34 D , 12:34 F .
 */

class SchIntervalNode implements Cloneable
{
    /**
     * An interval can sit on several lists at once through separate links: allNext, prev/next and
     * runNext.
     */
    public SchIntervalNode allNext;
    public SchIntervalNode prev;  // next and prev are used when interval is on a known schedule list
    public SchIntervalNode next;
    public SchIntervalNode runNext;  // run-loop list
    public LinkedInteger pingList;  // null if no pings will be performed
    public int SID;  // schedule identifier
    public String creator;  // schedule creator
    private String name;
    public boolean enabled;  // whether enabled or disabled
    public byte scheduleType;  // byte indicating the recurring type: Weekly, Monthly, Yearly, user-defined
    public int startYear;
    public int startMonth;
    public int startDay;
    public int startHour;	// 0 - 23
    public int startMinute;	// 0 - 59
    public byte intervalType;  // could be Day, Week, Month
    public int intervalNumber;  // only for user-defined: Number of Days, Weeks, Months
    public boolean[] daysArray;  // only for user-defined: enabled flags for Weekdays only. must be len 7
    public byte timezoneType;  // enabled, all(true, false), list-based (see SchSchedule), strings-based
    public byte globalType;  // based on globalNumber parameter and depends on each intervalNumber's Cranks
    public String timezone;  // string-based
    public String arguments;  // semicolon-delimited argument string
    public short jobType;
    public int alertID;  // ID of the T_ALERT_DEFINITION row for the alert that created this job.  Will be -1 if not created by an alert.
    public String scriptName;
    public int highRunNumber;  // the highest RunNumber for this job from the history tables.
    public int computerID;  // if a job type, then Computer ID
    public int index;  // internal use
    public int[] CIDarray;  // internal use, will be larger than needed, subdivide into TZarray
    public int[] CIDTZarray;  // internal use, by CIDarray[index]
    public int TZ;  // internal use, by CIDarray[index]
    public int[] TZarray;  // internal use
    public int currentMonth;
    public int currentDay;
    public int incrementMonths;
    public int incrementDays;
    public long incrementMillis;
    public long nextMillis;  // next submission time
    public long submitMillis;  // submission time of last job of run
    public long[] submitMillisArray;
    public long lastRunMillis;  // last time this interval was run
    public boolean noComputers;
    public boolean fetchFailed;
    public boolean onRunList;
    public boolean onDisabledList;
    public boolean runNow;
    /**
     * Not reset by clearDerived, so a single-run schedule stays marked as run after being queued.
     */
    public boolean scheduledRunOnceHasRun = false;  // internal use, once a single-run schedule has run, it will be removed from run list
    public Serializable jobData;
    public int alertLogID;

    /**
     * Releases the storage referenced by the derived fields.  Call this
     * routine on intervals which will be put onto a processing queue.
     */
    public void clearDerived() {
        // Only the list links are cleared; allNext, the schedule definition and lastRunMillis are
        // kept, so the interval can be requeued without being rebuilt.
        prev = null;
        next = null;
        runNext = null;
        index = 0;
        CIDarray = null;
        CIDTZarray = null;
        TZ = 0;
        TZarray = null;
        currentMonth = 0;
        currentDay = 0;
        incrementMonths = 0;
        incrementDays = 0;
        incrementMillis = 0;
        nextMillis = 0;
        submitMillis = 0;
        submitMillisArray = null;
        noComputers = false;
        fetchFailed = false;
        onRunList = false;
        onDisabledList = false;
        runNow = false;
        jobData = null;
	// -1 marks that no alert log entry has been set, matching SchScheduleNode.
	alertLogID = -1;
    }
    
    /**
     * Returns the translated name to the caller in response to an RPC. The translated name consists of
     * multiple subparts, where each part is separated by the "\t" character. Each subpart consists of either
     * a token to be passed to the translation method, or a constant string. A sample subpart: <BR>
     * <I>SCH0017I [arg1 [arg2 ...]]</I> <BR>
     * or <BR>
     * <I>Component Name</I> <BR>
     * @return The translated name to be passed back via RPC.
     * @see com.syrerio.itsrm.backend.GUIUtil#buildLabel
     */
    public String getName() {
        // Callers that need the raw stored name must use getTrueName, because this returns the
        // translated form.
        return Util.getTranslatedName(name);
    }

    public String getTrueName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The copy is shallow: arrays, pingList and jobData are shared with the original. Returns null
     * if cloning fails, which cannot happen here since the class implements Cloneable.
     */
    public Object clone() {
        Object ret = null;
        try {
            ret = super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return ret;
    }
}
