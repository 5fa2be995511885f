package unnamed;

/**
 * The products an app may sell, by the product id in its billing config.
 */
public enum ProductType {
    NULL,
    COMPRA_1,
    COMPRA_2,
    DONACION_1,
    DONACION_2,
    DONACION_3,
    SUSCRIPCION_1,
    SUSCRIPCION_2
}
