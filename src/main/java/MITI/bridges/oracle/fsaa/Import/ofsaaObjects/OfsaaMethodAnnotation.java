package MITI.bridges.oracle.fsaa.Import.ofsaaObjects;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks the method that adds an element read into a nested class to the object holding it: the
 * element's name and, when several classes read elements of that name, the class's simple name.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface OfsaaMethodAnnotation {
	public String methodName();

	public String className() default "";
}
