/*
 * Shows a vertical list of bonus-minute choices in steps of ten and reports the one the user taps.
 * The promotion arrives through the argument bundle, and the list is filled once the view exists.
 * A tap stores the choice in LocalUser, passes it to an optional callback and then leaves the
 * screen.
 */
package com.velmeren.shared.app.ui.expertCall;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.velmeren.advisorapp.R;
import com.velmeren.shared.app.model.LocalUser;
import com.velmeren.shared.app.model.promotion.Promotion;
import com.velmeren.shared.app.ui.baseFragments.BaseFragment;
import com.velmeren.shared.app.ui.helper.Price;
import com.common.android.utils.ui.recyclerView.DividerItemDecoration;

import net.kibotu.android.deviceinfo.library.misc.Callback;
import net.kibotu.android.recyclerviewpresenter.OnItemClickListener;
import net.kibotu.android.recyclerviewpresenter.PresenterAdapter;

public class BonusMinutesFragment extends BaseFragment {

  Callback<Integer> updateBonusMinutesCallback;

  /**
   * Bundle key under which setArguments reads the Parcelable promotion.
   */
  private static String promotionMinutes = "promotionMinutes";
  private Promotion bonusMinutesPromotion;

  @BindView(R.id.itemsList) RecyclerView list;

  private PresenterAdapter<Integer> adapter;

  static Price price;

  @Override protected int getLayout() {
    return R.layout.fragment_prepayment;
  }

  @Override public void setArguments(final Bundle bundle) {
    super.setArguments(bundle);
    // Stored here and read only when the view is created, so the arguments must be set before
    // onViewCreated runs.
    bonusMinutesPromotion  = bundle.getParcelable(promotionMinutes);
  }

  @Override public void onViewCreated(final View view, final Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    adapter = new PresenterAdapter<>();

    list.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
    list.setAdapter(adapter);

    DividerItemDecoration decoration = new DividerItemDecoration(requireContext());
    decoration.showFirstDivider(true);
    list.addItemDecoration(decoration);

    adapter.setOnItemClickListener(createOnItemClickListener());

    addBonusList();
  }

  @Override public String getScreenName() {
    return getString(R.string.gA_Screen_Name_PrePayment);
  }

  @Override public boolean shouldHideTitleBar() {
    return true;
  }

  @Override public void localize() {

  }

  public void setUpdateBonusMinutesCallback(final Callback<Integer> callback) {
    this.updateBonusMinutesCallback = callback;
  }

  public static Price getPrice() {
    return price;
  }

  private void addBonusList() {

    // A promotion below ten minutes, or no promotion at all, leaves the list empty. Otherwise rows
    // 0, 10, 20 and so on are added up to the promotion rounded down to tens, capped at 120: 35
    // minutes gives 0, 10, 20, 30, and 200 minutes gives 13 rows ending at 120.
    if(bonusMinutesPromotion != null && bonusMinutesPromotion.getPromotionMinutes() > 9) {
      int maxPromotionMinutesVisible = Math.min(bonusMinutesPromotion.getPromotionMinutes()/10, 12);

      for(int i = 0; i <= maxPromotionMinutesVisible; i++) {
        adapter.add(i * 10, BonusMinutesPresenter.class);
      }
    }
  }

  private OnItemClickListener<Integer> createOnItemClickListener() {
    return (item, anchor, position) -> {
      // The choice is saved before the callback fires and before back navigation, so a listener
      // can already read it from LocalUser; tapping the 0 row stores 0.
      LocalUser.setSelectedBonusMinutes(item);
      if (updateBonusMinutesCallback != null) updateBonusMinutesCallback.onComplete(item);
      if (getActivity() != null) getActivity().onBackPressed();
    };
  }
}
