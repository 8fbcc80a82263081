/*
 * Stand-in for the data-binding runtime (androidx.databinding), which no registry here serves.
 * Only the members the app calls: getRoot(), executePendingBindings(), setLifecycleOwner().
 */
package androidx.databinding;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;

public abstract class ViewDataBinding {
    private final View root;
    private LifecycleOwner lifecycleOwner;

    protected ViewDataBinding(View root) {
        this.root = root;
    }

    public View getRoot() {
        return root;
    }

    public LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    /** Bindings that observe LiveData override this to start observing with the owner. */
    public void setLifecycleOwner(LifecycleOwner owner) {
        lifecycleOwner = owner;
    }

    /** Applies the variables to the views; each binding does its own. */
    public abstract void executePendingBindings();
}
