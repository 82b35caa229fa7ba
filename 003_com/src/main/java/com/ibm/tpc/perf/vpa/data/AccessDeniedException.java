package com.ibm.tpc.perf.vpa.data;

import java.util.Vector;

/**
 * This exception is thrown whenever an attempt to get or create a device data
 * object fails due to device access permissions.
**/
public class AccessDeniedException extends Exception
{
   /**
    * The ESS ID list and the username list are always appended in pairs, so index i in one matches
    * index i in the other.
    */
   private Vector vecEssIds = new Vector();        // A list of ESS IDs for services whose access is denied
   private Vector vecUsernames = new Vector();     // A list of usernames used for the denied access attempts

   static final long serialVersionUID = 5508095845095624695L;

   
   
   /**
    * The standard class constructor that creates the exception object.
    *
    * @param strEssId    The specific ESS ID for the first of possibly several devices, or <code>null</code> if not known.
    * @param strUser     The specific device username that was used to attempt to retrieve the device configuration
    *                    data for the first of possibly several devices, or <code>null</code> if not known.
    * @param strMsg      The message describing the error.
   **/
   public AccessDeniedException(String strEssId, String strUser, String strMsg)
   {
      super(strMsg);
      
      // An error is recorded only when both values are known, so the exception can carry a message
      // and zero errors.
      if(strEssId != null && strUser != null)
      {
         vecEssIds.addElement(strEssId);
         vecUsernames.addElement(strUser);
      }
   }

   
   
   /**
    * Gets the current number of access denied exceptions contained within this compound object.
    *
    * @return The number of errors.
   **/
   public final int getNumberOfErrors()
   {
      // Both lists always have the same length, so either one gives the error count.
      return vecEssIds.size();
   }
   
   
   
   /**
    * Gets the ESS ID for the specified service that failed.
    * 
    * @param iIdx     The index of the desired service.
    * 
    * @return The ESS ID.
    * 
    * @exception IndexOutOfBoundsException If the specified service index is invalid.
   **/
   public final String getEssId(int iIdx)
   {
      return (String)vecEssIds.elementAt(iIdx);
   }
   
   
   
   /**
    * Gets the device username for the specified device access denied error.
    * 
    * @param iIdx     The index of the desired service.
    * 
    * @return The username.
    * 
    * @exception IndexOutOfBoundsException If the specified service index is invalid.
   **/
   public final String getUsername(int iIdx)
   {
      return (String)vecUsernames.elementAt(iIdx);
   }
   
   
   
   /**
    * Adds an additional access denied error report to this compound exception object.
    *
    * @param strEssId    The ESS ID of the device that denied access, or <code>null</code> if not known.
    * @param strUser     The device username that was used when attempting to access the device, or
    *                    <code>null</code> if not known.
   **/
   public synchronized void addError(String strEssId, String strUser)
   {
      // A pair with either value null is dropped without notice, which keeps the two lists the
      // same length.
      if(strEssId != null && strUser != null)
      {
         vecEssIds.addElement(strEssId);
         vecUsernames.addElement(strUser);
      }
   }
   
   
   
   /**
    * Formats this exception object as a human-readable string.
    *
    * @return The string representation.
   **/
   public String toString()
   {
      StringBuffer sb = new StringBuffer();
      
      sb.append(getClass().getName()).append(": ").append(getMessage());
      // The ESS and user list goes in parentheses only when at least one error was recorded, so an
      // empty exception prints just the class name and message.
      if(vecEssIds.size() > 0) sb.append(" (");
         
      for(int i = 0; i < vecEssIds.size(); i++)
      {
         if(i != 0) sb.append("; ");
         
         // Each entry prints as "Ess=<id>,User=<name>", and entries after the first are separated
         // by "; ".
         sb.append("Ess=").append(vecEssIds.elementAt(i)).append(',');
         sb.append("User=").append(vecUsernames.elementAt(i));
      }
      
      if(vecEssIds.size() > 0) sb.append(").");
   
      return sb.toString();
   }
   
}
