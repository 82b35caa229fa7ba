package com.syrerio.itsrm.pm.common;

import java.io.Serializable;

/**
 * Serializable identity of a file system, given by its host and mount point.
 */
public class FSInfo implements Serializable
{
   static final long serialVersionUID = -1677602779532574774L;

   public String hostName;
   public String mountPoint;

   //
   // Note, this class contains only public variables and public methods.
   // This needs to be a Java Bean.  And don't forget the no-args constructor!
   //
}
