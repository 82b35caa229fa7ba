package com.syrerio.itsrm.license;

import com.syrerio.itsrm.common.GeneralException;

/**
 * A licence key of a customer's product, as the key administration panels list and edit it. A key
 * read from the key database is decoded and checked as any KeyNode. This program makes no keys:
 * mangling a product into a new key is refused.
 */
public class ProductNode extends KeyNode {
  static final long serialVersionUID = 1L;

  /** Link to the next product in a singly linked list. */
  public ProductNode next;

  /** Time zone offsets subtracted from the expiration and maintenance times. */
  public int expirationOffset;
  public int maintenanceOffset;

  public ProductNode() {
  }

  /**
   * KeyNode decodes and checks the key here, and a failure comes back as GeneralException.
   */
  public ProductNode(String key) throws GeneralException {
    super(key);
  }

  /** Making a key is refused. */
  public void mangle() {
    // Both making calls end here, so this class never produces a key.
    throw new UnsupportedOperationException("licence keys are not made by this program");
  }

  /** Making a key is refused. */
  public void mangle1() {
    mangle();
  }
}
