/*
 * Checks HeaderParsers.getType and getOrientation with two parsers. The first, SKIMMER, consumes
 * stream bytes and answers unknown, so the second, DefaultImageHeaderParser, only succeeds if each
 * parser reads from the start. Test images are 8x8 bitmaps compressed on the spot with native
 * graphics. The orientation test adds an EXIF rotate-90 tag, then reads it from a stream and
 * through file-descriptor readers built on ParcelFileDescriptorRewinder.
 */
package com.bumptech.glide.load;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.ParcelFileDescriptor;

import androidx.exifinterface.media.ExifInterface;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool;
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HeaderParsersTest {
  /**
   * TemporaryFolder deletes the files made by write once each test ends.
   */
  @Rule public TemporaryFolder folder = new TemporaryFolder();

  /**
   * Supplies the byte buffers the parsers borrow while reading headers.
   */
  private final ArrayPool pool = new LruArrayPool();

  /** Reads part of the header and gives no answer, so the next parser must start from the mark. */
  private static final ImageHeaderParser SKIMMER = new ImageHeaderParser() {
    @Override public ImageType getType(InputStream is) throws IOException {
      // Discards 16 bytes, moving the stream past the signature the next parser needs to see.
      is.read(new byte[16]);
      return ImageType.UNKNOWN;
    }
    // The buffer forms read nothing, so the buffer path is tested only for the answer, not for
    // rewinding.
    @Override public ImageType getType(ByteBuffer buffer) {
      return ImageType.UNKNOWN;
    }
    @Override public int getOrientation(InputStream is, ArrayPool pool) throws IOException {
      is.read(new byte[16]);
      return UNKNOWN_ORIENTATION;
    }
    @Override public int getOrientation(ByteBuffer buffer, ArrayPool pool) {
      return UNKNOWN_ORIENTATION;
    }
  };

  /**
   * SKIMMER comes first so that its reads happen before DefaultImageHeaderParser looks at the same
   * input.
   */
  private final List<ImageHeaderParser> parsers = Arrays.asList(SKIMMER, new DefaultImageHeaderParser());

  private static byte[] compress(Bitmap.CompressFormat format) {
    Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
    // Transparent pixels give a PNG with alpha, expected below as PNG_A; the JPEG gets a solid
    // colour because it has no alpha.
    bitmap.eraseColor(format == Bitmap.CompressFormat.PNG ? Color.TRANSPARENT : Color.RED);
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    // Quality 90 only affects the JPEG; PNG output is lossless and ignores it.
    bitmap.compress(format, 90, out);
    return out.toByteArray();
  }

  private File write(byte[] bytes) throws IOException {
    File file = folder.newFile();
    try (FileOutputStream out = new FileOutputStream(file)) {
      out.write(bytes);
    }
    return file;
  }

  @Test
  public void typeFromStreamAndBuffer() throws IOException {
    byte[] png = compress(Bitmap.CompressFormat.PNG);
    byte[] jpeg = compress(Bitmap.CompressFormat.JPEG);
    // A stream without mark support is wrapped so that each parser reads from the start.
    InputStream unmarkable = new java.io.FilterInputStream(new ByteArrayInputStream(png)) {
      @Override public boolean markSupported() {
        return false;
      }
    };
    // PNG_A is still found although SKIMMER read 16 bytes first and the stream itself cannot mark.
    assertEquals(ImageHeaderParser.ImageType.PNG_A, HeaderParsers.getType(parsers, unmarkable, pool));
    assertEquals(ImageHeaderParser.ImageType.JPEG, HeaderParsers.getType(parsers, ByteBuffer.wrap(jpeg)));
    // A null stream gives UNKNOWN instead of an exception.
    assertEquals(ImageHeaderParser.ImageType.UNKNOWN, HeaderParsers.getType(parsers, null, pool));
  }

  @Test
  public void orientationFromStreamAndFileDescriptor() throws IOException {
    File file = write(compress(Bitmap.CompressFormat.JPEG));
    ExifInterface exif = new ExifInterface(file.getAbsolutePath());
    // ORIENTATION_ROTATE_90 has the EXIF value 6, the number asserted below.
    exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
    exif.saveAttributes();
    // The file is read again after saveAttributes so that the bytes include the new orientation
    // tag.
    byte[] bytes = java.nio.file.Files.readAllBytes(file.toPath());

    assertEquals(6, HeaderParsers.getOrientation(parsers, new ByteArrayInputStream(bytes), pool));

    // On the JVM, unlike on Android, closing the reader's FileInputStream closes the descriptor,
    // so each descriptor call here gets one parser and its own descriptor.
    List<ImageHeaderParser> one = Arrays.asList(new DefaultImageHeaderParser());
    // Each call builds its own rewinder from rewinder(file), because the previous call's
    // descriptor may already be closed.
    assertEquals(6, HeaderParsers.getOrientation(one, new FileDescriptorOrientationReader(rewinder(file), pool)));
    assertEquals(ImageHeaderParser.ImageType.JPEG, HeaderParsers.getType(one, new FileDescriptorTypeReader(rewinder(file), pool)));
  }

  private static ParcelFileDescriptorRewinder rewinder(File file) throws IOException {
    // The descriptor is opened read-only; the rewinder moves it back to the start for the reader.
    return new ParcelFileDescriptorRewinder(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY));
  }
}
