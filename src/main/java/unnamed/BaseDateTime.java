/*
 * Holds one instant, as milliseconds, together with the chronology used to read it. Both fields
 * are volatile. Each constructor follows the same order: first it resolves the chronology through
 * assembleChronology, then it passes the millis through adjustMillis using that chronology, and
 * finally it calls validate. Subclasses can change how values are stored by overriding the two
 * protected hooks. The base versions resolve the chronology with DateTimeHelper.getChronology and
 * return the millis unchanged.
 */
package unnamed;

import java.io.Serializable;

public abstract class BaseDateTime extends DateTimeSupport implements ReadableDateTimeValue ,Serializable{

    private static final long serialVersionUID = -6728882245981L;

    private volatile long millis;

    private volatile ChronologyBase chronology;

    public BaseDateTime() {
        this(DateTimeHelper.currentTimeMillis(), DefaultChronology.getInstance());
    }

    public BaseDateTime(long j, TimeZoneBase timeZoneBase) {
        this(j, DefaultChronology.getInstance(timeZoneBase));
    }

    public BaseDateTime(long j, ChronologyBase chronologyBase) {
        super();
        // The chronology is assigned first because adjustMillis on the next line reads
        // this.chronology.
        this.chronology = assembleChronology(chronologyBase);
        this.millis = adjustMillis(j, this.chronology);
        validate();
    }

    public BaseDateTime(Object obj, ChronologyBase chronologyBase) {
        super();
        // The registry picks a converter for the type of obj. That converter then supplies both
        // the chronology and the millis, and each one is still passed through the usual hooks.
        ObjectInstantConverter k = ConverterRegistry.getInstance().getInstantConverter(obj);
        this.chronology = assembleChronology(k.getChronology(obj, chronologyBase));
        this.millis = adjustMillis(k.getInstantMillis(obj, chronologyBase), this.chronology);
        validate();
    }

    public BaseDateTime(int i, int i2, int i3, int i4, int i5, int i6, int i7, ChronologyBase chronologyBase) {
        super();
        this.chronology = assembleChronology(chronologyBase);
        // The seven ints go straight to the chronology's getDateTimeMillis, so their meaning and
        // valid ranges are defined by that method.
        this.millis = adjustMillis(this.chronology.getDateTimeMillis(i, i2, i3, i4, i5, i6, i7), this.chronology);
        validate();
    }

    @Override
    public ChronologyBase getChronology() {
        return this.chronology;
    }

    @Override
    public long getMillis() {
        return this.millis;
    }

    // At the extreme instants the chronology is replaced by its UTC form.
    private void validate() {
        // Every value other than the two long extremes returns here and keeps its chronology.
        if (!((this.millis == Long.MIN_VALUE) || (this.millis == Long.MAX_VALUE))) {
            return;
        }
        this.chronology = this.chronology.withUtc();
    }

    protected ChronologyBase assembleChronology(ChronologyBase chronologyBase) {
        return DateTimeHelper.getChronology(chronologyBase);
    }

    protected long adjustMillis(long millisInput, ChronologyBase chrono) {
        // In the base class the input comes back as it is. Overrides receive the chronology that
        // has already been resolved.
        return millisInput;
    }

    protected void setChronology(ChronologyBase chrono) {
        // The chronology goes through the same hook as in the constructors, so subclass rules
        // apply to later changes too.
        chrono = assembleChronology(chrono);
        this.chronology = chrono;
    }

    protected void setMillis(long millis2) {
        // The new millis are adjusted against the chronology currently held, so if both are being
        // changed, set the chronology first.
        millis2 = adjustMillis(millis2, this.chronology);
        this.millis = millis2;
    }
}
