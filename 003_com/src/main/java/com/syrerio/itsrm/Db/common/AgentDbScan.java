package com.syrerio.itsrm.Db.common;

import com.ibm.tpc.server.sra.parser.ParserAPI;
import com.ibm.tpc.server.sra.parser.ParserAPI.Entity;
import com.syrerio.itsrm.TStorm.common.CuStatDef;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.server.nativeagent.NativeAgentPrintableObject;

import java.io.Serializable;
import java.util.Vector;

/**
 * Holds one parsed database scan, with each part filled from a child entity of the same name.
 */
public class AgentDbScan implements Serializable, NativeAgentPrintableObject
{
    final static long serialVersionUID = -4817364802315772918L;
    
    /**
     * Only these three fields are declared non-primitive; getPrimitiveFields returns null because
     * the class has no primitive fields.
     */
    private static final String[] nonPrimitiveFields = { "adRdbmsList", "adTableSpecs", "adStats"
    };
    
    /**
     * object of list of rdbms data
     */
    public Rdbms adRdbmsList;
    /**
     * object of list of table specs data
     */
    public MonTableSpec adTableSpecs;
    /**
     * object of list of statistics data
     */
    public CuStatDef adStats;
    
    /**
     * Gets AgentDbScan Header string
     * 
     * @return String header representation of this class.
     */
    public String getHeaderString()
    {
        return "AgentDbScan";
    }
    
	/**
	 * Gets non-primitive fields section of the DDL for marshalling purposes.
	 * 
	 * @return String[] fields array of non-primitive fields.
	 */
    public String[] getNonPrimitiveFields()
    {
        return nonPrimitiveFields;
    }

	/**
	 * Gets primitive fields section of the DDL for marshalling purposes.
	 * 
	 * @return String[] fields array of primitive fields.
	 */
    public String[] getPrimitiveFields()
    {
        return null;
    }
    
	/**
	 * Returns false on the first unknown child name or on a failed child load, and fields set
	 * before that point keep their values.
	 */
	public boolean loadAgentDbScan(ParserAPI parser, Entity passedEntity) throws GeneralException
	{
		Entity entity;
		// A null passedEntity makes this call ask the parser for the next entity, passing that
		// null on.
		if (passedEntity == null)
			entity = parser.findNextEntity(passedEntity);
		else
			entity = passedEntity;

		String entityName = entity.entityName;
		Vector<Entity> entities = parser.getEntityChildren(entity);
		// A repeated child name replaces the object built earlier for that field, so only the last
		// one is kept.
		for (int i = 0; i < entities.size(); i++)
		{
			Entity subEntity = entities.elementAt(i);
			String subEntityName = subEntity.entityName;
			if (subEntityName.equals("Rdbms"))
			{
				adRdbmsList = new Rdbms();
				if (adRdbmsList.loadRdbms(parser, subEntity) == false)
					return false;
			}
			else if (subEntityName.equals("MonTableSpec"))
			{
				adTableSpecs = new MonTableSpec();
				if (adTableSpecs.loadMonTableSpec(parser, subEntity) == false)
					return false;
			}
			else if (subEntityName.equals("CuStatDef"))
			{
				adStats = new CuStatDef();
				if (adStats.loadCuStatDef(parser, subEntity) == false)
					return false;
			}
			else
				return false;
		}
		return true;
	}
}
