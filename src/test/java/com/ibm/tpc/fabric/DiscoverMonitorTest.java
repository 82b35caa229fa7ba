package com.ibm.tpc.fabric;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.tpc.interfaces.IDiscover;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DiscoverMonitorTest {

    @TempDir
    static Path conf;

    private static String environment;

    /** FabricManagerService logs as the Device server does. */
    @BeforeAll
    static void deviceServerLogging() throws Exception {
        environment = System.setProperty("tpc.environment", "Device_Server");
        Path store = conf.resolve("DataStore.properties");
        Files.copy(Paths.get(DiscoverMonitorTest.class.getResource("/device/conf/DataStore.properties").toURI()), store);
        LogManagerFactory.setLoggingConfigFilePath(store.toString());
    }

    @AfterAll
    static void environmentBack() {
        if (environment == null)
            System.clearProperty("tpc.environment");
        else
            System.setProperty("tpc.environment", environment);
    }

    @Test
    void jobQueuedAsQueueRunsDryIsMonitored() throws Exception {
        CountDownLatch dry = new CountDownLatch(1), queued = new CountDownLatch(1), seen = new CountDownLatch(1);
        IDiscover discover = (IDiscover) Proxy.newProxyInstance(IDiscover.class.getClassLoader(),
                new Class<?>[] {IDiscover.class}, (p, m, a) -> {
                    if ("b".equals(a[0])) seen.countDown();
                    return null;
                });
        Field proxy = FabricManagerService.class.getDeclaredField("discoverServiceProxy");
        proxy.setAccessible(true);
        Object oldProxy = proxy.get(null);
        proxy.set(null, discover);
        try {
            Constructor<DiscoverMonitor> ctor = DiscoverMonitor.class.getDeclaredConstructor();
            ctor.setAccessible(true);
            DiscoverMonitor monitor = ctor.newInstance();
            Field jobs = DiscoverMonitor.class.getDeclaredField("jobsToMonitor");
            jobs.setAccessible(true);
            // The first time the monitor thread finds the queue empty, it pauses until "b" is
            // queued, or for 300 ms where monitor() has to wait for the lock.
            jobs.set(monitor, new ArrayList<Object>() {
                @Override
                public boolean isEmpty() {
                    boolean empty = super.isEmpty();
                    if (empty && dry.getCount() > 0) {
                        dry.countDown();
                        try {
                            queued.await(300, TimeUnit.MILLISECONDS);
                        } catch (InterruptedException e) {
                            Thread.currentThread().interrupt();
                        }
                    }
                    return empty;
                }
            });
            monitor.monitor("a");
            assertTrue(dry.await(5, TimeUnit.SECONDS));
            new Thread(() -> { monitor.monitor("b"); queued.countDown(); }).start();
            assertTrue(seen.await(5, TimeUnit.SECONDS), "job b was never monitored");
        } finally {
            proxy.set(null, oldProxy);
        }
    }
}
