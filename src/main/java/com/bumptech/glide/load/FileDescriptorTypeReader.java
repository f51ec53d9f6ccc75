/*
 * Asks a single ImageHeaderParser for the image type behind a ParcelFileDescriptor. It reads
 * through a buffered stream that draws its buffer from the ArrayPool, and HeaderParsers calls it
 * once for each parser in turn.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.FileInputStream;
import java.io.IOException;

public final class FileDescriptorTypeReader implements HeaderParsers.TypeReader {
  public final ArrayPool byteArrayPool;
  public final ParcelFileDescriptorRewinder rewinder;
  
  public FileDescriptorTypeReader(ParcelFileDescriptorRewinder rewinder, ArrayPool pool) {
    this.rewinder = rewinder;
    this.byteArrayPool = pool;
  }

	public final ImageHeaderParser.ImageType getType(ImageHeaderParser parser) throws IOException {
    RecyclableBufferedInputStream onlyInputStream = null;
    try {
	  	// Rewinding first means each parser sees the header from byte zero.
	  	onlyInputStream = new RecyclableBufferedInputStream(new FileInputStream(this.rewinder.rewindAndGet().getFileDescriptor()), this.byteArrayPool);
	  	return parser.getType(onlyInputStream);
    } finally {
    	if (onlyInputStream != null) {
			try {
	        	onlyInputStream.close();
	      	} catch (IOException ignored) {
	        	// Ignored.
	      	}
		}
      // A close failure is swallowed so that this second rewind still happens, and the descriptor
      // is left at its start for the next parser.
      this.rewinder.rewindAndGet();
    }
  }
}
