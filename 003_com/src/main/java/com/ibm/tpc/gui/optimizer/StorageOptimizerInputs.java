/*
 * Carries the parameters for creating an analysis or optimization job: date range, threshold,
 * subsystem IDs, optional report inputs and schedule data. validate checks dates taken from the
 * invoker's perfInputs, not from this object. equals and hashCode use only the calendar day of
 * each date, the subsystem ID array in order, and the threshold. As a result, inputs that differ
 * only in time of day, jobType or schedule fields count as equal.
 */
package com.ibm.tpc.gui.optimizer;

import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.Serializable;
import java.util.Calendar;

/**
 * Class for holding data for use with the API
 */

public class StorageOptimizerInputs implements Serializable, Cloneable {

	static final long serialVersionUID = 1406386286518592459L;
	/**
	 * Values for jobType; toString prints these names for 1 and 2.
	 */
	public static final int CREATE_ANALYSIS_JOB = 1;
    public static final int CREATE_OPTIMIZATION_JOB = 2;

    
    public int jobType;
    public Calendar startDate;
    public Calendar endDate;
    public double threshold;
    public int[] subSystemId = null;
    public StorageOptimizerReportInputs repInputs = null;
    public int scheduleId;
    public int jobRunNumber;
    public int dataType;
    
    /**
     * Both dates start at the current instant and the threshold at 80.0. The ID array, report
     * inputs and numeric job fields keep their defaults.
     */
    public StorageOptimizerInputs() {
        startDate = Calendar.getInstance();
        endDate = Calendar.getInstance();
        threshold = 80.0;
    }                    
    
    /**
     * Perform data validations before creating job
     * @param invoker
     * @throws GeneralException
     */
    public void validate(OptimizerInvoker invoker) throws GeneralException {
        /*
         * Starting time must be equal to or before ending time
         */
       if (invoker.perfInputs.startDate.after(invoker.perfInputs.endDate)) {
           // Only a start strictly after the end fails; equal start and end times pass.
           throw new GeneralException(MessageLog.getMessageNoTS("GUI0274E"));
        }
       // make sure the end date is not after the end of today
       Calendar calEODToday = Calendar.getInstance();
       // Sets the clock to today at 23:59:59, with milliseconds left as they were. An end time
       // later today therefore passes, and any time tomorrow fails.
       calEODToday.set(Calendar.HOUR_OF_DAY, 23);
       calEODToday.set(Calendar.MINUTE, 59);
       calEODToday.set(Calendar.SECOND, 59);
       if( invoker.perfInputs.endDate.after(calEODToday)){
           throw new GeneralException( MessageLog.getMessageNoTS( "GUI0275E" ) ); 
       }

    }

    /**
     * Clones the input API object for internal processing.
     */
    public Object clone(){
        StorageOptimizerInputs that = new StorageOptimizerInputs();
        // Both Calendars are shared by reference, so changing one through the clone also changes
        // the original. jobType, repInputs and the schedule fields are not carried over.
        that.startDate = this.startDate;  
        that.endDate = this.endDate;
        that.threshold = this.threshold;  
        
        if(this.subSystemId != null){
            // Copies the array element by element, so the clone's subsystem list can change
            // without affecting the original.
            that.subSystemId = new int[this.subSystemId .length];
            for(int i=0;i<this.subSystemId.length;i++){
                that.subSystemId[i] = this.subSystemId[i]; 
            }
        }
        return that;
    }
    
    
    /**
     * Returns true when both dates are null, or when both are set with the same year, month and
     * day. Time of day is ignored, so 10:00 and 22:30 on the same day match.
     */
    private boolean localCheckDate( Calendar date1, Calendar date2 ){
        if ( date1 == null ) {
            if ( date2 != null )
                return false;
        }
        else {
            if ( date2 == null )
                return false;
            else {
                if ( date1.get( Calendar.MONTH ) != date2
                        .get( Calendar.MONTH ) ) {
                    return false;
                }
                if ( date1.get( Calendar.DAY_OF_MONTH ) != date2
                        .get( Calendar.DAY_OF_MONTH ) ) {
                    return false;
                }
                if ( date1.get( Calendar.YEAR ) != date2
                        .get( Calendar.YEAR ) ) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Uses the Arrays.hashCode formula for int arrays. For example, {2, 5} gives 31 * (31 * 1 + 2)
     * + 5 = 1028, and a null array gives 0.
     */
    private static int hashCode( int[] array ){
        final int PRIME = 31;

        if ( array == null ) {
            return 0;
        }
        int result = 1;
        for ( int index = 0; index < array.length; index++ ) {
            result = PRIME * result + array[ index ];
        }
        return result;
    }

    /**
     * Hashes only year, month and day, matching localCheckDate; null gives 0.
     */
    private static int dateHash( Calendar date ){
        if ( date == null ) {
            return 0;
        }
        // Combines the fields as (year * 12 + month) * 31 + day, where month is 0-based as
        // Calendar returns it. Two instants on the same day therefore hash alike, as equals
        // requires.
        return ( date.get( Calendar.YEAR ) * 12 + date.get( Calendar.MONTH ) ) * 31
                + date.get( Calendar.DAY_OF_MONTH );
    }

    public int hashCode(){
        final int PRIME = 31;
        int result = 1;
        // Hashes only the date part of each Calendar, as equals compares dates only.
        result = PRIME * result + dateHash( endDate );
        result = PRIME * result + dateHash( startDate );
        result = PRIME * result + hashCode( this.subSystemId );
          
        // Folds the 64-bit pattern of the threshold into an int by XORing its high and low halves.
        long t2 = Double.doubleToLongBits(threshold);
        result = PRIME * result + (int) (t2 ^ (t2 >>> 32));
        return result;
    }
    
    public boolean equals( Object o ){
        // The null check is kept even though instanceof already rejects null.
        if ( o == null || ( o instanceof StorageOptimizerInputs ) == false )
            return false;

        StorageOptimizerInputs that = ( StorageOptimizerInputs ) o;
        
        if(!localCheckDate( this.startDate, that.startDate )) {
            return false;
        }
        if(!localCheckDate( this.endDate, that.endDate )) {
            return false;
        }

        /*
         * Evaluate storage subsystemIDs for analysis
         */
        if(this.subSystemId != null){
            if(that.subSystemId == null) {
                return false;
            }else if(this.subSystemId.length != that.subSystemId.length) {
                return false;
            }else{
                // Compares position by position, so the same IDs in a different order are unequal.
                for(int i=0;i<this.subSystemId.length;i++){
                    if(this.subSystemId[i] != that.subSystemId[i]){
                        return false;
                    }
                } 
            }              
        }else{
            if(that.subSystemId != null) {
                return false;
            }
        }
        
        if ( this.threshold != that.threshold )
            return false;
        
        return true;
    }

    public String toString() {
        StringBuffer sb = new StringBuffer();
        // A jobType other than 1 or 2 adds no label, and the string then starts with the start
        // time.
        if(jobType == 1) sb.append("CREATE_ANALYSIS_JOB");
        else if (jobType == 2) sb.append("CREATE_OPTIMIZATION_JOB");
        
        if(startDate != null) { sb.append(" "); sb.append("startTime:" + startDate.getTimeInMillis());  }
        if(endDate   != null) { sb.append(" "); sb.append("endTime:" + endDate.getTimeInMillis()); }
        
        sb.append(" ");sb.append("Threshold:" + threshold);
        sb.append(" ");
        
        if(subSystemId != null) {
            sb.append("SubSystemList:");
            // Each ID is followed by ", ", including the last one.
            for(int i=0;i<subSystemId.length;i++) sb.append(subSystemId[i] + ", ");
            sb.append(" ");
        }
        return sb.toString();
    }

    /**
     * @return returns subSystemId
     */
    public int[] getSubSystemId() {
        // Returns the stored array itself, so callers can change its contents in place.
        return subSystemId;
    }

    /**
     * @param subSystemId
     */
    public void setSubSystemId(int[] subSystemId) {
        this.subSystemId = subSystemId;
    }
}
