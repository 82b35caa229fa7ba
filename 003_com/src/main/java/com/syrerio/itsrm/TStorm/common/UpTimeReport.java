package com.syrerio.itsrm.TStorm.common;

import com.syrerio.itsrm.common.Util;

import java.io.Serializable;

/**
 * Uptime report entry for a computer.
 */
public class UpTimeReport extends CompHist implements Serializable {
    static final long serialVersionUID = 7996588347399873004L;

    public int crID;

    public String crName1;

    /**
     * Name that is translated when read through getCrName2().
     */
    private String crName2;

    /**
     * Holds the uptime.
     */
    public long crUpTime;

    /**
     * Transient: these derived values are not serialized and are 0 after deserialization.
     */
    public transient int crUpTimePercent;

    public transient int crAvgDownTime;

    public Object clone() {
        UpTimeReport copy = (UpTimeReport) super.clone();
        return copy;
    }

    public String getCrName2() {
        // The stored name is kept untranslated; translation happens on each read.
        return Util.getTranslatedName(crName2);
    }
    
    public void setCrName2(String name2) {
      crName2 = name2;
    }

}
