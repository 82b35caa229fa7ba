/*
 * A target port reached from an adapter, with node and port WWN and a target number, linked
 * through wwNext.
 */
package com.syrerio.itsrm.TStorm.agent.probe;

public class HBAAPIPortWWN
 {
   public long            wwnNode;       /* node wwn                                      */
   public long            wwnPort;       /* port wwn                                      */
   public int             wwTarget;      /* target                                        */

   /**
    * Next target port in the same adapter's list.
    */
   public HBAAPIPortWWN   wwNext;
 }
//---------------------------------- HBAAPIPortWWN ----------------------------------
