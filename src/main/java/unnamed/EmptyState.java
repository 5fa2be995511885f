/*
 * Validatable state that never has a pending validator; only the active flag varies.
 */
package unnamed;

final class EmptyState implements Validatable
{
    private final boolean active;
    
    @Override
    public boolean isActive() {
        return this.active;
    }
    
    @Override
    public StaticValidator getPending() {
        // Always null; callers must handle the absence of a validator.
        return null;
    }
    
    @Override
    public String toString() {
        // Prints Empty{Active} or Empty{New}.
        return "Empty{" + (this.isActive() ? "Active" : "New") + '}';
    }
    
    public EmptyState(final boolean active) {
        this.active = active;
    }
}
