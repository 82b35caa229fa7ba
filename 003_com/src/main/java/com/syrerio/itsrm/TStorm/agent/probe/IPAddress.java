/*
 * One IP address, with an optional subnet mask, in a list linked through ipNext.
 */
package com.syrerio.itsrm.TStorm.agent.probe;

public class IPAddress
 {
   public String   ipAddress     = " ";         /* IP address                    */
   /**
    * Null when no mask is known, unlike ipAddress, which defaults to a single space.
    */
   public String   subnetMask    = null;        /*            subnet mask        */

   public IPAddress ipNext       = null;
 }
//---------------------------------- IPAddress ----------------------------------
