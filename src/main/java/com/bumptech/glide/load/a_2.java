package com.bumptech.glide.load;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import stream.RewindableStream;

import java.io.FileInputStream;
import java.io.IOException;

public final class a_2 implements c_2.b_2 {
  public final h2.b_2 b;
  public final ParcelFileDescriptorRewinder a;
  
  public a_2(ParcelFileDescriptorRewinder rewinder, h2.b_2 pool) {
    this.a = rewinder;
    this.b = pool;
  }

	/**
	 * Called once per parser, and each call opens its own stream on the descriptor.
	 */
	public final ImageHeaderParser.ImageType a(ImageHeaderParser uniqueParser) throws IOException {
    RewindableStream onlyInputStream = null;
    try {
	  	onlyInputStream = new RewindableStream(new FileInputStream(this.a.a().getFileDescriptor()), this.b);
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
      this.a.a();
    }
  }
}
