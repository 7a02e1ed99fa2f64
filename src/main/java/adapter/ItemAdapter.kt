package adapter

import androidx.recyclerview.widget.RecyclerView

/** The adapter of the list that an EmptyStateListBinding shows (its `adapter` variable). */
abstract class ItemAdapter<VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>()
