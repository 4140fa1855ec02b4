/*
 * Base for loaders that turn a URI into a decoded object, keeping results in a per-loader LRU
 * cache whose limit and recycle hook come from subclasses. load reports the start, then either
 * completes from the cache on the calling thread or starts a LoadTask. Each loader also creates a
 * Handler bound to the main looper.
 */
package com.valleren.lx.servant.common.http.download;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.valleren.lx.servant.common.core.LogUtil;

import java.io.File;
import java.io.InputStream;

public abstract class ObjLoader<T>
{
  LoadableObjCache cache = new LoadableObjCache(this);
  Handler handler = new Handler(Looper.getMainLooper());

  protected T decode(InputStream input)
  {
    return null;
  }

  public void addCallback(LoadCallback<T> callback)
  {
    this.cache.attach(callback);
  }

  protected abstract int getMaxCacheSize();

  double getCacheWeight()
  {
    return 0.0D;
  }

  protected abstract T decodeFile(File paramFile);

  protected void recycle(T obj)
  {
  }

  /**
   * An empty or null URI reports an error with a null exception, and onStart is never called for
   * it.
   */
  public void load(String uri, LoadCallback<T> callback)
  {
    if (TextUtils.isEmpty(uri)) {
      callback.onError(uri, null);
      return;
    }

    callback.onStart(uri);

    Object obj = this.cache.get(uri);
    LogUtil.debug("ObjLoader", " cache size" + this.cache.size());
    if (obj == null) {
      // Only cache misses start a LoadTask; a hit never decodes again.
      new LoadTask(this, callback, uri).execute();
      LogUtil.debug("ObjLoader", "Load started " + uri);
    } else if (callback.onComplete(uri,  (T)obj))
      LogUtil.debug("ObjLoader", "Loaded from cache " + uri);
    else
      LogUtil.error("ObjLoader", "Loaded from cache but not used " + uri);
  }
}
