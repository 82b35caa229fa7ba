/*
 * Stand-in for the remote access library com.ibm.tivoli.remoteaccess (RXA), which is not served
 * by any public registry; its SSH protocol hands on to Apache MINA SSHD's client.
 */
package com.ibm.tivoli.remoteaccess;

/** A file in a remote directory. */
public class FileInfo {

    public static final int FILE = 0;
    public static final int DIRECTORY = 1;

    private final String filename;
    private final int fileType;

    public FileInfo(String filename, int fileType) {
        this.filename = filename;
        this.fileType = fileType;
    }

    public String getFilename() {
        return filename;
    }

    /** @return FILE or DIRECTORY */
    public int getFileType() {
        return fileType;
    }
}
