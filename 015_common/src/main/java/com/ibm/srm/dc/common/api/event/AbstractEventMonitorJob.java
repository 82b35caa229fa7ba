package com.ibm.srm.dc.common.api.event;

import com.ibm.srm.utils.api.datamodel.Credentials;
import com.ibm.srm.utils.api.datamodel.TopLevelSystem;
import com.ibm.srm.utils.api.datamodel.TopLevelSystemID;
import com.ibm.srm.utils.logging.ITracer;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;

/**
 * An event monitor of one system, run on its own thread: once started it looks for the system's
 * new events every poll interval (the device-specific part, {@link #monitorEvents()}) and asks for
 * a miniprobe through the event EP request queue when they change the system. A stop or an end
 * lets the thread finish, and so does a failure of the monitoring; the job stays registered and
 * is run on a new thread when it is started again.
 */
public abstract class AbstractEventMonitorJob implements Runnable {

    protected final ITracer tracer;
    protected final ITracer profileTracer;
    /**
     * By default the job looks once a minute; subclasses may change the interval.
     */
    protected long pollIntervalMillis = 60000L;

    protected String baseDir;
    protected TopLevelSystemID device;
    protected TopLevelSystem monitoredDevice;
    protected Credentials credentials;
    protected ExecutorService uploadExecutor;
    protected BlockingQueue<AbstractEventEPRequest> eventEPRequestQueue;
    private Thread clientThread;

    /**
     * These flags are read and written only under this object's monitor. notifyAll in the setters
     * wakes the wait calls in run().
     */
    private boolean started = false;
    private boolean ended = false;
    private boolean miniProbeRunning = false;

    protected AbstractEventMonitorJob(ITracer tracer, ITracer profileTracer) {
        this.tracer = tracer;
        this.profileTracer = profileTracer;
    }

    /**
     * Looks once at the device for the events that came since the last look.
     */
    protected abstract void monitorEvents() throws Exception;

    @Override
    public void run() {
        try {
            synchronized (this) {
                // The loop guards against spurious wakeups. An end before any start lets run()
                // return without looking even once.
                while (!started && !ended) {
                    wait();
                }
            }
            // Checked each round, so a stop or an end takes effect only after the current
            // monitorEvents returns. A stop also ends the thread.
            while (isStarted() && !isEndRequested()) {
                monitorEvents();
                synchronized (this) {
                    // Re-checked under the lock: a stop or end that came during monitorEvents
                    // would otherwise cost a full interval. notifyAll cuts the wait short.
                    if (started && !ended) {
                        wait(pollIntervalMillis);
                    }
                }
            }
        } catch (InterruptedException e) {
            // Restores the interrupt flag; the thread then ends.
            Thread.currentThread().interrupt();
        } catch (Exception e) {
            // Any failure of monitorEvents ends this thread. The job needs a new thread to run
            // again.
            tracer.error(getClass().getSimpleName(), "run", "Event monitoring of " + device + " failed", e);
        }
    }

    /**
     * Queues a miniprobe request, unless one of this job is still running.
     *
     * @return whether the request was queued
     */
    protected synchronized boolean requestMiniProbe(AbstractEventEPRequest request) {
        if (miniProbeRunning) {
            return false;
        }
        // offer does not block. On a full queue it returns false and leaves the flag clear, so a
        // later call can try again.
        miniProbeRunning = eventEPRequestQueue.offer(request);
        return miniProbeRunning;
    }

    /**
     * Must be called whenever the miniprobe ends, whatever its outcome. Until then,
     * requestMiniProbe queues nothing more for this job.
     */
    public synchronized void markMiniProbeFinished() {
        miniProbeRunning = false;
    }

    public synchronized void startJob() {
        started = true;
        notifyAll();
    }

    public synchronized void requestJobStop() {
        started = false;
        notifyAll();
    }

    public synchronized void requestJobEnd() {
        // Nothing in this class clears ended, so after an end any new run() returns at once.
        ended = true;
        notifyAll();
    }

    public synchronized boolean isStarted() {
        return started;
    }

    public synchronized boolean isEndRequested() {
        return ended;
    }

    public void setBaseDir(String baseDir) {
        this.baseDir = baseDir;
    }

    public TopLevelSystemID getDevice() {
        return device;
    }

    public void setDevice(TopLevelSystemID device) {
        this.device = device;
    }

    public void setMonitoredDevice(TopLevelSystem monitoredDevice) {
        this.monitoredDevice = monitoredDevice;
    }

    public synchronized void updateDeviceCredentials(Credentials credentials) {
        this.credentials = credentials;
    }

    public void setUploadExecutor(ExecutorService uploadExecutor) {
        this.uploadExecutor = uploadExecutor;
    }

    public void setEventEPRequestQueue(BlockingQueue<AbstractEventEPRequest> eventEPRequestQueue) {
        this.eventEPRequestQueue = eventEPRequestQueue;
    }

    public Thread getClientThread() {
        return clientThread;
    }

    public void setClientThread(Thread clientThread) {
        this.clientThread = clientThread;
    }
}
