/*
 * Stand-in for the remote access library com.ibm.tivoli.remoteaccess (RXA), which is not served
 * by any public registry; its SSH protocol hands on to Apache MINA SSHD's client.
 */
package com.ibm.tivoli.remoteaccess;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * A session with a remote host for one user: commands, file transfer and the host's facts. A
 * protocol gives the session, the running of a command and the copying of a file; the file
 * operations here are POSIX shell commands run on the host.
 */
public abstract class RemoteAccess implements Cloneable {

    private final String user;
    private String host;
    private String currentDirectory;
    private int runTimeout;
    private boolean open;

    protected RemoteAccess(String user) {
        this.user = user;
    }

    protected abstract void open(String host) throws IOException;

    protected abstract void close();

    protected abstract ProgramOutput exec(String command) throws IOException;

    protected abstract void upload(String localFile, String remoteFile) throws IOException;

    protected abstract InputStream download(String remoteFile) throws IOException;

    /** Opens a session with the host (RemoteAccessAuthException if the login is refused). */
    public void beginSession(String host) throws IOException {
        this.host = host;
        open(host);
        open = true;
        BaseProtocol.trace("Session begun with " + host + " as " + user);
    }

    /** Opens a session again with the last host. */
    public void beginSession() throws IOException {
        if (host == null) {
            throw new IOException("No host given");
        }
        beginSession(host);
    }

    public void endSession() {
        if (open) {
            close();
            open = false;
        }
    }

    public boolean inSession() {
        return open;
    }

    public String getUsername() {
        return user;
    }

    public String getHostname() {
        return host;
    }

    /** @param seconds the longest the protocol waits for a command's end (0: no limit) */
    public void setInternalRunTimeout(int seconds) {
        runTimeout = seconds;
    }

    public int getInternalRunTimeout() {
        return runTimeout;
    }

    /** Sets the directory that later commands run in. */
    public void setCurrentDirectory(String directory) {
        currentDirectory = directory;
    }

    /** Runs a command line in the current directory. */
    public ProgramOutput run(String command) throws IOException {
        if (!open) {
            throw new java.net.ConnectException("No session with " + host);
        }
        String line = currentDirectory != null ? "cd " + quote(currentDirectory) + " && " + command : command;
        return exec(line);
    }

    private String check(String command) throws IOException {
        ProgramOutput out = run(command);
        if (out.getReturnCode() != 0) {
            throw new IOException(command + ": " + out.getStderr().trim());
        }
        return out.getStdout();
    }

    public boolean exists(String path) throws IOException {
        return run("test -e " + quote(path)).getReturnCode() == 0;
    }

    public void mkDir(String path) throws IOException {
        check("mkdir -p " + quote(path));
    }

    /** Makes a new directory of a random name in the given one. @return its path */
    public String mkRandomDirectory(String parent) throws IOException {
        return check("mktemp -d " + quote(parent + "/rxaXXXXXXXX")).trim();
    }

    /**
     * Removes a file or directory.
     * @param recursive whether a directory is removed with its content
     * @param force whether a missing file is not an error
     */
    public void rm(String path, boolean recursive, boolean force) throws IOException {
        check("rm " + (recursive ? "-r " : "") + (force ? "-f " : "") + quote(path));
    }

    public void chmod(String path, String mode) throws IOException {
        check("chmod " + mode + " " + quote(path));
    }

    /** @return the free bytes of the file system that holds the path */
    public long getFreeSpace(String path) throws IOException {
        String[] lines = check("df -Pk " + quote(path)).trim().split("\\n");
        String[] cols = lines[lines.length - 1].trim().split("\\s+");
        return Long.parseLong(cols[3]) * 1024L;
    }

    public String getTempDir() throws IOException {
        String tmp = check("echo ${TMPDIR:-/tmp}").trim();
        return tmp.isEmpty() ? "/tmp" : tmp;
    }

    public FileInfo[] listFiles(String directory) throws IOException {
        List<FileInfo> files = new ArrayList<>();
        for (String line : check("ls -1Ap " + quote(directory)).split("\\n")) {
            if (!line.isEmpty()) {
                boolean dir = line.endsWith("/");
                files.add(new FileInfo(dir ? line.substring(0, line.length() - 1) : line,
                        dir ? FileInfo.DIRECTORY : FileInfo.FILE));
            }
        }
        return files.toArray(new FileInfo[0]);
    }

    /** @return true if the user is root (or the given user has root's powers through sudo) */
    public boolean isPrivilegedLogin(String asUser) throws IOException {
        if ("0".equals(check("id -u").trim())) {
            return true;
        }
        return asUser != null && run("sudo -n true").getReturnCode() == 0;
    }

    public OSInfo getOS() throws IOException {
        String name = check("uname -s").trim();
        String release = check("uname -r").trim();
        String version = check("uname -v").trim();
        OSResourceType type = OSResourceType.Unknown;
        if (name.equals("Linux")) {
            String osRelease = run("cat /etc/os-release").getStdout();
            type = osRelease.contains("Red Hat") ? OSResourceType.RedHatLinux
                    : osRelease.contains("SUSE") ? OSResourceType.SUSELinux : OSResourceType.Linux;
        } else if (name.equals("AIX")) {
            type = OSResourceType.IBMAIX;
        } else if (name.equals("HP-UX")) {
            type = OSResourceType.HPUX;
        } else if (name.equals("SunOS")) {
            type = OSResourceType.SunSolaris;
        }
        return new OSInfo(type, name, release, version, check("uname -m").trim().endsWith("64"));
    }

    public ProcessorArchEnum getProcessorFamily() throws IOException {
        String m = check("uname -m").trim();
        if (m.matches("i[3-6]86")) return ProcessorArchEnum.x86;
        if (m.equals("x86_64") || m.equals("amd64")) return ProcessorArchEnum.em64t;
        if (m.startsWith("ppc") || m.startsWith("powerpc")) return ProcessorArchEnum.powerpc;
        if (m.startsWith("s390")) return ProcessorArchEnum.s390;
        if (m.startsWith("sun4") || m.startsWith("sparc")) return ProcessorArchEnum.sparc;
        if (m.startsWith("9000")) return ProcessorArchEnum.pa_risc;
        if (m.equals("ia64")) return ProcessorArchEnum.ia64;
        return ProcessorArchEnum.unknown;
    }

    /** Copies a local file to the host. */
    public void putFile(String localFile, String remoteFile) throws IOException {
        upload(localFile, remoteFile);
    }

    /** Copies the files of a local zip file into a directory of the host. */
    public boolean putZIPFile(String zipFile, String remoteDirectory) throws IOException {
        try (ZipFile zip = new ZipFile(zipFile)) {
            for (ZipEntry entry : java.util.Collections.list(zip.entries())) {
                String target = remoteDirectory + "/" + entry.getName();
                if (entry.isDirectory()) {
                    mkDir(target);
                    continue;
                }
                int slash = target.lastIndexOf('/');
                mkDir(target.substring(0, slash));
                File tmp = File.createTempFile("rxa", null);
                try (InputStream in = zip.getInputStream(entry)) {
                    java.nio.file.Files.copy(in, tmp.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
                    upload(tmp.getPath(), target);
                } finally {
                    tmp.delete();
                }
            }
        }
        return true;
    }

    /** Opens a remote file for reading. */
    public RemoteInputStream getRemoteInputStream(String remoteFile) throws IOException {
        if (!open) {
            throw new java.net.ConnectException("No session with " + host);
        }
        InputStream in = download(remoteFile);
        return new RemoteInputStream(in, in);
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        RemoteAccess copy = (RemoteAccess) super.clone();
        copy.open = false;
        return copy;
    }

    protected static String quote(String s) {
        return "'" + s.replace("'", "'\\''") + "'";
    }
}
