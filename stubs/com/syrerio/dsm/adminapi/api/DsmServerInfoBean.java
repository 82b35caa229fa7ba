// Stand-in for the storage manager's administrative API: what a server says about itself.
package com.syrerio.dsm.adminapi.api;

public class DsmServerInfoBean {

    private final String serverName, platform;
    private final int version, release, level, sublevel;

    public DsmServerInfoBean(String serverName, String platform, int version, int release, int level, int sublevel) {
        this.serverName = serverName;
        this.platform = platform;
        this.version = version;
        this.release = release;
        this.level = level;
        this.sublevel = sublevel;
    }

    public String getServerName() { return serverName; }
    public String getPlatform() { return platform; }
    public int getVersion() { return version; }
    public int getRelease() { return release; }
    public int getLevel() { return level; }
    public int getSublevel() { return sublevel; }
    /** Whether the server is the Express edition; the stand-in's servers never are. */
    public boolean isExpress() { return false; }
}
