/*
 * Holds three separate numeric code sets for storage channel types, plus port-speed values named
 * in GB. Static methods turn a port speed or a controller type code into one of these codes, and
 * turn a code back into its constant's name as a string. Every lookup falls back to a 4GB fibre
 * code or name for unmatched input, so no method signals an error. The sets reuse the same numbers
 * with different meanings, so a code must be passed to the name method of its own set.
 */
package com.ibm.tpc.optimizer.framework.entity;

public class ChannelType
{
	/**
	 * MM_ codes, read by getDS8KChannelType and getDS8KChannelTypeStr; those two methods use only
	 * the four FIBRE entries.
	 */
	public final static short MM_CHANNEL_TYPE_UNDEFINED = 0;
	public final static short MM_CHANNEL_TYPE_ESCON_64BIT = 1;
	public final static short MM_CHANNEL_TYPE_FICON_G5G6 = 2;
	public final static short MM_CHANNEL_TYPE_FICON_CLASSIC = 3;
	public final static short MM_CHANNEL_TYPE_FICON_EXPRESS_2GB = 4;
	public final static short MM_CHANNEL_TYPE_FIBRE_1GB = 5; //Open Systems connection.
	public final static short MM_CHANNEL_TYPE_FIBRE_2GB = 6; //Open Systems connection.
	public final static short MM_CHANNEL_TYPE_FICON_EXPRESS2_2GB = 7;
	public final static short MM_CHANNEL_TYPE_FIBRE_4GB = 8; //Open Systems connection.
	public final static short MM_CHANNEL_TYPE_FICON_EXPRESS4_4GB = 9;
	public final static short MM_CHANNEL_TYPE_FICON_EXPRESS4_zHPF = 10;
	public final static short MM_CHANNEL_TYPE_FICON_EXPRESS2_zHPF = 11;
	public final static short MM_CHANNEL_TYPE_FIBRE_8GB = 12;
	public final static short MM_CHANNEL_TYPE_FICON_EXPRESS8_8GB = 13;
	public final static short MM_CHANNEL_TYPE_FICON_EXPRESS8_zHPF = 14;

	/**
	 * CHANNEL_ codes, used by the SVC and generic methods. Their values overlap the MM_ set: 5 is
	 * CHANNEL_FIBRE_2GB here but MM_CHANNEL_TYPE_FIBRE_1GB there, and 6 is not defined in this
	 * set.
	 */
	public final static short CHANNEL_FIBRE_1GB = 4;  // UI_CHANNEL_TYPE_FIBRE_1GB
	public final static short CHANNEL_FIBRE_2GB = 5;  // UI_CHANNEL_TYPE_FIBRE_2GB
	public final static short CHANNEL_FIBRE_4GB = 7; // UI_CHANNEL_TYPE_FIBRE_4GB
	public final static short CHANNEL_SAS_6GB = 8;  // UI_CHANNEL_TYPE_SAS_6GB
	public final static short CHANNEL_FIBRE_8GB = 9; // UI_CHANNEL_TYPE_FIBRE_8GB
	public final static short CHANNEL_FCOE_10GB = 10;  // UI_CHANNEL_TYPE_FCOE_10GB
	public final static short CHANNEL_iSCSI_1GB = 11;  // UI_CHANNEL_TYPE_iSCSI_1GB
	public final static short CHANNEL_iSCSI_10GB = 12;  // UI_CHANNEL_TYPE_iSCSI_10GB

	/**
	 * XIV_ codes; no speed method returns 0, but getXIVChannelTypeStr still names it.
	 */
	public final static short XIV_CHANNEL_TYPE_UNDEFINED = 0;
	public final static short XIV_CHANNEL_TYPE_ISCSI_1GB = 1;
	public final static short XIV_CHANNEL_TYPE_FIBRE_2GB = 2;
	public final static short XIV_CHANNEL_TYPE_FIBRE_4GB = 3;
	public final static short XIV_CHANNEL_TYPE_FIBRE_8GB = 4;
	public final static short XIV_CHANNEL_TYPE_ISCSI_10GB = 5;

	/**
	 * Speed values used as switch keys by the three speed-to-type methods; any other speed, such
	 * as 3, falls to a 4GB default.
	 */
	public final static int ONE_GB = 1;
	public final static int TWO_GB = 2;
	public final static int FOUR_GB = 4;
	public final static int SIX_GB = 6;
	public final static int EIGHT_GB = 8;
	public final static int TEN_GB = 10;

	/**
	 * All members are static and there is no instance state, so the constructor does nothing.
	 */
	public ChannelType()
	{
	}

	/**
	 * Get the channel type for a controller type.
	 */
	public static short getSVCChannelType(short contType){
        // Maps controller type codes by range: 1 to 4 give CHANNEL_FIBRE_2GB, 5 to 8 give
        // CHANNEL_FIBRE_4GB, 9 to 14 give CHANNEL_FIBRE_8GB, and 15 to 35 give CHANNEL_FCOE_10GB.
        // For example, contType 6 returns 7.
        switch (contType){
            case 1:
            case 2:
            case 3:
            case 4:
                return CHANNEL_FIBRE_2GB;
            case 5:
            case 6:
            case 7:
            case 8:
                return CHANNEL_FIBRE_4GB;
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
                return CHANNEL_FIBRE_8GB;
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
            case 25:
            case 26:
            case 27:
            case 28:
            case 29:
            case 30:
            case 31:
            case 32:
            case 33:
            case 34:
            case 35:
                return CHANNEL_FCOE_10GB;
        }

        // Codes outside 1..35, including 0 and negatives, land here and get the same result as 5
        // to 8.
        return CHANNEL_FIBRE_4GB;
    }

    public static short getSVCChannelCount(short contType){

        // Only codes 1, 2 and 3 return 4. The listed cases return 8, the same as the fallthrough
        // below, so every other code, listed or not, gives 8.
        switch (contType){
            case 1:
            case 2:
            case 3:
                return 4;
            case 4:
            case 5:
            case 6:
            case 7:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
            case 25:
            case 26:
            case 27:
            case 28:
            case 29:
            case 30:
            case 31:
            case 32:
            case 33:
            case 34:
            case 35:
                return 8;

        }

        return 8;

    }


    /**
     * Channel count derived from the number of ports, clamped to 1..4.
     * @param iNumOfPorts
     * @return
     */
    public static short getSVCChannelCount(int iNumOfPorts)
    {
    	// The int is narrowed to short before clamping, so large counts wrap first: 70000 becomes
    	// 4464 and clamps to 4, while 40000 becomes -25536 and clamps to 1. Ordinary input such as
    	// 6 gives 4, and 0 gives 1.
    	short sChannelCount = (short)iNumOfPorts;

    	//We will use a constant. Only a max of 4 ports will be used
    	if (sChannelCount>4)
    		sChannelCount = 4;

    	if (sChannelCount<1)
    		sChannelCount = 1;

    	return sChannelCount;

    }

	/**
	 * For SVC
	 * Get the channel type string.
	 */
	public static String getSVCChannelTypeStr(short sChannelType)
	{
		// Names the six CHANNEL_ codes from 4 to 10. The iSCSI codes 11 and 12, and any unknown
		// value, get the 4GB name, so that name alone does not prove the code was 7.
		switch (sChannelType){
			case CHANNEL_FIBRE_1GB:	//4
				return "CHANNEL_FIBRE_1GB";
			case CHANNEL_FIBRE_2GB:	//5
				return "CHANNEL_FIBRE_2GB";
			case CHANNEL_FIBRE_4GB:	//7
				return "CHANNEL_FIBRE_4GB";
			case CHANNEL_SAS_6GB:	//8
				return "CHANNEL_SAS_6GB";
			case CHANNEL_FIBRE_8GB:	//9
				return "CHANNEL_FIBRE_8GB";
			case CHANNEL_FCOE_10GB:	//10
				return "CHANNEL_FCOE_10GB";
			default:
				return "CHANNEL_FIBRE_4GB";
		}
	}

	/**
	 * Get the channel type according to port speed.
	 * The method is only applicable for open systems since the return value corresponds to supported ports.
	 */
	public static short getDS8KChannelType(int iPortSpeed)
	{
		// Speeds 1, 2, 4 and 8 map to MM_ fibre codes 5, 6, 8 and 12. Speeds 6 and 10 are not
		// handled and give 8.
		switch (iPortSpeed){
			case ONE_GB:
				return MM_CHANNEL_TYPE_FIBRE_1GB;
			case TWO_GB:
				return MM_CHANNEL_TYPE_FIBRE_2GB;
			case FOUR_GB:
				return MM_CHANNEL_TYPE_FIBRE_4GB;
			case EIGHT_GB:
				return MM_CHANNEL_TYPE_FIBRE_8GB;
			default:
				return MM_CHANNEL_TYPE_FIBRE_4GB;
		}
	}

	/**
	 * Get the channel type string.
	 */
	public static String getDS8KChannelTypeStr(short sChannelType)
	{
		// Only the four fibre codes get their own name; ESCON, FICON and unknown codes all return
		// the 4GB fibre name.
		switch (sChannelType){
			case MM_CHANNEL_TYPE_FIBRE_1GB:
				return "MM_CHANNEL_TYPE_FIBRE_1GB";
			case MM_CHANNEL_TYPE_FIBRE_2GB:
				return "MM_CHANNEL_TYPE_FIBRE_2GB";
			case MM_CHANNEL_TYPE_FIBRE_4GB:
				return "MM_CHANNEL_TYPE_FIBRE_4GB";
			case MM_CHANNEL_TYPE_FIBRE_8GB:
				return "MM_CHANNEL_TYPE_FIBRE_8GB";
			default:
				return "MM_CHANNEL_TYPE_FIBRE_4GB";
		}
	}
    /** get channel type from port speed  */
    public static short getXIVChannelType(int iPortSpeed)
    {

        // Here speeds 1 and 10 map to iSCSI codes rather than fibre. Speed 6 falls to the default,
        // code 3.
        switch (iPortSpeed){
            case ONE_GB:
                return XIV_CHANNEL_TYPE_ISCSI_1GB;
            case TWO_GB:
                return XIV_CHANNEL_TYPE_FIBRE_2GB;
            case FOUR_GB:
                return XIV_CHANNEL_TYPE_FIBRE_4GB;
            case EIGHT_GB:
                return XIV_CHANNEL_TYPE_FIBRE_8GB;
            case TEN_GB:
                return XIV_CHANNEL_TYPE_ISCSI_10GB;
            default:
                return XIV_CHANNEL_TYPE_FIBRE_4GB;

        }


    }

    /** get channel type string from channel type  */
    public static String getXIVChannelTypeStr(short sChannelType)
    {
        // There is no case for XIV_CHANNEL_TYPE_FIBRE_4GB (3); the default supplies that name, so
        // 3 and any unknown code give the same string.
        switch (sChannelType){
            case XIV_CHANNEL_TYPE_UNDEFINED:
                return "XIV_CHANNEL_TYPE_UNDEFINED";
            case XIV_CHANNEL_TYPE_ISCSI_1GB:
                return "XIV_CHANNEL_TYPE_ISCSI_1GB";
            case XIV_CHANNEL_TYPE_FIBRE_2GB:
                return "XIV_CHANNEL_TYPE_FIBRE_2GB";
            case XIV_CHANNEL_TYPE_FIBRE_8GB:
                return "XIV_CHANNEL_TYPE_FIBRE_8GB";
            case XIV_CHANNEL_TYPE_ISCSI_10GB:
                return "XIV_CHANNEL_TYPE_ISCSI_10GB";
            default:
                return "XIV_CHANNEL_TYPE_FIBRE_4GB";
        }
    }

    /** get channel type from port speed  */
    public static short getChannelType(int iPortSpeed)
    {

        // Of the speed methods, only this one handles 6, mapping it to CHANNEL_SAS_6GB (8). Speed
        // 10 gives 10, and speed 16 gives 7.
        switch (iPortSpeed){
            case ONE_GB:
                return CHANNEL_FIBRE_1GB;
            case TWO_GB:
                return CHANNEL_FIBRE_2GB;
            case FOUR_GB:
                return CHANNEL_FIBRE_4GB;
            case SIX_GB:
                return CHANNEL_SAS_6GB;
            case EIGHT_GB:
                return CHANNEL_FIBRE_8GB;
            case TEN_GB:
                return CHANNEL_FCOE_10GB;
            default:
                return CHANNEL_FIBRE_4GB;

        }
    }

    /** get channel type string from channel type  */
    public static String getChannelTypeStr(short sChannelType)
    {
        // Has no SAS case, so code 8 from getChannelType(6) gets "CHANNEL_FIBRE_4GB" here, while
        // getSVCChannelTypeStr returns "CHANNEL_SAS_6GB" for it. The iSCSI codes also get the 4GB
        // name.
        switch(sChannelType)
        {
			case CHANNEL_FIBRE_1GB:	//4
				return "CHANNEL_FIBRE_1GB";
			case CHANNEL_FIBRE_2GB:	//5
				return "CHANNEL_FIBRE_2GB";
			case CHANNEL_FIBRE_4GB:	//7
				return "CHANNEL_FIBRE_4GB";
			case CHANNEL_FIBRE_8GB:	//9
				return "CHANNEL_FIBRE_8GB";
			case CHANNEL_FCOE_10GB:	//10
				return "CHANNEL_FCOE_10GB";
			default:
				return "CHANNEL_FIBRE_4GB";
		}
    }

    /** get the default channel count  */
    public static short getChannelCount()
    {
        // A fixed 4, equal to the cap that getSVCChannelCount(int) applies.
        return 4;
    }


}//end ChannelType
