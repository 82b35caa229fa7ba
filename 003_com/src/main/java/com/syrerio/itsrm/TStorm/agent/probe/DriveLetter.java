package com.syrerio.itsrm.TStorm.agent.probe;

/*
**
** Used for assigning drive letters to cluster disk resources.
**
*/
public class DriveLetter
 {
   /**
    * Name fields start as a single space rather than null, so readers get a non-null string before
    * they are filled.
    */
   public String          dlName         = " ";     /* drive letter                       */
   public String          dlDiskRes      = " ";     /* cluster disk resource              */
   public String          dlVirtualServer;          /*                 virtual server     */

   /**
    * Chains drive letters into a singly linked list; null ends it.
    */
   public DriveLetter     dlNext         = null;
 }
//---------------------------------- DriveLetter ----------------------------------
