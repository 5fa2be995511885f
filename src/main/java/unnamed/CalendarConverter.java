/*
 * Converts Calendar objects to instants. getMillis reads the calendar's epoch milliseconds, and
 * getChronology either returns the caller's chronology or derives one from the calendar's zone and
 * class via selectChronology.
 */
package unnamed;

import java.util.Calendar;
import java.util.GregorianCalendar;

final class CalendarConverter extends AbstractConverter implements InstantConverter, TypedObject {
   static final CalendarConverter INSTANCE = new CalendarConverter();

   protected CalendarConverter() {
   }

   @Override
   public long getMillis(Object object, ChronologyBase chrono) {
      // Input that is not a Calendar throws ClassCastException.
      return ((Calendar)object).getTime().getTime();
   }

   @Override
   public Class<?> getTargetClass() {
      return Calendar.class;
   }

   @Override
   public ChronologyBase getChronology(Object object, ChronologyBase chrono) {
      if (chrono != null) {
         return chrono;
      } else {
         Calendar calendar = (Calendar)object;
         TimeZoneBase zone;

         try {
            zone = TimeZoneBase.forTimeZone(calendar.getTimeZone());
         } catch (IllegalArgumentException ex) {
            // A zone that cannot be converted falls back to the default zone instead of failing.
            zone = TimeZoneBase.getDefault();
         }

         return this.selectChronology(calendar, zone);
      }
   }

   public ChronologyBase selectChronology(Object object, TimeZoneBase zone) {
      // This check comes before the GregorianCalendar branch, so a Buddhist calendar class that
      // subclasses GregorianCalendar still gets the Buddhist chronology.
      if (object.getClass().getName().endsWith(".BuddhistCalendar")) {
         return BuddhistChronology.getInstance(zone);
      } else {
         if (object instanceof GregorianCalendar) {
            long cutover = ((GregorianCalendar)object).getGregorianChange().getTime();
            // A change instant of Long.MIN_VALUE means purely Gregorian and Long.MAX_VALUE means
            // purely Julian; any other value keeps the calendar's own cutover.
            if (cutover == Long.MIN_VALUE) {
               return GregorianChronology.getInstance(zone);
            }

            if (cutover == Long.MAX_VALUE) {
               return JulianChronology.getInstance(zone);
            }

            return CutoverChronology.getInstance(zone, cutover, 4);
         }

         return IsoChronology.getInstance(zone);
      }
   }
}
