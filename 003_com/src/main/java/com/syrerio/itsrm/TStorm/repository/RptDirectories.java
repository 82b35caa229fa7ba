package com.syrerio.itsrm.TStorm.repository;

import com.syrerio.itsrm.TStorm.server.guireq.GuiListReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.guireq.RespDirectory;
import com.syrerio.itsrm.TStorm.server.svp.AgentSvp;
import com.syrerio.itsrm.TStorm.server.svp.PartitionHndlr;
import com.syrerio.itsrm.TStorm.server.svp.ReportFilter;
import com.syrerio.itsrm.TStorm.server.svp.StormReportHndlr;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.Group2ResSqlUtil;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.SQLUtil;
import com.syrerio.itsrm.server.AgentManager;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.server.guireq.PartitionedReport;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * This class implements the logic for extracting data for
 * Directory reports.
 */
public class RptDirectories extends RepositoryAccess implements PartitionedDataProvider
{
	/** List of domain names */
	NameList      domainHdr;
	/** Header node of linked list of directories */
	RespDirectory listHdr;
	/** Current directory list node */
	RespDirectory listNode;
	/** Previous directory list node */
	RespDirectory prevNode;
	/** ID of domain that last user or group belonged to */
	int           domainID;
	/** Object holding input information */
	GuiReportReq  grr;
	/** StringBuffer to hold select statement */
  StringBuffer  buffer = new StringBuffer( 2000 );
	/** Profile ID for desired profile */
	String        profileID;
	String        statType;
	/** Previous creator (group reports list by this and Name) */
	String        prevCreator;
	/** Previous name */
	String        prevName;
	/** Previous computer ID */
	int           prevID;
   /** Count of rows within a set (used for limiting rows) */
   int           rowCount;
   /** Total number of rows so far (to check for buffer size limit) */
   int           totalRows;
   /** Flag indicating only the top "n" rows of each set are returned */
   boolean       limited;
   /** Flag indicating rows are grouped by computer */
   boolean       computer;
   /** Flag indicating rows are prefixed by name (directory or filesystem) */
   boolean       prefixed;
   /** Flag indicating rows are within named and sorted groups (by creator) */
   boolean       grouped;

	/** Base select statment for directory reports */
	final static String basicSelect = "select f.computer_id, "
		                              + " f.mount_point, ";
	/** Base select statement for reports that must not return duplicate rows */
	final static String distinctSelect = "select distinct f.computer_id, "
		                              + " f.mount_point, ";
	/** Selected columns used in basic directory reports */
	private final static String basicCols = " l.total_size, "
		                              + " l.name, "
		                              + " u.user_name, "
			                            + " u.computer_id, "
			                            + " o.group_name, "
		                              + " o.computer_id, "
                                  + " l.file_count, "
                                  + " l.directory_count, "
                                  + " l.largest, "
                                  + " l.second_largest, "
                                  + " l.range1_count, "
                                  + " l.range1_size , "
                                  + " l.range2_count, "
                                  + " l.range2_size , "
                                  + " l.range3_count, "
                                  + " l.range3_size , "
                                  + " l.range4_count, "
                                  + " l.range4_size , "
                                  + " l.range5_count, "
                                  + " l.range5_size , "
                                  + " l.range6_count, "
                                  + " l.range6_size , "
                                  + " l.range7_count, "
                                  + " l.range7_size , "
                                  + " l.range8_count, "
                                  + " l.range8_size , "
                                  + " l.access_time , "
                                  + " l.modification_time, "
                                  + " l.creation_time, "
                                  + " l.attributes, "
		                              + " u.domain_id, "
		                              + " o.domain_id  ";

	/** Basic from clause for directory reports */
	final static String basicFrom = "from   t_stat_large_dir l, "
                                  + " t_res_comp_user  u, "
                                  + " t_res_user_group o, "
                                  + " t_res_filesystem f  ";

	private StormReportHndlr   grh;
	private PartitionedReport  partition;
   private boolean            eof;

	/**
	 * Construct a RptDirectories object with the
	 * specified database connection.
	 *
	 * @param connection Database connection
	 */
   public RptDirectories( Connection connection )
   {
	   super( connection );

	   if (TraceLogger.enableTrace) TraceLogger.entry(
	     		    RptDirectories.class.getName(),
					    "RptDirectories",
					    "connection" );

	   tableName = "T_STAT_LARGE_DIR";

	   if (TraceLogger.enableTrace) TraceLogger.exit(
	     		    RptDirectories.class.getName(), "RptDirectories" );
   }

	/**
	 * Build directory report data and save it in partitions.
	 *
	 * @param grr Parameters describing report request
	 * @param grh Handler receiving the saved partitions
	 * @throws GeneralException
	 */
	public void getReportData( GuiReportReq grr, StormReportHndlr grh )
	  throws GeneralException
	{
		if (TraceLogger.enableTrace) TraceLogger.entry(
			       RptDirectories.class.getName(),
					   "getReportData", "grr, grh" );

		this.grr = grr;
		this.grh = grh;
		boolean rowSelected = true;
		ReportFilter filter = null;
		int groupCount = -1;
		totalRows = 0;

		// If unlimited rows wanted, set row limit to maximum
		if (grr.rowsToReturn < 1) grr.rowsToReturn = Integer.MAX_VALUE;

		// Start building select statement
		profileID = Integer.toString( grr.profile );

		String basicWhere = "where l.statistic_id = " + profileID + " and "
			+ " l.owner_id     =    u.user_id      and "
			+ " l.group_id     =    o.id           and ";

		// Some group reports select distinct rows
		if ( grr.reportSubtype != 11 &&
			 grr.reportSubtype != 13 &&
		     grr.reportSubtype != 82 )
			buffer.append(basicSelect);
		else
			buffer.append(distinctSelect);

		// Add extra select columns and flag this as prefixed by the
		// passed-in name (directories)
		if (grr.reportSubtype == 8)
		{
			prefixed = true;
			buffer.append(" d.name, ");
		  buffer.append(basicCols);
			buffer.append(", c.host_name ");

			buffer.append(basicFrom);
			buffer.append(", t_stat_directory d, t_res_host c ");

			// Add WHERE
			buffer.append( basicWhere );
			buffer.append(" l.filesystem_id = d.directory_id and ");
			buffer.append( " d.filesystem_id = f.filesystem_id and ");
			buffer.append( " f.computer_id = c.computer_id");

			// Add selected directories
			SQLUtil.appendInClause( buffer,
				                            "d.directory_id",
				                            grr.selectedResources,
				                            grr.isResourceInList,
				                            true );

			// Order so it's easy to detect row count limit
			buffer.append(" order by c.host_name, d.name, l.total_size desc");
		}
		else if (grr.reportSubtype == 9)
		{
			// Set flag so we know this report contains groups of directories
			grouped = true;
	        buffer.append(" g.name, g.creator, ");
			buffer.append(basicCols);
			buffer.append(basicFrom);
			buffer.append(", t_stat_directory d, t_group g, t_res_stat_dir r ");

			// Add WHERE
			buffer.append( basicWhere );
			buffer.append(" l.filesystem_id = d.directory_id  and ");
			buffer.append( " d.filesystem_id = f.filesystem_id and ");
			buffer.append( " d.directory_id  = r.directory_id  and ");
			buffer.append( " r.dir_group_id  = g.group_id");

			// Add selected directory groups
			SQLUtil.appendInClause( buffer,
				                            "g.group_id",
				                            grr.selectedResources,
				                            grr.isResourceInList,
				                            true );

			// Order so it's easy to detect row count limit or views group rows
			buffer.append(" order by g.creator, g.name, l.total_size desc");
		}
		else if (grr.reportSubtype == 10)
		{
			prefixed = true;
			buffer.append(basicCols);
			buffer.append(", c.host_name ");

			buffer.append(basicFrom);
			buffer.append(", t_res_host c ");

			// Add WHERE
			buffer.append( basicWhere );
			buffer.append(" l.filesystem_id = f.filesystem_id and");
			buffer.append( " f.computer_id = c.computer_id");

			// Add selected filesystems
			SQLUtil.appendInClause( buffer,
				                            "l.filesystem_id",
				                            grr.selectedResources,
				                            grr.isResourceInList,
				                            true );

			// Order so it's easy to detect row count limit or views group rows
			buffer.append(" order by c.host_name, f.mount_point,");
			buffer.append(" l.total_size desc");
		}
		else if (grr.reportSubtype == 11)
		{ // Display directories in filesystem groups
			grouped = true;
			buffer.append(" g.name, g.creator, ");
			buffer.append(basicCols);
			buffer.append(basicFrom);
			buffer.append(", t_group g, t_view_group2res gr ");

			// Add WHERE
			buffer.append( basicWhere );
			buffer.append( " l.filesystem_id = f.filesystem_id ");

			// Add selected resources
			Group2ResSqlUtil.appendG2RWhere(buffer,
                                            grr.selectedResources,
					                        grr.isResourceInList,
					                        true,
					                        grr.reportSubtype,
					                        "gr");
			buffer.append(" and f.filesystem_id = gr.resource_id and " +
				" gr.group_id      = g.group_id");

			// Order so it's easy to detect row count limit or views group rows
			buffer.append(" order by g.creator, g.name, l.total_size desc");
		}
		else if (grr.reportSubtype == 12)
		{
			computer = true;
			buffer.append(basicCols);
			buffer.append(", c.host_name ");

			buffer.append(basicFrom);
			buffer.append(", t_res_host c ");

			// Add WHERE
			buffer.append( basicWhere );
			buffer.append(" l.filesystem_id = f.filesystem_id and");
			buffer.append( " f.computer_id = c.computer_id");

			// Add selected computers
			SQLUtil.appendInClause( buffer,
				                            "f.computer_id",
				                            grr.selectedResources,
				                            grr.isResourceInList,
				                            true );

			// Order so it's easy to detect row count limit or views group rows
			buffer.append(" order by c.host_name, l.total_size desc");
		}
		else if ((grr.reportSubtype == 13) ||
			     (grr.reportSubtype == 82))
		{
			grouped = true;
			buffer.append(" g.name, g.creator, ");
			buffer.append(basicCols);
			buffer.append(basicFrom);
			buffer.append(", t_group g, t_view_group2res gr ");

			// Add WHERE
			buffer.append( basicWhere );
			buffer.append( " l.filesystem_id = f.filesystem_id ");

			// Add selected resources
			Group2ResSqlUtil.appendG2RWhere(buffer,
                                            grr.selectedResources,
					                        grr.isResourceInList,
					                        true,
					                        grr.reportSubtype,
					                        "gr");

			if (grr.reportSubtype == 13)
			{
				// Subtypes 13 and 82 share one query and differ only in group_type: 82 takes type
				// 99 groups and 13 takes all others.
				buffer.append(" and g.group_type <> 99");
			}
			else
			{
				buffer.append(" and g.group_type = 99");
			}

			buffer.append(" and f.computer_id   = gr.resource_id   and " +
				              " gr.group_id      = g.group_id");

			// Order so it's easy to detect row count limit or views group rows
			buffer.append(" order by g.creator, g.name, l.total_size desc");
		}
		else if (grr.reportSubtype == 14)
		{
			grouped = true;
			buffer.append(" d.name, ");
			buffer.append(basicCols);
			buffer.append(basicFrom);
			buffer.append(", t_stat_computer c, t_res_domain d ");

			// Add WHERE
			buffer.append( basicWhere );
			buffer.append(" l.filesystem_id = f.filesystem_id and "
	    	          + " f.computer_id   = c.computer_id   and "
	    	          + " c.domain_id     = d.domain_id");

			// Add selected domains
			SQLUtil.appendInClause( buffer,
				                            "d.domain_id",
				                            grr.selectedResources,
				                            grr.isResourceInList,
				                            true );

			// Order so it's easy to detect row count limit or views group rows
			buffer.append(" order by d.name, l.total_size desc");
		}
		else if (grr.reportSubtype == 15)
		{
			buffer.append(basicCols);
			buffer.append(basicFrom);

			// Add WHERE
			buffer.append( basicWhere );
			buffer.append(" l.filesystem_id = f.filesystem_id");

			// Order so it's easy to detect row count limit
			buffer.append(" order by l.total_size desc");

			// A single unnamed set: groupCount 0 lets the loop stop as soon as the top
			// rowsToReturn rows are read.
			groupCount = 0;
		}


		try
		{
			// Limit rows within each set if a row count was requested
			if (( grr.rowsToReturn < Integer.MAX_VALUE ) &&
				(grouped || prefixed || computer))
			{
				limited = true;
				// The number of sets is known only when the selection lists resources to include.
				// Otherwise groupCount stays -1 and never reaches 0.
				if ( grr.isResourceInList && grr.selectedResources != null )
 				  groupCount = grr.selectedResources.length;
			}

	          // stmtPhase records how far execution got, for the cleanup and error reporting done
	          // by the base class.
	          selectStmt = prepareStmt( buffer.toString() );
	          stmtPhase = 3;
	          resultSet = selectStmt.executeQuery();
	          stmtPhase = 1;

	    	  // Fetch returned rows but break off fetch if row limit exceeded
	          listNode = new RespDirectory();

	    	  // Create a column filter if one or more present
	    	  if (grr.columnFilters != null)
	    	  {
	    	  	filter = new ReportFilter(grr, listNode);
	    	  }

	    	  while( resultSet.next() )
	          {
	    		  // Create directory list node
	    		  if (listNode == null) listNode = new RespDirectory();

	              colIndex = 1;

	              // Start assignment of returned values
	              listNode.computerID = getInt( resultSet );
	              // Every subtype reads computer ID and mount point first. Group, domain or
	              // directory columns come next only for the subtypes that select them, so this
	              // order must match the select list built above.
	              listNode.filesystem = getString( resultSet );

	    		  // Subtype 8 selects d.name after the mount point and overwrites filesystem with
	    		  // it. The directory name then becomes the prefix stripped from each row's name
	    		  // further down.
	    		  if ( grr.reportSubtype == 8 )
	    		  {
	    			  // Filesystem versus name since that's the prefix to skip
	    			  listNode.filesystem = getString( resultSet );
	    		  }
	    		  else if (grouped)
	    		  { // Assign the creator and group to the group name
	    			  listNode.setGroupOrDomain( getString( resultSet ) );
	    			  // The domain report (subtype 14) selects only d.name with no creator column.
	    			  // Reading a creator here would shift every later column by one.
	    			  if ( grr.reportSubtype != 14 )
	    			  {
	    			    listNode.groupCreator = getString( resultSet );
	    			  }
	    		  }

	    		  // See if we need to break off after row limit
	    		  if (limited)
	    		  {
		    		  if ( grr.reportSubtype == 14 )
		    		  {
		    			  // For domains a set is identified by name alone. Each new name resets
		    			  // the per-set row count and uses up one of the expected sets.
		    			  if (!listNode.getGroupOrDomain().equals( prevName))
		    			  {
		    			    prevName = listNode.getGroupOrDomain();
		    				rowCount = 0;
			    			groupCount--;
		    			  }
		    		  }
		    		  else if (grouped)
		    		  {
		    			  // Analyze previous creator and group
		    			  if ( !listNode.groupCreator.equals(prevCreator) ||
		   					   !listNode.getGroupOrDomain().equals( prevName) )
		    			  {
		    			    prevCreator = listNode.groupCreator;
		    			    prevName = listNode.getGroupOrDomain();
		    				rowCount = 0;
			    			groupCount--;
		    			  }
		    		  } // grouped
		    		  else if ( prefixed)
		    		  {
		    			  // Look at computer id and name
		    			  if ( listNode.computerID != prevID ||
		    				   !listNode.filesystem.equals( prevName) )
		    			  {
		    				prevID   = listNode.computerID;
		    				prevName = listNode.filesystem;
		    				rowCount = 0;
			    			groupCount--;
		    			  }

		    		  } // prefixed
		    		  else
		    		  {
		    			  // This branch covers the computer report (subtype 12), where a new set
		    			  // starts whenever the computer ID changes.
		    			  if (listNode.computerID != prevID)
		    			  {
		    			    prevID   = listNode.computerID;
		    				rowCount = 0;
			    			groupCount--;
		    			  }
		    		  } // all others

	    		  } // isLimited

	    		  // Rows past the per-set limit are skipped without reading their remaining
	    		  // columns. The loop keeps going so the next set can still be found. When nothing
	    		  // is limited, rowsToReturn is Integer.MAX_VALUE, so this test always passes.
	    		  if ( rowCount < grr.rowsToReturn)
	    		  {
	    			  // Are we approaching the buffer size limit?
	    			  if ( totalRows == AgentSvp.reportRowLimit )
	    			  {
	    				  saveResultSet();
	    			  }

					  // Stored sizes are counts of 512-byte blocks and are converted to bytes
					  // here, so a stored value of 4 becomes 2048. The multiply is done in long,
					  // so large block counts do not overflow int.
					  listNode.size           = getLong( resultSet ) * 512L;
					  listNode.name           = getString( resultSet );
					  listNode.owner          = getString( resultSet );
					  listNode.ownerCID       = getInt( resultSet );
					  listNode.OSgroup        = getString( resultSet );
					  listNode.OSgroupCID     = getInt( resultSet );
					  listNode.fileCount      = getInt( resultSet );
					  listNode.directoryCount = getInt( resultSet );
					  listNode.largest        = getLong( resultSet ) * 512L;
					  listNode.secondLargest  = getLong( resultSet ) * 512L;
					  listNode.range1Count    = getInt( resultSet );
					  listNode.range1Size     = getLong( resultSet ) * 512L;
					  listNode.range2Count    = getInt( resultSet );
					  listNode.range2Size     = getLong( resultSet ) * 512L;
					  listNode.range3Count    = getInt( resultSet );
					  listNode.range3Size     = getLong( resultSet ) * 512L;
					  listNode.range4Count    = getInt( resultSet );
					  listNode.range4Size     = getLong( resultSet ) * 512L;
					  listNode.range5Count    = getInt( resultSet );
					  listNode.range5Size     = getLong( resultSet ) * 512L;
					  listNode.range6Count    = getInt( resultSet );
					  listNode.range6Size     = getLong( resultSet ) * 512L;
					  listNode.range7Count    = getInt( resultSet );
					  listNode.range7Size     = getLong( resultSet ) * 512L;
					  listNode.range8Count    = getInt( resultSet );
					  listNode.range8Size     = getLong( resultSet ) * 512L;
					  listNode.accessTime     = getTimestamp( resultSet );
					  listNode.modifyTime     = getTimestamp( resultSet );
					  listNode.createTime     = getTimestamp( resultSet );
					  listNode.attributes     = getInt( resultSet );

					  // If local computer ID present, fetch domain ID to get domain name
					  // If no domain ID, don't append a domain name
					  // If non-local computer, skip domain ID to get to next column
					  if (listNode.ownerCID == -1)
					  {
		                domainID = getInt( resultSet );
						// appendDomain returns null when no matching domain ID is found, and "+="
						// would then add the text "null" to the owner.
						if (domainID != -1)
						{
						  listNode.owner += appendDomain();
						}
					  }
					  else colIndex++;

					  // Repeat for OS group
					  if (listNode.OSgroupCID == -1)
					  {
		                domainID = getInt( resultSet );
						if (domainID != -1)
						{
						  listNode.OSgroup += appendDomain();
						}
					  }

					  // Truncate prefix
					  int length = listNode.filesystem.length();

					  // If the name is prefixed by some directory, remove the prefix
					  // Otherwise assume that name has already been truncated or the
					  // actual directory and blank it out
					  if (listNode.name.length() <= length)
						  listNode.name = " ";
					  else
					  {
						// Remove trailing "/" that should be there
						if (listNode.name.charAt(length) == '/')
						{
						  listNode.name = listNode.name.substring( length + 1 );
						}
						else
						{
						  listNode.name = listNode.name.substring( length );
						}
					  }

					  // Apply filter (none if filter is null) and don't add
					  // this to list if not selected
					  if (filter != null)
					  { // Filter a copy that has the computer names filled in
						// Filtering works on a clone so the computer names added for the test are
						// not added again to the kept node by a later getComputerNames call in
						// saveResultSet.
						RespDirectory testNode = (RespDirectory)listNode.clone();
						getComputerNames(testNode);
						rowSelected = filter.isSelected(testNode);
					  }

					  // rowSelected is never reset once it is false, so after the first rejected
					  // row no later row is added. The node is reused for the next row only when
					  // it was not kept.
					  if (rowSelected)
					  {
						  if (listHdr == null) listHdr = listNode;
						  else prevNode.next = listNode;
						  prevNode = listNode;
						  // Clearing listNode makes the next row allocate a new node, because the
						  // kept one is now linked into the list.
						  listNode = null;

						  // Count up total rows returned and rows within set
						  totalRows++;
						  rowCount++;
					  }

	    		  } // rowCount
	    		  else
	    		  { // Exit from the loop if no groups left to come
	    			  // groupCount reaches 0 only after the last expected set has started, so the
	    			  // rest of the result can be skipped. It stays negative, and the whole result
	    			  // is read, when the number of sets is unknown (-1 start, or an exclusion
	    			  // list). For subtype 15 it starts at 0 and is not limited, so it breaks on
	    			  // the first row beyond the top "n".
	    			  if (groupCount == 0) break;
	    		  }
	        	 } // while result set

		    	 // Save the last part of the result set
	    	     closeSelect();
	    	     // This must be set before the final save so the last partition is marked
	    	     // prLastPart. The final save runs even with no rows, giving an empty last part.
	    	     eof = true;
		    	 saveResultSet();

			  } //try

		      catch ( SQLException e )
		      {
		          if (TraceLogger.enableTrace) TraceLogger.exception(
			     		    RptDirectories.class.getName(),
							  "getReportData", e );

		          stmtType = 0;
		          sqlError( e );

		      } // catch
		if (TraceLogger.enableTrace) TraceLogger.exit(
	     		    RptDirectories.class.getName(), "getReportData" );
			          
	} // getReportData

  	/**
	   * Convenience method that extracts additional domain information
	   *
	   * @return Domain name (will include blank)
	   * @throws GeneralException
	   */
	  private String appendDomain() throws GeneralException
	  {
		  if (TraceLogger.enableTrace) TraceLogger.entry(
					RptDirectories.class.getName(),
					"appendDomain", "" );

		  // If name list not populated for this request, do it now
		  if (domainHdr == null)
		  {
		    // Domain names are loaded once per object and then reused for every later row.
		    TResDomain trd = new TResDomain( dbc );
		    GuiListReq listReq = new GuiListReq();
		    domainHdr = trd.selectNames( listReq );
		  }

		  // Search for the domain name of the current domain ID
		  String returnString = null;
		  for (NameList nl = domainHdr; nl != null; nl = nl.nlNext)
		  {
			if (nl.nlID == domainID)
			{
			  returnString  = " @ " + nl.nlName;
			  break;
			}
		  } // for

		  if (TraceLogger.enableTrace) TraceLogger.exit(
					RptDirectories.class.getName(),
					"appendDomain", returnString );

		  return returnString;

	  }// append domain

	/**
	 * This saves the rows collected so far as one partition and resets totalRows for the next
	 * batch. The same PartitionedReport object is reused for each save.
	 */
	private void saveResultSet() throws GeneralException
	{
		if (TraceLogger.enableTrace) TraceLogger.entry(
					RptDirectories.class.getName(),
					"saveResultSet", "" );

		// Add names if this is a batch report
		if (grr.isBatchReport)
		{
		  // Batch reports get computer names filled in here. Interactive requests get only IDs
		  // unless a filter has already resolved them.
		  getComputerNames( listHdr );
		}

		// Pack the linked list and save it as a partition
		if (partition == null) partition = new PartitionedReport();
		partition.prData = packItUp();
		if (eof) partition.prLastPart = true;
		PartitionHndlr.savePartition( partition, grh );

		// Reset total rows -- not for filtering but to keep within buffer or
		// message size
		totalRows = 0;

		if (TraceLogger.enableTrace) TraceLogger.exit(
					RptDirectories.class.getName(),
					"saveResultSet" );

	} // saveResultSet

	/**
	 * Extract computer name and add to the dependent elements.
	 *
	 * @param nameNode Head of list of directory nodes
	 */
	private void getComputerNames(RespDirectory nameNode)
	{
		if (TraceLogger.enableTrace) TraceLogger.entry(
			       RptDirectories.class.getName(),
					   "getComputerNames", "nameNode" );

		// Set up for agent name search
		AgentManager am = Server.getAgentManager();

		while (nameNode != null)
		{
			// Each node has 3 potential entries
			if (nameNode.computerID > 0)
			{
				// IDs of 0 or less, such as -1 for local accounts, have no agent and are left
				// without a computer name.
				nameNode.computer = am.getAgentName( nameNode.computerID );
			}

			if (nameNode.ownerCID > 0)
			{
			  nameNode.owner += " @ " + am.getAgentName( nameNode.ownerCID );
			}

			if (nameNode.OSgroupCID > 0)
			{
			  nameNode.OSgroup += " @ " + am.getAgentName( nameNode.OSgroupCID );
			}

			// Step to next node in list
			nameNode = nameNode.next;

		} // while


		if (TraceLogger.enableTrace) TraceLogger.exit(
			       RptDirectories.class.getName(),
					   "getComputerNames" );

	} // getComputerNames

	/**
	 * Return all collected rows as an array and empty the linked list.
	 *
	 * @return Array of directory objects
	 */
	private RespDirectory[] packItUp()
	{
		if (TraceLogger.enableTrace) TraceLogger.entry(
					RptDirectories.class.getName(),
					"packItUp", "" );

		// Allocate return array
		RespDirectory returnMaps[] = new RespDirectory[totalRows];
		RespDirectory tempNode;
		totalRows = 0;

		// Assign all directory objects working off header
		while( listHdr != null )
		{
			tempNode = listHdr.next;
			// Each node is unlinked so the saved array does not keep references along the old
			// chain.
			listHdr.next = null;
			returnMaps[totalRows] = listHdr;
			totalRows++;
			listHdr = tempNode;
		} // while

		if (TraceLogger.enableTrace) TraceLogger.exit(
					RptDirectories.class.getName(),
	 		        "packItUp", returnMaps );

		return returnMaps;

   } // packItUp

}
