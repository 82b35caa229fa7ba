// Stand-in for XIVElementHelper of the copy services client library (the client of a copy-services server, one that commands storage systems); it answers from ReplicationServerStore.
package com.ibm.csm.common.hw.ec.xiv;

import com.ibm.csm.common.CSMException;
import com.ibm.csm.common.Element;
import com.ibm.csm.common.Entity;
import com.ibm.csm.common.iface.ECMgrInterface;

import java.util.Hashtable;

/** Finds the catalog elements of one XIV ("XIV:VOL:&lt;serial&gt;:..."). */
public class XIVElementHelper {

    private final ECMgrInterface catalog;
    private final String serial;

    public XIVElementHelper(ECMgrInterface catalog, String serial) {
        this.catalog = catalog;
        this.serial = serial;
    }

    /** The volume of this XIV with the nickname, or null. */
    public Element getVolumeElementByNickname(String nickname) throws CSMException {
        Hashtable<String, String> query = new Hashtable<>();
        query.put("nickname", nickname);
        for (Entity entity : catalog.getElement(query).getEntities()) {
            Element element = (Element) entity;
            if (element.getElementID().toUpperCase().startsWith(("XIV:VOL:" + serial + ":").toUpperCase())) {
                return element;
            }
        }
        return null;
    }
}
