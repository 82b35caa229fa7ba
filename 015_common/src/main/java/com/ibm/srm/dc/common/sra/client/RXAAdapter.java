package com.ibm.srm.dc.common.sra.client;

import com.ibm.srm.dc.common.connect.PrivateKeyFileAdapter;
import com.ibm.srm.dc.common.sra.ReadLogResponse;
import com.ibm.srm.utils.logging.ITracer;
import com.ibm.tivoli.remoteaccess.OSInfo;
import com.ibm.tivoli.remoteaccess.OSResourceType;
import com.ibm.tivoli.remoteaccess.ProgramOutput;
import com.ibm.tivoli.remoteaccess.ProtocolSelector;
import com.ibm.tivoli.remoteaccess.REXECProtocol;
import com.ibm.tivoli.remoteaccess.RSHProtocol;
import com.ibm.tivoli.remoteaccess.RemoteAccess;
import com.ibm.tivoli.remoteaccess.RemoteAccessAuthException;
import com.ibm.tivoli.remoteaccess.SSHProtocol;
import com.ibm.tivoli.remoteaccess.WindowsProtocol;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Writer;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.security.KeyPair;
import java.util.ArrayList;
import java.util.List;

/**
 * The client side of a native agent host reached through remote access (RXA) instead of the
 * agent's daemon: the adapter logs in to the host with the protocol given (SSH, Windows, REXEC,
 * RSH, or the first of them that logs in), and each operation is a command or a file copy on the
 * host. The agent's own requests (version, time, start, stop) run its executable under the
 * install location.
 */
public class RXAAdapter implements CommInterface
{
    private static final String CLASSNAME = RXAAdapter.class.getName();

    private short protocol;
    private String ipAddress;
    private String hostname;
    private final String user;
    private final String password;
    private final String certPath;
    private final String passPhrase;
    /** milliseconds */
    private final int timeout;
    /** a storage device's command line rather than a host: its platform is not checked */
    private final boolean device;
    /** the host's encoding of its text files and command output, or null for this system's */
    private final Charset encoding;
    private final ITracer tracer;

    private RemoteAccess remote = null;
    private OSInfo os = null;
    private String guid = null;

    public RXAAdapter(short protocol, String ipAddress, String hostName, String user, String passwd,
            String certPath, String passPhrase, int timeout, ITracer tracer)
    {
        this(protocol, ipAddress, hostName, user, passwd, certPath, passPhrase, timeout, false, null, tracer);
    }

    public RXAAdapter(short protocol, String ipAddress, String hostName, String user, String passwd,
            String certPath, String passPhrase, int timeout, boolean device, String encoding, ITracer tracer)
    {
        this.protocol = protocol;
        this.ipAddress = ipAddress;
        this.hostname = hostName;
        this.user = user;
        this.password = passwd;
        this.certPath = certPath;
        this.passPhrase = passPhrase;
        this.timeout = timeout;
        this.device = device;
        this.encoding = encoding != null ? Charset.forName(encoding) : Charset.defaultCharset();
        this.tracer = tracer;
    }

    /**
     * Logs in to the host.
     * @return 0 on success, -12 for an unknown protocol, -13 if the host could not be reached,
     *         -14 if the login was refused, -15 if the host's platform is not one that the agent
     *         runs on, -17 if the key file could not be read, -23 for an unknown host
     */
    @Override
    public int connect()
    {
        final String method = "connect";
        disconnect();
        String host = ipAddress != null ? ipAddress : hostname;
        try
        {
            byte[] pwd = password != null ? password.getBytes(encoding) : null;
            KeyPair key = null;
            if (certPath != null && certPath.length() > 0 && (protocol == SRAConstants.RXA_SSH || protocol == SRAConstants.RXA_ALL))
            {
                try
                {
                    key = new PrivateKeyFileAdapter(certPath, passPhrase).getKeyPair();
                }
                catch (Exception e)
                {
                    ITracer.error(tracer, CLASSNAME, method, "Unable to read the key file " + certPath, e);
                    return -17;
                }
            }
            switch (protocol)
            {
                case SRAConstants.RXA_SSH:
                    remote = new SSHProtocol(user, pwd, key);
                    break;
                case SRAConstants.RXA_WINDOWS:
                    remote = new WindowsProtocol(user, pwd);
                    break;
                case SRAConstants.RXA_REXEC:
                    remote = new REXECProtocol(user, pwd);
                    break;
                case SRAConstants.RXA_RSH:
                    remote = new RSHProtocol(user);
                    break;
                case SRAConstants.RXA_ALL:
                    remote = ProtocolSelector.selectProtocol(host, new RemoteAccess[] { new WindowsProtocol(user, pwd),
                            new SSHProtocol(user, pwd, key), new REXECProtocol(user, pwd), new RSHProtocol(user) });
                    if (remote == null)
                        return -13;
                    break;
                default:
                    return -12;
            }
            remote.setInternalRunTimeout(timeout / 1000);
            if (!remote.inSession())
                remote.beginSession(host);
            RXATracker.getRXATracker().addToRxaCache(remote);

            if (!device && getOs().getOSResourceType() == OSResourceType.Unknown)
            {
                ITracer.error(tracer, CLASSNAME, method, "The platform of " + host + " is not supported: " + os);
                disconnect();
                return -15;
            }
            return 0;
        }
        catch (RemoteAccessAuthException e)
        {
            ITracer.error(tracer, CLASSNAME, method, "Login refused on " + host + " for " + user, e);
            remote = null;
            return -14;
        }
        catch (UnknownHostException e)
        {
            remote = null;
            return -23;
        }
        catch (Exception e)
        {
            ITracer.error(tracer, CLASSNAME, method, "Unable to reach " + host, e);
            remote = null;
            return -13;
        }
    }

    /**
     * Logs in again with the given protocol.
     */
    @Override
    public int specificConnect(short commType)
    {
        protocol = commType;
        return connect();
    }

    @Override
    public boolean disconnect()
    {
        if (remote != null)
        {
            remote.endSession();
            RXATracker.getRXATracker().removeFromRxaCache(remote);
            remote = null;
        }
        os = null;
        return true;
    }

    @Override
    public boolean isConnected()
    {
        return remote != null && remote.inSession();
    }

    /**
     * Runs a command on the host.
     * @param cmd the command
     * @param args its arguments, or null
     */
    @Override
    public ExecResult exec(String cmd, String args) throws IOException
    {
        if (remote == null)
            throw new ConnectException("Not connected to " + (ipAddress != null ? ipAddress : hostname));
        String line = (cmd != null ? cmd : "") + (args != null ? " " + args : "");
        ITracer.debug(tracer, CLASSNAME, "exec", "Running", line);
        ProgramOutput out = remote.run(line.trim());
        ExecResult result = new ExecResult();
        result.sReturnValue = (short) out.getReturnCode();
        result.strStdout = new StringBuffer(out.getStdout());
        result.strStderr = new StringBuffer(out.getStderr());
        result.byteStdout = out.getStdout().getBytes(encoding);
        result.byteStderr = out.getStderr().getBytes(encoding);
        return result;
    }

    /**
     * The request type and subtype address the agent's daemon; here the command runs on the host.
     */
    @Override
    public ExecResult exec(String cmd, String args, byte type, byte subtype) throws Exception
    {
        return exec(cmd, args);
    }

    /**
     * Copies a local file into a directory of the host, under its own name.
     */
    @Override
    public boolean putFile(String localFile, String remoteDir) throws Exception
    {
        remote.putFile(localFile, remoteDir + getSeparator() + new File(localFile).getName());
        return true;
    }

    /**
     * Copies the content of a local zip file into a directory of the host.
     */
    @Override
    public boolean putZIPFile(String zipFile, String remoteDir) throws Exception
    {
        return remote.putZIPFile(zipFile, remoteDir);
    }

    /**
     * Copies a local text file into a directory of the host, in the host's encoding.
     */
    @Override
    public boolean putNLSFile(String strInstallLoc, String localFile, String remoteDir) throws Exception
    {
        File tmp = new File(System.getProperty("java.io.tmpdir"), new File(localFile).getName());
        try
        {
            transcode(Files.newInputStream(new File(localFile).toPath()), Charset.defaultCharset(), new FileOutputStream(tmp), encoding);
            return putFile(tmp.getPath(), remoteDir);
        }
        finally
        {
            tmp.delete();
        }
    }

    @Override
    public boolean putDataFile(String strInstallLoc, String localFile, String remoteDir) throws Exception
    {
        return putNLSFile(strInstallLoc, localFile, remoteDir);
    }

    /**
     * Copies a file of the host to a local file, as it is.
     */
    @Override
    public boolean getFile(String strInstallLoc, String remoteFile, String localFile) throws Exception
    {
        if (remoteFile == null || remoteFile.trim().length() == 0 || localFile == null || localFile.trim().length() == 0)
            return false;
        try (InputStream in = remote.getRemoteInputStream(remoteFile))
        {
            Files.copy(in, new File(localFile).toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        }
        return true;
    }

    /**
     * Reads lines of a log file of the host: iLines lines (all if 0 or less) from the byte offset
     * lOffset onwards, or with a negative direction the lines that end at the offset. They are
     * written to the local file (if given) and handed back in readLogResponse with the offsets
     * that they span.
     */
    public boolean getFile(String strInstallLoc, String remoteFile, String localFile, ReadLogResponse readLogResponse,
            int iFileSeqNo, long lOffset, int iLines, short sDirection, boolean bMultiFiles) throws Exception
    {
        if (remoteFile == null || remoteFile.trim().length() == 0)
            return false;
        if (!exists(remoteFile))
        {
            if (readLogResponse != null)
                readLogResponse.status = ReadLogResponse.FILE_NOT_FOUND;
            return false;
        }
        List<String> lines = new ArrayList<String>();
        List<Long> starts = new ArrayList<Long>();
        long pos = 0;
        try (BufferedReader in = new BufferedReader(new InputStreamReader(remote.getRemoteInputStream(remoteFile), encoding)))
        {
            for (String line; (line = in.readLine()) != null; pos += line.getBytes(encoding).length + 1)
            {
                lines.add(line);
                starts.add(pos);
            }
        }
        int first = 0;
        while (first < lines.size() && starts.get(first) < lOffset)
            first++;
        int last = lines.size();
        if (sDirection < 0)
        {
            last = first;
            first = iLines > 0 ? Math.max(0, last - iLines) : 0;
        }
        else if (iLines > 0)
        {
            last = Math.min(lines.size(), first + iLines);
        }
        List<String> read = lines.subList(first, last);
        if (localFile != null)
        {
            try (Writer out = new OutputStreamWriter(new FileOutputStream(localFile), Charset.defaultCharset()))
            {
                for (String line : read)
                    out.write(line + System.lineSeparator());
            }
        }
        if (readLogResponse != null)
        {
            readLogResponse.lineArray = read.toArray(new String[read.size()]);
            readLogResponse.start.offset = first < starts.size() ? starts.get(first) : pos;
            readLogResponse.end.offset = last < starts.size() ? starts.get(last) : pos;
            readLogResponse.start.fileSeqNo = iFileSeqNo;
            readLogResponse.end.fileSeqNo = iFileSeqNo;
            readLogResponse.status = ReadLogResponse.SUCCEEDED;
        }
        return true;
    }

    /**
     * Copies a text file of the host to a local file in UTF-16BE, as the daemon's copy
     * (convertFileFromUCS) gives it and the parser of the agent's data files reads it.
     */
    @Override
    public boolean getNLSFile(String strInstallLoc, String remoteFile, String localFile) throws Exception
    {
        transcode(remote.getRemoteInputStream(remoteFile), encoding, new FileOutputStream(localFile), Charset.forName("UTF-16BE"));
        return true;
    }

    @Override
    public boolean getDataFile(String strInstallLoc, String remoteFile, String localFile) throws Exception
    {
        return getNLSFile(strInstallLoc, remoteFile, localFile);
    }

    private static void transcode(InputStream in, Charset from, OutputStream out, Charset to) throws IOException
    {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, from)); Writer writer = new OutputStreamWriter(out, to))
        {
            char[] buffer = new char[4096];
            for (int n; (n = reader.read(buffer)) > 0;)
                writer.write(buffer, 0, n);
        }
    }

    /**
     * Deletes a file or a directory and its content.
     */
    @Override
    public boolean deleteFile(String path) throws Exception
    {
        try
        {
            remote.rm(path, true, false);
            return true;
        }
        catch (ConnectException e)
        {
            throw e;
        }
        catch (IOException e)
        {
            ITracer.warning(tracer, CLASSNAME, "deleteFile", e.getMessage());
            return false;
        }
    }

    @Override
    public boolean createDir(String directory) throws Exception
    {
        remote.mkDir(directory);
        return true;
    }

    @Override
    public boolean deleteDir(String directory) throws Exception
    {
        return deleteFile(directory);
    }

    @Override
    public boolean chmod(String file, String mode) throws Exception
    {
        remote.chmod(file, mode);
        return true;
    }

    /**
     * @return the host's operating system, read once a session
     */
    public OSInfo getOs() throws IOException
    {
        if (os == null)
            os = remote.getOS();
        return os;
    }

    @Override
    public NAOSInfo getNAOsInfo()
    {
        try
        {
            OSInfo info = getOs();
            NAOSInfo naos = new NAOSInfo();
            naos.setWindows(info.isWindows());
            naos.setLinux(info.isLinux());
            naos.setVersionString(info.getVersionString());
            naos.getMd().strOS = info.getFreeformOSName();
            naos.getMd().strOSVersion = String.valueOf(info.getVerRelease());
            return naos;
        }
        catch (IOException e)
        {
            ITracer.error(tracer, CLASSNAME, "getNAOsInfo", "Unable to read the operating system", e);
            return null;
        }
    }

    private boolean isWindows() throws IOException
    {
        return getOs().isWindows();
    }

    /** @return the standard output of a command, trimmed, or null if it failed */
    private String output(String command) throws IOException
    {
        ExecResult result = exec(command, null);
        return result.sReturnValue == 0 ? result.strStdout.toString().trim() : null;
    }

    public String getTimeZone() throws Exception
    {
        return output(isWindows() ? "tzutil /g" : "date +%Z");
    }

    @Override
    public String getUid()
    {
        try
        {
            return isWindows() ? null : output("id -u");
        }
        catch (IOException e)
        {
            return null;
        }
    }

    @Override
    public String getGid()
    {
        try
        {
            return isWindows() ? null : output("id -g");
        }
        catch (IOException e)
        {
            return null;
        }
    }

    @Override
    public String getTempDir() throws Exception
    {
        return remote.getTempDir();
    }

    @Override
    public String getWindowsProgramDir() throws Exception
    {
        return isWindows() ? output("cmd /c echo %ProgramFiles%") : null;
    }

    @Override
    public String getSystemDir() throws Exception
    {
        return isWindows() ? output("cmd /c echo %SystemRoot%\\system32") : null;
    }

    @Override
    public boolean isAdmin() throws Exception
    {
        return remote.isPrivilegedLogin(null);
    }

    @Override
    public boolean exists(String path) throws Exception
    {
        return remote.exists(path);
    }

    @Override
    public long getFreeSpace(String path) throws Exception
    {
        return remote.getFreeSpace(path);
    }

    @Override
    public boolean isEmpty(String directory) throws Exception
    {
        return remote.listFiles(directory).length == 0;
    }

    public boolean isWritable(String directory) throws Exception
    {
        return exec("test -w " + quote(directory), null).sReturnValue == 0;
    }

    /**
     * @return the host's path separator, '/' if its operating system cannot be read
     */
    @Override
    public char getSeparator()
    {
        try
        {
            return getOs().getSeparator();
        }
        catch (IOException e)
        {
            return '/';
        }
    }

    @Override
    public String getGuid()
    {
        return guid;
    }

    @Override
    public void setGuid(String guid)
    {
        this.guid = guid;
    }

    /**
     * @return the path as the Cygwin shell of a Windows host names it, e.g. C:\a\b as /cygdrive/c/a/b
     */
    @Override
    public String convertToCygwinPath(String windowsPath)
    {
        if (windowsPath == null)
            return null;
        String path = windowsPath.replace('\\', '/');
        if (path.length() > 1 && path.charAt(1) == ':')
            path = "/cygdrive/" + Character.toLowerCase(path.charAt(0)) + path.substring(2);
        return path;
    }

    /**
     * @return the path of the tivguid program on the host's search path, or null if it has none
     */
    @Override
    public String getTivguidLocation() throws Exception
    {
        String found = output(isWindows() ? "where tivguid" : "command -v tivguid");
        return found == null || found.isEmpty() ? null : found.split("\\r?\\n")[0].trim();
    }

    /**
     * Runs the tivguid program.
     * @return what it prints (the host's GUID), or null if it fails
     */
    @Override
    public String execTivguid(String tivguid) throws Exception
    {
        String out = output(quote(tivguid));
        return out == null || out.isEmpty() ? null : out;
    }

    /**
     * Runs the tivguid program of the GUID package copied to guidSoftwareDir, its output going to
     * the log file.
     */
    @Override
    public boolean installGuid(String guidSoftwareDir, String log) throws Exception
    {
        return exec(quote(guidSoftwareDir + getSeparator() + "tivguid" + (isWindows() ? SRAConstants.WINDOWS_EXE_SUFFIX : "")),
                "> " + quote(log) + " 2>&1").sReturnValue == 0;
    }

    /**
     * Runs the installer of the run-time libraries, its output going to the log file.
     */
    public boolean installDLL(String dllBinary, String log) throws Exception
    {
        return exec(quote(dllBinary), "> " + quote(log) + " 2>&1").sReturnValue == 0;
    }

    /**
     * Runs the given utility with the user and password of the Windows service.
     */
    public boolean validateWinServiceUser(String installUtilExe, String user, String pass) throws Exception
    {
        return isWindows() && remote.run(quote(installUtilExe) + " " + quoteArg(user) + " " + quoteArg(pass)).getReturnCode() == 0;
    }

    /**
     * @return true on a Windows host whose system directory holds the C run-time libraries
     */
    public boolean isVCReDistInstalled() throws Exception
    {
        return isWindows() && exec("cmd /c dir /b \"%SystemRoot%\\system32\\msvcr*.dll\"", null).sReturnValue == 0;
    }

    /** @return the agent's program under its install location */
    private String agent(String strInstallLoc) throws IOException
    {
        char sep = getSeparator();
        return quote(strInstallLoc + sep + SRAConstants.AGENT_DIR + sep + SRAConstants.BIN_DIR + sep + SRAConstants.AGENT_EXE
                + (isWindows() ? SRAConstants.WINDOWS_EXE_SUFFIX : ""));
    }

    public String getVersion(String strInstallLoc) throws Exception
    {
        return output(agent(strInstallLoc) + " -version");
    }

    public String getTime(String strInstallLoc) throws Exception
    {
        return output(agent(strInstallLoc) + " -getTime");
    }

    public boolean start(String strInstallLoc, String startArgs) throws Exception
    {
        return exec(agent(strInstallLoc), startArgs).sReturnValue == 0;
    }

    public boolean stop(String strInstallLoc) throws Exception
    {
        return exec(agent(strInstallLoc), "-stop").sReturnValue == 0;
    }

    /**
     * @return the install location of the agent that runs on the host, or null if none runs
     */
    public String getInstallLoc() throws Exception
    {
        char sep = getSeparator();
        String program = sep + SRAConstants.AGENT_DIR + sep + SRAConstants.BIN_DIR + sep + SRAConstants.AGENT_EXE;
        String processes = output(isWindows() ? "wmic process get ExecutablePath" : "ps -eo args");
        for (String line : processes != null ? processes.split("\\r?\\n") : new String[0])
        {
            int at = line.indexOf(program);
            if (at > 0)
                return line.substring(0, at).trim();
        }
        return null;
    }

    private static String quote(String s)
    {
        return "\"" + s + "\"";
    }

    /** @return the argument quoted for a Windows command line, its quotes and backslashes escaped */
    private static String quoteArg(String s)
    {
        return "\"" + s.replaceAll("(\\\\*)\"", "$1$1\\\\\"").replaceAll("(\\\\+)$", "$1$1") + "\"";
    }

    @Override
    public short getProtocol()
    {
        return protocol;
    }

    @Override
    public int getTimeout()
    {
        return timeout;
    }

    public String getIpAddress()
    {
        return ipAddress;
    }

    public String getHostname()
    {
        return hostname;
    }

    public String getUser()
    {
        return user;
    }

    public void setHostname(String hostname)
    {
        this.hostname = hostname;
    }
}
