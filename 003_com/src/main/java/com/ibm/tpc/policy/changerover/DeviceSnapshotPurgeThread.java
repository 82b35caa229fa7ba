/*
 * A background thread that sleeps for a purge interval read from the database on each pass, with
 * 24 hours passed as the default, and then deletes the device snapshots that DBHelper picks for
 * the current retention period. shutdown sets a volatile flag and interrupts the sleep. The loop,
 * doPurge and deleteSnapshot each check that flag, so a shutdown stops the work between steps or
 * between single deletions. Purge failures are traced and the loop continues.
 */
package com.ibm.tpc.policy.changerover;

import com.ibm.tpc.infrastructure.history.snapshot.SnapshotService;
import com.ibm.tpc.policy.api.ChangeRoverSettings;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;

public class DeviceSnapshotPurgeThread extends Thread
{
    private static final String  className                    = DeviceSnapshotPurgeThread.class.getName();
    /**
     * 86,400,000 ms, passed to getDeviceSnapshotPurgeInterval as its default argument.
     */
    private static final long    DEFAULT_PURGE_INTERVL        = 1000 * 60 * 60 * 24;                     // 24
                                                                                                          // hours
    private static  ILogger traceLogger               = null;
    /**
     * volatile so the loop sees the flag set from the thread that calls shutdown without taking a
     * lock.
     */
    private volatile boolean     bShutdown                    = false;

    public DeviceSnapshotPurgeThread()
    {
        super("DeviceSnapshotPurgeThread");

        // A static logger reassigned by each construction; its value comes from the
        // ChangeRoverDaemon static block.
        traceLogger = ChangeRoverDaemon.getTraceLogger();
    }

    public void run()
    {
        final String methodName = "run()";

        if (traceLogger.isLogging())
        {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }

        while (!isShutdownInProgress())
        {
            // Read again on every pass, so a changed interval applies from the next sleep.
            long sleepTime = DBHelper.getDeviceSnapshotPurgeInterval(DEFAULT_PURGE_INTERVL);

            try
            {
                if (traceLogger.isLogging())
                {
                    traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
                                     "DeviceSnapshotPurgeThread is going to sleep " + sleepTime + " milliseconds.");
                }

                sleep(sleepTime);
            }
            catch (InterruptedException e)
            {
                // An interrupt without shutdown cuts the sleep short, and the purge below then
                // runs at once.
                if (traceLogger.isLogging())
                {
                    traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
                                     "DeviceSnapshotPurgeThread is interrupted.");

                    // This early return sits inside the logging check. With trace logging off,
                    // control goes on to doPurge, whose shutdown checks skip all the work, and the
                    // loop test then ends the thread.
                    if (isShutdownInProgress())
                    {
                        if (traceLogger.isLogging())
                        {
                            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
                        }

                        return;
                    }
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
                }
            }
            try
            {
                // Any exception from a purge is traced and the loop goes on to its next sleep.
                doPurge();
            }
            catch(Exception e)
            {
                if(traceLogger.isLogging())
                {
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
                }
            }

        }

        if (traceLogger.isLogging())
        {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }

    }

    public synchronized void shutdown()
    {
        // synchronized because notifyAll needs the monitor; interrupt wakes the sleep, so the
        // thread reacts without waiting out the interval.
        bShutdown = true;
        notifyAll();
        interrupt();
    }

    final public boolean isShutdownInProgress()
    {
        return bShutdown;
    }

    private void doPurge()
    {
        final String methodName = "doPurge()";

        if (traceLogger.isLogging())
        {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }

        long snapShotRetentionPeroid = 0;
        int[] deviceSnapshotToDelete = null;

        // Each step checks the flag again, so a shutdown that arrives between steps skips the rest
        // of the purge.
        if (!isShutdownInProgress())
        {
            snapShotRetentionPeroid = getDeviceSnapshotRetentionPeriod();
        }

        if (!isShutdownInProgress())
        {
            deviceSnapshotToDelete = DBHelper.getDeviceSnasphotToDelete(snapShotRetentionPeroid);
        }

        if (!isShutdownInProgress())
        {
            deleteSnapshot(deviceSnapshotToDelete);
        }

        if (traceLogger.isLogging())
        {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
    }

    private long getDeviceSnapshotRetentionPeriod()
    {
        final String methodName = "getDeviceSnapshotRetentionPeriod()";

        if (traceLogger.isLogging())
        {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }
        long retentionPeriod = 0;
        try
        {
            ChangeRoverSettings crSettings = DBHelper.getCRSettings (false);
            boolean isSnapshotDeleteEnabled = crSettings.isDeleteSnapshotEnabled ();
            
            if(isSnapshotDeleteEnabled)
            {
                // 24L makes the product a long: 30 days gives 2,592,000,000 ms, which is past the
                // int range. A negative day count is clamped to 0, and 0 is also returned when
                // deletion is disabled or reading the settings fails.
                retentionPeriod = crSettings.getDeltaRetentionIntervalDays() * 24L * 60 * 60 * 1000;
                if(retentionPeriod<0)
                {
                    retentionPeriod = 0;
                }
            }
        }
        catch (Exception e)
        {
            if (traceLogger.isLogging())
            {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            }
        }

        if (traceLogger.isLogging())
        {
            traceLogger.text(IRecordType.TYPE_WARN, className, methodName, "Device snapshot retention peroid = " + retentionPeriod);
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, "Device snapshot retention peroid = "
                + retentionPeriod);
        }
        return retentionPeriod;
    }

    private void deleteSnapshot(int[] deviceSnapshotToDelete)
    {
        final String methodName = "deleteSnapshot()";

        if (traceLogger.isLogging())
        {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }

        // A null or empty array only produces a trace message.
        if (deviceSnapshotToDelete != null && deviceSnapshotToDelete.length != 0)
        {
            for (int i = 0; i < deviceSnapshotToDelete.length; i++)
            {
                try
                {
                    // Each id is deleted on its own, so one failure is traced and the rest are
                    // still tried.
                    SnapshotService.deleteSnapshot(deviceSnapshotToDelete[i]);
                }
                catch (Exception e)
                {
                    if (traceLogger.isLogging())
                    {
                        traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
                    }

                }

                // Checked after every deletion, so a shutdown stops a long list partway through.
                if (isShutdownInProgress())
                {
                    if (traceLogger.isLogging())
                    {
                        traceLogger.exit(IRecordType.TYPE_INFO, className, methodName,
                                         "DeviceSnapshotPurgeThread is shut down in process, Exit the method " + methodName);
                    }
                    return;
                }
            }
        }
        else
        {
            if (traceLogger.isLogging())
            {
                traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "No device snapshot to delete. Exit the method "
                    + methodName);
            }
        }

    }
}
