package com.ibm.tpc.monitor;

import com.ibm.tpc.common.api.StorageSubsystemType;
import com.ibm.tpc.common.api.napi.NAPI;
import com.ibm.tpc.common.ep.svc.connect.CommonCollectorSvcNapi;
import com.ibm.tpc.common.ep.svc.model.SVCEvent;
import com.ibm.tpc.disk.api.impl.DiskManagerConfigSvc;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.discovery.IFS_CLI_ExternalProcess;
import com.ibm.tpc.disk.discovery.SVC_CLI_ExternalProcess;
import com.ibm.tpc.disk.monitor.napi.svc.SVCEventHandlerFactory;
import com.ibm.tpc.epm.impl.GenericNAPIExternalProcess;
import com.ibm.tpc.interfaces.INAPIEventPostProcessor;
import com.ibm.tpc.monitor.eventcorrelator.data.NAPIEvent;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * SVC-specific event processing.
 */
public class NAPISVCEventPostProcessor implements INAPIEventPostProcessor {

    private static final String EVENT_COLUMN_TIMESTAMP = "last_timestamp";
    private static final String EVENT_COLUMN_RESOURCE1 = "object_id";
    private static final String EVENT_COLUMN_RESOURCE2 = "id";
    private static final String EVENT_COLUMN_CONDITION1 = "event_id";
    private static final String EVENT_COLUMN_CONDITION2 = "error_code";


    @Override
    public GenericNAPIExternalProcess getEP(NAPI pNapi) {

        GenericNAPIExternalProcess ep;
        // Only IFS systems are given the last poll time; every other device type gets the SVC
        // process without it.
        if(pNapi.getDeviceType() == StorageSubsystemType.IFS) {
            // This will call the generic IFS_CLI_ExternalProcess
            IFS_CLI_ExternalProcess ifsEp = new IFS_CLI_ExternalProcess(null, pNapi, null, "CollectNAPIEvents");
            ifsEp.setPollInterval(NAPIEventProcessor.getPollInterval());
            Long svcLastPollTime = NAPIEventPostProcessThread.getLastPollTime(pNapi.getSubsystemId());
            // -1 marks that no poll has been recorded yet for this subsystem.
            if (svcLastPollTime == null)
                svcLastPollTime = -1L;
            ifsEp.setLastEventProcessTime(svcLastPollTime);
            ep = (GenericNAPIExternalProcess)ifsEp;
        }
        else {
            // This will call the SVC specific EP
            SVC_CLI_ExternalProcess svcEp = new SVC_CLI_ExternalProcess(null, pNapi, null, "CollectNAPIEvents");
            svcEp.setPollInterval(NAPIEventProcessor.getPollInterval());
            ep = (GenericNAPIExternalProcess)svcEp;
        }

        return ep;
    }


    /**
     * Returns the NAPIEventJob process prefix (must match the prefix of the corresponding handler).
     * @return NAPIEventJob process prefix.
     */
    @Override
    public String getEventJobPrefix() {
        return "SVCEvent";
    }


    @Override
    public void process(GenericNAPIExternalProcess pEp) {

        String methodName = "process()";

        LogTraceHelper mLTH = LogTraceHelper.entry(this, methodName, new Object[] {pEp});

        try {
            /* Load the output property file and find the zip file for event collection*/
            String outputPropertyFileName =  pEp.getWorkingDir() + File.separator + pEp.getOutputFilename();
            // This throws IllegalArgumentException if the output file is missing, and
            // RuntimeException if it cannot be read.
            Properties properties = loadJobProperties(outputPropertyFileName);
            String zipOutputFileName = properties.getProperty("zip_output_filename");
            String collectMode = properties.getProperty("collect_mode");

            NAPI napi = null;
            napi = pEp.getNapi();
            int svcId = napi.getSubsystemId();

            String prevLogEntry = NAPIEventPostProcessThread.getLastLogEntry(svcId);
            Long prevTimeMillies = NAPIEventPostProcessThread.getLastPollTime(svcId);
            if (prevTimeMillies == null) prevTimeMillies = -1L;

            if(zipOutputFileName == null || zipOutputFileName.length() == 0) {
                throw new RuntimeException("Zip output filename is null/empty");
            }

            zipOutputFileName = pEp.getWorkingDir() + File.separator + zipOutputFileName;

            // Events are parsed only from the error log dump, recognised by its suffix in the zip
            // file name; any other zip yields no events.
            boolean errorLogFile = zipOutputFileName.indexOf(CommonCollectorSvcNapi.DumpTypes.ERROR_LOG_DUMP.getFileSufix()) >= 0;

            StringBuffer sb = new StringBuffer();
            sb.append("SVC Event parsing from ");
            sb.append(napi.getNapiIP());
            sb.append(" will use zip filename: ");
            sb.append(zipOutputFileName);

            mLTH.traceHigh(sb.toString());

            // initially set the delete flag to false till we have processed the input.
            boolean delEventFile = false;

            // Check if the user wants us to delete the event zip files...
            delEventFile = DiskManagerConfigSvc.getBooleanConfigValue("NAPI.RemoveEventZipFiles", false);
            ZipFile zipFile = null;
            try {
                zipFile = new ZipFile(zipOutputFileName);
                Enumeration<? extends ZipEntry> entries = zipFile.entries();
                while( entries.hasMoreElements() ) {
                    ZipEntry ze = entries.nextElement();

                    SVCEvent svcEvents[] = null;
                    // A missing collect_mode property throws a NullPointerException here, but only
                    // when the file is an error log dump.
                    if(errorLogFile && (collectMode.equals("lseventlog") || collectMode.equals("CATERRLOG"))) {
                        svcEvents = processErrorLogFileCatErrLogMode(napi, zipFile, ze, prevTimeMillies, prevLogEntry, collectMode);
                    }

                    if( svcEvents != null ) {
                        mLTH.traceHigh("Found: " + svcEvents.length + " events for SVC with id: " + svcId + " ");
                        String napiAddress = napi.getNapiIP();
                        String ssName = napi.getName();
                        for(SVCEvent event: svcEvents) {
                            NAPIEvent nEvent = new NAPIEvent(ssName,napiAddress,"SVCEvent",event,svcId);
                            NAPIEventProcessor.postNAPIEvent(nEvent);
                            mLTH.traceHigh("Processed SVC Event code: " + event.getErrID() + " ");
                        }
                    }
                }
            } catch (IOException pExc) {
                // in case of an exception, we don't need to delete the zip file.
                mLTH.traceError("IOException PostProcess for file " + zipOutputFileName, pExc);
                // An unreadable zip is kept on disk even when deletion is configured. Other
                // exceptions still reach the finally block with the configured flag.
                delEventFile = false;
            } finally {
                if( zipFile != null ) {
                    try {
                        zipFile.close();
                    } catch(IOException pExc) {
                        mLTH.traceError("IOException closing zip file: " + zipOutputFileName, pExc);
                    }
                }

                if(delEventFile) {
                    mLTH.traceAlways("Deleting zip file : " + zipOutputFileName);
                    File zip = new File(zipOutputFileName);
                    boolean deleted = zip.delete();
                    mLTH.traceAlways("Delete zip file : " +zipOutputFileName+ " returned [" +deleted+ "]");
                }
            }
        } finally {
            mLTH.exit(null);
        }
    }

    /**
     * Load properties used during the last SVC event collection job.
     *
     * @param pFileName Name of the input property file.
     *
     * @return Properties loaded from the input property file.
     *
     * @throws IllegalArgumentException Input file not found.
     */
    protected Properties loadJobProperties(String pFileName)
    {
        // Constants.
        String methodName = "loadJobProperties()";

        // Initialize.
        LogTraceHelper mLTH = LogTraceHelper.entry(this, methodName, new Object[] {pFileName});
        Properties mReturn = null;

        try
        {
            /* Create a file object for input property file and check if it exists or not. */
            File mInputPropertiesFile = new File(pFileName);

            if(!mInputPropertiesFile.exists())
            {
                String errorMessage = "Input-properties file " + pFileName + " does not exist";
                mLTH.traceError(errorMessage, null);
                throw new IllegalArgumentException(errorMessage);
            }

            /*Because input property file doesn't have exactly the same format as java properties
             * file, then as a walk around,create an input stream to read in the input property file.
             * Loop through the content to replace comma with equal sign and then use it to create
             * an InputStream object.*/

            FileInputStream mIS = null;

            try
            {
                mIS = new FileInputStream(mInputPropertiesFile);
                mReturn = new Properties();

                // The whole file is read in one call, assuming one read fills the buffer. Commas
                // become '=' so that "key,value" lines parse as properties; this also turns every
                // comma inside a value into '='.
                byte[] fileContent = new byte[(int) mInputPropertiesFile.length()];
                mIS.read(fileContent);
                String strFileContent = new String(fileContent);
                strFileContent = strFileContent.replaceAll(",", "=");

                InputStream is =  new ByteArrayInputStream(strFileContent.getBytes("UTF-8"));
                mReturn.load(is);
            }
            catch (IOException pEx)
            {
                mLTH.traceError("IOException", pEx);
                throw new RuntimeException(pEx);
            }
            finally
            {
                if(mIS != null)
                {
                    try
                    {
                        mIS.close();
                    }
                    catch (IOException pEx)
                    {
                        mLTH.traceError("Unable to close the input stream", pEx);
                    }
                }
            }
        }
        finally
        {
            mLTH.exit(mReturn);
        }

        return mReturn;
    }

    /**
     * Processes an error log dump entry of the event zip file.
     * @param pNapi the NAPI of the subsystem.
     * @param zf the event zip file.
     * @param ze the zip entry holding the log dump.
     * @param prevTimestamp timestamp of the last processed log entry.
     * @param prevLogEntry the last processed log entry.
     * @param collectMode the collection mode of the log dump.
     * @return array of any new SVC Errors encountered in this dump, or null if there are none.
     * @throws IOException
     */
    private SVCEvent[] processErrorLogFileCatErrLogMode(NAPI pNapi, ZipFile zf,  ZipEntry ze, long prevTimestamp, String prevLogEntry, String collectMode) throws IOException
    {
        String methodName = "processErrorLogFileCatErrLogMode()";
        LogTraceHelper mLTH = LogTraceHelper.entry(this, methodName, new Object[] {zf, ze});

        SVCEvent[] events = null;
        BufferedReader bReader = null;
        int timeIdx = 0;
        boolean prevFound = false;
        String logLine;
        String temp = null;
        ArrayList<SVCEvent> eventList = null;

        try
        {
            bReader = new BufferedReader(new InputStreamReader(zf.getInputStream(ze)));
            int svcId = pNapi.getSubsystemId();
            // find the timestamp index
            logLine = bReader.readLine();
            // The first line is the CSV header. If it has no last_timestamp column, timeIdx equals
            // the column count and every parsed time becomes -1.
            if(logLine != null)
            {
                String[] words = logLine.split(",");
                for(timeIdx = 0; timeIdx < words.length; timeIdx++)
                {
                    if(words[timeIdx].equalsIgnoreCase(EVENT_COLUMN_TIMESTAMP))
                        break;
                }

                if(timeIdx >= words.length)
                    logLine = null;
            }

            StringBuffer sb = new StringBuffer();
            if(logLine != null)
                sb.append(logLine).append("\n");

            // no previous marker. do not process the file. Just find the last entry time
            // and write it to marker file
            if(prevLogEntry == null)
            {
                // lseventlog lists the oldest entry first, so its last line is the newest; catlog
                // lists the newest first.
                if(collectMode.equals("lseventlog")) {
                    // read the last line from the file
                    while((temp = bReader.readLine()) != null) {
                        logLine = temp;
                    }
                }
                else {
                    // read the first line from the file
                    logLine = bReader.readLine();
                }

                long time = getEventTime(logLine, ",", timeIdx);
                NAPIEventPostProcessThread.setLastLogEntry(svcId, logLine);
                NAPIEventPostProcessThread.setLastPollTime(svcId, time);

                return null;
            }

            temp = null;
            while( (logLine = bReader.readLine()) != null)
            {
                if(collectMode.equals("lseventlog"))
                { //in lseventlog case the entries are sorted from oldest to newest
                    //1.find the old marker record, if found
                    if(logLine.equals(prevLogEntry))
                    {
                        prevFound = true;
                    } // 2.search for matching timestamp
                    else if(prevFound)
                    { // copy previously unmatched records if we have found the marker, no need to check timestamp since it is sorted
                        sb.append(logLine).append("\n");
                    }
                    else
                    { // still looking for previous marker
                        long time = getEventTime(logLine, ",", timeIdx);

                        if(time > prevTimestamp)
                        {
                            sb.append(logLine).append("\n");
                            prevFound = true;
                        }
                    }
                    temp = logLine;
                }
                else
                {
                    //in caterrlog case the entries are sorted from newest to oldest
                    // this is an older entry. no need to process any further
                    long time = getEventTime(logLine, ",", timeIdx);

                    // Entries with the same timestamp as the previous run, but different from the
                    // last handled line, are still reported.
                    if (time < prevTimestamp || logLine.equals(prevLogEntry))
                        break;

                    sb.append(logLine).append("\n");
                    // In catlog mode the first line kept is the newest, so it becomes the next
                    // marker.
                    if(temp == null)
                        temp = logLine;
                }
           }

           if(temp != null)
           {
               long time = getEventTime(temp, ",", timeIdx);
               // The marker only moves forward. For example, a prior time of 100 with a new last
               // line at 100 but different text updates the marker; an older time does not.
               if( time > prevTimestamp  || (time == prevTimestamp &&  !temp.equals(prevLogEntry)))
               {
                   // new marker timestamp found
                   NAPIEventPostProcessThread.setLastLogEntry(svcId, temp);
                   NAPIEventPostProcessThread.setLastPollTime(svcId, time);
               }
           }

           // The header line is always first in sb, so it supplies the column names for each row.
           ArrayList<HashMap<String,String>> result = CommonCollectorSvcNapi.getHashMapList(sb.toString(), ",");

           // reverse the element order for the cat error log output
           if(!collectMode.equals("lseventlog"))
           {
               // The list is reversed so that catlog events, like lseventlog events, are posted
               // oldest first.
               Collections.reverse(result);
           }

           for (int i = 0; i < result.size(); i++)
           {
               // It is expected that there will be a LOT of duplicates, so
               // we'll wait until we know we've got a good one before creating
               // an object from it.
               HashMap<String,String> hashMap = result.get(i);
               String errTime = null;
               long errStamp = 0;
               String newObjID = null;
               String newErrID = null;

               errTime = hashMap.get(EVENT_COLUMN_TIMESTAMP);
               if (errTime != null)
               {
                   try
                   {
                       // An unparsable timestamp leaves errStamp at 0.
                       errStamp = Long.parseLong(errTime);
                   }
                   catch (Exception pExc)
                   {
                       // Do nothing, we'll assume this is going to be zero, meaning
                       // this is useless.
                   }
               }

               if(collectMode.equals("lseventlog"))
               {
                   newObjID = hashMap.get(EVENT_COLUMN_RESOURCE1);
                   // Leading zeros are removed but a lone "0" is kept, for example "000123"
                   // becomes "123". A missing column throws here and is caught below, which drops
                   // the whole batch.
                   newErrID = hashMap.get(EVENT_COLUMN_CONDITION1).replaceAll("^0+(?!$)", "");
               }
               else
               {
                   newObjID = hashMap.get(EVENT_COLUMN_RESOURCE2);
                   newErrID = hashMap.get(EVENT_COLUMN_CONDITION2).replaceAll("^0+(?!$)", "");
               }

               // Only codes that have a registered handler become events; all others are
               // discarded.
               if (SVCEventHandlerFactory.HANDLER_TABLE.keySet().contains(newErrID))
               {
                   if(eventList == null)
                       eventList = new ArrayList<SVCEvent>();

                   eventList.add(new SVCEvent(newErrID, errStamp, newObjID,pNapi.getName()));
               }
           }
           if(eventList != null && eventList.size() > 0)
               events = eventList.toArray(new SVCEvent[eventList.size()]);

           }
           catch (IOException ioe) {
               // I/O errors are passed to the caller so the zip file is kept. Any other error is
               // only traced, and null is returned.
               throw ioe;
           }
           catch (Exception pExc) {
               mLTH.traceError("Problem while processing SVC event log for " + pNapi.getSubsystemDisplayName(), pExc);
           }
           finally {
           if (bReader != null) {
               try
               {
                   bReader.close();
               }
               catch (IOException ioe)
               {
                   mLTH.traceError("Unable to close event log zip file for " + pNapi.getSubsystemDisplayName(), ioe);
               }
           }
           mLTH.exit(events);
       }
       return events;
    }



    private static long getEventTime(String entry, String delim, int idx)
    {
        // Returns -1 for a null entry, a missing column or a value that is not a number.
        long timestamp = -1;
        String[] words = null;

        if (entry != null)
            words = entry.split(delim);

        if(words != null && idx < words.length)
        {
            try
            {
                timestamp = Long.parseLong(words[idx]);
            }
            catch(Exception pExc)
            {

            }
        }

        return timestamp;
    }

}
