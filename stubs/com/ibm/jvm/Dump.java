// Stand-in for the JVM's dump trigger: a thread dump (javacore.*.txt) through the thread MXBean and
// a heap dump (heapdump.*.hprof) through HotSpot's diagnostic MXBean, both in the working folder.
package com.ibm.jvm;

import com.sun.management.HotSpotDiagnosticMXBean;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.lang.management.ManagementFactory;
import java.lang.management.ThreadInfo;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Dump {

    private static String stamp() {
        return new SimpleDateFormat("yyyyMMdd.HHmmss").format(new Date()) + "." + ProcessHandle.current().pid();
    }

    public static void JavaDump() {
        try (PrintWriter out = new PrintWriter(new FileWriter("javacore." + stamp() + ".txt"))) {
            out.println("Java dump " + new Date() + ", " + System.getProperty("java.vm.name") + " "
                    + System.getProperty("java.version"));
            for (ThreadInfo t : ManagementFactory.getThreadMXBean().dumpAllThreads(true, true)) {
                out.print(t);
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public static void HeapDump() {
        try {
            // Writes HPROF; the IBM JVM's own heap dump is PHD (heapdump.*.phd) by default.
            ManagementFactory.getPlatformMXBean(HotSpotDiagnosticMXBean.class)
                    .dumpHeap("heapdump." + stamp() + ".hprof", true);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
