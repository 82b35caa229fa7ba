package com.syrerio.itsrm.tools.repositorycopy;

import com.syrerio.itsrm.common.GeneralException;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.math.BigDecimal;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JButton;

public class Import {
    private String fileName;
    private boolean retry = false;
    private int numTxnPerCommit = 4000;
    private int txnCount = 0;
    private int resumeLine = 0;
    private static final short IMPORTREPO = 0;
    private static final short IMPORTDB2 = 1;
    private int importMethod = IMPORTREPO;
    private String exportVersion = "UNKNOWN";

    AbstractImportExport ieMain;
    Vector tabcols;
    int paddingSize = 0;
    ConnInfo connInfo;
    OptionInfo optInfo;
    String tname;
    boolean canceled = false;

    public Import (Object iemain) {
	ieMain = (AbstractImportExport) iemain;
        connInfo = ImportExport.connInfo;
        optInfo = ieMain.getOptInfo();
    }

    /*------------------------------------------------------------------------*
     * Method: execute
     * return value: None
     *-----------------------------------------------------------------------*/
    public void execute (Vector tablist)
    {
        String delim  = optInfo.getDelim();
        String quote  = optInfo.getQuote();

        try {

            //obtain summary file info and set some values
            readSummaryFileAndSetOptions();

            Timestamp ts = new Timestamp(System.currentTimeMillis());
            System.out.println("Repocopy start time = " + ts.toString());

            //run db2 import if necessary
            if (importMethod == IMPORTDB2) {
                // build script and run it
                importUsingDB2Tools();
                return;  //no more code need be executed
            }

            //use repocopy
            for(int i= 0; i < tablist.size(); i++) {

                tname = (tablist.get(i)).toString();


                String xsqlquery;
                String xsqlinsert;
                String xsqlDelete;
                // DBMS types 1 and 2 qualify table names with database and creator, types 0 and 3
                // with creator only, and any other type uses the bare name.
                if ((connInfo.getDbmsType() == 1) || (connInfo.getDbmsType() == 2)) {
        	    xsqlinsert = "INSERT INTO " + connInfo.getDatabase() + "." + connInfo.getCreator()+"."+tname.trim();
        	    xsqlDelete = "DELETE FROM " + connInfo.getDatabase()+"."+connInfo.getCreator()+"."+tname.trim();
        	    xsqlquery  = "SELECT * FROM " + connInfo.getDatabase()+"."+connInfo.getCreator()+"."+tname.trim();
                } else  if (connInfo.getDbmsType() == 0) {
                    xsqlinsert = "INSERT INTO " + connInfo.getCreator()+"."+tname.trim();
        	    xsqlDelete = "DELETE FROM " + connInfo.getCreator()+"."+tname.trim();
        	    xsqlquery  = "SELECT * FROM " + connInfo.getCreator()+"."+tname.trim();
                } else  if (connInfo.getDbmsType() == 3) {
                    xsqlinsert = "INSERT INTO " + connInfo.getCreator()+"."+tname.trim();
        	    // For type 3 the table is emptied with this ALTER TABLE instead of a DELETE.
        	    xsqlDelete = "ALTER TABLE " + connInfo.getCreator()+"."+tname.trim() + 
        	    			" ACTIVATE NOT LOGGED INITIALLY WITH EMPTY TABLE";
        	    xsqlquery  = "SELECT * FROM " + connInfo.getCreator()+"."+tname.trim();
                }
                else
                {
        	    xsqlinsert = "INSERT INTO " + tname.trim();
        	    xsqlDelete = "DELETE FROM " + tname.trim();
        	    xsqlquery  = "SELECT * FROM " + tname.trim();
                }

        	fileName = optInfo.getDirLoc() + tname.trim() + ".txt";
        	ieMain.addMessage("Import/Export: Importing file " + fileName + " into table " + tname.trim() + "\n");
        	System.out.println("Import/Export: Importing file " + fileName + " into table " + tname.trim());

                // The numTxnPerCommit system property, if set, overrides the batch size again for
                // each table and replaces any value halved after a failed commit. A non-numeric
                // value throws and ends the whole import.
                String envCommitValue = System.getProperty("numTxnPerCommit");
                if (envCommitValue != null) {
                    numTxnPerCommit = new Integer(envCommitValue).intValue();
                }
                System.out.println(" Initial numTxnPerCommit = " + numTxnPerCommit + "\n");

            	// doImport clears retry once the insert statement is prepared, so the loop ends
            	// unless a commit failure sets retry again.
            	resumeLine = 0;
            	do {
                    doImport(xsqlquery, xsqlinsert, xsqlDelete, fileName);
                } while(retry);
                
                ieMain.getConnection().commit();
        	if (ieMain.getStop()) {
        	    canceled = true;
        	    break;
        	}
            } /* end for loop */

        }
        catch(Exception e)
        {
	    ieMain.addMessage("Import/Export: Error: " + e.getMessage() + "\n\n");
            System.out.println("Import/Export: Error: " + e.getMessage());
        }
        finally
        {
            Timestamp ts = new Timestamp(System.currentTimeMillis());
            System.out.println("Repocopy End time = " + ts.toString());
            if (!ieMain.isSilentImport()) {
                ((JButton) ieMain.getDbConfig()).setEnabled(true);
                ((JButton) ieMain.getDbRun()).setEnabled(true);
                ((JButton) ieMain.getDbCancel()).setEnabled(false);
            }
            if (canceled == true)
            	ieMain.addMessage("Import/Export: Import Canceled!");
            else
            	ieMain.addMessage("Import/Export: Import Completed!");
        }

    } // end of execute

    /*------------------------------------------------------------------------*
     * Method: doImport
     * parameters: xquery - sql query name
     *             xinsert - sql insert name
     *             xDelete - sql statement that empties the table
     *             ximport - import file name
     * return value: true if the import file was read through, false on error
     *-----------------------------------------------------------------------*/
    public boolean doImport(String xquery, String xinsert, String xDelete, String ximport)
    {
        Vector asocTable = null;

        BufferedReader bin = null;

        String strValue = null;
        String newValue = null;
        int iIndex = 0;
        int iOldIndex = 0;

        String firstLine = "";
        String xcol = null;
        int j = 0;
        int curLine = 0;
        int inLength = 0;
        int i = 0;
        int rows = 0;
        int cols = 0;
        int colnum = 0;
        boolean endOfInput = false;
        int fileReadPos = 0;
        int numberOfErrors = 0;
        int skipcol = -1;
        PreparedStatement prepStmt = null;
        int coltypenum = 0;
        String lastCommand = null;
        long totalRowsImported = 0;
        int lineNo = 0;


        try
        {
            // Open the import file
            File inFile  = new File(ximport);
            FileReader in = new FileReader(inFile);
            bin  = new BufferedReader(in);

            //Read in the file's column headings
            asocTable = getImportColumnHeaders(bin);
            if (asocTable == null) {
        	return false;
            }

            //read in the metadata for the database table being imported into
            tabcols = new Vector();
            getTypes(asocTable.size());

            //match up the file's column headings to the database table's column headings
            rebuild(asocTable);

            //if the delete option is selected, delete all rows from the table
            if (optInfo.getDelete()) {
                resumeLine = 0;
                Statement statement = ieMain.getConnection().createStatement();
                lastCommand = xDelete;
                statement.execute(xDelete);
                statement.close();
                ieMain.getConnection().commit();
            }

            //build the SQL prepared statement to insert the import file's data into the table
            ColInfo c;
            skipcol = -1;
            xinsert = xinsert + " (";

            // get column names
            for(i = 0; i < tabcols.size(); i++)
            {
        	c = (ColInfo)tabcols.get(i);
        	xcol = c.colname;

        	if (xcol.equals("<none>"))
        	    continue;

        	if (c.skip) {
        	    skipcol = i;
        	    continue;
        	}

        	if (c.add) {
        	    xcol = new String("case_mask");
        	}

        	if (rows > 0)
        	{
        	    xinsert += ", ";
        	}

                xinsert += "\"" + xcol + "\"";
        	rows++;
            }
            rows = 0;
            xinsert += " ) values ( ";

            for(i = 0; i < tabcols.size(); i++)
            {
        	 c = (ColInfo)tabcols.get(i);
        	 if (!c.skip)
        	 {
        	     if (rows > 0)
        		 xinsert += ",?";
        	     else
        		 xinsert += "?";
                     rows++;
        	 }
             }
             xinsert += " ) ";

             cols = 1;
             coltypenum = 1;
             j = 0;
             i = 0;
             prepStmt = ieMain.getConnection().prepareStatement(xinsert);
             retry = false;

             //scan whole import file for rows to be imported
             Timestamp ts = new Timestamp(System.currentTimeMillis());
             System.out.println("Start time = " + ts.toString());

             while (  ( (firstLine = bin.readLine() ) != null) )
             {
                 if (++lineNo <= resumeLine) continue;
                 // split line by delim ...
                 Vector rowValues = scanLine(firstLine);

                if (rowValues == null) continue;
                prepStmt.clearParameters();

                rows = 0;
                cols = 1;
                coltypenum = 1;

                j = 0;
                for(i = 0; i < tabcols.size(); i++)
                {
                     c = (ColInfo)tabcols.get(i);
                     xcol = c.colname;
                     if ((connInfo.getDbmsType() == 4) || (connInfo.getDbmsType() == 0) ||
                         (connInfo.getDbmsType() == 3)) {
                         String filecol = i < asocTable.size() ? asocTable.get(i).toString() : "";
        		if (filecol.equalsIgnoreCase("CASE_MASK"))
        		    j++;
                     }
        	    if (xcol.equals("<none>"))
        		continue;

        	    if (c.skip) {
        		continue;
        	    }

        	    if (c.add) {
        		strValue = new String("00");
        		// An added CASE_MASK column has no field in the file, so j is stepped back here to
        		// cancel the j++ below and the next column reads the same field.
        		j--; // neutralize increment
        	    }
        	    else {
        		// Each table column consumes the next file value through j, not i; skipped columns
        		// do not advance j, and a CASE_MASK heading in the file adds one step for DBMS
        		// types 4, 0 and 3 so that its field is passed over.
        		strValue = String.valueOf(rowValues.get(j));
        		// A value written as "-1.0" is turned into "-1" so integer parsing in setType does
        		// not fail on it.
        		if (strValue.equalsIgnoreCase("-1.0"))
        		    strValue = new String("-1");

        	    }

        	    j++;
        	    colnum = cols;
        	    setType(prepStmt, c, strValue, cols, coltypenum);
                    cols++;
                    coltypenum++;
                    rows++;
                } /* end for loop on table columns */

                try {                	
                    //all values have been added to statement to be executed ... execute update
                    lastCommand = xinsert;
                    prepStmt.execute();
                    txnCount++;
                    // Rows are committed in batches of numTxnPerCommit. txnCount is an instance
                    // field and carries over between tables.
                    if (numTxnPerCommit <= txnCount) {
                        try {
                    	    ieMain.getConnection().commit();
                    	    totalRowsImported = totalRowsImported + txnCount;
                    	    txnCount = 0;
                    	    resumeLine = lineNo;
                    	} catch(SQLException sqle2) {
                    		// On a failed commit the open batch is rolled back and the batch size is
                    		// halved down to a floor of 1; unless it was already 1, retry makes execute
                    		// run doImport again for the same table from the row after the last commit.
                    		// Example: 4000 becomes 2000, then 1000.
                    		ieMain.getConnection().rollback();
                    		retry = numTxnPerCommit > 1;
                    		numTxnPerCommit = numTxnPerCommit / 2;
                            if (numTxnPerCommit <= 1) {
                                numTxnPerCommit = 1;
                            }
                            System.out.println(" Reduce numTxnPerCommit = " + numTxnPerCommit + "\n");
                            // With no retry to come, the rest of the file is still imported.
                            if (retry)
                                break;
                    	}
                    }
                } catch (Exception dbe) {
        	    numberOfErrors++;
        	    ieMain.addMessage("Import/Export: Sql Error doImport insert statement\n");
        	    ieMain.addMessage("Import/Export: Statement: " + xinsert + "\n");
        	    ieMain.addMessage("Import/Export: " + dbe.getMessage() + "\n");

        	    System.out.println("Import/Export: Sql Error doImport insert statement");
        	    System.out.println("Import/Export: Statement: " + xinsert);
        	    System.out.println("Import/Export: " + dbe.getMessage());
        	}

                curLine++;

        	if (ieMain.getStop()) {
        	    canceled = true;
        	    break;
        	}

            }
            return true;
        }
        catch(IOException ioe)
        {
            ioe.printStackTrace();

            ieMain.addMessage("Import/Export: Error doExport io\n");
	    ieMain.addMessage("Import/Export: " + ioe.getMessage() + "\n");

            System.out.println("Import/Export: Error doExport io");
            System.out.println("Import/Export: " + ioe.getMessage());
            return false;
        }
        catch(Exception e)
        {
            e.printStackTrace();

            ieMain.addMessage("Import/Export: Error doExport\n");
	    ieMain.addMessage("Import/Export: " + e.getMessage() + "\n");
	    ieMain.addMessage("Import/Export: Table: " + tname + "\n");

            System.out.println("Import/Export: Error doExport");
            System.out.println("Import/Export: " + e.getMessage());
            System.out.println("Import/Export: Table: " + tname);
            System.out.println("Import/Export: Last Command = " + lastCommand);
            return false;
        } finally {
        	        	
            // Rows still pending after the loop, or after an error, are committed here; a failing
            // commit here also halves the batch and requests a retry unless it was already 1.
            try {
        	ieMain.getConnection().commit();
	        totalRowsImported = totalRowsImported + txnCount;
    	    	txnCount = 0;
    	    } catch(SQLException sqle2) {
    		try {
    		    ieMain.getConnection().rollback();
    		} catch(SQLException sqle3) {
        			}
		    retry = numTxnPerCommit > 1;
		    numTxnPerCommit = numTxnPerCommit / 2;
                    if (numTxnPerCommit <= 1) {
                        numTxnPerCommit = 1;
                    }
                    System.out.println(" Reduce numTxnPerCommit = " + numTxnPerCommit + "\n");
    	    }
            Timestamp ts = new Timestamp(System.currentTimeMillis());
            System.out.println("Total imported = " + totalRowsImported);
            System.out.println("End time = " + ts.toString());
        	if (bin != null) { try { bin.close(); } catch(IOException e) {} }
        }

    }   // end of doImport


    /*------------------------------------------------------------------------*
     * This method retrieves meta type information from the database
     * for the selected table and adds the
     * data to the Vector tabcols
     *-----------------------------------------------------------------------*/
    public void getTypes(int colcnt)
    {
	ResultSet resultset = null;
	short xtype = 0;
	int addnum = 0;

	try
	{
	   int i = 0;
	   // The table name is a metadata pattern, whose '_' matches any character: the columns of
	   // T_RES_ZONE2MEMBER come with T_RES_ZONE_MEMBER's, so rows are kept only when the table
	   // name equals it exactly.
	    // The column pattern "%" returns every column of the table; column 4 is the column name, 6
	    // the type name and 18 IS_NULLABLE in standard JDBC metadata.
	    resultset = ieMain.getConnection().getMetaData().getColumns(ieMain.getCat(), ieMain.getSchema(), tname, "%");
	    while (resultset.next())
	    {
		ColInfo colInfo = new ColInfo();

		String xcat = resultset.getString(1);
		String xowner = resultset.getString(2);
		String xname = resultset.getString(3);
		String xcol = resultset.getString(4);
		if (xname.trim().compareToIgnoreCase(tname.trim()) == 0)	{
		    // DBMS types 1 and 2 get a CASE_MASK value generated on insert, while types 4, 0 and 3
		    // leave the column out of the insert.
		    if (xcol.equalsIgnoreCase("CASE_MASK") && ((connInfo.getDbmsType() == 1) || (connInfo.getDbmsType() == 2)) ) {
		//add this column to table
			colInfo.add = true;
			addnum = i;
		    }
		    if (xcol.equalsIgnoreCase("CASE_MASK") && ((connInfo.getDbmsType() == 4) || (connInfo.getDbmsType() == 0) || 
				(connInfo.getDbmsType() == 3)) ) {
			colInfo.skip = true;
		    }
		    xtype = resultset.getShort(5);
		    String type = resultset.getString(6);
		    colInfo.coltype = new String(type);
		    colInfo.colname = new String(xcol);
		    colInfo.colnum = i;
		    String isNullable = resultset.getString(18);
		    if (isNullable != null)
		    {
			colInfo.isNullable = isNullable;
		    }
		    else
		    {
			colInfo.isNullable = "";
		    }
		    tabcols.addElement(colInfo);
		    i++;
		 }
	   }
        }
	catch(SQLException sqle)
	{
            sqle.printStackTrace();

            ieMain.addMessage("Import/Export: Sql Error getTypes\n");
	    ieMain.addMessage("Import/Export: " + sqle.getMessage() + "\n");

            System.out.println("Import/Export: Sql Error getTypes");
            System.out.println("Import/Export: " + sqle.getMessage());
	} 

	try
	{
            if (resultset != null)
            {
        	resultset.close();
            }
        }
	catch(SQLException sqle)
	{
            sqle.printStackTrace();

            ieMain.addMessage("Import/Export: Sql Error getTypes close\n");
	    ieMain.addMessage("Import/Export: " + sqle.getMessage() + "\n");

            System.out.println("Import/Export: Sql Error getTypes close");
            System.out.println("Import/Export: " + sqle.getMessage());
        }
	   
	// When the table and file column counts agree, the CASE_MASK column flagged at addnum already
	// has file data, so it is read from the file instead of being filled with "00". addnum is 0 if
	// no such column was found, so column 0 is cleared in that case.
	if (tabcols.size() == colcnt)
	{
	    ColInfo c = (ColInfo)tabcols.get(addnum);
	    c.add = false;
	}


    }   // end of getTypes

    /*------------------------------------------------------------------------*
     * Method: rebuild
     * parameters: asocTable - import file header data
     * return value: None
     *
     * Matches the database table's columns against the import file's column
     * headings and reorders tabcols to follow the column order of the file.
     * A CASE_MASK column that exists on only one side is tolerated. Any other
     * table column missing from the file, or a file column number that has no
     * matching table column, raises a GeneralException.
     *-----------------------------------------------------------------------*/
    private void rebuild(Vector asocTable) throws GeneralException
    {
	int  i, j, lastcol;
	int  casemask;
        ColInfo ci;
	String colname;

	lastcol = 0;
	casemask = 0;

	for (i = 0; i < tabcols.size(); i++) {
	    ci = (ColInfo) tabcols.get(i);
	    for (j = 0; j < asocTable.size(); j++) {
		 colname = asocTable.get(j).toString();
		 // The CASE_MASK adjustments only apply when the two sides differ in column count; with
		 // equal counts every column is matched by name alone.
		 if (tabcols.size() != asocTable.size()) {
		     if (ci.colname.equalsIgnoreCase("case_mask")) {
			 // A table CASE_MASK column has no match in the file, so it takes the slot right after
			 // the last matched column.
			 ci.colnum = lastcol + 1;
			 casemask = 1;
			 lastcol++;
			 break;
		     }
		     if (colname.equalsIgnoreCase("case_mask")) {
			 casemask = -1;
		     }
		 }

		 if (colname.equalsIgnoreCase(ci.colname)) {
		     // The file position j is zero based while colnum is one based; casemask shifts it by
		     // +1 when the table has a CASE_MASK column the file lacks, or by -1 when the file
		     // carries one the table lacks. Example: file "A,CASE_MASK,B" against table A,B gives
		     // A=1, and B=2+1-1=2.
		     ci.colnum = j  + 1 + casemask;
		     lastcol = ci.colnum;
		     break;
		 }
	    }

	    if (j >= asocTable.size() && !ci.colname.equalsIgnoreCase("case_mask")) {
		throw new GeneralException("Import/Export: Column " + ieMain.getSchema() + "." +
		tname + "." + ci.colname + " does not exist in the import file." +
		" The file can not be imported.");
	    }
	}

	Vector reorder = new Vector();
	int numadd = 0;
	int colnum = 1;
	// Columns are collected in order of colnum 1, 2, 3...; any gap in the numbering means some
	// file column has no table column, and the import is refused.
	while (numadd < tabcols.size()) {
	    for (i = 0; i < tabcols.size(); i++) {
		ci = (ColInfo) tabcols.get(i);
		if (ci.colnum == colnum) {
		    reorder.add(ci);
		    colnum++;
		    numadd++;
		    break;
		}
	    }

	    if (i >= tabcols.size()) {
		throw new GeneralException("Import/Export: Column number " + colnum +
			" of the import file " +
		    	" does not exist in the table." +
			" The file can not be imported.");
	    }
	}

	tabcols = reorder;
    } //end of rebuild


    /*------------------------------------------------------------------------*
     * Calculates column type based on a table column type.
     *-----------------------------------------------------------------------*/
    private int getColumnType(String coltype)
    {
	int xtype = -1;

	if      (coltype.equalsIgnoreCase("char") || coltype.equalsIgnoreCase("character"))
	    xtype = java.sql.Types.CHAR;
	else if (coltype.equalsIgnoreCase("varchar") || coltype.equalsIgnoreCase("varchar2") ||
	            coltype.equalsIgnoreCase("text"))
	    xtype = java.sql.Types.VARCHAR;
	else if (coltype.equalsIgnoreCase("long varchar") ||coltype.equalsIgnoreCase("long"))
	    xtype = java.sql.Types.LONGVARCHAR;
	else if (coltype.equalsIgnoreCase("datetime") || coltype.equalsIgnoreCase("timestamp"))
	    xtype = java.sql.Types.TIMESTAMP;
	else if (coltype.equalsIgnoreCase("date"))
	    xtype = java.sql.Types.DATE;
	else if (coltype.equalsIgnoreCase("time"))
	    xtype = java.sql.Types.TIME;
	else if (coltype.equalsIgnoreCase("varbinary") || coltype.equalsIgnoreCase("image") ||
	     coltype.equalsIgnoreCase("raw") || coltype.equalsIgnoreCase("VARCHAR () FOR BIT DATA"))
	    xtype = java.sql.Types.VARBINARY;
	else if (coltype.equalsIgnoreCase("long raw") || coltype.equalsIgnoreCase("long bit varying") || coltype.equalsIgnoreCase("LONG VARCHAR FOR BIT DATA"))
	    xtype = java.sql.Types.LONGVARBINARY;
	else if (coltype.equalsIgnoreCase("int") || coltype.equalsIgnoreCase("INTEGER"))
	    xtype = java.sql.Types.INTEGER;
	else if (coltype.equalsIgnoreCase("smallint"))
	    xtype = java.sql.Types.SMALLINT;
	else if (coltype.equalsIgnoreCase("number"))
	    xtype = java.sql.Types.BIGINT;
	else if (coltype.equalsIgnoreCase("decimal"))
	    xtype = java.sql.Types.DECIMAL;
	else if (coltype.equalsIgnoreCase("bigint"))
	    xtype = java.sql.Types.BIGINT;
	else if (coltype.equalsIgnoreCase("double") ||
		coltype.equalsIgnoreCase("double precis") || coltype.equalsIgnoreCase("double precision"))
	    xtype = java.sql.Types.DOUBLE;
	else if (coltype.equalsIgnoreCase("float"))
	    xtype = java.sql.Types.FLOAT;
	else if (coltype.equalsIgnoreCase("real"))
	    xtype = java.sql.Types.REAL;
	else if (coltype.equalsIgnoreCase("blob"))
	    xtype = java.sql.Types.BLOB;
	else if (coltype.equalsIgnoreCase("clob"))
	    xtype = java.sql.Types.CLOB;
	else
	    xtype = -1;

	return xtype;
    }

    /*------------------------------------------------------------------------*
     * Method: setType
     * parameters: xstmt - prepared insert statement
     *             ci -  column information
     *             value - import file value that is to be inserted into the
     *                     database table
     *             col - the column number in the prepared statement
     * return value: None
     *
     * Calculates the column type based on the database table's column type,
     * and then sets the column to its value
     *-----------------------------------------------------------------------*/
    private void setType(PreparedStatement xstmt, ColInfo ci, String value, int col, int coltypenum) throws SQLException
    {
       boolean valueIsNull;
       
       // A missing value or the text "null" in any letter case is a null. A nullable column gets
       // SQL NULL and a non-nullable one a single blank.
       valueIsNull = (value == null) || (value.trim().equalsIgnoreCase("null"));
       
       if (valueIsNull) {
	   int coltype = -1;
	   /**
	    * First, try and determine the type of this column from the PreparedStatement passed in.
	    * If that does not work...Get the type from the sql column type stored in tabcols.
	    */
	   ResultSetMetaData md = xstmt.getMetaData();
	   // The parameter type is taken from the statement metadata when the driver supplies it, and
	   // from the column type name only when it returns null.
	   if (md != null) {
	       coltype = md.getColumnType(col);
	   }
	   else {
	       coltype = getColumnType(ci.coltype);
	   }
   
   	   //a type of -1 is reported as not found and the parameter is left unset
   	   if (coltype == -1) {
   	   	ieMain.addMessage("Import/Export: Error Type " + ci.coltype + " not found " + "\n");
   	    	System.out.println("Import/Export: Error Type " + ci.coltype + " not found " + "\n");
   	    	return;
   	   }
   
   	   //if the column is nullable, use a null value, else use a blank space
   	   if (ci.isNullable.equalsIgnoreCase("yes")) {
   	       xstmt.setNull(col, coltype);
   	   }
   	   else {
   	       String BLANK = " ";
   	       xstmt.setString(col, BLANK);
   	   }
   	   return;
       }

       /**
        * Errors are caught here so that a bad value only affects this column
        * and the import carries on with the next one.
        */
       try {
           //determine the column type, and set appropriately
           if ((ci.coltype.equalsIgnoreCase("varchar")) || (ci.coltype.equalsIgnoreCase("varchar2")) ||
       	        (ci.coltype.equalsIgnoreCase("char")) || (ci.coltype.equalsIgnoreCase("text")) ||
       	        (ci.coltype.equalsIgnoreCase("character")) || (ci.coltype.equalsIgnoreCase("long varchar")) ||
       	        (ci.coltype.equalsIgnoreCase("long"))) {
       	    xstmt.setString(col, value);
       	}
       	else if ((ci.coltype.equalsIgnoreCase("datetime")) || ci.coltype.equalsIgnoreCase("timestamp")) {
                    Timestamp ts = new Timestamp(0);

                    //if the import file doesn't have a time part, use a time of 2AM
                    if (valueIsNull) {
                        ts = Timestamp.valueOf("1970-01-01 02:00:00.0");
                    }
                    else {
                        // A value of 10 characters or fewer is taken as a date only, so a time is
                        // appended: "2004-05-06" becomes "2004-05-06 02:00:00.0".
                        if(value.length() < 11)
                            value = value + " 02:00:00.0";
                        ts = Timestamp.valueOf(value);
                    }
                    xstmt.setTimestamp(col, ts);
       	}
       	else if (ci.coltype.equalsIgnoreCase("date")) {
                    Date date = new Date(0);
                    if(valueIsNull) {
                        date = Date.valueOf("1970-01-01");
                    }
                    else {
                        // Only the first 10 characters are used, so a timestamp such as
                        // "2004-05-06 10:00:00" also yields a date; a shorter value throws and the
                        // column is left unset.
                        date = Date.valueOf(value.substring(0, 10));
                    }
                    xstmt.setDate(col, date);
       	}
       	else if (ci.coltype.equalsIgnoreCase("time")) {
                    Timestamp ts = new Timestamp(0);
                    if(valueIsNull) {
                	ts = Timestamp.valueOf("1970-01-01 02:00:00.0");
                    }
                    else {
                	ts = Timestamp.valueOf(value);
                    }
                    xstmt.setTimestamp(col, ts);
       	}
            else if ((ci.coltype.equalsIgnoreCase("varbinary")) || (ci.coltype.equalsIgnoreCase("image")) ||
       	         (ci.coltype.equalsIgnoreCase("long raw")) || (ci.coltype.equalsIgnoreCase("raw"))
       	         || (ci.coltype.equalsIgnoreCase("VARCHAR () FOR BIT DATA"))
       	         || (ci.coltype.equalsIgnoreCase("long bit varying"))
       	         || (ci.coltype.equalsIgnoreCase("LONG VARCHAR FOR BIT DATA"))) {
       	          // Binary values are hex text, two digits per byte: "0AFF" gives bytes 0x0A and
       	          // 0xFF. With an odd length the last digit is dropped.
       	          int len = value.length();
       	          int xlen = len/2;
       	          byte[] bb = new byte[xlen];
       	          int beg = 0;
       	          int indx = 0;
       	          for (int end=2; end <= len;  end += 2)
       	          {
       	              byte c = (byte) Integer.parseInt(value.substring(beg, end), 16);
       	              bb[indx] = c;
       	              indx++;
       	              beg += 2;
       	          }
       	          
       	          xstmt.setBytes(col, bb);
            }
            else if (valueIsNull) {
       		xstmt.setNull(col, java.sql.Types.NUMERIC);
            }
            else if ((ci.coltype.equalsIgnoreCase("int")) || ci.coltype.equalsIgnoreCase("INTEGER")) {
       	        xstmt.setInt(col, Integer.parseInt(value));
       	}
       	else if (ci.coltype.equalsIgnoreCase("smallint")) {
       	        xstmt.setInt(col, Short.parseShort(value));
       	}
       	else if (ci.coltype.equalsIgnoreCase("number")) {
       	        xstmt.setLong(col, Long.parseLong(value));
       	}
       	else if (ci.coltype.equalsIgnoreCase("decimal")) {
       	        xstmt.setBigDecimal(col, new BigDecimal(value));
       	}
       	else if (ci.coltype.equalsIgnoreCase("bigint")) {
       	        xstmt.setLong(col, Long.parseLong(value));
       	}
       	else if ((ci.coltype.equalsIgnoreCase("double")) || (ci.coltype.equalsIgnoreCase("float"))
       	    || (ci.coltype.equalsIgnoreCase("real")) || (ci.coltype.equalsIgnoreCase("double precis")) ||
       	    (ci.coltype.equalsIgnoreCase("double precision")) ) {
       	        xstmt.setDouble(col, Double.parseDouble(value));
       	}
       	else if (ci.coltype.equalsIgnoreCase("blob")) {
       	        // Blob and clob values name a file in the import directory; double quotes and '@'
       	        // are removed from the name before it is opened.
       	        String filename = optInfo.getDirLoc() + 
       	        		  value.replaceAll("\"","").replaceAll("@","");
       	        File file = new File(filename);
       	        FileInputStream reader = new FileInputStream(file);
       	        xstmt.setBinaryStream(col, reader, (int)file.length());
       	}
       	else if (ci.coltype.equalsIgnoreCase("clob"))	{
       	        String filename = optInfo.getDirLoc() +
       	        		  value.replaceAll("\"","").replaceAll("@","");
                    File file = new File(filename);
                    Reader reader = new FileReader(file);
       	        xstmt.setCharacterStream(col, reader, (int)file.length());
       	}
       	else {
       	    // An unknown column type is only reported, and the parameter stays unset for this row.
       	    ieMain.addMessage("Import/Export: Error Type " + ci.coltype + " not found " + "\n");
       	    System.out.println("Import/Export: Error Type " + ci.coltype + " not found " + "\n");
                }
       }
       catch(SQLException sqle) {
           sqle.printStackTrace();
           ieMain.addMessage("Import/Export: Sql Error setType\n");
           ieMain.addMessage("Import/Export: " + sqle.getMessage() + "\n");
           System.out.println("Import/Export: Sql Error getType");
           System.out.println("Import/Export: " + sqle.getMessage());
       }
       catch(Exception e1) {
           e1.printStackTrace();
           ieMain.addMessage("Import/Export: Error setType\n");
           ieMain.addMessage("Import/Export: Table " + tname + " Column Number " + col + "\n");
           ieMain.addMessage("Import/Export: " + e1.getMessage() + "\n");
           System.out.println("Import/Export: Sql Error getType");
           System.out.println("Import/Export: Table " + tname + " Column Number " + col);
           System.out.println("Import/Export: " + e1.getMessage());
       }
    } //end of setType


    /*------------------------------------------------------------------------*
     * Method: scanLine
     * parameters: firstLine - a line of data read from the import file
     * return value: a Vector containing all the strings from the import file
     *               that represent a row of data
     *-----------------------------------------------------------------------*/
    private Vector  scanLine(String firstLine) {

	Vector foundCols = new Vector();
        boolean enclosureOpen = false;
        int colNumber = 1;
        int startFieldPos = 0;
        int stopPos = 0;

        //last position at which a delimiter can start
        stopPos = firstLine.length() - optInfo.getDelim().length();

	if (stopPos < 0)
	    return null;

        for (int i = 0; i <= stopPos ; i++)
        {
	   // Check to see if we found an enclosure
	   if ((optInfo.getQuote().length() > 0) && firstLine.startsWith(optInfo.getQuote(), i))
	   {
	       // Each quote found toggles the enclosed state, so delimiters between a pair of quotes
	       // stay part of the field.
	       enclosureOpen = !enclosureOpen;
	   }

	   // If we find a non-enclosed delim, then we have a new column
	   if ((!enclosureOpen) && (firstLine.substring(i, i + optInfo.getDelim().length()).equals(optInfo.getDelim())))
	   {
	       // Add the column value to the return
	       foundCols.addElement(removeEnclosure(firstLine.substring(startFieldPos, i)));

	       // Update the flags
	       startFieldPos = i + optInfo.getDelim().length();
	       colNumber++;
	   }
      }

      // Add the last column to the vector
      foundCols.addElement(removeEnclosure(firstLine.substring(startFieldPos)));

      // pad with "---" for columns that had no data due to ending delimiters.

      if (paddingSize > 0) {
          // paddingSize comes from the header count; rows with fewer fields get "---" so that
          // every header position has a value.
          for (int i = foundCols.size(); i < paddingSize; i++) {
              foundCols.addElement("---");
          }
      }
      return foundCols;
    } //end of scanLine

    
    /*------------------------------------------------------------------------*
     * Method: removeEnclosure
     * parameters: in - a string
     * return value: the input string with the first, and last characters removed
     *               if the input string is an enclosure
     *-----------------------------------------------------------------------*/
    public String removeEnclosure (String in)
    {
        String firstChar;
        String lastChar;

        // Quick return ...
        if (optInfo.getQuote().length() == 0)
        {
            return in;
        }

        // Check to see if the first and last characters match
        if (in.length() > 1)
        {
            firstChar = in.substring(0, 1);
            lastChar = in.substring(in.length() - 1, in.length());

            if (firstChar.equals(optInfo.getQuote()) && (lastChar.equals(optInfo.getQuote())))
            {
                return in.substring(1, in.length() - 1);
            }
        }

        // If we got here, the string is not enclosed
        return in;
    } // end of removeEnclosure


    /*------------------------------------------------------------------------*
     * Method: getImportColumnHeaders
     * parameters: bin - A BufferedReader
     * return value: the column headings of the import file, or null if the
     *               first line could not be read
     *
     * This method retrieves the column headings for the import file being
     * imported into its corresponding table in the databse
     *-----------------------------------------------------------------------*/
    public Vector getImportColumnHeaders (BufferedReader bin) {

        String firstLine = "";
        String colname = "";

        Vector foundCols = new Vector();
        try
        {
            // Read the first line of the file
            firstLine = bin.readLine();
            if (firstLine == null)
            {
                System.out.println("Newline character not found");
                return null;
            }

            // Parse the line ...
            boolean enclosureOpen = false;
            int colNumber = 1;
            int startFieldPos = 0;
            int stopPos = 0;

            stopPos = firstLine.length() - optInfo.getQuote().length() - optInfo.getDelim().length();

            for (int i = 0; i <= stopPos ; i++)
            {
       		 // Check to see if we found an enclosure
        	 if ((optInfo.getQuote().length() > 0) && firstLine.substring(i, i + optInfo.getQuote().length()).equals(optInfo.getQuote()))
        	 {
                    enclosureOpen = !enclosureOpen;
        	 }

        	 // If we find a non-enclosed delim, then we have a new column
        	 if ((!enclosureOpen) && (firstLine.substring(i, i + optInfo.getDelim().length()).equals(optInfo.getDelim())))
        	 {
        	     // Add the column header to the return
        	     if (optInfo.getHeadings())
        	     {
        		 colname = removeEnclosure(firstLine.substring(startFieldPos, i));
        		 foundCols.addElement(colname);
        	     }
        	     else
        	     {
        		 // Without headings, columns are named Column1, Column2 and so on in file order.
        		 foundCols.addElement("Column".concat(String.valueOf(String.valueOf(Integer.toString(colNumber)))));
        	     }
        	     // Update the flags
        	     startFieldPos = i + optInfo.getDelim().length();
        	     colNumber++;
        	 }
            }

            if (optInfo.getHeadings())
            {
        	// Add the last column to the vector
        	foundCols.addElement(removeEnclosure(firstLine.substring(startFieldPos)));

            }
            else
            {
        	foundCols.addElement("Column".concat(String.valueOf(String.valueOf(Integer.toString(colNumber)))));
            }

            // Sets how far scanLine pads every data row read after this header.
            paddingSize = foundCols.size();
            return foundCols;
        }
        catch(IOException ioe)
        {
            ieMain.addMessage("Import/Export: Error getImportColumnHeaders\n");
            ieMain.addMessage("Import/Export: " + ioe.getMessage() + "\n");

            System.out.println("Import/Export: Error getImportColumnHeaders");
            System.out.println("Import/Export: " + ioe.getMessage());

            return null;
        }

    } // end of getImportColumnHeaders

    private void readSummaryFileAndSetOptions() {
	String summaryFileName = optInfo.getDirLoc() + "RepocopySummary";
	File inFile = null;

	try {
            inFile = new File(summaryFileName);
	    if (!inFile.exists())	{
        	importMethod = IMPORTREPO;
        	exportVersion = "UNKNOWN";
        	return;
	    }
	
	    Properties props =  getProperties(summaryFileName);
	    if (props == null) {
        	importMethod = IMPORTREPO;
        	exportVersion = "UNKNOWN";
        	return;
    	    }
	
	    // summaryProperties[1] holds the import method and [0] the export version. A file lacking
	    // the method key throws here, and the exception leaves the current method in place.
	    String tempString = props.getProperty(ImportExport.summaryProperties[1]);
	    // "DB2" in any letter case selects the db2move path; any other value uses the row-by-row
	    // import.
	    if (tempString.compareToIgnoreCase("DB2") == 0) {
        	importMethod = IMPORTDB2;
	    }
	    else {
        	importMethod = IMPORTREPO;     	
	    }

	    exportVersion = props.getProperty(ImportExport.summaryProperties[0]);

	}
	catch(Exception ex) {
	    ex.printStackTrace();
	    
	}
    } //end of readSummaryFileAndSetOptions
    
    private Properties getProperties(String fileName) {
	File inFile = null;
	FileInputStream inStream = null;
	Properties props = null;
		
	try {
            inFile = new File(fileName);
            if (!inFile.exists())	{
            	System.out.println("File doesn't exist: " + fileName);
            	return null;
            }
		
            inStream = new FileInputStream(inFile);
            props = new Properties();
            props.load(inStream);
		
	}
	catch(Exception ex) {
            ex.printStackTrace();
		
	}
	finally {
            try {
        	if (inStream != null) inStream.close();
    	    }
            catch(Exception ex2) {
            }
        }
		
	return props;			
    }

    /**
     * db2cmd runs the script built by buildScript in the export directory; the import then runs
     * outside this class and is not awaited here.
     */
    private void importUsingDB2Tools() {
	ieMain.addMessage("Import/Export: Importing using db2move \n");

	String directory = optInfo.getDirLoc();
        String scriptName = buildScript(directory);

        String[] importCommand = new String[5];
        importCommand[0] = "db2cmd";
        importCommand[1] = "/c";
        importCommand[2] = "/w";
        importCommand[3] = "/i";
        importCommand[4] = scriptName;
        
        File workingDir = new File(directory);
        
        ieMain.addMessage("Import/Export: Starting Import.  Check console for status.\n");
        ieMain.executeCommand(importCommand, workingDir, null);
    }

    private String buildScript(String directory) {
        String inputFileName = directory + File.separator + "db2move.lst";
        String importSQLFileName = directory + File.separator + "TPCDB2import.sql";
        String scriptFileName = null;

        File outputFile = new File(importSQLFileName);
        outputFile.delete();

        BufferedReader in = null;
        BufferedWriter out = null;
        
        try {
            String str;
            out = new BufferedWriter(new FileWriter(importSQLFileName));
            out.write("connect to " + connInfo.getDatabase() + ";\n" + "\n");
            in = new BufferedReader(new FileReader(inputFileName));
            StringBuffer sb;

            String msgFileName = "\"" + directory + File.separator + "TPCImport.msg" + "\"";

            while((str = in.readLine()) != null) {
                System.out.println(str);
                // Each db2move.lst line is split on '!': the first field is the table name and the
                // second the IXF file name; any further fields are ignored.
                StringTokenizer st = new StringTokenizer(str, "!");
                sb = new StringBuffer("LOAD from \"" + directory + File.separator);

                String tabName = null;
                String inputFile = null;

                int i = 0;
                while(st.hasMoreTokens()) {
                    if(i == 0) tabName = st.nextToken();
                    else if(i == 1) inputFile = st.nextToken();
                    else st.nextToken();

                    i++;
                }
                
                sb.append(inputFile + "\"");
                sb.append(" of IXF modified by forcein messages ");
                sb.append(msgFileName);
                sb.append(" insert into ");
                sb.append(tabName);
                sb.append(";\n" + "\n");
                
                // Every table is set to NOT LOGGED INITIALLY before its optional delete and its
                // LOAD.
                out.write("ALTER TABLE " + tabName + " ACTIVATE NOT LOGGED INITIALLY;\n");
                
                if(optInfo.getDelete()) {
                	out.write("delete from " + tabName + ";\n");                	
                }
                
                out.write(sb.toString());
                out.flush();

                System.out.println(sb.toString());
            }

            // A single commit after all tables closes the generated script.
            out.write("commit work;\n");
            scriptFileName = buildBatchSehllScript(directory,"TPCDB2import.sql");

        } catch(IOException ioe) {
            ioe.printStackTrace();
            scriptFileName = null;
        } catch(Exception e) {
            e.printStackTrace();
            scriptFileName = null;
        } finally {
            try {
                if(in != null) in.close();
            } catch(Exception e1) {}

            try {
                if(out != null) {
                    out.flush();
                    out.close();
                }
            } catch(Exception e2) {}
        }

        return(scriptFileName);
    } //end of buildScript

    private String buildBatchSehllScript(String directory,String sqlFileName) {
        String scriptFileName = directory + File.separator;
        String scrName = "tpcImport";

        // This compares String references, not contents.
        if(File.separator == "//") {
            scrName = scrName + ".sh";
        } else {
            scrName = scrName + ".bat";
        }

        scriptFileName = scriptFileName + scrName;
        File outputFile = new File(scriptFileName);
        outputFile.delete();

        BufferedWriter out = null;

        try {
            out = new BufferedWriter(new FileWriter(scriptFileName));

            if(File.separator == "//") {
                out.write("#!/bin/sh \n\n");
            } else {
                out.write("@echo off \n\n");
            }

            out.write("db2 -tvf \"" + sqlFileName + "\"");
            out.flush();

        } catch(IOException ioe) {
            ioe.printStackTrace();
            scriptFileName = null;
        } catch(Exception e) {
            e.printStackTrace();
            scriptFileName = null;
        } finally {
            try {
                if(out != null) {
                    out.flush();
                    out.close();
                }
            } catch(Exception e2) {}
        }

        // Only the script's file name is returned, not its full path, and it is returned even if
        // writing failed; it is run from the working directory given to executeCommand.
        return(scrName);
    } //end of buildBatchSehllScript

} // end of Import class
