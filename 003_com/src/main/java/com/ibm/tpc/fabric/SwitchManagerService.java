/*
 * Tests a switch connection through the data collector manager service and reports the outcome as
 * a three-element array. The class also answers the service framework's queries for name,
 * description, localized text and run status. One static Status object is shared by every
 * instance: startup and shutdown write to it, and getStatus returns it.
 */
package com.ibm.tpc.fabric;

import com.ibm.srm.datacollectormanager.api.DataCollectorManagerException;
import com.ibm.srm.datacollectormanager.api.IDataCollectorManager;
import com.ibm.srm.datacollectormanager.api.TestConnectionResult;
import com.ibm.srm.service.accessor.DataCollectorManagerServiceReference;
import com.ibm.srm.utils.logging.ITracer;
import com.ibm.srm.utils.logging.LogAndTraceManager;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.authorization.aspect.Authorize;
import com.ibm.tpc.authorization.data.FunctionGroup;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.fabric.api.ISwitchManagerService;
import com.syrerio.sanmgmt.middleware.data.Status;
import com.syrerio.sanmgmt.middleware.interfaces.IService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

public class SwitchManagerService
  implements ISwitchManagerService, IService
{
  private ITracer tracer = LogAndTraceManager.getProcessTracer();
  /**
   * Static, so all instances share this one Status, and a startup or shutdown on any instance
   * changes what every caller of getStatus sees.
   */
  public static Status status = new Status(5,6);
  private static final String CLASS = SwitchManagerService.class.getName();

  public SwitchManagerService() {}

  /**
   * Result layout: slot 0 is the success flag. On success, slot 1 is the primary collector id and
   * slot 2 the secondary collector ids. On failure, slot 1 is a message key and slot 2 its
   * inserts. Only DataCollectorManagerException is caught; other exceptions propagate.
   */
  public Object[] testConnection(String ipAddress, String userName, String password, String vendor, int port, String protocol)
  {
    String method = "testConnection";

    IDataCollectorManager dcms = DataCollectorManagerServiceReference.getInstance().getReference();
    // The port is passed as text, so 22 is stored as "22".
    Map properties = new HashMap();
    properties.put("vendor", vendor);
    properties.put("PORT", Integer.toString(port));
    properties.put("PROTOCOL", protocol);

    Object results[] = new Object[3];
    try
    {
      TestConnectionResult result = dcms.testConnectionToSystem((short)6, ipAddress, userName, password, properties);
      if (result.isSuccessful())
      {
        results[0] = Boolean.TRUE;
        results[1] = result.getPrimaryCollectorId();
        results[2] = result.getSecondaryCollectorIds();
      }
      else
      {
        results[0] = Boolean.FALSE;
        results[1] = result.getMessageKey();
        results[2] = result.getInserts();
      }
    }
    catch (DataCollectorManagerException dcmse)
    {
      tracer.error(CLASS, "testConnection", dcmse.getMessage(), dcmse);
      results[0] = Boolean.FALSE;
      // When the exception has no message key, a fixed fallback key is used and a one-element list
      // holding the exception message becomes the inserts. This means a failure always carries a
      // key in slot 1.
      if (dcmse.getMessageKey() != null) {
        results[1] = dcmse.getMessageKey();
        results[2] = dcmse.getLogMessageParams();
      }
      else {
        results[1] = "BPCUI0000E";
        List inserts = new ArrayList();
        inserts.add(dcmse.getMessage());
        results[2] = inserts;
      }
    }
    return results;
  }

  public String addDataSource(String vendor, String userName, String password)
  {
    ServiceUtils.getConnection();
    return null;
  }

  public String getDescription()
  {
    return "Service that performs switch management functions";
  }

  public String getName()
  {
    return "SwitchManagerService";
  }

  public String getLocalizedName(Locale locale)
  {
    // Standard ResourceBundle lookup falls back from the given locale to more general ones. It
    // throws MissingResourceException if neither the bundle nor the key is found.
    ResourceBundle rb = ResourceBundle.getBundle("com.ibm.tpc.resources.ServiceMessages", locale);
    return rb.getString("SwitchManagerService_Name");
  }

  public String getLocalizedDescription(Locale locale)
  {
    ResourceBundle rb = ResourceBundle.getBundle("com.ibm.tpc.resources.ServiceMessages", locale);
    return rb.getString("SwitchManagerService_Description");
  }

  public String getStats()
  {
    return "OK";
  }

  public String getVersion()
  {
    return "5.4.9.0";
  }

  @Authorize(functionGroups={FunctionGroup.TPC_ADMIN})
  public boolean remove()
  {
    return false;
  }

  @Authorize(functionGroups={FunctionGroup.TPC_ADMIN})
  public boolean restore()
  {
    return false;
  }

  @Authorize(functionGroups={FunctionGroup.TPC_ADMIN})
  public boolean saveState()
  {
    return false;
  }

  public boolean startup()
  {
    // Two writes in a row: once startup returns, only the second value stays in the shared status.
    status.setRunStatus(9);
    status.setRunStatus(8);
    return true;
  }

  public boolean shutdown()
  {
    // As in startup, only the second value remains after shutdown returns.
    status.setRunStatus(11);
    status.setRunStatus(10);
    return true;
  }

  public Status getStatus()
  {
    return status;
  }

  public TPCAsyncResult discoverCLISwitch(String switchIP, String userName, String password)
  {
    TPCAsyncResult mResult = null;
    return null;
  }
}
