/*
 * Sort key that pairs a long value with a sequence number. Comparison uses the value first and
 * then the sequence number, so entries with equal values still get a fixed, distinct order. equals
 * and compareTo look at the same two fields, so compareTo returns 0 exactly when equals returns
 * true. Each method brackets its work with TraceLogger entry and exit calls, taken only while
 * tracing is enabled, and the trace class name is resolved lazily through classForName.
 */
package com.syrerio.itsrm.TStorm.agent.scan;

import com.syrerio.itsrm.logging.TraceLogger;

public class Orderer
    implements Comparable
{
    static Class ordererClass;
    /**
     * Primary ordering value. It is public and mutable, so changing it while the object sits in a
     * sorted collection would leave that collection out of order.
     */
    public long               key;
    /**
     * Tie-breaker: two Orderers with the same key count as equal only when their sequence numbers
     * also match.
     */
    private long              seqNo;

    // Purpose: Constructor.
    public Orderer(long pKey, long pSeqNo)
    {
        if(TraceLogger.enableTrace) {
            TraceLogger.entry(
                (ordererClass != null ? ordererClass : (ordererClass = classForName("com.syrerio.itsrm.TStorm.agent.scan.Orderer"))).getName(),
                "Orderer",
                "pKey, pSeqNo");
        }
        key = pKey;
        seqNo = pSeqNo;
        if(TraceLogger.enableTrace) {
            TraceLogger.exit(
                (ordererClass != null ? ordererClass : (ordererClass = classForName("com.syrerio.itsrm.TStorm.agent.scan.Orderer"))).getName(),
                "Orderer");
        }
    }

    public boolean equals(Object obj)
    {
        boolean _boolTraceVar;
        if(TraceLogger.enableTrace) {
            TraceLogger.entry(
                (ordererClass != null ? ordererClass : (ordererClass = classForName("com.syrerio.itsrm.TStorm.agent.scan.Orderer"))).getName(),
                "equals",
                "obj");
        }
        // Casts without a type check, so a non-Orderer argument throws ClassCastException and null
        // throws NullPointerException on the field read, instead of returning false.
        Orderer right = (Orderer)obj;
        if (key != right.key) {
            if(TraceLogger.enableTrace) {
                TraceLogger.exit(
                    (ordererClass != null ? ordererClass : (ordererClass = classForName("com.syrerio.itsrm.TStorm.agent.scan.Orderer"))).getName(),
                    "equals",
                    false);
            }
            return false;
        }
        _boolTraceVar = seqNo == right.seqNo;
            if(TraceLogger.enableTrace) {
                TraceLogger.exit(
                    (ordererClass != null ? ordererClass : (ordererClass = classForName("com.syrerio.itsrm.TStorm.agent.scan.Orderer"))).getName(),
                    "equals",
                    _boolTraceVar);
            }
        return _boolTraceVar;
    }

    public int compareTo(Object obj)
    {
        int _intTraceVar;
        if(TraceLogger.enableTrace) {
            TraceLogger.entry(
                (ordererClass != null ? ordererClass : (ordererClass = classForName("com.syrerio.itsrm.TStorm.agent.scan.Orderer"))).getName(),
                "compareTo",
                "obj");
        }
        // Same unchecked cast as in equals, so comparing against another type fails with
        // ClassCastException.
        Orderer right = (Orderer)obj;
        // Uses < and > instead of subtraction to avoid overflow. Key 1 against Long.MIN_VALUE
        // would wrap to a negative difference if subtracted, but here it correctly returns 1.
        if (key < right.key) {
            if(TraceLogger.enableTrace) {
                TraceLogger.exit(
                    (ordererClass != null ? ordererClass : (ordererClass = classForName("com.syrerio.itsrm.TStorm.agent.scan.Orderer"))).getName(),
                    "compareTo",
                    -1);
            }
            return -1;
        }
        if (key > right.key) {
            if(TraceLogger.enableTrace) {
                TraceLogger.exit(
                    (ordererClass != null ? ordererClass : (ordererClass = classForName("com.syrerio.itsrm.TStorm.agent.scan.Orderer"))).getName(),
                    "compareTo",
                    1);
            }
            return 1;
        }
        // Reached only when the keys match. For example, keys 5 and 5 with sequence numbers 3 and
        // 7 give -1, placing the lower sequence number first.
        if (seqNo < right.seqNo) {
            if(TraceLogger.enableTrace) {
                TraceLogger.exit(
                    (ordererClass != null ? ordererClass : (ordererClass = classForName("com.syrerio.itsrm.TStorm.agent.scan.Orderer"))).getName(),
                    "compareTo",
                    -1);
            }
            return -1;
        }
        if (seqNo > right.seqNo) {
            if(TraceLogger.enableTrace) {
                TraceLogger.exit(
                    (ordererClass != null ? ordererClass : (ordererClass = classForName("com.syrerio.itsrm.TStorm.agent.scan.Orderer"))).getName(),
                    "compareTo",
                    1);
            }
            return 1;
        }
        // Both fields are equal here, which is the same case in which equals returns true.
        _intTraceVar = 0;
        if(TraceLogger.enableTrace) {
            TraceLogger.exit(
                (ordererClass != null ? ordererClass : (ordererClass = classForName("com.syrerio.itsrm.TStorm.agent.scan.Orderer"))).getName(),
                "compareTo",
                _intTraceVar);
        }
        return _intTraceVar;
    }

    static Class classForName(String className)
    {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
