package com.dorterix.A.io;

import com.dorterix.assertions.Preconditions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileLock;
import java.util.Hashtable;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * A class for locking a directory in a single
 * vm environment.
 */
public class DirectoryLock {
  /**
   * The name of the lock file created inside
   * the locked directory.
   */
  public static final String LOCK_FILE_NAME = ".lock";

  /**
   * Synchronized map of opened locks by location.
   */
  private static Map OPEN_LOCKS = new Hashtable();

  /**
   * The root directory of the lock.
   */
  private String location;

  /**
   * The lock file object.
   */
  private File lockFile;
  
  private FileLock fileLock;
  private FileOutputStream stream;

  /**
   * Getter for location.
   * @return The root of the locked dir.
   */
  public String getLocation(){
    return location;
  }

  /**
   * Creates directory lock. If directory does not exist
   * it is created. Returns the same instance for the same
   * location.
   * @param location The root directory of the lock.
   * @return {@link DirectoryLock} object, or <code>null</code> if the location
   * is not a directory or could not be created.
   * @throws IOException Declared for callers; not thrown here.
   */
  public static DirectoryLock open(String location)throws IOException{
    Preconditions.requireTrue(location!=null,
                                "Argument \"location\" cannot be null");
    Preconditions.requireTrue(
        StringUtils.isNotEmpty(location),
        "Argument \"location\" cannot be empty");

    // Instances are cached per location string, so two different spellings of the same directory
    // produce two separate objects.
    DirectoryLock lock =
            (DirectoryLock)OPEN_LOCKS.get(location);
    if (lock!=null){
      return lock;
    }
    File dir = new File(location);
    // An existing plain file at the location yields null rather than an exception.
    if (dir.exists()){
      if (!dir.isDirectory()){
        return null;
      }
    }
    else{
      if(!dir.mkdirs()){
        return null;
      }
    }
    // The check and the put are not one atomic step, so two threads opening the same new location
    // at once can each create an instance.
    lock =
            new DirectoryLock(location);
    OPEN_LOCKS.put(location, lock);
    return lock;
  }

  /**
   * @param location The location of the lock.
   */
  private DirectoryLock(String location) {
    this.location=location;
  }

  /**
   * Gets the state of the lock.
   * True if it is locked.
   * @return boolean value showing the state of the lock.
   */
  public boolean isLocked(){
    if (fileLock!=null && fileLock.isValid()){
      return true;
    }
    return false;
  }
  
  /**
   * Locks the lock.
   * @throws IOException If the lock file could not be opened .
   * @return <code>true</code> if lock is acquired, <code>false</code> otherwise.
   */
  public boolean lock()throws IOException{
    // Calling lock again while it is held is a no-op, not a second lock.
    if (isLocked()){
      return true;
    }
    lockFile =
            new File(location, LOCK_FILE_NAME);
    if (!lockFile.exists()){
      lockFile.createNewFile();
    }
    // Opening the stream truncates the lock file before it is locked, and the stream stays open
    // while the lock is held, because closing it would release the lock.
    stream = new FileOutputStream(lockFile);
    stream.write(location.getBytes());

    // tryLock returns null when another process holds the lock, and the method then closes the
    // opened stream and returns false.
    fileLock = stream.getChannel().tryLock();
    if (fileLock == null) {
      stream.close();
    }
    return isLocked();
  }


  /**
   * Unlocks the lock.
   */
  public void unlock(){
    if (fileLock!=null){
      if (fileLock.isValid()){
        try{
          // Release before close; closing the channel would also invalidate the lock. Errors are
          // ignored, and the fields are cleared either way.
          fileLock.release();
          stream.close();
          lockFile.delete();
        }catch(IOException ioEx){
        }
      }
      fileLock=null;
      stream=null;
      lockFile=null;
    }
  }
}
