// Stand-in for the support file transfer tool (uploads hand on to commons-net's FTP client): sends the files of a TransferData into the ticket's folder of the upload server (gzip-compressed
// with ".gz" when asked; over FTPS when encryption is asked), telling its observers of each file.
package com.ibm.de.mainz.ecutrans;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Observable;
import java.util.zip.GZIPOutputStream;

import org.apache.commons.net.ftp.FTPClient;

public class FileTransfer extends Observable {

    private final TransferData data;

    public FileTransfer(TransferData data) {
        this.data = data;
    }

    private void tell(String id, Object... parameters) {
        setChanged();
        notifyObservers(new Messages(id, parameters));
    }

    /** @return whether every file was sent */
    public boolean startTransfer() {
        FTPClient ftp;
        try {
            ftp = FtpConnect.open(FtpServer.getFtpServer(), data.isEncrypted());
        } catch (IOException e) {
            tell("ErrorServerConnect", FtpServer.getFtpServer().getServer(), e.getMessage());
            return false;
        }
        try {
            String folder = data.getTargetFolder();
            String path = "";
            for (String part : folder.split("/")) {
                path = path.isEmpty() ? part : path + "/" + part;
                ftp.makeDirectory(path);
            }
            if (!ftp.changeWorkingDirectory(folder)) {
                tell("ErrorTargetFolder", folder, ftp.getReplyString());
                return false;
            }
            ftp.setBufferSize(AppData.getAppData().getTransferBlockSize());
            for (File f : data.getFiles()) {
                String name = f.getName() + (data.isCompressed() ? ".gz" : "");
                tell("StartFileTransfer", f.getPath());
                boolean sent;
                try (InputStream in = new FileInputStream(f)) {
                    if (data.isCompressed()) {
                        try (OutputStream out = ftp.storeFileStream(name)) {
                            if (out == null) {
                                sent = false;
                            } else {
                                try (GZIPOutputStream gz = new GZIPOutputStream(out)) {
                                    in.transferTo(gz);
                                }
                                sent = true;
                            }
                        }
                        sent = sent && ftp.completePendingCommand();
                    } else {
                        sent = ftp.storeFile(name, in);
                    }
                }
                if (!sent) {
                    tell("ErrorFileTransfer", f.getPath(), ftp.getReplyString());
                    return false;
                }
                tell("FileTransferComplete", f.getPath());
            }
            return true;
        } catch (IOException e) {
            tell("ErrorFileTransfer", data.getTargetFolder(), e.getMessage());
            return false;
        } finally {
            try {
                ftp.logout();
                ftp.disconnect();
            } catch (IOException ignored) {
                // closing
            }
        }
    }
}
