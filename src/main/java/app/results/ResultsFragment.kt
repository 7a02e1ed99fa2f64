package app.results

import androidx.fragment.app.Fragment

/** A list of search results: its adapter is made on first use (SwitchedFunction kind 12). */
abstract class ResultsFragment : Fragment() {
    abstract val lazyAdapter: Lazy<Any>
}
