package content

import app.data.model.WikiArticleWidgetEntity

/** An item of a classified list: its [label], or ([ClassifiedItemWithEntity]) the article it stands for. */
open class ClassifiedItem(val label: String)

/** A classified item that carries the article [entity] a tap opens. */
class ClassifiedItemWithEntity(@JvmField val entity: WikiArticleWidgetEntity, label: String = entity.title ?: "") :
    ClassifiedItem(label)
