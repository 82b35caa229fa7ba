// Stand-in for the support file transfer tool (uploads hand on to commons-net's FTP client): one upload: its files, the ticket it belongs to and its options.
package com.ibm.de.mainz.ecutrans;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TransferData {

    private static final String[] TYPES = {"pmr", "rcms", "project", "case"};

    private final List<File> files = new ArrayList<>();
    private final List<Messages> errors = new ArrayList<>();
    private String notify;
    private int uploadType = -1;
    private String uploadId;
    private boolean compressed, encrypted;

    public void setNotify(String email) { this.notify = email; }
    /** @param type 0 PMR, 1 RCMS, 2 project, 3 case */
    public void setUpload_type(int type) { this.uploadType = type; }
    public void setUpload_id(String id) { this.uploadId = id; }
    public boolean isCompressed() { return compressed; }
    public void setCompressed(boolean compressed) { this.compressed = compressed; }
    public boolean isEncrypted() { return encrypted; }
    public void setEncrypted(boolean encrypted) { this.encrypted = encrypted; }
    public void clearFiles() { files.clear(); }
    public void addFile(File file) { files.add(file); }
    public List<File> getFiles() { return files; }

    /** @return the server folder of the ticket, such as "toibm/pmr/12345,678,000" */
    public String getTargetFolder() {
        return "toibm/" + TYPES[uploadType] + "/" + uploadId;
    }

    public boolean validate(boolean serverConfigLoaded) {
        errors.clear();
        if (uploadType < 0 || uploadType >= TYPES.length) {
            errors.add(new Messages("ErrorNoUploadType"));
        }
        if (uploadId == null || uploadId.isEmpty()) {
            errors.add(new Messages("ErrorNoUploadId"));
        }
        return errors.isEmpty();
    }

    public List<Messages> getErrorMessages() { return errors; }
}
