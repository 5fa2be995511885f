package unnamed;

import android.content.Context;

import java.io.Serializable;

/**
 * Each card carries every helper, but restoreFor loads only the one matching its type.
 */
@Deprecated
public class WalletCard implements Serializable {
    /**
     * Type of the card
     */
    private CardType type = CardType.OFFER;

    /**
     * Name, number and code start as generated ids rather than null.
     */
    private String cardName = IdGenerator.generate();
    private String cardNumber = IdGenerator.generate();
    private String cardCode = IdGenerator.generate();

    /**
     * Helpers for each card type.
     */
    public LoyaltyHelper loyaltyHelper = LoyaltyHelperFactory.create();
    public IssueStore offerHelper = OfferHelperFactory.create();
    public AccountData flightHelper = FlightHelperFactory.create();
    public EventPass eventTicketHelper = EmptyResultFactory.create();
    public GiftCardHelper giftCardHelper = GiftCardHelperFactory.create();
    public AppSettings transitHelper = EventTicketHelperFactory.create();

    /**
     * Restores a card with a given id, from a provided context.
     */
    public static WalletCard restoreFor(String cardId, Context context) {
        // The type is stored under "TYPE#" plus the card id. A missing entry reads as "NONE".
        String type = PreferenceStore3.getString("TYPE#" + cardId, "NONE", context);

        WalletCard card = new WalletCard();

        // Matching ignores case. A missing or unknown type leaves the card as the default OFFER
        // with no helper loaded. Stored "GIFT" maps to GIFTCARD.
        if (type.equalsIgnoreCase("TRANSIT")) {
            card.type = CardType.TRANSIT;
            card.transitHelper.loadSettings(cardId, context);
        } else if (type.equalsIgnoreCase("FLIGHT")) {
            card.type = CardType.FLIGHT;
            card.flightHelper.loadAll(cardId, context);
        } else if (type.equalsIgnoreCase("GIFT")) {
            card.type = CardType.GIFTCARD;
            card.giftCardHelper.load(cardId, context);
        } else if (type.equalsIgnoreCase("LOYALTY")) {
            card.type = CardType.LOYALTY;
            card.loyaltyHelper.load(cardId, context);
        } else if (type.equalsIgnoreCase("OFFER")) {
            card.type = CardType.OFFER;
            card.offerHelper.load(cardId, context);
        } else if (type.equalsIgnoreCase("EVENT TICKET")) {
            card.type = CardType.EVENTTICKET;
            card.eventTicketHelper.load(cardId, context);
        }
        // Always returns a new card, never null, even when nothing was stored.
        return card;
    }

    /**
     * @return true if this card is an event ticket, otherwise false
     */
    public boolean isEventTicket() {
        return type == CardType.EVENTTICKET;
    }

    /**
     * @return true if this card is a flight, otherwise false
     */
    public boolean isFlight() {
        return type == CardType.FLIGHT;
    }

    /**
     * @return true if this card is a gift card, otherwise false
     */
    public boolean isGiftCard() {
        return type == CardType.GIFTCARD;
    }

    /**
     * @return true if this card is a loyalty, otherwise false
     */
    public boolean isLoyalty() {
        return type == CardType.LOYALTY;
    }

    /**
     * @return true if this card is an offer, otherwise false
     */
    public boolean isOffer() {
        return type == CardType.OFFER;
    }

    /**
     * @return true if this card is a transit card, otherwise false
     */
    public boolean isTransit() {
        return type == CardType.TRANSIT;
    }
}
