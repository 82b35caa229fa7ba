/*
 * Holds the definition of one customized statistic, its results, and a link to further definitions
 * through sdNext, and moves this data between linked and array form and to and from a tabular text
 * format. While in use, results are kept as a chain in the transient sdResults. pack copies the
 * chain into sdPackedResults so that it survives serialization, and unpack rebuilds the chain
 * afterwards, so pack must run before the object is written and unpack after it is read back.
 * printHeader and printData write the scalar fields as one row in nameArray column order, followed
 * by result and file score rule children inside an open and close tag. loadCuStatDef reads such a
 * row back by header name, appends nested definitions to the sdNext chain and leaves loaded
 * results in packed form.
 */
package com.syrerio.itsrm.TStorm.common;

import com.ibm.tpc.server.sra.parser.ParserAPI;
import com.syrerio.itsrm.Db.common.ResultsByTs;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.server.nativeagent.NativeAgentPrintableObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 *   Definition of a customized statistic
 *
 */
public class CuStatDef implements Serializable, NativeAgentPrintableObject {

    public static final String COPYRIGHT =
        "Licensed Materials - Property of IBM\n5698-SRM\n"
            + "(C)Copyright IBM Corp. 2000, 2002, 2004 All Rights Reserved.\n"
            + "US Government Users Restricted Rights - Use, duplication \n"
            + "or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    /**
     * Streams written with this value can only be read by a class with the same value, so changing
     * it makes earlier serialized definitions unreadable.
     */
    static final long               serialVersionUID    = 1394547325096034859L;
    
    /**
     * Definitions form a singly linked list through this field. It is not transient, so
     * serializing the head carries the whole chain. packAll and unpackAll walk it, and
     * loadCuStatDef appends to its tail.
     */
    public CuStatDef                sdNext;                             // pointer to the next custom stat
    public int                      sdID;                               // customized stat ID
    public int                      sdAlertID;                          // alert ID for this customized statistic; 0 if no alert is defined for this statistic
    public String                   sdCreator;                          // creator of this custom stat
    private String                  sdName;                             // name
    public String                   sdDescription;                      // optional description of the stat
    /**
     * sdType is printed and loaded as its plain number, so a definition of type FS_STAT appears as
     * "3" in the printed row.
     */
    public byte                     sdType;                             // type of the stat, one of the legal types below
    public byte                     sdShare;                            // 0 for private stat, 1 for shared stat
    public short                    sdLargestDirectories;               // number of entries in the Largest directories list
    public short                    sdLargestFiles;                     // number of entries in the Largest files list
    public short                    sdLeastAccessed;                    // number of entries in the Least Accessed list
    public short                    sdOldestNotBackedUp;                // number of entries in the Oldest Not Backed Up list
    public short                    sdLargestOrphans;                   // number of entries in the Largest Orphans list
    public short                    sdOldestOrphans;                    // number of entries in the Oldest Orphans list
    public long                     sdMinSize;                          // Files smaller than this number will be ignored
    public long                     sdMinAge;                           // Files newer than this number will be ignored
    public int                      sdSizeFactor;                       // Relative weight assigned with the size of a file in the score calculation
    public int                      sdAgeFactor;                        // Relative weight assigned with the age of a file in the score calculation
    /**
     * printData writes these arrays as comma-joined decimals, so {10,20,30} becomes "10,20,30",
     * and loadValues splits that text on commas to rebuild the array.
     */
    public short[]                  sdSizeScores;                       // size scores
    public short[]                  sdAgeScores;                        // age scores
    public int                      sdCandidatesToCollect;              // Number of candidates collected per file system
    public FileScoreRule[]          sdFileScoreRules;                   // Rules defining the statistic score for a given file type
    public short                    sdHSMScoring;                       // HSM scoring for override the old way score of 0 means no HSM scoring
    /**
     * The boolean fields below are printed as "Y" or "N". On load, only the exact text "Y" gives
     * true, and any other text, including "y", gives false.
     */
    public boolean                  sdSummary;                          // 0/1
    public boolean                  sdSizeDistribution;                 // 0/1
    public boolean                  sdGroupByOwner;                     // 0/1
    public boolean                  sdGroupByGroup;                     // 0/1
    public boolean                  sdGroupByAccess;                    // 0/1
    public boolean                  sdGroupByMod;                       // 0/1
    public boolean                  sdGroupByCreation;                  // 0/1
    public boolean                  sdGroupByBackup;                    // 0/1
    public boolean                  sdWinOnlyFileType;                  // 0/1, only works on Windows platform
    public short                    sdLargestFileTypes;                 // number of entries in the Largest file types list
    public short                    sdDailyRetention;                   // Keep daily backup for these many days
    public short                    sdWeeklyRetention;                  // Keep Weekly backup for these many Weeks
    public short                    sdMonthlyRetention;                 // Keep Monthly backup for these many Months
    public BackupAction             sdBackupAction;                     // Backup action associated with customized stat
    public boolean                  sdHasBackupAction;                  // Flag to indicate if this customized stat has backup action associated with
    /**
     * Printed as signed decimal bytes joined by commas, so {5,-2} becomes "5,-2". A null array is
     * printed as the text "null", which loading turns back into null.
     */
    public byte[]                   sdWhereClause;                      // selection criteria for which file entities to consider
    public transient Serializable   sdResults;                          // points to a list of results, each
                                                                        //  containing an FS ID and one
                                                                        //  result; the results are
                                                                        //  reported in order, but the
                                                                        //  FSs may be in any order

    public Serializable[]           sdPackedResults;                    // used during move, before going
                                                                        //  into the result tables
                                                                        // contains same data as sdResults, but
                                                                        //  as an array.  unpack copies the data
                                                                        //  from this array into sdResults
                                                                        //  and then zeros this out

    public static final byte        DIR_PROFILE         = 0;            // these are the legal types
    /**
     * sdType holds one of these numeric codes. The code shown only stores and prints the value and
     * does not check it against this range.
     */
    public static final byte        USERDEF_STAT        = 1;
    public static final byte        PREDEFINED_STAT     = 2;
    public static final byte        FS_STAT             = 3;
    public static final byte        FS_CONSTRAINT       = 4;
    public static final byte        TS_STAT             = 5;
    public static final byte        TS_CONSTRAINT       = 6;

    /**
     * Names the one field that links to another object rather than holding a printable value;
     * getNonPrimitiveFields returns it to the printing code.
     */
    private static final String[]   nonPrimitiveFields = {"sdNext"};
    /**
     * Column names for the printed row. Their order must match the dataArray built in printData,
     * because printHeader emits these names and printData emits values by position. A new
     * printable field needs an entry here, a matching dataArray slot, an enum constant, a map
     * entry and a case in loadValues.
     */
    public static final String[]    nameArray = { "sdID", "sdAlertID", "sdCreator", "sdName",
        "sdDescription", "sdType", "sdShare", "sdLargestDirectories", "sdLargestFiles",
        "sdLeastAccessed", "sdOldestNotBackedUp", "sdLargestOrphans", "sdOldestOrphans",
        "sdMinSize", "sdMinAge", "sdSizeFactor", "sdAgeFactor", "sdSizeScores", "sdAgeScores",
        "sdCandidatesToCollect", "sdHSMScoring", "sdSummary", "sdSizeDistribution",
        "sdGroupByOwner", "sdGroupByGroup", "sdGroupByAccess", "sdGroupByMod",
        "sdGroupByCreation", "sdGroupByBackup", "sdWinOnlyFileType", "sdLargestFileTypes",
        "sdDailyRetention", "sdWeeklyRetention", "sdMonthlyRetention", "sdWhereClause"};

    /**
     *
     *  Enumeration used for fast loading of XML for this class.
     *
     *  The code loading this must retrieve the enumerated field
     *    in the hash table (with the fieldName as index) and
     *    call the corresponding load method to load the data,
     *    as kind of tag processor
     *
     */
    private enum FieldNameValue {
        /**
         * f_NotDefined is never put in s_mapFieldNameValues; an unknown header name resolves to it.
         */
        f_NotDefined, f_sdID, f_sdAlertID, f_sdCreator, f_sdName,
        f_sdDescription, f_sdType, f_sdShare, f_sdLargestDirectories, f_sdLargestFiles,
        f_sdLeastAccessed, f_sdOldestNotBackedUp, f_sdLargestOrphans, f_sdOldestOrphans,
        f_sdMinSize, f_sdMinAge, f_sdSizeFactor, f_sdAgeFactor, f_sdSizeScores, f_sdAgeScores,
        f_sdCandidatesToCollect, f_sdHSMScoring, f_sdSummary, f_sdSizeDistribution,
        f_sdGroupByOwner, f_sdGroupByGroup, f_sdGroupByAccess, f_sdGroupByMod,
        f_sdGroupByCreation, f_sdGroupByBackup, f_sdWinOnlyFileType, f_sdLargestFileTypes,
        f_sdDailyRetention, f_sdWeeklyRetention, f_sdMonthlyRetention, f_sdWhereClause
    }

    /**
     * Maps each printed header name to its enum constant so that loadValues can switch on a
     * constant rather than compare strings. Lookup is by name, so the order of columns in loaded
     * input does not matter.
     */
    private static Map<String, FieldNameValue> s_mapFieldNameValues = new HashMap<String, FieldNameValue>();

    static {
        // Each key must match the corresponding nameArray entry exactly. A name missing from the
        // map resolves to f_NotDefined, and the whole load fails on that column.
        s_mapFieldNameValues.put("sdID", FieldNameValue.f_sdID);
        s_mapFieldNameValues.put("sdAlertID", FieldNameValue.f_sdAlertID);
        s_mapFieldNameValues.put("sdCreator", FieldNameValue.f_sdCreator);
        s_mapFieldNameValues.put("sdName", FieldNameValue.f_sdName);
        s_mapFieldNameValues.put("sdDescription", FieldNameValue.f_sdDescription);
        s_mapFieldNameValues.put("sdType", FieldNameValue.f_sdType);
        s_mapFieldNameValues.put("sdShare", FieldNameValue.f_sdShare);
        s_mapFieldNameValues.put("sdLargestDirectories", FieldNameValue.f_sdLargestDirectories);
        s_mapFieldNameValues.put("sdLargestFiles", FieldNameValue.f_sdLargestFiles);
        s_mapFieldNameValues.put("sdLeastAccessed", FieldNameValue.f_sdLeastAccessed);
        s_mapFieldNameValues.put("sdOldestNotBackedUp", FieldNameValue.f_sdOldestNotBackedUp);
        s_mapFieldNameValues.put("sdLargestOrphans", FieldNameValue.f_sdLargestOrphans);
        s_mapFieldNameValues.put("sdOldestOrphans", FieldNameValue.f_sdOldestOrphans);
        s_mapFieldNameValues.put("sdMinSize", FieldNameValue.f_sdMinSize);
        s_mapFieldNameValues.put("sdMinAge", FieldNameValue.f_sdMinAge);
        s_mapFieldNameValues.put("sdSizeFactor", FieldNameValue.f_sdSizeFactor);
        s_mapFieldNameValues.put("sdAgeFactor", FieldNameValue.f_sdAgeFactor);
        s_mapFieldNameValues.put("sdSizeScores", FieldNameValue.f_sdSizeScores);
        s_mapFieldNameValues.put("sdAgeScores", FieldNameValue.f_sdAgeScores);
        s_mapFieldNameValues.put("sdCandidatesToCollect", FieldNameValue.f_sdCandidatesToCollect);
        s_mapFieldNameValues.put("sdHSMScoring", FieldNameValue.f_sdHSMScoring);
        s_mapFieldNameValues.put("sdSummary", FieldNameValue.f_sdSummary);
        s_mapFieldNameValues.put("sdSizeDistribution", FieldNameValue.f_sdSizeDistribution);
        s_mapFieldNameValues.put("sdGroupByOwner", FieldNameValue.f_sdGroupByOwner);
        s_mapFieldNameValues.put("sdGroupByGroup", FieldNameValue.f_sdGroupByGroup);
        s_mapFieldNameValues.put("sdGroupByAccess", FieldNameValue.f_sdGroupByAccess);
        s_mapFieldNameValues.put("sdGroupByMod", FieldNameValue.f_sdGroupByMod);
        s_mapFieldNameValues.put("sdGroupByCreation", FieldNameValue.f_sdGroupByCreation);
        s_mapFieldNameValues.put("sdGroupByBackup", FieldNameValue.f_sdGroupByBackup);
        s_mapFieldNameValues.put("sdWinOnlyFileType", FieldNameValue.f_sdWinOnlyFileType);
        s_mapFieldNameValues.put("sdLargestFileTypes", FieldNameValue.f_sdLargestFileTypes);
        s_mapFieldNameValues.put("sdDailyRetention", FieldNameValue.f_sdDailyRetention);
        s_mapFieldNameValues.put("sdWeeklyRetention", FieldNameValue.f_sdWeeklyRetention);
        s_mapFieldNameValues.put("sdMonthlyRetention", FieldNameValue.f_sdMonthlyRetention);
        s_mapFieldNameValues.put("sdWhereClause", FieldNameValue.f_sdWhereClause);
    }

    /**
     *   Pack the list of results.
     *
     * @exception     none
     */

    public void pack () {

        // The chain is walked twice: first to size the array, then to fill it. For a chain of
        // three links, the array has length 3. An empty chain gives a zero-length array, not null.
        int          nPiddlyLinks;
        ResultsByFS  piddlyLink;
        ResultsByFS  next;

        nPiddlyLinks = 0;
        for (piddlyLink = (ResultsByFS) sdResults; piddlyLink != null;
            piddlyLink = piddlyLink.rfNext) {
            nPiddlyLinks++;
        }

        sdPackedResults = new Serializable[nPiddlyLinks];
        nPiddlyLinks = 0;
        for (piddlyLink = (ResultsByFS) sdResults; piddlyLink != null;
            piddlyLink = next) {
            // The successor is saved before rfNext is cleared, because clearing it first would end
            // the walk after the first link. Each array slot therefore holds a single unlinked
            // element.
            next = piddlyLink.rfNext;
            // Cutting the links keeps serialization from following the chain through each element.
            // As a result, sdResults still refers to the head, which now has no successor, until
            // unpack relinks the chain.
            piddlyLink.rfNext = null;
            sdPackedResults[nPiddlyLinks] = piddlyLink;

            CuStatResults statResults = piddlyLink.rfResults;
            if ( statResults != null )  {
                // Each element's own results are packed along with the element, so they also
                // survive serialization; unpack reverses this for every element.
                statResults.pack();
            }
            nPiddlyLinks++;
        }

    }   // pack()



    /**
     *   Unpack the list of results.
     *
     * @exception     none
     */

    public void unpack () {

        int          n;
        ResultsByFS  prev;
        ResultsByFS  piddlyLink;

        // A null array and a zero-length array are both treated as "no results" and leave
        // sdResults null.
        if (sdPackedResults != null) {
            n = sdPackedResults.length;
        } else {
            n = 0;
        }

        if (n == 0) {
            sdResults = null;

        } else {
            // The first array slot becomes the head of the chain, so the chain keeps the order the
            // array had. For example, pack on A then B then C followed by unpack gives A then B
            // then C again.
            sdResults = sdPackedResults[0];

            CuStatResults statResults = ((ResultsByFS) sdResults).rfResults;
            if ( statResults != null )  {
                statResults.unpack();
            }

            prev = (ResultsByFS) sdResults;
            for (int i = 1; i < n; i++) {
                // Each later element is linked after the previous one. The last element's rfNext
                // is not set here, so it remains whatever pack left, which is null.
                prev.rfNext = (ResultsByFS) sdPackedResults[i];
                piddlyLink = prev.rfNext;
                prev = piddlyLink;

                statResults = piddlyLink.rfResults;
                if ( statResults != null )  {
                    statResults.unpack();
                }
            }
        }

        // Clearing the array afterwards leaves the chain in sdResults as the only copy of the
        // results.
        sdPackedResults = null;

    }   // unpack()



    /**
     *   Do a pack on all the CuStatDefs.
     *
     * @exception     none
     * @param head    head of list of CuStatDefs
     */

    public static void packAll (CuStatDef head) {

        CuStatDef                piddlyLink;

        // Packs each definition from head to tail along sdNext. A null head does nothing.
        piddlyLink = head;
        while (piddlyLink != null) {
            piddlyLink.pack();
            piddlyLink = piddlyLink.sdNext;
        }

    }   // packAll()



    /**
     *   Do an unpack on all the CuStatDefs.
     *
     * @exception     none
     * @param head    head of list of CuStatDefs
     */

    public static void unpackAll (CuStatDef head) {

        CuStatDef                piddlyLink;

        // Mirrors packAll and is meant to run after the chain has been read back. A null head does
        // nothing.
        piddlyLink = head;
        while (piddlyLink != null) {
            piddlyLink.unpack();
            piddlyLink = piddlyLink.sdNext;
        }

    }   // unpackAll()



    /**
     *   @return true iff two CuStatDefs are equal
     *
     * @param     obj - another CuStatDef to compare with
     * @exception none
     */
    @Override
    public boolean equals(Object obj) {

        // Two definitions are equal when their sdID values match; all other fields are ignored.
        // The argument is cast directly, with no type check.
        return (sdID == ((CuStatDef) obj).sdID);
    }



    /**
     *   @return the hash code
     *
     * @exception none
     */

    @Override
    public int hashCode() {

        // Returns sdID itself, which keeps the hash consistent with equals, since equal objects
        // share an sdID.
        return (sdID);
    }

    public String getSdName() {
        // Returns the name after passing it through Util.getTranslatedName. The stored sdName
        // stays untranslated, and printData writes that raw value.
        return Util.getTranslatedName(sdName);
    }

    public void setSdName(String name) {
        // Stores the name exactly as given; translation happens only when it is read through
        // getSdName.
        sdName = name;
    }

    public static void printHeader(GenericPrint gp) {
        // Emits the column names in nameArray order. printData relies on this order when it writes
        // the values.
        gp.printSRAHeaderNames(nameArray);
    }

    public void printData(GenericPrint gp) {
        // generate sizeScores string
        String sizeScores = null;
        // A null array leaves sizeScores null, and that null goes into the row as is. A non-null
        // array is joined with commas and no comma after the last item, so {1,2} becomes "1,2".
        if (sdSizeScores != null) {
            StringBuffer sizeScoresBuf = new StringBuffer();
            for (int i = 0; i < sdSizeScores.length; i++) {
                sizeScoresBuf.append(String.valueOf(sdSizeScores[i]));
                if (i != sdSizeScores.length - 1) {
                    sizeScoresBuf.append(",");
                }
            }
            sizeScores = sizeScoresBuf.toString();
            sizeScoresBuf = null;
        }

        // generate ageScores string
        String ageScores = null;
        // Same join as the size scores. The buffer is created even when sdAgeScores is null, but
        // it is used only when the array is present.
        StringBuffer ageScoresBuf = new StringBuffer();
        if (sdAgeScores != null) {
            for (int i = 0; i < sdAgeScores.length; i++) {
                ageScoresBuf.append(String.valueOf(sdAgeScores[i]));
                if (i != sdAgeScores.length - 1) {
                    ageScoresBuf.append(",");
                }
            }
            ageScores = ageScoresBuf.toString();
            ageScoresBuf = null;
        }

        // generate sdWhereClause string
        StringBuilder whereClauseStr = null;
        if (sdWhereClause != null) {
            whereClauseStr = new StringBuilder();
            for (int i = 0; i < sdWhereClause.length; i++) {
                // A comma goes before every byte except the first, detected because the builder is
                // still empty. A zero-length array therefore yields empty text, and loading that
                // text leaves sdWhereClause unchanged.
                if (whereClauseStr.length() > 0) {
                    whereClauseStr.append(",");
                }
                whereClauseStr.append(Byte.toString(sdWhereClause[i]));
            }
        }
        
        // Values must stay in the same order as nameArray. Numbers are written in decimal,
        // booleans as Y or N, and a null sdWhereClause as the literal "null" so that loadValues
        // can tell it apart.
        String[] dataArray = { String.valueOf(sdID), String.valueOf(sdAlertID), sdCreator,
            sdName, sdDescription, String.valueOf(sdType), String.valueOf(sdShare),
            String.valueOf(sdLargestDirectories), String.valueOf(sdLargestFiles),
            String.valueOf(sdLeastAccessed), String.valueOf(sdOldestNotBackedUp),
            String.valueOf(sdLargestOrphans), String.valueOf(sdOldestOrphans),
            String.valueOf(sdMinSize), String.valueOf(sdMinAge), String.valueOf(sdSizeFactor),
            String.valueOf(sdAgeFactor), sizeScores, ageScores, String.valueOf(sdCandidatesToCollect),
            String.valueOf(sdHSMScoring), sdSummary ? "Y" : "N", sdSizeDistribution ? "Y" : "N",
            sdGroupByOwner ? "Y" : "N", sdGroupByGroup ? "Y" : "N", sdGroupByAccess ? "Y" : "N",
            sdGroupByMod ? "Y" : "N", sdGroupByCreation ? "Y" : "N", sdGroupByBackup ? "Y" : "N",
            sdWinOnlyFileType ? "Y" : "N", String.valueOf(sdLargestFileTypes),
            String.valueOf(sdDailyRetention), String.valueOf(sdWeeklyRetention),
            String.valueOf(sdMonthlyRetention), (whereClauseStr != null) ? whereClauseStr.toString() : "null" };

        // evaluate the sdPackedResults instead of original sdResults.
        // sdResults is transient variable, it is null in most circumstance.

        // open tag
        gp.printOpenTag("CuStatDef");

        // print data value of current PD
        gp.printSRADataValues(dataArray);

        // print children
        if (sdPackedResults != null) {
            // Packed results take priority: when both forms exist, only the array is printed. Each
            // element is cast to ResultsByFS and prints itself as a child entry.
            for (int i = 0; i < sdPackedResults.length; i++) {
                // package data, then print data
                ResultsByFS rf = (ResultsByFS) sdPackedResults[i];
                rf.printData(gp);
            }
        } else {
            // With no packed array, the live chain is printed from its head. If sdResults is null
            // or of another type, no results are printed.
            if (sdResults instanceof ResultsByFS) {
                for (ResultsByFS res = (ResultsByFS) sdResults; res != null; res = res.rfNext) {
                    res.printData(gp);
                }
            }
        }

        // There may be 0 or more of FileScoreRules under this statistic
        if (sdFileScoreRules != null) {
            // Each rule prints its own nested entry after the results, so rules follow results
            // inside the CuStatDef tag.
            for (short i = 0; i < sdFileScoreRules.length; i++) {
                sdFileScoreRules[i].printData(gp);
            }
        }

        // close tag
        gp.printCloseTag("CuStatDef");
    }

    public String getHeaderString() {
        // The tag name matches the one printData opens and closes and the child name that
        // loadCuStatDef checks for nested definitions.
        return "CuStatDef";
    }


    public String[] getNonPrimitiveFields() {
        return nonPrimitiveFields;
    }


    public String[] getPrimitiveFields() {
        return nameArray;
    }

    /**
     * Returns false on the first header and value count mismatch, unknown column or unexpected
     * child. Fields and links set before that point are kept, so a failed load can leave a partly
     * filled object. Number fields that do not parse throw from the parse call instead of
     * returning false.
     */
    public boolean loadCuStatDef(ParserAPI parser, ParserAPI.Entity passedEntity) throws GeneralException {
        ParserAPI.Entity entity;
        // When no entity is supplied, the parser is asked for the next entity; passing null there
        // starts the search from the parser's own position.
        if (passedEntity == null) {
            entity = parser.findNextEntity(passedEntity);
        } else {
            entity = passedEntity;
        }
        String entityName = entity.entityName;
        String[] fieldNames = parser.getEntityHeader(entityName);
        Vector<String[]> valuesVector = parser.getEntityData(entity);
        // Only the first data row of the entity is used. Any further rows in the vector are
        // ignored.
        String[] values = valuesVector.firstElement();
        if (!loadValues(fieldNames, values)) {
            return false;
        }

        // get child entities: chained CuStatDefs and ResultsByTs
        Vector<ParserAPI.Entity> entities = parser.getEntityChildren(entity);
        List<ResultsByTs> tempSdResults = new ArrayList<ResultsByTs>();
        for (int i = 0; i < entities.size(); i++) {
            ParserAPI.Entity subEntity = entities.get(i);
            String subEntityName = subEntity.entityName;
            // A nested CuStatDef is loaded recursively into a new object and placed at the end of
            // this object's sdNext chain, so definitions keep the order they appear in. Its own
            // nested definitions hang off its own chain, so the final list is built depth-first.
            if (subEntityName.equals("CuStatDef")) {
                if (sdNext == null) {
                    sdNext = new CuStatDef();
                    if (!sdNext.loadCuStatDef(parser, subEntity)) {
                        return false;
                    }
                } else {
                    CuStatDef nextPointer = sdNext;
                    // Walks to the current tail of the chain before linking. The new definition
                    // may already carry a chain of its own, and it is attached as a whole.
                    while (nextPointer.sdNext != null) {
                        nextPointer = nextPointer.sdNext;
                    }
                    CuStatDef tmpCuStatDef = new CuStatDef();
                    if (!tmpCuStatDef.loadCuStatDef(parser, subEntity)) {
                        return false;
                    }
                    nextPointer.sdNext = tmpCuStatDef;
                }
            } else if (subEntityName.equals("ResultsByTs")) {
                ResultsByTs t = new ResultsByTs();
                if (!t.loadResultsByTs(parser, subEntity)) {
                    return false;
                }
                // The loaded element may head a chain through rtNext. The do-while flattens it
                // into the list and cuts each link, so a chain A to B to C becomes list entries A,
                // B and C with no links between them. The loop runs at least once, so a single
                // element with no successor is still added.
                ResultsByTs next = t.rtNext;
                do {
                    next = t.rtNext;
                    t.rtNext = null;
                    tempSdResults.add(t);
                    t = next;
                } while (next != null);
            } else {
                // Any child other than CuStatDef or ResultsByTs fails the whole load.
                return false;
            }
        }
        // The zero-length array only fixes the element type for toArray. The result is always
        // non-null, so a definition with no result children gets a zero-length array. Results stay
        // in packed form until unpack builds sdResults.
        sdPackedResults = new ResultsByTs[0];
        sdPackedResults = tempSdResults.toArray(sdPackedResults);
        return true;
    }

    private boolean loadValues(String[] headers, String[] values) {
        // Headers and values are paired by position, so their counts must match. For example, 35
        // headers with 34 values fails at once, before any field is set.
        int headerSize = headers.length;
        int valueSize = values.length;
        if (headerSize != valueSize) {
            return false;
        }

        for (int i = 0; i < headerSize; i++) {
            String header = headers[i];
            String value = values[i];

            // Unknown header names map to f_NotDefined, which no case handles, so the default
            // branch rejects them. Fields already set by earlier columns in the same row remain
            // set.
            switch (s_mapFieldNameValues.getOrDefault(header, FieldNameValue.f_NotDefined)) {
                case f_sdID:
                    sdID = Integer.parseInt(value);
                    break;
                case f_sdAlertID:
                    sdAlertID = Integer.parseInt(value);
                    break;
                case f_sdCreator:
                    // The literal text "null" stands for a null string, matching how a null field
                    // appears in printed output; any other text, including empty text, is kept as
                    // is.
                    if (value.equals("null")) {
                        sdCreator = null;
                    } else {
                        sdCreator = value;
                    }
                    break;
                case f_sdName:
                    if (value.equals("null")) {
                        sdName = null;
                    } else {
                        sdName = value;
                    }
                    break;
                case f_sdDescription:
                    if (value.equals("null")) {
                        sdDescription = null;
                    } else {
                        sdDescription = value;
                    }
                    break;
                case f_sdType:
                    sdType = Byte.parseByte(value);
                    break;
                case f_sdShare:
                    sdShare = Byte.parseByte(value);
                    break;
                case f_sdLargestDirectories:
                    sdLargestDirectories = Short.parseShort(value);
                    break;
                case f_sdLargestFiles:
                    sdLargestFiles = Short.parseShort(value);
                    break;
                case f_sdLeastAccessed:
                    sdLeastAccessed = Short.parseShort(value);
                    break;
                case f_sdOldestNotBackedUp:
                    sdOldestNotBackedUp = Short.parseShort(value);
                    break;
                case f_sdLargestOrphans:
                    sdLargestOrphans = Short.parseShort(value);
                    break;
                case f_sdOldestOrphans:
                    sdOldestOrphans = Short.parseShort(value);
                    break;
                case f_sdMinSize:
                    sdMinSize = Long.parseLong(value);
                    break;
                case f_sdMinAge:
                    sdMinAge = Long.parseLong(value);
                    break;
                case f_sdSizeFactor:
                    sdSizeFactor = Integer.parseInt(value);
                    break;
                case f_sdAgeFactor:
                    sdAgeFactor = Integer.parseInt(value);
                    break;
                case f_sdSizeScores:
                    // Splits on commas and parses each piece as a short, so "5,10,15" becomes
                    // {5,10,15}. A piece outside the short range or not a number throws
                    // NumberFormatException.
                    String[] scores = value.split(",");
                    sdSizeScores = new short[scores.length];
                    for (int j = 0; j < scores.length; j++) {
                        sdSizeScores[j] = Short.parseShort(scores[j]);
                    }
                    break;
                case f_sdAgeScores:
                    String[] aScores = value.split(",");
                    sdAgeScores = new short[aScores.length];
                    for (int j = 0; j < aScores.length; j++) {
                        sdAgeScores[j] = Short.parseShort(aScores[j]);
                    }
                    break;
                case f_sdCandidatesToCollect:
                    sdCandidatesToCollect = Integer.parseInt(value);
                    break;
                case f_sdHSMScoring:
                    sdHSMScoring = Short.parseShort(value);
                    break;
                case f_sdSummary:
                    // Only the exact "Y" that printData writes for true gives true. Every other
                    // value gives false rather than failing.
                    if (value.equals("Y")) {
                        sdSummary = true;
                    } else {
                        sdSummary = false;
                    }
                    break;
                case f_sdSizeDistribution:
                    if (value.equals("Y")) {
                        sdSizeDistribution = true;
                    } else {
                        sdSizeDistribution = false;
                    }
                    break;
                case f_sdGroupByOwner:
                    if (value.equals("Y")) {
                        sdGroupByOwner = true;
                    } else {
                        sdGroupByOwner = false;
                    }
                    break;
                case f_sdGroupByGroup:
                    if (value.equals("Y")) {
                        sdGroupByGroup = true;
                    } else {
                        sdGroupByGroup = false;
                    }
                    break;
                case f_sdGroupByAccess:
                    if (value.equals("Y")) {
                        sdGroupByAccess = true;
                    } else {
                        sdGroupByAccess = false;
                    }
                    break;
                case f_sdGroupByMod:
                    if (value.equals("Y")) {
                        sdGroupByMod = true;
                    } else {
                        sdGroupByMod = false;
                    }
                    break;
                case f_sdGroupByCreation:
                    if (value.equals("Y")) {
                        sdGroupByCreation = true;
                    } else {
                        sdGroupByCreation = false;
                    }
                    break;
                case f_sdGroupByBackup:
                    if (value.equals("Y")) {
                        sdGroupByBackup = true;
                    } else {
                        sdGroupByBackup = false;
                    }
                    break;
                case f_sdWinOnlyFileType:
                    if (value.equals("Y")) {
                        sdWinOnlyFileType = true;
                    } else {
                        sdWinOnlyFileType = false;
                    }
                    break;
                case f_sdLargestFileTypes:
                    sdLargestFileTypes = Short.parseShort(value);
                    break;
                case f_sdDailyRetention:
                    sdDailyRetention = Short.parseShort(value);
                    break;
                case f_sdWeeklyRetention:
                    sdWeeklyRetention = Short.parseShort(value);
                    break;
                case f_sdMonthlyRetention:
                    sdMonthlyRetention = Short.parseShort(value);
                    break;
                case f_sdWhereClause:
                    // Three outcomes: "null" clears the field, blank or whitespace-only text
                    // leaves it as it was, and otherwise each comma-separated piece is parsed as a
                    // signed byte, so "5,-2" becomes {5,-2}. A piece outside -128 to 127 throws
                    // NumberFormatException.
                    if (value.equals("null")) {
                        sdWhereClause = null;
                    } else if (!value.trim().equals("")) {
                        String[] clauses = value.split(",");
                        sdWhereClause = new byte[clauses.length];
                        for (int j = 0; j < clauses.length; j++) {
                            sdWhereClause[j] = Byte.parseByte(clauses[j]);
                        }
                    }
                    break;
                default:
                    return false;
            }
        }
        // Reached only after every column matched a known field and its value was stored.
        return true;
    }

}   // CuStatDef
