/*
 * Passes the configuration's a, b, c and d fields to a new i41.
 */
package unnamed;

public final class ProcessorFactory implements hz2.c {
    @Override
    public hz2 a(hz2.b configuration) {
        return new i41(configuration.a, configuration.b, configuration.c, configuration.d);
    }
}
