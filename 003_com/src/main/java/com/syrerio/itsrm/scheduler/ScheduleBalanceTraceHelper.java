/*
 * Builds the text of a JavaScript array literal of Gantt chart rows for one report date. Each
 * scheduled job is cut against the allowed window, and each usable piece becomes a row holding the
 * schedule name, a start and end Date constructor, and the class 'balanced' or 'manual'. A final
 * 'Probe run window' row spans the second window that is passed in. escapeJs quotes names and
 * jsDateArgs formats that last row's dates. All calendar fields are read in the JVM's default time
 * zone.
 */
package com.syrerio.itsrm.scheduler;

import com.syrerio.itsrm.schedulebalancer.AllowedTimeWindowInfo;
import com.syrerio.itsrm.schedulebalancer.BalancerUtil;
import com.syrerio.itsrm.schedulebalancer.ScheduledJob;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ScheduleBalanceTraceHelper
{
    /**
     * Pairs a job with one drawn box (intersectStart/Length) and the job's full span
     * (jobStart/Length), all in epoch milliseconds.
     */
    public static class DisplayedJob {
        public int id;
        public ScheduledJob job;
        public long intersectStartMillis;
        public long intersectLengthMillis;
        public DisplayedJob(ScheduledJob job, long intersectStartMillis, long intersectLengthMillis, long jobStartMillis, long jobLengthMillis) {
            super();
            // The id is read from the job, so a null job throws NullPointerException here.
            this.id = job.getId();
            this.job = job;
            this.intersectStartMillis = intersectStartMillis;
            this.intersectLengthMillis = intersectLengthMillis;
            this.jobStartMillis = jobStartMillis;
            this.jobLengthMillis = jobLengthMillis;
        }
        public long jobStartMillis;
        public long jobLengthMillis;
    }

    // Date as yyyy,MM,dd,HH,mm,ss,SSS; MM is 1-based, so new Date takes jsDateArgs below instead
    public static final DateFormat jsDateFormat = new SimpleDateFormat("yyyy,MM,dd,HH,mm,ss,SSS",Locale.US);
    
    /**
     * Expects getAbsAllowedWindow to return at least [start, end] in epoch millis. With an empty
     * job list the result holds only the probe row.
     */
    public static String createGantChartData(ArrayList<ScheduledJob> jobs,
            Date reportDate, AllowedTimeWindowInfo allowedTimeWindowInfo,
            AllowedTimeWindowInfo allowedTimeWindowInfoForJob,
            String lineSeparator) {
        StringBuilder sb = new StringBuilder("[");
        long allowedWindowAbsTime[] = allowedTimeWindowInfo
                .getAbsAllowedWindow(reportDate);
        long allowedWindowAbsStartMillis = allowedWindowAbsTime[0];
        long allowedWindowAbsEndMillis = allowedWindowAbsTime[1];
        for (ScheduledJob currJob : jobs) {
            // Each element is a [startMillis, lengthMillis] pair; a null or empty list gives no
            // rows for this job.
            List<long[]> intersections = BalancerUtil.intersectJobWithAllowedWindow(currJob, reportDate, allowedTimeWindowInfo);
            if(intersections != null && !intersections.isEmpty()) {
                for(long startAndLengthMillis[] : intersections) {
                    long startMillis = startAndLengthMillis[0];
                    long lengthMillies = startAndLengthMillis[1];
                    // A piece whose start or length is zero or negative is skipped.
                    if (startMillis > 0 && lengthMillies > 0) {
                        long endMillis = startMillis + lengthMillies;
                        long estimatedDuration = currJob.getEstimatedDuration();

                        /*
                        Boxes shorter than 'estimatedDuration' that touch the left or right limit
                        of the allowed window are widened to 'estimatedDuration'.
                        */
                        if (lengthMillies < estimatedDuration) {
                            // Example: the window opens at 08:00, the piece runs 08:00–08:10, and
                            // the estimate is 30 minutes. Start moves to 07:40, so the box still
                            // ends at 08:10 but is 30 minutes wide. If the piece touches both
                            // limits, only this branch runs.
                            if (startMillis == allowedWindowAbsStartMillis) { // starts at the left limit
                                startMillis = endMillis - estimatedDuration;
                            } else if (endMillis == allowedWindowAbsEndMillis) { // ends at right limit
                                // Example: the window closes at 18:00, the piece runs 17:50–18:00,
                                // and the estimate is 30 minutes. End moves to 18:20.
                                endMillis = startMillis + estimatedDuration;
                            }
                        }
                        Date startOfJob = new Date(startMillis);
                        Date endOfJob = new Date(endMillis);

                        // getInstance uses the default time zone and locale, so the written fields
                        // are local wall-clock values.
                        Calendar startOfJobCal = Calendar.getInstance();
                        startOfJobCal.setTime(startOfJob);
                        Calendar endOfJobCal = Calendar.getInstance();
                        endOfJobCal.setTime(endOfJob);

                        // Month is written as Calendar's 0-based value, as new Date expects. Seconds and
                        // milliseconds are written as 0, so start and end are truncated to the
                        // minute.
                        sb.append( "['"
                            + escapeJs(currJob.getScheduleName())
                            + "', new Date("
                            + startOfJobCal.get(Calendar.YEAR)
                            + ","
                            + startOfJobCal.get(Calendar.MONTH)
                            + ", " // 0-index
                            + startOfJobCal.get(Calendar.DAY_OF_MONTH)
                            + ","
                            + startOfJobCal.get(Calendar.HOUR_OF_DAY)
                            + ","
                            + startOfJobCal.get(Calendar.MINUTE)
                            + ",  0, 0),new Date("
                            + endOfJobCal.get(Calendar.YEAR)
                            + ","
                            + endOfJobCal.get(Calendar.MONTH)
                            + ", " // 0-index
                            + endOfJobCal.get(Calendar.DAY_OF_MONTH)
                            + ","
                            + endOfJobCal.get(Calendar.HOUR_OF_DAY)
                            + ","
                            + endOfJobCal.get(Calendar.MINUTE)
                            + ",  0, 0),"
                            + (currJob.isAutomatic() ? "'balanced'" : "'manual'")
                            + "],"
                            +lineSeparator
                        );
                    }
                }
            }
            
        }
        
        // This window can differ from the one used for the intersections above. Its row keeps
        // seconds and milliseconds, while job rows are cut to the minute.
        long allowedWindowAbsTimeForJob[] = allowedTimeWindowInfoForJob.getAbsAllowedWindow(reportDate);
        long allowedWindowAbsStartMillisForJob = allowedWindowAbsTimeForJob[0];
        long allowedWindowAbsEndMillisForJob = allowedWindowAbsTimeForJob[1];

        // Draw probe run window
        sb.append( "['Probe run window', new Date("
                +jsDateArgs(allowedWindowAbsStartMillisForJob)+")"
                + ", new Date("
                + jsDateArgs(allowedWindowAbsEndMillisForJob)+")"
                + ", 'runWindow'"
                + "]"
        );

        // Close the array
        sb.append("]");
        // Every job row ends with a comma and lineSeparator. The probe row closes the list with no
        // trailing comma.
        return sb.toString();
    }

    // Writes JavaScript Date constructor arguments with a 0-based month
    private static String jsDateArgs(long millis) {
        // The month is written as Calendar's 0-based index, so 0 is January, which matches the
        // JavaScript Date constructor.
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(millis);
        return cal.get(Calendar.YEAR) + "," + cal.get(Calendar.MONTH) + ","
                + cal.get(Calendar.DAY_OF_MONTH) + "," + cal.get(Calendar.HOUR_OF_DAY) + ","
                + cal.get(Calendar.MINUTE) + "," + cal.get(Calendar.SECOND) + ","
                + cal.get(Calendar.MILLISECOND);
    }

    // Escapes a value for use inside a single-quoted JavaScript string
    private static String escapeJs(String value) {
        // A null name becomes the text "null". Backslashes are doubled before quotes are escaped,
        // so the backslash added before each quote is not doubled again. Example: it's becomes
        // it\'s.
        String text = String.valueOf(value);
        return text.replace("\\", "\\\\").replace("'", "\\'");
    }
}
