/*
 * Renders one integer bonus-minute value per list row and forwards row taps to the adapter's click
 * listener. The adapter asks for the row layout and builds a ViewHolder whose title is bound by
 * id. On each bind the value is turned into a label, and the click handler is attached with that
 * value and position.
 */
package com.velmeren.shared.app.ui.expertCall;

import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.velmeren.advisorapp.R;
import com.velmeren.shared.app.ui.debugMenu.DebugMenu;

import common.android.utils.localization.Localization;
import common.android.utils.ui.FontCache;

import net.kibotu.android.recyclerviewpresenter.BaseViewHolder;
import net.kibotu.android.recyclerviewpresenter.OnItemClickListener;
import net.kibotu.android.recyclerviewpresenter.Presenter;
import net.kibotu.android.recyclerviewpresenter.PresenterAdapter;

public class BonusMinutesPresenter extends Presenter<Integer, BonusMinutesPresenter.ViewHolder> {

  public BonusMinutesPresenter(PresenterAdapter<Integer> adapter) {
    super(adapter);
  }

  @Override
  protected ViewHolder createViewHolder(@LayoutRes int layoutResource, ViewGroup parent) {
    return new ViewHolder(layoutResource, parent);
  }

  @Override
  public void bindViewHolder(ViewHolder holder, Integer item, int position) {
    // Zero gets its own localized text instead of a count; any other value such as 30 becomes "30
    // " followed by the localized bonus word.
    if(item == 0) {
      holder.title.setText(Localization.getString(R.string.expert_call_no_bonuses_use));
    } else {
      setTitle(holder, item);
    }

    addOnItemClickListener(holder, position, presenterAdapter.getOnItemClickListener(), item);
  }

  protected void addOnItemClickListener(ViewHolder holder, int position,
                                        OnItemClickListener<Integer> onItemClickListener,
                                        Integer item) {
    // When the adapter has no listener set, nothing is attached to the row.
    if (onItemClickListener == null) return;
    // item and position are captured at bind time and passed unchanged to the listener.
    holder.itemView.setOnClickListener(v -> onItemClickListener.onItemClick(item, v, position));
  }

  protected void setTitle(ViewHolder holder, Integer item) {
    String title = item + " " + Localization.getString(R.string.expert_call_bonuses);
    holder.title.setText(title);
  }

  @Override
  public int getLayout() {
    return R.layout.bonus_minutes_row;
  }

  public static class ViewHolder extends BaseViewHolder {

    @BindView(R.id.itemTitle) TextView title;

    public ViewHolder(@LayoutRes int layoutResource, ViewGroup parent) {
      super(layoutResource, parent);

      //Setting Open Sans Typeface for Viversum
      if(DebugMenu.isViversum()) {
        // Under that check the title gets the OpenSansRegular font, the ui colour and 16sp text;
        // otherwise the styling from the row layout stays.
        title.setTypeface(FontCache.OpenSansRegular.getFont());
        title.setTextColor(ContextCompat.getColor(title.getContext(), R.color.ui));
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
      }
    }
  }
}
