/*
 * Keeps a periodic alive notification going to the device server, using one daemon timer and at
 * most one pending task, all held in static fields under synchronized methods. initialize must run
 * first, because justContacted does nothing while there is no timer. Each report of a contact
 * moves the pending task later, or moves it to now if the system clock seems to have jumped. The
 * timer task sends the notification, updates the connection status and feeds its outcome back into
 * justContacted, so the cycle repeats until cancel.
 */
package com.ibm.saas.agent;

import com.ibm.collector.CollectorIdentification;
import com.ibm.tpc.saas.request.CollectorAliveNotification;
import com.ibm.tpc.saas.request.ResultRequest;

import java.util.Timer;
import java.util.TimerTask;

public class KeepInContactWithDeviceServer {

    /**
     * Next contact is one minute after a successful one; the same minute is also the threshold for
     * spotting a clock jump.
     */
    private static final long MAX_INTERVAL = 60L * 1000L;
    private static final long NEXT_RETRY_INTERVAL = 15L * 1000L;

    private static CollectorStatus collectorStatus;
    private static CollectorIdentification collectorIdentification;
    private static Timer timer = null;
    private static KeepInContactTimerTask timerTask = null;
    /**
     * -1 means nothing is scheduled yet, so the first positive contact time always schedules a
     * task.
     */
    private static long nextScheduledContactTime = -1L;

    public static synchronized void initialize(CollectorStatus status, CollectorIdentification identification) {
        collectorStatus = (status != null ? status : new CollectorStatus());
        collectorIdentification = identification;

        nextScheduledContactTime = -1L;
        timer = new Timer(true /* isDaemon */);
    }

    /**
     * After cancel, justContacted returns early until initialize creates a new timer.
     */
    public static synchronized void cancel() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public static synchronized void justContacted(long contactTime) {
        if (timer == null) {
            return;
        }
        long currentTime = System.currentTimeMillis();

        // A schedule more than a minute ahead of now can only arise if the clock moved back. For
        // example, with a contact scheduled for now+60s, setting the clock back ten minutes leaves
        // the schedule about 11 minutes ahead.
        boolean systemClockChangedDetected = (contactTime > currentTime) || (nextScheduledContactTime > currentTime + MAX_INTERVAL);

        // A positive value is a contact time: 1,000,000 gives 1,060,000. A negative value is a
        // delay from now: -15000 gives now+15000.
        long nextContactTime = contactTime > 0L ? contactTime + MAX_INTERVAL : currentTime + -contactTime;

        // A request that is not later than the current schedule leaves the pending task untouched.
        if (systemClockChangedDetected || (nextContactTime > nextScheduledContactTime)) {
            if (timerTask != null) {
                timerTask.cancel();
            }
            if (systemClockChangedDetected) {
                // purge drops cancelled tasks from the timer queue before rescheduling.
                timer.purge();
                nextContactTime = currentTime; // ASAP
            }
            nextScheduledContactTime = nextContactTime;
            timerTask = new KeepInContactTimerTask();
            long delay = nextContactTime - currentTime;
            // Timer.schedule rejects a negative delay, so a next contact time already in the past
            // runs at once.
            timer.schedule(timerTask, delay < 0L ? 0L : delay);
        }
    }

    private static class KeepInContactTimerTask extends TimerTask {

        private static final String CLASS = KeepInContactTimerTask.class.getName();

        @Override
        public void run() {
            String ACTIVITY = "run";
            // The time is taken before sending, so the next contact counts from the start of this
            // attempt.
            long contactTime = System.currentTimeMillis();

            try {
                Collector.getDeviceServerAccessor().getCollectorService().queueRequestToServer(
                    new ResultRequest(0, new CollectorAliveNotification(), collectorIdentification),
                    collectorIdentification
                );
                collectorStatus.setConnectionStatus(CollectorStatus.ConnectionStatus.CONNECTED);
                justContacted(contactTime);
            } catch (Throwable t) {
                collectorStatus.handleConnectionError(
                    t, Collector.getDeviceServerAccessor().getConnectionURL(), CLASS, ACTIVITY
                );
                justContacted(-NEXT_RETRY_INTERVAL); // Negative next contact time causes this to compute 15 seconds later
            }
            return;
        }
    }
}
