package com.syrerio.itsrm.TStorm.agent.extension;

import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.util.StringTokenizer;

/**
 * This AIX-specific logical volume class retrieves the attributes of a 
 * particular logical volume by parsing the <code>lslv</code> command output
 * and enables its members to be extended as a file system.
 */
class AIXLogicalVolume extends LogicalVolume
implements IAIXConstants
{
	
	//---Class Constants--------------------------------------------------------
	
	// Command used to extend a logical volume.
	private static final String CMD_EXTEND_LV = "/usr/sbin/extendlv ";
	
	// Command used to query a logical volume.
	private static final String CMD_QUERY_LV = "/usr/sbin/lslv ";
	
	//---Instance Attributes---------------------------------------------------		
	
	// Environment array for the LVM commands.
	private String[] envVar = { "ODMDIR=/etc/objrepos" };
	
	// Maximum number of logical partitions for this logical volume.
	private int maxLPs = -1;
	
	// Physical partition size in bytes.
	private int ppSize = -1;
	
	// Number of copies in this logical volume. 
	private int copies = -1;
	
	// Number of logical partitions in the current logical volume.
	private int lPs = -1;
	
	// Maximum size of the logical volume.
	private long maxSize = -1;
	
	// Maximum size of the logical volume only.
	private long lvMaxSize = -1;
	
	// Maximum available size of the logical volume itself.
	private long maxLVAvailSpace = -1;
	
	// If false, do not calculate the maximum size of the volume.
	private boolean calcMaxSize = true;
	
	// Mount point of logical volume, if any.
	private String mountPoint = null;
	
	// Current volume group owner, if any.
	private String volumeGroup = null;
	
	// Utility class name.
	static private String className = null;
	
	
	//---Constructor(s)---------------------------------------------------------
	
	/**
	 * Constructs an instance of this class.
	 * 
	 * @param logicalVolume The name of the logical volume.
	 */
	AIXLogicalVolume(String logicalVolume)
	{
		super(logicalVolume);
		
	    // trace the entry
	    if (TraceLogger.enableTrace) {        
	        TraceLogger.entry(AIXLogicalVolume.class.getName(), "AIXLogicalVolume",
	                "logicalVolume");
	    }
		// className is static, so every instance overwrites the same value used in the STA1130I
		// log message.
		className = getClass().getName();
	    // trace the exit
	    if (TraceLogger.enableTrace) {        
	        TraceLogger.exit(AIXLogicalVolume.class.getName(), "AIXLogicalVolume");
	    }
	}
	
	/**
	 * Constructs an instance of this class for a specified logical volume.
	 * Takes all attributes about a logical volume.
	 * 
	 * @param logicalVolume
	 * @param collectAttributes true = collects all logical volume attributes.
	 * @throws FSExtendException
	 */
	AIXLogicalVolume(String logicalVolume, boolean collectAttributes) 
	throws FSExtendException
	{
		super(logicalVolume);
		
		// trace the entry
		if (TraceLogger.enableTrace) {        
			TraceLogger.entry(AIXLogicalVolume.class.getName(), "AIXLogicalVolume",
					"logicalVolume, collectAttributes");
		}
		className = getClass().getName();
		if (collectAttributes)
		{
			// Set this to false so that you can query the attributes of the
			// logical volume without calculating the maximum size.
			calcMaxSize = false;
			queryLV();
		}
		// trace the exit
		if (TraceLogger.enableTrace) {        
			TraceLogger.exit(AIXLogicalVolume.class.getName(), "AIXLogicalVolume");
		}
	}
	
	
	//---Public Methods---------------------------------------------------------
	
	/**
	 * Extends this logical volume by <code>amount</code> bytes to be 
	 * <code>amount / phys. partition size</code> new logical partitions.
	 * Essentially, this is a wrapper for the <code>extendlv</code> command.
	 * 
	 * @param volumeGroup The name of the volume group for this logical volume.
	 * @param amount The amount, in bytes, to extend this volume by. This value
	 * must be a multiple of the physical partition size of the logical volume.
	 * 
	 * @throws FSExtendException
	 */
	@Override
	void extend(String volumeGroup, long amount) 
	throws FSExtendException
	{ 
		// trace the entry
		if (TraceLogger.enableTrace) {        
			TraceLogger.entry(AIXLogicalVolume.class.getName(), "extend",
					"volumeGroup, amount");
		}
		String methodName	= "extend(String, long)";
		int		rc			= -1;
		String	dbgMsg		= "Extending logical volume " + logicalVolume + 
		"...";
		
		MessageLog.logMessage("STA1133I", dbgMsg);
		
		// Set the volume group name.
		this.volumeGroup = volumeGroup;
		
		try
		{
			// queryLV also runs calculateMaxSize unless calcMaxSize was cleared, which needs
			// this.volumeGroup set just above.
			queryLV();    	
			
			if(mountPoint != null && mountPoint.length() != 0)
			{	FileSystem fs = new JFS(mountPoint);
			
	            String fsType = fs.getType();
				String fsPerm = fs.getPermission();
				fs = null;
				
				// A read-only mounted file system is rejected before extendlv runs; the STA1102E
				// thrown here is then rewrapped as STA1115E by the catch below.
				if(fsPerm.equalsIgnoreCase("ro"))
				{
					String[] params = { mountPoint, fsType, fsPerm };
					FSExtendException fse = new FSExtendException("STA1102E", params);
                    // trace the exit
                    if (TraceLogger.enableTrace) {        
                        TraceLogger.exit(AIXLogicalVolume.class.getName(), "extend");
                    }
					throw fse;
				}
			}
			
			long  lps	= -1;			
			// ppSize is still -1 if lslv printed no "PP SIZE:" label; dividing by it would yield a
			// negative partition count.
			if (ppSize == -1)
			{
				String[] params = { logicalVolume, volumeGroup };
                // trace the exit
                if (TraceLogger.enableTrace) {        
                    TraceLogger.exit(AIXLogicalVolume.class.getName(), "extend");
                }
				throw new FSExtendException("STA1115E", params);
			}
			
			// The amount can never be less than the physical partition size,
			    // thus the minimum number of logical partitions to add is 1.
			    if (amount < ppSize)
			    {
			        lps = 1;
			    }
			    else
			    {
			        lps = amount / ppSize;
			    }
			    
			    String cmd = CMD_EXTEND_LV + logicalVolume + " " + lps;
			    
			    dbgMsg = "Extend Logical Volume: " + cmd;
			    MessageLog.logMessage("STA1133I", dbgMsg);
			    
			    CmdProcessor p = new CmdProcessor(cmd);
			    rc = p.execCmd();
			    
			    // Any non-zero return code from extendlv counts as failure.
			    if (rc != 0)
			    {
			        String[] params = { logicalVolume, volumeGroup };
			        FSExtendException fse = new FSExtendException("STA1115E", params);
                    // trace the exit
                    if (TraceLogger.enableTrace) {        
                        TraceLogger.exit(AIXLogicalVolume.class.getName(), "extend");
                    }
			        throw fse;
			    }
			}
			catch (FSExtendException fse)
			{
				 // trace the exception
                if (TraceLogger.enableTrace) {        
                    TraceLogger.exception(AIXLogicalVolume.class.getName(), "extend", fse);
                }
				
				// Compares references, not contents; this is true only when the exception was
				// built from the same literal "STA1115E" in this class, so an STA1115E created
				// elsewhere would still be wrapped.
				if (fse.messageID != "STA1115E")
				{
				    String[] params = { logicalVolume, volumeGroup };
				    FSExtendException fse2 = new FSExtendException("STA1115E", params);

				    // Map this to the user-defined exception as well.
				    fse2.addException(fse);
					
                    // trace the exit
                    if (TraceLogger.enableTrace) {        
                        TraceLogger.exit(AIXLogicalVolume.class.getName(), "extend");
                    }
				    
					throw fse2;
				}
				else
				{
                    // trace the exit
                    if (TraceLogger.enableTrace) {        
                        TraceLogger.exit(AIXLogicalVolume.class.getName(), "extend");
                    }
					throw fse;
				}
				
			}
			finally
			{
				// Logs the return code even when an exception is thrown; rc remains -1 if the
				// failure came before extendlv ran.
				MessageLog.logMessage("STA1130I", className, methodName,
						String.valueOf(rc));
			} 
			// trace the exit
			if (TraceLogger.enableTrace) {        
				TraceLogger.exit(AIXLogicalVolume.class.getName(), "extend");
			}
			return;
		}
		
		@Override
		void shrink(String volumeGroup, long amount)
		throws FSExtendException
		{
			// trace the entry
			if (TraceLogger.enableTrace) {        
				TraceLogger.entry(AIXLogicalVolume.class.getName(), "shrink",
						"volumeGroup, amount");
			}
			// trace the exit
			if (TraceLogger.enableTrace) {        
				TraceLogger.exit(AIXLogicalVolume.class.getName(), "shrink");
			}
			return;
		}
		
		
		/**
		 * Gets the maximum size of the logical volume, checking that the
		 * required amount still fits into the logical volume.
		 * 
		 * @param volumeGroup	The name of the volume group.
		 * @param requiredAmt	The amount the logical volume must still be able to grow by.
		 * @return			The maximum size of this logical volume.
		 * @throws FSExtendException
		 */
		@Override
		long getMaxSize(String volumeGroup, long requiredAmt) throws FSExtendException
		{
			// trace the entry
			if (TraceLogger.enableTrace) {        
				TraceLogger.entry(AIXLogicalVolume.class.getName(), "getMaxSize",
						"volumeGroup, requiredAmt");
			}
			String methodName = "getMaxSize(String)";
			
			// Set the volume group name.
			this.volumeGroup = volumeGroup;
			
			try
			{
				queryLV(); 
				
				// If max LV available space is -1, then the method did not
				// execute correctly -- for instance, the volume group passed
				// into this method might not belong to this logical volume.
				if(maxLVAvailSpace == -1)
				{
					String[] lv = { logicalVolume };
					
					// trace the exit
					if (TraceLogger.enableTrace) {        
						TraceLogger.exit(AIXLogicalVolume.class.getName(), "getMaxSize");
					}
					throw new FSExtendException("STA1204F", lv);
				}
				// The required amount does not fit into the logical volume.
				if(maxLVAvailSpace < requiredAmt)
				{
					// Divides by 1024 * 2 to reverse the scaling applied to ppSize, so the
					// reported size is back in the units lslv printed; for example, 512 max LPs of
					// PP SIZE 64 gives 67108864 / 2048 = 32768.
					String size = String.valueOf(lvMaxSize / (1024 * 2));
					String[] params = { logicalVolume, size };
					
					// trace the exit                        
					if (TraceLogger.enableTrace) {        
						TraceLogger.exit(AIXLogicalVolume.class.getName(), "getMaxSize");
					}
					throw new ExceededLVMaxSize("STA1213E", params);					
				}
			}
			catch(ExceededLVMaxSize fse)
			{
				// trace the exception
				if (TraceLogger.enableTrace) {        
					TraceLogger.exception(AIXLogicalVolume.class.getName(), "getMaxSize", fse);
				}
				
				// trace the exit
				if (TraceLogger.enableTrace) {        
					TraceLogger.exit(AIXLogicalVolume.class.getName(), "getMaxSize");
				}
				throw fse;
			}
			catch (FSExtendException fse)
			{
				// trace the exception
				if (TraceLogger.enableTrace) {        
					TraceLogger.exception(AIXLogicalVolume.class.getName(), "getMaxSize", fse);
				}
				
				String[] params = { logicalVolume, volumeGroup };
				FSExtendException fse2 = new FSExtendException("STA1109W", params);
				
				// Map this to the user-defined exception as well.
				fse2.addException(fse);
				
				// trace the exit
				if (TraceLogger.enableTrace) {        
					TraceLogger.exit(AIXLogicalVolume.class.getName(), "getMaxSize");
				}
				
				throw fse2;
			}	 
			
			long traceResult = maxSize;
		    // trace the result
		    if (TraceLogger.enableTrace) {        
		        TraceLogger.exit(AIXLogicalVolume.class.getName(), "getMaxSize", 
		                traceResult);
		    }
		    return traceResult;
		}
		
		/**
		 * Gets the maximum size of the logical volume. This depends on the 
		 * maximum number of logical partitions for this logical volume, the 
		 * physical partition size, and the free physical partitions available 
		 * in the volume group.
		 * 
		 * @param volumeGroup	The name of the volume group.
		 * @return			The maximum size of this logical volume.
		 * @throws FSExtendException
		 */
		@Override
		long getMaxSize(String volumeGroup)
		throws FSExtendException
		{
			// trace the entry
			if (TraceLogger.enableTrace) {        
				TraceLogger.entry(AIXLogicalVolume.class.getName(), "getMaxSize",
						"volumeGroup");
			}
			String methodName = "getMaxSize(String)";
			
			// Set the volume group name.
			this.volumeGroup = volumeGroup;
			
			try
			{
				queryLV(); 
				
				// If max LV available space is -1, then the method did not
				// execute correctly -- for instance, the volume group passed
				// into this method might not belong to this logical volume.
				if(maxLVAvailSpace == -1)
				{
					String[] lv = { logicalVolume };
					
					// trace the exit
					if (TraceLogger.enableTrace) {        
						TraceLogger.exit(AIXLogicalVolume.class.getName(), "getMaxSize");
					}
					throw new FSExtendException("STA1204F", lv);
				}
			}
			catch(ExceededLVMaxSize fse)
			{
				// trace the exception
				if (TraceLogger.enableTrace) {        
					TraceLogger.exception(AIXLogicalVolume.class.getName(), "getMaxSize", fse);
				}
				
				// trace the exit
				if (TraceLogger.enableTrace) {        
					TraceLogger.exit(AIXLogicalVolume.class.getName(), "getMaxSize");
				}
				throw fse;
			}
			catch (FSExtendException fse)
			{
				// trace the exception
				if (TraceLogger.enableTrace) {        
					TraceLogger.exception(AIXLogicalVolume.class.getName(), "getMaxSize", fse);
				}
				
				String[] params = { logicalVolume, volumeGroup };
				FSExtendException fse2 = new FSExtendException("STA1109W", params);
				
				// Map this to the user-defined exception as well.
				fse2.addException(fse);
				
				// trace the exit
				if (TraceLogger.enableTrace) {        
					TraceLogger.exit(AIXLogicalVolume.class.getName(), "getMaxSize");
				}
				
				throw fse2;
			}	 
			
			long traceResult = maxSize;
		    // trace the result
		    if (TraceLogger.enableTrace) {        
		        TraceLogger.exit(AIXLogicalVolume.class.getName(), "getMaxSize", 
		                traceResult);
		    }
		    return traceResult;
		}
		
		
		//---Private and Package-Level Protected Methods----------------------------
		
		
		/**
		 * Queries a logical volume.
		 * 
		 * Uses <code>lslv &lt;logical volume&gt;</code>.
		 * @throws FSExtendException
		 */
		private void queryLV()
		throws FSExtendException
		{
			// trace the entry
			if (TraceLogger.enableTrace) {        
				TraceLogger.entry(AIXLogicalVolume.class.getName(), "queryLV", "");
			}
			String methodName = "queryLV()";
			String dbgMsg = "Querying logical volume " + logicalVolume + "...";
			MessageLog.logMessage("STA1133I", dbgMsg);
			String	cmd			= CMD_QUERY_LV + logicalVolume;
			int		rc			= -1;
			CmdProcessor p = new CmdProcessor(cmd);
			rc = p.execCmd();
			// Any non-zero exit from lslv is reported as STA1204F for this logical volume; the
			// fields parsed from a previous call are left unchanged.
			if (rc == 0)
			{ 
				String			token		= "";
				String			lastToken	= null;
				StringTokenizer	parser		= new StringTokenizer(p.getStdOut());
				
				while (parser.hasMoreTokens())
				{
					lastToken = token;
					token		= parser.nextToken(); 
					
					// Labels are matched by substring on the current token plus the token before
					// it, because lslv prints multi-word labels such as "MAX LPs:"; the value is
					// taken as the next token, so a label ending the output makes nextToken throw.
					if (token.indexOf("LPs:") != -1 && lastToken.indexOf("MAX") != -1)
					{	
						maxLPs = Integer.parseInt(parser.nextToken());
						dbgMsg = lastToken + " " + token + ": " + maxLPs;
						MessageLog.logMessage("STA1133I", dbgMsg);
					}
					else if (token.indexOf("SIZE:") != -1 && lastToken.indexOf("PP") != -1)
					{	
						// The lslv value is multiplied by 1024 * 2, so a PP SIZE of 64 is stored
						// as 131072 units; every size derived from ppSize (maxSize,
						// maxLVAvailSpace, lvMaxSize) is in these units, and the int product
						// overflows for values above 1048575.
						ppSize = Integer.parseInt(parser.nextToken()) * 1024 * 2;
						dbgMsg = lastToken + " " + token + ": " + ppSize;
						MessageLog.logMessage("STA1133I", dbgMsg);
					}
					else if (token.indexOf("COPIES:") != -1)
					{ 
						copies = Integer.parseInt(parser.nextToken());
						dbgMsg = token  + ": " + copies;
						MessageLog.logMessage("STA1133I", dbgMsg);
					}
					else if(token.indexOf("LPs") != -1)
					{ 
						lPs = Integer.parseInt(parser.nextToken());
						dbgMsg = token  + ": " + lPs;
						MessageLog.logMessage("STA1133I", dbgMsg);
					}
					else if(token.indexOf("POINT:") != -1 && lastToken.indexOf("MOUNT") != -1)
					{ 
						mountPoint = parser.nextToken();
						dbgMsg = lastToken + " " + token + ": " + mountPoint;
						MessageLog.logMessage("STA1133I", dbgMsg);
					} 
				}
				// If this method is called only for query purposes, the maximum
				// size does not have to be calculated.
				if(calcMaxSize)    		
					calculateMaxSize();
			}
			else
			{
				String[] lv	= { logicalVolume };
				
				// trace the exit
				if (TraceLogger.enableTrace) {
		            TraceLogger.exit(AIXLogicalVolume.class.getName(), "queryLV");
		        }
				throw new FSExtendException("STA1204F", lv);
			}
			// trace the exit
			if (TraceLogger.enableTrace) {        
				TraceLogger.exit(AIXLogicalVolume.class.getName(), "queryLV");
			}
			return;
		}
		
		/**
		 * Calculate the maximum size of the logical volume itself. Due to 
		 * additional disks that may be added to a volume group, the 
		 * maximum size that this logical volume can support needs to be 
		 * computed. If Logical Volume Manager mirroring is being used, then 
		 * the <CODE>lv_size</CODE> is simply <CODE>(free partitions / copies)
		 * * phys. part size</CODE>.
		 * 
		 */
		void calculateMaxSize()
		throws FSExtendException
		{
			// trace the entry
			if (TraceLogger.enableTrace) {        
				TraceLogger.entry(AIXLogicalVolume.class.getName(), "calculateMaxSize", "");
			}
			String methodName	= "calculateMaxSize()";
			int freePPs			= -1;
			String dbgMsg		= "Calculating maximum logical volume size for " + 
			logicalVolume + "...";
			
			MessageLog.logMessage("STA1133I", dbgMsg);
			
			AIXVolumeGroup vg = null;
			
			/*
			 * Must instantiate volume group class to properly calculate the
			 * maximum volume size.
			 */
			
			vg = new AIXVolumeGroup(volumeGroup);
			
			if (vg != null)
			{
				vg.queryVG();
				freePPs = vg.getFreePPs();
				vg = null;
			}
			
			// Any attribute that stayed at -1 (label absent from lslv, or the volume group query
			// failed) makes maxSize -1 rather than a value computed from a negative input.
			if (maxLPs == -1 || ppSize == -1 || copies == -1 || freePPs == -1 
					|| lPs == -1)
			{
				maxSize		= -1;
			}
			else
			{
				// This is the maximum size, using the available space in the 
				// volume group.
				maxSize = ((maxLPs < (lPs + freePPs / copies)) ? 
						((long) maxLPs * ppSize) : (long) (lPs + freePPs / copies) * ppSize);
			}
			
			// Set the max available space for the logical volume itself.   
			if (maxLPs != -1 && ppSize != -1 && lPs != -1)
			{
				// This is the maximum size, using just max - currently used.
				maxLVAvailSpace	= (long) (maxLPs - lPs) * ppSize;
			}
			
			// Set the logical volume maximum size.
			if (maxLPs != -1 && ppSize != -1)
			{
				lvMaxSize	= (long) maxLPs * ppSize;
			}
			
			// Print out the debug messages.
			dbgMsg = "Max. LV Size (using avail. volume group space) = " + maxSize;
			MessageLog.logMessage("STA1133I", dbgMsg);
			
			dbgMsg =  "Max. Possible LV Size, Period (Even with additional LUNs)" +
			" = " + lvMaxSize;
			MessageLog.logMessage("STA1133I", dbgMsg);
			
			// trace the exit
			if (TraceLogger.enableTrace) {        
				TraceLogger.exit(AIXLogicalVolume.class.getName(), "calculateMaxSize");
			}
			return;
		}
		
		/**
		 * Returns the physical partition size.
		 * @return int The physical partition size.
		 */
		int getPPSize()
		{
			return ppSize;
		}
		
		/**
		 * Gets the number of current logical partitions for this logical
		 * volume.
		 * @return int The number of current logical partitions.
		 */
		int getLPs()
		{
			return lPs;
		}
	}
