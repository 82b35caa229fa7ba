/*
 * Contract for balancing scheduled jobs over the week bounded by the given Monday and Sunday
 * dates, inside an allowed time window; one form also takes a duration, and statistics come back
 * as a list of maps.
 */
package com.ibm.srm.dc.runtime.schedulebalancer;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public interface WeekBalanceAlgorithm  {
	

	ArrayList<ScheduledJob> apply(ArrayList<ScheduledJob> listOfJobs, Date weekDateMonday, Date weekDateSunday, AllowedTimeWindowInfo allowedWindow, boolean forceRebalancing);
	ArrayList<ScheduledJob> apply(ArrayList<ScheduledJob> listOfJobs, Date weekDateMonday, Date weekDateSunday, AllowedTimeWindowInfo allowedWindow, long duration, boolean forceRebalancing); 
	List<Map<String, Object>> getWeekBalanceStatistics();
	
}
