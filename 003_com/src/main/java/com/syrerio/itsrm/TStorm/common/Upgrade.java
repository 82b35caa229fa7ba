package com.syrerio.itsrm.TStorm.common;

import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.common.ScheduleHeader;
import com.syrerio.itsrm.server.guireq.AlertDefinition;

/*
 * Upgrade
 * This contains upgrade schedule information.
 */

public class Upgrade extends ScheduleHeader {

    // Do not modify the variable serialVersionUID without defining custom
    // serialization for the class.
    static final long serialVersionUID = -2817533105300124993L;

    public NameList uComputers; 		// selected computers

    public NameList uComputerGroups; 	// selected computer groups

    public boolean uAllComputers; 		// true if all computers selected

    public AlertDefinition uAlert; 		// alert info goes here.

    /**
     * Index 0 is maintenance; indexes 1 to 13 are languages, each matching LANGPACKS at index
     * minus one.
     */
    public static final int MAINTENANCE_INDEX = 0;

    public static final int FRENCH_INDEX = 1;

    public static final int GERMAN_INDEX = 2;

    public static final int ITALIAN_INDEX = 3;

    public static final int JAPANESE_INDEX = 4;

    public static final int KOREAN_INDEX = 5;

    public static final int PORTUGUESE_INDEX = 6;

    public static final int S_CHINESE_INDEX = 7;

    public static final int SPANISH_INDEX = 8;

    public static final int T_CHINESE_INDEX = 9;
    
    public static final int HUNGARY_INDEX = 10;
    
    public static final int POLISH_INDEX = 11;
    
    public static final int RUSSIAN_INDEX = 12;
    
    public static final int CZHECK_INDEX = 13;
    
    public static final int NUMBER_INDEXES = 14;


    /**
     * Locale codes of the language packs, in the order of the indexes starting at FRENCH_INDEX.
     */
    public static final String[] LANGPACKS = {"fr", "de", "it", "ja", "ko", "pt_BR", "zh_CN", "es", "zh_TW", "hu", "pl",
            "ru", "cs"};

    /**
     * Value of maintenance flag when set.
     */
    public static final int MAINTENANCE_VALUE = 3;

    public static final int LANG_PACK_VALUE = 1;

    /** Upper limit is 'c' */
    public static final int VALUE_LIMIT = 99;


    /**
     * CTOR
     *
     * @param pJobType
     */

    public Upgrade(short pJobType) {
        super();
        jobType = pJobType;
    }

    /**
     * @param pOther
     * @return boolean
     */
    public boolean equals(Object pOther) {
        // Check equality up to components defined in our base class.
        if (!super.equals(pOther)) {
            return false;
        } else {
            // Safe to cast only because super.equals returned true for this object.
            Upgrade other = (Upgrade) pOther;
            // Compare those components defined in this class.
            return AlertDefinition.alertDefsEqual(uAlert, other.uAlert)
                    && NameList.nameListsEqual(uComputers, other.uComputers)
                    && NameList.nameListsEqual(uComputerGroups, other.uComputerGroups)
                    && uAllComputers == other.uAllComputers;

        }
    }

    /**
     * Clone an Upgrade together with its computer lists and alert.
     */
    public Object clone() {
        Upgrade result = (Upgrade) super.clone();
        // Lists and alert are copied so a clone shares no mutable selection state with the
        // original.
        result.uComputers = NameList.cloneNameList(uComputers);
        result.uComputerGroups = NameList.cloneNameList(uComputerGroups);
        if (uAlert != null) {
            result.uAlert = (AlertDefinition) uAlert.clone();
        }
        return result;
    }

    /**
     * Empty means no computers or groups and not all computers selected
     *
     * @return boolean
     */
    public boolean isEmpty() {
        // Empty lists that are not null still count as a selection here.
        return (uComputers == null && uComputerGroups == null && uAllComputers == false);
    }

}
