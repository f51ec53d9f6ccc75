package com.bumptech.glide.load;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.FileInputStream;
import java.io.IOException;

public final class b_2 implements c_2.a_2 {
  public final ArrayPool b;
  public final ParcelFileDescriptorRewinder a;
  
  public b_2(ParcelFileDescriptorRewinder rewinder, ArrayPool pool) {
    this.a = rewinder;
    this.b = pool;
  }

		/**
		 * Called once per parser, and each call opens its own stream on the descriptor.
		 */
		public final int a(ImageHeaderParser parser) throws IOException {
    RecyclableBufferedInputStream inputStream = null;
    try {
      inputStream = new RecyclableBufferedInputStream(new FileInputStream(this.a.rewindAndGet().getFileDescriptor()), this.b);
      return parser.getOrientation(inputStream, this.b);
    } finally {
      if (inputStream != null) {
        // A failure while closing is swallowed, so it never replaces the orientation or the
        // parser's own exception.
        try {
          inputStream.close();
        } catch (IOException ignored) {
          // Ignored.
        }
	  }
      this.a.rewindAndGet();
    }
  }
}
