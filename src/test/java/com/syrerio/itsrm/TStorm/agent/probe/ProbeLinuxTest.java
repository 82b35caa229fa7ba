package com.syrerio.itsrm.TStorm.agent.probe;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.syrerio.itsrm.TStorm.agent.Mounts;
import com.syrerio.itsrm.TStorm.agent.StormLoader;
import com.syrerio.itsrm.TStorm.common.Computer;
import com.syrerio.itsrm.TStorm.common.Filesystem;
import com.syrerio.itsrm.TStorm.server.agentreq.ProbeDefResp;
import com.syrerio.itsrm.agent.svp.Agent;
import com.syrerio.itsrm.agent.svp.StandAloneAgentEnvironment;
import com.syrerio.itsrm.identity.HardwareID;
import com.syrerio.itsrm.server.req.ComputerID;
import com.syrerio.itsrm.xmsg.MessageLog;

/**
 * The agent's probe of this machine (ProbeLinux, as ExecProbe runs it): the computer's facts, and
 * a file system of the mount table (a tmpfs that the test mounts) with its size.
 */
public class ProbeLinuxTest {

    @TempDir
    Path folder;

    /** The agent's state as Agent.init leaves it for its jobs. */
    public static void agent() throws Exception {
        MessageLog.registerBTCmsgs();
        Agent.agentEnvironment = new StandAloneAgentEnvironment();
        System.loadLibrary("TSRMlog");
        System.loadLibrary("NativeSvcs");
        System.loadLibrary("TSRMagt");
        StormLoader.load();
        Agent.hardwareID = new HardwareID(HardwareID.getLocalHostName());
        ComputerID.cachedCID = new ComputerID(1);
    }

    /** A tmpfs of the size (KB) at the folder; false where this machine allows no mount. */
    public static boolean mount(Path folder, int kb) throws Exception {
        // True only when mount exits 0. Callers pass the result to assumeTrue, so a machine that
        // refuses the mount, for example without root, skips the test. The "k" suffix makes the
        // size kilobytes.
        return new ProcessBuilder("mount", "-t", "tmpfs", "-o", "size=" + kb + "k", "tmpfs", folder.toString())
                .inheritIO().start().waitFor() == 0;
    }

    public static void unmount(Path folder) throws Exception {
        // The exit status is ignored; callers run this in finally.
        new ProcessBuilder("umount", folder.toString()).inheritIO().start().waitFor();
    }

    private static long meminfoMB(String key) throws Exception {
        for (String line : Files.readAllLines(Paths.get("/proc/meminfo")))
            if (line.startsWith(key + ":"))
                return Long.parseLong(line.replaceAll("[^0-9]", "")) / 1024;
        return -1;
    }

    @Test
    void probesThisComputerAndAFileSystem() throws Exception {
        agent();
        ProbeLinux probe = new ProbeLinux();
        ProbeDefResp def = new ProbeDefResp();
        def.pdProbeLocal = true;
        // The computer's facts are gathered before the disk step that ends the probe with
        // STA0216E, so they are checked regardless.
        probe.probe(def);     // without a SCSI, IDE or multipath disk (a virtio disk) it ends with STA0216E
        Computer computer = probe.computer;
        assertEquals(HardwareID.getLocalHostName(), computer.cmpHostName);
        assertEquals(System.getProperty("os.version"), computer.cmpOSVersion);
        assertEquals(meminfoMB("MemTotal"), computer.cmpRAM);
        assertEquals(meminfoMB("SwapTotal"), computer.cmpSwapSpace);
        try (var cpus = Files.list(Paths.get("/sys/devices/system/cpu"))) {
            // Only cpuN entries are counted; the folder also holds entries such as cpufreq and
            // cpuidle.
            assertEquals(cpus.filter(p -> p.getFileName().toString().matches("cpu[0-9]+")).count(),
                    computer.cmpProcessorCount);
        }
        assertTrue(computer.cmpProcessorType.trim().length() > 0);

        assumeTrue(mount(folder, 2048), "mounting a tmpfs needs root");
        try {
            // 100000 bytes occupy at least 100000 / 512 = 195 blocks, the floor checked below.
            Files.write(folder.resolve("data"), new byte[100000]);
            Mounts mounts = new Mounts();
            assertTrue(mounts.openMnttab());
            // Advances to the test's mount. If the table ends first, mountPoint holds another
            // mount and the next assertion fails.
            while (mounts.nextMount() && !mounts.mountPoint.equals(folder.toString()))
                ;
            assertEquals(folder.toString(), mounts.mountPoint);
            assertEquals(List.of("tmpfs", "tmpfs"), List.of(mounts.type, mounts.special));
            Filesystem fs = new Filesystem();
            assertEquals(0, mounts.statFS(fs));
            // 2048 KB is 4096 blocks of 512 bytes.
            assertEquals(2048 * 2, fs.fsCapacity);                  // 512-byte blocks
            assertEquals(Files.getFileStore(folder).getUsableSpace() / 512, fs.fsFreeSpace);
            assertEquals(fs.fsCapacity - fs.fsFreeSpace, fs.fsUsedSpace);
            assertTrue(fs.fsUsedSpace >= 100000 / 512, String.valueOf(fs.fsUsedSpace));
            while (mounts.nextMount())
                ;
        } finally {
            // Unmounted before @TempDir deletes the folder, which would otherwise still have the
            // tmpfs over it.
            unmount(folder);
        }
    }
}
