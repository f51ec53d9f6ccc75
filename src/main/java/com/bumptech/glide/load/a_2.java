package com.bumptech.glide.load;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.FileInputStream;
import java.io.IOException;

public final class a_2 implements c_2.b_2 {
  public final ArrayPool b;
  public final ParcelFileDescriptorRewinder a;
  
  public a_2(ParcelFileDescriptorRewinder rewinder, ArrayPool pool) {
    this.a = rewinder;
    this.b = pool;
  }

	/**
	 * Called once per parser, and each call opens its own stream on the descriptor.
	 */
	public final ImageHeaderParser.ImageType a(ImageHeaderParser uniqueParser) throws IOException {
    RecyclableBufferedInputStream onlyInputStream = null;
    try {
	  	onlyInputStream = new RecyclableBufferedInputStream(new FileInputStream(this.a.rewindAndGet().getFileDescriptor()), this.b);
	  	return uniqueParser.getType(onlyInputStream);
    } finally {
    	if (onlyInputStream != null) {
			// A failure while closing is swallowed, so it never replaces the parsed type or the
			// parser's own exception.
			try {
	        	onlyInputStream.close();
	      	} catch (IOException ignored) {
	        	// Ignored.
	      	}
		}
      this.a.rewindAndGet();
    }
  }
}
