/*
 * Stand-in for the remote access library com.ibm.tivoli.remoteaccess (RXA), which is not served
 * by any public registry; its SSH protocol hands on to Apache MINA SSHD's client.
 */
package com.ibm.tivoli.remoteaccess;

/** The operating system of a remote host, as its uname (or ver) reports it. */
public class OSInfo {

    public String freeformOSName;
    private final OSResourceType type;
    private final String release;
    private final String version;
    private final boolean bits64;

    public OSInfo(OSResourceType type, String freeformOSName, String release, String version) {
        this(type, freeformOSName, release, version, false);
    }

    public OSInfo(OSResourceType type, String freeformOSName, String release, String version, boolean bits64) {
        this.type = type;
        this.freeformOSName = freeformOSName;
        this.release = release;
        this.version = version;
        this.bits64 = bits64;
    }

    public OSResourceType getOSResourceType() {
        return type;
    }

    public String getFreeformOSName() {
        return freeformOSName;
    }

    /**
     * @return the release number: the part of the release after its first dot (SunOS 5.10 gives 10),
     *         else its leading number; 0 when there is none
     */
    public int getVerRelease() {
        String r = release.indexOf('.') >= 0 ? release.substring(release.indexOf('.') + 1) : release;
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("^\\d+").matcher(r);
        return m.find() ? Integer.parseInt(m.group()) : 0;
    }

    public String getVersionString() {
        return version;
    }

    /** @return true if the system runs a 64-bit kernel */
    public boolean is64Bit() {
        return bits64;
    }

    public boolean isWindows() {
        return type.name().startsWith("MicrosoftWindows");
    }

    public boolean isLinux() {
        return type.name().endsWith("Linux");
    }

    public boolean isUNIX() {
        return !isWindows();
    }

    /** @return the path separator of the system */
    public char getSeparator() {
        return isWindows() ? '\\' : '/';
    }

    @Override
    public String toString() {
        return freeformOSName;
    }
}
