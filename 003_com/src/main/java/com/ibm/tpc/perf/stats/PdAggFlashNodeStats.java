/*
 * Adds up flash performance figures for a node. It keeps a port count and four time fields (send
 * time, receive time and their I/O counts) on top of the counters in PdFlashCoreStats.
 * summarizeStats accepts either port samples or other node summaries. It adds their time fields
 * through sumField and then passes the input to the base class so the shared counters are combined
 * too. The value -1, set by the no-argument constructor, marks a time field that holds no value.
 */
package com.ibm.tpc.perf.stats;

import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;

public class PdAggFlashNodeStats extends PdFlashCoreStats {

	private short sNumPorts;
	private long  lSendTime, lRecvTime, lSendTimeIos, lRecvTimeIos;

	static final long serialVersionUID = 5420116281836893821L;
	
    public PdAggFlashNodeStats() { 
        super();
        lRecvTime = lSendTime = lSendTimeIos = lRecvTimeIos = -1;
        sNumPorts = 0;
    }

    public PdAggFlashNodeStats(PerfTimestamp ptsDataSample, int iNumOfSamples, ComponentId cidComp, 
                               short sNumPorts, long lRIO, long lWIO, long lRB, long lWB, 
                               long lRTIME, long lWTIME, long lRTIO, long lWTIO) 
    {
        super (ptsDataSample, iNumOfSamples, cidComp, lRIO, lWIO, lRB, lWB);
        this.sNumPorts = sNumPorts;
        // The lRTIME argument fills the send time and lWTIME the receive time. lRTIO and lWTIO are
        // paired with the send and receive I/O counts in the same way.
        lSendTime   = lRTIME;   lRecvTime   = lWTIME;
        lSendTimeIos = lRTIO;   lRecvTimeIos = lWTIO;   
    }

    public PdAggFlashNodeStats(PdAggFlashNodeStats pd) 
    {
        super (pd);
        this.sNumPorts = pd.sNumPorts;
        lRecvTime   = pd.lRecvTime;    lSendTime    = pd.lSendTime;
        lRecvTimeIos = pd.lRecvTimeIos; lSendTimeIos = pd.lSendTimeIos;
    }

    public final short getPorts() { 
    	return sNumPorts; 
    }

    public final long getSendTime() { 
    	return lSendTime;
    }
    
    public final long getRecvTime() { 
    	return lRecvTime; 
    }
    
    public final long getSendTimeIos() { 
    	return lSendTimeIos; 
    }
    
    public final long getRecvTimeIos() { 
    	return lRecvTimeIos; 
    }

    public synchronized void setPorts (short sPORT) { 
    	sNumPorts = sPORT; 
    }

    public synchronized void setSendTime (long lRTM) { 
    	lSendTime = lRTM;
    }
    
    public synchronized void setRecvTime (long lWTM) { 
    	lRecvTime = lWTM; 
    }
    
    public synchronized void setSendTimeIos(long lRTMIO) { 
    	lSendTimeIos = lRTMIO;
    }
    
    public synchronized void setRecvTimeIos(long lWTMIO) { 
    	lRecvTimeIos = lWTMIO;
    }

    @Override
    public boolean isEmpty() {
        // Both zero and -1 count as empty here. A record is empty only when all four time fields
        // are at most 0 and the base class also reports empty.
        return (lSendTime <= 0 && lRecvTime <= 0 && lSendTimeIos <= 0 && lRecvTimeIos <= 0 && super.isEmpty());
    }

    @Override
    public boolean isValid(PdPerfStatsData pdRef) 
    {
        // pdRef must be a PdAggFlashNodeStats, or the cast throws ClassCastException. Each field
        // of the newer record must be -1 or strictly greater than the one here. For example, with
        // lSendTime 100, a reference value of 150 or -1 passes, but 100 fails.
        PdAggFlashNodeStats pfns = (PdAggFlashNodeStats) pdRef;
        boolean bRet = (super.isValid(pfns) && (pfns.lSendTime == -1 || pfns.lSendTime > lSendTime) &&
                        (pfns.lRecvTime == -1 || pfns.lRecvTime > lRecvTime) &&
                        (pfns.lSendTimeIos == -1 || pfns.lSendTimeIos > lSendTimeIos) &&
                        (pfns.lRecvTimeIos == -1 || pfns.lRecvTimeIos > lRecvTimeIos));
        return bRet;
    }

    @Override
    public synchronized boolean summarizeStats(PdPerfStatsData pd)
    {
    	if (pd instanceof PdSmpFlashPortStats) {
    		// A port sample adds its sample count to the port count: 2 ports plus a sample with 1
    		// sample gives 3. The compound assignment narrows back to short, so a total above
    		// 32767 wraps around.
    		sNumPorts += pd.getNumOfSamples();    		
    		summarizePortStats((PdSmpFlashPortStats) pd);
    		
    	} else if (pd instanceof PdAggFlashNodeStats) {
    		// When node summaries are merged, the port count is the larger of the two counts, not
    		// their sum. Counts of 4 and 6 give 6.
    		sNumPorts = (short) Math.max(sNumPorts, ((PdAggFlashNodeStats) pd).sNumPorts);
    		summarizeNodeStats((PdAggFlashNodeStats) pd);
    	}

        // Inputs of any other type skip this class's fields but are still cast to PdFlashCoreStats
        // and combined by the base class. The cast throws if pd is not of that type.
        return super.summarizeStats((PdFlashCoreStats) pd);
    }

	
	private synchronized boolean summarizePortStats(PdSmpFlashPortStats pssfw)
	{
		// Each time field is combined with the port's value through sumField. The return value
		// tells whether the port sample held any data.
		lSendTime = sumField(lSendTime, pssfw.getSendTime());
		lRecvTime = sumField(lRecvTime, pssfw.getRecvTime());
		lSendTimeIos = sumField(lSendTimeIos, pssfw.getSendTimeIos());
		lRecvTimeIos = sumField(lRecvTimeIos, pssfw.getRecvTimeIos());
		
		return !pssfw.isEmpty();
	}

	private synchronized boolean summarizeNodeStats(PdAggFlashNodeStats psfcs)
	{
		// The time fields of the other node summary are read directly and combined through
		// sumField, in the same way as port samples.
		lSendTime = sumField(lSendTime, psfcs.lSendTime);
		lRecvTime = sumField(lRecvTime, psfcs.lRecvTime);
		lSendTimeIos = sumField(lSendTimeIos, psfcs.lSendTimeIos);
		lRecvTimeIos = sumField(lRecvTimeIos, psfcs.lRecvTimeIos);
		
		return !psfcs.isEmpty();
	}

	@Override
	public boolean isIdentical(Object pdObj) 
    {
		// The instanceof test comes first, so the casts that follow run only on a
		// PdAggFlashNodeStats. The port count and all four time fields must match, along with the
		// base class fields.
		return (pdObj instanceof PdAggFlashNodeStats && super.isIdentical(pdObj) &&
				sNumPorts    == ((PdAggFlashNodeStats) pdObj).sNumPorts &&
				lSendTime    == ((PdAggFlashNodeStats) pdObj).lSendTime &&
				lRecvTime    == ((PdAggFlashNodeStats) pdObj).lRecvTime &&
				lSendTimeIos == ((PdAggFlashNodeStats) pdObj).lSendTimeIos &&
				lRecvTimeIos == ((PdAggFlashNodeStats) pdObj).lRecvTimeIos);
	}

	@Override
	public String toString() {
		return super.toString() + " (PORTS=" + sNumPorts + ", SendTime=" + lSendTime + ", RecvTime=" +
			                                   lRecvTime + ", SendTmIo=" + lSendTimeIos + ", RecvTmIo=" +
			                                   lRecvTimeIos + ")"; 
	}
}
