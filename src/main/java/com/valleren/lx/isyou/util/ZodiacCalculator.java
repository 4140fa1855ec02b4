/*
 * Computes the zodiac index once, in the constructor, from the ICU ChineseCalendar year of the
 * Calendar's instant, so getZodiac is only a field read.
 */
package com.valleren.lx.isyou.util;

import android.icu.util.ChineseCalendar;

import java.util.Calendar;

/**
 * The Chinese zodiac animal of a birth date, counted in lunar years (a date before the lunar new
 * year belongs to the animal of the year before).
 */
public class ZodiacCalculator {
	private final int zodiac;

	public ZodiacCalculator(Calendar date) {
		ChineseCalendar lunar = new ChineseCalendar(date.getTime());
		// The lunar year is numbered 1-60 in the sexagenary cycle, whose year 1 is a rat year.
		zodiac = (lunar.get(ChineseCalendar.YEAR) - 1) % 12;
	}

	/** 0 for the rat, 1 for the ox, ... 11 for the pig. */
	public int getZodiac() {
		return zodiac;
	}
}
