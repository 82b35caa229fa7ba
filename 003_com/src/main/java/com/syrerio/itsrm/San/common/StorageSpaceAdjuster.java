/*
 * Builds a storage-space report table from an array of RespStorageSpace rows. The constructor
 * reads the request's report type, subtype and by-subtype and picks one heading array, a set of
 * per-layout column indexes and a group of behaviour flags. adjust must run before any cell is
 * read. It takes the rows and, for non-group reports, puts a total row in front, in some layouts
 * first merging rows per subsystem. It then sorts the remaining rows by computer or subsystem
 * name. getCellData maps each (row, column) pair to a display value through the column indexes.
 * The total counts each physical volume, virtual disk file or logical volume once, and leaves out
 * guest space that sits on a hypervisor volume also in the report; legends and selected IDs come
 * from the same adjusted rows.
 */
package com.syrerio.itsrm.San.common;

import com.syrerio.itsrm.San.server.guireq.RespStorageSpace;
import com.syrerio.itsrm.TStorm.common.ColumnDescriptor;
import com.syrerio.itsrm.TStorm.common.CustomReportDataAdjuster;
import com.syrerio.itsrm.TStorm.common.Filesystem;
import com.syrerio.itsrm.TStorm.common.HistChartProcessor;
import com.syrerio.itsrm.TStorm.gui.SpaceHistChart;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.common.MutableLong;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * This class adjusts the storage space data for the report and the history chart.
 *  
 */
public class StorageSpaceAdjuster extends CustomReportDataAdjuster {

	public final static String COPYRIGHT = 
		"Licensed Materials - Property of Sample Vendor" +	//$NON-NLS-1$
		"\n5608-VC3"+ //$NON-NLS-1$
		"\n(C)Copyright Sample Vendor 2008 All Rights Reserved."+ //$NON-NLS-1$
		"\nUS Government Users Restricted Rights - Use, duplication "+ //$NON-NLS-1$
		"\nor disclosure restricted by GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$

	
	/**
	 * Headings and labels are looked up by message ID through MessageLog once, when the class
	 * loads. What a heading or cell shows is whatever text that message holds.
	 */
	public final static String STORAGE_SUBSYSTEM_NAME = MessageLog.getMessageNoID("STG5272L");
	public final static String STORAGE_SUBSYSTEM_TYPE = MessageLog.getMessageNoID("STG3305L");
	public final static String STORAGE_SUBSYSTEM_MANUFACTURER = MessageLog.getMessageNoID("STG3328L");
	public final static String COMPUTER_NAME = MessageLog.getMessageNoID("STG1102L");
	private final static String COMPUTER_OSTYPE = MessageLog.getMessageNoID("STG3329L");
	public final static String DISK_SPACE = MessageLog.getMessageNoID("STG3334L");
	public final static String CONSUMED_DISK_SPACE = MessageLog.getMessageNoID("STG3303L");
	public final static String AVAILABLE_DISK_SPACE = MessageLog.getMessageNoID("STG3304L");
	public final static String UNAVAILABLE_DISK_SPACE = MessageLog.getMessageNoID("STG3331L");
	public final static String FSLV_PATH_NAME = MessageLog.getMessageNoID("STG3306L");
	public final static String LV_SPACE = MessageLog.getMessageNoID("STG3307L");
	public final static String FSLV_CONSUMED_SPACE = MessageLog.getMessageNoID("STG3308L");
	public final static String FSLV_AVAILABLE_SPACE = MessageLog.getMessageNoID("STG3309L");
	private final static String UNAVAILABLE_LV_SPACE = MessageLog.getMessageNoID("STG3315L");
	public final static String DISK_PATH_NAME = MessageLog.getMessageNoID("STG3906L");
	public final static String GROUP_CREATOR_NAME = MessageLog.getMessageNoID("STG5005L");
	public final static String GROUP_NAME = MessageLog.getMessageNoID("STG1103L");
	public final static String FS_CONSUMED_SPACE = MessageLog.getMessageNoID("STG3311L");
	public final static String FS_AVAILABLE_SPACE = MessageLog.getMessageNoID("STG3312L");
	private final static String MANUF = MessageLog.getMessageNoID("STG1105L"); 
    private final static String MODEL = MessageLog.getMessageNoID("STG1106L"); 
    private final static String SERIAL = MessageLog.getMessageNoID("STG1107L");
    private final static String PRIDEF = MessageLog.getMessageNoID("STG1174L"); 
    private final static String GROWNDEF = MessageLog.getMessageNoID("STG1175L"); 
    private final static String NUM_DISK = MessageLog.getMessageNoID("STG3314L"); 
    private final static String NUM_FSLV = MessageLog.getMessageNoID("STG3316L"); 
	private final static String CORRELATED = MessageLog.getMessageNoID("STG3317L"); 
	private final static String VOL_GROUP_NAME = MessageLog.getMessageNoID("STG3319L"); 
	private final static String VOL_GROUP_TYPE = MessageLog.getMessageNoID("STG3324L"); 
	private final static String VG_SPACE = MessageLog.getMessageNoID("STG3320L");
	private final static String VG_CONSUMED_SPACE = MessageLog.getMessageNoID("STG3321L");
	private final static String VG_AVAILABLE_SPACE = MessageLog.getMessageNoID("STG3322L");
    private final static String PATH_TYPE = MessageLog.getMessageNoID("STG3330L"); 
    private final static String VM_DISK_FILE = MessageLog.getMessageNoID("STG7790L"); 
    private final static String VMFS_DISK = MessageLog.getMessageNoID("STG3335L"); 
    private final static String VMFS_MOUNT = MessageLog.getMessageNoID("STG7792L"); 
    private final static String HYPERVISOR = MessageLog.getMessageNoID("STG7784L"); 
    private final static String OVERALLOCATED = MessageLog.getMessageNoID("STG3366L"); 
    private final static String FIBRE = MessageLog.getMessageNoID("STG1313L"); 
    private final static String SSMAPPED = MessageLog.getMessageNoID("STG1314L"); 
    private final static String SHARED = MessageLog.getMessageNoID("STG3368L"); 
    private final static String FS_TYPE = MessageLog.getMessageNoID("STG1232L");
    
    
    /**
     * UNKNOWN is shown for text fields that isEmptyString rejects. TOTAL labels the total row, in
     * the computer or the subsystem column depending on computerFirst.
     */
    public final static String UNKNOWN = MessageLog.getMessageNoID("STG1020L");
    public final static String TOTAL = MessageLog.getMessageNoID("STG4136L");
    /**
     * YES and NO are the display values for the boolean columns: correlated, overallocated, fibre,
     * subsystem-mapped and shared.
     */
    static final String YES = MessageLog.getMessageNoID("GUI0121T");
    static final String NO = MessageLog.getMessageNoID("GUI0122T");
    /**
     * Volume group type labels chosen in getCellData: type 0 shows VERITAS, 1 shows LVM, 3 shows
     * SPOOL, and any other value shows NA.
     */
    static final String LVM = MessageLog.getMessageNoID("STG6104L");
    static final String VERITAS = MessageLog.getMessageNoID("STG6103L");
    static final String SPOOL = MessageLog.getMessageNoID("SAG0053I");
    /**
     * Path type labels: a row with rssPathType above zero shows FILE_SYSTEM, any other value shows
     * LOGICAL_VOLUME.
     */
    static final String LOGICAL_VOLUME = MessageLog.getMessageNoID("STG1215T");
    static final String FILE_SYSTEM = MessageLog.getMessageNoID("STG1216T");
    /**
     * These literal markers, unlike the message-based UNKNOWN, are compared by isEmptyString
     * against the upper-cased field value, so "Unavailable" or "unknown" from the data count as
     * empty.
     */
    static final String UNAVAILABLE = "UNAVAILABLE";
    static final String UNKNOWN_VALUE = "UNKNOWN";
    
    /**
     * This array contains the column headings for a disk space by computer or by subsystem only
     * report.
     */
    public final static String[] namesArray1a = {                                                            
    	STORAGE_SUBSYSTEM_NAME, COMPUTER_NAME, DISK_SPACE, CONSUMED_DISK_SPACE,
    	AVAILABLE_DISK_SPACE, UNAVAILABLE_DISK_SPACE, STORAGE_SUBSYSTEM_TYPE,
    	STORAGE_SUBSYSTEM_MANUFACTURER, COMPUTER_OSTYPE, NUM_DISK,
    };
         
       
    /**
     * This array contains the column headings for a lvm by computer or by subsystem only
     * report.
     */
     public final static String[] namesArray1b = {                                                            
    	STORAGE_SUBSYSTEM_NAME, COMPUTER_NAME, FSLV_PATH_NAME, LV_SPACE, FSLV_CONSUMED_SPACE, FSLV_AVAILABLE_SPACE,
    	UNAVAILABLE_LV_SPACE,  STORAGE_SUBSYSTEM_TYPE, STORAGE_SUBSYSTEM_MANUFACTURER,
    	COMPUTER_OSTYPE, VOL_GROUP_NAME, VOL_GROUP_TYPE, CORRELATED,
        VM_DISK_FILE, VMFS_DISK, VMFS_MOUNT, HYPERVISOR, FS_TYPE, PATH_TYPE, SHARED
    };
      
    /**
     * This array contains the column headings for a SAN raw disk space report.
     */         
     public final static String[] namesArray1c = {
    	STORAGE_SUBSYSTEM_NAME, COMPUTER_NAME, DISK_PATH_NAME, DISK_SPACE, CONSUMED_DISK_SPACE,
    	AVAILABLE_DISK_SPACE, UNAVAILABLE_DISK_SPACE, STORAGE_SUBSYSTEM_TYPE, COMPUTER_OSTYPE,
    	MANUF, MODEL, SERIAL, PRIDEF, GROWNDEF, CORRELATED,
        VM_DISK_FILE, VMFS_DISK, VMFS_MOUNT, HYPERVISOR, OVERALLOCATED,
     };
     
    /**
     * This array contains the column headings for a Disk storage view.
     */                
    public final static String[] namesArray1d = {                                                            
    	STORAGE_SUBSYSTEM_NAME, DISK_SPACE,  CONSUMED_DISK_SPACE,
    	AVAILABLE_DISK_SPACE,  UNAVAILABLE_DISK_SPACE, STORAGE_SUBSYSTEM_TYPE,  STORAGE_SUBSYSTEM_MANUFACTURER,
    	NUM_DISK 
    };
    /**
     * This array contains the column headings for a Disk Array or ESS storage space by assignment. 
     */
    public final static String[] namesArray2a = {                                                            
    	GROUP_CREATOR_NAME, GROUP_NAME, DISK_SPACE, CONSUMED_DISK_SPACE,
    	AVAILABLE_DISK_SPACE, UNAVAILABLE_DISK_SPACE, NUM_DISK
    };
       
    
    /**
     * This array contains the column headings for a lvm by assignment.
     */
     public final static String[] namesArray2b = {
    	GROUP_CREATOR_NAME, GROUP_NAME, LV_SPACE, FSLV_CONSUMED_SPACE, FSLV_AVAILABLE_SPACE,
    	UNAVAILABLE_LV_SPACE, NUM_FSLV
    };
    
    /**
     * This array contains the column headings for  computer/ disk array or ESS/ all subsystem by computer report
     */
        
    public final static String[] namesArray3a = {
        COMPUTER_NAME, STORAGE_SUBSYSTEM_NAME, DISK_SPACE, CONSUMED_DISK_SPACE,
        AVAILABLE_DISK_SPACE, UNAVAILABLE_DISK_SPACE, COMPUTER_OSTYPE, 
        STORAGE_SUBSYSTEM_TYPE, STORAGE_SUBSYSTEM_MANUFACTURER, NUM_DISK
    };
    
    /**
     * This array contains the column headings for  computer/ disk array or ESS/ all subsystem by computer report
     */
    
    public final static String[] namesArray3b = {
        COMPUTER_NAME, STORAGE_SUBSYSTEM_NAME, DISK_PATH_NAME, DISK_SPACE, CONSUMED_DISK_SPACE,
        AVAILABLE_DISK_SPACE, UNAVAILABLE_DISK_SPACE, COMPUTER_OSTYPE, STORAGE_SUBSYSTEM_TYPE,
        MANUF, MODEL, SERIAL, PRIDEF, GROWNDEF, CORRELATED,
        VM_DISK_FILE, VMFS_DISK, VMFS_MOUNT, HYPERVISOR, OVERALLOCATED
    };
    /**
     * This array contains the column headings for  computer/ disk array or ESS/ all subsystem by computer report
     */
     public final static String[] namesArray4a = {
          COMPUTER_NAME, STORAGE_SUBSYSTEM_NAME, FSLV_PATH_NAME, LV_SPACE, FSLV_CONSUMED_SPACE,    
          FSLV_AVAILABLE_SPACE, UNAVAILABLE_LV_SPACE, COMPUTER_OSTYPE, STORAGE_SUBSYSTEM_TYPE,
          STORAGE_SUBSYSTEM_MANUFACTURER,  VOL_GROUP_NAME, VOL_GROUP_TYPE, CORRELATED,
          VM_DISK_FILE, VMFS_DISK, VMFS_MOUNT, HYPERVISOR, FS_TYPE, PATH_TYPE, SHARED
                };
    /**
     * This array contains the column headings for a volume group by component report.
     */
     public final static String[] namesArray5a = {   
    	 VOL_GROUP_NAME, VOL_GROUP_TYPE, COMPUTER_NAME, COMPUTER_OSTYPE, VG_SPACE, VG_CONSUMED_SPACE, 
    	 VG_AVAILABLE_SPACE, LV_SPACE, FSLV_CONSUMED_SPACE, FSLV_AVAILABLE_SPACE, UNAVAILABLE_LV_SPACE,
         NUM_FSLV    
     };
     /**
      * This array contains the column headings for a volume group by component report.
      */
      public final static String[] namesArray5b = {   
     	 VOL_GROUP_NAME, VOL_GROUP_TYPE, COMPUTER_NAME, COMPUTER_OSTYPE, VG_SPACE, VG_CONSUMED_SPACE, 
     	 VG_AVAILABLE_SPACE, DISK_SPACE, CONSUMED_DISK_SPACE, AVAILABLE_DISK_SPACE, UNAVAILABLE_DISK_SPACE,
     	 NUM_DISK    
      };
      /**
       * This array contains the column headings for  computer/ disk array or ESS/ all subsystem by computer report
       */
      public final static String[] namesArray6a = {
          COMPUTER_NAME, DISK_PATH_NAME, DISK_SPACE, CONSUMED_DISK_SPACE, AVAILABLE_DISK_SPACE, 
          UNAVAILABLE_DISK_SPACE, COMPUTER_OSTYPE, MANUF, MODEL, SERIAL, PRIDEF, GROWNDEF, FIBRE,
          VM_DISK_FILE, VMFS_DISK, VMFS_MOUNT, HYPERVISOR, OVERALLOCATED 
                  };  
     
      /**
       * This array contains the column headings for  computer/ disk array or ESS/ all subsystem by computer report
       */
        public final static String[] namesArray7a =  {
          	COMPUTER_NAME, FSLV_PATH_NAME, LV_SPACE, FSLV_CONSUMED_SPACE, FSLV_AVAILABLE_SPACE,
          	UNAVAILABLE_LV_SPACE, COMPUTER_OSTYPE, VOL_GROUP_NAME, VOL_GROUP_TYPE, FS_TYPE,
          	PATH_TYPE, SHARED
           };
        
      /**
       * This array contains the column headings for  computer/ disk array or ESS/ all subsystem by computer report
       */
         public final static String[] namesArray7b =  {
       	COMPUTER_NAME, FSLV_PATH_NAME, LV_SPACE, FSLV_CONSUMED_SPACE, FSLV_AVAILABLE_SPACE,
       	UNAVAILABLE_LV_SPACE, COMPUTER_OSTYPE, MANUF, MODEL,VOL_GROUP_NAME, VOL_GROUP_TYPE,
       	FIBRE,VM_DISK_FILE, VMFS_DISK, VMFS_MOUNT, HYPERVISOR, FS_TYPE, PATH_TYPE, SHARED
        };     
       
       /**
        * This array contains the column headings for  computer/ disk array or ESS/ all subsystem by computer report
        */
         public final static String[] namesArray8a =  {
          	COMPUTER_NAME, DISK_PATH_NAME, DISK_SPACE, CONSUMED_DISK_SPACE, AVAILABLE_DISK_SPACE, 
          	UNAVAILABLE_DISK_SPACE, COMPUTER_OSTYPE, MANUF, MODEL, SERIAL, PRIDEF, GROWNDEF, FIBRE, 
          	VM_DISK_FILE, VMFS_DISK, VMFS_MOUNT, HYPERVISOR, CORRELATED, SSMAPPED, OVERALLOCATED
                    };
             /**
          * This array contains the column headings for  computer/ disk array or ESS/ all subsystem by computer report
          */
       public final static String[] namesArray9a =  {
    	   	COMPUTER_NAME, FSLV_PATH_NAME, LV_SPACE, FSLV_CONSUMED_SPACE, FSLV_AVAILABLE_SPACE, UNAVAILABLE_LV_SPACE,
    	   	COMPUTER_OSTYPE, MANUF, MODEL, VOL_GROUP_NAME, VOL_GROUP_TYPE, FIBRE, VM_DISK_FILE, VMFS_DISK, 
    	   	VMFS_MOUNT, HYPERVISOR, FS_TYPE, PATH_TYPE, CORRELATED, SSMAPPED, SHARED
    	                 };
    
       //-----------------------------------------------------------------------         
    // Index numbers of column data items, relative to the namesArray which
    // is defined above. If this array is changed, the below number for each
    // column needs to be adjusted or errors will result.  Make sure that EVERY
    // column has a valid index; for columns that are not shown, define a
    // bogus value of -777.
    
	
    public String[] namesArray;
    
    /**
     * Column indexes into namesArray for the layout the constructor picked. Every branch must
     * assign each of these finals exactly once, which the compiler enforces. -777 marks a column
     * the layout lacks. getCellData never receives a negative column number, so a -777 index never
     * matches, and the renderer and valid-value setup skip negatives.
     */
    public final int SS_COL;
    public final int SS_TYPE_COL;
    public final int COMPUTER_COL;
    public final int COMPUTER_TYPE_COL;
    public final int DISK_SPACE_COL;
    public final int CONSUMED_DISK_SPACE_COL;
    public final int AVAILABLE_DISK_SPACE_COL;
    public final int FSLV_PATH_COL;
    public final int LV_SPACE_COL;
    public final int FSLV_CONSUMED_SPACE_COL;
    public final int FSLV_AVAILABLE_SPACE_COL;
    public final int DISK_PATH_COL;
    public final int CREATOR_COL;
    public final int GROUP_COL;
    public final int MANUF_COL;
    public final int MODEL_COL;
    public final int SERIAL_COL;
    public final int PRIDEF_COL;
    public final int GROWNDEF_COL;
    public final int NUMDISK_COL;
    public final int NUMFSLV_COL;
    /**
     * In disk layouts this index points at the UNAVAILABLE_DISK_SPACE heading. Both disk and
     * volume layouts show the row's rssLVUnavailableSpace through this single column.
     */
    public final int LV_UNAVAILABLE_SPACE_COL;    
    public final int CORRELATED_COL;
    public final int VOLGRP_COL;
    public final int VG_SPACE_COL;
    public final int VG_CONSUMED_SPACE_COL;
    public final int VG_AVAILABLE_SPACE_COL;
    public final int VG_TYPE_COL;
    public final int PATH_TYPE_COL;
    public final int VM_DISK_FILE_COL;
    public final int VMFS_DISK_COL;
    public final int VMFS_MOUNT_COL;
    public final int HYPERVISOR_COL;
    public final int OVERALLOCATED_COL;
    public final int FS_TYPE_COL;
    public final int FIBRE_COL;
    public final int SS_MAPPED_COL;
    public final int SHARED_COL;
    
    /** The report request object. */
    public GuiReportReq grr;
    
    //End Array.
    public RespStorageSpace[] endArray;
    public RespStorageSpace rowNode;
    
    /**
     * When true, rows are sorted by computer name and the total row's label goes in the computer
     * field. Otherwise it goes in the subsystem field.
     */
    private boolean computerFirst = false;
    /**
     * Set by addTotal when it actually prepends a total row. It is cleared again when merging
     * leaves only one row.
     */
    private boolean hasTotalRow = false;
    /**
     * Group reports (by creator and group, or by volume group) get no total row and no sorting,
     * and their legends and IDs use the row's id field instead of the filesystem ID.
     */
    private boolean isGroup = false;
    /**
     * Merges rows sharing subsystem name, subsystem type and computer ID into one row. The space
     * of every merged row is added into that row.
     */
    private boolean removeVols = false;
    /**
     * Merges rows sharing subsystem name and type, ignoring the computer. Space comes from each
     * volume's representative row.
     */
    private boolean removeComp = false;
    /**
     * When true, available and unavailable space of virtual disks and virtual volumes is still
     * added to totals. Disk and volume size of such rows stays excluded either way.
     */
    private boolean adjustVM = false;
    /**
     * Lets a virtual disk file already counted add its space again when the later row comes from
     * the same computer that first counted it.
     */
    private boolean distributeVM = false;
    /**
     * In volume totals, lets duplicate volume rows add their space again: non-shared duplicates
     * always, shared ones only from the computer first recorded for them.
     */
    private boolean distributeFSLV = false;
    /**
     * Switches addTotal from summing physical disk space to summing logical volume and filesystem
     * space keyed by createfslvId.
     */
    private boolean totalFSLVSpace = false;
    /**
     * Number of leading rows (0 or 1) kept out of sorting, which keeps the total row at index 0.
     */
    public int frozenRows = 0;
    /**
     * One entry per heading: 7 for space columns, 5 for count and defect columns, 0 elsewhere,
     * returned as is by getRenderers.
     */
    private int[] rendererArray;
    /**
     * mLong and mInt hold one reusable holder per row, so each numeric getCellData call overwrites
     * that row's holder. A caller keeping an earlier returned holder for the same row sees its
     * value change.
     */
    private MutableLong[] mLong;
    private MutableInteger[] mInt;
    /**
     * Current row count of endArray. addTotal updates it after replacing the array.
     */
    private int rows;

    /**
     * Constructor for StorageSpaceAdjuster.
     *
     *@param grr		the report request bean.
     */
    public StorageSpaceAdjuster(GuiReportReq grr) 
    {
        // The branches below test the request in order and the first match wins. For example,
        // report subtype 12 with by-subtype 159 takes the 3a layout before the later subtype 12
        // branches are reached, and any request matching no branch falls through to the 9a layout.
        super(grr);				
        this.grr = grr;	
        // frozenColumns is inherited. It starts at 1 and most branches overwrite it with the
        // number of leading identifying columns, 2 or 3.
        frozenColumns = 1;	
		
		if (grr.reportSubtype == 74 && grr.bySubtype == 152) {
			
			// Disk space by subsystem with computer (subtype 74, by-subtype 152). Column 0 is the
			// subsystem, so totals go under the subsystem name and rows sort by subsystem.
			namesArray = namesArray1a;
			
			SS_COL = 0;
			SS_TYPE_COL = 6;
			COMPUTER_COL = 1;
			COMPUTER_TYPE_COL = 8;
			DISK_SPACE_COL = 2;
			CONSUMED_DISK_SPACE_COL = 3;					
			AVAILABLE_DISK_SPACE_COL = 4;					
			FSLV_PATH_COL = -777;	
			LV_SPACE_COL = -777;					
			FSLV_CONSUMED_SPACE_COL = -777;					
			FSLV_AVAILABLE_SPACE_COL = -777;		
			DISK_PATH_COL = -777;
			CREATOR_COL = -777;
			GROUP_COL = -777;
			MANUF_COL = 7;
			MODEL_COL = -777;
			SERIAL_COL = -777;
			PRIDEF_COL = -777;
			GROWNDEF_COL = -777;
			NUMDISK_COL = 9;
			NUMFSLV_COL = -777;
			LV_UNAVAILABLE_SPACE_COL = 5; 		
			CORRELATED_COL = -777;
			VOLGRP_COL = -777;
			VG_SPACE_COL = -777;
			VG_CONSUMED_SPACE_COL = -777;
			VG_AVAILABLE_SPACE_COL = -777;
			VG_TYPE_COL = -777;
			PATH_TYPE_COL = -777;
			VM_DISK_FILE_COL = -777;
			VMFS_DISK_COL = -777;
			VMFS_MOUNT_COL = -777;
			HYPERVISOR_COL = -777;
			OVERALLOCATED_COL = -777;
			FS_TYPE_COL = -777;
			FIBRE_COL = -777;
			SS_MAPPED_COL = -777;
			SHARED_COL = -777;
			
			// removeVols folds all volumes of one subsystem, type and computer into one row whose
			// disk count grows per volume. distributeVM and adjustVM control how virtual disks
			// enter the totals.
			frozenColumns = 2;
			removeVols = true;
			adjustVM = true;
			distributeVM = true;
		}
				
		else if (grr.reportSubtype == 74 		
			&& ( grr.bySubtype == 154 
				 || grr.bySubtype == 153)) {
		
			// Logical volume or filesystem rows by subsystem (subtype 74, by-subtype 153 or 154).
			// The path and volume group columns are present and disk columns are absent.
			namesArray = namesArray1b;
			
			SS_COL = 0;
			SS_TYPE_COL = 7;
			COMPUTER_COL = 1;
			COMPUTER_TYPE_COL = 9;
			DISK_SPACE_COL = -777;
			CONSUMED_DISK_SPACE_COL = -777;					
			AVAILABLE_DISK_SPACE_COL = -777;					
			FSLV_PATH_COL = 2;	
			LV_SPACE_COL = 3;					
			FSLV_CONSUMED_SPACE_COL = 4;					
			FSLV_AVAILABLE_SPACE_COL = 5;		
			DISK_PATH_COL = -777;
			CREATOR_COL = -777;
			GROUP_COL = -777;
			MANUF_COL = 8;
			MODEL_COL = -777;
			SERIAL_COL = -777;
			PRIDEF_COL = -777;
			GROWNDEF_COL = -777;
			NUMDISK_COL = -777;
			NUMFSLV_COL = -777;
			LV_UNAVAILABLE_SPACE_COL = 6;		
			VOLGRP_COL = 10;  
			CORRELATED_COL = 12;
			VG_SPACE_COL = -777;
			VG_CONSUMED_SPACE_COL = -777;
			VG_AVAILABLE_SPACE_COL = -777;
			VG_TYPE_COL = 11;
			PATH_TYPE_COL = 18;
			VM_DISK_FILE_COL = 13;
			VMFS_DISK_COL = 14;
			VMFS_MOUNT_COL = 15;
			HYPERVISOR_COL = 16;
			OVERALLOCATED_COL = -777;
			FS_TYPE_COL = 17;
			FIBRE_COL = -777;
			SS_MAPPED_COL = -777;
			SHARED_COL = 19;
			
			// These layouts show volume space, so the total sums LV and filesystem space instead
			// of disk space.
			totalFSLVSpace = true;
			
			// By-subtype 153 also lets duplicate volume rows add to the total and keeps virtual
			// available space in it.
			if(grr.bySubtype == 153) {
				distributeFSLV=true;
				adjustVM = true;
			}
			frozenColumns = 3;
			
		}
	
		else if (grr.reportSubtype == 74 
				&& (grr.bySubtype == 151 || grr.bySubtype == 158) ) {
		
			// Raw disk rows by subsystem (subtype 74, by-subtype 151 or 158), with disk path,
			// hardware identity and defect columns.
			namesArray = namesArray1c;
			
			SS_COL = 0;
			SS_TYPE_COL = 7;
			COMPUTER_COL = 1;
			COMPUTER_TYPE_COL = 8;
			DISK_SPACE_COL = 3;
			CONSUMED_DISK_SPACE_COL = 4;					
			AVAILABLE_DISK_SPACE_COL = 5;					
			FSLV_PATH_COL = -777;	
			LV_SPACE_COL = -777;					
			FSLV_CONSUMED_SPACE_COL = -777;					
			FSLV_AVAILABLE_SPACE_COL = -777;		
			DISK_PATH_COL = 2;
			CREATOR_COL = -777;
			GROUP_COL = -777;
			MANUF_COL = 9;
			MODEL_COL = 10;				
			SERIAL_COL = 11;
			PRIDEF_COL = 12;
			GROWNDEF_COL = 13;
			NUMDISK_COL = -777;
			NUMFSLV_COL = -777;		
			LV_UNAVAILABLE_SPACE_COL = 6; 
			CORRELATED_COL = 14;
			VOLGRP_COL = -777;
			VG_SPACE_COL = -777;
			VG_CONSUMED_SPACE_COL = -777;
			VG_AVAILABLE_SPACE_COL = -777;
			VG_TYPE_COL = -777;
			PATH_TYPE_COL = -777;
			VM_DISK_FILE_COL = 15;
			VMFS_DISK_COL = 16;
			VMFS_MOUNT_COL = 17;
			HYPERVISOR_COL = 18;
			OVERALLOCATED_COL = 19;
			FS_TYPE_COL = -777;
			FIBRE_COL = -777;
			SS_MAPPED_COL = -777;
			SHARED_COL = -777;
			
			frozenColumns = 3;
			
			// By-subtype 158 turns on the virtual-disk handling of the total; 151 keeps virtual
			// disk space out.
			if(grr.bySubtype == 158) {
				adjustVM = true;
				distributeVM= true;
			}
		}
		else if (grr.reportSubtype == 74 
				&& grr.bySubtype == 159) {
		
			// Subsystem-only disk view (subtype 74, by-subtype 159). It has no computer column, so
			// removeComp merges rows across computers per subsystem and type.
			namesArray = namesArray1d;
			
			SS_COL = 0;
			SS_TYPE_COL = 5;
			COMPUTER_COL = -777;
			COMPUTER_TYPE_COL = -777;
			DISK_SPACE_COL = 1;
			CONSUMED_DISK_SPACE_COL = 2;					
			AVAILABLE_DISK_SPACE_COL = 3;					
			FSLV_PATH_COL = -777;	
			LV_SPACE_COL = -777;					
			FSLV_CONSUMED_SPACE_COL = -777;					
			FSLV_AVAILABLE_SPACE_COL = -777;		
			DISK_PATH_COL = -777;
			CREATOR_COL = -777;
			GROUP_COL = -777;
			MANUF_COL = 6;
			MODEL_COL = -777;
			SERIAL_COL = -777;
			PRIDEF_COL = -777;
			GROWNDEF_COL = -777;
			NUMDISK_COL = 7;
			NUMFSLV_COL = -777;
			LV_UNAVAILABLE_SPACE_COL = 4; 	
			CORRELATED_COL = -777;
			VOLGRP_COL = -777;
			VG_SPACE_COL = -777;
			VG_CONSUMED_SPACE_COL = -777;
			VG_AVAILABLE_SPACE_COL = -777;
			VG_TYPE_COL = -777;
			PATH_TYPE_COL = -777;
			VM_DISK_FILE_COL = -777;
			VMFS_DISK_COL = -777;
			VMFS_MOUNT_COL = -777;
			HYPERVISOR_COL = -777;
			OVERALLOCATED_COL = -777;
			FS_TYPE_COL = -777;
			FIBRE_COL = -777;
			SS_MAPPED_COL = -777;
			SHARED_COL = -777;
			
			// removeComp makes each merged row start from its volume's representative space and
			// recalculates consumed space after merging.
			removeComp = true;
			adjustVM = true;
			distributeVM= true;
		
		}		
		else if ((grr.reportSubtype == 145
					|| grr.reportSubtype == 13)
					&&  (grr.bySubtype == 152
					|| grr.bySubtype == 151
					|| grr.bySubtype == 158
					|| grr.bySubtype == 159) ) {
		 
			// Disk space by creator and group (subtype 145 or 13). isGroup turns off the total row
			// and sorting and makes legends use the group id.
			namesArray = namesArray2a;
			
			SS_COL = -777;
			SS_TYPE_COL = -777;
			COMPUTER_COL = -777;
			COMPUTER_TYPE_COL = -777;
			DISK_SPACE_COL = 2;
			CONSUMED_DISK_SPACE_COL = 3;					
			AVAILABLE_DISK_SPACE_COL = 4;					
			FSLV_PATH_COL = -777;	
			LV_SPACE_COL = -777;					
			FSLV_CONSUMED_SPACE_COL = -777;					
			FSLV_AVAILABLE_SPACE_COL = -777;		
			DISK_PATH_COL = -777;
			CREATOR_COL = 0;
			GROUP_COL = 1;
			MANUF_COL = -777;
			MODEL_COL = -777;
			SERIAL_COL = -777;
			PRIDEF_COL = -777;
			GROWNDEF_COL = -777;
			NUMDISK_COL = 6;
			NUMFSLV_COL = -777;
			LV_UNAVAILABLE_SPACE_COL = 5; 
			CORRELATED_COL = -777;
			VOLGRP_COL = -777;
			VG_SPACE_COL = -777;
			VG_CONSUMED_SPACE_COL = -777;
			VG_AVAILABLE_SPACE_COL = -777;
			VG_TYPE_COL = -777;
			PATH_TYPE_COL = -777;
			VM_DISK_FILE_COL = -777;
			VMFS_DISK_COL = -777;
			VMFS_MOUNT_COL = -777;
			HYPERVISOR_COL = -777;
			OVERALLOCATED_COL = -777;
			FS_TYPE_COL = -777;
			FIBRE_COL = -777;
			SS_MAPPED_COL = -777;
			SHARED_COL = -777;
			
			// frozenColumns 2 keeps both the creator and the group columns fixed.
			isGroup = true;
			frozenColumns = 2;
		}
		else if ((grr.reportSubtype == 145
				|| grr.reportSubtype == 13
				|| grr.reportSubtype == 11)
				&&  (grr.bySubtype == 154
				|| grr.bySubtype == 153) ) {
 
	
		// Volume space by creator and group (subtype 145, 13 or 11 with by-subtype 153 or 154).
		// The layout has a volume count column but no path.
		namesArray = namesArray2b;
		
		SS_COL = -777;
		SS_TYPE_COL = -777;
		COMPUTER_COL = -777;
		COMPUTER_TYPE_COL = -777;
		DISK_SPACE_COL = -777;
		CONSUMED_DISK_SPACE_COL = -777;					
		AVAILABLE_DISK_SPACE_COL = -777;					
		FSLV_PATH_COL = -777;	
		LV_SPACE_COL = 2;					
		FSLV_CONSUMED_SPACE_COL = 3;					
		FSLV_AVAILABLE_SPACE_COL = 4;		
		DISK_PATH_COL = -777;
		CREATOR_COL = 0;
		GROUP_COL = 1;
		MANUF_COL = -777;
		MODEL_COL = -777;
		SERIAL_COL = -777;
		PRIDEF_COL = -777;
		GROWNDEF_COL = -777;
		NUMDISK_COL = -777;
		NUMFSLV_COL = 6;
		LV_UNAVAILABLE_SPACE_COL = 5; 
		CORRELATED_COL = -777;
		VOLGRP_COL = -777;
		VG_SPACE_COL = -777;
		VG_CONSUMED_SPACE_COL = -777;
		VG_AVAILABLE_SPACE_COL = -777;
		VG_TYPE_COL = -777;
		PATH_TYPE_COL = -777;
		VM_DISK_FILE_COL = -777;
		VMFS_DISK_COL = -777;
		VMFS_MOUNT_COL = -777;
		HYPERVISOR_COL = -777;
		OVERALLOCATED_COL = -777;
		FS_TYPE_COL = -777;
		FIBRE_COL = -777;
		SS_MAPPED_COL = -777;
		SHARED_COL = -777;
		
		isGroup = true;
		frozenColumns = 2;
		
		}
		else if (grr.reportSubtype == 12 && grr.bySubtype == 159) {
		
		        // Computer-first disk totals per subsystem (subtype 12, by-subtype 159). It merges
		        // volumes like the 1a layout but sorts by computer.
		        namesArray = namesArray3a;
		    	
		    	SS_COL = 1;
		    	SS_TYPE_COL = 7;
		    	COMPUTER_COL = 0;
		    	COMPUTER_TYPE_COL = 6;
				DISK_SPACE_COL = 2;
				CONSUMED_DISK_SPACE_COL = 3;					
				AVAILABLE_DISK_SPACE_COL = 4;					
				FSLV_PATH_COL = -777;	
				LV_SPACE_COL = -777;					
				FSLV_CONSUMED_SPACE_COL = -777;					
				FSLV_AVAILABLE_SPACE_COL = -777;		
				DISK_PATH_COL = -777;
				CREATOR_COL = -777;
				GROUP_COL = -777;
				MANUF_COL = 8;
				MODEL_COL = -777;
				SERIAL_COL = -777;
				PRIDEF_COL = -777;
				GROWNDEF_COL = -777;
				NUMDISK_COL = 9;
				NUMFSLV_COL = -777;			
				LV_UNAVAILABLE_SPACE_COL = 5; 
				CORRELATED_COL = -777;
				VOLGRP_COL = -777;
				VG_SPACE_COL = -777;
				VG_CONSUMED_SPACE_COL = -777;
				VG_AVAILABLE_SPACE_COL = -777;
				VG_TYPE_COL = -777;
				PATH_TYPE_COL = -777;
				VM_DISK_FILE_COL = -777;
				VMFS_DISK_COL = -777;
				VMFS_MOUNT_COL = -777;
				HYPERVISOR_COL = -777;
				OVERALLOCATED_COL = -777;
				FS_TYPE_COL = -777;
				FIBRE_COL = -777;
				SS_MAPPED_COL = -777;
				SHARED_COL = -777;
				
				frozenColumns = 2;
				removeVols = true;
				computerFirst = true;
				adjustVM = true;
				distributeVM = true;
			}
		else if (grr.reportSubtype == 12 && grr.reportType == 119
				&& (grr.bySubtype == 151 || grr.bySubtype == 158) ) {
		
		        // Computer-first raw disk rows for report type 119. Type 119 with other
		        // by-subtypes goes on to later branches.
		        namesArray = namesArray3b;
		    	
		    	SS_COL = 1;
		    	SS_TYPE_COL = 8;
		    	COMPUTER_COL = 0;
		    	COMPUTER_TYPE_COL = 7;
				DISK_SPACE_COL = 3;
				CONSUMED_DISK_SPACE_COL = 4;					
				AVAILABLE_DISK_SPACE_COL = 5;					
				FSLV_PATH_COL = -777;	
				LV_SPACE_COL = -777;					
				FSLV_CONSUMED_SPACE_COL = -777;					
				FSLV_AVAILABLE_SPACE_COL = -777;		
				DISK_PATH_COL = 2;
				CREATOR_COL = -777;
				GROUP_COL = -777;
				MANUF_COL = 9;
				MODEL_COL = 10;
				SERIAL_COL = 11;
				PRIDEF_COL = 12;
				GROWNDEF_COL = 13;
				NUMDISK_COL = -777;
				NUMFSLV_COL = -777;			
				LV_UNAVAILABLE_SPACE_COL = 6; 
				CORRELATED_COL = 14;
				VOLGRP_COL = -777;
				VG_SPACE_COL = -777;
				VG_CONSUMED_SPACE_COL = -777;
				VG_AVAILABLE_SPACE_COL = -777;
				VG_TYPE_COL = -777;
				PATH_TYPE_COL = -777;
				VM_DISK_FILE_COL = 15;
				VMFS_DISK_COL = 16;
				VMFS_MOUNT_COL = 17;
				HYPERVISOR_COL = 18;
				OVERALLOCATED_COL = 19;
				FS_TYPE_COL = -777;
				FIBRE_COL = -777;
				SS_MAPPED_COL = -777;
				SHARED_COL = -777;
				
				frozenColumns = 3;
				computerFirst = true;
				
				if(grr.bySubtype == 158) {
					adjustVM = true;
					distributeVM = true;
				}
			}
		else if ((grr.reportSubtype == 73 || grr.reportSubtype == 12) && grr.reportType == 119
				&& (grr.bySubtype == 154 || grr.bySubtype == 153) ) {
		 
		        // Computer-first volume rows for report type 119 with subtype 73 or 12, keyed and
		        // totalled by logical volume.
		        namesArray = namesArray4a;
		    	
		    	SS_COL = 1;
		    	SS_TYPE_COL = 8;
		    	COMPUTER_COL = 0;
		    	COMPUTER_TYPE_COL = 7;
				DISK_SPACE_COL = -777;
				CONSUMED_DISK_SPACE_COL = -777;					
				AVAILABLE_DISK_SPACE_COL = -777;					
				FSLV_PATH_COL = 2;	
				LV_SPACE_COL = 3;					
				FSLV_CONSUMED_SPACE_COL = 4;					
				FSLV_AVAILABLE_SPACE_COL = 5;		
				DISK_PATH_COL = -777;
				CREATOR_COL = -777;
				GROUP_COL = -777;
				MANUF_COL = 9;
				MODEL_COL = -777;
				SERIAL_COL = -777;
				PRIDEF_COL = -777;
				GROWNDEF_COL = -777;
				NUMDISK_COL = -777;
				NUMFSLV_COL = -777;			
				LV_UNAVAILABLE_SPACE_COL = 6; 
				VOLGRP_COL = 10;
				CORRELATED_COL = 12;
				VG_SPACE_COL = -777;
				VG_CONSUMED_SPACE_COL = -777;
				VG_AVAILABLE_SPACE_COL = -777;
				VG_TYPE_COL = 11;
				PATH_TYPE_COL = 18;
				VM_DISK_FILE_COL = 13;
				VMFS_DISK_COL = 14;
				VMFS_MOUNT_COL = 15;
				HYPERVISOR_COL = 16;
				OVERALLOCATED_COL = -777;
				FS_TYPE_COL = 17;
				FIBRE_COL = -777;
				SS_MAPPED_COL = -777;
				SHARED_COL = 19;
				
				totalFSLVSpace = true;
				
				if(grr.bySubtype == 153) {
					distributeFSLV=true;
					adjustVM = true;
				}
				frozenColumns = 3;
				computerFirst = true;
			}	
		else if (grr.reportSubtype == 155
				&& (grr.bySubtype == 154 || grr.bySubtype == 153)) {
			
				// Volume group report over logical volumes (subtype 155). It is a group layout, so
				// there is no total row or sorting, and the VG space columns come straight from
				// the rows.
				namesArray = namesArray5a;
				
				SS_COL = -777;
				SS_TYPE_COL = -777;
				COMPUTER_COL = 2; 
				COMPUTER_TYPE_COL =3;
				DISK_SPACE_COL = -777;
				CONSUMED_DISK_SPACE_COL = -777;					
				AVAILABLE_DISK_SPACE_COL = -777;					
				FSLV_PATH_COL = -777;	
				LV_SPACE_COL = 7;					
				FSLV_CONSUMED_SPACE_COL = 8;					
				FSLV_AVAILABLE_SPACE_COL = 9;		
				DISK_PATH_COL = -777;
				CREATOR_COL = -777;
				GROUP_COL = -777;
				MANUF_COL = -777;
				MODEL_COL = -777;
				SERIAL_COL = -777;
				PRIDEF_COL = -777;
				GROWNDEF_COL = -777;
				NUMDISK_COL = -777;
				NUMFSLV_COL = 11;
				LV_UNAVAILABLE_SPACE_COL = 10; 
				CORRELATED_COL = -777;
				VOLGRP_COL = 0;
				VG_SPACE_COL = 4;
				VG_CONSUMED_SPACE_COL = 5;
				VG_AVAILABLE_SPACE_COL = 6;
				VG_TYPE_COL = 1;
				PATH_TYPE_COL = -777;
				VM_DISK_FILE_COL = -777;
				VMFS_DISK_COL = -777;
				VMFS_MOUNT_COL = -777;
				HYPERVISOR_COL = -777;
				OVERALLOCATED_COL = -777;
				FS_TYPE_COL = -777;
				FIBRE_COL = -777;
				SS_MAPPED_COL = -777;
				SHARED_COL = -777;
				
				isGroup = true;
				frozenColumns = 3;
			}		
		else if (grr.reportSubtype == 155
				&& (grr.bySubtype == 151 || grr.bySubtype == 158)) {
			
				// Volume group report over disks (subtype 155, by-subtype 151 or 158). Disk
				// columns replace the volume columns of the 5a layout.
				namesArray = namesArray5b;
				
				SS_COL = -777;
				SS_TYPE_COL = -777;
				COMPUTER_COL = 2;
				COMPUTER_TYPE_COL = 3;
				DISK_SPACE_COL = 7;
				CONSUMED_DISK_SPACE_COL = 8;					
				AVAILABLE_DISK_SPACE_COL = 9;					
				FSLV_PATH_COL = -777;	
				LV_SPACE_COL = -777;					
				FSLV_CONSUMED_SPACE_COL = -777;					
				FSLV_AVAILABLE_SPACE_COL = -777;
				DISK_PATH_COL = -777;	
				CREATOR_COL = -777;
				GROUP_COL = -777;
				MANUF_COL = -777; 
				MODEL_COL = -777; 
				SERIAL_COL = -777;
				PRIDEF_COL = -777; 
				GROWNDEF_COL = -777; 
				NUMDISK_COL = 11; 
				NUMFSLV_COL = -777; 
				LV_UNAVAILABLE_SPACE_COL = 10;    
				CORRELATED_COL = -777;
				VOLGRP_COL = 0;
				VG_SPACE_COL = 4;
				VG_CONSUMED_SPACE_COL = 5;
				VG_AVAILABLE_SPACE_COL = 6;
				VG_TYPE_COL = 1;
				PATH_TYPE_COL = -777;
				VM_DISK_FILE_COL = -777;
				VMFS_DISK_COL = -777;
				VMFS_MOUNT_COL = -777;
				HYPERVISOR_COL = -777;
				OVERALLOCATED_COL = -777;
				FS_TYPE_COL = -777;
				FIBRE_COL = -777;
				SS_MAPPED_COL = -777;
				SHARED_COL = -777;
				
				isGroup = true;
				frozenColumns = 3;
			}
		else if (grr.reportSubtype == 12 && (grr.reportType == 127 || grr.reportType == 128)
				&& (grr.bySubtype == 151 || 
				grr.bySubtype == 158)) {
			
				// Computer and disk rows for report types 127 and 128 with subtype 12. It adds the
				// fibre-attached column and drops the subsystem.
				namesArray = namesArray6a;
				
				SS_COL = -777;
				SS_TYPE_COL = -777;
				COMPUTER_COL = 0;
				COMPUTER_TYPE_COL = 6;
				DISK_SPACE_COL = 2;
				CONSUMED_DISK_SPACE_COL = 3;					
				AVAILABLE_DISK_SPACE_COL = 4;					
				FSLV_PATH_COL = -777;	
				LV_SPACE_COL = -777; 					
				FSLV_CONSUMED_SPACE_COL = -777;					
				FSLV_AVAILABLE_SPACE_COL = -777;		
				DISK_PATH_COL = 1;
				CREATOR_COL = -777;
				GROUP_COL = -777;
				MANUF_COL = 7;
				MODEL_COL = 8;
				SERIAL_COL = 9;
				PRIDEF_COL = 10;
				GROWNDEF_COL = 11;
				NUMDISK_COL = -777;
				NUMFSLV_COL = -777;		
				LV_UNAVAILABLE_SPACE_COL = 5; 
				CORRELATED_COL = -777;
				FIBRE_COL = 12;
				VOLGRP_COL = -777;
				VG_SPACE_COL = -777;
				VG_CONSUMED_SPACE_COL = -777;
				VG_AVAILABLE_SPACE_COL = -777;
				VG_TYPE_COL = -777;
				PATH_TYPE_COL = -777;
				VM_DISK_FILE_COL = 13;
				VMFS_DISK_COL = 14;
				VMFS_MOUNT_COL = 15;
				HYPERVISOR_COL = 16;
				OVERALLOCATED_COL = 17;
				FS_TYPE_COL = -777;
				SS_MAPPED_COL = -777;
				SHARED_COL = -777;
				
				frozenColumns = 2;
				computerFirst=true;
				
				if(grr.bySubtype == 158) {
					adjustVM = true;
					distributeVM= true;
				}
			}
		else if (grr.reportType == 129 && 
				      (grr.reportSubtype == 73 || 
				      grr.reportSubtype == 12)) {
			
			// Report type 129 with subtype 73 or 12 takes this volume layout whatever the
			// by-subtype. This branch is checked before the 7b branch.
			namesArray = namesArray7a;
			
			SS_COL = -777;
			SS_TYPE_COL = -777;
			COMPUTER_COL = 0;
			COMPUTER_TYPE_COL = 6;
			DISK_SPACE_COL = -777;
			CONSUMED_DISK_SPACE_COL = -777;					
			AVAILABLE_DISK_SPACE_COL = -777;					
			FSLV_PATH_COL = 1;	
			LV_SPACE_COL = 2;  					
			FSLV_CONSUMED_SPACE_COL = 3;					
			FSLV_AVAILABLE_SPACE_COL = 4;		
			DISK_PATH_COL = -777;
			CREATOR_COL = -777;
			GROUP_COL = -777;
			MANUF_COL = -777;
			MODEL_COL = -777;
			SERIAL_COL = -777;
			PRIDEF_COL = -777;
			GROWNDEF_COL = -777;
			NUMDISK_COL = -777;
			NUMFSLV_COL = -777;		
			LV_UNAVAILABLE_SPACE_COL = 5; 
			CORRELATED_COL = -777;
			VOLGRP_COL = 7;
			FIBRE_COL = -777;
			VG_SPACE_COL = -777;
			VG_CONSUMED_SPACE_COL = -777;
			VG_AVAILABLE_SPACE_COL = -777;
			VG_TYPE_COL = 8;
			PATH_TYPE_COL = 10;
			VM_DISK_FILE_COL = -777;
			VMFS_DISK_COL = -777;
			VMFS_MOUNT_COL = -777;
			HYPERVISOR_COL = -777;
			OVERALLOCATED_COL = -777;
			FS_TYPE_COL = 9;
			SS_MAPPED_COL = -777;
			SHARED_COL = 11;
			
			totalFSLVSpace = true;
			
			if(grr.bySubtype == 153) {
				distributeFSLV=true;
				adjustVM = true;					
			}
			
			frozenColumns = 2;
			computerFirst=true;
		}	
		
		else if ((grr.reportSubtype == 73
                          || grr.reportSubtype == 12
						 ) && (grr.reportType == 127 || grr.reportType == 128)
						 && (grr.bySubtype == 154 || grr.bySubtype == 153)) {
		
			// Volume rows for report types 127 and 128, adding manufacturer, model and fibre
			// columns to the 7a set.
			namesArray = namesArray7b;
						
			SS_COL = -777;
			SS_TYPE_COL = -777;
			COMPUTER_COL = 0;
			COMPUTER_TYPE_COL = 6;
			DISK_SPACE_COL = -777;
			CONSUMED_DISK_SPACE_COL = -777;					
			AVAILABLE_DISK_SPACE_COL = -777;					
			FSLV_PATH_COL = 1;	
			LV_SPACE_COL = 2;					
			FSLV_CONSUMED_SPACE_COL = 3;					
			FSLV_AVAILABLE_SPACE_COL = 4;		
			DISK_PATH_COL = -777;
			CREATOR_COL = -777;
			GROUP_COL = -777;
			MANUF_COL = 7;
			MODEL_COL = 8;
			SERIAL_COL = -777;
			PRIDEF_COL = -777;
			GROWNDEF_COL = -777;
			NUMDISK_COL = -777;
			NUMFSLV_COL = -777;		
			LV_UNAVAILABLE_SPACE_COL = 5; 
			CORRELATED_COL = -777;
			VOLGRP_COL = 9;  
			FIBRE_COL = 11;
			VG_SPACE_COL = -777;
			VG_CONSUMED_SPACE_COL = -777;
			VG_AVAILABLE_SPACE_COL = -777;
			VG_TYPE_COL = 10;
			PATH_TYPE_COL = 17;
			VM_DISK_FILE_COL = 12;
			VMFS_DISK_COL = 13;
			VMFS_MOUNT_COL = 14;
			HYPERVISOR_COL = 15;
			OVERALLOCATED_COL = -777;
			FS_TYPE_COL = 16;
			SS_MAPPED_COL = -777;
			SHARED_COL = 18;
			
			totalFSLVSpace = true;
			
			if(grr.bySubtype == 153) {
				distributeFSLV=true;
				adjustVM = true;					
			}
			
			frozenColumns = 2;
			computerFirst=true;
		}	
		else if (grr.reportSubtype == 12
                && (grr.bySubtype == 151 || grr.bySubtype == 158)) {

			// Remaining subtype 12 disk requests (by-subtype 151 or 158 with a report type other
			// than 119, 127 or 128). Unlike the other disk layouts it always keeps virtual
			// available space in the total.
			namesArray = namesArray8a;

			SS_COL = -777;
			SS_TYPE_COL = -777;
			COMPUTER_COL = 0;
			COMPUTER_TYPE_COL = 6;
			DISK_SPACE_COL = 2;
			CONSUMED_DISK_SPACE_COL = 3;					
			AVAILABLE_DISK_SPACE_COL = 4;					
			FSLV_PATH_COL = -777;	
			LV_SPACE_COL = -777;  					
			FSLV_CONSUMED_SPACE_COL = -777;					
			FSLV_AVAILABLE_SPACE_COL = -777;		
			DISK_PATH_COL = 1;
			CREATOR_COL = -777;
			GROUP_COL = -777;
			MANUF_COL = 7;
			MODEL_COL = 8;
			SERIAL_COL = 9;
			PRIDEF_COL = 10;
			GROWNDEF_COL = 11;
			NUMDISK_COL = -777;
			NUMFSLV_COL = -777;		
			LV_UNAVAILABLE_SPACE_COL = 5; 
			CORRELATED_COL = 17;
			FIBRE_COL = 12;
			VOLGRP_COL = -777;
			VG_SPACE_COL = -777;
			VG_CONSUMED_SPACE_COL = -777;
			VG_AVAILABLE_SPACE_COL = -777;
			VG_TYPE_COL = -777;
			PATH_TYPE_COL = -777;
			VM_DISK_FILE_COL = 13;
			VMFS_DISK_COL = 14;
			VMFS_MOUNT_COL = 15;
			HYPERVISOR_COL = 16;
			OVERALLOCATED_COL = 19;
			FS_TYPE_COL = -777;
			SS_MAPPED_COL = 18;
			SHARED_COL = -777;

			frozenColumns = 2;
			computerFirst=true;
			
			// adjustVM is set for both by-subtypes here. Only 158 also lets a repeated virtual
			// disk file add again for its first computer.
			adjustVM = true;	
			if(grr.bySubtype == 158) {

				distributeVM= true;
			}
		}
		else {
			
			// Fallback layout for any request matched above, including subtype 11 with by-subtypes
			// other than 153 and 154. It is a volume layout, so totals are by logical volume.
			namesArray = namesArray9a;
			
			SS_COL = -777;
			SS_TYPE_COL = -777;
			COMPUTER_COL = 0;
			COMPUTER_TYPE_COL = 6;
			DISK_SPACE_COL = -777;
			CONSUMED_DISK_SPACE_COL = -777;					
			AVAILABLE_DISK_SPACE_COL = -777;					
			FSLV_PATH_COL = 1;	
			LV_SPACE_COL = 2;  					
			FSLV_CONSUMED_SPACE_COL = 3;					
			FSLV_AVAILABLE_SPACE_COL = 4;		
			DISK_PATH_COL = -777;
			CREATOR_COL = -777;
			GROUP_COL = -777;
			MANUF_COL = 7;
			MODEL_COL = 8;
			SERIAL_COL = -777;
			PRIDEF_COL = -777;
			GROWNDEF_COL = -777;
			NUMDISK_COL = -777;
			NUMFSLV_COL = -777;		
			LV_UNAVAILABLE_SPACE_COL = 5; 
			CORRELATED_COL = 18;
			VOLGRP_COL = 9;  
			FIBRE_COL = 11;
			VG_SPACE_COL = -777;
			VG_CONSUMED_SPACE_COL = -777;
			VG_AVAILABLE_SPACE_COL = -777;
			VG_TYPE_COL = 10;
			PATH_TYPE_COL = 17;
			VM_DISK_FILE_COL = 12;
			VMFS_DISK_COL = 13;
			VMFS_MOUNT_COL = 14;
			HYPERVISOR_COL = 15;
			OVERALLOCATED_COL = -777;
			FS_TYPE_COL = 16;
			SS_MAPPED_COL = 19;
			SHARED_COL = 20;
			
			totalFSLVSpace = true;
			
			// adjustVM is always on here, while distributeFSLV depends on by-subtype 153.
			adjustVM = true;
			if(grr.bySubtype == 153) {
				distributeFSLV=true;
			}
			
			frozenColumns = 2;
			computerFirst=true;
		}
		
		// Sized from the layout's heading array before customization. Entries not set below keep
		// Java's default 0.
		rendererArray = new int[namesArray.length];
		if (DISK_SPACE_COL >= 0)
			rendererArray[DISK_SPACE_COL] = 7;
		if (CONSUMED_DISK_SPACE_COL >= 0)
			rendererArray[CONSUMED_DISK_SPACE_COL] = 7;
		if (AVAILABLE_DISK_SPACE_COL >= 0)
			rendererArray[AVAILABLE_DISK_SPACE_COL] = 7;
		if (LV_SPACE_COL >= 0)
			rendererArray[LV_SPACE_COL] = 7;
		if (FSLV_CONSUMED_SPACE_COL >= 0)
			rendererArray[FSLV_CONSUMED_SPACE_COL] = 7;
		if (FSLV_AVAILABLE_SPACE_COL >= 0)
			rendererArray[FSLV_AVAILABLE_SPACE_COL] = 7;
		if (LV_UNAVAILABLE_SPACE_COL >= 0)
			rendererArray[LV_UNAVAILABLE_SPACE_COL] = 7;
		if (VG_SPACE_COL >= 0)
			rendererArray[VG_SPACE_COL] = 7;
		if (VG_CONSUMED_SPACE_COL >= 0)
			rendererArray[VG_CONSUMED_SPACE_COL] = 7;
		if (VG_AVAILABLE_SPACE_COL >= 0)
			rendererArray[VG_AVAILABLE_SPACE_COL] = 7;
		if (GROWNDEF_COL >= 0)
			rendererArray[GROWNDEF_COL] = 5;
		if (PRIDEF_COL >= 0)
			rendererArray[PRIDEF_COL] = 5;
		if (NUMDISK_COL >= 0)
			rendererArray[NUMDISK_COL] = 5;
		if (NUMFSLV_COL >= 0)
			rendererArray[NUMFSLV_COL] = 5;

		// getCustomizedColNames is inherited. Its result replaces namesArray, and getNumberColumns
		// reports its length.
		namesArray = getCustomizedColNames(namesArray);		
    }

    
    /**
     * This method adjusts the data.
     */
    public void adjust(Object[] dataArray, boolean batch)
    {
        // Call order matters: adjustInit replaces endArray with the array that has the total row
        // and merged rows, adjustData is a hook, and only then are rows sorted.
        adjustInit(dataArray, batch);		
        adjustData();     
        
        // Sorting starts at frozenRows so a total row at index 0 stays on top. Group reports keep
        // the order they were given in.
        if (computerFirst ) {
        	Arrays.sort(endArray, frozenRows, endArray.length, new ComputerSorter());
        } else if (!isGroup){
        	Arrays.sort(endArray, (frozenRows),  endArray.length, new DiskArraySorter());			
		}
    }

    /**
     * Initialize the data.
     *         
     *@param   dataArray      report data array.
     *@param   batch          batch flag.
     */
    public void adjustInit(Object[] dataArray, boolean batch)
    {
    	// The argument must be a RespStorageSpace array; the cast fails for any other array type.
    	endArray = (RespStorageSpace[]) dataArray;   
        rows = endArray.length;        
        
        
        // A total row is only built for two or more rows. After merging it can still collapse to
        // none, as addTotal decides.
        if (!isGroup && rows > 1){
        	addTotal();
		}
	
        else if (!isGroup) {
        	// With a single row no total is built, so its disk and volume counts are set to 1
        	// directly.
        	endArray[0].rssNumDisk = 1;
        	endArray[0].rssNumFSLV = 1;
		}

        // The holders are sized after addTotal, so they match the final row count. They are
        // allocated when still null or too small, then refilled for every row on each call.
        if(mLong == null || mLong.length < rows) mLong = new MutableLong[rows];
        if(mInt == null || mInt.length < rows) mInt = new MutableInteger[rows];
        
        for (int i=0; i<rows; i++) {
            mLong[i] = new MutableLong();
            mInt[i] = new MutableInteger();
        }
    
    }

    /**
     * Empty here. adjust calls it after the total row is built and before sorting, so an override
     * can change rows at that point.
     */
    public void adjustData()
    {
        
    }

    /**
     * Add valid values to column descriptors.
     * 
     * @param colArray
     */
    protected void addValidValues(ColumnDescriptor[] colArray)
    {		
        // Each test uses > 0, which skips the -777 placeholders. It would also skip a column at
        // index 0, though no layout puts these columns there.
        if (SS_TYPE_COL > 0) {
            ColumnDescriptor col = colArray[SS_TYPE_COL];
            col.cdValidValue = ColumnDescriptor.SS_TYPES;
        }
        
        if (COMPUTER_TYPE_COL > 0) {
            ColumnDescriptor col = colArray[COMPUTER_TYPE_COL];
            col.cdValidValue = ColumnDescriptor.OS_TYPES;
        }
        
        if (CORRELATED_COL > 0) {
            ColumnDescriptor col = colArray[CORRELATED_COL];
            // Yes/no columns get the valid values 0 and 1.
            col.cdValidValue = new int[]{0, 1};
        }
		
		if (VG_TYPE_COL > 0) {
			ColumnDescriptor col = colArray[VG_TYPE_COL];
			col.cdValidValue = ColumnDescriptor.VG_COMP_TYPES;
		}
		
		if (PATH_TYPE_COL > 0) {
			ColumnDescriptor col = colArray[PATH_TYPE_COL];
			col.cdValidValue = ColumnDescriptor.PATH_TYPES;
		}
		
		if (OVERALLOCATED_COL > 0) {
			ColumnDescriptor col = colArray[OVERALLOCATED_COL];
			col.cdValidValue = new int[]{0, 1};
		}
		
		if (FS_TYPE_COL > 0) {
			ColumnDescriptor col = colArray[FS_TYPE_COL];
			col.cdValidValue = ColumnDescriptor.FSLV_TYPES;
		}
		
		if (FIBRE_COL > 0) {
			ColumnDescriptor col = colArray[FIBRE_COL];
			col.cdValidValue = new int[]{0, 1};
		}
		
		if (SS_MAPPED_COL > 0) {  
			ColumnDescriptor col = colArray[SS_MAPPED_COL];
			col.cdValidValue = new int[]{0,1};
		}
		
		if (SHARED_COL > 0) {
			ColumnDescriptor col = colArray[SHARED_COL];
			col.cdValidValue = new int[]{0,1};
		}
    }
    
    /**
     * Replace the array with a new array.
     */
    public void replaceArray(Object dataArray)
    {
        // Only swaps the array. rows and the mLong and mInt holders keep the sizes set by the last
        // adjustInit, so getCellData is only good for row indexes those holders cover.
        endArray = (RespStorageSpace[]) dataArray;
    }    

    /**
     * Return the array.
     * 
     * @return		array object.
     */
    public Object getArray()
    {
        return endArray;
    }

    /**
     * Return the number of rows in the array.
     * 
     * @return		number of rows.
     */
    public int getNumberRows()
    {
        // Counts the array as it stands after adjust, including the total row when one was added.
        if (endArray != null) {
            return endArray.length;
        }
        return 0;
    }

    /**
     * Return the number of columns in the array.
     * 
     * @return		number of columns.
     */
    public int getNumberColumns()
    {
        // Reports no columns until an array has been set, even though namesArray exists from
        // construction.
        if (endArray != null) {
            return namesArray.length;
        }
        return 0;
    }

    /**
     * Returns the internal array itself, so a caller's changes to it affect later calls.
     */
    public int[] getRenderers()
    {
        return rendererArray;
    }

	/**
	 * False for group reports, for single-row input and when merging left only one row.
	 */
	public boolean hasTotalsRow()
	{
		return this.hasTotalRow;
	}
    
    /**
     * Return data for a cell in the array.  Override this method in subclasses as needed.
     *         
     * @param   rowNum    number of the row.
     * @param   colNum    number of the column.     
     * @return  the cell data (the Object class is allowed).
     */
    public Object getCellData(int rowNum, int colNum) {
        // colNum is compared against each layout index in turn, and only one can match since a
        // layout gives distinct columns distinct indexes. On the total row most text columns
        // return "" and numeric columns return the summed totals.
        Object data;

        // Creator and group names are blank on the total row and fall back to UNKNOWN when
        // isEmptyString rejects them.
        if (colNum == CREATOR_COL) {
			
			if ((endArray[rowNum].rssTotalRow)) {
				data = "";
			} else if (!isEmptyString(endArray[rowNum].rssCreator)) {
				data = endArray[rowNum].rssCreator;
			} else {
				data = UNKNOWN;
			}
        } else if (colNum == GROUP_COL){          
        	if ((endArray[rowNum].rssTotalRow)) {
        		data = "";
        	} else if (!isEmptyString(endArray[rowNum].getName())) {
        		data = endArray[rowNum].getName();
        	} else {
        		data = UNKNOWN;
        	}
        } else if (colNum == COMPUTER_COL){          
            // The computer and subsystem columns have no total-row test. They show the TOTAL label
            // or the two-space filler set by addTotal, which isEmptyString does not treat as
            // empty, so the cell shows blank rather than UNKNOWN.
            if(!isEmptyString(endArray[rowNum].rssComputer)) {
                data = endArray[rowNum].rssComputer;
            } else {
                data = UNKNOWN;
            }
        } else if (colNum == SS_COL){          
            if(!isEmptyString(endArray[rowNum].rssSubsystemName)) {
                data = endArray[rowNum].rssSubsystemName;
            } else {
                data = UNKNOWN;
            }
        } else if (colNum == SS_TYPE_COL){   
        	if ((endArray[rowNum].rssTotalRow)) {
				data = "";
			} else {
				// The subsystem type indexes Constants.OSTYPES. A negative type shows blank, and a
				// type at or past the array's length shows UNKNOWN.
				short ssType = endArray[rowNum].rssSubsystemType;
				if (ssType < 0)
					data = "";
				else if (ssType >= Constants.OSTYPES.length)
					data = UNKNOWN;
				else
					data = MessageLog.getMessageNoID(Constants.OSTYPES[ssType]);
			}
        } else if (colNum == FSLV_PATH_COL){
        	if ((endArray[rowNum].rssTotalRow)) {
        		data = "";			
        	} else if (!isEmptyString(endArray[rowNum].rssFSLVPath)) {
            	data = endArray[rowNum].rssFSLVPath;
            } else {
                data = UNKNOWN;
            }
        } else if (colNum == DISK_SPACE_COL){         
            // Numeric columns store the value in this row's shared holder and return the holder,
            // not a new object.
            mLong[rowNum].value = endArray[rowNum].rssDiskSpace;      
            data = mLong[rowNum];
        } else if (colNum == AVAILABLE_DISK_SPACE_COL){          
            mLong[rowNum].value = endArray[rowNum].rssDiskAvailableSpace;
            data = mLong[rowNum];
        } else if (colNum == CONSUMED_DISK_SPACE_COL){          
            mLong[rowNum].value = endArray[rowNum].rssDiskConsumedSpace;
            data = mLong[rowNum];
        } else if (colNum == LV_SPACE_COL){          
            mLong[rowNum].value = endArray[rowNum].rssLVSpace;
            data = mLong[rowNum];
        } else if (colNum == FSLV_AVAILABLE_SPACE_COL){          
            mLong[rowNum].value = endArray[rowNum].rssFSLVAvailableSpace;
            data = mLong[rowNum];
        } else if (colNum == FSLV_CONSUMED_SPACE_COL){          
            mLong[rowNum].value = endArray[rowNum].rssFSLVConsumedSpace;
            data = mLong[rowNum];
        } else if (colNum == LV_UNAVAILABLE_SPACE_COL){          
            mLong[rowNum].value = endArray[rowNum].rssLVUnavailableSpace;
            data = mLong[rowNum];
        }else if (colNum == VG_SPACE_COL){          
            mLong[rowNum].value = endArray[rowNum].rssVGSpace;
            data = mLong[rowNum];
        } else if (colNum == VG_AVAILABLE_SPACE_COL){          
            mLong[rowNum].value = endArray[rowNum].rssVGAvailableSpace;
            data = mLong[rowNum];
        }else if (colNum == VG_CONSUMED_SPACE_COL){          
            mLong[rowNum].value = endArray[rowNum].rssVGConsumedSpace;
            data = mLong[rowNum];
        } 
        else if (colNum ==  DISK_PATH_COL){         
        	if ((endArray[rowNum].rssTotalRow)) {
        		data = ""; 			
        	} else if (!isEmptyString(endArray[rowNum].rssDiskPath)) {
          		data = endArray[rowNum].rssDiskPath;
           } else {
                data = UNKNOWN;
            }
        } 
        else if (colNum ==  COMPUTER_TYPE_COL) {
        	if ((endArray[rowNum].rssTotalRow)) {
        		data = "";
        	} else {
        		short osType = endArray[rowNum].rssOSType;
        		if (osType < 0) {
        			data = "";
        		} else if (osType >= Constants.OSTYPES.length) {
        			data = UNKNOWN;
				} else {
					data = MessageLog.getMessageNoID(Constants.OSTYPES[osType]);
				}
        	}
        } else if (colNum == MANUF_COL){              	
        	if ((endArray[rowNum].rssTotalRow)) { 
        		data = ""; 
        	} else if (!isEmptyString(endArray[rowNum].rssManufacturer)) {
           		data = endArray[rowNum].rssManufacturer;
        	} else { 
                data = UNKNOWN; 
            }        		
        } else if (colNum == MODEL_COL){              	
        	if ((endArray[rowNum].rssTotalRow)) { 
        		data = ""; 
        	} else if (!isEmptyString(endArray[rowNum].rssModel)) {
        		data = endArray[rowNum].rssModel;
        	} else { 
                data = UNKNOWN; 
            }        		
        }
        else if (colNum == SERIAL_COL) {
	     	   // An external disk with both serials shows subsystem serial and disk serial joined
	     	   // by "/". Otherwise it shows the disk serial alone, falling back to UNKNOWN.
	     	   if(!endArray[rowNum].rssTotalRow) {
	     		   if (!isEmptyString(endArray[rowNum].rssSubsystemSerialNumber)
							&& !isEmptyString(endArray[rowNum].rssSerialNumber)
							&& endArray[rowNum].rssIsExternal) {
	     		   	data = endArray[rowNum].rssSubsystemSerialNumber + "/"
								+ endArray[rowNum].rssSerialNumber;
		   		} else if (!isEmptyString(endArray[rowNum].rssSerialNumber)) {
	     			data = endArray[rowNum].rssSerialNumber;
	     		} else { 
	     			// This branch also writes UNKNOWN into the row's own serial field, so the row
	     			// itself is changed by reading the cell.
	     			endArray[rowNum].rssSerialNumber = UNKNOWN;
	     			data = endArray[rowNum].rssSerialNumber;
	     		}     		   
	     	} else { 
            data = ""; 
	     	}  
	    }
		else if (colNum == PRIDEF_COL){          
	          // Defect and count columns use the row's integer holder the same way the space
	          // columns use mLong.
	          mInt[rowNum].value = endArray[rowNum].rssPrimaryDefects;
	          data = mInt[rowNum];
	    }
		else if (colNum == GROWNDEF_COL){          
	          mInt[rowNum].value = endArray[rowNum].rssGrownDefects;
	          data = mInt[rowNum];
	    }
		else if (colNum == NUMDISK_COL){          
	          mInt[rowNum].value = endArray[rowNum].rssNumDisk;
	          data = mInt[rowNum];
	    }
		else if (colNum == NUMFSLV_COL) {           
	          mInt[rowNum].value = endArray[rowNum].rssNumFSLV;
	          data = mInt[rowNum];
	    }
		else if (colNum == CORRELATED_COL) {
            if((endArray[rowNum].rssTotalRow)) {
    			data = ""; 
    		} else if (endArray[rowNum].rssIsCorrelated) {
    			data = YES;
    		} else {
    			data = NO;
    		}
        }
		else if (colNum == OVERALLOCATED_COL){
			if((endArray[rowNum].rssTotalRow)) {   
	        	data = ""; 
	        } else if(endArray[rowNum].rssIsOverallocated) {
	            data = YES;
	        } else {
	            data = NO;
	        }
		}
		else if (colNum == FIBRE_COL){
			if((endArray[rowNum].rssTotalRow)) {   
	        	data = ""; 
	        } else if(endArray[rowNum].rssIsFibreAttached) {
	            data = YES;
	        } else {
	            data = NO;
	        }
		}
		else if (colNum == SS_MAPPED_COL){
			if((endArray[rowNum].rssTotalRow)) {   
	        	data = ""; 
	        } else if(endArray[rowNum].rssIsExternal) {
	            data = YES;
	        } else {
	            data = NO;
	        }
		}
		else if (colNum == SHARED_COL){
			if((endArray[rowNum].rssTotalRow)) {   
	        	data = ""; 
	        } else if(endArray[rowNum].rssIsShared) {
	            data = YES;
	        } else {
	            data = NO;
	        }
		}
		else if (colNum == FS_TYPE_COL) {
            if((endArray[rowNum].rssTotalRow)) {
    			data = "";    			
    		} else if (endArray[rowNum].rssPathType > 0) {
    			// The type is shifted by one before indexing Filesystem.TYPES, so rssFSType -1
    			// shows entry 0 and rssFSType 2 shows entry 3. A result outside the array shows
    			// UNKNOWN, and logical volume rows (path type not above zero) show NA.
    			int fsType = endArray[rowNum].rssFSType+1;
				if (fsType < 0)
					data = UNKNOWN;
				else if (fsType >= Filesystem.TYPES.length)
					data = UNKNOWN;
				else
					data = Filesystem.TYPES[fsType];
			} else {
				data = NA;
			}
        }
		else if (colNum == VOLGRP_COL){
			if((endArray[rowNum].rssTotalRow)) {   
	        	data = ""; 
	        } else {
	            if(!isEmptyString(endArray[rowNum].rssVolGroupName)) {
	                data = endArray[rowNum].rssVolGroupName;
	            } else {
	                data = NA;
	            }
	        }
		}
		else if (colNum == VG_TYPE_COL){
			if((endArray[rowNum].rssTotalRow)) {   
	        	data = ""; 
	        } else if(endArray[rowNum].rssVolGroupType>=0) {
	        	// Values 2 and anything above 3 fall to default and show NA, as do negative types.
	        	switch (endArray[rowNum].rssVolGroupType) {
	        	case 0:
	        		data = VERITAS;
	        		break;
	        	case 1: 
	        		data = LVM; 
	        		break;
	        	case 3: 
	        		data = SPOOL; 
	        		break;
	        	default:
	        		data = NA;
	        		break;
	        	}        
	        } else {
	            data = NA;
	        }
		}
		else if (colNum == PATH_TYPE_COL){
			if((endArray[rowNum].rssTotalRow)) {   
	        	data = ""; 
	        } else if(endArray[rowNum].rssPathType>0) {
	            data = FILE_SYSTEM;
	        } else {
	            data = LOGICAL_VOLUME;
	        }
		}
		else if (colNum == VM_DISK_FILE_COL){
			if((endArray[rowNum].rssTotalRow)) {   
	        	data = ""; 
	        } else {
	        	// The four VM columns show NA for non-virtual rows. A virtual row with an empty
	        	// name shows UNKNOWN.
	        	if (endArray[rowNum].rssIsVirtual){	
			 		if(!isEmptyString(endArray[rowNum].rssVMDiskName)) {
			 			data = endArray[rowNum].rssVMDiskName;
			 		} else {
			 			data = UNKNOWN;
			 		}
	        	} else {
	        		data = NA;
	        	}
	        }
			
		}
		else if (colNum == VMFS_DISK_COL){
			if((endArray[rowNum].rssTotalRow)) {   
	        	data = ""; 
	        } else {
	        	if (endArray[rowNum].rssIsVirtual){	
			 		if(!isEmptyString(endArray[rowNum].rssVMFSDiskName)) {
			 			data = endArray[rowNum].rssVMFSDiskName;
			 		} else {
			 			data = UNKNOWN;
			 		}
	        	} else {
	        		data = NA;
	        	}
	        }
			
		}
		else if (colNum == VMFS_MOUNT_COL){
			if((endArray[rowNum].rssTotalRow)) {   
	        	data = ""; 
	        } else {
	        	if (endArray[rowNum].rssIsVirtual){	
			 		if(!isEmptyString(endArray[rowNum].rssVMFSMountPoint)) {
			 			data = endArray[rowNum].rssVMFSMountPoint;
			 		} else {
			 			data = UNKNOWN;
			 		}
	        	} else {
	        		data = NA;
	        	}
	        }
			
		}
		else if (colNum == HYPERVISOR_COL){
			if((endArray[rowNum].rssTotalRow)) {   
	        	data = ""; 
	        } else {
	        	if (endArray[rowNum].rssIsVirtual){	
			 		if(!isEmptyString(endArray[rowNum].rssHypervisorName)) {
			 			data = endArray[rowNum].rssHypervisorName;
			 		} else {
			 			data = UNKNOWN;
			 		}
	        	} else {
	        		data = NA;
	        	}
	        }
			
		}		
        else {
            // A column number matching no index of this layout yields null.
            data = null;
        }
        return data;
    }
    
    /**
     * Add a total row to the array.
     */
	private void addTotal() {
		
		// Runs in two passes over the input. The first pass records hypervisor volume and
		// filesystem IDs and picks a representative row per volume. The second pass merges rows
		// when removeVols or removeComp is set and adds each unique volume once into the total
		// row. The result then replaces endArray.
		this.hasTotalRow = true;
		
		RespStorageSpace totalRowNode = new RespStorageSpace();
		RespStorageSpace[] newArray = null;
		HashMap newArrayHash = new HashMap();
		HashMap volumeMap = new HashMap();
		HashMap vmMap = new HashMap();
		HashMap totalVolumeMap = new HashMap();
		HashMap fslvMap = new HashMap();		
		HashMap fslvCompMap = new HashMap();
		HashMap vmCompMap = new HashMap();
		HashMap hfsMap = new HashMap();
		HashMap hpvMap = new HashMap();
		
		
		// pick one representative row per volume so that identical
		// volumes are counted only once in the total disk space
		for (int index = 0; index < rows; index++) {
			// IDs from hypervisor rows are stored as both key and value. The second pass only
			// tests whether a guest row's VMFS disk or hypervisor filesystem ID appears among
			// them.
			if (endArray[index].rssIsHypervisor) {
				if (endArray[index].rssPhysicalVolumeID > 0) {
					MutableInteger hpvID = new MutableInteger(endArray[index].rssPhysicalVolumeID);
					hpvMap.put(hpvID, hpvID);
				}
				if (endArray[index].rssFilesystemID > 0) {
					MutableInteger hfsID = new MutableInteger(endArray[index].rssFilesystemID);
					hfsMap.put(hfsID, hfsID);
				}
			}
			
			// For disk totals the representative of a volume ID is the first row seen, replaced by
			// a later row only by these rules: a row with a hypervisor ID beats one without;
			// otherwise larger disk space wins, then larger available plus consumed, then larger
			// consumed.
			if (!totalFSLVSpace) {
				RespStorageSpace totalSpace = null;
				String pvID = createVolumeId(endArray[index]);
				
				totalSpace = (RespStorageSpace) totalVolumeMap.get(pvID);
				if (totalSpace == null) {
					totalVolumeMap.put(pvID, endArray[index]);
				} 
				else
				if (totalSpace.rssHypervisorID > 0 && endArray[index].rssHypervisorID == 0) {
					// keep the row that already has a hypervisor
				} 
				else
				if (totalSpace.rssHypervisorID == 0 && endArray[index].rssHypervisorID > 0) {
					totalVolumeMap.put(pvID, endArray[index] );
				}
				else
				if (endArray[index].rssDiskSpace >= totalSpace.rssDiskSpace) {
					// Tie-break example: two rows of 100 disk space, one with available 40 and
					// consumed 50 (sum 90), the other with available 30 and consumed 70 (sum 100).
					// The second row becomes the representative.
					if (endArray[index].rssDiskSpace == totalSpace.rssDiskSpace) {
						long consumedSpace = endArray[index].rssDiskAvailableSpace
								+ endArray[index].rssDiskConsumedSpace;
						long totalConsumedSpace = totalSpace.rssDiskAvailableSpace
								+ totalSpace.rssDiskConsumedSpace;
						if (consumedSpace >= totalConsumedSpace) {
							if (consumedSpace == totalConsumedSpace) {
								if (endArray[index].rssDiskConsumedSpace > totalSpace.rssDiskConsumedSpace) {
									totalVolumeMap.put(pvID, endArray[index] );
								}
							} else {
								totalVolumeMap.put(pvID, endArray[index] );
							}
						}
					} else {
						totalVolumeMap.put(pvID, endArray[index] );
					}
				}
			}
		}
		
		// now add up the total row
		RespStorageSpace compRow = null;
		// Second pass: rows are handled in input order, so volumeMap, vmMap and the component maps
		// only reflect rows before the current one.
		for (int ix = 0; ix < rows; ix++) {
			boolean isDiskVirtual = false;
			boolean isLVVirtual = false;
			MutableInteger hpvID;
			MutableInteger pvID;
			MutableInteger hfsID;
			MutableInteger fsID;
			
			// A guest disk whose VMFS disk ID matches a hypervisor volume in the report is
			// virtual. Its disk size is then kept out of totals, and its available and unavailable
			// space only stays in when adjustVM is set.
			if (endArray[ix].rssVMFSDiskID > 0) {
				hpvID = new MutableInteger(endArray[ix].rssVMFSDiskID);
				pvID = (MutableInteger) hpvMap.get(hpvID);
				if (pvID != null) {
					isDiskVirtual = true;
				}
			}
			
			// Likewise, a volume whose hypervisor filesystem ID matches a hypervisor filesystem in
			// the report is virtual, and its LV size is kept out of volume totals.
			if (endArray[ix].rssHypervisorFSID > 0) {
				hfsID = new MutableInteger(endArray[ix].rssHypervisorFSID);
				fsID = (MutableInteger) hfsMap.get(hfsID);
				if (fsID != null) {
					isLVVirtual = true;
				}
			}
			
			
			// Merging builds one output row per key in newArrayHash. The first row seen for a key
			// becomes that output row, and later rows with the key add into it.
			if (removeVols || removeComp) {
				String hashKey = null;
				Integer compID = new Integer(endArray[ix].rssComputerID);
				Short arrayType = new Short(endArray[ix].rssSubsystemType);
				// Key example: subsystem "S" with type 2 and computer 9 gives "S-2-9" under
				// removeVols and "S-2" under removeComp.
				if (removeVols) {
					hashKey = endArray[ix].rssSubsystemName.trim() + "-"
							+ arrayType.toString().trim() + "-"
							+ compID.toString().trim();
				} else  {
				    hashKey = endArray[ix].rssSubsystemName.trim() + "-"
							+ arrayType.toString().trim();
				}
				compRow = (RespStorageSpace) newArrayHash.get(hashKey);
				if (compRow != null) {
					
					// volumeMap is checked before this row's own total step, so it only holds
					// non-virtual volumes counted from earlier rows.
					String volumeId = createVolumeId(endArray[ix]);
					String volumeID = (String) volumeMap.get(volumeId);
					if (volumeID == null) {
						if (removeVols) {
							updateUniqueSpace(compRow, endArray[ix]);
						} else {
							updateUniqueSpace(compRow, endArray[ix],
									totalVolumeMap, true, isDiskVirtual);
						}

						// A virtual disk adds to the merged row's disk count only if its disk file
						// ID has not yet been counted in the total.
						if (endArray[ix].rssVMFSDiskID > 0) {
							MutableInteger fileId = new MutableInteger(
									endArray[ix].rssVMDiskFileID);
							MutableInteger fileID = (MutableInteger) vmMap.get(fileId);
							if (fileID == null) {								
								compRow.rssNumDisk++;
							}
						} else {
							compRow.rssNumDisk++;
						}
					} else {
						// Under removeVols a row adds its own space to the merged row whether or
						// not its volume was already counted. Only the disk count depends on it.
						if (removeVols) {
							updateUniqueSpace(compRow, endArray[ix]);
							if (endArray[ix].rssVMFSDiskID <= 0) {
								compRow.rssNumDisk++;
							}
						} else {						
							if (distributeVM && endArray[ix].rssVMFSDiskID > 0) {
								updateUniqueSpace(compRow, endArray[ix],
									totalVolumeMap, true, isDiskVirtual);
							}
						}
					}
				} else {
					// The first row of a key starts the count at 1. Under removeComp its space
					// fields are overwritten with the representative's values (non-accumulating),
					// and consumed is zeroed to be recalculated after merging.
					endArray[ix].rssNumDisk = 1;
					if (removeComp) {
						updateUniqueSpace(endArray[ix], endArray[ix],
								totalVolumeMap, false, isDiskVirtual);
						endArray[ix].rssDiskConsumedSpace = 0;
					}
					newArrayHash.put(hashKey, endArray[ix]);
				}
			}
			// Disk totals add each volume's representative space once, plus non-negative primary
			// and grown defect counts.
			if (!totalFSLVSpace) {
				String volumeId = createVolumeId(endArray[ix]);
				String volumeID = (String) volumeMap.get(volumeId);
				if (volumeID == null) {					
					
					// Virtual disks are counted once per disk file ID through vmMap. With
					// distributeVM the computer that first counted the file is stored, so only its
					// later rows add more.
					if (endArray[ix].rssVMFSDiskID > 0) {
						MutableInteger fileId = new MutableInteger(
								endArray[ix].rssVMDiskFileID);
						MutableInteger fileID = (MutableInteger) vmMap.get(fileId);
						if (fileID == null) {

							totalRowNode.rssNumDisk++;
							updateUniqueSpace(totalRowNode, endArray[ix],
									totalVolumeMap, true, isDiskVirtual);
							if (endArray[ix].rssPrimaryDefects >= 0) {
								totalRowNode.rssPrimaryDefects += endArray[ix].rssPrimaryDefects;
							}
							if (endArray[ix].rssGrownDefects >= 0) {
								totalRowNode.rssGrownDefects += endArray[ix].rssGrownDefects;
							}
							vmMap.put(fileId, fileId);
							if (distributeVM) {
								MutableInteger compId = new MutableInteger(
										endArray[ix].rssComputerID);
								vmCompMap.put(fileId, compId);
							}
						} else {
							// has disk been attached to another component, if
							// so only adjust totals of that component
							if (distributeVM) {
								// A repeated disk file from another computer, or any repeat when
								// distributeVM is off, leaves the total unchanged.
								MutableInteger compID = (MutableInteger) vmCompMap.get(fileID);
								if (compID != null) {
									if (endArray[ix].rssComputerID == compID.value) {
										updateUniqueSpace(totalRowNode,
												endArray[ix], totalVolumeMap,
												true, isDiskVirtual);
									}
								}
							}
						}
					} else {
						totalRowNode.rssNumDisk++;
						updateUniqueSpace(totalRowNode, endArray[ix],
								totalVolumeMap, true, isDiskVirtual);
						if (endArray[ix].rssPrimaryDefects >= 0) {
							totalRowNode.rssPrimaryDefects += endArray[ix].rssPrimaryDefects;
						}
						if (endArray[ix].rssGrownDefects >= 0) {
							totalRowNode.rssGrownDefects += endArray[ix].rssGrownDefects;
						}
						// Only non-virtual volume IDs are recorded here; virtual disk rows are
						// tracked through vmMap by disk file ID instead.
						volumeMap.put(volumeId, volumeId );
					}
				}
			}
			else {
				// Volume totals key rows by createfslvId, so rows for the same logical volume, or
				// for the same parent volume, count once unless distributeFSLV applies.
				String fslvID = createfslvId(endArray[ix]);
				String logicalID = (String) fslvMap.get(fslvID);
				
				if (logicalID == null) {					
					
					// Negative values mean unknown and are skipped. LV size of a virtual volume is
					// always left out, while its available and unavailable space stays only with
					// adjustVM.
					if(endArray[ix].rssLVSpace >= 0) {
						if (!isLVVirtual) {
							totalRowNode.rssLVSpace += endArray[ix].rssLVSpace;
						}
						
					}
					if (endArray[ix].rssFSLVAvailableSpace >= 0) {
						if (!isLVVirtual || adjustVM) {
							totalRowNode.rssFSLVAvailableSpace += endArray[ix].rssFSLVAvailableSpace;
						}
					}
					if (endArray[ix].rssLVUnavailableSpace >= 0) {
						if (!isLVVirtual || adjustVM) {
							totalRowNode.rssLVUnavailableSpace += endArray[ix].rssLVUnavailableSpace;
						}
					}
					
					// The volume count of the total only grows on the first row of each key.
					totalRowNode.rssNumFSLV++;		
					fslvMap.put(fslvID,fslvID);
					// For a shared volume the first computer that reported it is remembered, so
					// later duplicates can be matched against it.
					if (endArray[ix].rssIsShared) {						
						MutableInteger compID = new MutableInteger(endArray[ix].rssComputerID);
						fslvCompMap.put(fslvID, compID);
					}
						
				} 
				else 
				{					
					// Without distributeFSLV, duplicate volume rows add nothing. With it,
					// non-shared duplicates add again, and shared ones add only when they come
					// from the remembered computer; available and unavailable space then add even
					// for virtual volumes.
					if (distributeFSLV) {
						if (!endArray[ix].rssIsShared) {
							if (endArray[ix].rssLVSpace >= 0) {
								if (!isLVVirtual) {
									totalRowNode.rssLVSpace += endArray[ix].rssLVSpace;
								}
							}
							if (endArray[ix].rssFSLVAvailableSpace >= 0) {
								totalRowNode.rssFSLVAvailableSpace += endArray[ix].rssFSLVAvailableSpace;
							}
							if (endArray[ix].rssLVUnavailableSpace >= 0) {
								totalRowNode.rssLVUnavailableSpace += endArray[ix].rssLVUnavailableSpace;
							}
						} 
						else 
						{
							// Example: a shared volume first seen from computer 3 adds again for a
							// later computer 3 row, but a row from computer 4 adds nothing.
							MutableInteger compID = (MutableInteger) fslvCompMap.get(fslvID);
							if (compID != null) {
								if (endArray[ix].rssComputerID == compID.value) {	
									if (endArray[ix].rssLVSpace >= 0) {
										if (!isLVVirtual) {
											totalRowNode.rssLVSpace += endArray[ix].rssLVSpace;
										}
									}
									if (endArray[ix].rssFSLVAvailableSpace >= 0) {
										totalRowNode.rssFSLVAvailableSpace += endArray[ix].rssFSLVAvailableSpace;
									}
									if (endArray[ix].rssLVUnavailableSpace >= 0) {
										totalRowNode.rssLVUnavailableSpace += endArray[ix].rssLVUnavailableSpace;
									}
								}
							}
						}
					}
				}					
			}
		}
		
		// The label sits in the column that identifies rows in this layout. The other name gets
		// two spaces, which getCellData shows as blank.
		if (computerFirst) {
			totalRowNode.rssComputer = TOTAL;
			totalRowNode.rssSubsystemName = "  ";
		} else {
			totalRowNode.rssComputer = "  ";
			totalRowNode.rssSubsystemName = TOTAL;
		}
		
		totalRowNode.rssTotalRow = true;
		
		// Consumed totals are derived rather than summed: disk 500 with available 200 and
		// unavailable 50 gives 250. Available 480 would give -30, which is clamped to 0. Volume
		// consumed space is worked out the same way from LV space.
		totalRowNode.rssDiskConsumedSpace = totalRowNode.rssDiskSpace - totalRowNode.rssDiskAvailableSpace - totalRowNode.rssLVUnavailableSpace;
		if (totalRowNode.rssDiskConsumedSpace < 0)
			totalRowNode.rssDiskConsumedSpace = 0;
		totalRowNode.rssFSLVConsumedSpace = totalRowNode.rssLVSpace - totalRowNode.rssFSLVAvailableSpace - totalRowNode.rssLVUnavailableSpace;
		if (totalRowNode.rssFSLVConsumedSpace < 0)
			totalRowNode.rssFSLVConsumedSpace = 0;
		
		// Assumes a total row at index 0; the single-merged-row case below resets it to 0.
		frozenRows = 1;
		
		// If no rows were merged, just add a totals row on the top of the original array.
		if (!removeVols && !removeComp) {
			// Without merging, the output is the total row followed by every input row in its
			// original order.
			newArray = new RespStorageSpace[rows + 1];
			newArray[0] = totalRowNode;
			for (int ix = 0; ix < rows; ix++) {
				newArray[ix + 1] = endArray[ix];
			}
		} else { 		
			// When merging produced a single row, a total would repeat it, so the output is just
			// that row and the total-row flags are cleared.
			if (newArrayHash.size() > 1) {
				newArray = new RespStorageSpace[newArrayHash.size() + 1];
				newArray[0] = totalRowNode;
			} else {
				newArray = new RespStorageSpace[newArrayHash.size()];
				frozenRows = 0;
				this.hasTotalRow = false;
			}
			
			// HashMap iteration order is unspecified, so merged rows come out in no set order;
			// adjust sorts them afterwards.
			Collection newArrayCollection = newArrayHash.values();
			Iterator newRespStorageSpace = newArrayCollection.iterator();
			int ix = 0;
			// With a total row the merged rows fill slots 1 to size. With only one merged row, it
			// takes slot 0.
			for (int index = 1; index < newArrayHash.size() + 1; index++) {
				if (newArrayHash.size() > 1)
					ix = index;
				else
					ix = index - 1;
				newArray[ix] = (RespStorageSpace) newRespStorageSpace.next();
				if (removeComp) {
					// Recalculates consumed space for subsystem-merged rows: disk 1000, available
					// 300 and unavailable 100 give 600. A negative available or unavailable value
					// is reset to 0 and left out of the subtraction.
					if (newArray[ix].rssDiskSpace > 0) {
						if (newArray[ix].rssDiskAvailableSpace >= 0) {
							newArray[ix].rssDiskConsumedSpace = newArray[ix].rssDiskSpace
									- newArray[ix].rssDiskAvailableSpace;
						} else {
							newArray[ix].rssDiskAvailableSpace = 0;
						}
						
						if (newArray[ix].rssLVUnavailableSpace >= 0) {
							newArray[ix].rssDiskConsumedSpace -= newArray[ix].rssLVUnavailableSpace;
						} else {
							newArray[ix].rssLVUnavailableSpace = 0;
						}
						
					} else {
						// A merged row with no positive disk space gets -1 in all four space
						// fields, the marker the space updates treat as unknown.
						newArray[ix].rssDiskSpace = -1L;
						newArray[ix].rssDiskAvailableSpace = -1L;
						newArray[ix].rssLVUnavailableSpace = -1L;
						newArray[ix].rssDiskConsumedSpace = -1L;
					}
				}
			}
		}
		
		// keep the new array
		endArray = newArray;
		
		// update the number of rows
		rows = endArray.length;
	}
	
	/**
	 * Return the number of total rows.
	 * 
	 * @return		number of rows.
	 */
	public int getTotalRows() {
		// Equals 1 when a total row heads the array and 0 otherwise; it is only set by addTotal.
		return frozenRows;
	}
	
	/**
	 * initializes the legend for the history chart and history table.
	 * @return  An array of unique ids for each legend.
	 */
	public int[] initHistoryLegend() {
		// Declare a disk space history legend.
		HistChartProcessor.initLegend(grr);
		
		// Add all the entries to the legend.
		if (endArray != null) {
			// Adds one legend entry per row of the adjusted array, including any total row. Group
			// reports label entries by creator and group with the row id, other reports by
			// computer and path with the filesystem ID. The method always returns null.
			RespStorageSpace dataRow = null;
			int fsID;
			for (int i = 0; i < endArray.length; i++) {
				dataRow = endArray[i];
				// Filesystem id is the group id in the case of the group by report
				if (isGroup) {
					fsID = dataRow.id;
					SpaceHistChart.addLegend(grr, dataRow.rssCreator, dataRow.getName(), fsID);
				} else {
					// Filesystem id if this field is present in a traditional report.
					fsID = dataRow.rssFilesystemID;
					SpaceHistChart.addLegend(grr, dataRow.rssComputer, dataRow.rssFSLVPath, fsID);
				}
			}
		}	
		
		return null;
	}
	
	/**
	 * Gets the filesystem IDs from the report and stores them in an array.
	 * 
	 * @return  An array of unique ids for each legend.
	 */
	public int[] getSelectedIDs() {
		// Collects the same IDs the legend uses, row id for group reports and filesystem ID
		// otherwise. Duplicates are dropped through the set, and the order of the returned array
		// is unspecified; it returns null when no array is set.
		int[] selectedIDs = null;
		if (endArray != null) {
			RespStorageSpace dataRow = null;
			int fsID;	
			
			// Put the IDs found into a hash set so we can remove duplicates automatically
			HashSet uniqueIDs = new HashSet();
			Integer value = null;
			for (int i = 0; i < endArray.length; i++) {
				dataRow = endArray[i];
				if (isGroup) {
					fsID = dataRow.id;
				} else {	
					fsID = dataRow.rssFilesystemID;					
				}	

				value = new Integer(fsID);
				uniqueIDs.add(value);
			}
			
			// Convert to an array.		
			selectedIDs = convertToArray(uniqueIDs);	
		}
		
		return selectedIDs;
	}
	
	/**
	 * Convert a HashSet to an array of ints.
	 * 
	 * @return  An array of unique IDs.
	 */
    private static int[] convertToArray(Set set) {
        // Every element must be an Integer, as getSelectedIDs supplies; the array follows the
        // set's iteration order.
        int[] array = new int[set.size()];

        Iterator it = set.iterator();
        int i = 0;
        while (it.hasNext()) {
            array[i] = ((Integer) it.next()).intValue();
            i++;
        }

        return array;
    }	

	/**
	 * Update the unique physical disk space in the row
	 * 
	 * @param	rss			row to update
	 * @param	volSpace	volume row whose space is added
	 * @param	volMap		hash map of volumes
	 * @param	accumulate	accumulate true or false
	 * @param	vm			true if the disk is virtual
	 */
	private void updateUniqueSpace(RespStorageSpace rss, RespStorageSpace volSpace,
			HashMap volMap, boolean accumulate, boolean vm) {
		
		// Adds or copies the space of the volume's representative row from volMap into rss,
		// falling back to volSpace itself when the volume has no entry. Consumed space is not
		// touched; callers work it out afterwards.
		if (rss == null)
			return;
		if (volSpace == null)
			return;
				
		
		RespStorageSpace totalSpace = null;
		String pvID = createVolumeId(volSpace);
		totalSpace = (RespStorageSpace) volMap.get(pvID);
		if (totalSpace == null) 
			totalSpace = volSpace;
		
		// Accumulating treats a negative target as unset, so the first known value replaces it.
		// Example: disk space -1 plus a representative of 200 gives 200, and a second volume of
		// 300 then gives 500. Negative source values are skipped.
		if (accumulate) {
			if (totalSpace.rssDiskSpace >= 0 && !vm) {
				if(rss.rssDiskSpace < 0) {
					rss.rssDiskSpace = totalSpace.rssDiskSpace;
				} else {
					rss.rssDiskSpace += totalSpace.rssDiskSpace;
				}
			}
			
			if (totalSpace.rssDiskAvailableSpace >= 0 && (!vm || adjustVM ) ) {
				if(rss.rssDiskAvailableSpace < 0) {
					rss.rssDiskAvailableSpace = totalSpace.rssDiskAvailableSpace;
				} else {
					rss.rssDiskAvailableSpace += totalSpace.rssDiskAvailableSpace;
				}
			}
			
			if (totalSpace.rssLVUnavailableSpace >= 0 && (!vm || adjustVM ) ) {
				if(rss.rssLVUnavailableSpace < 0) {
					rss.rssLVUnavailableSpace = totalSpace.rssLVUnavailableSpace;
				} else {
					rss.rssLVUnavailableSpace += totalSpace.rssLVUnavailableSpace;
				}
			}
		} else {			
			// Non-accumulating copies each known value over the target. The virtual flag still
			// keeps disk size out and keeps available and unavailable out unless adjustVM is set.
			if(totalSpace.rssDiskSpace >= 0 && !vm) {
				rss.rssDiskSpace = totalSpace.rssDiskSpace;
			} 
			
			if(totalSpace.rssDiskAvailableSpace >= 0 && (!vm || adjustVM ) ) {
				rss.rssDiskAvailableSpace = totalSpace.rssDiskAvailableSpace;
			} 
			
			if(totalSpace.rssLVUnavailableSpace >= 0 && (!vm || adjustVM ) ) {
				rss.rssLVUnavailableSpace = totalSpace.rssLVUnavailableSpace;
			} 				
		}
	}

	/**
	 * Update the unique physical disk space in the row
	 * 
	 * @param	rss			row to update
	 * @param	volSpace	volume row whose space is added
	 */
	private void updateUniqueSpace(RespStorageSpace rss, RespStorageSpace volSpace) {

		// Adds volSpace's own values with no representative lookup and no virtual filtering,
		// consumed space included. removeVols merging uses this form.
		if (rss == null)
			return;
		if (volSpace == null)
			return;
		
		if (volSpace.rssDiskSpace >= 0) {
			if(rss.rssDiskSpace < 0) {
				rss.rssDiskSpace = volSpace.rssDiskSpace;
			} else {
				rss.rssDiskSpace += volSpace.rssDiskSpace;
			}
		}
		
		if (volSpace.rssDiskAvailableSpace >= 0) {
			if(rss.rssDiskAvailableSpace < 0) {
				rss.rssDiskAvailableSpace = volSpace.rssDiskAvailableSpace;
			} else {
				rss.rssDiskAvailableSpace += volSpace.rssDiskAvailableSpace;
			}
		}
		
		if (volSpace.rssLVUnavailableSpace >= 0) {
			if(rss.rssLVUnavailableSpace < 0) {
				rss.rssLVUnavailableSpace = volSpace.rssLVUnavailableSpace;
			} else {
				rss.rssLVUnavailableSpace += volSpace.rssLVUnavailableSpace;
			}
		}			
		
		if(volSpace.rssDiskConsumedSpace >= 0) {
			if(rss.rssDiskConsumedSpace < 0) {
				rss.rssDiskConsumedSpace = volSpace.rssDiskConsumedSpace;
			} else {
				rss.rssDiskConsumedSpace += volSpace.rssDiskConsumedSpace;
			}
		}
		
	}

	/**
	 * Build a unique volume's identification.
	 * 
	 * @param	rss		Rep storage space object
	 * @return	the volume id.
	 */
	private String createVolumeId(RespStorageSpace rss) {
		// A row on a VMFS disk is identified by its disk file ID and VMFS disk ID joined by a
		// hyphen. Any other row is identified by its physical volume ID alone.
		MutableInteger pvId = new MutableInteger(rss.rssPhysicalVolumeID);
		MutableInteger fileId = new MutableInteger(rss.rssVMDiskFileID);
		MutableInteger hpvID = new MutableInteger(rss.rssVMFSDiskID);
		
		String pvID = pvId.toString().trim();
		String filehpvID = fileId.toString().trim() + "-" + hpvID.toString().trim();
		
		if (rss.rssVMFSDiskID > 0) {
			pvID = filehpvID;
		}
		
		return pvID;
	}
	
	/**
	 * Build a unique fslv volume id.
	 * 
	 * @param	rss		Rep storage space object
	 * @return	the fslv id.
	 */
	private String createfslvId(RespStorageSpace rss) {
		// Rows of child volumes share their parent's ID. A row with neither ID above zero falls
		// back to its filesystem ID. Hypervisor rows with a usable path are keyed by the path
		// string instead.
		int fslvID = rss.rssLogicalVolID;
		if (rss.rssParentLogicalVolID > 0) {
			fslvID =rss.rssParentLogicalVolID;
		}
		if (fslvID <= 0) {
			fslvID = rss.rssFilesystemID; // unique for unavailable filesystem
		}
		
		MutableInteger fslvId = new MutableInteger(fslvID);
		
		String fsName = rss.rssFSLVPath;
		if (!rss.rssIsHypervisor || isEmptyString(fsName)) {
			fsName = fslvId.toString().trim();
		}
		
		return fsName;
	}

	/**
	 * Determine if the string is empty or "Unavailable" or "Unknown".
	 * 
	 * @param	emptyString	the string to check
	 * @return	true or false.
	 */
	private boolean isEmptyString(String emptyString) {
		// Null, the empty string, a single space and, ignoring case, the UNAVAILABLE and UNKNOWN
		// markers count as empty. Two or more spaces do not.
		boolean isEmpty = false;
		
		if (emptyString == null) {
			isEmpty = true;
		} else if (emptyString.length() == 0) {
			isEmpty = true;
		} else if (emptyString.toUpperCase().equals(StorageSpaceAdjuster.UNAVAILABLE)) {
			isEmpty = true;
		} else if (emptyString.toUpperCase().equals(StorageSpaceAdjuster.UNKNOWN_VALUE)) {
			isEmpty = true;
		} else if (emptyString.equals(" ")) {
			isEmpty = true;
		}
		
		return isEmpty;
	}	
	
	/**
	 * This class is a row sorter by computer name.
	 *  
	 */   
	    private class ComputerSorter implements Comparator {
	
	        /**
	         * Compares two RespStorageSpace objects, for sorting rows, based on computer names
	         * 
	         * @param   o1     the first row object to be compared.
	         * @param   o2     the second row object to be compared.
	         * @return  result of String.compareTo(), or 1 if strings are null.
	         */
	        public int compare(Object o1, Object o2) {
	
	            // Case-sensitive String ordering by computer name. If either name is null the
	            // result is 1.
	            RespStorageSpace r1 = (RespStorageSpace) o1;
	            RespStorageSpace r2 = (RespStorageSpace) o2;
	
	            if (r1.rssComputer != null && r2.rssComputer != null)
	                return r1.rssComputer.compareTo(r2.rssComputer);
	            else
	                return 1;
	        }
	    }

		/**
		 * This class is a row sorter by disk array name.
		 *  
		 */   
		    private class DiskArraySorter implements Comparator {
		
		        /**
		         * Compares two RespStorageSpace objects, for sorting rows, based on subsystem names
		         * 
		         * @param   o1     the first row object to be compared.
		         * @param   o2     the second row object to be compared.
		         * @return  result of String.compareTo(), or 1 if strings are null.
		         */
		        public int compare(Object o1, Object o2) {
		
		            // Same rule as ComputerSorter, applied to subsystem names.
		            RespStorageSpace r1 = (RespStorageSpace) o1;
		            RespStorageSpace r2 = (RespStorageSpace) o2;
		
		            if (r1.rssSubsystemName != null && r2.rssSubsystemName != null)
		                return r1.rssSubsystemName.compareTo(r2.rssSubsystemName);
		            else
		                return 1;
		        }
		    }

	    
}
