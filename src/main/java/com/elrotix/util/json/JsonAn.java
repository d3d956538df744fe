/*
 * Runtime annotation for fields, types and methods that carries an alternate key, a skip flag and
 * a primary-key flag; ReflectTools reads only the skip flag.
 */
package com.elrotix.util.json;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.TYPE, ElementType.METHOD})
public @interface JsonAn {
	
	/**key 默认是变量名，如果传进来的json中的字段不是这个名字，就用这个设置替换*/
	public String value() default "";
	/**是否忽略传递*/
	public boolean skip() default false;
	/**主键 */
	public boolean primaryKey() default false;
}
