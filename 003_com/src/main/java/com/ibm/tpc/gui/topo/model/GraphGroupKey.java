package com.ibm.tpc.gui.topo.model;

import java.io.Serializable;
import java.util.Vector;

/**
 * A composite key that is used to form a group.
 *
 * <p>The key consists of an ordered list of name-value pairs
 * ({@link Key} objects).</p>
 */
public class GraphGroupKey implements Serializable, Comparable
{
	// The vector whose values consist of the Key class.
	protected Vector keyV;

	/**
	 * Constructs an empty group key.
	 */
	public GraphGroupKey()
	{
		// Calls the copy constructor with null, which leaves the key vector empty.
		this(null);
	}

	/**
	 * Constructs a key from a previous key.
	 *
	 * <p>The keys of the previous key are shared, i.e., a shallow copy
	 * is made.</p>
	 * @param old	The previous GroupKey, may be <code>null</code>.
	 */
	public GraphGroupKey(GraphGroupKey old)
	{
		keyV = new Vector();
		// Make the shallow copy of the old
		if (old!=null)
		{
			Vector keys=old.getKeys();
			for (int i=0;i<keys.size();i++)
			{
				Key key=(Key)keys.elementAt(i);
				// Keys are appended in the old key's order, which matters because equals and
				// compareTo compare by position.
				addKey(key);
			}
		}
	}

	/**
	 * Returns an identifier of this group key, which is a
	 * concatenation of the method values delimited by a '+'.
	 *
	 * @return an identifier of this group key.
	 */
	public String getID()
	{
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < keyV.size(); i++)
		{
			if (i != 0)
			{
				sb.append("+");
			}
			Key key = (Key) keyV.elementAt(i);
			// For keys whose values are 3 and "x" the result is "3+x"; an empty key gives "".
			sb.append(key.getMethodValue());
		}
		return sb.toString();
	}

	/**
	 * Returns the group label of this group key, which is a
	 * concatenation of the method value aliases delimited by a '+'.
	 *
	 * @return The group label of this group key.
	 */
	public String getLabel()
	{
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < keyV.size(); i++)
		{
			if (i != 0)
			{
				sb.append("+");
			}
			Key key = (Key) keyV.elementAt(i);
			sb.append(key.getMethodValueAlias());
		}
		return sb.toString();
	}

	/**
	 * Returns the fully qualified label of this group key,
	 * which is a concatenation of the key-pairs (name:alias)
	 * delimited by a '+'.
	 *
	 * @return The fully qualified label.
	 */
	public String getFullLabel()
	{
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < keyV.size(); i++)
		{
			if (i != 0)
			{
				sb.append("+");
			}
			Key k = (Key) keyV.elementAt(i);
			sb.append(k.getMethodName() + ":" + k.getMethodValueAlias());
		}
		return sb.toString();
	}


	/**
	 * Returns a string representation of this GraphGroupKey object. 
	 * The keys are enclosed in <code>GraphGroupKeys{}</code> and
	 * delimited by a ',' symbol.
	 *
	 * @return A string representation of this GraphGroupKey object. 
	 */
	public String toString()
	{
		StringBuffer sb = new StringBuffer();
		sb.append("GraphGroupKeys{");
		for (int i=0;i<keyV.size();i++)
		{
			if (i != 0)
			{
				sb.append(",");
			}
			Key key=(Key)keyV.elementAt(i);
			sb.append(key);
		}
		sb.append("}");
		return sb.toString();
	}

	/**
	 * Returns a copy of this group key.
	 * 
	 * <p>The copy has its own key vector but shares the keys.</p>
	 *
	 * @return The copied clone.
	 */
	public Object clone()
	{
		return new GraphGroupKey(this);
	}

	/**
	 * The equality of two group keys is determined
	 * by the equality of every key in order.
	 *
	 * @param         o   the reference object with which to compare.
	 * @return        <code>true</code> if this object is the same as the o
	 *                argument; <code>false</code> otherwise.
	 */    
	public boolean equals(Object o)
	{
		if (o==null) return false;
		if (o==this) return true;
		if (!(o instanceof GraphGroupKey)) return false;
		GraphGroupKey other=(GraphGroupKey)o;
		Vector otherKeys=other.getKeys();
		if (keyV.size()!=otherKeys.size()) return false;
		for (int i=0;i<keyV.size();i++)
		{
		 	Key key1=(Key)keyV.elementAt(i);
		 	Key key2=(Key)otherKeys.elementAt(i);
			if (!key1.equals(key2))
			{
				return false;
			}
		}
		return true; 
	}

	/**
	 * Returns a hashcode for this group key.
	 *
	 * <p>The returned hashcode is the sum of the hashcodes of all keys.</p>
	 *
	 * @return      a hashcode value for this group key.
	 */        
	public int hashCode()
	{ 
		// The sum does not depend on key order, while equals does; this still keeps equal keys at
		// equal hash codes.
		int hash=0;
		for (int i=0;i<keyV.size();i++)
		{
		 	Key key=(Key)keyV.elementAt(i);
			hash+=key.hashCode();
		}
		return hash;   
	}

	/**
	 * Compares this GraphGroupKey object against the specified GraphGroupKey object.
	 *
	 * @param         o The GraphGroupKey object to be compared.
	 * @return        a negative integer, zero, or a positive integer
	 *                indicating that this object is less than, equal to,
	 *                or greater than the specified object.
	 */ 
	public int compareTo(Object o)
	{
		GraphGroupKey other=(GraphGroupKey)o;
		int result=0;
		// Positions are compared up to the length of the shorter key; if all of them are equal,
		// the shorter key orders first.
		int otherSize=other.getKeys().size();
		for (int i = 0; i < keyV.size() && i < otherSize; i++)
		{
		 	Key key1=(Key)keyV.elementAt(i);
			Key key2=(Key)other.getKeys().elementAt(i);
			result=key1.compareTo(key2);
			if (result!=0) break;
  		}
		if (result==0) result=keyV.size()-otherSize;
		return result;
	}

	/**
	 * Returns the key vector.
	 *
	 * @return	the key vector.
	 */
	public Vector getKeys()
	{
		return keyV;
	}

	/**
	 * Returns the key at index position.
	 *
	 * @param index			the index position.
	 * @return	        	the key at index position.
	 */
	public Key getKey(int index)
	{
		return (Key)keyV.elementAt(index);
	}

	/**
	 * Adds a key to the GraphGroupKey object.
	 *
	 * @param key the key to be added to the GraphGroupKey object.
	 */
	public void addKey(Key key)
	{   
		keyV.add(key);
	}

	/**
	 * Returns true if the GraphGroupKey object is empty.
	 *
	 * @return true if the GraphGroupKey object is empty.
	 */
	public boolean isEmpty()
	{   
		return keyV.isEmpty();
	}


	/**
	 * A single name-value pair of a group key.
	 *
	 * <p>The Key method name is the name of the entity property
	 * the value belongs to.</p>
	 */
	public static class Key implements Serializable, Comparable
	{
		/**
		 * Entity method name.
		 */
		protected String methodName;

		/**
		 * Entity method value.
		 */
		protected Comparable methodValue;

		/**
		 * Entity method value alias.
		 */
		protected String methodValueAlias;

		/**
		 * The jumping entity that is associated to the key.
		 */
		protected GraphEntity entity;

		/**
		 * The jumping icon when the object is selected
		 */
		protected String iconSelected;

		/**
		 * The jumping icon when the object is unselected
		 */
		protected String iconUnselected;

		/**
		 * Constructs a key whose alias is the string form of the value.
		 * 
		 * @param methodName	the method name.
		 * @param methodValue	the method value.
		 */
		public Key(String methodName, Comparable methodValue)
		{
			// methodValue must be non-null here, since its toString supplies the alias.
			this(methodName,methodValue,methodValue.toString());
		}

		/**
		 * Constructs a key with the given alias.
		 * 
		 * @param methodName		the method name.
		 * @param methodValue		the method value.
		 * @param methodValueAlias	the method value alias.
		 */
		public Key(String methodName, Comparable methodValue, String methodValueAlias)
		{
			this.methodName=methodName;
			this.methodValue=methodValue;
			this.methodValueAlias=methodValueAlias;
		}

		/**
		 * Returns a string representation of this key in the format
		 * <code>(name,value,entity)</code>.
		 *
		 * @return a string representation of this key.
		 */
		public String toString()
		{
			return "("+methodName+","+methodValue+","+entity+")";
		}

		/**
		 * Returns a copy of this key.
		 * 
		 * <p>The values and the jumping entity are shared with the copy.</p>
		 *
		 * @return The copied clone.
		 */
		public Object clone()
		{
			Key k = new Key(methodName, methodValue, methodValueAlias);
			k.setJumping(entity,iconSelected,iconUnselected);
			return k;
		}

		/**
		 * The equality of two keys is determined
		 * by the equality of the underlying method name and method
		 * value.
		 *
		 * @param         o   the reference object with which to compare.
		 * @return        <code>true</code> if this object is the same as the o
		 *                argument; <code>false</code> otherwise.
		 */    
		public boolean equals(Object o)
		{
			if (o==null) return false;
			if (o==this) return true;
			if (!(o instanceof Key)) return false;
			Key other=(Key)o;
			// The alias, jumping entity and icons do not take part in equality.
			if (!methodName.equals(other.getMethodName())) return false;
			if (!methodValue.equals(other.getMethodValue())) return false;
			return true; 
		}
    
		/**
		 * Returns a hashcode for this key.
		 *
		 * <p>The returned hashcode is the sum of the hashcodes of the
		 * underlying method name and method value.</p>
		 *
		 * @return      a hashcode value for this key.
		 */        
		public int hashCode()
		{   
			return methodName.hashCode()+methodValue.hashCode();   
		}

		/**
		 * Compares the method value of this key against the method value
		 * of the specified key.  Values of different classes are compared
		 * by their string form.
		 *
		 * @param         o the key to be compared.
		 * @return        a negative integer, zero, or a positive integer
		 *                indicating that this object is less than, equal to,
		 *                or greater than the specified object.
		 */
		public int compareTo(Object o)
		{
			Key other=(Key)o;
			Comparable value=other.getMethodValue();
			// Values of different classes are compared as strings, so the Integer 10 and the
			// String "9" give "10" before "9".
			if (methodValue.getClass().equals(value.getClass()))
			{
				return methodValue.compareTo(value);
			}
			else
			{
				return methodValue.toString().compareTo(value.toString());
			}
		}

		/**
		 * Returns the raw key name (the method name).
		 *
		 * @return The raw key name (the method name).
		 */
		public String getMethodName()
		{
			return methodName;
		}

		/**
		 * Returns the raw key value.
		 *
		 * @return the raw key value.
		 */
		public Comparable getMethodValue()
		{
			return methodValue;
		}

		/**
		 * Returns the alias of the key value.
		 *
		 * @return the alias of the key value.
		 */
		public String getMethodValueAlias()
		{
			return methodValueAlias;
		}

		/**
		 * Returns the jumping entity of this key.
		 *
		 * @return the jumping entity of this key.
		 */
		public GraphEntity getJumpingEntity()
		{
			return entity;
		}

		/**
		 * Returns the selected jumping icon name.
		 *
		 * @return the selected jumping icon name.
		 */
		public String getIconSelected()
		{
			return iconSelected;
		}

		/**
		 * Returns the unselected jumping icon name.
		 *
		 * @return the unselected jumping icon name.
		 */
		public String getIconUnselected()
		{
			return iconUnselected;
		}

		/**
		 * Sets the jumping entity and its jumping icons, and clears the
		 * collation key of the jumping entity.
		 */
		public void setJumping(GraphEntity entity, String iconSelected, String iconUnselected)
		{
			this.entity=entity;
			this.iconSelected=iconSelected;
			this.iconUnselected=iconUnselected;
			if (entity!=null)
			{
				// Setting a jumping entity changes that entity by clearing its collation key.
				entity.setCollationKey(null);
			}
		}
    }
}
