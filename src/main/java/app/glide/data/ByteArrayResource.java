/*
 * A Glide Resource over a non-null byte array whose size is the array length, for example 1024 for
 * a 1024-byte image; recycle has nothing to release.
 */
package app.glide.data;

import com.bumptech.glide.load.engine.Resource;

public final class ByteArrayResource implements Resource<byte[]> {

  public final byte[] data;

  public ByteArrayResource(final byte[] data) {
    com.bumptech.glide.util.Preconditions.checkNotNull(data);
    this.data = data;
  }

  @Override
  public int getSize() {
    return data.length;
  }

  @Override
  public Class<byte[]> getResourceClass() {
    return byte[].class;
  }

  @Override
  public void recycle() {

  }

  @Override
  public byte[] get() {
    return data;
  }
}
