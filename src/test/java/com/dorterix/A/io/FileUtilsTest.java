/*
 * Checks FileUtils: recursive listing and deletion, reading a file, splitting names and
 * extensions, escaping, containment after ".." is resolved, the parent-existence check, and the
 * argument check for Mac creator codes.
 */
package com.dorterix.A.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileUtilsTest {

  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  @Test
  public void listsParentsFirstAndDeletesTheTreeButTheRoot() throws IOException {
    File root = tmp.newFolder("root");
    File sub = new File(root, "sub");
    sub.mkdir();
    File leaf = new File(sub, "leaf.txt");
    FileWriter writer = new FileWriter(leaf);
    writer.write("hello");
    writer.close();

    // The root itself is not listed, and a directory comes before the files inside it.
    List files = Arrays.asList(FileUtils.listFilesRecursively(root));
    assertEquals(2, files.size());
    assertTrue(files.indexOf(sub) < files.indexOf(leaf));
    assertEquals("hello", FileUtils.readFileToString(leaf));

    // Deletes everything under root but keeps root itself.
    FileUtils.deleteRecursively(root);
    assertTrue(root.isDirectory());
    assertEquals(0, root.list().length);
  }

  @Test
  public void namesAndPaths() throws IOException {
    // Only the part after the last dot counts as the extension, and "" is returned when there is
    // none; the base name drops both the directory and that last extension.
    assertEquals("gz", FileUtils.getExtension("a/b.tar.gz"));
    assertEquals("", FileUtils.getExtension("a/b"));
    assertEquals("b.tar", FileUtils.getBaseName("a/b.tar.gz"));
    // Surrounding spaces are trimmed, and ':' and '/' become lowercase %-hex escapes.
    assertEquals("a%3ab%2fc", FileUtils.escapeFileName(" a:b/c "));

    File root = tmp.getRoot();
    // In "x/.." the two segments cancel out, so the path stays inside root, while "../y" climbs
    // out of it.
    assertTrue(FileUtils.isInside(new File(root, "x/../y"), root));
    assertFalse(FileUtils.isInside(new File(root, "../y"), root));
    // The result is true even though neither "no" nor the file exists, because they sit below an
    // existing root; a bare relative name gives false.
    assertTrue(FileUtils.existsWithParent(new File(root, "no/such/file")));
    assertFalse(FileUtils.existsWithParent("no-such-relative-name"));
  }

  @Test
  public void macFileCreatorChecksTheCodeAndReturnsOffMac() throws IOException {
    try {
      // A three-character code must be refused before any file is touched, since "f" need not
      // exist.
      FileUtils.setMacFileCreator("f", "abc");
      fail();
    } catch (IllegalArgumentException expected) {
    }
    // A valid four-character code on a real file must return without throwing; off Mac OS X the
    // call is expected simply to return.
    FileUtils.setMacFileCreator(tmp.newFile("f").getPath(), "abcd");
  }
}
