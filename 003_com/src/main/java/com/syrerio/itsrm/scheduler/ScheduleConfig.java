/*
 * Reads scheduler tuning from config/Scheduler.config, relative to the working directory, and
 * stores range-checked values in the shared SchCommon settings. The constructor walks the file's
 * sections through SectionedConfigParser and sends each number through getNumber, which logs a
 * warning and keeps the current setting when a value is not an integer or is out of range. A
 * missing file changes nothing.
 */
package com.syrerio.itsrm.scheduler;

import com.syrerio.itsrm.backend.SectionedConfigParser;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.LocalizableException;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.File;

public class ScheduleConfig {

    private File                   file;
    private int                    number;

    SectionedConfigParser          parser;

    /**
     * Pairs of key name and default text for each section; the constructor reads the second
     * element of each pair.
     */
    private String[][]             concurrencyKeys = { { "maxSubmitThreads", "4" }, { "maxCompleteThreads", "4" } };

    private String[][]             jobsKeys        = { { "minutesAdvanced", "1" }, { "delayLimitMinutes", "120" } };

    /**
     * Ordered like sectionNames, so the section index the parser returns also picks the key array.
     */
    private String[][][]           sectionKeyWords = { concurrencyKeys, jobsKeys };

    private static final int       MAX_SUBMIT_THREADS_KEY     = 0;
    private static final int       MAX_COMPLETE_THREADS_KEY   = 1;

    private static final int       MINUTES_ADVANCED_KEY       = 0;
    private static final int       DELAY_LIMIT_KEY            = 1;

    private static final int       CONCURRENCY_SECTION        = 0;
    private static final int       JOBS_SECTION               = 1;

    private static final String[]  sectionNames      = { "concurrency", "jobs" };

    private static final String    configFile         = "config" + File.separator + "Scheduler.config";

    public ScheduleConfig()
    {

    	if (TraceLogger.enableTrace)
    		TraceLogger.entry(ScheduleConfig.class.getName(), "ScheduleConfig", "");
        
        file = new File(configFile);

        if (file.exists())
        {
            try
            {
                parser = new SectionedConfigParser(configFile, sectionNames, sectionKeyWords);

                int sectionIndex;

                while ((sectionIndex = parser.nextSection()) >= 0)
                {
                	// Any section index other than concurrency is handled as jobs; thread counts
                	// must be 2..8.
                	if (sectionIndex == CONCURRENCY_SECTION) {
                        SchCommon.submitThreads = getNumber(concurrencyKeys[MAX_SUBMIT_THREADS_KEY][1], "maxSubmitThreads",
                            SchCommon.submitThreads, 2, 8);
                        SchCommon.completeThreads = getNumber(concurrencyKeys[MAX_COMPLETE_THREADS_KEY][1], "maxCompleteThreads",
                            SchCommon.completeThreads, 2, 8);
                	} else {
                        SchCommon.minutesAdvanced = getNumber(jobsKeys[MINUTES_ADVANCED_KEY][1], "minutesAdvanced",
                            SchCommon.minutesAdvanced, 1, 9);
                        // Minutes advanced (1..9) and the delay limit (1..2880 minutes) are also
                        // kept in milliseconds; for example the default 120 minutes gives
                        // 7,200,000.
                        SchCommon.millisAdvanced = SchCommon.minutesAdvanced * 60000;

                        SchCommon.delayLimitMinutes = getNumber(jobsKeys[DELAY_LIMIT_KEY][1], "delayLimitMinutes",
                            SchCommon.delayLimitMinutes, 1, 2880);
                        SchCommon.delayLimit = SchCommon.delayLimitMinutes * 60000;
                	}
                }
            }
            catch (LocalizableException e)
            {
    			if (TraceLogger.enableTrace)
    				TraceLogger.exception(ScheduleConfig.class.getName(), "ScheduleConfig", e);
                e.print();
            }
            finally
            {
                if (parser != null) parser.close();
            }
        }

        if (TraceLogger.enableTrace)
        	TraceLogger.exit(ScheduleConfig.class.getName(), "ScheduleConfig");
    }

    /**
     * Returns input as an int when it parses and lies within min..max inclusive; otherwise it logs
     * JSS0062W with the keyword, bounds and default and returns defaultValue, so '10' with range
     * 2..8 and default 4 returns 4.
     */
    private int getNumber(String input, String keyword, int defaultValue, int min, int max)
    {

        if (TraceLogger.enableTrace)
        	TraceLogger.entry(ScheduleConfig.class.getName(), "getNumber", "input, keyword, defaultValue, min, max");

        int returnNumber = defaultValue;
        boolean bad = false;

        try
        {
            returnNumber = Integer.parseInt(input);

            if (returnNumber < min || returnNumber > max)
            {
                bad = true;
            }
        }
        catch (NumberFormatException e)
        {
 	        if (TraceLogger.enableTrace)
            	TraceLogger.exception(ScheduleConfig.class.getName(), "getNumber", e);
            bad = true;
        }

        if (bad)
        {
            Object[] args = { keyword, Integer.toString(min), Integer.toString(max), Integer.toString(defaultValue) };
            MessageLog.logMessage("JSS0062W", args);
            returnNumber = defaultValue;
        }

        int traceResult = returnNumber;

        if (TraceLogger.enableTrace)
        	TraceLogger.exit(ScheduleConfig.class.getName(), "getNumber", traceResult);

        return traceResult;
    }
}
