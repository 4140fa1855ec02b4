/*
 * Keeps an insertion-ordered map whose eldest entry is dropped once the size passes the owner
 * loader's limit, handing the dropped value to the loader's recycle hook.
 */
package com.valleren.lx.servant.common.http.download;

import com.valleren.lx.servant.common.core.LogUtil;

import java.util.LinkedHashMap;
import java.util.Map;

class Cache extends LinkedHashMap<String, Object>
{
  private static final long serialVersionUID = -5799711774094074561L;
  final LoadableObjCache owner;

  Cache(LoadableObjCache paramLoadableObjCache)
  {
    super();
    this.owner = paramLoadableObjCache;
  }

  /**
   * LinkedHashMap calls this after each put. With a limit of 3, the fourth distinct key makes the
   * size 4 and evicts the eldest. A null value is removed without recycling.
   */
  protected boolean removeEldestEntry(Map.Entry<String, Object> eldest)
  {
    if (size() <= this.owner.loader.getMaxCacheSize())
      return false;
    Object obj = eldest.getValue();

    if (obj != null) {
      LogUtil.debug("ObjLoader", "Recycle " + eldest.getKey());
      this.owner.loader.recycle(obj);
    }
    return true;
  }
}
