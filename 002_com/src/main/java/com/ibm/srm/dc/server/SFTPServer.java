/*
 * Runs an embedded SFTP server on Apache MINA SSHD that serves one directory tree to a single
 * username and password pair. Callers construct it with a tracer and optionally a Configuration.
 * They then call one of the startServer overloads, which fill in the credentials and the root
 * directory before reaching start, and later call stopServer. The tracer and Configuration are
 * static, so each construction replaces them for every instance. Host and port come from the
 * Configuration when one is present; otherwise the server listens on port 52222.
 */
package com.ibm.srm.dc.server;

import com.ibm.srm.utils.logging.ITracer;

import dc_servers.utils.Configuration;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.net.BindException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.PublicKey;
import java.util.Arrays;
import java.util.Properties;

import org.apache.sshd.common.file.FileSystemFactory;
import org.apache.sshd.common.file.virtualfs.VirtualFileSystemFactory;
import org.apache.sshd.server.SshServer;
import org.apache.sshd.server.auth.password.PasswordAuthenticator;
import org.apache.sshd.server.auth.pubkey.PublickeyAuthenticator;
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider;
import org.apache.sshd.server.session.ServerSession;
import org.apache.sshd.sftp.server.SftpSubsystemFactory;

public class SFTPServer implements  PasswordAuthenticator, PublickeyAuthenticator {

    private final Path HOST_KEY_PATH = Paths.get("serverhostkey.ser");
    Path ROOT_DIRECTORY = null;
    public static final String CONFIG_FILE = "sftpserver.properties";
    String USERNAME = "sc";
    String PASSWORD = "CHANGE_ME";
    private boolean serverStarted = false;
    private final int LISTEN_PORT = 52222;
    /**
     * Static and shared by all instances. When null, start uses LISTEN_PORT, and the two-argument
     * startServer needs a root directory set beforehand.
     */
    private static Configuration CONFIG = null;
    private final String CLASSNAME = "SFTPServer";

    private SshServer sshd_Server = null;

    private static ITracer TRACER;


    public SFTPServer(ITracer tracer) {
        TRACER = tracer;
    }

    public SFTPServer(ITracer tracer, Configuration config) {
        this(tracer);
        CONFIG = config;
    }

    public boolean startServer(String username, String password, String fileroot) throws IOException {
        // The root is set before delegating, so the null check in the two-argument overload keeps
        // it. For example, "supportlogs" is served instead of the Configuration's root.
        ROOT_DIRECTORY = Paths.get(fileroot);
        return startServer(username, password);
    }

    /***
     * Start the SFTPServer with user credentials.  If no ROOT_DIRECTORY has been set, it is taken from the CONFIG
     * that was passed into the constructor
     * @param username user name accepted by the server
     * @param password password accepted by the server
     */
    public boolean startServer(String username, String password) throws IOException {
        // The authenticator lambda reads these fields at login time, so the credentials apply to
        // every later client authentication.
        USERNAME = username;
        PASSWORD = password;
        // Once the root is set, it persists across starts and is not read from the Configuration
        // again.
        if (ROOT_DIRECTORY == null) {
            ROOT_DIRECTORY = Paths.get(CONFIG.getRoot());
        }

        return startServer();

    }

    public boolean startServer() throws IOException {
        String method = "StartServer";

        TRACER.info(CLASSNAME, method, "attempting start sftp server");
        return start();
    }

    private boolean start() throws IOException {
        String method = "start";

        // The field is reset before each attempt, so getServerStarted reports this start's outcome.
        serverStarted = false;

        // Each call builds a new server and replaces the one held in the field; start does not
        // stop the previous server.
        sshd_Server = SshServer.setUpDefaultServer();

        if (CONFIG != null) {
            sshd_Server.setHost(CONFIG.getHost());
            sshd_Server.setPort (CONFIG.getPortAsInt());
        }
        else
            sshd_Server.setPort (LISTEN_PORT);
        // The virtual file system makes the root appear as "/" to clients. A relative root such as
        // "supportlogs" is first resolved against the working directory.
        FileSystemFactory fsf = new VirtualFileSystemFactory(ROOT_DIRECTORY.toAbsolutePath());
        // The host key is generated into this file on the first start and loaded from it
        // afterwards, so clients see the same key across runs.
        SimpleGeneratorHostKeyProvider key = new SimpleGeneratorHostKeyProvider(HOST_KEY_PATH);
        sshd_Server.setKeyPairProvider(key);

        SftpSubsystemFactory sftpsubsystemfactory = new SftpSubsystemFactory();

        sshd_Server.setSubsystemFactories(Arrays.asList(sftpsubsystemfactory));

        //authenticate username and password
        sshd_Server.setPasswordAuthenticator( (username, password, session) -> username.equals(USERNAME) && password.equals(PASSWORD) );

        sshd_Server.setFileSystemFactory (fsf);

        try {
            // BindException is a subclass of IOException, so it is caught first to add the console
            // hint. Any other I/O failure only reaches the tracer.
            sshd_Server.start();
            serverStarted = true;
        }
        catch (BindException ex) {
            TRACER.error(CLASSNAME, method, "server failed to start", ex);
            System.out.printf ("Server failed to start.  Check IP address and  whether port %s is open\n",LISTEN_PORT);
        }
        catch (IOException ex) {
            TRACER.error(CLASSNAME, method, "server failed to start", ex);
        }




        // This is false whenever either catch block ran, because the flag was reset at the top of
        // start.
        return serverStarted;
    }

    /**
     * Returns the Root directory for this instance of SFTPServer
     * @return the root directory as a string
     */
    public String getRootDirectory() {
        return ROOT_DIRECTORY.toString();
    }

    public void stopServer() throws IOException{
        // A prior start is required, since sshd_Server stays null until start assigns it.
        sshd_Server.stop();

        System.out.println("Server stopped\n");
    }




    @Override
    public boolean authenticate(String username, String password, ServerSession session) {
        return true;
    }

    public boolean authenticate(String username, PublicKey key, ServerSession session) {
        return  true;
    }

    public boolean authenticate() {
        return true;
    }

    /**
     * Failures on close are discarded so that the finally block in loadConfig never replaces its
     * result or its exception.
     */
    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (Exception e) {
            }
        }
    }


    public boolean getServerStarted() {
        return serverStarted;
    }

    /**
     * Loads the CONFIG file resource for the server
     * @return Configuration
     * @throws Exception if the properties file cannot be opened
     */
    protected static Configuration loadConfig() throws Exception {
        Properties db = new Properties();
        InputStream is = null;
        try {
            is = Thread.currentThread().getContextClassLoader().getResourceAsStream(CONFIG_FILE);
            // A missing resource raises an exception. A read failure during load is swallowed, and
            // the Configuration is built from whatever properties were read, possibly none.
            if (is == null)
                throw new Exception("failed to open properties file");
            db.load(is);
        } catch (IOException e) {
        } finally {
            closeQuietly(is);
        }
        return new Configuration(db);
    }

}
