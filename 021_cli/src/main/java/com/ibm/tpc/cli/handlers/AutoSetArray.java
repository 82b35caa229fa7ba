package com.ibm.tpc.cli.handlers;

import com.ibm.storage.common.cli.Formatter;
import com.ibm.storage.common.meta.client.CustomHandler;
import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaInstance;
import com.ibm.storage.common.meta.client.MetaMessageListener;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.tpc.cli.TpcCliClient;
import com.ibm.tpc.disk.api.IDiskManagerService;

import java.util.HashMap;

/**
 * Reads each pool's display name of a subsystem, extracts backend type, RAID type, disk type and
 * disk count at the pattern positions marked B, R, D and C, and stores them as STAR attributes
 * unless run in test mode.
 */
public class AutoSetArray extends BasicHandler implements CustomHandler {
    /**
     * Not final: the disk count used for a call that gives no backenddiskcount option.
     */
    public static int DEFAULTBACKENDDISKCOUNT = 1;
    public static final int INVALIDBACKENDATTRIBUTEIDVALUE = -1;
    private int backendDiskCountOption = DEFAULTBACKENDDISKCOUNT;
    /**
     * In a pattern each B, R, D or C marks a name character that belongs to that attribute, and X
     * marks a position that is ignored.
     */
    public static final String DEFAULTPATTERN = "BxxxxxxDRDD";
    public static final char BETYPECHAR = 'B';
    public static final char BERAIDTYPECHAR = 'R';
    public static final char BEDISKTYPECHAR = 'D';
    public static final char BEDISKCOUNTCHAR = 'C';

    public enum PoolParseStatus {
        SUCCESSFUL("PPS.SUCCESSFUL"), NOMATCH("PPS.NOMATCH"), MATCH("PPS.MATCH"), FAILED("PPS.FAILED"),
        UNPARSED("PPS.UNPARSED");
        private final String label;

        PoolParseStatus(String label) {
            this.label = label;
        }

        public String getLabel() {
            return label;
        }
    }

    private class PoolParseResult {
        private String poolID = null;
        String displayName = "";
        /**
         * -1 means the attribute was not set, and such fields are left out of the STAR attribute
         * map.
         */
        int backendTypeID = INVALIDBACKENDATTRIBUTEIDVALUE;
        String backendType = null;
        int backendRAIDTypeID = INVALIDBACKENDATTRIBUTEIDVALUE;
        String backendRAIDType = null;
        int backendDiskTypeID = INVALIDBACKENDATTRIBUTEIDVALUE;
        String backendDiskType = null;
        int backendDiskCount = INVALIDBACKENDATTRIBUTEIDVALUE;
        PoolParseStatus status = PoolParseStatus.UNPARSED;

        public PoolParseResult(String poolID) {
            this.poolID = poolID;
        }

        /**
         * Only attributes that were parsed are included, so a pool that fails partway through
         * never sends its later fields; an empty map is possible.
         */
        public HashMap<String, Integer> getSTARAttributeList() {
            HashMap<String, Integer> starAttributes = new HashMap<String, Integer>();

            if (backendTypeID != INVALIDBACKENDATTRIBUTEIDVALUE)
                starAttributes.put("BACKEND_TYPE", backendTypeID);
            if (backendRAIDTypeID != INVALIDBACKENDATTRIBUTEIDVALUE)
                starAttributes.put("BACKEND_RAID_TYPE", backendRAIDTypeID);
            if (backendDiskTypeID != INVALIDBACKENDATTRIBUTEIDVALUE)
                starAttributes.put("BACKEND_DISK_TYPE", backendDiskTypeID);
            if (backendDiskCount != INVALIDBACKENDATTRIBUTEIDVALUE)
                starAttributes.put("BACKEND_DISK_COUNT", backendDiskCount);

            return starAttributes;
        }

        public String getPoolID() {
            return this.poolID;
        }
    }

    /**
     * @see com.ibm.storage.common.meta.client.CustomHandler#execute(com.ibm.storage.common.meta.client.MetaMethod)
     */
    @Override
    public void execute(MetaMethod mm) throws MetaProcessException {
        TpcCliClient tpcc = (TpcCliClient) mm.getMotherProvider().getMetaClient();
        MetaClass mc = (MetaClass) mm.getParent();
        MetaMessageListener mml = tpcc.getListener();
        Formatter frm = tpcc.getFormatterObject();
        MetaInstance[] oinst = getInstances(mc, mml, mm, tpcc);

        // add to formatter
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
     * This method reads the storage pools of the subsystem and produces a
     * MetaInstance[] with the backend attributes parsed from each pool's
     * display name.
     * 
     * @param mc   - MetaClass of Java class
     * @param mml  - Meta message listener for errors and warnings
     * @param mm   - MetaMethod (method in Java class)
     * @param tpcc - TPC client entry point
     * @return MetaInstance[]
     * @throws MetaProcessException
     */
    private MetaInstance[] getInstances(MetaClass mc, MetaMessageListener mml, MetaMethod mm, TpcCliClient tpcc)
            throws MetaProcessException {
        String password = mm.getParamByName("pwd").getValue();
        String userid = mm.getParamByName("user").getValue();
        String url = mm.getParamByName("url").getValue();
        String qsch = mm.getParamByName("QuoteCharacter").getValue();
        String subsys = mm.getParamByName("subsysid").getValue();

        String originalPattern = null;
        String pattern = null;
        // The default pattern is shown to the user with a trailing x*, which stands for any extra
        // characters after the eleven fixed ones.
        if (mm.getParamByName("pattern").isMissing()) {
            originalPattern = DEFAULTPATTERN + "x*";
            pattern = DEFAULTPATTERN;
        } else {
            originalPattern = mm.getParamByName("pattern").getValue();
            pattern = validatePattern(originalPattern, tpcc);
        }

        backendDiskCountOption = DEFAULTBACKENDDISKCOUNT;
        if (!mm.getParamByName("backenddiskcount").isMissing())
            backendDiskCountOption = Integer.valueOf(mm.getParamByName("backenddiskcount").getValue());

        boolean testFlag = Boolean.parseBoolean(mm.getParamByName("test").getValue());

        String[] pools = null;
        HashMap<String, Object>[] attribMap = null;
        String attList[] = { "DISPLAY_NAME" };

        IDiskManagerService proxy = getDiskProxy(url, userid, password);

        HashMap<Integer, HashMap<String, Object>> beTypes = null;
        HashMap<Integer, HashMap<String, Object>> beRAIDTypes = null;
        HashMap<Integer, HashMap<String, Object>> beDiskTypes = null;

        try {
            pools = proxy.getStoragePoolsForSubsystem(subsys, new HashMap<>());
            // Lookup tables are fetched only when pools exist; if there are none they stay null,
            // but the loop then never runs.
            if ((pools != null) && (pools.length != 0)) {
                attribMap = proxy.getStoragePoolAttributes(pools, attList);
                beTypes = proxy.getSTARBackendTypes();
                beRAIDTypes = proxy.getSTARBackendRAIDTypes();
                beDiskTypes = proxy.getSTARBackendDiskTypes();
            }
        } catch (Exception e) {
            throw createMetaProcessException(e, tpcc);
        }

        if ((pools == null) || (attribMap == null)) {
            // With no attributes, pools are treated as empty so that attribMap is never indexed;
            // attribMap entries are assumed to follow the order of pools.
            pools = new String[0];
        }

        MetaInstance[] mis = new MetaInstance[pools.length];
        for (int poolNumber = 0; poolNumber < pools.length; poolNumber++) {
            String poolID = pools[poolNumber];
            // Kick off the parsing of the pool name.
            // This method's primary purpose is to set ppResult.status
            // The status will be NOMATCH, MATCH, FAILED or SUCCESSFUL
            // depending on how far along the process gets.
            PoolParseResult ppResult = new PoolParseResult(poolID);
            ppResult.displayName = (String) attribMap[poolNumber].get("DISPLAY_NAME");

            // A parse failure does not stop the loop; it is reported as feedback and shows up in
            // the row's Status.
            parsePoolDisplayName(proxy, tpcc, originalPattern, pattern, ppResult, beTypes, beRAIDTypes, beDiskTypes,
                    testFlag);
            mis[poolNumber] = new MetaInstance(mc, null, mml);

            mis[poolNumber].addProperty(mc.getPropertyByName("Name"), wrapString(ppResult.displayName, qsch));
            mis[poolNumber].addProperty(mc.getPropertyByName("BEType"), wrapString(ppResult.backendType, qsch));
            mis[poolNumber]
                    .addProperty(mc.getPropertyByName("BERAIDType"), wrapString(ppResult.backendRAIDType, qsch));
            mis[poolNumber].addProperty(mc.getPropertyByName("BEDiskType"), wrapString(ppResult.backendDiskType, qsch));
            // An unset count is shown as null instead of -1.
            mis[poolNumber].addProperty(mc.getPropertyByName("BEDiskCount"),
                    (ppResult.backendDiskCount == INVALIDBACKENDATTRIBUTEIDVALUE) ? null
                            : Integer.toString(ppResult.backendDiskCount));
            // The status label is a message key, for example PPS.NOMATCH, that is resolved to
            // localized text.
            mis[poolNumber].addProperty(mc.getPropertyByName("Status"), tpcc.getMessage(ppResult.status.getLabel()));
        }

        return mis;
    }

    /**
     * This method validates the pattern parameter
     * by ensuring that
     * it contains a B, an R and a D
     * and that a wildcard appears only at the end
     * 
     * @param originalPattern
     * @return The pattern will be returned in upper case.
     *         For example:
     *         if originalPattern has the value, "BxxxxxxDRDD", the
     *         method will return "BXXXXXXDRDD"
     *         if originalPattern has the value, "BxxxxxxDRDDx*", the
     *         method will return "BXXXXXXDRDD"
     * @throws MetaProcessException
     */
    private String validatePattern(String originalPattern, TpcCliClient tpcc) throws MetaProcessException {
        // Checks are made on the upper-case copy, so lower-case b, r, d and x are accepted as
        // well.
        String pattern = originalPattern.toUpperCase();
        boolean validated = true;

        if (pattern.indexOf(BETYPECHAR) == -1) {
            validated = false;
            throw createMetaProcessException("reporting.patternNotValid",
                    new Object[] { originalPattern, BETYPECHAR }, 14, tpcc);
        } else if (pattern.indexOf(BEDISKTYPECHAR) == -1) {
            validated = false;
            throw createMetaProcessException("reporting.patternNotValid",
                    new Object[] { originalPattern, BEDISKTYPECHAR }, 14, tpcc);
        } else if (pattern.indexOf(BERAIDTYPECHAR) == -1) {
            validated = false;
            throw createMetaProcessException("reporting.patternNotValid",
                    new Object[] { originalPattern, BERAIDTYPECHAR }, 14, tpcc);
        } else if ((pattern.indexOf("X*") != -1) && (pattern.indexOf("X*") < pattern.length() - 2)) {
            validated = false;
            throw createMetaProcessException("reporting.patternNotValid", new Object[] { originalPattern, "x*" }, 14,
                    tpcc);
        } else if ((pattern.indexOf("*") != -1) && (pattern.indexOf("*") < pattern.length() - 1)) {
            validated = false;
            throw createMetaProcessException("reporting.patternNotValid", new Object[] { originalPattern, "*" }, 14,
                    tpcc);
        } else if (validated) {
            if (pattern.endsWith("X*")) {
                // remove the last two characters
                pattern = pattern.substring(0, originalPattern.length() - 2);
            }
        }

        return pattern;
    }

    /**
     * This method returns the characters of the name found at every position
     * where the key appears in the pattern.
     * 
     * @param pattern
     * @param key
     * @param name
     * @return String - sub-string of the name, or an empty string whenever the key
     *         does
     *         not appear in the pattern
     */
    private String getSubString(String pattern, char key, String name) {
        // The characters at each marked position are joined in order; for example pattern "BXDD"
        // with name "A7SS" and key D gives "SS".
        StringBuilder subString = new StringBuilder();
        int keyPosition = pattern.indexOf(key);
        while (keyPosition != -1) {
            // Callers make sure the name is at least as long as the pattern; otherwise charAt
            // would throw here.
            subString.append(name.charAt(keyPosition));
            keyPosition = pattern.indexOf(key, keyPosition + 1);
        }
        return subString.toString();
    }

    /**
     * Takes a pool display name and the pattern
     * (for example: pattern = "BxxxxxxDRDDx*")
     * and sets the backend type, RAID type, disk type and disk count
     * in ppResult, then sets ppResult.status.
     * Errors:
     * The pool display name is shorter than the supplied pattern,
     * or a parsed value is not a known backend attribute.
     * 
     * @param proxy           - DiskManagerService proxy
     * @param tpcc            - TPC Client entry point
     * @param originalPattern - pattern as supplied by the user
     * @param pattern         - validated pattern (for example, "BxxxxxxDRDD")
     * @param ppResult        - pool parse result
     * @param beTypes         - Backend types
     * @param beRAIDTypes     - backend RAID types
     * @param beDiskTypes     - backend disk types
     * @param testFlag        - true means the parse results are not persisted
     */
    private void parsePoolDisplayName(IDiskManagerService proxy, TpcCliClient tpcc, String originalPattern,
            String pattern, PoolParseResult ppResult, HashMap<Integer, HashMap<String, Object>> beTypes,
            HashMap<Integer, HashMap<String, Object>> beRAIDTypes,
            HashMap<Integer, HashMap<String, Object>> beDiskTypes, boolean testFlag)
            throws MetaProcessException {
        boolean successful = true;

        try {
            // A name longer than the pattern is accepted, and its extra characters are ignored.
            if (ppResult.displayName.length() < pattern.length()) {
                throw createMetaProcessException("reporting.poolNameTooShort",
                        new Object[] { ppResult.displayName, originalPattern }, 14, tpcc);
            } else {
                // Determine the backend type
                String beTypeStr = getSubString(pattern, BETYPECHAR, ppResult.displayName);
                // Each value is checked against the server's STAR lookup tables; the first unknown
                // value stops the parse, and the fields before it stay set.
                Integer beType = getBEAttributeID(beTypeStr, "TYPE", beTypes);
                if (beType == null) {
                    throw createMetaProcessException("reporting.invalidBEType",
                            new Object[] { beTypeStr, ppResult.displayName, originalPattern }, 14, tpcc);
                } else {
                    ppResult.backendType = beTypeStr;
                    ppResult.backendTypeID = beType;
                }

                // Determine the backend RAID type
                String beRAIDTypeStr = getSubString(pattern, BERAIDTYPECHAR, ppResult.displayName);
                Integer beRAIDType = getBEAttributeID(beRAIDTypeStr, "TYPE", beRAIDTypes);
                if (beRAIDType == null) {
                    throw createMetaProcessException("reporting.invalidBERAIDType",
                            new Object[] { beRAIDTypeStr, ppResult.displayName, originalPattern }, 14, tpcc);
                } else {
                    ppResult.backendRAIDType = beRAIDTypeStr;
                    ppResult.backendRAIDTypeID = beRAIDType;
                }

                // Determine the backend disk type
                String beDiskTypeStr = getSubString(pattern, BEDISKTYPECHAR, ppResult.displayName);
                Integer beDiskType = getBEAttributeID(beDiskTypeStr, "TYPE", beDiskTypes);
                if (beDiskType == null) {
                    throw createMetaProcessException("reporting.invalidBEDiskType",
                            new Object[] { beDiskTypeStr, ppResult.displayName, originalPattern }, 14, tpcc);
                } else {
                    ppResult.backendDiskType = beDiskTypeStr;
                    ppResult.backendDiskTypeID = beDiskType;
                }

                // Determine the disk count
                if (pattern.indexOf(BEDISKCOUNTCHAR) != -1) {
                    String beDiskCountStr = getSubString(pattern, BEDISKCOUNTCHAR, ppResult.displayName);
                    try {
                        // parseInt accepts a leading sign, so a C field such as "-1" gives the
                        // same value as the unset marker and would be left out when attributes are
                        // saved.
                        ppResult.backendDiskCount = Integer.parseInt(beDiskCountStr);
                    } catch (Exception e) {
                        throw createMetaProcessException("reporting.invalidDiskCount",
                                new Object[] { beDiskCountStr, ppResult.displayName, originalPattern }, 14, tpcc);
                    }
                } else
                    ppResult.backendDiskCount = backendDiskCountOption;

            }
        } catch (MetaProcessException mpe) {
            tpcc.handleFeedback(mpe);
            successful = false;
        }

        if (!successful) {
            ppResult.status = PoolParseStatus.NOMATCH;
        } else if (testFlag)
            ppResult.status = PoolParseStatus.MATCH;
        else if (persistBackendAttributes(tpcc, proxy, ppResult)) {
            ppResult.status = PoolParseStatus.SUCCESSFUL;
        } else {
            ppResult.status = PoolParseStatus.FAILED;
        }
    }

    /**
     * This method is used to persist the backend type,
     * backend RAID type, backend disk type and backend disk count
     * of the pool with the id ppResult.getPoolID()
     * in TPC using the passed in proxy.
     * An error is reported as feedback and not thrown.
     * 
     * @param tpcc     - tpc client
     * @param proxy    - TPC API service proxy
     * @param ppResult - the pool parse result for the pool we are setting
     *                 attributes
     * @return boolean - true if the attributes were set in TPC for the
     *         pool with id ppResult.getPoolID()
     */
    private boolean persistBackendAttributes(TpcCliClient tpcc, IDiskManagerService proxy, PoolParseResult ppResult) {
        boolean successful = false;
        String[] poolArray = { ppResult.getPoolID() };

        try {
            // One pool is sent at a time, so a failure affects only this pool's status.
            successful = proxy.setStoragePoolSTARAttributes(poolArray, ppResult.getSTARAttributeList());
        } catch (Exception e) {
            tpcc.handleFeedback(createMetaProcessException(e, tpcc));
            successful = false;
        }
        return successful;
    }
}
