/*
 * Exclusive lock held by one thread at a time, coordinated through the instance monitor.
 */
package com.dorterix.A.concurrent;

public class ThreadLock{
  private String name = "";

  public ThreadLock(){
  }

  public ThreadLock(String name){
    this.name = name;
  }

  public synchronized boolean isOwnedByCurrentThread(){
    if (owner == Thread.currentThread()){
      return true;
    }
    return false;
  }
  
  public synchronized void acquire()throws InterruptedException {
    Thread me = Thread.currentThread();
    // Rechecked after each wake because notifyAll wakes every waiter; the owner passes straight
    // through with no hold count, so one release frees it.
    while (owner!=null && owner!=me){
      wait();
    }
    owner=me;
  }

  public String toString(){
    return new StringBuffer(String.valueOf(name)).append(":").append(super.toString()).toString();
  }
  
  public synchronized void release(){
    owner = null;
    notifyAll();
  }
  
  private Thread owner;
}
