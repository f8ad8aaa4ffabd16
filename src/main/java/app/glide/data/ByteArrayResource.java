package app.glide.data;

import h4.v_2;

/**
 * Wraps a byte array as a resource whose size is its length; releasing it frees nothing.
 */
public final class ByteArrayResource implements v_2<byte[]> {

  public final byte[] data;

  public ByteArrayResource(final byte[] data) {
    r7.a_2.g(data);
    this.data = data;
  }

  @Override
  public int b() {
    return data.length;
  }

  @Override
  public Class<byte[]> c() {
    return byte[].class;
  }

  @Override
  public void d() {

  }

  @Override
  public byte[] get() {
    return data;
  }
}
