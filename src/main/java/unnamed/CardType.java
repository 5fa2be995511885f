package unnamed;

/**
 * The wallet vertical a pass belongs to.
 */
public enum CardType {
    OFFER, FLIGHT, EVENTTICKET, LOYALTY, GIFTCARD, TRANSIT
}
