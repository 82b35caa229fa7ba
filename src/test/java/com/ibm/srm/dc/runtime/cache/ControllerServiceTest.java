package com.ibm.srm.dc.runtime.cache;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.knowm.sundial.SundialJobScheduler;
import org.quartz.triggers.Trigger;

import com.ibm.json.java.JSONObject;
import com.ibm.srm.dc.runtime.api.constants.RequestType;
import com.ibm.srm.dc.runtime.exception.DataCollectorException;
import com.ibm.srm.dc.runtime.request.EPTaskRequest;
import com.ibm.srm.dc.runtime.scheduler.job.SystemActionRequest;
import com.ibm.srm.dc.runtime.sf.StoreAndForwardCache;
import com.ibm.srm.dc.runtime.upload.client.UploadUtil;
import com.ibm.srm.service.stub.CloudClusterService;
import com.ibm.srm.utils.api.datamodel.Credentials;
import com.ibm.srm.utils.api.datamodel.DataCollectionSchedule;
import com.ibm.srm.utils.api.datamodel.DataCollector;
import com.ibm.srm.utils.api.datamodel.DeviceDataCollectorMapping;
import com.ibm.srm.utils.api.datamodel.Result;
import com.ibm.srm.utils.api.datamodel.Schedule;
import com.ibm.srm.utils.api.datamodel.SystemAction;
import com.ibm.srm.utils.api.datamodel.SystemActionList;
import com.ibm.srm.utils.api.datamodel.SystemActionResult;
import com.ibm.srm.utils.api.datamodel.SystemActionType;
import com.ibm.srm.utils.api.datamodel.TopLevelSystem;
import com.ibm.srm.utils.api.datamodel.TopLevelSystemID;

/**
 * The multi-tenant data collector runtime as its host starts it (ControllerService.init), against
 * the stand-in cloud cluster (data collector manager and data receiver): the heartbeat's system
 * actions, the Sundial schedules and the probe balancer, and the uploads with store and forward.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class ControllerServiceTest {

    private static final String TENANT = UUID.randomUUID().toString();
    private static final String COLLECTOR = UUID.randomUUID().toString();
    private static CloudClusterService cluster;
    private static File dcDir;
    private static File received;
    /** What the runtime hands its host through the completion service. */
    private static final List<SystemActionRequest> requests = Collections.synchronizedList(new ArrayList<>());

    @BeforeAll
    static void start() throws Exception {
        dcDir = Files.createTempDirectory("dc").toFile();
        received = Files.createTempDirectory("received").toFile();
        cluster = new CloudClusterService(received);
        cluster.start();
        System.setProperty("MultiTenant_StoreAndForward", "true");
        Properties props = new Properties();
        props.setProperty("dc-dir", dcDir.getPath());
        props.setProperty("dc-host", "collector-host");
        props.setProperty("dc-id", "dc-1");
        props.setProperty("host", "si-host");
        props.setProperty("tenant", TENANT);
        props.setProperty("collector-id", COLLECTOR);
        props.setProperty("clusterURL", "127.0.0.1:" + cluster.port());
        props.setProperty("protocol", "https");
        props.setProperty("splitChunkSize", "1000");
        ControllerService.init(props);
        Thread host = new Thread(() -> {
            while (true) {
                try {
                    requests.add(ControllerService.getCompletionService().take().get());
                } catch (Exception e) {
                    return;
                }
            }
        }, "host");
        host.setDaemon(true);
        host.start();
    }

    @AfterAll
    static void stop() {
        ControllerService.setCollectorStopRequested(true);
        cluster.stop();
    }

    /** Heartbeat: actions posted to the manager reach their handlers; the stop's result comes back to its poster. */
    @Test
    @Order(1)
    void heartbeatHandsActionsToTheirHandlers() throws Exception {
        TopLevelSystem svc = system((short) 4, "SVC:4:svca");
        TopLevelSystem unknown = system((short) 99, "X:99:other");
        map(svc);
        map(unknown);
        post(action(SystemActionType.ADD, unknown, null));
        post(action(SystemActionType.ADD, svc, null));
        post(action(SystemActionType.START_PERFORMANCE, svc, schedule(Schedule.IntervalUnit.MINUTE, 5)));
        SystemAction stop = action(SystemActionType.STOP_PERFORMANCE, svc, null);
        Map<String, Object> answer = post(stop);
        waitFor(() -> answer.containsKey("result"), 60);

        SystemActionResult result = (SystemActionResult) answer.get("result");
        System.out.println("STOP_PERFORMANCE result -> " + result.toJSON());
        assertEquals(stop.getRequestID(), result.getRequestID());
        assertEquals(Result.Status.SUCCESS, result.getResult().getStatus());
        // the handlers: the system was added, its PM job scheduled, then its trigger removed
        assertNotNull(SystemActionCache.getPerformanceSystemActionInfo(svc.getSystemID()));
        assertTrue(SundialJobScheduler.getAllJobsAndTriggers().get("pmjob_SVC:4:svca").isEmpty());
        // an action on a system type the collector doesn't support is not acted on
        assertNull(SystemActionCache.getPerformanceSystemActionInfo(unknown.getSystemID()));
    }

    /** The PM cron schedule and the probe schedules fire; the weekly balancer spreads the probes. */
    @Test
    @Order(2)
    void schedulesFireAndBalancerSpreadsProbes() throws Exception {
        TopLevelSystem pm = system((short) 4, "SVC:4:svcpm");
        handle(action(SystemActionType.ADD, pm, null),
                action(SystemActionType.START_PERFORMANCE, pm, schedule(Schedule.IntervalUnit.MINUTE, 1)));
        Trigger pmTrigger = SundialJobScheduler.getAllJobsAndTriggers().get("pmjob_SVC:4:svcpm").get(0);
        System.out.println("PM trigger " + pmTrigger + " next " + pmTrigger.getNextFireTime());

        // one probe that starts now; three whose fixed start is later today, for the balancer
        TopLevelSystem now = system((short) 4, "SVC:4:svcp0");
        handle(action(SystemActionType.ADD, now, null), action(SystemActionType.START_FULLPROBE, now, schedule(Schedule.IntervalUnit.DAY, 1)));
        Calendar later = Calendar.getInstance();
        later.add(Calendar.MINUTE, 30);
        Schedule fixed = schedule(Schedule.IntervalUnit.DAY, 1).toBuilder().setFixedStartTime(true)
                .setStartHour(later.get(Calendar.HOUR_OF_DAY)).setStartMinute(later.get(Calendar.MINUTE)).build();
        List<TopLevelSystem> balanced = new ArrayList<>();
        for (String name : new String[] {"svcp1", "svcp2", "svcp3"}) {
            TopLevelSystem system = system((short) 4, "SVC:4:" + name);
            balanced.add(system);
            handle(action(SystemActionType.ADD, system, null), action(SystemActionType.START_FULLPROBE, system, fixed));
        }
        waitFor(() -> fired(RequestType.PERFORMANCE, pm) && fired(RequestType.PROBE, now), 90);

        // the weekly balancer job, run now by Sundial; it keeps the probes on their day, where in
        // the last hour before midnight three probes 10 minutes apart have no room
        assumeTrue(Calendar.getInstance().get(Calendar.HOUR_OF_DAY) < 23, "the balancer's day has no room left");
        SundialJobScheduler.startJob("probejob_daybalancer");
        waitFor(() -> balanced.stream().allMatch(s -> balancedRun(s) != null), 30);
        List<Long> runs = new ArrayList<>();
        for (TopLevelSystem system : balanced) {
            Date run = balancedRun(system);
            System.out.println("balanced probe of " + system.getSystemID().getNaturalKey() + " at " + run);
            runs.add(run.getTime());
        }
        Collections.sort(runs);
        assertTrue(runs.get(0) >= System.currentTimeMillis() + 8 * 60000L, "not before the balancer's delay");
        for (int i = 1; i < runs.size(); i++) {
            assertTrue(runs.get(i) - runs.get(i - 1) >= 10 * 60000L, "probes overlap: " + runs);
        }
    }

    /** A PM result uploaded through the upload executor; with the receiver down, kept in the cache and sent when it is back. */
    @Test
    @Order(3)
    void uploadAndStoreAndForward() throws Exception {
        TopLevelSystem system = system((short) 4, "SVC:4:svcsf");
        handle(action(SystemActionType.ADD, system, null),
                action(SystemActionType.START_PERFORMANCE, system, schedule(Schedule.IntervalUnit.MINUTE, 5)));
        String uuid = system.getSystemID().getSystemUUID();
        File stored = new File(received, TENANT + "/" + uuid);

        Properties first = pmResult(system, "101");
        assertTrue(UploadUtil.uploadPerformanceMonitorResult(first.getProperty("dir"), false, new ThreadGroup("up"), RequestType.PERFORMANCE, first));
        assertTrue(new File(stored, "101.zip").isFile());

        cluster.stop();
        Properties second = pmResult(system, "102");
        assertThrows(DataCollectorException.class,
                () -> UploadUtil.uploadPerformanceMonitorResult(second.getProperty("dir"), false, new ThreadGroup("up"), RequestType.PERFORMANCE, second));
        File cached = new File(dcDir, "cache/" + uuid + "/102/102.zip");
        assertTrue(cached.isFile(), "kept in the store and forward cache");
        assertTrue(!new File(stored, "102.zip").exists());

        cluster.start();
        waitFor(() -> new File(stored, "102.zip").isFile() && !cached.exists(), 60);
        System.out.println("receiver status after the cache was sent -> " + cluster.receiver().getServerStatus());
    }

    /** A certificate on a system whose natural key has fewer than three parts fails that ADD alone; the next action is still handled. */
    @Test
    @Order(4)
    void certificateOnShortNaturalKeyFailsOnlyItsAction() {
        SystemAction withCertificate = action(SystemActionType.ADD, system((short) 4, "SVC:svccert"), null).toBuilder()
                .setCredentials(Credentials.newBuilder().setUserName("admin").setPassword("secret").setCertificate(new byte[] {1})).build();
        TopLevelSystem next = system((short) 4, "SVC:4:svcnext");
        handle(withCertificate, action(SystemActionType.ADD, next, null));
        assertNotNull(SystemActionCache.getPerformanceSystemActionInfo(next.getSystemID()));
    }

    /** A fixed-start hourly PM schedule runs within the hour, whatever its start day. */
    @Test
    @Order(5)
    void fixedStartHourlyScheduleRunsEveryDay() {
        TopLevelSystem system = system((short) 4, "SVC:4:svcfixed");
        int otherDay = (Calendar.getInstance().get(Calendar.DAY_OF_MONTH) + 14) % 28 + 1;
        Schedule hourly = schedule(Schedule.IntervalUnit.HOUR, 1).toBuilder().setFixedStartTime(true).setStartDay(otherDay).build();
        handle(action(SystemActionType.ADD, system, null), action(SystemActionType.START_PERFORMANCE, system, hourly));
        Date next = SundialJobScheduler.getAllJobsAndTriggers().get("pmjob_SVC:4:svcfixed").get(0).getNextFireTime();
        assertTrue(next.getTime() - System.currentTimeMillis() <= 3600000L, "next run " + next);
    }

    /** The store and forward uploader stops on request and runs again when started again. */
    @Test
    @Order(6)
    void cacheUploaderStopsAndStartsAgain() throws Exception {
        StoreAndForwardCache.stopCacheUpload();
        waitFor(() -> !StoreAndForwardCache.getInstance().cacheUploadRunning(), 10);
        StoreAndForwardCache.initCacheUpload();
        assertTrue(StoreAndForwardCache.getInstance().cacheUploadRunning());
    }

    /** A new request whose working directory is taken already gets a free one, so earlier output stays. */
    @Test
    @Order(7)
    void requestSkipsTakenWorkingDirectory() {
        TopLevelSystem system = system((short) 4, "SVC:4:svcdir");
        handle(action(SystemActionType.ADD, system, null),
                action(SystemActionType.START_PERFORMANCE, system, schedule(Schedule.IntervalUnit.MINUTE, 5)));
        EPTaskRequest first = new EPTaskRequest(system.getSystemID(), RequestType.PERFORMANCE);
        File parent = new File(ControllerService.getDCLogDir(), first.getWorkingDirectory()).getParentFile();
        for (int i = 1; i <= 50; i++) {
            new File(parent, String.valueOf(Math.abs(first.getProcessId()) + i)).mkdirs();
        }
        EPTaskRequest second = new EPTaskRequest(system.getSystemID(), RequestType.PERFORMANCE);
        assertTrue(!new File(ControllerService.getDCLogDir(), second.getWorkingDirectory()).exists(), second.getWorkingDirectory());
    }

    private static Properties pmResult(TopLevelSystem system, String process) throws Exception {
        File dir = new File(dcDir, "log/" + system.getSystemID().getSystemUUID() + "/PM/" + process);
        dir.mkdirs();
        Files.write(new File(dir, "pm.log").toPath(), "collected".getBytes());
        Files.write(new File(dir, "1700000000_delta").toPath(), "delta".getBytes());
        Properties summary = new Properties();
        summary.setProperty("device_natural_key", system.getSystemID().getNaturalKey());
        summary.setProperty("system_uuid", system.getSystemID().getSystemUUID());
        summary.setProperty("device_type", "4");
        summary.setProperty("data_collection_type", "PERFORMANCE");
        summary.setProperty("device_timestamp", "1700000000");
        summary.setProperty("data_collection_status", "SUCCESS");
        summary.setProperty("data_collection_return_code", "0");
        summary.setProperty("first_pm_collection", "false");
        summary.setProperty("data_collection_delta_file_path", dir.getPath());
        summary.setProperty("data_collection_trace_file_path", new File(dir, "pm.log").getPath());
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(new File(dir, "summary.properties"))) {
            summary.store(out, null);
        }
        summary.setProperty("dir", dir.getPath());
        return summary;
    }

    private static boolean fired(RequestType type, TopLevelSystem system) {
        synchronized (requests) {
            return requests.stream().anyMatch(r -> r.getRequestType() == type && r.getTopLevelSystemID() != null
                    && r.getTopLevelSystemID().getSystemUUID().equals(system.getSystemID().getSystemUUID()));
        }
    }

    private static Date balancedRun(TopLevelSystem system) {
        try {
            Trigger trigger = SundialJobScheduler.getScheduler()
                    .getTrigger("probejob_" + system.getSystemID().getNaturalKey() + "_probeTrigger_1");
            return trigger == null ? null : trigger.getNextFireTime();
        } catch (Exception e) {
            return null;
        }
    }

    private static void handle(SystemAction... actions) {
        SystemActionList.Builder list = SystemActionList.newBuilder();
        for (SystemAction action : actions) {
            list.addActions(action);
        }
        ControllerService.processSystemActionList(list.build(), false);
    }

    private static TopLevelSystem system(short type, String naturalKey) {
        return TopLevelSystem.newBuilder().setSystemID(TopLevelSystemID.newBuilder().setSystemType(type)
                .setNaturalKey(naturalKey).setSystemUUID(UUID.randomUUID().toString())).build();
    }

    private static void map(TopLevelSystem system) throws Exception {
        cluster.manager().updateDeviceDataCollector(DeviceDataCollectorMapping.newBuilder().setSystem(system).setDataCollector(
                DataCollector.newBuilder().setDcUUID(COLLECTOR).setTenantUUID(TENANT).setHostName("collector-host")
                        .setInstallationDirectory(dcDir.getPath())).build());
    }

    private static Schedule schedule(Schedule.IntervalUnit unit, int interval) {
        return Schedule.newBuilder().setEnabled(true).setFrequency(Schedule.Frequency.REPEATEDLY).setIntervalUnit(unit)
                .setInterval(interval).build();
    }

    private static SystemAction action(SystemActionType type, TopLevelSystem system, Schedule schedule) {
        SystemAction.Builder action = SystemAction.newBuilder().setActionType(type).setRequestID(UUID.randomUUID().toString())
                .setSystem(system).setCredentials(Credentials.newBuilder().setUserName("admin").setPassword("secret")
                        .addContactPoints("127.0.0.1"));
        if (schedule != null) {
            DataCollectionSchedule.Builder schedules = DataCollectionSchedule.newBuilder();
            if (type == SystemActionType.START_FULLPROBE) {
                schedules.setProbeSchedule(schedule);
            } else {
                schedules.setPerformanceSchedule(schedule);
            }
            action.setDataCollectionSchedule(schedules);
        }
        return action.build();
    }

    /** Posts the action to the manager, as the suite's server does, and waits until the collector has fetched it. */
    private static Map<String, Object> post(SystemAction action) throws Exception {
        Map<String, Object> answer = new ConcurrentHashMap<>();
        Thread poster = new Thread(() -> {
            try {
                answer.put("result", cluster.manager().execSystemAction(60, action));
            } catch (Exception e) {
                answer.put("error", e);
            }
        });
        poster.setDaemon(true);
        poster.start();
        // fetched: the poster waits for its result, or has it already
        waitFor(() -> !poster.isAlive() || (pending() == 0 && poster.getState() == Thread.State.TIMED_WAITING), 30);
        return answer;
    }

    private static long pending() {
        try {
            return ((Number) JSONObject.parse(cluster.manager().getServerStatus()).get("pending")).longValue();
        } catch (Exception e) {
            return -1;
        }
    }

    private static void waitFor(BooleanSupplier condition, int seconds) throws InterruptedException {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (!condition.getAsBoolean()) {
            assertTrue(System.currentTimeMillis() < end, "timed out");
            Thread.sleep(200);
        }
    }
}
