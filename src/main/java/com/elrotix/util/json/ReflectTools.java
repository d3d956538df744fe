/*
 * Reflection helpers for mapping objects to and from JSON. getFields(Class, boolean) walks a class
 * and its superclasses and filters fields by the JsonAn skip flag, by modifiers and by name
 * prefix; the other getFields overloads delegate to it. The remaining helpers classify values and
 * types as base, array or default, reduce generic types to element classes, and parse text into
 * primitive wrapper values. BASE_CLASS_SET is the only shared state; it is filled once by the
 * static initializer and only read afterwards.
 */
package com.elrotix.util.json;

import java.lang.reflect.Field;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ReflectTools {
	/**
	 * Non-primitive classes that isBaseType treats as base types, alongside every primitive class.
	 */
	private static final Set<Class<?>> BASE_CLASS_SET = new HashSet<Class<?>>();

	static {
		BASE_CLASS_SET.add(String.class);
		BASE_CLASS_SET.add(CharSequence.class);
		BASE_CLASS_SET.add(Boolean.class);
		BASE_CLASS_SET.add(Byte.class);
		BASE_CLASS_SET.add(Short.class);
		BASE_CLASS_SET.add(Integer.class);
		BASE_CLASS_SET.add(Float.class);
		BASE_CLASS_SET.add(Long.class);
		BASE_CLASS_SET.add(Double.class);
	};

	/**
	 * Picks the parse method by comparing clazz with both the primitive and the wrapper class, so
	 * ("42", int.class) and ("42", Integer.class) both give Integer 42. For String, CharSequence,
	 * char or any non-base class, t comes back unchanged. Bad numeric text throws
	 * NumberFormatException. Boolean.parseBoolean gives false for anything but "true" in any case.
	 */
	protected static final Object parser(String t, Class<?> clazz) {
		Object o = t;
		if (isBaseType(clazz)) {
			if (clazz.equals(Boolean.TYPE) || clazz.equals(Boolean.class))
				o = Boolean.parseBoolean(t);
			else if (clazz.equals(Integer.TYPE) || clazz.equals(Integer.class))
				o = Integer.parseInt(t);
			else if (clazz.equals(Long.TYPE) || clazz.equals(Long.class))
				o = Long.parseLong(t);
			else if (clazz.equals(Float.TYPE) || clazz.equals(Float.class))
				o = Float.parseFloat(t);
			else if (clazz.equals(Double.TYPE) || clazz.equals(Double.class))
				o = Double.parseDouble(t);
			else if (clazz.equals(Byte.TYPE) || clazz.equals(Byte.class))
				o = Byte.parseByte(t);
			else if (clazz.equals(Short.TYPE) || clazz.equals(Short.class))
				o = Short.parseShort(t);
		}
		return o;
	}

	/**
	 * A null class gives false; every primitive class, including void and char, counts as base.
	 */
	protected static final boolean isBaseType(Class<?> clazz) {
		return null != clazz && (clazz.isPrimitive() || BASE_CLASS_SET.contains(clazz));
	}

	/**
	 * Null is a default value. A Number is default when its text parses to float zero, e.g. Long 0
	 * gives "0", then 0.0f, then true. An empty String and Boolean.FALSE are defaults; any other
	 * object is not.
	 */
	protected static final boolean isDefaultValue(Object t) {
		boolean flag = true;
		if (null != t) {
			flag = true;
			if (ReflectTools.isSubClass(t.getClass(), Number.class))
				flag = (Float.parseFloat(t.toString()) == 0);
			else if (t instanceof String) {
				flag = t.equals("");
			} else if (t.getClass().equals(Boolean.TYPE) || t.getClass().equals(Boolean.class)) {
				flag = t.equals(Boolean.FALSE);
			} else
				flag = false;
		}
		return flag;
	}

	/**
	 * 判断type是不是String类型
	 */
	protected static final boolean isString(Object object) {
		return String.class.isInstance(object);
	}

	/**
	 * 判断type是不是Number类型
	 */
	protected static final boolean isNumber(Object object) {
		return Number.class.isInstance(object);
	}

	/**
	 * 判断type是不是Boolean类型
	 */
	protected static final boolean isBoolean(Object object) {
		return Boolean.class.isInstance(object);
	}

	/**
	 * 判断type是不是数组
	 */
	protected static final boolean isArray(Object object) {
		// Class implements Type, so the Class branch must come before the Type branch; otherwise
		// array classes would fall into the GenericArrayType test and give false. A null object
		// throws NullPointerException in the last branch.
		if (object instanceof Class<?>) {
			return ((Class<?>) object).isArray();
		} else if (object instanceof Field) {
			return isArray((Field) object);
		} else if (object instanceof Type) {
			return object instanceof GenericArrayType;
		} else
			return object.getClass().isArray();
	}

	protected static final boolean isArray(Class<?> clazz) {
		return clazz.isArray();
	}

	protected static final boolean isArray(Field field) {
		return isArray(field.getType());
	}

	protected static final Class<?> getClass(Object object) {
		// As in isArray(Object), Class is tested before Type because every Class is also a Type.
		if (object instanceof Class<?>) {
			return (Class<?>) object;
		} else if (object instanceof Field) {
			return getClass((Field) object);
		} else if (object instanceof Type) {
			return getClass((Type) object);
		} else
			return object.getClass();
	}

	protected static final Class<?> getClass(Field field) {
		return getClass(field.getType());
	}

	/**
	 * Reduces a generic type to a Class. List<String> gives String, Map<K,V> gives K, and "?
	 * extends Number" gives Number, and a type variable its first bound. A generic array gives its
	 * component type.
	 */
	protected static final Class<?> getClass(Type t) {
		// Only this branch recurses; the other branches cast their one-step result, so that result
		// must already be a Class. Example: List<? extends Number> goes to the wildcard, then to
		// its upper bound Number.
		if (t instanceof ParameterizedType) {
			ParameterizedType pt = (ParameterizedType) t;
			Type[] params = pt.getActualTypeArguments();
			t = getClass(params[0]);
		} else if (t instanceof GenericArrayType) {
			GenericArrayType gat = (GenericArrayType) t;
			t = gat.getGenericComponentType();
		} else if (t instanceof WildcardType) {
			WildcardType wt = (WildcardType) t;
			t = wt.getUpperBounds()[0];
		} else if (t instanceof TypeVariable<?>) {
			TypeVariable<?> tv = (TypeVariable<?>) t;
			t = tv.getBounds()[0];
		}
		return (Class<?>) t;
	}

	/**
	 * Rejects final fields, which also removes enum constants and static final constants, and
	 * fields whose name starts with '$'; static non-final fields pass.
	 */
	private static final boolean checkLegal(Field field) {
		int modifiers = field.getModifiers();
		return !Modifier.isFinal(modifiers)
				&& field.getName().charAt(0) != '$';
	}

	/**
	 * 对field做一些处理
	 */
	private static final void addField(Field field, List<Field> fields) {
		// A field is dropped only when JsonAn is present with skip set. setAccessible runs before
		// the field is added, so callers can read private fields; if access is refused, the
		// exception leaves getFields.
		JsonAn an = field.getAnnotation(JsonAn.class);
		if (an == null || !an.skip()){
		field.setAccessible(true);
		fields.add(field);
		}
	}

	/**
	 * 这个方法是可以取得父类的变量的
	 */
	public static final List<Field> getFields(Class<?> clazz, boolean checkableFinalAndEnum) {
		// Subclass fields come first, then each superclass in turn, stopping before Object. Order
		// within one class follows getDeclaredFields. A shadowed name appears once per declaring
		// class, and a null class gives an empty list.
		List<Field> fields = new ArrayList<Field>();
		while (clazz != null
				&& !clazz.equals(Object.class)) {
			Field[] fs = clazz.getDeclaredFields();
			for (Field f : fs) {
				// With the check off, final fields and '$' names are kept too.
				if (checkableFinalAndEnum) {
					if (checkLegal(f)) {
						addField(f, fields);
					}
				} else {
					addField(f, fields);
				}
			}
			clazz = clazz.getSuperclass();
		}
		return fields;
	}
	
	public static final List<Field> getFields(Class<?> clazz){
		return getFields(clazz, true);
	}

	/**
	 * The legal fields whose names start with headerFormat; a null or empty one keeps them all.
	 */
	public static final List<Field> getFields(Class<?> clazz, String headerFormat) {
		List<Field> fields = getFields(clazz);
		if (headerFormat != null && headerFormat.length() > 0) {
			// Iterates backwards so that a removal does not shift indexes that have not yet been
			// visited.
			for (int i = fields.size() - 1; i >= 0; i--) {
				if (!fields.get(i).getName().startsWith(headerFormat))
					fields.remove(i);
			}
		}
		return fields;
	}

	/**
	 * Takes either a Class or an instance; a null obj throws NullPointerException.
	 */
	public static final List<Field> getFields(Object obj, String headerFormat) {
		if (obj instanceof Class<?>){
			return getFields((Class<?>) obj, headerFormat);
		}
		return getFields(obj.getClass(), headerFormat);
	}

	/**
	 * Fills the pair only for exactly two type arguments, e.g. Map<String, Integer> gives [String,
	 * Integer]. Any other field gives a two-element array of nulls.
	 */
	public static final Class<?>[] getTemplates(Field field) {
		Type fc = field.getGenericType();
		if (!(fc instanceof ParameterizedType))
			return new Class<?>[2];
		ParameterizedType pt = (ParameterizedType) fc;
		Class<?>[] temps = new Class<?>[2];
		if (pt != null && pt.getActualTypeArguments().length == 2) {
			// Each argument must be a plain class; a nested generic such as List<Integer> as an
			// argument makes this cast throw ClassCastException.
			Class<?> keyC = (Class<?>) pt.getActualTypeArguments()[0];
			Class<?> valueC = (Class<?>) pt.getActualTypeArguments()[1];
			temps[0] = keyC;
			temps[1] = valueC;
		}

		return temps;
	}

	/**
	 * Arrays give their component class, e.g. int[] gives int. A List subtype gives its first type
	 * argument, e.g. List<String> gives String, while a raw List gives List.class because its
	 * generic type is the plain class. Every other type gives null.
	 */
	public static final Class<?> getTemplate(Field field) {
		if (field.getType().isArray())
			return field.getType().getComponentType();
		if (isSubClass(field, List.class))
			return getClass(field.getGenericType());
		return null;
	}

	protected static final boolean isSubClass(Field field, Class<?> cls) {
		return isSubClass(field.getType(), cls);
	}

	/**
	 * True when the class is cls or a subtype, e.g. (ArrayList.class, List.class) is true; the
	 * equals test is also covered by isAssignableFrom.
	 */
	protected static final boolean isSubClass(Class<?> field, Class<?> cls) {
		return field.equals(cls) || cls.isAssignableFrom(field);
	}
}
