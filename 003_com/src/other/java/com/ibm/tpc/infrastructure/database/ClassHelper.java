package com.ibm.tpc.infrastructure.database;

/**
 * Maps a table name to an instance of the matching class in the objects package.
 */
public class ClassHelper
{
	// Converts e.g. TABLE_NAME to TableName
	private static String columnNameToMemberName( String columnName )
	{
		char[] input = columnName.toLowerCase().toCharArray();
		StringBuffer output = new StringBuffer( columnName.length());

		for( int x = 0; x < columnName.length(); x++ )
		{
			if( x == 0 || input[x] == '_' )
			{
				if (input[x] == '_')
					x++;
				output.append( Character.toUpperCase( input[x] ));
			}
			else
				output.append( input[x] );
		}
		return output.toString();
	}

	/**
	 * Returns null when neither derived class name loads or the class cannot be instantiated.
	 */
	public static DBTable getObject( String tableName )
	{
		DBTable returnObject = null;

		Class objectClass = null;
		// First we try to create a class from the part of the name after
		// the first '_' found from index 2 on.
		// Then we try to create a class from the name without its first two characters.
		int cutoffIndex = tableName.indexOf( '_', 2 );

		String cutTableName = tableName.substring( cutoffIndex + 1 );
		String objClassName = "com.ibm.tpc.infrastructure.database.objects." + columnNameToMemberName( cutTableName );      
		try
		{
			objectClass = Class.forName( objClassName );
		}
		catch( Exception e )
		{
			objectClass = null;
		}

		if( objectClass == null )
		{
			// The second attempt drops only the first two characters.
			cutoffIndex = 1;         // start parsing after the second character
			cutTableName = tableName.substring( cutoffIndex + 1 );
			objClassName = "com.ibm.tpc.infrastructure.database.objects." + columnNameToMemberName( cutTableName );
			try
			{
			objectClass = Class.forName( objClassName );
			}
			catch( Exception e )
			{
				objectClass = null;
			}
		}
		if( objectClass != null )
		{
			try
			{
			returnObject = (DBTable) objectClass.newInstance();
			}
			catch( Exception e )
			{
				returnObject = null;
			}
		}
		return returnObject;
	}
}
