package app.channels2

import Na.u0_2

import Pc.b_2

import android.os.Bundle
import android.view.GestureDetector
import android.view.View

import app.liststate.SavedListState
import app.messaging.DayDateRenderer
import app.messaging.MessageHolder

import java.util.HashMap

import javax.inject.Inject

import qg.z_2

import u4.A_2
import u4.B_2
import u4.w_2

class ChannelsFragment : AbstractChannelFragment() {

    @Inject
    lateinit var dateDayRendererWithTime: DayDateRenderer

    @Inject
    lateinit var channelPreviewMessageRenderer : MessageHolder

    @Inject
    lateinit var markwon: b_2

    override val adapter: ChannelsAdapter by lazy { ChannelsAdapter(SavedListState(listStateStore), this, imageLoader, dateDayRendererWithTime, channelPreviewMessageRenderer, markwon) }

    /**
     * Created on first use. handleBackPressed also reads it, so it is created there even when
     * onViewCreated returned early.
     */
    private val backStack by lazy {
        ChannelCountUpdater(adapter, this,  featureManager)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Returns early unless at least one navigation mode is reported; then no tracker is built
        // and the adapter never gets a selectionTracker.
        if (!vm.disposable.hasNavigation() && !vm.disposable.isMobileNavigation()) return

        // Builds the selection tracker of the channel list and hooks it into the list's touch events
        val channelsAdapter = adapter
        val builder = w_2(
            binding.channelsFragmentRecyclerView,
            ChannelRecyclerViewHelper(binding.channelsFragmentRecyclerView, 0),
            ChannelRecyclerViewHelper(binding.channelsFragmentRecyclerView, 1),
            z_2()
        )
        val keyProvider = builder.h
        val predicate = builder.f
        val tracker = u4.e_2(builder.d, keyProvider, predicate, builder.e)
        val recyclerView = builder.a
        val touchListeners = recyclerView.w0
        val poster = P.r_2(recyclerView, 7)
        val recyclerAdapter = builder.b
        u4.h_2(tracker, keyProvider, recyclerAdapter, poster)
        recyclerAdapter.w(tracker.L)
        val scroller = B_2(ChannelRecyclerViewHelper(recyclerView, '\u0000'))
        val gestureRouter = u4.i_2()
        val gestureDetector = GestureDetector(builder.c, gestureRouter)
        val gestureHelper = u4.j_2(tracker, builder.f, ChannelRecyclerViewHelper(recyclerView, 2), scroller, builder.g)
        val eventRouter = u4.f_2()
        val gestureDetectorWrapper = u4.f_2(gestureDetector, 2)
        val backstopRouter = u4.f_2()
        val disallowInterceptFilter = u4.g_2()
        val disallowInterceptWrapper = u4.f_2(disallowInterceptFilter, 0)
        backstopRouter.g(u4.z_2(0), disallowInterceptWrapper)
        // The three routers go into the list in a fixed order: eventRouter first, backstopRouter
        // last.
        touchListeners.add(eventRouter)
        touchListeners.add(gestureDetectorWrapper)
        touchListeners.add(backstopRouter)

        val resetManager = n3.o_2(10)
        val resetObserver = resetManager.D as u4.t_2?
        u0_2.h(resetObserver != null)
        val observers = tracker.i
        observers.add(resetObserver)
        eventRouter.g(u4.z_2(0), resetManager.i as u4.s_2)
        // Each component that holds per-gesture state is registered with resetManager. The band
        // helper is added further down.
        resetManager.b(tracker)
        resetManager.b(builder.g.D as u4.q_2)
        resetManager.b(gestureHelper)
        resetManager.b(gestureDetectorWrapper)
        resetManager.b(eventRouter)
        resetManager.b(backstopRouter)
        resetManager.b(disallowInterceptFilter)
        resetManager.b(disallowInterceptWrapper)

        // Defaults fill only the slots the builder left null, so values set earlier are kept.
        builder.l = builder.l ?: s3.m_2()
        builder.k = builder.k ?: qg.c_2()
        builder.m = builder.m ?: qg.l()

        val touchHandler = A_2(
            tracker,
            builder.h,
            builder.i,
            builder.f,
            pa.i_2(gestureHelper, 4),
            builder.l,
            builder.k,
            builder.j,
            m9.u_2(builder, 5),
            pa.i_2(disallowInterceptFilter, 5)
        )
        val toolHandlers = gestureRouter.e
        // Each tool type in builder.p maps to the touch handler, and its events are also routed to
        // gestureHelper.
        for (toolType in builder.p) {
            val key = u4.z_2(toolType)
            (toolHandlers.i as HashMap<Any, Any>).put(key, touchHandler)
            eventRouter.g(key, gestureHelper)
        }

        val mouseHandler = u4.p_2(tracker, builder.h, builder.i, builder.m, builder.k, builder.j)
        for (toolType in builder.q) {
            (toolHandlers.i as HashMap<Any, Any>).put(u4.z_2(toolType), mouseHandler)
        }
        // Key (1, 8194) goes to the mouse handler here and to the pointer drag handler below.
        val fingerMouseKey = u4.z_2(1, 8194)
        (toolHandlers.i as HashMap<Any, Any>).put(fingerMouseKey, mouseHandler)

        val bandHost = u4.d_2(recyclerView, builder.o, builder.h, predicate)
        val bandHelper = u4.b_2(bandHost, scroller, builder.h, tracker, builder.n, builder.j, builder.g)
        resetManager.b(bandHelper)
        val pointerDragHandler = u4.r_2(builder.i, builder.l, bandHelper)
        eventRouter.g(u4.z_2(3), pointerDragHandler)
        eventRouter.g(fingerMouseKey, pointerDragHandler)

        // Reading backStack creates the ChannelCountUpdater on first access, and it then observes
        // tracker changes.
        val observer = backStack
        u0_2.h(observer != null)
        observers.add(observer)
        // The tracker is handed to the adapter last, after all observers are attached.
        channelsAdapter.selectionTracker = tracker
    }

    override fun handleBackPressed(): Boolean {
        // Back is consumed only while the count is above zero. Otherwise this returns false and
        // the caller handles back.
        return if (backStack.currentChannelCount > 0) {
            backStack.release()
            true
        } else {
            false
        }
    }

    companion object {
        const val DEFAULT_STATE = 0
    }

}
