/*
 * Finds the tape library ids registered under a CIMOM id and namespace, and deletes tape inventory
 * rows (drives, media changers, media locations, io ports, cartridges) by id. The two query
 * methods build SQL with (?) placeholders, pass the values in a Hashtable keyed by column info to
 * ComplexQuery, copy the single integer column into an int array and close the result set in a
 * finally block. The delete methods keep no state: each issues one delete per id it is given. The
 * physical-media deletion handler calls getManagedTapeLibrary first and then deletePhysicalMedia
 * with the library ids it finds.
 */
package com.ibm.tpc.tape.monitor;

import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.TapeCartridge;
import com.ibm.tpc.infrastructure.database.objects.TapeDrive;
import com.ibm.tpc.infrastructure.database.objects.TapeIoport;
import com.ibm.tpc.infrastructure.database.objects.TapeMediaChanger;
import com.ibm.tpc.infrastructure.database.objects.TapeMediaLocation;
import com.ibm.tpc.infrastructure.database.tables.TResCimkeyTapeLibraryTable;
import com.ibm.tpc.infrastructure.database.tables.TResCimom2namespaceTable;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;

/**
 * Helper Class for the TPC for Tape monitor.
 */
public class TapeMonitorHelper
{
	/** Copyright String */
	public static final String COPYRIGHT = "\n    Licensed Materials - Property of Example Vendor\n    5608-VC4\n    (c) Copyright Example Vendor 2005  All Rights Reserved.\n    US Government Users Restricted Rights - Use, duplication or\n    disclosure restricted by GSA ADP Schedule Contract with\n    Example Vendor.\n"; //$NON-NLS-1$

	/**
	 * Unchecked, so code that throws it need not declare it; it carries only a message.
	 */
	public static class NotFoundException extends RuntimeException
	{
		public NotFoundException(String pMessage)
		{
			super(pMessage);
		}
	}

	/**
	 * Also unchecked and message-only, like NotFoundException.
	 */
	public static class DbConstraintException extends RuntimeException
	{
		public DbConstraintException(String pMessage)
		{
			super(pMessage);
		}
	}

	/**
	 * Returns the TAPE_LIBRARY_ID of every row tied to the namespace that matches both the CIMOM
	 * id and the namespace name; no match gives an empty array, not null.
	 */
	public static int[] getManagedTapeLibrary(DBConnection pConnection, String pCimomId, String pNamespace)
			throws SQLException
	{
		Hashtable mParameters = new Hashtable();
		mParameters.put(TResCimom2namespaceTable.getColumnInfo("CIMOM_ID"), pCimomId); //$NON-NLS-1$
		mParameters.put(TResCimom2namespaceTable.getColumnInfo("NAMESPACE"), pNamespace); //$NON-NLS-1$
		// The inner SELECT turns the pair (CIMOM_ID, NAMESPACE) into a CIM_NAMESPACE_ID, and the
		// outer SELECT collects the libraries stored under that id, giving for example SELECT
		// TAPE_LIBRARY_ID FROM <table> WHERE CIM_NAMESPACE_ID = (SELECT CIM_NAMESPACE_ID FROM
		// <table> WHERE CIMOM_ID = (?) AND NAMESPACE = (?)).
		String mQueryString = new StringBuffer().append("SELECT ") //$NON-NLS-1$
				.append("TAPE_LIBRARY_ID") //$NON-NLS-1$ 
				.append(" FROM ") //$NON-NLS-1$
				.append(TResCimkeyTapeLibraryTable.getTablename()).append(" WHERE ") //$NON-NLS-1$ 
				.append("CIM_NAMESPACE_ID").append(" = (SELECT ") //$NON-NLS-1$ //$NON-NLS-2$ 
				.append("CIM_NAMESPACE_ID").append(" FROM ") //$NON-NLS-1$ //$NON-NLS-2$ 
				.append(TResCimom2namespaceTable.getTablename()).append(" WHERE ") //$NON-NLS-1$
				.append("CIMOM_ID").append(" = (?) AND ") //$NON-NLS-1$ //$NON-NLS-2$ 
				.append("NAMESPACE").append(" = (?))") //$NON-NLS-1$ //$NON-NLS-2$ 
				.toString();
		// The two Hashtable entries supply the values for the two placeholders; ComplexQuery
		// receives them keyed by column info.
		DBResultSet mDbResult = ComplexQuery.sqlQuery(pConnection, mQueryString, mParameters);
		try
		{
			ArrayList mResult = new ArrayList();
			while (mDbResult.next())
			{
				mResult.add(new Integer(mDbResult.getInt(1)));
			}
			// Rows are first gathered in a list because their count is not known in advance; the
			// list is then unboxed into an array of exactly that size.
			int[] mReturn = new int[mResult.size()];
			for (int i = 0; i < mReturn.length; i++)
			{
				mReturn[i] = ((Integer) mResult.get(i)).intValue();
			}
			return mReturn;
		}
		finally
		{
			// closeAll runs even when reading a row throws, so the result set is released whether
			// or not the method returns normally.
			if (mDbResult != null)
			{
				mDbResult.closeAll();
			}
		}
	}

	/**
	 * Runs the same query as getManagedTapeLibrary, so despite its name it returns tape library
	 * ids for the CIMOM and namespace.
	 */
	public static int[] getTags(DBConnection pConnection, String pCimomId, String pNamespace) throws SQLException
	{
		Hashtable mParameters = new Hashtable();
		mParameters.put(TResCimom2namespaceTable.getColumnInfo("CIMOM_ID"), pCimomId); //$NON-NLS-1$
		mParameters.put(TResCimom2namespaceTable.getColumnInfo("NAMESPACE"), pNamespace); //$NON-NLS-1$
		String mQueryString = new StringBuffer().append("SELECT ") //$NON-NLS-1$
				.append("TAPE_LIBRARY_ID") //$NON-NLS-1$ 
				.append(" FROM ") //$NON-NLS-1$
				.append(TResCimkeyTapeLibraryTable.getTablename()).append(" WHERE ") //$NON-NLS-1$ 
				.append("CIM_NAMESPACE_ID").append(" = (SELECT ") //$NON-NLS-1$ //$NON-NLS-2$ 
				.append("CIM_NAMESPACE_ID").append(" FROM ") //$NON-NLS-1$ //$NON-NLS-2$ 
				.append(TResCimom2namespaceTable.getTablename()).append(" WHERE ") //$NON-NLS-1$
				.append("CIMOM_ID").append(" = (?) AND ") //$NON-NLS-1$ //$NON-NLS-2$ 
				.append("NAMESPACE").append(" = (?))") //$NON-NLS-1$ //$NON-NLS-2$ 
				.toString();
		DBResultSet mDbResult = ComplexQuery.sqlQuery(pConnection, mQueryString, mParameters);
		try
		{
			ArrayList mResult = new ArrayList();
			while (mDbResult.next())
			{
				mResult.add(new Integer(mDbResult.getInt(1)));
			}
			int[] mReturn = new int[mResult.size()];
			for (int i = 0; i < mReturn.length; i++)
			{
				mReturn[i] = ((Integer) mResult.get(i)).intValue();
			}
			return mReturn;
		}
		finally
		{
			if (mDbResult != null)
			{
				mDbResult.closeAll();
			}
		}
	}

	/**
	 * Deletes one TapeDrive row set per id, matching on TAPE_DRIVE_ID; an empty array deletes
	 * nothing.
	 */
	public static void deleteTapeDrives(DBConnection pConnection, int[] pAffectedTapeDrives) throws SQLException
	{
		for (int i = 0; i < pAffectedTapeDrives.length; i++)
		{
			//delete the tape drive
			Hashtable htWhere = new Hashtable();
			htWhere.clear();
			// The id is passed as its decimal string, so 42 becomes "42".
			htWhere.put(TapeDrive.getColumnInfo("TAPE_DRIVE_ID"), String.valueOf(pAffectedTapeDrives[i])); //$NON-NLS-1$
			TapeDrive.deletes(pConnection, htWhere);
		}
	}

	public static void deleteChangerDevices(DBConnection pConnection, int[] pAffectedChangerDevices)
			throws SQLException
	{
		for (int i = 0; i < pAffectedChangerDevices.length; i++)
		{
			//delete the media changer
			Hashtable htWhere = new Hashtable();
			htWhere.clear();
			htWhere.put(TapeMediaChanger.getColumnInfo("TAPE_MEDIA_CHANGER_ID"), String //$NON-NLS-1$
					.valueOf(pAffectedChangerDevices[i]));
			TapeMediaChanger.deletes(pConnection, htWhere);
		}
	}

	public static void deleteStorageMediaLocation(DBConnection pConnection, int[] pAffectedLocationIds)
			throws SQLException
	{
		for (int i = 0; i < pAffectedLocationIds.length; i++)
		{
			//delete the media location
			Hashtable htWhere = new Hashtable();
			htWhere.clear();
			htWhere.put(TapeMediaLocation.getColumnInfo("LOCATION_ID"), //$NON-NLS-1$
					String.valueOf(pAffectedLocationIds[i]));
			TapeMediaLocation.deletes(pConnection, htWhere);
		}
	}

	/**
	 * Deletes TapeIoport rows whose LOCATION_ID equals each given id, so the array holds location
	 * ids, not port ids.
	 */
	public static void deleteFCPorts(DBConnection pConnection, int[] pAffectedLocationIds) throws SQLException
	{
		for (int i = 0; i < pAffectedLocationIds.length; i++)
		{
			//delete the io ports
			Hashtable htWhere = new Hashtable();
			htWhere.clear();
			htWhere.put(TapeIoport.getColumnInfo("LOCATION_ID"), //$NON-NLS-1$
					String.valueOf(pAffectedLocationIds[i]));
			TapeIoport.deletes(pConnection, htWhere);
		}
	}

	/**
	 * Deletes every TapeCartridge row whose TAPE_LIBRARY_ID equals each given value, so each entry
	 * removes all cartridges of that library.
	 */
	public static void deletePhysicalMedia(DBConnection pConnection, int[] pAffectedLocationIds)
			throws SQLException
	{
		for (int i = 0; i < pAffectedLocationIds.length; i++)
		{
			//delete the physical media of the tape library
			Hashtable htWhere = new Hashtable();
			htWhere.clear();
			htWhere.put(TapeCartridge.getColumnInfo("TAPE_LIBRARY_ID"), //$NON-NLS-1$
					String.valueOf(pAffectedLocationIds[i]));
			TapeCartridge.deletes(pConnection, htWhere);
		}
	}

}
