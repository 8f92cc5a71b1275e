// Stand-in for a Play services internal: the API client, with its connection callback (b) and
// connection-failed listener (c) types.
package com.google.android.gms.common.api;

public abstract class e {
  public interface b {
  }

  public interface c {
  }
}
