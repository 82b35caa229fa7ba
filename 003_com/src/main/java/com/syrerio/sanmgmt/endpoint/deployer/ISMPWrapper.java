package com.syrerio.sanmgmt.endpoint.deployer;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.rmi.RemoteException;
import java.util.Properties;

import org.osgi.framework.BundleContext;

    public class ISMPWrapper {

        public static final String FABRIC_AGENT_INSTALL_LOG_DIR = "/subagents/TPC/Fabric/log/install";
        public static final String SYSTEM_OUT_FILE = FABRIC_AGENT_INSTALL_LOG_DIR + "/RemoteDeploy.out";
        public static final String SYSTEM_ERR_FILE = FABRIC_AGENT_INSTALL_LOG_DIR + "/RemoteDeploy.err";
        public static final String FABRIC_AGENT_3X_INSTALL_LOG_DIR = new StringBuffer().append(File.separatorChar).append("log").append(File.separatorChar).append("subagents").append(File.separatorChar).append("TPC").append(File.separatorChar).append("Fabric").append(File.separatorChar).append("install").toString();
        public static final String INSTALL_SUCCESS_FLAG = new StringBuffer().append(FABRIC_AGENT_3X_INSTALL_LOG_DIR).append("/install.success").toString();
        public static final String AGENT_CONF_FILE = new StringBuffer().append(File.separatorChar).append("subagents").append(File.separatorChar).append("TPC").append(File.separatorChar).append("Fabric").append(File.separatorChar).append("conf").append(File.separatorChar).append("setup.properties").toString();
        private String tpcBaseDir = null;
        private File agentJar = null;
        private File bundleTempDir = null;
        private String mgrName = null;
        private int mgrPort = -1;
        private String hostAuthPass = null;
        private Process installProcess = null;
        //agent runtime base directory, taken from user.dir when the install is invoked
        private String runtimeDir = null;
        private int listenPort = -1;

/**
 * Instantiate new ISMPWrapper object with the parameters for a
 * remote ISMP based installation.
 *
 * @param agentJar the ISMP distribution file for remote installation.
 * @param mgrName The TPC device/data manager name, subagent install will use same
 * @param mgrPort the device manager port
 * @param hostAuthPass the host authentication password.
 * @param listenPort the data manager port
 */
    public ISMPWrapper(File agentJar, String mgrName, int mgrPort, String hostAuthPass, int listenPort) {
            this.agentJar = agentJar;
            this.mgrName = mgrName;
            this.mgrPort = mgrPort;
            this.hostAuthPass = hostAuthPass;
            this.listenPort = listenPort;

            if (System.getProperty("os.name").toLowerCase().startsWith("win")) {
                //default install location on windows
                this.tpcBaseDir = "C:\\Program Files\\IBM\\TPC";
            } else {
                this.tpcBaseDir = "/opt/IBM/TPC";
            }

        }

    /**
     * Perform configuration and run the installer under the agent's JRE.
     *
     * @return <tt>0</tt> if the installation was successful
     * @throws java.rmi.RemoteException if the options file cannot be created
     * or the installer process is interrupted.
     */
    public int invoke() throws RemoteException {
        int status           = 1;
        runtimeDir   	     = System.getProperty("user.dir");
        // The installer runs under the jre directory inside the agent's working directory, for
        // example /agent/jre/bin/java.
        StringBuffer jreDirSB = new StringBuffer(runtimeDir);
        jreDirSB.append(File.separatorChar);
        jreDirSB.append("jre");
        String jreDir = jreDirSB.toString();
        // The options file and the installer temp.dir both go into the directory that holds the
        // distribution jar.
        bundleTempDir        = agentJar.getParentFile();
        File optionsFile     = null;
        File tempDir         = bundleTempDir;

        try {
            // runtimeDir must be set above before this call, because the options file writes it as
            // varCAInstallLoc.
            optionsFile = createOptionFile(tempDir.getAbsolutePath(), "deploy.opt");
        } catch (IOException e) {

            throw new RemoteException("Failed to create options file",e);
        }
        int numParms = 0;
        // Unix needs one more argument than Windows, -Duser.name=root, so every later index moves
        // up by one. Keep numParms in step with the two branches below.
        if(File.separatorChar == '/')
        {
            numParms = 14;
        }
        else
        {
            numParms = 13;
        }
        String[]   cmd      = new String[numParms];
        if(File.separatorChar == '/') {
            cmd[0] = new StringBuffer().append(jreDir).append(File.separatorChar).append("bin").append(File.separatorChar).append("java").toString();
            cmd[1] = "-cp";
            cmd[2] = agentJar.getAbsolutePath();
            cmd[3] = new StringBuffer().append("-Dtemp.dir=").append(tempDir.getAbsolutePath()).toString();
            cmd[4] = new StringBuffer().append("-Dis.jvm.home=").append(jreDir).toString();
            cmd[5] = new StringBuffer().append("-Dis.external.home=").append(runtimeDir).toString();
            cmd[6] = "-Dis.debug=1";
            // This is the only argument that exists on Unix alone.
            cmd[7] = "-Duser.name=root";
            cmd[8] = "-Xms20m";
            cmd[9] = "-Xmx60m";
            cmd[10] = "run";
            cmd[11] = "-silent";
            cmd[12] = "-options";
            cmd[13] = optionsFile.getAbsolutePath();
        } else {
            cmd[0] = new StringBuffer().append(jreDir).append(File.separatorChar).append("bin").append(File.separatorChar).append("java").toString();
            cmd[1] = "-cp";
            cmd[2] = agentJar.getAbsolutePath();
            cmd[3] = new StringBuffer().append("-Dtemp.dir=").append(tempDir.getAbsolutePath()).toString();
            cmd[4] = new StringBuffer().append("-Dis.jvm.home=").append(jreDir).toString();
            cmd[5] = new StringBuffer().append("-Dis.external.home=").append(runtimeDir).toString();
            cmd[6] = "-Dis.debug=1";
            cmd[7] = "-Xms20m";
            cmd[8] = "-Xmx60m";
            cmd[9] = "run";
            cmd[10] = "-silent";
            cmd[11] = "-options";
            cmd[12] = optionsFile.getAbsolutePath();

        }
        // Capture the stdout and stderr in files for error detection
        try{
            // The log paths sit under runtimeDir, for example
            // /agent/subagents/TPC/Fabric/log/install/RemoteDeploy.out. The parent directories are
            // created first, so the readers can open these files.
            File outFile = new File(new StringBuffer().append(runtimeDir).append(SYSTEM_OUT_FILE).toString());
            File errFile = new File(new StringBuffer().append(runtimeDir).append(SYSTEM_ERR_FILE).toString());
            outFile.getParentFile().mkdirs();
            errFile.getParentFile().mkdirs();
            outFile.createNewFile();
            errFile.createNewFile();
            //use Runtime.exec() to run the installer under the agent's JRE.
            this.installProcess = Runtime.getRuntime().exec(cmd);
            // The readers start as soon as they are built and overwrite any earlier log (append is
            // false). They drain stdout and stderr so the child is not left blocked on full pipes.
            StreamReader outStream = new StreamReader(this, installProcess.getInputStream(), outFile,false);
            StreamReader errStream = new StreamReader(this, installProcess.getErrorStream(), errFile,false);
            // This returns early if abortInstall destroys the process from another thread.
            installProcess.waitFor();
            // Each reader stops at its next loop check after the process ends. Output still in the
            // pipe at that point may not be written.
            outStream.setAlive(false);
            errStream.setAlive(false);
        } catch (IOException e) {
            // An exec or file error is only printed. The status below is still taken from the flag
            // file, so a flag file left from an earlier run would still report success.
            e.printStackTrace();
            
        } catch (InterruptedException e) {

            // The reader threads are not stopped on this path.
            throw new RemoteException("Child process was interupted");
        }

        // The options file holds the host password, so it is removed once the installer has ended.
        optionsFile.delete();
        //the status is taken from the success flag file, not the exit code.
        status = getInstallStatus(this.runtimeDir);
        return status;
    }

    /**
     * Writes the silent-install response file and truncates any existing one. It selects only the
     * device agent for remote deployment and reuses the already installed common agent.
     */
    private File createOptionFile(String dir, String name) throws IOException {
        File file = null;
        FileWriter fw = null;
        StringBuffer s = new StringBuffer();
        file = new File(new StringBuffer().append(dir).append(File.separator).append(name).toString());
        fw = new FileWriter(file, false);
        s.append("\n-V LICENSE_ACCEPT_BUTTON=\"true\"");
        s.append("\n-V varTypicalInstal=\"false\"");
        s.append("\n-V varCustomInstall=\"true\"");
        s.append("\n-V varInstallLicenses=\"false\"");
        s.append("\n-V varCreateDBSchm=\"false\"");
        s.append("\n-V varInstallDataSrv=\"false\"");
        s.append("\n-V varInstallDevSrv=\"false\"");
        s.append("\n-V varInstallGUI=\"false\"");
        s.append("\n-V varInstallCLI=\"false\"");
        s.append("\n-V varInstallDataAgt=\"false\"");
        s.append("\n-V varInstallDevAgt=\"true\"");
        s.append("\n-V varRmtDeployDevAgt=\"true\"");
        // The same manager name is used for both the device server and the data server. Values are
        // put between quotes as given, without escaping.
        s.append("\n-V varDevSrvName=\"");
        s.append(this.mgrName);
        s.append("\"");

        s.append("\n-V varDataSrvName=\"");
        s.append(this.mgrName);
        s.append("\"");

        s.append("\n-V varDevSrvPort=\"");
        s.append(this.mgrPort);
        s.append("\"");

        s.append("\n-V varDataSrvPort=\"");
        // The data server port comes from listenPort, not from mgrPort.
        s.append(this.listenPort);
        s.append("\"");

        s.append("\n-V varHostAuthUsrPW=\"");
        s.append(this.hostAuthPass);
        s.append("\"");

        s.append("\n-V varCAInstallLoc=\"");
        s.append(this.runtimeDir);
        s.append("\"");

        s.append("\n-V varInstallNewCA=\"false\"");
        s.append("\n-V varUseOldCA=\"true\"");
        s.append("\n-V varIsCAInstalled=\"true\"");
        s.append("\n-V varCAUpgrade=\"false\"");
        s.append("\n-V varIsRemoteFabricAgentInstall=\"true\"");
        fw.write(s.toString());
        fw.close();
        return file;

    }

    /**
     * Returns the installation status.  If the install.success flag file does
     * not exist in the directory {@link #tpcBaseDir} tpcBaseDir concatenated by
     * {@link #INSTALL_SUCCESS_FLAG}, then the install failed and the return is non-zero.
     *
     * @return <tt>0</tt> if the installation was successful <tt>1</tt> or if
     * the install failed.
     */
    private int getInstallStatus(String baseDir) {
        int result = 1;
        // This overwrites tpcBaseDir, so later lookups fall back to this result, not the
        // constructor default.
        this.tpcBaseDir = getTPCInstallLocation(baseDir);
        if (this.tpcBaseDir != null) {
            StringBuffer sb = new StringBuffer();
            sb.append(this.tpcBaseDir);
            // The flag path is base plus a fixed suffix. On Unix, /opt/IBM/TPC becomes
            // /opt/IBM/TPC/log/subagents/TPC/Fabric/install/install.success.
            sb.append(INSTALL_SUCCESS_FLAG);
            File file = new File(sb.toString());
            if (file.exists()) {
                result = 0;
            }
        }
        return result;
    }


    /**
     * Reads tpcInstallLocation from runtimeDir/subagents/TPC/Fabric/conf/setup.properties. If that
     * file is missing, the current tpcBaseDir is returned instead. Any other read error, or a
     * missing key, returns null.
     */
    public String getTPCInstallLocation(String baseDir)
        {
            String loc = null;
            try {
                String propFile = new StringBuffer().append(baseDir).append(AGENT_CONF_FILE).toString();
                ByteArrayInputStream fis = unescapedByteStream (new FileInputStream(propFile));
                Properties p = new Properties();
                p.load(fis);
                loc = p.getProperty("tpcInstallLocation");
            } catch(java.io.FileNotFoundException e) {
                // On the first lookup this is the OS default set in the constructor. Afterwards it
                // is whatever getInstallStatus last stored.
                loc = tpcBaseDir;
            } catch(java.io.IOException e) {
                e.printStackTrace();
            }
            return loc;
        }
//Doubles every backslash in the file so that unescaped paths
//such as T:\TPC survive Properties.load().
public ByteArrayInputStream unescapedByteStream(FileInputStream fileIn)
    {
        ByteArrayInputStream stream = null;
        try
        {
            int b, i = 0;
            // The buffer is sized from available() plus 1024 spare bytes. Each doubled backslash
            // uses one spare byte, and only the copied data is passed on.
            int size = fileIn.available() + 1024;
            byte buf[] = new byte[size];
            for(b = fileIn.read(); b != -1; b = fileIn.read())
            {
                if(i + 1 >= buf.length)
                {
                    byte bigger[] = new byte[buf.length * 2];
                    System.arraycopy(buf, 0, bigger, 0, i);
                    buf = bigger;
                }
                buf[i] = (byte)b;
                if(b == 92)
                {
                    i++;
                    buf[i] = 92;
                }
                i++;
            }

            stream = new ByteArrayInputStream(buf, 0, i);
            return stream;
        }
        catch(IOException e)
        { }
        return null;
    }

    /**
     * Copies the stream line by line into the named file in this bundle's OSGi data area,
     * replacing any earlier content. It needs an active bundle context.
     */
    private void logStream(InputStream in, String logName) throws IOException {
        InputStreamReader isr = null;
        BufferedReader br = null;
        PrintWriter pw = null;
        try {
            String line = null;
            BundleContext bc = DeployerActivator.getBundleContext();
            File outFile = bc.getDataFile(logName);
            isr = new InputStreamReader(in);
            br = new BufferedReader(isr);
            pw = new PrintWriter(new FileOutputStream(outFile));
            while ((line = br.readLine()) != null) {
                pw.println(line);
            }
        } finally {
            if (pw != null) {
                pw.close();
            }
            if (br != null) {
                br.close();
            }
            if (isr != null) {
                isr.close();
            }
        }
    }

    /**
     * Has no effect before invoke has started the process.
     */
    void abortInstall() {
        if (installProcess != null) {
            installProcess.destroy();
        }
    }

    /**
     * A utility class for reading the output from the child process creating
     * its own thread for the non-blocking read.  Normally, the InputStream
     * read method is blocking.  The output read is copied to an optional
     * output file.
     *
     */
    private static class StreamReader extends Thread {

        private BufferedInputStream reader;
	private OutputStream outputStream;
	private boolean alive;
	/**
         * store local instance to wrapper so it can be safely shut down.
         */
        private final ISMPWrapper wrapper;
        /**
         * Constructs the Stream Reader to reference the ISMPWrapper
         * parent.
         *
         * @param wrapper the ISMPWrapper service containing the reader
         * @param inStream the stream to read
         * @throws java.io.FileNotFoundException
         */
        public StreamReader(ISMPWrapper wrapper, InputStream inStream) throws FileNotFoundException {
            this.wrapper = wrapper;
	    this.alive=true;
            initStreamReader(inStream, null, false);
        }

        public StreamReader(ISMPWrapper wrapper, InputStream inStream, File outputFile, boolean append) throws FileNotFoundException {
            this.wrapper = wrapper;
	    this.alive=true;
            initStreamReader(inStream, outputFile, append);
        }

        /**
         * Sets up the streams and starts the reading thread.
         *
         * @param inStream the stream to read
         * @param outputFile the file to copy the stream to, or null
         * @param append whether to append to the output file
         */
        private void initStreamReader(InputStream inStream, File outputFile, boolean append) throws FileNotFoundException {
            this.reader = new BufferedInputStream(inStream);
	    if ( outputFile!= null) {
		this.outputStream = new FileOutputStream(outputFile, append);
	    }
            start();
        }

   /**
    * Only stops the loop between reads. A thread blocked inside read() still waits for data or end
    * of stream.
    */
   public void setAlive(boolean set) {
           this.alive=set;
   }

        /**
         * Reads the processes stream until it is consumed, which typically
         * means the process has terminated. If the reader cannot read from,
         * or the stream is terminated, a <tt>java.io.IOException</tt> is
         * caught.
         */
        public void run() {
            try {
                byte[] cbuf = new byte[1024];
                int numRead = reader.read(cbuf);
		// A read of -1 means the child closed the stream. Without an output file the data is still
		// read and then discarded.
		while ( (numRead != -1) && alive) {
		    if ( this.outputStream != null) {
			this.outputStream.write(cbuf, 0, numRead);
		    }
                    numRead = reader.read(cbuf);
                }

            } catch (IOException e) {

            } finally {
                try {
                    this.reader.close();
                    if ( this.outputStream != null ) {
                        this.outputStream.close();
                    }
                } catch (IOException e) {
                    //OK, let it go
                }
                // Both streams are closed when the thread ends, whether it stopped normally or
                // after an error.
                this.reader = null;
            }

        }
    }
}
