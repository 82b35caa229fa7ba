/*
 * Unpacks a zip or tar archive into a directory below the collector base directory. It reports
 * success, a missing file or the thrown error as a Result.
 */
package com.ibm.saas.agent.tasks;

import com.ibm.saas.agent.Collector;
import com.ibm.saas.agent.logging.LogWrapper;
import com.ibm.tpc.saas.request.CompressUtil;
import com.ibm.tpc.saas.request.Result;

import java.io.File;
import java.util.concurrent.Callable;

public class ExtractTask implements Callable<Result> {
  public static final String CLASS_NAME = ExtractTask.class.getName();
  private int processID;
  private String epRelativeWorkingDir = null;
  String archivePath = null;

  /**
   * Extracts the given archive into the working directory below the collector base directory.
   */
  public ExtractTask(int processID, String epRelativeWorkingDir, String archivePath) {
    this.processID = processID;
    this.epRelativeWorkingDir = epRelativeWorkingDir;
    this.archivePath = archivePath;
  }

  /**
   * Extract the archive (zip or tar)
   */
  public Result call() {
    String method = "call";
    LogWrapper.entry(CLASS_NAME, method);

    // Every path through the try or catch replaces this placeholder.
    Result result = new Result(processID, epRelativeWorkingDir, false);

    try {

      File outputDir = new File(Collector.getCollectorConfiguration().getBaseDir(), epRelativeWorkingDir);
      // Creates any missing parents. The return value is ignored, so an existing directory is
      // fine.
      outputDir.mkdirs();
      File archiveFile = new File(archivePath);
      if (archiveFile.exists() && archiveFile.isFile()) { // extract from file
          // Only the lowercased name decides: "DATA.ZIP" is unzipped, while "data.tar" and any
          // other name go to untar.
          if (archiveFile.getName().toLowerCase().endsWith("zip")) CompressUtil.unzip(archiveFile, outputDir);
        else CompressUtil.untar(archiveFile, outputDir);
        result = new Result(processID, epRelativeWorkingDir, true);
      }
      else {
          result = new Result(processID, epRelativeWorkingDir, com.ibm.tpc.saas.request.InternalError.FILE_NOT_FOUND);
      }
    }
    catch (Throwable t) {
      // Any Throwable, errors included, becomes a result instead of escaping call.
      result = new Result(processID, epRelativeWorkingDir, t);
    }

    LogWrapper.exit(CLASS_NAME, method, result);
    return result;
  }
}
