package com.syrerio.itsrm.server;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.syrerio.itsrm.backend.JobLogFileReader;
import com.syrerio.itsrm.common.LogFilePos;
import com.syrerio.itsrm.common.ReadLogRequest;
import com.syrerio.itsrm.common.ReadLogResponse;
import com.syrerio.itsrm.identity.SuperUser;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.LocalizableException;
import com.syrerio.itsrm.xmsg.MessageLog;
import com.syrerio.sanmgmt.middleware.data.TPCRoles;

/**
 * The Data server's natives (libTSRMsrv, and libTPCCommon for the roles): the sign-on checks a
 * user of this machine (one that the test makes) and its membership of the admin group, and the
 * GUI's job log is read by lines forwards and backwards.
 */
class SignonHndlrTest {

    private static final String USER = "tsignon" + ProcessHandle.current().pid() % 100000;

    @BeforeAll
    static void load() {
        System.loadLibrary("NativeSvcs");
        System.loadLibrary("TSRMsrv");
        MessageLog.initNative();
    }

    private static int command(String input, String... command) throws Exception {
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        try (OutputStream in = process.getOutputStream()) {
            in.write(input.getBytes());
        }
        process.getInputStream().readAllBytes();
        assertTrue(process.waitFor(60, TimeUnit.SECONDS));
        return process.exitValue();
    }

    @AfterAll
    static void removeUser() throws Exception {
        if (SuperUser.check())
            command("", "userdel", USER);
    }

    @Test
    void signOnWithThePasswordOfAUserOfThisMachine() throws Exception {
        assumeTrue(SuperUser.check(), "users are made as root");
        assertEquals(0, command("", "useradd", "-M", "-N", "-g", "users", "-G", "adm", USER));
        assertEquals(0, command(USER + ":Right-pw 1\n", "chpasswd"));
        Server.adminGroup = "adm";
        SignonHndlr signon = new SignonHndlr();
        assertTrue(signon.validateUser(USER, "Right-pw 1"));
        Server.adminGroup = "root";
        assertFalse(signon.validateUser(USER, "Right-pw 1"));
        LocalizableException refused = assertThrows(LocalizableException.class, () -> signon.validateUser(USER, "wrong"));
        assertEquals("GEN6010E", refused.getKey());
        assertThrows(LocalizableException.class, () -> signon.validateUser(USER + "x", "Right-pw 1"));
        assertTrue(TPCRoles.validateUserMembership(USER, "adm", 1));
        assertFalse(TPCRoles.validateUserMembership(USER, "root", 1));
    }

    @TempDir
    Path home;

    private ReadLogResponse read(byte direction, long offset, int lines) {
        ReadLogRequest readLog = new ReadLogRequest();
        readLog.name = "job.log";
        readLog.direction = direction;
        readLog.position = new LogFilePos();
        readLog.position.offset = offset;
        readLog.linesDesired = lines;
        Request request = new Request();
        request.requestData = readLog;
        Response response = new Response((short) 0, null);
        new JobLogFileReader().handle(request, response);
        assertEquals(0, response.status, response.errorMessage);
        return (ReadLogResponse) response.responseData;
    }

    @Test
    void jobLogReadByLines() throws Exception {
        Files.createDirectories(home.resolve("log"));
        Files.writeString(home.resolve("log/job.log"), "one\r\ntwo\nthree\n\nfive\nsix");
        String userDir = System.getProperty("user.dir"), environment = System.getProperty("tpc.environment");
        System.setProperty("user.dir", home.toString());          // the Data server's home
        System.setProperty("tpc.environment", "Data Server");
        try {
            ReadLogResponse forwards = read(ReadLogRequest.FORWARD, 0, 3);
            assertArrayEquals(new String[] { "one", "two", "three" }, forwards.lineArray);
            assertEquals(15, forwards.end.offset);
            ReadLogResponse fromEnd = read(ReadLogRequest.BACKWARD, -1, 3);
            assertArrayEquals(new String[] { "", "five", "six" }, fromEnd.lineArray);
            assertEquals(15, fromEnd.start.offset);
            assertArrayEquals(new String[] { "one", "two" }, read(ReadLogRequest.BACKWARD, 9, 5).lineArray);
        } finally {
            System.setProperty("user.dir", userDir);
            if (environment == null)
                System.clearProperty("tpc.environment");
            else
                System.setProperty("tpc.environment", environment);
        }
    }
}
