package com.syrerio.itsrm.ChargeBack.common;

import com.syrerio.itsrm.common.Util;

import java.io.Serializable;

/**
* Repository data sent to or from client (GUI).
* Used as response data by the server to build a Charge Back notice.
*/
public class CBData implements Serializable {

    /**
     * Same serial version value as CBConfig; keep it in step with this class's own field changes.
     */
    static final long serialVersionUID = 2053146022022773667L;

    /** Name of repository object. */
    public String name;

    /** Used by CIMS */
    public String groupCreator;

    /** Return units of space (bytes). */
    public long size;

    /** Group associated with this repository object. */
    private String groupName;

    /** Property - Group Name. The translated version of the groupName. */
    public String getGroupName() {
        // The getter returns the translated name, not the stored one, so callers that compare
        // groups see translated names.
        return Util.getTranslatedName(groupName);
    }

    /**
     * Stores the raw name; translation happens on every read in getGroupName.
     */
    public void setGroupName(String grpName) {
        this.groupName = grpName;
    }

}
