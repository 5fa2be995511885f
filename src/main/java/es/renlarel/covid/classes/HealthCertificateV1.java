/*
 * Holds a health certificate's JSON content as three lists and a name, mapped from the short keys
 * "v", "t", "r" and "nam" and read through plain getters.
 */
package es.renlarel.covid.classes;

import java.util.List;

import unnamed.JsonKey;
import unnamed.Exposed;

public class HealthCertificateV1  {

    /**
     * The lists start as null, so callers of the getters must handle null when a list was never
     * filled.
     */
    @JsonKey("v")
    @Exposed
    private java.util.List<V> vaccines = null;
    @JsonKey("t")
    @Exposed
    private java.util.List<T> tests = null;
    @JsonKey("r")
    @Exposed
    private java.util.List<R> recoveries = null;
    @JsonKey("nam")
    @Exposed
    private Nam name;

    public Nam getName() {
        return name;
    }

    public List<R> getRecoveries() {
        return recoveries;
    }

    public List<T> getTests() {
        return tests;
    }

    public List<V> getVaccines() {
        return vaccines;
    }
}
