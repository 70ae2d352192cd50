package com.mingle.twine.utils

import com.mingle.twine.activities.onboarding.BaseLogOnActivity
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject

/**
 * Loads the GDPR information and the user's GDPR status from the app's server and keeps them. A
 * failed load shows its retry dialog on the log-on screen that is showing.
 */
object UserConsentController {
    @JvmStatic
    var activity: BaseLogOnActivity? = null

    @JvmStatic
    var gdprInformation: JSONObject? = null
        private set

    @JvmStatic
    var userGdprStatus: JSONObject? = null
        private set

    @JvmStatic
    fun loadGDPRInformation() =
        load("gdpr/information", { gdprInformation = it }, ::GdprInformationLoadErrorHandler)

    @JvmStatic
    fun loadUserGdprStatus() =
        load("gdpr/status", { userGdprStatus = it }, ::GdprStatusLoadErrorHandler)

    private fun load(
        path: String,
        onLoaded: (JSONObject) -> Unit,
        errorHandler: (BaseLogOnActivity) -> (Throwable) -> Unit
    ) {
        Observable.fromCallable { HttpUtils.request("GET", path, null) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onLoaded(it) }, { error -> activity?.let { errorHandler(it)(error) } })
    }
}
