/*
 * Connects VolunteerAdminActivity's form inputs, title and frequency label to the views found
 * under source, wires its clickable rows, and detaches everything in unbind. The eleven field
 * lookups run before any listener is attached, so a layout missing one of those ids throws before
 * any clicks are wired.
 */
package com.telladex.cultureapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telladex.cultureapp.R;

/**
 * Binds eleven text views and four click targets of VolunteerAdminActivity; unbind releases them
 * all.
 */
public class VolunteerAdminActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null here means the bindings are already gone.
     */
    private VolunteerAdminActivity target;

    /**
     * Held so that unbind can reset each listener: in order, the back button, the file-download
     * row, the frequency row and the submit button.
     */
    private View view2131296457;
    private View view2131296543;
    private View view2131296544;
    private View view2131296351;

    @UiThread
    public VolunteerAdminActivity_ViewBinding(VolunteerAdminActivity target) {
        // Searches from the window's decor view, so the activity's content view must be set before
        // binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VolunteerAdminActivity_ViewBinding(final VolunteerAdminActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws, naming the quoted field, if the id is absent or its view
        // is not of the given class.
        target.mTv_top_title = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'mTv_top_title'", TextView.class);
        target.mEt_pName = Utils.findRequiredViewAsType(source, R.id.et_pname, "field 'mEt_pName'", EditText.class);
        target.mEt_up = Utils.findRequiredViewAsType(source, R.id.et_up, "field 'mEt_up'", EditText.class);
        target.mEt_pTell = Utils.findRequiredViewAsType(source, R.id.et_ptell, "field 'mEt_pTell'", EditText.class);
        target.mEt_email = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'mEt_email'", EditText.class);
        target.mEt_adminName = Utils.findRequiredViewAsType(source, R.id.et_admin_name, "field 'mEt_adminName'", EditText.class);
        target.mEt_tell = Utils.findRequiredViewAsType(source, R.id.et_tell, "field 'mEt_tell'", EditText.class);
        target.mEt_idCard = Utils.findRequiredViewAsType(source, R.id.et_idcard, "field 'mEt_idCard'", EditText.class);
        target.mEt_allNum = Utils.findRequiredViewAsType(source, R.id.et_all_num, "field 'mEt_allNum'", EditText.class);
        target.mEt_num = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'mEt_num'", EditText.class);
        target.mTv_frequency = Utils.findRequiredViewAsType(source, R.id.tv_frequency, "field 'mTv_frequency'", TextView.class);
        // Each click view is stored so unbind can remove its listener; all four route to the same
        // onClick, which switches on the view id.
        view = Utils.findRequiredView(source, R.id.fl_back, "method 'onClick'");
        view2131296457 = view;
        // DebouncingOnClickListener drops a second tap that arrives before the first has been
        // handled, so a quick double tap triggers onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // File row: onClick starts the download.
        view = Utils.findRequiredView(source, R.id.ll_file, "method 'onClick'");
        view2131296543 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Frequency row: onClick opens the selection dialog.
        view = Utils.findRequiredView(source, R.id.ll_frequency, "method 'onClick'");
        view2131296544 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Submit button: onClick runs the form validation.
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
        view2131296351 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VolunteerAdminActivity target = this.target;
        // Calling unbind twice throws rather than passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is detached first, so the binding counts as cleared even if a later step throws.
        this.target = null;

        // Nulling the fields drops the activity's references to its views once they are unbound.
        target.mTv_top_title = null;
        target.mEt_pName = null;
        target.mEt_up = null;
        target.mEt_pTell = null;
        target.mEt_email = null;
        target.mEt_adminName = null;
        target.mEt_tell = null;
        target.mEt_idCard = null;
        target.mEt_allNum = null;
        target.mEt_num = null;
        target.mTv_frequency = null;

        // Listeners are removed before the references are dropped, so the views no longer hold the
        // anonymous listeners that capture target.
        view2131296457.setOnClickListener(null);
        view2131296457 = null;
        view2131296543.setOnClickListener(null);
        view2131296543 = null;
        view2131296544.setOnClickListener(null);
        view2131296544 = null;
        view2131296351.setOnClickListener(null);
        view2131296351 = null;
    }
}
