/*
 * Gathers the inputs for one run in a single mutable holder: subsystem configuration, storage pool
 * layout, workload figures, a library directory and a job id, grouped by the comment headings
 * below. Callers fill it through the setters and read it back through the getters, and every
 * setter stores its argument as given, with no range checks. The fields are package-private, so
 * code in the same package can also read or write them directly. getAverageXferSize is the only
 * value computed from the stored fields.
 */
package com.ibm.tpc.diskMagicUtility;

public class DMUInput
{
	// input for Configuration
	short sSubSystemType;		  
	/**
	 * DMUOutput has fields with the same names for this id and for the pool, workload and job ids
	 * below, but nothing in this class copies them across.
	 */
	long 	lSubsystemId;
	
	short mwWayness;
	short cutConrtolUnitType;
	long 	cacheSizeGB;
	long 	nvsSize;
	short backBusType;
	int 	nodePairCount;
		
	int iFibre1GbChannels;
	int iFibre2GbChannels;
	int iFibre4GbChannels;
	int iFibre6GbChannels;
	int iFibre8GbChannels;
	int iFibre10GbChannels;
	int iFibreHostAdapters;
	int iNumberChannels;
	
	/**
	 * Starts at 6 rather than 0, unlike the other numeric fields, and keeps that value until
	 * setNumDataModules is called; its accessors are named NumDataModules rather than after the
	 * field, and as a short it holds at most 32767.
	 */
	short iDataModules = 6;
	/**
	 * Starts at 2 and is read and written through getNumInterfaceModules and
	 * setNumInterfaceModules.
	 */
	short iInterfaceModules = 2;

	// input for Storage
	
	long lPoolId;
	
	int  devicesPerRank;
	short raidType;
	long 	logicalDevices;
	long 	capacity;
	short hddType;
	short channelType;
	
	// input for Workload
	
	long lWorkloadId;
	/**
	 * Total I/O rate; getAverageXferSize splits it into read and write parts and returns 0 when it
	 * is exactly 0.0.
	 */
	double rIoRate;
	/**
	 * Read and write transfer sizes are ints, but getAverageXferSize multiplies them by double
	 * rates, so the products are formed in double arithmetic.
	 */
	int 		 rReadBytesPerXfer;
	int 		 rWriteBytesPerXfer;
	/**
	 * Treated as reads per write: getAverageXferSize gives writes the share 1/(1+ratio) of
	 * rIoRate, so 3.0 means three reads for every write and 0.0 means all writes.
	 */
	double rReadWriteRatio;
	double rReadHitRatio;
	double rFractionSequentialStage;
	double rRandomDestageFraction;
	double rSequentialDestageFraction;
	double rSeekFraction;
	double rReadServiceTime;

	// input for Disk Magic library directory
	String strLibraryDir;
	
	long lJobId;


	public short getBackBusType() 
	{
		return backBusType;
	}
	public void setBackBusType(short backBusType) 
	{
		this.backBusType = backBusType;
	}
	public long getCacheSizeGB() 
	{
		return cacheSizeGB;
	}
	public void setCacheSizeGB(long cacheSize) 
	{
		this.cacheSizeGB = cacheSize;
	}
	public long getCapacity() 
	{
		return capacity;
	}
	public void setCapacity(long capacity) 
	{
		this.capacity = capacity;
	}
	public short getChannelType() 
	{
		return channelType;
	}
	public void setChannelType(short channelType) 
	{
		this.channelType = channelType;
	}
	public short getCutConrtolUnitType() 
	{
		return cutConrtolUnitType;
	}
	public void setCutConrtolUnitType(short cutConrtolUnitType) 
	{
		this.cutConrtolUnitType = cutConrtolUnitType;
	}
	public int getDevicesPerRank() 
	{
		return devicesPerRank;
	}
	public void setDevicesPerRank(int devicesPerRank) 
	{
		this.devicesPerRank = devicesPerRank;
	}
	public short getHddType() 
	{
		return hddType;
	}
	public void setHddType(short hddType) 
	{
		this.hddType = hddType;
	}
	public int getIFibre1GbChannels() 
	{
		return iFibre1GbChannels;
	}
	public void setIFibre1GbChannels(int fibre1GbChannels) 
	{
		iFibre1GbChannels = fibre1GbChannels;
	}
	public int getIFibre2GbChannels() 
	{
		return iFibre2GbChannels;
	}
	public void setIFibre2GbChannels(int fibre2GbChannels) 
	{
		iFibre2GbChannels = fibre2GbChannels;
	}
	public int getIFibre4GbChannels() 
	{
		return iFibre4GbChannels;
	}
	/**
	 * Spelled getiFibre6GbChannels with a lower-case i, unlike its setter and the other channel
	 * getters, so callers must use this exact spelling.
	 */
	public int getiFibre6GbChannels() 
	{
		return iFibre6GbChannels;
	}
	public void setIFibre6GbChannels(int iFibre6GbChannels) 
	{ 
		this.iFibre6GbChannels = iFibre6GbChannels;
	}
	public void setIFibre4GbChannels(int fibre4GbChannels) 
	{
		iFibre4GbChannels = fibre4GbChannels;
	}
	public int getIFibre8GbChannels() 
	{
		return iFibre8GbChannels;
	}
	public void setIFibre8GbChannels(int fibre8GbChannels) 
	{
		iFibre8GbChannels = fibre8GbChannels;
	}
	public int getIFibre10GbChannels() 
	{
		return iFibre10GbChannels;
	}
	public void setIFibre10GbChannels(int iFibre10GbChannels) 
	{
		this.iFibre10GbChannels = iFibre10GbChannels;
	}
	public int getIFibreHostAdapters() 
	{
		return iFibreHostAdapters;
	}
	public void setIFibreHostAdapters(int fibreHostAdapters) 
	{
		iFibreHostAdapters = fibreHostAdapters;
	}
	public int getINumberChannels() 
	{
		return iNumberChannels;
	}
	public void setINumberChannels(int numberChannels) 
	{
		iNumberChannels = numberChannels;
	}
	public short getNumDataModules() 
	{
		return iDataModules;
	}
	public void setNumDataModules(short sNumDataModules) 
	{
		iDataModules = sNumDataModules;
	}
	public short getNumInterfaceModules() 
	{
		return iInterfaceModules;
	}
	public void setNumInterfaceModules(short sNumInterfaceModules) 
	{
		iInterfaceModules = sNumInterfaceModules;
	}
	public long getLJobId() 
	{
		return lJobId;
	}
	public void setLJobId(long jobId) 
	{
		lJobId = jobId;
	}
	public long getLogicalDevices() 
	{
		return logicalDevices;
	}
	public void setLogicalDevices(long logicalDevices) 
	{
		this.logicalDevices = logicalDevices;
	}
	public long getLPoolId() 
	{
		return lPoolId;
	}
	public void setLPoolId(long poolId) 
	{
		lPoolId = poolId;
	}
	public long getLSubsystemId() 
	{
		return lSubsystemId;
	}
	public void setLSubsystemId(long subsystemId) 
	{
		lSubsystemId = subsystemId;
	}
	public long getLWorkloadId() 
	{
		return lWorkloadId;
	}
	public void setLWorkloadId(long workloadId) 
	{
		lWorkloadId = workloadId;
	}
	public short getMwWayness() 
	{
		return mwWayness;
	}
	public void setMwWayness(short mwWayness) 
	{
		this.mwWayness = mwWayness;
	}
	public int getNodePairCount() 
	{
		return nodePairCount;
	}
	public void setNodePairCount(int nodePairCount) 
	{
		this.nodePairCount = nodePairCount;
	}
	public long getNvsSize() 
	{
		return nvsSize;
	}
	public void setNvsSize(long nvsSize) 
	{
		this.nvsSize = nvsSize;
	}
	public short getRaidType() 
	{
		return raidType;
	}
	public void setRaidType(short raidType) 
	{
		this.raidType = raidType;
	}
	public double getRFractionSequentialStage() 
	{
		return rFractionSequentialStage;
	}
	public void setRFractionSequentialStage(double fractionSequentialStage)
	{
		rFractionSequentialStage = fractionSequentialStage;
	}
	public double getRIoRate() 
	{
		return rIoRate;
	}
	public void setRIoRate(double ioRate) 
	{
		rIoRate = ioRate;
	}
	public double getRRandomDestageFraction() 
	{
		return rRandomDestageFraction;
	}
	public void setRRandomDestageFraction(double randomDestageFraction) 
	{
		rRandomDestageFraction = randomDestageFraction;
	}
	public int getRReadBytesPerXfer() 
	{
		return rReadBytesPerXfer;
	}
	public void setRReadBytesPerXfer(int readBytesPerXfer) 
	{
		rReadBytesPerXfer = readBytesPerXfer;
	}
	public double getRReadHitRatio() 
	{
		return rReadHitRatio;
	}
	public void setRReadHitRatio(double readHitRatio) 
	{
		rReadHitRatio = readHitRatio;
	}
	public double getRReadWriteRatio() 
	{
		return rReadWriteRatio;
	}
	public void setRReadWriteRatio(double readWriteRatio) 
	{
		rReadWriteRatio = readWriteRatio;
	}
	public double getRSeekFraction() 
	{
		return rSeekFraction;
	}
	public void setRSeekFraction(double seekFraction) 
	{
		rSeekFraction = seekFraction;
	}
	public double getRSequentialDestageFraction() 
	{
		return rSequentialDestageFraction;
	}
	public void setRSequentialDestageFraction(double sequentialDestageFraction) 
	{
		rSequentialDestageFraction = sequentialDestageFraction;
	}
	public int getRWriteBytesPerXfer() 
	{
		return rWriteBytesPerXfer;
	}
	public void setRWriteBytesPerXfer(int writeBytesPerXfer) 
	{
		rWriteBytesPerXfer = writeBytesPerXfer;
	}
	public short getSSubSystemType() 
	{
		return sSubSystemType;
	}
	public void setSSubSystemType(short subSystemType) 
	{
		sSubSystemType = subSystemType;
	}
	public double getRReadServiceTime() {
		return rReadServiceTime;
	}
	public void setRReadServiceTime(double readServiceTime) {
		rReadServiceTime = readServiceTime;
	}
	public String getStrLibraryDir() {
		return strLibraryDir;
	}
	public void setStrLibraryDir(String strLibraryDir) {
		this.strLibraryDir = strLibraryDir;
	}
	
	/**
	 * Returns the mean transfer size weighted by the read and write I/O rates. Because rIoRate
	 * scales both weights and is divided out again, the result depends only on rReadWriteRatio and
	 * the two sizes: with rIoRate 1000, ratio 3, reads of 4096 and writes of 8192 bytes, writes
	 * get 250 and reads 750, giving (250*8192 + 750*4096)/1000 = 5120.
	 */
	public int getAverageXferSize()
	{
		// An exact zero rate returns 0 at once instead of going on to divide by rIoRate below.
		if (rIoRate == 0.0) return 0;

		// Writes take 1/(1+ratio) of the rate and reads get the remainder, which keeps read plus
		// write equal to rIoRate.
		double writeIoRate = rIoRate / (1 + rReadWriteRatio);
		double readIoRate = rIoRate - writeIoRate;

		// Math.round yields a long that is narrowed to int; when both rate parts are non-negative
		// the mean lies between the two int sizes, so the narrowing keeps its value.
		int avgXferSize = (int)Math.round((writeIoRate * rWriteBytesPerXfer +
										   readIoRate * rReadBytesPerXfer) /
										   rIoRate);
		return avgXferSize;
	}
	
}
