/*
 * Watches one directory for the creation of a single named file and runs a callback when it
 * appears. The constructor builds a commons-io observer that only sees files with exactly that
 * name, attaches the inner listener, and wraps the observer in a monitor that polls every interval
 * milliseconds. Nothing is watched until start is called, and stop ends the polling. Of all the
 * events the observer reports, only file creation triggers any action.
 */
package com.ibm.saas.agent;

import java.io.File;

import org.apache.commons.io.filefilter.NameFileFilter;
import org.apache.commons.io.monitor.FileAlterationListener;
import org.apache.commons.io.monitor.FileAlterationMonitor;
import org.apache.commons.io.monitor.FileAlterationObserver;

public class FileMonitor {
	
	private String nameOfMonitoredFile = null;
	private Runnable onFileCreate = null;
	
	FileAlterationMonitor fileAlterationMonitor = null;
	
	public FileMonitor( File monitoredDir, String nameOfMonitoredFile, Runnable onFileCreate, long interval) {
		
		this.nameOfMonitoredFile = nameOfMonitoredFile;
		this.onFileCreate = onFileCreate;
		
		// NameFileFilter matches the exact file name, so the observer only tracks the one file and
		// not the rest of the directory.
		FileAlterationObserver fileAlterationObserver = new FileAlterationObserver(monitoredDir, new NameFileFilter( this.nameOfMonitoredFile ) );
		fileAlterationObserver.addListener( new FileAlterationListenerImpl() );
		
		fileAlterationMonitor = new FileAlterationMonitor( interval, fileAlterationObserver );
	}
	
	public void start() throws Exception {
		fileAlterationMonitor.start();
	}
	
	public void stop() throws Exception {
		fileAlterationMonitor.stop();
	}
	
    private class FileAlterationListenerImpl implements FileAlterationListener {

      public void onStart(final FileAlterationObserver observer) {
      }

      public void onDirectoryCreate(final File directory) {
      }

      public void onDirectoryChange(final File directory) {
      }

      public void onDirectoryDelete(final File directory) {
      }

      public void onFileCreate(final File file) {
    	  
    	  // The name check repeats the filter's test, and a null file is ignored before getName is
    	  // called.
    	  if (file != null && file.getName().equals(nameOfMonitoredFile)) {
    		  onFileCreate.run();
    	  }
      }

      public void onFileChange(final File file) {
      }

      public void onFileDelete(final File file) {
      }

      public void onStop(final FileAlterationObserver observer) {
      }
    }
}
