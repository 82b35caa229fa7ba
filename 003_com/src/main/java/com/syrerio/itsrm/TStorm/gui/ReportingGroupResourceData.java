/*
 * Holds one row of resource data for the resource table that ShowResource displays: computer name,
 * OS type and VMware flag. It also has file system, database and storage names. toString returns
 * the computer name, so anything that shows the object as text shows that name.
 */
package com.syrerio.itsrm.TStorm.gui;

public class ReportingGroupResourceData {
   
   private String computerName;
   private int osType;
   private String fsName;
   private String dbTspcName;
   private String dbTypeName;
   private String ssName; 
   /**
    * Starts false and stays false until setVMWareVirtualMachine is called.
    */
   private boolean vmwareVirtualMachine = false;   
   
   @Override
   public String toString() {
      return computerName;
   }
   
   /**
    * Default constructor for ReportingGroupResourceData.
    */
   public ReportingGroupResourceData() {
      super();
   }
   
   /**
    * The int given as pId is stored in osType; ssName and the VMware flag keep their defaults.
    */
   public ReportingGroupResourceData(   String pComputerName, int pId, String pFsName, 
                                        String pDbTspcName, String pDbTypeName) {
      this.computerName = pComputerName;
      this.osType = pId;
      this.fsName = pFsName;
      this.dbTspcName = pDbTspcName;
      this.dbTypeName = pDbTypeName;
      
   }

   public int getOsType() {
      return osType;
   }

   public String getComputerName() {
      return this.computerName;
   }

   /**
    * Stores the given int as osType; ReportingGroupCreateOrEdit passes the computer's gcOsType
    * here.
    */
   public void setOsType(int computerID) {
      this.osType = computerID;
   }

   public void setComputerName(String computerName) {
      this.computerName = computerName;
   }

   public String getDbTspcName() {
      return this.dbTspcName;
   }

   public String getFsName() {
      return this.fsName;
   }

   public String getSsName() {
      return this.ssName;
   }

   public void setDbTspcName(String dbTspcName) {
      this.dbTspcName = dbTspcName;
   }

   public void setFsName(String fsName) {
      this.fsName = fsName;
   }

   public void setSsName(String ssName) {
      this.ssName = ssName;
   }

   /**
    * Method getDbTypeName.
    * @return String
    */
   public String getDbTypeName() {
      return dbTypeName;
   }
   
   /**
    * Method setDbTypeName
    */
   
   public void setDbTypeName(String dbTypeName) {
      this.dbTypeName = dbTypeName;
   }


    /**
     * Method isVMWareVirtualMachine.
     * @return boolean
     */
    public boolean isVMWareVirtualMachine() {
        return vmwareVirtualMachine;
    }

    /**
     * Method setVMWareVirtualMachine.
     * @param vmwareVirtualMachine
     */
    public void setVMWareVirtualMachine(boolean vmwareVirtualMachine) {
        this.vmwareVirtualMachine = vmwareVirtualMachine;
    }
   
}
