/*
 * Subscribes to configuration events from a device and batches them into files. run reads events
 * from the socket in an endless loop, and processEvent reduces each event to a type and a set of
 * object ids, or to a bellwether flag, in a shared EventCache. A separate EventWriter thread wakes
 * every 60 seconds, drains the cache and writes it to a new timestamped file in the events
 * directory. The cache's synchronized methods let the reading thread and the writer thread share
 * it. When run exits, it interrupts the writer thread and waits for it to end.
 */
package com.ibm.tpc.ep.flash;

import com.ibm.srm.utils.logging.ITracer;
import com.ibm.tpc.ep.base.EPHdlrRunException;
import com.ibm.tpc.ep.svc.SVCEventSubscriber;
import com.ibm.tpc.ep.svc.common.SVCEventConstants;
import com.ibm.tpc.ep.svc.event.BaseEvent;
import com.ibm.tpc.ep.svc.event.BaseEventInterface;
import com.ibm.tpc.ep.svc.event.EventConstants;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class FlashSystemNAPIEvent extends SVCEventSubscriber {
	
    /**  class name */
    private static final String CLASS_NAME = FlashSystemNAPIEvent.class.getName();
	
	/**
	 * Shared between the socket-reading thread in run and the EventWriter thread; all access to it
	 * goes through its synchronized methods.
	 */
	private EventCache   cache;
	private Thread eventWriterThread = null;

    /**  tracer class name */
    private static final String className = FlashSystemNAPIEvent.class.getName();

	@Override
	public void run() {
		ITracer.info(loggerAndTracer, className, "run", "Event daemon starting.");
        PrintWriter outWriter = null;
        String eventsDirPath = cBaseLayer.getWorkingDir() + File.separator
        							+ cProperties.getProperty("ep_eventsdir");

		try {
			parseArgs(cProperties);
			if (!isConnected()) {
				connect();
			}
			// The cache is built before the writer thread starts because the writer reads it from
			// its first pass.
			cache = new EventCache();
			
			//Open the writer thread
			eventWriterThread = new Thread(new EventWriter(cache, eventsDirPath), "EventWriter-" + getDisplayName());
			eventWriterThread.start();
			
			BaseEvent event = null;

			// Any error while reading or handling one event is caught inside, the socket is reset,
			// and reading continues.
			while (true) {
				try {
					event = BaseEvent.readEvent(socket.getInput());
                	ITracer.debug(loggerAndTracer,className,"run","Received message : " + event.toString());
                	
                	processEvent(event);
				}
				catch(Throwable e) {
					ITracer.error(loggerAndTracer,className,"run","Error reading config notification socket.  Resetting socket.",e);
					resetSocket();
				}
			}
		}
		catch (EPHdlrRunException e) {
			// Handles an EPHdlrRunException that escapes setup or the loop; the message is logged
			// only when a logger exists.
			if(loggerAndTracer != null) {
				loggerAndTracer.log("HWNEP0135E", new Object[] {e.getMessage()});
			}
		}
		finally {
			close();
			try {
	            if(outWriter!=null) {
					outWriter.close();
				}
			} catch(Exception e) {
				ITracer.error(loggerAndTracer,className,"run","Error closing writer",e);
			}

			try {
				if (eventWriterThread != null) {
					// The interrupt wakes the writer from its sleep, and join waits for the writer
					// to finish before the exit message is logged.
					eventWriterThread.interrupt();
					eventWriterThread.join();
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			ITracer.info(loggerAndTracer, CLASS_NAME, "run", "Event daemon exiting.");
		}
	}
	
	@Override
	protected void processEvent(BaseEventInterface event) throws BaseEventInterface.InvalidEventException {
		String methodName = "processEvent";
		
		if (event.getCommand() == EventConstants.ConfigEventCommand.NOTIFICATION) {
			SVCEventConstants.SVCEventType eventObjType = SVCEventConstants.SVCEventType.getSVCEventTypeForId(event.getClassCode());
			if(eventObjType!=null) {
				// The loop runs getObjectIDCount() times and reads one identifier per pass.
				if(event.getObjectIDCount()>0) {
					// The set drops duplicate ids within one event. Null ids are skipped, and ids
					// of 8193 or more are logged and dropped, so ids 5, 5 and 9000 give the set
					// {5}.
					Set<Integer>  eventObjIds = new HashSet<Integer>();
					//Collect the object IDs as integers
					for(int i=0;i<event.getObjectIDCount();i++) {
						Long eventObjLong = event.getNextIdentifier();
						if(eventObjLong!=null) {
							if(eventObjLong < 8193L) {
								eventObjIds.add(eventObjLong.intValue());
							}
							else {
								ITracer.info(loggerAndTracer,className,methodName,"Object Id too large for eventObjIds Event " + event + " from device " + getDisplayName());								
							}
						}
					}
					
					// An event left with no usable id adds nothing to the cache.
					if(eventObjIds.size()>0) {
						cache.addEventToCache(eventObjType,eventObjIds);
					}
				}
			}
			else {
				ITracer.debug(loggerAndTracer,className,methodName,"Object Type ignored for Event " + event + " from device " + getDisplayName());								
			}
		}
		else if(event.getCommand() == EventConstants.ConfigEventCommand.BELLWETHER) {
			//Bellwether notification.  Only the object type is verified.
			SVCEventConstants.SVCEventType eventObjType = SVCEventConstants.SVCEventType.getSVCEventTypeForId(event.getClassCode());
			if(eventObjType!=null) {
				// Repeated bellwethers before a flush collapse into one flag.
				cache.addBellwetherNotification();
			} else {
				ITracer.debug(loggerAndTracer,className,methodName,"Object Type ignored for Event " + event + " from device " + getDisplayName());
			}
		} else if(event.getCommand() == EventConstants.ConfigEventCommand.RESYNC) {
			// A resync request is handled like a bellwether notification.
			cache.addBellwetherNotification();
		} else {
			ITracer.debug(loggerAndTracer,className,methodName,"Event Command ignored for Event " + event + " from device " + getDisplayName());
		}
	}

	@Override
	protected void disconnected() {
		ITracer.info(loggerAndTracer,className,"disconnected","Event subscription disconnected for device  " + getDisplayName());
	}
	
	
	protected class EventWriter implements Runnable {
		private final String CLASS_NAME = EventWriter.class.getName();

		public EventCache events;
		public String writeDir;

		public EventWriter(EventCache cache, String dir) {
			events = cache;
			writeDir = dir;
		}

		@Override
		public void run() {
			PrintWriter out = null;

			try {
				// Each pass sleeps first, so the first file appears no sooner than 60 seconds
				// after start. An interrupt during the sleep ends the loop through
				// InterruptedException.
				while (!Thread.currentThread().isInterrupted()) {
					// Sleep the timeout period
					Thread.sleep(60000);

					// A file named events-, then the current time in milliseconds, then .txt is
					// created only when the cache holds something. A FileNotFoundException, such
					// as for a missing directory, ends the writer thread.
					if (!events.isEmpty()) {
						// Create the printwriter
						out = new PrintWriter(new BufferedOutputStream(
								new FileOutputStream(writeDir + File.separator
										+ "events-"
										+ Calendar.getInstance()
												.getTimeInMillis() + ".txt")));

						//Flush the events to the file
						events.flushEvents(out);
						out.close();
						out = null;
					}
				}
			} catch (InterruptedException e) {
				ITracer.error(loggerAndTracer, CLASS_NAME, "run",
						"Error running EventWriter", e);
			} catch (FileNotFoundException e) {
				ITracer.error(loggerAndTracer, CLASS_NAME, "run",
						"Error running EventWriter", e);
			} finally {
				try {
					if (out != null) {
						out.close();
					}
				} catch (Exception e) {
					ITracer.error(loggerAndTracer, CLASS_NAME, "run",
							"Error closing writer", e);
				}
			}
		}
	}
	
	public class EventCache {
		/**
		 * Maps each event type to the union of the object ids reported since the last flush.
		 */
		protected Map<SVCEventConstants.SVCEventType, Set<Integer>> cachedEventsData = new HashMap<>();
		protected boolean bellwetherReceived = false;

		public synchronized void flushEvents(PrintWriter printWriter) {
			// The map is swapped for a new one under the lock, so events added after this call go
			// into the next file while the old map is written out in full.
			Map<SVCEventConstants.SVCEventType, Set<Integer>> eventsData = cachedEventsData;
			cachedEventsData = new HashMap<>();
			
			//If we received bellwether, write it out first
			if(bellwetherReceived) {
				printWriter.append("bellwetherReceived");
				printWriter.println();
				printWriter.flush();
				bellwetherReceived=false;
			}

			// Write out the eventIDs:
			Iterator<Map.Entry<SVCEventConstants.SVCEventType, Set<Integer>>> entries = eventsData
					.entrySet().iterator();
			while (entries.hasNext()) {
				Map.Entry<SVCEventConstants.SVCEventType, Set<Integer>> entry = entries
						.next();
				// Each type gives one line: the type's string, an equals sign and the set's text,
				// so a type with ids 3 and 7 gives TYPE=[3, 7]. Line order follows the hash map.
				printWriter.append(entry.getKey().toString());
				printWriter.append("=");
				printWriter.append(entry.getValue().toString());
				printWriter.println();
				printWriter.flush();
			}

		}

		public synchronized void addBellwetherNotification() {
			bellwetherReceived=true;
		}

		public synchronized void addEventToCache(
				SVCEventConstants.SVCEventType eventType, Set<Integer> eventIDs) {
			// Ids are merged into the type's existing set, so the same id from several events is
			// stored once.
			Set<Integer> eventTypeIds = cachedEventsData.get(eventType);
			if (eventTypeIds == null) {
				eventTypeIds = new HashSet<Integer>();
				cachedEventsData.put(eventType, eventTypeIds);
			}
			eventTypeIds.addAll(eventIDs);
		}

		public synchronized boolean isEmpty() {
			// True only when no ids and no bellwether are waiting, in which case the writer skips
			// creating a file.
			return (cachedEventsData.isEmpty() && !bellwetherReceived);
		}

	}

}
