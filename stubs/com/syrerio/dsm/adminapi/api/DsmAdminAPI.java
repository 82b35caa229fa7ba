// Stand-in for the storage manager's administrative API. The storage manager is a server that is not
// rebuilt here: a login answers that no server was reached, and commands answer with an error message.
package com.syrerio.dsm.adminapi.api;

public class DsmAdminAPI {

    /** The return code of a login that reached no server. */
    public static final int RC_NO_SERVER = -1;

    private final String workDirectory;
    private DsmServerInfoBean serverInfo;
    private String host;
    private int port;

    public DsmAdminAPI(String workDirectory) {
        this.workDirectory = workDirectory;
    }

    public int loginTrusted(String host, int port, String admin, String password) {
        this.host = host;
        this.port = port;
        serverInfo = null;
        return RC_NO_SERVER;
    }

    public void logoff() {
        serverInfo = null;
    }

    /** The IP address of the server of the last login. */
    public String getTcpAddress() throws java.net.UnknownHostException {
        return java.net.InetAddress.getByName(host).getHostAddress();
    }

    public int getTcpPort() {
        return port;
    }

    public DsmServerInfoBean getServerInfo() {
        return serverInfo;
    }

    public Object execute(DsmExecuteBean bean) {
        return new DsmResultBean(new Object[] {new DsmMessageBean(4, "not logged in to a storage manager server")});
    }
}
