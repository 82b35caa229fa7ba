package com.syrerio.itsrm.server;

import com.syrerio.itsrm.agent.req.RunReq;
import com.syrerio.itsrm.agent.req.RunScriptReq;
import com.syrerio.itsrm.common.ComputerLicenseNode;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.ReturnsVRM;
import com.syrerio.itsrm.common.SoftwareVersion;
import com.syrerio.itsrm.jobs.JobRun;
import com.syrerio.itsrm.license.Key;
import com.syrerio.itsrm.license.KeyNode;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.DBConnectRuntimeException;
import com.syrerio.itsrm.repository.SQLUtil;
import com.syrerio.itsrm.repository.TAgent;
import com.syrerio.itsrm.repository.TComputer;
import com.syrerio.itsrm.repository.TResComputer;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.scheduler.ScheduleQueue;
import com.syrerio.itsrm.server.guireq.LicensedComputer;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Arrays;
import java.util.Iterator;

/**
 * This class is dedicated to keeping track of ITSRM licenses.  Only the
 * AgentManager class should call methods in LicenseManager, methods
 * in this class should only be called from the AgentManager methods
 * and the LicenseRegHndlr class.
 */

public class LicenseManager
{
	/**
	 * <code>keyArray</code> is an array of instantiated key objects.
	 * The i<sup>th</sup> element in the array corresponds to the key
	 * for the product indexed by the Constants of i.  The values
	 * in keyArray are replaced when setKey or getKeys is called.
	 */
	public static KeyNode[] keyArray;

	/**
	 * Each machine which we maintain license information for is represented
	 * by a ComputerLicenseNode object.  computerTable handles these objects
	 * in a hash table data structure.
	 */
	public ComputerHashTable computerTable;

	/**
	 * <code>versionArray</code> is an array of version numbers for the
	 * ITSRM product set.  The first element is the version number for
	 * the Server.  The elements are set at construction time; the other
	 * elements come from the product VRM classes.
	 */
	public static byte[] versionArray;

	/**
	 * <code>releaseArray</code> is an array of release numbers for the
	 * ITSRM product set.  The first element is the release number for
	 * the Server.  The elements are set at construction time; the other
	 * elements come from the product VRM classes.
	 */
	public static byte[] releaseArray;

	/**
	 * <code>modificationArray</code> is an array of modification numbers for the
	 * ITSRM product set.  The first element is the modification number for
	 * the Server.  The elements are set at construction time; the other
	 * elements come from the product VRM classes.
	 */
	public static byte[] modificationArray;

	/**
	 * <code>maxPowerArray</code> is an array of power units.
	 * The i<sup>th</sup> element in the array corresponds to the maximum
	 * number of power units for the product
	 * indexed by the Constants of i.  The values in maxPowerArray are
	 * replaced when one of the methods which manages keys is called.
	 */
	public static int[] maxPowerArray;

	/**
	 * Each element of <code>usedPowerArray</code> contains the number of
	 * computers which have been licensed for a product.
	 */
	private static int[] usedPowerArray;

	/**
	 * <code>expireArray</code> is an array of expiration dates.
	 * The i<sup>th</sup> element in the array corresponds to the
	 * expiration date for the product
	 * indexed by the Constants of i.
	 * The values in expireArray are replaced whenever one of the
	 * methods which manages keys is called.
	 */
	public static long[] expireArray;

	/**
	 * This bit is set on in a productState entry when the
	 * product has not been allocated a power unit on the computer.
	 */
	public static final byte NOT_ENOUGH_POWER = 2;

	/**
	 * This bit is set on in the productState array when the
	 * agent is not installed.
	 */
	public static final byte NO_AGENT_PRODUCT = 4;

	/**
	 * This bit is set on in the productState array when the
	 * product has not had a key entered.
	 */
	public static final byte NO_SERVER_PRODUCT = 8;

	/**
	 * This bit is set on in a productArray element when
	 * the product version of the
	 * server requires the agent be upgraded.
	 */
	public static final byte UPGRADE_AGENT = 16;

	/**
	 * Any of these bits means the product is not licensed on the computer.
	 */
	public static final byte NOT_LICENSED =
		NO_AGENT_PRODUCT | NOT_ENOUGH_POWER | NO_SERVER_PRODUCT;

	/**
	 * Product codes 0 to 9 index every per-product array, and computer state rows are stored at
	 * this length.
	 */
	private static final int ARRAY_LENGTH = 10;		//one slot per product code
	private Connection connection;
	private static final int OS = 1;
	private static final int DT = 5;
	/**
	 * Instantiate an object for an empty LicenseManager.  This object will have no
	 * object handles to licenses.
	 */
	protected LicenseManager()
	{
		//initialize keyArray
				
		keyArray = new KeyNode[ARRAY_LENGTH];
		versionArray = new byte[ARRAY_LENGTH];
		releaseArray = new byte[ARRAY_LENGTH];
		modificationArray = new byte[ARRAY_LENGTH];
		usedPowerArray = new int[ARRAY_LENGTH];
		maxPowerArray = new int[ARRAY_LENGTH];
		expireArray = new long[ARRAY_LENGTH];
		// Slot 0 holds the server's own level. adjustAgent compares it with an agent's base
		// product.
		versionArray[0] = 5;		//server version, release and modification
		releaseArray[0] = 2;
		modificationArray[0] = 4;

		//Cause the agent products to be loaded into the appropriate array
		//
		//All classes will have a getVRM method which returns a byte array
		//containing the version, release and modification of the product.
		
		for (int i = 0; i < Server.PRODUCT_VRM_CLASSES.length; i++) {
			String className = Server.PRODUCT_VRM_CLASSES[i];
			if (className != null) {				
				try {
					Class o;					
					o = Class.forName(className);
					// Each loaded class must implement ReturnsVRM and return at least three bytes.
					// Index i of PRODUCT_VRM_CLASSES is the product code, and must be below
					// ARRAY_LENGTH.
					ReturnsVRM vrmRetriever = (ReturnsVRM) o.newInstance();
					byte vrmValue[] = vrmRetriever.getVRM();
					versionArray[i] = vrmValue[0];
					releaseArray[i] = vrmValue[1];
					modificationArray[i] = vrmValue[2];
				} catch (Exception ignored) {
					// A product whose VRM class cannot be loaded is only traced
					if (TraceLogger.enableTrace) {
						TraceLogger.exception(LicenseManager.class.getName(), "LicenseManager", ignored);
						TraceLogger.traceMessage(1, LicenseManager.class.getName(), "LicenseManager", "Thread '" + Thread.currentThread().getName() + "' caused 'Exception ignored' within constructor.");
					}
				}
			} else if (TraceLogger.enableTrace) {
			    TraceLogger.traceMessage(1, LicenseManager.class.getName(), "LicenseManager",
			    				"WARNING: The class name is null.");
			}
		}
	}

	/**
	 * Give a products code, determine if the license has expired.
	 *
	 * @return <code>true</code> if the product is not licensed or
	 * the expiration date has past, or <code>false</code>
	 * when the product is licensed.
	 */
	public boolean isExpired(byte productCode)
	{
		return isExpired(productCode, null, null);
	}

	/**
	 * Give a products code, determine if the license has expired.
	 *
	 * @param productCode -
	 *  a value representing which product or products we are
	 *  trying to determine if the agent is licensed to run.
	 * @param response -
	 *  optional Response object in case an error message needs to
	 *  get appended to it.
	 * @param msgID -
	 *  optional message to append to the error message.
	 * @return <code>true</code> if the product is not licensed or
	 * the expiration date has past, or <code>false</code>
	 * when the product is licensed.
	 */
	public boolean isExpired(byte productCode, Response response, String msgID)
	{
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(LicenseManager.class.getName(), "isExpired", "productCode = " + Byte.toString(productCode) + ", response = '" + response + "', msgID = '" + msgID + "'");
			TraceLogger.traceMessage(3, LicenseManager.class.getName(), "isExpired", "Thread '" + Thread.currentThread().getName() + "' called isExpired().");
		}
		boolean traceResult;
		byte passedDB = -1;

		//Calculate which product's expiration will determine
		//if we are expired

		switch (productCode) {
			// Code 4 is governed by product 1's key and expiration, and codes 6 to 8 by product
			// 2's. passedDB keeps the requested code so that the error message names the product
			// that was asked for.
			case 4:
				productCode = OS;
				break;
			case 6:
			case 7:
			case 8:
				passedDB = productCode;
				productCode = 2;
				break;
			default:
		}

		//Check for unlicensed

		if (!Server.isInstalled(productCode)) {
			if (passedDB == -1) {
				setResponse(response, productCode, "SRV0201E", msgID);
			} else {
				setResponse(response, (int) passedDB, "SRV0201E", msgID);
			}
			traceResult = true;
			if (TraceLogger.enableTrace) TraceLogger.exit(LicenseManager.class.getName(), "isExpired", "result = " + Boolean.toString(traceResult));
			return traceResult;
		}

		//Check for expiration

		if (expireArray[productCode] < System.currentTimeMillis()) {
			if (passedDB == -1) {
				setResponse(response, productCode, "SRV0202E", msgID);
			} else {
				setResponse(response, (int) passedDB, "SRV0202E", msgID);
			}
			traceResult = true;
			if (TraceLogger.enableTrace) TraceLogger.exit(LicenseManager.class.getName(), "isExpired", "result = " + Boolean.toString(traceResult));
			return traceResult;
		}

		//License is current

		traceResult = false;
		if (TraceLogger.enableTrace) TraceLogger.exit(LicenseManager.class.getName(), "isExpired", "result = " + Boolean.toString(traceResult));
		return traceResult;
	}

	/**
	 * Given the inputs, create an error message and construct a
	 * response object.
	 *
	 * @param response -
	 *  optional Response object which will have an error message
	 *  appended to it.
	 * @param productCode -
	 *  a value indicating which product will be reported as not
	 *  expired/not licensed.
	 * @param msgID1 -
	 *	The first part of the error message ID to be written.
	 * @param msgID2 -
	 *	An optional second message ID which will be appended to the
	 *  error message.
	 */
	private void setResponse(Response response, int productCode, String msgID1, String msgID2)
	{
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(LicenseManager.class.getName(), "setResponse", "response = '" + response + "', productCode = " + Integer.toString(productCode) + ", msgID1 = '" + msgID1 + "', msgID2 = '" + msgID2 + "'");
			TraceLogger.traceMessage(3, LicenseManager.class.getName(), "setResponse", "Thread '" + Thread.currentThread().getName() + "' called setResponse().");
		}

		//Write the error message

		if (response != null) {
			response.status = 4;
			// productCode indexes Constants.productNames, so it must be a valid product code.
			response.errorMessage = MessageLog.getMessage(msgID1, Constants.productNames[productCode]);
			if (msgID2 != null) {
				// The second message is appended directly, with no separator.
				response.errorMessage = response.errorMessage + MessageLog.getMessage(msgID2);
			}
		}
		if (TraceLogger.enableTrace) TraceLogger.exit(LicenseManager.class.getName(), "setResponse");
	}

	/**
	 * Get the key information from the database and insert it into this
	 * object.  Each key will be processed separately.  Any keys which cannot
	 * be successfully loaded will be logged in the Server log, and
	 * the return value will reflect a key error has occured.  Keys
	 * which have expired are reported in Server log messages.
	 *
	 * @return <code>true</code> if there were no errors logged,
	 *		<code>false</code> otherwise.
	 */
	protected  synchronized boolean getKeys()
	{
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(LicenseManager.class.getName(), "getKeys", "");
			TraceLogger.traceMessage(3, LicenseManager.class.getName(), "getKeys", "Thread '" + Thread.currentThread().getName() + "' called getKeys().");
		}
		ResultSet results = null;
		Statement statement = null;
		boolean result = true;
		boolean traceResult;

		//Get a connection
		connection = null;
		try {
			connection = Server.getConnection();
		} catch (DBConnectRuntimeException ignore) {
			if (TraceLogger.enableTrace) {
			    TraceLogger.traceMessage(1, LicenseManager.class.getName(), "getKeys",
			    				"DBConnectRuntimeException occured: " + ignore.toString());
				TraceLogger.traceMessage(1, LicenseManager.class.getName(), "getKeys", "Thread '" + Thread.currentThread().getName() + "' caused 'DBConnectRuntimeException ignore' within getKeys().");
			}
		}
		if (connection == null) {
			// keyError logs the failure and returns the connection. The arrays keep their previous
			// contents.
			traceResult = keyError();
			if (TraceLogger.enableTrace) TraceLogger.exit(LicenseManager.class.getName(), "getKeys", "result = " + Boolean.toString(traceResult));
			return traceResult;
		}

		//Set up a statement object
		//against which a query will be issued

		try {
			statement = connection.createStatement();
		} catch (SQLException e1) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(LicenseManager.class.getName(), "getKeys", e1);
				TraceLogger.traceMessage(1, LicenseManager.class.getName(), "getKeys", "Thread '" + Thread.currentThread().getName() + "' caused 'SQLException e1' within getKeys().");
			}
			SQLUtil.logSQLException("SRV0110E", e1, null);
			traceResult = keyError();
			if (TraceLogger.enableTrace) TraceLogger.exit(LicenseManager.class.getName(), "getKeys", "result = " + Boolean.toString(traceResult));
			return traceResult;
		}

		//Clear the key information before reloading it

		Arrays.fill(keyArray, null);
		Arrays.fill(maxPowerArray, 0);
		Arrays.fill(usedPowerArray, 0);
		Arrays.fill(expireArray, 0);

		//Load keys into memory

		KeyNode key;
		try {
			results = statement.executeQuery("select license_key from t_keys");

			if (TraceLogger.enableTrace) TraceLogger.traceMessage(3, LicenseManager.class.getName(), "getKeys", "statement.executeQuery() executed. result = '" + result + "'");
			try {
				while (results.next()) {
					try {
						String tmpResultString = results.getString(1);
						if (TraceLogger.enableTrace) TraceLogger.traceMessage(1, LicenseManager.class.getName(), "getKeys", "Element from T_KEYS selected. Element = '" + tmpResultString + "'");
						
						key = new KeyNode(tmpResultString);
												
							
						// Codes above 9 have no slot in the arrays of ARRAY_LENGTH 10. They are
						// logged and skipped rather than failing the whole load.
						if (key.productCode > 9) {			//new product which we don't understand
							if (TraceLogger.enableTrace) TraceLogger.traceMessage(3, LicenseManager.class.getName(), "getKeys", "key.productCode > Constants.MAX_PRODUCT_CODE");
							MessageLog.logMessage("GEN0141E", key.key);
							continue;
						}
						if (key.productCode == OS) {
							KeyNode detKey = null;
							//An OS key may carry a second key; each one
							//is set only if it is present.
							if (TraceLogger.enableTrace) TraceLogger.traceMessage(3, LicenseManager.class.getName(), "getKeys", "key.productCode == Constants.STORAGE_ALERT_OS. calling makeOtherKey()...");
							detKey = (KeyNode) key.makeOtherKey();
							if (TraceLogger.enableTrace) TraceLogger.traceMessage(3, LicenseManager.class.getName(), "getKeys", "makeOtherKey() returned = '" + detKey + "'");
							// The OS key itself is set only when it carries units. Its second key
							// is set whenever makeOtherKey returns one, so a key with no units can
							// still license the other product.
							if (key.hasUnits()) {
								setKey(key);
							}
							if (detKey != null) {
								setKey(detKey);
							}
						} else {
							if (TraceLogger.enableTrace) TraceLogger.traceMessage(3, LicenseManager.class.getName(), "getKeys", "key.productCode != Constants.STORAGE_ALERT_OS");
							setKey(key);
						}
					} catch (GeneralException e3) {
						if (TraceLogger.enableTrace) {
							TraceLogger.exception(LicenseManager.class.getName(), "getKeys", e3);
							TraceLogger.traceMessage(1, LicenseManager.class.getName(), "getKeys", "Thread '" + Thread.currentThread().getName() + "' caused 'GeneralException e3' within getKeys().");
						}
						MessageLog.getThreadLog().println(e3.getMessage());
						// A bad key fails only its own row. Loading continues, and the false
						// result stops init from running at the end.
						result = false;
					}

				}
			} catch (SQLException e4) {
				if (TraceLogger.enableTrace) {
					TraceLogger.exception(LicenseManager.class.getName(), "getKeys", e4);
					TraceLogger.traceMessage(1, LicenseManager.class.getName(), "getKeys", "Thread '" + Thread.currentThread().getName() + "' caused 'SQLException e4' within getKeys().");
				}
				SQLUtil.logSQLException("SRV0112E", e4, null);
				result = false;
			}
		} catch (SQLException e2) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(LicenseManager.class.getName(), "getKeys", e2);
				TraceLogger.traceMessage(1, LicenseManager.class.getName(), "getKeys", "Thread '" + Thread.currentThread().getName() + "' caused 'SQLException e2' within getKeys().");
			}
			SQLUtil.logSQLException("SRV0111E", e2, null);
			result = false;
		}

		//Cleanup

		if (results != null) {
			try {
				results.close();
			} catch (SQLException ignored) {
				if (TraceLogger.enableTrace) {
					TraceLogger.exception(LicenseManager.class.getName(), "getKeys", ignored);
					TraceLogger.traceMessage(1, LicenseManager.class.getName(), "getKeys", "Thread '" + Thread.currentThread().getName() + "' caused 'SQLException ignored' within getKeys() during results.close().");
				}
			}
		}
		try {
			statement.close();
		} catch (SQLException ignored) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(LicenseManager.class.getName(), "getKeys", ignored);
				TraceLogger.traceMessage(1, LicenseManager.class.getName(), "getKeys", "Thread '" + Thread.currentThread().getName() + "' caused 'SQLException ignored' within getKeys() during statement.close().");
			}
		}

		//Always set the built-in trial key

		try {
			// This key is set after the database keys, so it overrides any database key for the
			// product code it carries. It is set even when the query failed.
			key = new KeyNode("XXXXX-XXXXX-XXXXX-XXXXX");
			setKey(key);
		} catch (GeneralException e3) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(LicenseManager.class.getName(), "getKeys", e3);
				TraceLogger.traceMessage(1, LicenseManager.class.getName(), "getKeys", "Thread '" + Thread.currentThread().getName() + "' caused 'GeneralException e3' within getKeys() during setKey().");
			}
			MessageLog.getThreadLog().println(e3.getMessage());
			result = false;
		}

		//Perform any final initialization procedures

		if (result) result = init();

		// The connection is held in a field so that init and keyError can use and return it. It is
		// reset to null after return.
		Server.returnConnection(connection);

		connection = null;
		traceResult = result;
		if (TraceLogger.enableTrace) TraceLogger.exit(LicenseManager.class.getName(), "getKeys", "result = " + Boolean.toString(traceResult));
		return traceResult;
	}

	/**
	 * Take the given key and find the product code it represents, placing
	 * the new key into the key array.
	 */
	private void setKey(KeyNode key)
	{
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(LicenseManager.class.getName(), "setKey", "key = '" + key + "'");
			TraceLogger.traceMessage(3, LicenseManager.class.getName(), "setKey", "Thread '" + Thread.currentThread().getName() + "' called setKey().");
			TraceLogger.traceMessage(1, LicenseManager.class.getName(), "setKey", "WARNING in case parameter key is null since object reference is used.");
		}
		// A later key for the same product code replaces the earlier one, so the last row read, or
		// the built-in key, wins.
		keyArray[key.productCode] = key;
		if (key.siteLicense) {
			// A site license has no unit limit. The usage check in save then always passes, since
			// the count cannot exceed Integer.MAX_VALUE.
			maxPowerArray[key.productCode] = Integer.MAX_VALUE;
		} else {
			//units of keys of type 0 are scaled down by ten
			if (key.keyType == 0)
				key.powerUnits = key.powerUnits / 10;
			maxPowerArray[key.productCode] = key.powerUnits;
		}
		expireArray[key.productCode] = key.expirationTime;

		//A key for product 1 also covers product 4

		if (key.productCode == OS) {
			// Slot 4 gets its power limit and expiration from the product 1 key, but keyArray[4]
			// itself stays unset. This is why the code elsewhere falls back to keyArray[OS] for
			// code 4.
			maxPowerArray[4] = maxPowerArray[key.productCode];
			expireArray[4] = expireArray[key.productCode];
		}
		if (key.expirationTime < System.currentTimeMillis()) {
			MessageLog.logMessage("GEN0143E", Constants.productNames[key.productCode]);
		}
		if (TraceLogger.enableTrace) TraceLogger.exit(LicenseManager.class.getName(), "setKey");
	}

	/**
	 * Log a message which informs the user that no
	 * valid key could be loaded, release the connection and
	 * return false.
	 */
	private boolean keyError()
	{
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(LicenseManager.class.getName(), "keyError", "");
			TraceLogger.traceMessage(3, LicenseManager.class.getName(), "keyError", "Thread '" + Thread.currentThread().getName() + "' called keyError().");
		}
		boolean traceResult;

		MessageLog.logMessage("SRV0122E");

		// This returns the connection field as it stands, which is null when getConnection failed.
		Server.returnConnection(connection);

		connection = null;
		traceResult = false;
		if (TraceLogger.enableTrace) TraceLogger.exit(LicenseManager.class.getName(), "keyError", "result = " + Boolean.toString(traceResult));
		return traceResult;
	}

	/**
	 * Determine the number of used resources for each product.  This
	 * list will be used by the reporting program.
	 */
	private boolean init()
	{
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(LicenseManager.class.getName(), "init", "");
			TraceLogger.traceMessage(3, LicenseManager.class.getName(), "init", "Thread '" + Thread.currentThread().getName() + "' called init().");
		}
		Iterator computerIterator;
		boolean returnFlag = true;
		boolean rebuild = false;

		//Before the first load there is no computerTable,
		//so an existing table means the state must be rebuilt.

		if (computerTable != null) rebuild = true;

		//Log the versions of the server and the keyed products.

		for (int i = 0; i < keyArray.length; i++) {
			if (i == 0 || keyArray[i] != null) {
				// A version of 0 means no VRM class was loaded for the product, because the arrays
				// start at zero. Only product 1 gets the GEN0151I version message.
				if (versionArray[i] == 0) {
					MessageLog.logMessage("GEN0180W", Constants.productNames[i]);
				} else {
					Object[] productArgs =
					{
						Constants.productNames[i],
						Integer.toString(versionArray[i]),
						Integer.toString(releaseArray[i]),
						Integer.toString(modificationArray[i])};
					if (i == OS) {
						MessageLog.logMessage("GEN0151I", productArgs);
					}
				}
			}
		}
		//Load the computers from the database and determine if we need to
		//do anything with the database
		try {			
			// The table is replaced with a fresh read from the database. usedPowerArray was zeroed
			// in getKeys and is rebuilt by the loop below.
			computerTable = (new TResComputer(connection)).getLicensedComputers();
		} catch (GeneralException e) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(LicenseManager.class.getName(), "init", e);
				TraceLogger.traceMessage(1, LicenseManager.class.getName(), "init", "Thread '" + Thread.currentThread().getName() + "' caused 'GeneralException e' within init() during 'computerTable = (new TResComputer(connection)).getLicensedComputers()'.");
			}
			MessageLog.logMessage(e.getMessage());
			boolean traceResult = false;
			if (TraceLogger.enableTrace) TraceLogger.exit(LicenseManager.class.getName(), "init", "result = " + Boolean.toString(traceResult));
			return traceResult;
		}

		computerIterator = computerTable.getIterator();
		while (computerIterator.hasNext()) {
			ComputerLicenseNode computer = (ComputerLicenseNode) computerIterator.next();
			// Entries with an ID of 0 or less are left as read. They are not counted and not
			// written back.
			if (computer.computerID > 0) {
				boolean updateNeeded = false;

				//Update the database entry if new products have been
				//added since the last upgrade.

				if (computer.productState.length != ARRAY_LENGTH) {
					updateNeeded = true;
					byte[] newArray = new byte[ARRAY_LENGTH];
					int j;
					for (j = 0; j < computer.productState.length; j++) {
						newArray[j] = computer.productState[j];
					}
					for (; j < ARRAY_LENGTH; j++) {
						newArray[j] = NOT_ENOUGH_POWER;
					}
					computer.productState = newArray;
				}

				//Compare the computers product installation and licensed
				//state to what is allowed.  Fix the allocation array if
				//necessary.

				for (int i = 1; i < keyArray.length; i++) {
					KeyNode key = keyArray[i];
					if (key == null) {
						switch (i) {
							case 4 :
								if (keyArray[OS] == null) {
									// Code 4 has no key of its own. It is treated as keyed when
									// product 1 has a key, and codes 6 to 8 likewise follow
									// product 2.
									if ((computer.productState[i] & NO_SERVER_PRODUCT) == 0) updateNeeded = true;
									computer.productState[i] |= NO_SERVER_PRODUCT;
								} else {
									computer.productState[i] &= (0xff - NO_SERVER_PRODUCT);
									// Every keyed product whose power flag is clear counts one
									// unit, whether or not it is installed. checkPower then
									// compares this count with the key's limit.
									if ((computer.productState[i] & NOT_ENOUGH_POWER) == 0)
										usedPowerArray[i]++;
								}
								break;
							case 6 :
							case 7 :
							case 8 :
								if (keyArray[2] == null) {
									if ((computer.productState[i] & NO_SERVER_PRODUCT) == 0) updateNeeded = true;
									computer.productState[i] |= NO_SERVER_PRODUCT;
								} else {
									computer.productState[i] &= (0xff - NO_SERVER_PRODUCT);
									if ((computer.productState[i] & NOT_ENOUGH_POWER) == 0)
										usedPowerArray[i]++;
								}
								break;
							default :
								if ((computer.productState[i] & NO_SERVER_PRODUCT) == 0) updateNeeded = true;
								computer.productState[i] |= NO_SERVER_PRODUCT;
						}
					} else {
						if ((computer.productState[i] & NO_SERVER_PRODUCT) != 0) updateNeeded = true;
						computer.productState[i] &= (0xff - NO_SERVER_PRODUCT);
						if ((computer.productState[i] & NOT_ENOUGH_POWER) == 0)
							usedPowerArray[i]++;
					}
				}
				if (updateNeeded) {
					TComputer.updateState(computer.computerID, computer.productState, connection);
				}
			}
		}

		//Make sure the server is not over its licensed capacity

		checkPower();

		//Finally, when this is not the first time through, take
		//care of the fact that we may have different products installed.

		if (rebuild) {
			Server.clearInstallFlags();
			// The order matters: install flags are cleared before the license nodes are replaced
			// and the schedule is rebuilt from them.
			Server.agentMgr.replaceLicenseNodes();
			ScheduleQueue.routine.rebuild();
		}
		boolean traceResult = true;
		if (TraceLogger.enableTrace) TraceLogger.exit(LicenseManager.class.getName(), "init", "result = " + Boolean.toString(traceResult));
		return traceResult;
	}

	/**
	 * Determine if the server is over its licensed capacity.  A product
	 * which is over capacity or whose key has expired is marked as expired.
	 */
	private void checkPower()
	{
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(LicenseManager.class.getName(), "checkPower", "");
			TraceLogger.traceMessage(3, LicenseManager.class.getName(), "checkPower", "Thread '" + Thread.currentThread().getName() + "' called checkPower().");
		}
		for (int i = OS; i < keyArray.length; i++) {
			if (keyArray[i] != null) {
				// Products with no key keep the value set by setKey or getKeys. Slot 0 is never
				// touched here.
				if (usedPowerArray[i] > maxPowerArray[i] || keyArray[i].expirationTime < System.currentTimeMillis()) {
					// An expiration of 1 is in the past for any current time, so isExpired and
					// checkProduct report the product as expired. The real date is restored from
					// the key once usage is back within the limit.
					expireArray[i] = 1;
				} else {
					expireArray[i] = keyArray[i].expirationTime;
				}
			}
		}

		if (TraceLogger.enableTrace) TraceLogger.exit(LicenseManager.class.getName(), "checkPower");
	}

	/**
	 * Provide a true/false answer to the question "Is the computer 
	 * licensed for the product?"
	 *
	 * @param computerID -
	 *	An integer which represents the computer in ITSRM,
	 *	assigned when an object representing the computer
	 *	is created.
	 *
	 * @return <code>true</code> if the given computer is licensed
	 *  for the given product, or <code>false</code> when
	 *  the computer is not licensed for the product.
	 */
	public boolean isComputerLicensed(int computerID, byte productCode)
	{
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(LicenseManager.class.getName(), "isComputerLicensed", "computerID = " + Integer.toString(computerID) + ", productCode = " + Byte.toString(productCode));
			TraceLogger.traceMessage(3, LicenseManager.class.getName(), "isComputerLicensed", "Thread '" + Thread.currentThread().getName() + "' called isComputerLicensed().");
		}
		boolean result = false;
		boolean traceResult;
		ComputerLicenseNode computer = (ComputerLicenseNode) computerTable.get(computerID);
		if (computer != null) {

			//Look at flags which indicate why the machine is unlicensed to work out
			//if it is licensed or not.

			if ((computer.productState[productCode] & NOT_LICENSED) == 0 )result = true;
		}
		traceResult = result;
		if (TraceLogger.enableTrace) TraceLogger.exit(LicenseManager.class.getName(), "isComputerLicensed", "result = " + Boolean.toString(traceResult));
		return traceResult;
	}

	/**
	 * Determine if the given product is installed on the computer.
	 *
	 * @param computerID -
	 *	An integer which represents the computer in ITSRM,
	 *	assigned when an object representing the computer
	 *	is created.
	 * @param productCode -
	 *  A value identifying a product in the range of products
	 *  which the Server may manage.
	 *
	 * @return <code>true</code> if the given product is installed
	 *  on the computer, or <code>false</code> when
	 *  the computer or product has been uninstalled from the computer.
	 */
	public synchronized boolean isAgentInstalled(int computerID, byte productCode)
	{
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(LicenseManager.class.getName(), "isAgentInstalled", "computerID = " + Integer.toString(computerID) + ", productCode = " + Byte.toString(productCode));
			TraceLogger.traceMessage(3, LicenseManager.class.getName(), "isAgentInstalled", "Thread '" + Thread.currentThread().getName() + "' called isAgentInstalled().");
		}
		boolean result = false;
		boolean traceResult;
		ComputerLicenseNode computer = (ComputerLicenseNode) computerTable.get(computerID);
		if (computer != null) {
			if ((computer.productState[productCode] & NO_AGENT_PRODUCT) == 0 ) result = true;
		}
		traceResult = result;
		if (TraceLogger.enableTrace) TraceLogger.exit(LicenseManager.class.getName(), "isAgentInstalled", "result = " + Boolean.toString(traceResult));
		return traceResult;
	}

	/**
	 * Return the key with the given product code.
	 *
	 * @param productCode -
	 *	The value of the product for which the key is requested.
	 * @return an object containing the key, or null if there is none.
	 */
	public synchronized Key getKey(byte productCode)
	{
		return getOneKey(keyArray[productCode]);
	}

	/**
	 * Return the key array.  The equivalent Server objects are
	 * created and returned to the caller.
	 *
	 * @return an array of objects containing the keys for the products.
	 */
	public synchronized Key[] getKeyArray()
	{
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(LicenseManager.class.getName(), "getKeyArray", "");
			TraceLogger.traceMessage(3, LicenseManager.class.getName(), "getKeyArray", "Thread '" + Thread.currentThread().getName() + "' called getKeyArray().");
		}
		Key[] keyArray2 = new Key[ARRAY_LENGTH];
		for (int i = 0; i < ARRAY_LENGTH; i++) {
			keyArray2[i] = getOneKey(keyArray[i]);
		}
		Key[] traceResult = keyArray2;
		if (TraceLogger.enableTrace) TraceLogger.exit(LicenseManager.class.getName(), "getKeyArray", "result key array = '" + traceResult + "'");
		return traceResult;
	}

	/**
	 * Return a Server <code>Key</code> object from its key node form.
	 *
	 * @return a <code>Key</code> object which the GUI needs.
	 */
	private Key getOneKey(KeyNode keyNode)
	{
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(LicenseManager.class.getName(), "getOneKey", "keyNode = '" + keyNode + "'");
			TraceLogger.traceMessage(3, LicenseManager.class.getName(), "getOneKey", "Thread '" + Thread.currentThread().getName() + "' called getOneKey().");
		}
		Key key = null;
		if (keyNode != null) {
			key = (Key) keyNode.newKey();
			// Available units are the key's units minus the computers counted for the product. A
			// site key's units are not raised here, so the value can be negative.
			key.availableUnits = key.powerUnits - usedPowerArray[key.productCode];
			KeyNode otherKey = null;

			//Products 1 and 5 report each other's key

			if (key.productCode == OS) {
				otherKey = (KeyNode) keyArray[DT];
			} else if (key.productCode == DT) {
				otherKey = (KeyNode) keyArray[OS];
			}
			if (otherKey != null) {
				key.otherSiteLicense = otherKey.siteLicense;
				key.otherPowerUnits = otherKey.powerUnits;
				key.otherPowerUnitType = otherKey.powerUnitType;
				key.otherAvailableUnits =
					otherKey.powerUnits - usedPowerArray[otherKey.productCode];
			}
		}
		Key traceResult = key;
		if (TraceLogger.enableTrace) TraceLogger.exit(LicenseManager.class.getName(), "getOneKey", "result key = '" + traceResult + "'");
		return traceResult;
	}

	/**
	 * Given a computer ID, return the appropriate computer license node
	 * object.
	 *
	 * @param computerID -
	 *	Value of the computer whose product states the node will contain.
	 */
	public synchronized ComputerLicenseNode getNode(int computerID)
	{
		return (ComputerLicenseNode) computerTable.get(computerID);
	}

	/**
	 * Return a linked list of licensed computers for a product.
	 * A computer is listed when it is licensed for the product or,
	 * for products 1 and 5, for the paired product.
	 *
	 * @param productCode1 -
	 *	The value of the product for which the licensed computers
	 *	are to be read.
	 * @return a linked list of computers.
	 */
	public synchronized LicensedComputer getLicensedComputers(byte productCode1)
	{
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(LicenseManager.class.getName(), "getLicensedComputers", "productCode1 = " + Byte.toString(productCode1));
			TraceLogger.traceMessage(3, LicenseManager.class.getName(), "getLicensedComputers", "Thread '" + Thread.currentThread().getName() + "' called getLicensedComputers().");
		}
		byte productCode2 = productCode1;
		// Products 1 and 5 are listed together. A computer licensed for the requested product is
		// flagged for it; otherwise it is flagged for the paired product.
		if (productCode1 == OS) {
			productCode2 = DT;
		} else if (productCode1 == DT) {
			productCode2 = OS;
		}

		LicensedComputer list = null;
		Iterator computerIterator = computerTable.getIterator();
		while (computerIterator.hasNext()) {
			ComputerLicenseNode computer = (ComputerLicenseNode) computerIterator.next();
			if ((computer.productState[productCode1] & NOT_LICENSED) == 0 ||
				(computer.productState[productCode2] & NOT_LICENSED) == 0) {
				LicensedComputer comp = new LicensedComputer();
				comp.lcComputerID = computer.computerID;
				if ((computer.productState[productCode1] & NOT_LICENSED) == 0) {
					comp.lcLicensedProducts[productCode1] = true;
				} else {
					comp.lcLicensedProducts[productCode2] = true;
				}
				// Each computer is pushed on the front, so the list is in reverse iteration order.
				// null means none.
				comp.lcNext = list;
				list = comp;
			}
		}
		LicensedComputer traceResult = list;
		if (TraceLogger.enableTrace) TraceLogger.exit(LicenseManager.class.getName(), "getLicensedComputers", "licensed computer list = '" + traceResult + "'");
		return traceResult;
	}

	/**
	 * Make the license node for a new agent.  Every product is marked
	 * as having no power allocated, and as not installed or not keyed
	 * where that applies.
	 *
	 * @param tagEnt -
	 *	The agent which is being registered; it receives the new state.
	 * @param agentProducts -
	 *	The versions of the products installed by the agent.
	 *
	 * @return a <code>ComputerLicenseNode</code> object which represents the new machine.
	 */
	public ComputerLicenseNode newNode(TAgent tagEnt, SoftwareVersion[] agentProducts)
	{
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(LicenseManager.class.getName(), "newNode", "agent = '" + tagEnt + "', agent products = '" + agentProducts + "'");
			TraceLogger.traceMessage(3, LicenseManager.class.getName(), "newNode", "Thread '" + Thread.currentThread().getName() + "' called newNode().");
		}

		//set the license node state

		ComputerLicenseNode computer = new ComputerLicenseNode();

		// A null address makes adjustAgent log the product as belonging to a new agent.
		SoftwareVersion[] installedProducts = adjustAgent(null, agentProducts);

		computer.productState = new byte[ARRAY_LENGTH];

		// Slot 0 is left as 0. Every product starts without power, and save or registerNewAgent
		// allocates it.
		for (int i = 1; i < installedProducts.length; i++) {
			if (keyArray[i] == null) {
				switch (i) {
					case 4 :
						if (keyArray[OS] == null)
							computer.productState[i] |= NO_SERVER_PRODUCT;
						break;
					case 6 :
					case 7 :
					case 8 :
						if (keyArray[2] == null)
							computer.productState[i] |= NO_SERVER_PRODUCT;
						break;
					default :
						computer.productState[i] |= NO_SERVER_PRODUCT;
				}
			}
			if (installedProducts[i] == null) {
				computer.productState[i] |= NO_AGENT_PRODUCT;
			}
			computer.productState[i] |= NOT_ENOUGH_POWER;
		}
		// The agent shares this array with the node, so later changes to the node are visible
		// through the agent.
		tagEnt.productState = computer.productState;
		ComputerLicenseNode traceResult = computer;
		if (TraceLogger.enableTrace) TraceLogger.exit(LicenseManager.class.getName(), "newNode", "computer license node = '" + traceResult + "'");
		return traceResult;
	}

	/**
	 * Add a new agent's computer to the table and license it for the
	 * products recorded for it by LicenseRegHndlr or, without such a
	 * record, for the keyed agent products.
	 *
	 * @param computer -
	 *	The agents representative on the Server, containing
	 *	information about the agent.
	 * @param tagEnt -
	 *	Information about the computer which the agent is installed
	 *  on.
	 */
	public synchronized void registerNewAgent(ComputerLicenseNode computer, TAgent tagEnt)
	{
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(LicenseManager.class.getName(), "registerNewAgent", "computer = '" + computer + "', agent = '" + tagEnt + "'");
			TraceLogger.traceMessage(3, LicenseManager.class.getName(), "registerNewAgent", "Thread '" + Thread.currentThread().getName() + "' called registerNewAgent().");
		}

		//Drop any state left over for this computer

		computer.computerID = tagEnt.computer.computerID;

		// Product code 0 releases all power the computer held and drops its old entry before the
		// new node is added, so units are not counted twice.
		removeAgent(computer.computerID, 0, true);

		computerTable.add(computer);

		//Use the licensing recorded by LicenseRegHndlr, if any

		LicensedComputer lc = LicenseRegHndlr.getLicensedComputer(tagEnt.computer.tsName);

		//Without a record, license the keyed agent products

		if (lc == null) {
			lc = new LicensedComputer();
			lc.lcComputerName = tagEnt.computer.tsName;
			// Without a key for product 1, the computer is licensed only for 5. Otherwise every
			// keyed agent-licensable product except 5 is licensed.
			if (keyArray[OS] == null) {
				lc.lcLicensedProducts[DT] = true;
			} else {
				for (int i = 0;
					i < com.syrerio.itsrm.common.Constants.AGENT_LICENSABLE.length;
				i++) {
					int productCode = com.syrerio.itsrm.common.Constants.AGENT_LICENSABLE[i];
					if (productCode != DT &&
						keyArray[productCode] != null) {
						lc.lcLicensedProducts[productCode] = true;
					}
				}
			}
		}
		lc.lcComputerID = computer.computerID;

		//This object, of 1 length, is needed by the save method

		LicensedComputer[] array = new LicensedComputer[1];

		for (int i = 0;
			i < com.syrerio.itsrm.common.Constants.AGENT_LICENSABLE.length;
		i++) {
			int productCode = com.syrerio.itsrm.common.Constants.AGENT_LICENSABLE[i];
			if (lc.lcLicensedProducts[productCode]) {
				array[0] = lc;

				//Stop at the first save which fails

				Response response = save(array, productCode);
				if (response.status != 0) {
					break;
				}
			}
		}
		if (TraceLogger.enableTrace) TraceLogger.exit(LicenseManager.class.getName(), "registerNewAgent");
	}

	/**
	 * Called when an existing agent makes a connection.  The product
	 * states of the computer are brought up to date with the keys and
	 * the products the agent has installed.
	 *
	 * @param tagEnt -
	 *	Information about the computer which the agent is installed
	 *  on and the product version it represents.
	 * @param agent -
	 *	The address of the computer which has connected to the Server.
	 * @param agentProducts -
	 *	Product VRM information sent by the agent.
	 */
	public synchronized void registerOldAgent(TAgent tagEnt, AgentManager.AgentAddress agent,
		SoftwareVersion[] agentProducts)
	{
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(LicenseManager.class.getName(), "registerOldAgent", "agent = '" + tagEnt + "', agent address = '" + agent + "', agent products = '" + agentProducts + "'");
			TraceLogger.traceMessage(3, LicenseManager.class.getName(), "registerOldAgent", "Thread '" + Thread.currentThread().getName() + "' called registerOldAgent().");
		}

		//If the computer is not in the table, add it with the
		//state known for the agent.

		ComputerLicenseNode computer = (ComputerLicenseNode) computerTable.get(tagEnt.computer.computerID);

		// A computer missing from the table is added with the state array held by the agent. The
		// two share the same array.
		if (computer == null) {
			computer = new ComputerLicenseNode();
			computer.computerID = tagEnt.computer.computerID;
			computer.productState = tagEnt.productState;
			computerTable.add(computer);
		}
		SoftwareVersion[] installedProducts = adjustAgent(agent, agentProducts);

		for (int i = 1; i < installedProducts.length; i++) {
			if (keyArray[i] == null) {
				switch (i) {
					case 4 :
						if (keyArray[OS] == null)
							computer.productState[i] |= NO_SERVER_PRODUCT;
						break;
					case 6 :
					case 7 :
					case 8 :
						if (keyArray[2] == null)
							computer.productState[i] |= NO_SERVER_PRODUCT;
						else
							computer.productState[i] &= (0xff - NO_SERVER_PRODUCT);
						break;
					default :
						computer.productState[i] |= NO_SERVER_PRODUCT;
				}
			} else {
				computer.productState[i] &= (0xff - NO_SERVER_PRODUCT);
			}

			//A product no longer installed releases its power unit;
			//a product newly installed becomes licensed.

			if (installedProducts[i] == null) {
				// Uninstalling gives back the unit only when the product held one, which keeps
				// usedPowerArray in step with the flags.
				if ((computer.productState[i] & NO_AGENT_PRODUCT) == 0) {
					computer.productState[i] |= NO_AGENT_PRODUCT;
					if ((computer.productState[i] & NOT_ENOUGH_POWER) == 0) {
						usedPowerArray[i]--;
						computer.productState[i] |= NOT_ENOUGH_POWER;
					}
				}
			} else if ((computer.productState[i] & NO_AGENT_PRODUCT) != 0) {
				// A newly installed product has its power flag cleared here, but usedPowerArray is
				// not increased, so this computer is not counted until the next init.
				computer.productState[i] &= (0xff - NO_AGENT_PRODUCT);
				computer.productState[i] &= (0xff - NOT_ENOUGH_POWER);
			}
		}
		tagEnt.productState = computer.productState;
		if (TraceLogger.enableTrace) TraceLogger.exit(LicenseManager.class.getName(), "registerOldAgent");
	}

	/**
	 * Remove the agent or parts of the agent from the table by turning
	 * on NOT_ENOUGH_POWER for the affected products and releasing their
	 * power units.
	 *
	 * @param computerID -
	 *	The ID of the computer whose agent is removed.
	 * @param productCode -
	 *	The product which is to be removed.  If 0 or 1, then
	 *	do all products and remove the computer table element.
	 *	Otherwise, simply remove the product we are looking at.
	 * @param updateRow -
	 *	If <code>true</code>, the changed state is also written
	 *	to the database.
	 */
	public void removeAgent(int computerID, int productCode, boolean updateRow)
	{
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(LicenseManager.class.getName(), "removeAgent",
				"computerID = " +
				Integer.toString(computerID) +
				", productCode = " +
				Integer.toString(productCode) +
				", updateRow = " +
				Boolean.toString(updateRow));
			TraceLogger.traceMessage(3, LicenseManager.class.getName(), "removeAgent", "Thread '" + Thread.currentThread().getName() + "' called removeAgent().");
		}
		boolean updateNeeded = false;
		ComputerLicenseNode computer = (ComputerLicenseNode) computerTable.get(computerID);

		//Only update the state if we found the record
		//
		if (computer != null) {

			// Codes 0 and 1 both remove every product and the computer's table entry. Any other
			// code releases only that product.
			if (productCode == 0 || productCode == OS) {
				for (int i = 1; i < computer.productState.length; i++) {
					if ((computer.productState[i] & NOT_ENOUGH_POWER) == 0) {
						updateNeeded = true;
						computer.productState[i] |= NOT_ENOUGH_POWER;
						// Units are given back only for products whose power flag was clear,
						// matching how init counted them.
						usedPowerArray[i]--;
					}
				}
				computerTable.delete(computerID);
			} else {
				if ((computer.productState[productCode] & NOT_ENOUGH_POWER) == 0) {
					updateNeeded = true;
					computer.productState[productCode] |= NOT_ENOUGH_POWER;
					usedPowerArray[productCode]--;
				}
			}
			// The database is written only when a flag changed. The change stays in memory even if
			// no connection is available.
			if (updateRow && updateNeeded) {
				Connection dbc = null;
				try {
					dbc = Server.getConnection();
				} catch (DBConnectRuntimeException ignore) {
					if (TraceLogger.enableTrace) {
						TraceLogger.exception(LicenseManager.class.getName(), "removeAgent", ignore);
						TraceLogger.traceMessage(1, LicenseManager.class.getName(), "removeAgent", "Thread '" + Thread.currentThread().getName() + "' caused 'DBConnectRuntimeException ignore' within removeAgent().");
					}
				}
				if (dbc != null) {
					TComputer.updateState(computer.computerID, computer.productState, dbc);
					Server.returnConnection(dbc);
				}
			}
		}
		if (TraceLogger.enableTrace) TraceLogger.exit(LicenseManager.class.getName(), "removeAgent");
	}

	/**
	 * Determine if we are talking to an agent running the same software.
	 * Write out a message containing the agent IP address if we are not.
	 * Products the agent runs at a higher level than the server are
	 * treated as not installed.
	 *
	 * @return the installed products, one element per product code.
	 */
	private SoftwareVersion[] adjustAgent(AgentManager.AgentAddress agent,
		SoftwareVersion[] installedProducts)
	{
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(LicenseManager.class.getName(), "adjustAgent", "agent address = '" + agent + "', installedProducts = '" + installedProducts + "'");
			TraceLogger.traceMessage(3, LicenseManager.class.getName(), "adjustAgent", "Thread '" + Thread.currentThread().getName() + "' called adjustAgent().");
		}

		//Bring the array to one element per product code, and log
		//any products beyond those the server knows.

		if (installedProducts.length != ARRAY_LENGTH) {
			SoftwareVersion[] newArray = new SoftwareVersion[ARRAY_LENGTH];
			int j;
			for (j = 0; j < ARRAY_LENGTH; j++) {
				if (j < installedProducts.length) newArray[j] = installedProducts[j];
			}
			for (; j < installedProducts.length; j++) {
				if (installedProducts[j] != null) {
					String ag;
					if (agent == null) {
						ag = " new agent";
					} else {
						ag = " agent " + agent.getHostAddress();
					}
					MessageLog.logMessage("GEN0148E", ag);
				}
			}
			installedProducts = newArray;
		}

		//When the base level matches the server, compare each keyed
		//product's level with the server's.

		if (versionArray[0] == installedProducts[0].svVersion &&
			releaseArray[0] == installedProducts[0].svRelease &&
			modificationArray[0] == installedProducts[0].svModification) {
			for (int i = 1; i < installedProducts.length; i++) {
				// Only installed, keyed products whose level differs are logged. Of those, only a
				// higher agent level makes the product count as not installed; a lower level stays
				// installed.
				if (installedProducts[i] != null &&	//the field is only for products which were installed
					keyArray[i] != null &&			//if we don't have a key, then it should not be installed
					(versionArray[i] != installedProducts[i].svVersion ||
					 releaseArray[i] != installedProducts[i].svRelease ||
					 modificationArray[i] != installedProducts[i].svModification)) {
					writeReleaseMessage(i, agent, installedProducts);
					boolean agentHigher;
					if (installedProducts[i].svVersion > versionArray[i]) {
						agentHigher = true;
					} else if (installedProducts[i].svVersion < versionArray[i]) {
						agentHigher = false;
					} else if (installedProducts[i].svRelease > releaseArray[i]) {
						agentHigher = true;
					} else if (installedProducts[i].svRelease < releaseArray[i]) {
						agentHigher = false;
					} else if (installedProducts[i].svModification > modificationArray[i]) {
						agentHigher = true;
					} else {
						agentHigher = false;
					}
					if (agentHigher)
						installedProducts[i] = null;

				}
			}
		} else {
			writeReleaseMessage(0, agent, installedProducts);

			//If the agent's base is at a higher level than the server,
			//treat all its other products as not installed.

			boolean agentHigher;
			if (installedProducts[0].svVersion > versionArray[0]) {
				agentHigher = true;
			} else if (installedProducts[0].svVersion < versionArray[0]) {
				agentHigher = false;
			} else if (installedProducts[0].svRelease > releaseArray[0]) {
				agentHigher = true;
			} else if (installedProducts[0].svRelease < releaseArray[0]) {
				agentHigher = false;
			} else if (installedProducts[0].svModification > modificationArray[0]) {
				agentHigher = true;
			} else {
				agentHigher = false;
			}

			// A base level higher than the server's drops every other product. A lower base level
			// keeps them.
			if (agentHigher) {
				for (int i = 1; i < installedProducts.length; i++) {
					installedProducts[i] = null;
				}
			}

		}
		SoftwareVersion[] traceResult = installedProducts;
		if (TraceLogger.enableTrace) TraceLogger.exit(LicenseManager.class.getName(), "adjustAgent", "installed products = '" + traceResult + "'");
		return traceResult;
	}

	/**
	 * Write out a message containing the agent IP address if we are not
	 * running the same product version as the Server.
	 *
	 * @param productCode -
	 *	The product code which is to be compared to the agent's
	 *	level.
	 * @param agent -
	 *	The ip address of the computer.
	 * @param installedProducts -
	 *	The installed productcodes and their versions.
	 */
	private void writeReleaseMessage(int productCode, AgentManager.AgentAddress agent,
		SoftwareVersion[] installedProducts)
	{
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(LicenseManager.class.getName(), "writeReleaseMessage", "productCode = " + Integer.toString(productCode) + ", agent address = '" + agent + "', installedProducts = '" + installedProducts + "'");
			TraceLogger.traceMessage(3, LicenseManager.class.getName(), "writeReleaseMessage", "Thread '" + Thread.currentThread().getName() + "' called writeReleaseMessage().");
		}
		String ag;
		if (agent == null) {
			ag = " new agent";
		} else {
			ag = " agent " + agent.getHostAddress();
		}
		// The arguments are the product name, the agent's level as v.r.m, the agent text, and the
		// server's level as v.r.m. installedProducts[productCode] must not be null.
		Object[] args =
		{
			Constants.productNames[productCode], Integer.toString(installedProducts[productCode].svVersion) + "." + Integer.toString(installedProducts[productCode].svRelease) + "." + Integer.toString(installedProducts[productCode].svModification), ag, Integer.toString(versionArray[productCode]) + "." + Integer.toString(releaseArray[productCode]) + "." + Integer.toString(modificationArray[productCode])};
		MessageLog.logMessage("GEN0149E", args);
		if (TraceLogger.enableTrace) TraceLogger.exit(LicenseManager.class.getName(), "writeReleaseMessage");
	}

	/**
	 * Determine if the products needed for the job are licensed.
	 * The base product is checked first; the optional products are
	 * checked when its result equals baseAndOpt.
	 *
	 * @param agent -
	 *	The address of the computer which has connected to the Server.
	 * @param jobRun -
	 *	Information about the job which is about to run.
	 */
	public boolean jobCheck(AgentManager.AgentAddress agent, JobRun jobRun)
	{
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(LicenseManager.class.getName(), "jobCheck", "agent address = '" + agent + "', jobRun = '" + jobRun + "'");
			TraceLogger.traceMessage(3, LicenseManager.class.getName(), "jobCheck", "Thread '" + Thread.currentThread().getName() + "' called jobCheck().");
		}
		boolean result = true;

		//The base product is used to set the initial pass value

		if (jobRun.baseProductCode != 0) {
			result = checkProduct(agent, jobRun, jobRun.baseProductCode);
		}

		// The optional products are checked only when the base result equals baseAndOpt. The loop
		// stops at the first result that differs from allOpts, and that result is returned.
		if (result == jobRun.baseAndOpt) {

			//Stop at the first optional product whose result differs from allOpts

			if (jobRun.optProductCodes != null) {
				for (int i = 0; i < jobRun.optProductCodes.length; i++) {
					result = checkProduct(agent, jobRun, jobRun.optProductCodes[i]);
					if (result != jobRun.allOpts)
						break;
				}
			} else {
				result = true;
			}
		}
		boolean traceResult = result;
		if (TraceLogger.enableTrace) TraceLogger.exit(LicenseManager.class.getName(), "jobCheck", "result = '" + traceResult + "'");
		return traceResult;
	}

	/**
	 * Check if the product is licensed to run the job.
	 *
	 * @param agent -
	 *	The address of the computer which has connected to the Server.
	 * @param runReq -
	 *	Information about the job which is about to run.
	 * @param product -
	 *	The product which is about to be checked.
	 */
	private boolean checkProduct(AgentManager.AgentAddress agent, RunReq runReq, int product)
	{
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(LicenseManager.class.getName(), "checkProduct", "agent address = '" + agent + "', run request = '" + runReq + "', product = " + Integer.toString(product));
			TraceLogger.traceMessage(3, LicenseManager.class.getName(), "checkProduct", "Thread '" + Thread.currentThread().getName() + "' called checkProduct().");
		}
		// The message is cleared first, so any message left on the request after the call comes
		// from this check.
		runReq.licenseMessage = null;
		boolean traceResult;
		if (expireArray[product] < System.currentTimeMillis()) {
			// An expired product with no key returns false without a message. For codes 6 to 8 the
			// message names product 2.
			if (keyArray[product] != null) {
				switch (product) {
					case 6 :
					case 7 :
					case 8 :
						product = 2;
						break;
					default :
				}
				runReq.licenseMessage = MessageLog.getMessage("GEN0137E", Constants.productNames[product]);
			}
			traceResult = false;
			if (TraceLogger.enableTrace) TraceLogger.exit(LicenseManager.class.getName(), "checkProduct", "result = " + Boolean.toString(traceResult));
			return traceResult;
		} else if ((agent.licenseNode.productState[product] & NO_AGENT_PRODUCT) != 0 ) {
			runReq.licenseMessage = MessageLog.getMessage("GEN0139E", Constants.productNames[product], agent.getHostAddress());
			traceResult = false;
			if (TraceLogger.enableTrace) TraceLogger.exit(LicenseManager.class.getName(), "checkProduct", "result = " + Boolean.toString(traceResult));
			return traceResult;
		} else if ((agent.licenseNode.productState[product] & NOT_ENOUGH_POWER) != 0 ) {
			runReq.licenseMessage = MessageLog.getMessage("GEN0140E", Constants.productNames[product], agent.getHostAddress());
			traceResult = false;
			if (TraceLogger.enableTrace) TraceLogger.exit(LicenseManager.class.getName(), "checkProduct", "result = " + Boolean.toString(traceResult));
			return traceResult;
		}
		traceResult = true;
		if (TraceLogger.enableTrace) TraceLogger.exit(LicenseManager.class.getName(), "checkProduct", "result = " + Boolean.toString(traceResult));
		return traceResult;
	}

	/**
	 * Check if the product is licensed to run a script.
	 *
	 * @param agent -
	 *	The address of the computer which has connected to the Server.
	 * @param runScriptReq -
	 *	Information about the script which is about to run.
	 */
	public boolean scriptCheck(AgentManager.AgentAddress agent, RunScriptReq runScriptReq)
	{
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(LicenseManager.class.getName(), "scriptCheck", "agent address = '" + agent + "', run script request = '" + runScriptReq + "'");
			TraceLogger.traceMessage(3, LicenseManager.class.getName(), "scriptCheck", "Thread '" + Thread.currentThread().getName() + "' called scriptCheck().");
		}
		// Scripts are governed by product 1.
		boolean traceResult = checkProduct(agent, runScriptReq, OS);
		if (TraceLogger.enableTrace) TraceLogger.exit(LicenseManager.class.getName(), "scriptCheck", "result = " + Boolean.toString(traceResult));
		return traceResult;
	}

	/**
	 * For each computer in the input array, remove or grant the license
	 * for the product and use TComputer routines to save the new states.
	 * Removing a license also removes the agent product from the computer.
	 *
	 * @param parmArray -
	 *	Array of licensed computer objects, provided by
	 *	the GUI.
	 * @param product -
	 *	Code value representing the product (or products)
	 * 	which the parmArray represents.
	 */
	public synchronized Response save(LicensedComputer[] parmArray, int product)
	{
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(LicenseManager.class.getName(), "save", "licensed computer = '" + parmArray + "', product = " + Integer.toString(product));
			TraceLogger.traceMessage(3, LicenseManager.class.getName(), "save", "Thread '" + Thread.currentThread().getName() + "' called save().");
		}
		// The GUI array is copied so that nulling handled entries below does not change the
		// caller's array.
		LicensedComputer[] inputArray = new LicensedComputer[parmArray.length];
		int[] productArray = new int[parmArray.length];
		System.arraycopy(parmArray, 0, inputArray, 0, parmArray.length);

		//Allocate a response to send back to the GUI

		Response response = new Response((short) 0, null);

		//Refuse the request when there is no key for the product

		if (keyArray[product] == null) {
			// The key check uses the product as passed, before 5 is mapped to 1. A save for 5
			// therefore needs a key in slot 5.
			response.status = 84;
			response.errorMessage = MessageLog.getMessage("GEN0199E");
		} else {

			//Set up the array indicating the product that needs to be given a new
			//state for each computer

			if (product == DT) product = OS;
			Arrays.fill(productArray, product);

			//Get a connection to the database

			Connection dbc = null;
			try {
				dbc = Server.getConnection();
			} catch (DBConnectRuntimeException ignore) {
				if (TraceLogger.enableTrace) {
					TraceLogger.exception(LicenseManager.class.getName(), "save", ignore);
					TraceLogger.traceMessage(1, LicenseManager.class.getName(), "save", "Thread '" + Thread.currentThread().getName() + "' caused 'DBConnectRuntimeException ignore' within save().");
				}
			}
			if (dbc == null) {
				response.status = 92;
				response.errorMessage = MessageLog.getMessage("GEN0050E");
			} else {

				//Prepare the statement, then add each license state as a batch

				TComputer accessor = new TComputer();
				response.errorMessage = accessor.prepareStateUpdate(dbc);
				if (response.errorMessage == null) {
					boolean deleteOK = true;
					String message = null;
					int adder;
					for (int i = 0; i < inputArray.length; i++) {
						LicensedComputer guiNode = inputArray[i];
						ComputerLicenseNode ourNode = (ComputerLicenseNode) computerTable.get(guiNode.lcComputerID);

						//Computers licensed as NAS use product 4 instead of 1

						if (productArray[i] == OS &&
							Constants.licensedAsNAS(inputArray[i].lcOSType)) {
							// The NAS substitution is made per entry in productArray before the
							// table lookup, so the rest of the loop and the grant pass both use
							// code 4 for that computer.
							productArray[i] = 4;
						}

						//A computer missing from the table is added without
						//any power allocated.

						if (ourNode == null) {
							ourNode = new ComputerLicenseNode();
							ourNode.computerID = guiNode.lcComputerID;
							ourNode.productState =
								new byte[ARRAY_LENGTH];
							Arrays.fill(ourNode.productState, NOT_ENOUGH_POWER);
							computerTable.add(ourNode);
						}
						if (productArray[i] == OS) {

							//Locks and unlocks the computer.  Removes the agent if
							//required before the license update.

							if ((ourNode.productState[OS] & NOT_ENOUGH_POWER) == 0 &&
								!guiNode.lcLicensedProducts[OS]) {
								if (guiNode.lcLicensedProducts[DT]) {
									// Product 5 stays licensed, so only the agent lock and removal
									// is done, with the product code argument -1. The power and
									// state of 1 are released by deleteOne below.
									deleteOK = UninstallAgentDriver.lockAndRemove(guiNode.lcComputerID, false, (byte) -1, dbc, false);
								} else {
									boolean deleteRes = true;
									// With no AgentManager entry for the computer, false is passed
									// instead of true as the second argument.
									if (Server.agentMgr.get(guiNode.lcComputerID) == null)	//if we don't know about the machine, we can't remove the agent information we don't have
										deleteRes = false;
									deleteOK = UninstallAgentDriver.lockAndRemove(guiNode.lcComputerID, deleteRes, (byte) 1, dbc, false);
								}
								if (deleteOK)		//release the power of the other products too
								{
									// Removing product 1 releases every product from 2 upward on
									// this computer. Each one that held a unit gives one back, so
									// usedPowerArray stays equal to the number of computers with
									// the flag clear.
									for (int m = 2; m < ourNode.productState.length; m++) {
										if ((ourNode.productState[m] & NOT_ENOUGH_POWER) == 0) {
											ourNode.productState[m] |= NOT_ENOUGH_POWER;
											usedPowerArray[m]--;
										}
									}
									message = deleteOne(OS, ourNode, guiNode, accessor, dbc);
								}
							}

							// Removal of 5 runs only if removal of 1 succeeded. The first failure
							// stops processing of every later entry.
							if (deleteOK && message == null) {
								if ((ourNode.productState[DT] & NOT_ENOUGH_POWER) == 0 &&
									!guiNode.lcLicensedProducts[DT]) {
									// When 1 was also unlicensed, the agent was already handled by
									// the branch above, so lockAndRemove is not called a second
									// time.
									if (!guiNode.lcLicensedProducts[OS]) {		//so that we do not attempt to remove a an agent twice!
										deleteOK = UninstallAgentDriver.lockAndRemove(guiNode.lcComputerID, true, (byte) 1, dbc, false);
									}
									if (deleteOK)
										message = deleteOne(DT, ourNode, guiNode, accessor, dbc);
								}
							}

							//If the removal of either agent is not OK, or we got a message,
							//then we must stop processing other entries.

							if (!deleteOK || message != null)
								break;

							//If neither product stays licensed, then the entry can be deleted...
							if ((guiNode.lcLicensedProducts[OS] == false &&
								guiNode.lcLicensedProducts[DT] == false)) {
								

								// A computer with neither paired product licensed is dropped from
								// the table. Its input slot is nulled so the grant pass below
								// skips it.
								computerTable.delete(guiNode.lcComputerID);
								inputArray[i] = null;
							}
						} else if (
							(ourNode.productState[productArray[i]] & NOT_ENOUGH_POWER) == 0 &&
							!guiNode.lcLicensedProducts[productArray[i]]) {
							deleteOK =
								UninstallAgentDriver.lockAndRemove(
									guiNode.lcComputerID,
									false,
									(byte) productArray[i],
									dbc,
									false);
							if (deleteOK) {
								message =
									deleteOne(
										productArray[i],
										ourNode,
										guiNode,
										accessor,
										dbc);
							}
							if (!deleteOK || message != null) {
								break;
							}
							// The slot is nulled once the product is removed, so the grant pass
							// cannot give the power back in the same call.
							inputArray[i] = null;
						}
					}

					//Only update the entrys where the agent has not been deleted

					if (deleteOK && message == null) {
						adder = 0;
						for (int i = 0; i < inputArray.length; i++) {
							if (inputArray[i] != null) {	//agent has not been removed
								LicensedComputer guiNode = inputArray[i];
								ComputerLicenseNode ourNode =
									(ComputerLicenseNode) computerTable.get(
										guiNode.lcComputerID);

								//If the machine is not in our hash table, then we better not save the
								//license.

								if (ourNode != null) {
									// For the paired products the adder is chosen by what the GUI
									// left licensed. The power is taken from product 1 when it is
									// checked, and otherwise from product 5.
									if (productArray[i] == OS) {
										if (guiNode.lcLicensedProducts[OS])
											adder = OS;
										else
											adder = DT;
									} else {
										adder = productArray[i];
									}

									//Make sure that we don't allow more than the maximum
									//number of power units to be installed

									if ((ourNode.productState[adder] & NOT_ENOUGH_POWER) != 0) {
										// A computer that already holds its power unit is not
										// counted again, so re-saving a licensed computer never
										// hits the limit. Only a computer still marked
										// NOT_ENOUGH_POWER is checked here. With
										// maxPowerArray[adder] = 3 and usedPowerArray[adder] = 3,
										// the fourth computer gets status 88 and keeps its flag.
										if (usedPowerArray[adder] >= maxPowerArray[adder]) {
											response.status = 88;
											response.errorMessage = MessageLog.getMessage("GEN0200E");
										} else {

											//Allocate the power and put the new state
											//into the batch of statements.

											ourNode.productState[adder] &= (0xff - NOT_ENOUGH_POWER);
											switch (productArray[i]) {
												case 1 :
													// Product 4 copies the whole state byte of product
													// 1, not just the power bit. A computer licensed for
													// 1 therefore reports the same installed, keyed and
													// power flags for 4.
													if (ourNode.productState[4] != ourNode.productState[1])
														//product 4 follows product 1
														ourNode.productState[4] = ourNode.productState[1];
													message = accessor.performStateUpdate(guiNode.lcComputerID, ourNode.productState, dbc);
													break;
												case 2 :
													// Products 6, 7 and 8 copy product 2's state byte in
													// the same way. isExpired and init also treat 2 as
													// the key for these three codes.
													if (ourNode.productState[6] != ourNode.productState[2])
														//the other DB products follow product 2
														ourNode.productState[6] = ourNode.productState[2];
													if (ourNode.productState[7] != ourNode.productState[2])
														ourNode.productState[7] = ourNode.productState[2];
													if (ourNode.productState[8] != ourNode.productState[2])
														ourNode.productState[8] = ourNode.productState[2];
													message = accessor.performStateUpdate(guiNode.lcComputerID, ourNode.productState, dbc);
													break;
												default :
													message = accessor.performStateUpdate(guiNode.lcComputerID, ourNode.productState, dbc);
											} //productCode switch
											if (message != null) {
												ourNode.productState[adder] |= NOT_ENOUGH_POWER;
											} else {
												usedPowerArray[adder]++;
											}
										}
									}

									//We saw an error, return an error to the GUI

									if (message != null)
										break;
									inputArray[i] = null;
								}
							}
						}
						if (message != null) {
							response.status = 92;
							response.errorMessage = MessageLog.getMessage("GEN0050E");
						}
						// The batch is closed only on this path. The error path that follows
						// leaves it as it is.
						accessor.closeStateUpdate();
					} else {
						response.status = 92;
						response.errorMessage = MessageLog.getMessage("GEN0050E");
					}
					// The schedule is rebuilt whenever the statement was prepared, even after a
					// failed removal or grant, because some states may already have changed.
					ScheduleQueue.routine.rebuild();
				} else {
					response.status = 92;
				}
				Server.returnConnection(dbc);
			}
		}

		// checkPower runs on every exit path, including refusals, so expireArray reflects the
		// power counts as they stand after this call.
		checkPower();
		Response traceResult = response;
		if (TraceLogger.enableTrace) TraceLogger.exit(LicenseManager.class.getName(), "save", "result = '" + traceResult + "'");
		return traceResult;
	}

	/**
	 * A product has been unlicensed in the guiNode, and we
	 * need to take note of that in the ourNode, and the database states
	 *
	 * @param ourNode -
	 *	Our hashtable entry for this computer.
	 * @param guiNode -
	 *	The GUI's entry for this computer.
	 */
	private String deleteOne(int product, ComputerLicenseNode ourNode, LicensedComputer guiNode, TComputer accessor, Connection dbc)
	{
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(LicenseManager.class.getName(), "deleteOne", "product, ourNode, guiNode, accessor, dbc");
			TraceLogger.traceMessage(3, LicenseManager.class.getName(), "deleteOne", "Thread '" + Thread.currentThread().getName() + "' called deleteOne().");
		}
		String message = null;
		// Nothing changes unless the GUI unlicensed the product. A null return means the state was
		// written or no write was needed.
		if (!guiNode.lcLicensedProducts[product]) {
			ourNode.productState[product] |= NOT_ENOUGH_POWER;

			//Write the changed license state to the database

			switch (product) {
				case 2 :
					if (ourNode.productState[6] != ourNode.productState[2])
						//the other DB products follow product 2
						ourNode.productState[6] = ourNode.productState[2];
					if (ourNode.productState[7] != ourNode.productState[2])
						ourNode.productState[7] = ourNode.productState[2];
					if (ourNode.productState[8] != ourNode.productState[2])
						ourNode.productState[8] = ourNode.productState[2];
					message = accessor.performStateUpdate(guiNode.lcComputerID, ourNode.productState, dbc);
					break;
				default :
					message = accessor.performStateUpdate(guiNode.lcComputerID, ourNode.productState, dbc);
			} //productCode switch
			// If the write fails, the power flag is cleared again so the computer keeps the unit
			// it still holds in the database. The count is lowered only after a successful write.
			if (message != null) {
				ourNode.productState[product] &= (0xff - NOT_ENOUGH_POWER);
			} else {
				usedPowerArray[product]--;
			}
		}
		String traceResult = message;
		if (TraceLogger.enableTrace) TraceLogger.exit(LicenseManager.class.getName(), "deleteOne", "result = '" + traceResult + "'");
		return traceResult;
	}
}
