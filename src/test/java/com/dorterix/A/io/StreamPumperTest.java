/*
 * Checks that StreamPumper copies one input to System.out and the other to System.err, and stops
 * when it is interrupted.
 */
package com.dorterix.A.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class StreamPumperTest {

  @Test(timeout = 10000)
  public void pumpsBothStreamsUntilInterrupted() throws Exception {
    PrintStream out = System.out;
    PrintStream err = System.err;
    ByteArrayOutputStream pumpedOut = new ByteArrayOutputStream();
    ByteArrayOutputStream pumpedErr = new ByteArrayOutputStream();
    // Auto-flushing print streams over byte buffers capture what the pumper writes, so the loop
    // below can watch their sizes grow.
    System.setOut(new PrintStream(pumpedOut, true));
    System.setErr(new PrintStream(pumpedErr, true));
    try {
      StreamPumper pumper = new StreamPumper(new ByteArrayInputStream("out".getBytes()),
          new ByteArrayInputStream("err".getBytes()));
      pumper.start();
      // Waits until all three bytes of each stream have arrived.
      while (pumpedOut.size() < 3 || pumpedErr.size() < 3) {
        Thread.sleep(10);
      }
      // Interrupting is what ends the pumper, and join then waits for it to finish.
      pumper.interrupt();
      pumper.join();
      assertFalse(pumper.isAlive());
    } finally {
      // The real streams are restored before the asserts, so that later output and any failure
      // messages print normally.
      System.setOut(out);
      System.setErr(err);
    }
    assertEquals("out", pumpedOut.toString());
    assertEquals("err", pumpedErr.toString());
  }
}
