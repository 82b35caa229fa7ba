package com.syrerio.sanmgmt.middleware.data;

/**
 * This class provides some utility functions for checking and working with TPC products/bitmasks 
 * 
 *
 */
public class TPCLUMInfoChecker 
{
    /** TPC Device server */
    public static int TPCDEVICEBM = 0x1;
    
    /** TPCDISK device support */
    public static int TPCDISKBM = 0x3;
    
    /** TPCMRE licensed to same product index */
    public static int TPCMREBM = 0x3;
    
    /** TPCFABRIC device support */
    public static int TPCFABRICBM = 0x5;
    
    /** TPCDATA device support */
    public static int TPCDATABM = 0x9;
    
    /** TPCBE device support **/
    public static int TPCBEBM = 0x11;
    
    /** TPCSE version */
    public static int TPCSEBM = TPCDEVICEBM | TPCDISKBM | TPCFABRICBM | TPCDATABM;
    
    /** TPCSL version */
    public static int TPCSLCTBM = TPCDEVICEBM | TPCDISKBM | TPCFABRICBM | TPCDATABM;
    
    /** TPC version */
    public static int TPCBM = TPCDEVICEBM | TPCDISKBM | TPCFABRICBM;
    
    /** TPC SEL version */
    public static int TPCSELBM = TPCDEVICEBM | TPCDISKBM | TPCFABRICBM;
    
    /** TPCAE version */
    public static int TPCAEBM = TPCSEBM;
    
    /** TPCEE version */
    public static int TPCEEBM = TPCDISKBM;    
    
    /**
     * Positions must line up with the rows of TPCLUMInfo.TPCInfo; index 0, for example, gives
     * TPCDEVICEBM. The table has more entries than TPCInfo has rows.
     */
    final static int bmArray [] = 
    {
            TPCDEVICEBM,
            TPCDISKBM,
            TPCFABRICBM,
            TPCDATABM,
            TPCEEBM,
            TPCBM,
            TPCSELBM,
            TPCAEBM,
            TPCBEBM      		
    };
    
    /**
     * This method checks whether a specified bitmask represents a valid license configuration
     * @param bitmask a license bitmask
     * @return true if the bitmask represents a valid license configuration
     */
    public static boolean isValidBitmask(int bitmask) 
    {
        boolean status = false;

        // Zero and negative values are always rejected.
        if (bitmask < TPCDEVICEBM) return status;
        
        // TPCBEBM (0x11) carries bit 0x10, which lies outside TPCSEBM (0xF), so it is admitted
        // only as an exact match; 0x11 combined with other bits is rejected.
        if ( bitmask == TPCBEBM )
        {
            status = true;
        }        
        else if ((bitmask & TPCSEBM) == bitmask)
        {
            status = true;
        }
        
        return status;
    }

    /**
     * This method looks at the software inventory bitmask and the licensing bitmask and determines whether the
     * product defined by the product bitmask is licensed.
     * @param bitmask the software inventory bitmask
     * @param productBitmask the license check bitmask
     * @return true if the product defined by the product bitmask is licensed
     */
    public static boolean isProductLicensed(int bitmask, int productBitmask) 
    {
        boolean status = false;
        if (isValidBitmask(bitmask) && isValidBitmask(productBitmask)) 
        {
          // All bits of productBitmask must be present in bitmask; for example bitmask 7 licenses
          // product 3 but not 9.
          status = ((bitmask&productBitmask) == productBitmask);
        }
        return status;
    }
}
