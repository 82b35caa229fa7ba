/*
 * Holds the synchronization state of one volume copy as a serializable value object: identifiers,
 * progress, begin and end times, time to complete and sync rate. Callers fill it through the
 * setters or by copying another instance, and read it back through the getters or toString. The
 * end time can be set either as a Timestamp or as a twelve-digit string that setEndTime(String)
 * parses into one.
 */
package com.ibm.tpc.disk.api;

import java.io.Serializable;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class VolumeSynchData implements Serializable {
	private static final long serialVersionUID = -1935632570607907681L;
    
    private int cSvid = 0;			// service volume id
    private String cVolumeID = null;		
    private String cCopyID = null; 	    

    private short cProgress = 0;
    private Timestamp cEndTime = null; 
    private long cBeginTime = 0;
    private long cTimeToComplete = 0;
	
	/**
	 * Starts at -1 while the other numeric fields start at 0, so a rate that was never set reads
	 * as -1 rather than as zero.
	 */
	private short cSyncRate = -1;

    /**
     * Copies field by field; cEndTime is copied as a reference, so both instances share one
     * Timestamp object, and a change made to it through one is seen through the other.
     */
    public VolumeSynchData (VolumeSynchData pCloneData)
    {
    	cSvid = pCloneData.cSvid;
    	cVolumeID = pCloneData.cVolumeID;
    	cCopyID = pCloneData.cCopyID;
    	cProgress = pCloneData.cProgress;
    	cEndTime = pCloneData.cEndTime;
    	cBeginTime = pCloneData.cBeginTime;
    	cTimeToComplete = pCloneData.cTimeToComplete;
    	cSyncRate = pCloneData.cSyncRate;
    }
    
	public VolumeSynchData()
	{
	}
	
	public int getSvid() {
		return cSvid;
	}
	public void setSvid(int svid) {
		this.cSvid = svid;
	}
	public String getVolumeID() {
		return cVolumeID;
	}
	public void setVolumeID(String volumeID) {
		this.cVolumeID = volumeID;
	}
	public String getCopyID() {
		return cCopyID;
	}
	public void setCopyID(String copyID) {
		this.cCopyID = copyID;
	}
	
    public short getProgress() {
        return cProgress;
    }
    public void setProgress(short progress) {
        this.cProgress = progress;
    }
    
    public Timestamp getEndTime() {
        return cEndTime;
    }
    public void setEndTime(String endTime) throws ParseException {
        // endTime is read as yyMMddHHmmss; the two-digit year is taken as 20yy
        int year =  Integer.parseInt(endTime.substring( 0, 2))+2000; // TYPE_INT
        String month = endTime.substring(2, 4); // TYPE_STRING, for input to date formatter
        String day = endTime.substring(4, 6); // TYPE_STRING, for input to date formatter
        String hour = endTime.substring(6, 8); // TYPE_STRING, for input to date formatter
        String minute = endTime.substring(8, 10); // TYPE_STRING, for input to date formatter
        String second = endTime.substring(10, 12); // TYPE_STRING, for input to date formatter
        String newEndTime = month + "-" + day + "-" + year + " " + hour + ":" + minute + ":" + second;
        // SimpleDateFormat is lenient by default, so an out-of-range month or day rolls over into
        // the next field instead of failing, and parsing uses the JVM's default time zone.
        SimpleDateFormat fmt = new SimpleDateFormat("MM-dd-yyyy HH:mm:ss");
        Date newDate = fmt.parse(newEndTime);
        long longTime = newDate.getTime();
        this.cEndTime = new Timestamp(longTime);
    }
    public void setEndTime(Timestamp ts)
    {
        this.cEndTime = ts;
    }
    
    public void setBeginTime(long beginTime) {
        this.cBeginTime = beginTime;
    }
    public long getBeginTime() {
        return cBeginTime;
    }
    
    public void setTimeToComplete(long timeToComplete) {
    		this.cTimeToComplete = timeToComplete;
    }
    public long getTimeToComplete() {
        return cTimeToComplete;
    }
    
    public void setSyncRate(short syncRate) {
        cSyncRate = syncRate;
    }
    public short getSyncRate() {
		return cSyncRate;
	}
    
    public String toString()
    {
        StringBuilder mSB = new StringBuilder();
        mSB.append("cSvid:").append(cSvid).append(",");
        mSB.append("cVolumeID:").append(this.cVolumeID).append(",");
        mSB.append("cCopyID:").append(this.cCopyID).append(",");
        mSB.append("cProgress:").append(this.cProgress).append(",");
        mSB.append("cEndTime:").append(cEndTime).append(","); 
        mSB.append("cBeginTime:").append(this.cBeginTime).append(",");
        mSB.append("cTimeToComplete:").append(this.cTimeToComplete).append(",");
        mSB.append("cSyncRate:").append(this.cSyncRate);
        // The superclass is Object, so the prefix is the class name and hash code, followed by
        // every field in the order the fields are declared.
        return super.toString()+ mSB.toString();
    }
}
