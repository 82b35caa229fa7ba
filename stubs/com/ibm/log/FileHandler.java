/*
 * Stand-in for the logging toolkit (com.ibm.log): a handler writing to the file fileName in the
 * folder fileDir. The file is opened at the first event (again after close or a new name); when
 * it reaches maxFileSize bytes it is moved to fileName.1 (older ones to .2 …, keeping maxFiles
 * files in all) and a new one is begun.
 */
package com.ibm.log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;
import java.util.logging.ErrorManager;

public class FileHandler extends Handler {

    private String fileName;
    private String fileDir;
    private int maxFiles = 1;
    private long maxFileSize;
    private boolean appending = true;
    private File file;

    public FileHandler() {
    }

    public FileHandler(String name) {
        super(name);
    }

    /** Settings besides the handler's: fileName, fileDir, maxFiles, maxFileSize (KB), appending. */
    @Override
    public void setConfig(Properties config) {
        super.setConfig(config);
        if (config != null) {
            if (config.getProperty("fileName") != null) {
                setFileName(config.getProperty("fileName").trim());
            }
            if (config.getProperty("fileDir") != null) {
                setFileDir(config.getProperty("fileDir").trim());
            }
            if (config.getProperty("maxFiles") != null) {
                setMaxFiles(Integer.parseInt(config.getProperty("maxFiles").trim()));
            }
            if (config.getProperty("maxFileSize") != null) {
                setMaxFileSize(Long.parseLong(config.getProperty("maxFileSize").trim()) * 1024);
            }
            if (config.getProperty("appending") != null) {
                setAppending(Boolean.parseBoolean(config.getProperty("appending").trim()));
            }
        }
    }

    @Override
    public synchronized void handleEvent(LogEvent event) {
        if (!isLogging() || fileName == null || event.getLevel().intValue() < getLevel().intValue()) {
            return;
        }
        try {
            File target = fileDir == null ? new File(fileName) : new File(fileDir, fileName);
            if (file != null && maxFileSize > 0 && file.length() >= maxFileSize) {
                rotate();
            }
            if (file == null) {
                open(target, appending);
            }
        } catch (IOException e) {
            reportError("Cannot open " + fileName, e, ErrorManager.OPEN_FAILURE);
            return;
        }
        super.handleEvent(event);
    }

    private void open(File target, boolean append) throws IOException {
        File dir = target.getAbsoluteFile().getParentFile();
        if (dir != null) {
            dir.mkdirs();
        }
        setOutputStream(new FileOutputStream(target, append));
        file = target;
    }

    private void rotate() throws IOException {
        File current = file;
        close();
        for (int i = maxFiles - 1; i > 0; i--) {
            File older = new File(current.getPath() + (i == 1 ? "" : "." + (i - 1)));
            File next = new File(current.getPath() + "." + i);
            next.delete();
            older.renameTo(next);
        }
        open(current, false);
    }

    @Override
    public synchronized void close() {
        super.close();
        file = null;
    }

    public String getFileName() {
        return fileName;
    }

    public synchronized void setFileName(String fileName) {
        close();
        this.fileName = fileName;
    }

    public String getFileDir() {
        return fileDir;
    }

    public synchronized void setFileDir(String fileDir) {
        close();
        this.fileDir = fileDir;
    }

    public void setFileNameAndDir(String fileName, String fileDir) {
        setFileName(fileName);
        setFileDir(fileDir);
    }

    public void setMaxFiles(int maxFiles) {
        this.maxFiles = maxFiles;
    }

    /** In bytes; 0 lets the file grow without end. */
    public void setMaxFileSize(long maxFileSize) {
        this.maxFileSize = maxFileSize;
    }

    public void setAppending(boolean appending) {
        this.appending = appending;
    }
}
