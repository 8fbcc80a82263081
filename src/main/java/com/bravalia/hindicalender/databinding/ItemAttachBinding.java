/*
 * Shows one attachment row: a name taken from the attachment's URI, next to a remove button that
 * this binding looks up but does not wire. setAttachment only stores the value; the name updates
 * when executePendingBindings runs.
 */
package com.bravalia.hindicalender.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.bravalia.hindicalender.ui.events.Attachment;
import com.bravalia.oriyacalender.R;

/** Binding of item_attach.xml: the attachment's file name and its remove button. */
public class ItemAttachBinding extends ViewDataBinding {
    public final Button removeButton;
    public final TextView tvName;
    private Attachment attachment;

    private ItemAttachBinding(View root) {
        super(root);
        removeButton = root.findViewById(R.id.remove_button);
        tvName = root.findViewById(R.id.tv_name);
    }

    public static ItemAttachBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false and adding the view afterwards keeps root as the row
        // itself, so bind finds the row's own children.
        View root = inflater.inflate(R.layout.item_attach, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ItemAttachBinding bind(View view) {
        return new ItemAttachBinding(view);
    }

    public void setAttachment(Attachment attachment) {
        this.attachment = attachment;
    }

    public Attachment getAttachment() {
        return attachment;
    }

    @Override
    public void executePendingBindings() {
        // Shows the URI's last path segment, so a URI ending in /files/note.pdf shows note.pdf; no
        // attachment, no URI or a URI without a path clears the name.
        tvName.setText(attachment == null || attachment.getUri() == null ? null : attachment.getUri().getLastPathSegment());
    }
}
