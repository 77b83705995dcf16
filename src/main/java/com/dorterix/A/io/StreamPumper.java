package com.dorterix.A.io;

import java.io.IOException;
import java.io.InputStream;

/**
 * A simple class that pumps bytes from two <code>InputStream</code>s
 * into <code>System.out</code> and <code>System.err</code>.
 */
public class StreamPumper extends Thread {

  private static final int BUFFER_SIZE = 1024;

  /*-------------------------------------------------
  Instance Variables
  -------------------------------------------------*/
  private InputStream stdout;
  private InputStream stderr;
  private byte[] buffer = new byte[BUFFER_SIZE];

  /*-------------------------------------------------
  Constructors
  -------------------------------------------------*/
  /**
   * Creates a StreamPumper.
   *
   * @param _stdout Stream copied to <code>System.out</code>.
   * @param _stderr Stream copied to <code>System.err</code>.
   */
  public StreamPumper(InputStream _stdout, InputStream _stderr)
  {
    stdout = _stdout;
    stderr = _stderr;
  }

  /*-------------------------------------------------
  Main Loop
  -------------------------------------------------*/
  public void run()
  {
    while (!this.isInterrupted())
    {
      int bytes;
      try
      {
        // available() keeps each read non-blocking; a read returning -1 at end of stream would
        // make write throw, and that error is caught as an IOException.
        while (stdout.available()>0)
        {
          bytes = stdout.read(buffer);
          System.out.write(buffer, 0, bytes);
        }

        while (stderr.available()>0)
        {
          bytes = stderr.read(buffer);
          System.err.write(buffer, 0, bytes);
        }
        // Polls every 50 ms; an interrupt during this sleep ends the loop.
        Thread.sleep(50);
      }
      catch (IOException e)
      {
        //try again
      }
      catch (InterruptedException e)
      {
        break;
      }
    }
  }
}
