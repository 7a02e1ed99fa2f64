/*
 * Row holder that keeps the adapter and the click listener, so onBindViewHolder can reach both.
 */
package app.ui.detail

import androidx.recyclerview.widget.RecyclerView

import app.ui.binding.WikiArticleItemBinding

class WikiArticleViewHolder(
    val adapter: WikiArticleAdapter,
    val binding: WikiArticleItemBinding,
    val onClickWiki: WikiClickListener,
) : RecyclerView.ViewHolder(binding.root)
