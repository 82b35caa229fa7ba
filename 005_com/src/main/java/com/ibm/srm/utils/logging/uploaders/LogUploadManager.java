/*
 * Decides once, at class load, whether logs must be uploaded, and if so sends messages and file
 * payloads to the logger named after the LogDNA uploader class. Only the IBM cloud micro-service
 * environment turns uploading on; elsewhere the logger stays null and both upload paths do
 * nothing. upload sends one timestamped line, while uploadPayload turns a stream into a JSON lines
 * payload and logs it as a single message.
 */
package com.ibm.srm.utils.logging.uploaders;

import ch.qos.logback.classic.LoggerContext;
import ch.qos.logback.core.util.StatusPrinter;

import com.ibm.json.java.JSONObject;
import com.ibm.srm.utils.logging.MetadataConstants;
import com.ibm.srm.utils.logging.uploaders.logDNA.LogDNAUploader;
import com.ibm.srm.utils.runtime.Environment;

import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Manage uploads of logs.
 */
public final class LogUploadManager implements MetadataConstants {

  public static final String FORMAT = "yyyy-MM-dd HH:mm:ss.SSS";
  /**
   * SimpleDateFormat is not thread-safe, so upload locks on this shared instance while formatting.
   */
  public static final DateFormat DATE_FORMAT = new SimpleDateFormat(FORMAT);

  private static final String lineSeparator = System.getProperty("line.separator");

  private static boolean uploadNeeded;
  private static Logger logger = null;

  static {
    switch (Environment.getEnvironment()) {
      case IBM_CLOUD_MICRO_SERVICE:
        uploadNeeded = true;
        logger = LoggerFactory.getLogger("com.ibm.srm.utils.logging.uploaders.logDNA.LogDNAUploader");
        LoggerContext lc = (LoggerContext) LoggerFactory.getILoggerFactory();
        // Dumps logback's internal status messages for this context to the console at startup.
        StatusPrinter.print(lc);
        break;
      default:
        uploadNeeded = false;
    }
  }

  public static boolean uploadNeeded() {
    return uploadNeeded;
  }

  public static void upload(String msg, String msgID, Object... params) {
    if(logger != null) {
      StringBuilder builder = new StringBuilder("[");
      synchronized (DATE_FORMAT) {
        builder.append(DATE_FORMAT.format(new Date(System.currentTimeMillis()))).append("] ");
      }
      // With a message, it is logged as it is; without one, msgID becomes the logger's format
      // pattern and params fill its placeholders, e.g. msgID "Copied {} files" with 3 gives
      // "[timestamp] Copied 3 files".
      if (msg != null) {
        builder.append(msg);
        builder.append(lineSeparator);
        logger.info(builder.toString());
      }
      else {
        builder.append(msgID);
        builder.append(lineSeparator);
        logger.info(builder.toString(), params);
      }
    }
  }

  public static void uploadPayload(Map<String, String> metadataMap, InputStream in) throws IOException{
    if(uploadNeeded) {
      JSONObject payload = LogDNAUploader.convertFileToLogDNAPayload(metadataMap, in);
      // An input with no non-empty lines yields an empty object, which is not logged.
      if(!payload.isEmpty()) {
        logger.info(payload.toString());
      }
    }
  }
}
