/*
 * Logback appender that posts each logging event as JSON to a LogDNA ingest endpoint over HTTPS,
 * plus a helper that turns a text stream into the same multi-line JSON format. The constructor
 * builds a TLS 1.2 JAX-RS client and reads host, port and login key from two properties files
 * under the directory named by the tsnm.baseDir system property. append wraps a plain message in a
 * one-line payload with the event's MDC map as metadata, but forwards a message that already
 * starts as a lines payload unchanged. This lets payloads built by convertFileToLogDNAPayload be
 * posted as they are. Upload failures are printed rather than thrown.
 */
package com.ibm.srm.utils.logging.uploaders.logDNA;

import ch.qos.logback.classic.Level;
import ch.qos.logback.classic.spi.ILoggingEvent;

import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;
import com.ibm.srm.utils.logging.MetadataConstants;
import com.ibm.srm.utils.logging.uploaders.LogUploader;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.net.ssl.SSLContext;
import javax.ws.rs.client.Client;
import javax.ws.rs.client.ClientBuilder;
import javax.ws.rs.client.Entity;
import javax.ws.rs.client.WebTarget;
import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.UriBuilder;

public class LogDNAUploader extends LogUploader implements MetadataConstants {

  public final static String CONFIG_DIR = "conf/";
  public final static String LOGDNA_CREDENTIALS_FILE = "logDNACredentials.properties";
  public final static String LOGDNA_CONFIG_FILE = "logDNAConfig.properties";
  public final static String LOGDNA_HOST= "logDNA.host";
  public final static String LOGDNA_PORT= "logDNA.port";
  public final static String LOGDNA_KEY = "logInKey";
  /**
   * Static, so it is shared by every instance; each load adds keys on top of those already there,
   * and the credentials file wins where both files define a key.
   */
  private static Properties properties = new Properties();

  private Client client = null;
  private String host;
  private int port;
  private String logInKey;
  /**
   * Computed on the first append and then reused by all instances.
   */
  private static String logDnaTags;
  public static final String FORMAT = "yyyy-MM-dd HH:mm:ss.SSS";
  public static final DateFormat DATE_FORMAT = new SimpleDateFormat(FORMAT);

  public LogDNAUploader() {
    SSLContext sslContext = null;

    try {
      // If TLSv1.2 is unavailable the error is only printed, and sslContext is still null when the
      // client is built.
      sslContext = SSLContext.getInstance("TLSv1.2");
      // Default trust managers, so server certificates are verified
      sslContext.init(null, null, null);

    } catch (NoSuchAlgorithmException| KeyManagementException e) {
      e.printStackTrace();
    }

    client = ClientBuilder.newBuilder().sslContext(sslContext).build();
    loadProperties();
  }


  private void loadProperties () {
    FileInputStream stream = null;
    try {
      // A null tsnm.baseDir makes File resolve the conf path against the working directory.
      String homeDir = System.getProperty("tsnm.baseDir");

      // Step 1: Load LogDNA URL + Port information from properties file
      stream = new FileInputStream(new File(homeDir,CONFIG_DIR+LOGDNA_CONFIG_FILE));
      properties.load(stream);
      // Closed here because the variable is reused for the credentials file, and the finally block
      // closes only that second stream.
      stream.close();

      // Step 2: Load LogDNA Credentials from properties file.
      stream = new FileInputStream(new File(homeDir,CONFIG_DIR+LOGDNA_CREDENTIALS_FILE));
      properties.load(stream);

      // Missing keys give a null host or login key; a missing file throws before this point, so
      // host and key stay null and the port stays 0.
      host = properties.getProperty(LOGDNA_HOST);
      String portStr = properties.getProperty(LOGDNA_PORT);
      // A missing port property leaves the port at 0, as a missing file does.
      port = (portStr != null) ? new Integer(portStr) : 0;
      logInKey = properties.getProperty(LOGDNA_KEY);
    } catch (FileNotFoundException e) {
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    } finally {
      try {
        if (stream != null) {
          stream.close();
        }
      } catch (IOException e) {
      }
    }
  }

  @Override
  protected void append(ILoggingEvent event) {

    // Tags come from SI_IBLOCK and SI_REGION, e.g. ib1 and us-south give "ib1,us-south"; without
    // SI_IBLOCK the literal not_set is used.
    if (logDnaTags == null) {
      if (System.getenv("SI_IBLOCK") != null) {
        logDnaTags = System.getenv("SI_IBLOCK") + "," + System.getenv("SI_REGION");
      } else {
        logDnaTags = "not_set";
      }
      System.out.println("Using LogDNA tags :"+ logDnaTags);
    }

    // The base target is rebuilt for each event from the host and port read at construction.
    WebTarget target =
        client.target(UriBuilder.fromUri("https://" + host + ":" + port).build());
    // Basic auth with the key as user name and an empty password, e.g. key abc encodes "abc:" to
    // "YWJjOg==", so the header is "Basic YWJjOg=="; the key is also sent raw in X-Auth-Key.
    String auth = logInKey + ":";
    byte[] encodedAuth = Base64.getEncoder().encode(auth.getBytes(Charset.forName("US-ASCII")));
    String authHeader = "Basic " + new String(encodedAuth);
    boolean multiLines = false;
    // A message starting with {"lines" is treated as a ready-made ingest payload, such as one from
    // convertFileToLogDNAPayload.
    if (event.getFormattedMessage().startsWith("{\"lines\"")) {
      multiLines = true;
    }
    JSONObject payload = new JSONObject();
    JSONArray lines = new JSONArray();
    JSONObject line = new JSONObject();
    JSONObject meta = new JSONObject();

    // The timestamp is the send time in epoch milliseconds, stored as a number, not the event's
    // own time.
    line.put("timestamp", System.currentTimeMillis());
    line.put("line",event.getFormattedMessage());
    Map<String,String> propMap = event.getMDCPropertyMap();
    for (String key: propMap.keySet()) {
      meta.put(key, propMap.get(key));
    }
    line.put("meta", meta);
    // The app name is the pod name from the MDC, falling back to the component entry, or null if
    // neither is set.
    line.put("app", propMap.get("K8S_POD_NAME") != null ?
        propMap.get("K8S_POD_NAME") : propMap.get("component"));

    lines.add(line);
    payload.put("lines", lines);

    try {
      Level level = event.getLevel();
      Response response = null;
      // For a plain message "disk full" the body is {"lines":[{"timestamp":...,"line":"disk
      // full","meta":{...},"app":...}]}; a ready-made payload is posted as it is, and the one
      // built above is dropped.
      String message = multiLines ? event.getFormattedMessage() : payload.toString();
      try {
        // Adds the ingest path plus the local host name and the current time as query parameters.
        target =
            target
                .path("/logs/ingest")
                .queryParam(
                    "hostname",
                    URLEncoder
                        .encode(InetAddress.getLocalHost().getHostName(), "UTF-8"))
                .queryParam(
                    "now",
                    URLEncoder.encode(String.valueOf(System.currentTimeMillis()), "UTF-8"));
        if (logDnaTags != null) {
          target = target.queryParam("tags", URLEncoder.encode(logDnaTags, "UTF-8"));
        }

        response =
            target
                .request()
                .header("Content-Type", "application/json")
                .header("X-Auth-Key", logInKey)
                .header("Authorization", authHeader)
                .post(Entity.entity(message, "application/json"));
        int status = response.getStatus();
        // Only 200 counts as success; any other status, including other 2xx codes, is reported.
        if (status != javax.ws.rs.core.Response.Status.OK.getStatusCode()) {
          String errMsg = constructErrorMessage(response, message);
          // ERROR-level events report failures on standard error, others on standard output.
          if (level == Level.ERROR) {
            System.err.println(errMsg);
          }
          else {
            System.out.println(errMsg);
          }
        }
        response.close();
      } catch (Exception e) {
        // Covers failures such as an unresolvable local host name or a connection error; the whole
        // message is echoed so its text still reaches the console.
        String stdTxt = "Errored while posting to logDNA. Message: "+message;
        if (level == Level.ERROR) {
          System.err.println(stdTxt);
        }
        else {
          System.out.println(stdTxt);
        }
        e.printStackTrace();
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Returns the first value of the named response header, or null when the response has no such
   * header.
   */
  private String extractPropertyfromHeader(Response response, String propertyName) {
    String property = null;
    MultivaluedMap<String, String> multivaluedMap = response.getStringHeaders();
    if (multivaluedMap != null) {
      List<String> propertieslist = multivaluedMap.get(propertyName);
      if (propertieslist != null) {
        property = propertieslist.get(0);
      }
    }
    return property;
  }

  /**
   * Builds e.g. "Error uploading log, Response status = 401, Error = <body>, Message: <posted
   * message>", adding the Exception part only when a msg header exists.
   */
  private String constructErrorMessage(Response response, String message) {
    int status = response.getStatus();
    StringBuilder msgBuilder =
        new StringBuilder().append("Error uploading log, Response status = ").append(status);

    String msg = response.readEntity(String.class);
    if (msg != null) {
      msgBuilder.append(", Error = ").append(msg);
    }

    String exMsg = extractPropertyfromHeader(response, "msg");
    if (exMsg != null) {
      msgBuilder.append(", Exception: ").append(exMsg);
    }
    if (message != null) {
      msgBuilder.append(", Message: ").append(message);
    }

    return msgBuilder.toString();
  }

  /**
   * Null or empty strings add nothing, so empty input lines are dropped while lines of spaces are
   * kept; all lines share one meta object, and the timestamp is stored as a decimal string.
   */
  private static void populateLine(String msg, JSONObject meta, JSONArray lines) {
    JSONObject line = new JSONObject();
    if (msg != null && !msg.isEmpty() && !msg.equals("") ) {
      line.put("line", msg);
      line.put("app", meta.get("component"));
      line.put("timestamp", String.valueOf(System.currentTimeMillis()));
      line.put("meta", meta);
      lines.add(line);
    }
  }

  /**
   * Copies the metadata once, then adds one line entry for each non-empty text line, read with the
   * platform default charset.
   */
  public static JSONObject convertFileToLogDNAPayload(Map<String, String> metadataMap, InputStream in) throws IOException {
    JSONObject payload = new JSONObject();
    JSONArray lines = new JSONArray();
    JSONObject meta = new JSONObject();
    for (String key: metadataMap.keySet()) {
      meta.put(key, metadataMap.get(key));
    }
    // Closing the reader also closes the caller's stream.
    try(BufferedReader reader = new BufferedReader(new InputStreamReader(in))) {
      reader.lines().forEach(e -> populateLine(e, meta, lines));
    }
    // With no lines the payload stays an empty object, which callers can test with isEmpty.
    if (lines.size() > 0 ) {
      payload.put("lines", lines);
    }
    return payload;
  }

}
