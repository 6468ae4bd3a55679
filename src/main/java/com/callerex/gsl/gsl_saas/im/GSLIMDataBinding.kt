/*
 * Binds a GSLIMViewModel to a GSLIMView by acting as its own LifecycleOwner with a private
 * ViewModelStore. The constructor creates the view model, moves the lifecycle to STARTED, and
 * observes the message list and room id. Each change is pushed into the adapter, the empty view,
 * the scroll position and the room label. destroy clears the store and ends the lifecycle, which
 * detaches the observers.
 */
package com.callerex.gsl.gsl_saas.im

import android.app.Application
import android.content.Context
import android.view.View

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore

import com.callerex.gsl.gsl_saas.im.model.GSLIMMessage
import com.callerex.gsl.gsl_saas.im.view.GSLIMView

internal class GSLIMDataBinding(val context: Context, val imView: GSLIMView) : LifecycleOwner {
    var imViewModel: GSLIMViewModel? = null
        private set
    private val viewModelStore: ViewModelStore = ViewModelStore()
    private val mLifecycleRegistry = LifecycleRegistry(this)


    /**
     * The order matters because bindViewModelAndView reads imViewModel, so the view model must be
     * created first.
     */
    init {
        initImViewModel()
        bindViewModelAndView()
    }

    /**
     * 启动自身的生命周期，并将ViewModel的数据改变绑定到视图
     */
    private fun bindViewModelAndView() {
        // An owner at STARTED counts as active, so LiveData delivers values to these observers
        // right away.
        mLifecycleRegistry.currentState = Lifecycle.State.STARTED

        imViewModel?.messageList?.observe(this, Observer<List<GSLIMMessage>> {

            (imView.mRecyclerView.adapter as GSLIMView.GSLIMMessageAdapter).setData(it)

            if ((it?.size ?: 0) > 0) {
                imView.mEmptyView.visibility = View.GONE
            } else {
                imView.mEmptyView.visibility = View.VISIBLE
            }

            if ((it?.size ?: 0) > 0 && imView.autoScrollToEnd) {
                // Scrolls to the last index; for example, 3 messages gives position 2.
                imView.mRecyclerView.scrollToPosition((it?.size ?: 0) - 1)
            }
        })

        imViewModel?.roomId?.observe(this, Observer<String> {
            // A null room id is shown as "-".
            imView.mRoomInfoView.text = it ?: "-"
        })

    }

    /**
     * 初始化view model
     */
    private fun initImViewModel() {
        // 获取Application
        val application = context.applicationContext as Application
        // 用本对象的ViewModelStore创建ViewModelProvider
        val viewModelProvider = ViewModelProvider(
            viewModelStore,
            ViewModelProvider.AndroidViewModelFactory.getInstance(application)
        )
        // 并赋值给前面的引用
        imViewModel = viewModelProvider.get(GSLIMViewModel::class.java)
    }

    override fun getLifecycle(): Lifecycle {
        return mLifecycleRegistry
    }

    fun destroy() {
        // 清理 ViewModel 的存储
        viewModelStore.clear()
        mLifecycleRegistry.currentState = Lifecycle.State.DESTROYED
    }
}
