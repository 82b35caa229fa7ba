package com.syrerio.itsrm.request;

import com.syrerio.itsrm.common.MagicNameList;

/**
 *
 * The <code>NameListUnpacker</code> class provides
 * the code for a Mogrifier implementation
 * for transforming <code>MagicNameList</code>s into
 * <code>NameList</code>s.
 */
class NameListUnpacker
	implements Mogrifier
{
	/**
	 * Simple constructor to implement API default.
	 */
	NameListUnpacker()
	{
	}

	/**
	 * @see com.syrerio.itsrm.request.Mogrifier#transformable(Object)
	 */
	public boolean transformable(Object obj)
	{
		// Only MagicNameList instances are accepted, so transform may cast without checking.
		return (obj instanceof MagicNameList);
	}

	/**
	 * @see com.syrerio.itsrm.request.Mogrifier#transform(Object)
	 */
	public Object transform(Object obj)
	{
		// Reverses NameListPacker by unpacking the MagicNameList.
		return ((MagicNameList) obj).unpack();
	}
}
