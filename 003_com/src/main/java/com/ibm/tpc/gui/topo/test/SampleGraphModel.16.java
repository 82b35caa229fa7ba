package com.ibm.tpc.gui.topo.test;

import com.ibm.tpc.gui.topo.model.GraphModel;
import com.ibm.tpc.gui.topo.model.GraphModelConstant;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPort2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric2TapeLibrary;
import com.ibm.tpc.gui.topo.model.bean.GraphMediaChanger;
import com.ibm.tpc.gui.topo.model.bean.GraphMediaChanger2TapeDrive;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch2TapeLibrary;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeDrive;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeDrive2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeLibrary;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeLibrary2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeLibrary2MediaChanger;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeLibrary2TapeDrive;

import java.io.Serializable;
import java.util.Vector;

public class SampleGraphModel extends GraphModel implements Serializable {

   // Fabrics 
   private GraphFabric fabric0;
   private GraphFabric.ID fabric0ID;   

   private GraphFabric fabric1;
   private GraphFabric.ID fabric1ID;
   
   // FC switches
   private GraphSwitch.ID sw0ID;  
   private Vector sw0FCPortV = new Vector();
   /**
    * This is the next free index into sw0FCPortV. It is advanced as tape library ports are cabled
    * to the switch and never reset, so a second call would continue from where the first stopped.
    */
   private int sw0FCPortCount = 0;
   
   private GraphSwitch.ID sw1ID;  
   private Vector sw1FCPortV = new Vector();
   /**
    * This is the next free index into sw1FCPortV and is advanced the same way.
    */
   private int sw1FCPortCount = 0;

   private GraphSwitch.ID sw2ID;  
   private Vector sw2FCPortV = new Vector();
   /**
    * This is the next free index into sw2FCPortV and is advanced the same way.
    */
   private int sw2FCPortCount = 0;
   
   // Tape libraries
   private GraphTapeLibrary tapeLibrary0;   
   private GraphTapeLibrary.ID tapeLibrary0ID;   
   private GraphTapeLibrary tapeLibrary1;   
   private GraphTapeLibrary.ID tapeLibrary1ID;           

   /**
   * generate the tape library test entities
   */
   private void generateTapeLibrary0(){
       // tape library
       String tapeLibraryIDStr = "tapeLibrary" + generateTapeLibraryID();
       // The library is keyed by the generated ID string. Relationship keys below are built from
       // its getID() joined with "+".
       tapeLibrary0 = new GraphTapeLibrary(tapeLibraryIDStr);
       tapeLibrary0ID = (GraphTapeLibrary.ID) tapeLibrary0.getEntityID();
       tapeLibrary0.setDisplayName("patriots");

       tapeLibrary0.setVendor("IBM");
       tapeLibrary0.setModel("3510");
       tapeLibrary0.setSerialNumber("323222b");
       tapeLibrary0.setFirmwareVersion("1.2.3");
       // These counts are display attributes only. The drives actually created are fixed by the
       // loop bound below (4), not read from this value.
       tapeLibrary0.setNumOfDrives(new Integer(4));
       tapeLibrary0.setNumOfCartridges(new Integer(128));
       tapeLibrary0.setMaxNumOfCartridges(new Integer(512));
       tapeLibrary0.setElementManager("http://203.0.113.10");
       tapeLibrary0.setUDP1("TSM-Almaden");
       tapeLibrary0.setUDP2("Jordan");
       tapeLibrary0.setUDP3("Conneciton change");

       // health status
       tapeLibrary0.setHealthStatus(GraphModelConstant.STATUS_NORMAL);         
       put(tapeLibrary0);
       
       // fabric 
       Vector fabricIDV = new Vector();

       // This method reads fabric0, fabric0ID, sw0ID and sw1ID, so those fields and the switch
       // port vectors must be filled before it is called; otherwise it throws
       // NullPointerException.
       GraphFabric2TapeLibrary fabric0_tapeLibrary = new GraphFabric2TapeLibrary(
           fabric0.getEntityID().getID()+ "+" + tapeLibrary0ID.getID());  
       fabric0_tapeLibrary.setFabricID(fabric0ID);
       fabric0_tapeLibrary.setTapeLibraryID(tapeLibrary0ID);               
       fabric0_tapeLibrary.setHealthStatus(GraphModelConstant.STATUS_NORMAL);

       put(fabric0_tapeLibrary);   
       // fabricIDV is local and is not passed anywhere, so adding to it has no effect on the
       // model.
       fabricIDV.add(fabric0ID);  

       // switch
       for( int j=0; j<4; j++ ){
           // The trailing "+j" keeps the 4 links to the same switch and library from sharing one
           // ID. For example, with IDs "s" and "t" the keys are "s+t+0" through "s+t+3".
           GraphSwitch2TapeLibrary sw0_tapeLibrary = new GraphSwitch2TapeLibrary(
               sw0ID.getID()+ "+" + tapeLibrary0ID.getID() + "+" + j);
           sw0_tapeLibrary.setSwitchID(sw0ID);
           sw0_tapeLibrary.setTapeLibraryID(tapeLibrary0ID);               
           
           // health status
           sw0_tapeLibrary.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
           
           put(sw0_tapeLibrary);   
       } 
       
       for( int j=0; j<4; j++ ){
           GraphSwitch2TapeLibrary sw1_tapeLibrary = new GraphSwitch2TapeLibrary(
               sw1ID.getID()+ "+" + tapeLibrary0ID.getID() + "+" + j);
           sw1_tapeLibrary.setSwitchID(sw1ID);
           sw1_tapeLibrary.setTapeLibraryID(tapeLibrary0ID);               
           
           // health status
           sw1_tapeLibrary.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
           
           put(sw1_tapeLibrary);   
       }  

       // tape drive
       Vector tapeDriveV = new Vector();
       int tapeDriveCount = 0;
       for( int j=0; j<4; j++ ){  
           // Drive IDs come from a shared generator, so drives in both libraries get distinct keys
           // even though their display names repeat "Drive 0" and so on.
           String tapeDriveIDStr = "tapeDrive" + generateTapeDriveID();
           GraphTapeDrive tapeDrive = new GraphTapeDrive(tapeDriveIDStr);
           GraphTapeDrive.ID tapeDriveID = (GraphTapeDrive.ID) tapeDrive.getEntityID();
           tapeDrive.setDisplayName("Drive " + j);
           tapeDrive.setNeedCleaning(Boolean.FALSE);
           
           // health status
           if(j < 2){
               tapeDrive.setHealthStatus(GraphModelConstant.STATUS_WARNING);
           }else{
               tapeDrive.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
           }
           
           put(tapeDrive);           
           
           // Drives are kept in creation order so the changer loops below can pick them out by
           // index.
           tapeDriveV.add(tapeDrive);  
           
           GraphTapeLibrary2TapeDrive tapeLibrary_tapeDrive = new GraphTapeLibrary2TapeDrive(
               tapeLibrary0ID.getID() + "+" + tapeDriveID.getID());
           tapeLibrary_tapeDrive.setTapeLibraryID(tapeLibrary0ID);
           tapeLibrary_tapeDrive.setTapeDriveID(tapeDriveID);                
           tapeLibrary_tapeDrive.setHealthStatus(GraphModelConstant.STATUS_NORMAL);

           put(tapeLibrary_tapeDrive);   

           // Each drive gets two ports. Both are also attached to the library itself, so the
           // library ends up with 8 port relationships.
           for( int k=0; k<2; k++ ){ 
               String wwn = generateWWN();
               // The generated WWN is used as the entity key, the display name and the name, so
               // each call must return a distinct value to avoid overwriting an earlier port.
               GraphFCPort fcport = new GraphFCPort(wwn);
               GraphFCPort.ID fcportID = (GraphFCPort.ID)fcport.getEntityID();
               fcport.setDisplayName(wwn);
               fcport.setName(wwn);
               fcport.setHealthStatus(GraphModelConstant.STATUS_NORMAL);

               put(fcport);

               // Create tape library + fc port relationship
               GraphTapeLibrary2FCPort tapeLibrary_fcport = new GraphTapeLibrary2FCPort(
                   tapeLibrary0ID.getID() + "+" + fcportID.getID());
               tapeLibrary_fcport.setTapeLibraryID(tapeLibrary0ID);
               tapeLibrary_fcport.setFCPortID(fcportID);                
               tapeLibrary_fcport.setHealthStatus(GraphModelConstant.STATUS_NORMAL);

               put(tapeLibrary_fcport);  
               
               // Create tape drive + fc port relationship
               GraphTapeDrive2FCPort tapeDrive_fcport = new GraphTapeDrive2FCPort(
                   tapeDriveID.getID() + "+" + fcportID.getID());
               tapeDrive_fcport.setTapeDriveID(tapeDriveID);
               tapeDrive_fcport.setFCPortID(fcportID);                
               tapeDrive_fcport.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
               
               put(tapeDrive_fcport);                

               if(k == 0){
                   // create fc port (switch) + fc port (tape library) relationship
                   GraphFCPort.ID sw0PortID = (GraphFCPort.ID) ((GraphFCPort) sw0FCPortV.get(sw0FCPortCount)).
                       getEntityID();
                       sw0FCPortCount++; 
                   GraphFCPort2FCPort fcport_fcport = new GraphFCPort2FCPort(
                       sw0PortID.getID() + "+" + fcportID.getID());
                   fcport_fcport.setFCPort1ID(sw0PortID);
                   fcport_fcport.setFCPort2ID(fcportID);                
                   fcport_fcport.setHealthStatus(GraphModelConstant.STATUS_NORMAL);

                   put(fcport_fcport);                    
               }else{
                   // create fc port (switch) + fc port (tape library) relationship
                   GraphFCPort.ID sw1PortID = (GraphFCPort.ID) ((GraphFCPort) sw1FCPortV.get(sw1FCPortCount)).
                       getEntityID();  
                   sw1FCPortCount++;              
                   GraphFCPort2FCPort fcport_fcport = new GraphFCPort2FCPort(
                       sw1PortID.getID() + "+" + fcportID.getID());
                   fcport_fcport.setFCPort1ID(sw1PortID);
                   fcport_fcport.setFCPort2ID(fcportID);                
                   fcport_fcport.setHealthStatus(GraphModelConstant.STATUS_NORMAL);

                   put(fcport_fcport);                    
               }          
           }           
       }     
       
       // media changer
       for( int j=0; j<2; j++ ){  
          String mediaChangerIDStr = "mediaChanger" + generateMediaChangerID();
          GraphMediaChanger mediaChanger = new GraphMediaChanger(mediaChangerIDStr);
          GraphMediaChanger.ID mediaChangerID = (GraphMediaChanger.ID) mediaChanger.getEntityID();
          mediaChanger.setDisplayName("MediaChanger " + j);

          mediaChanger.setHealthStatus(GraphModelConstant.STATUS_NORMAL); 
          
          put(mediaChanger);

          // Create tape library + media changer relationship
          GraphTapeLibrary2MediaChanger tapeLibrary_mediaChanger = new GraphTapeLibrary2MediaChanger(
              tapeLibrary0ID.getID() + "+" + mediaChangerID.getID());
          tapeLibrary_mediaChanger.setTapeLibraryID(tapeLibrary0ID);
          tapeLibrary_mediaChanger.setMediaChangerID(mediaChangerID);                
          tapeLibrary_mediaChanger.setHealthStatus(GraphModelConstant.STATUS_NORMAL);

          put(tapeLibrary_mediaChanger);                 
          
          if( j == 0 ){
               for( int k=0; k<2; k++ ){
                   // create tape drive + media changer relationship
                   GraphTapeDrive.ID tapeDriveID = (GraphTapeDrive.ID) ((GraphTapeDrive) tapeDriveV.get(tapeDriveCount)).
                       getEntityID();
                   tapeDriveCount++;
                   GraphMediaChanger2TapeDrive mediaChanger_tapeDrive = new GraphMediaChanger2TapeDrive(
                       mediaChangerID.getID() + "+" + tapeDriveID.getID());
                   mediaChanger_tapeDrive.setMediaChangerID(mediaChangerID);
                   mediaChanger_tapeDrive.setTapeDriveID(tapeDriveID);                
                   mediaChanger_tapeDrive.setHealthStatus(GraphModelConstant.STATUS_NORMAL);

                   put(mediaChanger_tapeDrive);                 
                      
               }            
           }else{
               for( int k=0; k<2; k++ ){           
                   // create tape drive + media changer relationship
                   GraphTapeDrive.ID tapeDriveID = (GraphTapeDrive.ID) ((GraphTapeDrive) tapeDriveV.get(tapeDriveCount)).
                       getEntityID();
                   tapeDriveCount++;
                   GraphMediaChanger2TapeDrive mediaChanger_tapeDrive = new GraphMediaChanger2TapeDrive(
                       mediaChangerID.getID() + "+" + tapeDriveID.getID());
                   mediaChanger_tapeDrive.setMediaChangerID(mediaChangerID);
                   mediaChanger_tapeDrive.setTapeDriveID(tapeDriveID);                
                   mediaChanger_tapeDrive.setHealthStatus(GraphModelConstant.STATUS_NORMAL);

                   put(mediaChanger_tapeDrive);                 
                      
               }                   
           }
       }
   }
   
   /**
   * generate the tape library test entities
   */
   private void generateTapeLibrary1(){
       // tape library
       String tapeLibraryIDStr = "tapeLibrary" + generateTapeLibraryID();
       tapeLibrary1 = new GraphTapeLibrary(tapeLibraryIDStr);
       tapeLibrary1ID = (GraphTapeLibrary.ID) tapeLibrary1.getEntityID();
       tapeLibrary1.setDisplayName("Astro");

       tapeLibrary1.setVendor("IBM");
       tapeLibrary1.setModel("3512");
       tapeLibrary1.setSerialNumber("888765");
       tapeLibrary1.setFirmwareVersion("1.2.3");
       // This matches the 16 drives created by the loop below, but the two values are not tied
       // together in the code.
       tapeLibrary1.setNumOfDrives(new Integer(16));
       tapeLibrary1.setNumOfCartridges(new Integer(512));
       tapeLibrary1.setMaxNumOfCartridges(new Integer(2048));
       tapeLibrary1.setElementManager("http://203.0.113.11");
       tapeLibrary1.setUDP1("TSM-Watson");
       tapeLibrary1.setUDP2("Jordan");
       
       // health status
       tapeLibrary1.setHealthStatus(GraphModelConstant.STATUS_NORMAL);         
       put(tapeLibrary1);
       
       // fabric 
       Vector fabricIDV = new Vector();

       // This method reads fabric1, fabric1ID and sw2ID, which must be set before it is called.
       GraphFabric2TapeLibrary fabric1_tapeLibrary = new GraphFabric2TapeLibrary(
           fabric1.getEntityID().getID()+ "+" + tapeLibrary1ID.getID());  
       fabric1_tapeLibrary.setFabricID(fabric1ID);
       fabric1_tapeLibrary.setTapeLibraryID(tapeLibrary1ID);               
       fabric1_tapeLibrary.setHealthStatus(GraphModelConstant.STATUS_NORMAL);

       put(fabric1_tapeLibrary);   
       // This adds fabric0ID although the link above uses fabric1. The vector is local and never
       // read afterwards.
       fabricIDV.add(fabric0ID);  

       // switch2
       for( int j=0; j<16; j++ ){
           // The index suffix makes each of the 16 links unique. It also matches the one port per
           // drive that is cabled to this switch.
           GraphSwitch2TapeLibrary sw2_tapeLibrary = new GraphSwitch2TapeLibrary(
               sw2ID.getID()+ "+" + tapeLibrary1ID.getID() + "+" + j);
           sw2_tapeLibrary.setSwitchID(sw2ID);
           sw2_tapeLibrary.setTapeLibraryID(tapeLibrary1ID);               
           
           // health status
           sw2_tapeLibrary.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
           
           put(sw2_tapeLibrary);   
       }         

       // tape drive
       Vector tapeDriveV = new Vector();
       int tapeDriveCount = 0;
       for( int j=0; j<16; j++ ){  
           String tapeDriveIDStr = "tapeDrive" + generateTapeDriveID();
           GraphTapeDrive tapeDrive = new GraphTapeDrive(tapeDriveIDStr);
           GraphTapeDrive.ID tapeDriveID = (GraphTapeDrive.ID) tapeDrive.getEntityID();
           tapeDrive.setDisplayName("Drive " + j);
           tapeDrive.setNeedCleaning(Boolean.FALSE);
           
           // health status
           if(j < 2){
               tapeDrive.setHealthStatus(GraphModelConstant.STATUS_WARNING);
           }else{
               tapeDrive.setHealthStatus(GraphModelConstant.STATUS_NORMAL);
           }
           
           put(tapeDrive);           
           
           tapeDriveV.add(tapeDrive);  
           
           GraphTapeLibrary2TapeDrive tape_tapeDrive = new GraphTapeLibrary2TapeDrive(
               tapeLibrary1ID.getID() + "+" + tapeDriveID.getID());
           tape_tapeDrive.setTapeLibraryID(tapeLibrary1ID);
           tape_tapeDrive.setTapeDriveID(tapeDriveID);                
           tape_tapeDrive.setHealthStatus(GraphModelConstant.STATUS_NORMAL);

           put(tape_tapeDrive);   

           // Each drive here has a single port, so the library gets 16 port relationships, and all
           // of them go to the third switch.
           for( int k=0; k<1; k++ ){ 
               String wwn = generateWWN();
               GraphFCPort fcport = new GraphFCPort(wwn);
               GraphFCPort.ID fcportID = (GraphFCPort.ID)fcport.getEntityID();
               fcport.setDisplayName(wwn);
               fcport.setName(wwn);
               fcport.setHealthStatus(GraphModelConstant.STATUS_NORMAL);

               put(fcport);

               // Create tape library + fc port relationship
               GraphTapeLibrary2FCPort tape_fcport = new GraphTapeLibrary2FCPort(
                   tapeLibrary1ID.getID() + "+" + fcportID.getID());
               tape_fcport.setTapeLibraryID(tapeLibrary1ID);
               tape_fcport.setFCPortID(fcportID);                
               tape_fcport.setHealthStatus(GraphModelConstant.STATUS_NORMAL);

               put(tape_fcport);  
               
               // Create tape drive + fc port relationship
               GraphTapeDrive2FCPort tapeDrive_fcport = new GraphTapeDrive2FCPort(
                   tapeDriveID.getID() + "+" + fcportID.getID());
               tapeDrive_fcport.setTapeDriveID(tapeDriveID);
               tapeDrive_fcport.setFCPortID(fcportID);                
               tapeDrive_fcport.setHealthStatus(GraphModelConstant.STATUS_NORMAL);

               put(tapeDrive_fcport);                

               // create fc port (switch) + fc port (tape library) relationship
               GraphFCPort.ID sw2PortID = (GraphFCPort.ID) ((GraphFCPort) sw2FCPortV.get(sw2FCPortCount)).
                   getEntityID();  
               sw2FCPortCount++;              
               GraphFCPort2FCPort fcport_fcport = new GraphFCPort2FCPort(
                   sw2PortID.getID() + "+" + fcportID.getID());
               fcport_fcport.setFCPort1ID(sw2PortID);
               fcport_fcport.setFCPort2ID(fcportID);                
               fcport_fcport.setHealthStatus(GraphModelConstant.STATUS_NORMAL);

               put(fcport_fcport);                    
          }           
       }
       
       // media changer
       for( int j=0; j<2; j++ ){  
           String mediaChangerIDStr = "mediaChanger" + generateMediaChangerID();
           GraphMediaChanger mediaChanger = new GraphMediaChanger(mediaChangerIDStr);
           GraphMediaChanger.ID mediaChangerID = (GraphMediaChanger.ID) mediaChanger.getEntityID();
           mediaChanger.setDisplayName("MediaChanger " + j);
           
           // health status
           if( j == 0){
               mediaChanger.setHealthStatus(GraphModelConstant.STATUS_NORMAL);           
           }else{
               mediaChanger.setHealthStatus(GraphModelConstant.STATUS_WARNING);
           }
           
           put(mediaChanger);

           // Create tape library + media changer relationship
           GraphTapeLibrary2MediaChanger tape_mediaChanger = new GraphTapeLibrary2MediaChanger(
               tapeLibrary1ID.getID() + "+" + mediaChangerID.getID());
           tape_mediaChanger.setTapeLibraryID(tapeLibrary1ID);
           tape_mediaChanger.setMediaChangerID(mediaChangerID);                
           tape_mediaChanger.setHealthStatus(GraphModelConstant.STATUS_NORMAL);

           put(tape_mediaChanger);                 
           
           if( j == 0 ){
               for( int k=0; k<2; k++ ){
                   // create tape drive + media changer relationship
                   GraphTapeDrive.ID tapeDriveID = (GraphTapeDrive.ID) ((GraphTapeDrive) tapeDriveV.get(tapeDriveCount)).
                       getEntityID();
                   tapeDriveCount++;
                   GraphMediaChanger2TapeDrive mediaChanger_tapeDrive = new GraphMediaChanger2TapeDrive(
                       mediaChangerID.getID() + "+" + tapeDriveID.getID());
                   mediaChanger_tapeDrive.setMediaChangerID(mediaChangerID);
                   mediaChanger_tapeDrive.setTapeDriveID(tapeDriveID);                
                   mediaChanger_tapeDrive.setHealthStatus(GraphModelConstant.STATUS_NORMAL);

                   put(mediaChanger_tapeDrive);                 
                      
               }            
           }else{
               for( int k=0; k<2; k++ ){           
                   // create tape drive + media changer relationship
                   GraphTapeDrive.ID tapeDriveID = (GraphTapeDrive.ID) ((GraphTapeDrive) tapeDriveV.get(tapeDriveCount)).
                       getEntityID();
                   tapeDriveCount++;
                   GraphMediaChanger2TapeDrive mediaChanger_tapeDrive = new GraphMediaChanger2TapeDrive(
                       mediaChangerID.getID() + "+" + tapeDriveID.getID());
                   mediaChanger_tapeDrive.setMediaChangerID(mediaChangerID);
                   mediaChanger_tapeDrive.setTapeDriveID(tapeDriveID);                
                   mediaChanger_tapeDrive.setHealthStatus(GraphModelConstant.STATUS_NORMAL);

                   put(mediaChanger_tapeDrive);                 
                      
               }                   
           }
       }       
   }
}
