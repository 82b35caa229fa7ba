/*
 * Lists the statistics a caller can select, each paired with a fixed integer, and maps integers or
 * exact constant names back to constants. Both lookups return null for anything unknown, and
 * neither ever returns UNRECOGNIZED.
 */
package com.ibm.srm.utils.api.datamodel;

/**
 * Specifies the statistics to be included, but does not include ids or metric type information
 */
public enum MetricStatisticsType
{
    /**
     * Numbers run from 0 to 17 in declaration order; UNRECOGNIZED carries -1 and has no lookup
     * path back to it.
     */
    NUMDATAPOINTS(0), SUMVALUE(1), SUMDURATION(2), MAX(3), MIN(4), AVERAGE(5), OVERALL(6), STANDARDDEVIATION(
            7), MAXTIMESTAMP(8), MINTIMESTAMP(9), FIRST(10), FIRSTTIMESTAMP(11), LAST(
                    12), LASTTIMESTAMP(13), CHANGE(14), CHANGEPERCENT(15), RANGE(16), RANGEPERCENT(17), UNRECOGNIZED(-1);

    /**
     * Wire number returned by getNumber, assigned once per constant.
     */
    private int value;

    MetricStatisticsType(int value)
    {
        this.value = value;
    }

    public int getNumber()
    {
        return value;
    }

    /**
     * Inverse of getNumber for 0 through 17 only: forNumber(7) returns STANDARDDEVIATION, while
     * forNumber(18) and forNumber(-1) both return null.
     */
    public static MetricStatisticsType forNumber(int value)
    {
        switch (value)
        {
        case 0:
            return NUMDATAPOINTS;
        case 1:
            return SUMVALUE;
        case 2:
            return SUMDURATION;
        case 3:
            return MAX;
        case 4:
            return MIN;
        case 5:
            return AVERAGE;
        case 6:
            return OVERALL;
        case 7:
            return STANDARDDEVIATION;
        case 8:
            return MAXTIMESTAMP;
        case 9:
            return MINTIMESTAMP;
        case 10:
            return FIRST;
        case 11:
            return FIRSTTIMESTAMP;
        case 12:
            return LAST;
        case 13:
            return LASTTIMESTAMP;
        case 14:
            return CHANGE;
        case 15:
            return CHANGEPERCENT;
        case 16:
            return RANGE;
        case 17:
            return RANGEPERCENT;
        default:
        {
            return null;
        }
        }
    }

    /**
     * Matching is case-sensitive on the constant names, so "max" and "UNRECOGNIZED" both give
     * null, and a null name throws NullPointerException from the string switch.
     */
    public static MetricStatisticsType forName(String name)
    {
        switch (name)
        {
        case "NUMDATAPOINTS":
            return NUMDATAPOINTS;
        case "SUMVALUE":
            return SUMVALUE;
        case "SUMDURATION":
            return SUMDURATION;
        case "MAX":
            return MAX;
        case "MIN":
            return MIN;
        case "AVERAGE":
            return AVERAGE;
        case "OVERALL":
            return OVERALL;
        case "STANDARDDEVIATION":
            return STANDARDDEVIATION;
        case "MAXTIMESTAMP":
            return MAXTIMESTAMP;
        case "MINTIMESTAMP":
            return MINTIMESTAMP;
        case "FIRST":
            return FIRST;
        case "FIRSTTIMESTAMP":
            return FIRSTTIMESTAMP;
        case "LAST":
            return LAST;
        case "LASTTIMESTAMP":
            return LASTTIMESTAMP;
        case "CHANGE":
            return CHANGE;
        case "CHANGEPERCENT":
            return CHANGEPERCENT;
        case "RANGE":
            return RANGE;
        case "RANGEPERCENT":
            return RANGEPERCENT;
        default:
        {
            return null;
        }
        }
    }
}
