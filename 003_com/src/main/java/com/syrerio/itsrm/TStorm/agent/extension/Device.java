/*
 * Abstract base for a LUN identifier with one or more device paths and a single cursor, pathIndex,
 * for walking them. A walk calls firstPath, then loops on endOfPath and nextPath, while
 * currentPath and isVpath read the path at the cursor. getRawDeviceNames uses the same cursor, so
 * calling it during a walk resets that walk and leaves the cursor at the end. size is fixed at
 * construction.
 */
package com.syrerio.itsrm.TStorm.agent.extension;

import com.syrerio.itsrm.logging.TraceLogger;

import java.util.Arrays;

abstract class Device implements IFSExtendExceptions,IConstants{
   String lunID=null;
   String[] paths=null;
   private int pathIndex=0;
   /**
    * Equals paths.length after construction. sort reorders paths but never changes this count.
    */
   private int size=1;

   Device(String lunID, String path) {
     if(TraceLogger.enableTrace)TraceLogger.entry(Device.class.getName(),"Device","lunID, path");
     this.lunID=lunID;
     paths=new String[1];
     paths[0]=path;
     this.size=1;
     if(TraceLogger.enableTrace)TraceLogger.exit(Device.class.getName(),"Device");
   }

   Device(String lunID, String[] paths) {
     if(TraceLogger.enableTrace)TraceLogger.entry(Device.class.getName(),"Device","lunID, paths");
     this.lunID=lunID;
     // The caller's array is kept by reference, so later changes on either side are seen by both.
     this.paths=paths;
     this.size=paths.length;
     if(TraceLogger.enableTrace)TraceLogger.exit(Device.class.getName(),"Device");
   }

   String getLUNID() {
     return lunID;
   }

   String[] getPaths() {
     return paths;
   }

   /**
    * This returns the plain device names of the paths, i.e. the part after the last '/'
    * @return String[]
    */
   String[] getRawDeviceNames() {
     if(TraceLogger.enableTrace)TraceLogger.entry(Device.class.getName(),"getRawDeviceNames","");
     String[] names=new String[size];
     int i=0;
     for(this.firstPath();!this.endOfPath();this.nextPath()){
       String path=this.currentPath().trim();
       path=path.substring(path.lastIndexOf("/")+1);
       names[i++]=path;
     }
     if(TraceLogger.enableTrace)TraceLogger.exit(Device.class.getName(),"getRawDeviceNames", names);
     return names;
   }

   /**
    * Sorts in place in String order, so "/dev/hdisk10" comes before "/dev/hdisk2". The cursor is
    * not reset.
    */
   void sort() {
     if(TraceLogger.enableTrace)TraceLogger.entry(Device.class.getName(),"sort","");
     Arrays.sort(paths);
     if(TraceLogger.enableTrace)TraceLogger.exit(Device.class.getName(),"sort");
   }

   void firstPath() {
     pathIndex=0;
   }

   void nextPath() {
     pathIndex++;
   }

   boolean endOfPath() {
     boolean end;
     if(pathIndex==size) end=true;
     else end=false;
     return end;
   }

   /**
    * Case-sensitive match anywhere in the current path. At the end position, the array access
    * throws ArrayIndexOutOfBoundsException.
    */
   boolean isVpath() {
     if(TraceLogger.enableTrace)TraceLogger.entry(Device.class.getName(),"isVpath","");
     boolean vpath;
     if(paths[pathIndex].indexOf("vpath") !=-1) vpath=true;
     else vpath=false;
     if(TraceLogger.enableTrace)TraceLogger.exit(Device.class.getName(),"isVpath",vpath);
     return vpath;
   }

   /**
    * Valid only while endOfPath is false.
    */
   String currentPath() {
     return paths[pathIndex];
   }

   boolean beginOfPath() {
     if(TraceLogger.enableTrace)TraceLogger.entry(Device.class.getName(),"beginOfPath","");
     boolean begin;
     if(pathIndex==0) begin=true;
     else begin=false;
     if(TraceLogger.enableTrace)TraceLogger.exit(Device.class.getName(),"beginOfPath",begin);
     return begin;
   }

   int numberOfPaths() {
     return size;
   }
}
