package com.syrerio.itsrm.server;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import com.syrerio.itsrm.install.InitializeInstall;
import com.syrerio.itsrm.install.Installation;
import com.syrerio.itsrm.install.TestRepository;
import com.syrerio.itsrm.repository.Transform;

/**
 * A test's Data server: a home made as README makes it, on a repository of the test's own
 * (TestRepository), and Server.main started in that home in a JVM of its own.
 */
public final class TestDataServer {

    private TestDataServer() {
    }

    /** A port that nothing listens on now. */
    public static int freePort() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    /**
     * Makes the home in dir: log/, INSTANCE1.DAT (the Java that runs the server) written by the
     * installer's InitializeInstall, config/server.config written by its ConfigCreator (the
     * repository's driver and URL, the port, the admin group, the user tpc), the password in
     * config/repository.config written by Transform (as `Transform -p tpc` does), and the trace
     * settings' template config/ServerTraceLog.config.
     */
    public static Path home(Path dir, String database, int port, String adminGroup) throws Exception {
        Files.createDirectories(dir.resolve("log"));
        Path config = Files.createDirectories(dir.resolve("config"));
        Class<?> installData = Class.forName("com.syrerio.itsrm.install.InstallData");
        Map<String, Object> values = Map.of("installDirectory", dir.toString(), "serverPort", String.valueOf(port),
            "adminGroup", adminGroup, "trellisoftUser", "tpc", "repositoryDriver", "com.ibm.db2.jcc.DB2Driver",
            "repositoryURL", TestRepository.url(database), "installation", new Installation(dir.toString(), null, 1),
            "javaExe", System.getProperty("java.home") + "/bin/java");
        for (Map.Entry<String, Object> value : values.entrySet()) {
            Field field = installData.getDeclaredField(value.getKey());
            field.setAccessible(true);
            field.set(null, value.getValue());
        }
        Class<?> creator = Class.forName("com.syrerio.itsrm.install.ConfigCreator");
        // the folder that ConfigCreator took from InstallData when it was loaded, for this home
        Method configDir = creator.getDeclaredMethod("getConfigDir", String.class);
        configDir.setAccessible(true);
        Field serverConfigDir = creator.getDeclaredField("serverConfigDir");
        serverConfigDir.setAccessible(true);
        serverConfigDir.set(null, configDir.invoke(null, dir.toString()));
        Method serverConfig = creator.getDeclaredMethod("serverConfig");
        serverConfig.setAccessible(true);
        serverConfig.invoke(null);
        Method instanceDotDat = InitializeInstall.class.getDeclaredMethod("writeInstanceDotDat", String.class);
        instanceDotDat.setAccessible(true);
        instanceDotDat.invoke(new InitializeInstall(), dir.toString());
        Transform.putTransformed("tpc", config.resolve("repository.config").toString());
        try (InputStream template = TestDataServer.class.getResourceAsStream("/data/config/ServerTraceLog.config")) {
            Files.copy(template, config.resolve("ServerTraceLog.config"));
        }
        return dir;
    }

    /** Starts the Data server (Server.main) in the home, its standard output in log/server.out. */
    public static Process start(Path home) throws Exception {
        return TestRepository.start(Server.class, Map.of(), home.toFile(), home.resolve("log/server.out"),
            List.of("-Dtsnm.baseDir=" + home));
    }
}
