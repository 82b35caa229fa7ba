package com.syrerio.itsrm.TStorm.server.svp;

import com.ibm.tpc.monitor.eventcorrelator.data.TPCEvent;
import com.syrerio.itsrm.TStorm.common.FoundComputer;
import com.syrerio.itsrm.TStorm.repository.RepositoryAccess;
import com.syrerio.itsrm.TStorm.repository.StatDeleter;
import com.syrerio.itsrm.TStorm.repository.TFoundComputer;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.LinkedInteger;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.SQLUtil;
import com.syrerio.itsrm.repository.TAlertDefinition;
import com.syrerio.itsrm.server.Alert;
import com.syrerio.itsrm.server.Alerter;
import com.syrerio.itsrm.server.guireq.AlertDefinition;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.sql.Connection;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Saves Found Computer structures after discovery.
 */
public class UnmanagedSaver
{
  /*
   * TEC variable binding info.
   */
  private int[][] varBindOIDs;
  private String[] tecSlotNames;

  // To access the repository.
  private Connection dbc;

  // Resource ids
  protected static final int RESOURCE_NAME = 1;
  protected static final int RESOURCE_TYPE = 2;
  protected static final int ALERT_NAME = 3;
  protected static final int ALERT_TYPE = 4;

  /**
   * Constructor.
   *
   * @param pDBC  repository connection
   */
  public UnmanagedSaver(Connection pDBC)
  {
    dbc = pDBC;
  }

  /**
   * Determines whether two unmanaged computer records contain the same data fields.
   *
   * @param one  first unmanaged computers
   * @param another  the other unmanaged computer
   * @return  true if writable data fields are different, false no difference
   */
  private static boolean differ(FoundComputer one, FoundComputer another)
  {
    // Compares the fields written on update; fcIPAddress must not be null on the first argument.
    return ! one.fcIPAddress.equals(another.fcIPAddress) ||
           one.fcOSType != another.fcOSType ||
           one.fcNameIsLocal != another.fcNameIsLocal ||
           one.fcTimesMissing != another.fcTimesMissing;
  }

  /**
   * Constructs TEC event parameters and queues an alert with the Alerter. The alert definition
   * argument should denote the predefined alert for unknown computers. Information about the newly
   * found computer is passed as TEC event parameters.
   *
   * @param fc  unknown computer
   * @param alertDef  alert definition
   */
  private void genAlert(FoundComputer fc, AlertDefinition alertDef) {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(UnmanagedSaver.class.getName(), "genAlert", "fc, alertDef");
    String[] parms = new String[2];
    parms[0] = TFoundComputer.canonicalName(fc);
    parms[1] = MessageLog.getMessageNoID("ALR1022M");
    // The computer ID is passed as resource ID, element ID and subset element.
    Alert alert = new Alert(fc.fcID /*resourceID*/, fc.fcID, (short) 1,
                alertDef, parms, 17, varBindOIDs, tecSlotNames, fc.fcName,
                TPCEvent.AlertTopLevelType.SERVER, //product type is SERVER
                fc.fcID, // element in subset of Servers
                TPCEvent.AlertCat.SERVER); //category is SERVER

    Alerter.queueAlert(alert);
    if (TraceLogger.enableTrace)
      TraceLogger.exit(UnmanagedSaver.class.getName(), "genAlert");
  }

  /**
   * Retrieves the predefined alert definition for unknown computers. If the
   * predefined alert is missing, a fatal problem has occurred.
   *
   * @return alert definition for unknown computer alert event (predefined alert id = 100)
   * @throws GeneralException error retrieving alert or predefined alert is missing
   */
  private AlertDefinition retrievePredefinedAlert() throws GeneralException
  {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(UnmanagedSaver.class.getName(), "retrievePredefinedAlert", "");
    TAlertDefinition alertAccessor = new TAlertDefinition(dbc);
    alertAccessor.prepSelectByID(false, false) ;
    AlertDefinition alertDef = alertAccessor.getByID(100);
    if (alertDef == null) {
      Object[] args = {new Integer(100)};
      if (TraceLogger.enableTrace)
        TraceLogger.exit(UnmanagedSaver.class.getName(), "retrievePredefinedAlert");
      // The select is not closed on this path.
      throw new GeneralException(MessageLog.getMessage("SRV0105E", args));
    }
    alertAccessor.closeSelect() ;
    //
    // Set up the variable binding for this alert
    //
    varBindOIDs = new int[2][];
    varBindOIDs[ 0 ] = StormAlerter.COMPUTER_OID;
    varBindOIDs[ 1 ] = Alerter.ALERT_TYPE_OID;

    tecSlotNames = new String[2];
    tecSlotNames[0] = "hostname";
    tecSlotNames[1] = "alertType";
    if (TraceLogger.enableTrace)
      TraceLogger.exit(UnmanagedSaver.class.getName(), "retrievePredefinedAlert", alertDef);
    return alertDef;
  }

  /**
   * Saves the list of discovered computers to the repository.
   * <p>A found computer record is saved in the repository if it did not exist previously
   * (previously meaning the last discovery time for the domain).</p>
   * <p>Entries for found computers that have not been found for three consecutive
   * discovery runs will be deleted in the repository.</p>
   * @param domain  domain
   * @param discovered  list of discovered unknown computers
   */
  public void save(String domain, FoundComputer discovered) throws GeneralException
  {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(UnmanagedSaver.class.getName(), "save", "domain, discovered");
    FoundComputer toBeUpdated;  // linked list of things in repository needing updates
    FoundComputer fc;
    FoundComputer prevFC;
    LinkedInteger deleteIDs;    // known computers expired after three consecutive discoveries not seen
    LinkedInteger i;            // iterator
    int nToInsert;              // number of computers to be inserted
    StatDeleter deleter;
    HashMap map;
    long now;
    TFoundComputer accessor;
    TFoundComputer windowsAccessor;
    TFoundComputer networkAccessor;
    GeneralException thrown;
    AlertDefinition predefinedAlert;
    int id;

    // Create hash map indexed by NAME.
    // Start deciding what to update, insert, or delete.
    toBeUpdated = null;
    nToInsert = 0;
    accessor = new TFoundComputer(dbc);
    map = null;

    fc = accessor.selectByDomain(domain);
    boolean wereNone = fc == null;      // Indicate whether previously none for this domain

    map = new HashMap() ;

    while (fc != null) {
        map.put(fc.fcName, fc);
        fc = fc.fcNext;
    }

    // Look for additions and updates
    fc = discovered;
    prevFC = null;
    while (fc != null) {
        FoundComputer fc2;

        // Removing from the map leaves only stored rows that were not discovered this run.
        fc2 = (FoundComputer)map.remove(fc.fcName);
        if (fc2 != null) {
            FoundComputer nextFC;

            // This discovered computer is in the repository.
            nextFC = fc.fcNext;            // next in chain of discovered computers
            if (prevFC != null)
                prevFC.fcNext = nextFC;    // remove from chain of discovered computers
            else
                discovered = nextFC;       // the first in the discovered list is being removed
            // See if it needs updating
            if (differ(fc2, fc)) {         // found computer differs from the one in the repository
                fc.fcID = fc2.fcID;
                fc.fcNext = toBeUpdated;    // links to the head of the list
                toBeUpdated = fc;          // adds to head of list
            }
            // prevFC stays put because the current node left the chain, so the next node now
            // follows prevFC.
            fc = nextFC;    // unchanged prevFC, in case two in a row removed
        } else {
            // Must insert it
            prevFC = fc;
            fc = fc.fcNext;
            ++nToInsert;
        }
    }

    if (!map.isEmpty()) {
        // Find ones to delete and missing counts too high are deleted.
        deleteIDs = null;
        Iterator it ;

        it = map.values().iterator() ;

        while (it.hasNext()) {
            fc = (FoundComputer)it.next();
            // Misses count up across runs: counts 1 and 2 are saved as updates, and the third miss
            // deletes the row.
            fc.fcTimesMissing += 1;
            if (fc.fcTimesMissing < 3) {
                fc.fcNext = toBeUpdated;
                toBeUpdated = fc;
            } else {
                LinkedInteger element;
                element = new LinkedInteger(fc.fcID);
                element.next = deleteIDs;
                deleteIDs = element;
            }
        }
        if (deleteIDs != null) {
            deleter = new StatDeleter(dbc);
            deleter.prepDeleteByID("t_found_computer", "found_computer_id");
            i = deleteIDs;
            // deleteByID returns the remaining list, so deletion proceeds in batches until it
            // returns null.
            do
                i = deleter.deleteByID(i);
            while (i != null);
        }
    }

    map = null;         // discard hash map

    // Update ids of discovered unknown computers with unique ids.
    if (discovered != null) {
      now = 0L;
      try {
        now = SQLUtil.getTimestamp(dbc).getTime();
      } catch (Exception exc) {
        exc.printStackTrace();
        if (TraceLogger.enableTrace)
          TraceLogger.exception(UnmanagedSaver.class.getName(), "save", exc);
        // Without a timestamp nothing is inserted, committed or updated, and the deletions above
        // are not committed here.
        return;
      }
      // Reserves nToInsert consecutive IDs, e.g. with 3 to insert and base 500 the IDs are 500,
      // 501 and 502. nToInsert equals the length of the remaining discovered list.
      id = RepositoryAccess.getIdentifier(RESOURCE_NAME, nToInsert, dbc);
      fc = discovered;
      do {
        fc.fcID = id++;
        fc.fcWhenDiscovered = now;
        fc = fc.fcNext;
      } while (fc != null);
      accessor.insert(discovered);
    } // end if (discovered != null)
    // Updates run after this commit, so they are not part of it.
    accessor.commit();

    if (toBeUpdated != null)
      accessor.update(toBeUpdated);

    // Skipped on a domain's first discovery, so the initial population raises no alerts.
    if (!wereNone &&  // this was not first time discovery
        discovered != null) { // There are possibly some to send alerts for
      networkAccessor = accessor;
      accessor = null;
      windowsAccessor = new TFoundComputer(dbc);
      predefinedAlert = null;
      thrown = null;
      try {
        networkAccessor.prepNetworkMatch();
        accessor = windowsAccessor;
        accessor.prepWindowsMatch();
        while (discovered != null) {
          FoundComputer nextFC = discovered.fcNext;

          if (discovered.fcNameIsLocal)
            // Possible NT name, try windows way first
            accessor = windowsAccessor;
          else
            // Definitely not a NT name, try network way first
            accessor = networkAccessor;


          if (accessor.selectMatch(discovered.fcID)) {
            // computer matches managed one, ignore
          } else if (discovered.fcNameIsLocal) {
            accessor = networkAccessor;
            if (accessor.selectMatch(discovered.fcID)) {
              // Computer matches managed one, ignore
            } else {
              // In case we have not retrieved it, do so
              if (predefinedAlert == null)
                predefinedAlert = retrievePredefinedAlert();
              genAlert(discovered, predefinedAlert);
            }
          } else {
            // In case we have not retrieved it, do so
            if (predefinedAlert == null)
              predefinedAlert = retrievePredefinedAlert();
            genAlert(discovered, predefinedAlert);
          } // No windows match

          discovered = nextFC;
        } // while loop
      } catch (GeneralException exc) {
        if (TraceLogger.enableTrace)
          TraceLogger.exception(UnmanagedSaver.class.getName(), "save", exc);
        thrown = exc;
      } finally {
        // accessor is null only if prepNetworkMatch threw; then neither select is closed.
        if (accessor != null) {
          try {
            if (windowsAccessor != null)
              windowsAccessor.closeSelect();
            if (networkAccessor != null)
              networkAccessor.closeSelect();
          } catch (GeneralException exc) { }
        }
      }
      if (thrown != null) {
        if (TraceLogger.enableTrace)
          TraceLogger.exit(UnmanagedSaver.class.getName(), "save");
        throw thrown;
      }
    }
    if (TraceLogger.enableTrace)
      TraceLogger.exit(UnmanagedSaver.class.getName(), "save");
  }
}
