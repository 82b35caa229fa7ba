/*
 * Describes one quota violation. It records which quota and group it belongs to, the computer,
 * file system and user involved, space used against the threshold, and alert times. It also holds
 * the largest files and eight count and size range pairs. Records link through next, and clone
 * makes a traced shallow copy that returns null after logging a CloneNotSupportedException. The
 * group name is the only encapsulated field: the setter stores it as given, and the getter returns
 * it after passing it through Util.getTranslatedName.
 */
package com.syrerio.itsrm.TStorm.server.guireq;

import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.logging.TraceLogger;

import java.io.Serializable;

public class RespQuotaViolation implements Serializable, Cloneable
{
    static final long serialVersionUID = 6439422791514564178L;

    /**
     * The link is not transient, so serializing one record also serializes every record reachable
     * through next.
     */
    public RespQuotaViolation next;
    public String  groupCreator;
    /**
     * Kept private so reads go through getGroupName's translation.
     */
    private String groupName;
    public int     computerID;
    public String  computer;
    public int     resourceID;
    public String  filesystem;
    public String  quotaCreator;
    public String  quotaName;
    public short   quotaType;
    public byte    userQuota;
    public int     quotaID;
    public int     statisticID;
    public String  user;
    public int     userID;
    public int     userCID;
    public long    spaceUsed;
    public long    threshold;
    public int     percentage;
    public int     numberTimes;
    public int     fileCount;
    public int     directoryCount;
    public long    totalSize;
    public long    largest;
    public long    secondLargest;
    public long    firstAlertTime;
    public long    lastAlertTime;
    public String  notifyUser;
    /**
     * Eight pairs, each holding a count and a size total for one range.
     */
    public int     range1Count;
    public long    range1Size;
    public int     range2Count;
    public long    range2Size;
    public int     range3Count;
    public long    range3Size;
    public int     range4Count;
    public long    range4Size;
    public int     range5Count;
    public long    range5Size;
    public int     range6Count;
    public long    range6Size;
    public int     range7Count;
    public long    range7Size;
    public int     range8Count;
    public long    range8Size;

    /**
     * Logs entry and exit when tracing is on; the copy shares next and every String with the
     * original.
     */
    public Object clone()
    {
        if (TraceLogger.enableTrace)
        {
            TraceLogger.entry(RespQuotaViolation.class.getName(), "clone", "");
        }

        try
        {
            Object mTraceResult = super.clone();

            if (TraceLogger.enableTrace)
            {
                TraceLogger.exit(RespQuotaViolation.class.getName(), "clone", mTraceResult);
            }

            return mTraceResult;
        }
        catch (CloneNotSupportedException e)
        {
            if (TraceLogger.enableTrace)
            {
                TraceLogger.exception(RespQuotaViolation.class.getName(), "clone", e);
            }

            Object mTraceResult = null;

            if (TraceLogger.enableTrace)
            {
                TraceLogger.exit(RespQuotaViolation.class.getName(), "clone", mTraceResult);
            }

            return mTraceResult;
        }
    }

    /**
     * Translates on every call and leaves the stored name unchanged, so the raw value set by
     * setGroupName is never exposed directly.
     */
    public String getGroupName()
    {
        if (TraceLogger.enableTrace)
        {
            TraceLogger.entry(RespQuotaViolation.class.getName(), "getGroupName", "");
        }

        String mTraceResult = Util.getTranslatedName(groupName);

        if (TraceLogger.enableTrace)
        {
            TraceLogger.exit(RespQuotaViolation.class.getName(), "getGroupName", mTraceResult);
        }

        return mTraceResult;
    }
    
    public void setGroupName(String name)
    {
        groupName = name;
    }
}
