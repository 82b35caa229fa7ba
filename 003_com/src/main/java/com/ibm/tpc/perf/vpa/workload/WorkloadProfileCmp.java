/*
 * Declares the local EJB view of a workload profile as a getter and a setter for each stored
 * property. The properties are its name and description, I/O demand, average transfer size, the
 * read, write, hit and destage percentages, cache hold time, peak activity time and a custom flag.
 */
package com.ibm.tpc.perf.vpa.workload;

import com.ibm.tpc.perf.PerfActivityTime;

import javax.ejb.EJBLocalObject;

public interface WorkloadProfileCmp extends EJBLocalObject
{
    String getName();
    String getDescription();
    double getIoDemand();
    int getAvgXferSize();
    short getRandomReadPerc();
    short getRandomWritePerc();
    short getSeqReadPerc();
    short getSeqWritePerc();
    short getReadHitPerc();
    short getWriteDestagePerc();
    int getAvgCacheHoldTime();
    PerfActivityTime getPeakActivity();
    boolean getCustom();

    /**
     * Each setter takes the same type that the matching getter returns, so a value read from one
     * profile can be copied unchanged into another.
     */
    void setName( String strName );
    void setDescription( String strDescription );
    void setIoDemand( double dIoDemand );
    void setAvgXferSize( int iAvgXferSize );
    void setRandomReadPerc( short sRandomReadPerc );
    void setRandomWritePerc( short sRandomWritePerc );
    void setSeqReadPerc( short sSeqReadPerc );
    void setSeqWritePerc( short sSeqWritePerc );
    void setReadHitPerc( short sReadHitPerc );
    void setWriteDestagePerc( short sWriteDestagePerc );
    void setAvgCacheHoldTime( int iAvgCacheHoldTime );
    void setPeakActivity( PerfActivityTime patPeakActivity );
    void setCustom( boolean bCustom );
}
