package app.homepage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import core.BaseFragment

/** One homepage's widgets (argument homepageId). */
class HomepageFragment : BaseFragment() {

    val homepageId: String? get() = arguments?.getString("homepageId")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).also { it.layoutManager = LinearLayoutManager(inflater.context) }
}
