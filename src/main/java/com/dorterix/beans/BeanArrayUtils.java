/*
 * Static helpers that apply Commons BeanUtils property operations across an array of beans:
 * copying all properties or one property into every element, setting one property on every
 * element, and testing or reading a property value shared by all elements. getCommonProperty
 * builds on isPropertyEqualAcrossAll, reading from the first element only after equality is
 * confirmed.
 */
package com.dorterix.beans;

import com.dorterix.assertions.Preconditions;

import java.lang.reflect.InvocationTargetException;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.lang.ObjectUtils;
import org.apache.commons.lang.StringUtils;

public final class BeanArrayUtils {

	private BeanArrayUtils() {}

	public static void copyPropertiesToAll(Object[] dests, Object source)
			throws IllegalAccessException, InvocationTargetException, NoSuchMethodException {
		Preconditions.requireTrue(dests != null, "Argument \"dests\" cannot be null");
		Preconditions.requireTrue(dests.length > 0, "Argument \"dests\" cannot be empty");
		Preconditions.requireTrue(source != null, "Argument \"source\" cannot be null");

		for (int i = 0; i < dests.length; i++) {
			// BeanUtils converts values to each destination's property types, unlike the
			// PropertyUtils calls used elsewhere in this class.
			BeanUtils.copyProperties(dests[i], source);
		}
	}

	public static void copyPropertyToAll(Object[] dests, String propertyName, Object value)
			throws IllegalAccessException, InvocationTargetException, NoSuchMethodException {
		Preconditions.requireTrue(dests != null, "Argument \"dests\" cannot be null");
		Preconditions.requireTrue(dests.length > 0, "Argument \"dests\" cannot be empty");
		Preconditions.requireTrue(value != null, "Argument \"source\" cannot be null");

		for (int i = 0; i < dests.length; i++) {
			BeanUtils.copyProperty(dests[i], propertyName, value);
		}
	}

	public static Object getCommonProperty(Object[] tasks, String propertyName) {
		Preconditions.requireTrue(tasks != null, "Argument \"tasks\" cannot be null");
		Preconditions.requireTrue(propertyName != null, "Argument \"propertyName\" cannot be null");

		try {
			// A null result is ambiguous: it means either the beans disagree or they all hold
			// null.
			if (isPropertyEqualAcrossAll(tasks, propertyName)) {
				return PropertyUtils.getProperty(tasks[0], propertyName);
			} else {
				return null;
			}
		} catch (Exception ex) {
			// Reflection's checked exceptions are wrapped so callers need not declare them.
			throw new RuntimeException(ex);
		}
	}

	public static boolean isPropertyEqualAcrossAll(Object[] beans, String propertyName)
			throws IllegalAccessException, InvocationTargetException, NoSuchMethodException {
		Preconditions.requireTrue(beans != null, "Argument \"beans\" cannot be null");
		Preconditions.requireTrue(beans.length > 0, "Argument \"beans\" cannot be empty");
		Preconditions.requireTrue(propertyName != null, "Argument \"propertyName\" cannot be null");
		Preconditions.requireTrue(StringUtils.isNotEmpty(propertyName), "Argument \"propertyName\" cannot be empty");

		// A single bean returns true without reading the property, so a missing property goes
		// unreported here.
		if (beans.length == 1) {
			return true;
		}

		Object a = PropertyUtils.getProperty(beans[0], propertyName);

		for (int i = 1; i < beans.length; i++) {
			Object b = PropertyUtils.getProperty(beans[i], propertyName);

			// ObjectUtils.equals treats two nulls as equal; for values 5, 5, 7 the loop returns
			// false at index 2.
			if (!ObjectUtils.equals(a, b)) {
				return false;
			}
			// Equality is chained, so each value is compared with its predecessor rather than with
			// the first.
			a = b;
		}

		return true;
	}

	public static void setPropertyOnAll(Object[] tasks, String propertyName, Object value) {
		Preconditions.requireTrue(tasks != null, "Argument \"tasks\" cannot be null");
		Preconditions.requireTrue(propertyName != null, "Argument \"propertyName\" cannot be null");
		try {
			for (int i = 0; i < tasks.length; i++) {
				// If a later element fails, earlier elements keep the new value; an empty array
				// sets nothing.
				PropertyUtils.setProperty(tasks[i], propertyName, value);
			}
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}

}
