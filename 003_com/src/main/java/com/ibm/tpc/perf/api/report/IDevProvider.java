package com.ibm.tpc.perf.api.report;

import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.perf.identifier.ComponentId;
import com.ibm.tpc.perf.identifier.DeviceId;

import java.util.Calendar;

/**
 * The specification for a device provider.  This provider must be implemented 
 * when a custom relationship is needed between resources within perfExt.
 */
public interface IDevProvider
{
  /**
  * Value indicating that no snapshot is available.
  */
  public static final int NO_SNAPSHOT_ID = -1;
  

  /**
   * Finds the parent components of the specified type that are related
   * to the specified components on the specified device.
   */
  public ComponentId[][] getParentCompIds(short compType, ComponentId[] compIds,
      Calendar startTime, DeviceId devId)
  throws TPCServerException, InvalidParameterException, MissingParameterException;
  
  /**
   * Finds the child components of the specified type that are related
   * to the specified components on the specified device.
   */
  public ComponentId[][] getChildCompIds(short compType, ComponentId[] compIds,
      Calendar startTime, DeviceId devId)
  throws TPCServerException, InvalidParameterException, MissingParameterException;

}
