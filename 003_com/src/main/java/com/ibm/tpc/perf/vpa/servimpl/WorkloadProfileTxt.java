/*
 * Stores workload profiles as one properties-format text file per profile in a single directory,
 * and computes a new workload profile from volume performance statistics. The constructor fixes
 * that directory, and every create, modify, delete and read call maps a profile name to a file
 * path inside it through genProfileFileName. getAllProfiles lists the directory using the class
 * itself as the file filter, so only files carrying the profile suffix are read. analyzeWorkload
 * validates the volumes, derives a query window from the peak activity, and sums each volume's
 * statistics into one combined profile with a time-weighted average I/O rate.
 */
package com.ibm.tpc.perf.vpa.servimpl;

import com.ibm.tpc.perf.vpa.client.PerfStatsProxy;
import com.ibm.tpc.perf.vpa.client.PerfStatsService;
import com.ibm.tpc.perf.vpa.client.WorkloadProfileService;
import com.ibm.tpc.perf.vpa.data.EssVolStatsData;
import com.ibm.tpc.perf.PerfActivityTime;
import com.ibm.tpc.perf.vpa.data.WorkloadAnalysis;
import com.ibm.tpc.planner.data.spec.Planner_WorkloadProfile;
import com.ibm.tpc.planner.storage.AdvisorNode;
import com.ibm.tpc.planner.storage.AdvisorNodeEss;
import com.ibm.tpc.planner.storage.InvalidParameterException;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collection;
import java.util.Iterator;
import java.util.Properties;
import java.util.Vector;

import javax.ejb.CreateException;
import javax.ejb.DuplicateKeyException;
import javax.ejb.FinderException;
import javax.ejb.RemoveException;

//
// FILE OVERVIEW...
//
// The WorkloadProfileTxt class is an implementation of 
// WorkloadProfileService where all workload profile data is stored in 
// text files.
//
public class WorkloadProfileTxt implements WorkloadProfileService, FilenameFilter
{
    //
    // Private data members...
    //
    private Properties propEnv;
    /**
     * Directory that holds every profile file; it is set once in the constructor and all file
     * paths are built from it.
     */
    private String strDirName;
    private SimpleDateFormat sdfTime;
    private SimpleDateFormat sdfDay;


    /**
     * Shared by genProfileFileName and accept, so only files written by this class are listed
     * back; a profile named "Peak" is stored as "Peak_profile.txt".
     */
    private static final String FILE_SUFFIX = "_profile.txt";


    //
    // Public constructor...
    //
    public WorkloadProfileTxt( Properties propEnv, String strUsername, String strPassword ) 
        throws IOException
    {
        this.propEnv = propEnv;
        sdfTime = new SimpleDateFormat("HH:mm:ss");
        sdfDay = new SimpleDateFormat("dd. MMM, yyyy zzz");

        // A missing or empty property falls back to the process's current directory.
        strDirName = propEnv.getProperty( "com.ibm.tpc.perf.vpa.WorkloadDataDir" );

        if ( strDirName == null || strDirName.length() == 0 )
        {
            strDirName = ".";
        }
        File dir = new File( strDirName );

        if ( !dir.exists() )
        {
            // mkdir creates only the last path level and its result is ignored; the check below
            // turns any failure into an IOException.
            dir.mkdir();
        }

        // The directory must exist, be a directory, and be both readable and writable, because
        // later calls both list and write files in it.
        if ( !dir.exists() || !dir.isDirectory() || !dir.canRead() || !dir.canWrite() )
        {
            throw new IOException( "The specified directory (" + dir.getAbsolutePath() + ") " +
                                   "is invalid or inaccessible." );
        }

        return;
    }


    //
    // Create a workload profile in the deployed workload profile
    // service with the properties specified by the given bean.
    //
    public void
    createProfile( Planner_WorkloadProfile wpdNew )
        throws CreateException, IOException
    {
        // The profile name alone identifies the file, so two profiles with the same name cannot
        // coexist.
        File filProfile = new File( genProfileFileName( wpdNew.getName() ) );
        
        if ( filProfile.exists() )
        {
            // DuplicateKeyException is a subclass of CreateException, so callers can catch either
            // one.
            throw new DuplicateKeyException( "The specified profile file (" + 
                                             filProfile.getAbsolutePath() + ") " +
                                             "already exists." );
        }
        try
        {
            writeProfile( filProfile, wpdNew );
        }
        catch ( IOException ioe )
        {
            // Write failures are reported as CreateException, so a caller sees every failed
            // creation as the same exception type.
            throw new CreateException( ioe.toString() );
        }

        return;
    }


    //
    // Modify the properties of a workload profile in the deployed 
    // workload profile service with the given bean.
    //
    public void
    modifyProfile( Planner_WorkloadProfile wpdNew )
        throws FinderException, IOException
    {
        File filProfile = new File( genProfileFileName( wpdNew.getName() ) );
        
        // Modification requires the file to exist already; writeProfile then replaces its whole
        // content rather than merging with it.
        if ( !filProfile.exists() )
        {
            throw new FinderException( "The specified profile file (" +
                                       filProfile.getAbsolutePath() + ") " +
                                       "does not exist." );
        }
        writeProfile( filProfile, wpdNew );
        return;
    }

    
    //
    // Remove a workload profile from the deployed workload profile 
    // service.
    //
    public void
    deleteProfile( String strName )
        throws FinderException, RemoveException, IOException
    {
        File filProfile = new File( genProfileFileName( strName ) );

        if ( !filProfile.exists() )
        {
            throw new FinderException( "The specified profile file (" +
                                       filProfile.getAbsolutePath() + ") " +
                                       "does not exist." );
        }

        // File.delete reports failure only by returning false, so the result is turned into a
        // RemoveException here.
        if ( !filProfile.delete() )
        {
            throw new RemoveException( "The specified profile file (" +
                                       filProfile.getAbsolutePath() + ") " +
                                       "cannot be deleted." );
        }
        
        return;
    }


    //
    // Obtain the workload profile with the given name from the 
    // deployed workload profile service.
    //
    public Planner_WorkloadProfile
    getProfile( String strName )
        throws FinderException, IOException
    {
        Planner_WorkloadProfile wpd = null;
        // The file must exist before it is read; a missing profile becomes a FinderException
        // instead of a FileNotFoundException.
        File filProfile = new File( genProfileFileName( strName ) );

        if ( !filProfile.exists() )
        {
            throw new FinderException( "The specified profile file (" + 
                                       filProfile.getAbsolutePath() + ") " +
                                       "does not exist." );
        }
        wpd = readProfile( filProfile );
        return wpd;
    }


    //
    // Obtain all workload profiles available from the deployed 
    // workload profile service as a collection of Planner_WorkloadProfile 
    // objects.  If none are available, this method will return an 
    // empty collection.
    //
    // This method cannot fail.
    //
    public Collection 
    getAllProfiles()
    {
        Vector vecRetVal = null;

        // Passing this as the filter makes accept decide which names are listed; listFiles returns
        // null when the path is not a readable directory, and that case yields an empty Vector.
        File[] afil = new File( strDirName ).listFiles( this );
        vecRetVal = new Vector( afil == null ? 0 : afil.length );

        if ( afil != null )
        {
            for ( int i = 0; i < afil.length; i++ )
            {
                try
                {
                    // A file that cannot be read or parsed is skipped silently, so the result can
                    // hold fewer profiles than matching files.
                    vecRetVal.addElement( readProfile( afil[i] ) );
                }
                catch ( Exception exc )
                {
                }
            }
        }

        return vecRetVal;
    }


    //
    // Compute the workload profile of the specified volume group 
    // over the specified time interval, with respect to the given 
    // activity.
    //
    public WorkloadAnalysis
    analyzeWorkload( Collection colVolNodes, PerfActivityTime patPeak )
        throws InvalidParameterException, SQLException, IOException
    {
        WorkloadAnalysis waRet = null;
        Vector vecMetr = null;
        Calendar begDate = null;
        Calendar begTime = null;
        Calendar endDate = null;
        Calendar endTime = null;
        PerfStatsService pssData = null;
        Iterator itrData = null;
        AdvisorNode anCurr = null;
        EssVolStatsData evsdAll = null;
        double dIo = 0.0;
        long lSecs = 0;
        int iParms = 0;
        
        // The peak activity is checked before the volume list and reported as argument 2, while
        // volume problems are reported as argument 1.
        if ( patPeak == null )
        {
            throw new InvalidParameterException( 2, 
                                                 "The specified peak activity " +
                                                 "information is invalid: null." );
        }

        if ( colVolNodes == null || colVolNodes.size() == 0 )  
        {
            throw new InvalidParameterException( 1, 
                                                 "The specified list of volumes is " + 
                                                 ( colVolNodes == null ? "null." : "empty." ) );
        }

        //
        // Validate the specified list of volumes.
        //
        for ( Iterator itr = colVolNodes.iterator(); itr.hasNext(); )
        {
            Object obj = itr.next();

            // Each element must be a non-null AdvisorNodeEss whose getType() equals 4. The
            // exception carries iParms + 1 as a one-based position, so a bad third element reports
            // position 3 and index 2.
            if ( obj == null || 
                 !( obj instanceof AdvisorNodeEss ) || 
                 ( (AdvisorNodeEss) obj ).getType() != 4 )
            {
                throw new InvalidParameterException( 1, iParms + 1, 
                                                     "One or more volume nodes in the given list " +
                                                     "is invalid. " +
                                                     "(index " + iParms + ": " + 
                                                     ( obj != null ? obj.toString() : null ) + ")" );
            }
            iParms++;
        }
        
        
        //
        // Set up the analysis result and its list of metrics.
        //
        waRet = new WorkloadAnalysis();
        // Metric names are copied into a new Vector, so the removals below change only this
        // analysis and never the METRICS array.
        vecMetr = new Vector( Planner_WorkloadProfile.METRICS.length );
        evsdAll = new EssVolStatsData();

        for ( int i = 0; i < Planner_WorkloadProfile.METRICS.length; i++ )
        {
            vecMetr.add( Planner_WorkloadProfile.METRICS[i] );
        }

        // Validation has already ensured the first element is an AdvisorNodeEss, so these two
        // metrics are always dropped from the result.
        if ( colVolNodes.size() > 0 && 
                colVolNodes.iterator().next() instanceof AdvisorNodeEss )
        {
            vecMetr.remove( "AverageTransferSize" );
            vecMetr.remove( "AverageCacheHoldTime" );
            
        }

        waRet.setActivityTime( patPeak );
        waRet.setMetrics( vecMetr );

        //
        // Time boundary setup...
        //
        // First calculate the appropriate start time for data queries.
        //
        if ( patPeak.getTimeOption() != 2 )        
        {
            // For any option other than 2 the caller's Calendar object is used directly; option 2
            // copies the same instant into a Calendar in the default time zone.
            begDate = patPeak.getRepetitionStart();
        }
        else        
        {
            begDate = Calendar.getInstance();
            begDate.setTime( patPeak.getRepetitionStart().getTime() );
        }
        
        //
        // Now calculate the appropriate end time for data queries.
        //
        if ( patPeak.getMaxRepetitions() < 0 )       
        {
            // activity lasts "forever"
            endDate = null;
        }
        else if ( patPeak.getMaxRepetitions() == 0 )
        {
            // activity does not recur
            endDate = begDate;
        }
        else if ( patPeak.getTimeOption() == 2 )
        {
            endDate = Calendar.getInstance();
        }
        else                           
        {
            endDate = Calendar.getInstance( patPeak.getActivityTime().getTimeZone() );
        }
        
        // This adds maxRepetitions days to the repetition start, so a start day plus 7 repetitions
        // ends 7 days later. A null end stays open-ended, and a zero count keeps endDate as the
        // same object as begDate.
        if ( endDate != null && patPeak.getMaxRepetitions() != 0 )
        {
            endDate.setTime( patPeak.getRepetitionStart().getTime() );
            endDate.add( Calendar.DATE, patPeak.getMaxRepetitions() );
        }

        
        if ( patPeak.getTimeOption() != 2 )        
        {
            // begTime is the time-of-day filter start and, like begDate, is either the caller's
            // Calendar or a default-zone copy.
            begTime = patPeak.getActivityTime();
        }
        else        
        {
            begTime = Calendar.getInstance();
            begTime.setTime( patPeak.getActivityTime().getTime() );
        }
        

        if ( patPeak.getTimeOption() == 2 )
        {
            endTime = Calendar.getInstance();
        }
        else                           
        {
            endTime = Calendar.getInstance( patPeak.getActivityTime().getTimeZone() );
        }

        if ( endTime != null )
        {
            // The daily window ends activityDuration minutes after the activity time, so 14:00
            // with a duration of 90 ends at 15:30.
            endTime.setTime( patPeak.getActivityTime().getTime() );
            endTime.add( Calendar.MINUTE, patPeak.getActivityDuration() );
        }

        try
        {
            // Any failure to get the statistics service is rethrown as SQLException, which matches
            // the method's declared database failures.
            pssData = PerfStatsProxy.getInstance();
        }
        catch ( Exception exc )
        {
            throw new SQLException( "Unable to access the performance manager " +
                                    "database. (" + exc.toString() + ")" );
        }

        for ( Iterator itr1 = colVolNodes.iterator(); itr1.hasNext(); )
        {
            boolean bSig = false;
            int iCnt = 0;
            int iZero = 0;
            EssVolStatsData evsd = null;

            anCurr = (AdvisorNode) itr1.next();
            evsd = new EssVolStatsData();

            //
            // Processing for ESS volumes: query performance statistics for each 
            // specified volume with respect to the currently requested metrics, 
            // adding the metrics to the overall totals along the way.
            //
            try
            {
                // begTime is passed only when endTime is set, and the last argument is true only
                // when the time option is 3.
                itrData = pssData.getVolStatsIterator( anCurr, begDate, endDate, 
                                                       endTime == null ? null : begTime, endTime,
                                                       patPeak.getTimeOption() == 3 );
                
                // iCnt counts every sample returned and iZero counts the samples for which
                // accumEssVolStats returned false; both feed the significance test below.
                for ( bSig = false, iZero = 0, iCnt = 0; itrData.hasNext(); iCnt++ )
                {
                    if ( !evsd.accumEssVolStats( (EssVolStatsData) itrData.next() ) ) iZero++;
                }
            }
            catch ( Exception exc )
            {
                // A query failure is only printed, so the volume is still added using whatever
                // samples were gathered before the error, possibly none.
                exc.printStackTrace();
            }

            // dIo sums each volume's rate weighted by its interval length, and lSecs sums the
            // lengths. Volumes of 100 s at 2.0 and 300 s at 4.0 give (200 + 1200) / 400 = 3.5
            // after the division below.
            lSecs += evsd.getIntervalLength();
            dIo += evsd.getIntervalLength() *
                evsd.getIosPerSecPerGb( anCurr.getFreeSpace() );

            // The per-volume totals are merged into evsdAll, which becomes the data of the
            // combined profile.
            evsdAll.accumEssVolStats( evsd );

            // A volume is significant only when fewer than half of its samples return false, using
            // integer division. For 5 samples the limit is 2, so 2 such samples fail the test and
            // 1 passes; a single sample never passes, because 1 / 2 is 0.
            bSig = ( iCnt == 0 || iZero >= iCnt / 2 ) ? false : true;
            

            waRet.addLun( anCurr, iCnt, bSig );
            // Progress line on standard output naming the volume by its ids 1 and 4 and giving its
            // sample count and outcome.
            System.out.println( "   " + anCurr.getId( (short) 1 )
                                + ", " + anCurr.getId( (short) 4 )
                                + ": " + "processed " + iCnt + " samples; result is "
                                + ( bSig ? "" : "not " ) + "significant." );
        }

        //
        // Post-processing for ESS volumes: manually compute average 
        // I/O demand and add it to the totals.  Also overwrite the 
        // total I/O demand with the computed average so it displays 
        // correctly to the user.
        //
        if ( colVolNodes.size() > 0 && colVolNodes.iterator().next() instanceof AdvisorNode )
        {
            // With no measured seconds the average is set to 0 rather than dividing by zero, which
            // in double arithmetic would give NaN.
            if ( lSecs > 0 )
            {
                dIo /= lSecs;
            }
            else
            {
                dIo = 0;
            }
            // The combined statistics and the weighted average build the resulting profile, which
            // is then tagged with the peak activity it was computed for.
            waRet.setWorkloadData( new Planner_WorkloadProfile( evsdAll, dIo ) );
            waRet.getWorkloadData().setPeakActivity( patPeak );
        }

        return waRet;
    }


    // 
    //  Accept only file names that end with the profile file suffix.
    //
    public boolean 
    accept( File direct, String fileName )  
    {
        // The directory argument is ignored; only the name's suffix decides acceptance.
        return fileName.endsWith( FILE_SUFFIX );
    }


    //
    // Generate a fully qualified profile file name from the given 
    // profile name by appending the appropriate directory name and 
    // file suffix strings.
    //
    private String
    genProfileFileName( String strName )
    {
        // A directory "data" and a name "Peak" give "data" + separator + "Peak_profile.txt".
        return (String) ( strDirName + File.separator + strName + FILE_SUFFIX );
    }
    
    
    //
    // Read a Properties object from the given file, then use that 
    // Properties object to generate a new Planner_WorkloadProfile object.
    //
    private Planner_WorkloadProfile
    readProfile( File file )
        throws IOException
    {
        Planner_WorkloadProfile wpd = null;
        Properties prop = null;
        BufferedInputStream bis = null;
        
        bis = new BufferedInputStream( new FileInputStream( file ) );
        prop = new Properties();
        // The file is parsed as java.util.Properties text, the same format writeProfile stores.
        prop.load( bis );
        
        try
        {
            wpd = new Planner_WorkloadProfile( prop );
        }
        catch ( Exception exc )
        {
            // Any failure in building the profile from the properties becomes an IOException, so
            // callers handle parse errors and read errors alike.
            throw new IOException( exc.toString() );
        }

        if ( bis != null ) bis.close();

        return wpd;
    }


    //
    // Generate a Properties object from the given workload profile data 
    // and store the properties in a new file, overwriting any existing 
    // file with that same name.
    //
    private void
    writeProfile( File file, Planner_WorkloadProfile wpdNew )
        throws IOException
    {
        Properties prop = null;
        BufferedOutputStream bos = null;

        prop = wpdNew.toProperties();
        // FileOutputStream creates the file or truncates an existing one, which is why
        // createProfile checks for existence before calling this.
        bos = new BufferedOutputStream( new FileOutputStream( file ) );
        prop.store( bos, "" );
        bos.close();
        
        return;
    }


}
