package com.ibm.tpc.perf.vpa.workload;

import com.ibm.tpc.perf.PerfActivityTime;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import javax.ejb.CreateException;
import javax.ejb.EntityBean;
import javax.ejb.EntityContext;
import javax.ejb.RemoveException;

/**
 * CMP class for managing persistence and access to
 * workload profile objects from the EJB store.
 * 
 */

// -------------------------------------------------------------------------
// 
// The following section of abstract accessor methods provides for an 
// automatic implementation by the container. The container dynamically 
// creates and implements an internal implementation class in the deployment
// step of the bean.
//
// -------------------------------------------------------------------------
public abstract class WorkloadProfileCmpBean implements EntityBean {

    /**
     * A reference to the EJB Context
     */
    private EntityContext ecEntityCtx;
    
    /**
     * This object is not persisted directly by the container. Its values
     * are written to and read from the persistent fields through the
     * accessor methods.
     */
    private PerfActivityTime    patPeak; // Not persisted

    /**
     * Method to retrieve the entity context of the bean.
     * @return the entity context of the bean
     */
	public EntityContext getEntityContext() { 
        return ecEntityCtx; 
    }
    
    /**
     * Method to set the entity context.
     * @param ecNewCtx the context to be set.
     */
	public void   setEntityContext(EntityContext ecNewCtx) {
        ecEntityCtx = ecNewCtx;
    }
    
    /**
     * Method to unset the entity context
     */
	public void   unsetEntityContext() { 
        ecEntityCtx = null; 
    }

	/**
     * EJB create method.
     * 
	 * @param strName
	 * @throws CreateException
	 */
	public String ejbCreate(String strName) throws CreateException {
		setName(strName);
        setDescription("");
        // Defaults keep the sum rule of the other create method: 70 random read plus 30 random
        // write plus 0 plus 0 is 100.
        setIoDemand(1.0);
        setAvgXferSize(8);
        setRandomReadPerc((short)70);
        setRandomWritePerc((short)30);
        setSeqReadPerc((short)0);
        setSeqWritePerc((short)0);
        setReadHitPerc((short)50);
        setWriteDestagePerc((short)50);
        setAvgCacheHoldTime(0);
        setCustom(true);

        // A fresh PerfActivityTime supplies the default peak; its values are copied into the
        // persistent fields below so that ejbLoad can rebuild the same object later.
        patPeak = new PerfActivityTime();
        
        // Calendar to Date to epoch milliseconds. The timestamp is stored as a long, and ejbLoad
        // reads it back with the zone chosen by the time option.
        setTime(patPeak.getActivityTime().getTime().getTime());
        setDuration(patPeak.getActivityDuration());
        setStartDay(patPeak.getRepetitionStart().getTime().getTime());
        setMaxReps(patPeak.getMaxRepetitions());
        // The repetition field is always written as null here and in every other setter path;
        // ejbLoad never reads it.
        setRepetition(null);
        setTimeopt(patPeak.getTimeOption());

        // Expected value
        return null;
    }

	/**
	 * EJB create method for interfacing with the EJB.
	 * @param strName
	 * @param strDesc
	 * @param dIoDemand
	 * @param iAvgXferSize
	 * @param sRandomReadPerc
	 * @param sRandomWritePerc
	 * @param sSeqReadPerc
	 * @param sSeqWritePerc
	 * @param sReadHitPerc
	 * @param sWriteDestagePerc
	 * @param iAvgCacheHoldTime
	 * @param patPeakAct
	 * @param bCustom
	 * @throws CreateException
	 */
    public String ejbCreate(
        String strName,
        String strDesc,
        double dIoDemand,
        int    iAvgXferSize,
        short  sRandomReadPerc,
        short  sRandomWritePerc,
        short  sSeqReadPerc,
        short  sSeqWritePerc,
        short  sReadHitPerc,
        short  sWriteDestagePerc,
        int    iAvgCacheHoldTime,
        PerfActivityTime patPeakAct,
        boolean bCustom)
        throws CreateException
    {
        // Each percentage must lie in 0..100, and the four access-pattern shares must total
        // exactly 100, for example 60+20+15+5. Read-hit and destage are bounded but are not part
        // of the sum.
        if ((sRandomReadPerc < 0) || (sRandomReadPerc > 100) ||
            (sRandomWritePerc < 0) || (sRandomWritePerc > 100) ||
            (sSeqReadPerc < 0) || (sSeqReadPerc > 100) ||
            (sSeqWritePerc < 0) || (sSeqWritePerc > 100) ||
            (sReadHitPerc < 0) || (sReadHitPerc > 100) ||
            (sWriteDestagePerc < 0) || (sWriteDestagePerc > 100) ||
            ((sRandomReadPerc + sRandomWritePerc + sSeqReadPerc + sSeqWritePerc) != 100))
            throw new IllegalArgumentException("Invalid percentage values specified for workload profile.");
            
        // Initialize based on the parameters
        setName(strName);
        setDescription(strDesc);
        setIoDemand(dIoDemand);
        setAvgXferSize(iAvgXferSize);
        setRandomReadPerc(sRandomReadPerc);
        setRandomWritePerc(sRandomWritePerc);
        setSeqReadPerc(sSeqReadPerc);
        setSeqWritePerc(sSeqWritePerc);
        setReadHitPerc(sReadHitPerc);
        setWriteDestagePerc(sWriteDestagePerc);
        setAvgCacheHoldTime(iAvgCacheHoldTime);
        setCustom(bCustom);

        // A null patPeakAct fails here with NullPointerException after the name and counters are
        // already set.
        setTime(patPeakAct.getActivityTime().getTime().getTime());
        setDuration(patPeakAct.getActivityDuration());
        setStartDay(patPeakAct.getRepetitionStart().getTime().getTime());
        setMaxReps(patPeakAct.getMaxRepetitions());
        setRepetition(null);
        setTimeopt(patPeakAct.getTimeOption());

        // The caller's object is kept by reference, unlike setPeakActivity, which stores a clone.
        patPeak = patPeakAct;
        
        // Expected value
        return null;
    }
    
    /**
     * This is called automatically by the container after the 
     * <code>ejbCreate()</code> has successfully executed.
     * @param strName
     * @throws CreateException
     */
    public void ejbPostCreate(String strName)
        throws CreateException
    {       
    }

	/**
	 * This is called automatically by the container after the 
     * <code>ejbCreate()</code> has successfully executed.
	 * @param strName
	 * @param strDesc
	 * @param dIoDemand
	 * @param iAvgXferSize
	 * @param sRandomReadPerc
	 * @param sRandomWritePerc
	 * @param sSeqReadPerc
	 * @param sSeqWritePerc
	 * @param sReadHitPerc
	 * @param sWriteDestagePerc
	 * @param iAvgCacheHoldTime
	 * @param patPeakAct
	 * @param bCustom
	 * @throws CreateException
	 */
	public void ejbPostCreate(
        String strName,
        String strDesc,
        double dIoDemand,
        int    iAvgXferSize,
        short  sRandomReadPerc,
        short  sRandomWritePerc,
        short  sSeqReadPerc,
        short  sSeqWritePerc,
        short  sReadHitPerc,
        short  sWriteDestagePerc,
        int    iAvgCacheHoldTime,
        PerfActivityTime patPeakAct,
        boolean bCustom)
        throws CreateException
    {
    }

	/**
     * Called before the underlying data is removed. No cleanup is needed.
     */
    public void ejbRemove() throws RemoveException
    {
    }
    
	/**
     * The activate method.
	 */
	public void ejbActivate()
    {
    }
	   
	/**
     * The passivate method.
	 */
	public void ejbPassivate()
    {
    }
	
	/**
	 * The ejb load method. Rebuilds the peak activity from the
	 * persistent fields.
	 */
	public void ejbLoad() {    
		// patPeak is transient, so it must be rebuilt from the persistent fields every time the
		// container loads state, or getPeakActivity would see null or stale data.
		short sTimeOpt = getTimeopt();
        Calendar calTime = Calendar.getInstance();
		Calendar calDate = Calendar.getInstance();

		// Any time option other than 0 interprets the stored values in GMT
		if (sTimeOpt != 0)
		{
			// A time option of 0 reads the stored instants in the server's default zone. Any other
			// value reads them in GMT, which changes the hour and day fields that PerfActivityTime
			// sees.
			calTime = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
			calDate = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
		}

		calTime.setTime(new Date(getTime()));
        calDate.setTime(new Date(getStartDay()));
		// The original time option is passed through so the rebuilt object keeps the same zone
		// interpretation.
		patPeak = new PerfActivityTime(calTime, getDuration(), calDate, getMaxReps(), getTimeopt());
    }

	/**
     * The store method. Nothing to do here; the container persists
     * the fields.
	 */
	public void ejbStore() {}

	
	/**
     *  Gets the Name field for this object
     * @return the name of the workload profile
     */
    public abstract String getName();
    
    /**
     * @return the string description
     */
    public abstract String getDescription();
    
    /**
     * @return the io demand double value
     */
    public abstract double getIoDemand();
    
    /**
     * @return the average xfer size
     */
    public abstract int    getAvgXferSize();
    
    /**
     * @return the percentage of reads that are random
     */
    public abstract short  getRandomReadPerc();
    
    /**
     * @return the percentage of writes that are random
     */
    public abstract short  getRandomWritePerc();
    
    /**
     * @return the percentage of reads that are sequential
     */
    public abstract short  getSeqReadPerc();
    
    /**
     * @return the percentage of writes that are sequential
     */
    public abstract short  getSeqWritePerc();
    
    /**
     * @return the percentage of reads that achieve a cache hit
     */
    public abstract short  getReadHitPerc();
    
    /**
     * @return the percentage of writes that are destage operations
     */
    public abstract short  getWriteDestagePerc();
    
    /**
     * @return the average cache hold time
     */
    public abstract int    getAvgCacheHoldTime();
    
    /**
     * @return the peak time profile
     */
    public abstract long getTime();
    
    /**
     * @return the duration of the peak profile
     */
    public abstract short getDuration();
    
    /**
     * @return the start date of the profile
     */
    public abstract long getStartDay();
    
    /**
     * @return the maximum number of repetitions of the peak profile
     */
    public abstract short getMaxReps();
    
    /**
     * @return the specific repetition of the peak profile
     */
    public abstract byte[] getRepetition();
    
    /**
     * @return the time option of the peak profile
     */
    public abstract short getTimeopt();
    
    /**
     * @return boolean value either true or false 
     */
    public abstract boolean getCustom();
    
    /**
     * Gets the PeakActivity field for this object
     * @return the <code>PerfActivityTime</code> that holds the workload
     */
    public PerfActivityTime getPeakActivity()
    { 
        // A clone is returned so callers cannot change the cached peak without going through
        // setPeakActivity, which would leave the persistent fields stale. This throws
        // NullPointerException if neither ejbCreate nor ejbLoad has set patPeak.
        return (PerfActivityTime)patPeak.clone(); 
    }
    
	/**
	 * @param strName
	 */
    public abstract void setName(String strName);
    
    /**
     * @param strDesc
     */
    public abstract void setDescription(String strDesc);
    
    /**
     * @param dIoDemand
     */
    public abstract void setIoDemand(double dIoDemand);
    
    /**
     * @param iAvgXferSize
     */
    public abstract void   setAvgXferSize(int iAvgXferSize);
    
    /**
     * @param sRandomReadPerc
     */
    public abstract void setRandomReadPerc(short sRandomReadPerc);
    
    /**
     * @param sRandomWritePerc
     */
    public abstract void setRandomWritePerc(short sRandomWritePerc);
    
    /**
     * @param sSeqReadPerc
     */
    public abstract void setSeqReadPerc(short sSeqReadPerc);
    
    /**
     * @param sSeqWritePerc
     */
    public abstract void setSeqWritePerc(short sSeqWritePerc);
    
    /**
     * @param sReadHitPerc
     */
    public abstract void setReadHitPerc(short sReadHitPerc);
    
    /**
     * @param sWriteDestagePerc
     */
    public abstract void setWriteDestagePerc(short sWriteDestagePerc);
    
    /**
     * @param iAvgCacheHoldTime
     */
    public abstract void     setAvgCacheHoldTime(int iAvgCacheHoldTime);
    
    /**
     * @param lTime
     */
    public abstract void setTime(long lTime);
    
    /**
     * @param sDuration
     */
    public abstract void setDuration(short sDuration);
    
    /**
     * @param lStartDay
     */
    public abstract void setStartDay(long lStartDay);
    
    /**
     * @param sMaxReps
     */
    public abstract void setMaxReps(short sMaxReps);
    
    /**
     * @param abRepetition
     */
    public abstract void setRepetition(byte[] abRepetition);
    
    /**
     * @param sTimeopt
     */
    public abstract void setTimeopt(short sTimeopt);
    
    /**
     * @param bCustom
     */
    public abstract void setCustom(boolean bCustom);
    
    /**
     * Sets the PeakActivity field for this object
     * @param patNewPeak
     */
    public void setPeakActivity(PerfActivityTime patNewPeak)
    { 
        // The argument is cloned first and the fields are written from the copy, so later changes
        // by the caller affect neither the cache nor the stored values. A null argument throws
        // before any field changes.
        patPeak = (PerfActivityTime)patNewPeak.clone(); 
        setTime(patPeak.getActivityTime().getTime().getTime());
        setDuration(patPeak.getActivityDuration());
        setStartDay(patPeak.getRepetitionStart().getTime().getTime());
        setMaxReps(patPeak.getMaxRepetitions());
        setRepetition(null);
        setTimeopt(patPeak.getTimeOption());
    }
}
