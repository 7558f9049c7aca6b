/*
 * Base fragment that keeps the toolbar hidden while a subclass is resumed and shows it again when
 * the fragment is destroyed; subclasses must supply localize.
 */
package com.velmeren.shared.app.ui.bestmatch

import android.os.Bundle
import android.view.View
import com.velmeren.shared.app.ui.baseFragments.BaseFragment
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

abstract class BestmatchBaseFragment : BaseFragment() {
    private lateinit var disp: Disposable

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        showToolbar(false)

        // Hides the toolbar again 500 ms after resume, with the result delivered on the main
        // thread; an error from the timer is only printed.
        disp = Single.timer(500, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(Consumer {
            showToolbar(false)

        }, Consumer {
            it.printStackTrace()
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        showToolbar(true)
        // The guard skips dispose when onResume never ran, since reading an unassigned lateinit
        // would throw.
        if (this::disp.isInitialized) disp.dispose()

    }


    abstract override fun localize()
}
