/*
 * Walks a List by index, starting at 0. next and previous move first and then return the element,
 * and they throw NoSuchElementException at either end instead of moving.
 */
package com.dorterix.util;

import java.util.List;
import java.util.NoSuchElementException;

public class ListCursor implements Cursor {

    private List items;

    private int index;

    /**
     * Constructor for the list cursor
     * 
     * @param items items to be iterated with this cursor
     */
    public ListCursor(List items) {
        this.items = items;
    }

    public Object current() {
        return items.get(index);
    }

    public boolean hasNext() {
        // True only below the last index: for three items, at index 2 it is false and next would
        // throw; an empty list gives false.
        return index < items.size() - 1 ? true : false;
    }

    public boolean hasPrevious() {
        return index > 0 ? true : false;
    }

    public int index() {
        return index;
    }

    public Object next() {
        if (index >= items.size() - 1) {
            throw new NoSuchElementException();
        } else {
            index++;
        }
        return current();
    }

    public Object previous() {
        if (index <= 0) {
            throw new NoSuchElementException();
        } else {
            index--;
        }
        return current();
    }
}
