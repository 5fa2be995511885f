package unnamed

/**
 * A typed promo code as the promotions file writes codes: letters and digits only.
 */
object OlnPromoSanitizer {
    fun sanitize(code: String): String = code.filter { it.isLetterOrDigit() }
}
