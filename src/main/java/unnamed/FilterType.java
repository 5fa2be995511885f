package unnamed;

/**
 * What an airline search matches: the name, the IATA code, or either.
 */
public enum FilterType {
    AIRLINE_NAME, IATA, AIRLINE_NAME_AND_IATA
}
