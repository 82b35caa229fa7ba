/*
 * Builds GUI model maps of tape libraries and of their drives, media changers, IO ports,
 * cartridges and frames, each map keyed by object id. Every component kind follows the same path:
 * a ...ByLibrary method asks the reporting service for the library's component ids, then the
 * plural getter fetches attribute rows for those ids and turns each row into a model object. When
 * the static simulation flag is set, the ...ByLibrary methods instead read objects from bundled
 * data files through lazily created readers. Those results are cached per library in static maps
 * shared by all instances. The flag is read on every call, so changing it changes which path later
 * calls take.
 */
package com.ibm.tpc.gui.tape.common.model;

import com.ibm.tpc.gui.common.model.SimulDataReader;
import com.ibm.tpc.tape.TapeReportingService;

import java.util.HashMap;
import java.util.Hashtable;

/**
 * The shared instance comes from getInstance, but the constructor is public; instances hold only
 * the latest simulation lookups in the three fields near the end.
 */
public class GUIEntityFactory {
	/**
	 * Checked when the simulation readers are first needed, so it may be set at any time before
	 * the first simulation lookup.
	 */
	public static boolean __IN_SIMULATION_MODE = false;
	public static boolean __IN_STANDALONE_MODE = false;
	/**
	 * These readers stay null until initSimulReaders runs in simulation mode, and each simulation
	 * branch below calls it before reading.
	 */
	public static SimulDataReader libraryReader = null;
	public static SimulDataReader drivesReader = null;
	public static SimulDataReader mediachangersReader = null;
	public static SimulDataReader ioportsReader = null;
	public static SimulDataReader framesReader = null;
	public static SimulDataReader cartridgesReader = null;
	/**
	 * Simulation caches: simul_libraries maps library id to library, and each of the others maps a
	 * library id to that library's component map keyed by component id.
	 */
	private static HashMap simul_libraries = new HashMap();
	private static HashMap simul_drives_byLibrary = new HashMap();
	private static HashMap simul_mediaChangers_byLibrary = new HashMap();
	private static HashMap simul_ioPorts_byLibrary = new HashMap();
	private static HashMap simul_frames_byLibrary = new HashMap();
	private static HashMap simul_cartridges_byLibrary = new HashMap();
	
	/**
	 * Synchronized so that concurrent first callers create the readers only once. libraryReader
	 * alone marks that all six exist, so they must be created together. Outside simulation mode it
	 * does nothing.
	 */
	private static synchronized void initSimulReaders() {
		
		// Creates the readers on first use in simulation mode.
		if(__IN_SIMULATION_MODE && libraryReader == null){
			// Each reader is bound to one data file, one file per component kind.
			libraryReader = new SimulDataReader("com/ibm/tpc/gui/tape/common/simul/tape_libraries.dat");
			drivesReader = new SimulDataReader("com/ibm/tpc/gui/tape/common/simul/tape_drives.dat");
			mediachangersReader = new SimulDataReader("com/ibm/tpc/gui/tape/common/simul/tape_mediaChangers.dat");
			ioportsReader = new SimulDataReader("com/ibm/tpc/gui/tape/common/simul/tape_io_ports.dat");
			framesReader = new SimulDataReader("com/ibm/tpc/gui/tape/common/simul/tape_frames.dat");
			cartridgesReader = new SimulDataReader("com/ibm/tpc/gui/tape/common/simul/tape_cartridges.dat");
		}
	}

	/**
	 * Set lazily by getInstance; being public, it can also be read or replaced directly.
	 */
	public static GUIEntityFactory factory = null;
	
	public GUIEntityFactory() {
		
	}

	/**
	 * Creates the shared factory on the first call and returns the same object afterwards, as long
	 * as the field is not reassigned.
	 */
	public static GUIEntityFactory getInstance(){
		if(factory == null){
			factory = new GUIEntityFactory();
		}
		return factory;
	}
	
	/**
	 * In simulation mode this loads every library from the data file, keyed by its id attribute.
	 * Otherwise it asks the reporting service for all library ids and hands them to
	 * getTapeLibraries.
	 */
	public HashMap getAllTapeLibraries() throws GUIException {
		if(__IN_SIMULATION_MODE){
			// An empty cache counts as not loaded. After deleteTapeLibrary removes the last
			// simulated library, the next call rereads the file and the deleted libraries appear
			// again.
			if(simul_libraries == null || simul_libraries.isEmpty()) {
				initSimulReaders();
				simul_libraries = libraryReader.getObjects(GUILibrary.class, "id");
			}
			return simul_libraries;
		}

		TapeReportingService repSvc = new TapeReportingService();
		HashMap tapeLibraries = null;
		try {
			String[] libIds = repSvc.getTapeLibraries();
			tapeLibraries = getTapeLibraries(libIds);
			
		} catch (Throwable e) {
			throw e;
		}
		return tapeLibraries;
	}	

	/*
	 *  Returns the list of Tape Libraries.
	 * @return  A HashMap of library objects keyed by library id
	 */
	public HashMap getTapeLibraries(String[] libIds) throws GUIException {
		TapeReportingService repSvc = new TapeReportingService();
		
		HashMap tapeLibraries = new HashMap();
		
		// In simulation mode the map stays empty; simulated libraries come only from
		// getAllTapeLibraries.
		if(!__IN_SIMULATION_MODE) {
			try {
				if(libIds != null && libIds.length > 0) {
					HashMap[] libAttrs = repSvc.getTapeLibraryAttributes(libIds, GUILibrary.DB_ATTRIBUTES);
					if(libAttrs != null && libAttrs.length > 0) {
						// Rows are matched to ids by position, so a count difference would pair
						// attributes with the wrong library. The exception is caught below like
						// any other failure.
						if(libAttrs.length != libIds.length) {
							throw new RuntimeException("Tape Libraries mismatch error!");
						}
						for(int i=0; i<libAttrs.length; i++) {
							HashMap libAttr = libAttrs[i];
							GUILibrary lib = GUILibrary.getInstance(libAttr, libIds[i]);
							tapeLibraries.put(lib.getId(), lib);
						}
					}
				}
			} catch (Exception ex) {
				// Any failure, including the mismatch above, is printed and the map built so far
				// is returned. Callers may therefore get an empty or partial map instead of an
				// exception.
				ex.printStackTrace();
			}
			
		}
		return tapeLibraries;
	}
	
	/**
	 * Frames come from getFrames. In simulation mode the ids are taken from the simulated frames,
	 * but getFrames returns an empty map there.
	 */
	public HashMap getLibraryDetails(String libraryId) throws GUIException{
		String[] frameIds = getFrameIdsByLibrary(libraryId);
		
		return getFrames(libraryId,frameIds);
	}
	
	/**
	 * Outside simulation this returns the DB helper's code. In simulation it drops the id from the
	 * cached library map and returns 1, whether or not the id was present.
	 */
	public int deleteTapeLibrary(String libraryId) throws GUIException {
		TapeLibraryDBHelper libDBHelper = new TapeLibraryDBHelper();
		int retcode = 1;
		if(__IN_SIMULATION_MODE){
			if(simul_libraries != null){
				simul_libraries.remove(libraryId);
			}
		} else {
			retcode = libDBHelper.deleteLibrary(libraryId);
		}
		return retcode;
	}
	
	/**
	 * Outside simulation the caller's own table goes to saveProperties and its code is returned.
	 * In simulation nothing is stored and the result is 1.
	 */
	public int setLibraryAttributes(String libraryId, Hashtable attributes) throws Exception {
		Hashtable libraryAttr = new Hashtable();
		libraryAttr = attributes;
		TapeLibraryDBHelper libDBHelper = new TapeLibraryDBHelper();
		int retcode = 1;
		if(!__IN_SIMULATION_MODE) {
			try {
				retcode = libDBHelper.saveProperties(libraryId,libraryAttr);
			}catch(Throwable e) {
				throw e;
			}
		}
		return retcode;
		
	}
	
	
	/*
	 *  Returns a list of Drive ids under the scope of this library.
	 * @return  A String[] of drive ids
	 */ 
	public String[] getDriveIdsByLibrary(String libraryId) throws GUIException{
		TapeReportingService repSvc = new TapeReportingService();
		String[] driveIds = null;
		// In simulation the ids are the keys of the cached drive map, in HashMap iteration order
		// with no fixed sort.
		if(__IN_SIMULATION_MODE) {
			HashMap drivesByLibrary = getDrivesByLibrary(libraryId);
			driveIds =  (String[]) (drivesByLibrary.keySet().toArray(new String[0]));
		} else {
			try {
		    	HashMap attributes = new HashMap();
				// getDrives passes the same kind code 1 when it fetches attributes for these ids.
				driveIds = repSvc.getComponents(1, libraryId, attributes );
			} catch (Throwable e) {
				throw e;
			} 
		}
		return driveIds;
	}
	
	/**
	 * Fetches the DB_ATTRIBUTES row for each drive id and builds one GUIDrive per row. Null or
	 * empty ids, simulation mode, or a row count that differs from the id count all leave the map
	 * empty.
	 */
	public HashMap getDrives(String libraryId, String[] driveIds) throws GUIException{
		TapeReportingService repSvc = new TapeReportingService();
		HashMap drives = new HashMap();
		
		if(!__IN_SIMULATION_MODE) {
			try {
				if(driveIds != null && driveIds.length > 0) {
					HashMap[] driveAttrs = repSvc.getComponentAttributes(1, driveIds, GUIDrive.DB_ATTRIBUTES);
					// Row i is paired with driveIds[i]. For example, 3 ids with 2 returned rows
					// fail this test, and nothing is added.
					if(driveAttrs != null && driveAttrs.length > 0 && driveAttrs.length == driveIds.length) {
						for(int i=0; i<driveAttrs.length; i++) {
							HashMap driveAttr = driveAttrs[i];
							GUIDrive drive = GUIDrive.getInstance(driveAttr, driveIds[i]);
							// Keys come from the object's own getId, so two rows that yield the
							// same id keep only the last one.
							drives.put(drive.getId(), drive);
						}
					}
				}
			} catch (Throwable e) {
				throw e;
			} 
		}
		
		return drives;
	}

	
	/*
	 *  Returns the list of Drives for the given Tape Library.
	 * @return  A HashMap of Drive objects keyed by the Drive id
	 */
	public HashMap getDrivesByLibrary(String libraryId) throws GUIException { 
		
		if(__IN_SIMULATION_MODE) {
			HashMap drivesByLibrary = null;
			// A cached map for this library, even an empty one, is returned as is. Only a missing
			// entry triggers a read of the drives file filtered on libraryId.
			drivesByLibrary = (HashMap)simul_drives_byLibrary.get(libraryId);
			if(drivesByLibrary == null) {
				initSimulReaders();
				drivesByLibrary = drivesReader.getObjects(GUIDrive.class, "id", "libraryId", libraryId);
				simul_drives_byLibrary.put(libraryId, drivesByLibrary);
			}
			
			return drivesByLibrary;
		}
		// Outside simulation this is two steps: first the ids, then the attributes for those ids.
		String[] driveIds = getDriveIdsByLibrary(libraryId);
		
		return getDrives(libraryId,driveIds);
	}
	
	//To get the Ids of MediaChangers associated with a Library
    /*
	 *  Returns a list of MediaChanger ids under the scope of this library.
	 * @return  A String[] of mediachanger ids
	 */ 
	public String[] getMediaChangersIdsByLibrary(String libraryId) throws GUIException{
		TapeReportingService repSvc = new TapeReportingService();
		String[] mediaChangersIds = null;
		if(__IN_SIMULATION_MODE) {
			HashMap mediaChangersByLibrary = getMediaChangersByLibrary(libraryId);
			// The ids are the keys of the cached simulated map, so they match what
			// getMediaChangersByLibrary returned.
			mediaChangersIds =  (String[]) (mediaChangersByLibrary.keySet().toArray(new String[0]));
		} else {
			try {
		    	HashMap attributes = new HashMap();
		    	
		    			// getMediaChangers uses the same kind code 2 for the attribute lookup.
		    			mediaChangersIds = repSvc.getComponents(2, libraryId, attributes );
			} catch (Throwable e) {
				throw e;
			} 
		}
		return mediaChangersIds;
	}
	
	public HashMap getMediaChangers(String libraryId, String[] mediaChangersIds) throws GUIException{
		TapeReportingService repSvc = new TapeReportingService();
		HashMap mediaChangers = new HashMap();
		
		if(!__IN_SIMULATION_MODE) {
			try {
				if(mediaChangersIds != null && mediaChangersIds.length > 0) {
					HashMap[] mediaChangerAttrs = repSvc.getComponentAttributes(2, mediaChangersIds, GUIMediaChanger.DB_ATTRIBUTES);
					// As with drives, a row count that differs from the id count leaves the map
					// empty.
					if(mediaChangerAttrs != null && mediaChangerAttrs.length > 0 && mediaChangerAttrs.length == mediaChangersIds.length) {
						for(int i=0; i<mediaChangerAttrs.length; i++) {
							HashMap mediaChangerAttr = mediaChangerAttrs[i];
							GUIMediaChanger mediaChanger = GUIMediaChanger.getInstance(mediaChangerAttr, mediaChangersIds[i]);
							mediaChangers.put(mediaChanger.getId(), mediaChanger);
						}
					}
				}
			} catch (Throwable e) {
				throw e;
			} 
		}
		
		return mediaChangers;
	}
	/*
	 *  Returns the list of MediaChangers for the given Tape Library.
	 * @return  A HashMap of MediaChanger objects keyed by the MediaChanger id
	 */
	public HashMap getMediaChangersByLibrary(String libraryId) throws GUIException { 
		
		if(__IN_SIMULATION_MODE) {
			HashMap mediaChangersByLibrary = null;
			// An empty cached map is reused; only an absent library id causes a file read.
			mediaChangersByLibrary = (HashMap)simul_mediaChangers_byLibrary.get(libraryId);
			if(mediaChangersByLibrary == null) {
				initSimulReaders();
				mediaChangersByLibrary = mediachangersReader.getObjects(GUIMediaChanger.class, "id", "libraryId", libraryId);
				simul_mediaChangers_byLibrary.put(libraryId, mediaChangersByLibrary);
			}
			
			return mediaChangersByLibrary;
		}
		String[] mediaChangersIds = getMediaChangersIdsByLibrary(libraryId);
		
		return getMediaChangers(libraryId,mediaChangersIds);
		
	}
	
	//To get the Ids of IO Ports associated with a Library
       
	/*
	 *  Returns a list of IO Ports under the scope of this library.
	 * @return  A String[] of IO Port ids
	 */ 
	public String[] getIoPortIdsByLibrary(String libraryId) throws GUIException{
		TapeReportingService repSvc = new TapeReportingService();
		String[] ioPortIds = null;
		if(__IN_SIMULATION_MODE) {
			// This also overwrites the instance field ioPortsByLibrary, as getIoPortsByLibrary
			// itself does.
			ioPortsByLibrary = getIoPortsByLibrary(libraryId);
			ioPortIds =  (String[]) (ioPortsByLibrary.keySet().toArray(new String[0]));
		} else {
			try {
		    	HashMap attributes = new HashMap();
		    	
		    			// getIoPorts uses the same kind code 3 for attributes.
		    			ioPortIds = repSvc.getComponents(3, libraryId, attributes );
			} catch (Throwable e) {
				throw e;
			}
		}
		return ioPortIds;
	}
	
	public HashMap getIoPorts(String libraryId, String[] ioPortIds) throws GUIException{
		TapeReportingService repSvc = new TapeReportingService();
		HashMap ioPorts = new HashMap();
		
		if(!__IN_SIMULATION_MODE) {
			try {
				if(ioPortIds != null && ioPortIds.length > 0) {
					HashMap libraries= getTapeLibraries(new String[]{libraryId});
					GUILibrary lib = (GUILibrary)libraries.values().iterator().next();
					HashMap[] ioPortsAttrs = repSvc.getComponentAttributes(3, ioPortIds, GUIIOPort.DB_ATTRIBUTES);
					if(ioPortsAttrs != null && ioPortsAttrs.length > 0 && ioPortsAttrs.length == ioPortIds.length) {
						for(int i=0; i<ioPortsAttrs.length; i++) {
							HashMap ioPortAttr = ioPortsAttrs[i];
							// GUIIOPort.getInstance makes further reporting-service calls for each
							// port, so the cost grows with the number of ports.
							GUIIOPort ioPort = GUIIOPort.getInstance(ioPortAttr, ioPortIds[i]);
							ioPorts.put(ioPort.getId(), ioPort);
						}
					}
				}
			} catch (Throwable e) {
				throw e;
			}
			
		}
		
		
		return ioPorts;
	}
	
	/*
	 *  Returns the list of IO Ports for the given Tape Library.
	 * @return  A HashMap of IO Port objects keyed by the IO Port id
	 */
	public HashMap getIoPortsByLibrary(String libraryId) throws GUIException { 
		
		if(__IN_SIMULATION_MODE) {
			// The result is cached per library id, and it is also stored in the instance field
			// that getIoPortIdsByLibrary reads.
			ioPortsByLibrary = (HashMap)simul_ioPorts_byLibrary.get(libraryId);
			if(ioPortsByLibrary == null) {
				initSimulReaders();
				ioPortsByLibrary = ioportsReader.getObjects(GUIIOPort.class, "id", "libraryId", libraryId);
				simul_ioPorts_byLibrary.put(libraryId, ioPortsByLibrary);
			}
			
			return ioPortsByLibrary;
		}
		
		String[] ioPortIds = getIoPortIdsByLibrary(libraryId);
		
		return getIoPorts(libraryId,ioPortIds);
	}

	//To get the Ids of Cartridges associated with a Library
        
	/*
	 *  Returns a list of Cartridges under the scope of this library.
	 * @return  A String[] of Cartridge ids
	 */ 
	public String[] getCartridgesIdsByLibrary(String libraryId) throws GUIException{
		TapeReportingService repSvc = new TapeReportingService();
		String[] cartridgeIds = null;
		if(__IN_SIMULATION_MODE) {
			// This overwrites the instance field cartridgesByLibrary with the simulated map for
			// this library.
			cartridgesByLibrary = getCartridgesByLibrary(libraryId);
			cartridgeIds =  (String[]) (cartridgesByLibrary.keySet().toArray(new String[0]));
		} else {
			try {
		    	HashMap attributes = new HashMap();
		    	
		    			// getCartridges uses the same kind code 4 for attributes.
		    			cartridgeIds = repSvc.getComponents(4, libraryId, attributes );
			} catch (Throwable e) {
				throw e;
			}
		}
		
		return cartridgeIds;
	}
	
	public HashMap getCartridges(String libraryId, String[] cartridgeIds) throws GUIException{
		TapeReportingService repSvc = new TapeReportingService();
		HashMap cartridges = new HashMap();
		
		if(!__IN_SIMULATION_MODE) {
			try {
				if(cartridgeIds != null && cartridgeIds.length > 0) {
					HashMap[] cartridgesAttrs = repSvc.getComponentAttributes(4, cartridgeIds, GUICartridge.DB_ATTRIBUTES);
					// Row i belongs to cartridgeIds[i]; a count mismatch leaves the map empty.
					if(cartridgesAttrs != null && cartridgesAttrs.length > 0 && cartridgesAttrs.length == cartridgeIds.length) {
						for(int i=0; i<cartridgesAttrs.length; i++) {
							HashMap cartridgeAttr = cartridgesAttrs[i];
							GUICartridge cartridge = GUICartridge.getInstance(cartridgeAttr, cartridgeIds[i]);
							cartridges.put(cartridge.getId(), cartridge);
						}
					}
				}
			} catch (Throwable e) {
				throw e;
			}
			
		}
		
		
		return cartridges;
	}
	
	/*
	 *  Returns the list of Cartridges for the given Tape Library.
	 * @return  A HashMap of Cartridge objects keyed by the Cartridge id
	 */
	public HashMap getCartridgesByLibrary(String libraryId) throws GUIException { 
		if(__IN_SIMULATION_MODE) {
			// A cached entry is returned even when empty; only a missing library id triggers a
			// read of the cartridges file.
			cartridgesByLibrary = (HashMap)simul_cartridges_byLibrary.get(libraryId);
			if(cartridgesByLibrary == null) {
				initSimulReaders();
				cartridgesByLibrary = cartridgesReader.getObjects(GUICartridge.class, "id", "libraryId", libraryId);
				simul_cartridges_byLibrary.put(libraryId, cartridgesByLibrary);
			}
			
			return cartridgesByLibrary;
		}
		String[] cartridgeIds = getCartridgesIdsByLibrary(libraryId);
		
		return getCartridges(libraryId,cartridgeIds);
	}
	
	//To get the Ids of Frames associated with a Library
        
	/*
	 *  Returns a list of Frames under the scope of this library.
	 * @return  A String[] of Frame ids
	 */ 
	public String[] getFrameIdsByLibrary(String libraryId) throws GUIException{
		TapeReportingService repSvc = new TapeReportingService();
		String[] frameIds = null;
		if(__IN_SIMULATION_MODE) {
			// This overwrites the instance field framesByLibrary as a side effect.
			framesByLibrary = getFramesByLibrary(libraryId);
			frameIds =  (String[]) (framesByLibrary.keySet().toArray(new String[0]));
		} else {
			try {
		    	HashMap attributes = new HashMap();
		    	
		    			// getFrames uses the same kind code 5 when it fetches frame attributes.
		    			frameIds = repSvc.getComponents(5, libraryId, attributes );
			} catch (Throwable e) {
				throw e;
			}
		}
		return frameIds;
	}
	
	public HashMap getFrames(String libraryId, String[] frameIds) throws GUIException{
		TapeReportingService repSvc = new TapeReportingService();
		HashMap frames = new HashMap();
		
		if(!__IN_SIMULATION_MODE) {
			try {
				if(frameIds != null && frameIds.length > 0) {
					HashMap[] framesAttrs = repSvc.getComponentAttributes(5, frameIds, GUIFrame.DB_ATTRIBUTES);
					// Rows are paired with ids by index; when the counts differ, no frames are
					// returned.
					if(framesAttrs != null && framesAttrs.length > 0 && framesAttrs.length == frameIds.length) {
						for(int i=0; i<framesAttrs.length; i++) {
							HashMap frameAttr = framesAttrs[i];
							GUIFrame frame = GUIFrame.getInstance(frameAttr, frameIds[i]);
							frames.put(frame.getId(), frame);
						}
					}
				}
			} catch (Throwable e) {
				throw e;
			} 
		}
		
		return frames;
	}
	/*
	 *  Returns the list of Frames for the given Tape Library.
	 * @return  A HashMap of Frame objects keyed by the Frame id
	 */
	public HashMap getFramesByLibrary(String libraryId) throws GUIException { 
		if(__IN_SIMULATION_MODE) {
			// Same caching rule as the other kinds: an absent entry loads from the frames file
			// filtered on libraryId.
			framesByLibrary = (HashMap)simul_frames_byLibrary.get(libraryId);
			if(framesByLibrary == null) {
				initSimulReaders();
				framesByLibrary = framesReader.getObjects(GUIFrame.class, "id", "libraryId", libraryId);
				simul_frames_byLibrary.put(libraryId, framesByLibrary);
			}
			return framesByLibrary;
		}
		
		String[] frameIds = getFrameIdsByLibrary(libraryId);
		
		return getFrames(libraryId,frameIds);
	}

	/**
	 * These hold the latest simulated map for each kind on this instance. Each call overwrites
	 * them, so the returned map is the reliable result.
	 */
	HashMap ioPortsByLibrary = null;
	HashMap cartridgesByLibrary = null;
	HashMap framesByLibrary = null;
	
	/**
	 * Lists and prints the libraries, deletes library "4", then loads the drives of library "2".
	 * It sets standalone mode but not simulation mode, so unless simulation is enabled elsewhere
	 * these calls reach the reporting service and the DB helper.
	 */
	public static void test(){
		__IN_STANDALONE_MODE = true;
		
		GUIEntityFactory entityFactory = GUIEntityFactory.getInstance();
		try {
			HashMap libraries = entityFactory.getAllTapeLibraries();
			SimulDataReader.print(libraries);
			entityFactory.deleteTapeLibrary("4");
			entityFactory.getDrivesByLibrary("2");
			
			System.out.println("\n<<<<<< END >>>>>>");
		} catch (GUIException ex) {
			ex.printStackTrace();
		}
	}
	
}
