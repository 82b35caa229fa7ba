// Stand-in for the support file transfer tool (uploads hand on to commons-net's FTP client): the program's settings (threads, block sizes, files per transfer).
package com.ibm.de.mainz.ecutrans;

import java.util.ArrayList;
import java.util.List;

public class AppData {

    private static final AppData instance = new AppData();

    private int programtype;
    private float programversion;
    private boolean autoclose;
    private int threads = 1;
    private int transferBlockSize = 64 * 1024;
    private int blocksizeMaximum = -1;
    private int maxFilesPerTransfer = 20;
    private final List<Messages> errors = new ArrayList<>();
    private final List<Messages> warnings = new ArrayList<>();

    public static AppData getAppData() { return instance; }

    public void setProgramtype(int type) { this.programtype = type; }
    public void setProgramversion(float version) { this.programversion = version; }
    public boolean isAutoclose() { return autoclose; }
    public void setAutoclose(boolean autoclose) { this.autoclose = autoclose; }
    public int getThreads() { return threads; }
    public void setThreads(Integer threads) { this.threads = threads; }
    public int getTransferBlockSize() { return transferBlockSize; }
    public void setTransferBlockSize(int size) { this.transferBlockSize = size; }
    public void setBlocksize_maximum(Integer max) { this.blocksizeMaximum = max; }
    public int getMaxFilesPerTransfer() { return maxFilesPerTransfer; }

    /** Takes the server's limits: threads, blocksize_maximum (KB), max_files_per_transfer. */
    public void getDataFromConfigFile(ServerConfigFile config) {
        threads = config.getInt("threads", threads);
        blocksizeMaximum = config.getInt("blocksize_maximum", blocksizeMaximum / 1024) * 1024;
        maxFilesPerTransfer = config.getInt("max_files_per_transfer", maxFilesPerTransfer);
    }

    public boolean validate() {
        errors.clear();
        warnings.clear();
        if (threads < 1) {
            errors.add(new Messages("ErrorInvalidThreads", threads));
        }
        if (blocksizeMaximum > 0 && transferBlockSize > blocksizeMaximum) {
            warnings.add(new Messages("WarningBlocksizeReduced", blocksizeMaximum / 1024));
            transferBlockSize = blocksizeMaximum;
        }
        return errors.isEmpty();
    }

    public List<Messages> getErrorMessages() { return errors; }
    public List<Messages> getWarningMessages() { return warnings; }
}
