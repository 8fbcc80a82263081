/*
 * Shows one event row with its title, start date and description. setEvent only stores the event,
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
import com.bravalia.hindicalender.database.entities.EntityEvent;
import com.bravalia.oriyacalender.R;

/** Binding of item_event_home.xml: the event's title, date and description. */
public class ItemEventHomeBinding extends ViewDataBinding {
    public final TextView tvTitle;
    public final TextView tvDate;
    public final TextView tvDescription;
    private EntityEvent event;

    private ItemEventHomeBinding(View root) {
        super(root);
        tvTitle = root.findViewById(R.id.tv_title);
        tvDate = root.findViewById(R.id.tv_date);
        tvDescription = root.findViewById(R.id.tv_description);
    }

    public static ItemEventHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_event_home, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ItemEventHomeBinding bind(View view) {
        return new ItemEventHomeBinding(view);
    }

    public void setEvent(EntityEvent event) {
        this.event = event;
    }

    public EntityEvent getEvent() {
        return event;
    }

    @Override
    public void executePendingBindings() {
        // A missing event clears all three fields, so a reused row keeps no text from its previous
        // event.
        tvTitle.setText(event == null ? null : event.title);
        // The date is fromTimeDB passed to Utils.getStringeByDate as day, month and four-digit
        // year followed by 24-hour hours and minutes. An event without fromTimeDB gets an empty
        // date while its title and description still show.
        tvDate.setText(event == null || event.fromTimeDB == null ? null : Utils.getStringeByDate(event.fromTimeDB, "dd-MM-yyyy HH:mm"));
        tvDescription.setText(event == null ? null : event.description);
    }
}
