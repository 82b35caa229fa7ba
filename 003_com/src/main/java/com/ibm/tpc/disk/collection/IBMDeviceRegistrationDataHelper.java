/*
 * Static builders that return fixed arrays of registration entries for IBM arrays. Every entry
 * uses the caller's process name and version argument, the type "Array" and the vendor "IBM".
 * Entries differ only in their model string, and the last field is always null. Each call builds a
 * new array, so callers can combine or change the results without affecting one another.
 */
package com.ibm.tpc.disk.collection;

import com.ibm.tpc.DiscoverProcess;

/**
 * Utility class for DiscoverProcess.RegistrationData generation
 * for IBM disk arrays
 */
public final class IBMDeviceRegistrationDataHelper {
    
    /**
     * Eight entries: the long DS8000 model name plus seven short model codes.
     */
    public static DiscoverProcess.RegistrationData[] generateDS8kRegistrationData(
            String pProcessName, String pSMISVer) 
    {
        return new DiscoverProcess.RegistrationData[] {
                new DiscoverProcess.RegistrationData(pProcessName, pSMISVer, "Array", "IBM", "IBM TotalStorage DS8000", null),
                new DiscoverProcess.RegistrationData(pProcessName, pSMISVer, "Array", "IBM", "921", null),
                new DiscoverProcess.RegistrationData(pProcessName, pSMISVer, "Array", "IBM", "922", null),
                new DiscoverProcess.RegistrationData(pProcessName, pSMISVer, "Array", "IBM", "931", null),
                new DiscoverProcess.RegistrationData(pProcessName, pSMISVer, "Array", "IBM", "932", null),
                new DiscoverProcess.RegistrationData(pProcessName, pSMISVer, "Array", "IBM", "9A2", null),
                new DiscoverProcess.RegistrationData(pProcessName, pSMISVer, "Array", "IBM", "9B2", null),
                new DiscoverProcess.RegistrationData(pProcessName, pSMISVer, "Array", "IBM", "941", null), };
    }

    /**
     * Four entries: the long DS6000 model name plus three model codes.
     */
    public static DiscoverProcess.RegistrationData[] generateDS6kRegistrationData(
            String pProcessName, String pSMISVer) 
    {
        return new DiscoverProcess.RegistrationData[] {
        new DiscoverProcess.RegistrationData(pProcessName, pSMISVer, "Array", "IBM", "522", null),
        new DiscoverProcess.RegistrationData(pProcessName, pSMISVer, "Array", "IBM", "EX2", null),
        new DiscoverProcess.RegistrationData(pProcessName, pSMISVer, "Array", "IBM", "IBM TotalStorage DS6000", null),
        new DiscoverProcess.RegistrationData(pProcessName, pSMISVer, "Array", "IBM", "511", null) };     
 
    }

    /**
     * Three entries: a generic long model name plus two model codes.
     */
    public static DiscoverProcess.RegistrationData[] generateESSRegistrationData(
            String pProcessName, String pSMISVer) 
    {
        return new DiscoverProcess.RegistrationData[] {
        new DiscoverProcess.RegistrationData(pProcessName, pSMISVer, "Array", "IBM", "IBM TotalStorage", null),
        new DiscoverProcess.RegistrationData(pProcessName, pSMISVer, "Array", "IBM", "800", null),
        new DiscoverProcess.RegistrationData(pProcessName, pSMISVer, "Array", "IBM", "F20", null) };
    }

}
