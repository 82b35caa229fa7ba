/*
 * Holds shared column layouts for server responses that list selectable objects, plus one row
 * record used in those responses. Each layout is a triple of a column count, an array of header
 * labels and an array of byte type codes, kept parallel so that index i of the labels and the
 * types describes the same column. Header labels come from message and GUI string lookups into
 * static finals when the class is initialized, so every layout that names a label shares that one
 * string. Instances carry a row's flags, identifiers and value arrays, and link to another row
 * through the next field, so a response can pass a chain of rows.
 */
package com.syrerio.itsrm.TStorm.server.guireq;

import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.Serializable;

/** A common data structure for re-use in several server responses that have an object of this type
 *
 */
public class RespSelectionObject implements Serializable
   {
	/**
	 * Fixed stream version for serialization; data written under this value reads back only under
	 * the same value, so change it only when the serialized instance fields change incompatibly.
	 */
	static final long    serialVersionUID = 34210029384197800L;
    /**
     * The labels below are static finals computed once, during class initialization, by message
     * lookups with the given keys; being static they are not part of the serialized form, so each
     * JVM that loads the class computes its own copies.
     */
    static final String  COMPUTER         = MessageLog.getMessageNoID("STG1102L");
    static final String  COMPUTER_GROUP   = MessageLog.getMessageNoID("STG3125T");
    static final String  CLUSTER          = MessageLog.getMessageNoID("STG1136L");
    static final String  CREATOR          = MessageLog.getMessageNoID("STG0021L");
    static final String  NAME             = MessageLog.getMessageNoID("STG5006L");
    static final String  MOUNT_POINT      = MessageLog.getMessageNoID("STG1230L");
    static final String  DOMAIN           = MessageLog.getMessageNoID("STG1104L");
    static final String  FULL_NAME        = MessageLog.getMessageNoID("STG5063L");
    static final String  DESCRIPTION      = MessageLog.getMessageNoID("STG5064L");
    static final String  FILE_COUNT       = MessageLog.getMessageNoID("STG2054L");
    static final String  TOTAL_SIZE       = MessageLog.getMessageNoID("STG4054L");
    static final String  CAPACITY         = MessageLog.getMessageNoID("STG1162L");
    static final String  FREE_SPACE       = MessageLog.getMessageNoID("STG1184L");
    static final String  MANUFACTURER     = MessageLog.getMessageNoID("STG1105L");
    static final String  OS_TYPE          = MessageLog.getMessageNoID("STG1108L");
    static final String  TYPE             = MessageLog.getMessageNoID("STG1132L");
    static final String  PROFILE_CREATOR  = MessageLog.getMessageNoID("STG5065L");
    static final String  PROFILE_NAME     = MessageLog.getMessageNoID("STG5066L");
    static final String  UNUSED_SPACE     = MessageLog.getMessageNoID("STG5195L");
    static final String  SIZE             = MessageLog.getMessageNoID("STG5074L");

    /**
     * A second block of labels from the same lookup; these feed the disk, LUN, path, subsystem and
     * volume layouts further down.
     */
    static final String DISK_ARRAY        = MessageLog.getMessageNoID("STG5272L"); 
    static final String DISK              = MessageLog.getMessageNoID("STG1240L");
    static final String LOGICAL_DISK      = MessageLog.getMessageNoID("STG5275L");
    static final String PATH              = MessageLog.getMessageNoID("STG1219L");
    static final String COMPUTER_SUBSYS   = MessageLog.getMessageNoID("SAG0022L");
    static final String CPU_ARCH          = MessageLog.getMessageNoID("STG1037L");
    static final String COMPUTER_NAME     = MessageLog.getMessageNoID("STG8931L");
    static final String SUBSYSTEM         = MessageLog.getMessageNoID("SAG0001L");
    static final String SUBSYSTEM_GROUP   = MessageLog.getMessageNoID("STG5502L");
    static final String VOLUME_NAME       = MessageLog.getMessageNoID("STG7742L");

    /**
     * Labels for the database layouts (instance, database, tablespace, datafile, table), and for
     * the file type and tape library layouts.
     */
    static final String DB_INSTANCE       = MessageLog.getMessageNoID("STG5174L");
    static final String DB_RDBMS_TYPE     = MessageLog.getMessageNoID("STG5175L");
    static final String DB_DATABASE       = MessageLog.getMessageNoID("STG5176L");
    static final String DB_TABLESPACE     = MessageLog.getMessageNoID("STG5177L");
    static final String DB_DATAFILE       = MessageLog.getMessageNoID("STG5178L");
    static final String DB_OWNER          = MessageLog.getMessageNoID("STG5179L");
    static final String DB_VERSION        = MessageLog.getMessageNoID("STG5180L");
    static final String DB_TABLE          = MessageLog.getMessageNoID("STG5191L");
    static final String DB_TABLE_TYPE     = MessageLog.getMessageNoID("STG5193L");
    static final String DB_NUM_PARTS      = MessageLog.getMessageNoID("STG5194L");
    static final String DB_NUM_INDEXES    = MessageLog.getMessageNoID("STG5192L");
    static final String FILE_TYPE         = MessageLog.getMessageNoID("STG4242L");
    static final String FILE_TYPE_DESC    = MessageLog.getMessageNoID("STG4241L");
    static final String TAPE_LIBRARIES    = MessageLog.getMessageNoID("STG7734L");

    /**
     * Used by every RU_ layout except RU_COMPUTER, and by the TPCSERVER layout.
     */
    static final String TPCSERVER_NAME    = MessageLog.getMessageNoID("STG7582L");

    /**
     * Volume group labels, used by the DISK_VOL_GROUP layout with the name before the type.
     */
    static final String DISKVOLGRP_TYPE   = MessageLog.getMessageNoID("STG3324L");
    static final String DISKVOLGRP_NAME   = MessageLog.getMessageNoID("STG3319L");

    // CIMOM Agent Defs
    static final String DISPLAY_NAME      = GuiUtil.getString("CIMOM_MGMT_DISPLAY_NAME_LABEL");
    /**
     * Unlike the labels above, this and DEVICE_NAME come from GuiUtil string lookups rather than
     * message lookups; they are also resolved once, at class initialization.
     */
    static final String SERVICE_URL       = GuiUtil.getString("CIMOM_MGMT_SERVICE_URL_LABEL");
   


    /**
     * Column header for the device name.
     */
    static final String DEVICE_NAME = GuiUtil.getString("DEVICE_NAME_REPORT_COL");
    
/**
 * Type codes stored one byte per column in the *_TYPES arrays; SELECT is the code at index 0 of
 * every table here, STRING marks text columns, and LONG and INT mark numeric ones.
 */
public static final byte SELECT = 0;
public static final byte STRING = 1;
    public static final byte LONG = 2;
    public static final byte INT = 3;

    /**
     * Each layout is a triple: the _COLUMNS count equals the length of both its _NAMES and _TYPES
     * arrays, and every table here starts with a null label typed SELECT, so code that renders
     * labels has to handle a null at index 0. Editing one member of a triple means editing the
     * other two to keep them parallel.
     */
    public static final int DIRECTORY_COLUMNS = 3;
    public static final String[] DIRECTORY_NAMES = {null,COMPUTER,NAME};
    public static final byte[] DIRECTORY_TYPES = {SELECT,STRING,STRING};

    /**
     * Worked example: FILESYSTEM has 5 columns; index 1 COMPUTER and index 2 NAME are STRING,
     * while index 3 CAPACITY and index 4 FREE_SPACE are LONG, the only numeric columns of this
     * layout.
     */
    public static final int FILESYSTEM_COLUMNS = 5;
    public static final String[] FILESYSTEM_NAMES = 
                                    {null,COMPUTER,NAME,CAPACITY,FREE_SPACE};
    public static final byte[] FILESYSTEM_TYPES = 
                                    {SELECT,STRING,STRING,LONG,LONG};

    public static final int COMPUTER_COLUMNS              = 5;    
  public static final String[] COMPUTER_NAMES             = {null,NAME,MANUFACTURER,OS_TYPE,
                                                             CPU_ARCH};
  public static final byte[] COMPUTER_TYPES               = {SELECT,STRING,STRING,STRING,
                                                             STRING};

    public static final int CLUSTER_COLUMNS = 3;    
    public static final String[] CLUSTER_NAMES = {null,NAME,TYPE};
    public static final byte[] CLUSTER_TYPES = {SELECT,STRING,STRING};

    public static final int DOMAIN_COLUMNS = 2;    
    public static final String[] DOMAIN_NAMES = {null,DOMAIN};
    public static final byte[] DOMAIN_TYPES = {SELECT,STRING};

    /**
     * GROUP and RPT_GROUP share their first four columns; RPT_GROUP appends TYPE at index 4, so
     * its count is 5 and its types array gains one more STRING.
     */
    public static final int GROUP_COLUMNS = 4;
  public static final int RPT_GROUP_COLUMNS = 5;
    public static final String[] GROUP_NAMES = {null,CREATOR,NAME,DESCRIPTION};
    public static final String[] RPT_GROUP_NAMES = {null,CREATOR,NAME,DESCRIPTION,TYPE};
    public static final byte[] GROUP_TYPES = {SELECT,STRING,STRING,STRING};
    public static final byte[] RPT_GROUP_TYPES = {SELECT,STRING,STRING,STRING,STRING};

    public static final int USER_COLUMNS    = 4;    
  public static final String[] USER_NAMES = {null,NAME,TYPE,FULL_NAME};
  public static final byte[] USER_TYPES   = {SELECT,STRING,STRING,STRING};

    public static final int OSGROUP_COLUMNS = 3;    
  public static final String[] OSGROUP_NAMES = {null,NAME,TYPE};
    public static final byte[] OSGROUP_TYPES = {SELECT,STRING,STRING};

    /**
     * QUOTA is the widest of the non-database layouts, 7 columns, all text after the SELECT slot
     * and ending with the profile creator and profile name.
     */
    public static final int QUOTA_COLUMNS = 7;    
    public static final String[] QUOTA_NAMES = {null,CREATOR,NAME,TYPE,
                                                    DESCRIPTION,PROFILE_CREATOR,PROFILE_NAME};
    public static final byte[] QUOTA_TYPES = {SELECT,STRING,STRING,STRING,
                                                    STRING,STRING,STRING};

  public static final int DISK_COLUMNS = 3;
  public static final String[] DISK_NAMES = {null,
                                             COMPUTER_SUBSYS,
                                             NAME};
  public static final byte[] DISK_TYPES = {SELECT,STRING,STRING};        

  public static final int DISK_ARRAY_COLUMNS = 2;
  public static final String[] DISK_ARRAY_NAMES = {null,DISK_ARRAY};
  public static final byte[] DISK_ARRAY_TYPES = {SELECT,STRING};        
  

  /**
   * RU_ layouts add a TPCSERVER_NAME column to a base layout; compare DISK_ARRAY with 2 columns
   * and RU_DISK_ARRAY with 3.
   */
  public static final int RU_DISK_ARRAY_COLUMNS      = 3;
  public static final String[] RU_DISK_ARRAY_NAMES   = {null,
                                                        DISK_ARRAY,
                                                        TPCSERVER_NAME};
public static final byte[] RU_DISK_ARRAY_TYPES = 
                    {SELECT,STRING,STRING};        

public static final int TAPE_COLUMNS = 2;
public static final String[] TAPE_NAMES = {null,TAPE_LIBRARIES};
public static final byte[] TAPE_TYPES = {SELECT,STRING};        

public static final int DISK_ARRAY_DISK_COLUMNS = 3;
  public static final String[] DISK_ARRAY_DISK_NAMES = {null,
                                                        DISK_ARRAY,
                                                        DISK};
  public static final byte[] DISK_ARRAY_DISK_TYPES =   {SELECT,STRING,STRING};        

  public static final int LUN_COLUMNS = 3;
  public static final String[] LUN_NAMES = {null,DISK_ARRAY,LOGICAL_DISK};
  public static final byte[] LUN_TYPES = {SELECT,STRING,STRING};        


  public static final int FSLV_COLUMNS = 3;    
    public static final String[] FSLV_NAMES = {null,COMPUTER,PATH};
    public static final byte[] FSLV_TYPES = {SELECT,STRING,STRING};

  public static final int CONSTRAINT_COLUMNS = 3;    
  public static final String[] CONSTRAINT_NAMES = {null,CREATOR,NAME};
  public static final byte[] CONSTRAINT_TYPES = {SELECT,STRING,STRING};
        

  /**
   * The database layouts add one parent column per level: the instance layout lists COMPUTER then
   * NAME, the database layout inserts DB_INSTANCE before NAME, the tablespace layout also inserts
   * DB_DATABASE, and the datafile layout also inserts DB_TABLESPACE.
   */
  public static final int DB_INSTANCE_COLUMNS = 5;    
  public static final String[] DB_INSTANCE_NAMES = {null,COMPUTER,NAME,DB_RDBMS_TYPE,
                                                     DB_VERSION};
  public static final byte[] DB_INSTANCE_TYPES = {SELECT,STRING,STRING,STRING,
                                                     STRING};
  /**
   * The last two columns, TOTAL_SIZE and FREE_SPACE, are LONG, so the 8 type codes are SELECT,
   * five STRING and then LONG, LONG.
   */
  public static final int DB_DATABASE_COLUMNS = 8;    
  public static final String[] DB_DATABASE_NAMES = {null,COMPUTER,DB_INSTANCE,NAME,
                                                        DB_RDBMS_TYPE,DB_OWNER,TOTAL_SIZE,
                                                        FREE_SPACE};
  public static final byte[] DB_DATABASE_TYPES = {SELECT,STRING,STRING,STRING,
                                                        STRING,STRING,LONG,LONG};
  
  /**
   * Same shape as DB_DATABASE without DB_OWNER and with SIZE in place of TOTAL_SIZE, which gives 7
   * columns instead of 8.
   */
  public static final int DB_DEVICE_COLUMNS = 7;
  public static final String[] DB_DEVICE_NAMES = {null,COMPUTER,DB_INSTANCE,NAME,DB_RDBMS_TYPE,
                                                        SIZE,FREE_SPACE};                                                        
  public static final byte[] DB_DEVICE_TYPES = {SELECT,STRING,STRING,STRING,
                                                        STRING,LONG,LONG};  

  public static final int DB_DBMSTYPE_COLUMNS = 2;
  public static final String[] DB_DBMSTYPE_NAMES = {null,DB_RDBMS_TYPE};
  public static final byte[] DB_DBMSTYPE_TYPES = {SELECT,STRING};
                                                          

  public static final int DB_TABLESPACE_COLUMNS = 9;
  public static final String[] DB_TABLESPACE_NAMES = {null,COMPUTER,DB_INSTANCE,DB_DATABASE,NAME,
                                                          DB_RDBMS_TYPE,DB_OWNER,TOTAL_SIZE,
                                                          FREE_SPACE};            
  public static final byte[] DB_TABLESPACE_TYPES = {SELECT,STRING,STRING,STRING,STRING,
                                                            STRING,STRING,LONG,LONG};
  
  /**
   * Datafile stays at 9 columns like tablespace: it adds DB_TABLESPACE but drops DB_OWNER.
   */
  public static final int DB_DATAFILE_COLUMNS = 9;
  public static final String[] DB_DATAFILE_NAMES = {null,COMPUTER,DB_INSTANCE,DB_DATABASE,DB_TABLESPACE,
                                                    NAME,DB_RDBMS_TYPE,TOTAL_SIZE,FREE_SPACE};            
  public static final byte[] DB_DATAFILE_TYPES = {SELECT,STRING,STRING,STRING,STRING,
                                          STRING,STRING,LONG,LONG};

/**
 * DB_TABLE has the most columns, 11: six STRING columns after SELECT, then four LONG columns for
 * the total and unused sizes and the partition and index counts.
 */
public static final int DB_TABLE_COLUMNS = 11;
public static final String[] DB_TABLE_NAMES = {null,COMPUTER,DB_INSTANCE,DB_DATABASE,
                                               CREATOR,DB_TABLE,DB_TABLESPACE,TOTAL_SIZE, UNUSED_SPACE,
                                               DB_NUM_PARTS,DB_NUM_INDEXES};
  public static final byte[] DB_TABLE_TYPES = {SELECT,STRING,STRING,STRING,STRING,STRING,STRING,LONG, LONG,
                                                     LONG,LONG};
  
  //DB_USER_COLUMNS needs to be used instead of USER_COLUMNS because of a
  // naming conflict.
  public static final int DB_USER_COLUMNS = 2;    
  public static final String[] DB_USER_NAMES = {null,NAME};
  public static final byte[] DB_USER_TYPES = {SELECT,STRING};
      
  public static final int FILE_TYPE_COLUMNS       = 3;
  public static final String[] FILE_TYPE_NAMES    = {null,FILE_TYPE,FILE_TYPE_DESC};
  public static final byte[] FILE_TYPE_TYPES      = {SELECT,STRING,STRING};
     

    public static final int DISK_VOL_GROUP_COLUMNS = 5;
  public static final String[] DISK_VOL_GROUP_NAMES = {null,
                                                       DISKVOLGRP_NAME, DISKVOLGRP_TYPE, COMPUTER, OS_TYPE};
  public static final byte[] DISK_VOL_GROUP_TYPES = {SELECT,STRING,STRING,STRING,STRING};
                                               
  /**
   * Pairs a SUBSYSTEM label with VOLUME_NAME, 3 columns in all.
   */
  public static final int VOLUME_TO_BACKEND_VOLUMES_COLUMNS = 3;
  public static final String[] VOLUME_TO_BACKEND_VOLUMES_NAMES = {null,SUBSYSTEM,VOLUME_NAME};
  public static final byte[] VOLUME_TO_BACKEND_VOLUMES_TYPES = {SELECT,STRING,STRING};                                               
      
    public static final int TPCSERVER_COLUMNS      = 2;
    public static final String[] TPCSERVER_NAMES   = {null,TPCSERVER_NAME};
    public static final byte[] TPCSERVER_TYPES     = {SELECT,STRING};

  public static final int RU_COMPUTER_COLUMNS      = 2;
  public static final String[] RU_COMPUTER_NAMES   = {null,COMPUTER};
  public static final byte[] RU_COMPUTER_TYPES   = 
                    {SELECT,STRING};        

  public static final int RU_DB_INSTANCE_COLUMNS      = 5;    
  public static final String[] RU_DB_INSTANCE_NAMES   = {null,DB_INSTANCE,COMPUTER,DB_RDBMS_TYPE,TPCSERVER_NAME};
  public static final byte[] RU_DB_INSTANCE_TYPES = 
                    {SELECT,STRING,STRING,STRING,STRING};        

  /**
   * Its labels are DB_INSTANCE, COMPUTER and TPCSERVER_NAME, the same as RU_DB_INSTANCE without
   * DB_RDBMS_TYPE; the matching types constant is spelled RU_DB_DATABASE_TYPES.
   */
  public static final int RU_DB_DATABSE_COLUMNS      = 4;    
  public static final String[] RU_DB_DATABSE_NAMES   = {null,DB_INSTANCE,COMPUTER,TPCSERVER_NAME};
  public static final byte[] RU_DB_DATABASE_TYPES = 
                    {SELECT,STRING,STRING,STRING};        

  public static final int RU_COMPUTER_GROUP_COLUMNS      = 3;    
  public static final String[] RU_COMPUTER_GROUP_NAMES   = {null,COMPUTER_GROUP,TPCSERVER_NAME};
  public static final byte[] RU_COMPUTER_GROUP_TYPES = 
                    {SELECT,STRING,STRING};        
 
  public static final int RU_SUBSYSTEM_GROUP_COLUMNS      = 3;    
  /**
   * Here TPCSERVER_NAME comes before SUBSYSTEM_GROUP, whereas the other RU_ layouts that carry it
   * put it last.
   */
  public static final String[] RU_SUBSYSTEM_GROUP_NAMES   = {null, TPCSERVER_NAME, SUBSYSTEM_GROUP};
  public static final byte[] RU_SUBSYSTEM_GROUP_TYPES = 
                    {SELECT,STRING,STRING};        
 
  public static final int RU_DB_COMPUTER_COLUMNS      = 3;    
  public static final String[] RU_DB_COMPUTER_NAMES   = 
                    {
                    null, 
                    COMPUTER, 
                    TPCSERVER_NAME
                    };
  public static final byte[] RU_DB_COMPUTER_TYPES = 
                    {
                    SELECT,STRING,STRING
                    };        
                    
  /**
   * Same labels and types as RU_DB_COMPUTER, but held in separate array objects, so a change to
   * one layout does not reach the other.
   */
  public static final int RU_CAPACITY_BY_COMPUTER_COLUMNS    = 3;
  public static final String[] RU_CAPACITY_BY_COMPUTER_NAMES = 
                    {
                      null, 
                      COMPUTER, 
                      TPCSERVER_NAME
                    };
  public static final byte[] RU_CAPACITY_BY_COMPUTER_TYPES = 
                    {
                    SELECT,STRING,STRING
                    };        
 
  public static final int RU_CAPACITY_BY_CLUSTER_COLUMNS    = 3;
  public static final String[] RU_CAPACITY_BY_CLUSTER_NAMES = 
                    {
                      null, 
                      CLUSTER, 
                      TPCSERVER_NAME
                    };
  public static final byte[] RU_CAPACITY_BY_CLUSTER_TYPES = 
                    {
                    SELECT,STRING,STRING
                    };        
 
// CIMOM Agent defs
    public static final int CIMOM_AGENT_COLUMNS              = 3;
  /**
   * Service URL comes before display name, both typed STRING.
   */
  public static final String[] CIMOM_AGENT_NAMES             = {null,SERVICE_URL,DISPLAY_NAME};
    public static final byte[] CIMOM_AGENT_TYPES               = {SELECT,STRING,STRING};

    public static final int CIMOM_MANAGED_DEVICES_COLUMNS      = 2;
    public static final String[] CIMOM_MANAGED_DEVICES_NAMES   = {null, DEVICE_NAME};    
   
    public static final byte[] CIMOM_MANAGED_DEVICES_TYPES     = {SELECT, STRING};
                
    /**
     * Link to another row; rows form a chain by setting next, with null ending it, and serializing
     * one row also serializes every row reachable through next.
     */
    public RespSelectionObject next;           
    /**
     * Per-row selection flag plus three integer identifiers; as fields they default to false and 0
     * until set.
     */
    public boolean             selected;
    public int                 ID;     
    public int                 CID;
    public int                 DID;
    
       
    /**
     * Row values held in arrays that default to null; nothing in this class sizes them or ties
     * their lengths to a layout's column count, so whoever fills a row allocates them.
     */
    public String []           stringArray;     
    public long []             longArray;
    public String []           stringIDArray;     
    public int []              intIDArray;     
    
    
}
