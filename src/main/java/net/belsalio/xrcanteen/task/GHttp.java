/*
 * Process-wide holder for the IHttpStack that runs requests. getInstance lazily creates one object
 * with double-checked locking on a volatile field. initGHttp must supply a non-null stack;
 * execHttp then forwards requests to it, throwing IllegalStateException if no stack was set.
 */
package net.belsalio.xrcanteen.task;

import java.io.IOException;

import net.belsalio.xrcanteen.http.IHttpStack;

/**
 * Network proxy class
 */
public class GHttp {

  private IHttpStack mHttpStack;
  private volatile static GHttp mInstance;

  private GHttp() {
  }

  public static GHttp getInstance() {
    if (mInstance == null) {
      synchronized (GHttp.class) {
        if (mInstance == null) {
          mInstance = new GHttp();
        }
      }
    }
    return mInstance;
  }

  /**
   * Sets the http stack used to execute requests
   */
  public void initGHttp(IHttpStack httpStack) {

    if (httpStack == null) {
      throw new IllegalArgumentException("the httpstack is not null");
    }

    mHttpStack = httpStack;
  }

  private void checkParams() {
    if (mHttpStack == null) {
      throw new IllegalStateException("the httpstack is null");
    }
  }

  /**
   * needSign is not forwarded; a null request throws IllegalArgumentException.
   */
  public GResponse execHttp(GRequest request, boolean needSign) throws IOException {
    checkParams();

    if (request != null) {
      return mHttpStack.execHttp(request);
    }

    throw new IllegalArgumentException("the request is not null");
  }

  public boolean isHasHttpStack() {
    return mHttpStack != null;
  }
}
