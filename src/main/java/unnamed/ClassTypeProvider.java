/*
 * Shared singleton converter that reports FieldRuleList as its target class; use INSTANCE.
 */
package unnamed;

class ClassTypeProvider extends BaseConverter implements TypedObject
{
    static final ClassTypeProvider INSTANCE;
    
    @Override
    public Class<?> getTargetClass() {
        return FieldRuleList.class;
    }
    
    protected ClassTypeProvider() {
    }
    
    static {
        INSTANCE = new ClassTypeProvider();
    }
}
