/*
 * Shows the user profile screen with the avatar, the display name, the uid and entries for
 * evaluation, feedback and settings. When the view is ready it fires two independent requests
 * through API.BUSINESS. One request decides whether the evaluation entry is revealed. The other
 * fills in the profile and may show a one-time prompt to complete the user's information. An
 * activity result with request code 1 fetches the profile again, and each pause and resume is
 * reported under a fixed page name.
 */
package com.alrolia.user.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.annotation.Keep
import androidx.core.view.isVisible

import com.alrolia.commonbase.base.CommonBaseFragment
import com.alrolia.network.API
import com.alrolia.network.APIvo
import com.alrolia.network.subscribeOnMain
import com.alrolia.popups.AJZDialog
import com.alrolia.report.Page
import com.alrolia.report.Report
import com.alrolia.user.R
import com.alrolia.user.activity.AJZFlutterActivity
import com.alrolia.user.activity.FragmentPanelActivity
import com.alrolia.user.activity.SettingActivity
import com.alrolia.user.activity.UserPersonalActivity
import com.alrolia.view.AJZText
import com.alrolia.view.StyleableTextView
import com.blankj.utilcode.util.SPUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable

import retrofit2.http.GET

class UserFragment : CommonBaseFragment(R.layout.user_fragment_user) {

    /**
     * Called from initView, after the view exists; the !! calls throw if an id is missing from the
     * layout.
     */
    private fun initClickListeners() {
        requireView().findViewById<View>(R.id.action_edit_user_info)!!.setOnClickListener { openPersonalInfo() }
        requireView().findViewById<AJZText>(R.id.action_evaluation)!!.setOnClickListener { openEvaluation() }
        requireView().findViewById<AJZText>(R.id.action_feedback)!!.setOnClickListener { openFeedback() }
        requireView().findViewById<AJZText>(R.id.action_setting)!!.setOnClickListener { openSettings() }
    }

    override fun getPageName(): String = getString(R.string.user_setting_name)

    /**
     * The two requests run independently, in no fixed order, and both run again whenever the view
     * is recreated.
     */
    override fun onViewReady() {
        super.onViewReady()
        fetchFuncUsability()
        fetchUserInfo()
    }

    private fun fetchFuncUsability() {
        API.BUSINESS.create(APIs::class.java)
            .getRelCourseWatchTypes()
            .onErrorReturn { intArrayOf() }
            .subscribeOnMain(this, object : SingleObserver<IntArray> {
                override fun onError(e: Throwable) {}
                override fun onSubscribe(d: Disposable) {}
                override fun onSuccess(usability: IntArray) = showEvaluationIfAllowed(usability)
            })
    }

    private fun fetchUserInfo() {
        API.BUSINESS.create(APIs::class.java)
            .getStudentByUserId()
            .subscribeOnMain(this, object : SingleObserver<Beans.GetStudentByUserIdResponseVO> {
                // Errors are swallowed, so a failed load leaves the name, avatar and uid views
                // unchanged.
                override fun onError(e: Throwable) {}
                override fun onSubscribe(d: Disposable) {}
                // The prompt check runs before binding, and both use the same response.
                override fun onSuccess(data: Beans.GetStudentByUserIdResponseVO) {
                    showCompleteInfoDialog(data)
                    bindUserInfo(data)
                }
            })
    }

    private fun openEvaluation() {
        FragmentPanelActivity.start(context, "/evaluation/evaluation")
    }

    private fun openFeedback() {
      AJZFlutterActivity
        .start(context, "feedback")
      Report.reportEvent("my-click-feedback")
    }

    private fun openSettings() {
        SettingActivity.start(activity)
      Report.reportEvent("my-click-settings")
    }

    private fun openPersonalInfo() {
      UserPersonalActivity.start(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other request code is left to the base class, which the super call above has already
        // handled.
        if (1 == requestCode) {
            fetchUserInfo()
        }
    }

  override fun onPause() {
    super.onPause()
    // context!! throws if the fragment is detached when this runs.
    Report.report(Page.ofPause(context!!, "User Profile"))
  }

  override fun onResume() {
    super.onResume()
    Report.report(Page.ofResume(context!!, "User Profile"))
  }

    private fun bindUserInfo(vo: Beans.GetStudentByUserIdResponseVO) {
        // Glide is tied to this fragment's lifecycle, and the default head image is used both
        // while loading and when loading fails.
        Glide.with(this)
                .load(vo.headUrl)
                .apply(
                        RequestOptions()
                                .circleCrop()
                                .dontAnimate()
                                .placeholder(R.drawable.user_head_normal)
                                .error(R.drawable.user_head_normal))
                .into(this@UserFragment.requireView().findViewById<ImageView>(R.id.iv_user_avatars)!!)

        // The name falls back in order: nickname, then realName, then fixed placeholder text. For
        // example, a null nickname with a non-empty realName shows the realName.
        if (!vo.nickname.isNullOrEmpty()) {
            requireView().findViewById<AJZText>(R.id.tv_user_name)!!.text = vo.nickname
        } else if (!vo.realName.isNullOrEmpty()) {
            requireView().findViewById<AJZText>(R.id.tv_user_name)!!.text = vo.realName
        } else {
            requireView().findViewById<AJZText>(R.id.tv_user_name)!!.text = "(未设置姓名)"
        }
        // The uid goes through a formatted string resource, and the view is only made visible
        // here, after a successful load.
        this.requireView().findViewById<StyleableTextView>(R.id.tv_user_id)!!.text = getString(R.string.user_main_info_uid,vo.studentUid)
        this.requireView().findViewById<StyleableTextView>(R.id.tv_user_id)!!.isVisible=true
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        initClickListeners()
    }

    private fun showEvaluationIfAllowed(usability: IntArray) {
        // Only the value 3 in the returned array reveals the entry; this code never hides it
        // again.
        if (usability.contains(3)) {
            requireView().findViewById<AJZText>(R.id.action_evaluation)!!.isVisible = true
        }
    }

    private fun showCompleteInfoDialog(vo: Beans.GetStudentByUserIdResponseVO) {
        // The prompt is considered only when hasInfo is exactly 0; any other value skips it.
        if (vo.hasInfo == 0) {
            val sp = SPUtils.getInstance("prefs_name", 0)
            // the prompt is shown only once, tracked by the "has_complete" flag
            if (!sp.getBoolean("has_complete")) {
                with(AJZDialog.Builder(activity)) {
                    setMessage(getString(R.string.user_complete_info_msg))
                    setPositiveButton(getString(R.string.user_complete)) { _, _ -> UserPersonalActivity.start(this@UserFragment) }
                    setNegativeButton(getString(R.string.user_cancel))
                    setCancelable(false)
                    show()
                }
                // The flag is written right after show(), whichever button is pressed, so the
                // dialog appears at most once while the stored preference survives.
                with(sp) {
                    put("has_complete", true)
                }
            }
        }
    }

    /**
     * Retrofit builds a new proxy for this interface on each fetch, through API.BUSINESS.create.
     */
    interface APIs {
        @GET("api/student/getStudentByUserId")
        fun getStudentByUserId(): Single<Beans.GetStudentByUserIdResponseVO>

        @GET("api/course/student/course/getRelCourseWatchTypes")
        fun getRelCourseWatchTypes(): Single<IntArray>
    }

    object Beans {
        @Keep
        class GetStudentByUserIdResponseVO : APIvo {
            var studentUid:Int = 0
            var realName: String? = null
            var nickname: String? = null
            var headUrl: String? = null
            var hasInfo = 0

        }
    }

    override fun getPageCode(): String {
        return "/ard/student/user/info"
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
