/*
 * Asks a single ImageHeaderParser for the orientation of the image behind a ParcelFileDescriptor.
 * It reads through a RecyclableBufferedInputStream whose buffer comes from the shared ArrayPool.
 * HeaderParsers calls it once for each parser in its list.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.FileInputStream;
import java.io.IOException;

public final class FileDescriptorOrientationReader implements HeaderParsers.OrientationReader {
  public final ArrayPool byteArrayPool;
  public final ParcelFileDescriptorRewinder rewinder;
  
  public FileDescriptorOrientationReader(ParcelFileDescriptorRewinder rewinder, ArrayPool pool) {
    this.rewinder = rewinder;
    this.byteArrayPool = pool;
  }

		public final int getOrientation(ImageHeaderParser parser) throws IOException {
    RecyclableBufferedInputStream inputStream = null;
    try {
      // The descriptor is rewound before each read, so the parser starts at the beginning of the
      // file whatever earlier parsers consumed.
      inputStream = new RecyclableBufferedInputStream(new FileInputStream(this.rewinder.rewindAndGet().getFileDescriptor()), this.byteArrayPool);
      return parser.getOrientation(inputStream, this.byteArrayPool);
    } finally {
      if (inputStream != null) {
        try {
          inputStream.close();
        } catch (IOException ignored) {
          // Ignored.
        }
	  }
      // This runs even when the parser throws, leaving the descriptor at its start for the next
      // parser or caller.
      this.rewinder.rewindAndGet();
    }
  }
}
