/*
 * Mounts subclass whose openMnttab and nextMount are native methods and which exposes root and
 * volume as public strings; its static initializer calls native initIDs once at class load.
 */
package com.syrerio.itsrm.TStorm.agent.probe;

import com.syrerio.itsrm.TStorm.agent.Mounts;

public class Win2kMounts extends Mounts {
   
   public String root;
   
   public String volume;
   
   private static native void initIDs();

   /* (non-Javadoc)
    * @see com.syrerio.itsrm.TStorm.agent.Mounts#openMnttab()
    */
   public native boolean openMnttab();

   /* (non-Javadoc)
    * @see com.syrerio.itsrm.TStorm.agent.Mounts#nextMount()
    */
   public native boolean nextMount();

   static {
      initIDs();
   }
}
