package unnamed;

/**
 * The kind of vehicle of a pass's transit section.
 */
public enum TransitType {
    TRANSIT_AIR, TRANSIT_BUS, TRANSIT_RAIL, TRANSIT_TRAM, TRANSIT_FERRY, TRANSIT_OTHER
}
