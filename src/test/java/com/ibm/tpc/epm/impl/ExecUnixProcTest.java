package com.ibm.tpc.epm.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.ibm.tpc.epm.api.EPStatus;

/**
 * The Device server's external processes on Linux (libTPCExecProcess): a command with its input,
 * working folder and output files runs to its exit code; a terminated one reports the signal.
 */
class ExecUnixProcTest {

    @TempDir
    Path dir;

    @Test
    void runsACommandToItsExitCode() throws Exception {
        Path out = dir.resolve("out.txt"), err = dir.resolve("err.txt");
        ExecUnixProc process = new ExecUnixProc("/bin/sh", new String[] { "-c", "cat; pwd; echo $GREETING >&2; exit 3" },
                new String[] { "GREETING=hi" }, out.toString(), err.toString(), "input\n", dir.toString(), 0, false, false);
        process.checkForCompletionStatus();
        assertEquals(new EPStatus(EPStatus.SUCCESS, 3), process.getStatus());
        assertEquals("input\n" + dir.toRealPath() + "\n", Files.readString(out));
        assertEquals("hi\n", Files.readString(err));

        ExecUnixProc sleeper = new ExecUnixProc("sleep", new String[] { "60" }, null, null, null, null, null, 0, false, false);
        sleeper.terminateProcess();
        sleeper.checkForCompletionStatus();
        assertEquals(new EPStatus(EPStatus.CANCELLED_BY_USER, 0x00030000 | 15), sleeper.getStatus());   // SIGTERM

        assertThrows(IOException.class, () -> new ExecUnixProc(dir.resolve("missing").toString(), null, null, null, null,
                null, null, 0, false, false));
    }

    /** The Java launcher drains output that has no file, so a talkative child still ends. */
    @Test
    void javaExecEndsAChildWhoseOutputHasNoFile() throws Exception {
        JavaExecProc process = new JavaExecProc("/bin/sh", new String[] { "-c", "head -c 1000000 /dev/zero; exit 4" },
                null, null, null, null, null, 0, false, false);
        for (int i = 0; i < 200 && process.isRunning(); i++) {
            Thread.sleep(50);
        }
        EPStatus status = process.getStatus();
        process.terminateProcess();
        assertEquals(new EPStatus(EPStatus.SUCCESS, 4), status);
    }
}
