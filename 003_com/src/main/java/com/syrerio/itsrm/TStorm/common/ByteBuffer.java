package com.syrerio.itsrm.TStorm.common;

import java.io.Serializable;

/**
 * This class contains a vector of byte data along with the
 * amount of data stored in the buffer.
 */

public class ByteBuffer implements Serializable
{
  public static final String COPYRIGHT =
    "Licensed Materials - Property of Example Corp\n" +
    "5698-SRM\n" +
    "(C)Copyright Example Corp. 2000, 2002, 2004 All Rights Reserved.\n" +
    "US Government Users Restricted Rights - Use, duplication \n" +
    "or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  static final long serialVersionUID = -2279999246401676782L;

  public byte[] data;                   //the array that contains the data
  public int length;                    //the number of elements occupied with data


  /**
   * Constructor.
   *
   * @param initial the data to load into the object
   */
  public ByteBuffer(String initial)
  {
    super();
    // This uses the platform default charset.
    data = initial.getBytes();
    length = data.length;
  }

  /**
   * Constructor.
   *
   * @param template another ByteBuffer object that is to be copied into this one
   */
  public ByteBuffer(ByteBuffer template){
    // The byte array is shared, not copied, so a write that fits in the array shows up in both
    // objects.
    data = template.data;
    length = template.length;
  }

  /**
   * Constructor.
   *
   * @param pData the array of bytes to store in the new object
   * @param pLength the number of bytes to copy from pData
   */
  public ByteBuffer(byte[] pData, int pLength){
    super();

    length = pLength;
    // The array is exactly pLength bytes long, so the first append always grows it.
    data = new byte[length];
    System.arraycopy(pData, 0, data, 0, pLength);
  }

  /**
   * Constructor.
   *
   * @param x the array of bytes to store in the new object
   */
  public ByteBuffer(byte[] x) {
    super();
    // The caller's array is kept as it is, and length is set to its full size.
    data = x;
    length = x.length;
  }


  /**
   * A method to append a given array of bytes to a ByteBuffer object.
   *
   * @param x the array of bytes to add to the data for this object
   */
  public void append(byte[] x) {
    byte[] newData;
    // Example: length 10, array size 12, appending 6 bytes gives a new array of (10+6)*2 = 32.
    if (length + x.length > data.length) {
      //The data does not fit; grow the array to twice the needed size.
      newData = new byte[(length + x.length)<<1];
      // The whole old array is copied, not just the bytes in use; the bytes past length are
      // overwritten next.
      System.arraycopy(data, 0, newData, 0, data.length);
      data = newData;
    }
    System.arraycopy(x, 0, data, length, x.length);
    length += x.length;
  }

  /**
   * A method to append a given byte to a ByteBuffer object.
   *
   * @param x the byte to add to the data for this object
   */
  public void append(byte x) {
    byte[] foo = new byte[1];
    foo[0] = x;
    append(foo);
  }

  /**
   * A method to append a given array of bytes to a ByteBuffer object.
   *
   * @param x The array of bytes to add to the data for this object
   * @param firstByte The byte in x to start from
   * @param appendLength The number of bytes to append
   */
  public void append(byte[] x, int firstByte, int appendLength) {
    byte[] newData;

    if (length + appendLength > data.length) {
      //The data does not fit; grow the array to twice the needed size.
      newData = new byte[(length + appendLength)<<1];
      System.arraycopy(data, 0, newData, 0, data.length);
      data = newData;
    }
    System.arraycopy(x, firstByte, data, length, appendLength);
    length += appendLength;
  }


  /**
   * Returns a hash code for this object.
   * <p>
   * Overrides java.lang.Object.hashCode().
   *
   * @return an integer hash code for this object.
   */
  @Override
  public int hashCode() {
    //we'll create an integer value using the elements at indexes 4 down to 1
    //(or fewer if the ByteBuffer is shorter)
    int result = 0;
    // Index 0 is never used. With length 3, only data[2] and data[1] are combined; with length 0
    // or 1, the result is 0.
    for(int i = (((length<5) ? (length-1) : 4)); i>0; --i ){
      result = result<<8;
      // Bytes are signed, so a negative value lowers the bits already shifted in.
      result += data[i];
    }
    return result;
  }

  /**
   * Determines whether the given object is a ByteBuffer with the same length as this object and all the same data contents.
   *
   * @param o the object we're comparing to this one
   * @return true if all the data is identical and the lengths are the same.
   */
  @Override
  public boolean equals(Object o){
    ByteBuffer other = (ByteBuffer)o;
    // Only the first length bytes are compared; bytes past length in either array are ignored.
    boolean result = (other.length == length);

    if(result){
      for(int i = length-1; i>=0; --i ){
        if( data[i] != other.data[i]){
          result = false;
          break;
        }
      }
    }

    return result;
  }
}
