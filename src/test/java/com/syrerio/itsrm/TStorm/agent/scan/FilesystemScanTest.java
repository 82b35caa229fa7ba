package com.syrerio.itsrm.TStorm.agent.scan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.TreeMap;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.syrerio.itsrm.TStorm.agent.probe.ProbeLinuxTest;
import com.syrerio.itsrm.TStorm.common.AgentScan;
import com.syrerio.itsrm.TStorm.common.CuStatDef;
import com.syrerio.itsrm.TStorm.common.CuStatResults;
import com.syrerio.itsrm.TStorm.common.Filesystem;
import com.syrerio.itsrm.TStorm.common.ResultsByFS;
import com.syrerio.itsrm.TStorm.common.SFile;
import com.syrerio.itsrm.TStorm.common.SUGHist;
import com.syrerio.itsrm.jobs.JobRun;
import com.syrerio.itsrm.jobs.StartedJob;

/**
 * The agent's scan of a file system (FilesystemScan.doScan, as ExecScan runs it on the server's
 * definition): a tmpfs that the test mounts and fills, its files, sizes and owners, and the
 * server's rules (Selection) that pick files.
 */
class FilesystemScanTest {

    @TempDir
    Path folder;

    /**
     * ISO-8859-1 turns each char of the rule, \0 and \3 included, into exactly one byte of the
     * same value.
     */
    private static CuStatDef stat(int id, byte type, String rule) {
        CuStatDef def = new CuStatDef();
        def.sdID = id;
        def.sdType = type;
        def.sdCreator = "test";
        def.setSdName("stat" + id);
        def.sdSummary = true;
        def.sdWhereClause = rule.getBytes(StandardCharsets.ISO_8859_1);
        return def;
    }

    private static CuStatResults results(CuStatDef def) {
        return ((ResultsByFS) def.sdResults).rfResults;
    }

    /** The allocated 512-byte blocks of the files, as stat(1) gives them. */
    private static long blocks(Path... files) throws Exception {
        long total = 0;
        for (Path file : files)
            total += Long.parseLong(new String(new ProcessBuilder("stat", "-c", "%b", file.toString()).start()
                    .getInputStream().readAllBytes()).trim());
        return total;
    }

    @Test
    void scansAFileSystemWithItsFilesSizesAndOwners() throws Exception {
        ProbeLinuxTest.agent();
        // 4096 KB, which is 8192 blocks of 512 bytes, the capacity checked below.
        assumeTrue(ProbeLinuxTest.mount(folder, 4096), "mounting a tmpfs needs root");
        try {
            Path a = Files.write(folder.resolve("a.txt"), new byte[1000]);
            Path sub = Files.createDirectory(folder.resolve("sub"));
            Path b = Files.write(sub.resolve("b.bin"), new byte[10000]);
            Path c = Files.write(sub.resolve("c.dat"), new byte[5000]);
            // uid 1's name is read back with Files.getOwner below, not assumed.
            Files.setAttribute(b, "unix:uid", 1);
            Files.setAttribute(c, "unix:uid", 54321);       // no such user: an orphan

            AgentScan scan = new AgentScan();
            scan.asJobName = "TEST.scan";
            scan.asFilesystems = new Filesystem();
            scan.asFilesystems.fsID = 7;
            scan.asFilesystems.fsType = Filesystem.TMPFS;
            scan.asFilesystems.fsMountPoint = folder.toString();
            // A single blank is the rule that selects every file.
            CuStatDef all = stat(1, CuStatDef.FS_STAT, " ");
            all.sdGroupByOwner = true;
            // Only the two largest files are kept.
            all.sdLargestFiles = 2;
            CuStatDef[] rules = {
                    stat(2, CuStatDef.USERDEF_STAT, "=F%/*.bin\0"),                // name, in any folder
                    stat(3, CuStatDef.USERDEF_STAT, "&!=T\0\0\0\3=Fsub/*\0"),      // not a folder, under sub
                    stat(4, CuStatDef.USERDEF_STAT, "(Uroot\0,daem*\0)"),          // owned by root or daemon
                    stat(5, CuStatDef.USERDEF_STAT, "=P\0\2\0\0"),                 // orphaned
            };
            scan.asStats = all;
            // Each rule is pushed onto the front of the sdNext chain, so the chain runs 5, 4, 3, 2
            // and then all, which stays last.
            for (CuStatDef rule : rules) {
                rule.sdNext = scan.asStats;
                scan.asStats = rule;
            }
            assertEquals(0, FilesystemScan.doScan(scan, new StartedJob(new JobRun())));

            CuStatResults results = results(all);
            // The scan counts directories, the mount's root included, as files.
            assertEquals(5, results.srSummary.sumFileCount);         // the root, a.txt, sub, b.bin, c.dat
            assertEquals(2, results.srSummary.sumDirectoryCount);
            // Folders' blocks count toward the total too.
            assertEquals(blocks(folder, a, sub, b, c), results.srSummary.sumTotalSize);
            assertEquals(4096 * 2, results.srSummary.sumCapacity);
            Map<String, Long> owners = new TreeMap<>();
            for (SUGHist owner = results.srOwners; owner != null; owner = owner.sugNext)
                owners.put(owner.sugIdentity.ugName + (owner.sugIdentity.ugRemoved ? "(removed)" : ""), owner.sugFileCount);
            // root owns the root folder, a.txt and sub. The orphan is listed by its uid and marked
            // removed.
            assertEquals(Map.of("root", 3L, Files.getOwner(b).getName(), 1L, "54321(removed)", 1L), owners);
            SFile largest = results.srLargestFiles;
            // Largest first: b.bin (10000) and then c.dat (5000). a.txt is dropped by the limit of
            // two.
            assertEquals(b.toString(), largest.faName);
            assertEquals(10000, largest.faLength);
            assertEquals(blocks(b), largest.faBlocks);
            assertEquals(c.toString(), largest.sfNext.faName);

            assertEquals(1, results(rules[0]).srSummary.sumFileCount);
            // b.bin and c.dat: under sub and not folders.
            assertEquals(2, results(rules[1]).srSummary.sumFileCount);
            // The three root-owned entries, plus b.bin, whose uid 1 has to have a name matching
            // daem*.
            assertEquals(4, results(rules[2]).srSummary.sumFileCount);
            assertEquals(1, results(rules[3]).srSummary.sumFileCount);
        } finally {
            ProbeLinuxTest.unmount(folder);
        }
    }

    @Test
    void aRuleThatDoesNotCompileIsRefused() throws Exception {
        ProbeLinuxTest.agent();
        Selection selection = new Selection();
        // A range whose bounds are reversed does not compile.
        selection.serialized = "=F%/[z-a]\0".getBytes(StandardCharsets.ISO_8859_1);
        assertFalse(selection.build("test.rule", 0));
        // A failed build leaves no tree, so nothing is dismantled for it.
        assertEquals(0, selection.tree);
        assertEquals(66, selection.exceptions[selection.exceptions.length - 4]);    // the pattern's code, before MATCH PATH
        selection.serialized = " ".getBytes();
        assertTrue(selection.build("test.all", 0));
        // A tree that built is handed to dismantle once the test is done with it.
        Selection.dismantle(selection.tree);
    }
}
