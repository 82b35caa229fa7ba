/*
 * Routes an incoming NAPI event to the SVC handler registered for its error ID. HANDLER_TABLE maps
 * each error ID string to a singleton handler, and several IDs share one handler. getHandler
 * unwraps the event as an SVCEvent and looks up its error ID. handleNAPIEvent then passes the
 * event and the process ID to whatever handler it finds, and IDs absent from the table are
 * ignored.
 */
package com.ibm.tpc.disk.monitor.napi.svc;

import com.ibm.tpc.common.ep.svc.model.SVCEvent;
import com.ibm.tpc.disk.monitor.napi.NAPIEventHandler;
import com.ibm.tpc.monitor.eventcorrelator.data.NAPIEvent;

import java.io.InvalidClassException;
import java.util.HashMap;

public class SVCEventHandlerFactory
{
  
  /**
   * The table is filled by an instance initializer on an anonymous HashMap subclass, so every
   * getInstance call here runs when the factory class is initialized, and each handler singleton
   * exists from then on. Keys are matched as exact strings. The field is public, static and not
   * final, so any code can add, replace or remove entries at runtime.
   */
  public static HashMap<String, SVCEventHandler> HANDLER_TABLE = new HashMap<String, SVCEventHandler>()
  {
    {
      // Many error IDs share one handler. For example, 990169, 990196, 990197, 980320, 980321 and
      // 60001 through 60006 all map to the same SVCVDiskCreationEventHandler instance.
      put("990169", SVCVDiskCreationEventHandler.getInstance());
      put("990196", SVCVDiskCreationEventHandler.getInstance());
      put("990197",
          SVCVDiskCreationEventHandler.getInstance());
      put("990140",
          SVCVolumeDeleteEventHandler.getInstance());      
      put("20002",
          SVCMDiskGroupStatusEventHandler.getInstance());
      put("980310",
          SVCMDiskGroupStatusEventHandler.getInstance());
      put("990145", SVCMDiskgroupDeleteEventHandler.getInstance());
      put("990148", SVCMDiskgroupCreationEventHandler.getInstance());
      put("990173", SVCMDiskgroupCapacityModificationEventHandler.getInstance());
      put("990174", SVCMDiskgroupCapacityModificationEventHandler.getInstance());
      put("990182", SVCHostMappingCreationEventHandler.getInstance());
      put("990183", SVCHostMappingStateChangeEventHandler.getInstance());
      put("990415", SVCSubsystemVersionChangeEventHandler.getInstance());
      put("990184", SVCFlashCopyCreatedEventHandler.getInstance());
      put("990225",
              SVCRemoteCopyCreatedEventHandler.getInstance());
      put("990226",
              SVCRemoteCopyCreatedEventHandler.getInstance());
      put("990227", SVCRemoteCopyDeletedEventHandler.getInstance());
      put("9052",
          SVCNodeStateChangeEventHandler.getInstance());
      put("10002",
          SVCNodeStateChangeEventHandler.getInstance());
      put("990105",
          SVCNodeStateChangeEventHandler.getInstance());
      put("990246",
          SVCNodeStateChangeEventHandler.getInstance());
      put("990120",
          SVCNodeStateChangeEventHandler.getInstance());
      put("990106", SVCHostCreationEventHandler.getInstance());
      put("990128", SVCHostCreationEventHandler.getInstance());
      put("990129",
          SVCHostCreationEventHandler.getInstance());
      put("990178",
    		  SVCHostCreationEventHandler.getInstance());
      put("990179",
    		  SVCHostCreationEventHandler.getInstance());
      put("990194",
    		  SVCHostCreationEventHandler.getInstance());
      put("980320", SVCVDiskCreationEventHandler.getInstance());
      put("980321",
          SVCVDiskCreationEventHandler.getInstance());
      put("988300",
              SVCMDiskGroupStatusEventHandler.getInstance());
      put("980349",
              SVCNodeStateChangeEventHandler.getInstance());
      put("60001",
              SVCVDiskCreationEventHandler.getInstance());
      put("60002",
              SVCVDiskCreationEventHandler.getInstance());
      put("60003",
              SVCVDiskCreationEventHandler.getInstance());
      put("60004",
              SVCVDiskCreationEventHandler.getInstance());
      put("60005",
              SVCVDiskCreationEventHandler.getInstance());
      put("60006",
              SVCVDiskCreationEventHandler.getInstance());
      put("10051",
              SVCSolidStateDriveOfflineEventHandler.getInstance());
    }
  };
  
  /**
   * Registration of further handlers is not supported; the handlers are
   * fixed in HANDLER_TABLE.
   */
  public void registerHandler(Class handlerClass) throws InvalidClassException
  {
  }
  
 
  /**
   * Determine the event handler for the specified nEvent, and delegate
   * the handling of the event to the event handler
   */
  public static void handleNAPIEvent(NAPIEvent nEvent, String processId)
  {
    NAPIEventHandler handler = getHandler(nEvent);
    // A null handler means the error ID is not in HANDLER_TABLE, and the event is dropped without
    // any logging.
    if (handler != null)
    {
      handler.handleEvent(nEvent, processId);
    }
  }
  
  public static NAPIEventHandler getHandler(NAPIEvent nEvent)
  {
    // The wrapped event is assumed to be an SVCEvent, and any other payload type raises
    // ClassCastException here. An error ID that no entry uses returns null from the lookup.
    SVCEvent niEvent = (SVCEvent) nEvent.getEvent();
    return HANDLER_TABLE.get(niEvent.getErrID());
  }
 
}
