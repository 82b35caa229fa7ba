package com.syrerio.itsrm.request;

import com.syrerio.itsrm.common.MagicNameList;
import com.syrerio.itsrm.common.NameList;

/**
 * The <code>NameListPacker</code> class provides
 * the code for a Mogrifier implementation
 * for transforming <code>NameList</code>s into
 * <code>MagicNameLists</code>.
 */
class NameListPacker
	implements Mogrifier
{
	/**
	 * Simple constructor to implement API default.
	 */
	NameListPacker()
	{
	}

	/**
	 * @see com.syrerio.itsrm.request.Mogrifier#transformable(Object)
	 */
	public boolean transformable(Object obj)
	{
		// Only NameList instances are accepted, so transform may cast without checking.
		return (obj instanceof NameList);
	}

	/**
	 * @see com.syrerio.itsrm.request.Mogrifier#transform(Object)
	 */
	public Object transform(Object obj)
	{
		// Wraps the list in its packed MagicNameList form; callers should test transformable
		// first.
		return new MagicNameList((NameList) obj);
	}
}
