/*
 * First-in first-out queue of objects shared between threads; every method locks the instance, so
 * a drain takes all items in one atomic step.
 */
package com.dorterix.A.concurrent;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class ObjectQueue {
    private List items = new LinkedList();

    public synchronized void add(Object object){
        items.add(object);
    }

    public synchronized void addAll(Object[] object){
        items.addAll(Arrays.asList(object));
    }

    public synchronized Object poll(){
        // Returns null when empty, so a queued null cannot be told apart from an empty queue.
        if (items.isEmpty()) return null;
        Object result = items.get(0);
        items.remove(0);
        return result;
    }

    public synchronized Object[] drainToArray(){
        if (items.isEmpty()) return new Object[0];
        Object[] array = items.toArray();
        items.clear();
        return array;
    }

    public synchronized boolean isEmpty()
    {
        return items.isEmpty();
    }
}
