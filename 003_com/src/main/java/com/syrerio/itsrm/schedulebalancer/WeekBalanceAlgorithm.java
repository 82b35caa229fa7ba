/*
 * Contract for balancers that take jobs, a week's start and end dates, allowed time-window info
 * and an old-dates flag, and return a job list. One overload also takes numberOfDays, and
 * statistics come back as a list of maps.
 */
package com.syrerio.itsrm.schedulebalancer;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public interface WeekBalanceAlgorithm
{
    ArrayList<ScheduledJob> apply(ArrayList<ScheduledJob> jobs, Date tmWeekStart, Date tmWeekEnd, AllowedTimeWindowInfo allowedTimeWindowInfo, boolean checkWithOldDates);

    ArrayList<ScheduledJob> apply(ArrayList<ScheduledJob> jobs, Date tmWeekStart, Date tmWeekEnd, AllowedTimeWindowInfo allowedTimeWindowInfo, long numberOfDays, boolean checkWithOldDates);

    List<Map<String, Object>> getWeekBalanceStatistics();
}
