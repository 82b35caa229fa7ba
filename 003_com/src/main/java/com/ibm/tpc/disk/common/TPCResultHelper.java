/*
 * Builds and reads composite asynchronous job results, where a parent result holds one sub-result
 * per processed item. The two add helpers wrap each input item in a one-element sub-result, as
 * success or as error with a shared return code, message and exception. They append those
 * sub-results after any the parent already has. computeAndSetFinalStatus folds the sub-result
 * statuses into one overall status, message and return code on a fresh result. The getters and
 * checkForFailureResults later rely on that one-item-per-sub-result layout to pull items back out
 * or to pick the sub-results that did not succeed.
 */
package com.ibm.tpc.disk.common;

import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.disk.api.ExtendedVolumeAssignments;
import com.ibm.tpc.disk.api.VolumeAssignments;
import com.ibm.tpc.disk.common.log.LogTraceHelper;

import java.util.ArrayList;

public class TPCResultHelper {

    /**
     * Mutates and returns the given parent result. Each list entry becomes its own sub-result with
     * return code 0 and status 1, holding just that entry. The extended type is tested first so
     * those entries are stored in an array of the extended element type. A null entry matches
     * neither test and throws.
     */
    public static TPCAsyncResult addAsyncSubResultsSuccess(TPCAsyncResult pTPCAsyncResult,
            ArrayList<VolumeAssignments> pResults, String pAPIMethodName) {

        TPCAsyncResult[] mTPCAsyncResults = new TPCAsyncResult[pResults.size()];

        for (int i = 0; i < pResults.size(); i++) {
            TPCMessage bMessage = new TPCMessage("HWN020001I", new String[] { pAPIMethodName });
            // rc 0, status 1 (success)
            TPCAsyncResult bNewResult = new TPCAsyncResult(0, 1, bMessage);
            if (pResults.get(i) instanceof ExtendedVolumeAssignments) {
                bNewResult.setResults(new ExtendedVolumeAssignments[] { (ExtendedVolumeAssignments) pResults
                        .get(i) });
            } else if (pResults.get(i) instanceof VolumeAssignments) {
                bNewResult.setResults(new VolumeAssignments[] { pResults.get(i) });
            } else {
                throw new RuntimeException(
                        "Type of pResults.get(i) not supported. Extend method addAsyncSubResultsSuccess for proper support.");
            }
            mTPCAsyncResults[i] = bNewResult;
        }

        addAsyncSubResults(pTPCAsyncResult, mTPCAsyncResults);

        return pTPCAsyncResult;
    }

    /**
     * Every entry gets the same return code, message and exception with status 0. The entries are
     * typed as Object, so any element type is accepted here.
     */
    public static TPCAsyncResult addAsyncSubResultsException(TPCAsyncResult pTPCAsyncResult,
            ArrayList<?> pResults, int pReturnCode, TPCMessage pTPCMessage, Exception pException) {

        TPCAsyncResult[] mTPCAsyncResults = new TPCAsyncResult[pResults.size()];

        for (int i = 0; i < pResults.size(); i++) {
            // status 0 (error)
            TPCAsyncResult bNewResult = new TPCAsyncResult(pReturnCode, 0, pTPCMessage);
            bNewResult.setResults(new Object[] { pResults.get(i) });
            bNewResult.setReturnException(pException);
            mTPCAsyncResults[i] = bNewResult;
        }

        addAsyncSubResults(pTPCAsyncResult, mTPCAsyncResults);

        return pTPCAsyncResult;
    }

    /**
     * Appends rather than replaces, keeping earlier sub-results in front. For example, 2 existing
     * plus 3 new give a 5-slot array with the new ones at indexes 2 to 4. An empty input returns
     * the parent untouched and leaves its array unchanged.
     */
    public static TPCAsyncResult addAsyncSubResults(TPCAsyncResult pTPCAsyncResult,
            TPCAsyncResult[] pTPCAsyncSubJobResults) {

        if (pTPCAsyncSubJobResults.length == 0) {
            return pTPCAsyncResult;
        }

        // Add new sub job results to existing ones:
        TPCAsyncResult[] bSubJobResults = pTPCAsyncResult.getSubJobResults();
        // A parent with no sub-results yet reports null, which counts as zero here.
        int bNumSubResults = 0;
        if (bSubJobResults != null) {
            bNumSubResults = bSubJobResults.length;
        }
        TPCAsyncResult[] bNewSubJobResults = new TPCAsyncResult[bNumSubResults + pTPCAsyncSubJobResults.length];
        if (bNumSubResults > 0) {
            System.arraycopy(bSubJobResults, 0, bNewSubJobResults, 0, bNumSubResults);
        }
        for (int i = 0; i < pTPCAsyncSubJobResults.length; i++) {
            bNewSubJobResults[bNumSubResults + i] = pTPCAsyncSubJobResults[i];
        }
        pTPCAsyncResult.setSubJobResults(bNewSubJobResults);

        return pTPCAsyncResult;
    }

    /**
     * Also lets an exception recorded on the parent downgrade an all-success outcome to warning.
     * The returned result is a new object, not the parent.
     */
    public static TPCAsyncResult computeAndSetFinalStatus(TPCAsyncResult pTPCAsyncResult, String pMethodName)
            throws RuntimeException {
        TPCAsyncResult[] bResults = pTPCAsyncResult.getSubJobResults();

        return computeAndSetFinalStatus(bResults, pMethodName, pTPCAsyncResult);
    }

    public static TPCAsyncResult computeAndSetFinalStatus(TPCAsyncResult[] pTPCAsyncResult, String pMethodName)
            throws RuntimeException {
        return computeAndSetFinalStatus(pTPCAsyncResult, pMethodName, null);
    }

    private static TPCAsyncResult computeAndSetFinalStatus(TPCAsyncResult[] pTPCAsyncResult, String pMethodName,
            TPCAsyncResult pCallerResult) throws RuntimeException {
        // Starts from status -1, which matches no case below. An empty sub-result array therefore
        // reaches the final switch as -1 and throws.
        TPCAsyncResult mResult = new TPCAsyncResult(-1, -1);

        // Status values: 0 = error, 1 = success, 3 = cancel, 4 = warning
        int bStatus = mResult.getStatus();
        // Folding rule: all errors give 0 and all successes give 1. Any mix of 0 and 1, or any
        // cancel (3) or warning (4), gives 4. The loop stops as soon as 4 is reached, since
        // nothing can change it. For example, statuses 1, 1, 0 give 1, then 1, then 4.
        for (int i = 0; i < pTPCAsyncResult.length && bStatus != 4; i++) {
            switch (pTPCAsyncResult[i].getStatus()) {
                case 0:
                    if (bStatus == 1) {
                        bStatus = 4;
                    } else {
                        bStatus = 0;
                    }
                    break;
                case 1:
                    if (bStatus == 0) {
                        bStatus = 4;
                    } else {
                        bStatus = 1;
                    }
                    break;
                case 3:
                case 4:
                    bStatus = 4;
                    break;
                default:
                    throw new RuntimeException("Invalid status of subjob. Status is: "
                            + pTPCAsyncResult[i].getStatus());
            }
        }

        // If exception occurred, but all subresults are ok, we return warning:
        if (pCallerResult != null && pCallerResult.getReturnException() != null && bStatus == 1) {
            bStatus = 4;
        }

        // Each final status is paired with its own message id and return code: 0 gives 10007, 1
        // gives 0, and 4 gives 10008.
        switch (bStatus) {
            case 0:
                mResult.setTPCMessage(new TPCMessage("HWN021601E", new String[] { pMethodName }));
                mResult.setRc(10007);
                break;

            case 1:
                mResult.setTPCMessage(new TPCMessage("HWN020001I", new String[] { pMethodName }));
                mResult.setRc(0);
                break;

            case 4:
                mResult.setTPCMessage(new TPCMessage("HWN021600W", new String[] { pMethodName }));
                mResult.setRc(10008);
                break;

            default:
                throw new RuntimeException("Invalid status. Status is: " + bStatus);
        }

        mResult.setStatus(bStatus);
        // The overall result keeps the very array it was computed from as its sub-results.
        mResult.setSubJobResults(pTPCAsyncResult);

        return mResult;
    }

    /**
     * Collects the first stored item of every sub-result regardless of status. This matches the
     * one-item layout the add helpers produce.
     */
    public static ArrayList<Object> getSubResults(TPCAsyncResult pAsyncResult) {
        final LogTraceHelper mLTH = LogTraceHelper.entry(TPCResultHelper.class.getSimpleName(),
                "getSuccessfulSubResults", new Object[] { pAsyncResult });
        ArrayList<Object> mSuccessResults = new ArrayList<Object>();

        try {
            ArrayList<TPCAsyncResult> mSuccessfulSubjobs = new ArrayList<TPCAsyncResult>();
            TPCAsyncResult[] mSubResults = pAsyncResult.getSubJobResults();

            for (int i = 0; i < mSubResults.length; i++) {
                mSuccessfulSubjobs.add(mSubResults[i]);
            }
            for (int i = 0; i < mSuccessfulSubjobs.size(); i++) {
                TPCAsyncResult bSubResult = mSuccessfulSubjobs.get(i);
                mSuccessResults.add(bSubResult.getResults()[0]);
            }
        } finally {
            // Runs in finally so the exit trace is written even when the parent has no sub-results
            // or a result array is empty.
            mLTH.exit(mSuccessResults);
        }
        return mSuccessResults;
    }

    public static ArrayList<Object> getSuccessfulSubResults(TPCAsyncResult pAsyncResult) {
        final LogTraceHelper mLTH = LogTraceHelper.entry(TPCResultHelper.class.getSimpleName(),
                "getSuccessfulSubResults", new Object[] { pAsyncResult });
        ArrayList<Object> mSuccessResults = new ArrayList<Object>();

        try {
            ArrayList<TPCAsyncResult> mSuccessfulSubjobs = new ArrayList<TPCAsyncResult>();
            TPCAsyncResult[] mSubResults = pAsyncResult.getSubJobResults();

            for (int i = 0; i < mSubResults.length; i++) {
                // Only status 1 counts. Items under warning or cancelled sub-results are left out.
                if (mSubResults[i].getStatus() == 1) {
                    mSuccessfulSubjobs.add(mSubResults[i]);
                }
            }
            for (int i = 0; i < mSuccessfulSubjobs.size(); i++) {
                TPCAsyncResult bSubResult = mSuccessfulSubjobs.get(i);
                mSuccessResults.add(bSubResult.getResults()[0]);
            }
        } finally {
            mLTH.exit(mSuccessResults);
        }
        return mSuccessResults;
    }

    public static ArrayList<TPCAsyncResult> checkForFailureResults(TPCAsyncResult[] pAsyncResults) {
        final LogTraceHelper mLTH = LogTraceHelper.entry(TPCResultHelper.class.getSimpleName(),
                "checkForFailureResults", new Object[] { pAsyncResults });
        ArrayList<TPCAsyncResult> mFailureJobs = new ArrayList<TPCAsyncResult>();

        try {
            for (int i = 0; i < pAsyncResults.length; i++) {
                // Anything other than status 1, including warning and cancel, is reported as a
                // failure.
                if (pAsyncResults[i].getStatus() != 1) {
                    mFailureJobs.add(pAsyncResults[i]);
                }
            }
        } finally {
            mLTH.exit(mFailureJobs);
        }
        return mFailureJobs;
    }

}
