package MITI.bridges.azuredatafactory.Import.entity.properties.deserializer;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a DynamicContent field whose expressions name the parameters of their entity through
 * parameterPfx (e.g. "dataset()" in "@dataset().table"); the import writes such references with
 * newPfx instead ("dataset"), the prefix of the parameter definitions it makes.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface DynamicContentProcessorMarker
{
	String parameterPfx();

	String newPfx();
}
