/*
 * Checks DirectoryLock: opening creates the directory and gives one shared instance per location,
 * locking creates a lock file and unlocking removes it, a plain file gives null, and an empty
 * location is refused.
 */
package com.dorterix.A.io;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.IOException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DirectoryLockTest {

  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  @Test
  public void locksWithALockFileAndUnlocks() throws IOException {
    String location = new File(tmp.getRoot(), "a/b").getPath();
    // The nested path "a/b" does not exist yet, and open is expected to create both levels.
    DirectoryLock lock = DirectoryLock.open(location);
    assertTrue(new File(location).isDirectory());
    // Opening the same location a second time must return the very same object.
    assertSame(lock, DirectoryLock.open(location));

    File lockFile = new File(location, DirectoryLock.LOCK_FILE_NAME);
    assertTrue(lock.lock());
    assertTrue(lock.isLocked());
    assertTrue(lockFile.exists());

    lock.unlock();
    assertFalse(lock.isLocked());
    assertFalse(lockFile.exists());
  }

  @Test
  public void plainFileGivesNullAndEmptyLocationIsRefused() throws IOException {
    // A location that names an ordinary file yields null instead of a lock.
    assertNull(DirectoryLock.open(tmp.newFile("plain").getPath()));
    try {
      DirectoryLock.open("");
      fail();
    } catch (IllegalArgumentException expected) {
    }
  }
}
