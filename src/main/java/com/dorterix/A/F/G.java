package com.dorterix.A.F;

import java.io.IOException;

/**
 * MacosFileHelper: sets a file's Mac OS creator code through the Apple Java extension. FileUtils
 * loads it by name on Mac OS X only, whose JDK holds the extension.
 */
public class G {

  /**
   * @param fileName The file to mark.
   * @param fileCreatorCode Four characters, the first one in the high byte of the type code.
   * @throws IOException If the creator could not be set.
   */
  public static void setFileCreator(String fileName, String fileCreatorCode) throws IOException {
    int code = 0;
    for (int i = 0; i < 4; ++i) {
      code = (code << 8) | (fileCreatorCode.charAt(i) & 0xff);
    }
    com.apple.eio.FileManager.setFileCreator(fileName, code);
  }

  private G() {
  }
}
