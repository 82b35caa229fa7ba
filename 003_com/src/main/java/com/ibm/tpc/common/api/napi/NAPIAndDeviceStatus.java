package com.ibm.tpc.common.api.napi;

import com.ibm.tpc.common.api.DeviceStatus;

/**
 * NAPIAndDeviceStatus.java the {@link NAPI} Statuses
 * 
 */

public class NAPIAndDeviceStatus {

    /**
     * <code>COPYRIGHT</code> - Standard notice.
     */
    public static final String COPYRIGHT = "\n" + 
        "    Licensed Materials - Property of IBM\n" +
        "    5608-VC4\n" + 
        "    (c) Copyright IBM Corp. 2005  All Rights Reserved.\n" +
        "    US Government Users Restricted Rights - Use, duplication or\n"+
        "    disclosure restricted by GSA ADP Schedule Contract with\n" +
        "    IBM Corp.\n";
    
    /**
     * the Statuses
     */
    private SSConnectionInfoStatus mCliStatus[];
    /**
     * Kept by reference as passed in, with no copy, so later changes to the caller's array are
     * visible here and nulls are allowed.
     */
    private DeviceStatus mDeviceStatus[];
    
    /**
     <ul><strong><code>NAPIAndDeviceStatus</code></strong>.
     * <blockquote>
     * The Status for {@link NAPI} and <code>DeviceStatus</code>
     * </blockquote>
     * @param pCliStatus     the <code>SSConnectionInfoStatus</code>[]
     * @param pDeviceStatus the <code>DeviceStatus</code>[]
     * </ul>
     */
    public NAPIAndDeviceStatus(SSConnectionInfoStatus[] pCliStatus,
                                  DeviceStatus[] pDeviceStatus) {
        // The two arrays are stored as they are; their lengths are not checked against each other.
        super();
        mCliStatus = pCliStatus;
        mDeviceStatus = pDeviceStatus;
    } // end Ctor()

    /**
     <ul><strong><code>getCliStatus</code></strong>().
     * <blockquote>
     * Retrun the cli statuses
     * </blockquote>
     * @return the <code>SSConnectionInfoStatus</code>[]
     * </ul>
     */
    public SSConnectionInfoStatus[] getCliStatus() {
        return mCliStatus;
    } // end getCliStatus()

    /**
     <ul><strong><code>getDeviceStatus</code></strong>().
     * <blockquote>
     * Return the device specific statuses
     * </blockquote>
     * @return the <code>DeviceStatus</code>[]
     * </ul>
     */
    public DeviceStatus[] getDeviceStatus() {
        return mDeviceStatus;
    } // end getDeviceStatus()

    /**
     <ul><strong><code>getDeviceStatus</code></strong>().
     * <blockquote>
     * Return the device specific status.
     * </blockquote>
     * @param pIndex the <code>int</code> the index to report from
     * @return the <code>DeviceStatus</code> 
     * </ul>
     */
     public DeviceStatus getDeviceStatus(int pIndex) {
        // Throws NullPointerException if the array is null, or ArrayIndexOutOfBoundsException for
        // an index outside it.
        return mDeviceStatus[pIndex];
    } // end getDeviceStatus()
     
     /**
     <ul><strong><code>getCliStatus</code></strong>().
     * <blockquote>
     * Return the specific CLI Status
     * </blockquote>
     * @param pIndex the <code>int</code> the index to report from
     * @return the <code>SSConnectionInfoStatus</code> 
     * </ul>
     */
     public SSConnectionInfoStatus getCliStatus(int pIndex) {
        // Same behaviour as the device variant: no null or bounds check.
        return mCliStatus[pIndex];
    } // end getCliStatus()
    /**
     * <code>toString</code> ()
     * <p><ul>
     * Overriden to dump all of the Status in the object
     * </ul>
     * 
     * @return String - the <code>String</code> representation of the values contained in this
     * object.
     */
    @Override
    public String toString() {
        String mResult = new String();
        int mMaxFor = 0; // The max iterations for subsequent for loops
        // Caps how many elements are printed per array, so a very large array does not make a very
        // long string.
        int mMaxForLimit = 1000; // The max iterations for subsequent for loops

        mResult += "CLI Status: ";
        if ( mCliStatus != null ) {

            // Example: 1500 statuses print the first 1000, followed by "...".
            mMaxFor = (mCliStatus.length > mMaxForLimit) ? mMaxForLimit : mCliStatus.length;


            for ( int bI = 0; bI < mMaxFor; bI++ ) {
                mResult += mCliStatus[bI];
                // Compares against the full length, not the cap, so with truncation the last
                // printed element still gets a comma before "...".
                if ( bI < mCliStatus.length - 1 )
                    mResult += ",";
                else
                    mResult += " ";
            } // end for ( int bI = 0; bI < mMaxFor; bI++ )


            // Printed only when elements were left out.
            if ( mMaxFor < mCliStatus.length )
                mResult += "...";

        } // end if ( mCliStatus != null )
        

        mResult += "\nDEVICE Status: ";
        // A null array prints only the label; an empty array prints the label with nothing after
        // it.
        if ( mDeviceStatus != null ) {

            mMaxFor = (mDeviceStatus.length > mMaxForLimit) ? mMaxForLimit : mDeviceStatus.length;

            for ( int bI = 0; bI < mMaxFor; bI++ ) {
                mResult += mDeviceStatus[bI];
                if ( bI < mDeviceStatus.length - 1 )
                    mResult += ",";
                else
                    mResult += " ";
            } // end for ( int bI = 0; bI < mMaxFor; bI++ )
            if ( mMaxFor < mDeviceStatus.length )
                mResult += "...";

        } // end if ( mDeviceStatus != null )
        
        return mResult;
    } // end toString()

}
/* END OF FILE */
