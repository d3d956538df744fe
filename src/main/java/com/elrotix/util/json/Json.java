/*
 * Converts objects to JSON text and back through libGDX's JsonValue tree. toValue walks an object
 * recursively, turning scalars into JSON scalars, collections and arrays into JSON arrays, and any
 * other object into a JSON object keyed by key(). toObject walks a parsed tree against a target
 * class and uses each field's declared type to decide what to build, and the field's template to
 * decide what goes into a list. Both directions name fields through key(), so a renamed field
 * reads back under the name it was written with.
 */
package com.elrotix.util.json;

import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.JsonWriter;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Turns an object's fields (see {@link ReflectTools#getFields(Object, String)}) into JSON text and
 * back. A JSON object with a "class" key becomes that class when it fits the field's type.
 */
public class Json {
	/**
	 * The single tree behind this object; toString and toObject both read it, so a Json parsed
	 * from text can be turned into any class that fits it.
	 */
	private final JsonValue value;

	public Json(Object obj) {
		value = toValue(obj);
	}

	public Json(String text) {
		value = new JsonReader().parse(text);
	}

	@Override
	public String toString() {
		return value.toJson(JsonWriter.OutputType.json);
	}

	@SuppressWarnings("unchecked")
	public <T> T toObject(Class<T> clazz) {
		// A top-level list gets no template, so its items are built for Object.
		return (T) toObject(value, clazz, null);
	}

	private static String key(Field field) {
		JsonAn an = field.getAnnotation(JsonAn.class);
		return an != null && an.value().length() > 0 ? an.value() : field.getName();
	}

	private static JsonValue toValue(Object obj) {
		if (obj == null)
			return new JsonValue(JsonValue.ValueType.nullValue);
		if (obj instanceof Boolean)
			return new JsonValue((Boolean) obj);
		// This check must come before the general Number case, which goes through longValue and
		// would turn 1.5f into 1.
		if (obj instanceof Float || obj instanceof Double)
			return new JsonValue(((Number) obj).doubleValue());
		if (obj instanceof Number)
			return new JsonValue(((Number) obj).longValue());
		if (obj instanceof CharSequence || obj instanceof Character)
			return new JsonValue(obj.toString());
		// A collection is written like an array of its elements.
		if (obj instanceof Collection)
			obj = ((Collection<?>) obj).toArray();
		if (obj.getClass().isArray()) {
			JsonValue array = new JsonValue(JsonValue.ValueType.array);
			for (int i = 0; i < Array.getLength(obj); i++)
				array.addChild(toValue(Array.get(obj, i)));
			return array;
		}
		JsonValue object = new JsonValue(JsonValue.ValueType.object);
		try {
			for (Field field : ReflectTools.getFields(obj, null))
				object.addChild(key(field), toValue(field.get(obj)));
		} catch (IllegalAccessException e) {
			// A failed reflective read is rethrown as IllegalArgumentException.
			throw new IllegalArgumentException(e);
		}
		return object;
	}

	private static Object toObject(JsonValue json, Class<?> clazz, Class<?> template) {
		// JSON null gives null for any target; an object field that was never set reads back this
		// way.
		if (json.isNull())
			return null;
		// A scalar is parsed from its text form by the target type, so a number written as 7 is
		// converted from the text "7".
		if (ReflectTools.isBaseType(clazz))
			return ReflectTools.parser(json.asString(), clazz);
		if (clazz.isArray()) {
			// The length comes from the JSON array's size, and each item is converted with the
			// array's component type.
			Object array = Array.newInstance(clazz.getComponentType(), json.size);
			int i = 0;
			for (JsonValue item = json.child; item != null; item = item.next)
				Array.set(array, i++, toObject(item, clazz.getComponentType(), null));
			return array;
		}
		if (ReflectTools.isSubClass(clazz, List.class)) {
			List<Object> list = new ArrayList<Object>(json.size);
			for (JsonValue item = json.child; item != null; item = item.next)
				list.add(toObject(item, template != null ? template : Object.class, null));
			return list;
		}
		try {
			// A "class" key picks a subclass only when it fits the requested type. For example, a
			// Folder child whose "class" names Pic becomes a Pic for an Element slot, but an
			// unrelated class name is ignored and clazz stays as it was.
			if (json.has("class")) {
				Class<?> named = Class.forName(json.getString("class"));
				if (clazz.isAssignableFrom(named))
					clazz = named;
			}
			// The class needs a no-argument constructor; setAccessible lets private ones, such as
			// PsdFile's, work too.
			Constructor<?> constructor = clazz.getDeclaredConstructor();
			constructor.setAccessible(true);
			Object obj = constructor.newInstance();
			for (Field field : ReflectTools.getFields(clazz, null)) {
				// A field with no key in the JSON keeps the value its constructor gave it.
				JsonValue child = json.get(key(field));
				if (child != null)
					field.set(obj, toObject(child, field.getType(), ReflectTools.getTemplate(field)));
			}
			return obj;
		} catch (Exception e) {
			// A failure here, such as an unknown class name or a missing constructor, is reported
			// with the class and the JSON. Errors from the branches before the try are not wrapped
			// here.
			throw new IllegalArgumentException("cannot make " + clazz.getName() + " from " + json, e);
		}
	}
}
