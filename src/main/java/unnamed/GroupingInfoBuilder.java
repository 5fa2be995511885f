/*
 * Turns a Form2's grouping mode into a wallet-objects GroupingInfo whose id decides which passes
 * are grouped together. A missing grouping object or empty id is first written back onto the form
 * as splitall, so the form itself changes. The mode word is then replaced by an id built from the
 * form's readable date and title. An unrecognised mode passes through unchanged as the id.
 */
package unnamed;

import com.google.api.services.walletobjects.model.GroupingInfo;

import es.renlarel.pass2pay2.form2.json.Form2;

import java.util.Calendar;

public class GroupingInfoBuilder {
    public static GroupingInfo buildGroupingInfo(Form2 form2) {
        if (form2.getGroupingInfo() == null) form2.setGroupingInfo(new es.renlarel.pass2pay2.form2.json.extend.subclasses.GroupingInfo());
        if (form2.getGroupingInfo().getGroupingId() == null || form2.getGroupingInfo().getGroupingId().isEmpty()) form2.getGroupingInfo().setGroupingId("splitall");
        if (form2.getGroupingInfo() != null && form2.getGroupingInfo().getGroupingId() != null && !form2.getGroupingInfo().getGroupingId().isEmpty()) {
            String groupId = form2.getGroupingInfo().getGroupingId();
            String date = form2.getReadable_date();
            String title = form2.getReadable_title();
            // title must be non-null; an empty title becomes "...".
            if (title.isEmpty()) title = "...";
            if (date == null || date.isEmpty()) date = "2023-01-01T12:00:00";
            switch (groupId) {
                case "splitall":
                    // Appending the current time in milliseconds makes every call's id different,
                    // so each pass stays in its own group.
                    groupId = "S/" + date + "/" + System.currentTimeMillis();
                    break;
                case "joinall":
                    // A constant id puts every pass into one group.
                    groupId = "acmedev";
                    break;
                case "bytitle":
                    groupId = title;
                    break;
                case "byday":
                    // Keeps the yyyy-MM-dd part of an ISO-style date, for example D followed by
                    // those ten characters. A date shorter than 10 characters throws
                    // StringIndexOutOfBoundsException.
                    groupId = "D" + date.substring(0, 10);
                    break;
                case "bymonth":
                    // Keeps the yyyy-MM part; dates shorter than 7 characters throw.
                    groupId = "M" + date.substring(0, 7);
                    break;
                case "byweek":
                    // Each field is read at its fixed ISO offset. The default is kept when the
                    // date is too short or the slice is not numeric.
                    int year = 1999;
                    if (date.length() >= 4) {
                        String yearStr = date.substring(0, 4);
                        if (BarcodeTextHelper.isNumeric(yearStr)) {
                            try {
                                year = Integer.parseInt(yearStr);
                                // Years up to 1970 are replaced with 1999.
                                if (year <= 1970) year = 1999;
                            } catch (Exception e) {
                            }
                        }
                    }
                    int month = 1;
                    if (date.length() >= 7) {
                        String monthStr = date.substring(5, 7);
                        if (BarcodeTextHelper.isNumeric(monthStr)) {
                            try {
                                // Calendar months are zero-based, so "05" becomes 4. The default
                                // of 1 stands for February in Calendar terms.
                                month = Integer.parseInt(monthStr)-1;
                            } catch (Exception e) {
                                month = 1;
                            }
                        }
                    }
                    int day = 26;
                    if (date.length() >= 10) {
                        String dayStr = date.substring(8, 10);
                        if (BarcodeTextHelper.isNumeric(dayStr)) {
                            try {
                                day = Integer.parseInt(dayStr);
                            } catch (Exception e) {
                                day = 26;
                            }
                        }
                    }
                    int hour = 12;
                    if (date.length() >= 13) {
                        String hourStr = date.substring(11, 13);
                        if (BarcodeTextHelper.isNumeric(hourStr)) {
                            try {
                                hour = Integer.parseInt(hourStr);
                            } catch (Exception e) {
                                hour = 12;
                            }
                        }
                    }
                    int minute = 40;
                    if (date.length() >= 16) {
                        String minuteStr = date.substring(14, 16);
                        if (BarcodeTextHelper.isNumeric(minuteStr)) {
                            try {
                                minute = Integer.parseInt(minuteStr);
                            } catch (Exception e) {
                                minute = 40;
                            }
                        }
                    }
                    // Starts from the current instant in the default zone and locale. Seconds and
                    // milliseconds stay as they are now, and WEEK_OF_YEAR follows the locale's
                    // week rules.
                    Calendar cal = Calendar.getInstance();
                    cal.set(Calendar.DATE, day);
                    cal.set(Calendar.MONTH, month);
                    cal.set(Calendar.HOUR_OF_DAY, hour);
                    cal.set(Calendar.MINUTE, minute);
                    cal.set(Calendar.YEAR, year);
                    int week = cal.get(Calendar.WEEK_OF_YEAR);
                    // Uses the raw first four characters of date rather than the parsed year, so
                    // "Concert" with a date starting yyyy gives Concert/yyyy/week even when the
                    // parsed year fell back to 1999.
                    groupId = title + "/" + date.substring(0, 4) + "/" + week;
                    break;
                case "byyear":
                    groupId = "Y" + date.substring(0, 4);
                    break;
            }
            if (groupId == null || groupId.isEmpty()) return null;
            GroupingInfo gi = new GroupingInfo();
            // Every id gets sort index 0.
            gi.setSortIndex(0);
            gi.setGroupingId(groupId);
            return gi;
        } else {
            return null;
        }
    }
}
