/*
 * Base fragment that inflates getLayout, binds annotated views to the result, and then sets up the
 * action bar, fonts and localized text. A localization observer reruns localize while the fragment
 * is added. That observer, the view bindings and each client's pending request are released when
 * the view is destroyed. isVisible tracks the span from onResume to onPause, and transition
 * animation events are relayed to an optional listener that also gets extra end calls with a null
 * Animation.
 */
package com.velmeren.shared.app.ui.baseFragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.CallSuper;
import androidx.annotation.DrawableRes;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.velmeren.shared.app.base.GeneralBaseFragment;
import com.velmeren.shared.app.di.HasComponent;
import com.velmeren.shared.app.network.BelrozoClient;
import com.velmeren.shared.app.ui.drawer.IDrawer;
import com.velmeren.shared.app.ui.mainMenu.MainMenu;
import com.velmeren.shared.app.ui.menu.MenuStateInformation;
import com.canelmas.let.Let;
import com.common.android.utils.ContextHelper;
import com.common.android.utils.extensions.FragmentExtensions;
import com.common.android.utils.interfaces.LogTag;
import com.common.android.utils.interfaces.TitleProvider;

import common.android.utils.extensions.ProviderExtensions;
import common.android.utils.interfaces.ScreenNameProvider;
import common.android.utils.localization.ILocalizationListener;
import common.android.utils.localization.Localization;

import net.kibotu.android.deviceinfo.library.misc.Callback;

public abstract class BaseFragment extends GeneralBaseFragment implements LogTag, TitleProvider, MenuStateInformation, ScreenNameProvider
{
    private final boolean DEBUG_LIFECYCLE = false;
    @Nullable
    protected View rootView;
    /**
     * Readable from outside; true from onResume until onPause, and also set after an activity
     * result.
     */
    public boolean isVisible = false;
    /**
     * Kept from onCreateView so the bound views can be released in onDestroyView; null if the view
     * was never created.
     */
    private Unbinder unbinder;
    protected Callback<Void> onDestroyListener;

    private Animation.AnimationListener animationListener;

    /**
     * A single stored instance, so deleteObserver removes the same object that addObserver
     * registered; passing a fresh lambda would not match it.
     */
    private final ILocalizationListener localizationListener = (observable, data) -> localizeIfAdded();

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    /**
     * Final, so subclasses choose the layout only through getLayout and cannot bypass binding.
     */
    @CallSuper
    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        rootView = inflater.inflate(getLayout(), container, false);
        unbinder = ButterKnife.bind(BaseFragment.this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // Runs after binding so these steps can use bound views; the observer is added only after
        // the first localize has run.
        updateActionBar();
        setFonts();
        localize();
        Localization.getLocalizationObservable().addObserver(localizationListener);

        // Reports an end with a null Animation once the view exists, so the listener must accept
        // null.
        if(animationListener != null) animationListener.onAnimationEnd(null);

    }

    @Override
    public void onResume()
    {
        super.onResume();
        isVisible = true;

    }

    @Override
    public void onPause()
    {
        isVisible = false;
        super.onPause();
    }

    @Override
    public void onDestroyView()
    {
        // Null by default; any clients a subclass returns get their pending request cancelled, so
        // the array may not hold nulls.
        BelrozoClient<?>[] clients = getClients();
        if (clients != null)
        {
            for (BelrozoClient<?> client : clients)
            {
                client.cancelRequest();
            }
        }
        Localization.getLocalizationObservable().deleteObserver(localizationListener);
        if (unbinder != null)
        {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        Localization.getLocalizationObservable().deleteObserver(localizationListener);
        if (onDestroyListener != null)
        {
            // The callback is typed Void, so null is the only argument.
            onDestroyListener.onComplete(null);
        }

    }

    @Override
    public void onDetach()
    {
        // One more end call with null, sent before detaching.
        if(animationListener != null) animationListener.onAnimationEnd(null);

        super.onDetach();
    }

    public abstract void localize();

    @Override
    public String getTitle()
    {
        // The title defaults to the runtime simple class name from tag; for example, a subclass
        // FooFragment is titled FooFragment.
        return tag();
    }

    @Override
    public String getScreenName()
    {
        // Follows getTitle, so overriding the title also renames the screen.
        return getTitle();
    }

    @Override
    public boolean shouldHideTitleBar()
    {
        return false;
    }

    @Override
    public boolean shouldLockMenu()
    {
        return false;
    }

    public void onFragmentResume()
    {

    }

    protected void changeSearchBarVisibility(boolean isVisible)
    {
    }

    public void updateActionBar()
    {
        // With no drawer holder, nothing is updated; the same null check guards the other drawer
        // helpers below.
        IDrawer drawer = ProviderExtensions.getDrawerViewHolder();
        if (drawer != null)
        {
            drawer.updateActionBar(BaseFragment.this);
        }
    }

    protected void setDrawableToEditButton(@DrawableRes int res)
    {
        IDrawer drawer = ProviderExtensions.getDrawerViewHolder();
        if (drawer != null)
        {
            drawer.setDrawableToEditButton(res);
        }
    }

    public void hideActionBar()
    {
        IDrawer drawer = ProviderExtensions.getDrawerViewHolder();
        if (drawer != null)
        {
            drawer.hideNavigationBar();
        }
    }

    /**
     * Empty default that runs in onViewCreated; overriding subclasses are expected to call super.
     */
    @CallSuper
    public void setFonts()
    {
    }

    /**
     * Requests from these clients are cancelled in onDestroyView; null means there are none.
     */
    protected BelrozoClient<?>[] getClients()
    {
        return null;
    }

    protected abstract int getLayout();

    @NonNull
    @Override
    public String tag()
    {
        // getClass gives the concrete subclass, not BaseFragment.
        return getClass().getSimpleName();
    }


    @CallSuper
    public void onBackPressed()
    {
        // requireActivity throws when detached, so the call is skipped when the fragment is not
        // added.
        if (isAdded())
        {
            requireActivity().onBackPressed();
        }
    }

    public void onBackPressedWithPNSettings()
    {
        // Goes to the activity from ContextHelper rather than this fragment's host, with no added
        // check.
        ContextHelper.getActivity().onBackPressed();
    }


    @MainThread
    public void localizeIfAdded()
    {
        // The observer stays registered until onDestroyView, so updates for a fragment that is not
        // added are dropped here.
        if (!isAdded()) return;
        localize();
    }

    @CallSuper
    public void cancelChanges()
    {
    }

    //region Navigation bar navigation icon
    public int getHomeIcon()
    {
        // Picks the root home icon when FragmentExtensions reports the root level, and otherwise
        // the submenu icon.
        return FragmentExtensions.isInRoot() ? MainMenu.getRootHomeIcon() : MainMenu.getSubMenuHomeIcon();
    }
    //endregion

    @Nullable
    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim)
    {
        // The superclass animation wins; the nextAnim resource is loaded only if that is null and
        // nextAnim is non-zero, so nextAnim 0 with no superclass animation returns null.
        Animation anim = super.onCreateAnimation(transit, enter, nextAnim);

        if(anim == null && nextAnim != 0) anim = AnimationUtils.loadAnimation(getActivity(), nextAnim);

        if(anim != null)
        {
            // The wrapper reads animationListener when each event fires, so a listener set after
            // creation still receives events; it replaces any listener already on the animation.
            anim.setAnimationListener(new Animation.AnimationListener()
            {
                @Override
                public void onAnimationStart(Animation animation)
                {
                    if(animationListener != null) animationListener.onAnimationStart(animation);
                }

                @Override
                public void onAnimationEnd(Animation animation)
                {
                    if(animationListener != null) animationListener.onAnimationEnd(animation);
                }

                @Override
                public void onAnimationRepeat(Animation animation)
                {
                    if(animationListener != null) animationListener.onAnimationRepeat(animation);
                }
            });
        }
        return anim;
    }

    public Animation.AnimationListener getAnimationListener()
    {
        return animationListener;
    }

    public void setAnimationListener(Animation.AnimationListener animationListener)
    {
        this.animationListener = animationListener;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        // Permission results go to the Let library, not to the superclass.
        Let.handle(this, requestCode, permissions, grantResults);
    }

    public Callback<Void> getOnDestroyListener()
    {
        return onDestroyListener;
    }

    public void setOnDestroyListener(Callback<Void> onDestroyListener)
    {
        this.onDestroyListener = onDestroyListener;
    }

    @Nullable
    @Override
    public Context getContext()
    {
        Context context = super.getContext();
        // Falls back to the global context when the fragment is not attached
        return context == null ? ContextHelper.getContext() : context;
    }

    @NonNull
    protected <C> C getComponent(@NonNull Class<C> componentType)
    {
        // The host activity must implement HasComponent and be attached, otherwise the cast or the
        // null activity throws; cast also throws if the component is not of componentType.
        return componentType.cast(((HasComponent) getActivity()).getComponent());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Results arrive before onResume, so visibility is already set here.
        isVisible = true;
    }
}
