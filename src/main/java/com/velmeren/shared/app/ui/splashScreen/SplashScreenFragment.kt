/*
 * Runs the animated splash screen and then hands over to the app's first real screen. After a
 * short delay it fades in the root layout and plays a Lottie logo animation. For the flavors
 * checked through DebugMenu, it also shows brand views, and for Belrozo it plays a bundled video
 * over a solid background. Outside Belrozo, a second delayed step fades the splash out. Both
 * endings lead to doOnSplashFinished, which hides the splash views, asks MainActivity to add its
 * initial fragment and removes this fragment. Delayed steps go into compositeDisposable, and
 * status bar text stays hidden until onDestroyView.
 */
package com.velmeren.shared.app.ui.splashScreen

import android.animation.Animator
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.Space
import android.widget.VideoView

import androidx.annotation.VisibleForTesting
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout

import com.velmeren.shared.app.MainActivity
import com.velmeren.shared.app.base.doWithDelayMillisec
import com.velmeren.shared.app.di.components.ApplicationComponent
import com.velmeren.shared.app.model.ILocalUser
import com.velmeren.shared.app.ui.baseFragments.BaseFragment
import com.velmeren.shared.app.ui.debugMenu.DebugMenu
import com.airbnb.lottie.LottieAnimationView
import com.dtx12.android_animations_actions.actions.Interpolations

import de.belrozo.app.R

import javax.inject.Inject

class SplashScreenFragment : BaseFragment(), View.OnClickListener {

  @field:Inject
  internal lateinit var localUser: ILocalUser

  /**
   * Multiplies every delay and duration. For example, the fade-in starts after 100×2 = 200 ms, the
   * fade-out after 2000×2 = 4000 ms, and the fade-out lasts 250×2 = 500 ms.
   */
  private val timeScale = 2

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Injection must happen here, before localUser can be used anywhere in the fragment.
    getComponent(ApplicationComponent::class.java).inject(this)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Both layouts get a listener whose onClick does nothing, so taps on the splash are absorbed
    // without any action.
    view.findViewById<LinearLayoutCompat?>(R.id.splashscreen)?.setOnClickListener(this)
    view.findViewById<ConstraintLayout?>(R.id.splashscreenRoot)?.setOnClickListener(this)

    animateText()
    hideStatusBarText()
  }

  override fun onDestroyView() {
    super.onDestroyView()
    showStatusBarText()
  }

  override fun onClick(view: View?) {
  }

  override fun getScreenName(): String {
    return getString(com.velmeren.advisorapp.R.string.gA_Screen_Name_Splash_Screen)
  }

  private fun animateText() {

    // Start fade-in animation of the layout parts
    compositeDisposable.add(doWithDelayMillisec(this, 100L * timeScale) {

      makeTransitionAnimation(view!!.findViewById<ConstraintLayout?>(R.id.splashscreenRoot))

      // Start logo animation
      if(DebugMenu.isBelrozo() || DebugMenu.isViversum()) {
        view!!.findViewById<AppCompatImageView?>(R.id.splashScreenBrandName)?.visibility = View.VISIBLE
        view!!.findViewById<Space?>(R.id.lottieContainerBottomMargin)?.visibility = View.VISIBLE
        if (DebugMenu.isBelrozo()) {
          // The root and the video cover get the same color, so nothing else shows around the
          // video.
          view!!.findViewById<ConstraintLayout?>(R.id.splashscreenRoot)?.setBackgroundColor(Color.parseColor("#00a5ba"))
          view!!.findViewById<View?>(R.id.videoViewCover)?.setBackgroundColor(Color.parseColor("#00a5ba"))
          startVideo()
        }
      }

      startLogoAnimation()
    })

    // move and fade out all layouts
    if (!DebugMenu.isBelrozo()) {
      // NOTE: move and fade out is unused in Belrozo
      compositeDisposable.add(doWithDelayMillisec(this, 2000L * timeScale) {
        secondAction()
      })
    }
  }

  private fun startLogoAnimation() {
    // Setting repeatCount to 0 and progress to 0 makes the logo play once from the start, and the
    // pause before play restarts any earlier run.
    view!!.findViewById<LottieAnimationView?>(R.id.lottieContainer)?.apply {

      visibility = View.VISIBLE
      repeatCount = 0
      progress = 0F
      pauseAnimation()
      playAnimation()

      addAnimatorListener(object : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator) {
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationStart(animation: Animator) {
        }

        override fun onAnimationEnd(animation: Animator) {
          // For these flavors the splash views are hidden as soon as the logo ends, before the
          // shared finishing step runs.
          if(DebugMenu.isBelrozo() || DebugMenu.isViversum()) {
            view?.findViewById<ConstraintLayout?>(R.id.splashscreenRoot)?.visibility = View.GONE
            view?.findViewById<ConstraintLayout?>(R.id.splashscreenRoot)?.alpha = 0.0F
            view?.findViewById<LottieAnimationView?>(R.id.lottieContainer)?.visibility = View.GONE
            view?.findViewById<AppCompatImageView?>(R.id.splashScreenBrandName)?.visibility = View.GONE
          }
          doOnSplashFinished()
        }
      })
    }
  }

  private fun startVideo() {
    activity?.let {
      // Builds an android.resource URI that points at the raw video bundled in the app package.
      val path = "android.resource://" + it.packageName + "/" + R.raw.ms_glow_av
      val uri = Uri.parse(path)
      it.findViewById<VideoView?>(R.id.videoView)?.apply {
        setVideoURI(uri)
      }

      it.findViewById<VideoView?>(R.id.videoView)?.apply {
        requestFocus()
      }

      it.findViewById<VideoView?>(R.id.videoView)?.apply {

        // Playback starts only once the player reports it is prepared.
        setOnPreparedListener { _ ->
          it.findViewById<VideoView?>(R.id.videoView)?.start()
        }
      }

      // The completion listener is attached 800 ms later, and when the video ends it hides the
      // splash root.
      compositeDisposable.add(doWithDelayMillisec(it, 800) {
        it.findViewById<VideoView?>(R.id.videoView)?.apply {
          setOnCompletionListener { _ ->
            it.findViewById<ConstraintLayout?>(R.id.splashscreenRoot)?.apply {
              visibility = View.GONE
              alpha = 0.0F
            }
          }
        }
      })
    }
  }

  private fun secondAction() {

    // is fragment still alive
    if (!isAdded)
      return

    // Fades the splash layout from fully opaque to transparent, then finishes the splash when the
    // fade ends.
    val animation = AlphaAnimation(1f, 0f)
    animation.interpolator = Interpolations.CircularEaseIn
    animation.duration = 250L * timeScale
    animation.setAnimationListener(object : AnimationCompleteListener() {
      override fun onAnimationEnd(animation: Animation) {
        doOnSplashFinished()
      }
    })
    view!!.findViewById<LinearLayoutCompat?>(R.id.splashscreen)?.startAnimation(animation)
  }

  @VisibleForTesting
  fun doOnSplashFinished() {

    // is fragment still alive
    if (!isVisible)
      return

    view!!.findViewById<LottieAnimationView?>(R.id.lottieContainer)?.visibility = View.GONE
    view!!.findViewById<AppCompatImageView?>(R.id.splashScreenBrandName)?.visibility = View.GONE
    view!!.findViewById<ConstraintLayout?>(R.id.splashscreenRoot)?.apply {
      visibility = View.GONE
      alpha = 0.0F
    }

    (activity as? MainActivity)?.addInitialFragment()
    remove(this)
  }

  override fun getLayout(): Int = com.velmeren.advisorapp.R.layout.fragment_splash_screen_anim
  override fun localize() {}

  /**
   * While the splash is shown, the menu is locked and the title bar is hidden.
   */
  override fun shouldLockMenu() = true

  override fun shouldHideTitleBar() = true

  /***
   * Abstract class that handles animation listener events.
   */
  @VisibleForTesting
  internal abstract class AnimationCompleteListener : Animation.AnimationListener {
    override fun onAnimationRepeat(animation: Animation) {}
    override fun onAnimationStart(animation: Animation) {}
  }
}
