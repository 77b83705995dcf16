/*
 * Static helpers for mailto references. User references are "MAILTO:" plus an address checked
 * against EMAIL_PATTERN, and fake ones add "@" and a fixed domain to any base. The is-methods gate
 * the extract methods, which throw IllegalArgumentException when their check fails.
 */
package com.dorterix.util;

import com.dorterix.assertions.Preconditions;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MailtoRef {

    private static final String EMAIL_PATTERN = "^[\\.\\w\\!#\\$%&'\\*\\+\\-\\/\\=\\?\\^\\_\\`\\{\\|\\}\\~]+@[\\w\\!#\\$%&'\\*\\+\\-\\/\\=\\?\\^\\_\\`\\{\\|\\}\\~]+(\\.[\\w\\!#\\$%&'\\*\\+\\-\\/\\=\\?\\^\\_\\`\\{\\|\\}\\~]+)*$";

    private static final String FAKE_DOMAIN = "unknown.mailhost.example";

    private static final String PREFIX = "MAILTO:";

    public static String extractFakeUser(String ref) {

        if (!isFakeRef(ref)) {
            throw new IllegalArgumentException("The passed ref must be a fake reference");
        }

        int suffix = ref.length();
        return ref.substring(PREFIX.length(), suffix - FAKE_DOMAIN.length() - 1);
    }

    public static String extractUser(String ref) {

        if (!isUserRef(ref)) {
            throw new IllegalArgumentException("The passed ref must be a valid user reference");
        }

        return ref.substring(PREFIX.length());
    }

    public static boolean isFakeRef(String ref) {
        // The prefix match here is case-sensitive, and ref must not be null.
        return ref.indexOf(PREFIX) == 0 && ref.lastIndexOf(FAKE_DOMAIN) == (ref.length() - FAKE_DOMAIN.length())
                ? true : false;
    }

    public static boolean isValidEmail(String email) {
        return Pattern.compile(EMAIL_PATTERN).matcher(email).matches();
    }

    public static boolean isUserRef(String ref) {

        if (ref == null) {
            return false;
        }

        // Here the prefix is case-insensitive and an empty address counts too, so "mailto:" alone
        // is a user reference.
        Matcher m = Pattern.compile("^mailto:(.*)", Pattern.CASE_INSENSITIVE).matcher(ref);

        if (m.matches()) {

            String user = m.group(1);

            if ((user == null) || ("".equals(user)) || isValidEmail(user)) {
                return true;
            }
        }

        return false;
    }

    public static String normalizeUserRef(String userRef) {

        Preconditions.requireTrue(isUserRef(userRef));

        return new StringBuffer().append(PREFIX)
                                 .append(userRef.substring(PREFIX.length()).toLowerCase())
                                 .toString();
    }

    public static String toUserRef(String email) {

        if (!isValidEmail(email)) {
            throw new IllegalArgumentException("The passed user must be a valid user email");
        }

        return new StringBuffer().append(PREFIX).append(email).toString();
    }

    public static String toFakeRef(String base) {
        return new StringBuffer().append(PREFIX).append(base).append("@").append(FAKE_DOMAIN).toString();
    }

    private MailtoRef() {

    }
}
