/*
 * Conversion failure that records the source value and target type and builds its message from
 * them with Spring's ClassUtils.
 */
package unnamed;

import org.springframework.util.ClassUtils;

/**
 * 类型转换异常
 */
public class ValueConversionException extends BaseConversionException {

	private static final long serialVersionUID = 1L;

	/**
	 * Transient, so the value is not serialized and is null after deserialization.
	 */
	private transient Object value;

	private Class<?> targetType;

	public ValueConversionException(Object value, Class<?> targetType) {
		this(value, targetType, null);
	}

	public ValueConversionException(Object value, Class<?> targetType, Throwable cause) {
		// For example, a String value with Integer target gives: Failed to convert value of type
		// 'java.lang.String' to required type 'java.lang.Integer'. The target clause is omitted
		// when targetType is null.
		super("Failed to convert value of type '" + ClassUtils.getDescriptiveType(value) + "'" +
				(targetType != null ? " to required type '" + ClassUtils.getQualifiedName(targetType) + "'" : ""), cause);
		this.value = value;
		this.targetType = targetType;
	}

}
