package com.ibm.tpc.perf.vpa.data;

import java.io.Serializable;

/**
 * A Host Port Candidate automatically created by the Advisor.
 * This object represents a possible or candidate host port for the given
 * ESS service.
**/
public class AdvisorHostPort implements Cloneable, Comparable, Serializable
{
   /**
    * Equality and ordering dereference the three identifier fields, so they must be set before
    * either method is used.
    */
   private String strEssId;
   private String strHostId;
   private String strPortId;
   private short sHostType;
   private int iMaxLuns;
   private int iCurrLuns;

   static final long serialVersionUID = 8077942684328215538L;

   
   /**
    * The mapping between ESS host type values and CIM-reported host types,
    * indexed by the ESS host type code.
    *
    * Column Order:
    *    0.  = CIM host type code
    *    1.  = CIM host type operating system name
   **/
   private static final Object[][] CIM_HOST_TYPES =
   {
      /*   CIM Host Type  Operating System */
      {   null,            null               },
      {   new Integer(9),  ""                 },
      {   new Integer(16), ""                 },
      {   new Integer(4),  ""                 },
      {   new Integer(3),  "solaris26"        },
      {   new Integer(15), ""                 },
      {   new Integer(10), ""                 },
      {   new Integer(7),  ""                 },
      {   new Integer(5),  ""                 },
      {   new Integer(6),  ""                 },
      {   new Integer(12), ""                 },
      {   new Integer(11), ""                 },
      {   new Integer(14), "linux"            },
      {   new Integer(14), "linuxpprc"        },
      {   new Integer(14), "linux390"         },
      {   new Integer(13), ""                 },
      {   new Integer(32790), ""              },
      {   new Integer(32770), ""              },
      {   new Integer(9),  "SANFileSystemAIX" },
      {   new Integer(14), "SANFileSystemLinux"},
      {   new Integer(16), "os400_b"          },
      {   new Integer(32780), ""              }
   };
   
   
   
   /**
    * The default class constructor that creates an empty host port
    * with no configuration data.
   **/
   public AdvisorHostPort()
   {
      strPortId = null;
      strHostId = null;
      strEssId = null;
      iCurrLuns = 0;
      iMaxLuns = 0;
      // The default host type is 1, the same code that getHostTypeText falls back to for an
      // out-of-range type.
      sHostType = 1;
   }
   
   
   
   /**
    * The standard class constructor that creates the object
    * with the necessary configuration data.
    *
    * @param strEss         The ESS ID for the ESS service to which this host port belongs.
    * @param strHost        The user-defined host identifier assigned to this host port.
    * @param strPort        The WWN port identifier assigned to this host port.
    * @param sType          The host port type.
    * @param iMaximum       The maximum LUNs assigned.
    * @param iCurrent       The current LUNs assigned.
    * @see #setEssId(java.lang.String)
    * @see #setHostId(java.lang.String)
    * @see #setPortId(java.lang.String)
    * @see #setHostType(short)
    * @see #setMaxLuns(int)
    * @see #setCurrLuns(int)
   **/
   public AdvisorHostPort(String strEss, String strHost, String strPort, short sType, int iMaximum, int iCurrent)
   {
      setEssId(strEss);
      setHostId(strHost);
      setPortId(strPort);
      setHostType(sType);
      // The maximum is set before the current count because setCurrLuns rejects any value above
      // the maximum in effect. With the reverse order a current of 5 would be checked against a
      // maximum of 0 and rejected.
      setMaxLuns(iMaximum);
      setCurrLuns(iCurrent);
   }
   
   
   
   /**
    * The copy constructor that creates a duplicate of the given host port.
    *
    * @param ahObj    The host port to copy.
   **/
   public AdvisorHostPort(AdvisorHostPort ahObj)
   {
      strEssId = ahObj.strEssId;
      strHostId = ahObj.strHostId;
      strPortId = ahObj.strPortId;
      sHostType = ahObj.sHostType;
      iMaxLuns = ahObj.iMaxLuns;
      iCurrLuns = ahObj.iCurrLuns;
   }

   
   
   /**
    * Gets the ESS ID for the ESS service to which this host port belongs.
    *
    * @return The ESS ID.
   **/
   public final String getEssId()
   {
      return strEssId;
   }
   

   
   /**
    * Gets the user-defined host identifier assigned to this host port.
    *
    * @return The host identifier.
   **/
   public final String getHostId()
   {
      return strHostId;
   }
   

   
   /**
    * Gets the WWN port identifier assigned to this host port.
    *
    * @return The WWN identifier.
   **/
   public final String getPortId()
   {
      return strPortId;
   }


   
   /**
    * Gets the host port type.
    *
    * @return The type.
   **/
   public final short getHostType()
   {
      return sHostType;
   }
   

   
   /**
    * Gets the maximum LUNs that can be assigned to this host port.
    *
    * @return The maximum LUNs.
   **/
   public final int getMaxLuns()
   {
      return iMaxLuns;
   }


   
   /**
    * Gets the currently assigned LUNs to this host port.
    *
    * @return The current LUNs.
   **/
   public final int getCurrLuns()
   {
      return iCurrLuns;
   }
   

   
   /**
    * Sets this host port's ESS ID to point to the specified ESS service.
    *
    * @param strEss        The new ESS ID.
    *
    * @exception IllegalArgumentException If the given ESS ID is invalid.
    * @see ConfigHelper#validateEssId(java.lang.String)
   **/
   public synchronized void setEssId(String strEss)
   {
      ConfigHelper.validateEssId(strEss);
      strEssId = strEss;
   }


   
   /**
    * Sets this host port's host identifier.
    *
    * @param strHost       The new host ID.
   **/
   public synchronized void setHostId(String strHost)
   {
      strHostId = strHost;
   }


   
   /**
    * Sets this host port's WWN to the specified identifier.
    *
    * @param strPort       The new WWN ID.
    *
    * @exception IllegalArgumentException If the given WWN ID is invalid.
    * @see ConfigHelper#validateWwn(java.lang.String)
   **/
   public synchronized void setPortId(String strPort)
   {
      ConfigHelper.validateWwn(strPort);
      strPortId = strPort;
   }


   
   /**
    * Sets this host port's host type.
    * Refer to the host type constants defined by the {@link ConfigHelper} class.
    *
    * @param sNewType     The new adapter type.
    *
    * @exception IllegalArgumentException If the given host type is invalid.
    * @see ConfigHelper#validateEssHostType(short)
   **/
   public synchronized void setHostType(short sNewType)
   {
      ConfigHelper.validateEssHostType(sNewType);
      sHostType = sNewType;
   }


   
   /**
    * Sets this host port's maximum LUNs to the specified value.
    *
    * @param iMaximum     The new maximum LUNs value.
    *
    * @exception IllegalArgumentException If the given value is less than the value returned by {@link #getCurrLuns()}.
   **/
   public synchronized void setMaxLuns(int iMaximum)
   {
      // The maximum may never drop below the current count; a maximum equal to the current count
      // is accepted.
      if(iMaximum < iCurrLuns)
         throw new IllegalArgumentException("The given max value (" + iMaximum + ") is less than the current value (" + iCurrLuns + ").");

      iMaxLuns = iMaximum;
   }


   
   /**
    * Sets this host port's currently assigned LUNs to the specified value.
    *
    * @param iCurrent     The new current LUNs value.
    *
    * @exception IllegalArgumentException If the given value is less than zero or exceeds the value returned by {@link #getMaxLuns()}.
   **/
   public synchronized void setCurrLuns(int iCurrent)
   {
      // The range is 0 to iMaxLuns inclusive, so a current count equal to the maximum is allowed.
      if((iCurrent < 0) || (iCurrent > iMaxLuns))
         throw new IllegalArgumentException("The given value (" + iCurrent + ") is negative or exceeds the max (" + iMaxLuns + ").");

      iCurrLuns = iCurrent;
   }


   
   /**
    * Gets the human-readable text for the specified ESS host port type code.
    *
    * @param sType        The code of the desired host port type.
    *
    * @return The corresponding text.
    * If the given host type code is invalid, then the text for host type code 1 is returned.
   **/
   public static String getHostTypeText(short sType)
   {
      // A negative or too-large code falls back to code 1 instead of throwing, so this method
      // never fails on a bad code.
      if((sType < 0) || (sType >= ConfigHelper.ESS_HOST_TYPES.length))
         sType = 1;
           
      return ConfigHelper.ESS_HOST_TYPES[sType];
   }
      
   
   
   /**
    * Gets the human-readable text for this host port's assigned host type.
    *
    * @return The corresponding text.
   **/
   public String getHostTypeText()
   {
      return getHostTypeText(sHostType);
   }


   
   /**
    * Gets the CIM-SMIS equivalent host type for this host port's assigned ESS host type,
    * if there is any.
    *
    * @return An array containing the following entries:<br>
    * <ol start="0">
    *    <li>Element 0: The CIM integer-encoded host type (a java.lang.Integer).
    *    <li>Element 1: The CIM operating system string (a java.lang.String).
    * </ol>
    * If there is no CIM equivalent host type, then <code>null</code> is returned.
   **/
   public Object[] getCimHostType()
   {
      // Code 0 and codes past the end of the table yield null. A new array is returned, so changes
      // made by the caller never reach the shared table.
      if((sHostType > 0) && (sHostType < CIM_HOST_TYPES.length))
         return new Object[] {CIM_HOST_TYPES[sHostType][0], CIM_HOST_TYPES[sHostType][1]};
      else
         return null;
   }


   
   /**
    * Determines whether the given host port object is equal to this host port object.
    * Two host ports are equal if and only if their ESS ID, host ID, and port ID
    * are all equal.
    *
    * @param obj    The other host port to which this host port should be compared.
    *
    * @return <code>true</code> if the two host ports are equal, <code>false</code> otherwise.
    *
    * @see Object#equals
   **/
   public boolean equals(Object obj)
   {
      // A host port whose ESS, host or port ID is null makes this throw NullPointerException.
      if(obj instanceof AdvisorHostPort)
         return
            ((AdvisorHostPort)obj).strEssId.equals(strEssId) &&
            ((AdvisorHostPort)obj).strHostId.equals(strHostId) &&
            ((AdvisorHostPort)obj).strPortId.equals(strPortId);
      else
         return false;
   }


   
   /**
    * Gets a hash code consistent with {@link #equals(Object)}, built from the
    * ESS ID, host ID, and port ID.
    *
    * @return The hash code.
   **/
   public int hashCode()
   {
      int iHash = (strEssId == null) ? 0 : strEssId.hashCode();
      iHash = 31 * iHash + ((strHostId == null) ? 0 : strHostId.hashCode());
      iHash = 31 * iHash + ((strPortId == null) ? 0 : strPortId.hashCode());
      return iHash;
   }


   
   /**
    * Compares this host port against the specified object by ESS ID, then
    * by host ID, then by port ID, in descending order.
    *
    * @param obj    The other host port to be compared to this host port.
    *
    * @return   A positive number if this host port is less than the given other host port.<br>
    * Zero if this host port is equal to the given other host port.<br>
    * A negative number if this host port is greater than the given other host port.
   **/
   public int compareTo(Object obj)
   {
      int iRet = 0;

      // The other object is the receiver of compareTo, so the order is reversed: a host port with
      // a larger ESS ID sorts first. A non-AdvisorHostPort argument throws ClassCastException.
      iRet = ((AdvisorHostPort)obj).strEssId.compareTo(strEssId);
      if(iRet == 0)
         iRet = ((AdvisorHostPort)obj).strHostId.compareTo(strHostId);
      if(iRet == 0)
         iRet = ((AdvisorHostPort)obj).strPortId.compareTo(strPortId);
      
      return iRet;
   }

   
   
   /**
    * Formats all of this host port's settings as a human-readable string.
    *
    * @return The string representation.
   **/
   public String toString()
   {
      StringBuffer sb = new StringBuffer(128);
      
      sb.append(strEssId).append(',');
      sb.append(strHostId).append(',');
      sb.append(strPortId).append(',');
      // super.toString() adds the class name and hash code.
      sb.append(getHostTypeText()).append(" (").append(super.toString()).append(") - ");
      sb.append(iMaxLuns).append(',').append(iCurrLuns);
      
      return sb.toString();
   }


   
   /**
    * Creates a duplicate copy of this host port object.
    * All of the fields in the returned object are precisely the same as the original.
    *
    * @return The copy of this host port object.
    *
    * @see java.lang.Object#clone()
   **/
   public Object clone()
   {
      AdvisorHostPort ahp = null;

      try
      {
         // The class implements Cloneable, so super.clone() does not throw here and the result is
         // a field-by-field copy.
         ahp = (AdvisorHostPort)super.clone();
      }
      catch(CloneNotSupportedException cnse)
      {
         // Should not ever happen
      }
      
      return ahp;
   }
   
}
