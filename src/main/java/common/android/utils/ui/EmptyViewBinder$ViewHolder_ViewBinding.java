/*
 * Looks up the holder's three views by resource id in a source view and assigns them to its
 * fields. unbind nulls those fields and can run only once per binding.
 */
package common.android.utils.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmeren.advisorapp.R;

public class EmptyViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private EmptyViewBinder$ViewHolder target;

  public EmptyViewBinder$ViewHolder_ViewBinding(EmptyViewBinder$ViewHolder target, View source) {
    this.target = target;

    // A required lookup fails if the id is absent or the view has the wrong type, and the quoted
    // field name goes into that error.
    target.view = Utils.findRequiredViewAsType(source, R.id.emptyRootLayout, "field 'view'", LinearLayout.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.emptyTitle, "field 'textTitle'", TextView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.emptyText, "field 'text'", TextView.class);
  }

  @Override
  public void unbind() {
    EmptyViewBinder$ViewHolder target = this.target;
    // Clearing target first means a second unbind call throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.textTitle = null;
    target.text = null;
  }
}
