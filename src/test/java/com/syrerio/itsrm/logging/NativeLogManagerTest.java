package com.syrerio.itsrm.logging;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.ibm.log.PDLogger;
import com.syrerio.itsrm.agent.svp.Agent;
import com.syrerio.itsrm.common.TSThread;
import com.syrerio.itsrm.xmsg.LocalizableException;

/**
 * The native trace logger (libTSRMlog) as the server's start sets it up from its home's
 * config/nativelog.config, and as a trace configuration request changes it and rewrites the file.
 */
class NativeLogManagerTest {

    @TempDir
    Path home;

    @Test
    void settingsFromTheFileReadBackAndChange() throws Exception {
        Files.createDirectories(home.resolve("config"));
        Files.writeString(home.resolve("config/nativelog.config"),
                "srv.level=DEBUG_MAX\nsrv.maxFiles=7\nsrv.maxFileSize=256000\n");
        // The current thread's service id indexes the factory's loggers and flags.
        short service = TSThread.getServiceID();
        String userDir = System.getProperty("user.dir");
        // user.dir is JVM-wide: home here makes the start read home/config/nativelog.config and
        // trace into home/log, and the finally block restores it.
        System.setProperty("user.dir", home.toString());
        TraceLoggerFactory.loggers[service] = new PDLogger();      // this service traces
        // Together with the logger above, flag 1 makes the service trace.
        TraceLoggerFactory.servicesFlags[service] = 1;
        try {
            NativeLogManager.initServerTraceLogger();
            Map<?, ?> config = NativeLogManager.getTraceConfig();
            assertEquals("DEBUG_MAX", config.get(NativeLogManager.LEVEL));
            assertEquals("7", config.get(NativeLogManager.MAX_FILES));
            assertEquals("256000", config.get(NativeLogManager.MAX_FILE_SIZE));
            String traceFile = NativeLogManager.getTraceLoggerFilename();
            assertTrue(traceFile.startsWith(home + File.separator + "log" + File.separator + "traceTPCDNativeServer_"), traceFile);
            assertTrue(Files.readString(Path.of(traceFile)).contains("Server trace started: level=DEBUG_MAX maxFiles=7"));

            HashMap<String, Object> change = new HashMap<>();
            change.put(NativeLogManager.LEVEL, "DEBUG_MID");
            change.put(NativeLogManager.MAX_FILES, "3");
            change.put(NativeLogManager.MAX_FILE_SIZE, "384000");
            change.put(NativeLogManager.ENABLE_FLAG, Boolean.TRUE);
            // setTraceConfig writes the file under Agent.homeDirectory, so it must be home before
            // the call.
            Agent.homeDirectory = home.toString();
            NativeLogManager.setTraceConfig(change, (short) 2);
            config = NativeLogManager.getTraceConfig();
            assertEquals("DEBUG_MID", config.get(NativeLogManager.LEVEL));
            assertEquals("3", config.get(NativeLogManager.MAX_FILES));
            assertEquals("384000", config.get(NativeLogManager.MAX_FILE_SIZE));
            String written = Files.readString(home.resolve("config/nativelog.config"));
            // The settings are written under agt. keys, while the start read srv. keys from the
            // same file.
            assertTrue(written.contains("agt.level=DEBUG_MID") && written.contains("agt.maxFiles=3")
                    && written.contains("agt.maxFileSize=384000"), written);

            // a value out of range is refused and the previous settings stay
            change.put(NativeLogManager.MAX_FILES, "1");
            assertThrows(LocalizableException.class, () -> NativeLogManager.setTraceConfig(change, (short) 2));
            assertEquals("3", NativeLogManager.getTraceConfig().get(NativeLogManager.MAX_FILES));

            // without a trace logger for the service the native trace is off
            TraceLoggerFactory.loggers[service] = null;
            // Run again, with no logger for the service, to show the level falls to DEBUG_OFF.
            NativeLogManager.initServerTraceLogger();
            assertEquals("DEBUG_OFF", NativeLogManager.getTraceConfig().get(NativeLogManager.LEVEL));
        } finally {
            // Reset so later tests in the same JVM find the service not tracing.
            TraceLoggerFactory.loggers[service] = null;
            TraceLoggerFactory.servicesFlags[service] = 0;
            System.setProperty("user.dir", userDir);
        }
    }
}
