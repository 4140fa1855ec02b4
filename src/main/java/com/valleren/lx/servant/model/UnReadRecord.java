/*
 * Persisted unread counter tied to a related id and a sub type, with column names given through
 * DbColumn.
 */
package com.valleren.lx.servant.model;

import com.valleren.lx.servant.common.db.DbColumn;
import com.valleren.lx.servant.common.db.DbEntity;

import java.io.Serializable;

@DbEntity
public class UnReadRecord implements Serializable {

  private static final long serialVersionUID = -5509526302008861406L;

  @DbColumn(name = "_related_id")
  private long relatedId;

  /**
   * Can be read through getCount, but this class has no setter for it.
   */
  @DbColumn(name = "_count")
  private int count;

  @DbColumn(name = "_sub_type")
  private long subType;

  public int getCount() {
    return count;
  }

  public long getRelatedId() {
    return relatedId;
  }

  public long getSubType() {
    return subType;
  }

  public void setRelatedId(long relatedId) {
    this.relatedId = relatedId;
  }

  public void setSubType(long subType) {
    this.subType = subType;
  }
}
