/*
 * Builds a "name:value" tag string, or returns null when either part is null or empty; for
 * example, "env" and "prod" give "env:prod".
 */
package com.ibm.srm.utils.audit;

import com.ibm.cadf.model.Tag;

public class SITag extends Tag {
	/*
	 * Generate Tag in key value pair
	 */
	public String generate_name_value_tag(String name,String value)
	{
		if(name == null || value==null || name.isEmpty() || value.isEmpty())
			return null;
		else
		{

			String tag=name+":"+value;
			return tag;
		}

	}
}
