/*
 * Holds a tile with one name, kept as TileName and TileNameV2. merge runs the superclass merge and
 * then copies the other tile's TileName into this tile's TileNameV2, leaving TileName unchanged.
 * clone and toString_helper use TileName only.
 */
package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphEntity;

/*
 * An entity representing a tile.
 */
public class GraphTile extends GraphEntity
{
	public GraphTile()
	{
		this((String) null);
	}
	
	public GraphTile(String id)
	{
		this(new ID(id));
	}
	
	public GraphTile(GraphEntity.ID id)
	{
		super(id);
	}
	
	protected void merge(GraphEntity dst)
	{
		// The cast throws ClassCastException for a non-tile before super.merge runs.
		final GraphTile dstTile = (GraphTile)dst;
		super.merge(dst);	
	
		// keep the merged entity's value in the V2 field
		setTileNameV2(dstTile.TileName);
	}
	
	/**
	 * @param sb java.lang.StringBuffer
	 */
	protected void toString_helper(StringBuffer sb)
	{
		super.toString_helper(sb);
		sb.append("TileName=" + TileName + ",");
	}
	
	public Object clone()
	{
		// The copy gets a cloned ID and its TileName through clone_helper; TileNameV2 is not
		// copied.
		final GraphTile newGroup = new GraphTile((ID)entityID.clone());
		clone_helper(newGroup);
		return newGroup;
	}
	
	protected void clone_helper(GraphEntity entityClone)
	{
		super.clone_helper(entityClone);
		final GraphTile newGroup = (GraphTile)entityClone;
		newGroup.setTileName(TileName);
	}
	
	public String getTileName()
	{
		return TileName;
	}

	public String getTileNameV2()
	{
		return TileNameV2;
	}
	
	public void setTileName(String value)
	{
		TileName = value;
	}

	public void setTileNameV2(String value)
	{
		TileNameV2 = value;
	}
	
	/*
	 * A typesafe identifier. 
	 */
	public static class ID extends GraphEntity.ID
	{	
		/**
		 * This is a convenience constructor.
		 */
		public ID()
		{
			this((String)null);
		}
			
		public ID(String id)
		{
			// Both public constructors chain here, so each ID they make carries TYPE, even with a
			// null id.
			this(TYPE, id);
		}
		
		protected ID(Type entityType, String id)
		{
			super(entityType, id);
		}
			
		public Object clone()
		{
			return new ID((String)id);
		}
	}
	/*
	 * Type. 
	 */
	public static final GraphEntity.Type TYPE = new GraphEntity.Type(GraphTile.class.getSimpleName(), false); 
	
	/*
	 * name.
	 */
	protected String TileName;
	/*
	 * name.
	 */
	protected String TileNameV2;
}
