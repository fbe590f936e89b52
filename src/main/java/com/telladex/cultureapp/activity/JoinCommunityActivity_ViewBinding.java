/*
 * Wires JoinCommunityActivity's annotated fields and click handler to views under a given root,
 * and undoes that wiring on unbind. The constructor looks up eleven views by id and assigns them
 * straight into the activity's fields. It then attaches a debouncing listener to four clickable
 * views, each forwarding to target.onClick. It keeps the target and those four views so unbind can
 * clear the fields and detach every listener; unbind may be called only once.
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

public class JoinCommunityActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; a second unbind call sees null and throws.
     */
    private JoinCommunityActivity target;

    /**
     * Held only so unbind can remove this view's click listener; the same holds for the next three
     * fields.
     */
    private View view2131296457;
    private View view2131296572;
    private View view2131296351;
    private View view2131296537;

    @UiThread
    public JoinCommunityActivity_ViewBinding(JoinCommunityActivity target) {
        // Uses the window's decor view as the root, so every bound id must exist in the activity's
        // view tree.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public JoinCommunityActivity_ViewBinding(final JoinCommunityActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view is not of the given
        // class; the description string names the field in that error.
        target.mTv_top_title = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'mTv_top_title'", TextView.class);
        target.mEt_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEt_name'", EditText.class);
        target.mEt_tell = Utils.findRequiredViewAsType(source, R.id.et_tell, "field 'mEt_tell'", EditText.class);
        target.mTv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'mTv_sex'", TextView.class);
        target.mTv_birthday = Utils.findRequiredViewAsType(source, R.id.tv_birth, "field 'mTv_birthday'", TextView.class);
        target.mEt_school = Utils.findRequiredViewAsType(source, R.id.et_school, "field 'mEt_school'", EditText.class);
        target.mEt_degree = Utils.findRequiredViewAsType(source, R.id.et_degree, "field 'mEt_degree'", EditText.class);
        target.mEt_work = Utils.findRequiredViewAsType(source, R.id.et_work, "field 'mEt_work'", EditText.class);
        target.mEt_leisure = Utils.findRequiredViewAsType(source, R.id.et_leisure, "field 'mEt_leisure'", EditText.class);
        target.mEt_hobby = Utils.findRequiredViewAsType(source, R.id.et_hobby, "field 'mEt_hobby'", EditText.class);
        target.mEt_Introduce = Utils.findRequiredViewAsType(source, R.id.et_introduce, "field 'mEt_Introduce'", EditText.class);
        view = Utils.findRequiredView(source, R.id.fl_back, "method 'onClick'");
        view2131296457 = view;
        // The debouncing listener ignores further clicks until the current one has been processed,
        // then passes the view to onClick, whose switch picks the action by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_sex, "method 'onClick'");
        view2131296572 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
        view2131296351 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_birth, "method 'onClick'");
        view2131296537 = view;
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
        // The target is copied locally before the field is nulled, so the activity's fields can
        // still be cleared after the guard.
        JoinCommunityActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTv_top_title = null;
        target.mEt_name = null;
        target.mEt_tell = null;
        target.mTv_sex = null;
        target.mTv_birthday = null;
        target.mEt_school = null;
        target.mEt_degree = null;
        target.mEt_work = null;
        target.mEt_leisure = null;
        target.mEt_hobby = null;
        target.mEt_Introduce = null;

        // Detaching the listeners drops the anonymous instances that capture target, so the views
        // no longer reference the activity through them.
        view2131296457.setOnClickListener(null);
        view2131296457 = null;
        view2131296572.setOnClickListener(null);
        view2131296572 = null;
        view2131296351.setOnClickListener(null);
        view2131296351 = null;
        view2131296537.setOnClickListener(null);
        view2131296537 = null;
    }
}
