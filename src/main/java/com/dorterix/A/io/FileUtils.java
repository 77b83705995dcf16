package com.dorterix.A.io;

import com.dorterix.assertions.Preconditions;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.SystemUtils;

/*
Helper class for dealing with files.
*/
public class FileUtils {

  public static void deleteRecursively(File fileToDelete) {
    if (!fileToDelete.exists())
      return;

    File[] files = listFilesRecursively(fileToDelete);

    // All files are deleted before any directory, and each pass runs in reverse listing order so
    // children go before their parents. The root directory itself is kept.
    for (int i = files.length - 1; i >= 0; --i) {
      File f = files[i];
      if (f.isFile()) {
        f.delete();
      }
    }
    for (int i = files.length - 1; i >= 0; --i) {
      File f = files[i];
      if (f.isDirectory()) {
        f.delete();
      }
    }
  }

  public static String getExtension(String filename) {
    Preconditions.requireNotNull(filename, "The filename must be specified");
    File file = new File(filename);
    // A path naming an existing directory has no extension. For "a/b.tar.gz" the result is "gz";
    // for "a/b" it is "".
    if (file.isDirectory()) return "";
    String name = file.getName();
    int pos = name.lastIndexOf('.');
    if (pos != -1) return name.substring(pos + 1);
    return "";
  }

  public static String getBaseName(String filename) {
    // return the file name without the extension.
    Preconditions.requireNotNull(filename, "The \"path\" can not be null");
    String base = new File(filename).getName();
    int pos = base.lastIndexOf('.');
    // For "x/report.tar.gz" this returns "report.tar"; a hidden name such as ".cfg" becomes "".
    if (pos != -1) return base.substring(0, pos);
    return base;
  }

  public static boolean isInside(File file, File dir) throws IOException {
    Preconditions.requireNotNull(file, "The \"file\" can not be null");
    Preconditions.requireNotNull(dir, "The \"directory\" can not be null");
    Preconditions.requireTrue(dir.isDirectory());

    // Canonical forms resolve ".." and symbolic links before comparing; a directory counts as
    // inside itself.
    File root = dir.getCanonicalFile();
    File leaf = file.getCanonicalFile();
    while (leaf != null) {
      if (leaf.equals(root)) {
        return true;
      }
      leaf = leaf.getParentFile();
    }
    return false;
  }

  /**
   * Determines whether a file or a path exists.
   * If file does not exists it checks its parent
   * directories.
   * @param file The file.
   * @return true if exists like described above.
   */
  public static boolean existsWithParent(File file) {
    Preconditions.requireTrue(file != null
        , "Argument \"file\" cannot be null");
    if (file.exists()) {
      return true;
    }
    else {
      String parent = file.getParent();
      if (parent == null) return false;
      // Walks up parent paths until one exists or the path runs out; a relative name with no
      // parent returns false.
      return existsWithParent(parent);
    }
  }

  /**
   * Determines whether a file or a path exists.
   * If file does not exists it checks its parent
   * directories.
   * @param pathname The name of the file.
   * @see #existsWithParent(File)
   * @return true if exists like described above.
   */
  public static boolean existsWithParent(String pathname) {
    Preconditions.requireTrue(pathname != null
        , "Argument \"pathname\" cannot be null");
    return existsWithParent(new File(pathname));
  }

  public static String readFileToString(File file)
          throws IOException {
    // FileReader uses the platform default charset.
    BufferedReader reader =
            new BufferedReader(new FileReader(file));
    try {
      char[] chars = new char[4096];
      StringBuffer buff = new StringBuffer();

      int i;
      while ((i = reader.read(chars)) != -1) {
        buff.append(chars, 0, i);
      }

      return new String(buff);
    } finally {
      reader.close();
    }
  }


  public static String escapeFileName(String str) {
    str = str.trim();
    StringBuffer fileName = new StringBuffer(str.length());
    for (int i = 0; i < str.length(); ++i) {
      char c = str.charAt(i);

      switch (c) {
        case ':':
        case '/':
        case '\\':
        case '*':
        case '<':
        case '>':
        case '?':
        case '\t':
          // Each reserved character becomes '%' plus its hex code, so ':' becomes "%3a". '%'
          // itself is not escaped.
          fileName.append('%');
          fileName.append(Integer.toHexString(c));
          break;
        default:
          fileName.append(c);
      }
    }
    return new String(fileName);
  }

  /**
   * Parents come before their contents in the result, which deleteRecursively relies on when it
   * walks the list backwards.
   */
  public static File[] listFilesRecursively(File root) {
    Preconditions.requireTrue(root.isDirectory());
    List result = new ArrayList();
    collectFiles(result, root);
    return (File[]) result.toArray(new File[result.size()]);
  }


  private static Method setFileCreatorMethod;

  /**
   * Sets the Mac OS X file creator code through a reflectively loaded helper.
   * Does nothing if the current platform isn't Mac OS X.
   */
  public static void setMacFileCreator(String fileName, String fileCreatorCode) throws IOException {
    // The code length is checked before the platform test, so a bad code fails on every platform.
    if (fileCreatorCode.length() != 4) {
      throw new IllegalArgumentException("The code must be 4 character string");
    }

    if (!SystemUtils.IS_OS_MAC_OSX) {
      return;
    }

    // The method is looked up once and cached; unsynchronized threads may each do the lookup.
    if (setFileCreatorMethod == null) {
      try {
        Class clazz = Class.forName("com.dorterix.A.F.G");
        setFileCreatorMethod =
                clazz.getMethod("setFileCreator", new Class[]{String.class, String.class});
      } catch (Exception e) {
        throw new RuntimeException("Unable to access MacosFileHelper", e);
      }
    }

    try {
      setFileCreatorMethod.invoke(null, new Object[]{fileName, fileCreatorCode});
    } catch (InvocationTargetException e) {
      // An IOException from the helper is passed on as it is, any other failure wrapped.
      if (e.getCause() instanceof IOException) {
        throw (IOException) e.getCause();
      }
      throw new RuntimeException("Failed to invoke Apple Java extension", e.getCause());
    } catch (Exception e) {
      throw new RuntimeException("Failed to invoke Apple Java extension", e);
    }
  }

  // Helper method.
  private static void collectFiles(List result, File dir) {
    // list() returns null for an unreadable directory, whose contents are then left out.
    String[] files = dir.list();
    if (files == null) return;
    for (int i = 0; i < files.length; ++i) {
      File f = new File(dir, files[i]);
      result.add(f);
      if (f.isDirectory()) {
        collectFiles(result, f);
      }
    }
  }

  private FileUtils() {
  }
}
