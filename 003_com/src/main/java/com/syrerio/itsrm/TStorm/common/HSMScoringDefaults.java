/*
 * Provides constants shared by HSM scoring code: time spans in seconds, byte units, default
 * thresholds and score tables, and flag bits for which file time to use and which files to skip.
 * It also defines option strings, name-field selectors and HSM state codes. HSMScoringAdjuster
 * implements this interface and uses BLOCK_BYTES to turn space values into bytes.
 */
package com.syrerio.itsrm.TStorm.common;

public interface HSMScoringDefaults
{

    /* constants for time */
    public static final int ONE_DAY = 86400;
    /**
     * Each span is in seconds: a week is 604800 and a month is a fixed 30 days, or 2592000.
     */
    public static final int ONE_WEEK = 86400 * 7;
    public static final int ONE_MONTH = 86400 * 30;
    /**
     * This equals 365.25 days of 86400 seconds.
     */
    public static final int ONE_YEAR = 31557600;

    /* constants for units */
    public static final long BYTE = 1L;
    public static final long KILOBYTE = 1024L;
    public static final long MEGABYTE = 1024 * 1024L;
    public static final long GIGABYTE = 1024 * 1024 * 1024L;
    /**
     * HSMScoringAdjuster multiplies capacity, used space and space savings by this value before
     * display.
     */
    public static final long BLOCK_BYTES = 512L;

    /**
     * 30 * 86400 = 2592000 seconds, the same as ONE_MONTH.
     */
    public static final long MIN_AGE_DEFAULT = 30 * ONE_DAY;    //in seconds
    /**
     * 100 * 1024 = 102400 bytes.
     */
    public static final long MIN_SIZE_DEFAULT = 100 * KILOBYTE; //in bytes
    public static final int AGE_FACTOR_DEFAULT = 1;
    public static final int SIZE_FACTOR_DEFAULT = 1;
    public static final int CANDIDATES_DEFAULT = 20;

    /* default values for score calculation */
    public static final short [] AGE_SCORE_DEFAULTS =
    {
        0,//  0 days
        0,//  7
        1,//  8
        2,//  9
        4,// 10
        6,// 15
        8,// 20
        9,// 25
        10,//30
        0
    };

    /* default values for score calculation */
    public static final short [] SIZE_SCORE_DEFAULTS =
    {
        0,//   0 byte
        0,// 100
        1,// 1 KB
        2,// 10
        4,//100
        7,//1MB
        9,//10
        10,//100
    };

    /**
     * The score tables above keep their entries within this 0 to 10 range.
     */
    public static final short MIN_SCORE = 0;
    public static final short MAX_SCORE = 10;

    // Flags to decide, what time and path to use for score factor 1 and 2
    // (Costs vs. BENEFITS)
    public static final short LAST_ACCESS = 1;
    public static final short LAST_MODIFICATION = 2;
    public static final short CREATION = 3;

    /**
     * The time selectors 1 to 3 use only the two lowest bits, so these ignore flags start at
     * 0x0004 and the two groups can be ORed into one value.
     */
    public static final short   IGNORE_SYSTEM_FILES =       0x0004;
    public static final short   IGNORE_HIDDEN_FILES =       0x0008;
    public static final short   IGNORE_HSM_RESERVED_FILES = 0x0010;
    public static final short   IGNORE_OFFLINE_FILES =      0x0020;

    /**
     * This gives 0x01 | 0x04 | 0x08 | 0x10 | 0x20 = 0x3D, or 61: last-access time with all four
     * ignore flags set.
     */
    public static final short TIME_AND_FILE_DEFAULTS = LAST_ACCESS | IGNORE_SYSTEM_FILES | IGNORE_HIDDEN_FILES |
                                                        IGNORE_HSM_RESERVED_FILES | IGNORE_OFFLINE_FILES;

    public static final String FILESPACE = "TPC";
    /**
     * Both option strings start with a space and end with "=".
     */
    public static final String FILESPACE_OPTION = " -filespaceWinHSM=";

    public static final boolean DSMMIGFS = false;
    public static final String DSMMIGFS_OPTION = " -dsmmigfsAdd=";

    public static final short FILENAME = 0;
    public static final short PATH = 1;
    public static final short OWNER = 2;
    public static final short GROUP = 3;

    //possible states
    public static final byte ACTIVE = 0;
    public static final byte INACTIVE = 1;
    public static final byte MANAGEABLE = 2;
    public static final byte NOT_MANAGEABLE = 3;

}
