/*
 * Shows one holiday row with its title, date and description. setHoliday only stores the holiday,
 * and executePendingBindings copies it into the three text views. inflate adds the row to the
 * parent itself, so root stays the row.
 */
package com.bravalia.hindicalender.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.bravalia.hindicalender.Utilis.Utils;
import com.bravalia.hindicalender.database.entities.EntityHoliday;
import com.bravalia.oriyacalender.R;

/** Binding of item_holiday_home.xml: the holiday's title, date and description. */
public class ItemHolidayHomeBinding extends ViewDataBinding {
    public final TextView tvTitle;
    public final TextView tvDate;
    public final TextView tvDescription;
    private EntityHoliday holiday;

    private ItemHolidayHomeBinding(View root) {
        super(root);
        tvTitle = root.findViewById(R.id.tv_title);
        tvDate = root.findViewById(R.id.tv_date);
        tvDescription = root.findViewById(R.id.tv_description);
    }

    public static ItemHolidayHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_holiday_home, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ItemHolidayHomeBinding bind(View view) {
        return new ItemHolidayHomeBinding(view);
    }

    public void setHoliday(EntityHoliday holiday) {
        this.holiday = holiday;
    }

    public EntityHoliday getHoliday() {
        return holiday;
    }

    @Override
    public void executePendingBindings() {
        // A missing holiday clears all three fields, so a reused row keeps no text from its
        // previous holiday.
        tvTitle.setText(holiday == null ? null : holiday.title);
        // Unlike the event row, the pattern is day, month and four-digit year with no time. A
        // holiday without holidayDate gets an empty date while its title and description still
        // show.
        tvDate.setText(holiday == null || holiday.holidayDate == null ? null : Utils.getStringeByDate(holiday.holidayDate, "dd-MM-yyyy"));
        tvDescription.setText(holiday == null ? null : holiday.description);
    }
}
