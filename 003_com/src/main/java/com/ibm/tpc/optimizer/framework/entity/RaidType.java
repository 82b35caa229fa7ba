package com.ibm.tpc.optimizer.framework.entity;

/**
 * Maps RAID level strings to index values; the arrays below are parallel and indexed by the
 * RAID_TYPE constants.
 */
public class RaidType{

	   private String tpcDbRaidStr;
	   private short    diskMagicRaidIdx;
	   
	   public final static short RAID_TYPE_UNDEFINED = 0;
	    public final static short RAID_TYPE_RAID10 = 1;
	    public final static short RAID_TYPE_RAID5 = 2;
	    public static final short RAID_TYPE_JBOD = 3;
	    public static final short RAID_TYPE_RAID0 = 4;
	    public static final short RAID_TYPE_RAID1 = 5;
	    public static final short RAID_TYPE_RAID6 = 6;
	    public static final short RAID_TYPE_RAID5_4DISK = 7;
	    public static final short RAID_TYPE_RAID10_4DISK = 8;
	    public static final short RAID_TYPE_RAID4 = 9;
	    public static final short RAID_TYPE_RAID6_LSF = 10;
	    /**
	     * Equals the count of RAID types, one more than the highest index.
	     */
	    public static final short numRaidType = 11;
	    
	   
	   
	   private static final RaidType[] raidTypeArr = {
		   new RaidType("undefined", RAID_TYPE_UNDEFINED),       
		   new RaidType("raid10", RAID_TYPE_RAID10),       
		   new RaidType("raid5", RAID_TYPE_RAID5),      
		   new RaidType("jbod", RAID_TYPE_JBOD),       
		   new RaidType("raid0",RAID_TYPE_RAID0),
           new RaidType("raid1",RAID_TYPE_RAID1),
           new RaidType("raid6",RAID_TYPE_RAID6),
           new RaidType("raid5_4disk",RAID_TYPE_RAID5_4DISK),
           new RaidType("raid10_4disk",RAID_TYPE_RAID10_4DISK),
           new RaidType("raid4",RAID_TYPE_RAID4),
	       new RaidType("raid6_lsf",RAID_TYPE_RAID6_LSF),
	   };
	   
	   private static final String[] raidStr = {                       
		   "RAID_TYPE_UNDEFINED",      
		   "RAID_TYPE_RAID10",        
		   "RAID_TYPE_RAID5",        
		   "RAID_TYPE_JBOD",        
		   "RAID_TYPE_RAID0",        
		   "RAID_TYPE_RAID1",        
           "RAID_TYPE_RAID6",        
           "RAID_TYPE_RAID5_4DISK",        
           "RAID_TYPE_RAID10_4DISK",        
           "RAID_TYPE_RAID4",        
		   "RAID_TYPE_RAID6_LSF",
	   };
			
	   private static final String[] essRaidStr = {  		   
		   "UNDEFINED",  
		   "RAID10",     
		   "RAID5",   
	       "JBOD", 
	       "RAID0",
	       "RAID1",
	       "RAID6",
	       "RAID5_4DISK",
	       "RAID10_4DISK",
	       "RAID4",	               
		   "RAID6_LSF"	               
		   
	   };
			
			
			
	   /**
		 * 
		 * @param iRaidStr RAID type string as stored in the TPC database
		 * @param dmIdx    Disk Magic RAID index
		 */
	   public RaidType(String iRaidStr, short dmIdx ){
		   tpcDbRaidStr = iRaidStr;
		   diskMagicRaidIdx = dmIdx;
	   }
	   
	   /****
		 * Obtains RAID type index
		 * @param  raid  RAID type string 
		 * @return nRaidIndex
		 */
	   public static int getRaidIndex( String raid ){

		   // Returns a table index, so table order must match the constant values.
		   int nRaidIndex = RAID_TYPE_UNDEFINED; 
		   int nBestLen = 0;
		   if ( raid != null ) {
			   // trim leading and trailing white space
			   raid = raid.trim();
			   for ( int i = 0; i < raidTypeArr.length; ++i ){

				   int n = raidTypeArr[i].getTpcDbRaidStr().length();

				   // Matching is by case-insensitive prefix, taking the longest entry that fits;
				   // so "raid10" is not read as raid1 and "raid5_4disk" is not read as raid5.
				   if ( n <= raid.length() && n > nBestLen ) { 

					   String strTempRaid = raid.substring(0, n);

					   if ( strTempRaid.equalsIgnoreCase( raidTypeArr[i].getTpcDbRaidStr() ) ) {
						   nRaidIndex = i;
						   nBestLen = n;
					   }
				   }// end of if
			   }// end of for 
		   } // end of if
		   
		   return nRaidIndex;
		   
	   }// end of -- getRaidIndex() --
	   
	   
	   public static RaidType getRaidType( int type ){
		   
		   // safety
		   if ( type < 0 || type >= numRaidType ) {
			   return raidTypeArr[RAID_TYPE_UNDEFINED];
		   } // end of if
		   
		   return raidTypeArr[type];
		   
	   }// end of getRaidType( ... )
	   
	   
	   public static String getRaidName( int type ){
		   
		   // safety
		   if ( type < 0 || type >= numRaidType ) {
			   return null;
		   } // end of if
		   
		   return raidStr[type];
		   
	   }// end of getRaidName( ... )

	   
	   public static String getEssRaidName( int type ){
		   
		   // safety
		   if ( type < 0 || type >= numRaidType ) {
			   return null;
		   } // end of if
		   
		   return essRaidStr[type];
		   
	   }// end of getEssRaidName( ... )
	   
	   
	   public static short getDiskMagicRaidType( int type ){
		   
		   // safety
		   if ( type < 0 || type >= numRaidType ) {
			   // Out-of-range types fall back to RAID5 here, while getRaidType falls back to
			   // undefined and the name methods return null.
			   return RAID_TYPE_RAID5;
		   } // end of if
		   
		   return raidTypeArr[type].getDiskMagicRaidIdx();
		   
	   }// end of getDiskMagicRaidType( ... )
	   
	   
	   public static  void main(String[] args) {

		   String raidStr = new String("raid5");
		   int idx = RaidType.getRaidIndex(raidStr);

		   System.out.println("Raid:"+raidStr+" Idx:"+idx );

	   }// end of main


	public short getDiskMagicRaidIdx() {
		return diskMagicRaidIdx;
	}


	public void setDiskMagicRaidIdx(short diskMagicRaidIdx) {
		this.diskMagicRaidIdx = diskMagicRaidIdx;
	}


	public String getTpcDbRaidStr() {
		return tpcDbRaidStr;
	}


	public void setTpcDbRaidStr(String tpcDbRaidStr) {
		this.tpcDbRaidStr = tpcDbRaidStr;
	}   	   
	   
}// end of class -- RaidType --
