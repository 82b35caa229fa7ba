package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPrfXivHostTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * 
 * <br>
 * <br>
 * Low level utility class that is able to perform CRUD operations against the
 * CDW table T_PRF_XIV_HOST.<br>
 * This ORM layer class may be used like so:<br>
 * <br>
 * Creating new elements:<br>
 * <pre>
 * import java.util.Hashtable;
 * import com.ibm.tpc.infrastructure.database.DBConnection ;
 * import com.ibm.tpc.infrastructure.database.objects.XivHost;
 *
 * public void insert_code(DBConnection con, int... keys) {
 *   //insert an element using its class methods
 *   //e.g. if there are primary keys key1, key2, ..., and non-key values col1, col2,...
 *   XivHost el = new XivHost(key1, key2, .................) ;
 *   el.insert(con);
 *   //alternatively you can use  
 *   el.setKey1(key1) ; el.setKey2(key2) ; el.setCol1(col1) ;...... 
 *   el.insert(con) ;
 * 
 *   //OR insert an element using its Hashtable variant corresponding to DBQueryAssisant methods
 *   Hashtable htinput = new Hashtable() ;
 *   htinput.put(XivHost.getColumnInfo("key1"), key1) ;
 *   htinput.put(XivHost.getColumnInfo("key2"), key2) ;
 *   htinput.put(XivHost.getColumnInfo("col1"), col1) ;
 *   //assuming that key1, key2, ..., are primary key, insert into a non-primary key columns is optional
 *   //in general elements can be inserted by specifying all columns & values, but is is also ok to leave some columns out of the htinput hashtable. 
 *   el.insert(con, htinput) ;//this roughly corresponds to DBQueryAssistant.performInsert
 * }
 * </pre>
 * <br>
 * Retrieving and traversing a set of elements:<br>
 * <pre>
 * public void retrieve_code(DBConnection con, int key, String value, ...) {
 *   //retrieving an element into a new XivHost object using its static method
 *   //this corresponds roughly to DBQueryAssistant.performRetrieve but where the htWhereClause hash table can only contain primary keys.
 *   Hashtable htinput = new Hashtable() ;
 *   htinput.put(XivHost.getColumnInfo("key1"), key1) ;
 *   htinput.put(XivHost.getColumnInfo("key2"), key2) ;
 *   XivHost el1 = XivHost.retrieve(con, htinput) ;
 *   if(el1 != null) {.......}//use this when retrieving a single element
 * 
 *   //retrieving an element into an existing XivHost object using its class methods
 *   XivHost el2 = new XivHost() ;
 *   el2.setKey1(key1) ; el2.setKey2(key2) ;//specify all primary keys.
 *   boolean found = el2.retrieve(con) ;
 *   if(found) {.....}
 * 
 *   //retrieving multiple elements using a cursor, e.g. 
 *   Hashtable ht = new Hashtable(); ht.put(getColumnInfo("key1"), key1);//if you need a restrict the selected rows
 *   Vector proj = new Vector(); //if you need a restrict the projection to particular columns
 *   XivHost.XivHostCursor cur = XivHost.getCursor(con, ht, proj);
 *   XivHost el3 = null;
 *   while(cur.next()) {
 *     //retrieve one element. The attributes object is re-used,
 *     //so its values change as soon as you advance the cursor.
 *     el3 = cur.getAttributes(); 
 *     //use getObject to get a new copy of the element if you need it elsewhere
 *     XivHost el4 = cur.getObject();
 *   }
 * }
 * </pre>
 * <br>
 * Modifying existing elements:<br>
 * <pre>
 * public void update_code(DBConnection con, int key, String val, int col1, ...) {
 *   //update an element using its class methods
 *   //here key is the primary key, col1, col2, ... are non-key values for up update, key1, ... are primary keys
 *   XivHost el = new XivHost(key1, key2, .................) ;
 *   el.setKey1(key1); el.setKey2(key2) ; 
 *   el.setCol1(col1) ; ....... //at this point set also all the primary keys
 *   el.update(con) ;
 * 
 *   //update an element using its Hashtable variant
 *   Hashtable htinput = new Hashtable() ;
 *   htinput.put(XivHost.getColumnInfo("key1"), key1) ;
 *   htinput.put(XivHost.getColumnInfo("key2"), key2) ;
 *   htinput.put(XivHost.getColumnInfo("col1"), col1) ; ......
 *   htinput.put(XivHost.getColumnInfo("coln"), coln) ;
 *   //here col1,..., coln are non-primary keys. it is not necessary to specify all non-primary keys. 
 *   el.update(con, htinput) ;
 * }
 *</pre>
 * <br>
 * Deleting existing elements:<br>
 * <pre>
 * public void delete_code(DBConnection con, int... keys) {
 *  //delete an element using its class method
 *  XivHost el = new XivHost(key1, key2, .................) ;
 *  el.setKey1(key1); el.setKey2(key2) ; 
 *  el.delete(con) ;
 *  
 *  //delete all rows matching a where clause using the static method
 *  XivHost.deletes(con, htWhereClause) ;
 * }
 * </pre>
 */
public class XivHost extends TPrfXivHostTable
{

	/**
	 * This cursor walks rows of T_PRF_XIV_HOST, filtered by htWhereClause and projected to the
	 * given columns. Each row is turned into a XivHost on request.
	 */
	public static class XivHostCursor extends DBCursor
	{
		private XivHost element;

		private DBConnection con;

		public XivHostCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
		{
			// The table name is fixed here, so the where clause and column keys must come from
			// XivHost.getColumnInfo for this table.
			super("T_PRF_XIV_HOST", con, htWhereClause, columns);
			// The connection is kept so setFields can be called with it for every row.
			this.con = con;
			element = new XivHost();
		}

		public XivHost getObject() throws SQLException
		{
			XivHost el = null;
			// DBrs is null before the cursor is positioned on a row, and then null is returned
			// instead of an element.
			if(DBrs != null)
			{
				el = new XivHost();
				// A new instance is filled each time, so the result stays valid after the cursor
				// moves on.
				el.setFields(con, DBrs);
			}
			return el;
		}

		public XivHost getAttributes() throws SQLException
		{
			// The same element instance is refilled on every call. A reference obtained earlier
			// changes as soon as the cursor advances, so callers must use getObject if they need
			// to keep a row.
			if(DBrs != null) { element.setFields(con, DBrs); return element; }
			return null;
		}
	}

	/**
	 * This returns a new cursor on every call. The caller owns it and advances it with next().
	 */
	public static XivHostCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
	{
		return new XivHostCursor(con, htWhereClause, columns);
	}

	public XivHost()
	{
         // clear() runs first so a new instance starts from the reset state that insert, update,
         // delete and retrieve test against.
         clear();
	}

	public XivHost(int TimeId, int DevId, int ElementId, int IntervalLen,
                    int NumVols, long ReadIo, long WriteIo, long ReadHits, long WriteHits, long ReadKb,
                    long WriteKb, long ReadTime, long WriteTime, short IoRdHitSml, short IoRdHitMed, short IoRdHitLrg, 
                    short IoRdHitHug, short IoRdMisSml, short IoRdMisMed, short IoRdMisLrg, short IoRdMisHug, 
                    short IoWrHitSml, short IoWrHitMed, short IoWrHitLrg, short IoWrHitHug, short IoWrMisSml, 
                    short IoWrMisMed, short IoWrMisLrg, short IoWrMisHug, short KbRdHitSml, short KbRdHitMed, 
                    short KbRdHitLrg, short KbRdHitHug, short KbRdMisSml, short KbRdMisMed, short KbRdMisLrg, 
                    short KbRdMisHug, short KbWrHitSml, short KbWrHitMed, short KbWrHitLrg, short KbWrHitHug, 
                    short KbWrMisSml, short KbWrMisMed, short KbWrMisLrg, short KbWrMisHug, short TmRdHitSml, 
                    short TmRdHitMed, short TmRdHitLrg, short TmRdHitHug, short TmRdMisSml, short TmRdMisMed, 
                    short TmRdMisLrg, short TmRdMisHug, short TmWrHitSml, short TmWrHitMed, short TmWrHitLrg, 
                    short TmWrHitHug, short TmWrMisSml, short TmWrMisMed, short TmWrMisLrg, short TmWrMisHug, 
                    long ReadSsdHits, short IoRdSsdhitSml, short IoRdSsdhitMed, short IoRdSsdhitLrg, short IoRdSsdhitHug, 
                    short KbRdSsdhitSml, short KbRdSsdhitMed, short KbRdSsdhitLrg, short KbRdSsdhitHug, short TmRdSsdhitSml, 
                    short TmRdSsdhitMed, short TmRdSsdhitLrg, short TmRdSsdhitHug){ 
        // clear() runs before the assignments, so any state not covered by the parameters starts
        // reset. Passing a type's MIN_VALUE for a column has the same effect as leaving it unset.
        clear() ; 
        this.m_TimeId = TimeId;
         m_DevId = DevId;
         m_ElementId = ElementId;
         m_IntervalLen = IntervalLen;
         m_NumVols = NumVols;
         m_ReadIo = ReadIo;
         m_WriteIo = WriteIo;
         m_ReadHits = ReadHits;
         m_WriteHits = WriteHits;
         m_ReadKb = ReadKb;
         m_WriteKb = WriteKb;
         m_ReadTime = ReadTime;
         m_WriteTime = WriteTime;
         m_IoRdHitSml = IoRdHitSml;
         m_IoRdHitMed = IoRdHitMed;
         m_IoRdHitLrg = IoRdHitLrg;
         m_IoRdHitHug = IoRdHitHug;
         m_IoRdMisSml = IoRdMisSml;
         m_IoRdMisMed = IoRdMisMed;
         m_IoRdMisLrg = IoRdMisLrg;
         m_IoRdMisHug = IoRdMisHug;
         m_IoWrHitSml = IoWrHitSml;
         m_IoWrHitMed = IoWrHitMed;
         m_IoWrHitLrg = IoWrHitLrg;
         m_IoWrHitHug = IoWrHitHug;
         m_IoWrMisSml = IoWrMisSml;
         m_IoWrMisMed = IoWrMisMed;
         m_IoWrMisLrg = IoWrMisLrg;
         m_IoWrMisHug = IoWrMisHug;
         m_KbRdHitSml = KbRdHitSml;
         m_KbRdHitMed = KbRdHitMed;
         m_KbRdHitLrg = KbRdHitLrg;
         m_KbRdHitHug = KbRdHitHug;
         m_KbRdMisSml = KbRdMisSml;
         m_KbRdMisMed = KbRdMisMed;
         m_KbRdMisLrg = KbRdMisLrg;
         m_KbRdMisHug = KbRdMisHug;
         m_KbWrHitSml = KbWrHitSml;
         m_KbWrHitMed = KbWrHitMed;
         m_KbWrHitLrg = KbWrHitLrg;
         m_KbWrHitHug = KbWrHitHug;
         m_KbWrMisSml = KbWrMisSml;
         m_KbWrMisMed = KbWrMisMed;
         m_KbWrMisLrg = KbWrMisLrg;
         m_KbWrMisHug = KbWrMisHug;
         m_TmRdHitSml = TmRdHitSml;
         m_TmRdHitMed = TmRdHitMed;
         m_TmRdHitLrg = TmRdHitLrg;
         m_TmRdHitHug = TmRdHitHug;
         m_TmRdMisSml = TmRdMisSml;
         m_TmRdMisMed = TmRdMisMed;
         m_TmRdMisLrg = TmRdMisLrg;
         m_TmRdMisHug = TmRdMisHug;
         m_TmWrHitSml = TmWrHitSml;
         m_TmWrHitMed = TmWrHitMed;
         m_TmWrHitLrg = TmWrHitLrg;
         m_TmWrHitHug = TmWrHitHug;
         m_TmWrMisSml = TmWrMisSml;
         m_TmWrMisMed = TmWrMisMed;
         m_TmWrMisLrg = TmWrMisLrg;
         m_TmWrMisHug = TmWrMisHug;
         m_ReadSsdHits = ReadSsdHits;
         m_IoRdSsdhitSml = IoRdSsdhitSml;
         m_IoRdSsdhitMed = IoRdSsdhitMed;
         m_IoRdSsdhitLrg = IoRdSsdhitLrg;
         m_IoRdSsdhitHug = IoRdSsdhitHug;
         m_KbRdSsdhitSml = KbRdSsdhitSml;
         m_KbRdSsdhitMed = KbRdSsdhitMed;
         m_KbRdSsdhitLrg = KbRdSsdhitLrg;
         m_KbRdSsdhitHug = KbRdSsdhitHug;
         m_TmRdSsdhitSml = TmRdSsdhitSml;
         m_TmRdSsdhitMed = TmRdSsdhitMed;
         m_TmRdSsdhitLrg = TmRdSsdhitLrg;
         m_TmRdSsdhitHug = TmRdSsdhitHug;
    }

	private void setNonKeyValues(Hashtable htColsAndValues)
	{
		// Integer.MIN_VALUE, Long.MIN_VALUE and Short.MIN_VALUE mark a field as unset, so unset
		// columns are left out of the hashtable. A field holding that exact value can therefore
		// never be written through this path. For example, m_NumVols = 12 adds NUM_VOLS -> "12",
		// while an unset m_NumVols adds nothing.
		if(m_DevId != Integer.MIN_VALUE) htColsAndValues.put(getColumnInfo("DEV_ID"), String.valueOf(m_DevId)) ;
		if(m_IntervalLen != Integer.MIN_VALUE) htColsAndValues.put(getColumnInfo("INTERVAL_LEN"), String.valueOf(m_IntervalLen)) ;
		if(m_NumVols != Integer.MIN_VALUE) htColsAndValues.put(getColumnInfo("NUM_VOLS"), String.valueOf(m_NumVols)) ;
		if(m_ReadIo != Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("READ_IO"), String.valueOf(m_ReadIo)) ;
		if(m_WriteIo != Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("WRITE_IO"), String.valueOf(m_WriteIo)) ;
		if(m_ReadHits != Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("READ_HITS"), String.valueOf(m_ReadHits)) ;
		if(m_WriteHits != Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("WRITE_HITS"), String.valueOf(m_WriteHits)) ;
		if(m_ReadKb != Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("READ_KB"), String.valueOf(m_ReadKb)) ;
		if(m_WriteKb != Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("WRITE_KB"), String.valueOf(m_WriteKb)) ;
		if(m_ReadTime != Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("READ_TIME"), String.valueOf(m_ReadTime)) ;
		if(m_WriteTime != Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("WRITE_TIME"), String.valueOf(m_WriteTime)) ;
		if(m_IoRdHitSml != Short.MIN_VALUE) htColsAndValues.put(getColumnInfo("IO_RD_HIT_SML"), String.valueOf(m_IoRdHitSml)) ;
		if(m_IoRdHitMed != Short.MIN_VALUE) htColsAndValues.put(getColumnInfo("IO_RD_HIT_MED"), String.valueOf(m_IoRdHitMed)) ;
		if(m_IoRdHitLrg != Short.MIN_VALUE) htColsAndValues.put(getColumnInfo("IO_RD_HIT_LRG"), String.valueOf(m_IoRdHitLrg)) ;
		if(m_IoRdHitHug != Short.MIN_VALUE) htColsAndValues.put(getColumnInfo("IO_RD_HIT_HUG"), String.valueOf(m_IoRdHitHug)) ;
		if(m_IoRdMisSml != Short.MIN_VALUE) htColsAndValues.put(getColumnInfo("IO_RD_MIS_SML"), String.valueOf(m_IoRdMisSml)) ;
		if(m_IoRdMisMed != Short.MIN_VALUE) htColsAndValues.put(getColumnInfo("IO_RD_MIS_MED"), String.valueOf(m_IoRdMisMed)) ;
		if(m_IoRdMisLrg != Short.MIN_VALUE) htColsAndValues.put(getColumnInfo("IO_RD_MIS_LRG"), String.valueOf(m_IoRdMisLrg)) ;
		if(m_IoRdMisHug != Short.MIN_VALUE) htColsAndValues.put(getColumnInfo("IO_RD_MIS_HUG"), String.valueOf(m_IoRdMisHug)) ;
		if(m_IoWrHitSml != Short.MIN_VALUE) htColsAndValues.put(getColumnInfo("IO_WR_HIT_SML"), String.valueOf(m_IoWrHitSml)) ;
		if(m_IoWrHitMed != Short.MIN_VALUE) htColsAndValues.put(getColumnInfo("IO_WR_HIT_MED"), String.valueOf(m_IoWrHitMed)) ;
		if(m_IoWrHitLrg != Short.MIN_VALUE) htColsAndValues.put(getColumnInfo("IO_WR_HIT_LRG"), String.valueOf(m_IoWrHitLrg)) ;
		if(m_IoWrHitHug != Short.MIN_VALUE) htColsAndValues.put(getColumnInfo("IO_WR_HIT_HUG"), String.valueOf(m_IoWrHitHug)) ;
		if(m_IoWrMisSml != Short.MIN_VALUE) htColsAndValues.put(getColumnInfo("IO_WR_MIS_SML"), String.valueOf(m_IoWrMisSml)) ;
		if(m_IoWrMisMed != Short.MIN_VALUE) htColsAndValues.put(getColumnInfo("IO_WR_MIS_MED"), String.valueOf(m_IoWrMisMed)) ;
		if(m_IoWrMisLrg != Short.MIN_VALUE) htColsAndValues.put(getColumnInfo("IO_WR_MIS_LRG"), String.valueOf(m_IoWrMisLrg)) ;
		if(m_IoWrMisHug != Short.MIN_VALUE) htColsAndValues.put(getColumnInfo("IO_WR_MIS_HUG"), String.valueOf(m_IoWrMisHug)) ;
		if(m_KbRdHitSml != Short.MIN_VALUE) htColsAndValues.put(getColumnInfo("KB_RD_HIT_SML"), String.valueOf(m_KbRdHitSml)) ;
		if(m_KbRdHitMed != Short.MIN_VALUE) htColsAndValues.put(getColumnInfo("KB_RD_HIT_MED"), String.valueOf(m_KbRdHitMed)) ;
		if(m_KbRdHitLrg != Short.MIN_VALUE) htColsAndValues.put(getColumnInfo("KB_RD_HIT_LRG"), String.valueOf(m_KbRdHitLrg)) ;
		if(m_KbRdHitHug != Short.MIN_VALUE) htColsAndValues.put(getColumnInfo("KB_RD_HIT_HUG"), String.valueOf(m_KbRdHitHug)) ;
		if(m_KbRdMisSml != Short.MIN_VALUE) htColsAndValues.put(getColumnInfo("KB_RD_MIS_SML"), String.valueOf(m_KbRdMisSml)) ;
		if(m_KbRdMisMed != Short.MIN_VALUE) htColsAndValues.put(getColumnInfo("KB_RD_MIS_MED"), String.valueOf(m_KbRdMisMed)) ;
		if(m_KbRdMisLrg != Short.MIN_VALUE) htColsAndValues.put(getColumnInfo("KB_RD_MIS_LRG"), String.valueOf(m_KbRdMisLrg)) ;
		if(m_KbRdMisHug != Short.MIN_VALUE) htColsAndValues.put(getColumnInfo("KB_RD_MIS_HUG"), String.valueOf(m_KbRdMisHug)) ;
		if(m_KbWrHitSml != Short.MIN_VALUE) htColsAndValues.put(getColumnInfo("KB_WR_HIT_SML"), String.valueOf(m_KbWrHitSml)) ;
		if(m_KbWrHitMed != Short.MIN_VALUE) htColsAndValues.put(getColumnInfo("KB_WR_HIT_MED"), String.valueOf(m_KbWrHitMed)) ;
		if(m_KbWrHitLrg != Short.MIN_VALUE) htColsAndValues.put(getColumnInfo("KB_WR_HIT_LRG"), String.valueOf(m_KbWrHitLrg)) ;
		if(m_KbWrHitHug != Short.MIN_VALUE) htColsAndValues.put(getColumnInfo("KB_WR_HIT_HUG"), String.valueOf(m_KbWrHitHug)) ;
		if(m_KbWrMisSml != Short.MIN_VALUE) htColsAndValues.put(getColumnInfo("KB_WR_MIS_SML"), String.valueOf(m_KbWrMisSml)) ;
		if(m_KbWrMisMed != Short.MIN_VALUE) htColsAndValues.put(getColumnInfo("KB_WR_MIS_MED"), String.valueOf(m_KbWrMisMed)) ;
		if(m_KbWrMisLrg != Short.MIN_VALUE) htColsAndValues.put(getColumnInfo("KB_WR_MIS_LRG"), String.valueOf(m_KbWrMisLrg)) ;
		if(m_KbWrMisHug != Short.MIN_VALUE) htColsAndValues.put(getColumnInfo("KB_WR_MIS_HUG"), String.valueOf(m_KbWrMisHug)) ;
		if(m_TmRdHitSml != Short.MIN_VALUE) htColsAndValues.put(getColumnInfo("TM_RD_HIT_SML"), String.valueOf(m_TmRdHitSml)) ;
		if(m_TmRdHitMed != Short.MIN_VALUE) htColsAndValues.put(getColumnInfo("TM_RD_HIT_MED"), String.valueOf(m_TmRdHitMed)) ;
		if(m_TmRdHitLrg != Short.MIN_VALUE) htColsAndValues.put(getColumnInfo("TM_RD_HIT_LRG"), String.valueOf(m_TmRdHitLrg)) ;
		if(m_TmRdHitHug != Short.MIN_VALUE) htColsAndValues.put(getColumnInfo("TM_RD_HIT_HUG"), String.valueOf(m_TmRdHitHug)) ;
		if(m_TmRdMisSml != Short.MIN_VALUE) htColsAndValues.put(getColumnInfo("TM_RD_MIS_SML"), String.valueOf(m_TmRdMisSml)) ;
		if(m_TmRdMisMed != Short.MIN_VALUE) htColsAndValues.put(getColumnInfo("TM_RD_MIS_MED"), String.valueOf(m_TmRdMisMed)) ;
		if(m_TmRdMisLrg != Short.MIN_VALUE) htColsAndValues.put(getColumnInfo("TM_RD_MIS_LRG"), String.valueOf(m_TmRdMisLrg)) ;
		if(m_TmRdMisHug != Short.MIN_VALUE) htColsAndValues.put(getColumnInfo("TM_RD_MIS_HUG"), String.valueOf(m_TmRdMisHug)) ;
		if(m_TmWrHitSml != Short.MIN_VALUE) htColsAndValues.put(getColumnInfo("TM_WR_HIT_SML"), String.valueOf(m_TmWrHitSml)) ;
		if(m_TmWrHitMed != Short.MIN_VALUE) htColsAndValues.put(getColumnInfo("TM_WR_HIT_MED"), String.valueOf(m_TmWrHitMed)) ;
		if(m_TmWrHitLrg != Short.MIN_VALUE) htColsAndValues.put(getColumnInfo("TM_WR_HIT_LRG"), String.valueOf(m_TmWrHitLrg)) ;
		if(m_TmWrHitHug != Short.MIN_VALUE) htColsAndValues.put(getColumnInfo("TM_WR_HIT_HUG"), String.valueOf(m_TmWrHitHug)) ;
		if(m_TmWrMisSml != Short.MIN_VALUE) htColsAndValues.put(getColumnInfo("TM_WR_MIS_SML"), String.valueOf(m_TmWrMisSml)) ;
		if(m_TmWrMisMed != Short.MIN_VALUE) htColsAndValues.put(getColumnInfo("TM_WR_MIS_MED"), String.valueOf(m_TmWrMisMed)) ;
		if(m_TmWrMisLrg != Short.MIN_VALUE) htColsAndValues.put(getColumnInfo("TM_WR_MIS_LRG"), String.valueOf(m_TmWrMisLrg)) ;
		if(m_TmWrMisHug != Short.MIN_VALUE) htColsAndValues.put(getColumnInfo("TM_WR_MIS_HUG"), String.valueOf(m_TmWrMisHug)) ;
		if(m_ReadSsdHits != Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("READ_SSD_HITS"), String.valueOf(m_ReadSsdHits)) ;
		if(m_IoRdSsdhitSml != Short.MIN_VALUE) htColsAndValues.put(getColumnInfo("IO_RD_SSDHIT_SML"), String.valueOf(m_IoRdSsdhitSml)) ;
		if(m_IoRdSsdhitMed != Short.MIN_VALUE) htColsAndValues.put(getColumnInfo("IO_RD_SSDHIT_MED"), String.valueOf(m_IoRdSsdhitMed)) ;
		if(m_IoRdSsdhitLrg != Short.MIN_VALUE) htColsAndValues.put(getColumnInfo("IO_RD_SSDHIT_LRG"), String.valueOf(m_IoRdSsdhitLrg)) ;
		if(m_IoRdSsdhitHug != Short.MIN_VALUE) htColsAndValues.put(getColumnInfo("IO_RD_SSDHIT_HUG"), String.valueOf(m_IoRdSsdhitHug)) ;
		if(m_KbRdSsdhitSml != Short.MIN_VALUE) htColsAndValues.put(getColumnInfo("KB_RD_SSDHIT_SML"), String.valueOf(m_KbRdSsdhitSml)) ;
		if(m_KbRdSsdhitMed != Short.MIN_VALUE) htColsAndValues.put(getColumnInfo("KB_RD_SSDHIT_MED"), String.valueOf(m_KbRdSsdhitMed)) ;
		if(m_KbRdSsdhitLrg != Short.MIN_VALUE) htColsAndValues.put(getColumnInfo("KB_RD_SSDHIT_LRG"), String.valueOf(m_KbRdSsdhitLrg)) ;
		if(m_KbRdSsdhitHug != Short.MIN_VALUE) htColsAndValues.put(getColumnInfo("KB_RD_SSDHIT_HUG"), String.valueOf(m_KbRdSsdhitHug)) ;
		if(m_TmRdSsdhitSml != Short.MIN_VALUE) htColsAndValues.put(getColumnInfo("TM_RD_SSDHIT_SML"), String.valueOf(m_TmRdSsdhitSml)) ;
		if(m_TmRdSsdhitMed != Short.MIN_VALUE) htColsAndValues.put(getColumnInfo("TM_RD_SSDHIT_MED"), String.valueOf(m_TmRdSsdhitMed)) ;
		if(m_TmRdSsdhitLrg != Short.MIN_VALUE) htColsAndValues.put(getColumnInfo("TM_RD_SSDHIT_LRG"), String.valueOf(m_TmRdSsdhitLrg)) ;
		if(m_TmRdSsdhitHug != Short.MIN_VALUE) htColsAndValues.put(getColumnInfo("TM_RD_SSDHIT_HUG"), String.valueOf(m_TmRdSsdhitHug)) ;
	}

	/**
	 * Method similar to DBQueryAssistant.performInsert, but specialized for this specific element. 
	 * Here no parameters are passed, but instead the non-null column attributes are taken into account.
	 * @param con - The database connection to use to talk to the DBMS.
	 * @return true if the insert was successfull, false if no rows were updated.
	 * @throws java.sql.SQLException - In case of DBMS problems. DBMS warnings are not exposed, ignore them.
	 */
	@Override
	public boolean insert(DBConnection con) throws SQLException
	{
		// htColsAndValues is an inherited field reused across calls. Clearing it first keeps
		// columns from an earlier call on this instance out of this insert.
		htColsAndValues.clear();
		// TIME_ID is required. A missing key throws before anything reaches the database, and
		// nothing is inserted.
		if(m_TimeId !=  Integer.MIN_VALUE) htColsAndValues.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId)) ;
		else{
			throw new SQLException("ERROR: key TIME_ID not found") ;
		}
		// ELEMENT_ID is the second required key, with the same rule as TIME_ID.
		if(m_ElementId !=  Integer.MIN_VALUE) htColsAndValues.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId)) ;
		else{
			throw new SQLException("ERROR: key ELEMENT_ID not found") ;
		}
		// Only TIME_ID and ELEMENT_ID are treated as keys here. DEV_ID is handled as an ordinary
		// non-key column and may be left unset.
		setNonKeyValues(htColsAndValues) ;
		return DBQueryAssistant.performInsert("T_PRF_XIV_HOST", con, htColsAndValues);
	}

	/**
	 * Variant of XivHost.insert which leaves out the preparation
	 * of the htColsAndValues hashtable. This is where you would use DBQueryAssistant.performInsert.
	 * This method is less flexible, but also less error-prone.
	 * @param con - The database connection to use to talk to the DBMS.
	 * @param htinput - column values and names. Column names must be translated using XivHost.getColumnInfo.
	 * @return true if the insert was successfull, false if no rows were updated.
	 * @throws java.sql.SQLException - In case of DBMS problems. DBMS warnings are not exposed, ignore them.
	 */
	@Override
	public boolean insert(DBConnection con, Hashtable htinput) throws SQLException
	{
		// Null arguments are reported as SQLException, so callers only need to handle one
		// exception type.
		if(con == null || htinput == null) throw new SQLException("ERROR invalid input") ;
		// Only the presence of each key in htinput is checked. The values themselves are handed to
		// performInsert unchanged.
		if(htinput.get(getColumnInfo("TIME_ID")) == null) throw new SQLException(" ERROR: key TIME_ID not found") ;
		if(htinput.get(getColumnInfo("ELEMENT_ID")) == null) throw new SQLException(" ERROR: key ELEMENT_ID not found") ;
		return DBQueryAssistant.performInsert("T_PRF_XIV_HOST", con, htinput);
	}
	
	/**
	 * Method similar to DBQueryAssistant.performUpdate, but specialized for this specific element. 
	 * Here no parameters are passed, but instead the non-null column attributes are taken into account.
	 * @param con - The database connection to use to talk to the DBMS.
	 * @return the number of rows that were updated.
	 * @throws java.sql.SQLException - In case of DBMS problems. DBMS warnings are not exposed, ignore them.
	 */
	@Override
	public int update(DBConnection con) throws SQLException
	{
		// Both inherited hashtables are cleared so that entries from an earlier call on this
		// instance cannot widen the SET or WHERE part.
		htColsAndValues.clear();
		htWhereClause.clear();
		// The key values are turned into strings, the same way setNonKeyValues turns the other
		// values into strings.
		if(m_TimeId !=  Integer.MIN_VALUE) htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId)) ;
		else{
			throw new SQLException("ERROR: key TIME_ID not found") ;
		}
		if(m_ElementId !=  Integer.MIN_VALUE) htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId)) ;
		else{
			throw new SQLException("ERROR: key ELEMENT_ID not found") ;
		}
		// Non-key values go only into the SET hashtable and the two keys only into the WHERE
		// hashtable, so this update never changes TIME_ID or ELEMENT_ID. Unset fields are left
		// out, so their stored column values stay as they are.
		setNonKeyValues(htColsAndValues) ;
		if(htWhereClause.size() == 0)
		{
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		return DBQueryAssistant.performUpdate("T_PRF_XIV_HOST", con, htColsAndValues, htWhereClause);
	}
		
	/**
	 * Variant of XivHost.update which leaves out the preparation
	 * of the htColsAndValues and htWhereClause hashtables. This is where you would use DBQueryAssistant.performUpdate.
	 * This method is less flexible, but also less error-prone.
	 * @param con - The database connection to use to talk to the DBMS.
	 * @param htinput - column values and names. Column names must be translated using XivHost.getColumnInfo.
	 * @return the number of rows that were updated. Normally this is 1, but if primary/ex key values are not unique it will be more than 1.
	 * @throws java.sql.SQLException - In case of DBMS problems. DBMS warnings are not exposed, ignore them.
	 */
	@Override
	public int update(DBConnection con, Hashtable htinput) throws SQLException
	{
		if(con == null || htinput == null) throw new SQLException("ERROR invalid input") ;
		// htWhereClause is cleared first because it is shared instance state.
		htWhereClause.clear() ;
		// Key values are copied as given from htinput, keeping whatever type the caller used, and
		// are not converted to strings.
		if(htinput.get(getColumnInfo("TIME_ID")) == null) throw new SQLException(" ERROR: key TIME_ID not found") ;
		else htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
		if(htinput.get(getColumnInfo("ELEMENT_ID")) == null) throw new SQLException(" ERROR: key ELEMENT_ID not found") ;
		else htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));
		if(htWhereClause.size() == 0)
		{
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		// htinput is passed whole as the SET part, key columns included. The keys are therefore
		// also written back with the same values they are matched on.
		return DBQueryAssistant.performUpdate("T_PRF_XIV_HOST", con, htinput, htWhereClause);
	}
	
	/**
	 * Method similar to DBQueryAssistant.performDelete, but specialized for this specific element. 
	 * Here no parameters are passed, but instead the non-null primary key column attributes are taken into account.
	 * @param con - The database connection to use to talk to the DBMS.
	 * @return the number of rows that were deleted. Normally this is 1, but if primary/ex key values are not unique it will be more than 1.
	 * @throws java.sql.SQLException - In case of DBMS problems. DBMS warnings are not exposed, ignore them.
	 */
	@Override
	public int delete(DBConnection con) throws SQLException
	{
		// A delete needs both keys, and either one missing throws before anything is deleted.
		// Non-key fields of this instance are ignored.
		htWhereClause.clear();
		if(m_TimeId !=  Integer.MIN_VALUE) htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId)) ;
		else{
			throw new SQLException("ERROR: key TIME_ID not found") ;
		}
		if(m_ElementId !=  Integer.MIN_VALUE) htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId)) ;
		else{
			throw new SQLException("ERROR: key ELEMENT_ID not found") ;
		}
		if(htWhereClause.size() == 0)
		{
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
	    return DBQueryAssistant.performDelete("T_PRF_XIV_HOST", con, htWhereClause);
	}
	
	/**
	 * Variant of XivHost.delete which leaves out the preparation
	 * of the htWhereClause hashtable. This is where you would use DBQueryAssistant.performDelete.
	 * This method is less flexible, but also less error-prone.
	 * @param con - The database connection to use to talk to the DBMS.
	 * @param htinput - column values and names. Column names must be translated using XivHost.getColumnInfo.
	 * @return the number of rows that were deleted. Normally this is 1, but if primary/ex key values are not unique it will be more than 1.
	 * @throws java.sql.SQLException - In case of DBMS problems. DBMS warnings are not exposed, ignore them.
	 */
	@Override
	public int delete(DBConnection con, Hashtable htinput) throws SQLException
	{
		// Only the two key entries of htinput are used for the WHERE part. Any other columns in
		// htinput have no effect on which rows are deleted.
		if(con == null || htinput == null) throw new SQLException("ERROR invalid input") ;
		htWhereClause.clear() ;
		if(htinput.get(getColumnInfo("TIME_ID")) == null) throw new SQLException(" ERROR: key TIME_ID not found") ;
		else htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
		if(htinput.get(getColumnInfo("ELEMENT_ID")) == null) throw new SQLException(" ERROR: key ELEMENT_ID not found") ;
		else htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));
		if(htWhereClause.size() == 0)
		{
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		return DBQueryAssistant.performDelete("T_PRF_XIV_HOST", con, htWhereClause);
	}
	
	/**
	 * Retrieve the current instance of XivHost using its primary key attributes.
	 * @param con - The database connection to use to talk to the DBMS.
	 * @return true if the element was successfull found and returned, false if not found. DBMS warnings are not exposed, ignore them.
	 * @throws java.sql.SQLException - In case of DBMS problems. DBMS warnings are not exposed, ignore them.
	 */
	@Override
	public boolean retrieve(DBConnection con) throws SQLException
	{
		// Both keys must be set on this instance before retrieve. An unset key throws instead of
		// returning false.
		htWhereClause.clear() ;
		if(m_TimeId !=  Integer.MIN_VALUE) htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId)) ;
		else{
			throw new SQLException("ERROR: key TIME_ID not found") ;
		}
		if(m_ElementId !=  Integer.MIN_VALUE) htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId)) ;
		else{
			throw new SQLException("ERROR: key ELEMENT_ID not found") ;
		}
		if(htWhereClause.size() == 0)
		{
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		DBResultSet DBrs = null ;
		// res stays false when no row matches, and this instance is then left unchanged.
		boolean res = false ;
		try {
			DBrs = DBQueryAssistant.performRetrieve("T_PRF_XIV_HOST", con, htWhereClause, null);
			// Only the first matching row is read. Any further rows with the same keys are
			// ignored.
			if(DBrs.next()) {
				// This overwrites every field of this instance from the row, including the key
				// fields used to find it.
				setFields(con, DBrs) ;
				res = true ;
			}
		}
		finally{
			// The statement is closed in finally, so it is released even when next() or setFields
			// throws. DBrs stays null if performRetrieve itself throws, and the null check covers
			// that case.
			if(DBrs != null) DBrs.getStatement().close() ;
		}
		return res ;
	}
	
	/**
	 * Variant of XivHost.retrieve which leaves out the preparation
	 * of the htWhereClause hashtable. This is where you would use DBQueryAssistant.performRetrieve.
	 * This method is less flexible, but also less error-prone.
	 * @param con - The database connection to use to talk to the DBMS.
	 * @param htinput - column values and names. Column names must be translated using XivHost.getColumnInfo.
	 * @return the first matching element, or null if none was found.
	 * @throws java.sql.SQLException - In case of DBMS problems. DBMS warnings are not exposed, ignore them.
	 */
	public static XivHost retrieve(DBConnection con, Hashtable htinput) throws SQLException
	{
		// Null arguments are rejected as SQLException before any hashtable lookup.
		if(con == null || htinput == null) throw new SQLException("ERROR invalid input") ;
		// A local hashtable is used because this static method has no instance state to reuse.
		// Concurrent calls therefore share nothing here.
		Hashtable htWhereClause = new Hashtable() ;
		XivHost el = null ;
		// Only TIME_ID and ELEMENT_ID are copied into the WHERE part. Other entries in htinput do
		// not narrow the search.
		if(htinput.get(getColumnInfo("TIME_ID")) == null) throw new SQLException(" ERROR: key TIME_ID not found") ;
		else htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
		if(htinput.get(getColumnInfo("ELEMENT_ID")) == null) throw new SQLException(" ERROR: key ELEMENT_ID not found") ;
		else htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));
		if(htWhereClause.size() == 0)
		{
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		DBResultSet DBrs = null ;
		try {
			DBrs = DBQueryAssistant.performRetrieve("T_PRF_XIV_HOST", con, htWhereClause, null);
			// If nothing matches, el stays null, and null is what the caller receives.
			if(DBrs.next()) {
				el = new XivHost() ;
				el.setFields(con, DBrs) ;
			}
		}
		finally{
			if(DBrs != null) DBrs.getStatement().close() ;
		}
		return el ;
	}
	
	/**
	 * Update all rows that satisfy the htWhereClause hashtable by applying the data in htInput to these rows.
	 * @param con - The database connection to use to talk to the DBMS.
	 * @param htinput - column values and names, specifying the changes to be applied.
	 * @param htWhereClause - column values and names, specifying where to apply the changes.
	 * @return the number of rows that were updated.
	 * @throws java.sql.SQLException - In case of DBMS problems. DBMS warnings are not exposed, ignore them.
	 */
	public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException
	{
		// No key columns are required here. htWhereClause is passed as given, so it alone decides
		// which rows change.
		if(con == null || htinput == null || htWhereClause == null) throw new SQLException("ERROR invalid input") ;
		return DBQueryAssistant.performUpdate("T_PRF_XIV_HOST", con, htinput, htWhereClause) ;
	}

	/**
	 * Delete all rows from the T_PRF_XIV_HOST table which satisfy the htWhereClause hashtable.
	 * @param con - The database connection to use to talk to the DBMS.
	 * @param htWhereClause - column values and names, specifying which rows to delete.
	 * @return the number of rows that were deleted.
	 * @throws java.sql.SQLException - In case of DBMS problems. DBMS warnings are not exposed, ignore them.
	 */
	public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException
	{
		// No key columns are required here either. Every row matching htWhereClause is deleted.
		if(con == null || htWhereClause == null) throw new SQLException("ERROR invalid input") ;
		return DBQueryAssistant.performDelete("T_PRF_XIV_HOST", con, htWhereClause) ;
	}
	
	/**
	 * Initialise all attributes (columns) of this element from the current row of DBrs.
	 */
	@Override
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
	{
		// Each column is read by name through its setter, so the order of these calls does not
		// matter. A column added to the table needs a line here, a line in setNonKeyValues and a
		// parameter in the full constructor.
		setTimeId(DBrs.getInt("TIME_ID")) ;
		setDevId(DBrs.getInt("DEV_ID")) ;
		setElementId(DBrs.getInt("ELEMENT_ID")) ;
		setIntervalLen(DBrs.getInt("INTERVAL_LEN")) ;
		setNumVols(DBrs.getInt("NUM_VOLS")) ;
		setReadIo(DBrs.getLong("READ_IO")) ;
		setWriteIo(DBrs.getLong("WRITE_IO")) ;
		setReadHits(DBrs.getLong("READ_HITS")) ;
		setWriteHits(DBrs.getLong("WRITE_HITS")) ;
		setReadKb(DBrs.getLong("READ_KB")) ;
		setWriteKb(DBrs.getLong("WRITE_KB")) ;
		setReadTime(DBrs.getLong("READ_TIME")) ;
		setWriteTime(DBrs.getLong("WRITE_TIME")) ;
		setIoRdHitSml(DBrs.getShort("IO_RD_HIT_SML")) ;
		setIoRdHitMed(DBrs.getShort("IO_RD_HIT_MED")) ;
		setIoRdHitLrg(DBrs.getShort("IO_RD_HIT_LRG")) ;
		setIoRdHitHug(DBrs.getShort("IO_RD_HIT_HUG")) ;
		setIoRdMisSml(DBrs.getShort("IO_RD_MIS_SML")) ;
		setIoRdMisMed(DBrs.getShort("IO_RD_MIS_MED")) ;
		setIoRdMisLrg(DBrs.getShort("IO_RD_MIS_LRG")) ;
		setIoRdMisHug(DBrs.getShort("IO_RD_MIS_HUG")) ;
		setIoWrHitSml(DBrs.getShort("IO_WR_HIT_SML")) ;
		setIoWrHitMed(DBrs.getShort("IO_WR_HIT_MED")) ;
		setIoWrHitLrg(DBrs.getShort("IO_WR_HIT_LRG")) ;
		setIoWrHitHug(DBrs.getShort("IO_WR_HIT_HUG")) ;
		setIoWrMisSml(DBrs.getShort("IO_WR_MIS_SML")) ;
		setIoWrMisMed(DBrs.getShort("IO_WR_MIS_MED")) ;
		setIoWrMisLrg(DBrs.getShort("IO_WR_MIS_LRG")) ;
		setIoWrMisHug(DBrs.getShort("IO_WR_MIS_HUG")) ;
		setKbRdHitSml(DBrs.getShort("KB_RD_HIT_SML")) ;
		setKbRdHitMed(DBrs.getShort("KB_RD_HIT_MED")) ;
		setKbRdHitLrg(DBrs.getShort("KB_RD_HIT_LRG")) ;
		setKbRdHitHug(DBrs.getShort("KB_RD_HIT_HUG")) ;
		setKbRdMisSml(DBrs.getShort("KB_RD_MIS_SML")) ;
		setKbRdMisMed(DBrs.getShort("KB_RD_MIS_MED")) ;
		setKbRdMisLrg(DBrs.getShort("KB_RD_MIS_LRG")) ;
		setKbRdMisHug(DBrs.getShort("KB_RD_MIS_HUG")) ;
		setKbWrHitSml(DBrs.getShort("KB_WR_HIT_SML")) ;
		setKbWrHitMed(DBrs.getShort("KB_WR_HIT_MED")) ;
		setKbWrHitLrg(DBrs.getShort("KB_WR_HIT_LRG")) ;
		setKbWrHitHug(DBrs.getShort("KB_WR_HIT_HUG")) ;
		setKbWrMisSml(DBrs.getShort("KB_WR_MIS_SML")) ;
		setKbWrMisMed(DBrs.getShort("KB_WR_MIS_MED")) ;
		setKbWrMisLrg(DBrs.getShort("KB_WR_MIS_LRG")) ;
		setKbWrMisHug(DBrs.getShort("KB_WR_MIS_HUG")) ;
		setTmRdHitSml(DBrs.getShort("TM_RD_HIT_SML")) ;
		setTmRdHitMed(DBrs.getShort("TM_RD_HIT_MED")) ;
		setTmRdHitLrg(DBrs.getShort("TM_RD_HIT_LRG")) ;
		setTmRdHitHug(DBrs.getShort("TM_RD_HIT_HUG")) ;
		setTmRdMisSml(DBrs.getShort("TM_RD_MIS_SML")) ;
		setTmRdMisMed(DBrs.getShort("TM_RD_MIS_MED")) ;
		setTmRdMisLrg(DBrs.getShort("TM_RD_MIS_LRG")) ;
		setTmRdMisHug(DBrs.getShort("TM_RD_MIS_HUG")) ;
		setTmWrHitSml(DBrs.getShort("TM_WR_HIT_SML")) ;
		setTmWrHitMed(DBrs.getShort("TM_WR_HIT_MED")) ;
		setTmWrHitLrg(DBrs.getShort("TM_WR_HIT_LRG")) ;
		setTmWrHitHug(DBrs.getShort("TM_WR_HIT_HUG")) ;
		setTmWrMisSml(DBrs.getShort("TM_WR_MIS_SML")) ;
		setTmWrMisMed(DBrs.getShort("TM_WR_MIS_MED")) ;
		setTmWrMisLrg(DBrs.getShort("TM_WR_MIS_LRG")) ;
		setTmWrMisHug(DBrs.getShort("TM_WR_MIS_HUG")) ;
		// READ_SSD_HITS is read as a long, in line with the other total counters. The size-bucket
		// columns that follow are read as short.
		setReadSsdHits(DBrs.getLong("READ_SSD_HITS")) ;
		setIoRdSsdhitSml(DBrs.getShort("IO_RD_SSDHIT_SML")) ;
		setIoRdSsdhitMed(DBrs.getShort("IO_RD_SSDHIT_MED")) ;
		setIoRdSsdhitLrg(DBrs.getShort("IO_RD_SSDHIT_LRG")) ;
		setIoRdSsdhitHug(DBrs.getShort("IO_RD_SSDHIT_HUG")) ;
		setKbRdSsdhitSml(DBrs.getShort("KB_RD_SSDHIT_SML")) ;
		setKbRdSsdhitMed(DBrs.getShort("KB_RD_SSDHIT_MED")) ;
		setKbRdSsdhitLrg(DBrs.getShort("KB_RD_SSDHIT_LRG")) ;
		setKbRdSsdhitHug(DBrs.getShort("KB_RD_SSDHIT_HUG")) ;
		setTmRdSsdhitSml(DBrs.getShort("TM_RD_SSDHIT_SML")) ;
		setTmRdSsdhitMed(DBrs.getShort("TM_RD_SSDHIT_MED")) ;
		setTmRdSsdhitLrg(DBrs.getShort("TM_RD_SSDHIT_LRG")) ;
		setTmRdSsdhitHug(DBrs.getShort("TM_RD_SSDHIT_HUG")) ;
	}
}
