/*
 * Connects an ArtDesAudioActivity to its layout. The constructor looks up the audio player and the
 * content text view by ID, assigns them to the activity's fields, and makes clicks on the back
 * frame call the activity's onClick. unbind clears both fields and the listener, and it throws if
 * it is called a second time.
 */
package com.telladex.cultureapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telladex.cultureapp.R;
import com.telladex.cultureapp.jiaozi.JzvdStdMp3;

public class ArtDesAudioActivity_ViewBinding implements Unbinder {
  private ArtDesAudioActivity target;

  /**
   * Held so unbind can detach the click listener from this same view.
   */
  private View view2131296457;

  @UiThread
  public ArtDesAudioActivity_ViewBinding(ArtDesAudioActivity target) {
    // Uses the window's decor view as the root in which every ID is looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArtDesAudioActivity_ViewBinding(final ArtDesAudioActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the ID is missing or the view has another type, and it
    // names the quoted field in the error.
    target.mJz_mp3 = Utils.findRequiredViewAsType(source, R.id.jz_mp3, "field 'mJz_mp3'", JzvdStdMp3.class);
    target.mTv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTv_content'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'onClick'");
    view2131296457 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ArtDesAudioActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mJz_mp3 = null;
    target.mTv_content = null;

    view2131296457.setOnClickListener(null);
    view2131296457 = null;
  }
}
