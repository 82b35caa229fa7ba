/*
 * Reads RDBMS instances from a remote data manager service and upserts one repository row per
 * instance. start binds the service from host, port and password, fetches the instance ids, then
 * fetches their attributes in a single call. It hands both arrays to storeSubordinateRDBMSs, which
 * maps each attribute map onto an RURdbms row and writes it through a TRURdbms table. The two
 * arrays are matched by index, so the attribute call must return one map per id in the same order.
 * A failed fetch or a null result ends the probe with 8, and an empty instance list ends it with 0
 * and writes nothing.
 */
package com.syrerio.itsrm.TStorm.server.svp;

import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.data.api.IDataManagerService;
import com.ibm.tpc.fabric.ExternalKeyConverter;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.RURdbms;
import com.syrerio.itsrm.repository.TRURdbms;
import com.syrerio.itsrm.xmsg.MessageLog;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;
import com.syrerio.sanmgmt.middleware.data.SystemSecurityContext;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.HashMap;

/**
 * Class to handle the details of probing RDBMS instances.
 */
public class RUProbeRDBMSTask
    extends RUProbeTask {
  /**
   * The same codes RUProbeFabricTask returns for success and failure.
   */
  private static final int ERROR = 8;
  private static final int SUCCESS = 0;
  /**
   * Kept in a field so the finally block in storeSubordinateRDBMSs can release its pooled
   * connection; it is reset to null at the start of each call.
   */
  private TRURdbms trurdbms;

  /**
   * Constructor
   */
  protected RUProbeRDBMSTask(int id, String host, int port, String password) throws
      SQLException {
    super(id, host, port, password);
  }

  /**
   * Start the RDBMS probing
   */
  @Override
  int start() {
    final String currentMethod = "start";
    MessageLog.logMessage("SRV0811I");

    SystemSecurityContext sc = new SystemSecurityContext(password);

    // A null binding skips the whole probe and falls through to the SRV0450E message at the end of
    // start.
    IDataManagerService idms = (IDataManagerService) ServiceRegistry.bind(host, port,
        "DataManagerService", IDataManagerService.class, sc);

    if (idms != null) {
      String[] instances = null;
      HashMap[] instanceAttributes = null;
      try {
        // The stem and specific keys identify the failing call in the logged message; the
        // attribute fetch below uses its own pair.
        String stem = "SRV085400E";
        String specific = "SRV085434L";
        // The three remote exception types are logged here and rethrown to the outer handlers, so
        // server and remote errors are logged twice: once with the keyed inserts and once as
        // SRV0451E. Invalid-parameter errors only get a trace on the second pass. Any other
        // exception, a missing method at runtime or any other Throwable is logged here and returns
        // 8 directly.
        try {
          instances = idms.getRDBMSInstances();
        }
        catch (TPCServerException e) {
          MessageLog.logThrowableWithStackAndKeyedInserts(stem, e, specific);
          throw e;
        }
        catch (TPCRemoteException e) {
          MessageLog.logThrowableWithStackAndKeyedInserts(stem, e, specific);
          throw e;
        }
        catch (InvalidParameterException e) {
          MessageLog.logThrowableWithStackAndKeyedInserts(stem, e, specific);
          throw e;
        }
        catch (Exception e) {
          if (TraceLogger.enableTrace) {
            TraceLogger.exception(getClass().getName(),
                                  currentMethod, e);
          }
          MessageLog.logException("SRV0451E", e,
                                  "IDataManagerService.getRDBMSInstances()");
          return ERROR;
        }
        catch (NoSuchMethodError e) {
          if (TraceLogger.enableTrace) {
            TraceLogger.exception(getClass().getName(),
                                  currentMethod, e);
          }
          MessageLog.logThrowableWithStackAndKeyedInserts(
              "SRV085592E", e,
              "IDataManagerService.getRDBMSInstances()");
          return ERROR;
        }
        catch (Throwable t) {
          if (TraceLogger.enableTrace) {
            TraceLogger.exception(getClass().getName(),
                                  currentMethod, t);
          }
          MessageLog.logThrowableWithStackAndKeyedInserts(stem, t, specific);
          return ERROR;
        }
        // A null array, as opposed to an empty one, counts as a failure and ends the probe with 8.
        if (isUnexpectedlyNull(instances, currentMethod, "instances")) {
          MessageLog.logMessage("SRV0451E",
                                "IDataManagerService.getRDBMSInstances()");
          return ERROR;
        }
        MessageLog.logMessage("SRV0814I", new Integer(instances.length));

        // Stop if there are no RDBMS instances being reported
        if (instances.length == 0) {
          return SUCCESS;
        }

        String attributesStem = "SRV085400E";
        String attributesSpecific = "SRV085435L";
        try {
          // The whole id array goes in one call, and storeSubordinateRDBMSs later reads
          // instanceAttributes[i] for instances[i], so the result must line up with the ids by
          // index.
          instanceAttributes = idms.getRDBMSInstanceAttributes(instances, null);
        }
        catch (TPCServerException e) {
          MessageLog.logThrowableWithStackAndKeyedInserts(attributesStem, e,
              attributesSpecific);
          throw e;
        }
        catch (TPCRemoteException e) {
          MessageLog.logThrowableWithStackAndKeyedInserts(attributesStem, e,
              attributesSpecific);
          throw e;
        }
        catch (InvalidParameterException e) {
          MessageLog.logThrowableWithStackAndKeyedInserts(attributesStem, e,
              attributesSpecific);
          throw e;
        }
        catch (Exception e) {
          if (TraceLogger.enableTrace) {
            TraceLogger.exception(getClass().getName(),
                                  currentMethod, e);
          }
          MessageLog.logException("SRV0451E", e,
                                  "IDataManagerService.getRDBMSInstanceAttributes()");
          return ERROR;
        }
        catch (NoSuchMethodError e) {
          if (TraceLogger.enableTrace) {
            TraceLogger.exception(getClass().getName(),
                                  currentMethod, e);
          }
          Object[] args = {"IDataManagerService.getRDBMSInstanceAttributes()"};
          MessageLog.logThrowableWithStack("SRV085592E", e, args);
          return ERROR;
        }
        catch (Throwable t) {
          if (TraceLogger.enableTrace) {
            TraceLogger.exception(getClass().getName(),
                                  currentMethod, t);
          }
          MessageLog.logThrowableWithStackAndKeyedInserts(attributesStem, t,
                                                          attributesSpecific);
          return ERROR;
        }
        // Checked separately from the instance list, because a null attribute array would
        // otherwise fail only later, inside the store loop.
        if (isUnexpectedlyNull(instanceAttributes, currentMethod,
                               "instanceAttributes")) {
          MessageLog.logMessage("SRV0451E",
                                "IDataManagerService.getRDBMSInstanceAttributes(...)");
          return ERROR;
        }
      }
      catch (TPCServerException e) {
        if (TraceLogger.enableTrace) {
          TraceLogger.exception(getClass().getName(),
                                currentMethod, e);
        }
        MessageLog.logException("SRV0451E", e, "IDataManagerService");
        return ERROR;
      }
      catch (InvalidParameterException e) {
        if (TraceLogger.enableTrace) {
          TraceLogger.exception(getClass().getName(),
                                currentMethod, e);
        }
        return ERROR;
      }
      catch (TPCRemoteException e) {
        if (TraceLogger.enableTrace) {
          TraceLogger.exception(getClass().getName(),
                                currentMethod, e);
        }
        MessageLog.logException("SRV0451E", e, "IDataManagerService");
        return ERROR;
      }
      catch (Throwable t) {
        if (TraceLogger.enableTrace) {
          TraceLogger.exception(getClass().getName(),
                                currentMethod, t);
        }
        return ERROR;
      }
      // Reached only after both fetches returned non-null arrays, so the probe's result is
      // whatever the store step reports.
      int rc = storeSubordinateRDBMSs(id, instances, instanceAttributes);
      if (TraceLogger.enableTrace) {
        TraceLogger.exit(RUProbeRDBMSTask.class.getName(),
                         currentMethod, rc);
      }
      return rc;
    }
    // Reached only when the binding returned null; the message names the service interface that
    // could not be bound.
    MessageLog.logMessage("SRV0450E", IDataManagerService.class.getName());
    return ERROR;
  }

  /**
   * Builds one RURdbms per instance id, filling it from the matching attribute map through the
   * inherited check helpers, and upserts it. Returns 0 when every upsert succeeds and 8 if any
   * upsert fails, in which case the loop still finishes the remaining instances. Also returns 8
   * when a SQLException ends the loop early.
   */
  private int storeSubordinateRDBMSs(int id, String[] instances,
                                     HashMap[] instanceAttributes) {
    m = "storeSubordinateRDBMSs";
    if (TraceLogger.enableTrace) {
      TraceLogger.entry(RUProbeComputerTask.class.getName(),
                        m, "");
    }
    // One timestamp is taken before the loop, so every row written by this probe carries the same
    // ru_probe_time, separate from each instance's own LAST_PROBE_TIME.
    Timestamp ru_probe_time = new Timestamp(Calendar.getInstance().
                                            getTimeInMillis());
    int rc = SUCCESS;
    // Cleared first so that if the TRURdbms constructor throws, the finally block sees null and
    // does not release a connection left over from an earlier call.
    trurdbms = null;
    try {
      trurdbms = new TRURdbms();
      // instanceAttributes must be at least as long as instances, because entry i is read as the
      // description of instance i.
      for (int i = 0; i < instances.length; i++) {
        RURdbms rurdbms = new RURdbms();
        rurdbms.settpc_server_id(id);

        // The id string from the service becomes the row's RDBMS id, while the display name is
        // read separately from RDBMS_NAME.
        rurdbms.setRdbms_id(instances[i]);

        String name = checkStringAttribute(instanceAttributes[i], "RDBMS_NAME");
        rurdbms.setInstance_name(name);

        String type = checkStringAttribute(instanceAttributes[i], "RDBMS_TYPE");
        rurdbms.setType(type);

        String version = checkStringAttribute(instanceAttributes[i],
                                              "RDBMS_VERSION");
        rurdbms.setVersion(version);

        int port = checkIntAttribute(instanceAttributes[i], "RDBMS_PORT");
        rurdbms.setPort(port);

        String home = checkStringAttribute(instanceAttributes[i], "RDBMS_HOME");
        rurdbms.setHome(home);

        String host_name = checkStringAttribute(instanceAttributes[i],
                                                "HOST_NAME");
        rurdbms.setHost_name(host_name);

        String host_url = checkStringAttribute(instanceAttributes[i],
                                               "HOST_URL");
        rurdbms.setHost_url(host_url);

        String ip_address = checkStringAttribute(instanceAttributes[i],
                                                 "IP_ADDRESS");
        rurdbms.setIp_address(ip_address);

        String guid = checkStringAttribute(instanceAttributes[i], "GUID");
        rurdbms.setGuid(guid);

        String login = checkStringAttribute(instanceAttributes[i], "RDBMS_LOGIN");
        rurdbms.setLogin(login);

        String probe_status = checkStringAttribute(instanceAttributes[i],
            "PROBE_STATUS");
        rurdbms.setProbe_status(probe_status);

        Timestamp last_start_time = checkTimestamp(instanceAttributes[i],
            "LAST_START_TIME");
        rurdbms.setLast_start_time(last_start_time);

        long total_size = checkLongAttribute(instanceAttributes[i], "TOTAL_SIZE");
        rurdbms.setTotal_size(total_size);

        long device_free_space = checkLongAttribute(instanceAttributes[i],
            "DEVICE_FREESPACE");
        rurdbms.setDevice_free_space(device_free_space);

        long file_capacity = checkLongAttribute(instanceAttributes[i],
                                                "FILE_CAPACITY");
        rurdbms.setFile_capacity(file_capacity);

        long file_free_space = checkLongAttribute(instanceAttributes[i],
                                                  "FILE_FREE_SPACE");
        rurdbms.setFile_free_space(file_free_space);

        int db_ts_count = checkIntAttribute(instanceAttributes[i],
                                            "DB_TS_COUNT");
        rurdbms.setDb_ts_count(db_ts_count);

        int file_count = checkIntAttribute(instanceAttributes[i], "FILE_COUNT");
        rurdbms.setFile_count(file_count);

        int log_file_count = checkIntAttribute(instanceAttributes[i],
                                               "LOG_FILE_COUNT");
        rurdbms.setLog_file_count(log_file_count);

        // Comes from the shared probe time, not from the attribute map.
        rurdbms.setRu_probe_time(ru_probe_time);

        // The instance's own last probe time from the service, kept apart from ru_probe_time
        // above.
        Timestamp entity_probe_time = checkTimestamp(instanceAttributes[i],
            "LAST_PROBE_TIME");
        rurdbms.setEntity_probe_time(entity_probe_time);

        // The computer key is built from the GUID, host name and IP address already set on the
        // row, so this step must come after those three setters; the remaining three key parts are
        // passed as null.
        String key = ExternalKeyConverter.frameComputerKey(rurdbms.getGuid(),
            rurdbms.getHost_name(), rurdbms.getIp_address(), null, null, null);
        rurdbms.setComputer_id(key);

        boolean tmp = trurdbms.upsert(rurdbms);
        // A failed upsert marks the result 8, but later instances are still written.
        if (!tmp) {
          rc = ERROR;
        }
      }
    }
    catch (SQLException e) {
      // Covers both the TRURdbms constructor and every upsert; the instances not yet processed are
      // skipped.
      MessageLog.logException("SRV0600E", e);
      return ERROR;
    }
    finally {
      // Runs on the normal path and on the SQLException return alike, and is skipped only when the
      // table was never created.
      if (trurdbms != null) {
        TRURdbms.closePooledConnection(trurdbms.getPooledConnection());
      }
    }
    if (TraceLogger.enableTrace) {
      TraceLogger.exit(RUProbeComputerTask.class.getName(),
                       m, rc);
    }
    return rc;
  }
}
