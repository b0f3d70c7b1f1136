/*
 * Estimates today's sunrise and sunset times for the last known location and uses them to decide
 * whether the current local time counts as night. updateSunTimes has to run first: it fills four
 * static hour and minute fields, and isNight returns false until both hour fields are set. Each
 * event time starts from a first estimate computed at a 180-degree time angle with solar-position
 * formulas. The estimate is then refined recursively until successive estimates differ by less
 * than timeEpsilon, and the final angle is converted to hours.
 */
package com.renrevan.api.col.navi;

import android.content.Context;

import com.renrevan.api.navi.model.NaviLatLng;

import java.util.Calendar;

public final class DayNightUtil {
    /**
     * -1 means the time has not been computed yet; isNight checks the hour fields for it.
     */
    static int sunriseHour = -1;
    static int sunriseMinute = -1;

    static int sunsetHour = -1;
    static int sunsetMinute = -1;

    /**
     * Day counts start from the beginning of this year. For an earlier year the year loop adds
     * nothing, and only the day count within that year remains.
     */
    static int baseYear = 2000;
    static double timeEpsilon = 0.1D;
    static double halfTurn = 180.0D;
    static double altitudeCorrection = -0.833D;
    static int centuryDivisor = 400;
    static int yearDivisor = 100;
    static int quadDivisor = 4;

    /**
     * Gregorian rule. For example, 2000 is a leap year (divisible by 400), 1900 is not (divisible
     * by 100 but not 400), and 2024 is (divisible by 4).
     */
    private static boolean isLeapYear(int year) {
        return (year % centuryDivisor == 0) || (year % yearDivisor != 0 && year % quadDivisor == 0);
    }

    static int[] daysInMonth = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
    static int[] daysInMonthLeap = {31, 29, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};

    /**
     * Counts days from the start of baseYear, with 1 January of baseYear counted as 1. Month is
     * 1-based, and month-1 whole months are added. Example for 3 March 2001: 366 days for 2000,
     * plus 31+28 for January and February of non-leap 2001, plus 3, gives 428.
     */
    private static int daysSinceBaseYear(int year, int month, int day) {
        int days = 0;

        int index;
        for(index = baseYear; index < year; ++index) {
            if (isLeapYear(index)) {
                days += 366;
            } else {
                days += 365;
            }
        }

        index = 0;
        if (isLeapYear(year)) {
            while(index < month - 1) {
                days += daysInMonthLeap[index++];
            }
        } else {
            while(index < month - 1) {
                days += daysInMonth[index++];
            }
        }

        days += day;
        return days;
    }

    /**
     * These linear terms grow without bound and are never reduced to 0–360. Later steps only take
     * sines of them, so values beyond 360 give the same result.
     */
    private static double meanLongitude(double century) {
        return century * 36000.77D + 280.46D;
    }

    private static double meanAnomaly(double century) {
        return century * 35999.05D + 357.528D;
    }

    private static double obliquity(double century) {
        return 23.4393D - century * (0.0D + 0.013D);
    }

    /**
     * Adds two periodic terms of the anomaly to the mean longitude, giving the ecliptic longitude
     * in degrees that solarElevation and correctedLongitude use.
     */
    private static double sunEquation(double longitude, double anomaly) {
        return longitude + Math.sin(anomaly * 3.141592653589793D / 180.0D) * 1.915D + Math.sin(2.0D * anomaly * 3.141592653589793D / 180.0D) * 0.02D;
    }

    /**
     * Converts a day count plus a fraction of a day, given as an angle where 360 degrees is one
     * day, into centuries of 36525 days. For example, day 428 at 180 degrees gives 428.5/36525 ≈
     * 0.01173.
     */
    private static double julianCentury(int days, double angle) {
        return (angle / 360.0D + (double)days) / 36525.0D;
    }
    /**
     * Takes the current time angle, subtracts 180 and the same anomaly terms that sunEquation
     * adds, and adds terms in twice and four times the ecliptic longitude. The result is the
     * offset that reduceAngle and reduceAngleMixed subtract together with the longitude.
     */
    private static double correctedLongitude(double angle, double anomaly, double eclipticLongitude) {
        return angle - 180.0D - Math.sin(anomaly * 3.141592653589793D / 180.0D) * 1.915D - Math.sin(2.0D * anomaly * 3.141592653589793D / 180.0D) * 0.02D + Math.sin(2.0D * eclipticLongitude * 3.141592653589793D / 180.0D) * 2.466D - Math.sin(4.0D * eclipticLongitude * 3.141592653589793D / 180.0D) * 0.053D;
    }

    /**
     * Solves cos H = (sin h − sin φ·sin δ)/(cos φ·cos δ) and returns H in degrees. When the
     * quotient falls outside [−1, 1], Math.acos returns NaN, and NaN flows on into the stored
     * times, where an int cast turns it into 0.
     */
    private static double hourAngle(double altitude, double latitude, double declination) {
        double sinAltitude = Math.sin(altitude * 3.141592653589793D / 180.0D);
        double sinLatitude = Math.sin(latitude * 3.141592653589793D / 180.0D);
        double sinDeclination = Math.sin(declination * 3.141592653589793D / 180.0D);
        double cosine = (sinAltitude - sinLatitude * sinDeclination) / (Math.cos(latitude * 3.141592653589793D / 180.0D) * Math.cos(declination * 3.141592653589793D / 180.0D));
        return Math.acos(cosine) * 57.29577951308232D;
    }

    /**
     * For sunrise, the hour angle is subtracted together with the offset and the longitude, which
     * moves the estimate earlier.
     */
    private static double reduceAngle(double angle, double corrected, double longitude, double hourAngle) {
        return angle - (corrected + longitude + hourAngle + 0.0D);
    }

    /**
     * For sunset, the hour angle is added back instead, which moves the estimate later.
     */
    private static double reduceAngleMixed(double angle, double corrected, double longitude, double hourAngle) {
        return angle - (corrected + longitude - hourAngle);
    }

    /**
     * Returns the estimate unchanged once |estimate − previous| is below timeEpsilon, which is 0.1
     * degree or about 24 seconds of time. Otherwise it recomputes century, longitude, offset and
     * hour angle at the current estimate and returns the new value.
     */
    private static double refineSunrise(double estimate, double previous, double longitude, double latitude, int year, int month, int day) {
        double diff = estimate - previous;
        if (estimate < previous) {
            diff = previous - estimate;
        }

        if (diff >= timeEpsilon) {
            double century = julianCentury(daysSinceBaseYear(year, month, day), estimate);
            double eclipticLongitude = meanAnomaly(century);
            eclipticLongitude = sunEquation(meanLongitude(century), eclipticLongitude);
            double corrected = correctedLongitude(estimate, meanAnomaly(century), eclipticLongitude);
            double next = reduceAngle(estimate, corrected, longitude, hourAngle(altitudeCorrection, latitude, solarElevation(obliquity(century), eclipticLongitude)));
            refineSunrise(next, estimate, longitude, latitude, year, month, day);
            estimate = next;
        }

        return estimate;
    }

    /**
     * Same refinement as refineSunrise, but using reduceAngleMixed so the hour angle is added
     * instead of subtracted.
     */
    private static double refineSunset(double estimate, double previous, double longitude, double latitude, int year, int month, int day) {
        double diff = estimate - previous;
        if (estimate < previous) {
            diff = previous - estimate;
        }

        if (diff >= timeEpsilon) {
            double century = julianCentury(daysSinceBaseYear(year, month, day), estimate);
            double eclipticLongitude = meanAnomaly(century);
            eclipticLongitude = sunEquation(meanLongitude(century), eclipticLongitude);
            double corrected = correctedLongitude(estimate, meanAnomaly(century), eclipticLongitude);
            double next = reduceAngleMixed(estimate, corrected, longitude, hourAngle(altitudeCorrection, latitude, solarElevation(obliquity(century), eclipticLongitude)));
            refineSunset(next, estimate, longitude, latitude, year, month, day);
            estimate = next;
        }

        return estimate;
    }

    /**
     * Returns asin(sin ε·sin λ) in degrees. This value is passed to hourAngle as its declination
     * argument.
     */
    private static double solarElevation(double obliquity, double eclipticLongitude) {
        double sinObliquity = Math.sin(obliquity * 0.017453292519943295D);
        double sinLongitude = Math.sin(eclipticLongitude * 0.017453292519943295D);
        return Math.asin(sinObliquity * sinLongitude) * 57.29577951308232D;
    }

    /**
     * halfTurn (180 degrees) serves both as the first time angle and as the "previous" value
     * passed to refinement. The final conversion truncates rather than rounds: for example, an
     * angle of -67.5 gives -4.5+8 = 3.5 hours, stored as hour 3 and minute 30.
     */
    private static void computeSunrise(int year, int month, int day, double latitude, double longitude) {
        double century = julianCentury(daysSinceBaseYear(year, month, day), halfTurn);
        double eclipticLongitude = meanAnomaly(century);
        eclipticLongitude = sunEquation(meanLongitude(century), eclipticLongitude);
        double time = correctedLongitude(halfTurn, meanAnomaly(century), eclipticLongitude);
        time = reduceAngle(halfTurn, time, longitude, hourAngle(altitudeCorrection, latitude, solarElevation(obliquity(century), eclipticLongitude)));
        time = refineSunrise(time, halfTurn, longitude, latitude, year, month, day);
        // degrees to hours, shifted to UTC+8
        time = time / 15.0D + 8.0D;
        sunriseHour = (int)time;
        double minutes = (time - (double) sunriseHour) * 60.0D;
        sunriseMinute = (int) minutes;
    }

    /**
     * Mirrors computeSunrise, using reduceAngleMixed and refineSunset and writing the sunset
     * fields.
     */
    private static void computeSunset(int year, int month, int day, double latitude, double longitude) {
        double century = julianCentury(daysSinceBaseYear(year, month, day), halfTurn);
        double eclipticLongitude = meanAnomaly(century);
        eclipticLongitude = sunEquation(meanLongitude(century), eclipticLongitude);
        double time = correctedLongitude(halfTurn, meanAnomaly(century), eclipticLongitude);
        time = reduceAngleMixed(halfTurn, time, longitude, hourAngle(altitudeCorrection, latitude, solarElevation(obliquity(century), eclipticLongitude)));
        time = refineSunset(time, halfTurn, longitude, latitude, year, month, day);
        // degrees to hours, shifted to UTC+8
        time = time / 15.0D + 8.0D;
        sunsetHour = (int)time;
        double minutes = (time - (double) sunsetHour) * 60.0D;
        sunsetMinute = (int) minutes;
    }

    /**
     * Compares minutes since local midnight (HOUR_OF_DAY·60 + MINUTE) against both events, and
     * treats any time at or after sunset, or at or before sunrise, as night. Example with sunrise
     * 5:10 and sunset 19:30: at 19:30, 1170 ≥ 1170, so it is night; at 05:10, 310 ≤ 310, so it is
     * night; at 12:00, 720 lies between them, so it is day.
     */
    public static boolean isNight() {
        Calendar calendar = Calendar.getInstance();
        int minutes = calendar.get(11);
        minutes = calendar.get(12) + minutes * 60;
        // Only the hour fields are checked here, because each compute method sets its hour and
        // minute fields together.
        if (sunsetHour != -1 && sunriseHour != -1) {
            int sunriseMinutes = sunriseHour * 60 + sunriseMinute;
            if (minutes >= sunsetHour * 60 + sunsetMinute) {
                return true;
            } else {
                return minutes <= sunriseMinutes;
            }
        } else {
            return false;
        }
    }

    /**
     * Uses a fixed fallback coordinate when no last location is available, then computes both
     * events for today's date from the device calendar. Calendar MONTH is zero-based, hence the
     * +1.
     */
    public static void updateSunTimes(Context context) {
        NaviLatLng location = LastLocationProvider.getLastLocation(context);
        if (location == null) {
            location = new NaviLatLng(39.909178D, 116.397454D);
        }

        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(1);
        int month = calendar.get(2) + 1;
        int day = calendar.get(5);
        computeSunrise(year, month, day, location.getLatitude(), location.getLongitude());
        computeSunset(year, month, day, location.getLatitude(), location.getLongitude());
    }


}
