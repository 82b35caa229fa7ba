/*
 * Opens ATSDateDialog over a new ATSCollector frame, reads the chosen start and end dates, and
 * prints them along with the duration; it asserts nothing.
 */
package com.ibm.tpc.ats;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import junit.framework.TestCase;

public class TestDateDialog extends TestCase {
    public final void testDateDialog() {

        ATSCollector frame = new ATSCollector();
        ATSDateDialog dialog = new ATSDateDialog(frame);
        // Showing a JDialog needs a display, so this test cannot run headless.
        dialog.setVisible(true);
        Calendar start = dialog.getStartDate();
        Calendar end = dialog.getEndDate();

        long endMillis = end.getTimeInMillis();
        long startMillis = start.getTimeInMillis();
        long durationMillis = endMillis - startMillis;
        // Integer division drops the remainder: 90500 ms gives 90 seconds.
        long duration = durationMillis / 1000;

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        // Leniency only affects parsing; here the formatter is used just to format.
        formatter.setLenient(false);
        System.out.print("End Time (ms):\t" + endMillis + "\n");
        System.out.print("Start Time (ms):\t" + startMillis + "\n");
        System.out.print("Duration(ms):\t" + durationMillis + "\n");
        System.out.print("Start Time:\t" + formatter.format(start.getTime())  + "\n");
        System.out.print("End Time:\t" + formatter.format(end.getTime()) + "\n");
        System.out.print("Duration in Seconds:\t" + duration + "\n");

    }
}
