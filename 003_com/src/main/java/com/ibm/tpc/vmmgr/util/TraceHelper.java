/*
 * Turns a throwable's printed stack trace into a String, or returns null for a null throwable.
 */
package com.ibm.tpc.vmmgr.util;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class TraceHelper {
    public static final String getStackTraceMsg(Throwable pThrowable) {
        
        String mResult = null;
        
        if(pThrowable != null) {
            ByteArrayOutputStream mBos = new ByteArrayOutputStream();
            PrintStream mPs = new PrintStream(mBos);
            pThrowable.printStackTrace(mPs);
            // Closing flushes the stream into the buffer before toString decodes it with the
            // platform default charset.
            mPs.close();
            
            mResult = mBos.toString();
        }
        return mResult;
    }
}
