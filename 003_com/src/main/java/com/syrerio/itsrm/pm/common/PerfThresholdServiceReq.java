package com.syrerio.itsrm.pm.common;

import java.io.Serializable;

/**
 * Request for threshold data, chosen only by device type.
 */
public class PerfThresholdServiceReq implements Serializable
{
   static final long serialVersionUID = 3662217349951359584L;

   public short   deviceType;

   //
   // Note, this class contains only public variables and public methods.
   // This needs to be a Java Bean.  And don't forget the no-args constructor!
   //
}
