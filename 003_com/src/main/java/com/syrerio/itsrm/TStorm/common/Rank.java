/*
 * Describes one storage rank: its identity, owning volume group and computer, size, format bitmap,
 * redundancy, group and status. It also holds lookup tables that turn those codes into localized
 * text. Ranks link into a singly linked list through rankNext, which getNext and setNext expose
 * for Packable; like rankOffset, that field is transient and is left out of Java serialization.
 * getConfig and getGroup index CONFIGS and GROUPS and fall back to a default message, getRankType
 * expands the format bitmap into a comma-separated list, and equals compares a chosen subset of
 * the fields.
 */
package com.syrerio.itsrm.TStorm.common;

import com.syrerio.itsrm.common.Packable;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.Serializable;
import java.util.Vector;

public class Rank implements Serializable, Packable
{
  static final long serialVersionUID = -555478448336753568L;

  public static final byte NO_ACTION = 0;
   public static final byte NEW       = 1;
   public static final byte UPDATE    = 2;
   public static final byte DELETE    = 3;

  /**
   * Because these fields are transient, a deserialized Rank has a null rankNext and a rankOffset
   * of 0.
   */
  public transient Rank  rankNext;
   public transient long rankOffset;
  public           int   rankID;
   public           int   rankVolGroupID;       // pointer to Volgroup
   public           int   rankComputerID;     // pointer to Computer
   
   public           String rankName;
   public           String rankOtherName;
   public           long   rankSize;

   /*
   WARNING: This isn't really a type but a format
   */

  /**
   * Format
   */
  public int     rankType;
  /**
   * Group
   */
  public short   rankGroup;
   
  public           short  rankFlag;

   public           int     rankDiskCount;
   public    int     rankDiskIndex;
   public    short   rankWidth;

  /**
   * Array Number
   */
  public          int     rankArrayNumber;
  /**
   * Redundancy
   */
  public          short   rankConfig;

   /**
    * Compared as a string in equals, while the rankArraySites Vector is not compared.
    */
   public          String  rankArrays;
  /**
   * Status
   */
  public          int     rankStatus;

  public Vector rankArraySites;

  /**
   * Array Site
   */
  public             String rankArraySiteNames;

   public             long     rankDiscoveredTime;
   public             long     rankProbeTime;
   /**
    * These codes index REDUNDANCY and CONFIGS. CONFIGS has 12 entries, so UNKNOWN_CONFIG (11) maps
    * to its last entry, while REDUNDANCY ends at RAID15 and has no entry for 11. RAIDTYPE_MAX
    * equals the length of CONFIGS.
    */
   public static final short   RAID5           = 0;
   public static final short   RAID10          = 1;
   public static final short   JBOD            = 2;
   public static final short   RAID0           = 3;
   public static final short   RAID1           = 4;
   public static final short   RAID2           = 5;
   public static final short   RAID3           = 6;
   public static final short   RAID4           = 7;
   public static final short   RAID6           = 8;
   public static final short   RAID51          = 9;
   public static final short   RAID15          = 10;
   public static final short   UNKNOWN_CONFIG  = 11;
   public static final short   RAIDTYPE_MAX = 12;
   
   /**
    * JBOD has an empty redundancy label.
    */
   public static final String[] REDUNDANCY = { "5"               //0 RAID5
                                             , "10"              //1 RAID10
                                             , ""                //2 JBOD
                                             , "0"               //3 RAID0
                                             , "1"               //4 RAID1
                                             , "2"               //5 RAID2
                                             , "3"               //6 RAID3
                                             , "4"               //7 RAID4
                                             , "6"               //8 RAID6
                                             , "51"              //9 RAID51
                                             , "15"              //10 RAID15
                                             };

   public static final String[] CONFIGS = { MessageLog.getMessageNoID("SAG0057I") //RAID 5
                                          , MessageLog.getMessageNoID("SAG0058I") //RAID 10
                                          , MessageLog.getMessageNoID("SAG0059I") //JBOD
                                          , MessageLog.getMessageNoID("SAG0516I") //RAID 0
                                          , MessageLog.getMessageNoID("SAG0517I") //RAID 1
                                          , MessageLog.getMessageNoID("SAG0518I") //RAID 2
                                          , MessageLog.getMessageNoID("SAG0519I") //RAID 3
                                          , MessageLog.getMessageNoID("SAG0520I") //RAID 4
                                          , MessageLog.getMessageNoID("SAG0522I") //RAID 6
                                          , MessageLog.getMessageNoID("SAG0523I") //RAID 51
                                          , MessageLog.getMessageNoID("SAG0524I") //RAID 15
                                          , MessageLog.getMessageNoID("SAG0521I") //Unknown
                                          };
   /**
    * Format
    */
   public static final short   UNKNOWN_TYPE    = 0;
   public static final short   FIXED_BLOCK     = 1;
   public static final short   VARIABLE_BLOCK  = 2;
   public static final short   CKD             = 3;
   /**
    * Eight entries, one for each of bits 0 to 7 of the rankType bitmap read by getRankType.
    */
   public static final String[] FORMATS = { MessageLog.getMessageNoID("SAG0055I")
                                          , MessageLog.getMessageNoID("SAG0087L")
                                          , MessageLog.getMessageNoID("SAG0087L")
                                          , MessageLog.getMessageNoID("SAG0056I")
                                          , MessageLog.getMessageNoID("SAG0056I")
                                          , MessageLog.getMessageNoID("SAG0056I")
                                          , MessageLog.getMessageNoID("SAG0056I")
                                          , MessageLog.getMessageNoID("SAG0056I")
                                          };

   /**
    * Returns all formats set in the bitmap concatenated 
    * in one string.
    * 
    * @param inFormats The bitmap of the formats
    * @return The string of formats
    */
   public static String getRankType(int inFormats)
   {
      // Walks bits 0 to 7, one for each FORMATS entry, and ignores any higher bits. For example,
      // inFormats 6 (bits 1 and 2) gives FORMATS[1] + ", " + FORMATS[2].
      String formats = new String();
      for (int i = 0; i < Rank.FORMATS.length; i++)
      {
         int bit = inFormats & (0x01 << i);
         if (bit != 0)
         {
            formats = formats.concat(Rank.FORMATS[i]);
            formats = formats.concat(", ");
         }
      }
      // Cutting the last two characters removes the trailing comma and space. When none of bits 0
      // to 7 is set, the result is the SAG0600L message, the same text as RANK_STATUS[0].
      if (formats.length() != 0)
         formats = formats.substring(0, formats.length() - 2);
      else
         formats = MessageLog.getMessageNoID("SAG0600L");
      return formats;
   }

   /**
    * Group
    */
   public static final short  GROUP0 = 0;

   public static final short  GROUP1 = 1;

   /**
    * getGroup indexes this two-entry table with rankGroup, so only 0 and 1 have labels.
    */
   public static final String[] GROUPS = { MessageLog.getMessageNoID("SAG0624L")  //Rank group 0
                                         , MessageLog.getMessageNoID("SAG0625L")  //Rank group 1
                                         };

   public static final short  UNKNOWN_STATUS = 0;
   public static final short  NORMAL         = 1;
   public static final short  FORMATTING     = 2;
   public static final short  AVAILABLE      = 3;
   public static final short  UNASSIGNED     = 4;
   public static final short  ERRORS         = 5;
   public static final short  CONFIGURING    = 6;
   public static final short  DECONFIGURING  = 7;
   public static final short  DEPOPULATING   = 8;
   public static final short  RESERVED       = 9;

   /**
    * Ten labels, indexed by the status codes 0 to 9 above.
    */
   public static final String[] RANK_STATUS = { MessageLog.getMessageNoID("SAG0600L")  //Unknown
                                              , MessageLog.getMessageNoID("SAG0621L")  //Normal
                                              , MessageLog.getMessageNoID("SAG0622L")  //Formatting
                                              , MessageLog.getMessageNoID("SAG0623L")  //Available
                                              , MessageLog.getMessageNoID("SAG0103L")  //Unassigned
                                              , MessageLog.getMessageNoID("SAG0626L")  //Errors
                                              , MessageLog.getMessageNoID("SAG0627L")  //Configuring
                                              , MessageLog.getMessageNoID("SAG0628L")  //Deconfiguring
                                              , MessageLog.getMessageNoID("SAG0629L")  //Depopulating
                                              , MessageLog.getMessageNoID("SAG0630L")  //Reserved
                                              };

   /**
    * Compares the ids, size, names, arrays string, format, redundancy, status, group and probe
    * time. Disk count, disk index, width, flag, array number, array sites and discovered time are
    * ignored, so ranks that differ only in those fields are equal.
    */
   public boolean equals(Object obj)
   {
      Rank that = (Rank)obj;
      return this.rankVolGroupID == that.rankVolGroupID
               && this.rankComputerID == that.rankComputerID
               && this.rankID == that.rankID
               && this.rankSize == that.rankSize
               && Util.stringsEqual(this.rankArrays, that.rankArrays)
               && Util.stringsEqual(this.rankName, that.rankName)
               && Util.stringsEqual(this.rankOtherName, that.rankOtherName)
               && this.rankType == that.rankType
               && this.rankConfig == that.rankConfig
               && this.rankStatus == that.rankStatus
               && this.rankGroup == that.rankGroup
               && this.rankProbeTime == that.rankProbeTime;
   }

   public Packable getNext()
    {
        return rankNext;
    }

    public void setNext(Packable next)
    {
        // The cast requires next to be a Rank or null.
        this.rankNext = (Rank) next;
    }

    public String getRankStatus()
    {
       // Status text comes from getOperationalStatus on a new VolGroup, not from RANK_STATUS.
       VolGroup vg = new VolGroup();
       String RANKstatus = vg.getOperationalStatus(rankStatus);
       return RANKstatus;
    }

    public String getConfig()
    {
       // Defaults to the STG1020L message. Negative codes skip the lookup, and codes past the end
       // of CONFIGS are caught, so 3 yields CONFIGS[3] while 12 or -1 yield the default.
       String result = MessageLog.getMessageNoID("STG1020L");
       
       if (rankConfig > -1)
       {
          try
          {
             result = CONFIGS[rankConfig];
          }
          catch (ArrayIndexOutOfBoundsException e)
          {
          }
       }
       return result;
    }
    
    public String getGroup()
    {
       // Uses the same fallback with GROUPS, which has entries only for 0 and 1, so a rankGroup of
       // 2 yields the default.
       String result = MessageLog.getMessageNoID("STG1020L");
       
       if (this.rankGroup > -1)
       {
          try
          {
             result = Rank.GROUPS[rankGroup];
          }
          catch (ArrayIndexOutOfBoundsException e)
          {
          }
       }
       return result;
    }
}
