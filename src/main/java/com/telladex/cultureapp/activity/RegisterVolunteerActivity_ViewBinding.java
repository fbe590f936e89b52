/*
 * Connects RegisterVolunteerActivity to its layout. The constructor looks up each annotated view
 * by id under a source view and stores it in the activity's fields. It also attaches debouncing
 * click listeners to five views, all forwarding to the activity's onClick. The clicked views are
 * kept in fields so unbind can detach their listeners later. unbind nulls every field the
 * constructor set and may be called only once per binding.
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

public class RegisterVolunteerActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null means the binding has already been
     * released.
     */
    private RegisterVolunteerActivity target;

    private View view2131296457;
    private View view2131296572;
    private View view2131296537;
    private View view2131296543;
    private View view2131296351;

    @UiThread
    public RegisterVolunteerActivity_ViewBinding(RegisterVolunteerActivity target) {
        // Uses the window's decor view as the search root, so any view in the activity's content
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegisterVolunteerActivity_ViewBinding(final RegisterVolunteerActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view has a different type; the
        // description string names the field in that error.
        target.mTv_top_title = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'mTv_top_title'", TextView.class);
        target.mEt_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEt_name'", EditText.class);
        target.mEt_tell = Utils.findRequiredViewAsType(source, R.id.et_tell, "field 'mEt_tell'", EditText.class);
        target.mTv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'mTv_sex'", TextView.class);
        target.mTv_birth = Utils.findRequiredViewAsType(source, R.id.tv_birth, "field 'mTv_birth'", TextView.class);
        target.mEt_idcard = Utils.findRequiredViewAsType(source, R.id.et_idcard, "field 'mEt_idcard'", EditText.class);
        target.mEt_native = Utils.findRequiredViewAsType(source, R.id.et_native, "field 'mEt_native'", EditText.class);
        target.mEt_nation = Utils.findRequiredViewAsType(source, R.id.et_nation, "field 'mEt_nation'", EditText.class);
        target.mEt_politice = Utils.findRequiredViewAsType(source, R.id.et_politics, "field 'mEt_politice'", EditText.class);
        target.mEt_stature = Utils.findRequiredViewAsType(source, R.id.et_stature, "field 'mEt_stature'", EditText.class);
        target.mEt_degree = Utils.findRequiredViewAsType(source, R.id.et_degree, "field 'mEt_degree'", EditText.class);
        target.mEt_work = Utils.findRequiredViewAsType(source, R.id.et_work, "field 'mEt_work'", EditText.class);
        target.mEt_lauguages = Utils.findRequiredViewAsType(source, R.id.et_lauguages, "field 'mEt_lauguages'", EditText.class);
        target.mEt_computer = Utils.findRequiredViewAsType(source, R.id.et_computer, "field 'mEt_computer'", EditText.class);
        target.mEt_duty = Utils.findRequiredViewAsType(source, R.id.et_duty, "field 'mEt_duty'", EditText.class);
        target.mEt_experience = Utils.findRequiredViewAsType(source, R.id.et_experience, "field 'mEt_experience'", EditText.class);
        target.mEt_address = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'mEt_address'", EditText.class);
        target.mEt_school = Utils.findRequiredViewAsType(source, R.id.et_school, "field 'mEt_school'", EditText.class);
        target.mEt_major = Utils.findRequiredViewAsType(source, R.id.et_major, "field 'mEt_major'", EditText.class);
        target.mEt_email = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'mEt_email'", EditText.class);
        target.mEt_qq = Utils.findRequiredViewAsType(source, R.id.et_qq, "field 'mEt_qq'", EditText.class);
        target.mEt_postcode = Utils.findRequiredViewAsType(source, R.id.et_postcode, "field 'mEt_postcode'", EditText.class);
        target.mEt_office = Utils.findRequiredViewAsType(source, R.id.et_office, "field 'mEt_office'", EditText.class);
        // The local view is reused for each clickable, so the field copy is what keeps each
        // reference for unbind.
        view = Utils.findRequiredView(source, R.id.fl_back, "method 'onClick'");
        view2131296457 = view;
        // DebouncingOnClickListener ignores a click that arrives immediately after another, so a
        // quick double tap runs onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The sex row takes the same path; onClick tells the views apart by getId, not by
        // listener.
        view = Utils.findRequiredView(source, R.id.ll_sex, "method 'onClick'");
        view2131296572 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Birth row; onClick opens the picker with BIRTH_TIME as its tag.
        view = Utils.findRequiredView(source, R.id.ll_birth, "method 'onClick'");
        view2131296537 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // File row; each accepted click starts a new download into a new file.
        view = Utils.findRequiredView(source, R.id.ll_file, "method 'onClick'");
        view2131296543 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Submit goes through the same onClick switch, which runs isAllRight before showing
        // anything.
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
        RegisterVolunteerActivity target = this.target;
        // A second call throws instead of doing nothing, because target is nulled on the next
        // line.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields leaves the activity with no view references after unbind.
        target.mTv_top_title = null;
        target.mEt_name = null;
        target.mEt_tell = null;
        target.mTv_sex = null;
        target.mTv_birth = null;
        target.mEt_idcard = null;
        target.mEt_native = null;
        target.mEt_nation = null;
        target.mEt_politice = null;
        target.mEt_stature = null;
        target.mEt_degree = null;
        target.mEt_work = null;
        target.mEt_lauguages = null;
        target.mEt_computer = null;
        target.mEt_duty = null;
        target.mEt_experience = null;
        target.mEt_address = null;
        target.mEt_school = null;
        target.mEt_major = null;
        target.mEt_email = null;
        target.mEt_qq = null;
        target.mEt_postcode = null;
        target.mEt_office = null;

        // Removing the listeners stops the views from holding the anonymous listeners, which
        // capture target.
        view2131296457.setOnClickListener(null);
        view2131296457 = null;
        view2131296572.setOnClickListener(null);
        view2131296572 = null;
        view2131296537.setOnClickListener(null);
        view2131296537 = null;
        view2131296543.setOnClickListener(null);
        view2131296543 = null;
        view2131296351.setOnClickListener(null);
        view2131296351 = null;
    }
}
