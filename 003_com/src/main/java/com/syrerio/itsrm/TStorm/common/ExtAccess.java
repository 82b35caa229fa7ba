package com.syrerio.itsrm.TStorm.common;

import java.io.Serializable;

/**************************************************************
 * Used to provide a record which represents an access from
 * a Rank to an Extent.
 *
 ***************************************************************/

public class ExtAccess implements Serializable
  {
   /** Serialization version ID. */
	static final long serialVersionUID = 7002619911155813988L;

   /** Used to link the records together in the Extent. */
   transient public ExtAccess eaNextController;

   /** Used to link the records together in the Controller. */
   transient public ExtAccess eaNextExtent;

   /**
    * The Controller that this ExtAccess goes to. Also represents the eaNextController field.
    */
   public Controller eaController;

   /** The Virtual ID of the Controller that this ExtAccess goes to. */
   public int eaControllerID;

   /** The Rank that this ExtAccess is from. Also represents the eaNextExtent field. */
   public Rank    eaRank;

   /** The Virtual ID of the Rank that this ExtAccess is from. */
   public int     eaRankID;	

   /** If true, this ExtAccess is NOT in an active session. This is used to filter out old data */
   public boolean	  eaInactive;

   /* Only used for the packing and unpacking. The name of the eaRank. */
   transient public String eaName;

   /****************************************************************
   * Returns true if the two objects are equal.
   *
   * @param obj The object to compare this to.
   * @return True if equal.	
   *
   *****************************************************************/
   public boolean equals(Object obj){
      // Two records are equal when the rank ID, controller ID and inactive flag match; the object
      // links are ignored. A non-ExtAccess argument throws ClassCastException, and hashCode is not
      // overridden to match.
      ExtAccess that = (ExtAccess)obj;
      if ((this.eaRankID == that.eaRankID)
          && (this.eaControllerID == that.eaControllerID)
          && (this.eaInactive == that.eaInactive)){
         return true;
      }
      return false;
   }	
	
   /*************************************************************************
    * This method packs the chain into an array of ExtAccess objects for
    * RMI transmission or any other serialization.
    * 
    * @param head is the first record in the list.
    * @return ExtAccess[] contains the list.
    *
    ************************************************************************/
   public static ExtAccess[] pack(ExtAccess head){
   		ExtAccess ea;
   	   int    i, j;

   	   // Count all of the records in the chain.
   	   for (i = 0, ea = head; ea != null; i++, ea = ea.eaNextExtent) { }

   	   // Create the array.
   	   ExtAccess[] eaArray = new ExtAccess[i];
   	   // Fill in the array with the records in the chain.
   	   // Break the chain as you go.
   	   for (j = 0; j < i; j++)
   	   {
   	      eaArray[j] = head;
   	      // The next pointer is read before it is cleared below, otherwise the walk would stop
   	      // after the first record.
   	      head = head.eaNextExtent;
   	      // Clearing the link leaves each array element standalone for serialization.
   	      eaArray[j].eaNextExtent = null;
   	   }
   	   return eaArray;    	
   }

   /*************************************************************************
    * Unpacks the chain using the array passed in.
    * 
    * @param array ExtAccess[] to unpack.
    * @return The first record in the chain, null if the array is null 
    *         or length is 0.
    *
    ************************************************************************/
   public static ExtAccess unpack(ExtAccess[] array){
	   	  int    i;
	       int    count = 0;
	       ExtAccess head;
	       ExtAccess ea;       
	       ExtAccess next;

	       if (array != null)
	       {
	         count = array.length;
	       }
	       if ( count == 0 )   // check for zero length chain
	       {
	         return null;
	       }
	       
	       head = array[0];
	       ea = head;
	       // Set up the chain of records.
	       for (i = 1; i < count; i++)
	       {
	    	   next = array[i];
	           // Only eaNextExtent is rebuilt, in array order; eaNextController is transient and
	           // stays null after deserialization.
	           ea.eaNextExtent = next;
	           ea = next;
	       }
	       return head;
    }   
  }
