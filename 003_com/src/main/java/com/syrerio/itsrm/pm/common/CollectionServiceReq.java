package com.syrerio.itsrm.pm.common;

import com.ibm.tpc.perf.identifier.DeviceId;

import java.io.Serializable;

/**
 * Request listing the devices to act on; the array is sent as is.
 */
public class CollectionServiceReq implements Serializable
{
   static final long serialVersionUID = -1460335099855676110L;

   public DeviceId[] devices;

   //
   // Note, this class contains only public variables and public methods.
   // This needs to be a Java Bean.  And don't forget the no-args constructor!
   //
}
