package com.ibm.tpc.perf.stats;

import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;

/**
 * The SMP PdSmpThirdPartyNodeStats extends PdThirdPartyCoreStats for detailed node-level 3rd party storage subsystem stats.
 * This class stores the node performance information: front end cache hits, disk, file system and port counters
 * and CPU utilization.
 *
 * @see PdThirdPartyCoreStats
 * @see PdPerfStatsData
 */
public class PdSmpThirdPartyNodeStats extends PdThirdPartyCoreStats {

// Constants Private
private final static long serialVersionUID = 7041387634911265103L;


// Member Variables Private
private double readHitIos;                 // Front end cache Hits
/**
 * The hit fields hold percentages, because setAttribute scales the incoming fractions by 100
 * before storing them.
 */
private double writeHitIos;                // as a % of Ios
private double totalHitIos;

private double diskReadIos;                // disk level
private double diskWriteIos;               // initiated Ios (read and
private double diskTotalIos;               // write)
private double diskKbytesRead;             // kbytes read / written
private double diskKbytesWritten;          // / transferred
private double diskKbytesTransferred;
private double diskReadLatency;            // average service time 
private double diskWriteLatency;           // on the disk
private double diskTotalLatency;
private double diskReadTransfer;           // average transfer
private double diskWriteTransfer;
private double diskTotalTransfer;

private double fsReadIos;                  // file system level
private double fsWriteIos;                 // initiated Ios (read and
private double fsTotalIos;                 // write)
private double fsKbytesRead;               // kbytes read / written
private double fsKbytesWritten;            // / transferred
private double fsKbytesTransferred;
private double fsReadLatency;              // average service time 
private double fsWriteLatency;             // on the fs
private double fsTotalLatency;
private double fsReadTransfer;             // average transfer
private double fsWriteTransfer;
private double fsTotalTransfer;

private double portReadIos;                // port level
private double portWriteIos;               // initiated Ios (read and
private double portTotalIos;               // write)
private double portKbytesRead;             // kbytes read / written
private double portKbytesWritten;          // / transferred
private double portKbytesTransferred;
private double portReadLatency;            // average service time 
private double portWriteLatency;           // on the port
private double portTotalLatency;
private double portReadTransfer;           // average transfer
private double portWriteTransfer;
private double portTotalTransfer;

/**
 * Stored as a percentage. setAttribute multiplies the incoming fraction by 100, so 0.37 becomes
 * 37.
 */
private double cpuUtilPerc;


// ********************  Constructors  ********************

  //-------------------  Public  -------------------

  /**
   * A constructor.
   *
   * @param timestamp The time stamp for this set of data.
   * @param virtualInterval The interval.
   * @param node The component id.
   * @param totalIos The total number of IOs
   * @param kbytesTransferred The Kbytes transferred
   * @param readIos The read IOs
   * @param kbytesRead The Kbytes read
   * @param writeIos The write IOs
   * @param kbytesWritten The Kbytes written
   * @param readLatency The read latency
   * @param writeLatency The write latency
   * @param totalLatency The total latency
   * @param readTransfer The read transfer size
   * @param writeTransfer The write transfer size
   * @param totalTransfer The total transfer size
   * @param readHitIos The read hit IOs
   * @param writeHitIos The write hit IOs
   * @param totalHitIos The total hit IOs
   * @param diskReadIos The total disk read IOs
   * @param diskWriteIos The total disk write IOs
   * @param diskTotalIos The total disk IOs
   * @param diskKbytesRead The Kbytes read from the disks
   * @param diskKbytesWritten The Kbytes written to the disks
   * @param diskKbytesTransferred The Kbytes transferred to the disks
   * @param diskReadLatency The disk read latency
   * @param diskWriteLatency The disk write latency
   * @param diskTotalLatency The disk total latency
   * @param diskReadTransfer The disk read transfer size
   * @param diskWriteTransfer The disk write transfer size
   * @param diskTotalTransfer The disk total transfer size
   * @param fsReadIos The file system total read IOs
   * @param fsWriteIos The file system total write IOs
   * @param fsTotalIos The file system read and write IOs
   * @param fsKbytesRead The kbytes read from the file system
   * @param fsKbytesWritten The kbytes written to the file system
   * @param fsKbytesTransferred The kbytes transferred to the file system
   * @param fsReadLatency The file system read latency
   * @param fsWriteLatency The file system write latency
   * @param fsTotalLatency The file system read and write latency
   * @param fsReadTransfer The file system read transfer size
   * @param fsWriteTransfer The file system write transfer size
   * @param fsTotalTransfer The file system total transfer size
   * @param portReadIos The ports read IOs
   * @param portWriteIos The ports write IOs
   * @param portTotalIos The ports read and write IOs
   * @param portKbytesRead The kbytes read for the ports
   * @param portKbytesWritten The kbytes written to the ports
   * @param portKbytesTransferred The kbytes transferred to the ports
   * @param portReadLatency The port level read latency
   * @param portWriteLatency The port level write latency
   * @param portTotalLatency The port level read and write latency
   * @param portReadTransfer The port level read transfer sizes
   * @param portWriteTransfer The ports level write transfer sizes
   * @param portTotalTransfer The port level total transfer sizes
   * @param cpuUtilPerc CPU busy during that interval as a percentage
   */
  public PdSmpThirdPartyNodeStats(
         PerfTimestamp timestamp
      ,  int virtualInterval
      ,  ComponentId node
      ,  double totalIos
      ,  double kbytesTransferred
      ,  double readIos
      ,  double kbytesRead
      ,  double writeIos
      ,  double kbytesWritten
      ,  double readLatency
      ,  double writeLatency
      ,  double totalLatency
      ,  double readTransfer
      ,  double writeTransfer
      ,  double totalTransfer
      ,  double readHitIos
      ,  double writeHitIos
      ,  double totalHitIos
      ,  double diskReadIos
      ,  double diskWriteIos
      ,  double diskTotalIos
      ,  double diskKbytesRead
      ,  double diskKbytesWritten
      ,  double diskKbytesTransferred
      ,  double diskReadLatency
      ,  double diskWriteLatency
      ,  double diskTotalLatency
      ,  double diskReadTransfer
      ,  double diskWriteTransfer
      ,  double diskTotalTransfer
      ,  double fsReadIos
      ,  double fsWriteIos
      ,  double fsTotalIos
      ,  double fsKbytesRead
      ,  double fsKbytesWritten
      ,  double fsKbytesTransferred
      ,  double fsReadLatency
      ,  double fsWriteLatency
      ,  double fsTotalLatency
      ,  double fsReadTransfer
      ,  double fsWriteTransfer
      ,  double fsTotalTransfer
      ,  double portReadIos
      ,  double portWriteIos
      ,  double portTotalIos
      ,  double portKbytesRead
      ,  double portKbytesWritten
      ,  double portKbytesTransferred
      ,  double portReadLatency
      ,  double portWriteLatency
      ,  double portTotalLatency
      ,  double portReadTransfer
      ,  double portWriteTransfer
      ,  double portTotalTransfer
      ,  double cpuUtilPerc )
  {
    // The first fifteen counters go to the superclass. Only the disk, fs, port, hit and CPU values
    // are kept in this class.
    super(  timestamp, virtualInterval, node, totalIos, kbytesTransferred, readIos, kbytesRead, writeIos,
            kbytesWritten, readLatency, writeLatency, totalLatency, readTransfer, writeTransfer, totalTransfer ) ;

    this.readHitIos            = readHitIos;
    this.writeHitIos           = writeHitIos;
    this.totalHitIos           = totalHitIos;
    this.diskReadIos           = diskReadIos;
    this.diskWriteIos          = diskWriteIos;
    this.diskTotalIos          = diskTotalIos;
    this.diskKbytesRead        = diskKbytesRead;
    this.diskKbytesWritten     = diskKbytesWritten;
    this.diskKbytesTransferred = diskKbytesTransferred;
    this.diskReadLatency       = diskReadLatency;
    this.diskWriteLatency      = diskWriteLatency;
    this.diskTotalLatency      = diskTotalLatency;
    this.diskReadTransfer      = diskReadTransfer;
    this.diskWriteTransfer     = diskWriteTransfer;
    this.diskTotalTransfer     = diskTotalTransfer;
    this.fsReadIos             = fsReadIos;
    this.fsWriteIos            = fsWriteIos;
    this.fsTotalIos            = fsTotalIos;
    this.fsKbytesRead          = fsKbytesRead;
    this.fsKbytesWritten       = fsKbytesWritten;
    this.fsKbytesTransferred   = fsKbytesTransferred;
    this.fsReadLatency         = fsReadLatency;
    this.fsWriteLatency        = fsWriteLatency;
    this.fsTotalLatency        = fsTotalLatency;
    this.fsReadTransfer        = fsReadTransfer;
    this.fsWriteTransfer       = fsWriteTransfer;
    this.fsTotalTransfer       = fsTotalTransfer;
    this.portReadIos           = portReadIos;
    this.portWriteIos          = portWriteIos;
    this.portTotalIos          = portTotalIos;
    this.portKbytesRead        = portKbytesRead;
    this.portKbytesWritten     = portKbytesWritten;
    this.portKbytesTransferred = portKbytesTransferred;
    this.portReadLatency       = portReadLatency;
    this.portWriteLatency      = portWriteLatency;
    this.portTotalLatency      = portTotalLatency;
    this.portReadTransfer      = portReadTransfer;
    this.portWriteTransfer     = portWriteTransfer;
    this.portTotalTransfer     = portTotalTransfer;
    this.cpuUtilPerc           = cpuUtilPerc;
  }

  /**
   * A constructor.
   */
  public PdSmpThirdPartyNodeStats() { }


// ********************  Public Methods  ********************

  //-------------------  Get and Set Methods  -------------------

  /**
   * Method setReadHitIos
   *
   * @param readHitIo
   */
  public void setReadHitIos(double readHitIo)
  {
    readHitIos = readHitIo;
  }

  /**
   * Method getReadHitIos
   *
   * @return double
   */
  public double getReadHitIos()
  {
    return readHitIos;
  }

  /**
   * Method setWriteHitIos
   *
   * @param writeHitIo
   */
  public void setWriteHitIos(double writeHitIo)
  {
    writeHitIos = writeHitIo;
  }

  /**
   * Method getWriteHitIos
   *
   * @return double
   */
  public double getWriteHitIos()
  {
    return writeHitIos;
  }

  /**
   * Method setTotalHitIos
   *
   * @param totalHitIo
   */
  public void setTotalHitIos(double totalHitIo)
  {
    totalHitIos = totalHitIo;
  }

  /**
   * Method getTotalHitIos
   *
   * @return double
   */
  public double getTotalHitIos()
  {
    return totalHitIos;
  }


  /**
   * method getDiskReadIos
   * @return double
   */
  public double getDiskReadIos() {
    return diskReadIos;
  }

/**
   * method set DiskReadIos
   *@param diskReadIos read Ios disk
   */
  public void setDiskReadIos(double diskReadIos) {
    this.diskReadIos = diskReadIos;
  }

  /**
   * method get diskWriteIos
   * @return double disk write IOs
   */
  public double getDiskWriteIos() {
    return diskWriteIos;
  }

/**
   * method set DiskWriteIos
   *@param diskWriteIos write Ios disk
   */
  public void setDiskWriteIos(double diskWriteIos) {
    this.diskWriteIos = diskWriteIos;
  }

  /**
   * method get diskTotalIos
   * @return double disk total IOs
   */
  public double getDiskTotalIos() {
    return diskTotalIos;
  }

/**
   * method set diskTotalIos
   *@param diskTotalIos total Ios disk
   */
  public void setDiskTotalIos(double diskTotalIos) {
    this.diskTotalIos = diskTotalIos;
  }

  /**
   * method get DiskKbytesRead
   * @return double Kbytes read to disks
   */
  public double getDiskKbytesRead() {
    return diskKbytesRead;
  }

/**
   * method set diskKbytesRead
   *@param diskKbytesRead kb read
   */
  public void setDiskKbytesRead(double diskKbytesRead) {
    this.diskKbytesRead = diskKbytesRead;
  }

  /**
   * method getDiskKbytesWritten
   * @return double kb written to disks
   */
  public double getDiskKbytesWritten() {
    return diskKbytesWritten;
  }

/**
   * method set diskKbytesWritten
   *@param diskKbytesWritten kb written
   */
  public void setDiskKbytesWritten(double diskKbytesWritten) {
    this.diskKbytesWritten = diskKbytesWritten;
  }

  /**
   * method get diskKbytesTransferred
   * @return double kb transferred (reads and writes) to disks
   */
  public double getDiskKbytesTransferred() {
    return diskKbytesTransferred;
  }

/**
   * method set diskKbytesTransferred
   *@param diskKbytesTransferred total kb to disks
   */
  public void setDiskKbytesTransferred(double diskKbytesTransferred) {
    this.diskKbytesTransferred = diskKbytesTransferred;
  }

  /**
   * method getDiskReadLatency
   * @return double disk read latency (average disk read service time)
   */
  public double getDiskReadLatency() {
    return diskReadLatency;
  }

/**
   * method set diskReadLatency
   *@param diskReadLatency average service time for disk read IO
   */
  public void setDiskReadLatency(double diskReadLatency) {
    this.diskReadLatency = diskReadLatency;
  }

  /**
   * method getDiskWriteLatency
   * @return double average disk write service time
   */
  public double getDiskWriteLatency() {
    return diskWriteLatency;
  }

/**
   * method set diskWriteLatency
   *@param diskWriteLatency disk write service time
   */
  public void setDiskWriteLatency(double diskWriteLatency) {
    this.diskWriteLatency = diskWriteLatency;
  }

  /**
   * method getDiskTotalLatency
   * @return double disk read and write service time
   */
  public double getDiskTotalLatency() {
    return diskTotalLatency;
  }

/**
   * method set diskTotalLatency
   *@param diskTotalLatency disk read and write service-times
   */
  public void setDiskTotalLatency(double diskTotalLatency) {
    this.diskTotalLatency = diskTotalLatency;
  }

  /**
   * method getFsReadIos
   * @return double file system total read IOs
   */
  public double getFsReadIos() {
    return fsReadIos;
  }

  /**
   * method setFsReadIos
   *@param fsReadIos file system total read IOs
   */
  public void setFsReadIos(double fsReadIos) {
    this.fsReadIos = fsReadIos;
  }

  /**
   * method getFsWriteIos
   * @return double file system total write IOs
   */
  public double getFsWriteIos() {
    return fsWriteIos;
  }

  /**
   * method setFsWriteIos
   *@param fsWriteIos file system total write IOs
   */
  public void setFsWriteIos(double fsWriteIos) {
    this.fsWriteIos = fsWriteIos;
  }

  /**
   * method getFsTotalIos
   * @return double file system total IOs, meaning both reads and writes
   */
  public double getFsTotalIos() {
    return fsTotalIos;
  }

  /**
   * method setFsTotalIos
   *@param fsTotalIos file system total read and write IOs
   */
  public void setFsTotalIos(double fsTotalIos) {
    this.fsTotalIos = fsTotalIos;
  }

  /**
   * method getFsKbytesRead
   * @return double kb read from file system
   */
  public double getFsKbytesRead() {
    return fsKbytesRead;
  }

  /**
   * method setFsKbytesRead
   *@param fsKbytesRead kb read from file system
   */
  public void setFsKbytesRead(double fsKbytesRead) {
    this.fsKbytesRead = fsKbytesRead;
  }

  /**
   * method getFsKbytesWritten
   * @return double kb written to file system
   */
  public double getFsKbytesWritten() {
    return fsKbytesWritten;
  }

  /**
   * method setFsKbytesWritten
   *@param fsKbytesWritten kb written to file system
   */
  public void setFsKbytesWritten(double fsKbytesWritten) {
    this.fsKbytesWritten = fsKbytesWritten;
  }

  /**
   * method getFsKbytesTransferred
   * @return double total kb to/from file system
   */
  public double getFsKbytesTransferred() {
    return fsKbytesTransferred;
  }

  /**
   * method setFsKbytesTransferred
   * @param fsKbytesTransferred total kb transferred to/from file system
   */
  public void setFsKbytesTransferred(double fsKbytesTransferred) {
    this.fsKbytesTransferred = fsKbytesTransferred;
  }

  /**
   * method getFsReadLatency
   * @return double file system read latency time (average read service time)
   */
  public double getFsReadLatency() {
    return fsReadLatency;
  }

  /**
   * method setFsReadLatency
   * @param fsReadLatency file system read latency time (average read service time)
   */
  public void setFsReadLatency(double fsReadLatency) {
    this.fsReadLatency = fsReadLatency;
  }

  /**
   * method getFsWriteLatency
   * @return double file system write latency time (average write service time)
   */
  public double getFsWriteLatency() {
    return fsWriteLatency;
  }

  /**
   * method setFsWriteLatency
   * @param fsWriteLatency file system write latency time (average write service time)
   */
  public void setFsWriteLatency(double fsWriteLatency) {
    this.fsWriteLatency = fsWriteLatency;
  }

  /**
   * method getFsTotalLatency
   * @return double file system read and write latency time (average read and write service time)
   */
  public double getFsTotalLatency() {
    return fsTotalLatency;
  }

  /**
   * method setFsTotalLatency
   * @param fsTotalLatency file system read and write latency time (average read and write service time)
   */
  public void setFsTotalLatency(double fsTotalLatency) {
    this.fsTotalLatency = fsTotalLatency;
  }

  /**
   * method getPortReadIos
   * @return double total port read IOs
   */
  public double getPortReadIos() {
    return portReadIos;
  }

  /**
   * method setPortReadIos
   * @param portReadIos total port read IOs
   */
  public void setPortReadIos(double portReadIos) {
    this.portReadIos = portReadIos;
  }

  /**
   * method getPortWriteIos
   * @return double total port write IOs
   */
  public double getPortWriteIos() {
    return portWriteIos;
  }

  /**
   * method setPortWriteIos
   * @param portWriteIos total port write IOs
   */
  public void setPortWriteIos(double portWriteIos) {
    this.portWriteIos = portWriteIos;
  }

  /**
   * method getPortTotalIos
   * @return double total port IOs, meaning port read and write IOs
   */
  public double getPortTotalIos() {
    return portTotalIos;
  }

  /**
   * method setPortTotalIos
   * @param portTotalIos total port IOs, meaning port read and write IOs
   */
  public void setPortTotalIos(double portTotalIos) {
    this.portTotalIos = portTotalIos;
  }

  /**
   * method getPortKbytesRead
   * @return double port kb read
   */
  public double getPortKbytesRead() {
    return portKbytesRead;
  }

  /**
   * method setPortKbytesRead
   * @param portKbytesRead port kb read
   */
  public void setPortKbytesRead(double portKbytesRead) {
    this.portKbytesRead = portKbytesRead;
  }

  /**
   * method getPortKbytesWritten
   * @return double port kb written
   */
  public double getPortKbytesWritten() {
    return portKbytesWritten;
  }

  /**
   * method setPortKbytesWritten
   * @param portKbytesWritten port kb written
   */
  public void setPortKbytesWritten(double portKbytesWritten) {
    this.portKbytesWritten = portKbytesWritten;
  }

  /**
   * method getPortKbytesTransferred
   * @return double - total port kb transferred (read and write)
   */
  public double getPortKbytesTransferred() {
    return portKbytesTransferred;
  }

  /**
   * method setPortKbytesTransferred
   * @param portKbytesTransferred - total port kb transferred (read and write)
   */
  public void setPortKbytesTransferred(double portKbytesTransferred) {
    this.portKbytesTransferred = portKbytesTransferred;
  }

  /**
   * method getPortReadLatency
   * @return port read latency (average read service time)
   */
  public double getPortReadLatency() {
    return portReadLatency;
  }

  /**
   * method setPortReadLatency
   * @param portReadLatency average read service time
   */
  public void setPortReadLatency(double portReadLatency) {
    this.portReadLatency = portReadLatency;
  }

  /**
   * method getPortWriteLatency
   * @return port write latency (average write service time)
   */
  public double getPortWriteLatency() {
    return portWriteLatency;
  }

  /**
   * method setPortWriteLatency
   * @param portWriteLatency average write service time
   */
  public void setPortWriteLatency(double portWriteLatency) {
    this.portWriteLatency = portWriteLatency;
  }

  /**
   * method getPortTotalLatency
   * @return port read and write latency (average read and write service time)
   */
  public double getPortTotalLatency() {
    return portTotalLatency;
  }

  /**
   * method setPortTotalLatency
   * @param portTotalLatency average read and write service time
   */
  public void setPortTotalLatency(double portTotalLatency) {
    this.portTotalLatency = portTotalLatency;
  }

  /**
   * method setDiskReadTransfer
   * @param diskReadTransfer disk read transfer
   */
  public void setDiskReadTransfer(double diskReadTransfer) {
    this.diskReadTransfer = diskReadTransfer;
  }

  /**
   * method getDiskReadTransfer
   * @return double disk read transfer
   */
  public double getDiskReadTransfer() {
    return diskReadTransfer;
  }

  /**
   * method setDiskWriteTransfer
   * @param diskWriteTransfer disk write transfer
   */
  public void setDiskWriteTransfer(double diskWriteTransfer) {
    this.diskWriteTransfer = diskWriteTransfer;
  }

  /**
   * method getDiskWriteTransfer
   * @return double disk write transfer
   */
  public double getDiskWriteTransfer() {
    return diskWriteTransfer;
  }

  /**
   * method setDiskTotalTransfer
   * @param diskTotalTransfer total disk read and write transfer
   */
  public void setDiskTotalTransfer(double diskTotalTransfer) {
    this.diskTotalTransfer = diskTotalTransfer;
  }

  /**
   * method getDiskTotalTransfer
   * @return double disk total (read and write) transfer
   */
  public double getDiskTotalTransfer() {
    return diskTotalTransfer;
  }

  /**
   * method getFsReadTransfer
   * @return double file system read transfer
   */
  public double getFsReadTransfer() {
    return fsReadTransfer;
  }

  /**
   * method setFsReadTransfer
   * @param fsReadTransfer file system read transfer
   */
  public void setFsReadTransfer(double fsReadTransfer) {
    this.fsReadTransfer = fsReadTransfer;
  }

  /**
   * method getFsWriteTransfer
   * @return double file system write transfer
   */
  public double getFsWriteTransfer() {
    return fsWriteTransfer;
  }

  /**
   * method setFsWriteTransfer
   * @param fsWriteTransfer file system write transfer
   */
  public void setFsWriteTransfer(double fsWriteTransfer) {
    this.fsWriteTransfer = fsWriteTransfer;
  }

  /**
   * method getFsTotalTransfer
   * @return double file system total (read and write) transfer
   */
  public double getFsTotalTransfer() {
    return fsTotalTransfer;
  }

  /**
   * method setFsTotalTransfer
   * @param fsTotalTransfer file system read and write transfer
   */
  public void setFsTotalTransfer(double fsTotalTransfer) {
    this.fsTotalTransfer = fsTotalTransfer;
  }

  /**
   * method getPortReadTransfer
   * @return double port read transfer
   */
  public double getPortReadTransfer() {
    return portReadTransfer;
  }

  /**
   * method setPortReadTransfer
   * @param portReadTransfer port read transfer
   */
  public void setPortReadTransfer(double portReadTransfer) {
    this.portReadTransfer = portReadTransfer;
  }

  /**
   * method getPortWriteTransfer
   * @return double port write transfer
   */
  public double getPortWriteTransfer() {
    return portWriteTransfer;
  }

  /**
   * method setPortWriteTransfer
   * @param portWriteTransfer port write transfer
   */
  public void setPortWriteTransfer(double portWriteTransfer) {
    this.portWriteTransfer = portWriteTransfer;
  }

  /**
   * method getPortTotalTransfer
   * @return double port total (read and write) transfer
   */
  public double getPortTotalTransfer() {
    return portTotalTransfer;
  }

  /**
   * method setPortTotalTransfer
   * @param portTotalTransfer port read and write transfer
   */
  public void setPortTotalTransfer(double portTotalTransfer) {
    this.portTotalTransfer = portTotalTransfer;
  }

/**
   * A method get CPU utilization
   */
  public double getCpuUtilPerc() {
    return cpuUtilPerc;
  }

  /**
   * method setCpuUtilPerc
   * @param cpuUtilPerc CPU busy during that interval as a percentage
   */
  public void setCpuUtilPerc(double cpuUtilPerc) {
    this.cpuUtilPerc = cpuUtilPerc;
  }

// Summary Methods *****************************************************************************

   /**
    * A method to summarize stats
    * @param stats Data Stats
    * @return boolean
    */
  @Override
  public synchronized boolean summarizeStats( PdPerfStatsData stats )
  {
    // The return value of the superclass step is discarded. Only the result of the node-level pass
    // below is reported.
    super.summarizeStats(stats);

    // The cast throws ClassCastException unless stats is a PdSmpThirdPartyNodeStats. Callers must
    // pass the same node type.
    return(summarizeThirdPartyCore( (PdSmpThirdPartyNodeStats) stats));
  }

  /**
   * A method summarizeThirdPartyCore
   * @param core PdSmpThirdPartyNodeStats
   * @return boolean
   */
  protected synchronized boolean summarizeThirdPartyCore(  PdSmpThirdPartyNodeStats core )
  {
    // Every field, including latencies, transfer sizes and percentages, is combined through
    // sumField. Whatever sumField does to counters it does to averages too.
    readHitIos            = sumField(  readHitIos, core.getReadHitIos());
    writeHitIos           = sumField(  writeHitIos, core.getWriteHitIos());
    totalHitIos           = sumField(  totalHitIos, core.getTotalHitIos());
    diskReadIos           = sumField(  diskReadIos, core.getDiskReadIos());
    diskWriteIos          = sumField(  diskWriteIos, core.getDiskWriteIos());
    diskTotalIos          = sumField(  diskTotalIos, core.getDiskTotalIos());
    diskKbytesRead        = sumField(  diskKbytesRead, core.getDiskKbytesRead());
    diskKbytesWritten     = sumField(  diskKbytesWritten, core.getDiskKbytesWritten());
    diskKbytesTransferred = sumField(  diskKbytesTransferred, core.getDiskKbytesTransferred());
    diskReadLatency       = sumField(  diskReadLatency, core.getDiskReadLatency());
    diskWriteLatency      = sumField(  diskWriteLatency, core.getDiskWriteLatency());
    diskTotalLatency      = sumField(  diskTotalLatency, core.getDiskTotalLatency());
    diskReadTransfer      = sumField(  diskReadTransfer, core.getDiskReadTransfer());
    diskWriteTransfer     = sumField(  diskWriteTransfer, core.getDiskWriteTransfer());
    diskTotalTransfer     = sumField(  diskTotalTransfer, core.getDiskTotalTransfer());
    fsReadIos             = sumField(  fsReadIos, core.getFsReadIos());
    fsWriteIos            = sumField(  fsWriteIos, core.getFsWriteIos());
    fsTotalIos            = sumField(  fsTotalIos, core.getFsTotalIos());
    fsKbytesRead          = sumField(  fsKbytesRead, core.getFsKbytesRead());
    fsKbytesWritten       = sumField(  fsKbytesWritten, core.getFsKbytesWritten());
    fsKbytesTransferred   = sumField(  fsKbytesTransferred, core.getFsKbytesTransferred());
    fsReadLatency         = sumField(  fsReadLatency, core.getFsReadLatency());
    fsWriteLatency        = sumField(  fsWriteLatency, core.getFsWriteLatency());
    fsTotalLatency        = sumField(  fsTotalLatency, core.getFsTotalLatency());
    fsReadTransfer        = sumField(  fsReadTransfer, core.getFsReadTransfer());
    fsWriteTransfer       = sumField(  fsWriteTransfer, core.getFsWriteTransfer());
    fsTotalTransfer       = sumField(  fsTotalTransfer, core.getFsTotalTransfer());
    portReadIos           = sumField(  portReadIos, core.getPortReadIos());
    portWriteIos          = sumField(  portWriteIos, core.getPortWriteIos());
    portTotalIos          = sumField(  portTotalIos, core.getPortTotalIos());
    portKbytesRead        = sumField(  portKbytesRead, core.getPortKbytesRead());
    portKbytesWritten     = sumField(  portKbytesWritten, core.getPortKbytesWritten());
    portKbytesTransferred = sumField(  portKbytesTransferred, core.getPortKbytesTransferred());
    portReadLatency       = sumField( portReadLatency, core.getPortReadLatency());
    portWriteLatency      = sumField( portWriteLatency, core.getPortWriteLatency());
    portTotalLatency      = sumField( portTotalLatency, core.getPortTotalLatency());
    portReadTransfer      = sumField( portReadTransfer, core.getPortReadTransfer());
    portWriteTransfer     = sumField( portWriteTransfer, core.getPortWriteTransfer());
    portTotalTransfer     = sumField( portTotalTransfer, core.getPortTotalTransfer());
    cpuUtilPerc           = sumField( cpuUtilPerc, core.getCpuUtilPerc());

    // Reports true when the merged-in sample is not empty, even though its fields have already
    // been combined above.
    return( !core.isEmpty() );
  }

// -------  End Summarize Methods ****************************************************************


// Percentage counters arrive as fractions and are scaled by 100;
// unknown counter types are handed to the superclass.
@Override
public void setAttribute(Short valueType, double value) {
    // A null valueType throws NullPointerException on unboxing before any case is tried.
    switch (valueType.shortValue()) {
      // CPU and hit counters arrive as fractions and are stored as percentages. For example, 0.25
      // is stored as 25.0.
      case 900:
        setCpuUtilPerc(value * 100); break;
      // front end cache stats
      case 812:
        setReadHitIos(value * 100); break;
      case 815:
        setWriteHitIos(value * 100); break;
      case 818:
        setTotalHitIos(value * 100); break;
      // disk stats
      case 835:
        // Disk and port counters are stored unscaled, exactly as received.
        setDiskReadIos(value); break;
      case 836:
        setDiskWriteIos(value); break;
      case 837:
        setDiskTotalIos(value); break;
      case 838:
        setDiskKbytesRead(value); break;
      case 839:
        setDiskKbytesWritten(value); break;
      case 840:
        setDiskKbytesTransferred(value); break;
      case 841:
        setDiskReadLatency(value); break;
      case 842:
        setDiskWriteLatency(value); break;
      case 843:
        setDiskTotalLatency(value); break;
      case 847:
        setDiskReadTransfer(value); break;
      case 848:
        setDiskWriteTransfer(value); break;
      case 849:
        setDiskTotalTransfer(value); break;
      // port stats
      case 852:
        setPortReadIos(value); break;
      case 853:
        setPortWriteIos(value); break;
      case 854:
        setPortTotalIos(value); break;
      case 858:
        setPortKbytesRead(value); break;
      case 859:
        setPortKbytesWritten(value); break;
      case 860:
        setPortKbytesTransferred(value); break;
      case 863:
        setPortReadLatency(value); break;
      case 864:
        setPortWriteLatency(value); break;
      case 865:
        setPortTotalLatency(value); break;
      case 866:
        setPortReadTransfer(value); break;
      case 867:
        setPortWriteTransfer(value); break;
      case 868:
        setPortTotalTransfer(value); break;
      // file system stats
      case 1207:
        // These codes are the same ones the filesystem class maps to its core fields. In this
        // class they go to the separate fs fields, and the superclass never sees them.
        setFsReadIos(value); break;
      case 1208:
        setFsWriteIos(value); break;
      case 1209:
        setFsTotalIos(value); break;
      case 1210:
        setFsKbytesRead(value); break;
      case 1211:
        setFsKbytesWritten(value); break;
      case 1212:
        setFsKbytesTransferred(value); break;
      case 1213:
        setFsReadLatency(value); break;
      case 1214:
        setFsWriteLatency(value); break;
      case 1215:
        setFsTotalLatency(value); break;
      case 1235:
        setFsReadTransfer(value); break;
      case 1236:
        setFsWriteTransfer(value); break;
      case 1237:
        setFsTotalTransfer(value); break;
      // Codes not matched above, such as the core IO and latency codes, are left to the superclass
      // mapping.
      default: super.setAttribute(valueType, value);
    }
  }

} // end of class
