package psd.reflect;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 *<h2>PsdAn</h2>
 <pre>
 *     反射 PSD 文件变量注解
 * </pre>
 **/
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE,ElementType.METHOD,ElementType.FIELD})
public @interface PsdAn {
    /**
     * PSD 里的层级路径
     */
    public String[] value() default {};
}
