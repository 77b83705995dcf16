/*
 * An ordered major.minor.patch version. parse turns text into an instance, and compareTo orders by
 * major, then minor, then patch. equals and hashCode both rest on those three numbers, so equal
 * versions hash alike, and toString writes the dotted form that parse reads back.
 */
package com.dorterix.util;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.builder.HashCodeBuilder;

public class Version implements Comparable {

    public static final Version ZERO = new Version(0, 0, 0);

    private static final String SEPARATOR = ".";

    /**
     * @param s string to be transformed to a version number in format: major.minor.patch
     * @return {@code Version} if all the three major, minor and patch numbers are present and are
     *         valid integers
     * @throws IllegalArgumentException if the the passed string doesn't represent a valid version
     *         number
     */
    public static Version parse(String s) {

        // StringUtils.split treats adjacent dots as one and drops empty pieces, so "1..2.3" parses
        // as 1.2.3 while "1.2" fails the length check.
        String[] parts = StringUtils.split(s, Version.SEPARATOR);

        if (parts.length != 3) {
            throw new IllegalArgumentException("The string is not a version number");
        }

        try {
            // parseInt accepts a sign, so "-1.0.0" gives a negative major.
            return new Version(Integer.parseInt(parts[0]),
                               Integer.parseInt(parts[1]),
                               Integer.parseInt(parts[2]));
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("The string is not a version number");
        }
    }

    private int major;

    private int minor;

    private int patch;

    /**
     * The fields keep their default 0, so this equals ZERO.
     */
    public Version() {

    }

    public Version(int major, int minor, int patch) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
    }

    public int compareTo(Object o) {

        Version other = (Version) o;
        int result;

        // The first non-zero difference decides: 1.2.3 against 1.10.0 gives 2 - 10 = -8, so 1.2.3
        // sorts first. A non-Version argument throws ClassCastException from the cast.
        if ((result = major - other.major) != 0) {
            return result;
        }

        if ((result = minor - other.minor) != 0) {
            return result;
        }

        return patch - other.patch;
    }

    public boolean equals(Object o) {

        if (this == o) {
            return true;
        }

        if (o instanceof Version) {
            return compareTo(o) == 0 ? true : false;
        }

        return false;
    }

    public int getMajor() {
        return major;
    }

    public int getMinor() {
        return minor;
    }

    public int getPatch() {
        return patch;
    }

    public int hashCode() {
        return new HashCodeBuilder().append(major).append(minor).append(patch).toHashCode();
    }

    public String toString() {
        return new StringBuffer(String.valueOf(major)).append(Version.SEPARATOR)
                                                      .append(minor)
                                                      .append(Version.SEPARATOR)
                                                      .append(patch)
                                                      .toString();
    }
}
