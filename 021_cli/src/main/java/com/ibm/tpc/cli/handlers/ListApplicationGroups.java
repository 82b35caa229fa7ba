/*
 * Lists application groups. getInstances fetches every group from the data manager proxy and turns
 * each one into a MetaInstance: text fields are wrapped in the quote character and blank ones
 * shown as "-", while the status code becomes a translated label. If the long parameter is not
 * "true", short mode is set. execute then adds the instances to the formatter, applies the generic
 * options and writes the output.
 */
package com.ibm.tpc.cli.handlers;

import com.ibm.storage.common.cli.Formatter;
import com.ibm.storage.common.meta.client.CustomHandler;
import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaInstance;
import com.ibm.storage.common.meta.client.MetaMessageListener;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.tpc.cli.TpcCliClient;
import com.ibm.tpc.data.api.IDataManagerService;
import com.ibm.tpc.data.api.SRG;

import java.util.ArrayList;

/**
 * Handler for the command that lists the application groups.
 */

public class ListApplicationGroups extends BasicHandler implements CustomHandler {
    private static final String NAME = "Name";

    private static final String ID = "Id";

    private static final String TYPE = "Type";

    private static final String SUBTYPE = "Subtype";

    private static final String DESCRIPTION = "Description";

    private static final String UDP1 = "UDP1";

    private static final String UDP2 = "UDP2";

    private static final String UDP3 = "UDP3";

    private static final String STATUS = "Status";
    
    /**
     * Meta Processor calls this handler with a MetaMethod instance it creates
     * after parsing the user's command line
     */

    public void execute(MetaMethod mm) throws MetaProcessException {
        // Instances are built and queued first; generic options are applied afterwards, just
        // before output.
        TpcCliClient tpcc = (TpcCliClient) mm.getMotherProvider()
                .getMetaClient();
        Formatter frm = tpcc.getFormatterObject();
        MetaClass mc = (MetaClass) mm.getParent();
        MetaMessageListener mml = tpcc.getListener();
        // getInstances returns an empty array rather than null when there are no groups, so the
        // loop simply adds nothing.
        MetaInstance[] oinst = getInstances(mc, mml, mm, tpcc);
        if (oinst != null) {
            for (int i = 0; i < oinst.length; i++) {
                frm.addItem(oinst[i]);
            }
        }
        processGenericOptions(mm, tpcc);
        tpcc.output();
        tpcc.setShowSuccess(false);
    }

    /**
     * Calls the appropriate data manager API and translates the objects
     * received to MetaInstance objects.
     */

    private MetaInstance[] getInstances(MetaClass mc, MetaMessageListener mml,
            MetaMethod mm, TpcCliClient tpcc) throws MetaProcessException {
        String qsch = mm.getParamByName("QuoteCharacter").getValue();
        ArrayList mis = new ArrayList();
        try {
            IDataManagerService dataProxy = getDataProxy(mm);
            // A null array from the service is treated like an empty list.
            SRG[] srgArray = dataProxy.getAllApplicationGroups();
            if (srgArray != null) {
                for (SRG srg : srgArray) {
                    MetaInstance mi = new MetaInstance(mc, null, mml);
                    mi.addProperty(mc.getPropertyByName(NAME), wrapString(
                            getStringAttribute(srg.name), qsch));
                    mi.addProperty(mc.getPropertyByName(ID), wrapString(
                            getStringAttribute(srg.uri), qsch));
                    mi.addProperty(mc.getPropertyByName(TYPE), wrapString(
                            getStringAttribute(srg.groupLabel), qsch));
                    mi.addProperty(mc.getPropertyByName(SUBTYPE), wrapString(
                            getStringAttribute(srg.subLabel), qsch));
                    // Status is the only field not wrapped in the quote character; it holds the
                    // translated label.
                    mi.addProperty(mc.getPropertyByName(STATUS),
                            translateGroupStatus(srg.propagatedStatus, tpcc));
                    mi.addProperty(mc.getPropertyByName(DESCRIPTION),
                            wrapString(getStringAttribute(srg.description), qsch));
                    mi.addProperty(mc.getPropertyByName(UDP1), wrapString(
                            getStringAttribute(srg.udp1), qsch));
                    mi.addProperty(mc.getPropertyByName(UDP2), wrapString(
                            getStringAttribute(srg.udp2), qsch));
                    mi.addProperty(mc.getPropertyByName(UDP3), wrapString(
                            getStringAttribute(srg.udp3), qsch));
                    mis.add(mi);
                }
            }
            // Only the exact value "true" keeps long mode; any other value switches to short mode
            // after the instances are built.
            if (!mm.getParamByName("long").getValue().equals("true")) {
                setShortMode(mm, tpcc);
            }
        } catch (Exception e) {
            // Every exception from this block, including any MetaProcessException, goes through
            // createMetaProcessException.
            throw (createMetaProcessException(e, tpcc));
        }
        return (MetaInstance[]) mis.toArray(new MetaInstance[0]);
    }
    
    /**
     * Null, empty or whitespace-only values become "-". Any other value is returned untrimmed,
     * e.g. " app " stays " app ".
     */
    private String getStringAttribute(String val) {
        if (val != null && !val.trim().equals("")) {
            return val;
        } else {
            return "-";
        }
    }
     
    /**
     * Codes 2, 3 and 4 map to ERROR, WARNING and NORMAL, and any other code maps to UNKNOWN. The
     * chosen word is then used as a message key, so the caller gets the client's translated text.
     */
    private String translateGroupStatus(int statusValue, TpcCliClient tc) {
        String retval = "UNKNOWN";
        switch(statusValue) {
            default: break;
            case 2: retval = "ERROR"; break;
            case 3: retval = "WARNING"; break;
            case 4: retval = "NORMAL"; break;
        }
        return tc.getMessage(retval);
    }
}
