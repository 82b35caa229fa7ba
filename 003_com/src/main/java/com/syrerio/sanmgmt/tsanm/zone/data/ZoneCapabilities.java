package com.syrerio.sanmgmt.tsanm.zone.data;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 *
 * This represents all the zone capabilities, encompassing a fabric and
 * the capabilities of its elements.
 * Current attributes are basic capabilities with the ability to extend it
 * through name-value pairs.
 *
 * A numeric value of -1 means unspecified.
 *
 */
public class ZoneCapabilities implements Serializable
{
     /**
      * The serialVersionUID is fixed so that instances sent between agent and server stay readable
      * across builds. Changing it breaks deserialization of instances written with the old value.
      */
     static final long serialVersionUID = 3660297567935871243L;
    /**
     * This is public, static and non-final, so assigning it changes the default for every instance
     * created after that point. Instances that already exist keep the value they copied at
     * construction.
     */
    public static int defaultMaxNameLength = 54;
   /**
    * Agent version in the format x.x.x where each x is a number, e.g. 1.2.3.
    * Defaults to the unexpanded "${version}" placeholder.
    */
   private String version = "${version}";
   private boolean supportsAliases = true;
   private boolean supportsFCID = false;
   private boolean supportsFullZoneDB = false;
   private boolean supportsOrphanZones = false;
   private boolean supportsOrphanZoneAliases = false;
   private boolean supportsEmptyZones = false;
   private boolean supportsEmptyZoneSets = false;
   private boolean supportsEmptyZoneAliases = false;
   /**
    * Capability to support domain and port as zone member
    */
   private boolean supportsDomainPort = false;
   /**
    * Capability to support node WWN types
    */
   private boolean supportsNodeWWN = false;
   /**
    * Copied from defaultMaxNameLength when the object is created, so a later change to the static
    * default does not update this instance.
    */
   private int maxNameLength = defaultMaxNameLength;
   /**
    * This capability denotes whether one can use the period '.' character inside
    * zone set, zone and alias names.
    */
   private boolean supportsPeriodCharacter = false;


   /**
    * This is a general flag which describes whether or not other special
    * characters are supported in names.
    */
   private boolean supportsSpecialCharacters = false;
   private boolean allowsNumericNameStart = false;

   /**
    * Each of these limits uses -1 to mean unspecified, so callers must check for -1 before
    * comparing a count against the limit. For example, maxZones = -1 with 300 zones defined means
    * no limit is reported, not that the limit is exceeded.
    */
   private int maxZoneSets = -1;
   private int maxZonesInSet = -1;
   private int	maxZones = -1;
   private int maxMembersInZone = -1;
   private int maxMembersInAlias = -1;
   /**
    * The starting value -1 follows the class rule that -1 means unspecified.
    */
   private int zcAgentType = -1;

   /**
    * Both stay null until their setters are called, and toString prints them as "null".
    */
   private String agentName = null;
   private String agentScannerId = null;

   /**
    * The maximum number of zone aliases that this agent supports or -1 if unspecified
    */
   private int maxZoneAliases = -1;
   /**
    * The maximum number of zone members that this agent supports or -1 if unspecified
    */
   private int maxZoneMembers = -1;

   /**
    * Indicates whether the fabric supports having a zone set 'S' and zone 'Z'
    * with the same name so that zone Z is a member of S.
    * In other example, this is supported:
    * Zone set S is {Zone Z}
    * Zone Z is {Alias A}
    * Alias A is {50:01:02:03:04:05:06:01-1}
    * Default: False
    */
  private boolean supportsSameZoneSetAndZoneName = false;

   /**
    * Indicates whether the fabric supports having a same name for ZoneAlias and ZoneSet
    * In this example, this is not supported.
    * Zone set S is {Zone Z}
    * Zone Z is {Alias S}
    * Alias S is {50:01:02:03:04:05:06:01-1}
    * Default: False
    */
  private boolean supportsSameZoneAliasAndZoneSet = false;


   /**
    * Indicates whether the fabric supports having a same name for ZoneAlias and Zone
    * In this example, this is not supported. Because of the same ZoneAlias and Zone name.
    *
    * configuration
    * Zone Z is {Alias A}
    * Alias A is {50:01:02:03:04:05:06:01-1}
    *
    * Default: False
    */
  private boolean supportsSameZoneAliasAndZone = false;

    /**
    * Extra data to be sent from the agent as name-value pairs that are
    * not compared.
    */
   private Hashtable nameValuePairsNotCompared = new Hashtable();

    /**
     * There are no setters for supportsSameZoneAliasAndZoneSet or supportsSameZoneAliasAndZone, so
     * those two always keep their false default unless changed by reflection or deserialization.
     */
    private boolean allowsDeletionOfActiveZSInactiveCopy = false;


    /**
     * Indicates whether the device supports Fiberchannel Fabric Locks
     */
    private boolean supportsFabricWideLock = false;


   /**
     * Indicates whether the device has no lock but another session has warning
     */
   private boolean noLockButOtherSessionHasWarning = false;

   public boolean isAllowsNumericNameStart()
   {
      return allowsNumericNameStart;
   }

   public int getMaxMembersInAlias()
   {
      return maxMembersInAlias;
   }

   public int getMaxMembersInZone()
   {
      return maxMembersInZone;
   }

   public int getMaxNameLength()
   {
      return maxNameLength;
   }

   /**
    * @return  the total number of Zones or -1 if not specified.
    */
   public int getMaxZones()
   {
	   return maxZones;
   }

   public int getMaxZoneSets()
   {
      return maxZoneSets;
   }

   public int getMaxZonesInSet()
   {
      return maxZonesInSet;
   }

   public boolean isSupportsAliases()
   {
      return supportsAliases;
   }

   public boolean isSupportsEmptyZoneAliases()
   {
      return supportsEmptyZoneAliases;
   }

   public boolean isSupportsEmptyZones()
   {
      return supportsEmptyZones;
   }

   public boolean isSupportsEmptyZoneSets()
   {
      return supportsEmptyZoneSets;
   }

   public boolean isSupportsFCID()
   {
      return supportsFCID;
   }

   public boolean isSupportsFullZoneDB()
   {
      return supportsFullZoneDB;
   }

   public boolean isSupportsOrphanZoneAliases()
   {
      return supportsOrphanZoneAliases;
   }

   public boolean isSupportsOrphanZones()
   {
      return supportsOrphanZones;
   }

   public boolean isSupportsSpecialCharacters()
   {
      return supportsSpecialCharacters;
   }

   public int getZcAgentType()
   {
      return zcAgentType;
   }

   public void setAllowsNumericNameStart(boolean allowsNumericNameStart)
   {
      this.allowsNumericNameStart = allowsNumericNameStart;
   }

   public void setMaxMembersInAlias(int maxMembersInAlias)
   {
      this.maxMembersInAlias = maxMembersInAlias;
   }

   public void setMaxMembersInZone(int maxMembersInZone)
   {
      this.maxMembersInZone = maxMembersInZone;
   }

   public void setMaxNameLength(int maxNameLength)
   {
      this.maxNameLength = maxNameLength;
   }

   /**
    *
    * @param maxZones  the total number of Zones or -1 if not specified.
    */
   public void setMaxZones(int maxZones)
   {
	   this.maxZones = maxZones;
   }

   public void setMaxZoneSets(int maxZoneSets)
   {
      this.maxZoneSets = maxZoneSets;
   }

   public void setMaxZonesInSet(int maxZonesInSet)
   {
      this.maxZonesInSet = maxZonesInSet;
   }

   public void setSupportsAliases(boolean supportsAliases)
   {
      this.supportsAliases = supportsAliases;
   }

   public void setSupportsEmptyZoneAliases(boolean supportsEmptyZoneAliases)
   {
      this.supportsEmptyZoneAliases = supportsEmptyZoneAliases;
   }

   public void setSupportsEmptyZones(boolean supportsEmptyZones)
   {
      this.supportsEmptyZones = supportsEmptyZones;
   }

   public void setSupportsEmptyZoneSets(boolean supportsEmptyZoneSets)
   {
      this.supportsEmptyZoneSets = supportsEmptyZoneSets;
   }

   public void setSupportsFCID(boolean supportsFCID)
   {
      this.supportsFCID = supportsFCID;
   }

   public void setSupportsFullZoneDB(boolean supportsFullZoneDB)
   {
      this.supportsFullZoneDB = supportsFullZoneDB;
   }

   public void setSupportsOrphanZoneAliases(boolean supportsOrphanZoneAliases)
   {
      this.supportsOrphanZoneAliases = supportsOrphanZoneAliases;
   }

   public void setSupportsOrphanZones(boolean supportsOrphanZones)
   {
      this.supportsOrphanZones = supportsOrphanZones;
   }

   public void setSupportsSpecialCharacters(boolean supportsSpecialCharacters)
   {
      this.supportsSpecialCharacters = supportsSpecialCharacters;
   }

   public void setZcAgentType(int zcAgentType)
   {
      this.zcAgentType = zcAgentType;
   }

   public String getAgentName()
   {
      return agentName;
   }

   public void setAgentName(String agentName)
   {
      this.agentName = agentName;
   }

   public String getAgentScannerId()
   {
      return agentScannerId;
   }

   public void setAgentScannerId(String agentScannerId)
   {
      this.agentScannerId = agentScannerId;
   }

   public String getVersion()
  {
     // A null version is replaced with "1.3.0" and stored, so after a setter or deserialization
     // leaves it null, callers still get a value and later calls see the same string. The field
     // otherwise starts as the unexpanded "${version}" placeholder, which is returned unchanged.
     if(version==null)
     {
        version = "1.3.0";
     }

      return version;
   }

    public int getMaxZoneAliases()
    {
    	return maxZoneAliases;
    }

    public int getMaxZoneMembers()
    {
    	return maxZoneMembers;
    }

    public void setMaxZoneAliases(int maxAliases)
    {
    	this.maxZoneAliases = maxAliases;
    }

    public void setMaxZoneMembers(int maxMembers)
    {
    	this.maxZoneMembers = maxMembers;
    }

    public boolean isSupportsDomainPort()
    {
    	return supportsDomainPort;
    }

    public void setSupportsDomainPort(boolean supportsDP)
    {
    	this.supportsDomainPort = supportsDP;
    }

    /**
     * This reads the version through getVersion(), so a null version gets the "1.3.0" default
     * and this method then returns false.
     */
    public boolean isSupportsNodeWWN()
    {
    	// 1.3.0 agents never report node WWN support
    	if (getVersion().startsWith("1.3.0"))
    		return false;
    	
    	return this.supportsNodeWWN;
    }
    
    public boolean isSupportsSameZoneSetAndZoneName()
    {
    	return this.supportsSameZoneSetAndZoneName;
    }
    
    public boolean isSupportsSameZoneAliasAndZoneSet()
    {
    	return this.supportsSameZoneAliasAndZoneSet;
    }
    
    public boolean isSupportsSameZoneAliasAndZone()
    {
    	return supportsSameZoneAliasAndZone;
    }

    

    public void setSupportsNodeWWN(boolean supports_nwwn)
    {
    	this.supportsNodeWWN = supports_nwwn;
    }
    
    public void setSupportsSameZoneSetAndZoneName(boolean supportsSameZoneSetAndZoneNameFlag)
    {
    	this.supportsSameZoneSetAndZoneName = supportsSameZoneSetAndZoneNameFlag;
    }
    
    

   @Override
   public String toString()
   {
            // Not every field is listed: version, agentScannerId, the same-name flags for alias
            // and zone set and for alias and zone, the lock flags, deletion of the inactive copy,
            // and the name-value pairs are left out. Add new fields here by hand if they should
            // appear in logs.
            String ret   =      "\nAgentName = "                  + agentName+
	                            "\nAllowsNumericNameStart = "     + allowsNumericNameStart +
                                "\nMaxMembersInAlias = "          + maxMembersInAlias +
                                "\nMaxMembersInZone = "           + maxMembersInZone +
                                "\nMaxNameLength = "              + maxNameLength +
                                "\nMaxZoneAliases = "             + maxZoneAliases +
                                "\nMaxZoneMembers = "             + maxZoneMembers +
                                "\nMaxZones = "                   + maxZones +                              
                                "\nMaxZoneSets = "                + maxZoneSets +
                                "\nMaxZonesInSet = "              + maxZonesInSet +
                                "\nSupportsAliases = "            + supportsAliases +
                                "\nSupportsDomainPort = "         + supportsDomainPort +
                                "\nSupportsEmptyZoneAliases = "   + supportsEmptyZoneAliases +
                                "\nSupportsEmptyZones = "         + supportsEmptyZones +
                                "\nSupportsEmptyZoneSets = "      + supportsEmptyZoneSets +
                                "\nSupportsFCID = "               + supportsFCID +
                                "\nSupportsFullZoneDB = "         + supportsFullZoneDB +
                                "\nSupportsOrphanZoneAliases = "  + supportsOrphanZoneAliases +
                                "\nSupportsOrphanZones = "        + supportsOrphanZones +
                                "\nSupportsSpecialCharacters = "  + supportsSpecialCharacters +
                                "\nZCAgentType = "                + zcAgentType +
                                "\nsupportsSameZoneSetAndZoneName = "                + supportsSameZoneSetAndZoneName+
                                "\nSupportsNodeWWN = "  + supportsNodeWWN +
                                "\nSupportsPeriodCharacter = "  + supportsPeriodCharacter;

           return ret;
   }

    /**
     * Sets a name-value pair, i.e. extra data that is not compared.
     *
    * @param name the name of the value
    * @return the replaced value or null if set was done over empty entry or if an exception occured
     */
    public Object setNameValuePair(String name, Object value)
    {
           // Hashtable.put throws NullPointerException for a null name or a null value. That
           // exception is swallowed, so null is returned both for a new entry and for a rejected
           // one, and callers cannot tell them apart.
           try
           {
                return this.nameValuePairsNotCompared.put(name, value);
           }
           catch(Exception e)
           {
           }

           return null;
    }

    /**
    * Removes the name - value pair.
    *
    * @param name  the name of the value
    * @return the removed value or null if none was removed due to non existence of value with such name or if an exception occured.
    */
    public Object removeNameValuePair(String name)
    {
           // A null name makes Hashtable.remove throw NullPointerException, which is swallowed.
           // The call then returns null just as it does when no entry had that name.
           try
           {
                return this.nameValuePairsNotCompared.remove(name);
           }
           catch(Exception e)
           {
           }

           return null;
    }

    /**
    * Returns the value of the name-value pair.
    *
    * @param name of the pair
    * @return the value or null if the name is null or not on the name-value pair list
    */
    public Object getNameValuePairValue(String name)
    {
           // The null check is needed because Hashtable.get throws on a null key. A null name is
           // answered with null, the same result as an unknown name.
           if (name == null)
               return null;

           return this.nameValuePairsNotCompared.get(name);
    }

     /**
     * @return an enumeration of the name-value pairs names that exist in this object.
     */
     public Enumeration getNameValuePairNames()
     {
            // The enumeration reads the live table rather than a snapshot, so a set or remove made
            // while the caller is iterating can affect which names it returns.
            return this.nameValuePairsNotCompared.keys();
     }

     /**
     *  This method is <b>for internal use!!!</b>
     *
     * @return number of the name-value pair capabilities
     */
     protected int getNumberOfNameValuePairs()
     {
               // The count covers only the name-value pairs and none of the fixed capability
               // fields.
               return this.nameValuePairsNotCompared.size();
     }

   /**
    * @return  the supportsPeriodCharacter value
    */
   public boolean isSupportsPeriodCharacter()
   {
       return supportsPeriodCharacter;
   }


    /**
    * @param supportsPeriodCharacter  the new value of the supportsPeriodCharacter
    */
   public void setSupportsPeriodCharacter(boolean supportsPeriodCharacter)
   {
       this.supportsPeriodCharacter = supportsPeriodCharacter;
   }


    public boolean isAllowsDeletionOfActiveZSInactiveCopy()
    {
          return allowsDeletionOfActiveZSInactiveCopy;
    }

    public void setAllowsDeletionOfActiveZSInactiveCopy(
              boolean allowsDeletionOfActiveZSInactiveCopy)
    {
              this.allowsDeletionOfActiveZSInactiveCopy = allowsDeletionOfActiveZSInactiveCopy;
    }


	      /**
     *  Indicates whether the device supports Fiberchannel Fabric Locks
     */
      public boolean isSupportsFabricWideLock()
      {
             return supportsFabricWideLock;
      }

      public void setSupportsFabricWideLock(boolean supportsFabricWideLock)
      {
         this.supportsFabricWideLock = supportsFabricWideLock;
      }


    /**
    * Indicates whether the device has no lock but another session has warning
    */
    public boolean isNoLockButOtherSessionHasWarning()
    {
           return noLockButOtherSessionHasWarning;
    }

    public void setNoLockButOtherSessionHasWarning(
                 boolean noLockButOtherSessionHasWarning)
    {
                 this.noLockButOtherSessionHasWarning = noLockButOtherSessionHasWarning;
    }

 }
