package com.velmeren.shared.app.ui.splash

import android.os.Bundle
import android.view.View

import com.velmeren.shared.app.MainActivity
import com.velmeren.shared.app.base.doWithDelayMillisec
import com.velmeren.shared.app.di.components.ApplicationComponent
import com.velmeren.shared.app.model.readerApp.ExpertProfile
import com.velmeren.shared.app.model.readerApp.LocalExpert
import com.velmeren.shared.app.model.readerApp.ReaderErrors
import com.velmeren.shared.app.ui.baseFragments.BaseFragment
import com.velmeren.shared.app.ui.login.IReaderLoginView
import com.velmeren.shared.app.ui.login.LoginPresenter

import com.velmeren.advisorapp.R


import javax.inject.Inject

/**
 * The reader app's first screen. After the splash time it opens the login screen, or, when an
 * advisor login is stored, logs in again with it and opens the overview. A failed login opens the
 * login screen; without a connection the login presenter falls back to the stored profile.
 */
class ReaderSplashFragment : BaseFragment(), IReaderLoginView {

    @field:Inject
    lateinit var mLoginPresenter: LoginPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getComponent(ApplicationComponent::class.java).inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? MainActivity)?.readerDrawer?.showTabbar(false)
        compositeDisposable.add(doWithDelayMillisec(this, SPLASH_DURATION_MILLIS) { onSplashFinished() })
    }

    override fun onDestroyView() {
        compositeDisposable.clear()
        mLoginPresenter.onDestroy()
        super.onDestroyView()
    }

    private fun onSplashFinished() {
        if (!isAdded) return

        if (LocalExpert.isInGuestMode()) {
            (activity as? MainActivity)?.addInitialFragment()
            return
        }

        mLoginPresenter.setView(this)
        mLoginPresenter.loginRX2(LocalExpert.getUsername(), LocalExpert.getPassword(), activity)
    }

    override fun onLoginSuccess(profile: ExpertProfile?) {
        if (!isAdded) return

        LocalExpert.setExpertProfile(profile)
        (activity as? MainActivity)?.addOverviewFragment()
    }

    override fun onLoginFailed(err: ReaderErrors?) {
        if (!isAdded) return

        (activity as? MainActivity)?.addInitialFragment()
    }

    /**
     * The splash stays as it is while the stored login runs.
     */
    override fun onUpdateProgress() {
    }

    /**
     * The splash has no login button.
     */
    override fun enableButton(status: Boolean) {
    }

    override fun getLayout(): Int = R.layout.fragment_splash_screen_anim

    override fun localize() {}

    override fun shouldLockMenu() = true

    override fun shouldHideTitleBar() = true

    override fun getScreenName(): String = getString(R.string.gA_Screen_Name_Splash_Screen)

    companion object {
        private const val SPLASH_DURATION_MILLIS = 2000L
    }
}
