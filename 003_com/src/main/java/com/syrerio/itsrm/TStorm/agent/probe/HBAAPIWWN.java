/*
 * An adapter entry with its WWN, bus number and optional OS path, linked through wwNext.
 */
package com.syrerio.itsrm.TStorm.agent.probe;

public class HBAAPIWWN
 {
   public long            wwName;         /* wwn                                      */
   public int             wwBusNumber;    /*     bus number                           */
   public String          wwOSPath;       /* wwn OS path (if known)                   */

   /**
    * Head of the list of target ports seen through this adapter.
    */
   public HBAAPIPortWWN   wwTargetPorts;

   public HBAAPIWWN       wwNext;
 }
//---------------------------------- HBAAPIWWN ----------------------------------
