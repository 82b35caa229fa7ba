/*
 * Builds the messages and exceptions that the disk code reports, and writes most of them to the
 * log and trace of a LogTraceHelper as they are created. A typical factory turns each insert
 * object into a string with toMsgString and pairs the inserts with a message ID in a TPCMessage.
 * It then builds the message or exception around that, writes it through pLTH and returns it, so
 * the caller can throw it or hand it back. toMsgString recurses through arrays, Lists, Maps and
 * TPCResult objects using the private handle helpers, so a nested value becomes one readable
 * insert. No fields are shown, so the methods share no state and need no order of calls.
 */
package com.ibm.tpc.disk.common.util;

import com.ibm.srm.utils.logging.ITracer;
import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.discovery.interfaces.CIMExceptionResponse;
import com.ibm.tpc.discovery.interfaces.JobInfo;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.discovery.DiscoveryException;
import com.ibm.tpc.smac.api.SMACServerException;

import java.lang.reflect.Array;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

//
//----------------------------------------------------------------------------
public final class DiskMessageHelper
{
    //
    //------------------------------------------------------------------------
    public static TPCMessage getTPCMessage(String pMsgID, Object pInsert,
                                           LogTraceHelper pLTH)
    {
        // Each insert goes through toMsgString, so a null becomes the text "null" and an array or
        // collection becomes a bracketed list instead of its default toString.
        TPCMessage mMsg = new TPCMessage(pMsgID,
                                         new String[]{toMsgString(pInsert)});
        // The log gets the ID with the inserts read back from the message. The high-level trace
        // then gets the text that getMessage produces from the same message.
        pLTH.logMsg(pMsgID, mMsg.getMsgInserts());
        pLTH.traceHigh(mMsg.getMessage());
        return mMsg;
    }

    //
    //------------------------------------------------------------------------
    public static TPCMessage getTPCMessage(String pMsgID,
                                           Object pInsert1,
                                           Object pInsert2,
                                           LogTraceHelper pLTH)
    {
        // Inserts stay in argument order in the array, so pInsert1 is always at index 0 and
        // pInsert2 at index 1.
        TPCMessage mMsg = new TPCMessage(pMsgID,
                                         new String[]{toMsgString(pInsert1),
                                                      toMsgString(pInsert2)});
        pLTH.logMsg(pMsgID, mMsg.getMsgInserts());
        pLTH.traceHigh(mMsg.getMessage());
        return mMsg;
    }

    //
    //------------------------------------------------------------------------
    public static TPCMessage getTPCMessage(String pMsgID,
                                           Object pInsert1,
                                           Object pInsert2,
                                           Object pInsert3,
                                           LogTraceHelper pLTH)
    {
        // Same build, log and trace steps as the shorter forms, with a third insert at index 2.
        TPCMessage mMsg = new TPCMessage(pMsgID,
                                         new String[]{toMsgString(pInsert1),
                                                      toMsgString(pInsert2),
                                                      toMsgString(pInsert3)});
        pLTH.logMsg(pMsgID, mMsg.getMsgInserts());
        pLTH.traceHigh(mMsg.getMessage());
        return mMsg;
    }

    //
    //------------------------------------------------------------------------
    public static TPCMessage getTPCMessage(String pMsgID,
                                           Object pInsert1,
                                           Object pInsert2,
                                           Object pInsert3,
                                           Object pInsert4,
                                           LogTraceHelper pLTH)
    {
        // Four inserts, converted the same way and kept in argument order.
        TPCMessage mMsg = new TPCMessage(pMsgID,
                                         new String[]{toMsgString(pInsert1),
                                                      toMsgString(pInsert2),
                                                      toMsgString(pInsert3),
                                                      toMsgString(pInsert4)});
        pLTH.logMsg(pMsgID, mMsg.getMsgInserts());
        pLTH.traceHigh(mMsg.getMessage());
        return mMsg;
    }

    //
    //------------------------------------------------------------------------
    public static TPCMessage getTPCMessage(String pMsgID,
                                           Object pInsert1,
                                           Object pInsert2,
                                           Object pInsert3,
                                           Object pInsert4,
                                           Object pInsert5,
                                           LogTraceHelper pLTH)
    {
        TPCMessage mMsg = new TPCMessage(pMsgID,
                                         new String[]{toMsgString(pInsert1),
                                                      toMsgString(pInsert2),
                                                      toMsgString(pInsert3),
                                                      toMsgString(pInsert4),
                                                      toMsgString(pInsert5)});
        pLTH.logMsg(pMsgID, mMsg.getMsgInserts());
        // Unlike the shorter forms, the trace here receives only the message ID and not the text
        // from getMessage, so the inserts appear only in the log entry.
        pLTH.traceHigh(pMsgID);
        return mMsg;
    }

    //
    //------------------------------------------------------------------------
    public static TPCServerException getTPCServerException(String pMsgID,
                                                    LogTraceHelper pLTH)
    {
        // With no inserts, the message gets a null insert array rather than an empty one, and the
        // exception has no cause.
        TPCServerException mEx = new TPCServerException(new TPCMessage(pMsgID,
                                                                      null));

        // The trace is written before the log here, and it carries the exception object itself
        // along with the ID.
        pLTH.traceError(pMsgID, mEx);
        pLTH.logMsg(pMsgID, mEx.getTPCMessage().getMsgInserts());
        return mEx;
    }

    //
    //------------------------------------------------------------------------
    public static TPCServerException getTPCServerException(String pMsgID,
                                                           Object pInsert,
                                                           LogTraceHelper pLTH)
    {
        TPCServerException mEx = null;
        // A null insert gives a message with no insert array at all, while the other overloads
        // turn null into the text "null". For example, passing null logs the ID with no inserts
        // instead of with an array holding "null".
        if (pInsert == null)
        {
            mEx = new TPCServerException(new TPCMessage(pMsgID, null));
        }
        else
        {
            mEx = new TPCServerException(new TPCMessage(pMsgID,
                                         new String[]{toMsgString(pInsert)}));
        }
        pLTH.traceError(pMsgID, mEx);
        pLTH.logMsg(pMsgID, mEx.getTPCMessage().getMsgInserts());
        return mEx;
    }

    //
    //------------------------------------------------------------------------
    public static TPCServerException getTPCServerException(String pMsgID,
                                                           Object pInsert,
                                                           Throwable pEx,
                                                           LogTraceHelper pLTH)
    {
        // The cause pEx is kept on the exception, so a lower-level failure travels with the
        // message. Here a null insert becomes "null", unlike in the two-argument form above.
        TPCServerException mEx = new TPCServerException(
                                          new TPCMessage(pMsgID,
                                              new String[]{toMsgString(pInsert)}),
                                          pEx);
        pLTH.traceError(pMsgID, mEx);
        pLTH.logMsg(pMsgID, mEx.getTPCMessage().getMsgInserts());
        return mEx;
    }

    /** As above, and traced to the job's tracer of the newer post processes. */
    public static TPCServerException getTPCServerException(String pMsgID,
                                                           Object pInsert,
                                                           Throwable pEx,
                                                           LogTraceHelper pLTH,
                                                           ITracer pTracer,
                                                           String pClassName,
                                                           String pMethodName)
    {
        // Delegates first, so the exception is built, traced and logged through pLTH exactly as in
        // the four-argument form. Only after that does the job tracer also receive it.
        TPCServerException mEx = getTPCServerException(pMsgID, pInsert, pEx, pLTH);
        // ITracer.error is called statically with the tracer passed in, and the class and method
        // names label that trace entry.
        ITracer.error(pTracer, pClassName, pMethodName, pMsgID, mEx);
        return mEx;
    }

    /** A message with the given inserts; the trace text, when given, is traced with the exception. */
    public static TPCServerException getTPCServerException(String pMsgID,
                                                           String pTraceMsg,
                                                           Throwable pEx,
                                                           LogTraceHelper pLTH,
                                                           Object... pInserts)
    {
        // Inserts are converted one by one in order. When no varargs are given the array has
        // length zero, so the message carries an empty insert array rather than null.
        String[] mInserts = new String[pInserts.length];
        for (int i = 0; i < pInserts.length; i++)
            mInserts[i] = toMsgString(pInserts[i]);
        TPCServerException mEx = new TPCServerException(new TPCMessage(pMsgID, mInserts), pEx);
        // The optional trace text replaces the message ID only in the trace, and the log always
        // uses the ID. For example, pTraceMsg "refresh failed" traces that text, while null traces
        // the ID.
        pLTH.traceError(pTraceMsg == null ? pMsgID : pTraceMsg, mEx);
        pLTH.logMsg(pMsgID, mEx.getTPCMessage().getMsgInserts());
        return mEx;
    }

    public static TPCServerException getTPCServerException(String pMsgID,
                                                           Throwable pEx,
                                                           LogTraceHelper pLTH,
                                                           Object... pInserts)
    {
        // The cast to String binds null to the trace-text parameter of the varargs overload above,
        // so this form always traces the message ID.
        return getTPCServerException(pMsgID, (String) null, pEx, pLTH, pInserts);
    }

    //
    //------------------------------------------------------------------------
    public static TPCServerException getTPCServerException(TPCMessage pMsg,
                                                           Throwable pEx,
                                                           LogTraceHelper pLTH)
    {
        // The caller's message is used as it is, without converting any inserts. pMsg must not be
        // null, since its ID is read for both the trace and the log.
        TPCServerException mEx = new TPCServerException(pMsg, pEx);
        pLTH.traceError(pMsg.getMsgId(), mEx);
        pLTH.logMsg(pMsg.getMsgId(), mEx.getTPCMessage().getMsgInserts());
        return mEx;
    }

    //
    //------------------------------------------------------------------------
    public static TPCServerException getTPCServerException(String pMsgID,
                                                           Object pInsert1,
                                                           Object pInsert2,
                                                           Throwable pEx,
                                                           LogTraceHelper pLTH)
    {
        // Two inserts plus a cause, traced before logged as in the one-insert form with a cause.
        TPCServerException mEx = new TPCServerException(
                                          new TPCMessage(pMsgID,
                                                         new String[]{toMsgString(pInsert1),
                                                                      toMsgString(pInsert2)}),
                                          pEx);
        pLTH.traceError(pMsgID, mEx);
        pLTH.logMsg(pMsgID, mEx.getTPCMessage().getMsgInserts());
        return mEx;
    }

    //
    //------------------------------------------------------------------------
    public static TPCServerException getTPCServerException(String pMsgID,
                                                           Object pInsert1,
                                                           Object pInsert2,
                                                           Object pInsert3,
                                                           Throwable pEx,
                                                           LogTraceHelper pLTH)
    {
    	// Delegates with the flag set to true, so this form always both logs and traces.
    	return DiskMessageHelper.getTPCServerException(pMsgID, pInsert1, pInsert2, pInsert3, pEx, pLTH, true);
    }
    /**
     * With traceEnabled false nothing is written to the log or the trace, but the exception is
     * still built with its three inserts and its cause.
     */
    public static TPCServerException getTPCServerException(String pMsgID,
                                                           Object pInsert1,
                                                           Object pInsert2,
                                                           Object pInsert3,
                                                           Throwable pEx,
                                                           LogTraceHelper pLTH,
                                                           boolean traceEnabled)
    {
        TPCServerException mEx = new TPCServerException(
                                          new TPCMessage(pMsgID,
                                                         new String[]{toMsgString(pInsert1),
                                                                      toMsgString(pInsert2),
                                                                      toMsgString(pInsert3)}),
                                          pEx);
        if (traceEnabled) {
        	// Here the log is written before the trace, the reverse of the cause-carrying forms
        	// above.
        	pLTH.logMsg(pMsgID, mEx.getTPCMessage().getMsgInserts());
        	pLTH.traceError(pMsgID, mEx);
        }
        return mEx;
    }

    //
    //------------------------------------------------------------------------
    public static MissingParameterException getMissingParameterException(int pParameterNumber,
                                                                  String pMsgID,
                                                                  Object pInsert,
                                                                  LogTraceHelper pLTH)
    {
        // The parameter number goes to the exception unchanged, and this helper does not check its
        // range.
        MissingParameterException mEx = new MissingParameterException(pParameterNumber,
                                                                        new TPCMessage(pMsgID,
                                                                          new String[]{toMsgString(pInsert)}));
        pLTH.traceError(pMsgID, mEx);
        pLTH.logMsg(pMsgID, mEx.getTPCMessage().getMsgInserts());
        return mEx;
    }

    //
    //------------------------------------------------------------------------
    public static InvalidParameterException getInvalidParameterException(int pNum,
                                                                 String pMsgID,
                                                                 Object pInsert,
                                                                 LogTraceHelper pLTH)
    {
        // pNum identifies the offending parameter. getAttributes in DiskReportingHelper passes 2,
        // its attribute list.
        InvalidParameterException mEx = new InvalidParameterException(pNum,
                                                                        new TPCMessage(pMsgID,
                                                                          new String[]{toMsgString(pInsert)}));

        pLTH.traceError(pMsgID, mEx);
        pLTH.logMsg(pMsgID, mEx.getTPCMessage().getMsgInserts());
        return mEx;
    }

    //
    //------------------------------------------------------------------------
    public static DiscoveryException getDiscoveryException(String pMethodName,
                                                           String pMsgKey,
                                                           String[] pMsgInserts,
                                                           JobInfo pJobInfo,
                                                           LogTraceHelper pLTH)
    {
        // The cause comes from the job's response, not from the caller. Only a
        // CIMExceptionResponse whose data is an Exception supplies one, and any other response, or
        // none, leaves mEx null.
        Exception mEx = null;
        if (pJobInfo.getResponse() != null &&
            pJobInfo.getResponse() instanceof CIMExceptionResponse)
        {
            Object mRespData = ((CIMExceptionResponse) pJobInfo.getResponse()).getData();

            if (mRespData instanceof Exception)
            {
                mEx = (Exception) mRespData;
            }
        }

        // With a cause, the exception gets the method name, key, inserts and cause. Without one it
        // gets only the method name and key, so pMsgInserts are not passed on in that case.
        DiscoveryException mReturn = (mEx != null
                                    ? new DiscoveryException(pMethodName, pMsgKey,
                                                             pMsgInserts, mEx)
                                    : new DiscoveryException(pMethodName, pMsgKey));
        // The trace uses a fixed message ID rather than pMsgKey, and nothing is written to the
        // message log.
        pLTH.traceError("HWN021503E", mEx);
        return mReturn;
    }

    //
    //------------------------------------------------------------------------
    public static TPCServerException getTPCServerException(String pMsgID,
                                                    Object pInsert1,
                                                    Object pInsert2,
                                                    LogTraceHelper pLTH)
    {
        // No cause in this form. The log is written before the trace, the order used by each
        // cause-free multi-insert overload.
        TPCServerException mEx = new TPCServerException(
                                       new TPCMessage(pMsgID,
                                                      new String[]{toMsgString(pInsert1),
                                                                   toMsgString(pInsert2)}));
        pLTH.logMsg(pMsgID, mEx.getTPCMessage().getMsgInserts());
        pLTH.traceError(pMsgID, mEx);
        return mEx;
    }

    //
    //------------------------------------------------------------------------
    public static TPCServerException getTPCServerException(String pMsgID,
                                                           Object pInsert1,
                                                           Object pInsert2,
                                                           Object pInsert3,
                                                           LogTraceHelper pLTH)
    {
        // Three inserts and no cause, in the same log-then-trace order.
        TPCServerException mEx = new TPCServerException(
                                     new TPCMessage(pMsgID,
                                                    new String[]{toMsgString(pInsert1),
                                                                 toMsgString(pInsert2),
                                                                 toMsgString(pInsert3)}));
        pLTH.logMsg(pMsgID, mEx.getTPCMessage().getMsgInserts());
        pLTH.traceError(pMsgID, mEx);
        return mEx;
    }

    //
    //------------------------------------------------------------------------
    public static TPCServerException getTPCServerException(String pMsgID,
                                                           Object pInsert1,
                                                           Object pInsert2,
                                                           Object pInsert3,
                                                           Object pInsert4,
                                                           LogTraceHelper pLTH)
    {
        // Four inserts and no cause, logged and then traced.
        TPCServerException mEx = new TPCServerException(
                     new TPCMessage(pMsgID,
                                    new String[]{toMsgString(pInsert1),
                                    			 toMsgString(pInsert2),
                                                 toMsgString(pInsert3),
                                                 toMsgString(pInsert4)}));
        pLTH.logMsg(pMsgID, mEx.getTPCMessage().getMsgInserts());
        pLTH.traceError(pMsgID, mEx);
        return mEx;
    }

    //
    //------------------------------------------------------------------------
    public static TPCServerException getTPCServerException(String pMsgID,
    													   Object pInsert1,
                                                           Object pInsert2,
                                                           Object pInsert3,
                                                           Object pInsert4,
                                                           LogTraceHelper pLTH, boolean jobLoggingEnabled)
    {
        // Same exception as the four-insert form above. Here the flag governs only the log entry.
        TPCServerException mEx = new TPCServerException(
                     new TPCMessage(pMsgID,
                                    new String[]{toMsgString(pInsert1),
                                    			 toMsgString(pInsert2),
                                                 toMsgString(pInsert3),
                                                 toMsgString(pInsert4)}));
        // When jobLoggingEnabled is false the log entry is skipped, but the error trace below is
        // still written.
        if (jobLoggingEnabled) {
        	pLTH.logMsg(pMsgID, mEx.getTPCMessage().getMsgInserts());
        }
        pLTH.traceError(pMsgID, mEx);
        return mEx;
    }
    //
    //------------------------------------------------------------------------
    public static TPCServerException getTPCServerException(String pMsgID,
                                                           Object pInsert1,
                                                           Object pInsert2,
                                                           Object pInsert3,
                                                           Object pInsert4,
                                                           Object pInsert5,
                                                           LogTraceHelper pLTH)
{
// Five inserts and no cause, logged and then traced like the other cause-free forms.
TPCServerException mEx = new TPCServerException(
                   new TPCMessage(pMsgID,
                                  new String[]{toMsgString(pInsert1),
                                               toMsgString(pInsert2),
                                               toMsgString(pInsert3),
                                               toMsgString(pInsert4),
                                               toMsgString(pInsert5)}));
pLTH.logMsg(pMsgID, mEx.getTPCMessage().getMsgInserts());
pLTH.traceError(pMsgID, mEx);
return mEx;
}

    //
    //------------------------------------------------------------------------
    public static SMACServerException getSMACServerException(TPCAsyncResult pResult,
                                                             LogTraceHelper pLTH)
    {
        SMACServerException mEx = null;
        // When the result carries its own message, it is reused, so its ID and inserts appear in
        // both the trace and the log.
        if (null != pResult.getTPCMessage())
        {
            // The result and its return exception go into the new exception, so the caller can
            // still reach the async result from what it catches.
            mEx = new SMACServerException(pResult.getTPCMessage(),
                                          pResult.getReturnException(),
                                          pResult);
            pLTH.traceError(pResult.getTPCMessage().getMsgId(), mEx);
            pLTH.logMsg(pResult.getTPCMessage().getMsgId(), mEx.getTPCMessage().getMsgInserts());
        }
        else
        {
            // Without a message, a fixed ID with no inserts is used. This branch only traces and
            // writes no log entry.
            mEx = new SMACServerException(new TPCMessage("HWN021503E", null),
                                          pResult.getReturnException(),
                                          pResult);
            pLTH.traceError("HWN021503E", mEx);
        }
        return mEx;
    }


    //
    //------------------------------------------------------------------------
    public static String toMsgString(Object pObj)
    {
        // Dispatch order matters: arrays are checked first, then List, Map and TPCResult, and
        // plain toString last. An object that is both a List and a TPCResult is formatted as a
        // List.
        if (pObj == null)
        {
            // Null becomes the literal text "null", so a missing value still shows up in the
            // message.
            return "null";
        }

        if (pObj.getClass().isArray())
        {
            // Any array type, primitive or object, is walked by reflection in handleArray.
            return handleArray(pObj);
        }

        if (pObj instanceof List)
        {
            return handleList((List) pObj);
        }

        if (pObj instanceof Map)
        {
            return handleMap((Map) pObj);
        }

        if (pObj instanceof TPCResult)
        {
            return handleTPCResult((TPCResult) pObj);
        }

        // Every other type falls back to its own toString.
        return pObj.toString();
    }

    //****************************************************************************
    // Utility functions.
    //****************************************************************************
    private static String handleMap(Map pObj)
    {
        try
        {
            if (pObj == null)
            {
                return "null";
            }

            // An empty map returns "{}" early, because the trimming below assumes at least one ",
            // " was appended.
            if (pObj.size() == 0)
            {
                return "{}";
            }

            StringBuffer mReturn = new StringBuffer();
            mReturn.append("{");
            // Entries follow the map's keySet iteration order, and each key and value is formatted
            // recursively. For example, a map holding a=1 and b=[x, y] gives "{a=1, b=[x, y]}".
            Iterator mMapIt = pObj.keySet().iterator();
            while (mMapIt.hasNext())
            {
                Object bKey = mMapIt.next();
                mReturn.append(toMsgString(bKey));
                mReturn.append("=");
                mReturn.append(toMsgString(pObj.get(bKey)));
                mReturn.append(", ");
            }
            // The two deletes remove the trailing ", " left after the last entry.
            mReturn.deleteCharAt(mReturn.length() - 1);
            mReturn.deleteCharAt(mReturn.length() - 1);
            mReturn.append("}");
            return mReturn.toString();
        }
        catch (Exception pEx)
        {
            // A failure while formatting, such as an exception from a nested toString, becomes the
            // insert text instead of escaping from the message factory.
            return "Exception during message creation: " + pEx;
        }
    }

    //
    //------------------------------------------------------------------------
    private static String handleArray(Object pObj)
    {
        try
        {
            // Array.getLength works on both primitive and object arrays. An empty array returns
            // "[]" before any trimming.
            if (Array.getLength(pObj) == 0)
            {
                return "[]";
            }


            StringBuffer mReturn = new StringBuffer();
            mReturn.append("[");
            for (int mLoop = 0; mLoop < Array.getLength(pObj); mLoop++)
            {
                // Array.get boxes primitive elements, so an int[] holding 1 and 2 yields Integer
                // values and formats as "[1, 2]".
                Object mInst = Array.get(pObj, mLoop);

                if (pObj.getClass().isPrimitive())
                {
                    mReturn.append(mInst + "");
                    mReturn.append(", ");
                }
                else
                {
                    // Elements go through toMsgString, so nested arrays and collections are
                    // expanded. For example, an Object[] holding null and an int[] of 3 gives
                    // "[null, [3]]".
                    mReturn.append(toMsgString(mInst));
                    mReturn.append(", ");
                }
            }
            // Removes the trailing ", " after the last element.
            mReturn.deleteCharAt(mReturn.length() - 1);
            mReturn.deleteCharAt(mReturn.length() - 1);
            mReturn.append("]");
            return mReturn.toString();
        }
        catch (Exception pEx)
        {
            // Reflection or formatting failures become the insert text rather than propagating.
            return "Exception during message creation: " + pEx;
        }
    }

    //
    //------------------------------------------------------------------------
    private static String handleList(List pObj)
    {
        try
        {
            // An empty list returns "[]" early, since the trimming below needs a trailing
            // separator to remove.
            if (pObj.size() == 0)
            {
                return "[]";
            }

            StringBuffer mReturn = new StringBuffer();
            mReturn.append("[");
            Iterator mListIt = pObj.iterator();
            while (mListIt.hasNext())
            {
                // Each element is formatted recursively, in the list's iteration order.
                mReturn.append(toMsgString(mListIt.next()));
                mReturn.append(", ");
            }
            // Drops the trailing ", " after the last element.
            mReturn.deleteCharAt(mReturn.length() - 1);
            mReturn.deleteCharAt(mReturn.length() - 1);
            mReturn.append("]");
            return mReturn.toString();
        }
        catch (Exception pEx)
        {
            // Formatting failures are returned as text instead of being thrown.
            return "Exception during message creation: " + pEx;
        }
    }


    //
    //------------------------------------------------------------------------
    private static String handleTPCResult(TPCResult pResult)
    {
    	try
        {
            // The result is framed by lines of equals signs, each starting on a new line. For
            // example, a plain result with message M, rc 0 and no results gives a frame around
            // "TPCResult: M(RC: 0) ".
            StringBuffer mReturn = new StringBuffer();
            mReturn.append("\n====================================================================");
            // The label separates async results from plain ones. Status and job ID are added only
            // for TPCAsyncResult.
            mReturn.append((pResult instanceof TPCAsyncResult
                            ? "\nTPCAsyncResult: " : "\nTPCResult: "));
            mReturn.append(pResult.getMessage());
            mReturn.append("(");
            mReturn.append("RC: ");
            mReturn.append(pResult.getRc());
            if (pResult instanceof TPCAsyncResult)
            {
                mReturn.append(", Status: ");
                // The numeric status is turned into a word by resolveResultStatus.
                mReturn.append(resolveResultStatus((TPCAsyncResult) pResult));
                mReturn.append(", Job: ");
                mReturn.append(((TPCAsyncResult) pResult).getJobId());
            }
            mReturn.append(") ");
            // Results and sub-job results are formatted recursively, so a list holding nested
            // TPCResult objects expands into framed blocks of their own.
            if (pResult.getResults() != null)
            {
                mReturn.append("\nResults:");
                mReturn.append(toMsgString(pResult.getResults()));
            }

            if (pResult instanceof TPCAsyncResult)
            {
                if (((TPCAsyncResult) pResult).getSubJobResults() != null)
                {
                    mReturn.append("\nSubJob Results:");
                    mReturn.append(toMsgString(((TPCAsyncResult) pResult).getSubJobResults()));
                }

                if (((TPCAsyncResult) pResult).getReturnException() != null)
                {
                    // The return exception's toString is appended directly, with no label or
                    // newline before it.
                    mReturn.append(((TPCAsyncResult) pResult).getReturnException().toString());
                }
            }
            mReturn.append("\n====================================================================");
            return mReturn.toString();
        }
        catch (Exception pEx)
        {
            // Any failure while reading the result becomes the returned text.
            return "Exception during message creation: " + pEx;
        }
    }


    //
    //----------------------------------------------------------------------------
    private static String resolveResultStatus(TPCAsyncResult pResult)
    {
        // Maps the numeric job status to a word. Any value not listed, for example 7, gives
        // "unknown (7)" instead of failing.
        switch (pResult.getStatus())
        {
        case -2:
            return "waiting";
        case -1:
            return "submitted";
        case 2:
            return "running";
        case 5:
            return "cancelled";
        case 1:
            return "successful";
        case 0:
            return "failed";
        case 3:
            return "warning";
        case 4:
            return "partial failure";
        default:
            return "unknown (" + pResult.getStatus() + ")";
        }
    }
}
