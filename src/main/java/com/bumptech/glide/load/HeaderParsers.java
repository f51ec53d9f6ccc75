/*
 * Asks an ordered list of ImageHeaderParser instances, one at a time, for an image's orientation
 * or type. It returns the first answer other than the unknown result (-1 or ImageType.UNKNOWN).
 * That unknown result is returned when the source is null, the list is empty or every parser gives
 * up. The stream variants mark once and reset after each parser, so all parsers start at the same
 * position. The reader variants leave stream handling to the file-descriptor readers, which rewind
 * after each parser.
 */
package com.bumptech.glide.load;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

public final class HeaderParsers {
  public static int getOrientation(List<ImageHeaderParser> parsers, InputStream is, ArrayPool byteArrayPool) throws IOException {
    if (is == null) {
      return -1;
    }
    InputStream orientationStream = is;
	if (!is.markSupported()) {
		// Streams without mark support are wrapped, since the reset calls below depend on mark
		// working.
		orientationStream = new RecyclableBufferedInputStream(is, byteArrayPool);
	}
    // Let each parser read up to 5 MB before the stream is reset.
    orientationStream.mark(5242880);
    int parse;
	int size = parsers.size();
	for (int i = 0; i < size; i++) {
		ImageHeaderParser parser = parsers.get(i);
		try {
		  parse = parser.getOrientation(orientationStream, byteArrayPool);
		} finally {	
		  	// The reset sits in finally, so it runs even if the parser throws, and the exception
		  	// then propagates without trying later parsers.
		  	orientationStream.reset();
		}
		// For example, if the first parser returns -1 and the second returns 3, the result is 3
		// and later parsers are never asked.
		if (parse != -1) {
		  return parse;
		}
	}
    return -1;
  }
  
  public static ImageHeaderParser.ImageType getType(List<ImageHeaderParser> parsers, InputStream is, ArrayPool byteArrayPool) throws IOException {
    if (is == null) {
      return ImageHeaderParser.ImageType.UNKNOWN;
    }
    InputStream onlyInputStream = is;
    if (!is.markSupported()) {
      onlyInputStream = new RecyclableBufferedInputStream(is, byteArrayPool);
    }
    onlyInputStream.mark(5242880);
	int size = parsers.size();
	for (int i = 0; i < size; i++) {
		ImageHeaderParser parser = parsers.get(i);
		try {
		  ImageHeaderParser.ImageType imageType = parser.getType(onlyInputStream);
		  if (imageType != ImageHeaderParser.ImageType.UNKNOWN) {
			return imageType;
			}
			// The continue is inside the try, so the finally still resets the stream before the
			// next parser reads.
			continue;
			} finally {	
			onlyInputStream.reset();
		}
	  }
    return ImageHeaderParser.ImageType.UNKNOWN;
  }
  
  public static ImageHeaderParser.ImageType getType(List<ImageHeaderParser> parsers, ByteBuffer byteBuffer) throws IOException {
    if (byteBuffer == null) {
      return ImageHeaderParser.ImageType.UNKNOWN;
    }
    int size = parsers.size();
	for (int i = 0; i < size; i++) {
		// No mark or rewind happens here; every parser is handed the same ByteBuffer object as it
		// stands.
		ImageHeaderParser.ImageType imageType = parsers.get(i).getType(byteBuffer);
		if (imageType != ImageHeaderParser.ImageType.UNKNOWN) {
			return imageType;
		}
	}
    return ImageHeaderParser.ImageType.UNKNOWN;
  }

  // Implemented by the file descriptor orientation reader.
  public interface OrientationReader {
  }

  // Implemented by the file descriptor type reader.
  public interface TypeReader {
  }

  /**
   * Only FileDescriptorOrientationReader instances may be passed here, because any other
   * implementation fails the cast.
   */
  public static int getOrientation(List<ImageHeaderParser> parsers, OrientationReader orientationReader) throws IOException {
	int size = parsers.size();
	for (int i = 0; i < size; i++) {
	  ImageHeaderParser parser = parsers.get(i);
      // Each call goes through the reader, which opens a fresh buffered stream over the rewound
      // descriptor for this parser.
      int parse = ((FileDescriptorOrientationReader) orientationReader).getOrientation(parser);
      if (parse != -1) {
        return parse;
      }
	}
    return -1;
  }
  
  /**
   * Only FileDescriptorTypeReader instances may be passed here, because any other
   * implementation fails the cast.
   */
  public static ImageHeaderParser.ImageType getType(List<ImageHeaderParser> parsers, TypeReader typeReader) throws IOException {
    int size = parsers.size();
	for (int i = 0; i < size; i++) {
		ImageHeaderParser parser = parsers.get(i);
		ImageHeaderParser.ImageType imageType = ((FileDescriptorTypeReader) typeReader).getType(parser);
		if (imageType != ImageHeaderParser.ImageType.UNKNOWN) {
			return imageType;
		}
	}
    return ImageHeaderParser.ImageType.UNKNOWN;
  }
}
