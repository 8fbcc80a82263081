/*
 * Inflates the month view and three text fields, registers itself as the date-change listener, and
 * fills the fields for today before returning the view. Each picked day rebuilds all three texts
 * from CalendarRepository's lookups, which run synchronously on the main thread. The panchang goes
 * through describe, while fastings and holidays are shown as names joined by newlines, so a day
 * without them shows empty text.
 */
package com.bravalia.hindicalender.calendar;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bravalia.hindicalender.CalendarRepository;
import com.bravalia.hindicalender.panchang.PanchangBeen;
import com.bravalia.oriyacalender.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** The calendar tab: a month view; the picked day's panchang, fasting and holidays show below it. */
public class CalendarFragment extends Fragment implements CalendarView.OnDateChangeListener {
    private TextView panchang;
    private TextView fasting;
    private TextView holidays;

    /** The panchang as one text, empty for a date the calendar data does not cover. */
    public static String describe(Context context, PanchangBeen p) {
        // A null tithi marks a date missing from the data. panchang_format receives seven
        // arguments in this order: paksha, tithi, nakshatra, yoga, karana, sunrise, sunset.
        return p.tithi == null ? "" : context.getString(R.string.panchang_format,
                p.paksha, p.tithi, p.nakshatra, p.yoga, p.karana, p.sunrise, p.sunset);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_calendar, container, false);
        panchang = view.findViewById(R.id.day_panchang);
        fasting = view.findViewById(R.id.day_fasting);
        holidays = view.findViewById(R.id.day_holidays);
        CalendarView calendarView = view.findViewById(R.id.calendar_view);
        calendarView.setOnDateChangeListener(this);
        // Today is filled in directly, because the listener fires only when the picked day
        // changes.
        show(Calendar.getInstance());
        return view;
    }

    @Override
    public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
        // The month arrives zero-based, as Calendar.set expects; the time of day stays the current
        // one, which the repository's yyyy-MM-dd key ignores.
        Calendar day = Calendar.getInstance();
        day.set(year, month, dayOfMonth);
        show(day);
    }

    private void show(Calendar day) {
        CalendarRepository repository = CalendarRepository.getInstance();
        panchang.setText(describe(requireContext(), repository.getPanchang(day)));
        List<String> names = new ArrayList<>();
        for (FastingData f : repository.getFastings(day)) {
            names.add(f.name);
        }
        fasting.setText(TextUtils.join("\n", names));
        // Reusing the list is possible because TextUtils.join has already produced a separate
        // String for the fasting text.
        names.clear();
        // The outer list holds at most one inner list, as getHolidays builds it.
        for (List<HolidayData> list : repository.getHolidays(day)) {
            for (HolidayData h : list) {
                names.add(h.name);
            }
        }
        holidays.setText(TextUtils.join("\n", names));
    }
}
