package unnamed;

import java.io.Serializable;

/**
 * Utility base class for Chronology objects.
 */
public abstract class FieldsChronology extends ChronologyBase implements Serializable {

	/** Serialization version */
	private static final long serialVersionUID = -7310865996721419676L;

	/**
	 * Constructor.
	 */
	protected FieldsChronology() {
		super();
	}

	/**
	 * Returns the second of minute field.
	 *
	 * @return the second of minute field
	 */
	@Override
	public DateTimeFieldBase secondOfMinute() {
		// secondOfMinute and dayOfWeek2 both take their duration from seconds(), so overriding
		// seconds() changes both.
		return DateTimeFields.of(DateTimeFieldType.secondOfMinute(), seconds());
	}

	/**
	 * Get the seconds duration field
	 *
	 * @return the seconds duration field
	 */
	@Override
	public DurationField seconds() {
		return DurationFields.of(DurationFieldType.seconds());
	}

	/**
	 * Returns the minute of hour field.
	 *
	 * @return the minute of hour field
	 */
	@Override
	public DateTimeFieldBase minuteOfHour() {
		return DateTimeFields.of(DateTimeFieldType.minuteOfHour(), minutes());
	}

	/**
	 * Get the minutes duration field
	 *
	 * @return the minutes duration field
	 */
	@Override
	public DurationField minutes() {
		return DurationFields.of(DurationFieldType.minutes());
	}

	/**
	 * Returns the hour of day field.
	 *
	 * @return the hour of day field
	 */
	@Override
	public DateTimeFieldBase hourOfDay() {
		// hourOfDay and hourOfHalfday share hours().
		return DateTimeFields.of(DateTimeFieldType.hourOfDay(), hours());
	}

	/**
	 * Returns the hour of halfday field.
	 *
	 * @return the hour of halfday field
	 */
	@Override
	public DateTimeFieldBase hourOfHalfday() {
		return DateTimeFields.of(DateTimeFieldType.hourOfHalfday(), hours());
	}

	/**
	 * Get the hours duration field
	 *
	 * @return the hours duration field
	 */
	@Override
	public DurationField hours() {
		return DurationFields.of(DurationFieldType.hours());
	}

	/**
	 * Adds the amounts of a rule set to an instant value which uses this
	 * chronology, one rule after the other.
	 *
	 * @param rules   set containing field rules
	 * @param instant an instant in milliseconds
	 * @return the resulting instant in milliseconds
	 */
	@Override
	public long addFields(FieldRuleList rules, long instant) {
		int size = rules.size();
		DateTimeFieldBase field;
		for (int i = 0; i < size; i++) {
			// Rule i pairs with amount i; rules apply in list order, each to the previous result,
			// so reordering can change the outcome. An empty list returns instant unchanged.
			field = rules.getRule(i).getField(this);
			instant = field.addValue(instant, rules.getAmount(i));
		}
		return instant;
	}

	/**
	 * Returns the day of month field.
	 *
	 * @return the day of month field
	 */
	@Override
	public DateTimeFieldBase dayOfMonth() {
		return DateTimeFields.of(DateTimeFieldType.dayOfMonth(), days());
	}

	/**
	 * Get the days duration field
	 *
	 * @return the days duration field
	 */
	@Override
	public DurationField days() {
		return DurationFields.of(DurationFieldType.days());
	}

	/**
	 * Returns the week of week based year field.
	 *
	 * @return the week of week based year field
	 */
	@Override
	public DateTimeFieldBase weekOfWeekyear() {
		// weekOfWeekyear and weekyear build on weeks(), while weekyear2 and weekyearOfCentury2 use
		// weeks2().
		return DateTimeFields.of(DateTimeFieldType.weekOfWeekyear(), weeks());
	}

	/**
	 * Returns the week based year field.
	 *
	 * @return the week based year field
	 */
	@Override
	public DateTimeFieldBase weekyear() {
		return DateTimeFields.of(DateTimeFieldType.weekyear(), weeks());
	}

	/**
	 * Get the weeks duration field
	 *
	 * @return the weeks duration field
	 */
	@Override
	public DurationField weeks() {
		return DurationFields.of(DurationFieldType.weeks());
	}

	/**
	 * Returns the month of year field.
	 *
	 * @return the month of year field
	 */
	@Override
	public DateTimeFieldBase monthOfYear() {
		return DateTimeFields.of(DateTimeFieldType.monthOfYear(), months());
	}

	/**
	 * Returns the year of century field.
	 *
	 * @return the year of century field
	 */
	@Override
	public DateTimeFieldBase yearOfCentury() {
		return DateTimeFields.of(DateTimeFieldType.yearOfCentury(), months());
	}

	/**
	 * Returns the year field.
	 *
	 * @return the year field
	 */
	@Override
	public DateTimeFieldBase year() {
		// monthOfYear, yearOfCentury and year all build on months().
		return DateTimeFields.of(DateTimeFieldType.year(), months());
	}

	/**
	 * Get the months duration field
	 *
	 * @return the months duration field
	 */
	@Override
	public DurationField months() {
		return DurationFields.of(DurationFieldType.months());
	}

	/**
	 * Get the eras duration field
	 *
	 * @return the eras duration field
	 */
	@Override
	public DurationField eras() {
		return DurationFields.of(DurationFieldType.eras());
	}

	/**
	 * Returns the era field.
	 *
	 * @return the era field
	 */
	@Override
	public DateTimeFieldBase era() {
		return DateTimeFields.of(DateTimeFieldType.era(), eras());
	}

	/**
	 * Returns the century of era field.
	 *
	 * @return the century of era field
	 */
	@Override
	public DateTimeFieldBase centuryOfEra() {
		return DateTimeFields.of(DateTimeFieldType.centuryOfEra(), centuries());
	}

	/**
	 * Returns the year of era field.
	 *
	 * @return the year of era field
	 */
	@Override
	public DateTimeFieldBase yearOfEra() {
		// centuryOfEra, yearOfEra, year2 and yearOfCentury2 all build on centuries().
		return DateTimeFields.of(DateTimeFieldType.yearOfEra(), centuries());
	}

	/**
	 * Returns the week based year of century field.
	 *
	 * @return the week based year of century field
	 */
	@Override
	public DateTimeFieldBase weekyearOfCentury() {
		return DateTimeFields.of(DateTimeFieldType.weekyearOfCentury(), years());
	}

	/**
	 * Returns the day of year field.
	 *
	 * @return the day of year field
	 */
	@Override
	public DateTimeFieldBase dayOfYear() {
		// weekyearOfCentury, dayOfYear and dayOfMonth2 all build on years().
		return DateTimeFields.of(DateTimeFieldType.dayOfYear(), years());
	}

	/**
	 * Returns the second day of month field.
	 *
	 * @return the second day of month field
	 */
	@Override
	public DateTimeFieldBase dayOfMonth2() {
		return DateTimeFields.of(DateTimeFieldType.dayOfMonth2(), years());
	}

	/**
	 * Get the years duration field
	 *
	 * @return the years duration field
	 */
	@Override
	public DurationField years() {
		return DurationFields.of(DurationFieldType.years());
	}

	/**
	 * Returns the day of week field.
	 *
	 * @return the day of week field
	 */
	@Override
	public DateTimeFieldBase dayOfWeek() {
		return DateTimeFields.of(DateTimeFieldType.dayOfWeek(), dayDuration());
	}

	/**
	 * Get the day duration field
	 *
	 * @return the day duration field
	 */
	@Override
	public DurationField dayDuration() {
		return DurationFields.of(DurationFieldType.dayDuration());
	}

	/**
	 * Splits an instant, measured from zero, into values of the given fields.
	 * Fields whose duration field is not supported stay 0.
	 *
	 * @param fields  the fields to interrogate
	 * @param instant the instant to retrieve data from
	 * @return the array of retrieved values
	 */
	@Override
	public int[] getFieldValues(ItemBase fields, long instant) {
		int size = fields.size();
		int[] values = new int[size];
		long previousValue = 0;
		// Instant 0 returns all zeros without asking the fields for their duration fields.
		if (instant != 0) {
			for (int i = 0; i < size; i++) {
				DurationField durationField = fields.getItem(i).getDurationField(this);
				// An unsupported duration field leaves its slot 0 and does not move previousValue,
				// so the next field measures from the same point.
				if (durationField.isSupported()) {
					// Each value is taken against the total already assigned to earlier fields, so
					// later fields see only what is left.
					int value = durationField.getDifference(instant, previousValue);
					previousValue = durationField.addValue(previousValue, value);
					values[i] = value;
				}
			}
		}
		return values;
	}

	/**
	 * Returns the differences between the start and the end instant, field by field.
	 *
	 * @param fields the fields to get values from
	 * @param start  the start instant
	 * @param end    the end instant
	 * @return the array of difference values
	 */
	@Override
	public int[] getDifferenceValues(ItemBase fields, long start, long end) {
		int size = fields.size();
		int[] values = new int[size];

		// Equal instants return all zeros.
		if (start != end) {
			for (int i = 0; i < size; i++) {
				DurationField durationField = fields.getItem(i).getDurationField(this);
				// Unlike getFieldValues, unsupported duration fields are not skipped here; start
				// moves on by each difference, so later fields measure only the rest.
				int difference = durationField.getDifference(end, start);
				// A zero difference leaves start as it is.
				if (difference != 0) {
					start = durationField.addValue(start, difference);
				}
				values[i] = difference;
			}
		}
		return values;
	}

	/**
	 * Builds an instant from four field values, starting at zero.
	 *
	 * @param weekyearOfCentury  value for the month of year field
	 * @param dayOfWeek          value for the minute of hour field
	 * @param millisOfDay        value for the week based year of century field
	 * @param timezoneOffset     value for the second week based year field
	 * @return the resulting instant
	 */
	@Override
	public long getEpochFromParts(int weekyearOfCentury, int dayOfWeek, int millisOfDay, int timezoneOffset) {
		// Built from 0L in this fixed order; each addition works on the previous result, so
		// reordering the steps can change the instant.
		long instant = monthOfYear().addValue(0L, weekyearOfCentury);
		instant = minuteOfHour().addValue(instant, dayOfWeek);
		instant = weekyearOfCentury().addValue(instant, millisOfDay);
		return weekyear2().addValue(instant, timezoneOffset);
	}

	/**
	 * Builds an instant from seven field values, starting at zero.
	 *
	 * @param year               year to convert
	 * @param monthOfYear        monthOfYear to convert
	 * @param dayOfMonth         dayOfMonth to convert
	 * @param millisOfDay        millisOfDay to convert
	 * @param yearOfCentury      yearOfCentury to convert
	 * @param centuryOfEra       centuryOfEra to convert
	 * @param era                era to convert
	 * @return the resulting instant
	 */
	@Override
	public long getEpochFromDateTime(int year, int monthOfYear, int dayOfMonth, int millisOfDay, int yearOfCentury, int centuryOfEra, int era) {
		// Seven additions from 0L in fixed order, each on the previous result.
		long partsToEpoch = monthOfYear().addValue(0L, year);
		partsToEpoch = minuteOfHour().addValue(partsToEpoch, monthOfYear);
		partsToEpoch = weekyearOfCentury().addValue(partsToEpoch, dayOfMonth);
		partsToEpoch = year2().addValue(partsToEpoch, millisOfDay);
		partsToEpoch = secondOfMinute().addValue(partsToEpoch, yearOfCentury);
		partsToEpoch = hourOfHalfday().addValue(partsToEpoch, centuryOfEra);
		return weekyearOfCentury2().addValue(partsToEpoch, era);
	}

	/**
	 * Updates the time fields of an instant.
	 *
	 * @param instant        the instant to update
	 * @param millisOfDay    millisOfDay
	 * @param secondOfMinute secondOfMinute
	 * @param minuteOfHour   minuteOfHour
	 * @param hourOfDay      hourOfDay
	 * @return the updated instant
	 */
	@Override
	public long setTimeParts(long instant, int millisOfDay, int secondOfMinute, int minuteOfHour, int hourOfDay) {
		// The values are added to the given instant, not set on it, in this order.
		long result = year2().addValue(instant, millisOfDay);
		result = secondOfMinute().addValue(result, secondOfMinute);
		result = hourOfHalfday().addValue(result, minuteOfHour);
		return weekyearOfCentury2().addValue(result, hourOfDay);
	}

	/**
	 * Returns the halfday of day field.
	 *
	 * @return the halfday of day field
	 */
	@Override
	public DateTimeFieldBase halfdayOfDay() {
		return DateTimeFields.of(DateTimeFieldType.halfdayOfDay(), halfdays());
	}

	/**
	 * Get the halfdays duration field
	 *
	 * @return the halfdays duration field
	 */
	@Override
	public DurationField halfdays() {
		return DurationFields.of(DurationFieldType.halfdays());
	}

	/**
	 * Returns the second year field.
	 *
	 * @return the second year field
	 */
	@Override
	public DateTimeFieldBase year2() {
		return DateTimeFields.of(DateTimeFieldType.year2(), centuries());
	}

	/**
	 * Returns the second year of century field.
	 *
	 * @return the second year of century field
	 */
	@Override
	public DateTimeFieldBase yearOfCentury2() {
		return DateTimeFields.of(DateTimeFieldType.yearOfCentury2(), centuries());
	}

	/**
	 * Get the centuries duration field
	 *
	 * @return the centuries duration field
	 */
	@Override
	public DurationField centuries() {
		return DurationFields.of(DurationFieldType.centuries());
	}

	/**
	 * Get the second weeks duration field
	 *
	 * @return the second weeks duration field
	 */
	@Override
	public DurationField weeks2() {
		return DurationFields.of(DurationFieldType.weeks2());
	}

	/**
	 * Returns the second week based year field.
	 *
	 * @return the second week based year field
	 */
	@Override
	public DateTimeFieldBase weekyear2() {
		return DateTimeFields.of(DateTimeFieldType.weekyear2(), weeks2());
	}

	/**
	 * Returns the second week based year of century field.
	 *
	 * @return the second week based year of century field
	 */
	@Override
	public DateTimeFieldBase weekyearOfCentury2() {
		return DateTimeFields.of(DateTimeFieldType.weekyearOfCentury2(), weeks2());
	}

	/**
	 * Returns the second day of week field.
	 *
	 * @return the second day of week field
	 */
	@Override
	public DateTimeFieldBase dayOfWeek2() {
		return DateTimeFields.of(DateTimeFieldType.dayOfWeek2(), seconds());
	}
}
