/*
 * Binds the RecyclerView with id rcv_art into ExhibitionArtFragment's mRcv_art field and sets it
 * back to null on unbind. The lookup fails if the layout lacks that id, and a second unbind throws
 * once the target is cleared.
 */
package com.telladex.cultureapp.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telladex.cultureapp.R;

public class ExhibitionArtFragment_ViewBinding implements Unbinder {
  private ExhibitionArtFragment target;

  @UiThread
  public ExhibitionArtFragment_ViewBinding(ExhibitionArtFragment target, View source) {
    this.target = target;

    target.mRcv_art = Utils.findRequiredViewAsType(source, R.id.rcv_art, "field 'mRcv_art'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExhibitionArtFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRcv_art = null;
  }
}
