package com.syrerio.itsrm.install;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import com.syrerio.itsrm.xmsg.MessageLog;

/**
 * A Data server's home as the server's installer lays it out, for a test's repository: its
 * settings written by ConfigCreator (config/server.config, repository.config, nativelog.config,
 * ...), and the installation's record in the registry (/etc/Tivoli/TSRM/registry, root only),
 * which register adds and unregister removes again; each in a JVM of its own (ConfigCreator takes
 * its folder once).
 */
public final class ServerHome {

    private ServerHome() {
    }

    /** Writes the home's settings for the database (user and password tpc). */
    public static void make(Path home, String database) throws Exception {
        // The arguments after the mode reach main as args[1] and args[2].
        run(home, "make", home.toString(), database);
    }

    /** Records the home as the machine's server installation, its database driver in target/classes. */
    public static void register(Path home) throws Exception {
        run(home, "register", home.toString(), TestRepository.CLASSES.toString());
    }

    public static void unregister(Path home) throws Exception {
        run(home, "unregister", home.toString());
    }

    private static void run(Path home, String... args) throws Exception {
        Files.createDirectories(home);
        // A file of its own for each call, kept for the failure message.
        Path out = File.createTempFile("serverhome", ".out").toPath();
        // The home is the child's working folder; main reads its arguments only.
        int rc = TestRepository.run(ServerHome.class, Map.of(), home.toFile(), out, args);
        if (rc != 0) {
            throw new IllegalStateException(args[0] + " ended with " + rc + ":\n" + TestRepository.tail(out));
        }
    }

    public static void main(String[] args) throws Exception {
        System.loadLibrary("TSRMlog");
        System.loadLibrary("TSRMins");
        // The libraries must be loaded before the message log's natives start.
        MessageLog.initNative();
        if (args[0].equals("make")) {
            // ConfigCreator.create reads these static fields; any field it uses but this code does
            // not set keeps its default.
            InstallData.installDirectory = args[1];
            InstallData.component = 1;
            InstallData.silent = true;
            InstallData.repositoryDriver = "com.ibm.db2.jcc.DB2Driver";
            InstallData.repositoryURL = TestRepository.url(args[2]);
            InstallData.trellisoftUser = "tpc";
            InstallData.trellisoftPasswd = "tpc";
            InstallData.serverPort = "9549";
            InstallData.adminGroup = "root";
            // "make" always exits here and never touches the registry.
            System.exit(ConfigCreator.create() ? 0 : 1);
        }
        UnixTSRMRegistry registry = new UnixTSRMRegistry();
        if (args[0].equals("register")) {
            registry.updateServerInstallations(new Installation(args[1], "TPC", args[2], -1));
        } else {
            // Removes every installation recorded with this home.
            for (Installation i = registry.getServerInstallations(); i != null; i = i.tiNext) {
                if (i.tiHome.equals(args[1])) {
                    registry.removeInstallation(i);
                }
            }
        }
        // Writes the registry for both register and unregister.
        registry.flushServerInstallations();
    }
}
