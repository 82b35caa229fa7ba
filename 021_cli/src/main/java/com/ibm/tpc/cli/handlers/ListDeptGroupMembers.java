/*
 * Lists the members of one department group. execute collects rows from getInstances, adds them to
 * the formatter, applies the generic options, prints and disables the success message.
 * getInstances parses the "-id" parameter in the form "/Department/<number>", asks the group
 * manager service for that group's elements, and builds one row per element with its id, name and
 * type. In long mode it also fetches every member's attributes in one batch call and fills the
 * three UDP columns from them; otherwise, or when an entry is missing, those columns show "-".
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
import com.ibm.tpc.data.api.SRGElement;
import com.ibm.tpc.groups.api.IGroupManagerService;
import com.ibm.tpc.infrastructure.database.DBConstants;

import java.util.ArrayList;
import java.util.HashMap;

public class ListDeptGroupMembers extends BasicHandler implements CustomHandler {

    private static final String MEMBER_ID = "MemberId";
    private static final String MEMBER_NAME = "MemberName";
    private static final String MEMBER_TYPE = "MemberType";
    /**
     * Keys read from each attribute map returned by getGroupMemberAttributes.
     */
    private static final String MEMBER_UDP1 = "USER_ATTRIB1";
    private static final String MEMBER_UDP2 = "USER_ATTRIB2";
    private static final String MEMBER_UDP3 = "USER_ATTRIB3";
    /**
     * Column names in the MetaClass under which the values of the matching USER_ATTRIB keys are
     * shown.
     */
    private static final String MEMBER_UDP1_NAME = "UDP1";
    private static final String MEMBER_UDP2_NAME = "UDP2";
    private static final String MEMBER_UDP3_NAME = "UDP3";

    public void execute(MetaMethod mm) throws MetaProcessException {
        TpcCliClient tpcc =
                (TpcCliClient) mm.getMotherProvider().getMetaClient();
        Formatter frm = tpcc.getFormatterObject();
        MetaClass mc = (MetaClass) mm.getParent();
        MetaMessageListener mml = tpcc.getListener();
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
        // The user's quote character, applied to every column through wrapString.
        String qsch = mm.getParamByName("QuoteCharacter").getValue();
        ArrayList<MetaInstance> mis = new ArrayList<MetaInstance>();

        // Stays false unless "long" is exactly "true"; it controls both the extra attribute call
        // and which branch fills the UDP columns.
        boolean longFlag = false;

        try {
            IGroupManagerService groupProxy = getGroupProxy(mm);
            String idString = mm.getParamByName("id").getValue();
            // Value sent to the service when no id is given, since blank input skips the parsing
            // below.
            int id = -1;

            if ((idString != null) && !idString.trim().equals("")) {
                //
                // check if input is passed in right format. pass as just the group resource id
                // string in input would fail for
                // department groups. Department group format "/Department/[id]"
                //
                try {
                    // A bare number such as "12" fails here because it lacks the prefix; the error
                    // names the given value and the "-id" option.
                    if (!idString.startsWith("/Department/")) {
                        throw BasicHandler.createMetaProcessException("Groups.invalid_argument",
                                new Object[] {
                                    idString, "-id" }, 5,
                                (TpcCliClient) mm.getMotherProvider().getMetaClient());
                    }

                    // The text after the prefix must parse as an int: "/Department/12" gives 12,
                    // while "/Department/" or "/Department/x" throw NumberFormatException and get
                    // the same invalid-argument error.
                    id = Integer.parseInt(idString.substring("/Department/".length()));
                } catch (NumberFormatException nfe) {
                    throw BasicHandler.createMetaProcessException("Groups.invalid_argument",
                            new Object[] {
                                idString, "-id" }, 5,
                            (TpcCliClient) mm.getMotherProvider().getMetaClient());
                }
            }

            SRGElement[] srgElemArray = groupProxy.getDepartmentGroupElements(id);

            //
            // set properties for display
            //
            if (srgElemArray != null) {

                // Member properties
                HashMap[] attrMap = null;

                // Short mode is chosen only when elements came back; a null result leaves the mode
                // unchanged and yields no rows.
                if (mm.getParamByName("long").getValue().equals("true")) {
                    longFlag = true;
                } else {
                    setShortMode(mm, tpcc);
                }

                if (longFlag) {
                    // One call covers all elements, and the loop reads attrMap[i] for element i,
                    // so the maps are taken to be in the same order as srgElemArray.
                    attrMap = groupProxy.getGroupMemberAttributes(srgElemArray, null);
                }

                // Every row gets all three UDP columns: values come from the map only when long
                // mode is on and attrMap and its entry for this element exist; otherwise "-" is
                // used, and a missing key in an entry also becomes "-" through getStringAttribute.
                for (int i = 0; i < srgElemArray.length; i++) {
                    // The member id joins the element's type word and its database id, so a type
                    // word "Pool" with dbId 7 gives "/Pool/7"; because it always contains slashes
                    // it is never replaced by "-".
                    SRGElement srgElem = srgElemArray[i];

                    // add metainstance
                    MetaInstance mi = new MetaInstance(mc, null, mml);

                    // member id in the form "/[SRG type]/[id]"
                    mi.addProperty(mc.getPropertyByName(MEMBER_ID),
                            wrapString(
                                    getStringAttribute(
                                            "/" + getGroupType(srgElem.elementGroupType) + "/"
                                                    + srgElem.dbId),
                                    qsch));

                    // member name
                    mi.addProperty(mc.getPropertyByName(MEMBER_NAME),
                            wrapString(getStringAttribute(srgElem.elementName),
                                    qsch));

                    // member type
                    mi.addProperty(mc.getPropertyByName(MEMBER_TYPE),
                            wrapString(getStringAttribute(getGroupType(srgElem.elementGroupType)),
                                    qsch));

                    // Member properties
                    if (longFlag && (attrMap != null) && (attrMap[i] != null)) {
                        // member udp1
                        mi.addProperty(mc.getPropertyByName(MEMBER_UDP1_NAME),
                                wrapString(getStringAttribute((String) attrMap[i].get(MEMBER_UDP1)),
                                        qsch));

                        // member udp2
                        mi.addProperty(mc.getPropertyByName(MEMBER_UDP2_NAME),
                                wrapString(getStringAttribute((String) attrMap[i].get(MEMBER_UDP2)),
                                        qsch));

                        // member udp3
                        mi.addProperty(mc.getPropertyByName(MEMBER_UDP3_NAME),
                                wrapString(getStringAttribute((String) attrMap[i].get(MEMBER_UDP3)),
                                        qsch));
                    } else {
                        // member udp1
                        mi.addProperty(mc.getPropertyByName(MEMBER_UDP1_NAME),
                                wrapString("-", qsch));

                        // member udp2
                        mi.addProperty(mc.getPropertyByName(MEMBER_UDP2_NAME),
                                wrapString("-", qsch));

                        // member udp3
                        mi.addProperty(mc.getPropertyByName(MEMBER_UDP3_NAME),
                                wrapString("-", qsch));
                    }

                    // add member instance to list
                    mis.add(mi);
                }
            }

        } catch (Exception e) {
            // Every exception from the block lands here, including the invalid-argument errors
            // created above, and is passed to createMetaProcessException with the client.
            throw BasicHandler.createMetaProcessException(e, tpcc);
        }

        // Returns a typed array, empty when the service gave no elements.
        return (MetaInstance[]) mis.toArray(new MetaInstance[0]);
    }

    /**
     * Null, empty or whitespace-only values become "-"; other values are returned untrimmed.
     */
    private String getStringAttribute(String val) {
        return ((val == null) || val.trim().equals("")) ? "-" : val;
    }

    // Translate the enum so it can be used as viewable data/strings
    private String getGroupType(DBConstants.SRG_TYPE type) {
        // Looks up the group resource type by the SRG_TYPE's type id and keeps only the text
        // before the first space: a type printed as "Storage Subsystem" shows as "Storage", and
        // text without a space is kept whole.
        return DBConstants.GroupResourceType.getType(type.getTypeId()).toString().split(" ")[0];
    }
}
