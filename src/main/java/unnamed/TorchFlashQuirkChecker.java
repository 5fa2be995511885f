/*
 * Answers whether the torch-flash quirk applies, using a quirk looked up once in the constructor,
 * and logs every answer under a fixed debug tag.
 */
package unnamed;

import androidx.camera.camera2.internal.compat.quirk.TorchFlashRequiredFor3aUpdateQuirk;

public class TorchFlashQuirkChecker {
   private final TorchFlashRequiredFor3aUpdateQuirk torchQuirk;

   public TorchFlashQuirkChecker(QuirkLookup quirks) {
      this.torchQuirk = quirks.get(TorchFlashRequiredFor3aUpdateQuirk.class);
   }

   public boolean shouldUseTorchFlash() {
      boolean useTorch;
      // A null lookup result means false. Otherwise the quirk's e() decides the answer.
      if (this.torchQuirk != null && this.torchQuirk.e()) {
         useTorch = true;
      } else {
         useTorch = false;
      }

      DebugLogger.debug("UseFlashModeTorchFor3aUpdate", "shouldUseFlashModeTorch: " + useTorch);
      return useTorch;
   }
}
