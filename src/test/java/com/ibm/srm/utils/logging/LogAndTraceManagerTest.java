package com.ibm.srm.utils.logging;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Loggers and tracers written to their files, levels switched, old files cleaned up. */
class LogAndTraceManagerTest {

    @TempDir
    Path dir;

    private static String read(File f) throws IOException {
        return new String(Files.readAllBytes(f.toPath()));
    }

    @Test
    void jobLoggerAndTracerWriteTheirFiles() throws IOException {
        ILoggerAndITracer lt = LogAndTraceManager.getLoggerAndTracer("disk", "trace.disk", "probe", dir.toString(),
                "com.ibm.tpc.discovery.resources.JobLoggingTMS");
        lt.log("DiscoverJob_jobStarted", "r1", "j1", "p");
        ITracer.info(lt, "LogAndTraceManagerTest", "job", "probe of {0} begun", "svc1");
        ITracer.debug(lt, "LogAndTraceManagerTest", "job", "left out below the level");
        ITracer.error(lt, "LogAndTraceManagerTest", "job", "probe failed", new IOException("no route"));
        lt.closeLogger();
        lt.closeTracer();

        String log = read(dir.resolve("probe.log").toFile());
        assertTrue(log.contains("BTADS0000I Starting Discover Process p , with Device Server RUN ID r1 , and Job ID j1 ."), log);
        String trace = read(dir.resolve("traceprobe_0.log").toFile());
        assertTrue(trace.contains("[INFO] probe of {0} begun"), trace);
        assertFalse(trace.contains("left out"), trace);
        assertTrue(read(dir.resolve("traceprobe_errors_0.log").toFile()).contains("java.io.IOException: no route"));
    }

    @Test
    void componentDebugSwitchesOnAndBack() throws IOException {
        ITracer tracer = LogAndTraceManager.getComponentTracer(ComponentType.SCHEDULER);
        try {
            assertFalse(tracer.isDebugEnabled());
            LogAndTraceManager.enableComponentTracerDebug(ComponentType.SCHEDULER);
            assertTrue(tracer.isDebugEnabled());
            ITracer.debug(tracer, "LogAndTraceManagerTest", "component", "debug while switched on");
            assertTrue(read(new File(LogAndTraceManager.getLogDirectory(), "traceScheduler_0.log")).contains("debug while switched on"));
        } finally {
            LogAndTraceManager.resetComponentLevel(ComponentType.SCHEDULER);
        }
        assertFalse(tracer.isDebugEnabled());
    }

    @Test
    void profileWithAnExceptionIsTraced() throws IOException {
        ITracer tracer = LogAndTraceManager.getComponentTracer(ComponentType.SCHEDULER);
        try {
            LogAndTraceManager.enableComponentTracerProfile(ComponentType.SCHEDULER);
            ITracer.profile(tracer, "LogAndTraceManagerTest", "component", "step failed", new IOException("disk gone"));
            assertTrue(read(new File(LogAndTraceManager.getLogDirectory(), "traceScheduler_0.log")).contains("java.io.IOException: disk gone"));
        } finally {
            LogAndTraceManager.resetComponentLevel(ComponentType.SCHEDULER);
        }
    }

    @Test
    void cleanUpKeepsTheNewestFiles() throws IOException {
        for (int i = 0; i < 5; i++) {
            File f = dir.resolve("traceold_" + i + ".log").toFile();
            Files.write(f.toPath(), new byte[] { 1 });
            f.setLastModified(1_000_000_000_000L + i * 60_000L);
        }
        Files.write(dir.resolve("other.log"), new byte[] { 1 });
        FileUtils.deleteFiles(dir.toString(), "traceold", 2);
        String[] left = dir.toFile().list();
        Arrays.sort(left);
        assertEquals(Arrays.asList("other.log", "traceold_3.log", "traceold_4.log"), Arrays.asList(left));
    }
}
