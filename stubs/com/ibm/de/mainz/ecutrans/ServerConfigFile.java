// Stand-in for the support file transfer tool (uploads hand on to commons-net's FTP client): the upload server's settings, the file "ecutrans.cfg" in the server's top folder
// (name=value lines), fetched over FTP.
package com.ibm.de.mainz.ecutrans;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Observable;
import java.util.Properties;

import org.apache.commons.net.ftp.FTPClient;

public class ServerConfigFile extends Observable {

    private final Properties settings = new Properties();

    /** @return whether the settings were fetched; observers are told why not */
    public boolean getFile() {
        try {
            FTPClient ftp = FtpConnect.open(FtpServer.getFtpServer(), false);
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                if (ftp.retrieveFile("ecutrans.cfg", out)) {
                    settings.load(new ByteArrayInputStream(out.toByteArray()));
                }
                return true;
            } finally {
                ftp.logout();
                ftp.disconnect();
            }
        } catch (IOException e) {
            setChanged();
            notifyObservers(new Messages("ErrorServerConnect", FtpServer.getFtpServer().getServer(), e.getMessage()));
            return false;
        }
    }

    public boolean isSet(String key) {
        String v = settings.getProperty(key, "").trim();
        return "true".equalsIgnoreCase(v) || "yes".equalsIgnoreCase(v) || "1".equals(v);
    }

    int getInt(String key, int defaultValue) {
        try {
            return Integer.parseInt(settings.getProperty(key, "").trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
