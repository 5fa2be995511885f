/*
 * Static front for Kotlin reflection calls. At class load it tries to instantiate
 * kotlin.reflect.jvm.internal.ReflectionFactoryImpl by name and cast it to ReflectionProvider; if
 * that class is absent or cannot be created or cast, a plain ReflectionProvider is used instead.
 * Every static method forwards to that single provider chosen once.
 */
package unnamed;

public class Reflection {
    private static final ReflectionProvider factory;
    private static final LabeledType[] EMPTY_ARRAY;

    public static ReflectedFunction function(CallableFunction fun) {
        return factory.function(fun);
    }

    static {
        ReflectionProvider provider;
        try {
            // Only the four caught exceptions lead to the fallback; anything else thrown while
            // loading or constructing the class propagates out of the static initializer.
            Class<?> klass = Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl");
            provider = (ReflectionProvider) klass.newInstance();
        }
        catch (ClassCastException e) {
            provider = null;
        }
        catch (ClassNotFoundException e) {
            provider = null;
        }
        catch (InstantiationException e) {
            provider = null;
        }
        catch (IllegalAccessException e) {
            provider = null;
        }

        if (provider == null) {
            provider = new ReflectionProvider();
        }
        factory = provider;
        EMPTY_ARRAY = new LabeledType[0];
    }

    public static LabeledType kotlinClass(Class cls) {
        return factory.kotlinClass(cls);
    }

    public static ReflectedPackage packageOf(Class jClass) {
        // packageOf always passes an empty module name to the provider.
        String moduleName = "";
        return factory.packageOf(jClass, moduleName);
    }

    public static ReflectedProperty0 property0(PropertyRef0 property) {
        return factory.property0(property);
    }

    public static ReflectedProperty1 property1(PropertyRef1 property) {
        return factory.property1(property);
    }

    public static String renderLambdaSignature(LambdaSource lambda) {
        return factory.renderLambdaSignature(lambda);
    }

    public static String renderType(TypeDescriptor type) {
        return factory.renderType(type);
    }
}
