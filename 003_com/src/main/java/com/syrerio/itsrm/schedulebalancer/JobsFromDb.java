/*
 * Loads the enabled scheduled probe jobs and the balancing time window from the database.
 * getEnabledProbes runs one query that joins each schedule to its resources and to a fallback host
 * time zone. It builds a job object from the first row seen for each schedule id and collects
 * resource rows per id in a map. A second pass then attaches each job's resource array and an
 * estimated duration from BalancerUtil. getAllowedTimeWindowInfoFromDB reads window settings from
 * configuration key/value rows. Both methods are static, leave the caller's connection open and
 * close their own statement and result set.
 */
package com.syrerio.itsrm.schedulebalancer;

import static com.syrerio.itsrm.schedulebalancer.BalancerUtil.getStartDate;

import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.schedulebalancer.ScheduledJob.ProbeResource;
import com.syrerio.itsrm.schedulebalancer.ScheduledJobEnums.AutomaticState;
import com.syrerio.itsrm.schedulebalancer.ScheduledJobEnums.ScheduleRepeatType;
import com.syrerio.itsrm.schedulebalancer.ScheduledJobEnums.ScheduleType;
import com.syrerio.itsrm.schedulebalancer.ScheduledJobEnums.TimeZoneGlobalType;
import com.syrerio.itsrm.schedulebalancer.ScheduledJobEnums.TimeZoneType;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class JobsFromDb {

    /**
     * Each branch of the union yields (SCHEDULE_ID, RESOURCE_ID, RESOURCE_TYPE, SS_TYPE) for
     * attribute rows of type 16. The first branch expands attributes of resource types 0, 77, 113,
     * 120 and 133 into their group's member rows. The next branches map types 54, 115, 164, 13 and
     * 99 to rows of their own tables. The last branch passes any other attribute through
     * unchanged. SS_TYPE is -1 unless a matching storage subsystem row exists. Keep the final
     * not-in list equal to the types expanded above, or those attributes would also appear as raw
     * rows.
     */
    private static final String RESOURCES_OF_PROBES =
                    " select attr.ATTRIBUTE_ID SCHEDULE_ID, group2res.RESOURCE_ID RESOURCE_ID, group2res.RES_TYPE RESOURCE_TYPE,"
                    + "  coalesce(ss.OS_TYPE, -1) SS_TYPE "
                    + " from"
                    + " T_RES_ATTRIBUTE attr join T_GROUP2RES group2res "
                    + " on attr.ATTRIBUTE_TYPE = 16 and attr.RESOURCE_TYPE in (0, 77, 113, 120, 133) and group2res.GROUP_ID = attr.RESOURCE_ID "
                    + " join T_GROUP group on group2res.GROUP_ID = group.group_ID "
                    + " left outer join T_RES_STORAGE_SUBSYSTEM ss on group2res.RES_TYPE = 78 and group2res.RESOURCE_ID = ss.SUBSYSTEM_ID "
                    + " union "
                    + " select attr.ATTRIBUTE_ID SCHEDULE_ID, ss.SUBSYSTEM_ID RESOURCE_ID, 78 RESOURCE_TYPE, ss.OS_TYPE SS_TYPE "
                    + " from"
                    + " T_RES_ATTRIBUTE attr join T_RES_STORAGE_SUBSYSTEM ss "
                    + " on attr.ATTRIBUTE_TYPE = 16 and attr.RESOURCE_TYPE = 54 "
                    + " union "
                    + " select attr.ATTRIBUTE_ID SCHEDULE_ID, fabric.FABRIC_ID RESOURCE_ID, 114 RESOURCE_TYPE, -1 SS_TYPE "
                    + " from"
                    + " T_RES_ATTRIBUTE attr join T_RES_FABRIC fabric "
                    + " on attr.ATTRIBUTE_TYPE = 16 and attr.RESOURCE_TYPE = 115 "
                    + " union "
                    + " select attr.ATTRIBUTE_ID SCHEDULE_ID, hyp.HYPERVISOR_ID RESOURCE_ID, 163 RESOURCE_TYPE, -1 SS_TYPE "
                    + " from"
                    + " T_RES_ATTRIBUTE attr join T_RES_HYPERVISOR hyp "
                    + " on attr.ATTRIBUTE_TYPE = 16 and attr.RESOURCE_TYPE = 164 "
                    + " union "
                    + " select attr.ATTRIBUTE_ID SCHEDULE_ID, host.COMPUTER_ID RESOURCE_ID, 1 RESOURCE_TYPE, -1 SS_TYPE "
                    + " from"
                    + " T_RES_ATTRIBUTE attr join T_RES_HOST host "
                    + " on attr.ATTRIBUTE_TYPE = 16 and attr.RESOURCE_TYPE = 13 "
                    + " join T_RES_AGENT ag on ag.COMPUTER_ID = host.COMPUTER_ID "
                    + " left outer join T_RES_HYPERVISOR hyp on host.COMPUTER_ID = hyp.HYPERVISOR_ID "
                    + " where hyp.HYPERVISOR_ID is null "
                    + " union "
                    + " select attr.ATTRIBUTE_ID SCHEDULE_ID, c.CLUSTER_ID RESOURCE_ID, 99 RESOURCE_TYPE, -1 SS_TYPE"
                    + " from "
                    + " T_RES_ATTRIBUTE attr join T_RES_CLUSTER c"
                    + " on attr.ATTRIBUTE_TYPE = 16 and attr.RESOURCE_TYPE = 99 and (attr.RESOURCE_ID = -1 or attr.RESOURCE_ID = c.CLUSTER_ID) "
                    + " join T_RES_SHARE s on s.COMPUTER_ID = c.CLUSTER_ID and s.RESOURCE_TYPE = 99 "
                    + " join T_RES_HOST h on h.COMPUTER_ID = s.RESOURCE_ID "
                    + " union "
                    + " select attr.ATTRIBUTE_ID SCHEDULE_ID, attr.RESOURCE_ID RESOURCE_ID, attr.RESOURCE_TYPE RESOURCE_TYPE, coalesce(ss.OS_TYPE, -1) SS_TYPE "
                    + " from"
                    + " T_RES_ATTRIBUTE attr left outer join T_RES_STORAGE_SUBSYSTEM ss "
                    + " on attr.RESOURCE_TYPE = 78 and attr.RESOURCE_ID = ss.SUBSYSTEM_ID "
                    + " where attr.ATTRIBUTE_TYPE = 16 and attr.RESOURCE_TYPE not in (0, 77, 113, 120, 133, 54, 115, 164, 13, 99)";

    /**
     * Returns one row per enabled schedule with JOB_TYPE '3', carrying the largest host TIME_ZONE
     * among its attribute rows of resource type 1. Empty strings are turned into null. The time
     * zone and global type tests sit in the outer join's ON clause, so schedules that fail them
     * still appear, with a null zone.
     */
    private static final String SRA_TIMEZONE_PER_SCHEDULE_ID =
                    "select s.SCHEDULE_ID, nullif(max(host.TIME_ZONE), '') SRA_TIMEZONE from T_SCHEDULE s join T_RES_ATTRIBUTE attr on s.SCHEDULE_ID = attr.ATTRIBUTE_ID and attr.ATTRIBUTE_TYPE = 16 left outer join T_RES_HOST host "
                    + "on attr.RESOURCE_TYPE = 1 and attr.RESOURCE_ID = host.COMPUTER_ID and s.TIMEZONE_TYPE = '1' and s.GLOBAL_TYPE = '0' where s.ENABLED = '1' and s.JOB_TYPE = '3' group by s.SCHEDULE_ID";

    /**
     * Left outer joins keep schedules that have no resources, and the coalesces give those one row
     * with resource columns of -1. TIMEZONE uses the schedule's own non-empty zone first and the
     * host zone second, and can still be null. LAST_SUBMIT_TIME is null when the schedule has no
     * runs. The select order must match the columnIndex reads in getEnabledProbes. The ORDER BY
     * also fixes the order of resources within each job.
     */
    private static final String JOBS_QUERY_STR =
                    "with RESOURCES_OF_PROBES as (" + RESOURCES_OF_PROBES + "),"
                    + "SRA_TIMEZONE_PER_SCHEDULE_ID as (" + SRA_TIMEZONE_PER_SCHEDULE_ID + ")"
                    + " select s.SCHEDULE_ID, coalesce(res.RESOURCE_ID, -1) RESOURCE_ID, coalesce(res.RESOURCE_TYPE, -1) RESOURCE_TYPE, coalesce(res.SS_TYPE, -1) SS_TYPE,"
                    + "        s.ENABLED, s.SCHEDULE_TYPE, s.START_YEAR,"
                    + "        s.START_MONTH, s.START_DAY, s.START_HOUR, s.START_MINUTE, s.REPEAT_TYPE, s.INTERVAL_TYPE,"
                    + "        s.INTERVAL_NUMBER, s.RUN_SUNDAY, s.RUN_MONDAY, s.RUN_TUESDAY, s.RUN_WEDNESDAY,"
                    + "        s.RUN_THURSDAY, s.RUN_FRIDAY, s.RUN_SATURDAY, s.TIMEZONE_TYPE, s.GLOBAL_TYPE,"
                    + "        coalesce (nullif(s.TIMEZONE, ''), nullif(sratz.SRA_TIMEZONE, '')) TIMEZONE, s.ARGUMENTS, s.ALERT_ID, s.JOB_TYPE, s.HIGH_RUN_NUMBER, s.COMPUTER_ID, s.AVERAGE_DURATION,"
                    + "        s.DELAYED_ENABLE, s.CREATOR, s.NAME, s.DESCRIPTION,(select max(SUBMIT_MILLIS) from T_RUN_JOBS rj where rj.SCHEDULE_ID = s.SCHEDULE_ID) LAST_SUBMIT_TIME, "
                    + "s.AUTOMATIC, s.AUTOMATIC_STATE, s.AUTOMATIC_RUN_1, s.AUTOMATIC_RUN_2, s.AUTOMATIC_RUN_3, s.AUTOMATIC_RUN_4, s.AUTOMATIC_RUN_5, s.AUTOMATIC_RUN_6, s.AUTOMATIC_RUN_7 from T_SCHEDULE s"
                    + " left outer join RESOURCES_OF_PROBES res on s.SCHEDULE_ID = res.SCHEDULE_ID"
                    + " left outer join SRA_TIMEZONE_PER_SCHEDULE_ID sratz on s.SCHEDULE_ID = sratz.SCHEDULE_ID"
                    + " where ENABLED = '1' and JOB_TYPE = '3' order by SCHEDULE_ID, RESOURCE_TYPE, SS_TYPE, RESOURCE_ID";

    /**
     * Only these five keys are read; a key with no row leaves its default in
     * getAllowedTimeWindowInfoFromDB.
     */
    private static final String WINDOW_QUERY_STR = "select ATTRIBUTE, VALUE from T_RES_CONFIG_DATA where CONTEXT = 'ProbeScheduleBalancer' and ATTRIBUTE in ( 'BalanceWindowStartHour', 'BalanceWindowStartMinute', 'BalanceWindowEndHour', 'BalanceWindowEndMinute', 'BalanceWindowMinimumHours')";

    /**
     * Returns one job per enabled schedule whose type combination is handled below, or an empty
     * list when the query returns no rows. SQLException is traced and rethrown.
     */
    public static ArrayList<ScheduledJob> getEnabledProbes(Connection dbc) throws SQLException {
        ArrayList<ScheduledJob> enabledProbes = new ArrayList<ScheduledJob>();
        // Keyed by schedule id; an existing entry also marks that the job object was already built
        // from an earlier row.
        HashMap<Integer, ArrayList<ScheduledJob.ProbeResource>> probeResourcesPerJob = new HashMap<Integer, ArrayList<ScheduledJob.ProbeResource>>();

        PreparedStatement pstatement = null;
        ResultSet resultSet = null;

        try {
            pstatement = dbc.prepareStatement(JOBS_QUERY_STR);
            resultSet = pstatement.executeQuery();

            // A job spans one row per resource; its schedule columns are read only from its first row.
            while (resultSet.next()) {
                boolean jobAlreadyAdded = false;
                // Every read advances columnIndex, so a column added to or moved in JOBS_QUERY_STR
                // without a matching read here shifts every value read after it.
                int columnIndex = 1;

                int id = resultSet.getInt(columnIndex++);
                int resourceId = resultSet.getInt(columnIndex++);
                short resourceType = resultSet.getShort(columnIndex++);
                short storageSubsystemType = resultSet.getShort(columnIndex++);

                // Resources are gathered before the first-row check, so each row adds its resource
                // whether or not the job object is built from it.
                ArrayList<ScheduledJob.ProbeResource> probeResourcesList = probeResourcesPerJob.get(id);
                if (probeResourcesList != null) {
                    jobAlreadyAdded = true;
                } else {
                    probeResourcesList = new ArrayList<ScheduledJob.ProbeResource>();
                }
                // RESOURCE_TYPE -1 comes from the coalesce for a schedule with no resources, so
                // such a job keeps an empty list.
                if (resourceType > -1) {
                    probeResourcesList.add(new ScheduledJob.ProbeResource(resourceId, resourceType, storageSubsystemType));
                }
                // The put is needed on the first row and harmless on later rows, which already
                // hold the same list.
                probeResourcesPerJob.put(id, probeResourcesList);

                if (jobAlreadyAdded) {
                    continue;
                }

                boolean enabled = resultSet.getBoolean(columnIndex++);
                ScheduledJobEnums.ScheduleType scheduleType = ScheduledJobEnums.ScheduleType.getTypeFromValue(resultSet.getByte(columnIndex++));
                short startYear = resultSet.getShort(columnIndex++);
                short startMonth = resultSet.getShort(columnIndex++);
                short startDay = resultSet.getShort(columnIndex++);
                short startHour = resultSet.getShort(columnIndex++);
                short startMinute = resultSet.getShort(columnIndex++);

                ScheduledJobEnums.ScheduleRepeatType repeatType = ScheduledJobEnums.ScheduleRepeatType.getRepeatValueForValue(resultSet.getByte(columnIndex++));
                ScheduledJobEnums.ScheduleIntervalType intervalType =
                                ScheduledJobEnums.ScheduleIntervalType.getFromValue(resultSet.getByte(columnIndex++));
                long scheduleIntervalValue = resultSet.getLong(columnIndex++);

                boolean runSunday = resultSet.getBoolean(columnIndex++);
                boolean runMonday = resultSet.getBoolean(columnIndex++);
                boolean runTuesday = resultSet.getBoolean(columnIndex++);
                boolean runWednesday = resultSet.getBoolean(columnIndex++);
                boolean runThursday = resultSet.getBoolean(columnIndex++);
                boolean runFriday = resultSet.getBoolean(columnIndex++);
                boolean runSaturday = resultSet.getBoolean(columnIndex++);

                TimeZoneType timeZoneType = TimeZoneType.getFromValue(resultSet.getByte(columnIndex++));
                TimeZoneGlobalType timeZoneGlobalType = TimeZoneGlobalType.getFromValue(resultSet.getByte(columnIndex++));
                // May be null when neither the schedule nor an attached host supplies a zone.
                String timeZoneName = resultSet.getString(columnIndex++);
                String arguments = resultSet.getString(columnIndex++);
                int alertId = resultSet.getInt(columnIndex++);
                ScheduledJobEnums.JobType jobType = ScheduledJobEnums.JobType.getJobTypeFromExternalId(resultSet.getString(columnIndex++));
                int highRunNumber = resultSet.getInt(columnIndex++);
                int computerId = resultSet.getInt(columnIndex++);
                long averageDuration = resultSet.getLong(columnIndex++);
                boolean delayedEnable = resultSet.getBoolean(columnIndex++);
                String creator = resultSet.getString(columnIndex++);
                String name = resultSet.getString(columnIndex++);
                String description = resultSet.getString(columnIndex++);
                // JDBC getLong returns 0 for SQL NULL, so a schedule that has never been submitted
                // gets 0 here.
                long lastSubmitTime = resultSet.getLong(columnIndex++);
                boolean automatic = resultSet.getBoolean(columnIndex++);
                AutomaticState automaticState = AutomaticState.getStateFromValue(resultSet.getShort(columnIndex++));

                // All seven AUTOMATIC_RUN columns must be read, even when skipped, to keep
                // columnIndex aligned. Values of 0 or less, including NULL read as 0, are dropped
                // and the rest are sorted ascending. For example, 0, 500, 200 and four more zeros
                // give [200, 500].
                List<Long> automaticRunList = new ArrayList<Long>();
                for (int i = 1; i <= 7; i++) {
                    long automaticRunElement = resultSet.getLong(columnIndex++);
                    if (automaticRunElement > 0) {
                        automaticRunList.add(automaticRunElement);
                    }
                }

                if (!automaticRunList.isEmpty()) {
                    Collections.sort(automaticRunList);
                }

                // An automatic job is always built as a repeated interval job, whatever schedule
                // and repeat type were stored. Its interval is raised to at least 1, so an
                // INTERVAL_NUMBER of 0 becomes 1.
                if (automatic) {
                    scheduleType = ScheduleType.REPEATEDLY;
                    repeatType = ScheduleRepeatType.INTERVAL;
                    if (scheduleIntervalValue < 1l) {
                        scheduleIntervalValue = 1l;
                    }

                    // The resource array and estimated duration are set by the loop that runs
                    // after all rows are read.
                    enabledProbes.add(new ScheduledAutomaticJob(id, enabled, scheduleType, getStartDate(startYear,startMonth, startDay,
                                    startHour, startMinute, BalancerUtil.getTimeZone(timeZoneType, timeZoneGlobalType, timeZoneName)), repeatType, jobType,
                                    averageDuration, name, creator, description, arguments, alertId, highRunNumber, computerId, new ProbeResource[0], 0l,
                                    lastSubmitTime, timeZoneType, timeZoneGlobalType, timeZoneName, delayedEnable, intervalType, scheduleIntervalValue, automaticState,
                                    automaticRunList));

                } else if (scheduleType == ScheduleType.REPEATEDLY && repeatType == ScheduleRepeatType.INTERVAL) {
                    // Interval values below 1, including 0 from a NULL column, are raised to 1.
                    if (scheduleIntervalValue < 1l) {
                        scheduleIntervalValue = 1l;
                    }

                    enabledProbes.add(new ScheduledIntervalJob(id, enabled, scheduleType, getStartDate(startYear,startMonth, startDay,
                                    startHour, startMinute, BalancerUtil.getTimeZone(timeZoneType, timeZoneGlobalType, timeZoneName)), repeatType, jobType,
                                    averageDuration, name, creator, description, arguments, alertId, highRunNumber, computerId, new ProbeResource[0], 0l,
                                    lastSubmitTime, timeZoneType, timeZoneGlobalType, timeZoneName, delayedEnable, intervalType, scheduleIntervalValue));

                } else if (scheduleType == ScheduleType.REPEATEDLY && repeatType == ScheduleRepeatType.DAYS) {
                    // The seven day flags are passed in Sunday-to-Saturday order, matching the
                    // RUN_ columns in the query.
                    enabledProbes.add(new ScheduledDaysJob(id, enabled, scheduleType, getStartDate(startYear,startMonth, startDay,
                                    startHour, startMinute, BalancerUtil.getTimeZone(timeZoneType, timeZoneGlobalType, timeZoneName)), repeatType, jobType, averageDuration, name,
                                    creator, description, arguments, alertId, highRunNumber, computerId, new ProbeResource[0], 0l, lastSubmitTime,
                                    timeZoneType, timeZoneGlobalType, timeZoneName, delayedEnable, runSunday, runMonday, runTuesday, runWednesday, runThursday, runFriday,
                                    runSaturday));

                } else if (scheduleType == ScheduleType.ONCE) {
                    // A row matching none of these branches, such as REPEATEDLY with another
                    // repeat type, adds no job; its resources stay in the map unused.
                    enabledProbes.add(new ScheduledJob(id, enabled, scheduleType, getStartDate(startYear,startMonth, startDay,
                                    startHour, startMinute, BalancerUtil.getTimeZone(timeZoneType, timeZoneGlobalType, timeZoneName)), repeatType, jobType, averageDuration, name,
                                    creator, description, arguments, alertId, highRunNumber, computerId, new ProbeResource[0], 0l, lastSubmitTime,
                                    timeZoneType, timeZoneGlobalType, timeZoneName, delayedEnable));
                }
            }

            // A job's resource list is complete only after every row has been read, so resources
            // and duration are attached here. Each job's id was put in the map before the job was
            // built, so the lookup below finds a list, which may be empty.
            for (ScheduledJob job : enabledProbes) {
                int id = job.getId();
                long averageDuration = job.getAverageDuration();

                ArrayList<ScheduledJob.ProbeResource> probeResourcesList = probeResourcesPerJob.get(id);
                ProbeResource[] probeResources = probeResourcesList.toArray(new ProbeResource[probeResourcesList.size()]);

                // Combines the schedule's stored average duration with the job's resources.
                long estimatedDuration = BalancerUtil.getEstimatedJobDuration(averageDuration, probeResources);

                job.setEstimatedDuration(estimatedDuration);
                job.setProbeResources(probeResources);
            }
        } catch (SQLException sqle) {
            // Tracing happens only when enabled; the same exception is rethrown either way, so
            // callers always see it.
            if (TraceLogger.enableTrace) {
                TraceLogger.exception(JobsFromDb.class.getName(), "getEnabledProbes", sqle);
            }
            throw sqle;

        } finally {
            // Close failures are swallowed so they cannot replace the returned list or the
            // exception already in flight. The result set is closed before its statement.
            if (resultSet != null) {
                try {
                    resultSet.close();
                } catch (Exception e) {
                }
            }
            if (pstatement != null) {
                try {
                    pstatement.close();
                } catch (Exception e) {
                }
            }
        }

        return enabledProbes;
    }

    /**
     * Returns null when no non-negative start hour is configured. Throws NumberFormatException
     * when a matched value is not a plain integer.
     */
    public static AllowedTimeWindowInfo getAllowedTimeWindowInfoFromDB(Connection dbc) throws SQLException, NumberFormatException {

        PreparedStatement ps = null;
        ResultSet rs = null;

        try {
            String querySql = WINDOW_QUERY_STR;

            // A start or end hour of -1 marks it as unset, minutes default to 0 and the minimum
            // window size defaults to 4.
            int startHour = -1;
            int startMinute = 0;
            int endHour = -1;
            int endMinute = 0;
            int minWindowSize = 4;

            ps = dbc.prepareStatement(querySql);
            rs = ps.executeQuery();
            while (rs.next()) {
                // The key is trimmed so padded values still match, but the value is not, so a
                // value of " 5" makes Integer.parseInt throw.
                String attr = rs.getString(1).trim();
                String value = rs.getString(2);

                if (attr.equals("BalanceWindowStartHour")) {
                    startHour = Integer.parseInt(value);
                } else if (attr.equals("BalanceWindowStartMinute")) {
                    startMinute = Integer.parseInt(value);
                } else if (attr.equals("BalanceWindowEndHour")) {
                    endHour = Integer.parseInt(value);
                } else if (attr.equals("BalanceWindowEndMinute")) {
                    endMinute = Integer.parseInt(value);
                } else if (attr.equals("BalanceWindowMinimumHours")) {
                    minWindowSize = Integer.parseInt(value);
                }

            }

            // Covers both a missing start hour and a configured negative one.
            if (startHour < 0) {
                return null;
            }

            // A missing end hour makes the window end at the start time and replaces any
            // configured end minute too. For example, a start of 22:30 with an end minute of 15
            // and no end hour gives an end of 22:30.
            if (endHour < 0) {
                endHour = startHour;
                endMinute = startMinute;
            }

            return new AllowedTimeWindowInfo(startHour, startMinute, endHour, endMinute, minWindowSize);
        } finally {
            if (rs != null) {
                try {
                    rs.close();
                } catch (Exception e) {
                }
            }
            if (ps != null) {
                try {
                    ps.close();
                } catch (Exception e) {
                }
            }
        }
    }
}
