/*
 * Holds one int constant, set in a static block rather than an initializer, so it is not a
 * compile-time constant and callers read it at run time.
 */
package unnamed;

public final class BiometricColors {

   public static final int biometric_error_color;

   static {
      biometric_error_color = 2131099683;
   }

   }
