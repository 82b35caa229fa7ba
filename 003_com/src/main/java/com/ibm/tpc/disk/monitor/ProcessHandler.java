/*
 * Passes the indication and class names to CIMIndicationHandler and overrides handle to do nothing
 * and return no result.
 */
package com.ibm.tpc.disk.monitor;

import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.monitor.eventcorrelator.data.CIMIndicationEvent;

public class ProcessHandler
    extends CIMIndicationHandler
{

  public static final String COPYRIGHT = "\n" +
      "    Licensed Materials - Property of IBM\n" + "    5608-VC4\n" +
      "    (c) Copyright IBM Corp. 2005  All Rights Reserved.\n" +
      "    US Government Users Restricted Rights - Use, duplication or\n" +
      "    disclosure restricted by GSA ADP Schedule Contract with\n" +
      "    IBM Corp.\n";

  // PUBLIC CONSTRUCTOR.
  // *******************
  public ProcessHandler(final String pIndicationClassname, final String pCIMClassname, final CIMIndicationEvent pEvent) {
    super(pIndicationClassname, pCIMClassname, pEvent);
  }

  @Override
  public HandlingResult handle(LogTraceHelper pLTH, String pProcessID) {

    return null;
  }

}
