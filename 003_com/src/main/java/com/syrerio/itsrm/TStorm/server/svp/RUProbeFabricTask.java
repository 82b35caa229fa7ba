/*
 * Probes a SAN through a remote fabric manager service and writes what it returns into three
 * repository tables. start binds the service with host, port and password, then fetches three
 * asset categories in a fixed order, getSanAssets(0), (1) and (2). Each category is stored through
 * storeAssets before the next one is fetched. A failed or null fetch ends the probe with 8 at
 * once, while storeAssets reports row problems through the shared m_rc field, which start returns
 * at the end. The pooled connections of all three tables are released whatever the outcome.
 */
package com.syrerio.itsrm.TStorm.server.svp;

import com.ibm.tpc.fabric.api.IFabricManagerService;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.RUTable;
import com.syrerio.itsrm.repository.TRUFabricSanAssetAll;
import com.syrerio.itsrm.repository.TRUFabricSanAssetConnected;
import com.syrerio.itsrm.repository.TRUFabricSanAssetSwitch;
import com.syrerio.itsrm.xmsg.MessageLog;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;
import com.syrerio.sanmgmt.middleware.data.SystemSecurityContext;

import java.sql.SQLException;
import java.util.Vector;

/**
 * Class to handle the details of probing the SAN.
 */
class RUProbeFabricTask extends RUProbeTask {
  /**
   * Row sinks for the three categories: category 0 goes to tAll, 1 to tConnected and 2 to
   * tSwitches. Each holds a pooled connection that start releases in its finally block.
   */
  private TRUFabricSanAssetAll tAll;
  private TRUFabricSanAssetSwitch tSwitches;
  private TRUFabricSanAssetConnected tConnected;
  /**
   * Probe result: it stays 0 unless storeAssets records 4 for a row with a null key or 8 for a
   * failed upsert, and a later category can overwrite an earlier code.
   */
  private int m_rc;

  /**
   * Constructor
   */
  RUProbeFabricTask(int id, String host, int port, String password) throws
      SQLException {
    super(id, host, port, password);
    if (TraceLogger.enableTrace) {
      TraceLogger.entry(RUProbeFabricTask.class.getName(),
                        "RUProbeFabricTask", "");
    }
    // All three tables exist before start runs, so start's finally block can release their
    // connections on any exit path.
    tAll = new TRUFabricSanAssetAll();
    tSwitches = new TRUFabricSanAssetSwitch();
    tConnected = new TRUFabricSanAssetConnected();
    if (TraceLogger.enableTrace) {
      TraceLogger.exit(RUProbeFabricTask.class.getName(),
                       "RUProbeFabricTask");
    }
  }

  /**
   * Start the fabric probe task
   */
  @Override
  int start() {
    m = "start";
    if (TraceLogger.enableTrace) {
      TraceLogger.entry(getClass().getName(),
                        m, "");
    }

    SystemSecurityContext sc = new SystemSecurityContext(password);

    // The binding is not checked for null; a null service makes the first getSanAssets call throw
    // a NullPointerException, which the Exception handler turns into a return of 8.
    IFabricManagerService ifms = (IFabricManagerService) ServiceRegistry.
        bind(host, port, "FabricManagerService",
        IFabricManagerService.class, sc);

    try {
      //
      // All Network Fabric Systems
      //
      Vector all = new Vector();
      // Handler order matters: NoSuchMethodError is an Error, not an Exception, so it gets its own
      // handler, and Throwable takes whatever is left. Every path returns 8 before anything is
      // stored for this category.
      try {
        all = ifms.getSanAssets(0);
      }
      catch (Exception e) {
        if (TraceLogger.enableTrace) {
          TraceLogger.exception(getClass().getName(),
                                m, e);
        }
        MessageLog.logException("SRV0451E", e,
                                "IFabricManagerService.getSanAssets(0)");
        m_rc = 8;
        return m_rc;
      }
      catch (NoSuchMethodError e) {
        if (TraceLogger.enableTrace) {
          TraceLogger.exception(getClass().getName(),
                                m, e);
        }
        Object[] args = {"IFabricManagerService.getSanAssets(0)"};
        MessageLog.logThrowableWithStack("SRV085592E", e, args);
        return 8;
      }
      catch (Throwable t) {
        if (TraceLogger.enableTrace) {
          TraceLogger.exception(getClass().getName(),
                                m, t);
        }
        MessageLog.logThrowableWithStackAndKeyedInserts(
            "SRV085400E", t,
            "SRV085431L");
        m_rc = 8;
        return m_rc;
      }
      if (isUnexpectedlyNull(all, m, "all")) {
        m_rc = 8;
        return m_rc;
      }
      // Stored before the next fetch, so a later failure on category 1 or 2 does not prevent
      // category 0 rows from being written.
      storeAssets(tAll, all);

      //
      // Connected Network Fabric Systems
      //
      Vector connectedDevices = new Vector();
      try {
        connectedDevices = ifms.getSanAssets(1);
      }
      catch (Exception e) {
        if (TraceLogger.enableTrace) {
          TraceLogger.exception(getClass().getName(),
                                m, e);
        }
        MessageLog.logException("SRV0451E", e,
                                "IFabricManagerService.getSanAssets(1)");
        m_rc = 8;
        return m_rc;
      }
      catch (NoSuchMethodError e) {
        if (TraceLogger.enableTrace) {
          TraceLogger.exception(getClass().getName(),
                                m, e);
        }
        Object[] args = {"IFabricManagerService.getSanAssets(1)"};
        MessageLog.logThrowableWithStack("SRV085592E", e, args);
        return 8;
      }
      catch (Throwable t) {
        if (TraceLogger.enableTrace) {
          TraceLogger.exception(getClass().getName(),
                                m, t);
        }
        MessageLog.logThrowableWithStackAndKeyedInserts(
            "SRV085400E", t,
            "SRV085432L");
        m_rc = 8;
        return m_rc;
      }
      if (isUnexpectedlyNull(connectedDevices, m,
                             "connectedDevices")) {
        m_rc = 8;
        return m_rc;
      }
      storeAssets(tConnected, connectedDevices);

      //
      // All Network Fabric Switches
      //
      Vector switches = new Vector();
      try {
        switches = ifms.getSanAssets(2);
      }
      catch (Exception e) {
        if (TraceLogger.enableTrace) {
          TraceLogger.exception(getClass().getName(),
                                m, e);
        }
        MessageLog.logException("SRV0451E", e,
                                "IFabricManagerService.getSanAssets(2)");
        m_rc = 8;
        return m_rc;
      }
      catch (NoSuchMethodError e) {
        if (TraceLogger.enableTrace) {
          TraceLogger.exception(getClass().getName(),
                                m, e);
        }
        Object[] args = {"IFabricManagerService.getSanAssets(2)"};
        MessageLog.logThrowableWithStack("SRV085592E", e, args);
        return 8;
      }
      catch (Throwable t) {
        if (TraceLogger.enableTrace) {
          TraceLogger.exception(getClass().getName(),
                                m, t);
        }
        MessageLog.logThrowableWithStackAndKeyedInserts(
            "SRV085400E", t,
            "SRV085433L");
        m_rc = 8;
        return m_rc;
      }
      if (isUnexpectedlyNull(switches, m, "switches")) {
        m_rc = 8;
        return m_rc;
      }
      storeAssets(tSwitches, switches);
    }
    finally {
      // Runs on every exit, including the early returns of 8, and releases the connections of all
      // three tables.
      RUTable.closePooledConnection(tAll.getPooledConnection());
      RUTable.closePooledConnection(tConnected.getPooledConnection());
      RUTable.closePooledConnection(tSwitches.getPooledConnection());
      if (TraceLogger.enableTrace) {
        TraceLogger.exit(RUProbeFabricTask.class.getName(),
                         m);
      }
    }

    // Reached only when all three fetches succeeded, so the result then reflects only the store
    // outcomes.
    if (TraceLogger.enableTrace) {
      TraceLogger.exit(RUProbeFabricTask.class.getName(),
                       m, m_rc);
    }
    return m_rc;
  }

  /**
   * Store the fabric assets in the respective table
   */
  private void storeAssets(TRUFabricSanAssetAll table, Vector rs) {
    m = "storeAssets";
    if (TraceLogger.enableTrace) {
      TraceLogger.entry(RUProbeFabricTask.class.getName(),
                        m, "");
    }
    for (int i = 0; i < rs.size(); i++) {
      Vector item = (Vector) rs.elementAt(i);
      // Changes the service's row in place by prefixing the server id: with id 5, a row [a, b]
      // becomes [5, a, b], so the key check and the upsert both see the id as the first column.
      item.insertElementAt(new Integer(id), 0);
      // A null key stops the batch. With three rows and a null key in the third, rows one and two
      // are already upserted, the rest are skipped and m_rc becomes 4; start still goes on to the
      // next category.
      if (TRUFabricSanAssetAll.hasNullKey(item)) {
        m_rc = 4;
        return;
      }
      boolean tmp = table.upsert(item);
      // A failed upsert records 8, but the loop keeps going with the remaining rows.
      if (!tmp) {
        m_rc = 8;
      }
    }
    if (TraceLogger.enableTrace) {
      TraceLogger.exit(RUProbeFabricTask.class.getName(),
                       m, "");
    }
  }
}
