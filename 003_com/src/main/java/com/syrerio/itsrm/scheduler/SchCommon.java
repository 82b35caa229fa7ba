/*
 * Process-wide static state shared by the scheduler routines: references to the routine objects,
 * timing, thread and ID-batch settings, run-control flags, and the status codes stored with runs
 * and jobs. Nothing here synchronizes access, so each field holds whatever the last writer set.
 * clear() resets the routine references, start time, run number, job type names and four of the
 * five flags. It leaves bounceTask, autoRestart and every numeric setting as they were.
 */
package com.syrerio.itsrm.scheduler;

import com.syrerio.itsrm.server.RequestManager;

public class SchCommon {
	public  static RequestManager requestManagerRoutine = null;
	public  static Scheduler scheduler = null;
	public  static ScheduleBuild buildTask = null;
	public  static ScheduleInterval intervalRoutine = null;
	public  static ScheduleRunning runningRoutine = null;
	public  static ScheduleSubmitted submittedRoutine = null;
	public  static ScheduleComplete completeHdr = null;
	public  static ScheduleSubmit submitHdr = null;
	public  static ScheduleBounce bounceTask = null;
	public  static long startMillis	= 0;
	public  static int runNumber  = 0;
	/**
	 * One minute in milliseconds (1000*60 = 60,000), the same span as minutesAdvanced; the two
	 * fields are separate, so changing one does not change the other.
	 */
	public  static long millisAdvanced = 1000*60;
	/**
	 * 1000*60*60*2 = 7,200,000 ms, which is 120 minutes and matches delayLimitMinutes; like the
	 * pair above, they must be kept in step by hand.
	 */
	public  static long delayLimit = 1000*60*60*2;
	public  static int minutesAdvanced = 1;
	public  static int delayLimitMinutes = 120;
	public  static int submitThreads = 3;
	public  static int completeThreads = 3;
	public  static int IDsToGet = 100;
	public  static int cancelReturnCode = 99;
    public  static int delayLimitStatus = 98;
	public  static String[] jobTypeNames = null;
	public  static boolean stopped = false;
	public  static boolean shutDown = false;
	public  static boolean bounceNeeded = false;
	public  static boolean killed = false;
	public  static boolean autoRestart = false;

	/**
	 * Negative codes mark jobs not yet running and 0 is FAILURE. SchDeviceJobDoneHandler ages rows
	 * only for codes of FAILURE or higher.
	 */
	public static final int WAITING				= -2;
	public static final int SUBMITTED			= -1;
	public static final int FAILURE				= 0;
	public static final int SUCCESS				= 1;
	public static final int RUNNING				= 2;
	public static final int WARNING				= 3;
	public static final int PAUSING				= 4;
	public static final int PAUSED				= 5;
	public static final int RESUMING			= 6;
	public static final int CANCELING			= 7;
	public static final int CANCELLED			= 8;
	public static final byte BOUNCE_CODE = (byte)0xBD;
	
	public static void clear() {
		requestManagerRoutine = null;
		scheduler = null;
		buildTask = null;
		intervalRoutine = null;
		runningRoutine = null;
		submittedRoutine = null;
		completeHdr = null;
		submitHdr = null;
		startMillis = 0;
		runNumber  = 0;
		jobTypeNames = null;
		stopped = false;
		shutDown = false;
		bounceNeeded = false;
		killed = false;
	}
}
