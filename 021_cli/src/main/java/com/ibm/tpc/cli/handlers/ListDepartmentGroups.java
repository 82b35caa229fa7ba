/*
 * Lists every department group as one CLI output row. execute asks getInstances for the rows,
 * hands each row to the formatter, applies the generic options, prints, and then turns off the
 * success message, so rows must reach the formatter before output is called. getInstances fetches
 * all groups from the group manager service in one call. It copies each group's fields into a
 * MetaInstance: blank values become "-", text is wrapped with the chosen quote character, and the
 * numeric status becomes a translated word.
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
import com.ibm.tpc.data.api.SRG;
import com.ibm.tpc.groups.api.IGroupManagerService;

import java.util.ArrayList;

public class ListDepartmentGroups extends BasicHandler implements CustomHandler {

    /**
     * Column names looked up in the command's MetaClass to place each value of a group row.
     */
    private static final String NAME = "Name";
    private static final String ID = "Id";
    private static final String PARENT = "Parent";
    private static final String TYPE = "Type";
    private static final String SUBTYPE = "Subtype";
    private static final String DESCRIPTION = "Description";

    /**
     * The three UDP columns are filled straight from the matching udp fields of each group.
     */
    private static final String UDP1 = "UDP1";
    private static final String UDP2 = "UDP2";
    private static final String UDP3 = "UDP3";
    private static final String STATUS = "Status";

    public void execute(MetaMethod mm) throws MetaProcessException {
        TpcCliClient tpcc =
                (TpcCliClient) mm.getMotherProvider().getMetaClient();
        Formatter frm = tpcc.getFormatterObject();
        MetaClass mc = (MetaClass) mm.getParent();
        MetaMessageListener mml = tpcc.getListener();
        // This getInstances always returns an array, empty when the service gives no groups, so an
        // empty listing still runs the generic options and output.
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

    private MetaInstance[] getInstances(MetaClass mc, MetaMessageListener mml, MetaMethod mm,
            TpcCliClient tpcc)
            throws MetaProcessException {
        // The user's quote character is applied to every text column through wrapString; the
        // status column is added without it.
        String qsch = mm.getParamByName("QuoteCharacter").getValue();
        ArrayList<MetaInstance> mis = new ArrayList<MetaInstance>();

        try {
            // Any exception from getting the proxy, calling the service or building rows is caught
            // below and rethrown through createMetaProcessException.
            IGroupManagerService groupProxy = getGroupProxy(mm);

            // A null result leaves the list empty rather than failing.
            SRG[] srgArray = groupProxy.getAllDepartmentGroups();

            //
            // set properties for display
            //
            if (srgArray != null) {
                // Only a leading "/" is removed from the name: "/Finance" becomes "Finance", while
                // a name that does not start with "/" is kept as it is.
                for (SRG srg : srgArray) {
                    // add metainstance
                    MetaInstance mi = new MetaInstance(mc, null, mml);

                    // add name and fix if required
                    // The get all groups returns the name with preceeding '/' which needs to be
                    // removed
                    mi.addProperty(mc.getPropertyByName(NAME),
                            wrapString(
                                    getStringAttribute((srg.name.substring(0, 1).equals("/")) ? srg.name.replaceFirst(
                                            "/", "") : srg.name),
                                    qsch));

                    // add id
                    mi.addProperty(mc.getPropertyByName(ID),
                            wrapString(getStringAttribute(srg.uri), qsch));

                    // add parent
                    mi.addProperty(mc.getPropertyByName(PARENT),
                            wrapString(getStringAttribute(srg.hierarchy), qsch));

                    // add type
                    mi.addProperty(mc.getPropertyByName(TYPE),
                            wrapString(getStringAttribute(srg.groupLabel), qsch));

                    // add subtype
                    mi.addProperty(mc.getPropertyByName(SUBTYPE),
                            wrapString(getStringAttribute(srg.subLabel), qsch));

                    // add status
                    mi.addProperty(mc.getPropertyByName(STATUS),
                            translateGroupStatus(srg.propagatedStatus, tpcc));

                    // add description
                    mi.addProperty(mc.getPropertyByName(DESCRIPTION),
                            wrapString(getStringAttribute(srg.description), qsch));

                    // add UDP1
                    mi.addProperty(mc.getPropertyByName(UDP1),
                            wrapString(getStringAttribute(srg.udp1), qsch));

                    // add UDP2
                    mi.addProperty(mc.getPropertyByName(UDP2),
                            wrapString(getStringAttribute(srg.udp2), qsch));

                    // add UDP3
                    mi.addProperty(mc.getPropertyByName(UDP3),
                            wrapString(getStringAttribute(srg.udp3), qsch));
                    // Each group gives exactly one row, in the order the service returned the
                    // groups.
                    mis.add(mi);

                }
            }

            // Any value other than exactly "true" selects short mode; this is decided after the
            // rows are built and is skipped if an exception was thrown above.
            if (!mm.getParamByName("long").getValue().equals("true")) {
                // not a long view: switch the output to short mode
                setShortMode(mm, tpcc);
            }

        } catch (Exception e) {
            throw BasicHandler.createMetaProcessException(e, tpcc);
        }

        // Returns a typed array, empty when no groups came back.
        return (MetaInstance[]) mis.toArray(new MetaInstance[0]);
    }

    /**
     * Null, empty or whitespace-only values become "-" so every column shows something; "  " gives
     * "-", while " a " is returned untrimmed.
     */
    private String getStringAttribute(String val) {
        return ((val == null) || val.trim().equals("")) ? "-" : val;
    }

    /*
     * Translate the group status value into a message
     */
    private String translateGroupStatus(int statusValue, TpcCliClient tc) {
        // Key used for any status outside 2 to 4, including zero and negative values.
        String retval = "UNKNOWN";

        switch (statusValue) {
        case 2:
            retval = "ERROR";
            break;
        case 3:
            retval = "WARNING";
            break;
        case 4:
            retval = "NORMAL";
            break;
        default:
            break;
        }

        // The chosen word is only a message key, so the printed status is whatever the client's
        // getMessage returns for it.
        return tc.getMessage(retval);
    }
}
