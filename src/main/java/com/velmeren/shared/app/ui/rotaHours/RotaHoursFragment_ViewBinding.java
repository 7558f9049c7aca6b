/*
 * Binds the rota hours screen's views with ButterKnife: the description, the list, the loading
 * indicator, the empty placeholder and the from and to texts. A missing view or a wrong type makes
 * the constructor throw. unbind clears all six fields and refuses to run twice.
 */
package com.velmeren.shared.app.ui.rotaHours;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmeren.advisorapp.R;

public class RotaHoursFragment_ViewBinding implements Unbinder {
  private RotaHoursFragment target;

  @UiThread
  public RotaHoursFragment_ViewBinding(RotaHoursFragment target, View source) {
    this.target = target;

    target.description = Utils.findRequiredViewAsType(source, R.id.readeRotaDescription, "field 'description'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.readerRotaRecyclerView, "field 'recyclerView'", RecyclerView.class);
    target.loadingIndicator = Utils.findRequiredViewAsType(source, R.id.readerRotaProgressIndicator, "field 'loadingIndicator'", ProgressBar.class);
    target.emptyPlaceholder = Utils.findRequiredViewAsType(source, R.id.rotaHoursEmptyPlaceholder, "field 'emptyPlaceholder'", LinearLayoutCompat.class);
    // These use the same ids as the cell ViewHolder's from and to, so the fragment's own layout
    // must also contain views with those ids or binding fails here.
    target.from = Utils.findRequiredViewAsType(source, R.id.readerRotaFrom, "field 'from'", TextView.class);
    target.to = Utils.findRequiredViewAsType(source, R.id.readerRotaTo, "field 'to'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RotaHoursFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.description = null;
    target.recyclerView = null;
    target.loadingIndicator = null;
    target.emptyPlaceholder = null;
    target.from = null;
    target.to = null;
  }
}
