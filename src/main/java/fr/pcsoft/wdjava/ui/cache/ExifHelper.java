/*
 * Reads an image's EXIF orientation and turns a bitmap upright from it. Streams, from a resource
 * or a byte array, are first copied to a temporary file so the orientation can be read from a
 * path, and that file is then deleted. Any IOException is logged and gives 0, which
 * applyOrientation leaves unchanged.
 */
package fr.pcsoft.wdjava.ui.cache;

import android.graphics.Bitmap;
import android.media.ExifInterface;

import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.ressources.ResourceHelper;
import fr.pcsoft.wdjava.core.utils.StreamUtils;
import fr.pcsoft.wdjava.file.FileResolver;
import fr.pcsoft.wdjava.ui.utils.ImageUtils;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class ExifHelper {
  /**
   * Entries are used by position: 0 as log tag, 1 as temporary file suffix, 2 and 4 as the
   * accepted file extensions, 3 as the EXIF attribute name read.
   */
  private static final String[] lookupKeys = {decodeChars(toCharArrayKey("")), decodeChars(toCharArrayKey("")), decodeChars(toCharArrayKey("")), decodeChars(toCharArrayKey("")), decodeChars(toCharArrayKey(""))};

  private static final int readExifOrientation(InputStream inputStream) throws IOException {
    File localFile = FileResolver.createTempFile("", lookupKeys[1]);
    try {
      StreamUtils.copyToFile(inputStream, localFile);
      return getExifOrientation(localFile.getPath());
    } finally {
      // Deleting in finally removes the temporary copy whether reading succeeded or threw.
      if ((localFile != null) && (localFile.exists())) {
        localFile.delete();
      }
    }
  }

  public static final int getExifOrientation(String str) {
    try {
      // A resource stream takes priority; only when none opens is the string treated as a file
      // path whose extension is checked.
      InputStream inputStream = ResourceHelper.openResourceStream(str);
      if (inputStream != null) {
        return readExifOrientation(new BufferedInputStream(inputStream));
      }
      String extension = ImageUtils.getExtension(str, 1);
      if ((extension != null) && ((extension.equalsIgnoreCase(lookupKeys[2])) || (extension.equalsIgnoreCase(lookupKeys[4])))) {
        // The default 0 is returned when the attribute is absent.
        return new ExifInterface(FileResolver.getFile(str).getPath()).getAttributeInt(lookupKeys[3], 0);
      }
    } catch (IOException localIOException) {
      DebugLog.logError(lookupKeys[0], localIOException);
    }
    return 0;
  }

  public static final int getExifOrientationFromBytes(byte[] bytes) {
    try {
      return readExifOrientation(new BufferedInputStream(new ByteArrayInputStream(bytes)));
    } catch (IOException localIOException) {
      DebugLog.logError(lookupKeys[0], localIOException);
    }
    return 0;
  }

  /**
   * Values 2 to 8 map to a flip, a rotation or both, for example 6 rotates by 90 degrees; 1, 0 and
   * any other value return the same bitmap.
   */
  public static final Bitmap applyOrientation(Bitmap bitmap, int orientation) {
    switch (orientation) {
      case 2:
        return ImageUtils.flipHorizontal(bitmap);
      case 3:
        return ImageUtils.rotate(bitmap, 180.0D, 0, 0, 0);
      case 4:
        return ImageUtils.flipVertical(bitmap);
      case 5:
        return ImageUtils.flipAndRotate(bitmap, 1, 270.0D);
      case 6:
        return ImageUtils.rotate(bitmap, 90.0D, 0, 0, 0);
      case 7:
        return ImageUtils.flipAndRotate(bitmap, 1, 90.0D);
      case 8:
        return ImageUtils.rotate(bitmap, 270.0D, 0, 0, 0);
    }
    return bitmap;
  }

 

  /**
   * Changes the passed array in place, XORing each char with a value picked by its index modulo 5.
   */
  private static String decodeChars(char[] chars)
  {
    int length = chars.length;
    char c;
    for (int i = 0; i < length; i++) {
      c = chars[i];
      switch (i % 5) {
      case 0:
        c = (char)(c ^ 0x49);
        break;
      case 1:
        c = (char)(c ^ 0x47);
        break;
      case 2:
        c = (char)(c ^ 0x26);
        break;
      case 3:
        c = (char)(c ^ 0x28);
        break;
      default:
    	c = (char)(c ^ 0x17);
      }
      chars[i] = c;
    }
    return (new String(chars)).intern();
  }

  private static char[] toCharArrayKey(String key) {
    char[] cArray = key.toCharArray();
    if (cArray.length == 1) {
      cArray[0] ^= 0x17; 
    }
    return cArray;
  }
  
}
