// Stand-in for the support file transfer tool (uploads hand on to commons-net's FTP client): the upload server and how it is reached (directly or through a proxy).
package com.ibm.de.mainz.ecutrans;

import java.util.ArrayList;
import java.util.List;

public class FtpServer {

    private static final FtpServer instance = new FtpServer();

    private String server;
    private int timeout = 60;
    private int connectionType;
    private String connectionHost, connectionUserid, connectionPassword;
    private Integer connectionPort;
    private Integer ftpProxyType, ftpProxyPort;
    private String ftpProxyHost, ftpProxyUser, ftpProxyPassword;
    private String serverUserid = "anonymous";
    private String serverPassword = "";
    private final List<Messages> errors = new ArrayList<>();

    public static FtpServer getFtpServer() { return instance; }

    public String getServer() { return server; }
    public void setServer(String server) { this.server = server; }
    /** @return the time-out in seconds */
    public int getTimeout() { return timeout; }
    public void setTimeout(Integer timeout) { this.timeout = timeout; }
    /** @param type 0 direct, 1 SOCKS4, 2 SOCKS5, 3 HTTP proxy */
    public void setConnectionType(int type) { this.connectionType = type; }
    public int getConnectionType() { return connectionType; }
    public void setConnectionHost(String host) { this.connectionHost = host; }
    public String getConnectionHost() { return connectionHost; }
    public void setConnectionPort(Integer port) { this.connectionPort = port; }
    public Integer getConnectionPort() { return connectionPort; }
    public void setConnectionUserid(String userid) { this.connectionUserid = userid; }
    public String getConnectionUserid() { return connectionUserid; }
    public void setConnectionPassword(String password) { this.connectionPassword = password; }
    public String getConnectionPassword() { return connectionPassword; }
    public void setFtp_proxy_type(Integer type) { this.ftpProxyType = type; }
    public void setFtp_proxy_host(String host) { this.ftpProxyHost = host; }
    public void setFtp_proxy_port(Integer port) { this.ftpProxyPort = port; }
    public void setFtp_proxy_user(String user) { this.ftpProxyUser = user; }
    public void setFtp_proxy_password(String password) { this.ftpProxyPassword = password; }
    public String getServer_userid() { return serverUserid; }
    public void setServer_userid(String userid) { this.serverUserid = userid; }
    public String getServer_password() { return serverPassword; }
    public void setServer_password(String password) { this.serverPassword = password; }

    public boolean validate(boolean serverConfigLoaded) {
        errors.clear();
        if (server == null || server.trim().isEmpty()) {
            errors.add(new Messages("ErrorNoServer"));
        }
        if (connectionType != 0 && (connectionHost == null || connectionHost.isEmpty())) {
            errors.add(new Messages("ErrorNoProxyHost"));
        }
        return errors.isEmpty();
    }

    public List<Messages> getErrorMessages() { return errors; }
}
