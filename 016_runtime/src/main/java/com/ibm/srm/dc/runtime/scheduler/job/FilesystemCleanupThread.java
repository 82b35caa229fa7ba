/*
 * Runs a single background thread that deletes directories handed to it through a blocking queue.
 * Callers enqueue paths with requestFolderCleanup, and run takes them one at a time until the
 * collector stop flag is set. A path that equals the configured log folder, ignoring case,
 * triggers a sweep of its run folders; any other path is deleted whole. The sweep removes numbered
 * collection folders past their retention, then folders holding a pending-deletion marker. A
 * deletion that fails writes that marker, so a later sweep retries it.
 */
package com.ibm.srm.dc.runtime.scheduler.job;

import com.ibm.srm.dc.runtime.cache.ControllerService;
import com.ibm.srm.dc.runtime.logging.LoggerUtil;
import com.ibm.srm.utils.logging.ITracer;

import java.io.File;
import java.io.IOException;
import java.nio.file.FileVisitResult;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.concurrent.LinkedBlockingQueue;

public class FilesystemCleanupThread extends Thread
{
  private static final String CLASSNAME = FilesystemCleanupThread.class.getSimpleName();
  private static final ITracer TRACER = LoggerUtil.getTracer();
  private static final String PENDING_DELETION_FILE_NAME = "PENDING_DELETION";
  /**
   * Queue length at or above which each new request logs a warning. The queue itself is unbounded,
   * so requests are never refused.
   */
  private static final int WARNING_LEVEL = 500;

  /**
   * Created when the class loads. The constructor is private, so this is the only instance.
   */
  private static FilesystemCleanupThread SINGLETON = new FilesystemCleanupThread();
  
  /**
   * Scheduler threads add to this queue and only run takes from it. LinkedBlockingQueue makes add
   * and take safe across those threads and rejects null paths.
   */
  private LinkedBlockingQueue<String> foldersToClean = new LinkedBlockingQueue<String>();

  /**
   * While this is null, deletePendingAndObsolete does nothing and no queued path can match it, so
   * every queued path is deleted as a whole.
   */
  private String dcLogFolderPath = null;
  
  /**
   * Minutes a numbered collection folder outside probe is kept. With the default of 10, a folder
   * last modified 11 minutes ago is deleted.
   */
  private int retentionMinutes = 10;
  /**
   * A numbered probe folder is kept while any file in it is younger than this many minutes, unless
   * a summary file is present.
   */
  private int probeFolderRetentionMinutes = 120;
  
  private FilesystemCleanupThread()
  {
    setName( CLASSNAME );
  }
  
  public static FilesystemCleanupThread getInstance()
  {
    return SINGLETON;
  }
  
  public void requestFolderCleanup(String folderPath)
  {
    final String method = "requestFolderCleanup";
    foldersToClean.add(folderPath);
    
    int size = foldersToClean.size();
    if (size >= WARNING_LEVEL)
    {
      TRACER.warning(CLASSNAME, method, "Queue size", new Object[] {size} );
    }
  }
  
  @Override
  public void run()
  {
    // The stop flag is checked only between items. take blocks while the queue is empty, so after
    // a stop request the loop ends only when another item arrives or an interrupt wakes it.
    while (!ControllerService.isCollectorStopRequested())
    {
      try 
      {
        String folderPath = foldersToClean.take();
        if ( folderPath.equalsIgnoreCase( dcLogFolderPath ) )
        {
          deletePendingAndObsolete();
        }
        else
        {
          deleteDirectory( folderPath );
        }
      }
      catch (InterruptedException e) 
      {
        // don't care
      }
    }
  }

  /**
   * Treats each direct subdirectory of the log folder, except log and audit, as a run folder.
   * Obsolete collection data is removed first, then the pending-deletion pass runs.
   */
  private void deletePendingAndObsolete()
  {
    if ( dcLogFolderPath != null )
    {
      File dclog = new File( dcLogFolderPath );
      // listFiles returns null when the path is not a readable directory, and the sweep then does
      // nothing.
      File[] runFolders = dclog.listFiles();
      
      if ( runFolders != null )
      {
        for ( File folder : runFolders )
        {
          if ( folder.isDirectory() && !(folder.getName().equals("log")) && !(folder.getName().equals("audit")) )
          {
            deleteObsolete( retentionMinutes, folder );

            // deleteObsolete deletes the run folder itself when it ends up empty, so this check
            // avoids scanning a path that is gone.
            if ( folder.exists() )
            {
              deletePending( folder );
            }
          }
        }
      }
    }
  }
  
  private void deleteDirectory(String folderPath)
  { 
    File directoryToDelete = new File(folderPath);
    deleteDirectory(directoryToDelete);
  }
  
  /**
   * Looks only at children named perf_monitor, event_monitor, mini_probe or probe, or whose name
   * contains "onnection". Inside those, only subdirectories with all-digit names are candidates
   * for deletion.
   */
  private void deleteObsolete(int retainPeriod, File directoryToScan)
  {
    final String method = "deleteObsolete";
    TRACER.debug(CLASSNAME, method, "Deleting obsolete directories in", new Object[] {directoryToScan});
    File[] obsCollFolders = directoryToScan.listFiles( (dir, name) ->
    {
      if ( !name.equals( "perf_monitor" ) && !name.contains( "onnection" ) && 
           !name.equals( "event_monitor" ) && !name.equals( "mini_probe" ) && !name.equals("probe") )
      {
        return false;
      }
      return true;
    });
    
    if ( obsCollFolders != null )
    {
      for ( File folder : obsCollFolders )
      {
        if ( folder.isDirectory() )
        {
          File[] foldersToCheck = folder.listFiles();
          // A collection folder that cannot be listed is deleted whole.
          if ( foldersToCheck == null )
          {
            deleteDirectory(folder);
          }
          else
          {
            for ( File currentFolder : foldersToCheck )
            {
              // For example, a folder named 12 qualifies but 12a does not.
              if ( currentFolder.isDirectory() && currentFolder.getName().matches("\\d+"))
              {
                // Probe runs are judged by the files inside them; all others by the folder's own
                // modification time.
                if ( currentFolder.getParentFile().getName().equals( "probe" ) ) 
                {
                  boolean isFolderObsolete = checkProbeFolderObsolete( currentFolder );
                  if ( isFolderObsolete )
                  {
                    deleteDirectory( currentFolder );
                  }
                }
                else 
                {
                  long folderLastModified = currentFolder.lastModified();
                  // The retention is converted from minutes to milliseconds, so the default of 10
                  // gives 600000 ms.
                  if ( System.currentTimeMillis() - folderLastModified > (1000 * 60 * retainPeriod) ) 
                  {
                    deleteDirectory(currentFolder);
                  }
                }
              }
            }
            
            // A collection-type folder left with no entries is removed too.
            if ( folder.list().length == 0 )
            {
              deleteDirectory(folder);
            }
          }
        }
      }
    }

    // A run folder that is now completely empty is removed, which is why the caller checks exists
    // afterwards.
    String[] remaining = directoryToScan.list();
    if ( remaining != null && remaining.length == 0 )
      deleteDirectory(directoryToScan);
  }
  
  /**
   * Works recursively. A folder holding the marker file is deleted whole. Otherwise its empty
   * subdirectories are removed and non-empty ones are searched the same way. Plain files outside a
   * marked folder are left alone.
   */
  private void deletePending(File dirToDelete)
  {
    final String method = "deletePending";
    TRACER.debug(CLASSNAME, method, "Deleting pending directories in", new Object[] {dirToDelete});
    File f = new File( dirToDelete, PENDING_DELETION_FILE_NAME);
    if ( f.exists() )
    {
      deleteDirectory( dirToDelete );
    }
    else
    {
      File[] allContents = dirToDelete.listFiles();
      if (allContents != null)
      {
        for (File file : allContents)
        {
          if ( file.isDirectory() )
          {
            String[] children = file.list();
            if ( children != null && children.length == 0 )
            {
              deleteDirectory( file );
            }
            else
            {
              deletePending( file );
            }
          }
        }
      }
    }    
  }
  
  /**
   * walkFileTree visits a directory's files before calling postVisitDirectory, so each directory
   * is already empty when it is deleted. Any IOException stops the walk, leaves the remaining
   * entries in place, and writes the marker into the top directory for deletePending to find
   * later.
   */
  private void deleteDirectory(File dirToDelete) 
  {
    final String method = "deleteDirectory";
    TRACER.debug(CLASSNAME, method, "Deleting directory", new Object[] {dirToDelete});
    if (dirToDelete != null && dirToDelete.exists()) {

        try {
          Files.walkFileTree(dirToDelete.toPath(), new SimpleFileVisitor<Path>() {
              @Override
              public FileVisitResult postVisitDirectory(Path dir, IOException exc) throws IOException {
                  if (exc == null) {
                      Files.deleteIfExists(dir);
                      return FileVisitResult.CONTINUE;
                  } else {
                      // Rethrowing a listing error ends the walk and sends it to the marker logic
                      // below.
                      throw exc;
                  }
              }

              @Override
              public FileVisitResult visitFile(Path file, BasicFileAttributes attrs) throws IOException {
                  Files.deleteIfExists(file);
                  return FileVisitResult.CONTINUE;
              }
          });
      } catch (IOException e) {
          if (TRACER.isDebugEnabled())
          {
            TRACER.warning(CLASSNAME, method, "Unable to delete, marking for future deletion", e);            
          }
          else
          {
            TRACER.warning(CLASSNAME, method, "Unable to delete, marking for future deletion " + e.getMessage());
          }
          
          // The marker goes in the top directory that was asked for, not in the entry that failed.
          File f = new File(dirToDelete, PENDING_DELETION_FILE_NAME);
          try 
          {
            f.createNewFile();
          }
          catch (IOException ioe) 
          {
            TRACER.warning(CLASSNAME, method, "Unable to create marker file", ioe);
          }
      }
    }
  }

  public String getDcLogFolderPath()
  {
    return dcLogFolderPath;
  }

  public void setDcLogFolderPath( String dcLogFolderPath )
  {
    this.dcLogFolderPath = dcLogFolderPath;
  }

  /**
   * These accessors read and write retentionMinutes, the value the log sweep passes to
   * deleteObsolete.
   */
  public int getRETENTION_MINUTES()
  {
    return retentionMinutes;
  }

  public void setRETENTION_MINUTES( int RETENTION_MINUTES )
  {
    this.retentionMinutes = RETENTION_MINUTES;
  }
  
  /**
   * Returns true when any entry name contains summary.properties, or when no plain file was
   * modified within probeFolderRetentionMinutes. For example, a folder holding only a 3-hour-old
   * file is obsolete, while one with a 5-minute-old file and no summary is kept. An empty folder
   * gives true; a folder that cannot be listed gives false.
   */
  private boolean checkProbeFolderObsolete(File directory)
  {
    boolean isFolderObsolete = true;
    boolean isSummaryFileExists = false;
    
    String[] files = directory.list() ;
    
    if (files != null)
    {
      for (String currentFileName : files)
      {
        if (currentFileName.contains("summary.properties"))
        {
          isSummaryFileExists = true;
        }
        File currFile = new File(directory, currentFileName);
        if ( currFile.isFile() && 
             ((System.currentTimeMillis() - currFile.lastModified()) < 1000 * 60 * probeFolderRetentionMinutes)  )
        {
          isFolderObsolete = false;
        }
      }
      
      if ( isSummaryFileExists || (!isSummaryFileExists && isFolderObsolete) )
      {
        return true;
      }
    }
    return false;
  }
}
