package markdown

/** Markwon, the Markdown renderer, under the name the notifications screen injects. */
typealias MarkdownRenderer = io.noties.markwon.Markwon
