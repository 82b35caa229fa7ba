/*
 * Gathers data from a TSM server into TableData objects, one per target table, following a list of
 * TargetInfo mappings. Each TargetInfo names a target and lists SourceInfo entries. performProbe
 * picks how to query each source by its exact class: entity enumeration with listed or all
 * columns, a reflective no-argument call on the client, or an entity count. Every source yields a
 * list of Hashtable rows with lowercased column names, and the rows of all sources are then merged
 * position by position into the target's rows. ValueTranslator lets the single-value sources
 * convert a raw result before it is stored.
 */
package com.ibm.tpc.tsm.scanner;

import com.ibm.tpc.tsm.client.TSMAdminClientWrapper;
import com.ibm.tpc.tsm.client.TSMInstance;
import com.ibm.tpc.tsm.client.thread.TSMException;
import com.ibm.tpc.tsm.client.util.TSMArrayList;
import com.ibm.tpc.tsm.objects.TableData;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class QueryMappingHelper
{
    /**
     * One target table and the ordered SourceInfo list whose rows are merged into it; order
     * matters because the first source fixes the row count and later sources overwrite equal
     * column names.
     */
    public static class TargetInfo
    {
        protected String cTargetName = null;
        protected List cSources = null;

        public TargetInfo(String pTargetName, List pSources)
        {
            cTargetName = pTargetName;
            cSources = pSources;
        }

        public List getSources()
        {
            return cSources;
        }

        public String getTargetName()
        {
            return cTargetName;
        }
    }
    public static abstract class SourceInfo
    {
        /**
         * Its meaning depends on the subclass: an entity query for the multi kinds, a client
         * method name for SourceWrapperInfo, and the argument to countEntities for
         * SourceSingleInfo.
         */
        protected String cQueryIdentifier = null;

        public SourceInfo(String pQueryidentifier)
        {
            cQueryIdentifier = pQueryidentifier;
        }

        public String getQueryIdentifier()
        {
            return cQueryIdentifier;
        }
    }

    /**
     * Yields exactly one row with one column, cTargetColumn, which performProbe fills from
     * countEntities.
     */
    public static class SourceSingleInfo extends SourceInfo
    {
        protected String cTargetColumn = null;
        /**
         * Optional; when null, getTranslatedResult returns the value unchanged.
         */
        protected ValueTranslator cTranslator = null;
        public SourceSingleInfo(String pQueryIdentifier, String pTargetColumn)
        {
            super(pQueryIdentifier);
            cTargetColumn = pTargetColumn;
        }
        public SourceSingleInfo(String pQueryIdentifier, String pTargetColumn, ValueTranslator pTranslator)
        {
            super(pQueryIdentifier);
            cTargetColumn = pTargetColumn;
            cTranslator = pTranslator;
        }

        public String getTargetColumn()
        {
            return cTargetColumn;
        }

        public Object getTranslatedResult(Object pResult)
        {
            Object mResult = pResult;
            if (cTranslator != null)
            {
                mResult = cTranslator.translate(pResult);
            }
            return mResult;
        }

    }

    /**
     * Copies only the listed ColumnInfo mappings from each enumerated entity; performProbe
     * iterates cColumnInfos for this kind without a null check.
     */
    public static class SourceSelectedMultiInfo extends SourceInfo
    {
        protected Set cColumnInfos = null;

        public SourceSelectedMultiInfo(String pQueryIdentifier, Set pColumnInfos)
        {
            super(pQueryIdentifier);
            cColumnInfos = pColumnInfos;
        }

        public Set getColumnInfos()
        {
            return cColumnInfos;
        }
    }

    /**
     * Copies the attributes of each entity; the optional ColumnInfo set only renames columns, and
     * null keeps every source name.
     */
    public static class SourceFullMultiInfo extends SourceSelectedMultiInfo
    {
        public SourceFullMultiInfo(String pQueryIdentifier)
        {
            super(pQueryIdentifier, null);
        }

        public SourceFullMultiInfo(String pQueryIdentifier, Set pColumnInfos)
        {
            super(pQueryIdentifier, pColumnInfos);
        }
    }

    /**
     * Has its own class so performProbe's exact-class test sends it to the reflective call path
     * rather than to the countEntities path of its parent.
     */
    public static class SourceWrapperInfo extends SourceSingleInfo
    {
        public SourceWrapperInfo(String pQueryIdentifier, String pTargetColumn, ValueTranslator pTranslator)
        {
            super(pQueryIdentifier, pTargetColumn, pTranslator);
        }

        public SourceWrapperInfo(String pQueryIdentifier, String pTargetColumn)
        {
            super(pQueryIdentifier, pTargetColumn);
        }
    }

    /**
     * Maps one source attribute name to a target column name; the constructor takes the source
     * first.
     */
    public static class ColumnInfo
    {
        protected String cTarget = null;
        protected String cSource = null;

        public ColumnInfo(String pSource, String pTarget)
        {
            cSource = pSource;
            cTarget = pTarget;
        }

        public String getSource()
        {
            return cSource;
        }

        public String getTarget()
        {
            return cTarget;
        }
    }

    /**
     * Returns one TableData per TargetInfo, in the same order, even when a target gets no rows; a
     * TSMException from an enumerate or count call goes to the caller and no list is returned.
     */
    public static List performProbe(TSMAdminClientWrapper pClient, List pMappings) throws TSMException
    {
        List mAllResults = new ArrayList();
        TableData mTableData = null;
        List mTableRows = null;
        TSMArrayList mTsmArrayList = null;
        Iterator mTargetIt = pMappings.iterator();
        while (mTargetIt.hasNext())
        {
            TargetInfo mTargetInfo = (TargetInfo)mTargetIt.next();
            String mTargetName = mTargetInfo.getTargetName();
            List mSourceResults = new ArrayList();
            mTableRows = new ArrayList();

            // The TableData is added before its rows exist; rows are appended to mTableRows
            // afterwards, and the TableData holds that same list.
            mTableData = new TableData(mTargetName, mTableRows);
            mAllResults.add(mTableData);
            List mSourceTables = mTargetInfo.getSources();
            Iterator mSourceIt = mSourceTables.iterator();
            while (mSourceIt.hasNext())
            {
                SourceInfo mSourceInfo = (SourceInfo)mSourceIt.next();
                // Exact class comparison, not instanceof, so each subclass gets its own branch; a
                // SourceInfo of any other class adds no list to mSourceResults.
                if (mSourceInfo.getClass() == SourceSelectedMultiInfo.class)
                {
                    List bEntries = new ArrayList();
                    mTsmArrayList = pClient.enumerateTSMEntities(mSourceInfo.getQueryIdentifier());
                    // A null enumeration still adds an empty list, which means zero rows if this
                    // is the first source.
                    if (mTsmArrayList != null)
                    {
                        for (int i = 0; i < mTsmArrayList.size(); i ++)
                        {
                            TSMInstance bInstance = (TSMInstance)mTsmArrayList.get(i);
                            Hashtable bResultRow = new Hashtable();
                            bEntries.add(bResultRow);
                            // Each entity yields one row holding only the target columns listed in
                            // the ColumnInfo set, keyed in lower case.
                            Iterator it = (((SourceSelectedMultiInfo)mSourceInfo).getColumnInfos()).iterator();
                            ColumnInfo bInfo = null;
                            while (it.hasNext())
                            {
                                bInfo = (ColumnInfo)it.next();

                                try
                                {
                                    // Hashtable rejects null values, so both a missing attribute
                                    // (null from getAttribute) and a null attribute value throw
                                    // NullPointerException here.
                                    bResultRow.put(bInfo.getTarget().toLowerCase(), bInstance.getAttribute(bInfo.getSource()).getValue());
                                }
                                catch (NullPointerException bEx)
                                {
                                    // The column is left out of the row and a note is printed to
                                    // standard output; the other columns of the row are still
                                    // filled.
                                    StringBuffer bMsgBuf = new StringBuffer("Value not found for target ");
                                    bMsgBuf.append(mTargetName)
                                           .append(".")
                                           .append(bInfo.getTarget())
                                           .append(" with source ")
                                           .append(mSourceInfo.getQueryIdentifier())
                                           .append(", column ")
                                           .append(bInfo.getSource());

                                    String bMsg = bMsgBuf.toString();
                                    System.out.println(bMsg);
                                }
                            }
                        }
                    }
                    mSourceResults.add(bEntries);
                }
                else if (mSourceInfo.getClass() == SourceFullMultiInfo.class)
                {
                    SourceFullMultiInfo mInfo = (SourceFullMultiInfo)mSourceInfo;
                    List bEntries = new ArrayList();
                    // Source attribute name to target name, built once per source rather than per
                    // entity; a later ColumnInfo with the same source replaces an earlier one.
                    Map mColumnMappings = new HashMap();
                    if (mInfo.getColumnInfos() != null)
                    {
                        Iterator it = mInfo.getColumnInfos().iterator();
                        while (it.hasNext())
                        {
                            ColumnInfo bColInf = (ColumnInfo)it.next();
                            mColumnMappings.put(bColInf.getSource(), bColInf.getTarget());
                        }
                    }

                    mTsmArrayList = pClient.enumerateTSMEntities(mSourceInfo.getQueryIdentifier());
                    if (mTsmArrayList != null)
                    {
                        for (int i = 0; i < mTsmArrayList.size(); i ++)
                        {
                            TSMInstance bInstance = (TSMInstance)mTsmArrayList.get(i);
                            Hashtable bResultRow = new Hashtable();
                            bEntries.add(bResultRow);
                            // The attributes returned by toHashTable(null) are copied, each under
                            // its mapped or its own name.
                            Iterator it = bInstance.toHashTable(null).entrySet().iterator();

                            while (it.hasNext())
                            {
                                Map.Entry bEntry = (Map.Entry)it.next();
                                String bSourceColumn = (String)bEntry.getKey();
                                Object bValue = bEntry.getValue();
                                String bTargetColumn = null;
                                if (mColumnMappings.containsKey(bSourceColumn))
                                {
                                    bTargetColumn = (String)mColumnMappings.get(bSourceColumn);
                                }
                                else
                                {
                                    // Unmapped columns keep their source name; e.g. with a mapping
                                    // from NODE_NAME to Name, NODE_NAME becomes name and an
                                    // unmapped PLATFORM becomes platform.
                                    bTargetColumn = bSourceColumn;
                                }
                                bResultRow.put(bTargetColumn.toLowerCase(), bValue);
                            }
                        }
                    }
                    mSourceResults.add(bEntries);
                }
                else if (mSourceInfo.getClass() == SourceWrapperInfo.class)
                {
                    // Always exactly one row, left empty if the call below fails.
                    List bEntries = new ArrayList();
                    Hashtable bResultRow = new Hashtable();
                    bEntries.add(bResultRow);
                    // Call the client method named by the query identifier and store its translated result
                    String bMethodName = ((SourceWrapperInfo)mSourceInfo).getQueryIdentifier();
                    Object bServerType = null;
                    try
                    {
                        // A null parameter-type array selects a public method with no parameters;
                        // a missing method, an access error or an exception thrown inside the
                        // method is caught below.
                        Method bMethod = pClient.getClass().getMethod(bMethodName, null);
                        Object bRes = bMethod.invoke(pClient, null);
                        bServerType = ((SourceWrapperInfo)mSourceInfo).getTranslatedResult(bRes);
                        String bTargetCol = ((SourceWrapperInfo)mSourceInfo).getTargetColumn();
                        bResultRow.put(bTargetCol.toLowerCase(), bServerType);
                    }
                    catch (Exception bEx)
                    {
                      // The failure is only printed; the empty row still goes into the results, so
                      // this source adds no columns.
                      bEx.printStackTrace(System.err);
                    }
                    mSourceResults.add(bEntries);
                }
                else if (mSourceInfo.getClass() == SourceSingleInfo.class)
                {
                    List bEntries = new ArrayList();
                    // countEntities returns a String, which is translated if a translator is set
                    // and then stored under the target column.
                    String bSingleResult = pClient.countEntities(mSourceInfo.getQueryIdentifier());
                    Hashtable bResultRow = new Hashtable();
                    bEntries.add(bResultRow);
                    String bTargetCol = ((SourceSingleInfo)mSourceInfo).getTargetColumn();
                    bResultRow.put(bTargetCol.toLowerCase(), ((SourceSingleInfo)mSourceInfo).getTranslatedResult(bSingleResult));
                    mSourceResults.add(bEntries);
                }
            }
            // Retrieved all from the sources, time to assemble a row to be persisted
            int mNoOfResultRows = 0;
            // With no sources, mSourceResults is empty and the target stays without rows.
            if (mSourceResults.size() != 0)
            {
                // The first source fixes the row count; a source with a single row applies it to
                // every row, each other source must have at least that many rows or get(i)
                // throws, and any extra rows are ignored.
                mNoOfResultRows = ((List)mSourceResults.get(0)).size();
            }
            // Example: sources A, B and C with 3, 1 and 3 rows give 3 rows, row 1 being A[1] plus
            // B[0] plus C[1]; if the first source has 0 rows, no rows are built at all.
            for (int i = 0; i < mNoOfResultRows; i ++)
            {
                Hashtable bResultRow = new Hashtable();
                mTableRows.add(bResultRow);
                Iterator it = mSourceResults.iterator();
                while (it.hasNext())
                {
                    List bSingleSource = (List)it.next();
                    Hashtable bSingleResult = (Hashtable)bSingleSource.get(bSingleSource.size() == 1 ? 0 : i);
                    // putAll runs in source order, so a later source overwrites a column of the
                    // same name from an earlier one.
                    bResultRow.putAll(bSingleResult);
                }
            }
        }

        return mAllResults;
    }
    /**
     * Converts a raw source value before it is stored; SourceSingleInfo and SourceWrapperInfo
     * apply it through getTranslatedResult.
     */
    public static interface ValueTranslator
    {
        public Object translate(Object pValue);
    }
}
