/*
 * Resets selected entries of the processor's DB reference table, then runs the followers. For each
 * configured key, an override table replaces the entry's contents, or creates the entry if it does
 * not exist. A key with no override is removed from the reference table.
 */
package com.ibm.tpc.disk.collection.step;

import com.ibm.tpc.IStep;
import com.ibm.tpc.disk.CIMNames;
import com.ibm.tpc.disk.collection.DiskCIMProcessor;
import com.ibm.tpc.disk.common.log.LogTraceHelper;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

public class RemoveDBReferencesStep extends AbstractDiscoverStep implements IStep, CIMNames
{

    /**
     * Defaults to an empty array, so a step built with null keys leaves the reference table alone
     * and only runs the followers.
     */
    private String[] cDBRefKeys = new String[0];
    private DiskCIMProcessor cDiskCIMProcessor;
    private Map cOverrideValuesMap;
    
    public RemoveDBReferencesStep(String[] pDBRefKeys, DiskCIMProcessor pDiskCIMProcessor, Map pOverrideValuesMap)
    {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "RemoveDBReferencesStep", new Object[] {pDBRefKeys, pOverrideValuesMap});
        this.cDiskCIMProcessor = pDiskCIMProcessor;
        // The override map is set only when keys are given. With null keys it stays null, but the
        // loop never runs, so it is never read.
        if (pDBRefKeys!=null)
        {
            this.cDBRefKeys = pDBRefKeys;
            if (pOverrideValuesMap != null)
                cOverrideValuesMap = pOverrideValuesMap;
            else
                cOverrideValuesMap = new HashMap();
        }
        mLTH.exit(null);
    }

    public RemoveDBReferencesStep(String[] pDBRefKeys, DiskCIMProcessor pDiskCIMProcessor)
    {
        this(pDBRefKeys, pDiskCIMProcessor, null);
    }
    
    public boolean process(String pDiscoverRequest, Map pParameters) throws Exception
    {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "process", new Object[] {pDiscoverRequest});
           boolean mResult = false;
        try
        {
            Hashtable mDBRefs = cDiskCIMProcessor.getDBReferences();
            for (int bRefIndex = 0; bRefIndex < cDBRefKeys.length; bRefIndex++)
            {
                // Keys that have no entry in the override map are removed outright from the
                // reference table.
                Hashtable bOverrideVals = (Hashtable)  cOverrideValuesMap.get(cDBRefKeys[bRefIndex]);
                if (bOverrideVals != null)
                {
                    Hashtable bObjRef = (Hashtable) mDBRefs.get(cDBRefKeys[bRefIndex]);
                    if (bObjRef != null)
                    {
                        // Clears and refills the existing table in place, so any other holder of
                        // this same Hashtable object sees the override values.
                        bObjRef.clear();
                        bObjRef.putAll(bOverrideVals);
                    }
                    else
                    {
                        // A fresh table is filled from the overrides, so the override map's own
                        // table is not put into the references.
                        bObjRef = new Hashtable();
                        bObjRef.putAll(bOverrideVals);
                        mDBRefs.put(cDBRefKeys[bRefIndex], bObjRef);
                    }
                }
                else
                    mDBRefs.remove(cDBRefKeys[bRefIndex]);
            }
            mResult = processNext(pDiscoverRequest, pParameters);
        }
        finally
        {
            // Records false if an exception escapes before the followers finish.
            mLTH.exit(new Boolean(mResult));
        }
        return mResult;
   }

}
