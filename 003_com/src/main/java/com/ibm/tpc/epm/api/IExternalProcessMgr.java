/*
 * Launches, runs and terminates external processes described by IExternalProcess, and offers file
 * and directory access for them. launchProcess and launchBatchProcess return an int, and the batch
 * form also takes an IExternalProcessListener. runProcess returns an EPStatus. Every file,
 * directory and charset method takes the process as its first argument, so an implementation can
 * resolve each path or setting for that particular process.
 */
package com.ibm.tpc.epm.api;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;

public interface IExternalProcessMgr {

    public int launchProcess(IExternalProcess proc);

    public int launchBatchProcess(IExternalProcess[] procList, IExternalProcessListener listener);

    public void terminateProcess(IExternalProcess proc);

    public void terminateSubJob(IExternalProcess proc);

    public EPStatus runProcess(IExternalProcess proc);

    public InputStream openFileForByteRead(IExternalProcess proc, String pFullPath) throws IOException;

    public Reader openFileForCharacterRead(IExternalProcess proc, String pFullPath) throws IOException;

    public OutputStream openFileForByteWrite(IExternalProcess proc, String pFullPath, boolean append) throws IOException;

    public Writer openFileForCharacterWrite(IExternalProcess proc, String pFullPath, boolean append) throws IOException;

    public boolean fileExists(IExternalProcess proc, String pFullPath);

    public boolean directoryExists(IExternalProcess proc, String pFullPath);

    public boolean deleteWorkingDirectory(IExternalProcess proc, boolean deleteLogs);

    public boolean deleteJobDirectory(IExternalProcess proc);

    public boolean deleteFile(IExternalProcess proc, String pFullPath);

    public boolean deleteDirectory(IExternalProcess proc, String pFullPath);

    public String getDefaultCharsetName(IExternalProcess pProc);
    
}
