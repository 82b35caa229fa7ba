package com.syrerio.itsrm.pm.common;

import com.ibm.tpc.perf.identifier.ComponentId;

import java.io.Serializable;
import java.util.Calendar;

/**
 * Request for a threshold report on one component at one timestamp, limited to the given metrics
 * and at most iMaxVols volumes.
 */
public class ThresholdReportReq implements Serializable
{
   public int          iThresholdId;
   public ComponentId  cid;
   public Calendar     timeStamp;
   public int[]        metrics;
   public int          iMaxVols;

   //
   // Note, this class contains only public variables and public methods.
   // This needs to be a Java Bean.  And don't forget the no-args constructor!
   //

   static final long serialVersionUID = -3515544917529089323L;
}
