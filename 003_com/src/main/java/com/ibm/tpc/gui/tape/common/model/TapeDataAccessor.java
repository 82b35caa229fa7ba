/*
 * Builds and sends every tape-library request the GUI makes to the server. Each instance method
 * puts an action code in a GUIRequestData and adds the library id as a named parameter;
 * setLibraryAttributes also adds the attribute table. The method then passes the request, the
 * requestor and a numeric short to DataAccessor.sendGuiRequest. Results are handled in the
 * requestor's handleResponse, as DrivesDDI.getData shows. The class keeps no per-call state, so
 * the one instance from getInstance serves every caller. The static test method calls twelve of
 * the request methods with callbacks that ignore the response.
 */
package com.ibm.tpc.gui.tape.common.model;

import com.ibm.tpc.gui.common.model.DataAccessor;
import com.ibm.tpc.gui.common.model.GUIRequestData;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.request.Response;

import java.util.Hashtable;

/**
 * Provider for all tape requests sent to the server.
 */
public class TapeDataAccessor {

    /**
     * Created lazily by getInstance; it stays null until the first call and is then reused for as
     * long as the class is loaded.
     */
    private static TapeDataAccessor tapeDataAccessor = null;

    /**
     * Action codes for requests on a library as a whole; each request method passes one of these
     * to the GUIRequestData constructor to name the operation.
     */
    public final static short ACTION_GET_ALL_LIBRARIES = 1;
    public final static short ACTION_GET_LIBRARY_DETAILS = 2;
    public final static short ACTION_SET_LIBRARY_ATTRIBUTES = 3;
    public final static short ACTION_DELETE_TAPE_LIBRARY = 4;
    
    /**
     * Per-library element queries come in pairs. The tens digit groups the element kind, and the
     * ones digit picks IDs only (0) or full objects (1): 30 asks for drive IDs and 31 for the
     * drives themselves.
     */
    public final static short ACTION_GET_DRIVE_IDS_BY_LIBRARY = 30;
    public final static short ACTION_GET_DRIVES_BY_LIBRARY = 31;
    public final static short ACTION_GET_MEDIA_CHANGER_IDS_BY_LIBRARY = 40;
    public final static short ACTION_GET_MEDIA_CHANGERS_BY_LIBRARY = 41;
    public final static short ACTION_GET_CARTRIDGE_IDS_BY_LIBRARY = 50;
    public final static short ACTION_GET_CARTRIDGES_BY_LIBRARY = 51;
    public final static short ACTION_GET_FRAME_IDS_BY_LIBRARY = 60;
    public final static short ACTION_GET_FRAMES_BY_LIBRARY = 61;
    public final static short ACTION_GET_IOPORT_IDS_BY_LIBRARY = 70;
    public final static short ACTION_GET_IOPORTS_BY_LIBRARY = 71;
    
    /**
     * Keys under which values are added to a GUIRequestData; every request method except
     * getAllTapeLibraries puts the library id under REQ_PARAM_LIBRARY_ID.
     */
    public final static String REQ_PARAM_LIBRARY_ID = "library.id";
    public final static String REQ_PARAM_LIBRARY_ATTRIBUTES = "library.attrs";
    public final static String REQ_PARAM_DRIVE_IDS = "drive.ids";
    public final static String REQ_PARAM_DRIVE_ID = "drive.id";
    public final static String REQ_PARAM_CARTRIDGE_IDS = "cartridge.ids";
    public final static String REQ_PARAM_CARTRIDGE_ID = "cartridge.id";
    public final static String REQ_PARAM_MEDIA_CHANGER_IDS = "mediaChanger.ids";
    public final static String REQ_PARAM_MEDIA_CHANGER_ID = "mediaChanger.id";
    public final static String REQ_PARAM_FRAME_IDS = "frame.ids";
    public final static String REQ_PARAM_FRAME_ID = "frame.id";
    public final static String REQ_PARAM_IOPORT_IDS = "ioport.ids";
    public final static String REQ_PARAM_IOPORT_ID = "ioport.id";
    
    /**
     * Get the TapeDataAccessor singleton.
     * 
     * @return TapeDataAccessor the singleton.
     */
    public static TapeDataAccessor getInstance() {
        // Null only before the first call; after that the same object is returned each time.
        if (tapeDataAccessor == null) {
            tapeDataAccessor = new TapeDataAccessor();
        }
        return tapeDataAccessor;
    }
    
    /**
     * Get all libraries known to the system.
     * @param requestor the GuiRequestor
     */
    public void getAllTapeLibraries(GuiRequestor requestor) {
        // No parameter is added, so this is the only request here sent without a library id.
        GUIRequestData reqData = new GUIRequestData(ACTION_GET_ALL_LIBRARIES);
        // The short 96 is also sent by setLibraryAttributes and deleteTapeLibrary, so only action
        // codes 1, 3 and 4 tell those three requests apart; getLibraryDetails sends 108 instead.
        DataAccessor.sendGuiRequest(requestor, (short) 96, reqData);
    }
    
    /**
     * Get details about a library.
     * @param requestor the GuiRequestor
     * @param libraryId the id of the Library
     */
    public void getLibraryDetails(GuiRequestor requestor, String libraryId) {
        GUIRequestData reqData = new GUIRequestData(ACTION_GET_LIBRARY_DETAILS);        
        reqData.addParameter(REQ_PARAM_LIBRARY_ID, libraryId);
        DataAccessor.sendGuiRequest(requestor, (short) 108, reqData);
    }
    
    /**
     * Get IDs for all drives in the library.
     * @param requestor
     * @param libraryId
     */
    public void getDriveIdsByLibrary(GuiRequestor requestor, String libraryId) {
        // The IDs-only and full-object drive requests differ only in their action code (30 vs 31);
        // both go out with the short 97.
        GUIRequestData reqData = new GUIRequestData(ACTION_GET_DRIVE_IDS_BY_LIBRARY);
        reqData.addParameter(REQ_PARAM_LIBRARY_ID, libraryId);
        DataAccessor.sendGuiRequest(requestor, (short) 97, reqData);
    }
    
    /**
     * Get all of the drives in the library.
     * @param requestor
     * @param libraryId
     */
    public void getDrivesByLibrary(GuiRequestor requestor, String libraryId) {
        GUIRequestData reqData = new GUIRequestData(ACTION_GET_DRIVES_BY_LIBRARY);
        reqData.addParameter(REQ_PARAM_LIBRARY_ID, libraryId);
        DataAccessor.sendGuiRequest(requestor, (short) 97, reqData);
    }
    
    /**
     * Get all media changer element IDs.
     * @param requestor
     * @param libraryId
     */
    public void getMediaChangersIdsByLibrary(GuiRequestor requestor, String libraryId) {
        // Same pairing as the drive requests, with action codes 40 and 41 both sent with the short
        // 100.
        GUIRequestData reqData = new GUIRequestData(ACTION_GET_MEDIA_CHANGER_IDS_BY_LIBRARY);
        reqData.addParameter(REQ_PARAM_LIBRARY_ID, libraryId);
        DataAccessor.sendGuiRequest(requestor, (short) 100, reqData);
    }
    
    /**
     * Get media changer details.
     * @param requestor
     * @param libraryId
     */
    public void getMediaChangersByLibrary(GuiRequestor requestor, String libraryId) {
        GUIRequestData reqData = new GUIRequestData(ACTION_GET_MEDIA_CHANGERS_BY_LIBRARY);
        reqData.addParameter(REQ_PARAM_LIBRARY_ID, libraryId);
        DataAccessor.sendGuiRequest(requestor, (short) 100, reqData);
    }
    
    /**
     * Get cartridge element IDs.
     * @param requestor
     * @param libraryId
     */
    public void getCartridgesIdsByLibrary(GuiRequestor requestor, String libraryId) {
        // Action codes 50 and 51 share the short 99 in the same way.
        GUIRequestData reqData = new GUIRequestData(ACTION_GET_CARTRIDGE_IDS_BY_LIBRARY);
        reqData.addParameter(REQ_PARAM_LIBRARY_ID, libraryId);
        DataAccessor.sendGuiRequest(requestor, (short) 99, reqData);
    }
    
    /**
     * Get the cartridges.
     * @param requestor
     * @param libraryId
     */
    public void getCartridgesByLibrary(GuiRequestor requestor, String libraryId) {
        GUIRequestData reqData = new GUIRequestData(ACTION_GET_CARTRIDGES_BY_LIBRARY);
        reqData.addParameter(REQ_PARAM_LIBRARY_ID, libraryId);
        DataAccessor.sendGuiRequest(requestor, (short) 99, reqData);
    }
    
    /**
     * Get frame element IDs.
     * @param requestor
     * @param libraryId
     */
    public void getFrameIdsByLibrary(GuiRequestor requestor, String libraryId) {
        // Action codes 60 and 61 share the short 98.
        GUIRequestData reqData = new GUIRequestData(ACTION_GET_FRAME_IDS_BY_LIBRARY);
        reqData.addParameter(REQ_PARAM_LIBRARY_ID, libraryId);
        DataAccessor.sendGuiRequest(requestor, (short) 98, reqData);
    }
    
    /**
     * Get frames.
     * @param requestor
     * @param libraryId
     */
    public void getFramesByLibrary(GuiRequestor requestor, String libraryId) {
        GUIRequestData reqData = new GUIRequestData(ACTION_GET_FRAMES_BY_LIBRARY);
        reqData.addParameter(REQ_PARAM_LIBRARY_ID, libraryId);
        DataAccessor.sendGuiRequest(requestor, (short) 98, reqData);
    }
    
    /**
     * Get IO Port IDs.
     * @param requestor
     * @param libraryId
     */
    public void getIoPortIdsByLibrary(GuiRequestor requestor, String libraryId) {
        // Action codes 70 and 71 share the short 101.
        GUIRequestData reqData = new GUIRequestData(ACTION_GET_IOPORT_IDS_BY_LIBRARY);
        reqData.addParameter(REQ_PARAM_LIBRARY_ID, libraryId);
        DataAccessor.sendGuiRequest(requestor, (short) 101, reqData);
    }
    
    /**
     * Get all entry/exit ports.
     * @param requestor
     * @param libraryId
     */
    public void getIoPortsByLibrary(GuiRequestor requestor, String libraryId) {
        GUIRequestData reqData = new GUIRequestData(ACTION_GET_IOPORTS_BY_LIBRARY);
        reqData.addParameter(REQ_PARAM_LIBRARY_ID, libraryId);
        DataAccessor.sendGuiRequest(requestor, (short) 101, reqData);
    }
    
    /**
     * Set the library attributes.
     * @param requestor
     * @param libraryId
     * @param attributes a <code>Hashtable</code> containing attributes
     */
    public void setLibraryAttributes(GuiRequestor requestor, String libraryId, Hashtable attributes) {
        // The id and the caller's Hashtable go in the same request under separate keys, with
        // action code 3.
        GUIRequestData reqData = new GUIRequestData(ACTION_SET_LIBRARY_ATTRIBUTES);
        reqData.addParameter(REQ_PARAM_LIBRARY_ID, libraryId);
        reqData.addParameter(REQ_PARAM_LIBRARY_ATTRIBUTES, attributes);
        DataAccessor.sendGuiRequest(requestor, (short) 96, reqData);
    }
    
    /**
     * Delete the tape library.
     * @param requestor
     * @param libraryId
     */
    public void deleteTapeLibrary(GuiRequestor requestor, String libraryId) {
        GUIRequestData reqData = new GUIRequestData(ACTION_DELETE_TAPE_LIBRARY);
        reqData.addParameter(REQ_PARAM_LIBRARY_ID, libraryId);
        DataAccessor.sendGuiRequest(requestor, (short) 96, reqData);
    }

    /**
     * Test by invoking all of the above methods.
     */
    public static void test() {
        // Goes through getInstance, so the calls below use the same object the GUI screens use.
        TapeDataAccessor tapeAccessor = TapeDataAccessor.getInstance();
        
        // Each call gets its own anonymous GuiRequestor whose handleResponse does nothing, so any
        // response is discarded.
        tapeAccessor.getAllTapeLibraries(
                new GuiRequestor() {
                    public void handleResponse(short respType, Response respData) {
                    }
                });
        
        // The id strings passed in these calls repeat each method's action code value ("2", "30",
        // "31" and so on).
        tapeAccessor.getLibraryDetails(
                new GuiRequestor() {
                    public void handleResponse(short respType, Response respData) {
                    }
                }
        , "2");
        
        tapeAccessor.getDriveIdsByLibrary(
                new GuiRequestor() {
                    public void handleResponse(short respType, Response respData) {
                    }
                }
        , "30");

        tapeAccessor.getDrivesByLibrary(
                new GuiRequestor() {
                    public void handleResponse(short respType, Response respData) {
                    }
                }
        , "31");

        tapeAccessor.getMediaChangersIdsByLibrary(
                new GuiRequestor() {
                    public void handleResponse(short respType, Response respData) {
                    }
                }
        , "40");

        tapeAccessor.getMediaChangersByLibrary(
                new GuiRequestor() {
                    public void handleResponse(short respType, Response respData) {
                    }
                }
        , "41");

        tapeAccessor.getCartridgesIdsByLibrary(
                new GuiRequestor() {
                    public void handleResponse(short respType, Response respData) {
                    }
                }
        , "50");

        tapeAccessor.getCartridgesByLibrary(
                new GuiRequestor() {
                    public void handleResponse(short respType, Response respData) {
                    }
                }
        , "51");

        tapeAccessor.getFrameIdsByLibrary(
                new GuiRequestor() {
                    public void handleResponse(short respType, Response respData) {
                    }
                }
        , "60");

        tapeAccessor.getFramesByLibrary(
                new GuiRequestor() {
                    public void handleResponse(short respType, Response respData) {
                    }
                }
        , "61");

        tapeAccessor.getIoPortIdsByLibrary(
                new GuiRequestor() {
                    public void handleResponse(short respType, Response respData) {
                    }
                }
        , "70");

        // setLibraryAttributes and deleteTapeLibrary are the two request methods not called in
        // this test.
        tapeAccessor.getIoPortsByLibrary(
                new GuiRequestor() {
                    public void handleResponse(short respType, Response respData) {
                    }
                }
        , "71");
    }
}
