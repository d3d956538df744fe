package gdx.game.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.elrotix.util.json.Json;

// This class is responsible for storage data.
public class Storage {
	
	/**
	 * The object will transform to json string, then save to storage.
	 * @param obj The object you want to save it.
	 */
	public static final void save(Object obj) {
        // The key is the class's simple name, so classes with the same simple name in different
        // packages share one entry. Any exception, including one from a null obj, is printed and
        // swallowed.
        try {
        	Json json = new Json(obj);
        	save(obj.getClass().getSimpleName(), json.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
	}
	
	/**
	 * Get the object that saved in storage before.
	 * @param clazz The object's class
	 * @return The object in storage
	 */
	public static final Object get(Class<?> clazz) {
        // Returns null when nothing is stored under the simple class name, when the stored text is
        // empty, or when parsing fails.
        String text = getString(clazz.getSimpleName());
        if (text != null && text.length() > 0) {
            try {
            	Json json = new Json(text);
            	return json.toObject(clazz);
            } catch (Exception e) {
                e.printStackTrace();
            }
		}
		return null;
	}
	
	/**
	 * Get the object that saved in storage before.
     * @param clazz The object class type
	 * @return The object of this class
	 */
	@SuppressWarnings("unchecked")
	public static final <T> T load(Class<T> clazz) {
        // Typed form of get with the same lookup and the same null cases. The cast is unchecked.
        String text = getString(clazz.getSimpleName());
        if (text != null && text.length() > 0) {
            try {
            	Json json = new Json(text);
            	return (T)json.toObject(clazz);
            } catch (Exception e) {
                e.printStackTrace();
            }
		}
		return null;
	}
	
	/**
	 * Remove the data in storage.
	 * @param obj Data, Could be the object or Class
	 */
	public static final void remove(Object obj) {
		// A null argument does nothing. A Class removes the entry for that class; any other object
		// removes the entry for its own class.
		if (obj != null) {
			try {
				if (obj instanceof Class<?>) {
					Class<?> c = (Class<?>)obj;
					delete(c.getSimpleName());
				} else {
					delete(obj.getClass().getSimpleName());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Save data to storage using key.
	 * @param key Unique key of data
	 * @param value Text value
	 */
	public static final void save(String key, String value) {
        // Every write flushes at once, so each call persists the value before it returns.
        Preferences sharedPreferences = getSharedPreferences();
        sharedPreferences.putString(key, value);
        sharedPreferences.flush();
	}

	/**
	 * Get text value saved before.
	 * @param key Unique key of data
	 * @return  If not having, will return {@code null}.
	 */
	public static final String getString(String key) {
        // Callers cannot tell a missing key from a stored empty string, and get and load treat
        // both as nothing stored.
        Preferences sharedPreferences = getSharedPreferences();
        return sharedPreferences.getString(key);
	}
	
	/**
	 * Remove the data.
	 * @param key Unique key of data
	 */
	public static final void delete(String key) {
        Preferences sharedPreferences = getSharedPreferences();
        sharedPreferences.remove(key);
        sharedPreferences.flush();
	}

	/**
	 * Save data to storage using key.
	 * @param key Unique key of data
	 * @param value {@code true} or {@code false}
	 */
	public static final void save(String key, boolean value) {
        Preferences sharedPreferences = getSharedPreferences();
        sharedPreferences.putBoolean(key, value);
        sharedPreferences.flush();
	}

	/**
	 * Get boolean value saved before.
	 * @param key Unique key of data
     * @return  If not having, will return {@code false}.
	 */
	public static final boolean getBoolean(String key) {
        Preferences sharedPreferences = getSharedPreferences();
        return sharedPreferences.getBoolean(key);
	}

	/**
	 * Save integer data to storage using key.
	 * @param key Unique key of data
     * @param value Integer value
	 */
	public static final void save(String key, int value) {
        Preferences sharedPreferences = getSharedPreferences();
        sharedPreferences.putInteger(key, value);
        sharedPreferences.flush();
	}
	
	/**
	 * Get int value saved before.
	 * @param key Unique key of data
	 * @return  If not having, will return default value 0.
	 */
	public static final int getInt(String key) {
        // A missing key and a stored 0 both give 0. Use the overload with a default to tell them
        // apart.
        Preferences sharedPreferences = getSharedPreferences();
        return sharedPreferences.getInteger(key);
	}

	/**
	 * Get int value saved before.
	 * @param key Unique key of data
     * @param defaultValue The default value
	 * @return  If not having, will return {@code defaultValue}.
	 */
	public static final int getInt(String key, int defaultValue) {
        Preferences sharedPreferences = getSharedPreferences();
        return sharedPreferences.getInteger(key, defaultValue);
	}
	
	/**
	 * Save long data to storage using key.
	 * @param key Unique key of data
     * @param value Long value
	 */
	public static final void save(String key, long value) {
        Preferences sharedPreferences = getSharedPreferences();
        sharedPreferences.putLong(key, value);
        sharedPreferences.flush();
	}
	
	/**
	 * Get long value saved before.
	 * @param key Unique key of data
	 * @return  If not having, will return default value 0.
	 */
	public static final long getLong(String key) {
        Preferences sharedPreferences = getSharedPreferences();
        return sharedPreferences.getLong(key);
	}

	/**
	 * Get long value saved before.
	 * @param key Unique key of data
     * @param defaultValue The default value
	 * @return  If not having, will return {@code defaultValue}.
	 */
	public static final long getLong(String key, long defaultValue) {
        Preferences sharedPreferences = getSharedPreferences();
        return sharedPreferences.getLong(key, defaultValue);
	}

	/**
	 * Save float data to storage using key.
	 * @param key Unique key of data
     * @param value Float value
	 */
	public static final void save(String key, float value) {
        Preferences sharedPreferences = getSharedPreferences();
        sharedPreferences.putFloat(key, value);
        sharedPreferences.flush();
	}

	/**
	 * Get float value saved before.
	 * @param key Unique key of data
	 * @return  If not having, will return 0
	 */
	public static final float getFloat(String key) {
        Preferences sharedPreferences = getSharedPreferences();
        return sharedPreferences.getFloat(key);
	}

    /**
	 * Get float value saved before.
	 * @param key Unique key of data
     * @param defaultValue The default value
	 * @return  If not having, will return {@code defaultValue}
	 */
	public static final float getFloat(String key, float defaultValue) {
        Preferences sharedPreferences = getSharedPreferences();
        return sharedPreferences.getFloat(key, defaultValue);
	}
	
	/**
	 * All values share one preferences file named after this class's fully qualified name.
	 * Renaming or moving the class leaves earlier saved data behind.
	 */
	private static final Preferences getSharedPreferences() {
		return Gdx.app.getPreferences(Storage.class.getName());
	}
}
