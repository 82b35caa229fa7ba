package com.ibm.tpc.perf.stats;
import com.ibm.tpc.perf.PerfActivityTime;
import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.config.IConfigDataService;
import com.ibm.tpc.perf.identifier.ComponentId;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.identifier.SubsysControllerId;
import com.ibm.tpc.perf.logging.ILoggingService;
import com.ibm.tpc.perf.meta.MdCounter;
import com.ibm.tpc.perf.meta.MdMetric;
import java.util.Vector;

/**
 * The TPC implementation of the Performance Data Service component.
 */
public class PerfDataServiceTpc implements IPerfDataService
{
    private ILoggingService log;
    private IConfigDataService configService;

    /**
     * Builds the date/time predicate on the view alias "v" and appends it to concat. Dates and
     * times are compared as encoded integers, so each range test is a numeric comparison on the
     * START_DATE_* and START_TIME_* columns of the chosen zone.
     */
    private String concatTimeRange(PerfActivityTime patTime, String concat)
    {

        short zoneOpt = 0;
        PerfTimestamp startStamp = null;
        PerfTimestamp endStamp = null;
        int startDate = 0;
        int startTime = 0;
        int endDate = 0;
        int endTime = 0;
        int startShift = 0;
        int endShift = 0;
        String START_DATE_STR = "";
        String START_TIME_STR = "";
        // indicator that it is not a time-of-day duration
        boolean noShift = true;
        boolean bUtc = false;

        // Zone option 2 selects the server-zone columns and 3 the UTC columns; any other value
        // falls back to the device-zone columns. Only option 3 asks the encoders for UTC.
        zoneOpt = patTime.getZoneOption();
        startStamp = patTime.getStart();
        switch (zoneOpt)
        {
        case 2:
        {
            START_DATE_STR = "START_DATE_SRV";
            START_TIME_STR = "START_TIME_SRV";
            break;
        }
        case 3:
        {
            bUtc = true;
            START_DATE_STR = "START_DATE_UTC";
            START_TIME_STR = "START_TIME_UTC";
            break;
        }
        default:
        {
            START_DATE_STR = "START_DATE_DEV";
            START_TIME_STR = "START_TIME_DEV";
            break;
        }
        }

        // Start date and time are encoded before any branch because every scenario, including the
        // open-ended ones, compares against them.
        startDate = PerfTimestamp.convertTimestampToDateEnc(startStamp, bUtc);
        startTime = PerfTimestamp.convertTimestampToTimeEnc(startStamp, bUtc);
        // A duration of -1 means open-ended. endDate and endTime then stay 0 and are never used,
        // since every branch that reads them first checks the duration again.
        if (patTime.getDuration() != -1)
        {
            // end of the interval = start + duration (in seconds)
            endStamp = new PerfTimestamp(startStamp.getTimeInMillis()+ patTime.getDuration()*1000L, startStamp.getZoneOffset()); 
            endDate = PerfTimestamp.convertTimestampToDateEnc(endStamp, bUtc);
            endTime = PerfTimestamp.convertTimestampToTimeEnc(endStamp, bUtc);
        }
        // for time-of-day duration
        if (patTime.getTimeOfDayDuration() != 0 && patTime.getTimeOfDayDuration() != 86400)
        {
            noShift = false;
            // put into hhmmss format
            startShift = (patTime.getTimeOfDayHour(true) * 10000)
                    + (patTime.getTimeOfDayMinute(true) * 100) + (patTime.getTimeOfDaySecond(true));
            endShift = (patTime.getTimeOfDayHour(false) * 10000)
                    + (patTime.getTimeOfDayMinute(false) * 100) + (patTime.getTimeOfDaySecond(false));
        }

        final String methodName = "concatTimeRange";
        log.traceMsg(this, methodName, "startDate=" + startDate + ", startTime=" + startTime
                + ", endDate=" + endDate + ", endTime=" + endTime + ", startShift=" + startShift
                + ", endShift=" + endShift);
        // Scenario 1 (not a time-of-day scenario)
        if (noShift)
        {
            // if duration is negative 1, then open-ended search (i.e. we need to
            // account for any time values once we hit the start date, and that
            // start date is all we're concerned about).
            if (patTime.getDuration() != -1)
            {
                // if both the start and end dates are the same, then it is a
                // same-day search (separate time test against start and end)
                if (startDate == endDate)
                {
                    concat += " AND (v." + START_DATE_STR + "=" + startDate + ") AND ";
                    if (startTime == endTime)
                    {
                        concat += "(v." + START_TIME_STR + "=" + startTime + ")";
                    } else
                    {
                        concat += "(v." + START_TIME_STR + ">=" + startTime + ") AND (v."
                                + START_TIME_STR + "<" + endTime + ")";
                    }
                } // end if dates are the same
                // else, multi-day search performed, and we need to spill over
                // into another day
                else
                {
                    // A multi-day range has three parts: the start day from the start time, the
                    // whole days strictly between, and the end day before the end time. For 20:00
                    // on day 1 to 02:00 on day 3, day 2 is matched in full.
                    concat += " AND (";
                    concat += "((v." + START_DATE_STR + "=" + startDate + ") AND "
                            + "(v." + START_TIME_STR + ">=" + startTime + "))";
                    concat += " OR ";
                    concat += "((v." + START_DATE_STR + ">" + startDate + ") AND "
                            + "(v." + START_DATE_STR + "<" + endDate + "))";
                    concat += " OR ";
                    concat += "((v." + START_DATE_STR + "=" + endDate + ") AND "
                            + "(v." + START_TIME_STR + "<" + endTime + "))";
                    concat += ") ";
                } // end multi-day search
            } // end if duration not equal -1
            else
            {
                // only concerned about all data from the start date.
                concat += " AND (";
                concat += "((v." + START_DATE_STR + "=" + startDate + ") AND "
                        + "(v." + START_TIME_STR + ">=" + startTime + "))";
                concat += " OR ";
                concat += "((v." + START_DATE_STR + ">" + startDate + "))";
                concat += ") ";
            } // end else duration is open-ended (-1)
        } // end non-time-of-day tests
        // Scenario 2 (time-of-day)
        else
        {
            // If the window end is after its start, the window lies inside one day. Otherwise the
            // else branch treats it as crossing midnight.
            if (endShift > startShift)
            {
                // first case - start falls on a time before the shift start
                // time. We need to cover dates between the start date and end
                // date, and the corresponding times overlapping them
                if (startShift > startTime)
                {
                    // if duration is negative 1, then open-ended Search
                    // (all values for the start date above the start time).
                    if (patTime.getDuration() != -1)
                    {
                        // the end time falls after the end shift
                        if (endTime > endShift)
                        {
                            // if dates are both the same, do same-day search
                            if (startDate == endDate)
                            {
                                concat += " AND (v." + START_DATE_STR + "=" + startDate
                                        + ") AND " + "(v." + START_TIME_STR + ">=" + startShift
                                        + ") AND " + "(v." + START_TIME_STR + "<" + endShift + ")";
                            } else
                            {
                                // The dates here are inclusive at both ends, because the same
                                // window applies on every day in the range.
                                concat += " AND (v." + START_DATE_STR + ">=" + startDate
                                        + ") AND " + "(v." + START_DATE_STR + "<=" + endDate
                                        + ") AND " + "(v." + START_TIME_STR + ">=" + startShift
                                        + ") AND " + "(v." + START_TIME_STR + "<" + endShift + ")";
                            }
                        } else
                        // otherwise, check whether we are on the same day or
                        // not
                        {
                            // if dates are both the same, do same-day search
                            if (startDate == endDate)
                            {
                                concat += " AND (v." + START_DATE_STR + "=" + startDate
                                        + ") AND " + "(v." + START_TIME_STR + ">=" + startShift
                                        + ") AND " + "(v." + START_TIME_STR + "<" + endTime + ")";
                            } else
                            {
                                // multi-dates
                                concat += " AND (";
                                // Days before the end day use the full window. The end day is cut
                                // at endTime, which falls inside the window here.
                                concat += "((v." + START_DATE_STR + ">=" + startDate + ") AND "
                                        + "(v." + START_DATE_STR + "<" + endDate + ") AND " + "(v."
                                        + START_TIME_STR + ">=" + startShift + ") AND " + "(v."
                                        + START_TIME_STR + "<" + endShift + "))";
                                concat += " OR ";
                                concat += "((v." + START_DATE_STR + "=" + endDate + ") AND "
                                        + "(v." + START_TIME_STR + ">=" + startShift + ") AND "
                                        + "(v." + START_TIME_STR + "<" + endTime + "))";
                                concat += ") ";
                            } // end else - multi-days
                        } // end else end time not after end shift
                    } // end if duration not equal -1
                    else
                    // open-ended, only concerned with at-least the start date
                    {
                        // Open-ended with a window: every day from the start date onward, limited
                        // to the window hours.
                        concat += " AND (v." + START_DATE_STR + ">=" + startDate + ") AND "
                                + "(v." + START_TIME_STR + ">=" + startShift + ") AND " + "(v."
                                + START_TIME_STR + "<" + endShift + ")";
                    } // end open-ended end offset
                } // end first case (start before shift start)
                // else second case - start falls at or after the shift start
                else
                {
                    // if duration is negative 1, then open-ended Search
                    // (all values from start date onward until the end time of
                    // day and the following dates)
                    if (patTime.getDuration() != -1)
                    {
                        // the end time falls after the end shift
                        if (endTime > endShift)
                        {
                            // if dates are both the same, do same-day search
                            if (startDate == endDate)
                            {
                                // The interval starts inside or after the window start, so on the
                                // first day startTime is the lower bound. Later days use the
                                // window start.
                                concat += " AND (v." + START_DATE_STR + "=" + startDate
                                        + ") AND " + "(v." + START_TIME_STR + ">=" + startTime
                                        + ") AND " + "(v." + START_TIME_STR + "<" + endShift + ")";
                            } else
                            {
                                concat += " AND (";
                                concat += "((v." + START_DATE_STR + "=" + startDate + ") AND "
                                        + "(v." + START_TIME_STR + ">=" + startTime + ") AND "
                                        + "(v." + START_TIME_STR + "<" + endShift + "))";
                                concat += " OR ";
                                // The end date is inclusive here because endTime is after the
                                // window end, so endShift bounds the end day.
                                concat += "((v." + START_DATE_STR + ">" + startDate + ") AND "
                                        + "(v." + START_DATE_STR + "<=" + endDate + ") AND "
                                        + "(v." + START_TIME_STR + ">=" + startShift + ") AND "
                                        + "(v." + START_TIME_STR + "<" + endShift + "))";
                                concat += ") ";
                            }
                        } else
                        // otherwise, check whether we are on the same day or
                        // not
                        {
                            // if dates are both the same, do same-day search
                            if (startDate == endDate)
                            {
                                concat += " AND (v." + START_DATE_STR + "=" + startDate
                                        + ") AND " + "(v." + START_TIME_STR + ">=" + startTime
                                        + ") AND " + "(v." + START_TIME_STR + "<" + endTime + ")";
                            } else
                            {
                                // multi-dates
                                concat += " AND (";
                                // This has up to three parts: the first day from startTime to the
                                // window end, full window days in between, and the end day from
                                // the window start to endTime.
                                concat += "((v." + START_DATE_STR + "=" + startDate + ") AND "
                                        + "(v." + START_TIME_STR + ">=" + startTime + ") AND "
                                        + "(v." + START_TIME_STR + "<" + endShift + "))";
                                concat += " OR ";
                                concat += "((v." + START_DATE_STR + ">" + startDate + ") AND "
                                        + "(v." + START_DATE_STR + "<" + endDate + ") AND "
                                        + "(v." + START_TIME_STR + ">=" + startShift + ") AND "
                                        + "(v." + START_TIME_STR + "<" + endShift + "))";
                                concat += " OR ";
                                concat += "((v." + START_DATE_STR + "=" + endDate + ") AND "
                                        + "(v." + START_TIME_STR + ">=" + startShift + ") AND "
                                        + "(v." + START_TIME_STR + "<" + endTime + "))";
                                concat += ") ";
                            } // end else - multi-days
                        } // end else end time not after end shift
                    } // end if duration not equal -1
                    else
                    // open-ended, start day from the start time, following
                    // days within the shift
                    {
                        concat += " AND (";
                        concat += "((v." + START_DATE_STR + "=" + startDate + ") AND "
                                + "(v." + START_TIME_STR + ">=" + startTime + ") AND "
                                + "(v." + START_TIME_STR + "<" + endShift + "))";
                        concat += " OR ";
                        concat += "((v." + START_DATE_STR + ">" + startDate + ") AND "
                                + "(v." + START_TIME_STR + ">=" + startShift + ") AND "
                                + "(v." + START_TIME_STR + "<" + endShift + "))";
                        concat += ") ";
                    } // end open-ended end offset
                } // end else second case
            } // end if positive time-of-day duration (most common)
            else
            // the shift wraps past midnight (e.g. 9 pm to 2 am): on the days in
            // between, times before the shift end or from the shift start on
            // qualify
            {
                // For a window that crosses midnight, the first day only has its evening part
                // (from the later of startShift and startTime). The early-morning part of
                // following days belongs to the previous night's shift.
                concat += " AND (";
                concat += "((v." + START_DATE_STR + "=" + startDate + ") AND ";
                if (startShift > startTime)
                {
                    concat += "(v." + START_TIME_STR + ">=" + startShift + "))";
                } else
                {
                    concat += "(v." + START_TIME_STR + ">=" + startTime + "))";
                }
                if (patTime.getDuration() != -1)
                {
                    // If start and end fall on the same day, only the first-day term above is
                    // emitted.
                    if (startDate != endDate)
                    {
                        concat += " OR ";
                        // Days in between match either the early part (< endShift) or the late
                        // part (>= startShift) of the wrapped window.
                        concat += "((v." + START_DATE_STR + ">" + startDate + ") AND "
                                + "(v." + START_DATE_STR + "<" + endDate + ") AND (("
                                + "(v." + START_TIME_STR + "<" + endShift + "))"
                                + " OR ((v." + START_TIME_STR + ">=" + startShift + "))))";
                        concat += " OR ";
                        concat += "((v." + START_DATE_STR + "=" + endDate + ") AND ";
                        // On the end day only the morning part is matched, capped at whichever
                        // comes first, the window end or endTime.
                        if (endTime > endShift)
                        {
                            concat += "(v." + START_TIME_STR + "<" + endShift + "))";
                        } else
                        {
                            concat += "(v." + START_TIME_STR + "<" + endTime + "))";
                        }
                    } // end multi-days
                } else
                {
                    concat += " OR ";
                    concat += "((v." + START_DATE_STR + ">" + startDate + ") AND (("
                            + "(v." + START_TIME_STR + "<" + endShift + "))"
                            + " OR ((v." + START_TIME_STR + ">=" + startShift + "))))";
                } // open-ended
                concat += ") ";
            } // end else shift wrapping past midnight
        } // end time-of-day tests

        return concat;

    } // end concatTimeRange

    /**
     * Concatenates the component list to the current SQL where clause
     * @param sCompType component type; 3 selects the subsystem controller form
     */
    private String concatCompList(String tableName, ComponentId[] aciComps,
            String concat, short sCompType)
    {
        String compList = "";
        String devIDList = "";
        int compLen = aciComps.length;

        if (sCompType != 3)
        {
            // assemble a comma-separated list of component keys
            for (int compNum = 0; compNum < compLen; compNum++)
            {
                compList += aciComps[compNum].getCompKey();
                if (compNum != compLen - 1)
                {
                    compList += ",";
                }
            } // end assemble component list

            // The list is inserted as written; with an empty component array it is empty too.
            concat += " AND (v.TIME_ID IN (SELECT DISTINCT(s.TIME_ID) from "
                    + tableName + " s WHERE s." + "ELEMENT_ID" + " IN ("
                    + compList + ")))";
        } // end if not subsys controller
        else
        {
            // for subsys controller, controller number must be matched against
            // device ID values to ensure proper row.
            concat += " AND (v.TIME_ID IN (SELECT DISTINCT(s.TIME_ID) from "
                    + tableName + " s WHERE (";
            // Internal names are only checked on the first entry. The whole array is assumed to be
            // either populated or not.
            if (aciComps.length > 0 && aciComps[0].getInternalName() == null)
            {
                // populate the internal names so we can access subsys
                // controller info (e,g, controller number)
                aciComps = configService.populateComponentIds(aciComps);
            }
            for (int compNum = 0; compNum < compLen; compNum++)
            {
                compList = String.valueOf(aciComps[compNum].getCompKey());
                devIDList = String.valueOf(aciComps[compNum].getDeviceId().getDeviceKey());
                // make sure we're doing a subsys controller (e.g. controller
                // number >= 0)
                int contrNum = -1;
                if (aciComps[compNum] instanceof SubsysControllerId)
                {
                    contrNum = ((SubsysControllerId) aciComps[compNum]).getControllerNumber();
                }
                // A controller number below 0, or a component that is not a SubsysControllerId,
                // falls back to a plain element-key match. The controller form matches the
                // controller number together with the device id, or the component key. The
                // parentheses keep that OR pair inside its own group.
                if (contrNum >= 0)
                {
                    concat += "(s." + "ELEMENT_ID" + "="
                            + contrNum + " AND";
                    concat += " v." + "DEV_ID" + "=" + devIDList + " OR ";
                }
                concat += "s." + "ELEMENT_ID" + "=" + compList;
                if(contrNum >= 0)
                {
                	concat += ")";
                }
                if (compNum != compLen - 1)
                {
                    concat += " OR ";
                }
            } // end assemble component list
            // Closes the WHERE group, the IN subquery and the outer AND group opened above.
            concat += ")))";
        } // end else check for subsys controller

        return concat;
    } // end concatCompList

    /**
     * This method prepares a list of device IDs for concatenation to a string
     * for use in a query.
     */
    private String concatDevIDList(DeviceId[] adid, String concat)
    {

        String devIDList = "";
        int devIDLen = 0;

        devIDLen = adid.length;

        // create the list
        for (int devIDNum = 0; devIDNum < devIDLen; devIDNum++)
        {
            devIDList += adid[devIDNum].getDeviceKey();
            if (devIDNum != devIDLen - 1)
            {
                devIDList += ",";
            }
        } // end devID for-loop

        // Keys are joined by commas with no trailing comma, e.g. 4,7,9.
        concat += " AND (v." + "DEV_ID" + " IN (" + devIDList + "))";

        return concat;
    } // end concatDevIDList

    /**
     * Create an order by clause; converts PD report syntax into native SQL
     * syntax
     */
    private String createOrderBy(String[] astrSortOrd, String orderBy)
    {
        int sortOrderLen = astrSortOrd.length;
        String colName = "";
        String orderType = " ASC";
        for (int sortOrderNum = 0; sortOrderNum < sortOrderLen; sortOrderNum++)
        {
            // A leading '-' marks descending order and is stripped from the column name. For
            // example, "-TIME" gives "TIME DESC".
            colName = astrSortOrd[sortOrderNum];
            if (colName.startsWith("-"))
            {
                orderType = " DESC";
                // need to trim off '-'
                colName = colName.substring(1);
            }
            else
            {
                // Resets to ASC for each column, so a DESC from a previous column does not carry
                // over.
                orderType = " ASC";
            }

            // Nothing is put in front of the first column. The caller passes in whatever prefix
            // orderBy needs.
            orderBy += colName + orderType;
            // if not last element, then add comma
            if (sortOrderNum != sortOrderLen - 1)
            {
                orderBy += ",";
            }
        } // end for-loop

        return orderBy;
    } // end createOrderBy

    /**
     * Concat a result filter onto an SQL string.
     */
    private String concatFilter(PdReportFilter[] lofFilts, String concat)
    {
        int filterLen = lofFilts.length;
        String stat = "";
        Object tempOp1 = null;
        Object tempOp2 = null;
        Object tempOp = null;
        short tempOpt = 0;
        int vecSize = 0;
        Vector resVec = null;
        MdMetric metric = null;
        MdCounter counter = null;

        for (int filterNum = 0; filterNum < filterLen; filterNum++)
        {

            // Each filter is laid out flat as operand, operator, operand. Nested filters in the
            // left operand are expanded in place until the first element is no longer a filter.
            resVec = new Vector();
            stat = "";
            tempOp1 = lofFilts[filterNum].getOperand1();
            tempOp2 = lofFilts[filterNum].getOperand2();
            tempOpt = lofFilts[filterNum].getOperator();

            resVec.addElement(tempOp1);
            resVec.addElement(new Short(tempOpt));
            resVec.addElement(tempOp2);

            tempOp = tempOp1;

            // expand nested filters into a flat operand/operator list
            while (tempOp instanceof PdReportFilter)
            {
                vecSize = resVec.size();

                // Only slots at multiples of 4 are expanded. Each expansion turns one entry into
                // three, and the outer loop repeats until slot 0 is a plain operand.
                for (int i = 0; i <= vecSize / 2; i++)
                {

                    if (i * 4 < resVec.size())
                    {
                        tempOp = resVec.elementAt(i * 4);

                        if (tempOp instanceof PdReportFilter)
                        {
                            tempOp1 = ((PdReportFilter) tempOp).getOperand1();
                            tempOp2 = ((PdReportFilter) tempOp).getOperand2();
                            tempOpt = ((PdReportFilter) tempOp).getOperator();
                            resVec.remove(i * 4);
                            resVec.add(i * 4, tempOp1);
                            resVec.add((i * 4) + 1, new Short(tempOpt));
                            resVec.add((i * 4) + 2, tempOp2);
                        }
                    }
                }

                // The loop stops as soon as slot 0 is not a filter. Deeper nesting elsewhere must
                // already have been expanded by the inner pass.
                tempOp = resVec.firstElement();
            }

            vecSize = resVec.size();
            stat += " AND ((";

            for (int vecNum = 0; vecNum < vecSize; vecNum++)
            {

                // For a compound filter, the left comparison's group is closed just before the
                // middle operator and the right group is opened just after it. For example, [m, >,
                // 5, AND, c, <, 3] (size 7) closes at index 3 and opens at 4, giving (((m > 5))
                // AND ((c < 3))).
                if (vecNum == vecSize / 2 && vecSize > 3)
                {
                    stat += ")";
                }
                else if (vecNum == (vecSize / 2) + 1 && vecSize > 3)
                {
                    stat += "(";
                }

                // Index positions tell the roles apart: multiples of 4 are column operands, odd
                // indexes are operators, and the rest are numeric right-hand values that close
                // their comparison.
                if (vecNum % 4 == 0)
                {
                    if (resVec.elementAt(vecNum) instanceof MdMetric)
                    {

                        metric = (MdMetric) resVec.elementAt(vecNum);
                        // data types 4 and 5 are rounded to the metric's precision
                        if (metric.getDataType() == 4
                                || metric.getDataType() == 5)
                        {
                            stat += "( TRUNCATE(ROUND(" + metric.getPmQuery() + ", "
                                    + metric.getPrecision() + ")," + metric.getPrecision() + ")";
                        }
                        else
                        {
                            stat += "("
                                    + ((MdMetric) resVec.elementAt(vecNum)).getPmQuery();
                        }
                    }
                    else if (resVec.elementAt(vecNum) instanceof MdCounter)
                    {

                        counter = (MdCounter) resVec.elementAt(vecNum);
                        if (counter.getDataType() == 4
                                || counter.getDataType() == 5)
                        {
                            stat += "( TRUNCATE(ROUND(" + counter.getColName() + ", "
                                    + counter.getPrecision() + ")," + counter.getPrecision() + ")";
                        }
                        else
                        {
                            stat += "("
                                    + ((MdCounter) resVec.elementAt(vecNum)).getColName();
                        }
                    }
                }
                else if (vecNum % 2 == 1)
                {
                    stat += addOperator((Short) resVec.elementAt(vecNum));
                }
                else
                {
                    // The right operand must be a Number; any other type fails the cast at run
                    // time.
                    stat += ((Number) (resVec.elementAt(vecNum)))
                            .toString()
                            + ")";
                }
            }

            stat += ")";
            stat += ")";
            concat += stat;
        }

        return concat;
    }

    /**
     * Add an operator (as compared to a delimiter) to the filter String
     */
    private String addOperator(Short operator)
    {
        String opStr = null;
        short opt = operator.shortValue();
        switch (opt)
        {
        case 1:
        {
            opStr = " = ";
            break;
        }
        case 2:
        {
            opStr = " != ";
            break;
        }
        case 3:
        {
            opStr = " < ";
            break;
        }
        case 4:
        {
            opStr = " <= ";
            break;
        }
        case 5:
        {
            opStr = " > ";
            break;
        }
        case 6:
        {
            opStr = " >= ";
            break;
        }
        case 7:
        {
            opStr = " AND ";
            break;
        }
        case 8:
        {
            opStr = " OR ";
            break;
        }
        default:
        {
            break;
        }
        }

        return opStr;
    }

} // end PerfDataServiceTpc
