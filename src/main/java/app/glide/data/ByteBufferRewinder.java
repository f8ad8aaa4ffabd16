/*
 * A Glide DataRewinder for ByteBuffer data: each rewindAndGet resets the same buffer to position
 * 0, so every reader starts at the first byte. The nested Factory wraps each buffer it is given in
 * a new rewinder.
 */
package app.glide.data;

import com.bumptech.glide.load.data.DataRewinder;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class ByteBufferRewinder implements DataRewinder<ByteBuffer> {

  public final ByteBuffer buffer;

  public ByteBufferRewinder(final ByteBuffer buffer) {
    this.buffer = buffer;
  }

  @Override
  public ByteBuffer rewindAndGet() {
    // Called through Buffer so the call also resolves on runtimes without ByteBuffer.position(int)
    ((Buffer) buffer).position(0);
    // Returns the same buffer rather than a copy, so readers share its position and its limit is
    // left unchanged.
    return buffer;
  }

  @Override
  public void cleanup() {

  }

  public static final class Factory implements DataRewinder.Factory<ByteBuffer> {

    @Override
    public Class<ByteBuffer> getDataClass() {
      return ByteBuffer.class;
    }

    @Override
    public DataRewinder<ByteBuffer> build(final ByteBuffer data) {
      return new ByteBufferRewinder(data);
    }
  }
}
