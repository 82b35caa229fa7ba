// Stand-in for the support file transfer tool: opens and logs in the commons-net FTP client to the
// upload server, directly or through the SOCKS or HTTP proxy of the FtpServer settings; a secure
// connection is FTP with explicit TLS (FTPS) and a protected data channel.
package com.ibm.de.mainz.ecutrans;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPHTTPClient;
import org.apache.commons.net.ftp.FTPReply;
import org.apache.commons.net.ftp.FTPSClient;

final class FtpConnect {

    private FtpConnect() {
    }

    static FTPClient open(FtpServer ftpServer, boolean secure) throws IOException {
        FTPClient ftp;
        if (ftpServer.getConnectionType() == 3) {
            ftp = new FTPHTTPClient(ftpServer.getConnectionHost(), ftpServer.getConnectionPort(), ftpServer.getConnectionUserid(),
                    ftpServer.getConnectionPassword());
        } else {
            ftp = secure ? new FTPSClient(false) : new FTPClient();
            if (ftpServer.getConnectionType() == 1 || ftpServer.getConnectionType() == 2) {
                ftp.setProxy(new Proxy(Proxy.Type.SOCKS, new InetSocketAddress(ftpServer.getConnectionHost(), ftpServer.getConnectionPort())));
            }
        }
        ftp.setConnectTimeout(ftpServer.getTimeout() * 1000);
        ftp.setDefaultTimeout(ftpServer.getTimeout() * 1000);
        String server = ftpServer.getServer();
        int colon = server.lastIndexOf(':');
        if (colon > 0) {
            ftp.connect(server.substring(0, colon), Integer.parseInt(server.substring(colon + 1)));
        } else {
            ftp.connect(server);
        }
        if (!FTPReply.isPositiveCompletion(ftp.getReplyCode()) || !ftp.login(ftpServer.getServer_userid(), ftpServer.getServer_password())) {
            String reply = ftp.getReplyString();
            ftp.disconnect();
            throw new IOException("the server refused the login: " + reply);
        }
        if (ftp instanceof FTPSClient) {
            ((FTPSClient) ftp).execPBSZ(0);
            ((FTPSClient) ftp).execPROT("P");
        }
        ftp.enterLocalPassiveMode();
        ftp.setFileType(FTP.BINARY_FILE_TYPE);
        return ftp;
    }
}
