package com.ibm.tpc.perf.stats;

import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;

/**
 * PdSumNodeStats provides an interface to SVC node and system
 * performance statistics data.
 * 
 */
public class PdSumNodeStats extends PdSumCoreVdiskStats {
	private short sNumPorts;
	private short sNumMdisks;
	private short sNumVdisks;
	private double dCpuUtil;
	private double dLoclSendMsgIos;
	private double dLoclRecvMsgIos;
	private double dLoclSendETime;
	private double dLoclRecvETime;
	private double dLoclSendQTime;
	private double dLoclRecvQTime;
	private double dRmotSendMsgIos;
	private double dRmotRecvMsgIos;
	private double dRmotSendETime;
	private double dRmotRecvETime;
	private double dRmotSendQTime;
	private double dRmotRecvQTime;
	private double dHostSendIos;
	private double dHostRecvIos;
	private double dHostSendKbs;
	private double dHostRecvKbs;
	private double dDiskSendIos;
	private double dDiskRecvIos;
	private double dDiskSendKbs;
	private double dDiskRecvKbs;
	private double dLoclSendIos;
	private double dLoclRecvIos;
	private double dLoclSendKbs;
	private double dLoclRecvKbs;
	private double dRmotSendIos;
	private double dRmotRecvIos;
	private double dRmotSendKbs;
	private double dRmotRecvKbs;
	private double dLinkFail;
	private double dLossSync;
	private double dLossSignal;
	private double dCrcErr;
	private double dPSeqPrtErr;
	private double dInvTrnsWrd;
	private double dZeroBBCred;
	
	private double dMReadIos;
	private double dMWriteIos;
	private double dMReadKbs;
	private double dMWriteKbs;
	
	private double dMReadETime;
	private double dMWriteETime;
	private double dMReadQTime;
	private double dMWriteQTime;
	private double dPeakReadETime;
	private double dPeakWriteETime;
	private double dPeakReadQTime;
	private double dPeakWriteQTime;
	
	/**
	 * Serialized form version; changing a field's name or type without changing this breaks
	 * reading older serialized records.
	 */
	static final long serialVersionUID = 3301404661347970122L;
	
	
	/**
	 * Blank/null/empty record constructor.
	 */
	public PdSumNodeStats() {
		sNumVdisks = 0;
		sNumMdisks = 0;
		sNumPorts = 0;
		// A -1 here makes getCpuUtilPerc return -1 instead of computing a negative percentage.
		dCpuUtil = -1;
		dLoclRecvMsgIos = -1;
		dLoclSendMsgIos = -1;
		dRmotRecvMsgIos = -1;
		dRmotSendMsgIos = -1;
		
		dRmotRecvQTime = -1;
		dRmotSendQTime = -1;
		dRmotRecvETime = -1;
		dRmotSendETime = -1;
		dLoclRecvQTime = -1;
		dLoclSendQTime = -1;
		dLoclRecvETime = -1;
		dLoclSendETime = -1;
		
		dRmotRecvKbs = -1;
		dRmotSendKbs = -1;
		dRmotRecvIos = -1;
		dRmotSendIos = -1;
		dLoclRecvKbs = -1;
		dLoclSendKbs = -1;
		dLoclRecvIos = -1;
		dLoclSendIos = -1;
		dDiskRecvKbs = -1;
		dDiskSendKbs = -1;
		dDiskRecvIos = -1;
		dDiskSendIos = -1;
		dHostRecvKbs = -1;
		dHostSendKbs = -1;
		dHostRecvIos = -1;
		dHostSendIos = -1;
		dMWriteQTime = -1;
		dMReadQTime = -1;
		dMWriteETime = -1;
		dMReadETime = -1;
		dMWriteKbs = -1;
		dMReadKbs = -1;
		dMWriteIos = -1;
		dMReadIos = -1;
		dPeakWriteQTime = -1;
		dPeakReadQTime = -1;
		dPeakWriteETime = -1;
		dPeakReadETime = -1;
		
		dZeroBBCred = -1;
		dInvTrnsWrd = -1;
		dPSeqPrtErr = -1;
		dCrcErr = -1;
		dLossSignal = -1;
		dLossSync = -1;
		dLinkFail = -1;
	}
	
	
	/**
	 * Partial reference-object constructor.
	 * @param ptsTime reference timestamp
	 * @param iIntervalLen number of seconds between successive collections
	 * @param cidComp identifies instance of this component/object type
	 */
	public PdSumNodeStats(PerfTimestamp ptsTime, int iIntervalLen, ComponentId cidComp) {
		super(ptsTime, iIntervalLen, cidComp);
		sNumVdisks = 0;
		sNumMdisks = 0;
		sNumPorts = 0;
		dCpuUtil = -1;
		dLoclRecvMsgIos = -1;
		dLoclSendMsgIos = -1;
		dRmotRecvMsgIos = -1;
		dRmotSendMsgIos = -1;
		
		dRmotRecvQTime = -1;
		dRmotSendQTime = -1;
		dRmotRecvETime = -1;
		dRmotSendETime = -1;
		dLoclRecvQTime = -1;
		dLoclSendQTime = -1;
		dLoclRecvETime = -1;
		dLoclSendETime = -1;
		
		dRmotRecvKbs = -1;
		dRmotSendKbs = -1;
		dRmotRecvIos = -1;
		dRmotSendIos = -1;
		dLoclRecvKbs = -1;
		dLoclSendKbs = -1;
		dLoclRecvIos = -1;
		dLoclSendIos = -1;
		dDiskRecvKbs = -1;
		dDiskSendKbs = -1;
		dDiskRecvIos = -1;
		dDiskSendIos = -1;
		dHostRecvKbs = -1;
		dHostSendKbs = -1;
		dHostRecvIos = -1;
		dHostSendIos = -1;
		dMWriteQTime = -1;
		dMReadQTime = -1;
		dMWriteETime = -1;
		dMReadETime = -1;
		dMWriteKbs = -1;
		dMReadKbs = -1;
		dMWriteIos = -1;
		dMReadIos = -1;
		dPeakWriteQTime = -1;
		dPeakReadQTime = -1;
		dPeakWriteETime = -1;
		dPeakReadETime = -1;
		
		dZeroBBCred = -1;
		dInvTrnsWrd = -1;
		dPSeqPrtErr = -1;
		dCrcErr = -1;
		dLossSignal = -1;
		dLossSync = -1;
		dLinkFail = -1;
	}
	
	
	/**
	 * Full object constructor.
	 * @param ptsTime timestamp for when sample was collected
	 * @param iIntervalLen sample time interval length in seconds
	 * @param cidComp identifies instance of this component/object type
	 * @param sZONE statistics logging zone number
	 * @param sSMPTIME statistics logging poll interval in seconds
	 * @param sSMPNUM statistics logging current sample number in poll
	 * @param sPorts number of SVC FC ports being monitored
	 * @param sMDisks number of MDisks being monitored
	 * @param sVDisks number of VDisks being monitored
	 * @param dCpuCount amount of cpu utilization (msec)
	 * @param dLoclSendMsgIO local send messages count
	 * @param dLoclRecvMsgIO local receive messages count
	 * @param dLoclSendETm local send messages e-time
	 * @param dLoclRecvETm local receive messages e-time
	 * @param dLoclSendQTm local send messages q-time
	 * @param dLoclRecvQTm local receive messages q-time
	 * @param dRmotSendMsgIO remote send messages count
	 * @param dRmotRecvMsgIO remote receive messages count
	 * @param dRmotSendETm remote send messages e-time
	 * @param dRmotRecvETm remote receive messages e-time
	 * @param dRmotSendQTm remote send messages q-time
	 * @param dRmotRecvQTm remote receive messages q-time
	 * @param dHostSendIO amount of SVC host send I/O data (IO)
	 * @param dHostRecvIO amount of SVC host receive I/O data (IO)
	 * @param dHostSendKB amount of SVC host send I/O data (KB)
	 * @param dHostRecvKB amount of SVC host receive I/O data (KB)
	 * @param dDiskSendIO amount of SVC backend disk send I/O data (IO)
	 * @param dDiskRecvIO amount of SVC backend disk receive I/O data (IO)
	 * @param dDiskSendKB amount of SVC backend disk send I/O data (KB)
	 * @param dDiskRecvKB amount of SVC backend disk receive I/O data (KB)
	 * @param dLoclSendIO amount of SVC data local send I/O data (IO)
	 * @param dLoclRecvIO amount of SVC data local receive I/O data (IO)
	 * @param dLoclSendKB amount of SVC data local send I/O data (KB)
	 * @param dLoclRecvKB amount of SVC data local receive I/O data (KB)
	 * @param dRmotSendIO amount of SVC data remote send I/O data (IO)
	 * @param dRmotRecvIO amount of SVC data remote receive I/O data (IO)
	 * @param dRmotSendKB amount of SVC data remote send I/O data (KB)
	 * @param dRmotRecvKB amount of SVC data remote receive I/O data (KB)
	 * @param dMReadIO percentage of IO data that is mirrored reads
	 * @param dMWriteIO percentage of IO data that is mirrored writes
	 * @param dMReadKB percentage of Kb data that is mirrored reads
	 * @param dMWriteKB percentage of Kb data that is mirrored writes
	 * @param dMReadETm e-time after mirroring for reads
	 * @param dMWriteETm e-time after mirroring for writes
	 * @param dMReadQTm q-time after mirroring for reads
	 * @param dMWriteQTm q-time after mirroring for writes
	 * @param dRIO amount of SVC read I/O data (IO)
	 * @param dWIO amount of SVC write I/O data (IO)
	 * @param dRKB amount of SVC read data (KB)
	 * @param dWKB amount of SVC write data (KB)
	 * @param dRTM read response time (milliseconds)
	 * @param dWTM write response time (milliseconds)
	 * @param iRPEAK peak amount of SVC read data (KB)
	 * @param iWPEAK peak amount of SVC write data (KB)
	 * @param dGMIO amount of SVC mirrored write I/O data (IO)
	 * @param dGMOLAP overlapping write data percentage
	 * @param dGMTM mirrored write I/O data transfer time (milliseconds)
	 * @param lRSZ number of SVC read I/O operations (IO)
	 * @param lWSZ number of SVC write I/O operations (IO)
	 * @param dRTRK cache percentage of read track data
	 * @param dWTRK cache percentage of write track data
	 * @param dFAST cache percentage of fast write data
	 * @param dTHRU cache percentage of write-thru data
	 * @param dFLSH cache percentage of write data written to backend disk
	 * @param dOFLW cache percentage of inhibited write data
	 * @param dPRESTG percentage of I/O data prefetched (%)
	 * @param dDESTG number of I/O that destaged pre-write track data
	 * @param dRHIT read cache hit percentage
	 * @param dPHIT prefetch cache hit percentage
	 * @param dWHIT write cache hit percentage
	 * @param dHTIME total read+write I/O response time (milliseconds)
	 * @param dPRETime peak backend disk read e-time
	 * @param dPWETime peak backend disk write e-time
	 * @param dPRQTime peak backend disk read q-time
	 * @param dPWQTime peak backend disk write q-time
	 * @param dLnkFail number of link failures
	 * @param dLSync number of times sync was lost
	 * @param dLSignal number of times signal was lost
	 * @param dCErr number of CRC errors
	 * @param dPSPErr number of primitive sequence protocol errors
	 * @param dITWord number of invalid transmission word errors
	 * @param dZBBCred number of zero buffer-to-buffer credit errors
	 */
	public PdSumNodeStats(PerfTimestamp ptsTime, int iIntervalLen, ComponentId cidComp, short sZONE, short sSMPTIME,
			short sSMPNUM, short sPorts, short sMDisks, short sVDisks, double dCpuCount, double dLoclSendMsgIO,
			double dLoclRecvMsgIO, double dLoclSendETm, double dLoclRecvETm, double dLoclSendQTm, double dLoclRecvQTm,
			double dRmotSendMsgIO, double dRmotRecvMsgIO, double dRmotSendETm, double dRmotRecvETm,
			double dRmotSendQTm, double dRmotRecvQTm, double dHostSendIO, double dHostRecvIO, double dHostSendKB, double dHostRecvKB,
			double dDiskSendIO, double dDiskRecvIO, double dDiskSendKB, double dDiskRecvKB, double dLoclSendIO,
			double dLoclRecvIO, double dLoclSendKB, double dLoclRecvKB, double dRmotSendIO, double dRmotRecvIO,
			double dRmotSendKB, double dRmotRecvKB, double dMReadIO, double dMWriteIO, double dMReadKB, 
			double dMWriteKB, double dMReadETm, double dMWriteETm, double dMReadQTm, double dMWriteQTm, 
			double dRIO, double dWIO, double dRKB, double dWKB,
			double dRTM, double dWTM, int iRPEAK, int iWPEAK, double dGMIO, double dGMOLAP, double dGMTM, 
			long lRSZ, long lWSZ, double dRTRK, double dWTRK, double dFAST, 
			double dTHRU, double dFLSH, double dOFLW, double dPRESTG, double dDESTG, double dRHIT, 
			double dPHIT, double dWHIT, double dHTIME, double dPRETime, double dPWETime, double dPRQTime, 
			double dPWQTime, double dLnkFail, double dLSync,
			double dLSignal, double dCErr, double dPSPErr, double dITWord, double dZBBCred) {
		// The superclass must be built first, which Java requires. Its arguments are the cache and
		// response-time values shared with the core vdisk statistics; the rest are stored by this
		// class.
		super(ptsTime, iIntervalLen, cidComp, sZONE, sSMPTIME, sSMPNUM, dRIO, dWIO, dRKB, dWKB, dRTM, dWTM,
				iRPEAK, iWPEAK, dGMIO, dGMOLAP, dGMTM, lRSZ, lWSZ, dRTRK, dWTRK, dFAST, dTHRU, dFLSH, dOFLW,
				dPRESTG, dDESTG, dRHIT, dPHIT, dWHIT, dHTIME);
		// Each value goes through its setter, so the error-counter setters below store any
		// negative input as -1. The other setters store values unchanged.
		setPorts(sPorts);
		setMDisks(sMDisks);
		setVDisks(sVDisks);
		setCpuUtilCount(dCpuCount);
		
		setLocalSendMsgIos(dLoclSendMsgIO);
		setLocalRecvMsgIos(dLoclRecvMsgIO);
		setLocalSendETime(dLoclSendETm);
		setLocalRecvETime(dLoclRecvETm);
		
		setLocalSendQTime(dLoclSendQTm);
		setLocalRecvQTime(dLoclRecvQTm);
		setRemoteSendMsgIos(dRmotSendMsgIO);
		setRemoteRecvMsgIos(dRmotRecvMsgIO);
		setRemoteSendETime(dRmotSendETm);
		setRemoteRecvETime(dRmotRecvETm);
		setRemoteSendQTime(dRmotSendQTm);
		setRemoteRecvQTime(dRmotRecvQTm);
		
		setHostSendIos(dHostSendIO);
		setHostRecvIos(dHostRecvIO);
		setHostSendKb(dHostSendKB);
		setHostRecvKb(dHostRecvKB);
		setDiskSendIos(dDiskSendIO);
		setDiskRecvIos(dDiskRecvIO);
		setDiskSendKb(dDiskSendKB);
		setDiskRecvKb(dDiskRecvKB);
		setLocalSendIos(dLoclSendIO);
		setLocalRecvIos(dLoclRecvIO);
		setLocalSendKb(dLoclSendKB);
		setLocalRecvKb(dLoclRecvKB);
		setRemoteSendIos(dRmotSendIO);
		setRemoteRecvIos(dRmotRecvIO);
		setRemoteSendKb(dRmotSendKB);
		setRemoteRecvKb(dRmotRecvKB);
		
		setMReadIos(dMReadIO);
		setMWriteIos(dMWriteIO);
		setMReadKb(dMReadKB);
		setMWriteKb(dMWriteKB);
		setMReadETime(dMReadETm);
		setMWriteETime(dMWriteETm);
		setMReadQTime(dMReadQTm);
		setMWriteQTime(dMWriteQTm);
		
		setPeakReadETime(dPRETime);
		setPeakWriteETime(dPWETime);
		setPeakReadQTime(dPRQTime);
		setPeakWriteQTime(dPWQTime);
		
		// From here on, negative counters are turned into the -1 "no data" value rather than being
		// kept as given.
		setLinkFail(dLnkFail);
		setLossSync(dLSync);
		setLossSignal(dLSignal);
		setCrcError(dCErr);
		setPrimSeqProtErr(dPSPErr);
		setInvTransWord(dITWord);
		setZeroBufferCred(dZBBCred);
	}
	
	
	/**
	 * Deep object copy constructor.
	 * @param pd source object to be copied
	 */
	public PdSumNodeStats(PdSumNodeStats pd) {
		super(pd);
		sNumPorts = pd.sNumPorts;
		sNumMdisks = pd.sNumMdisks;
		sNumVdisks = pd.sNumVdisks;
		dCpuUtil = pd.dCpuUtil;
		dLoclSendMsgIos = pd.dLoclSendMsgIos;
		dLoclRecvMsgIos = pd.dLoclRecvMsgIos;
		dLoclSendETime = pd.dLoclSendETime;
		dLoclRecvETime = pd.dLoclRecvETime;
		dLoclSendQTime = pd.dLoclSendQTime;
		dLoclRecvQTime = pd.dLoclRecvQTime;
		dRmotSendMsgIos = pd.dRmotSendMsgIos;
		dRmotRecvMsgIos = pd.dRmotRecvMsgIos;
		dRmotSendETime = pd.dRmotSendETime;
		dRmotRecvETime = pd.dRmotRecvETime;
		dRmotSendQTime = pd.dRmotSendQTime;
		dRmotRecvQTime = pd.dRmotRecvQTime;
		dHostSendIos = pd.dHostSendIos;
		dHostRecvIos = pd.dHostRecvIos;
		dHostSendKbs = pd.dHostSendKbs;
		dHostRecvKbs = pd.dHostRecvKbs;
		dDiskSendIos = pd.dDiskSendIos;
		dDiskRecvIos = pd.dDiskRecvIos;
		dDiskSendKbs = pd.dDiskSendKbs;
		dDiskRecvKbs = pd.dDiskRecvKbs;
		dLoclSendIos = pd.dLoclSendIos;
		dLoclRecvIos = pd.dLoclRecvIos;
		dLoclSendKbs = pd.dLoclSendKbs;
		dLoclRecvKbs = pd.dLoclRecvKbs;
		dRmotSendIos = pd.dRmotSendIos;
		dRmotRecvIos = pd.dRmotRecvIos;
		dRmotSendKbs = pd.dRmotSendKbs;
		dRmotRecvKbs = pd.dRmotRecvKbs;
		
		dMReadIos = pd.dMReadIos;
		dMWriteIos = pd.dMWriteIos;
		dMReadKbs = pd.dMReadKbs;
		dMWriteKbs = pd.dMWriteKbs;
		dMReadETime = pd.dMReadETime;
		dMWriteETime = pd.dMWriteETime;
		dMReadQTime = pd.dMReadQTime;
		dMWriteQTime = pd.dMWriteQTime;
		dPeakReadETime = pd.dPeakReadETime;
		dPeakWriteETime = pd.dPeakWriteETime;
		dPeakReadQTime = pd.dPeakReadQTime;
		dPeakWriteQTime = pd.dPeakWriteQTime;
		
		dLinkFail = pd.dLinkFail;
		dLossSync = pd.dLossSync;
		dLossSignal = pd.dLossSignal;
		dCrcErr = pd.dCrcErr;
		dPSeqPrtErr = pd.dPSeqPrtErr;
		dInvTrnsWrd = pd.dInvTrnsWrd;
		dZeroBBCred = pd.dZeroBBCred;
	}
	
	
	/**
		 * Returns number of SVC FC ports being monitored.
		 * @return count of SVC FC ports being monitored
		 */
		public final short getPorts() {
			return sNumPorts;
		}
		
		
		/**
		 * Returns number of MDisks being monitored.
		 * @return count of MDisks being monitored
		 */
		public final short getMDisks() {
			return sNumMdisks;
		}
		
		
		/**
		 * Returns number of VDisks being monitored.
		 * @return count of VDisks being monitored
		 */
		public final short getVDisks() {
			return sNumVdisks;
		}
		
		
		/**
		 * Returns amount of cpu utilization as a percentage.
		 * @return utilization as a percentage
		 */
		public final double getCpuUtilPerc() {
			// Any negative count, including the -1 "no data" value, comes back as -1 instead of
			// being converted.
			double dPerc = -1;
			if(dCpuUtil >= 0)
				dPerc = (dCpuUtil * 100) / (60 * this.getSmpTime()) / 1000; 
			return dPerc;
		}
		
		
		/**
		 * Returns amount of cpu utilization (msec).
		 * @return utilization in msec
		 */
		public final double getCpuUtilCount() {
			return dCpuUtil;
		}
		
		
		/**
		 * Returns amount of local send messages (IO).
		 * @return send count in IO
		 */
		public final double getLocalSendMsgIos() {
			return dLoclSendMsgIos;
		}
		
		
		/**
		 * Returns amount of local recv messages (IO).
		 * @return recv count in IO
		 */
		public final double getLocalRecvMsgIos() {
			return dLoclRecvMsgIos;
		}
		
		
		/**
		 * Returns local send messages e-time (ms).
		 * @return send e-time in ms
		 */
		public final double getLocalSendETime() {
			return dLoclSendETime;
		}
		
		
		/**
		 * Returns local recv messages e-time (ms).
		 * @return recv e-time in ms
		 */
		public final double getLocalRecvETime() {
			return dLoclRecvETime;
		}
		
		
		/**
		 * Returns local send messages q-time (ms).
		 * @return send q-time in ms
		 */
		public final double getLocalSendQTime() {
			return dLoclSendQTime;
		}
		
		
		/**
		 * Returns local recv messages q-time (ms).
		 * @return recv q-time in ms
		 */
		public final double getLocalRecvQTime() {
			return dLoclRecvQTime;
		}
		
		
		/**
		 * Returns amount of remote send messages (IO).
		 * @return send count in IO
		 */
		public final double getRemoteSendMsgIos() {
			return dRmotSendMsgIos;
		}
		
		
		/**
		 * Returns amount of remote recv messages (IO).
		 * @return recv count in IO
		 */
		public final double getRemoteRecvMsgIos() {
			return dRmotRecvMsgIos;
		}
		
		
		/**
		 * Returns remote send messages e-time (ms).
		 * @return send e-time in ms
		 */
		public final double getRemoteSendETime() {
			return dRmotSendETime;
		}
		
		
		/**
		 * Returns remote recv messages e-time (ms).
		 * @return recv e-time in ms
		 */
		public final double getRemoteRecvETime() {
			return dRmotRecvETime;
		}
		
		
		/**
		 * Returns remote send messages q-time (ms).
		 * @return send q-time in ms
		 */
		public final double getRemoteSendQTime() {
			return dRmotSendQTime;
		}
		
		
		/**
		 * Returns remote recv messages q-time (ms).
		 * @return recv q-time in ms
		 */
		public final double getRemoteRecvQTime() {
			return dRmotRecvQTime;
		}
		
		
		/**
		 * Returns amount of SVC host send I/O data (IO).
		 * @return send count in IO
		 */
		public final double getHostSendIos() {
			return dHostSendIos;
		}
		
		
		/**
		 * Returns amount of SVC host receive I/O data (IO).
		 * @return recv count in IO
		 */
		public final double getHostRecvIos() {
			return dHostRecvIos;
		}
		
		
		/**
		 * Returns amount of SVC host send I/O data (KB).
		 * @return send count in KB
		 */
		public final double getHostSendKb() { 
			return dHostSendKbs;
		}
		
		
		/**
		 * Returns amount of SVC host receive I/O data (KB).
		 * @return recv count in KB
		 */
		public final double getHostRecvKb() { 
			return dHostRecvKbs;
		}
		
		
		/**
		 * Returns amount of SVC backend disk send I/O data (IO).
		 * @return send count in IO
		 */
		public final double getDiskSendIos() {
			return dDiskSendIos;
		}
		
		
		/**
		 * Returns amount of SVC backend disk receive I/O data (IO).
		 * @return recv count in IO
		 */
		public final double getDiskRecvIos() {
			return dDiskRecvIos;
		}
		
		
		/**
		 * Returns amount of SVC backend disk send I/O data (KB).
		 * @return send count in KB
		 */
		public final double getDiskSendKb() { 
			return dDiskSendKbs;
		}
		
		
		/**
		 * Returns amount of SVC backend disk receive I/O data (KB).
		 * @return recv count in KB
		 */
		public final double getDiskRecvKb() { 
			return dDiskRecvKbs;
		}
		
		
		/**
		 * Returns amount of SVC data local send I/O data (IO).
		 * @return send count in IO
		 */
		public final double getLocalSendIos() {
			return dLoclSendIos;
		}
		
		
		/**
		 * Returns amount of SVC data local receive I/O data (IO).
		 * @return recv count in IO
		 */
		public final double getLocalRecvIos() {
			return dLoclRecvIos;
		}
		
		
		/**
		 * Returns amount of SVC data local send I/O data (KB).
		 * @return send count in KB
		 */
		public final double getLocalSendKb() {
			return dLoclSendKbs;
		}
		
		
		/**
		 * Returns amount of SVC data local receive I/O data (KB).
		 * @return recv count in KB
		 */
		public final double getLocalRecvKb() { 
			return dLoclRecvKbs;
		}
		
		
		/**
		 * Returns amount of SVC data remote send I/O data (IO).
		 * @return send count in IO
		 */
		public final double getRemoteSendIos() {
			return dRmotSendIos;
		}
		
		
		/**
		 * Returns amount of SVC data remote receive I/O data (IO).
		 * @return recv count in IO
		 */
		public final double getRemoteRecvIos() {
			return dRmotRecvIos;
		}
		
		
		/**
		 * Returns amount of SVC data remote send I/O data (KB).
		 * @return send count in KB
		 */
		public final double getRemoteSendKb() { 
			return dRmotSendKbs;
		}
		
		
		/**
		 * Returns amount of SVC data remote receive I/O data (KB).
		 * @return recv count in KB
		 */
		public final double getRemoteRecvKb() { 
			return dRmotRecvKbs;
		}
		
		
		/**
		 * Returns percent of mirrored read I/O.
		 * @return mirrored read percentage of I/O
		 */
		public final double getMReadIos() { 
			return dMReadIos;
		}
		
		
		/**
		 * Returns percent of mirrored write I/O.
		 * @return mirrored write percentage of I/O
		 */
		public final double getMWriteIos() { 
			return dMWriteIos;
		}
		
		
		/**
		 * Returns percent of mirrored read data.
		 * @return mirrored read percentage of data
		 */
		public final double getMReadKb() { 
			return dMReadKbs;
		}
		
		
		/**
		 * Returns percent of mirrored write data.
		 * @return mirrored write percentage of data
		 */
		public final double getMWriteKb() { 
			return dMWriteKbs;
		}
		
		
		/**
		 * Returns e-time after mirroring for mirrored reads.
		 * @return read I/O e-time in milliseconds
		 */
		public final double getMReadETime() {
			return dMReadETime;
		}
		
		
		/**
		 * Returns e-time after mirroring for mirrored writes.
		 * @return write I/O e-time in milliseconds
		 */
		public final double getMWriteETime() {
			return dMWriteETime;
		}
		
		
		/**
		 * Returns q-time after mirroring for mirrored reads.
		 * @return read I/O q-time in milliseconds
		 */
		public final double getMReadQTime() {
			return dMReadQTime;
		}
		
		
		/**
		 * Returns q-time after mirroring for mirrored writes.
		 * @return write I/O q-time in milliseconds
		 */
		public final double getMWriteQTime() {
			return dMWriteQTime;
		}
		
		
		/**
		 * Returns peak backend disk read e-time.
		 * @return peak read e-time in milliseconds
		 */
		public final double getPeakReadETime() {
			return dPeakReadETime;
		}
		
		
		/**
		 * Returns peak backend disk write e-time.
		 * @return peak write e-time in milliseconds
		 */
		public final double getPeakWriteETime() {
			return dPeakWriteETime;
		}
		
		
		/**
		 * Returns peak backend disk read q-time.
		 * @return peak read q-time in milliseconds
		 */
		public final double getPeakReadQTime() {
			return dPeakReadQTime;
		}
		
		
		/**
		 * Returns peak backend disk write q-time.
		 * @return peak write q-time in milliseconds
		 */
		public final double getPeakWriteQTime() {
			return dPeakWriteQTime;
		}
		
		
		/**
		 * Returns number of link failures.
		 * @return link failure count
		 */
		public final double getLinkFail() {
			return dLinkFail;
		}
		
		
		/**
		 * Returns number of times sync was lost.
		 * @return loss sync count
		 */
		public final double getLossSync() {
			return dLossSync;
		}
		
		
		/**
		 * Returns number of times signal was lost.
		 * @return loss signal count
		 */
		public final double getLossSignal() {
			return dLossSignal;
		}
		
		
		/**
		 * Returns number of CRC errors.
		 * @return crc error count
		 */
		public final double getCrcError() {
			return dCrcErr;
		}
		
		
		/**
		 * Returns number of primitive sequence protocol errors.
		 * @return primitive sequence protocol error count
		 */
		public final double getPrimSeqProtErr() {
			return dPSeqPrtErr;
		}
		
		
		/**
		 * Returns number of invalid transmission word errors.
		 * @return invalid transmission word error count
		 */
		public final double getInvalidTransWrd() {
			return dInvTrnsWrd;
		}
		
		
		/**
		 * Returns number of zero buffer-to-buffer credit errors.
		 * @return zero buffer to buffer credit error count
		 */
		public final double getZeroBufferCred() {
			return dZeroBBCred;
		}
		
		
		/**
		 * Sets number of SVC FC ports being monitored.
		 * @param sPORT count of SVC FC ports being monitored
		 */
		public synchronized void setPorts(short sPORT) {
			sNumPorts = sPORT;
		}
		
		
		/**
		 * Sets number of MDisks being monitored.
		 * @param sMDISK count of MDisks being monitored
		 */
		public synchronized void setMDisks(short sMDISK) {
			sNumMdisks = sMDISK;
		}
		
		
		/**
		 * Sets number of VDisks being monitored.
		 * @param sVDISK count of VDisks being monitored
		 */
		public synchronized void setVDisks(short sVDISK) {
			sNumVdisks = sVDISK;
		}
		
		
		/**
		 * Sets utilization by percentage.
		 * @param dNewPerc new utilization percentage
		 */
		public synchronized void setCpuUtilPerc(double dNewPerc) {
			if(dNewPerc >= 0)
				setCpuUtilCount((long)(dNewPerc * 60 * this.getSmpTime() * 1000 / 100));
			else 
				setCpuUtilCount(-1);
		}
		
		
		/**
		 * Sets utilization by amount.
		 * @param dNewCount new utilization count in msec
		 */
		public synchronized void setCpuUtilCount(double dNewCount) {
			dCpuUtil = dNewCount;
		}
		
		
		/**
		 * Sets local send messages count (IO).
		 * @param dNewCount new send message count in IO
		 */
		public synchronized void setLocalSendMsgIos(double dNewCount) {
			dLoclSendMsgIos = dNewCount;
		}
		
		
		/**
		 * Sets local recv messages count (IO).
		 * @param dNewCount new recv message count in IO
		 */
		public synchronized void setLocalRecvMsgIos(double dNewCount) {
			dLoclRecvMsgIos = dNewCount;
		}
		
		
		/**
		 * Sets local send messages e-time (ms).
		 * @param dNewCount new send e-time in ms
		 */
		public synchronized void setLocalSendETime(double dNewCount) {
			dLoclSendETime = dNewCount;
		}
		
		
		/**
		 * Sets local recv messages e-time (ms).
		 * @param dNewCount new recv e-time in ms
		 */
		public synchronized void setLocalRecvETime(double dNewCount) {
			dLoclRecvETime = dNewCount;
		}
		
		
		/**
		 * Sets local send messages q-time (ms).
		 * @param dNewCount new send q-time in ms
		 */
		public synchronized void setLocalSendQTime(double dNewCount) {
			dLoclSendQTime = dNewCount;
		}
		
		
		/**
		 * Sets local recv messages q-time (ms).
		 * @param dNewCount new recv q-time in ms
		 */
		public synchronized void setLocalRecvQTime(double dNewCount) {
			dLoclRecvQTime = dNewCount;
		}
		
		
		/**
		 * Sets remote send messages count (IO).
		 * @param dNewCount new send message count in IO
		 */
		public synchronized void setRemoteSendMsgIos(double dNewCount) {
			dRmotSendMsgIos = dNewCount;
		}
		
		
		/**
		 * Sets remote recv messages count (IO).
		 * @param dNewCount new recv message count in IO
		 */
		public synchronized void setRemoteRecvMsgIos(double dNewCount) {
			dRmotRecvMsgIos = dNewCount;
		}
		
		
		/**
		 * Sets remote send messages e-time (ms).
		 * @param dNewCount new send e-time in ms
		 */
		public synchronized void setRemoteSendETime(double dNewCount) {
			dRmotSendETime = dNewCount;
		}
		
		
		/**
		 * Sets remote recv messages e-time (ms).
		 * @param dNewCount new recv e-time in ms
		 */
		public synchronized void setRemoteRecvETime(double dNewCount) {
			dRmotRecvETime = dNewCount;
		}
		
		
		/**
		 * Sets remote send messages q-time (ms).
		 * @param dNewCount new send q-time in ms
		 */
		public synchronized void setRemoteSendQTime(double dNewCount) {
			dRmotSendQTime = dNewCount;
		}
		
		
		/**
		 * Sets remote recv messages q-time (ms).
		 * @param dNewCount new recv q-time in ms
		 */
		public synchronized void setRemoteRecvQTime(double dNewCount) {
			dRmotRecvQTime = dNewCount;
		}
		
		
		/**
		 * Sets SVC host send I/O data count (IO).
		 * @param dNewCount amount of SVC host send I/O data (IO)
		 */
		public synchronized void setHostSendIos(double dNewCount) {
			dHostSendIos = dNewCount;
		}
		
		
		/**
		 * Sets SVC host receive I/O data count (IO).
		 * @param dNewCount amount of SVC host receive I/O data (IO)
		 */
		public synchronized void setHostRecvIos(double dNewCount) {
			dHostRecvIos = dNewCount;
		}
		
		
		/**
		 * Sets SVC host send I/O data count (KB).
		 * @param dNewCount amount of SVC host send I/O data (KB)
		 */
		public synchronized void setHostSendKb(double dNewCount) {
			dHostSendKbs = dNewCount;
		}
		
		
		/**
		 * Sets SVC host receive I/O data (KB).
		 * @param dNewCount amount of SVC host receive I/O data (KB)
		 */
		public synchronized void setHostRecvKb(double dNewCount) {
			dHostRecvKbs = dNewCount;
		}
		
		
		/**
		 * Sets SVC backend disk send I/O data count (IO).
		 * @param dNewCount amount of SVC backend disk send I/O data (IO)
		 */
		public synchronized void setDiskSendIos(double dNewCount) {
			dDiskSendIos = dNewCount;
		}
		
		
		/**
		 * Sets SVC backend disk receive I/O data count (IO).
		 * @param dNewCount amount of SVC backend disk receive I/O data (IO)
		 */
		public synchronized void setDiskRecvIos(double dNewCount) {
			dDiskRecvIos = dNewCount;
		}
		
		
		/**
		 * Sets SVC backend disk send I/O data count (KB).
		 * @param dNewCount amount of SVC backend disk send I/O data (KB)
		 */
		public synchronized void setDiskSendKb(double dNewCount) {
			dDiskSendKbs = dNewCount;
		}
		
		
		/**
		 * Sets SVC backend disk receive I/O data count (KB).
		 * @param dNewCount amount of SVC backend disk receive I/O data (KB)
		 */
		public synchronized void setDiskRecvKb(double dNewCount) {
			dDiskRecvKbs = dNewCount;
		}
		
		
		/**
		 * Sets SVC data local send I/O data count (IO).
		 * @param dNewCount amount of SVC data local send I/O data (IO)
		 */
		public synchronized void setLocalSendIos(double dNewCount) {
			dLoclSendIos = dNewCount;
		}
		
		
		/**
		 * Sets SVC data local receive I/O data count (IO).
		 * @param dNewCount amount of SVC data local receive I/O data (IO)
		 */
		public synchronized void setLocalRecvIos(double dNewCount) {
			dLoclRecvIos = dNewCount;
		}
		
		
		/**
		 * Sets SVC data local send I/O data count (KB).
		 * @param dNewCount amount of SVC data local send I/O data (KB)
		 */
		public synchronized void setLocalSendKb(double dNewCount) {
			dLoclSendKbs = dNewCount;
		}
		
		
		/**
		 * Sets SVC data local receive I/O data (KB).
		 * @param dNewCount amount of SVC data local receive I/O data (KB)
		 */
		public synchronized void setLocalRecvKb(double dNewCount) {
			dLoclRecvKbs = dNewCount;
		}
		
		
		/**
		 * Sets SVC data remote send I/O data count (IO).
		 * @param dNewCount amount of SVC data remote send I/O data (IO)
		 */
		public synchronized void setRemoteSendIos(double dNewCount) {
			dRmotSendIos = dNewCount;
		}
		
		
		/**
		 * Sets SVC data remote receive I/O data count (IO).
		 * @param dNewCount amount of SVC data remote receive I/O data (IO)
		 */
		public synchronized void setRemoteRecvIos(double dNewCount) {
			dRmotRecvIos = dNewCount;
		}
		
		
		/**
		 * Sets SVC data remote send I/O data count (KB).
		 * @param dNewCount amount of SVC data remote send I/O data (KB)
		 */
		public synchronized void setRemoteSendKb(double dNewCount) {
			dRmotSendKbs = dNewCount;
		}
		
		
		/**
		 * Sets SVC data remote receive I/O data (KB).
		 * @param dNewCount amount of SVC data remote receive I/O data (KB)
		 */
		public synchronized void setRemoteRecvKb(double dNewCount) {
			dRmotRecvKbs = dNewCount;
		}
		
		
		/**
		 * Sets percent of mirrored read I/O data (%).
		 * @param dRIO percent of mirrored read I/O data (%)
		 */
		public synchronized void setMReadIos(double dRIO) {
			dMReadIos = dRIO;
		}
		
		
		/**
		 * Sets percent of mirrored write I/O data (%).
		 * @param dWIO percent of mirrored write I/O data (%)
		 */
		public synchronized void setMWriteIos(double dWIO) {
			dMWriteIos = dWIO;
		}
		
		
		/**
		 * Sets percent of mirrored read data (Kb).
		 * @param dRKB percent of mirrored read data (Kb)
		 */
		public synchronized void setMReadKb(double dRKB) {
			dMReadKbs = dRKB;
		}
		
		
		/**
		 * Sets percent of mirrored write data (Kb).
		 * @param dWKB percent of mirrored write data (Kb)
		 */
		public synchronized void setMWriteKb(double dWKB) {
			dMWriteKbs = dWKB;
		}
		
		
		/**
		 * Sets e-time after mirroring for mirrored reads.
		 * @param dRETIME e-time after mirroring for mirrored reads (msec)
		 */
		public synchronized void setMReadETime(double dRETIME) {
			dMReadETime = dRETIME;
		}
		
		
		/**
		 * Sets e-time after mirroring for mirrored writes.
		 * @param dWETIME e-time after mirroring for mirrored writes (msec)
		 */
		public synchronized void setMWriteETime(double dWETIME) {
			dMWriteETime = dWETIME;
		}
		
		
		/**
		 * Sets q-time after mirroring for mirrored reads.
		 * @param dRQTIME q-time after mirroring for mirrored reads (msec)
		 */
		public synchronized void setMReadQTime(double dRQTIME) {
			dMReadQTime = dRQTIME;
		}
		
		
		/**
		 * Sets q-time after mirroring for mirrored writes.
		 * @param dWQTIME q-time after mirroring for mirrored writes (msec)
		 */
		public synchronized void setMWriteQTime(double dWQTIME) {
			dMWriteQTime = dWQTIME;
		}
		
		
		/**
		 * Sets peak backend disk read e-time.
		 * @param dPRETime peak backend disk read e-time (msec)
		 */
		public synchronized void setPeakReadETime(double dPRETime) {
			dPeakReadETime = dPRETime;
		}
		
		
		/**
		 * Sets peak backend disk write e-time.
		 * @param dPWETime peak backend disk write e-time (msec)
		 */
		public synchronized void setPeakWriteETime(double dPWETime) {
			dPeakWriteETime = dPWETime;
		}
		
		
		/**
		 * Sets peak backend disk read q-time.
		 * @param dPRQTime peak backend disk read q-time (msec)
		 */
		public synchronized void setPeakReadQTime(double dPRQTime) {
			dPeakReadQTime = dPRQTime;
		}
		
		
		/**
		 * Sets peak backend disk write q-time.
		 * @param dPWQTime peak backend disk write q-time (msec)
		 */
		public synchronized void setPeakWriteQTime(double dPWQTime) {
			dPeakWriteQTime = dPWQTime;
		}
		
		
		/**
		 * Sets number of link failures.
		 * @param dLnkFail number of link failures
		 */
		public synchronized void setLinkFail(double dLnkFail) {
			if(dLnkFail < 0)
				dLinkFail = -1;
			else
				dLinkFail = dLnkFail;
		}
		
		
		/**
		 * Sets number of times sync was lost.
		 * @param dLSync number of times sync was lost
		 */
		public synchronized void setLossSync(double dLSync) {
			if(dLSync < 0)
				dLossSync = -1;
			else
				dLossSync = dLSync;
		}
		
		
		/**
		 * Sets number of times signal was lost.
		 * @param dLSignal number of times signal was lost
		 */
		public synchronized void setLossSignal(double dLSignal) {
			if(dLSignal < 0)
				dLossSignal = -1;
			else	
				dLossSignal = dLSignal;
		}
		
		
		/**
		 * Sets number of CRC errors.
		 * @param dCErr number of CRC errors
		 */
		public synchronized void setCrcError(double dCErr) {
			if(dCErr < 0)
				dCrcErr = -1;
			else
				dCrcErr = dCErr;
		}
		
		
		/**
		 * Sets number of primitive sequence protocol errors.
		 * @param dPSPErr number of primitive sequence protocol errors
		 */
		public synchronized void setPrimSeqProtErr(double dPSPErr) {
			if(dPSPErr < 0)
				dPSeqPrtErr = -1;
			else
				dPSeqPrtErr = dPSPErr;
		}
		
		
		/**
		 * Sets number of invalid transmission word errors.
		 * @param dITWord number of invalid transmission word errors
		 */
		public synchronized void setInvTransWord(double dITWord) {
			if(dITWord < 0)
				dInvTrnsWrd = -1;
			else
				dInvTrnsWrd = dITWord;
		}
		
		
		/**
		 * Sets number of zero buffer-to-buffer credit errors.
		 * @param dZBBCred number of zero buffer-to-buffer credit errors
		 */
		public synchronized void setZeroBufferCred(double dZBBCred) {
			if(dZBBCred < 0)
				dZeroBBCred = -1;
			else
				dZeroBBCred = dZBBCred;
		}
	
	
	/**
	 * Determines if current object contains no data or meaningful values.
	 * An object is considered empty when none of its values, nor those
	 * inherited, are positive.
	 * @return true if object is blank/null/empty, false otherwise
	 */
	@Override
	public boolean isEmpty() {
		// Uses <= 0, so both the -1 "no data" value and a real 0 count as empty. The port, MDisk
		// and VDisk counts are not checked, so an object with only those set still counts as
		// empty.
		return((dCpuUtil <= 0) &&
				(dLoclSendMsgIos <= 0) &&
				(dLoclRecvMsgIos <= 0) &&
				(dLoclSendETime <= 0) &&
				(dLoclRecvETime <= 0) &&
				(dLoclSendQTime <= 0) &&
				(dLoclRecvQTime <= 0) &&
				(dRmotSendMsgIos <= 0) &&
				(dRmotRecvMsgIos <= 0) &&
				(dRmotSendETime <= 0) &&
				(dRmotRecvETime <= 0) &&
				(dRmotSendQTime <= 0) &&
				(dRmotRecvQTime <= 0) &&
				
				(dHostSendIos <= 0) &&
				(dHostRecvIos <= 0) &&
				(dHostSendKbs <= 0) &&
				(dHostRecvKbs <= 0) &&
				(dDiskSendIos <= 0) &&
				(dDiskRecvIos <= 0) &&
				(dDiskSendKbs <= 0) &&
				(dDiskRecvKbs <= 0) &&
				(dLoclSendIos <= 0) &&
				(dLoclRecvIos <= 0) &&
				(dLoclSendKbs <= 0) &&
				(dLoclRecvKbs <= 0) &&
				(dRmotSendIos <= 0) &&
				(dRmotRecvIos <= 0) &&
				(dRmotSendKbs <= 0) &&
				(dRmotRecvKbs <= 0) &&
				
				(dMReadIos <= 0) &&
				(dMWriteIos <= 0) &&
				(dMReadKbs <= 0) &&
				(dMWriteKbs <= 0) &&
				
				(dMReadETime <= 0) &&
				(dMWriteETime <= 0) &&
				(dMReadQTime <= 0) &&
				(dMWriteQTime <= 0) &&
				(dPeakReadETime <= 0) &&
				(dPeakWriteETime <= 0) &&
				(dPeakReadQTime <= 0) &&
				(dPeakWriteQTime <= 0) &&
				(dLinkFail <= 0) &&
				(dLossSync <= 0) &&
				(dLossSignal <= 0) &&
				(dCrcErr <= 0) &&
				(dPSeqPrtErr <= 0) &&
				(dInvTrnsWrd <= 0) &&
				(dZeroBBCred <= 0) &&
				super.isEmpty());
	}
	
	
	/**
	 * Incorporates the values of another stats object into this object.
	 * Peak values keep the maximum, all other values are summed.
	 * @param pd identifies object containing new values to be used
	 * @return returns true if summarization occurred, false otherwise
	 */
	@Override
	public synchronized boolean summarizeStats(PdPerfStatsData pd) {
		// Throws ClassCastException if pd is not a PdSvcAggStats. The superclass merges the
		// inherited values first, and its result is ignored; only this class's merge decides the
		// return value.
		super.summarizeStats((PdSvcAggStats)pd);
		return(summarizeSumNode((PdSvcAggStats)pd));
	}
	
	
	/**
	 * Incorporates/summarizes another object's values into this object's values.
	 * This operation is NOT idempotent.
	 * @param psas indicates object values that will be used (if valid)
	 * @return returns true if summarization occurred, false otherwise
	 */
	private synchronized boolean summarizeSumNode(PdSvcAggStats psas) {
		// The port, MDisk and VDisk counts are overwritten, not summed, so the last source merged
		// wins.
		sNumPorts = psas.getPorts();
		sNumMdisks = psas.getMDisks();
		sNumVdisks = psas.getVDisks();
		dCpuUtil = sumField(dCpuUtil, psas.getCpuUtilCount());
		
		dLoclSendMsgIos = sumField(dLoclSendMsgIos, psas.getLocalSendMsgIos());
		dLoclRecvMsgIos = sumField(dLoclRecvMsgIos, psas.getLocalRecvMsgIos());
		dLoclSendETime = sumField(dLoclSendETime, psas.getLocalSendETime());
		dLoclRecvETime = sumField(dLoclRecvETime, psas.getLocalRecvETime());
		
		dLoclSendQTime = sumField(dLoclSendQTime, psas.getLocalSendQTime());
		dLoclRecvQTime = sumField(dLoclRecvQTime, psas.getLocalRecvQTime());
		dRmotSendMsgIos = sumField(dRmotSendMsgIos, psas.getRemoteSendMsgIos());
		dRmotRecvMsgIos = sumField(dRmotRecvMsgIos, psas.getRemoteRecvMsgIos());
		dRmotSendETime = sumField(dRmotSendETime, psas.getRemoteSendETime());
		dRmotRecvETime = sumField(dRmotRecvETime, psas.getRemoteRecvETime());
		dRmotSendQTime = sumField(dRmotSendQTime, psas.getRemoteSendQTime());
		dRmotRecvQTime = sumField(dRmotRecvQTime, psas.getRemoteRecvQTime());
		
		dHostSendIos = sumField(dHostSendIos, psas.getHostSendIos());
		dHostRecvIos = sumField(dHostRecvIos, psas.getHostRecvIos());
		dHostSendKbs = sumField(dHostSendKbs, psas.getHostSendKb());
		dHostRecvKbs = sumField(dHostRecvKbs, psas.getHostRecvKb());
		dDiskSendIos = sumField(dDiskSendIos, psas.getDiskSendIos());
		dDiskRecvIos = sumField(dDiskRecvIos, psas.getDiskRecvIos());
		dDiskSendKbs = sumField(dDiskSendKbs, psas.getDiskSendKb());
		dDiskRecvKbs = sumField(dDiskRecvKbs, psas.getDiskRecvKb());
		dLoclSendIos = sumField(dLoclSendIos, psas.getLocalSendIos());
		dLoclRecvIos = sumField(dLoclRecvIos, psas.getLocalRecvIos());
		dLoclSendKbs = sumField(dLoclSendKbs, psas.getLocalSendKb());
		dLoclRecvKbs = sumField(dLoclRecvKbs, psas.getLocalRecvKb());
		
		dRmotSendIos = sumField(dRmotSendIos, psas.getRemoteSendIos());
		dRmotRecvIos = sumField(dRmotRecvIos, psas.getRemoteRecvIos());
		dRmotSendKbs = sumField(dRmotSendKbs, psas.getRemoteSendKb());
		dRmotRecvKbs = sumField(dRmotRecvKbs, psas.getRemoteRecvKb());
				
		dMReadIos = sumField(dMReadIos, psas.getMReadIos());
		dMWriteIos = sumField(dMWriteIos, psas.getMWriteIos());
		dMReadKbs = sumField(dMReadKbs, psas.getMReadKb());
		dMWriteKbs = sumField(dMWriteKbs, psas.getMWriteKb());
		
		dMReadETime = sumField(dMReadETime, psas.getMReadETime());
		dMWriteETime = sumField(dMWriteETime, psas.getMWriteETime());
		dMReadQTime = sumField(dMReadQTime, psas.getMReadQTime());
		dMWriteQTime = sumField(dMWriteQTime, psas.getMWriteQTime());
		// Peaks take the larger value. The -1 "no data" value survives only if both sides are -1,
		// because any real value of 0 or more replaces it.
		dPeakReadETime = Math.max(dPeakReadETime, psas.getPeakReadETime());
		dPeakWriteETime = Math.max(dPeakWriteETime, psas.getPeakWriteETime());
		dPeakReadQTime = Math.max(dPeakReadQTime, psas.getPeakReadQTime());
		dPeakWriteQTime = Math.max(dPeakWriteQTime, psas.getPeakWriteQTime());
		
		dLinkFail = sumField(dLinkFail, psas.getLinkFail());
		dLossSync = sumField(dLossSync, psas.getLossSync());
		dLossSignal = sumField(dLossSignal, psas.getLossSignal());
		dCrcErr = sumField(dCrcErr, psas.getCrcError());
		dPSeqPrtErr = sumField(dPSeqPrtErr, psas.getPrimSeqProtErr());
		dInvTrnsWrd = sumField(dInvTrnsWrd, psas.getInvalidTransWrd());
		dZeroBBCred = sumField(dZeroBBCred, psas.getZeroBufferCred());
		
		// The result depends only on whether the source had data, not on whether any field here
		// actually changed.
		return(!psas.isEmpty());
	}
	
	
	/**
	 * Compares the inherited attributes as well as the current class 
	 * attributes to ensure they are both identical.
	 * @param pdObj reference to object to be compared
	 * @return true if objects identical, false otherwise
	 */
	@Override
	public boolean isIdentical(Object pdObj) {
		// The instanceof check comes first, so the casts below cannot fail and null returns false.
		// Doubles are compared with ==, so a NaN field, for example from the percentage math,
		// never matches, even against itself.
		return(pdObj instanceof PdSumNodeStats &&
				super.isIdentical(pdObj) &&
				sNumPorts == ((PdSumNodeStats)pdObj).sNumPorts &&
				sNumMdisks == ((PdSumNodeStats)pdObj).sNumMdisks &&
				sNumVdisks == ((PdSumNodeStats)pdObj).sNumVdisks &&
				dCpuUtil == ((PdSumNodeStats)pdObj).dCpuUtil &&
				dLoclSendMsgIos == ((PdSumNodeStats)pdObj).dLoclSendMsgIos &&
				dLoclRecvMsgIos == ((PdSumNodeStats)pdObj).dLoclRecvMsgIos &&
				dLoclSendETime == ((PdSumNodeStats)pdObj).dLoclSendETime &&
				dLoclRecvETime == ((PdSumNodeStats)pdObj).dLoclRecvETime &&
				dLoclSendQTime == ((PdSumNodeStats)pdObj).dLoclSendQTime &&
				dLoclRecvQTime == ((PdSumNodeStats)pdObj).dLoclRecvQTime &&
				dRmotSendMsgIos == ((PdSumNodeStats)pdObj).dRmotSendMsgIos &&
				dRmotRecvMsgIos == ((PdSumNodeStats)pdObj).dRmotRecvMsgIos &&
				dRmotSendETime == ((PdSumNodeStats)pdObj).dRmotSendETime &&
				dRmotRecvETime == ((PdSumNodeStats)pdObj).dRmotRecvETime &&
				dRmotSendQTime == ((PdSumNodeStats)pdObj).dRmotSendQTime &&
				dRmotRecvQTime == ((PdSumNodeStats)pdObj).dRmotRecvQTime &&
				
				dHostSendIos == ((PdSumNodeStats)pdObj).dHostSendIos &&
				dHostRecvIos == ((PdSumNodeStats)pdObj).dHostRecvIos &&
				dHostSendKbs == ((PdSumNodeStats)pdObj).dHostSendKbs &&
				dHostRecvKbs == ((PdSumNodeStats)pdObj).dHostRecvKbs &&
				dDiskSendIos == ((PdSumNodeStats)pdObj).dDiskSendIos &&
				dDiskRecvIos == ((PdSumNodeStats)pdObj).dDiskRecvIos &&
				dDiskSendKbs == ((PdSumNodeStats)pdObj).dDiskSendKbs &&
				dDiskRecvKbs == ((PdSumNodeStats)pdObj).dDiskRecvKbs &&
				dLoclSendIos == ((PdSumNodeStats)pdObj).dLoclSendIos &&
				dLoclRecvIos == ((PdSumNodeStats)pdObj).dLoclRecvIos &&
				dLoclSendKbs == ((PdSumNodeStats)pdObj).dLoclSendKbs &&
				dLoclRecvKbs == ((PdSumNodeStats)pdObj).dLoclRecvKbs &&
				dRmotSendIos == ((PdSumNodeStats)pdObj).dRmotSendIos &&
				dRmotRecvIos == ((PdSumNodeStats)pdObj).dRmotRecvIos &&
				dRmotSendKbs == ((PdSumNodeStats)pdObj).dRmotSendKbs &&
				dRmotRecvKbs == ((PdSumNodeStats)pdObj).dRmotRecvKbs &&
				
				dMReadIos == ((PdSumNodeStats)pdObj).dMReadIos &&
				dMWriteIos == ((PdSumNodeStats)pdObj).dMWriteIos &&
				dMReadKbs == ((PdSumNodeStats)pdObj).dMReadKbs &&
				dMWriteKbs == ((PdSumNodeStats)pdObj).dMWriteKbs &&
				
				dMReadETime == ((PdSumNodeStats)pdObj).dMReadETime &&
				dMWriteETime == ((PdSumNodeStats)pdObj).dMWriteETime &&
				dMReadQTime == ((PdSumNodeStats)pdObj).dMReadQTime &&
				dMWriteQTime == ((PdSumNodeStats)pdObj).dMWriteQTime &&
				dPeakReadETime == ((PdSumNodeStats)pdObj).dPeakReadETime &&
				dPeakWriteETime == ((PdSumNodeStats)pdObj).dPeakWriteETime &&
				dPeakReadQTime == ((PdSumNodeStats)pdObj).dPeakReadQTime &&
				dPeakWriteQTime == ((PdSumNodeStats)pdObj).dPeakWriteQTime &&
				
				dLinkFail == ((PdSumNodeStats)pdObj).dLinkFail &&
				dLossSync == ((PdSumNodeStats)pdObj).dLossSync &&
				dLossSignal == ((PdSumNodeStats)pdObj).dLossSignal &&
				dCrcErr == ((PdSumNodeStats)pdObj).dCrcErr &&
				dPSeqPrtErr == ((PdSumNodeStats)pdObj).dPSeqPrtErr &&
				dInvTrnsWrd == ((PdSumNodeStats)pdObj).dInvTrnsWrd &&
				dZeroBBCred == ((PdSumNodeStats)pdObj).dZeroBBCred);
	}
	
	
	/**
	 * Returns a readable listing of the object's content, appended to
	 * the inherited content.
	 * @return data content as text
	 */
	@Override
	public String toString() {
		// Appends this class's fields after the superclass text. The tags are short field codes,
		// in the same order as the fields are declared.
		return(super.toString() +
				" (PORTS=" + sNumPorts +
				", MDSKS=" + sNumMdisks +
				", VDSKS=" + sNumVdisks +
				", CPU=" + dCpuUtil +
				", LSMIO=" + dLoclSendMsgIos +
				", LRMIO=" + dLoclRecvMsgIos +
				", LSETM=" + dLoclSendETime +
				", LRETM=" + dLoclRecvETime +
				", LSQTM=" + dLoclSendQTime +
				", LRQTM=" + dLoclRecvQTime +
				", RSMIO=" + dRmotSendMsgIos +
				", RRMIO=" + dRmotRecvMsgIos +
				", RSETM=" + dRmotSendETime +
				", RRETM=" + dRmotRecvETime +
				", RSQTM=" + dRmotSendQTime +
				", RRQTM=" + dRmotRecvQTime +
				
				", HSIO=" + dHostSendIos +
				", HRIO=" + dHostRecvIos +
				", HSKB=" + dHostSendKbs +
				", HRKB=" + dHostRecvKbs +
				", DSIO=" + dDiskSendIos +
				", DRIO=" + dDiskRecvIos +
				", DSKB=" + dDiskSendKbs +
				", DRKB=" + dDiskRecvKbs +
				", LSIO=" + dLoclSendIos +
				", LRIO=" + dLoclRecvIos +
				", LSKB=" + dLoclSendKbs +
				", LRKB=" + dLoclRecvKbs +
				", RSIO=" + dRmotSendIos +
				", RRIO=" + dRmotRecvIos +
				", RSKB=" + dRmotSendKbs +
				", RRKB=" + dRmotRecvKbs +

				", MRIO=" + dMReadIos +
				", MWIO=" + dMWriteIos +
				", MRKB=" + dMReadKbs +
				", MWKB=" + dMWriteKbs +
				", MRETM=" + dMReadETime +
				", MWETM=" + dMWriteETime +
				", MRQTM=" + dMReadQTime +
				", MWQTM=" + dMWriteQTime +
				", PRETIME=" + dPeakReadETime +
				", PWETIME=" + dPeakWriteETime +
				", PRQTIME=" + dPeakReadQTime +
				", PWQTIME=" + dPeakWriteQTime +
				
				", LFAIL=" + dLinkFail +
				", LSYNC=" + dLossSync +
				", LSIG=" + dLossSignal +
				", CRCERR=" + dCrcErr +
				", PSPERR=" + dPSeqPrtErr +
				", ITW" + dInvTrnsWrd +
				", ZBBC" + dZeroBBCred +
				")");
	}
}
