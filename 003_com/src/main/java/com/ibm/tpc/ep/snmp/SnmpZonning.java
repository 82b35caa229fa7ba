/*
 * Collects switch zoning configuration over SNMP (VSANs, zone sets, zones, aliases and members)
 * into one in-memory Zonning graph, and can write that graph to a sectioned text file. process
 * opens a session, and getZoningInformation then reads VSANs first, which fills index2Vsan, and
 * creates empty per-VSAN lists before reading zone sets, zones, aliases and members. Each getter
 * parses indices from the OID suffix of every walked row and stores the object in lookup tables
 * inside the shared zoning field. The pair methods then link objects by rebuilding those same keys
 * from index bitmaps and UIDs, so they only work after the getters that fill the tables they read.
 * printResults walks the finished graph and emits Fabric, ZoneSet, Zone, alias and member sections
 * with quoted colon-joined ids.
 */
package com.ibm.tpc.ep.snmp;

import com.ibm.log.Level;
import com.ibm.log.PDLogger;
import com.ibm.srm.dc.common.snmp.SNMPSessionTPC;
import com.ibm.tpc.ep.base.EPHdlrRunException;
import com.ibm.tpc.ep.snmp.bean.Alias;
import com.ibm.tpc.ep.snmp.bean.Member;
import com.ibm.tpc.ep.snmp.bean.Vsan;
import com.ibm.tpc.ep.snmp.bean.ZSet;
import com.ibm.tpc.ep.snmp.bean.Zone;
import com.ibm.srm.dc.common.snmp.SNMPAgent;
import com.syrerio.snmp.data.OctetString;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Properties;
import java.util.Set;

/**
 * Handles collection of zonning information via SNMP
 */
public class SnmpZonning
    {
    
    // Properties with a map of OIDs
    private Properties mibs;
    
    /**
     * Each of these strings is a key into the mibs Properties, which maps it to the OID that is
     * actually walked; the two count keys and czseReadFrom are read as scalars at instance ".0".
     */
    private static String INACTIVE_ZSETS_COUNT = "zoneSetNumber";
    private static String INACTIVE_ZONE_SETS = "zoneSetName";
    private static String ACTIVE_ZET_COUNT = "zoneEnforcedZoneSetNumber";
    private static String ACTIVE_ZONE_SETS = "zoneEnforcedZoneSetName";
    private static String ALL_ZONES = "zoneName";
    private static String ACTIVE_ZONES = "zoneEnforcedZoneName";
    private static String ZONE_SET_ZONE_LIST = "zoneSetZoneList";
    private static String ZONE_ALIAS_NAME = "zoneAliasName";
    private static String ZONE_ALIAS_LIST = "zoneAliasList";
    private static String CISCODMPRINCIPALSWITCHWWN = "ciscodmprincipalSwitchWWN";
    private static String CISCOFCFEELEMENTNAME = "ciscofcelementName";
    private static String ZONE_MEMBER_ID = "zoneMemberID";
    private static String ZONE_MEMBER_FORMAT = "zoneMemberFormat";
    private static String V_SAN_NAME = "vsanName";
    private static String CZSE_READ_FROM = "czseReadFrom";
    /**
     * Value of the czseReadFrom scalar that makes getZoningInformation stop with error -7018
     * before any zoning data is read.
     */
    private static String  UNSUPORTED_TRANSACTION_TYPE = "2";
    
    /**
     * Class name passed to every trace entry, exit and text call.
     */
    private static final String  className  = SnmpZonning.class.getName();
   
    //Loggers to be used in this class
    private PDLogger cTraceLogger;
    /**
     * Both loggers come from the constructor; only the trace logger is written to in this class.
     */
    private PDLogger cMsgLogger;
    
    
    /**
     * Holds the result and every lookup table; it is created once in the constructor, and each get
     * and pair method reads or writes it in place. process does not reset it.
     */
    protected Zonning zoning;
    
    /**
     * Member type codes as they come back from the member format walk; getMembers compares the
     * same literals "1" and "3" directly.
     */
    public final String TYPE_WWN = "1";
    public final String TYPE_FCADDR = "3";
    
    
    /**
     * 
     * @param traceLogger
     * @param msgLogger
     * @param outputStream
     * @throws IOException
     */
    SnmpZonning(PDLogger traceLogger, PDLogger msgLogger, OutputStream outputStream) throws IOException
        {
        // The trace logger records entry, exit and debug lines for every collection and pairing
        // step below.
        this.cTraceLogger = traceLogger;
        this.cMsgLogger = msgLogger;
        
        // OID lookups use the SnmpConfigProperties instance, keyed by the property names declared
        // above.
        this.mibs = SnmpConfigProperties.getInstance();
        zoning = new  Zonning();
        } // ..end <cstr>
 
    /**
     * 
     * @param snmpAgent
     * @param timeout
     * @return
     * @throws EPHdlrRunException
     * @throws Exception
     */
    public Zonning process(SNMPAgent snmpAgent, int timeout) throws EPHdlrRunException, Exception
        {  
        // Opens an SNMP session to the agent and runs the full collection on it, returning the
        // populated zoning field.
        String methodName = "process()";  
        
        // Log the beginning of the process method
        this.cTraceLogger.entry(Level.INFO, className, methodName);
        
        
        // Get snmp session
        SNMPSessionTPC session = null;
        // Start SNMP access
        SNMPUtil snmpUtil = new SNMPUtil(this.cTraceLogger, this.cMsgLogger);
        // getSession opens the session with the given timeout; every later query in this class
        // goes through this one session.
        session = snmpUtil.getSession(snmpAgent, timeout);
       
        
        // The exit trace is written before collection runs; getZoningInformation has its own entry
        // and exit trace.
        this.cTraceLogger.exit(Level.INFO, className, methodName);
       // The result is the same zoning object held by this instance, not a copy.
       return getZoningInformation(session,snmpUtil,this.mibs);
      
      } // .. end process()
    
    
    /**
     * 
     * @param session
     * @param snmpUtil
     * @param mibsProps
     * @return
     * @throws EPHdlrRunException
     * @throws Exception
     */
    private Zonning getZoningInformation(SNMPSessionTPC session, SNMPUtil snmpUtil, Properties mibsProps) throws EPHdlrRunException, Exception
        {
        // Runs the collection steps in the order the lookup tables require and returns the shared
        // zoning object.
        String methodName = "getZoningInformation()";
        
        // Log the beginning of the method
        this.cTraceLogger.entry(Level.INFO, className, methodName);
      
    /**
       *  Transaction type "2" read from switch is not supported
       */
      if (UNSUPORTED_TRANSACTION_TYPE.equals(getTransactionType(session, snmpUtil, mibsProps)))
          {
            // getTransactionType returns null when the scalar is missing; calling equals on the
            // constant tolerates that, so only an exact "2" aborts.
            throw new EPHdlrRunException(-7018, "Unsupported transaction type"); 
          }
      
      
      
        ///  VSANS   ////
        ///Ok get the vsans
        zoning.vsans = this.getVSAN(session, snmpUtil, mibsProps);
        
        // Must follow getVSAN and precede every getter: the getters only append to per-VSAN lists
        // that already exist, so without this step every vsan2 table would stay empty.
        this.initZoning(this.zoning);
              
        
        /// Get all the data and fill up all the information
        
        
        ///// Active and inactive Zonesets ///// 
        // --------------------------------- //
        
        this.getZSets(session, snmpUtil, mibsProps, this.zoning.vsans,  this.zoning.vsan2Zset);
      
        
        //////// Active and inactive Zones list ////////  
        //--------------------------------------------//
                
        List<Zone> zones = new ArrayList<Zone>();
        // Both lists start empty so that a failed walk leaves an empty list, which the check below
        // can test, rather than null.
        List<Zone> activeZones = new ArrayList<Zone>();
        // getZones throws EPHdlrRunException when its walk returns nothing; catching it lets
        // collection continue when only one of the two zone tables has rows.
        try
            {
            // The inactive pass is the only one that fills vsan2Zone and key2ZoneMap, which
            // pairZoneZSets and printResults depend on.
            zones = getZones(session, snmpUtil, mibsProps, this.zoning.vsans, this.zoning.vsan2Zone, false);
            }
        catch(EPHdlrRunException ex)
            {
            cTraceLogger.text(Level.WARN, className, methodName, "No inactive zones collected");
            }
        
        try
            {
            // The active pass only builds a list; pairZoneZSets uses it to decide which bitmap
            // zones belong to an active zone set.
            activeZones =  getZones(session, snmpUtil, mibsProps, this.zoning.vsans,  this.zoning.vsan2Zone, true);
            }
        catch(EPHdlrRunException ex)
            {
            // Missing active zones are only logged; the empty list then means active zone sets
            // receive no zones in pairZoneZSets.
            cTraceLogger.text(Level.WARN, className, methodName, "No active zones collected");
            }
        
        // We have received no active nor inactive zones list.... something went wrong ..exit
        if(zones.isEmpty() && activeZones.isEmpty())
            {
            // Reached only when both zone walks failed or came back empty; any other error from
            // the steps above propagates unchanged.
            throw new EPHdlrRunException(-7101,
                                                "No zone data collected from switch");
            }
        
        
        //////// Aliases   ////////  
        //---------------------------------//
        List<Alias> aliases = this.getAliases(session, snmpUtil, mibsProps, this.zoning.vsans,  this.zoning.vsan2Alias);
      
               
        ////////  Members ////////  
        // ---------------------//
        this.getMembers(session, snmpUtil, mibsProps, this.zoning.vsans, this.zoning.vsan2Member);
        
        ////////  Zonesets and Aliasses list ////////  
        // -----------------------------------------//
        HashMap<String, String> zonesetList = getEntityList(session, snmpUtil, mibsProps, ZONE_SET_ZONE_LIST);   
        // Reads key2ZoneMap, so it must follow the inactive getZones call; the zsMap rows hold one
        // zone index bitmap per zone set.
        this.pairZoneZSets(this.zoning.vsan2Zset, zones, zonesetList, this.zoning.vsans, activeZones); 
        

        ////////   Aliasses and Zones  ////////  
        // --------------------------------//
        HashMap<String, String> zoneAliasList = getEntityList(session, snmpUtil, mibsProps, ZONE_ALIAS_LIST);
        // Only the inactive zones list is linked to aliases, and key2Alias must already be filled
        // by getAliases.
        this.pairZone2Alias(zones, this.zoning.vsan2Alias, zoneAliasList, this.zoning.vsans);
       
        ////////   Member and Aliases   ////////   
        // --------------------------------  //
        this.pairAlias2Member(this.zoning.vsan2Member, aliases, this.zoning.vsans);
        
        ////////   Zones  <-->  Members  ////////   
        // ---------------------------------- //
        this.pairZone2Member(zones, this.zoning.vsan2Member, this.zoning.vsans); 
        
        
        ////////   VSANs  <--> Active / InActive ZoneSets  ////////   
        // ----------------------------------------------------//
        this.pairVsanzSets(this.zoning.vsans, this.zoning.vsan2Zset);
        
        // Steps with no data only log and leave their links empty; apart from the checks above
        // they do not fail the whole collection.
        this.cTraceLogger.exit(Level.INFO, className, methodName);
        
        // VSANs now carry their zone sets, zone sets their zones, and zones and aliases their
        // members.
        return this.zoning;
        }
    
    
    /**
     * Reads zoning transaction type from switch. If transaction type is "2" the zoning configuration is discarded
     * @param session
     * @param snmpUtil
     * @param mibsProps
     * @return
     * @throws EPHdlrRunException
     * @throws Exception
     */
    private String getTransactionType(SNMPSessionTPC session, SNMPUtil snmpUtil, Properties mibsProps) throws EPHdlrRunException, Exception
        {
        // Reads one scalar from the switch and returns its text, or null when the walk has no ".0"
        // row.
        String methodName = "getTransactionType()";
       // Log the beginning of the method
        cTraceLogger.entry(Level.INFO, className, methodName);
        // The OID comes from the czseReadFrom property; the walk result is keyed by full OID.
        String mibName = mibsProps.getProperty(CZSE_READ_FROM);
        String mibValue = null;
        // getOIDValue returns a map from full OID to value text; a scalar appears under the OID
        // plus ".0".
        HashMap<String, String> resultHM = snmpUtil.getOIDValue(session, mibName);
        if (null != resultHM && resultHM.size() > 0)
          {
            // A null result, an empty map or a missing ".0" key all leave mibValue null.
            mibValue = resultHM.get(mibName + ".0");
          }
        cTraceLogger.exit(Level.INFO, className, methodName);
      // Callers compare this against "2" only.
      return mibValue;   
    }

    
    /**
     * 
     * @param vsans
     * @param vsan2Zset
     */
    protected void pairVsanzSets( Vsan[] vsans, Hashtable<Vsan, List<ZSet>> vsan2Zset)
        {
        // Gives each VSAN references to its own active and inactive zone sets, as filed by
        // getZSets.
        String methodName = "pairVsanzSets";
        // With no VSANs nothing is assigned and only an info line is traced.
        if(vsans.length > 0)
            {
            for(Vsan vsan : vsans)
                {
                // Lists exist for every VSAN after initZoning, but the null check still guards a
                // VSAN added outside that step.
                if(vsan2Zset.get(vsan) != null)
                    {
                    for(ZSet zSet : vsan2Zset.get(vsan))
                        {
                        // Only zone sets whose own VSAN index equals this VSAN's index are handed
                        // to it.
                        if(zSet.getvSanIndex() == vsan.getIndex())
                            {
                            // The isActive flag set in getZSets decides which setter receives the
                            // zone set.
                            if(zSet.isActive())
                                {
                                vsan.setActiveZSet(zSet);
                                }
                            else
                                {
                                vsan.setInactiveZSet(zSet);
                                }
                            }
                        
                        }
                    
                    }
                }
            
            }
        else
            {
            // Only an info line is traced; no VSAN gets zone sets in this case.
            cTraceLogger.text(Level.INFO, className, "pairVsanzSets", " vsan list was empty ");
            }
        
        
        }

    /**
     * 
     * @param session
     * @param snmpUtil
     * @param mibsProps
     * @return
     * @throws EPHdlrRunException
     * @throws Exception
     */
    protected Vsan[] getVSAN(SNMPSessionTPC session, SNMPUtil snmpUtil, Properties mibsProps) throws EPHdlrRunException, Exception
        {
        // Builds one Vsan per row of the VSAN name walk and registers each one in index2Vsan.
        String methodName= "getVSAN()";
        cTraceLogger.entry(Level.INFO, className, methodName);
        
        // An empty array is the default when the walk returns nothing.
        Vsan[] vsans = new Vsan[0];
        
        // one OID that returns vsan names
        String mib = mibsProps.getProperty(V_SAN_NAME);
        
        // do an snmpget executing snmpwalk on the mib
        HashMap<String, String> resultHM = snmpUtil.getOIDValue(session, mib);
        
       
        // process the results
        int count = 0;
        // The array is sized to the number of walked rows, one VSAN per row.
        if(null != resultHM && resultHM.size()>0)
        {
         count = resultHM.size();
         vsans = new Vsan[count];
        }    
        // Iteration follows HashMap key order, so the array order is not OID order.
        Set<String> keys = resultHM.keySet();
        int counter = 0;
        for(String key : keys)
            {
            String value = resultHM.get(key);

            // The VSAN index is taken as the last number of the row's OID.
            int vsanIndex = SNMPUtil.getLastNumber(key);
            
            Vsan vsan = new Vsan();
            vsan.setName(value);
            // Each VSAN triggers two further walks, so n VSANs cost 2n extra walks on top of this
            // one.
            vsan.setFABRIC_WWN(getPrincipalSwitchWWn(session, snmpUtil, mibsProps, vsanIndex));
            vsan.setSwitchWWN(getSwitchWWn(session, snmpUtil, mibsProps, vsanIndex));
            vsan.setIndex(vsanIndex);
            // counter never exceeds the array size, because both come from the same map.
            vsans[counter++] = vsan;
            // Later getters use index2Vsan to find the VSAN for an index; rows whose index is not
            // registered here are not attached to any VSAN.
            this.zoning.index2Vsan.put(vsan.getIndex(), vsan);
            
            } // ..for

        // index2Vsan now holds one entry for each VSAN index that was read.
        cTraceLogger.exit(Level.INFO, className, methodName);
        return vsans;
        }
    
    
    /**
     * 
     * @param zones
     * @param vsan2Member
     * @param vsans
     * @throws EPHdlrRunException
     */
   protected void  pairZone2Member(List<Zone> zones, Hashtable<Vsan, List<Member>> vsan2Member, Vsan[] vsans) throws EPHdlrRunException
       {
       // Attaches to each zone the members that getMembers filed under that zone's key in
       // key2Member.
       String methodName = "pairZone2Member2()";
      // Log the beginning of the method
       cTraceLogger.entry(Level.INFO, className, methodName); 
       
       // Nothing is paired unless both the zones list and the member table are non-empty.
       if(zones != null && vsan2Member != null  && zones.size()>0 && vsan2Member.size()>0)
           {
           for(Zone zone :  zones)
               {
               // UID format is vsanIndex.zoneIndex
               String key = zone.getUID();
              
               // For a UID "10.3", iVsan is 10 and iZoneSet holds the zone index 3.
               int iVsan = SNMPUtil.getLastButOne(key);
               int iZoneSet =SNMPUtil.getLastNumber(key);
             
               
               // Only members stored under this zone's key are collected here.
               List<Member> selectedMembers = new ArrayList<Member>();
               // Zones whose VSAN index is not among the collected VSANs get no members.
               Vsan vsan = getVsanById( iVsan ,  vsans );
               
               
               // SEARCH - Get the list of members, sub elements of this specific zone
               if(vsan != null && zoning.key2Member.get(iZoneSet +":1:"+vsan.getIndex()) != null)
                   {
                   // The key follows getMembers' format zoneIndex:1:vsanIndex, where 1 marks a
                   // zone; the zone in the example above uses "3:1:10".
                   selectedMembers.addAll(zoning.key2Member.get(iZoneSet +":1:"+vsan.getIndex()));
                   }
               
               // Set selected members if any to the current zone
               if(selectedMembers.size() > 0)
                   {
                   // A zone with no matching members is left untouched rather than given an empty
                   // list.
                   zone.setMembers(selectedMembers);
                   }
               
               }
           }
       
       else
           {
           // Only an info line is traced; no zone gets members in this case.
           cTraceLogger.text(Level.INFO, className, methodName, " members list or zones list was empty ");
           }
       
       
       cTraceLogger.exit(Level.INFO, className, methodName);
     }
    
    
    /**
     * 
     * @param vsan2members
     * @param aliases
     * @param vsans
     */
    protected void  pairAlias2Member( Hashtable<Vsan, List<Member>> vsan2members,    List<Alias> aliases, Vsan[] vsans)  throws EPHdlrRunException
        {
        // Attaches to each alias the members that getMembers filed under that alias's key in
        // key2Member.
        String methodName = "pairAlias2Member2()";
       // Log the beginning of the method
        cTraceLogger.entry(Level.INFO, className, methodName); 
        
        // Nothing is paired unless both the aliases list and the member table are non-empty.
        if(aliases != null && vsan2members != null && aliases.size() >0 && vsan2members.size() >0)
            {
            for(Alias alias : aliases)
                {
                // The alias UID is the OID suffix "vsanIndex.aliasIndex" set in getAliases.
                String key = alias.getUID();
                // For a UID "10.4", iVsan is 10 and iAlias is 4.
                int iVsan = SNMPUtil.getLastButOne(key);
                int iAlias = SNMPUtil.getLastNumber(key);
               
             
                // Aliases whose VSAN index is not among the collected VSANs get no members.
                Vsan vsan = getVsanById(iVsan, vsans);
                
                
                // Only members stored under this alias's key are collected here.
                List<Member> selectedMembers = new ArrayList<Member>();
                
                // SEARCH - Get the list of members, sub elements of this specific alias
                if(vsan != null && vsan2members != null && vsan2members.get(vsan) != null)
                    {
                    // The key follows getMembers' format aliasIndex:2:vsanIndex, where 2 marks an
                    // alias; the alias in the example above uses "4:2:10".
                    if(zoning.key2Member.get(iAlias +":2:"+vsan.getIndex()) != null)
                        {
                        selectedMembers.addAll(zoning.key2Member.get(iAlias+":2:"+vsan.getIndex()));
                        }
                    
                    }
                
               
                // Set selected members if any to the current alias
                if(selectedMembers.size() > 0)     
                    {
                    // An alias with no matching members is left untouched.
                    alias.setMembers(selectedMembers);
                    }
                
                }
            
            }
        else
            {
            // Only an info line is traced; no alias gets members in this case.
            cTraceLogger.text(Level.INFO, className, methodName, " members list or aliasses list was empty ");
            }
        
        // Members themselves are not changed here; only the alias references are set.
        cTraceLogger.exit(Level.INFO, className, methodName);
       }
    
    /**
     * Collects the zone members and populates vsan2Member
     * @param session
     * @param snmpUtil
     * @param mibsProps
     * @param vsans
     * @param vsan2Member
     * @throws EPHdlrRunException
     * @throws Exception
     */
   protected void  getMembers(SNMPSessionTPC session, SNMPUtil snmpUtil, Properties mibsProps, Vsan[] vsans, Hashtable<Vsan, List<Member>> vsan2Member) throws EPHdlrRunException, Exception
    {
    // Makes two walks: the format walk creates the Member objects and files them, and the ID walk
    // then gives each one its name.
    String methodName = "getMembers()";
   // Log the beginning of the method
    cTraceLogger.entry(Level.INFO, className, methodName); 
       
    // This local list only serves the name matching in the second walk.
    List<Member> members = new ArrayList<Member>();
       
    // MEMBER TYPE
    
    String   mib = mibsProps.getProperty(ZONE_MEMBER_FORMAT);
    // Each row of the format walk yields one member, with the format code as its type.
    HashMap<String, String> resultHM = snmpUtil.getOIDValue(session, mib);
    // The walk result is assumed non-null here, because keySet is called on it directly.
    Set<String> keys = resultHM.keySet();
    for(String key : keys)
        {
        String value = resultHM.get(key);
        // Get the OID of the member UID from the mib for member type oid, by 
        // removing the mib part from the key
        // OID format is aa.bb.cc.dd  aa - Vsan index  bb - 1 for zone / 2 for alias  cc - Zone or alias index   dd - Member index
        String mUID = key.substring((mib.length() + 1));
       
        Member member = new Member();
        member.setType(value);
        member.setUID(mUID);
        member.setVsanIndex(Integer.parseInt(mUID.substring(0, mUID.indexOf("."))));
        
                   
        // Every member from the format walk is kept here, whatever its VSAN, so the name walk can
        // find it.
        members.add(member);

        // map the member with the key
        // key is zoneOrAliasIndex:zoneOrAlias(1 or 2):vsanIndex
        int mKeyMember = SNMPUtil.getLastButOne(mUID);
        int zoneOrAlias = SNMPUtil.getSecondNumber(mUID);
       
        // pairZone2Member and pairAlias2Member rebuild this exact key to find a zone's or an
        // alias's members.
        String maKey = new String(mKeyMember + ":" + zoneOrAlias + ":" + member.getVsanIndex());
        List<Member> memList = null;
        // Creates a new list for the first member seen under this key; later members append to the
        // same list.
        if(!(zoning.key2Member.containsKey(maKey)))
            {
            memList = new ArrayList<Member>();   
            }
        else
            {
            memList = zoning.key2Member.get(maKey);
            }
        // Members under one key keep the walk's iteration order.
        memList.add(member);
        
        // Putting the list back is only needed for a new key; for an existing key it stores the
        // same list again.
        zoning.key2Member.put(maKey, memList);
        
        // A member is added to its VSAN's list only when that VSAN index was collected by getVSAN.
        if(zoning.index2Vsan.get(member.getVsanIndex()) != null
            && vsan2Member.get(zoning.index2Vsan.get(member.getVsanIndex())) != null )
            {
             // This list is the one that pairZone2Member and pairAlias2Member require to be
             // non-empty.
             vsan2Member.get(zoning.index2Vsan.get(member.getVsanIndex())).add(member); 
            }
             
        
        // Debug tracing of the key, type and VSAN index for each member.
        if(cTraceLogger.isLoggable(Level.DEBUG_MAX))
            {
            cTraceLogger.text(Level.DEBUG_MAX, this, methodName,"maKey: " + maKey);
            cTraceLogger.text(Level.DEBUG_MAX, this, methodName,"Member Type: " + value + "__");
            cTraceLogger.text(Level.DEBUG_MAX, this, methodName,"Member VsanIndex: " + 
                                      Integer.parseInt(mUID.substring(0, mUID.indexOf("."))));
            }
         
        } // end for
   
    // Debug tracing of the member count from the format walk.
    if(cTraceLogger.isLoggable(Level.DEBUG_MAX))
        {
        cTraceLogger.text(Level.DEBUG_MAX, this, methodName,"Found : " + members.size() + " members");
        }

    // MEMBER NAME    
    mib = mibsProps.getProperty(ZONE_MEMBER_ID);
    // Names are read as raw OctetString values so that the rendering can depend on the member
    // type.
    HashMap<String, OctetString> resultHMOS = snmpUtil.getOIDValueOctetString(session, mib);
    keys = resultHMOS.keySet();
    // Rows of the ID walk with no matching member from the first walk are ignored.
    for(String key : keys)
           {
           // The name row key has the same four-part suffix as the format row, so both walks can
           // be matched by UID.
           OctetString value = resultHMOS.get(key);

           /** Get the zoneMember  uid from the key  **/
           String indexM =  key.substring((mib.length() + 1));
 
           // A linear search over all members for each name row, so the cost grows with the
           // product of both row counts.
           for(Member m : members)
               {
               // Only an exact UID match gives the member its name; members with no name row keep
               // whatever name Member starts with.
               if(indexM.equals(m.getUID()))   //  if the key we are currently working on  is equal to any of the members we have found previously 
                   {
                   String name ="";
                   // Types "1" and "3" always use the OctetString's toString form.
                   if ("1".equals(m.getType()))
                       {
                       name = value.toString();
                       }
                   else if ("3".equals(m.getType()))
                       {
                       name = value.toString(); 
                       }
                   else   // all other member types
                   {
                   // For other types, isDisplayString picks the display rendering when the value
                   // qualifies and toString otherwise.
                   if(value.isDisplayString())
                       {
                       name = value.toDisplayString();
                       }
                   else
                       {
                       name = value.toString();
                       }
                   }
                   // The name chosen here becomes part of member ids in printResults.
                   m.setName(name);
                   if(cTraceLogger.isLoggable(Level.DEBUG_MAX))
                       {
                       cTraceLogger.text(Level.DEBUG_MAX, this, methodName,"Member Name: " + name + "__");
                       }
                   /** IF we have found the member we can leave the cycle **/
                   break;
                   }
               }

           }
  
    // Each member now has a type, UID and VSAN index, and a name when the ID walk had a row for
    // it.
    cTraceLogger.exit(Level.INFO, className, methodName);
    }



    /**
     * Pair zones with zoneSets
     * @param vsan2Zset
     * @param zones
     * @param zsMap
     * @param vsans
     * @param activeZones
     * @throws EPHdlrRunException
     * @throws Exception
     */
    protected void  pairZoneZSets(Hashtable<Vsan, List<ZSet>> vsan2Zset, List<Zone> zones, HashMap<String, String> zsMap,  Vsan[] vsans,  List<Zone> activeZones) throws EPHdlrRunException, Exception
        {
        // For each zone set list row, turns the bitmap into zone indices, looks up the zones and
        // stores them on the matching zone set.
        String methodName = "pairZoneZSets()";
        
       // Log the beginning of the method
        cTraceLogger.entry(Level.INFO, className, methodName);    
        
        // Row keys end with "vsanIndex.zoneSetIndex".
        Set<String> keys = zsMap.keySet();
        for(String key : keys)
            {
            // For a key ending ".10.2", zsIndex is 2 and vsanIndex is 10.
            int zsIndex =  SNMPUtil.getLastNumber(key);
            int vsanIndex =  SNMPUtil.getLastButOne(key); 
            
            List<Zone> selectedZones = new ArrayList<Zone>();
            List<Zone> selectedActiveZones = new ArrayList<Zone>();
            // The value is a hex bitmap of the zones that belong to this zone set.
            String value = zsMap.get(key); 
            // Each integer in the returned list is used as a zone index.
            List<Integer> arr = SNMPUtil.hexToBitList(value);        
            // find the zones that have as key the zoneIndex member from binary array
            if(zones.size() > 0)
                {
                for(int i = 0; i < arr.size(); i++)
                    {
                    // key2ZoneMap only holds inactive zones, under "zoneIndex:vsanIndex", e.g.
                    // "3:10".
                    if(zoning.key2ZoneMap.get(arr.get(i) + ":" + vsanIndex)!= null)
                        {
                        selectedZones.add(zoning.key2ZoneMap.get(arr.get(i) + ":" + vsanIndex));
                        // A bitmap zone also goes to the active selection when List.contains finds
                        // it in the active zones list.
                        if(activeZones != null && activeZones.contains(zoning.key2ZoneMap.get(arr.get(i) + ":" + vsanIndex)))
                            {
                            selectedActiveZones.add(zoning.key2ZoneMap.get(arr.get(i) + ":" + vsanIndex));
                            }
                        }
                    }
                }
            
            else
                {
                // Only an info line is traced; this row then selects no zones.
                cTraceLogger.text(Level.INFO, className, methodName,  " zones list was empty ");
                }
            
        
            // A row whose VSAN index was not collected finds no VSAN, and its zones are dropped.
            Vsan vsan = getVsanById( vsanIndex ,  vsans );
            
            
        // The zone sets filed for this VSAN by getZSets.
        List<ZSet> zSets = vsan2Zset.get(vsan);
        /******************************************/
        // select the zone set to which to set the zones.   Search by looping through the zone sets of the current vsan
        /******************************************/
        if( vsan != null && zSets != null )
            {
            for(ZSet zset :  zSets )
                {
                // Both indices must match; active zone sets carry the index of the inactive set
                // with the same name, so one bitmap row serves both.
                if(null != zset && zset.getzSetIndex() ==zsIndex && zset.getvSanIndex() == vsanIndex)
                    {
                     // An inactive set gets every zone named in its bitmap.
                     if(!zset.isActive())
                         {
                         if(selectedZones.size()> 0)
                             {
                             zset.setZones(selectedZones);
                             }     
                         } // if active  
                     else
                         {
                         // An active set gets only those bitmap zones that also appeared in the
                         // active zones walk.
                         if(selectedActiveZones.size()> 0)
                             {
                             // With an empty selection the zone set keeps its previous zones, so
                             // it is not cleared.
                             zset.setZones(selectedActiveZones);
                             }     
                         }
                    } // if 
                
                }
            
            }
        
        }
     // Zone sets not named by any row keep no zones.
     cTraceLogger.exit(Level.INFO, className, methodName);
     }
    
    /**
     * Pair zones with aliases
     * @param zones
     * @param vsan2Alias
     * @param aliasMemberMap
     * @param versans
     * @throws EPHdlrRunException
     * @throws Exception
     */
    private void pairZone2Alias( List<Zone> zones,  Hashtable<Vsan, List<Alias>> vsan2Alias,  HashMap<String, String> aliasMemberMap, Vsan[] versans) throws EPHdlrRunException, Exception
        {
        // For each zone alias list row, finds the zone it belongs to and replaces that zone's
        // aliases with those named in the row's bitmap.
        String methodName = "pairZone2Alias()";
        // Log the beginning of the method
        cTraceLogger.entry(Level.INFO, className, methodName);
        //key: UID of the Zone containing the list   -Value: The list
        Set<String> keys = aliasMemberMap.keySet();
        // Row keys end with "vsanIndex.zoneIndex".
        for(String key : keys)
            {
            int iZoneIndex =  SNMPUtil.getLastNumber(key); 
            
            // For a key ending ".10.3", iZoneIndex is 3 and iVsan is 10.
            int iVsan = SNMPUtil.getLastButOne(key);
         
            String value = aliasMemberMap.get(key); 
            // Each integer in the returned list is used as an alias index.
            List<Integer> arr = SNMPUtil.hexToBitList(value);
            
            // find the aliases that have as key the aliasindex member from binary array
            if(zones.size() > 0 && vsan2Alias.size() >0)
                {
                // Every row scans every zone, so the cost grows with rows times zones.
                for(Zone zone :  zones)
                    {
                    // Only the zone whose VSAN and zone index both match the row is updated.
                    if(zone.getVsanIndex() == iVsan && zone.getZoneIndex() == iZoneIndex)
                        {
                        // A fresh list for each matching zone, so aliases do not carry over
                        // between zones.
                        List<Alias> aliases = new ArrayList<Alias>();
                        
                        /**** Get the VSAN corresponding to the Vsan index ****/
                        Vsan vsan = getVsanById( iVsan , versans );
                               
                        if(vsan != null && vsan2Alias.get(vsan) != null)
                            {
                            for(int i = 0; i < arr.size(); i++)
                                {
                                // key2Alias uses the key aliasIndex:vsanIndex built in getAliases,
                                // e.g. "4:10".
                                if(zoning.key2Alias.get(arr.get(i) + ":" + vsan.getIndex()) != null)
                                    {
                                    aliases.add(zoning.key2Alias.get(arr.get(i) + ":" + vsan.getIndex()));
                                    }
                                }
                            
                            }
                        // Set even when empty, so a zone named by a row always ends up with a
                        // non-null list.
                        zone.setAliases(aliases);
                        }   
                    
                    } // for
                }
            else
                {
                // Only an info line is traced; this row links no aliases.
                cTraceLogger.text(Level.INFO, className, methodName, " zones list or aliasses list was empty ");
                }
            
            }
        // Aliases are not changed here; only zone references are set.
        cTraceLogger.exit(Level.INFO, className,methodName);
       }
    
    
    
    
    /**
     * 
     * @param session
     * @param snmpUtil
     * @param mibsProps
     * @param vsans
     * @param vsan2Alias
     * @return
     * @throws EPHdlrRunException
     * @throws Exception
     */
    protected List<Alias> getAliases(SNMPSessionTPC session, SNMPUtil snmpUtil, Properties mibsProps, Vsan[] vsans, Hashtable<Vsan, List<Alias>> vsan2Alias) throws EPHdlrRunException, Exception
        {
        // Builds one Alias per row of the alias name walk and registers each in key2Alias and in
        // its VSAN's list.
        String methodName = "getAliases()";
        // Log the beginning of the method
        this.cTraceLogger.entry(Level.INFO, className, methodName);
        
        // Every row yields an alias here, including those whose VSAN was not collected.
        List<Alias> aliases = new ArrayList<Alias>();
        String mib = mibsProps.getProperty(ZONE_ALIAS_NAME);
                
        // The walk result is assumed non-null, because keySet is called on it directly.
        HashMap<String, String> resultHM = snmpUtil.getOIDValue(session, mib);
        
        Set<String> keys = resultHM.keySet();
        for(String key : keys)
            {
            String value = resultHM.get(key);
            Alias alias = new Alias();
            // The row value is taken as the alias name.
            alias.setName(value);
            // OID ends with vsanIndex.aliasIndex
            alias.setAliasIndex(SNMPUtil.getLastNumber(key));
            // The UID is the OID suffix after the walked OID and its dot, e.g. "10.4".
            alias.setUID(key.substring((mib.length()+1)));
            // For that UID the alias index is 4 and the VSAN index 10.
            alias.setVsanIndex(SNMPUtil.getLastButOne(key));
            // Returned to getZoningInformation for pairAlias2Member.
            aliases.add(alias);           
            
            
            // Key aliasIndex:vsanIndex, e.g. "4:10"; a second row with the same key replaces the
            // first.
            zoning.key2Alias.put(new String(alias.getAliasIndex() +":"+alias.getVsanIndex()), alias);    
            // Attached to a VSAN's alias list only when that VSAN was collected.
            if(null != zoning.index2Vsan.get(alias.getVsanIndex())
                && null != vsan2Alias.get(zoning.index2Vsan.get(alias.getVsanIndex())))
                {
                vsan2Alias.get(zoning.index2Vsan.get(alias.getVsanIndex())).add(alias);
                }
            
            } // ..for
        
        // key2Alias now holds one alias for each index pair read.
        this.cTraceLogger.exit(Level.INFO, className, methodName);
        return aliases;
        }
    
    
    /**
     * 
     * @param session
     * @param snmpUtil
     * @param mibsProps
     * @param vsanIndex
     * @return
     * @throws EPHdlrRunException
     * @throws Exception
     */
    private String getPrincipalSwitchWWn(SNMPSessionTPC session, SNMPUtil snmpUtil, Properties mibsProps, int vsanIndex) throws EPHdlrRunException, Exception
        {
        // Returns the principal switch value of the row whose OID ends with the given VSAN index.
        String methodName = "getPrincipalSwitchWWn()";
        // Log the beginning of the method
        cTraceLogger.entry(Level.INFO, className, methodName);
        // Stays null when no row ends with vsanIndex.
        String wwn = null;
        // The whole table is walked on every call, once per VSAN from getVSAN.
        String mib = mibsProps.getProperty(CISCODMPRINCIPALSWITCHWWN);
        HashMap<String, String> resultHM = snmpUtil.getOIDValue(session, mib);
        Set<String> keys = resultHM.keySet();
        for(String key : keys)
            {
          
            //Find the entry with vsan index the same...
            if(SNMPUtil.getLastNumber(key) == vsanIndex)
                {
                // The first matching row in HashMap order is used.
                wwn = resultHM.get(key);
                break;
                }
            }
        
        // A value that SNMPUtil does not see as an octet string is converted with stringToHex
        // before it is returned.
        if(!SNMPUtil.isOctetString(wwn)) 
            {
            // This path is traced at ERROR level, while getSwitchWWn traces the same case at INFO.
            cTraceLogger.text(Level.ERROR, className, methodName,  "Value received is not Octet String, need Conversion. wwn value: " +wwn ); 
            wwn = SNMPUtil.stringToHex(wwn);
            }
        
        // The returned value becomes the Vsan's fabric WWN, which printResults upper-cases for
        // every id.
        cTraceLogger.exit(Level.INFO, className, methodName);
        
        return wwn;
        }
    
    /**
     * 
     * @param session
     * @param snmpUtil
     * @param mibsProps
     * @param vsanIndex
     * @return
     * @throws EPHdlrRunException
     * @throws Exception
     */
    private String getSwitchWWn(SNMPSessionTPC session, SNMPUtil snmpUtil, Properties mibsProps, int vsanIndex) throws EPHdlrRunException, Exception
        {
        // Returns the first value of the element name walk, converted like the principal switch
        // value.
        String methodName = "getSwitchWWn()";
        // Log the beginning of the method
        cTraceLogger.entry(Level.INFO, className, methodName);
        // The value is read the same way for every vsanIndex.
        String wwn = null;
        String mib = mibsProps.getProperty(CISCOFCFEELEMENTNAME);
        HashMap<String, String> resultHM = snmpUtil.getOIDValue(session, mib);
        // Takes the first value in HashMap order; an empty result makes the array index throw
        // ArrayIndexOutOfBoundsException.
        wwn = (String) resultHM.values().toArray()[0];
        
        // A value not seen as an octet string goes through stringToHex.
        if(!SNMPUtil.isOctetString(wwn)) 
            {
            cTraceLogger.text(Level.INFO, className, methodName, "Value received is not Octet String, need Conversion. wwn value: " +wwn ); 
            wwn = SNMPUtil.stringToHex(wwn);
            }
        
        // The result becomes the Vsan's switch WWN, the last field of every id printed.
        cTraceLogger.exit(Level.INFO, className, methodName);
        
        // Returned as a string, possibly converted.
        return wwn;
        }
    
    /**
     * 
     * @param session
     * @param snmpUtil
     * @param mibsProps
     * @param vsans
     * @param vsan2Zone
     * @param active
     * @return
     * @throws EPHdlrRunException
     * @throws Exception
     */
    protected List<Zone> getZones(SNMPSessionTPC session, SNMPUtil snmpUtil, Properties mibsProps,
                                                Vsan[] vsans,  Hashtable<Vsan, List<Zone>> vsan2Zone,
                                                       boolean active) throws EPHdlrRunException, Exception
        {
        // Builds one Zone per row of the active or the configured zone name walk, chosen by the
        // active flag.
        String methodName = "getZones()";
        // Log the beginning of the method
        cTraceLogger.entry(Level.INFO, className, methodName);
        
        // The list of zones for the walk selected by the flag.
        List<Zone> zones = new ArrayList<Zone>();
        String mib;
        // true walks the enforced zone table, false the full zone name table.
        if(active)
        {
           mib = mibsProps.getProperty(ACTIVE_ZONES);    
        }
        else
        {
           mib = mibsProps.getProperty(ALL_ZONES); 
        }
        
        // One row per zone, keyed by full OID.
        HashMap<String, String> resultHM = snmpUtil.getOIDValue(session, mib);
        
        int zonesCount = 0;
        // A null or empty result leaves the count at zero.
        if (null != resultHM && resultHM.size() > 0)
            {
            zonesCount = resultHM.size();  
            }
        
        /**
         * If none is found we can stop here
         */
        if(zonesCount == 0)
            {
            // The caller catches this and goes on with an empty list for this pass.
            throw new EPHdlrRunException(-7101,
                                            "No zone data collected from switch");
            }
       
        // Rows are visited in HashMap order.
        Set<String> keys = resultHM.keySet();
        for(String key : keys)
            {
            // The row value is taken as the zone name.
            String value  = resultHM.get(key);
            Zone zone = new Zone();
            zone.setName(value);
            /**
             * OID ends with vsanIndex.zoneIndex
             */
            zone.setZoneIndex(SNMPUtil.getLastNumber(key));
            
                // Assign the zone also with the index of the vsan
            zone.setVsanIndex(SNMPUtil.getLastButOne(key));
            //UID =Vsan.Zone
            zone.setUID("" + zone.getVsanIndex() + "." +  zone.getZoneIndex());
            // Both passes return their zones, but only the inactive pass registers them below.
            zones.add(zone);
                    
            /**
             * Only inactive zones are assigned as children of the VSAN
             */
            if(!active && zoning.index2Vsan.size() > 0 
                          && null != zoning.index2Vsan.get(zone.getVsanIndex()) 
                          && null != vsan2Zone.get(zoning.index2Vsan.get(zone.getVsanIndex())))
                {
                    // Only zones of collected VSANs join vsan2Zone, which printResults uses for
                    // orphan and alias sections.
                    vsan2Zone.get(zoning.index2Vsan.get(zone.getVsanIndex())).add(zone);
                    // Key zoneIndex:vsanIndex, e.g. "3:10"; pairZoneZSets looks zones up under
                    // this key.
                    zoning.key2ZoneMap.put(new String(zone.getZoneIndex() +":"+zone.getVsanIndex()), zone);  
                }
            
         }
        
        // Debug tracing of the zone count for this pass.
        if (cTraceLogger.isLoggable(Level.DEBUG_MAX))
            {
            cTraceLogger.text(Level.DEBUG_MAX, this, methodName, "Found : " + zones.size() + " zones");
            }
        
        // The returned list includes zones of VSANs that were not collected.
        this.cTraceLogger.exit(Level.INFO, className, methodName);
        return zones;
        }

   /**
    * 
    * @param session
    * @param snmpUtil
    * @param mibsProps
    * @param memberList
    * @return
    * @throws EPHdlrRunException
    * @throws Exception
    */
   protected HashMap<String, String> getEntityList(SNMPSessionTPC session, SNMPUtil snmpUtil, Properties mibsProps, String memberList) throws EPHdlrRunException, Exception
       {
       // Walks the OID configured under the given property key and returns the raw map from full
       // OID to value.
       String methodName = "getEntityList()";
       // Log the beginning of the method
        cTraceLogger.entry(Level.INFO, className, methodName);
      
       // memberList is a property key such as zoneSetZoneList or zoneAliasList, not a list.
       if(cTraceLogger.isLoggable(Level.DEBUG_MAX))
           {
           cTraceLogger.text(Level.DEBUG_MAX, this, methodName, "Executing entity list: " + memberList);
           }
        
       HashMap<String, String> resultHM = null;
        
       String mib;
        
       // The OID is looked up under that key in the mibs Properties.
       mib = mibsProps.getProperty(memberList);
       // Callers iterate keySet directly on this result, so they expect a non-null map.
       resultHM = snmpUtil.getOIDValue(session, mib);

       cTraceLogger.exit(Level.INFO, className, methodName);
       // No parsing happens here; the pair methods decode the bitmaps.
       return resultHM;
       }

   /**
    * Fill vsan2Zset list
    * @param session
    * @param snmpUtil
    * @param mibsProps
    * @param vsans
    * @param vsan2Zset
    * @throws EPHdlrRunException
    * @throws Exception
    */         
   protected void getZSets(SNMPSessionTPC session, SNMPUtil snmpUtil, Properties mibsProps, Vsan[] vsans,Hashtable<Vsan, List<ZSet>>vsan2Zset) throws EPHdlrRunException, Exception
        {
        // Reads the configured and enforced zone sets and files each under its VSAN; the enforced
        // ones borrow the index of the configured set with the same name.
        String methodName = "getZSets()";
       // Log the beginning of the method
        cTraceLogger.entry(Level.INFO, className, methodName);
        
    
        // Holds every zone set read, inactive first, so the enforced pass can match names against
        // it.
        List<ZSet> zSetlist = new ArrayList<ZSet>();
        
        HashMap<String, String> resultHM = null;
        
        String mib;
        
        /**
         * How much zone sets do we have?
         */
        int zSetCount = 0;
        
        /**
         * How much enforced zone sets do we have?
         */
                
        
        mib = mibsProps.getProperty(ACTIVE_ZET_COUNT);
        // The first scalar read is the number of enforced zone sets.
        resultHM = snmpUtil.getOIDValue(session, mib);
        
        if (null != resultHM && resultHM.size() > 0)
            {
            // If the ".0" row is missing, Integer.valueOf(null) throws NumberFormatException.
            zSetCount = Integer.valueOf(resultHM.get(mib + ".0"));
            }
        
        // The second scalar read is the number of configured zone sets.
        mib = mibsProps.getProperty(INACTIVE_ZSETS_COUNT);
        resultHM = snmpUtil.getOIDValue(session, mib);
        if (null != resultHM && resultHM.size() > 0)
            {
            // The count is the sum, e.g. 1 enforced plus 2 configured gives 3; it is only used for
            // the zero check and the trace.
            zSetCount += Integer.valueOf(resultHM.get(mib + ".0")).intValue();
            }
             
        /**
         *  If non zone sets are found we can stop here!!!!!
         */
        if(zSetCount == 0)
            {
            // Thrown only when both scalars read zero or are absent; getZoningInformation does not
            // catch it.
            throw new EPHdlrRunException(-7101,
                                                                 "No zone set data collected from switch" );
            }
        
        if (cTraceLogger.isLoggable(Level.DEBUG_MAX))
            {
            cTraceLogger.text(Level.DEBUG_MAX, this, methodName, "Collecting: " + zSetCount + " zone sets");
            }
        
        
        String baseMib;
        Set<String> keys;
        String value;
        
      //**** First get all the inactive zone sets  ****/
        baseMib = INACTIVE_ZONE_SETS;
        // Configured sets come first so that their indices exist when enforced sets are matched by
        // name.
        mib = mibsProps.getProperty(baseMib);
        // The walk result is assumed non-null, because keySet is called on it directly.
        resultHM = snmpUtil.getOIDValue(session, mib);
        keys = resultHM.keySet();
        
        for(String key : keys)
            {
            value = resultHM.get(key);
           
            ZSet zSet = new ZSet();
            zSet.setName(value);
           
            /**
             * OID ends with vsanIndex.zoneSetIndex
             */
            int zsIndex =  SNMPUtil.getLastNumber(key);
            // For a key ending ".10.2", the zone set index is 2 and the VSAN index 10.
            zSet.setzSetIndex(zsIndex); 
                
            // pairZoneZSets and pairVsanzSets both compare this VSAN index.
            zSet.setvSanIndex(SNMPUtil.getLastButOne(key));
            // pairZoneZSets and pairVsanzSets use this flag to tell configured from enforced sets.
            zSet.setActive(false);
            
            // Filed under its VSAN only when that VSAN was collected by getVSAN.
            if(vsans!= null && vsans.length > 0  && null != zoning.index2Vsan.get(zSet.getvSanIndex()) 
                                                 && null != vsan2Zset.get(zoning.index2Vsan.get(zSet.getvSanIndex())))
                {
                   vsan2Zset.get(zoning.index2Vsan.get(zSet.getvSanIndex())).add(zSet);  
                }
            
            // Kept in the local list even when its VSAN is unknown, so name matching still sees
            // it.
            zSetlist.add(zSet);
               
            }
        
        // Debug tracing after the configured pass.
        if (cTraceLogger.isLoggable(Level.DEBUG_MAX))
            {
            cTraceLogger.text(Level.DEBUG_MAX, this, methodName, "Successfully colected inactive zonesets");
            }
        
       
     //**** Then get all the Active zone sets  ****/ 
        /**
         *  Active / Enforced
         */
        baseMib = ACTIVE_ZONE_SETS;
        // The enforced pass uses the enforced zone set name table.
        mib = mibsProps.getProperty(baseMib);
        // The walk result is assumed non-null, because keySet is called on it directly.
        resultHM = snmpUtil.getOIDValue(session, mib);
        keys = resultHM.keySet();
        
        for(String key : keys)
            {
            value = resultHM.get(key);
            ZSet zSet = new ZSet();
            zSet.setName(value);
            // Inactive sets precede active ones in zSetlist, so a name match finds an inactive
            // set's index before any active set added earlier in this loop.
            for(ZSet zsetlisElement : zSetlist) 
                {
                // The name comparison ignores case; an enforced set with no namesake keeps the
                // ZSet default index and matches no bitmap row.
                if(zsetlisElement.getName().equalsIgnoreCase(value))
                    {
                    zSet.setzSetIndex(zsetlisElement.getzSetIndex());  ///Copy zoneset index from the inactive set to corresponding active set with same name
                    break;
                    }
                }
            // The vsan index of an active zone set is the last number of the OID
            zSet.setvSanIndex(SNMPUtil.getLastNumber(key));
            // Marked active so that pairZoneZSets gives it only zones found in the active zone
            // walk.
            zSet.setActive(true);
            // Added after the name search, so it cannot match itself.
            zSetlist.add(zSet);
            // Filed under its VSAN only when that VSAN was collected.
            if(vsans!= null && vsans.length > 0 && null != zoning.index2Vsan.get(zSet.getvSanIndex()) 
                         && null != vsan2Zset.get(zoning.index2Vsan.get(zSet.getvSanIndex())))
                {
                vsan2Zset.get(zoning.index2Vsan.get(zSet.getvSanIndex())).add(zSet);  
                }
            
            } // .. end for 
        
        // Debug tracing after the enforced pass.
        if (cTraceLogger.isLoggable(Level.DEBUG_MAX))
            {
            cTraceLogger.text(Level.DEBUG_MAX, this, methodName, "Successfully colected active zonesets");
            }
        
        
        // Zone sets now exist per VSAN, but they hold no zones until pairZoneZSets runs.
        this.cTraceLogger.exit(Level.INFO, className, methodName);
        }

   /**
    * 
    * @param i
    * @param vsans
    * @return
    */
   private Vsan getVsanById(int i, Vsan[] vsans)
        {
        
        // Linear search; returns the first VSAN with that index or null, and expects vsans to be
        // non-null.
        for(Vsan vsan : vsans)
            {
            if(i == vsan.getIndex())
                {
                return vsan;
                }
            }
        
        return null;
        }

   
  /**
   * 
   * @param zoning
   */
   protected void initZoning(Zonning zoning)
       {
      
       // Gives each VSAN an empty list in each of the four per-VSAN tables; the getters only
       // append to lists that already exist.
       for(Vsan vsan : zoning.vsans )
           {            
               zoning.vsan2Zset.put(vsan, new ArrayList<ZSet>());
               zoning.vsan2Zone.put(vsan, new ArrayList<Zone>());
               zoning.vsan2Alias.put(vsan, new ArrayList<Alias>());
               zoning.vsan2Member.put(vsan, new ArrayList<Member>());
           }
       }

  
   /**
    * print zonning
    * @param zonning
    * @param name
    * @throws EPHdlrRunException
    */
   protected void printResults(Zonning zonning,  String name) throws EPHdlrRunException
        {
        // Writes the whole zoning graph to a text file in the working directory, one Fabric block
        // per VSAN.
        String methodName = "printResults()";
        cTraceLogger.entry(Level.INFO, this, methodName);
        
        PrintWriter out = null;
        Vsan[] vsans = zonning.vsans;

        try
            {
            // For name "sw1" the file is "_zonning_sw1.txt" in the current directory; an existing
            // file is overwritten.
            out = new PrintWriter(System.getProperty("user.dir") + "/_zonning_" + name + ".txt");
            // The header lists the column names for every section type used below.
            this.printFabricHeader(out);
                           
            
            // Reassigned for each VSAN; the orphan section reuses the values of the current VSAN.
            String wwn = "";
            String switchWWN = "";
            // With no VSANs, only the header is written.
            if(vsans!=null && vsans.length>0)
                {
                for(Vsan vsan:  vsans)
                    {
                    // Every VSAN opens its own Fabric block.
                    out.println("[Fabric]");
                   //  Print out the Fabric WWN
                    wwn = vsan.getFABRIC_WWN().toUpperCase();
                    switchWWN = vsan.getSwitchWWN().toUpperCase();
                    out.println("\"" + wwn +"\"");
                                     
                    // The zone sets come from the Vsan object as set by pairVsanzSets.
                    ZSet[] allZsets = vsan.getAllZSets();
                    
                    if(allZsets!=null && allZsets.length>0)
                        {
                        
                        for(ZSet zset: allZsets)
                            {
                            // Null entries in the zone set array are skipped.
                            if(null != zset)
                                {
                               
                                //Print out the FabricToZoneSet
                                out.println("[FabricToZoneSet]");
                                // The zone set id is wwn:zsetName:1 or 0:switchWWN, e.g.
                                // "AB:prod:1:CD"; every section that refers to the zone set
                                // repeats this exact string.
                                this.printQuotes(wwn + ":" + zset.getName() +  ":" + (zset.isActive() ? "1" : "0") + ":" + switchWWN , out, false);
                                out.print(",");
                                this.printQuotes(wwn, out, true);
                                out.println("[/FabricToZoneSet]");
                                //Print out the ZoneSet
                                out.println("[ZoneSet]");
                                this.printQuotes(wwn + ":" + zset.getName() +  ":" + (zset.isActive() ? "1" : "0") + ":" + switchWWN, out, false);
                                out.print(",");
                                this.printQuotes(zset.getName(), out, false);
                                out.print(",");
                                // The active flag is written as TRUE or FALSE.
                                this.printQuotes(String.valueOf(zset.isActive()).toUpperCase(), out, true);
                                
                                out.println("[/ZoneSet]");
                                                                                             
                                //Print out the ZoneSetToZone
                                
                                
                                if(zset.getZones()!= null && zset.getZones().size()>0)
                                    {
                                    // Each zone yields a ZoneSetToZone link, a Zone row and its
                                    // member rows.
                                    for(Zone zo: zset.getZones())
                                        {
                                        out.println("[ZoneSetToZone]");
                                        this.printQuotes(wwn + ":" + zset.getName() +  ":"  + (zset.isActive() ? "1" : "0") + ":" + switchWWN, out, false);
                                        out.print(",");
                                        // The zone id extends the zone set id with the zone name,
                                        // e.g. "AB:prod:z1:1:CD".
                                        this.printQuotes(wwn + ":" + zset.getName() + ":" + zo.getName() + ":" + (zset.isActive() ? "1" : "0") + ":" + switchWWN, out, true);
                                        out.println("[/ZoneSetToZone]");
                                        
                                        //Print out the Zone
                                        out.println("[Zone]");
                                        this.printQuotes(wwn + ":" + zset.getName() + ":" + zo.getName() +  ":"  + (zset.isActive() ? "1" : "0") + ":" + switchWWN, out, false);
                                        out.print(",");
                                        this.printQuotes(zo.getName(), out, false);
                                        out.print(",");
                                        this.printQuotes("None", out, true);
                                        out.println("[/Zone]");
                                        // Member rows reuse this zone set so that ZoneToMember
                                        // points at the same zone id.
                                        this.printZoneMembers(vsan,zset, zo, out, false);
                                    
                                    }   // .. end for
                                                                                                
                                }
                                
                                //Print out the Alias
                                if(zonning.vsan2Alias.get(vsan)!= null && zonning.vsan2Alias.get(vsan).size()>0)
                                    {
                                    // Aliases are written inside the zone set loop, so a VSAN's
                                    // aliases repeat once for each of its zone sets.
                                    for(Alias a: zonning.vsan2Alias.get(vsan) )
                                        {
                                        out.println("[ZoneAlias]");
                                        // The alias id is wwn:aliasName:switchWWN.
                                        this.printQuotes(wwn + ":" + a.getName() + ":" + switchWWN, out, false);
                                        out.print(",");
                                        this.printQuotes(a.getName(), out, true);
                                        out.println("[/ZoneAlias]");
                                        }
                                    
                                    }
                                
                                // Print out ZoneToZoneAlias
                                if(zonning.vsan2Zone.get(vsan) != null && zonning.vsan2Zone.get(vsan).size()>0)
                                    {
                                    // Walks the VSAN's inactive zones and links each alias to a
                                    // zone id built from the current zone set, whether or not that
                                    // zone set holds the zone.
                                    for(Zone zo: zonning.vsan2Zone.get(vsan))
                                        {
                                        if(zo.getAliases()!= null && zo.getAliases().size()>0)
                                            {
                                                for(Alias a: zo.getAliases())
                                                    {
                                                    out.println("[ZoneToZoneAlias]");
                                                    // The link pairs the alias id with the zone id from
                                                    // the current zone set.
                                                    this.printQuotes(wwn + ":" + a.getName() + ":" + switchWWN, out, false);
                                                    out.print(",");
                                                    this.printQuotes(wwn + ":" + zset.getName() + ":" + zo.getName() + ":" + (zset.isActive() ? "1" : "0") + ":" + switchWWN, out, true); 
                                                    out.println("[/ZoneToZoneAlias]");
                                                    }        
                                            
                                            }
                                        
                                        }
                                    }
                                
                                // PRINT out ZoneAliasToMember
                                if(zonning.vsan2Alias.get(vsan) != null && zonning.vsan2Alias.get(vsan).size()>0)
                                    {
                                    // Alias members come from pairAlias2Member.
                                    for(Alias a: zonning.vsan2Alias.get(vsan))
                                        {
                                        if(a.getMembers()!= null && a.getMembers().size()>0)
                                            {
                                            for(Member m: a.getMembers() )
                                                {
                                                out.println("[ZoneAliasToMember]");
                                                // The member id is
                                                // wwn:memberName:formatName:switchWWN, with the
                                                // format code turned into a name by
                                                // getMemberFormatType.
                                                this.printQuotes(wwn + ":" + m.getName() + ":" + this.getMemberFormatType(m.getType()) + ":" + switchWWN, out, false);
                                                out.print(",");
                                                this.printQuotes(wwn + ":" + a.getName() + ":" + switchWWN, out, true);
                                                out.println("[/ZoneAliasToMember]");
                                                }
                                            
                                            }
                                        
                                        }    
                                    }                                     
                                
                                
                                
                                
                                }
                            
                            }
                        
                        }
                        
                    // Zones of the VSAN that no zone set holds are written as orphan zones.
                    if(zonning.vsan2Zone.get(vsan)!= null)
                        {
                        for(Zone zone: zonning.vsan2Zone.get(vsan))
                            {
                            // A zone is orphan if it does not belong to any zone set of the vsan
                            boolean isOrphan = true;
                            
                            // Every zone set of the VSAN is checked, configured and enforced
                            // alike.
                            if(zonning.vsan2Zset.get(vsan) !=null)
                                {
                                for(ZSet zSet: zonning.vsan2Zset.get(vsan))
                                    {
                                    
                                    if(zSet.getZones()!= null)
                                        {
                                        List<Zone> zoneFromZsetList = zSet.getZones();
                                        // Membership is tested with List.contains against each
                                        // zone set's zones.
                                        if(zoneFromZsetList.contains(zone))
                                            {
                                            isOrphan = false;
                                            break;
                                            }
                                        
                                        }
                                    
                                    
                                    
                                    }
                                
                                }
                            
                            // Orphans use a blank zone set name and flag 0 in their id, e.g. "AB:
                            // :z9:0:CD".
                            if(isOrphan)
                                {
                                
                                out.println("[OrphanZone]");
                                this.printQuotes(wwn + ": :"  + zone.getName() + ":0:" + switchWWN, out, false);
                                out.print(",");
                                this.printQuotes(zone.getName(), out, false);
                                out.print(",");
                                this.printQuotes("None", out, true);
                                out.println("[/OrphanZone]");
                                // Passing true makes printZoneMembers use the blank zone set name,
                                // and the null zone set yields flag 0.
                                this.printZoneMembers(vsan, null, zone, out, isOrphan);
                                }
                            
                            }
                        
                        }
                    // Closes the Fabric block for this VSAN.
                    out.println("[/Fabric]");

                    }
                    
                }
          
            } 
        
        catch (Exception e)
            {
            // Every exception, including null values met while printing, is wrapped in one
            // EPHdlrRunException.
            String errMessage = "Error printing zonning results";
            cTraceLogger.text(Level.ERROR,this, methodName, errMessage + ": " + e.getMessage());
            throw new EPHdlrRunException(errMessage, e);
            }
        finally
            {
            // The writer is flushed and closed whether or not printing failed; PrintWriter reports
            // write errors through checkError instead of throwing.
            if(out!=null)
                {
                out.flush();
                out.close();
                }
            }
        // Exit trace written after the file is closed.
        this.cTraceLogger.exit(Level.INFO, this, methodName);
        
        }
    
   /**
    * 
    * @param vsan
    * @param zset
    * @param zone
    * @param out
    * @param orphanZone - on Orphan zones zsetName is empty
    */
    private void printZoneMembers(Vsan vsan, ZSet zset, Zone zone, PrintWriter out, boolean orphanZone){
        // Writes a ZoneMember row and a ZoneToMember link for each member of the zone.
        String methodName = "printZoneMembers";  
        // When orphanZone is false, zset must be non-null or getName throws.
        String zsetName = orphanZone ? " " : zset.getName();
        // A null or inactive zone set gives flag "0".
        String active = zset != null && zset.isActive()? "1" : "0";
        // Upper-cased the same way as in printResults, so the ids match across sections.
        String wwn = vsan.getFABRIC_WWN().toUpperCase();
        String switchWWN = vsan.getSwitchWWN().toUpperCase();
        // A zone without members writes nothing.
        if(zone!=null && zone.getMembers()!= null) {
            for(Member member:zone.getMembers())
                {
                // Debug tracing of each member written.
                if(cTraceLogger.isLoggable(Level.DEBUG_MAX))
                    {
                    cTraceLogger.text(Level.DEBUG_MAX, this, methodName, zsetName + ":" + zone.getName() + ":" + active  +" Member Name: " + member.getName() + "__");
                    }
                //Print the ZoneMember
                out.println("[ZoneMember]");
                // Same member id format as the ZoneAliasToMember rows.
                this.printQuotes(wwn + ":" + member.getName() + ":" + this.getMemberFormatType(member.getType())+":" + switchWWN, out, false);
                out.print(",");
                this.printQuotes(member.getName(), out, false);
                out.print(",");
                this.printQuotes(this.getMemberFormatType(member.getType()), out, true);
                out.println("[/ZoneMember]");
                
                //Print the ZoneToMember
                out.println("[ZoneToMember]");
                this.printQuotes(wwn +":" + member.getName() + ":" + this.getMemberFormatType(member.getType())+":" + switchWWN, out, false);
                out.print(",");
                // Rebuilds the zone id written by printResults, or the orphan id when zsetName is
                // the blank.
                this.printQuotes(wwn + ":" + zsetName + ":" +  zone.getName() +  ":" + active + ":" + switchWWN, out, true);
                out.println("[/ZoneToMember]");
                }
        }
        
        }
    
    
    /**
     * 
     * @param str
     * @param out
     * @param endLine
     */
    private void printQuotes(String str, PrintWriter out, boolean endLine)
        {
        // Wraps the text in double quotes as is; quotes inside str are not escaped.
        String s="\""+ str + "\"";
        if(endLine)
            out.println(s);   
        else
            out.print(s);      
        }
    
    /**
     * 
     * @param iType
     * @return
     */
        String getMemberFormatType(String iType)
        {
        // Maps the format codes "1" to "10" to their names; any other code, including null, is
        // returned unchanged.
        String sType = null;
      
            if("1".equals(iType)) sType= "PortWWN";
            else if("2".equals(iType)) sType= "domainPort";
            else if("3".equals(iType)) sType= "fcAddr";
            else if("4".equals(iType)) sType= "fwwn";
            else if("5".equals(iType)) sType= "symNodeName";
            else if("6".equals(iType)) sType= "intf";
            else if("7".equals(iType)) sType= "domainIntf";
            else if("8".equals(iType)) sType= "ipAddr";
            else if("9".equals(iType)) sType= "ipAddrv6";
            else if("10".equals(iType))  sType= "deviceAlias";
            else  sType = iType;
         // Used in member ids, so a code with no name shows up raw in the output.
         return sType;
         
        }
    
    
    /**
     * 
     * @param out
     */
    private void printFabricHeader(PrintWriter out)
        {
        
        // Each section name is followed by its comma-separated column names, in the same order as
        // the quoted values printed later.
        out.println("[Header]");
        out.println("[Fabric]");
        out.println("wwn");
        //Fabric UID is same as wwn
        out.println("[FabricToZoneSet]");
        out.println("uniqueId,fabricWWn");
        out.println("[ZoneSet]");
        out.println("uniqueId,name,active");
        out.println("[ZoneSetToZone]");
        out.println("zonesetUniqueId,zoneUniqueId");
        out.println("[Zone]");
        out.println("uniqueId,name,type");
        out.println("[ZoneToMember]");
        out.println("uniqueId,zoneUniqueId");
        out.println("[ZoneMember]");
        out.println("uniqueId,name,type");
        out.println("[ZoneAlias]");
        out.println("uniqueId,name");
        out.println("[ZoneToZoneAlias]");
        out.println("uniqueId,zoneAliasUniqueId");
        out.println("[ZoneAliasToMember]");
        out.println("uniqueId,zoneAliasUniqueId");
        // Orphan zones share the Zone columns.
        out.println("[OrphanZone]");
        out.println("uniqueId,name,type");
        
        // Closes the header before the first Fabric block.
        out.println("[/Header]");
        
        }

    
    /**
     * Inner class holding the collected graph; its fields are package-private and are read and
     * written directly by the outer methods.
     */
    class Zonning
        {
        /**
         * Set from getVSAN; initZoning and pairVsanzSets iterate it.
         */
        Vsan[] vsans;
        
        /**
         * VSAN index to Vsan, filled by getVSAN; getters attach items only to VSANs found here.
         */
        Hashtable<Integer, Vsan> index2Vsan = new Hashtable<Integer, Vsan>();
        /**
         * Key "zoneIndex:vsanIndex" to the inactive Zone of that index.
         */
        Hashtable<String, Zone> key2ZoneMap = new Hashtable<String, Zone>();
        /**
         * Key "index:1 or 2:vsanIndex" to the members of that zone (1) or alias (2).
         */
        Hashtable<String, List<Member>> key2Member = new Hashtable<String, List<Member>>();
        /**
         * Key "aliasIndex:vsanIndex" to the Alias of that index.
         */
        Hashtable<String, Alias> key2Alias = new Hashtable<String, Alias>();
        /**
         * Per-VSAN lists, created empty by initZoning and appended to by the getters.
         */
        Hashtable<Vsan, List<ZSet>> vsan2Zset = new Hashtable<Vsan, List<ZSet>>();
        Hashtable<Vsan, List<Zone>> vsan2Zone = new Hashtable<Vsan, List<Zone>>();
        Hashtable<Vsan, List<Alias>> vsan2Alias = new Hashtable<Vsan, List<Alias>>();
        Hashtable<Vsan, List<Member>> vsan2Member = new Hashtable<Vsan, List<Member>>();
        public Zonning()
            {
            }
            
        } // .. end class     
       
    
    
    }  // ..end SnmpZonning
